/*
 * Shows the current alarms of one EC as a scrolling list of fixed row panels: up to 251 individual
 * alarms sorted by address, followed by up to 300 contact alarms. setXml loads the data and
 * setRecordPanels fills the rows for the EC chosen in the selector. A background thread started by
 * start() asks Master for a refresh (code 1601) at once and then every 60 seconds while automatic
 * update is selected. Resets go through a confirmation dialog, then Master.startKick(1602 or
 * 1603), and finish in endKick. Controls stay disabled from each request until its completion is
 * reported.
 */
package g50;

import g50.apl.AlarmStatusRecord;
import g50.apl.BaseRecord;
import g50.apl.DdcAlarmStatusRecord;
import g50.apl.HpViewRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.AutoManualSwitch;
import g50.parts.EcSelector;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ChoiceFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
  * 警報発出状況設定画面のパネルクラス。
  */
public class AlarmStatusSettingsPanel extends Panel implements Runnable, AppletDialogInterface, PanelSelectorInterface, PushPanelInterface,
                                                               AlarmStatusRecordPanelInterface, ActionListener {
    /**
     * 251 covers individual alarm addresses 0 to 250, and RECORD_COUNT_MAX is 251 + 300, so one
     * row panel exists for every record that can be displayed.
     */
    private static final int
        UNIT_ALARM_MAX           = 251,     // 個別警報の最大レコード数
        CONTACT_ALARM_MAX        = 300,     // 接点警報の最大レコード数
        RECORD_COUNT_MAX         = 551,     // 表示するレコードの最大行数
        RECORD_WIDTH             = 785,     // 1行の横幅 [pixel]
        RECORD_HEIGHT            =  45 ;    // 1行の縦幅 [pixel]

    // 確認ダイアログ
    private static final int
        DIALOG_FUNCTION_RESTRICT_I   = 0,
        DIALOG_ALL_RESET_I           = 1,
        DIALOG_ADDRESS_RESET_I       = 2,
        DIALOG_END_INDEX             = 3;

    /**
     * Holds every control, so setOpeEnabled can turn all operations on or off through this one
     * panel.
     */
    private Panel                     panelBase;
    private EcSelector                ecSelector;
    private ScrollPane                scrollPane;
    private Panel                     panelList;
    /**
     * Built once in init and reused; rows are filled, hidden or cleared but never added or removed
     * afterwards.
     */
    private AlarmStatusRecordPanel[]  recordPanels;
    private NewPushPanel              pushPanelUpdate;
    private NewPushPanel              pushPanelAllReset;
    private AutoManualSwitch          panelSelectorRenew;
    private Label                     labelAlarmNum;
    private MessageFormat             formatAlarmNum;
    private NewAppletDialog           appletDialogPanel;
    private String                    strDialogCaption;
    private String                    strDialogYes;
    private String                    strDialogNo;
    private String[]                  DialogMessage;
    /**
     * Index 0 true means the selector is hidden and EC 0 is always the one displayed (see getEC);
     * indexes 1 to 3 mark which selector ECs exist.
     */
    private boolean[]                 ExistEc;
    private Vector[]                  AlarmStatusList      = new Vector[4];   // 個別警報
    private Vector[]                  DdcAlarmStatusList   = new Vector[4];   // 接点警報
    private ViewInfoRecord[][]        ViewInfoList         = new ViewInfoRecord[4][];
    private HpViewRecord[]            HpViewList;
    /**
     * Saved whenever the selector switches EC, so returning to an EC restores its scroll offset;
     * setXml resets all four to 0.
     */
    private int[]                     scrollPositionY      = new int[4];      // ECごとの縦スクロール位置
    /**
     * The EC that was last rendered, kept so actionPerformed can save that EC's scroll position
     * before the selection changes.
     */
    private int                       EcNo;    // 表示中のEC番号 (0 to 3)
    private Settings                  Master;
    private Sharer                    SharerData;
    /**
     * The refresh thread checks itself against this field, so setting it to null is how stop()
     * ends the loop in run().
     */
    private volatile Thread                    Kick;
    private FunctionDialogUtil        functionDialogUtil;
    /**
     * Set by pushReset before the address-reset confirmation and cleared by endKick or the No
     * button; it is read through getResetAddress.
     */
    private Integer                   ResetAddress;

    /**
     * Uses absolute layout, so every child gets explicit bounds; init must be called before start.
     */
    public AlarmStatusSettingsPanel(int w, int h, Settings master) {
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(w, h);
        Master = master;
    }

    /**
     * Builds every control from the locale's resource bundle; positions and font come from the
     * bundle as well.
     */
    public void init(Locale locale) {
        ResourceBundle rsrc = ResourceBundle.getBundle("g50.resource.CurrentAlarms", locale);

        int w = this.getSize().width;
        int h = this.getSize().height;

        String fontName = rsrc.getString("Resource_FontName");
        int fontSize =
            Integer.parseInt(rsrc.getString("Resource_FontSize"));
        Font opeFont = new Font(fontName, Font.PLAIN, fontSize);

        // プッシュパネル
        pushPanelUpdate = new NewPushPanel(this, 1,
            rsrc.getString("Resource_Update"), opeFont, ImageManager.get("bullet2.gif"));
        // Index 0 is automatic and index 1 is manual, the same numbering that start,
        // PanelSelectorPress and run use.
        String renewLabel[] = {rsrc.getString("Resource_Auto"), rsrc.getString("Resource_Manual")};
        panelSelectorRenew = new AutoManualSwitch(renewLabel,
            ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"), opeFont, this);
        pushPanelAllReset  = new NewPushPanel(this, 1,
            rsrc.getString("Resource_AllReset"), opeFont, ImageManager.get("bullet2.gif"));
        // All Reset stays disabled until setAlarmNum finds at least one alarm.
        pushPanelAllReset.setEnabled(false);

        // プッシュパネルを横並びに配置
        int bottomEdge = 0;
        // The three controls sit in one row from the bundle's origin: the switch starts 20 px
        // after Update and All Reset starts 30 px after the switch. With X 30 and widths 100 and
        // 150, they land at 30, 150 and 330.
        int loc_x = Integer.parseInt(rsrc.getString("Resource_Update_X"));
        int loc_y = Integer.parseInt(rsrc.getString("Resource_Update_Y"));
        pushPanelUpdate.setBounds(loc_x, loc_y, pushPanelUpdate.getWidth(), pushPanelUpdate.getHeight());
        loc_x += pushPanelUpdate.getWidth() + 20;
        bottomEdge = loc_y + pushPanelUpdate.getHeight();
        panelSelectorRenew.setLocation(loc_x, loc_y);
        loc_x += panelSelectorRenew.getWidth() + 30;
        // bottomEdge ends as the lowest bottom edge among the three controls, and the count label
        // is placed 2 px below it.
        bottomEdge = Math.max(loc_y + panelSelectorRenew.getHeight(), bottomEdge);
        pushPanelAllReset.setBounds(loc_x, loc_y, pushPanelAllReset.getWidth(), pushPanelAllReset.getHeight());
        bottomEdge = Math.max(loc_y + pushPanelAllReset.getHeight(), bottomEdge);

        // リスト
        scrollPane = new ScrollPane();
        scrollPane.setBounds(30, 50, 810, 360);
        scrollPane.setBackground(G50Color.Back);
        panelList = new Panel();
        panelList.setLayout(null);
        panelList.setBackground(G50Color.Back);
        scrollPane.add(panelList);

        // ECセレクタ
        Image imgEcSel[][] = new Image[4][3];
        String imgFile[][] = EcSelector.getImageFiles();
        // Only rows 1 to 3 of the image table are loaded; row 0 is left null.
        for(int i=1; i<=3; ++i) {
            for(int j=0; j<3; ++j) imgEcSel[i][j] = ImageManager.get(imgFile[i][j]);
        }
        ecSelector = new EcSelector(imgEcSel);
        ecSelector.setLocation(840 - ecSelector.getSize().width, 25);
        ecSelector.addActionListener(this);

        // 表示件数ラベル
        double limits[] = {1, 2};
        String patterns[] = {rsrc.getString("Resource_NumberOfUnits_2"), rsrc.getString("Resource_NumberOfUnits_1")};
        ChoiceFormat countform = new ChoiceFormat(limits, patterns);
        Format[] formats = { countform };
        formatAlarmNum = new MessageFormat("{0}");
        formatAlarmNum.setFormats(formats);
        labelAlarmNum  = new Label();
        labelAlarmNum.setFont(opeFont);
        labelAlarmNum.setBounds(scrollPane.getBounds().x, bottomEdge + 2, 685, 21);
        labelAlarmNum.setVisible(false);

        // リストの各行
        recordPanels = new AlarmStatusRecordPanel[RECORD_COUNT_MAX];
        // Rows are stacked at a fixed 45 px pitch, so row 10 sits at y 450; each row is hidden
        // until setRecordPanels gives it data.
        for(int row = 0; row < RECORD_COUNT_MAX; ++row) {
            AlarmStatusRecordPanel rp = new AlarmStatusRecordPanel(row+1, rsrc, this);
            recordPanels[row] = rp;
            rp.setLocation(0, row * RECORD_HEIGHT);
            rp.setVisible(false);
            panelList.add(rp);
        }
        // Height starts at 0; setRecordPanels sets it to the visible row count times 45 so the
        // scroll range fits the list.
        panelList.setBounds(0, 0, RECORD_WIDTH, 0);
        // One scroll click moves 15 px, a third of a row.
        scrollPane.getVAdjustable().setUnitIncrement(RECORD_HEIGHT / 3);
        
        // 配置
        panelBase = new Panel();
        panelBase.setBounds(0,0,w,h);
        panelBase.setLayout(null);
        panelBase.setBackground(G50Color.Back);
        panelBase.add(pushPanelUpdate);
        panelBase.add(panelSelectorRenew);
        panelBase.add(pushPanelAllReset);
        panelBase.add(labelAlarmNum);
        panelBase.add(ecSelector);
        panelBase.add(scrollPane);
        panelBase.setVisible(false);
        this.add(panelBase);

        // アプレットダイアログ
        appletDialogPanel = new NewAppletDialog( fontName, 0, fontSize - 2, w,100, this);
        appletDialogPanel.setVisible(false);
        // Index 0 places the dialog first in the z-order, above panelBase.
        this.add(appletDialogPanel,0);
        // The function-restriction slot is not filled here; that dialog is shown through
        // functionDialogUtil.
        DialogMessage = new String[DIALOG_END_INDEX];
        DialogMessage[DIALOG_ALL_RESET_I] = rsrc.getString("Resource_Reset?");
        DialogMessage[DIALOG_ADDRESS_RESET_I] = rsrc.getString("Resource_AddressReset?");
        strDialogYes = rsrc.getString("Resource_Yes");
        strDialogNo = rsrc.getString("Resource_No");
        strDialogCaption = rsrc.getString("Resource_MonitorOperation");
        
        functionDialogUtil = new FunctionDialogUtil(locale);
    }

    // 確認ダイアログを表示する.
    private void showDialog(int DialogIndex) {
        // The dialog's name is set to the index string, and the button handlers parse that name
        // back to tell which confirmation was answered.
        switch (DialogIndex) {

            case DIALOG_ALL_RESET_I:
            case DIALOG_ADDRESS_RESET_I:
                appletDialogPanel.show(Integer.toString(DialogIndex), strDialogCaption, 1,
                    DialogMessage[DialogIndex], strDialogYes, strDialogNo);
                break;
        }
    }

    private void setOpeEnabled(boolean b) {
        panelBase.setEnabled(b);
    }

    // 本コンポーネントが最前面に表示されたときにこのメソッドを呼び出せば、本コンポーネントに備わる更新等の動作が可能となる。
    public void start(Hashtable fnctHash, boolean[] existEc, Sharer sharer) {
        // 自動更新で始める場合
        if (sharer.getAutoUpdate()) {
            // Mirrors the shared auto-update flag into the switch; run() polls this switch to
            // decide whether to refresh.
            panelSelectorRenew.setSelectNo(0);
        }
        // 手動更新で始める場合
        else {
            panelSelectorRenew.setSelectNo(1);
        }

        SharerData = sharer;
        panelBase.setVisible(true);
         // Operations stay disabled until endKick reports that the first refresh finished.
         setOpeEnabled(false);    // 更新完了まで操作不可
        ExistEc = existEc;
        // 1台構成での起動時はECセレクタを隠す
        if(!existEc[0]) {
            int tmp = 0;
            // Counting down from 3 leaves tmp at the lowest existing EC; with existEc
            // {false,false,true,true}, EC 2 is selected, and with none it stays 0.
            for(int i=3; i>=1; --i) {
                ecSelector.setSelectable(i, existEc[i]);
                if(existEc[i]) tmp = i;   // 最初に選択状態となるECを設定
            }
            ecSelector.setSelected(tmp);
            ecSelector.setVisible(true);
        } else {
            ecSelector.setVisible(false);
        }

        // 機能制限ダイアログの表示要否を判定する.
        functionDialogUtil.setFunctionList(fnctHash);
        // If function 1 is unavailable, start returns with operations still disabled and no thread
        // running.
        boolean bAvailable = functionDialogUtil.isAvailable(1);
        boolean bDispDialog = functionDialogUtil.restrictDialog( 1, strDialogCaption, DIALOG_FUNCTION_RESTRICT_I, appletDialogPanel);

        if( !bAvailable) {
            return;
        }

        // 機能制限ダイアログを表示せず、ECが選択可能な場合に更新処理を行う.
        if( !bDispDialog && (!ecSelector.isVisible() || ecSelector.isSelectable())) {
            Kick = new Thread(this, getClass().getName());
            Kick.start();
        }
    }

    // 本コンポーネントが非表示になったときにこのメソッドを呼び出すことにより、各種動作は停止する。
    public void stop() {
        // Clears the field before interrupting so the loop in run() sees a mismatch once its sleep
        // ends; if no thread exists, the exception is caught and ignored.
        try {
            Thread kick = Kick;
            Kick = null;
            kick.interrupt();
        } catch (RuntimeException e) {
        }
    }

    /**
     * Completion callback for a kick; the repaint and 300 ms pause run before controls are
     * re-enabled.
     */
    public void endKick(int next, boolean success) {
        repaintAndSleep();
 
        switch (next) {
        case 1601:      // リストの更新完了
            setOpeEnabled(true);
            break;

        case 1602:      // 一括リセット完了
            if(success) {
                int ec = getEC();
                // After a successful All Reset the current EC's lists are dropped, so the rebuild
                // shows no rows and a zero count.
                AlarmStatusList[ec]= null;
                DdcAlarmStatusList[ec] = null;
                setRecordPanels();
            }
            setOpeEnabled(true);
            break;

        case 1603:      // アドレス指定リセット完了
            // Only the single reset address is removed; the rest of the list is left as it was.
            if (success) setRecordPanel(ResetAddress);
            ResetAddress = null;
            setOpeEnabled(true);
            break;
        }
    }
 
    private void repaintAndSleep() {
        repaint();
        try {
            Thread.sleep(300);
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Returns true as soon as any record has a non-null value at index 6. Null vectors and
     * elements that fail the cast or lookup count as absent.
     */
    public static boolean existSystemNo(Vector v) {
        if(v == null) return false;

        for(Enumeration e = v.elements(); e.hasMoreElements(); ) {
            try {
                AlarmStatusRecord record = (AlarmStatusRecord)e.nextElement();
                if(record.getValue(6) != null) return true;
            } catch (RuntimeException ee) {
                continue;
            }
        }
        return false;
    }

    // 現在表示中のECに対しリセットを行う。
    public Vector getResetEc() {
        // Returns a one-element vector with the displayed EC when it exists, otherwise null.
        int ec = getEC();
        if(ExistEc[ec]) {
            Vector v = new Vector();
            v.addElement(new Integer(ec));
            return v;
        }
        return null;
    }

    // 引数ECのリセットアドレスを取得する
    public Integer getResetAddress(int ec) {
        // A reset address applies only to the displayed EC, so queries for any other EC get null.
        if(ec != getEC()) return null;
        return ResetAddress;
    }

    public void setXml(Vector[] alarmStatusList, DdcAlarmStatusRecord[][][] ddcAlarmStatusList,
                       ViewInfoRecord[][] viewInfoList, HpViewRecord hpViewList[])
    {
        // The incoming arrays are stored as given, and setRecordPanels later indexes them by EC.
        ViewInfoList = viewInfoList;
        HpViewList = hpViewList;
        // 接点警報のレコードを単一のList形式とする
        int ecFirst = 0;
        // ECs flagged absent in ExistEc are skipped, so their list entries keep any earlier value.
        for(int ec=0; ec<=3; ++ec) {
            if(!ExistEc[ec]) continue;
            AlarmStatusList[ec] = sortList(alarmStatusList[ec]);
            // ユニットIDごとに1つ用意した2次元配列を1次元Listの形式とする。
            Vector v = new Vector();
            if(ddcAlarmStatusList[ec] != null) {
                // Index 0 of both the unit and channel dimensions is never read; units run from 1
                // to 50 and channels from 1 to 6, giving at most 300 records, the same as
                // CONTACT_ALARM_MAX.
                for(int unit = 1; unit <= 50; ++unit) {
                    if(ddcAlarmStatusList[ec][unit] == null) continue;
                    for(int channel = 1; channel <= 6; ++channel) {
                        if(ddcAlarmStatusList[ec][unit][channel] == null) continue;
                        v.addElement(ddcAlarmStatusList[ec][unit][channel]);
                    }
                }
            }
            // An empty result is stored as null, so later checks only need a null test.
            if(v.isEmpty()) DdcAlarmStatusList[ec] = null;
            else DdcAlarmStatusList[ec] = v;
            // 警報の有無に応じてECセレクタのボタンを制御する。
            if(AlarmStatusList[ec] == null &&
               DdcAlarmStatusList[ec] == null)
            {
                ecSelector.setUsed(ec, false);
            } else {
                ecSelector.setUsed(ec, true);
                // ecFirst ends as the first EC in the 1 to 3 range that has alarms; only that
                // value changes the selection.
                if(ecFirst == 0) ecFirst = ec;
            }
        }

        if(ecFirst != 0) ecSelector.setSelected(ecFirst);
        for(int ec=0; ec<=3; ++ec) scrollPositionY[ec] = 0;
        // Redraws for the now-selected EC, with the scroll position reset just above.
        setRecordPanels();
     }

    // アドレス0～250の個別警報をアドレス順に並べ、同一アドレスは後のレコードで置き換える。
    private Vector sortList(Vector v) {
        // Builds the result by insertion sort. Records with an address outside 0 to 250, records
        // whose address won't parse, and records with device id "DC" and one of the listed modules
        // are dropped.
        if(v == null) return null;

        Vector retVector = new Vector(v.size());

        for(Enumeration e1 = v.elements(); e1.hasMoreElements(); ) {
            try {
                AlarmStatusRecord ar = (AlarmStatusRecord)e1.nextElement();
                int address = Integer.parseInt(ar.getValue(0));
                if(address < 0 || address > 250) continue;
                String devId2  = ar.getValue(1);
                String module = ar.getValue(5);
                if("DC".equals(devId2) && (
                       "0100".equals(module) || "0110".equals(module) ||
                       "0120".equals(module) || "0130".equals(module) ||
                       "0140".equals(module) || "0150".equals(module) ||
                       "0160".equals(module)))
                    continue;

                int size = retVector.size();
                int index = 0;
                // Walks the sorted list until the new address fits. Input addresses 5, 2, 5 give
                // [2, 5], where the second 5 replaces the first.
                for(;;) {
                    if(index >= size) {
                        retVector.addElement(ar);
                        break;
                    }
                    AlarmStatusRecord arpre = (AlarmStatusRecord)retVector.elementAt(index);
                    int addrPre = Integer.parseInt(arpre.getValue(0));
                    if(address < addrPre) {
                        retVector.insertElementAt(ar, index);
                        break;
                    }
                    if(address == addrPre) {
                        retVector.setElementAt(ar, index);
                        break;
                    }
                    ++index;
                    continue;
                }
            } catch (RuntimeException e2) {
                continue;
            }
        }

        // Null means no displayable records, as in setXml and setAlarmNum.
        if(retVector.isEmpty()) retVector = null;
        return retVector;
    }

    /**
     * Renders the selected EC into the row panels: unit rows first, then contact rows directly
     * after them. It also records that EC in EcNo.
     */
    private void setRecordPanels() {
        int ec = getEC();
        EcNo = ec;
        Vector unitPointRecords = AlarmStatusList[ec];
        Vector contactPointRecords = DdcAlarmStatusList[ec];
        ViewInfoRecord[] viewRecordList = ViewInfoList[ec];
        HpViewRecord[] hpRecordList = HpViewList;
        
        // 個別警報のレコードを表示する
        panelList.setVisible(false);
        int recordNum = 0;
        int recordNum1 = 0;
        if(unitPointRecords != null) recordNum = Math.min(UNIT_ALARM_MAX, unitPointRecords.size());
        // The 100 px column is removed only when some unit row reports isAddressReset. Width is
        // then 785 instead of 685, and the scroll pane is 810 instead of 710.
        int addrMargin = 100;
        for(int j = 0; j < recordNum; ++j) {
            AlarmStatusRecord rd = (AlarmStatusRecord)unitPointRecords.elementAt(j);
            recordPanels[j].setData(rd, viewRecordList, hpRecordList);
            recordPanels[j].setVisible(true);
            if (recordPanels[j].isAddressReset()){
                addrMargin = 0;
            }
        }

        // Runs as a second pass because the margin is known only after every unit row has been
        // filled.
        for(int j = 0; j < recordNum; ++j) {
            recordPanels[j].setPanelWidth(RECORD_WIDTH - addrMargin);
        }            

        // 接点警報のレコードを表示する
        if(contactPointRecords != null) recordNum1 = Math.min(CONTACT_ALARM_MAX, contactPointRecords.size());

        for(int j = 0; j < recordNum1; ++j) {
            DdcAlarmStatusRecord rd = (DdcAlarmStatusRecord)contactPointRecords.elementAt(j);
            // Contact rows start right after the last unit row; with 3 unit alarms, the first
            // contact alarm goes in row 3.
            recordPanels[j + recordNum].setData(rd, viewRecordList);
            recordPanels[j + recordNum].setVisible(true);
            recordPanels[j + recordNum].setPanelWidth(RECORD_WIDTH - addrMargin);
        }
        recordNum += recordNum1;
        panelList.setBounds(0, 0, RECORD_WIDTH - addrMargin, recordNum * RECORD_HEIGHT);

        // スクロールパネルを調整
        scrollPane.setScrollPosition(0, 0);
        scrollPane.setBounds(scrollPane.getBounds().x, scrollPane.getBounds().y, RECORD_WIDTH - addrMargin + 25, scrollPane.getBounds().height);
        scrollPane.doLayout();
        scrollPane.setScrollPosition(0, scrollPositionY[ec]);
        // 不使用レコードを非表示とする
        for(int j = recordNum; j < RECORD_COUNT_MAX; ++j){
            recordPanels[j].clearData();
            recordPanels[j].setVisible(false);
        }

        panelList.setVisible(true);
        setAlarmNum(ec);
        labelAlarmNum.setVisible(true);
    }

    // 指定したアドレスに従い、対象のレコードをクリアする。
    // アドレス0～250を対象としている。
    private void setRecordPanel(Integer address) {
        if(address == null) return;
        int ec = getEC();
        // Finds the first row showing the reset address, clears it, and removes the matching
        // record from the current EC's list.
        for(int k = 0; k <= RECORD_COUNT_MAX; ++k) {
            try {
                AlarmStatusRecordPanel rp = recordPanels[k];
                Integer addr = rp.getAddress();
                if(addr == null) {
                    continue;
                }
                else if(address.intValue() == addr.intValue()) {
                    rp.clearData();
                    rp.setVisible(false);

                    // AlarmStatusListから、対象のアイテムを削除する。
                    for(int i = AlarmStatusList[ec].size() - 1; i >= 0; --i) {
                        AlarmStatusRecord rd = (AlarmStatusRecord)AlarmStatusList[ec].elementAt(i);
                        try {
                            int address2 = Integer.parseInt(rd.getValue(0));
                            if(addr.intValue() == address2) {
                                AlarmStatusList[ec].removeElementAt(i);
                                break;
                            }
                        } catch (RuntimeException e) {
                            continue;
                        }
                    }

                    break;
                }
            } catch (RuntimeException ee) {
                continue;
            }
        }
        setAlarmNum(ec);
    }

    /**
     * Caps the counts the same way as setRecordPanels, so the label matches the rows shown. A
     * total of 0 disables All Reset and marks the EC unused in the selector.
     */
    private void setAlarmNum(int ec) {
        int alarmNum = 0;
        if(AlarmStatusList[ec] != null) {
            alarmNum += Math.min(UNIT_ALARM_MAX, AlarmStatusList[ec].size());
        }
        if(DdcAlarmStatusList[ec] != null) {
            alarmNum += Math.min(CONTACT_ALARM_MAX, DdcAlarmStatusList[ec].size());
        }
        if(alarmNum == 0) {
            pushPanelAllReset.setEnabled(false);
            ecSelector.setUsed(ec, false);
        } else {
            pushPanelAllReset.setEnabled(true);
            ecSelector.setUsed(ec, true);
        }
        Integer argInt = new Integer(alarmNum);
        Object[] arg = {argInt};
        labelAlarmNum.setText(formatAlarmNum.format(arg));
    }

    // AlarmStatusRecordPanelが特定のアドレスのリセットボタンを押したら、このメソッドによりリセット先アドレスが設定されたのち、
    // 確認ダイアログが表示される。
    public void pushReset(AlarmStatusRecordPanel panel) {
        try {
            Integer address = panel.getAddress();
            if(address == null) return;
            if(address.intValue() < 0 || address.intValue() > 250) return;
            ResetAddress = address;
            setOpeEnabled(false);
            showDialog(DIALOG_ADDRESS_RESET_I);
        } catch (RuntimeException e){
            return;
        }
    }

    /**
     * Update starts a refresh directly, while All Reset first asks for confirmation; both disable
     * controls until endKick.
     */
    public void PushPanelPress(Object panel) {

        if (panel.equals(pushPanelAllReset)) {
            setOpeEnabled(false);
            showDialog(DIALOG_ALL_RESET_I);
        }
        else if (panel.equals(pushPanelUpdate)) {
            setOpeEnabled(false);
            Master.startKick(1601);
        }
    }

    /**
     * Only stores the shared flag; run() reads the switch itself and handles the change on its
     * next tick.
     */
    public void PanelSelectorPress(Object panel, int button) {

        if (panel.equals(panelSelectorRenew)) {
            switch (button) {
            case 0:
                SharerData.setAutoUpdate(true);
                break;
            case 1:
                SharerData.setAutoUpdate(false);
                break;
            }
        }
    }

    /**
     * Fired by the EC selector. EcNo still names the previously shown EC here, so its scroll
     * offset is saved before setRecordPanels switches to the new one.
     */
    public void actionPerformed(ActionEvent e) {
        scrollPositionY[EcNo] = scrollPane.getScrollPosition().y;
        setRecordPanels();
    }

    private int getEC() {
        // When ExistEc[0] is true the selector is hidden and EC 0 is always used; otherwise the
        // selector's choice is used.
        return (ExistEc[0] ? 0 : ecSelector.getSelected());
    }

    /**
     * Left is Yes: it sends 1602 for All Reset or 1603 for the address reset, with controls kept
     * disabled until endKick.
     */
    public void LeftButtonPress(Object mainobj) {
        if (mainobj.equals(appletDialogPanel)) {
            Component ccat = (Component) mainobj;
            switch (Integer.parseInt(ccat.getName())) {

            case DIALOG_ALL_RESET_I:
                setOpeEnabled(false);
                Master.startKick(1602);
                break;

            case DIALOG_ADDRESS_RESET_I:
                setOpeEnabled(false);
                Master.startKick(1603);
                break;
            }
        }
    }

    /**
     * Dismissing the restriction dialog starts the refresh thread that start() held back. This
     * happens only if an EC can be selected and no thread already exists.
     */
    public void CenterButtonPress(Object mainobj) {
        if (mainobj.equals(appletDialogPanel)) {
            Component ccat = (Component) mainobj;
            switch (Integer.parseInt(ccat.getName())) {

            case DIALOG_FUNCTION_RESTRICT_I:
                if(ecSelector.isVisible()) {
                    if(!ecSelector.isSelectable()) break;
                }
                if(Kick != null) break;
                Kick = new Thread(this, getClass().getName());
                Kick.start();
                break;
            }
        }
    }

    /**
     * Right is No: it drops any pending reset address and gives control back without contacting
     * Master.
     */
    public void RightButtonPress(Object mainobj) {
        if (mainobj.equals(appletDialogPanel)) {
            Component ccat = (Component) mainobj;
            switch (Integer.parseInt(ccat.getName())) {

            case DIALOG_ALL_RESET_I:
            case DIALOG_ADDRESS_RESET_I:
                ResetAddress = null;
                setOpeEnabled(true);
                break;
            }
        }
    }

    /**
     * Only the thread currently held in Kick may run; a thread replaced or cleared by stop()
     * returns at once.
     */
    public void run() {
        long old_time, now_time, dif_time = 0;
        Thread th = Thread.currentThread();

        if( th != Kick)
            return;

        setOpeEnabled(false);    // 更新完了まで操作不可

        // One refresh is requested as soon as the thread starts, before the 60-second cycle
        // begins.
        Master.startKick(1601);
        old_time = System.currentTimeMillis();
        while( th == Kick) {
            try {
                Thread.sleep(100);  // 0.1sec
            } catch (InterruptedException e) {}

            now_time = System.currentTimeMillis();

            // Elapsed time is built up from 100 ms ticks, and a negative step from a clock change
            // adds nothing.
            dif_time += Math.max( 0, now_time - old_time);
            old_time = now_time;

            // 表示更新は、自動更新で他の要求がなく操作可能な場合のみ行う。
            if(panelSelectorRenew.getSelectNo() != 0 || Master.getKickRequest() != 0 || !panelBase.isEnabled()) {
                dif_time = 0;
                continue;
            }
            // 60秒間隔の更新とする。
            if( dif_time >= 1000 * 60) {
                dif_time = 0;
                // Controls are disabled only if Master accepted the request; endKick re-enables
                // them.
                if( Master.startKick(1601))
                    setOpeEnabled(false);
            }
        }
        // Cleared on exit so CenterButtonPress can start a new thread later.
        Kick = null;
    }
}
