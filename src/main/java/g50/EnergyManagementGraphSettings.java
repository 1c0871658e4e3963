/*
 * Drives an applet screen that fetches controller data over HTTP and passes it to a settings panel
 * for energy trend graphs. It also builds CSV file names for an export applet. init creates the
 * panel and, when isEntry allows, starts it with values from the base applet. startKick runs a
 * worker thread whose run method calls either initRequest or getRequest. initRequest loads groups,
 * units, areas, system data, sensor values and AHC values; getRequest loads daily, monthly or
 * annual trends for a target and an optional comparison. getTrendDList and getRequestInf pass
 * REQUEST_TBL, setRequestName and getRequestType between them through fields, so they must run on
 * that one thread, in that order.
 */
package g50;

import g50.apl.AHC;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.EnergyManagement;
import g50.apl.IoNameRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Caches the lists it fetches from the controller, so a later initRequest skips any list that is
 * already loaded. Runnable provides the worker thread. Settings exposes the availability flag,
 * user name, password and CSV file name to the export applet.
 */
public class EnergyManagementGraphSettings
    extends G50Applet
    implements Runnable, Settings
{
    public class COMClassObject{}

    /**
     * The current worker thread, or null when idle. Request code compares Thread.currentThread()
     * with it, so clearing it through startKick(0) makes a running request stop at its next check.
     */
    private Thread Kick;
    /**
     * Request code that run reads once: 2801 selects initRequest, 2802 selects getRequest, and any
     * other value does nothing. It is reset to 0 when the worker finishes.
     */
    private int KickRequest;
    /**
     * The panel that owns the selections (commands, dates, display unit, addresses) read here and
     * that receives every fetched result.
     */
    private EnergyManagementGraphSettingsPanel MyPanel;


    /**
     * Fetched only while null, then handed to the panel near the end of initRequest, so later runs
     * reuse the first reply.
     */
    private AreaGroupRecord [][] AreaGroupList;
    /**
     * Fetched only while null; the panel receives it only on the run that fetched it.
     */
    private AreaRecord [] AreaList;

    /**
     * Indexed by node 0-3 and then block 0-50. Each Vector holds one MnetGroupRecord per unit
     * reporting that group value; group 99 is filed under block 0.
     */
    private Vector [][] MnetGroupList;

    /**
     * Per-node unit list, fetched once. Entries stay null for nodes that existEC reports as
     * absent.
     */
    private MnetRecord [][] MnetList;

    /**
     * Per-node list fetched once and kept. It is not handed to the panel in initialRequest.
     */
    private McRecord [][] McList;

    /**
     * Per-node name list, fetched and cached like McList.
     */
    private McNameRecord [][] McNameList;

    /**
     * Holds the reply to the TimeFormat, TempUnit and OutTempAdrs request, in that order, and is
     * passed to the panel on every initialRequest call.
     */
    private String [] BasicSystemData;

    /**
     * Copied from the third system-data value, and only when that value is not null.
     */
    private String OutTempAdrs;
    
    /**
     * Set from the PERIOD_NAME applet parameter. A case-insensitive match on DAY, MONTH or YEAR
     * picks the request and file-name branch.
     */
    private String periodName; 

    /** AHCのIO名取得対象 */
    private static final String []F_IO_NAME_TBL_AO = { "AI1","AI2"};

    /**
     * Sized 251 by 2 so that it can be indexed by address. For each AHC address, slot 0 holds the
     * AI1 name and slot 1 the AI2 name, with "" when the name is unset. Addresses without IO
     * records stay null.
     */
    private String [][] AhcNameList;

    Vector outTempList;
    /**
     * Trend name chosen by getRequestInf for the current step. getTrendDList copies it into the
     * name list it sends.
     */
    private String setRequestName;
    /**
     * One of the TYPE_ constants, or -1. getTrendDList switches on it to pick the EnergyManagement
     * call; -1 leaves that step's result null.
     */
    private int getRequestType;
    /**
     * Address list used for MCP bar steps and MCT line steps instead of the list filtered per
     * step. getRequest rebuilds it on every run.
     */
    private int[] getMCUnitTargetAdress;
    
    /** リクエスト種別: 日別 */
    public static final int KIND_TO_DAY   = 0;
    /** リクエスト種別: 月別 */
    public static final int KIND_TO_MONTH = 1;
    /** リクエスト種別: 年別 */
    public static final int KIND_TO_YEAR  = 2;

    /** リクエスト種別: 目標電力量 */
    public static final int KIND_TO_DAY_TARGET_ENERGY = 10;
    /** リクエスト種別: 目標電力量 */
    public static final int KIND_TO_MONTH_TARGET_ENERGY = 11;
    /** リクエスト種別: 目標電力量 */
    public static final int KIND_TO_YEAR_TARGET_ENERGY = 12;

    /** リクエスト対象の機種種別 */
    public static final int TYPE_IC = 0;
    /**
     * TYPE_ values select which unit family's trend call getTrendDList makes.
     */
    public static final int TYPE_OC = 1;
    public static final int TYPE_AHC = 2;
    public static final int TYPE_MCP = 3;
    public static final int TYPE_MCT = 4;
    
    /** typeSelect 定数 */
    public static final String ADDRESS_STRING = "A";
    /**
     * Prefixes for the unit part of the CSV name: address, group or block, each followed by a
     * three-digit number.
     */
    public static final String GROUP_STRING = "G";
    public static final String BLOCK_STRING = "B";    
    /**
     * Used on its own, with no number, when the panel's ADDRESS_ZERO_S kind is selected.
     */
    private static final String INTERNAL_MC_STRING = "A";


    
    /** graphSelect 定数 */
    public static final String BAR_SELECTED_NON = "B00"; 
    /**
     * Bar-graph codes stored in graphSelect1. B00 means no bar graph was matched.
     */
    public static final String ELECTRIC_ENERGY_SELECTED = "B01";
    public static final String FAN_TIME_SELECTED = "B02";
    public static final String THERMO_TIME_SELECTED = "B03";
    public static final String COOL_THERMO_TIME_SELECTED = "B04";
    public static final String HEAT_THERMO_TIME_SELECTED = "B05";
    
    /**
     * MCP bar codes; which one is used depends on the number that getMCPType returns.
     */
    public static final String MCP_TREND_SELECTED = "B06";    
    public static final String OUT_ELECTRIC_SELECTED = "B07";    
     public static final String MCP_WATER_SELECTED  = "B08";  
     public static final String MCP_HEAT_SELECTED = "B09";
    
    /**
     * Line-graph codes stored in graphSelect2. L00 means no line graph was matched.
     */
    public static final String LINE_SELECTED_NON = "L00"; 
    public static final String SET_COOL_TEMP_SELECTED = "L01";
    public static final String SET_HEAT_TEMP_SELECTED = "L02";        
    public static final String ROOM_TEMP_SELECTED ="L03";
    public static final String MCT_TEMP_SELECTED = "L04";
    public static final String AHC_TEMP_SELECTED = "L05";
    public static final String OC_OUTDOOR_TEMP_SELECTED = "L06";
    public static final String OC_COP_SELECTED = "L07";
    public static final String MCT_HUMI_SELECTED = "L08";
    public static final String OC_ELECTRIC_POWER_SELECTED = "L09";

        
    /** csvファイル名生成用*/
    private String typeSelect1;
    /**
     * Compare-side unit code. When it is null, CreateCsvFileName builds the name without the
     * comparison fields.
     */
    private String typeSelect2;    

    /** csvファイル名生成用*/
    private String graphSelect1;
    /**
     * Line-graph code for the file name.
     */
    private String graphSelect2;    
     /** csvファイル名生成用*/
    private String fileNameYear1;
    /**
     * Zero-padded month and day of the target date. These two and the year are filled only when a
     * target date exists.
     */
    private String fileNameMonth1;
    private String fileNameDay1;  
    /** csvファイル名生成用*/
    private String fileNameYear2;
    /**
     * Compare date parts, filled only when a compare date exists.
     */
    private String fileNameMonth2;
    private String fileNameDay2;    
    /** csvファイル名生成用*/
    private String pointSelect1;
    /**
     * Two-digit point number for the compare side. It stays "00" unless a point-specific graph is
     * chosen and a comparison exists.
     */
    private String pointSelect2;    

    //csvファイル識別用
    public static final String FileTypeD = "/EnergyManagement/EM_DailyTrend_";
    /**
     * Path prefixes that begin every generated CSV name, one for each period.
     */
    public static final String FileTypeM = "/EnergyManagement/EM_MonthlyTrend_";
    public static final String FileTypeY = "/EnergyManagement/EM_AnnualTrend_";

    public static final String extCSV = ".csv";

    /**
     * BAR joins the parts of a date and UBAR joins the fields of the name.
     */
    public static final String BAR = "-";
    public static final String UBAR = "_";



    /** リクエスト定数 */
    public static final int REQUEST_BAR_DATA = 0;
    /**
     * Index values placed in the request tables. getTrendDList runs one request for each table
     * entry, in table order.
     */
    public static final int REQUEST_LINE_T_ENERGY_DATA = 1;
    /**
     * Kept last in both tables, so its result sits at index 2 for a target and at index 1 for a
     * comparison.
     */
    public static final int REQUEST_LINE_DATA = 2;
    
    /** リクエストテーブル */
    private int []REQUEST_TBL = new int[]{
            REQUEST_BAR_DATA,
            REQUEST_LINE_T_ENERGY_DATA,
            REQUEST_LINE_DATA
    };
    /** ターゲット用リクエストテーブル */
    private static final int []REQUEST_TBL_TARGET = new int[]{
        REQUEST_BAR_DATA,
        REQUEST_LINE_T_ENERGY_DATA,
        REQUEST_LINE_DATA
    };

    /** 比較対象用リクエストテーブル */
    private static final int []REQUEST_TBL_COMPER = new int[]{
            REQUEST_BAR_DATA,
            REQUEST_LINE_DATA
    };

    
    private static final int GROUP_QQ_INDEX_I = 0;
    
    /**
     * コンストラクタ<br>
     */
    public EnergyManagementGraphSettings() {
    }

    /**
     * Appletの初期化をする。<br>
     * インスタスはいの生成とaddを行う
     *
     *
     * 処理概要 <br>
     * 親クラスG50Applet#init()を呼び出す。<br>
     * パネルのインスタンス生成し、自身のComponetとして追加する。<br>
     *  前ページからのパラメータを、各パネルのinit()へ送る。<br>
     */
    public void init() {
        // Runs first so the base applet is set up before the panel is built from getSize and
        // getLoc.
        super.init();
        // The panel is given the applet's full width and height.
        int x = getSize().width;
        int y = getSize().height;
        /*
         *パネル領域 メインアプレットクラスのコンテント領域を設定
         *インスタンス生成
         */
        MyPanel = new EnergyManagementGraphSettingsPanel(x, y, this);
        MyPanel.init(getLoc());
        
        // With a null layout the bounds set on the next line are used as they are, so the panel
        // covers the whole applet.
        setLayout(null);
        MyPanel.setBounds(new Rectangle(0, 0, x, y));
        add(MyPanel);
        // When isEntry is false the panel is added but never started, and no period name is read.
        if (!isEntry()) return;


        // The period name must be read before it is handed to the panel.
        setPeriodName();
        MyPanel.setPeriodName(periodName);
        /**
         * 各データをマザーから取得
         */
        MyPanel.start(
            getModel(),
            getTempUnit(),
            getDateFormat(),
            getMcList(),
            getMcNameList(),
            getOcList(),
            getOcNameList(),
            getFunctionList(),
            existEC());
    }
    public void destroy() {
        // The panel stops first. startKick(0) then clears Kick, so a running worker fails its next
        // isKick check and returns without sending further requests.
        MyPanel.stop();
        startKick(0);
        super.destroy();
    }
    /**
     * マザーに初期化のリクエストを行う。
     * 表示データ初期化に必要なデーターを取得する
     */
    private boolean initRequest() {
        // One flag per node 0-3; nodes whose flag is false are skipped by every loop in the
        // request code.
        boolean[] existEc = existEC();
        
        // The shared lists must be in place (and handed to the panel) before the sensor settings
        // are requested, because the panel answers existAddress from them.
        if (!initialRequest()) {
            return false;
        }

        //各ノードのセンサーアドレス・グループ設定のマップ
        Hashtable[][] targetMeasureData = new Hashtable[4][];

        //ノード数だけ繰り返し
        for (int uNo = 0; uNo <= 3; uNo++) {
            // A skipped node leaves targetMeasureData[uNo] null, and the panel receives it that
            // way.
            if(!existEc[uNo]) continue;
            //各ノードの測定データ
            Hashtable[] measureData = new Hashtable[101]; //1アドレス～100

            //各ノードのセンサーアドレス・グループ設定のマップ
            targetMeasureData[uNo] = measureData;

            //センサーアドレス・グループ設定の有無
            Boolean[] existTargetAddress = MyPanel.existAddress(uNo);


            // Checked before each node's request, so a cleared Kick ends the run with false.
            if (!isKick()) return false;
            //設定がない場合
            if (existTargetAddress == null) continue;

            //1アドレスごとのリクエスト項目群
            String[][] target = null;

            // For addresses 1-50, TRUE requests two sensor values with their high and low alarm
            // limits, FALSE requests four unit names, and null requests nothing.
            for (int addr = 1; addr <= 50; addr++) {
                // If existTargetAddress is shorter than 101, the index error is caught and only
                // that address is skipped.
                try {
                    if (existTargetAddress[addr] == null) continue;

                    // Allocated only when the first configured address appears, so a node with no
                    // settings stays null and sends no request.
                    if (target == null) {
                        target = new String[101][]; //1アドレス～100
                    }
                    if(existTargetAddress[addr].booleanValue()){
                        target[addr] = new String[] {
                                "Sensor1", "AlarmHi1", "AlarmLo1", "Sensor2", "AlarmHi2", "AlarmLo2"
                        };
                    }else{
                        target[addr] = new String[] {
                                "Unit1", "Unit2", "Unit3", "Unit4"
                        };
                    }

                } catch (RuntimeException e) {
                    continue;
                }
            }
            // Addresses 51-100 request a single Measurement value.
            for (int addr = 51; addr <= 100; addr++) {
                try {
                    if (existTargetAddress[addr] == null) continue;

                    //リクエスト項目が生成されていない場合のみ、追加
                    if (target == null) {
                        target = new String[101][]; //1アドレス～100
                    }
                    target[addr] = new String[] {
                            "Measurement"
                    };

                } catch (RuntimeException e) {
                    continue;
                }
            }

            //リクエスト項目が生成されていない場合、ノードに対するリクエストはなし
            if (target == null) {
                // Nothing to ask this node, so the loop moves to the next node without any
                // request.
                continue;
            }

            //マザーへ接続～リクエスト～切断
            HttpClient httpClient = getHttpClient();
            // Each request is wrapped by dspWait and then dspMonOK or dspMonNG, which report
            // progress and the outcome.
            dspWait();
            // The reply rows are indexed like target. Its length must match, or the whole run
            // fails.
            String[][] measureListTable = Measure.getAddressData(httpClient, uNo, target);
            
            //リクエスト項目数と等しい結果が取得できなかった場合は、エラー
            if (measureListTable == null || target.length != measureListTable.length) {
                dspMonNG();
                return false;
            }

            dspMonOK();
            // The reply is copied into a per-address table of name to value. Rows whose length
            // differs from the request are dropped.
            for (int addr = 1; addr <= 100; addr++) {
                try {
                    if (existTargetAddress[addr] == null) continue;

                    String[] tmpAttrNames = target[addr];
                    String[] tmpAttrValues = measureListTable[addr];
                    // 属性Name、品種情報のValueのどちらかがNullの場合は入れない。
                    if (tmpAttrNames == null || tmpAttrValues == null || tmpAttrNames.length != tmpAttrValues.length){
                        continue;
                    }

                    // Null names or values are skipped one by one, so a partial reply still stores
                    // the pairs that did arrive.
                    id: for(int id = 0; id < tmpAttrNames.length; id++) {
                        String name = tmpAttrNames[id];
                        String value = tmpAttrValues[id];
                        // 属性Name、品種情報のValueのどちらかがNullの場合は入れない。
                        if(name == null || value == null) continue id;
                        //属性名と属性値を保存する

                        //アドレスごとのtableを生成して格納
                        if(measureData[addr] == null){
                            // Created on the first stored pair, so addresses with no usable values
                            // stay null.
                            measureData[addr] = new Hashtable();
                        }
                        measureData[addr].put(name, value);
                    }

                } catch (RuntimeException e) {
                    continue;
                }
            }

        }
        // The panel receives an array indexed by node and then address, with null wherever nothing
        // was stored.
        MyPanel.setTargetMeasureData(targetMeasureData);

        //マザーへ接続～リクエスト～切断
        Hashtable meauredData = new Hashtable();
        // Eight attributes are requested from the controller itself: four name and unit pairs.
        String [] selfAttrNames ={
                "Name1",
                "Unit1",
                "Name2",
                "Unit2",
                "Name3",
                "Unit3",
                "Name4",
                "Unit4"
        };
        
        if (!isKick()) return false;
        HttpClient httpClient = getHttpClient();
        dspWait();
        // The reply must contain exactly eight values. A null or short reply fails the run before
        // anything is stored.
        String[] selfAttrValues = MeasureSelf.getData(httpClient, selfAttrNames);
        //リクエスト項目数と等しい結果が取得できなかった場合は、エラー
        if (selfAttrValues == null || selfAttrValues.length != selfAttrNames.length) {
            dspMonNG();
            return false;
        }
        
        for (int i = 0; i < selfAttrNames.length; i++) {
            //属性名と属性値を保存する
            String name = selfAttrNames[i];
            String value = selfAttrValues[i];
                    
            // Pairs with a null value are left out, so the panel sees only the keys that were
            // answered.
            if( name != null && value != null) meauredData.put(name, value);
        }
        // The calls to the panel run in a fixed order: self data, date panel, available data, area
        // groups, then unit panel.
        dspMonOK();
        MyPanel.setMeasureSelfData(meauredData);
        MyPanel.fillInDatePanel();

        MyPanel.setAvailableDataFromXml();
        /**
         * 読み込みデータをSettingsPanelに渡す。
         */
        if(AreaGroupList!= null){
            MyPanel.setAreaGroupList(AreaGroupList);
        }
        // The unit panel is filled last, after every list it may use has been set.
        MyPanel.fillUnitPanel();
        return true;
    }
    /**
     * マザーに対し、各種データを要求する。<BR>
     *
     * 処理概要 <BR>
     * Mnetグループ・Mnet・エリアグループ・エリア・MC・MC名称のリストを要求し、パネルに設定する。<br>
     * システムデータ(時間フォーマット、温度単位、外気温アドレス)を要求する。<br>
     * AHCのIO名とAI設定値を要求する。<br>
     */
    private boolean initialRequest() {
        // Any exception from the requests ends the call with false, and run then reports failure.
        try{
        boolean[] existEc = existEC();
        
        // Captured once and compared with Kick before each node, so startKick(0) or a new worker
        // stops further requests.
        Thread currentKick = Thread.currentThread();
        if (currentKick != Kick) return false;
        Hashtable[] check = new Hashtable[251];
        // When MnetGroupList is already cached, group[0] stays null. existAHCAddress then returns
        // all false and no AI_Set request is sent.
        Vector[][] group = new Vector[4][];
        // The unit scan runs only once. Its result is stored only after every present node has
        // succeeded.
        if (MnetGroupList == null) {
            group = new Vector[4][51];
            for (int uNo = 0; uNo <= 3; uNo++) {
            	if(!existEc[uNo]) continue;
                if (!isKick()) return false;
                //リクエスト項目群
                String[] units = {
                    "Group",
                    "Model"
                };
                //全アドレス分のリクエストを作成。リスト以外は無視される
                String[][] target = new String[251][]; //1アドレス～250

                //1アドレス～50と201～～250のみにリクエスト項目を追加
                for (int i = 1; i <= 50; i++) {
                        // Only addresses 1-50 and 201-250 get items; the other rows of target stay
                        // null and are skipped by the request.
                        target[i] = units;
                }

                for (int i = 201;i <= 250; i++) {
                        target[i] = units;
                }

                //マザーへ接続～リクエスト～切断
                HttpClient httpClient = getHttpClient();
                dspWait();
                
                // The reply must have 251 rows, one per address in target, or the run fails.
                String[][] MnetMap = Mnet.getAddressData(httpClient, uNo, target);
                //リクエスト項目数と等しい結果が取得できなかった場合は、エラー
                if ((MnetMap == null) || (target.length != MnetMap.length)) {
                    dspMonNG();
                    return false;
                }
                //ブロック番号ごとに振り分ける(99はブロック0扱い)
                for (int i = 0; i <= 250; i++) {
                    String[] values = MnetMap[i];
                    // Rows that were not requested, or that returned a different number of values,
                    // are skipped.
                    if ((values == null) || (units.length != values.length)) {
                        continue;
                    }
                    try {
                        // For example, address 12 replying Group "7" and Model "IC" adds a record
                        // built from "7", "IC" and "12" to group[uNo][7]. Group "99" is stored
                        // under block 0, and groups outside 1-50 are ignored.
                        if (values[0] == null) continue;
                        int groupinfo = Integer.parseInt(values[0]);
                        if (groupinfo == 99){
                            if (group[uNo][0] == null) {
                                group[uNo][0] = new Vector();
                            }
                            group[uNo][0].addElement(new MnetGroupRecord(String.valueOf(0), values[1], Integer.toString(i)));
                        } else if (groupinfo < 1 || groupinfo > 50) {
                            continue;
                        } else {
                            if (group[uNo][groupinfo] == null) {
                                group[uNo][groupinfo] = new Vector();
                            }
                            group[uNo][groupinfo].addElement(new MnetGroupRecord(String.valueOf(groupinfo), values[1], Integer.toString(i)));
                        }
                    } catch (Exception e) {
                        // A group value that is not a number fails the whole request, not just
                        // that unit.
                        dspMonNG();
                        return false;
                    }
                } // for 機種アドレス

                //group[uNo][0]がない場合は空のレコードを登録する
                if (group[uNo][0] == null) {
                    // Every present node is given a block-0 entry; with no members, it holds one
                    // record with an empty model and address "0".
                    group[uNo][0] = new Vector();
                    group[uNo][0].addElement(new MnetGroupRecord(String.valueOf(0), "", String.valueOf(0)));
                }
            }
            // Stored only after every present node succeeded, so a failed scan is retried on the
            // next run.
            MnetGroupList = group;
            dspMonOK();
        }
        // Sent on every call, whether the list was just fetched or taken from the cache.
        MyPanel.setMnetGrouplist(MnetGroupList);

        if (MnetList == null) {
            MnetRecord[][] list = new MnetRecord[4][];
            for (int uNo = 0; uNo <= 3; uNo++){
            	if(!existEc[uNo]) continue;
                // Stops when the worker has been replaced or cleared between node requests.
                if (currentKick != Kick) return false;

                HttpClient httpClient = getHttpClient();
       	        dspWait();
                list[uNo] = ControlGroup.getMnetList(httpClient, uNo);
                if (list[uNo] == null) {
                    dspMonNG();
                    return false;
                }
                dspMonOK();
            }
            MnetList = list;
            // The panel receives the unit list only on the run that fetches it.
            MyPanel.setMnetList(MnetList);
        }

        // Fetched once for all nodes with a single request. It reaches the panel later, in
        // initRequest.
        if (AreaGroupList == null) {
            HttpClient httpClient = getHttpClient();
        	dspWait();
            AreaGroupList = ControlGroup.getAreaGroupList(httpClient);
            if (AreaGroupList == null) {
                dspMonNG();
                return false;
            }
            dspMonOK();
        }
        
        /* areaグループ取得 */
        if (AreaList == null) {
         // A single request covers all nodes, and the result is cached like the area groups.
         HttpClient httpClient = getHttpClient();
         dspWait();
         AreaList = ControlGroup.getAreaList(httpClient);
         if (AreaList == null) {
             dspMonNG();
             return false;
         }
         dspMonOK();
         if(AreaList != null){
         	MyPanel.setAreaList(AreaList);
         }
        }

        // Per-node lists are fetched only while the cache is empty. A failure on any node discards
        // the partial array.
        if (McList == null) {
            McRecord[][] list = new McRecord[4][];
            for (int uNo = 0; uNo <= 3; uNo++){
            	if(!existEc[uNo]) continue;
                if (currentKick != Kick) return false;

                HttpClient httpClient = getHttpClient();
      	        dspWait();
                list[uNo] = ControlGroup.getMcList(httpClient, uNo);
                if (list[uNo] == null) {
                    dspMonNG();
                    return false;
                }
                dspMonOK();
            }
            McList = list;
        }

        // Fetched and cached in the same way as McList.
        if (McNameList == null) {
            McNameRecord[][] list = new McNameRecord[4][];
            for (int uNo = 0; uNo <= 3; uNo++){
            	if(!existEc[uNo]) continue;
                if (currentKick != Kick) return false;

                HttpClient httpClient = getHttpClient();
     	        dspWait();
                list[uNo] = ControlGroup.getMcNameList(httpClient, uNo);
                if (list[uNo] == null) {
                    dspMonNG();
                    return false;
                }
                dspMonOK();
            }
            McNameList = list;
        }

        // Three system values are requested together. The reply is rejected unless it has exactly
        // three entries.
        if (BasicSystemData == null) {
        	HttpClient httpClient = getHttpClient();
			String[] reqestAttr2 = {
        	"TimeFormat",
           "TempUnit",
           "OutTempAdrs"
           };
     	        dspWait();
            String [] data = SystemData.getData(httpClient, reqestAttr2);
            if (data == null || reqestAttr2.length != data.length) {
                dspMonNG();
                return false;
            }
            dspMonOK();
            // The third value is the outdoor-temperature address. A null value keeps the previous
            // OutTempAdrs.
            String tmp = data[2];
            if (tmp != null) {
                OutTempAdrs = tmp;

            }
            BasicSystemData = data;
        }
        // Passed to the panel on every call.
        MyPanel.setBasycSystemData(BasicSystemData);
        /**
         * 読み込みデータをSettingsPanelに渡す。
         */

        //IO名取得対象のAHCアドレス
        boolean[] targetAhcAddress = new boolean[251]; //1アドレス～250

        // Cleared on every call, so the AHC IO names are fetched again on each run.
        AhcNameList = null;
        if(AhcNameList == null){
            // Fresh rows start as two nulls; only AHC addresses that return IO records are filled.
            AhcNameList =  new String[251][2]; //1アドレス～250
            //ノード数だけ繰り返し
            for (int uNo = 0; uNo <= 3; uNo++){

            	if(!existEc[uNo])continue;
                if (currentKick != Kick) return false;
                //マザーへ接続～リクエスト～切断
                
                HttpClient httpClient = getHttpClient();
        	    dspWait();
        	    
                // The same flags, 201-250, are set for every node, so each node is asked for the
                // same AHC range.
                for(int i=201;i<251;i++){//AHCのアドレス(201～250)のみ
                    targetAhcAddress[i] = true;
                }
                // The reply must hold one entry per flag, 251 in all, or the run fails.
                Vector [] IoNameList  = AHC.getIoNameList(httpClient, targetAhcAddress);
                //アドレス全数ごとの対応データ
                if (IoNameList == null || targetAhcAddress.length != IoNameList.length) {
                    dspMonNG();
                    return false;
                }
                dspMonOK();

                // Each node writes into the same rows, so a later node's names replace an earlier
                // node's for the same address.
                for (int addr = 201; addr <= 250; addr++) {
                    if (targetAhcAddress[addr] && IoNameList[addr] != null && IoNameList[addr].size() > 0) {
                        Hashtable set = new Hashtable();
                        for (int idx = 0; idx < IoNameList[addr].size(); idx++) {
                            // The first two values of each record become a name-to-value map, and
                            // records with a null value are skipped.
                            BaseRecord record = (IoNameRecord) IoNameList[addr].elementAt(idx);
                            String key = record.getValue(0);
                            String value = record.getValue(1);
                            if (key != null && value != null) {
                                set.put(key, value);
                            }
                        }
                        // Slot 0 receives AI1 and slot 1 receives AI2, in the order of
                        // F_IO_NAME_TBL_AO; a missing entry becomes "".
                        for (int idx = 0; idx < F_IO_NAME_TBL_AO.length; idx++) {
                            if (set.containsKey(F_IO_NAME_TBL_AO[idx])) {
                                AhcNameList[addr][idx] = (String)set.get(F_IO_NAME_TBL_AO[idx]);
                             } else {
                             	AhcNameList[addr][idx] = ""; //IO名が未設定の場合は空文字
                             }
                        }
                    }
                }
            }
        }
        if(AhcNameList != null){
            MyPanel.setAhcNameList(AhcNameList);
        }
 
        //各ノードの測定データ
        Hashtable[] ahcData = null;
        //リクエストデータ生成
        if(ahcData == null){
            // AHC addresses are taken from node 0's groups only, and only the AHC addresses are
            // asked for AI_Set.
            boolean[] ahcAddress = null;
            ahcData = new Hashtable[251]; //1アドレス～250
            String[][] request = null;
            //グループからAHC有無を判断
            if(ahcAddress == null){
                // existAHCAddress receives the block vectors of node 0. A null argument yields all
                // false, and no AI_Set request is made.
                ahcAddress = existAHCAddress(group[0]);
            }
            //AHC分のみリクエストデータを生成する
            for (int addr=201; addr<=250; addr++){
                // Only addresses that existAHCAddress marked get an AI_Set request row; the rest
                // stay null.
                if(ahcAddress[addr]){
                    String [] identifiers = {
                            "AI_Set"
                    };
                    if(request == null) request = new String[251][];//1アドレス～250
                    request[addr] = identifiers;
                }
            }

            //生成データがある場合、リクエスト実行
            if(request != null){
                // Skipped entirely when no AHC address was found, so ahcData stays all null.
                if (!isKick()) return false;
                
                HttpClient httpClient = getHttpClient();
        	    dspWait();
                
                // Sent as node 0. The reply must have one row per request row.
                String[][] ioTable = AHC.getAddressData(httpClient, 0, request);
                

                //リクエスト項目数と等しい結果が取得できなかった場合は、エラー
                if (ioTable == null || request.length != ioTable.length) {
                    dspMonNG();
                    return false;
                }
                dspMonOK();
                // AHCデータを追加(201～250)
                for (int addr = 201; addr <= 250; addr++) {
                    // Only marked addresses are copied, into per-address tables of name to value,
                    // as with the sensor data.
                    try {
                        if (ahcAddress[addr] == false) continue;

                        String[] tmpAttrNames = request[addr];
                        String[] tmpAttrValues = ioTable[addr];
                        // 属性Name、品種情報のValueのどちらかがNullの場合は入れない。
                        if (tmpAttrNames == null || tmpAttrValues == null || tmpAttrNames.length != tmpAttrValues.length){
                            continue;
                        }

                        id: for(int id = 0; id < tmpAttrNames.length; id++) {
                            String name = tmpAttrNames[id];
                            String value = tmpAttrValues[id];
                            // 属性Name、品種情報のValueのどちらかがNullの場合は入れない。
                            if(name == null || value == null) continue id;
                            //属性名と属性値を保存する

                            //アドレスごとのtableを生成して格納
                            if(ahcData[addr] == null){
                                ahcData[addr] = new Hashtable();
                            }
                            ahcData[addr].put(name, value);
                        }

                    } catch (RuntimeException e) {
                        continue;
                    }
                }
            }
        }
        // The panel receives ahcData even when nothing was requested, in which case it is an array
        // of nulls.
        if (ahcData != null){
            MyPanel.setAhcDataList(ahcData);
        }
        return true;
        }catch (Exception e) { // 例外で落ちてしまわないように全キャッチ
        	// Any exception, including an index or cast error inside the loops, ends the call with
        	// false.
        	return false;
        }
    }
    
    /**
     * データリクエスト時のアドレスリスト取得を行う。
     *
     * @param id int 1:ターゲット 2:比較対象
     * @return Vector
     */
    private Vector getRequestAddrValues(
        int id) {
        // Returns the numeric addresses for either the target (id 1) or the comparison (id 2), or
        // null when a needed selection is missing.
        Vector modelDataList = null;
        if(id != 1 && id != 2)return null;
        
        // No target date means null, even for the comparison list.
        if(MyPanel.getTargetDate() == null) return null;
        
        Calendar compare = MyPanel.getCompareDate();
        
        // 0, 1 and 2 select how the address is expanded below: block, group or single address,
        // matching the B, G and A file-name prefixes.
        int dtype = MyPanel.getSelectedDisplayUnit();    //表示単位を呼ぶ    
        if (dtype != 2
            && dtype != 1
            && dtype != 0) {        
            return null;
        }

        Integer addr = null;
        if (id == 1){
            addr =MyPanel. getCompleteTargetAddress(1);
        }else if(id == 2){
            // The comparison needs a compare date; without one its list is null.
            if (compare == null){
                return null;
            }
            addr =MyPanel. getCompleteTargetAddress(2);
        }else{
            return null;
        }        
        // A null address from the panel means nothing has been selected on that side.
        if (addr == null){
            return null;
        }
        

        String strAddr = null;
        Vector vAddr = new Vector();
        
        if (dtype == 2) {
            
            // The value 999 selects every address the panel lists. Otherwise dtype 2 yields just
            // the chosen address, so 5 gives ["5"].
            if ("999".equals(String.valueOf(addr))) {
                vAddr = MyPanel.getAddressList();
            } else {
                vAddr.addElement(Integer.toString(addr.intValue()));
            }
        } else if (dtype == 1) {
            
            // The group number is expanded into the units of that group.
            strAddr = Integer.toString(addr.intValue());
            vAddr = MyPanel.getAddressUnitsForGroup(strAddr);
        } else if (dtype == 0) {            
            // The value 999 selects every listed address; any other block number is expanded into
            // its units.
            if ("999".equals(String.valueOf(addr))) {
                vAddr = MyPanel.getAddressList();
            } else {
                strAddr = Integer.toString(addr.intValue());
                vAddr = MyPanel.getAddressUnitsForBlock(strAddr);
            }
        }
        // A null expansion gives null rather than an empty list.
        if(vAddr == null) return null;

        int i = -1;
        int ival2 = -1;
        Integer ivalue = null;
        modelDataList = new Vector();
        int elmentSize = vAddr.size();
        // For example, ["3", "x", "300"] gives [3]: non-numbers and values outside 0-250 are
        // dropped.
        for(i = 0; i < elmentSize; ++i){
            
            ival2 = -1;
            ivalue = null;
            try{
                ivalue = new Integer(ival2 = Integer.parseInt((String) vAddr.elementAt(i)));
            }catch(Exception ex){
                continue;
            }            
            if (ival2 < 0 || ival2 > 250){
                continue;
            }
            modelDataList.addElement(ivalue);                            
        }                 
        return modelDataList;
    }

    /**
     * 各画面のパラメータを基にリクエストを行う。
     *
     * @return boolean
     */
    private boolean getRequest() {
        int []addrList2 = null;
        
        // With neither a bar nor a line command selected there is nothing to request.
        if (MyPanel.getTargetCommand() == null &&
            MyPanel.getCompareCommand() == null){
            return false;
        }
        String name = null;
        try {
        	name = getPeriodName();
        } catch (Exception e) {
        }

        //表示単位から表示アドレスリストの取得

        Vector modelDataList = getRequestAddrValues(1);
        // The comparison list may be null or empty; in that case only the target is requested.
        Vector modelDataList2 = getRequestAddrValues(2);
        Calendar targetDate = MyPanel.getTargetDate();
        Calendar compareDate = MyPanel.getCompareDate();


        // Checked once before any trend request is sent.
        if (!isKick()) return false;


        // With an outdoor-temperature line and no target units, address 0 is added so that a
        // request still goes out; the line step then substitutes the outdoor address.
        if (modelDataList.size() == 0 &&
            MyPanel.getCompareCommand() == "OC_OUTDOOR_TEMP_SELECTED"){
            modelDataList.addElement(new Integer(0));
        }else if (modelDataList == null || targetDate == null ||
            modelDataList.size() == 0) {
            return false;
        }

        // The Integer list is copied into an int array for the request calls.
        int px = modelDataList.size();

        int[] addrList = new int[px];
        addrList2 = null;
        // Reset to zeros on every run, and replaced by the real addresses below only for MCP or
        // MCT commands.
        getMCUnitTargetAdress = new int[px];
        for (int i = 0; i < px; i++) {
            addrList[i] = ((Integer) modelDataList.elementAt(i)).intValue();
        }

        //MCP/MCTの場合は対象アドレスを保持する
        if(MyPanel.getTargetCommand() == "MCP_1_SELECTED" ||
           MyPanel.getTargetCommand() == "MCP_2_SELECTED" ||
           MyPanel.getTargetCommand() == "MCP_3_SELECTED" ||
           MyPanel.getTargetCommand() == "MCP_4_SELECTED" ||
           MyPanel.getCompareCommand() == "MCT_1_TEMP_C_SELECTED" ||
           MyPanel.getCompareCommand() == "MCT_2_TEMP_C_SELECTED" ||
           MyPanel.getCompareCommand() == "MCT_1_HUMI_C_SELECTED" ||
           MyPanel.getCompareCommand() == "MCT_2_HUMI_C_SELECTED"){
            // The array is shared with addrList, not copied.
            getMCUnitTargetAdress = addrList;
        }

        // Each period sends the target first, then the comparison when one is selected. DAY passes
        // year, month and day.
        if(name.equalsIgnoreCase("DAY")){//日別
            //ターゲットのリクエスト
            HttpClient httpClient = getHttpClient();
            addrList2 = null;
            // getTrendDList reads REQUEST_TBL, so it must hold the three-step target table before
            // the call.
            REQUEST_TBL = REQUEST_TBL_TARGET;
            dspWait();  
            // Calendar months count from 0, so 1 is added; for example, index 2 is sent as 3.
            Vector [] trendList = getTrendDList(
               httpClient,
               addrList,
               targetDate.get(Calendar.YEAR),
               targetDate.get(Calendar.MONTH) + 1,
               targetDate.get(Calendar.DAY_OF_MONTH),
               KIND_TO_DAY
                );

            // A result counts as failed only when every slot is null; a partly filled array is
            // accepted.
            if (trendList == null || isVectorEmpty(trendList)) {
                dspMonNG();
                return false;
            }

            // setDLXmlTarget receives the results from REQUEST_TBL positions 0, 2 and 1: bar, line
            // and target energy.
            dspMonOK();
            //日別ターゲットデータをMyPanel側に保存
            MyPanel.setDLXmlTarget(trendList[0], trendList[2], trendList[1]);
            
            trendList = null;
            httpClient = null;
            
            //比較対象がある場合は比較対象のリクエスト
            httpClient = getHttpClient();
            
            // With no comparison units or compare date, the run succeeds after the target alone.
            if(modelDataList2 == null || modelDataList2.size() == 0 || compareDate == null){
            	return true;
            }
            
                // This array is replaced by the result of the call below, so its size does not
                // matter.
                Vector [] compareTable = new Vector[REQUEST_TBL.length];
                
                px = modelDataList2.size();
                 addrList2 = new int[px];
                for (int i = 0; i < px; i++) {
                    addrList2[i] = ((Integer)modelDataList2.elementAt(i)).intValue();
                }
                // The two-step comparison table puts the bar result at index 0 and the line result
                // at index 1, which is the order setDLXmlCompare receives them in.
                REQUEST_TBL = REQUEST_TBL_COMPER;
                dspWait();  
                compareTable = getTrendDList(
                    httpClient,
                    addrList2,
                    compareDate.get(Calendar.YEAR),
                    compareDate.get(Calendar.MONTH) + 1,
                    compareDate.get(Calendar.DAY_OF_MONTH),
                    KIND_TO_DAY
                    );                
                if (compareTable == null || isVectorEmpty(compareTable)) {
                    dspMonNG();
                    return false;
                }
                dspMonOK();
                //比較対象日別データをMyPanel側に保存
                MyPanel.setDLXmlCompare(compareTable[0], compareTable[1]);
                
            
        }else if(name.equalsIgnoreCase("MONTH")){//月別
            //ターゲットのリクエスト
            HttpClient httpClient = getHttpClient();
            addrList2 = null;
            REQUEST_TBL = REQUEST_TBL_TARGET;
            dspWait();  
            // Monthly requests pass -1 as the day; getTrendDList passes the day on only for daily
            // kinds.
            Vector [] list = getTrendDList(
               httpClient,
               addrList,
               targetDate.get(Calendar.YEAR),
               targetDate.get(Calendar.MONTH) + 1,
               -1,
               KIND_TO_MONTH
                );

            if (list == null || isVectorEmpty(list)) {
                dspMonNG();
                return false;
            }

            dspMonOK();
            //月別ターゲットデータをMyPanel側に保存
            MyPanel.setDLXmlTarget(list[0], list[2], list[1]);
            
            list = null;
            httpClient = null;
            
            //比較対象がある場合は比較対象のリクエスト
            httpClient = getHttpClient();
            
            // As in the daily branch, a missing comparison ends the run with success.
            if(modelDataList2 == null || modelDataList2.size() == 0 || compareDate == null){
            	return true;
            }
                
                Vector [] compareTable = new Vector[REQUEST_TBL.length];
                
                px = modelDataList2.size();
                addrList2 = new int[px];
                for (int i = 0; i < px; i++) {
                    addrList2[i] = ((Integer)modelDataList2.elementAt(i)).intValue();
                }
                REQUEST_TBL = REQUEST_TBL_COMPER;
                dspWait();  
                compareTable = getTrendDList(
                    httpClient,
                    addrList2,
                    compareDate.get(Calendar.YEAR),
                    compareDate.get(Calendar.MONTH) + 1,
                    -1,
                    KIND_TO_MONTH
                    );
                
                if (compareTable == null || isVectorEmpty(compareTable)) {
                    dspMonNG();
                    return false;
                }
                
                dspMonOK();
                //月別比較対象データをMyPanel側に保存
                MyPanel.setDLXmlCompare(compareTable[0], compareTable[1]);
            
        }else if(name.equalsIgnoreCase("YEAR")){//年別
        
            //ターゲットのリクエスト
            HttpClient httpClient = getHttpClient();
            addrList2 = null;
            REQUEST_TBL = REQUEST_TBL_TARGET;
            dspWait();  
            // Annual requests pass -1 for both month and day.
            Vector [] list = getTrendDList(
               httpClient,
               addrList,
               targetDate.get(Calendar.YEAR),
               -1,
               -1,
               KIND_TO_YEAR
                );

            if (list == null || isVectorEmpty(list)) {
                dspMonNG();
                return false;
            }

            dspMonOK();
            //年別ターゲットデータをMyPanel側に保存
            MyPanel.setDLXmlTarget(list[0], list[2], list[1]);
            httpClient = null;
            list = null;
                
            //比較対象がある場合は比較対象のリクエスト
            httpClient = getHttpClient();
            
            // A missing comparison ends the run here with success.
            if(modelDataList2 == null || modelDataList2.size() == 0 || compareDate == null){
            	return true;
            }
                
                Vector [] compareTable = new Vector[REQUEST_TBL.length];
                
                px = modelDataList2.size();
                 addrList2 = new int[px];
                for (int i = 0; i < px; i++) {
                    addrList2[i] = ((Integer)modelDataList2.elementAt(i)).intValue();
                }
                REQUEST_TBL = REQUEST_TBL_COMPER;
                dspWait();  
                compareTable = getTrendDList(
                    httpClient,
                    addrList2,
                    compareDate.get(Calendar.YEAR),
                    -1,
                    -1,
                    KIND_TO_YEAR
                    );
                
                if (compareTable == null || isVectorEmpty(compareTable)) {
                    dspMonNG();
                    return false;
                }
                
                dspMonOK();
                //年別比較対象データをMyPanel側に保存
                MyPanel.setDLXmlCompare(compareTable[0], compareTable[1]);
            }

        // A period name other than DAY, MONTH or YEAR reaches here without any request and still
        // returns true.
        return true;
    }

    
    
    /**
    * スレッドを生成する。<BR>
    * <br>
    * 処理概要 <BR>
    * 設定が0の場合はスレッドを解除する。 <BR>
    * それ以外の場合は、スレッドが未生成であれば生成して実行する。 <BR>
    *
    * @param kickRequest int 設定内容
    * @return boolean スレッドを生成できたか否か
    */
    public synchronized boolean startKick(int kickRequest) {
       // Code 0 clears the worker. Any running thread then fails its next Kick check and stops
       // requesting.
       if (kickRequest == 0) {
           Kick = null;
           KickRequest = 0;
           return false;
       }
   
       // While a worker is running, any new request is dropped and false is returned; for example,
       // startKick(2802) during a 2801 run is dropped.
       if (Kick != null) {
           return false;
       }
       KickRequest = kickRequest;
       // The thread is named after this class and runs this object's run method.
       Kick = new Thread(this, getClass().getName());
       Kick.start();
       return true;
   }
   
    public synchronized int getKickRequest(){
        return KickRequest;
    }
     /**
      * 現在のスレッドがこのクラスが生成したスレッドかどうかを確認する。
      *
      * @return boolean 生成したスレッドの場合true
      */
     private synchronized boolean isKick() {
         // True only on the thread created by the latest startKick that has not yet been cleared.
         if (Thread.currentThread() == Kick) {
             return true;
         } else {
             return false;
         }
     }

   public void run() {
       // Any thread other than the current worker returns at once, so a direct call does nothing.
       if (!isKick()) {
           return;
       }
   
       // The code is read once, so a later change to KickRequest does not affect this run.
       int kickRequest = KickRequest;
   
       boolean result = false;
       try {
           // The wait cursor is shown for the whole request and restored in finally.
           setCursor(new Cursor(Cursor.WAIT_CURSOR));
   
           switch (kickRequest) {
           case 2801:
               result = initRequest();
               break;
   
           case 2802:
               result = getRequest();
               break;
   
           default:
               break;
           }
       } catch (RuntimeException e) {
           // A runtime exception counts as a failed request instead of ending the thread silently.
           result = false;
       } finally {
           // Kick is cleared before endKick, so a startKick call made from endKick is accepted.
           setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
           startKick(0);
           MyPanel.endKick(kickRequest, result);
       }
   }

    /**
     * エクセルAppletに有効かどうかを教える
     *
     * @return boolean false:無効 true:有効
     */
    public boolean isAvailableApplet() {
        try {
            // An exception from the panel is reported as not available.
            return MyPanel.isAvailableApplet();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * エクセルAppletにログイン情報を返す
     *
     * @return String ログイン名
     */
    public String getUsername() {
        return getUser();
    }

    /**
     * エクセルAppletにパスワード情報を返す<br>
     * <br>
     * 固定のパスワード文字列を返す<br>
     *
     * @return String パスワード
     */
    public String getPassword() {
        return "<FTP_PASSWORD>";
    }

    /**
     * エクセルAppletにcsvファイル名を渡す<br>
     * <br>
     * 各データからcsvファイルの名前を拾って<br>
     * CreateCsvFileName（)にて加工し、csvファイル名を返す<br>
     *
     * @return String csvファイル名
     *
     */
    public String getCSVFilename() {
        // getCsvFileName must fill the name fields before CreateCsvFileName reads them.
        try {
            String target = "";
            
            //csvファイル名生成用データの取得
            getCsvFileName();
            //ファイル名生成メソッドを呼び出す

            return CreateCsvFileName();
        }
        catch (RuntimeException e) {
            return "";
        }
    }
    public void setPeriodName(){
		// A value of DAY, MONTH or YEAR, in any case, selects the branch in getRequest and
		// CreateCsvFileName.
		periodName = getParameter("PERIOD_NAME");
	}
    public String getPeriodName(){
    	return periodName;
    }    
        
    /**
     * 期間別リクエストの分岐を行う<br>
     *
     *
     * <br>
     * 処理概要 <br>
     * REQUEST_TBLに従って各リクエストを行う<br>
     *
     */
    public Vector[] getTrendDList(
       HttpClient httpClient
       ,int [] addrList
       ,int year
       ,int month
       ,int day
       ,int requestKind
       ) {
        // j is the number of addresses the caller passed; the name list gets room for 2 times j
        // entries.
        int j = addrList.length;

        //リクエスト名リスト
        String[] systemNameList = new String[2 * j];
        // One result slot per REQUEST_TBL entry, read at call time, so the caller must set the
        // table first. Slots for skipped steps stay null.
        Vector []  TblDList = new Vector[REQUEST_TBL.length];
        
        setRequestName = null;
        // addrList is reassigned inside the steps and the request that follows uses the new value;
        // addrListTmp keeps the caller's list to rebuild from.
        int [] addrListTmp =addrList;
        int i;
        int dtype = MyPanel.getSelectedDisplayUnit();    //表示単位を呼ぶ
        int requestID;
        String period = getPeriodName();

        for (i = 0; i < REQUEST_TBL.length; i++) {
            requestID = REQUEST_TBL[i];
            int k;   
            int m;
            int boolAddrCount = 0;
            switch (requestID) {
            case REQUEST_BAR_DATA:

                // Fan time uses only the smallest address; for example, [12, 3, 7] becomes [3]. An
                // empty input gives null.
                if(MyPanel.getTargetCommand() == "FAN_TIME_SELECTED"){
                    //最小のアドレスのみを対象にする
                    int addrListminValue = -1;
                    for(k=0;k<j;k++){
                        if(addrListminValue > addrListTmp[k] || addrListminValue == -1){
                            addrListminValue = addrListTmp[k];
                        }
                    }
                    addrList = new int[1];
                    if(addrListminValue == -1){
                        addrList = null;
                    }else{
                        addrList[0] = addrListminValue;
                    }
                    
                    getRequestInf(REQUEST_TBL[i], addrList, requestKind);
                }else if((MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED") || 
                         (MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED") || 
                         (MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED") || 
                         (MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED")){
                    //最小のアドレスがアドレスリストにある場合のみ対象にする
                    int addrListminValue = -1;
                    // Thermo times also take the smallest address, but only when the panel's
                    // address list contains it; for example, [12, 3, 7] with panel list ["3", "5"]
                    // gives [3], and with ["5"] it gives null.
                    for(k=0;k<j;k++){
                        if(addrListminValue > addrListTmp[k] || addrListminValue == -1){
                            addrListminValue = addrListTmp[k];
                        }
                    }
                    Vector vAddrList = new Vector();
                    int [] tmpAddrList = new int[j];
                    int tmpCount = 0;
                    vAddrList = MyPanel.getAddressList(); 
                    for (m = 0; m < vAddrList.size(); m++) {
                        int tmpAddr = Integer.parseInt((String)(vAddrList.elementAt(m)));
                        if(addrListminValue == tmpAddr){
                            tmpCount ++;
                            break;
                        }
                    }
                    
                    addrList = new int[1];
                    if(tmpCount == 0){
                        addrList = null;
                    }else{
                        addrList[0] = addrListminValue;
                    }
                    
                    getRequestInf(REQUEST_TBL[i], addrList, requestKind);
                }else if((MyPanel.getTargetCommand() == "MCP_1_SELECTED") || 
                         (MyPanel.getTargetCommand() == "MCP_2_SELECTED") || 
                         (MyPanel.getTargetCommand() == "MCP_3_SELECTED") || 
                         (MyPanel.getTargetCommand() == "MCP_4_SELECTED")){
                    // MCP steps use the addresses saved by getRequest, which getRequestInf also
                    // reads for the point type.
                    getRequestInf(REQUEST_TBL[i], getMCUnitTargetAdress, requestKind);
                }else if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){
                    //アドレスリストにあるアドレスのみを対象にする
                    Vector vAddrList = new Vector();
                    int [] tmpAddrList = new int[j];
                    int tmpCount = 0;
                    vAddrList = MyPanel.getAddressList(); 
                    
                    // Keeps the addresses the panel lists, in the caller's order; for example, [4,
                    // 9, 2] with panel list ["2", "4"] gives [4, 2]. No match gives null.
                    for (k = 0; k < j; k++) {  
                        for (m = 0; m < vAddrList.size(); m++) {
                            int tmpAddr = Integer.parseInt((String)(vAddrList.elementAt(m)));
                            if(addrListTmp[k] == tmpAddr){
                                tmpAddrList[tmpCount] = tmpAddr;
                                tmpCount ++;
                                break;
                            }
                        }
                    }
                    
                    addrList = new int[tmpCount];
                    if(tmpCount != 0){
                        for (k = 0; k < tmpCount; k++) {  
                            addrList[k] = tmpAddrList[k];
                        }
                    }else{
                        addrList = null;
                    }
                    getRequestInf(REQUEST_TBL[i], addrList, requestKind);
                }else{
                    getRequestInf(REQUEST_TBL[i], addrList, requestKind);
                }
                
                //リクエストする名前に書き換え
                for (k = 0; k < j; k++) {
                    // Only the first j of the 2 times j entries get the name; the rest stay null.
                    systemNameList[k] = setRequestName;
                }
                break;
                
            case REQUEST_LINE_T_ENERGY_DATA:
                // The target-energy step runs only for the electric-energy bar with display unit 0
                // outside the DAY period. Otherwise continue skips both its request and its
                // result, leaving the slot null.
                if(!(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED" && dtype == 
                0 && !period.equalsIgnoreCase("DAY")))continue;
                
                Vector vAddrList = new Vector();
                int [] tmpAddrList = new int[j];
                int tmpCount = 0;
                vAddrList = MyPanel.getAddressList();
                for (k = 0; k < j; k++) {  
                    for (m = 0; m < vAddrList.size(); m++) {
                        int tmpAddr = Integer.parseInt((String)(vAddrList.elementAt(m)));
                        if(addrListTmp[k] == tmpAddr){
                            tmpAddrList[tmpCount] = tmpAddr;
                            tmpCount ++;
                            break;
                        }
                    }
                }
                
                // Unlike the bar step, no match here gives an empty array rather than null.
                addrList = new int[tmpCount];
                for (k = 0; k < tmpCount; k++) {  
                    addrList[k] = tmpAddrList[k];
                }
                
                getRequestInf(REQUEST_TBL[i], addrList, requestKind);
                
                //リクエストする名前に書き換え
                for (k = 0; k < j; k++) {
                    systemNameList[k] = setRequestName;
                }
                
                break;
            case REQUEST_LINE_DATA:
                    //比較対象に外気温のアドレスが必ず入るようにする
                    if(MyPanel.getCompareCommand() == "OC_OUTDOOR_TEMP_SELECTED"){
                        // The outdoor line uses the panel's outdoor-temperature address; when the
                        // first address already equals it, the list is kept as it is.
                        int [] OutList = MyPanel.getOutTempAddrPos();
                       if(addrList[0] != OutList[0]){
                          addrList = new int[1];
                          addrList[0] = OutList[0];
                       }
                    }else if(MyPanel.getCompareCommand() == "SET_COOL_TEMP_C_SELECTED" || 
                             MyPanel.getCompareCommand() == "SET_HEAT_TEMP_C_SELECTED" ||
                             MyPanel.getCompareCommand() == "ROOM_TEMP_C_SELECTED"){
                       // Room and set-temperature lines use only the smallest address, so [8, 2,
                       // 5] gives [2].
                       addrList = new int[1];
                       int addrListminValue = -1;
                          for(k=0;k<j;k++){
                             if(addrListminValue > addrListTmp[k] || addrListminValue == -1){
                                 addrListminValue = addrListTmp[k];
                             }
                          }
                          addrList[0] = addrListminValue;
                    }else if(MyPanel.getCompareCommand() == "OC_COP_SELECTED"
                    ){

                       // Each pass overwrites the list, so only the last address decides the
                       // result; for example, [5, 8] with 5 enabled and 8 not gives null.
                       for(k=0;k<j;k++){
                          int [] addrListtmpp = new int[1];
                          if(MyPanel.getOCCopeEnable(addrListTmp[k])){
                             addrList = addrListtmpp;
                             addrList[0] = addrListTmp[k];
                          }else{
                                  addrList = null;
                          }
                       }
                    }else if(MyPanel.getCompareCommand() == "OC_ELECTRIC_POWER_SELECTED"){
                       // As with COP, the last address alone decides between a one-element list
                       // and null.
                       for(k=0;k<j;k++){
                          int [] addrListtmpp = new int[1];
                          if(MyPanel.getOCElecEnable(addrListTmp[k])){
                             addrList = addrListtmpp;
                             addrList[0] = addrListTmp[k];
                          }else{
                                  addrList = null;
                          }
                       }

                    }else{
                       // Any other line command restores the caller's full list.
                       addrList = addrListTmp;
                    }


                    // MCT lines use the saved MCP/MCT addresses instead of the list chosen above.
                    if(MyPanel.getCompareCommand() == "MCT_1_TEMP_C_SELECTED" || 
                       MyPanel.getCompareCommand() == "MCT_2_TEMP_C_SELECTED" || 
                       MyPanel.getCompareCommand() == "MCT_1_HUMI_C_SELECTED" || 
                       MyPanel.getCompareCommand() == "MCT_2_HUMI_C_SELECTED"){
                       getRequestInf(REQUEST_TBL[i], getMCUnitTargetAdress, requestKind);
                    }else{
                       getRequestInf(REQUEST_TBL[i], addrList, requestKind);
                    }


                    //リクエストする名前に書き換え
                    for (k = 0; k < j; k++) {
                        systemNameList[k] = setRequestName;
                    }
                    break;
            default:
                break;
            }

            //リクエストを行う
            switch (getRequestType) {
            // getRequestType picks the unit family and requestKind picks the day, month or year
            // call; combinations not listed leave the slot null.
            case TYPE_IC:
                // Only the IC family handles the target-energy kinds, and the daily target-energy
                // kind uses the monthly call.
                if (requestKind == KIND_TO_DAY) {
                    TblDList[i] = EnergyManagement.IcTrendDList(
                       httpClient
                       ,addrList
                       ,year
                       ,month
                       ,day
                       ,systemNameList
                       );
                } else if (requestKind == KIND_TO_DAY_TARGET_ENERGY) {
                    TblDList[i] = EnergyManagement.IcTrendMList(
                       httpClient
                       ,addrList
                       ,year
                       ,month
                       ,systemNameList
                       );
                } else if ((requestKind == KIND_TO_MONTH) ||
                           (requestKind == KIND_TO_MONTH_TARGET_ENERGY)) {
                    TblDList[i] = EnergyManagement.IcTrendMList(
                       httpClient
                       ,addrList
                       ,year
                       ,month
                       ,systemNameList
                       );
                } else if ((requestKind == KIND_TO_YEAR)||
                           (requestKind == KIND_TO_YEAR_TARGET_ENERGY)) {
                    TblDList[i] = EnergyManagement.IcTrendYList(
                       httpClient
                       ,addrList
                       ,year
                       ,systemNameList
                       );
                }
                break;
            case TYPE_OC:
                // OC, AHC, MCP and MCT answer only the three plain kinds, so a target-energy kind
                // leaves their slot null.
                if (requestKind == KIND_TO_DAY) {

                     TblDList[i] = EnergyManagement.OcTrendDList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,day
                        ,systemNameList
                        );
                } else if (requestKind == KIND_TO_MONTH) {

                     TblDList[i] = EnergyManagement.OcTrendMList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,systemNameList
                        );
                } else if (requestKind == KIND_TO_YEAR) {

                     TblDList[i] = EnergyManagement.OcTrendYList(
                        httpClient
                        ,addrList
                        ,year
                        ,systemNameList
                        );

                }
                break;

            case TYPE_AHC:
                if (requestKind == KIND_TO_DAY) {

                     TblDList[i] = EnergyManagement.AhcTrendDList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,day
                        ,systemNameList
                        );

                } else if (requestKind == KIND_TO_MONTH) {

                     TblDList[i] = EnergyManagement.AhcTrendMList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,systemNameList
                        );
                } else if (requestKind == KIND_TO_YEAR) {

                     TblDList[i] = EnergyManagement.AhcTrendYList(
                        httpClient
                        ,addrList
                        ,year
                        ,systemNameList
                        );

                }
                break;

            case TYPE_MCP:
                if (requestKind == KIND_TO_DAY) {

                     TblDList[i] = EnergyManagement.McpTrendDList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,day
                        ,systemNameList
                        );
                } else if (requestKind == KIND_TO_MONTH) {

                     TblDList[i] = EnergyManagement.McpTrendMList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,systemNameList
                        );
                } else if (requestKind == KIND_TO_YEAR) {
                     TblDList[i] = EnergyManagement.McpTrendYList(
                        httpClient
                        ,addrList
                        ,year
                        ,systemNameList
                        );

                }
                break;
            case TYPE_MCT:
                if (requestKind == KIND_TO_DAY) {
                    TblDList[i] = EnergyManagement.MctTrendDList(
                       httpClient
                       ,addrList
                       ,year
                       ,month
                       ,day
                       ,systemNameList
                       );
                } else if (requestKind == KIND_TO_MONTH) {
                     TblDList[i] = EnergyManagement.MctTrendMList(
                        httpClient
                        ,addrList
                        ,year
                        ,month
                        ,systemNameList
                        );
                } else if (requestKind == KIND_TO_YEAR) {

                     TblDList[i] = EnergyManagement.MctTrendYList(
                        httpClient
                        ,addrList
                        ,year
                        ,systemNameList
                        );

                }
                break;
            default:
               // Type -1, set when getRequestInf finds no match, gives a null slot.
               TblDList[i] = null;
               break;
            }
        }

        return TblDList;
    }
    /**
     * 各種リクエストの分岐を行う<br>
     *
     * @param requestId
     * @see
     * REQUEST_BAR_DATA
     * REQUEST_LINE_T_ENERGY_DATA
     * REQUEST_LINE_DATA
     * @param addrList
     * @param requestKind
     * @see
     * KIND_TO_DAY
     * KIND_TO_MONTH
     * KIND_TO_YEAR
     * KIND_TO_DAY_TARGET_ENERGY
     * KIND_TO_MONTH_TARGET_ENERGY
     * KIND_TO_YEAR_TARGET_ENERGY
     */
    private void getRequestInf(
       int requestId,
       int[] addrList,        
       int requestKind
    ) {           
        // Both outputs are reset first, so a step with no matching command leaves type -1 and an
        // empty name.
        getRequestType = -1;
        setRequestName = "";
        switch (requestId) {
            case REQUEST_BAR_DATA:
                // For the electric-energy bar, the three plain kinds share one name and the IC
                // type is set for every kind.
                if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){
                    switch (requestKind) {
                        // The cases fall through, so year, month and day all set the same name;
                        // target-energy kinds leave it "".
                        case KIND_TO_YEAR:
                            
                        case KIND_TO_MONTH:
                            
                        case KIND_TO_DAY:
                            setRequestName = "ELECTRIC_ENERGY";
                            break;
                        default:
                            break;
                    }        
                    getRequestType = TYPE_IC;
                    break;
                }
            
            // A bar step whose command is not electric energy falls through to here, so the fan,
            // thermo, MCP and OC checks below also serve the bar step.
            case REQUEST_LINE_T_ENERGY_DATA:
                if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){
                    switch (requestKind) {
                        case KIND_TO_YEAR:
                            
                        case KIND_TO_MONTH:
                            
                        case KIND_TO_DAY:
                            setRequestName = "TARGET_ENERGY";
                            break;
                        default:
                            break;
                    }        
                    getRequestType = TYPE_IC;
                    break;
                }
                if(MyPanel.getTargetCommand() == "FAN_TIME_SELECTED"){
                    setRequestName = "FAN_TIME";
                    getRequestType = TYPE_IC;
                    break;
                }
                if(MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED"){
                    setRequestName = "THERMO_TIME";
                    getRequestType = TYPE_IC;
                    break;
                }
                if(MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED"){
                    setRequestName = "THERMO_TIME";
                    getRequestType = TYPE_IC;
                    break;
                }
                
                if(MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED"){
                    setRequestName = "COOL_THERMO_TIME";
                    getRequestType = TYPE_IC;
                    break;
                }
                if(MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED"){
                    setRequestName = "HEAT_THERMO_TIME";
                    getRequestType = TYPE_IC;
                    break;
                }   
                if(MyPanel.getTargetCommand() == "MCP_1_SELECTED"){
                    // The name joins the point prefix with the panel's type string for the first
                    // address; for example, address 7 gives "DATA1:" plus getStrMCPType(7, 1).
                    setRequestName = "DATA1:"+MyPanel.getStrMCPType(addrList[0], 1);
                    getRequestType = TYPE_MCP;
                    break;
                }
                if(MyPanel.getTargetCommand() == "MCP_2_SELECTED"){
                    setRequestName = "DATA2:"+MyPanel.getStrMCPType(addrList[0], 2);
                    getRequestType = TYPE_MCP;
                    break;
                }
                if(MyPanel.getTargetCommand() == "MCP_3_SELECTED"){
                    setRequestName ="DATA3:"+MyPanel.getStrMCPType(addrList[0], 3);
                    getRequestType = TYPE_MCP;
                    break;
                }
                if(MyPanel.getTargetCommand() == "MCP_4_SELECTED"){
                    setRequestName ="DATA4:"+MyPanel.getStrMCPType(addrList[0], 4);
                    getRequestType = TYPE_MCP;
                    break;
                }   
                // This command selects the OC family instead of IC.
                if(MyPanel.getTargetCommand() == "OC_ELECTRIC_ENERGY_SELECTED"){
                    setRequestName = "ELECTRIC_ENERGY";
                    getRequestType = TYPE_OC;
                    break;
                }   
                break;
            case REQUEST_LINE_DATA:
                if(MyPanel.getCompareCommand() == "SET_COOL_TEMP_C_SELECTED"){
                    setRequestName = "COOL_SET_TEMP";
                    getRequestType = TYPE_IC;
                    break;
               }
               if(MyPanel.getCompareCommand() == "SET_HEAT_TEMP_C_SELECTED"){
                    setRequestName = "HEAT_SET_TEMP";
                    getRequestType = TYPE_IC;
                    break;
               }
               if(MyPanel.getCompareCommand() == "OC_COP_SELECTED"){
                    setRequestName = "COP";
                    getRequestType = TYPE_OC;
                    break;
               }
               if(MyPanel.getCompareCommand() == "OC_ELECTRIC_POWER_SELECTED"){
                    setRequestName = "ELECTRIC_POWER";
                    getRequestType = TYPE_OC;
                    break;
               }
               // Temperature and humidity for the same point build the same name, "DATA1:" or
               // "DATA2:" plus the MCT type string of the first address.
               if(MyPanel.getCompareCommand() == "MCT_1_TEMP_C_SELECTED"){
                    setRequestName = "DATA1:"+MyPanel.getStrMCTType(addrList[0], 1);
                    getRequestType = TYPE_MCT;
                    break;
               }
               if(MyPanel.getCompareCommand() == "MCT_2_TEMP_C_SELECTED"){
                    setRequestName = "DATA2:"+MyPanel.getStrMCTType(addrList[0], 2);
                    getRequestType = TYPE_MCT;
                    break;
               }
               if(MyPanel.getCompareCommand() == "MCT_1_HUMI_C_SELECTED"){
                    setRequestName = "DATA1:"+MyPanel.getStrMCTType(addrList[0], 1);
                    getRequestType = TYPE_MCT;
                    break;
               }
               if(MyPanel.getCompareCommand() == "MCT_2_HUMI_C_SELECTED"){
                    setRequestName = "DATA2:"+MyPanel.getStrMCTType(addrList[0], 2);
                    getRequestType = TYPE_MCT;
                    break;
               }
               if(MyPanel.getCompareCommand() == "ROOM_TEMP_C_SELECTED"){
                    setRequestName = "ROOM_TEMP";
                    getRequestType = TYPE_IC;
                    break;
               }
               // AHC lines use fixed names per point.
               if(MyPanel.getCompareCommand() == "AHC_1C_SELECTED"){
                    setRequestName = "DATA1:TEMP";
                    getRequestType = TYPE_AHC;
                    break;
               }
               if(MyPanel.getCompareCommand() == "AHC_2C_SELECTED"){
                    setRequestName = "DATA2:TEMP";
                    getRequestType = TYPE_AHC;
                    break;
               }
               if(MyPanel.getCompareCommand() == "OC_OUTDOOR_TEMP_SELECTED"){

                  //外気温の取得元(アドレス、点番号)
                  int [] OutList = MyPanel.getOutTempAddrPos();

                  // The outdoor source is given as an address and a point. Addresses 201-250 are
                  // read as AHC and 1-50 as MCT; for example, [205, 2] gives "DATA2:TEMP" with
                  // TYPE_AHC.
                  if(OutList[0] >= 201 && OutList[0] <= 250){ //AHC

                      // A point other than 1 or 2 sets the type but leaves the name "".
                      if(OutList[1] == 1){
                          setRequestName = "DATA1:TEMP";
                      }else if(OutList[1] == 2){
                          setRequestName = "DATA2:TEMP";
                      }
                      getRequestType = TYPE_AHC;
                      break;
                  }else if(OutList[0] >= 1 && OutList[0] <= 50){ //MCT
                      if(OutList[1] == 1){
                          setRequestName = "DATA1:TEMP";
                      }else if(OutList[1] == 2){
                          setRequestName = "DATA2:TEMP";
                      }
                      getRequestType = TYPE_MCT;
                      break;
                  }
               }
               break;
            // An unknown request id gives type -1 and an empty name.
            default:
                getRequestType = -1;
                setRequestName = "";
                break;
        }        
    }

    
    /**
     * csvファイル名生成用データの取得メソッド
     *
     */
    
    private void getCsvFileName() {
        
        
        // 0, 1 and 2 select the block, group or address prefix for the unit part of the name.
        int dtype = MyPanel.getSelectedDisplayUnit();  
        MyPanel.getSelectedDisplayUnit();
        
        // Either date may be null; a null target date leaves the target date fields null.
        final Calendar targetCal =MyPanel.getTargetDate();
        final Calendar compareCal = MyPanel.getCompareDate();
        
        int printCount = -1;
        
        try {

                // Every field is reset on each call, so a value from an earlier selection cannot
                // leak into the new name.
                typeSelect1 = null;
                typeSelect2 = null; 
                graphSelect1 = BAR_SELECTED_NON;
                graphSelect2 = LINE_SELECTED_NON;
                fileNameYear1 = null;
                fileNameMonth1 = null;
                fileNameDay1 = null;
                fileNameYear2 = null;
                fileNameMonth2 = null;       
                fileNameDay2 = null;
                pointSelect1="00";
                pointSelect2="00";

                // The two-digit format pads months, days and points, and the three-digit format
                // pads unit numbers; for example, 7 becomes "07" and "007".
                NumberFormat format = new DecimalFormat("00");
                NumberFormat format3 = new DecimalFormat("000");
                
                //表示単位ごとの対象
                if (dtype == 0) {
                    // The target block number is padded, so "3" becomes "B003". The compare side
                    // uses the completed compare address.
                    if (MyPanel.getSelectTargetBlockKind() != "") {
                        typeSelect1 = BLOCK_STRING + format3.format(Integer.parseInt(MyPanel.getSelectTargetBlockKind()));
                                                     
                    }
                    if (MyPanel.getSelectCompareBlockKind() != "") {
                        typeSelect2 = BLOCK_STRING + format3.format(MyPanel.getCompleteTargetAddress(2).intValue());
                    }

                } else if (dtype == 1) {
                    if (MyPanel.getSelectTargetGroupkKind() != "") {
                        // Same scheme for groups: "12" becomes "G012".
                        typeSelect1 = GROUP_STRING + format3.format(Integer.parseInt(MyPanel.getSelectTargetGroupkKind()));
                    }
                    if (MyPanel.getSelectCompareGroupKind() != "") {
                        typeSelect2 = GROUP_STRING + format3.format(MyPanel.getCompleteTargetAddress(2).intValue());
                    }
                } else if (dtype == 2) {
                    // The panel's address-zero value gives just "A"; any other address is padded,
                    // so "25" becomes "A025".
                    if (EnergyManagementGraphSettingsPanel.ADDRESS_ZERO_S.equals(MyPanel.getSelectTargetAddresskKind())) { 
                        typeSelect1 = INTERNAL_MC_STRING;
                    } else if(!"".equals(MyPanel.getSelectTargetAddresskKind()) ){
                        typeSelect1 = ADDRESS_STRING + format3.format(Integer.parseInt(MyPanel.getSelectTargetAddresskKind()));
                    }
                    if (EnergyManagementGraphSettingsPanel.ADDRESS_ZERO_S.equals(MyPanel.getSelectCompareAddressKind())) {                        
                        typeSelect2 = INTERNAL_MC_STRING;
                    } else if(!"".equals(MyPanel.getSelectCompareAddressKind()) ){                        
                        typeSelect2 = ADDRESS_STRING + format3.format(MyPanel.getCompleteTargetAddress(2).intValue());
                    }
                }

                //グラフコンボの選択状況
                         
                if (MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){
                   // Each bar command maps to one code, and the total thermo time shares B03 with
                   // thermo time.
                   graphSelect1 = ELECTRIC_ENERGY_SELECTED;
                }else if (MyPanel.getTargetCommand() == "FAN_TIME_SELECTED"){
                   graphSelect1 = FAN_TIME_SELECTED;
                }else if (MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED"){
                   graphSelect1 = THERMO_TIME_SELECTED;
                }else if (MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED"){
                   graphSelect1 = THERMO_TIME_SELECTED;
                }else if (MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED"){ 
                    graphSelect1 = COOL_THERMO_TIME_SELECTED;
                }else if (MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED"){ 
                    graphSelect1 = HEAT_THERMO_TIME_SELECTED;
                }else if (MyPanel.getTargetCommand() == "MCP_1_SELECTED"){
                    // The MCP type of the target address and point picks the bar code; values
                    // other than 160, 176 and 192 leave B00.
                    switch(MyPanel.getMCPType(Integer.parseInt(MyPanel.getSelectTargetAddresskKind()),1)){
                        case 160:
                            graphSelect1 = MCP_TREND_SELECTED;
                            break;
                        case 176:
                            graphSelect1 = MCP_WATER_SELECTED;
                            break;
                        case 192:
                            graphSelect1 = MCP_HEAT_SELECTED;
                            break;
                    }
                    // The target point is always set. The compare point is set only when both a
                    // compare date and a compare unit exist; otherwise it keeps "00".
                    pointSelect1 = "01";
                    if(compareCal == null || typeSelect2 == null){
                    }else{
                        pointSelect2 = "01";
                    }
                }else if (MyPanel.getTargetCommand() == "MCP_2_SELECTED"){
                    switch(MyPanel.getMCPType(Integer.parseInt(MyPanel.getSelectTargetAddresskKind()),2)){
                        case 160:
                            graphSelect1 = MCP_TREND_SELECTED;
                            break;
                        case 176:
                            graphSelect1 = MCP_WATER_SELECTED;
                            break;
                        case 192:
                            graphSelect1 = MCP_HEAT_SELECTED;
                            break;
                    }
                    pointSelect1 ="02";
                    if(compareCal == null || typeSelect2 == null){
                    }else{
                        pointSelect2 = "02";
                    }
                }else if (MyPanel.getTargetCommand() == "MCP_3_SELECTED"){
                    switch(MyPanel.getMCPType(Integer.parseInt(MyPanel.getSelectTargetAddresskKind()),3)){
                        case 160:
                            graphSelect1 = MCP_TREND_SELECTED;
                            break;
                        case 176:
                            graphSelect1 = MCP_WATER_SELECTED;
                            break;
                        case 192:
                            graphSelect1 = MCP_HEAT_SELECTED;
                            break;
                    }
                    pointSelect1 = "03";
                    if(compareCal == null || typeSelect2 == null){
                    }else{
                        pointSelect2 = "03";
                    }
                }else if (MyPanel.getTargetCommand() == "MCP_4_SELECTED"){
                    switch(MyPanel.getMCPType(Integer.parseInt(MyPanel.getSelectTargetAddresskKind()),4)){
                        case 160:
                            graphSelect1 = MCP_TREND_SELECTED;
                            break;
                        case 176:
                            graphSelect1 = MCP_WATER_SELECTED;
                            break;
                        case 192:
                            graphSelect1 = MCP_HEAT_SELECTED;
                            break;
                    }
                    pointSelect1 = "04";
                    if(compareCal == null || typeSelect2 == null){
                    }else{
                        pointSelect2 = "04";
                    }
                }else if (MyPanel.getTargetCommand() == "OC_ELECTRIC_ENERGY_SELECTED"){
                    // Any unmatched bar command keeps B00 (set again here).
                    graphSelect1 = OUT_ELECTRIC_SELECTED;           
                }else{   
                    graphSelect1 = BAR_SELECTED_NON;
                }
                
                
                //折れ線
                if (MyPanel.getCompareCommand() == "SET_COOL_TEMP_C_SELECTED"){
                    // Each line command maps to one code. Point-specific lines set pointSelect1
                    // again, replacing a point set by an MCP bar.
                    graphSelect2 = SET_COOL_TEMP_SELECTED;
                }else if (MyPanel.getCompareCommand() == "SET_HEAT_TEMP_C_SELECTED"){
                    graphSelect2 = SET_HEAT_TEMP_SELECTED;
                }else if (MyPanel.getCompareCommand() == "OC_OUTDOOR_TEMP_SELECTED"){
                    graphSelect2 = OC_OUTDOOR_TEMP_SELECTED;
                }else if (MyPanel.getCompareCommand() == "OC_COP_SELECTED"){
                    graphSelect2 = OC_COP_SELECTED;
                }else if (MyPanel.getCompareCommand() == "OC_ELECTRIC_POWER_SELECTED"){
                    graphSelect2 = OC_ELECTRIC_POWER_SELECTED;
                }else if (MyPanel.getCompareCommand() == "MCT_1_TEMP_C_SELECTED"){
                    graphSelect2 = MCT_TEMP_SELECTED;
                    // MCT and AHC lines set the point the same way the MCP bars do.
                    pointSelect1 = "01";
              if(compareCal == null || typeSelect2 == null){
              }else{
                  pointSelect2 = "01";
              }
        }else if (MyPanel.getCompareCommand() == "MCT_2_TEMP_C_SELECTED"){
             graphSelect2 = MCT_TEMP_SELECTED;
             pointSelect1 = "02";
             
             if(compareCal == null || typeSelect2 == null){
             }else{
                 pointSelect2 = "02";
             }
       }
       else if (MyPanel.getCompareCommand() == "MCT_1_HUMI_C_SELECTED"){
           graphSelect2 = MCT_HUMI_SELECTED;
           pointSelect1 = "01";
           
           if(compareCal == null || typeSelect2 == null){
           }else{
               pointSelect2 = "01";
           }
       }else if (MyPanel.getCompareCommand() == "MCT_2_HUMI_C_SELECTED"){
           graphSelect2 = MCT_HUMI_SELECTED;
           pointSelect1 = "02";
           
           if(compareCal == null || typeSelect2 == null){
           }else{
                   pointSelect2 = "02";
           }
       }
                    else if (MyPanel.getCompareCommand() == "ROOM_TEMP_C_SELECTED"){
                   // Room temperature carries no point, so the earlier points stay.
                   graphSelect2 = ROOM_TEMP_SELECTED;
               }
               else if (MyPanel.getCompareCommand() == "AHC_1C_SELECTED"){
                      graphSelect2 = AHC_TEMP_SELECTED;
                      pointSelect1 = "01";
                      
           if(compareCal == null || typeSelect2 == null){
           }else{
                   pointSelect2 = "01";
           }
                  }else if (MyPanel.getCompareCommand() == "AHC_2C_SELECTED"){
                      graphSelect2 = AHC_TEMP_SELECTED;
                      pointSelect1 = "02";
                      
           if(compareCal == null || typeSelect2 == null){
           }else{
                   pointSelect2 = "02";
           }
                  }
               else{   
                   graphSelect2 = LINE_SELECTED_NON;
               }
                
                //ターゲットの日付の取得
                if(targetCal != null){                
                    // The year is written as returned by Calendar, and month and day are padded;
                    // for example, month index 2 and day 5 give "03" and "05".
                    fileNameYear1 = String.valueOf(targetCal.get(Calendar.YEAR));
                    fileNameMonth1 = format.format(targetCal.get(Calendar.MONTH) + 1);
                    fileNameDay1 = format.format(targetCal.get(Calendar.DAY_OF_MONTH));
                }

                
                //比較なし
                if(compareCal == null){
                	// Without a compare date the compare date fields stay null.
                	return;
                }
                
                //比較対象の日付の取得
                fileNameYear2 = String.valueOf(compareCal.get(Calendar.YEAR));
                fileNameMonth2 = format.format(compareCal.get(Calendar.MONTH) + 1);
                fileNameDay2 = format.format(compareCal.get(Calendar.DAY_OF_MONTH));

                          
        }
        catch(Exception e) {
            // Fields set before the exception keep their new values; the rest keep the reset
            // values.
            e.printStackTrace();
        }
        
        return;
       
            
    }
    
    /**
     * csvファイル名生成メソッド<br>
     *
     */
    
    public String CreateCsvFileName(){

        // Returned as "" when no target unit is set or no command is selected.
        String fileName = "";

        if(typeSelect1 == null)return fileName;
        if (MyPanel.getTargetCommand() == null &&
            MyPanel.getCompareCommand() == null){
            return fileName;
        }
        
        try{
            // The period picks the path prefix and how many date parts are written: three for DAY,
            // two for MONTH, one for YEAR.
            String name = getPeriodName();
                if(name.equalsIgnoreCase("DAY")){

                    if(typeSelect2 == null){//比較データなし                        

                        // The date parts are joined by "-" and the other fields by "_"; for
                        // example, month "03", day "05", A025, point 00, B01 and L00 give
                        // EM_DailyTrend_ followed by year-03-05_A025_00_B01_L00.csv.
                        fileName = (new String(FileTypeD)).concat(fileNameYear1);

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameMonth1);

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameDay1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect2);

                    }else{//比較あり

                        // With a comparison, the target date, unit and point come first, then the
                        // compare date, unit and point, and the two graph codes come last.
                        fileName = (new String(FileTypeD)).concat(fileNameYear1);

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameMonth1);

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameDay1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(fileNameYear2);

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameMonth2);
                        
                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameDay2);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect2);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect2);


                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect2);

                    }
                }else if(name.equalsIgnoreCase("MONTH")){ 
                    if(typeSelect2 == null){//比較データなし

                        // Monthly names leave out the day on both sides.
                        fileName = (new String(FileTypeM)).concat(fileNameYear1);     

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameMonth1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect1);


                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect2);

                    }else{//比較あり
                        fileName = (new String(FileTypeM)).concat(fileNameYear1);
                        
                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameMonth1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect1);


                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(fileNameYear2);

                        fileName = fileName.concat(BAR);
                        fileName = fileName.concat(fileNameMonth2);


                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect2);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect2);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect2);

                    }
                }else if(name.equalsIgnoreCase("YEAR")){ 
                    if(typeSelect2 == null){//比較データなし                        
                        // Annual names carry only the year on each side.
                        fileName = (new String(FileTypeY)).concat(fileNameYear1);
                        

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect1);
                        

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect2);
                        
                    }else{//比較あり
                        fileName = (new String(FileTypeY)).concat(fileNameYear1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect1);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect1);

                        fileName = fileName.concat(UBAR);
                        // Here the compare year follows an underscore, since there are no further
                        // date parts to join with "-".
                        fileName = fileName.concat(fileNameYear2);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(typeSelect2);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(pointSelect2);

                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect1);
                        
                        fileName = fileName.concat(UBAR);
                        fileName = fileName.concat(graphSelect2);
                        
                    }
                }

                // ".csv" is added only when no exception occurred. A period name that matches none
                // of the branches gives just ".csv".
                fileName = fileName.concat(extCSV);
        }
        catch(Exception e) {

        }
        return fileName;
    }
    /**
    * @param check
    * @return boolean : チェック結果はブロックが1-50の場合、true
    */
    public static boolean checkGroup(Vector check) {
        // Returns true as soon as one record's fourth value is a number from 1 to 50. Null or
        // empty input gives false.
        if ((check == null) || (check.isEmpty())) {
            return false;
        }
        Enumeration nums = check.elements();
        while (nums.hasMoreElements()) {
            try {
                MnetGroupRecord record = (MnetGroupRecord) nums.nextElement();
                int block = Integer.parseInt(record.getValue(3));
                if ((block >= 1) && (block <= 50)) {
                    return true;
                }
            } catch (RuntimeException e) {
                // Records that fail the cast or the number parse are skipped and do not count.
                continue;
            }
        }
        return false;
    }
    /**
    * AHCのアドレスの有無を返す。
    *
    * @param check
    * @return アドレスごとのAHC有無
    */
    public static boolean[] existAHCAddress(Vector[] check) {
        // Indexed by address 0-250; true marks an address whose record names the model AHC.
        boolean[] exist = new boolean[251];
        try {
            for (int uno=0; uno < check.length; uno++) {
                //チェック
                Vector groupInfo = check[uno];
                if (groupInfo != null) {
                    // Only vectors that pass checkGroup are scanned.
                    if (checkGroup(groupInfo)) {
                         for (int idx = 0; idx < groupInfo.size(); idx++) {
                             try {
                                 BaseRecord record = (MnetGroupRecord) check[uno].elementAt(idx);
                                 // The fourth value is used as the index; one outside 0-250
                                 // throws, and only that record is skipped.
                                 int addr = Integer.parseInt(record.getValue(3));
                                 if ("AHC".equals(record.getValue(1))) {
                                     exist[addr] = true;
                                 }
                             } catch (Exception e) {
                                 continue;
                             }
                         }
                    }
                }
            }
        } catch (RuntimeException e) {
            // A null argument throws at check.length and ends here, returning all false.
            return exist;
        }
        return exist;
    }
    
    private boolean isVectorEmpty(Vector[] vectors) {
        // True when the array is null or every slot is null; one non-null slot makes it false.
        if (vectors == null) return true;
        
        for (int i = 0; i < vectors.length; i++) {
            if (vectors[i] != null) return false;
        }
        
        return true;
    }
}
