/*
 * Applet client that loads and saves energy-target settings on a background worker thread.
 * startKick with code 2901 or 2902 starts one worker; run dispatches to getRequest, which fetches
 * group membership, area groups, areas, last year's total energy, controller capacity codes and
 * four energy-management lists and passes them to TargetSettingsPanel.setXml, or to setRequest,
 * which reads edited lists back from the panel and sends them one by one. Group, area-group, area
 * and last-year data are kept in fields and fetched only while still null; the other lists are
 * fetched on every load. Before each network step the worker calls isKick, so startKick(0) makes
 * it stop at its next step, and once past its first check run reports the result through
 * MyPanel.endKick.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRateRecord;
import g50.apl.AreaRecord;
import g50.apl.Clock;
import g50.apl.ControlGroup;
import g50.apl.DailyRateRecord;
import g50.apl.EnergyManagement;
import g50.apl.IcTrend5YRecord;
import g50.apl.Mnet;
import g50.apl.MonthlyRateRecord;
import g50.apl.TargetEnergyRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Vector;

//=============================================================================
/**
 * ターゲット設定：クライアント
 */
//=============================================================================
public class TargetSettings extends G50Applet implements Runnable, Settings {

    /**
     * Current worker thread, null when idle; isKick compares it with the running thread, so a
     * worker whose Kick was cleared or replaced abandons its work.
     */
    private Thread Kick;
    /**
     * Request code for the worker, read once at the start of run and reset to 0 by startKick(0).
     */
    private int    KickRequest;

    /**
     * Settingsパネル
     * @see TargetSettingsPanel
     */
    private TargetSettingsPanel MyPanel;


    //グループPageデータから生成する　[グループData型][グループ][0:Addr / 1:Model]
    private Vector[][] group_list;
    //エリア一覧 [key]
    private AreaRecord[] area_list;
    //エリアグループ一覧
    private AreaGroupRecord[][] area_group_list;

    public class COMClassObject {
    }

    /**
     * Indexed by address 1 to 50, index 0 unused; true for addresses of a target model placed in a
     * group, as set by setAddressA, and used to choose which addresses are asked for energy and
     * capacity codes.
     */
    boolean AddressA[] = new boolean[51];

    //=============================================================================
    //=============================================================================
    public void init() {

        super.init();

        int width = getSize().width;
        int height = getSize().height;

        // The panel is built with this applet as its owner and initialised with the locale before
        // it is added.
        this.MyPanel = new TargetSettingsPanel(width, height, this);
        this.MyPanel.init(getLoc());

        this.setLayout(null);
        this.MyPanel.setBounds(new Rectangle(0, 0, width, height));
        this.add(this.MyPanel);

        // When isEntry is false the panel is shown but start is never called, so no data is
        // loaded.
        if (isEntry() == false) {
            return;
        }

        this.MyPanel.start(getModel(),
                           getFunctionList());
    }

    //=============================================================================
    //=============================================================================
    public void destroy() {
        // Stops the panel first, then clears Kick so a running worker quits at its next isKick
        // check, before the applet itself is destroyed.
        this.MyPanel.stop();
        startKick(0);
        super.destroy();
    }

    //=============================================================================
    /**
     * データ取得　メイン
     */
    //=============================================================================
    private boolean getRequest() {

        //アドレス毎のCapacityCode [address]
        String[] strControlAddrFunc = new String[51];

        //==================================
        // グループPageデータの初期化
        //==================================

        if (group_list == null) {
            // Only index 0 of the first dimension is filled in this block; rows 1 to 3 of
            // work_group_list stay null.
            int GROUP_QQ_INDEX = 0;

            // The second index is the group number 1 to 50, with slot 0 holding group 99.
            Vector[][] work_group_list = new Vector[4][51];
            boolean boolStatus = true;  //すべて正しく取得できたか否か
            // Each address is asked for its group then its model, so getData[addr][0] is the group
            // and getData[addr][1] the model.
            String[] strFUNC_AB = { "Group", "Model" };
            // Index 0 stays null, so only addresses 1 to 50 are requested.
            String[][] regArgF  = new String[51][];    //対象アドレス数
            for (int addr = 1; addr <= 50; addr++) {
                regArgF[addr] = strFUNC_AB;
            }

            if (isKick() == false) {
                return false;
            }

            {
                HttpClient clsHttpClient = getHttpClient();
                dspWait();
                String[][] getData = Mnet.getAddressData(clsHttpClient, GROUP_QQ_INDEX, regArgF);

                //setResponse格納がない場合及び、返ってきたデータが、
                //設定項目数でない場合、MonitorNGとして処理する。
                if ((getData == null) || (regArgF.length != getData.length)) {
                    dspMonNG();
                    return false;
                } else {
                    dspMonOK();
                }

                for (int addr = 1; addr <= 50; addr++) {
                    if (getData[addr] != null) {
                        if (strFUNC_AB.length == getData[addr].length) {
                            try {
                                //機種が"??"の場合は正しく取得できていない
                                if ("??".equals(getData[addr][1])) {
                                    // A "??" model marks incomplete data, but processing goes on;
                                    // the flag is passed to setConnectionInfoStatus afterwards.
                                    boolStatus = false;
                                }

                                //ｸﾞﾙｰﾌﾟ別に振り分ける...
                                int intGroup = Integer.parseInt(getData[addr][0]);
                                // Group 99 goes to slot 0: address 7 in group 99 with model "IC"
                                // appends {"7","IC"} to work_group_list[0][0]; group numbers other
                                // than 99 and 1 to 50 are dropped.
                                if (intGroup == 99) {
                                    //グループ99の場合　アドレスと機種名をﾍﾟｱで入れとく
                                    if (isTargetModel(getData[addr][1])) {
                                        if (work_group_list[GROUP_QQ_INDEX][0] == null) {
                                            //2重生成されないように制御する
                                            work_group_list[GROUP_QQ_INDEX][0] = new Vector();
                                        }
                                        String[] strAddrInfo = { Integer.toString(addr),                //ｱﾄﾞﾚｽ
                                                                 getData[addr][1] };                    //機種ﾀｲﾌﾟ
                                        work_group_list[GROUP_QQ_INDEX][0].addElement(strAddrInfo);     //ﾍﾟｱで追加
                                    }

                                } else if (intGroup >= 1 && intGroup <= 50) {
                                    //グループ1～50の場合　アドレスと機種名をﾍﾟｱで入れとく
                                    if (isTargetModel(getData[addr][1])) {
                                        if (work_group_list[GROUP_QQ_INDEX][intGroup] == null) {
                                            work_group_list[GROUP_QQ_INDEX][intGroup] = new Vector();
                                        }
                                        String[] strAddrInfo = { Integer.toString(addr),                //ｱﾄﾞﾚｽ
                                                                 getData[addr][1] };                    //機種ﾀｲﾌﾟ

                                        work_group_list[GROUP_QQ_INDEX][intGroup].addElement(strAddrInfo); //ﾍﾟｱで追加
                                    }
                                } // (1)

                            } catch (Exception e) {
                            }
                        } // (2)
                    } // (3)
                } // (4)

            }

            //コネクション情報描画要求＆配列生成
            MyPanel.setConnectionInfoStatus(boolStatus);
            // Assigned only after the loop, so any early return above leaves group_list null and
            // the next load retries this block.
            group_list = work_group_list;
            //接続アドレスを判断
            setAddressA(group_list);
        } //==== END OF  グループPageデータの初期化 ====








        //==================================
        // エリアグループPageデータの初期化
        //==================================

        if (area_group_list == null) {
            // Area groups are fetched only once; after success the cached array is reused on later
            // loads.
            if (isKick() == false) {
                return false;
            }
            HttpClient clsHttpClient = getHttpClient();
            dspWait();
            AreaGroupRecord[][] clsAreaGroupRecord = ControlGroup.getAreaGroupList(clsHttpClient);
            if (clsAreaGroupRecord == null) {
                dspMonNG();
                return false;
            } else {
                dspMonOK();
                area_group_list = clsAreaGroupRecord;
            }
        } //==== END OF  エリアグループPageデータの初期化 ====







        //===================================
        // エリアPageデータの初期化
        //===================================

        if (area_list == null) {
            if (isKick() == false) {
                return false;
            }
            HttpClient clsHttpClient = getHttpClient();
            dspWait();
            AreaRecord[] clsAreaRecord = ControlGroup.getAreaList(clsHttpClient);
            if (clsAreaRecord == null) {
                dspMonNG();
                return false;
            } else {
                dspMonOK();
                area_list = clsAreaRecord;
            }
        } //==== END OF  エリアPageデータの初期化 ====






        //===================================
        //  前年積算値
        //===================================

        if (strLastYearResult == null) {
            // strLastYearResult is computed once; it stays null only while no result has been
            // stored.
            if (isKick() == false) {
                return false;
            }

            HttpClient clsHttpClient = getHttpClient();
            dspWait();
            Calendar calYear = Clock.getDateTime(clsHttpClient);
            if (calYear == null) {
                dspMonNG();
                return false;
            } else {
                dspMonOK();
            }

            // The previous calendar year is taken from the controller's clock, not the local
            // machine.
            int pre_year = calYear.get(Calendar.YEAR);
            pre_year--;

            if (isKick() == false) {
                return false;
            }


            //電力使用量を取得するアドレスと項目を収容する配列
            int boolElcFuncFlag = 0;
            // Target addresses are packed from index 0: AddressA true for 3 and 8 gives {3, 8, 0,
            // ...}, with the remaining slots left 0 and null.
            int[]    intFUNC_ElcAddr = new int[51];
            String[] strFUNC_ElcItem = new String[51];

            int EnergyIndex = 0;
            //  a.配列作成
            for (int addr = 1; addr <= 50; addr++){

                if ( AddressA[addr] ) {
                    //対象アドレスなので設定する

                    intFUNC_ElcAddr[EnergyIndex] = addr;
                    strFUNC_ElcItem[EnergyIndex] = "ELECTRIC_ENERGY";  //電力使用量

                    boolElcFuncFlag = 1;
                    EnergyIndex++;
                }
            }

            //  b.対象アドレスがあれば値を取得する
            if (boolElcFuncFlag == 1) {

                // When no address qualifies this block is skipped and strLastYearResult stays
                // null, so the next load tries again.
                HttpClient clsHttpClient2 = getHttpClient();
                dspWait();

                Vector[] clsIcTrend5YRecord;
                clsIcTrend5YRecord = EnergyManagement.IcTrend5YList(clsHttpClient2, intFUNC_ElcAddr, strFUNC_ElcItem);

                if (clsIcTrend5YRecord == null) {
                    dspMonNG();
                    return false;
                } else {
                    dspMonOK();
                }

                //  c.返された値から[前年度]を探す
                Double result = getElectricEnergyData(clsIcTrend5YRecord, pre_year);
                // No record for the previous year gives "--", which is cached like a real value.
                if (result == null) {
                    // 未取得ってこと
                    strLastYearResult = "--";
                } else {
                    // The kWh sum is divided by 1000 and truncated: 12345.6 becomes 12.3456 and
                    // then "12".
                    double d = result.doubleValue() / 1000.0;  //÷1000で千kWhになる
                    strLastYearResult = Integer.toString((int)(d));
                }
            } //=== END OF b.対象アドレスがあれば値を取得する ===
        }


        //===========================================
        // コントロールアドレスリストデータの初期化
        //===========================================

        if (isKick() == false) {
            return false;
        }
        int boolCtrlFuncFlag = 0;
        String[] strFUNC_CtrlAB = { "CapacityCode" };
        // Only indexes 1 to 50 are filled; the rest stay null, and the reply length is compared
        // with this array's length of 251.
        String[][] regArgCtrl  = new String[251][];    //対象コントローラーアドレス数
        for (int addr = 1; addr <= 50; addr++) {
            try{
                if (AddressA[addr]) {
                    regArgCtrl[addr] = strFUNC_CtrlAB;
                    boolCtrlFuncFlag = 1;
                }
            } catch (RuntimeException e) {

            }
        }

        if (boolCtrlFuncFlag == 1) {

            {
                HttpClient clsHttpClient = getHttpClient();
                dspWait();
                String[][] getData = Mnet.getAddressData(clsHttpClient, 0, regArgCtrl);

                //setResponse格納がない場合及び、返ってきたデータが、
                //設定項目数でない場合、MonitorNGとして処理する。
                if ((getData == null) || (regArgCtrl.length != getData.length)) {
                    dspMonNG();
                    return false;
                } else {
                    dspMonOK();
                }

                for (int addr = 1; addr <= 50; addr++) {
                    if (getData[addr] != null) {        //そのアドレスが存在する場合
                        if (strFUNC_CtrlAB.length == getData[addr].length) {
                            // The address's capacity code; addresses with no reply or a reply of
                            // the wrong size keep null.
                            strControlAddrFunc[addr] = getData[addr][0];
                        }
                    }
                }
            }

        } //==== END OF コントロールアドレスリストデータの初期化 ====






        //===========================================
        // 目標設定の初期化
        //===========================================

        if (isKick() == false) {
            return false;
        }

        // Target list, area rates, daily and monthly lists are fetched on every load and not
        // cached.
        HttpClient clsHttpClient = getHttpClient();
        dspWait();

        Vector clsVector = EnergyManagement.getTargetEnergyList(clsHttpClient);
        if (clsVector == null) {
            dspMonNG();
            return false;
        } else {
            dspMonOK();
        }


        //===========================================
        // エリア使用倍率リストデータの初期化
        //===========================================

        if (isKick() == false) {
            return false;
        }

        HttpClient clsHttpClient_AreaRate = getHttpClient();
        dspWait();

        Vector clsAreaRateVector = EnergyManagement.getAreaRateList(clsHttpClient_AreaRate);
        if (clsAreaRateVector == null) {
            dspMonNG();
            return false;
        } else {
            dspMonOK();
        }




        //===========================================
        // 日負荷遮断量・制御時間リストデータの初期化
        //===========================================

        if (isKick() == false) {
            return false;
        }



        HttpClient clsHttpClient_Daily = getHttpClient();
        dspWait();

        Vector clsVectorDaily = EnergyManagement.getDailyRateList(clsHttpClient_Daily);
        if (clsVectorDaily == null) {
            dspMonNG();
            return false;
        } else {
            dspMonOK();
        }




        //===========================================
        // 月負荷遮断量・制御時間リストデータの初期化
        //===========================================

        if (isKick() == false) {
            return false;
        }

        HttpClient clsHttpClient_Monthly = getHttpClient();
        dspWait();

        Vector clsVectorMonthly = EnergyManagement.getMonthlyRateList(clsHttpClient_Monthly);
        if (clsVectorMonthly == null) {
            dspMonNG();
            return false;
        } else {
            dspMonOK();
        }



        //===========================================
        // 描画要求
        //===========================================

        MyPanel.setXml(group_list,
                       area_group_list,
                       area_list,
                       clsVector,
                       clsAreaRateVector,
                       strControlAddrFunc,
                       clsVectorDaily,
                       clsVectorMonthly,
                       strLastYearResult);


        // True only after the panel has received every data set.
        return true;
    }

    //=============================================================================
    /**
     * データ設定　メイン
     */
    //=============================================================================
    private boolean setRequest() {

        //=== 1.エリア使用倍率リスト(AreaRateRecord型)の設定 ===
        AreaRateRecord[] aclsAreaRateRecord = MyPanel.getAreaRateList();
        // A null list from the panel means nothing to send for that kind; lists go in the order
        // area rate, monthly, daily, target.
        if (aclsAreaRateRecord != null) {

            HttpClient clsHttpClient = getHttpClient();
            dspWait();

            String strExecute = EnergyManagement.setAreaRateList(clsHttpClient, aclsAreaRateRecord);
            // Success is only the exact string "setResponse"; the first failure stops, so later
            // lists are not sent.
            if (! ("setResponse".equals(strExecute))) {
                dspSetNG();
                return false;
            } else {
                dspSetOK();
            }
        }

        //=== 2.月負荷遮断量・制御時間リスト(MonthlyRateRecord型)の設定 ===
        MonthlyRateRecord[] aclsMonthlyRateRecord = MyPanel.getMonthlyRateList();
        if (aclsMonthlyRateRecord != null) {

            HttpClient clsHttpClient = getHttpClient();
            dspWait();

            String strExecute = EnergyManagement.setMonthlyRateList(clsHttpClient, aclsMonthlyRateRecord);
            if (! ("setResponse".equals(strExecute))) {
                dspSetNG();
                return false;
            } else {
                dspSetOK();
            }
        }

        //=== 3.日負荷遮断量・制御時間リスト(DailyRateRecord型)の設定 ===
        DailyRateRecord[] aclsDailyRateRecord = MyPanel.getDailyRateList();
        if (aclsDailyRateRecord != null) {

            HttpClient clsHttpClient = getHttpClient();
            dspWait();

            String strExecute = EnergyManagement.setDailyRateList(clsHttpClient, aclsDailyRateRecord);
            if (! ("setResponse".equals(strExecute))) {
                dspSetNG();
                return false;
            } else {
                dspSetOK();
            }
        }

        //=== 4.ターゲット(TargetEnergyRecord型)の設定 ===
        TargetEnergyRecord[] aclsTargetEnergyRecord = MyPanel.getTargetEnergyList();
        if (aclsTargetEnergyRecord != null) {

            HttpClient clsHttpClient = getHttpClient();
            dspWait();

            String strExecute = EnergyManagement.setTargetEnergyList(clsHttpClient, aclsTargetEnergyRecord);
            if (! ("setResponse".equals(strExecute))) {
                dspSetNG();
                return false;
            } else {
                dspSetOK();
            }
        }

        // Reached only when every non-null list was accepted.
        return true;
    }





    //-----------------------------------------------------------------------------
    /**
     * 取得・設定スレッドを起動する
     * @param request 要求種別(0で停止)
     * @return 起動した場合true
     */
    //-----------------------------------------------------------------------------
    public synchronized boolean startKick(int request) {
        // Code 0 only clears the state; it does not interrupt a running thread, which instead
        // fails its next isKick check.
        if (request == 0) {
            Kick = null;
            KickRequest = 0;
            return false;
        }
        // Only one worker at a time: a request while one runs is ignored and returns false.
        if (Kick != null) {
            return false;
        }
        KickRequest = request;

        // The thread is named after the applet's class.
        Kick = new Thread(this, this.getClass().getName());
        Kick.start();
        return true;
    }
    //=============================================================================
    public synchronized int getKickRequest() {
        return KickRequest;
    }
    //=============================================================================
    private synchronized boolean isKick() {
        // Identity check against Kick, so a thread started earlier whose Kick was cleared returns
        // false.
        if (Thread.currentThread() == Kick) {
            return true;
        } else {
            return false;
        }
    }

    //=============================================================================
    public void run() {
        if (isKick() == false) {
            return;
        }

        // Read once so the switch and the final endKick use the same code.
        int request = KickRequest;

        boolean result = false;
        try {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // Only 2901 and 2902 are handled; any other code ends with result false.
            switch (request) {
                case 2901:  //データ取得
                    result = getRequest();
                    break;

                case 2902:  //データ設定
                    result = setRequest();
                    break;
            }

        } catch (RuntimeException e) {
        } finally {
            // The finally block restores the cursor, clears Kick so a new request can start, and
            // tells the panel the code and outcome, even after a runtime exception.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            startKick(0);
            MyPanel.endKick(request, result);
        }
    }

    private boolean isTargetModel(String strModel) {
        // Exact, case-sensitive match against six model codes; null matches none and gives false.
        if ("IC".equals(strModel)   ||
            "AIC".equals(strModel)  ||
            "KIC".equals(strModel)  ||
            "FU".equals(strModel)   ||
            "BU".equals(strModel)   ||
            "WH".equals(strModel)
        ) {
            return true;
        } else {
            return false;
        }
    }


    //前年使用量[千kWh]
    protected String strLastYearResult;


    //=============================================================================
    //アドレスを収容する
    private void setAddressA(final Vector[][] tgv) {

        //一度初期化
        for (int i = 1; i <= 50; i++) {
            // Reset first so addresses no longer in a group are not kept from an earlier call.
            AddressA[i] = false;
        }

        //グループに振り分けられた対象機種のアドレスをTRUEにする
        for (int addr = 0; addr <= 50; addr++) {
            // Only row 0 of the group list is read, across all slots 0 to 50 including group 99.
            Vector qq = tgv[0][addr];
            if (qq != null) {
                for (int loop = 0; loop < qq.size(); loop++) {
                    try {
                        String[] temp = (String[]) qq.elementAt(loop);
                        if (temp != null) {
                            int intQQ_Addr = Integer.parseInt(temp[0]);
                            // Addresses outside 1 to 50 are ignored, and a non-numeric address is
                            // skipped by the catch.
                            if (intQQ_Addr >= 1 && intQQ_Addr <= 50) {
                                AddressA[intQQ_Addr] = true;
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
    //=============================================================================
    //----------------------------------------------------------------------------
    /**
     * 昨年使用量を算出する
     * 指定年のデータを全アドレス分合計する。該当データがなければnullを返す
     * @param aclsGetData 取得データ
     * @param year 昨年
     * @return 昨年使用量[kWh]
     */
    //----------------------------------------------------------------------------
    private static Double getElectricEnergyData(final Vector[] aclsGetData, int year) {

        // Long.MIN_VALUE means no matching record yet, which lets a real sum of zero be told apart
        // from no data.
        long left = Long.MIN_VALUE;
        if (aclsGetData == null) return null;

        for (int comnDataNum = 0; comnDataNum < aclsGetData.length; comnDataNum++) {
            if (aclsGetData[comnDataNum] == null) continue;

            for (int dataIndex = 0; dataIndex < aclsGetData[comnDataNum].size(); dataIndex++) {
                try {
                    IcTrend5YRecord icTrendData = (IcTrend5YRecord)aclsGetData[comnDataNum].elementAt(dataIndex);
                    if (icTrendData == null) continue;
                    // Field 0 is the year; a record that fails to parse is skipped by the catch.
                    if (year != Integer.parseInt(icTrendData.getValue(0))) continue;

                    // Field 1 is the energy; each value is multiplied by 10 and truncated before
                    // adding, keeping tenths: "123.45" and "10.07" add 1234 + 100 = 1334.
                    String value = icTrendData.getValue(1);
                    if (left == Long.MIN_VALUE) {
                        //最初の該当データで0から積算を始める
                        left = 0;
                    }

                    //小数第1位まで整数で積算する
                    left += (long) (Double.valueOf(value) * 10);

                } catch (RuntimeException e) {
                }
            }
        }

        if (left != Long.MIN_VALUE) {
            // Converts the tenths back, so 1334 gives 133.4 kWh.
            return new Double((double)left / (double)10);
        }

        return null;
    }

}
