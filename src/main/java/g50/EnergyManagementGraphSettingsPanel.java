/*
 * Builds an energy trend settings screen with four parallel control sets, one per EC slot 0 to 3,
 * and draws graphs for the slot that getEC() picks. init, setPeriodName and start must run in that
 * order, because start reads the dialog helpers and createComponents reads periodName. Setters
 * deliver device, group, area and measurement data, and setAvailableDataFromXml, fillUnitPanel and
 * fillInDatePanel turn them into the selection lists. actionPerformed keeps targetCommand and
 * compareCommand current. The refresh button kicks Master with 2802, setDLXmlTarget and
 * setDLXmlCompare fill the trend caches, and endKick(2802) runs dspGraph to aggregate, scale and
 * show them.
 */
package g50;
import g50.apl.AhcTrendDRecord;
import g50.apl.AhcTrendMRecord;
import g50.apl.AhcTrendYRecord;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.IcTrendDRecord;
import g50.apl.IcTrendMRecord;
import g50.apl.IcTrendYRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.McpTrendDRecord;
import g50.apl.McpTrendMRecord;
import g50.apl.McpTrendYRecord;
import g50.apl.MctTrendDRecord;
import g50.apl.MctTrendMRecord;
import g50.apl.MctTrendYRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;
import g50.apl.OcRecord;
import g50.apl.OcTrendDRecord;
import g50.apl.OcTrendMRecord;
import g50.apl.OcTrendYRecord;
import g50.apl.SystemData;
import g50.core.AttrRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.EMAbstractSelector;
import g50.parts.EMSelectorPanel;
import g50.parts.EMWidget;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.ImagePanel;
import g50.parts.ListPanel;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.TempConverter;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Settings panel for the energy graph with four parallel control sets, one per index 0..3. Every
 * four-element array field uses the same index, and each set lives in its own panelBaseEC panel.
 * <p>
 * Settings panel for the energy management graph. It keeps per-EC unit lists for the target and
 * compare selectors. Every per-EC array has 4 slots, indexed by EC 0 to 3.
 * <p>
 * Panel to select Energy Management graph settings
 * <p>
 * Panel that draws day, month or year energy graphs. Every array field holds four entries, and
 * each draw uses the one chosen by getEC().
 * <p>
 * Panel that chooses the curves shown in the top and bottom energy graphs. The four-slot arrays
 * are indexed by getEC(), so that value must be 0 to 3.
 * <p>
 * グラフ設定画面表示用パネル
 * <p>
 * グラフ条件設定画面
 */
public class EnergyManagementGraphSettingsPanel extends Panel
		implements PushPanelInterface
				,ActionListener
                ,AppletDialogInterface
                ,SelectDialogPanelInterface
                ,DatePanelInterface 
{

    /**
     * These strings equal the action commands given to the list panels in createComponents and
     * tested in actionPerformed, where the same values appear as literals.
     */
    private static final String ACTION_SELECT_UNIT = "SELECT_UNIT";
    private static final String ACTION_SELECT_TARGET = "SELECT_TARGET";
    private static final String ACTION_SELECT_COMPARE = "SELECT_COMPARE";
    private static final String ACTION_SELECT_TARGET_DATE = "SELECT_TARGET_DATE";
    private static final String ACTION_SELECT_COMPARE_DATE = "SELECT_COMPARE_DATE";

    /**
     * The sizes mirror the graph buffers in dspGraph: bar buffers hold 48, 31 and 12 slots for
     * DAY, MONTH and YEAR, and line buffers 50, 32 and 13.
     */
    private static final int IC_TREND_D_LIST_NUM_LINE = 50;
    private static final int IC_TREND_M_LIST_NUM_LINE = 32;
    private static final int IC_TREND_Y_LIST_NUM_LINE = 13;
    private static final int IC_TREND_D_LIST_NUM_BAR = 48;
    private static final int IC_TREND_M_LIST_NUM_BAR = 31;
    private static final int IC_TREND_Y_LIST_NUM_BAR = 12;

    /**
     * Pattern pieces that start joins with slashes; for example DD + "/" + MM + "/" + YYYY yields
     * "d/M/yyyy", the same text fillInDatePanel writes as a literal.
     */
    private static final String DDMMYYYY = "d/M/yyyy";
    private static final String MMDDYYYY = "M/d/yyyy";
    private static final String YYYYMMDD = "yyyy/M/d";
    private static final String YYYYMM = "yyyy/M";
    private static final String MMYYYY = "M/yyyy";
    private static final String YYYY = "yyyy";
    private static final String MM = "M";
    private static final String DD = "d";

    /**
     * y4md writes today's date as year/month/day with Locale.US; getTargetDate and getCompareDate
     * fall back to it when a DateList entry is null.
     */
    private final String[] dateFormats = {"yyyy/M/d"};
    private SimpleDateFormat y4md = new SimpleDateFormat(dateFormats[0], Locale.US);

    /**
     * DIALOG_FUNCTION_RESTRICT_I is the dialog id that start passes to restrictDialog, and
     * CenterButtonPress treats a press on dialog 0 as a retry of kick 2801. DI_PLEASE_WAIT has the
     * value of the code that showDialog turns into the wait message.
     */
    private static final int DIALOG_FUNCTION_RESTRICT_I = 0;
    private static final int DI_PLEASE_WAIT = 2;
	
	/**
	 * Set true by start only when the model is neither EC nor BM; the disabled branch of start
	 * sets it back to false, and isAvailableApplet reports it.
	 */
	private boolean AvailableApplet = false; 

	/**
	 * Supplies the curve-name arrays (ROOM_BARS, ROOM_CURVES, OC_CURVES, MCP_BARS, MCT_CURVES_T,
	 * AHC_CURVES and others) from which every top and bottom selector list is built; init creates
	 * it, so init must run before any selection handling.
	 */
	private EMWidget emWidget;

    /**
     * Message panel shared by the please-wait dialog and the function-restriction dialog;
     * createComponents adds it at index 0 so it paints above the EC panels, and CenterButtonPress
     * checks button presses against it.
     */
    private NewAppletDialog appletDialogPanel;
    /**
     * Static, so the contents are shared by every instance of this panel.
     * <p>
     * システムデータ
     */
    public static String[] BasicSystemData = new String[3];
    /**
     * Per-EC existence flags passed to start; existAddress returns null for a false slot, which
     * makes fillUnitPanel skip that EC entirely.
     */
    private boolean[] ExistEc;
    /**
     * Area records that getBlockName searches for the AreaName belonging to an Area number.
     */
    private AreaRecord[] AreaList;
    /**
     * Area-to-group records per EC, each carrying Area, Group and ModelID attributes;
     * setAreaGroupList stores them and immediately rebuilds BlockList from them.
     */
    private AreaGroupRecord[][] AreaGroupList;

    /**
     * Root container for all controls; setOpeEnabled toggles it to lock input while a kick is
     * running or a day dialog is open.
     */
    private Panel panelBase;
    /**
     * EC chooser; while it is hidden getEC() returns 0, so a system that has EC 0 always works on
     * slot 0 and never shows the chooser.
     */
    private EcSelector ecSelector;
    /**
     * One panel per EC holding that EC's control row and graph; dspEC keeps exactly the selected
     * one visible.
     */
    private Panel[] panelBaseEC = new Panel[4];

	/**
	 * Items are Block, Group and Address in that order, so the selected index 0, 1 or 2 is the
	 * display unit read by getSelectedDisplayUnit, getCompleteTargetAddress and dspGraph.
	 */
	private ListPanel listPanelUnit[]= new ListPanel[4];// 集計単位選択用リスト

	/**
	 * Item 0 is always "--". Block and address items sit one past their BlockList or AddressList
	 * index, while group items share the GroupList index because GroupList[0] is the "0" group
	 * that "--" stands in for.
	 */
	private ListPanel targetUnitPanel[]= new ListPanel[4];	// 対象選択用リスト
    /**
     * Created only for MONTH and YEAR; in DAY this slot stays null and targetDatePanelDay is used
     * instead, so code touching either must follow periodName.
     */
    private ListPanel[] targetDatePanel = new ListPanel[4];
    private DatePanel[] targetDatePanelDay = new DatePanel[4];		// 対象範囲期間

	private ListPanel compareUnitPanel[]= new ListPanel[4];	// 比較選択用リスト
    /**
     * Compare counterpart of targetDatePanel, created under the same period rule.
     */
    private ListPanel[] compareDatePanel  = new ListPanel[4];
    private DatePanel[] compareDatePanelDay = new DatePanel[4];	// 比較範囲期間

    /**
     * The values 1 and 2 are the same selectors that getCompleteTargetAddress takes as ii and
     * prepareGraphData takes as dataSet.
     */
    public static final int TARGET_ADDRESS_PANEL = 1;
    public static final int COMPARE_ADDRESS_PANEL = 2;

    /**
     * These equal the listPanelUnit indices 0, 1 and 2 that getSelectedDisplayUnit returns.
     */
    public static final int BLOCK_SELECTED = 0; 
    public static final int GROUP_SELECTED = 1; 
    public static final  int ADDRESS_SELECTED = 2; 

    /**
     * Per-EC curve selector taken from the factory registered at the same index;
     * getCommandInfo()[0][2] holds the target (bar) command and [1][2] the compare (line) command.
     */
    private EMSelectorPanel[] emSelectorPanel = new EMSelectorPanel[4];
	/**
	 * Each entry is an address string joined with its model, so address "12" with model "IC" gives
	 * "12IC". The vector is parallel to AddressList, and the model is recovered with
	 * substring(address.length()).
	 */
	private Vector availableModels[] = new Vector[4];	// 機器の機種リスト

	//各パラメータ
    private String targetCommand;
    /**
     * Command for the line plot; getCompareCommand refreshes it from the selector, and most
     * branches in prepareGraphData and dspGraph test it.
     */
    private String compareCommand;

	/**
	 * Must be set through setPeriodName before start, because createComponents chooses DatePanel
	 * or ListPanel from it; every test compares it case-insensitively with DAY, MONTH or YEAR.
	 */
	private String periodName ;		// 実績グラフ表示対象期間
    
    //　プログラム内部で処理用
    public static final String PERIOD_DAY = "DAY";
    public static final String PERIOD_MONTH = "MONTH";
    public static final String PERIOD_YEAR = "YEAR";

    /**
     * 0, 1 and 2 are also the period index that createComponents passes to each graph panel and
     * that dspGraph gives as the first argument of show().
     */
    public static final int DAY_I = 0;
    public static final int MONTH_I = 1;
    public static final int YEAR_I = 2;

	// 対空調機種
	/**
     * アドレス抽出対象のモデル名
     */
	private final String[] IC_MODELS = { "KIC", "AIC", "FU", "IC", "WH", "BU" };			/* IC以上の機種 */
	// 対冷蔵機種
    private final String[] LC_MODELS = {"LC"};
    /**
     * Single-model lists used both for membership tests and as rows of courbeItem in
     * setAddressDisplaySelection, where the row position becomes the trend type.
     */
    private final String[] MCP_MODELS = {"MCp"};
    private final String[] OC_BAR_MODELS = {"OC"};

	/**
	 * Same six names as IC_MODELS in another order; as row 3 of courbeItem it is never reached for
	 * top matching, and in getValidTrendTypeForModel the IC family matches row 0 first.
	 */
	private final String[] IC_TEMP_MODELS = {"KIC", "AIC", "IC", "WH", "BU", "FU"};
	
    /**
     * Listed twice so that two table rows match "MCt"; the earlier row wins, so an MCt bottom
     * graph reports type 5.
     */
    private final String[] MCT_MODELS_T = {"MCt"};
    private final String[] MCT_MODELS_H = {"MCt"};
    private final String[] AHC_MODELS = {"AHC"};
	private final String[] OC_LINE_MODELS = {"OC"};

	// 対象自身のみを比較対象とする機種
    private final String[] ONLY_MODELS = {"MCp", "MCt", "AHC"};

    /**
     * Per-EC date strings in dateDefaultFormat, parallel to the date list panels. In DAY entry 0
     * is the target day and entry 1 the compare day; MONTH holds 25 entries and YEAR 3, shared by
     * the target and compare lists.
     */
    private Vector[] DateList = new Vector[4];
	//アドレスリスト
    private Vector[] AddressList = new Vector[4];
	/** システムの拠点情報 */
    private Vector[] GroupList = new Vector[4];
	/** システムのエリア情報 */
    private Vector[] BlockList = new Vector[4];

	//List（終日）グラフ表示
	// 実績グラフ表示用コンポーネント
    private EnergyManagementDMYListGraphPanel[] emDMYListGraph = new EnergyManagementDMYListGraphPanel[4];
    /**
     * One refresh button per EC; PushPanelPress finds which one was pressed by comparing the
     * source against this array.
     */
    private NewPushPanel[] pushPanelUpdate = new NewPushPanel[4];
	 private int[] DateIndex = new int[4]; 

    /**
     * Display pattern of the date panels; start and fillInDatePanel choose it from date_format and
     * the period.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Storage pattern for DateList; start sets it to "d/M/yyyy" for all three date_format values,
     * and dateToCalendar chooses the field order from its pattern.
     */
    private SimpleDateFormat dateDefaultFormat;
	
    /**
     * Indexed [ec][1..50]; existAddress reads getValue(1) of each record as the model, "MCt" or
     * "MCp".
     */
    private McRecord[][] MCList;
	/** MCT/MCPの名称のリスト */
    private McNameRecord[][] MCNameList;
	/** AHCの名称のリスト */
    private String[][] AHCNameList;
    /**
     * Per-address Hashtables holding an "AI_Set" value; getAHCType indexes it directly with the
     * device address.
     */
    private Hashtable[] AhcDataA;
	/**
	 * Indexed [ec][group]; setAvailableDataFromXml scans groups 0 to 50, and each Vector holds
	 * MnetGroupRecord entries carrying Address, Model and Group attributes.
	 */
	private Vector MnetGrouplist[][]; // MNET機器をグループ別に分類
    /**
     * Indexed [ec][group]; getGroupnameFor reads GroupNameWeb from the entry whose Group attribute
     * equals that index.
     */
    private MnetRecord[][] MnetList;
	//レコードデータリスト
   /**
    * Four slots of 251 Vectors each; every entry is null until assigned.
    * <p>
    * Trend caches are indexed [ec][address]. With 251 slots, addresses up to 250 index directly.
    * Slot 0 holds the "999" (all units) selection.
    * <p>
    * Trend record lists are indexed first by EC (0 to 3) and then by address position (0 to 250).
    * A null entry means no records for that address.
    */
	private Vector[][] targetEMTrendListBar = new Vector[4][251];//棒グラフ用
    /**
     * The line lists also serve as the source of outdoor temperature records. Those are looked up
     * at the address from getOutTempAddrPos rather than the identifier's address.
     * <p>
     * The second dimension of 251 allows indices 0 to 250, which covers the outdoor positions up
     * to 250.
     */
	private Vector[][] targetEMTrendListLine = new Vector[4][251];//折線グラフ用
	/**
	 * Compare-side caches filled by setDLXmlCompare and laid out exactly like the target caches.
	 */
	private Vector[][] compareEMTrendListBar = new Vector[4][251];//棒グラフ用
	private Vector[][] compareEMTrendListLine = new Vector[4][251];//折線グラフ用
   /**
    * Extra per-address series for the target only, which prepareGraphData reads for block display
    * with the electric energy command.
    */
   private Vector[][] targetEMTrendListWide = new Vector[4][251];
   private int AxisRangeD = Integer.MIN_VALUE ;

   /**
    * Indexed [ec][address - 50], so OC addresses 51 to 100 map to positions 1 to 50.
    */
   private OcRecord[][] OCList;
   private OcNameRecord[][] OCNameList;

    private ResourceBundle Resource;
	/** 設定画面本体 */
    private g50.Settings Master;
    /**
     * Function availability table; it is pushed into functionDialogUtil again before every
     * isAvailable check.
     */
    private Hashtable funcList;

    /**
     * One of "DDMMYYYY", "MMDDYYYY" or "YYYYMMDD"; start and fillInDatePanel choose patterns from
     * it, and the day dialogs receive it.
     */
    String date_format;

    //定型ダイアログ用
   private FunctionDialogUtil functionDialogUtil;
   /**
    * Locale-aware dialog helper supplying model checks, fonts, messages and button texts.
    */
   private G50DialogUtil G50DialogUt;

	//ユニットタイプ
    private int trendTopType;

    /**
     * trendTopType and trendBotType hold the matched courbeItem row, or a fixed type for block and
     * group selection, and -1 when nothing matched; dspGraph and actionPerformed pass them to the
     * selector.
     */
    private int trendBotType;

    /* 換算用係数 */
    private static final float CONVERT_KWH = (float) 1000.0;
    /**
     * CONVERT_KWH and this value are the two divisors that dspGraph applies as eneDiv, written
     * there as 1000.0F and 1.0F.
     */
    private static final float NON_CONVERT_KWH = (float) 1.0;

    private String actionType; 

	//Unit-1,2
    private String[] compItemName;

	/** MCT/MCPの計測データのリスト */
   private Hashtable[][] MeasurData;
	/** ローカルMCP計測データ */
   private Hashtable MeasureSelfData;

    /**
     * Packed unit types of the present MCP channels (top) and MCT sensors (bottom), filled in
     * setAddressDisplaySelection and passed to setUnitAction; MCP channels 1 and 3 set to KWH and
     * M3 give [160, 176, 0, 0].
     */
    private int[] unitItemTopTbl;
    private int[] unitItemBotTbl;

	        /**
	         * The value "999" means every unit; getCompleteTargetAddress returns 999 for the All
	         * blocks item, and the trend caches keep that case in slot 0.
	         */
	        public final static String BLOCK_ALL = "999";
	        public final static String GROUP_ALL = "999";
	        public final static String ADDRESS_ALL = "999";
	        public final static String MODEL_ALL = "ALL";

	        public final static String GROUP_ZERO = "0";

	        /**
	         * Address 0 is the internal MC; setAvailableDataFromXml adds it as MCp for EC 0, and
	         * setTargetAddresses labels it with Resource_InternalMC.
	         */
	        private static final int ADDRESS_ZERO = 0; 
	        public static final  String ADDRESS_ZERO_S = Integer.toString(ADDRESS_ZERO); 
	        public static final String UNREGISTERED_BLOCK = "0";
	        public static final  int ADDRLIST_OFFSET = 1;
	        public static final  int GROUP_OFFSET = 0;
	        public static final  int BLOCK_OFFSET = 1;

            /**
             * Equals the two candidate positions that getAiSetData can pick from the
             * comma-separated "AI_Set" value.
             */
            private static final  int NUMBER_AI= 2;

	/**
	 * Day pickers used in the DAY period; datePanelPress opens them and selectDialogOK writes the
	 * chosen date back into the picker and DateList.
	 */
	private DayDateTimeSettingDialog	 scheduleSeasonDialogTarget;
	private DayDateTimeSettingDialog	 scheduleSeasonDialogCompare;

	

    /**
     * Only sizes the panel and keeps Master; resources, helpers and child components come later
     * from init and start. The null layout means every child is placed with setLocation or
     * setBounds.
     */
    public EnergyManagementGraphSettingsPanel(int wx, int wy, Settings Master)
    {
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(wx,wy);
        this.Master = Master;
    }



     /**
      * Loads the locale resources and helpers that start, createComponents and the selection code
      * all read, so it has to run before start.
      */
     public void init(Locale locale )
    {
    	G50DialogUt  = new G50DialogUtil(locale);

    	functionDialogUtil = new FunctionDialogUtil(locale);
        Resource = ResourceBundle.getBundle("g50.resource.EnergyUseStatus", locale);
                    
          emWidget = new EMWidget(Resource);
        
     }


     /**
     * 操作部の使用可否を設定する
     */
    private void setOpeEnabled(boolean flag){

        // Enabling or disabling panelBase locks or unlocks every control at once; start disables
        // it until kick 2801 answers, and the day dialogs disable it while open.
        panelBase.setEnabled(flag);

   }

    
/**
 * Entry point after init: for a supported model it builds the components, picks the EC, stores the
 * device tables, checks function 1 and asks Master for kick 2801; otherwise it puts a
 * disabled-message label in place of this panel.
 */
public void start(String atype, String attr, String _dateFormat
                , McRecord [][] mcRecord, McNameRecord [][] mcNameRecord
                , OcRecord [][] ocRecord, OcNameRecord [][] ocNameRecord
		,   Hashtable h, boolean[] ecE)
    {

        G50DialogUt.setModel(atype);

        // Only models that SystemData classes as neither EC nor BM get the screen; others take the
        // else branch at the end.
        if(!(SystemData.isEC(atype)) && !SystemData.isBM(atype) ){

	     AvailableApplet =true;
	    // createComponents takes selector factories 0 to 3 from
	    // EMAbstractSelector.getEmSelectorsList() by index, so these four registrations must
	    // happen before it runs.
	    for(int i = 0; i < 4 ; i++){
	       EMAbstractSelector.addClassEmSelectorsList(new EMSelectorPanel.EMPanelFactoryClass());
	    }     

        // Stored before createComponents because the day dialogs built there receive date_format.
        this.date_format = _dateFormat;

        createComponents(); //各コンポ−ネントの作成及び配置

        // dateFormat follows the user's field order while dateDefaultFormat is "d/M/yyyy" in every
        // branch, so DateList entries always parse as day, month, year. If date_format matches
        // none of the three, both stay null.
        if("DDMMYYYY".equals(this.date_format)) {
	    		this.dateFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
		        this.dateDefaultFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
	    }else if("MMDDYYYY".equals(this.date_format)) {
	    		this.dateFormat = new SimpleDateFormat(MM + "/" + DD + "/" + YYYY);
		        this.dateDefaultFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
	    }else if("YYYYMMDD".equals(this.date_format)) {
	    	  this.dateFormat = new SimpleDateFormat(YYYY + "/" + MM + "/" + DD);
		      this.dateDefaultFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
        }
        
        // Controls stay locked until endKick(2801) reports success.
        setOpeEnabled(false);

        // Without EC 0 the chooser is shown; counting down from 3 to 1 marks which ECs can be
        // chosen and leaves cnt at the lowest available one. With ecE {false, false, true, true},
        // cnt becomes 3 then 2, so EC 2 is selected; if none of 1 to 3 exists cnt stays 0.
        if(!ecE[0]){
           // 使用可能なＥＣのうち番号の最も小さいものを選択する
           int cnt=0;
           for(int i=3;i>=1;i--){
		ecSelector.setSelectable(i,ecE[i]);
                if(ecE[i]){
                    cnt = i;
                }
            }
            
            ecSelector.setSelected(cnt);
            ecSelector.setVisible(true);
        }else{
            ecSelector.setVisible(false);
        }
        // Shows only the panel and refresh button of the EC just chosen.
        dspEC();

        this.funcList = h;

        // The record tables are stored after the components exist; existAddress,
        // setAvailableDataFromXml and the name lookups read them later.
        MCList = mcRecord;
        MCNameList = mcNameRecord;
        OCList = ocRecord;
        OCNameList = ocNameRecord;
        ExistEc=ecE;

    // Function 1 gates the screen: restrictDialog may show a dialog, and when the function is
    // unavailable start returns with the controls still locked.
    functionDialogUtil.setFunctionList(h);
    // 1 : トレンドモニタ機能
    boolean available = functionDialogUtil.isAvailable(1);
    boolean restricted = functionDialogUtil.restrictDialog(1,Resource.getString("Resource_TrendMonitor"),
                											DIALOG_FUNCTION_RESTRICT_I,appletDialogPanel );
    if(!available){
        return;
    }

        // Kick 2801 starts only when no restriction dialog is up and either no EC choice is needed
        // or the chooser has a selectable EC; endKick(2801) then unlocks the controls.
        if(!restricted && (!ecSelector.isVisible() || ecSelector.isSelectable())) {
                Master.startKick(2801);
        }
        
     }else { 
	 // Unsupported models get a message label on the parent container, and this panel is hidden.
	 Component e = new FineLabel(G50DialogUt.msgDISABLE());
         e.setFont(G50DialogUt.fontDISABLE());
         e.setBounds(50,50,getSize().width-50,30);
         getParent().add(e);
         this.setVisible(false);
         AvailableApplet =false;
    }
}


    /**
     * Builds the shared header labels and, for each EC, a row of list panels, date controls and a
     * refresh button above a graph panel. Each row is laid out left to right by moving xpos past
     * every control plus margins.
     */
    private void createComponents() {
        int w = getSize().width;
        int h = getSize().height;
        int fontsize = 0;
        String fontname = Resource.getString("Resource_FontName");
        fontsize = Integer.parseInt(Resource.getString("Resource_FontSize_Small"));
        Font fontSmall = new Font(fontname, 0, fontsize);
        panelBase = new Panel();
        panelBase.setSize(w, h);
        panelBase.setLayout(null);
        panelBase.setBackground(G50Color.Back);
        add(panelBase);
        int fontstyle = 0;

        // Style flags are OR'd from words in the resource text, so text containing both "BOLD" and
        // "ITALIC" gives Font.BOLD | Font.ITALIC, and text with neither gives a plain font.
        if (Resource.getString("Resource_Label_FontStyle").indexOf("BOLD") != -1) {
            fontstyle = fontstyle | Font.BOLD;
        }

        if (Resource.getString("Resource_Label_FontStyle").indexOf("ITALIC") != -1) {
            fontstyle = fontstyle | Font.ITALIC;
        }

        Font Font_Label = new Font(fontname, fontstyle, Integer.parseInt(Resource.getString("Resource_Label_FontSize")));
        // Header labels are single objects on panelBase; every EC pass recomputes their bounds
        // from that EC's controls, and since every row has the same layout the last pass leaves
        // them aligned with all rows.
        Label lblTopRange = new Label();
        lblTopRange.setFont(Font_Label);
        lblTopRange.setText(Resource.getString("Resource_Display_range")); //$NON-NLS-1$
        panelBase.add(lblTopRange);
        Label lblTopTarget = new Label();
        lblTopTarget.setFont(Font_Label);
        lblTopTarget.setText(Resource.getString("Resource_Display_target")); //$NON-NLS-1$
        panelBase.add(lblTopTarget);
        ImagePanel txtMark = new ImagePanel();
        txtMark.setImage(ImageManager.get("disp_legend.gif"));
        panelBase.add(txtMark);
        Label lblTargetDate = new Label();
        lblTargetDate.setFont(Font_Label);
        lblTargetDate.setText(Resource.getString("Resource_Date")); //$NON-NLS-1$
        panelBase.add(lblTargetDate);
        Label lblCompareTarget = new Label();
        lblCompareTarget.setFont(Font_Label);
        lblCompareTarget.setText(Resource.getString("Resource_Comparison_target")); //$NON-NLS-1$
        panelBase.add(lblCompareTarget);
        ImagePanel txtMark2 = new ImagePanel();
        txtMark2.setImage(ImageManager.get("comp_legend.gif"));
        panelBase.add(txtMark2);
        Label lblCompareDate = new Label();
        lblCompareDate.setFont(Font_Label);
        lblCompareDate.setText(Resource.getString("Resource_Date")); //$NON-NLS-1$
        panelBase.add(lblCompareDate);

        // Only rows 1 to 3 of the chooser images are loaded; row 0 of img stays null.
        Image[][] img = new Image[4][3];
        String[][] imageFiles = EcSelector.getImageFiles();

        for (int j = 1; j <= 3; j++) {
            for (int i = 0; i < 3; i++) {
                img[j][i] = ImageManager.get(imageFiles[j][i]);
            }
        }

        this.ecSelector = new EcSelector(img);
        // Right-aligned with a 20-pixel margin and hidden until start decides an EC choice is
        // needed.
        this.ecSelector.setLocation(w - 20 - this.ecSelector.getSize().width, 0);
        this.ecSelector.addActionListener(this);
        this.ecSelector.setVisible(false);
        panelBase.add(ecSelector);
        int i;

        for (i = 0; i <= 3; i++) {
            // All four EC panels share the same bounds; dspEC keeps only one of them visible.
            this.panelBaseEC[i] = new Panel();
            this.panelBaseEC[i].setLayout(null);
            this.panelBaseEC[i].setBounds(20, 27, w - 40, h - 32);
            panelBase.add(this.panelBaseEC[i]);
        }

        Calendar currentDate = Calendar.getInstance();
        currentDate.set(2222, 11, 22);
        // xmargin[0] separates the unit list from the target list, xmargin[1] follows each list,
        // and xmargin[2] adds space after each date control.
        int[] xmargin = new int[3];
        xmargin[0] = 50;
        xmargin[1] = 10;
        xmargin[2] = 20;

        for (i = 0; i <= 3; i++) {
            int xpos = 0;
            this.listPanelUnit[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            this.listPanelUnit[i].setFont(fontSmall);
            this.listPanelUnit[i].addActionListener(this);
            this.listPanelUnit[i].setActionCommand("SELECT_UNIT");

            this.listPanelUnit[i].setItemSize(100, 20);
            this.listPanelUnit[i].setLocation(xpos, 0);
            this.listPanelUnit[i].select(0);
            this.panelBaseEC[i].add(this.listPanelUnit[i]);
            lblTopRange.setBounds(this.panelBaseEC[i].getLocation().x,
                                  panelBase.getLocation().y,
                                  this.listPanelUnit[i].getSize().width +
                                  xmargin[0], 20);
            // The next column starts after the unit list plus 50 and 10 pixels.
            xpos = this.listPanelUnit[i].getLocation().x +
                   this.listPanelUnit[i].getSize().width + xmargin[0] +
                   xmargin[1];
            this.targetUnitPanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            this.targetUnitPanel[i].setFont(fontSmall);
            this.targetUnitPanel[i].addActionListener(this);
            this.targetUnitPanel[i].setActionCommand("SELECT_TARGET");

            this.targetUnitPanel[i].setItemSize(200, 20);
            this.targetUnitPanel[i].setLocation(xpos, 0);
            this.panelBaseEC[i].add(this.targetUnitPanel[i]);
            txtMark.setBounds(this.panelBaseEC[i].getLocation().x + xpos,
                              panelBase.getLocation().y + 2, 30, 18);
            lblTopTarget.setBounds(this.panelBaseEC[i].getLocation().x +
                                   txtMark.getSize().width + xpos,
                                   panelBase.getLocation().y,
                                   this.targetUnitPanel[i].getSize().width -
                                   txtMark.getSize().width, 20);
            xpos = this.targetUnitPanel[i].getLocation().x +
                   this.targetUnitPanel[i].getSize().width + xmargin[1];

            // DAY uses a DatePanel that calls back datePanelPress to open a day picker; MONTH and
            // YEAR use a scrolling list that fillInDatePanel fills.
            if (this.periodName.equalsIgnoreCase("DAY")) {
                this.targetDatePanelDay[i] = new DatePanel(this);
                this.targetDatePanelDay[i].setFont(fontSmall);
                this.targetDatePanelDay[i].setItemSize(85, 20);
                this.targetDatePanelDay[i].setLocation(xpos, 0);
                this.panelBaseEC[i].add(this.targetDatePanelDay[i]);
                lblTargetDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                        xpos,
                                        panelBase.getLocation().y,
                                        this.targetDatePanelDay[i].getSize().width,
                                        20);
                xpos = this.targetDatePanelDay[i].getLocation().x +
                       this.targetDatePanelDay[i].getSize().width + xmargin[1] +
                       xmargin[2];
            } else {
                this.targetDatePanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
                this.targetDatePanel[i].setFont(fontSmall);
                this.targetDatePanel[i].addActionListener(this);
                this.targetDatePanel[i].setActionCommand("SELECT_TARGET_DATE");

                this.targetDatePanel[i].setItemSize(85, 20);
                this.targetDatePanel[i].setLocation(xpos, 0);
                this.panelBaseEC[i].add(this.targetDatePanel[i]);
                lblTargetDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                        xpos,
                                        panelBase.getLocation().y,
                                        this.targetDatePanel[i].getSize().width,
                                        20);
                xpos = this.targetDatePanel[i].getLocation().x +
                       this.targetDatePanel[i].getSize().width + xmargin[1] +
                       xmargin[2];
            }

            // The compare list repeats the target list's layout and is followed by its own date
            // control.
            this.compareUnitPanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            this.compareUnitPanel[i].setFont(fontSmall);
            this.compareUnitPanel[i].addActionListener(this);
            this.compareUnitPanel[i].setActionCommand("SELECT_COMPARE");

            this.compareUnitPanel[i].setItemSize(200, 20);

            this.compareUnitPanel[i].setLocation(xpos, 0);
            this.panelBaseEC[i].add(this.compareUnitPanel[i]);
            txtMark2.setBounds(this.panelBaseEC[i].getLocation().x + xpos,
                               panelBase.getLocation().y + 2, 30, 18);
            lblCompareTarget.setBounds(this.panelBaseEC[i].getLocation().x +
                                       txtMark2.getSize().width + xpos,
                                       panelBase.getLocation().y,
                                       this.compareUnitPanel[i].getSize().width -
                                       txtMark2.getSize().width, 20);
            xpos = this.compareUnitPanel[i].getLocation().x +
                   this.compareUnitPanel[i].getSize().width + xmargin[1];

                if (this.periodName.equalsIgnoreCase("DAY")) {
                    this.compareDatePanelDay[i] = new DatePanel(this);
                    this.compareDatePanelDay[i].setFont(fontSmall);
                    this.compareDatePanelDay[i].setItemSize(85, 20);
                    this.compareDatePanelDay[i].setLocation(xpos, 0);
                    this.panelBaseEC[i].add(this.compareDatePanelDay[i]);
                    lblCompareDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                             xpos,
                                             panelBase.getLocation().y,
                                             this.compareDatePanelDay[i].getSize().width,
                                             20);
                } else {
                    this.compareDatePanel[i] = new ListPanel(ImageManager.get("arrowUp2.gif"), ImageManager.get("arrowDown2.gif")); //$NON-NLS-1$ //$NON-NLS-2$
                    this.compareDatePanel[i].setFont(fontSmall);
                    this.compareDatePanel[i].addActionListener(this);
                    this.compareDatePanel[i].setActionCommand("SELECT_COMPARE_DATE");

                    this.compareDatePanel[i].setItemSize(85, 20);
                    this.compareDatePanel[i].setLocation(xpos, 0);
                    this.panelBaseEC[i].add(this.compareDatePanel[i]);
                    lblCompareDate.setBounds(this.panelBaseEC[i].getLocation().x +
                                             xpos,
                                             panelBase.getLocation().y,
                                             this.compareDatePanel[i].getSize().width,
                                             20);
                }

            // The refresh button sits at the right edge of the row; PushPanelPress recognises it
            // and starts kick 2802.
            this.pushPanelUpdate[i] = new NewPushPanel(this, 1, Resource.getString("Resource_Refresh_screen"), fontSmall, ImageManager.get("bullet2.gif")); //$NON-NLS-1$
            xpos = w - 40 - this.pushPanelUpdate[i].getSize().width;
            this.pushPanelUpdate[i].setLocation(xpos, 0);
            this.pushPanelUpdate[i].setEnabled(true);
            this.panelBaseEC[i].add(this.pushPanelUpdate[i]);
            // Fresh vectors for this EC; setAvailableDataFromXml appends to AddressList and
            // availableModels without clearing them first.
            this.availableModels[i] = new Vector();
            this.AddressList[i] = new Vector();
            this.GroupList[i] = new Vector();
            this.BlockList[i] = new Vector();
            int index = 0;

            // Graph period index: DAY 0, MONTH 1, YEAR 2; a period matching none keeps 0.
            if (this.periodName.equalsIgnoreCase("DAY")) {
                index = 0;
            } else if (this.periodName.equalsIgnoreCase("MONTH")) {
                index = 1;
            } else if (this.periodName.equalsIgnoreCase("YEAR")) {
                index = 2;
            }

            // The graph panel fills the area below the control row and sends its events to
            // actionPerformed.
            this.emDMYListGraph[i] = new EnergyManagementDMYListGraphPanel(w -
                    40, h - 60, Resource, index);
            this.emDMYListGraph[i].setLocation(0, 28);
            this.emDMYListGraph[i].addActionListener(this);
            this.panelBaseEC[i].add(this.emDMYListGraph[i]);

            // The selector widget comes from the factory registered in start at the same index and
            // lives inside the graph panel, starting in its reduced form.
            EMAbstractSelector inst = (EMAbstractSelector) EMAbstractSelector.getEmSelectorsList().elementAt(i);

            this.emSelectorPanel[i] = (EMSelectorPanel) inst.newEMSelectorWidget();
            this.emSelectorPanel[i].setReducedVisibility(true);
            this.emDMYListGraph[i].add(this.emSelectorPanel[i]);
            // Both commands start empty; getTargetCommand and getCompareCommand later overwrite
            // them from the selector.
            setTargetCommand("");
            setCompareCommand("");
            this.emSelectorPanel[i].setLeftUnit("");
            this.emSelectorPanel[i].setRightUnit("");
            this.emSelectorPanel[i].init(Resource);
        // The day dialogs are added at index 0 so they paint above the EC panels, centred
        // horizontally at y 85.
        scheduleSeasonDialogTarget = new DayDateTimeSettingDialog(this, Resource);
        scheduleSeasonDialogTarget.setDateFormat(date_format, fontname);
        scheduleSeasonDialogTarget.setLocation(0, 0);
        scheduleSeasonDialogTarget.setVisible(false);
        scheduleSeasonDialogTarget.setLocation((getSize().width - scheduleSeasonDialogTarget.getSize().width) / 2, 85);
        this.add(scheduleSeasonDialogTarget, 0);

        scheduleSeasonDialogCompare = new DayDateTimeSettingDialog(this, Resource);
        scheduleSeasonDialogCompare.setDateFormat(date_format, fontname);
        scheduleSeasonDialogCompare.setLocation(0, 0);
        scheduleSeasonDialogCompare.setVisible(false);
        scheduleSeasonDialogCompare.setLocation((getSize().width - scheduleSeasonDialogCompare.getSize().width) / 2, 85);
        this.add(scheduleSeasonDialogCompare, 0);
        }

        // Added last at index 0 so it paints above everything else, including the day dialogs.
        this.appletDialogPanel = new NewAppletDialog(G50DialogUt.fontName(), 0, G50DialogUt.fontSize(), getSize().width, 100, this);
        this.add(this.appletDialogPanel, 0);
    }

    public void stop() {
    }

    /**
     * Master's completion callback: 2801 unlocks the controls when it succeeded, and 2802 draws
     * the graph from the freshly cached trends, hides the wait dialog and unlocks.
     */
    public void endKick(int KickType, boolean kickValue) {
        repaintAndSleep();
        switch (KickType) {
        case 2801:

            if (kickValue) {
                setOpeEnabled(true);
            }

            return;
        case 2802:
            dspGraph();
            this.appletDialogPanel.setVisible(false);
            setOpeEnabled(true);
            return;

        }
    }

    /**
     * Repaints and pauses 300 ms before a kick result is handled; an interrupt simply ends the
     * pause early.
     */
    private void repaintAndSleep() {
        repaint();

        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
        }
    }


    public boolean isAvailableApplet() {
        return this.AvailableApplet;
    }

    // Indices 1..50 hold MC addresses (TRUE for "MCt", FALSE for "MCp"), 51..100 hold OC addresses.
    public Boolean[] existAddress(int idx) {
        // An EC flagged absent gives null, which fillUnitPanel uses to skip it. Index 0 of the
        // 101-slot result is never set, and MC slots stay null for positions without a record or
        // with a model other than MCt and MCp.
        if (!this.ExistEc[idx]) {
            return null;
        } else {
            Boolean[] ec = new Boolean[1 + 2 * 50];

            // MC positions 1 to 50 map straight into the result, while OC positions are read 50
            // lower.
            if (this.MCList[idx] != null) {
                for (int i = 1; i <= 50; i++) {
                    if (this.MCList[idx][i] != null) {
                        String sAddress = this.MCList[idx][i].getValue(1);

                        if ("MCt".equals(sAddress)) {
                            ec[i] = Boolean.TRUE;
                        } else if ("MCp".equals(sAddress)) {
                            ec[i] = Boolean.FALSE;
                        }
                    }
                }
            }

            if (this.OCList[idx] != null) {
                for (int i = 50 + 1; i <= 2 * 50; i++) {
                    if (this.OCList[idx][i - 50] != null) {
                        ec[i] = Boolean.TRUE;
                    }
                }

                return ec;
            } else {
                return ec;
            }
        }
    }

    public Vector[][] getMnetGroupList() {
        return this.MnetGrouplist;
    }

    public void setMnetGrouplist(Vector[][] groupList) {
        this.MnetGrouplist = groupList;
    }

    public void setMnetList(MnetRecord[][] mnetList) {
        this.MnetList = mnetList;
    }

    public void setTargetMeasureData(Hashtable[][] Dataret) {
        MeasurData = Dataret;
    }

    public void setMeasureSelfData(Hashtable Dataret) {
        MeasureSelfData = Dataret;
    }

    /**
     * Puts Block, Group and Address into the unit list of every existing EC, resets target and
     * compare lists to "--", then fires SELECT_UNIT through actionPerformed so the current EC's
     * target list is built; exceptions from that call are ignored.
     */
    public void fillUnitPanel() {
        String[] defaultUnitStr = new String[3];
        defaultUnitStr[0] = Resource.getString("Resource_Block");
        defaultUnitStr[1] = Resource.getString("Resource_Group");
        defaultUnitStr[2] = Resource.getString("Resource_Address"); //$NON-NLS-1$

        for (int i = 0; i <= 3; i++) {
            if (this.existAddress(i) != null) {
                for (int j = 0; j < defaultUnitStr.length; j++) {
                    this.listPanelUnit[i].add(((String) defaultUnitStr[j]));
                }

                this.listPanelUnit[i].select(0);
                this.targetUnitPanel[i].removeAll();
                this.targetUnitPanel[i].add("--");
                this.targetUnitPanel[i].select(0);
                this.targetUnitPanel[i].repaint();
                this.compareUnitPanel[i].removeAll();
                this.compareUnitPanel[i].repaint();
                this.compareUnitPanel[i].add("--");
                this.compareUnitPanel[i].select(0);
            }
        }
        try{
		   ActionEvent ev = new ActionEvent((Object) this, ActionEvent.ACTION_PERFORMED, "SELECT_UNIT");
		   actionPerformed(ev);
		   } catch (Exception e){}

    }

    /**
     * Builds per-EC date choices. DAY puts today into both pickers, limits the dialogs to the last
     * 25 months and stores today twice; MONTH lists the current and 24 earlier months; YEAR lists
     * this year and the two before. Target and compare lists receive identical items.
     */
    public void fillInDatePanel() {
        for (int x = 0; x <= 3; x++) {
            this.DateList[x] = new Vector();

            if (this.periodName.equalsIgnoreCase("DAY")) {

                if ("DDMMYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("d/M/yyyy");
                } else if ("MMDDYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("M/d/yyyy");
                } else if ("YYYYMMDD".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("yyyy/M/d");
                }

                Date currentDate = new Date();
                // shiftMonth counts from the current time, so this is 25 months before now.
                Date firstDate = shiftMonth(new Date(), -25);
                DateFormat dfFULL = new SimpleDateFormat("d"); //$NON-NLS-1$
                DateFormat dfFULLmonth = new SimpleDateFormat("M"); //$NON-NLS-1$
                DateFormat dfFULLyear = new SimpleDateFormat("yyyy"); //$NON-NLS-1$
                // The DatePanel shows dateFormat text while DateList keeps dateDefaultFormat text;
                // the two can differ in field order.
                this.targetDatePanelDay[x].setDate(this.dateFormat.format(currentDate));
                this.compareDatePanelDay[x].setDate(this.dateFormat.format(currentDate));
                this.scheduleSeasonDialogTarget.setDateText(dfFULLyear.format(currentDate), dfFULLmonth.format(currentDate), dfFULL.format(currentDate));
                this.scheduleSeasonDialogCompare.setDateText(dfFULLyear.format(currentDate), dfFULLmonth.format(currentDate), dfFULL.format(currentDate));
                this.scheduleSeasonDialogTarget.setStartDate(firstDate);
                this.scheduleSeasonDialogTarget.setEndDate(currentDate);
                this.scheduleSeasonDialogCompare.setStartDate(firstDate);
                this.scheduleSeasonDialogCompare.setEndDate(currentDate);
                // Two copies of today: index 0 is the target day and index 1 the compare day, and
                // selectDialogOK replaces each on its own.
                this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
                this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
            } else if (this.periodName.equalsIgnoreCase("MONTH")) {
                if ("DDMMYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("M/yyyy");
                } else if ("MMDDYYYY".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("M/yyyy");
                } else if ("YYYYMMDD".equals(this.date_format)) {
                    this.dateFormat = new SimpleDateFormat("yyyy/M");
                }

                Date currentDate = new Date();

                // Each pass calls shiftMonth with -i against the current clock, so entry i is i
                // months before now: i = 0 is this month and i = 3 three months back. DateList
                // keeps the full d/M/yyyy string of that moment at the same index.
                for (int i = 0; i < 25; i++) {
                    currentDate = shiftMonth(currentDate, -i);
                    this.targetDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.compareDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
                }

                // Both lists start on the newest entry.
                this.targetDatePanel[x].select(0);
                this.compareDatePanel[x].select(0);
            } else if (this.periodName.equalsIgnoreCase("YEAR")) {
                this.dateFormat = new SimpleDateFormat("yyyy");
                Date currentDate = new Date();

                // Same scheme by year: entries 0, 1 and 2 are this year, last year and the year
                // before that.
                for (int i = 0; i < 3; i++) {
                    currentDate = shiftYear(currentDate, -i);
                    this.targetDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.compareDatePanel[x].add(this.dateFormat.format(currentDate));
                    this.DateList[x].addElement(this.dateDefaultFormat.format(currentDate));
                }

                this.targetDatePanel[x].select(0);
                this.compareDatePanel[x].select(0);
            }
        }
    }


 /**
  * Offsets the current clock time by the given number of years; d is not read, so the result does
  * not depend on it. shiftMonth and shiftDay work the same way on months and days.
  */
 public Date shiftYear(Date d,int year){
   GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
   gregorianCalendar1.add(GregorianCalendar.YEAR,year);
   return gregorianCalendar1.getTime();
 }

 public Date shiftMonth(Date d,int month){
   GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
   gregorianCalendar1.add(GregorianCalendar.MONTH,month);
   return gregorianCalendar1.getTime();
 }

 public Date shiftDay(Date d,int day){
   GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
     gregorianCalendar1.add(GregorianCalendar.DATE,day);
   return gregorianCalendar1.getTime();
 }

  /**
   * Sets the available model list of the target unit or compare unit.
   * Available Models:KIC,AIC,FU,IC,WH,BU,LC,MCp,OC,MCt,AHC
   */
  public void setAvailableDataFromXml() {
    // The four temporary vectors are filled in parallel, one entry per accepted unit, so index i
    // of each describes the same unit.
    Vector availableAddresses=new Vector();// to temp hold valid address
    Vector availableModels=new Vector();// to temp hold valid models
    Vector availableModelsWithAddresses=new Vector();  // to temp hold valid model + address
    Vector availableGroups=new Vector();  //to temp hold valid group names

    int ec,i,j,k;
    // Each EC is rebuilt from scratch in the temporary vectors and then appended to AddressList
    // and availableModels. A missing MnetGrouplist or EC slot returns from the whole method, so
    // later ECs are left untouched.
    for(ec=0;ec<4;ec++){  //Set the available units for each of the 4 ECs
      availableAddresses.removeAllElements();
      availableModels.removeAllElements();
      availableModelsWithAddresses.removeAllElements();
      availableGroups.removeAllElements();
      Vector[] mgl= null;
      if(MnetGrouplist==null){ //if no config data has been loaded
        return;
      }
      mgl=MnetGrouplist[ec];
      if (mgl==null) { //if no config data has been loaded
        return;
      }
      // For EC 0 the internal MC at address 0 is offered as MCp when any of the four local MCP
      // units has a known type in MeasureSelfData; without function 27 it is offered only in DAY.
      if(ec==0){ //Event Controller special models
        boolean ocMode=false;
        for(i=1;i<=4;i++){
          if(getMCPType(0,i)!=-1){
            ocMode=true;
            break;
          }
        }

      functionDialogUtil.setFunctionList(this.funcList);
      if (!functionDialogUtil.isAvailable(27) && !this.periodName.toString().equalsIgnoreCase("DAY")) {
           ocMode=false;
         }
        if(ocMode==true){
          String addr = ADDRESS_ZERO_S;
          availableModelsWithAddresses.addElement(new StringBuffer(
              String.valueOf(addr)).append("MCp").toString());
          availableAddresses.addElement(addr);
          availableModels.addElement("MCp");
        }
      }
      //groups 0-50
      for(i=0;i<51;i++){
        // Groups 0 to 50 are scanned; group "0" is always the first entry of availableGroups,
        // which keeps GroupList aligned with the "--" item of the target list.
        Vector addrList= null;
        if(i==0){
          availableGroups.addElement("0");
        }
        try{
          addrList=mgl[i];
        }catch(Exception e){
          continue;
        }
        if (addrList!=null) {  //if valid group
          for (j = 0; j < addrList.size(); j++) {
            MnetGroupRecord g=null;
            try{
              g=(MnetGroupRecord)addrList.elementAt(j);
            } catch (Exception e) {
              continue;
            }
            // Address, Model and Group are picked out of the record's attributes by name, so their
            // order in the record does not matter.
            String[] s=new String[3]; //0=ADDRESS,1=MODEL_TYPE,2=GROUP
            if (g!=null) {
              AttrRecord a = g.getAttrRecord();
              for (k = 0; k < a.size(); k++) {
                String name = a.getAttrName(k);
                if (name.equals("Address")) {
                  s[0] = a.getAttrValue(k);
                }
                else if (name.equals("Model")) {
                  s[1] = a.getAttrValue(k);
                }
                else if (name.equals("Group")) {
                  s[2] = a.getAttrValue(k);
                }
              }

              boolean breakFlag=false;

              // A model qualifies when it appears, ignoring case, in IC_MODELS, LC_MODELS,
              // ONLY_MODELS or OC_BAR_MODELS.
              String[][] tempArray={IC_MODELS,LC_MODELS,ONLY_MODELS,OC_BAR_MODELS};
              for(int iiii=0;iiii<tempArray.length;iiii++){
                String[] tempArray2=tempArray[iiii];
                for(int iii=0;iii<tempArray2.length;iii++){
                  if (s[1].equalsIgnoreCase(tempArray2[iii])) {
                    breakFlag=true;
                    break;
                  }
                }
                if(breakFlag==true){
                  break;
                }
              }
              if(breakFlag==true){

                functionDialogUtil.setFunctionList(this.funcList);
                // Without function 27 only MCp and MCt units remain, and only in DAY; every other
                // unit is skipped.
                if(!functionDialogUtil.isAvailable(27)&&
                    ((!s[1].equalsIgnoreCase(MCP_MODELS[0])&&!s[1].equalsIgnoreCase(MCT_MODELS_T[0]))||
                    !this.periodName.toString().equalsIgnoreCase("DAY"))){
                  continue;
                }
                availableModelsWithAddresses.addElement(s[0].concat(s[1]));
                availableAddresses.addElement(s[0]);
                availableModels.addElement(s[1]);

                breakFlag=false;
                // Groups are recorded only for units outside ONLY_MODELS and OC_BAR_MODELS, so the
                // group choices come from indoor and LC units.
                String[][] tempArray1={ONLY_MODELS,OC_BAR_MODELS};
                for(int iiii=0;iiii<tempArray1.length;iiii++){
                  String[] tempArray11=tempArray1[iiii];
                  for(int iii=0;iii<tempArray11.length;iii++){
                    if (s[1].equalsIgnoreCase(tempArray11[iii])) {
                      breakFlag=true;
                      break;
                    }

                  }
                  if(breakFlag==true){
                    break;
                  }
                }
                if(breakFlag!=true){
                  availableGroups.addElement(s[2]);
                }
              }
            }
          }
        }
      }
      // Duplicate group numbers collapse here, keeping first-seen order with "0" at the front.
      GroupList[ec]=findNeedle(availableGroups);

      String[] s=new String[3]; //0=ADDRESS,1=MODEL_TYPE,2=GROUP
      // OC units come from OCList positions 1 to 50 (addresses 51 to 100) whose measurement is
      // ENABLE; without function 27 they also need function 14 and the DAY period.
      if (OCList[ec]!=null) {
        for(i=51;i<=100;i++){
          if(OCList[ec][i-50]==null){
            continue;
          }
          // getValue(0) of the OC record is its address text; a null address skips that position.
          String addr=OCList[ec][i-50].getValue(0);//Get OC addr
          if(addr==null){
            continue;
          }
          if(getOCType(i)){
          functionDialogUtil.setFunctionList(this.funcList);
          if (!functionDialogUtil.isAvailable(27)) {
              functionDialogUtil.setFunctionList(this.funcList);
              if (!functionDialogUtil.isAvailable(14) || !this.periodName.toString().equalsIgnoreCase("DAY")) {
                continue;
              }
            }
              // OC entries join as the address plus "OC", so address "51" becomes "51OC".
              s[0] = addr;

              s[1] = "OC";

              availableModelsWithAddresses.addElement(s[0].concat(s[1]));
              availableAddresses.addElement(s[0]);
              availableModels.addElement(s[1]);
          }
        }
      }

      // Only models that getValidAddressModels accepts move into the per-EC lists, and they move
      // in pairs so AddressList and availableModels stay index-aligned.
      for(i=0;i<availableAddresses.size();i++){  //Set temp availableModels to availableModels
        String model=null;
        model=(String)availableModels.elementAt(i);
        if(getValidAddressModels(model)){
          AddressList[ec].addElement((String)availableAddresses.elementAt(i));
          this.availableModels[ec].addElement((String)availableModelsWithAddresses.elementAt(i));
        }
      }
    }
  }

  /**
   * Case-insensitive membership test across every model list plus "ALL"; the search stops at the
   * first array that contains the model.
   */
  private boolean getValidAddressModels(String model){

    boolean found=false;
    String tempArray[][]={IC_MODELS,LC_MODELS,MCP_MODELS,IC_TEMP_MODELS,
                         MCT_MODELS_T,MCT_MODELS_H,AHC_MODELS,OC_BAR_MODELS,
                         OC_LINE_MODELS,"ALL".split(",")};

    for(int iiii=0;iiii<tempArray.length;iiii++){
      String[] tempArray2=tempArray[iiii];
      for(int iii=0;iii<tempArray2.length;iii++){
        if (model.equalsIgnoreCase(tempArray2[iii])) {
          found=true;
          break;
        }
      }
      if(found==true){
        return found;
      }
    }
    return found;
  }

  /**
   * Returns the addresses of IC and LC units in a block. With blockN null the block comes from the
   * target list one place down for "--", so selected item 3 reads BlockList[2]. Block 999 returns
   * every IC-family address of the EC through getAddressList; an unparsable or unknown block
   * returns null.
   */
  public Vector getAddressUnitsForBlock(String blockN){
    String block;
    Vector Vblock=new Vector();
    int e=getEC();
    int num=0;
    num=targetUnitPanel[e].getSelectedIndex();
    if(num>0){
      num--;
    }
    if(blockN==null){
      block=(String)BlockList[e].elementAt(num);
    }else{
      block=blockN;
    }
    int bnum=-1;
    Vector s=null;
    try{
      bnum=Integer.parseInt(block);
      s=getGroupListInBlock(bnum);
    }catch(Exception ex){
      return null;
    }

    // For 999 the group lookup result is ignored and the whole EC's indoor addresses are used
    // instead.
    if(bnum==Integer.parseInt("999")){
      Vblock=getAddressList();
    }else{
      if(s==null||s.size()==0){
        return null;
      }else{
        for(int i=0;i<s.size();i++){
          // Addresses are gathered group by group in the order getGroupListInBlock returns the
          // groups.
          Vector Vtemp=getAddressUnitsForGroup((String)s.elementAt(i));
          for(int k=0;k<Vtemp.size();k++){
            Vblock.addElement(Vtemp.elementAt(k));
          }
        }
      }
    }
    return Vblock;
  }

  /**
   * Returns the de-duplicated addresses of IC and LC units in one group. With groupN null the
   * target list index is used unchanged, since GroupList[0] lines up with "--". Group 999 walks
   * every listed group except the first; an unparsable group or empty GroupList returns null.
   */
  public Vector getAddressUnitsForGroup(String groupN){
    int e=getEC();
    String group=null;
    Vector Vgroup=new Vector();
    Vector g=new Vector();

    String[][] validTypes={IC_MODELS,LC_MODELS};
    // With validTrendTypes at 0 the loops below cover validTypes[0] and validTypes[1], that is
    // IC_MODELS and LC_MODELS.
    int validTrendTypes=0;

    if(groupN==null){
      int index=targetUnitPanel[e].getSelectedIndex();
      group=(String)GroupList[e].elementAt(index);
    }else{
      group=groupN;
    }

    int groupNumber=-1;
    try{
      groupNumber=Integer.parseInt(group);
    }catch(Exception ex){
      return null;
    }

    if(GroupList==null||GroupList[e].size()==0){
      return null;
    }

    g=new Vector();

    if(groupNumber==Integer.parseInt("999")){
      // GroupList[0] is group "0", so collecting all groups starts at index 1. Records without a
      // Model attribute are skipped.
      for(int index=1;index<GroupList[e].size();index++){
        int groupIndex=Integer.parseInt((String)GroupList[e].elementAt(index));
        Vector addressUnits=MnetGrouplist[e][groupIndex];
        for(int k=0;k<addressUnits.size();k++){
          MnetGroupRecord r=null;
          try{
            r=(MnetGroupRecord)addressUnits.elementAt(k);
          } catch (Exception ex) {
            continue;
          }
          if (r!=null) {
            String[] temp=new String[3]; //0=ADDRESS,1=MODEL,2=GROUP
            AttrRecord a=r.getAttrRecord();
            for(int index0=0;index0<a.size();index0++){
              String name = a.getAttrName(index0);
              if(name.equals("Address")){
                temp[0]=a.getAttrValue(index0);
              }else if(name.equals("Model")){
                temp[1]=a.getAttrValue(index0);
              }else if(name.equals("Group")){
                temp[2]=a.getAttrValue(index0);
              }
            }
            if(temp[1]==null){
              continue;
            }
            for(int v=0;v<validTrendTypes+2;v++){
              String tempArray[]=validTypes[v];
              for(int index0=0;index0<tempArray.length;index0++){
                if (temp[1].equalsIgnoreCase(tempArray[index0])) {
                  g.addElement(temp[0]);
                  break;
                }
              }
            }
          }
        }
      }
    }else{
      Vector tempV=MnetGrouplist[e][groupNumber];
      if(tempV!=null){
        for(int k=0;k<tempV.size();k++){
          MnetGroupRecord r=null;
          try{
            r=(MnetGroupRecord)tempV.elementAt(k);
          } catch (Exception ex) {
            continue;
          }
          if(r!=null){
            String[] temp=new String[3]; //0=ADDRESS,1=MODEL,2=GROUP
            AttrRecord a = r.getAttrRecord();
            for(int index0=0;index0<a.size();index0++){
              String name=a.getAttrName(index0);
              if(name.equals("Address")){
                temp[0]=a.getAttrValue(index0);
              }else if(name.equals("Model")){
                temp[1]=a.getAttrValue(index0);
              }else if(name.equals("Group")){
                temp[2]=a.getAttrValue(index0);
              }
            }
            if(temp[1]==null){
              continue;
            }
            for(int v=0;v<validTrendTypes+2;v++){
              for(int vt=0;vt<validTypes[v].length;vt++){
               if (temp[1].equalsIgnoreCase(validTypes[v][vt])) {
                 g.addElement(temp[0]);
                 break;
               }
              }
            }
          }
        }
      }
    }
    // De-duplication drops an address that was collected more than once.
    Vgroup=findNeedle(g);
    return Vgroup;
  }

  /**
   * Returns the position of the first list containing the model: IC family 0, LC 1, MCp 2, MCt 4,
   * AHC 6, OC 7, and -1 otherwise. Row 3 repeats the IC family and row 5 repeats MCt, so neither
   * is ever the result.
   */
  private int getValidTrendTypeForModel(String model){

      int index=-1;
      String tempArray[][]={IC_MODELS,LC_MODELS,MCP_MODELS,IC_TEMP_MODELS,
           MCT_MODELS_T,MCT_MODELS_T,
           AHC_MODELS,OC_BAR_MODELS,OC_LINE_MODELS};
     for(int iiii=0;iiii<tempArray.length;iiii++){
       String[] tempArray2=tempArray[iiii];
       for(int iii=0;iii<tempArray2.length;iii++){
         if (model.equalsIgnoreCase(tempArray2[iii])) {
           index=iiii;
           break;
         }

       }
       if(index>=0){
         return index;
       }
     }
     return index;
  }

  /**
   * Only type 2 does anything: for every EC it walks all groups, appending each address to
   * AddressList, address plus model to availableModels, and the same text to both unit lists. An
   * exception skips the rest of that EC.
   */
  public void setTargetAddressesXml(int type){
     int i,j,k,ec;
     ec=getEC();

     Resource.getString("Resource_Address");
     switch(type){
       case 2:
          for (ec=0;ec<4;ec++){
            try{
              Vector[] g=MnetGrouplist[ec];
              i=g.length;
              for (j=0;j<i;j++){
                Vector v=null;
                try{
                  v=g[j];
                } catch (Exception e) {
                  continue;
                }
                if (v!=null){
                  for(int m=0;m<v.size();m++){
                  MnetGroupRecord r=null;
                  try{
                    r=(MnetGroupRecord)v.elementAt(m);
                  }catch(Exception e){
                    continue;
                  }
                  if(r!=null){
                    AttrRecord a=r.getAttrRecord();
                    String[] s=new String[2];  //0=ADDRESS 1=MODEL
                    for(k=0;k<a.size();k++){
                      String attrName=a.getAttrName(k);
                      if(attrName.equals("Address")){
                        String temp=a.getAttrValue(k);
                        AddressList[ec].addElement(temp);
                        s[0]=temp;
                      }else if(attrName.equals("Model")){
                        s[1]=a.getAttrValue(k);
                      }
                    }
                    String target=null;
                    target=s[0].concat(s[1]);
                    availableModels[ec].addElement(target);
                    targetUnitPanel[ec].add(new String(target));
                    compareUnitPanel[ec].add(new String(target));
                  }
                  }
                }
              }
            }catch(Exception ex){
            }
          }
          break;
     }
  }

  /**
   * Replaces all five trend caches with new arrays whose slots are all null, so dspGraph finds no
   * data until the setDL methods store fresh vectors.
   */
  private void resetEMTRendList() {
    targetEMTrendListBar = new Vector[4][251];
    targetEMTrendListLine = new Vector[4][251];
    compareEMTrendListBar = new Vector[4][251];
    compareEMTrendListLine = new Vector[4][251];
    targetEMTrendListWide = new Vector[4][251];
  }

  /**
   * Caches copies of the target's bar, line and wide vectors under the target address, or slot 0
   * when "999" is selected. With outdoor temperature selected the line vector goes to the outdoor
   * device slot instead, so a setting of "205-1" stores it in slot 205. Any exception, such as no
   * target being selected, ends the call silently.
   */
  public void setDLXmlTarget(Vector v1,Vector v2,Vector v3){
    try{
      int e=getEc();
      int adNumWork=0;

      if(getCompleteTargetAddress(1).intValue()!=Integer.parseInt("999")){
        adNumWork=getCompleteTargetAddress(1).intValue();
      }
      if(v1!=null){
        targetEMTrendListBar[e][adNumWork]=(Vector)v1.clone();
      }
      if(v2!=null){
        if(compareCommand=="OC_OUTDOOR_TEMP_SELECTED"){
          int[] tempPos=getOutTempAddrPos();
          if((tempPos[0]>=201&&tempPos[0]<=250)||(tempPos[0]>=1&&tempPos[0]<=50)){
            targetEMTrendListLine[e][tempPos[0]]=(Vector)v2.clone();
          }
        }else{
          targetEMTrendListLine[e][adNumWork]=(Vector)v2.clone();
        }
      }
      if(v3!=null){
        targetEMTrendListWide[e][adNumWork]=(Vector)v3.clone();
      }
    }catch(Exception ex){

      return;
    }
    return;
  }

  /**
   * Compare counterpart of setDLXmlTarget with no wide series. With no compare selection the bar
   * vector goes to slot 0, and a null line vector ends the call after the bar is stored.
   */
  public void setDLXmlCompare(Vector v1,Vector v2) {
    try{
      int e=getEc();
      int adNumWork=0;

      if(getCompleteTargetAddress(2)!=null&&getCompleteTargetAddress(2).intValue()!=Integer.parseInt("999")){
        adNumWork=getCompleteTargetAddress(2).intValue();
      }

      if (v1 != null) {
        compareEMTrendListBar[e][adNumWork] = (Vector) v1.clone();
      }
      if(v2==null){
        return;
      }

      if(compareCommand=="OC_OUTDOOR_TEMP_SELECTED"){
        int[] tempPos=getOutTempAddrPos();
        if((tempPos[0]>=201&&tempPos[0]<=250)||(tempPos[0]>=1&&tempPos[0]<=50)){
          compareEMTrendListLine[e][tempPos[0]]=(Vector)v2.clone();
        }
      }else{
        compareEMTrendListLine[e][adNumWork]=(Vector)v2.clone();
      }
    }catch(Exception ex){
      return;
    }

  }


    /**
     * Fills the bar, line and wide value arrays from the trend records of the device at the given address.
     *
     * @param dataSet 1 for the target data set, 2 for the compare data set
     */
    private void  prepareGraphData(int dataSet, String identifier, Float[] targetValuesBar, Float[] targetValuesLine, Float[] targetValuesWide) {
        Vector   targetVecBar          = null;
        Vector   targetVecLine         = null;
        Vector   targetVecWide         = null;
        int      targetCount           = -1;
        int      EC                    = getEC();
        int      addrPos               = 0;
        int      [] outTempSelectedAddrPos = null;
        // Bar values are taken for the target command, line values for the compare command.
        try {
            // A non-numeric identifier leaves all three arrays untouched.
            addrPos = Integer.parseInt(identifier);
        }
        catch (Exception e) {
            return;
        }
        // Any dataSet other than 1 or 2 returns at once.
        if (dataSet != 1 && dataSet != 2) {
            return;
        }
        try {
            if (dataSet == 1) {
                // The line vector is looked up only when the address slot itself holds one; with
                // outdoor temperature selected it is then read from the outdoor device slot
                // instead.
                if (targetEMTrendListBar[EC][addrPos] != null) {
                    targetVecBar = targetEMTrendListBar[EC][addrPos];
                }
                if (targetEMTrendListLine[EC][addrPos] != null) {
                    if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED"){
                        outTempSelectedAddrPos = getOutTempAddrPos();
                        if ((outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) ||
                            (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50)) {
                            targetVecLine = targetEMTrendListLine[EC][outTempSelectedAddrPos[0]];
                        }
                    } else {
                        targetVecLine = targetEMTrendListLine[EC][addrPos];
                    }                    
                }
            } 
            else {
                if (compareEMTrendListBar[EC][addrPos] != null) {
                    targetVecBar = compareEMTrendListBar[EC][addrPos];
                }
                if (compareEMTrendListLine[EC][addrPos] != null) {
                    if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED"){
                        outTempSelectedAddrPos = getOutTempAddrPos();
                        if ((outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) ||
                            (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50)) {
                            targetVecLine = compareEMTrendListLine[EC][outTempSelectedAddrPos[0]];
                        }
                    } else {
                        targetVecLine = compareEMTrendListLine[EC][addrPos];
                    }                    
                }
            }
        }
        catch (Exception e) {
            return;
        }
        try {
            if (dataSet == 1) {
                // The wide series exists for the target only; for dataSet 2 the caller passes null
                // and nothing is read.
                if (targetEMTrendListWide[EC][addrPos] != null) {
                    targetVecWide = targetEMTrendListWide[EC][addrPos];
                }
            }
        }
        catch (Exception e) {
            return;
        }
        // Each record's comma-separated column is added slot by slot into 48 bar slots, so units
        // of a block or group sum together. Columns: energy 0, fan 1, thermo and thermo total 2,
        // cool 4, heat 5, MCP channels 1 to 4 columns 0 to 3, OC energy 0. A failed cast ends the
        // whole method, skipping the line, outdoor and wide parts.
        if (periodName.equalsIgnoreCase("DAY")) {
            try {
                if (targetVecBar != null) {
                    targetCount = targetVecBar.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "FAN_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TOTAL_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "COOL_THERMO_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(4), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "HEAT_THERMO_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(5), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_1_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_2_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_3_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_4_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(3), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "OC_ELECTRIC_ENERGY_SELECTED") {
                        OcTrendDRecord rec = (OcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesBar);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
            // DAY line columns: set cool 6, set heat 7, OC COP 2, OC power 1, MCT sensors 0 and 1,
            // room 8, AHC inputs 0 and 1. Outdoor temperature adds nothing here; it is read after
            // the period branches.
            try {
                if (targetVecLine != null) {
                    targetCount = targetVecLine.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (compareCommand == "SET_COOL_TEMP_C_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(6), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "SET_HEAT_TEMP_C_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(7), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED") {
                        // outdoor temperature is read below from the selected AHC or MCT device
                    }
                    else if (compareCommand == "OC_COP_SELECTED") {
                        OcTrendDRecord rec = (OcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_ELECTRIC_POWER_SELECTED") {
                        OcTrendDRecord rec = (OcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_TEMP_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_TEMP_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_HUMI_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_HUMI_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "ROOM_TEMP_C_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(8), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_1C_SELECTED") {
                        AhcTrendDRecord rec = (AhcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_2C_SELECTED") {
                        AhcTrendDRecord rec = (AhcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
        } 
        else if (periodName.equalsIgnoreCase("MONTH")) {
            // MONTH repeats the DAY bar columns over 31 slots.
            try {
                if (targetVecBar != null) {
                    targetCount = targetVecBar.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "FAN_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TOTAL_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "COOL_THERMO_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(4), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "HEAT_THERMO_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(5), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_1_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesBar);
                        }    
                    }
                    else if (targetCommand == "MCP_2_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_3_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_4_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(3), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "OC_ELECTRIC_ENERGY_SELECTED") {
                        OcTrendMRecord rec = (OcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesBar);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
            // MONTH line columns match DAY except that OC COP reads column 1 and OC power has no
            // branch, so that line stays empty.
            try {
                if (targetVecLine != null) {
                    targetCount = targetVecLine.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (compareCommand == "SET_COOL_TEMP_C_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(6), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "SET_HEAT_TEMP_C_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(7), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED") {
                        // outdoor temperature is read below from the selected AHC or MCT device
                    }
                    else if (compareCommand == "OC_COP_SELECTED") {
                        OcTrendMRecord rec = (OcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_TEMP_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_TEMP_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_HUMI_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_HUMI_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "ROOM_TEMP_C_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(8), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_1C_SELECTED") {
                        AhcTrendMRecord rec = (AhcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_2C_SELECTED") {
                        AhcTrendMRecord rec = (AhcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
        } 
        else if (periodName.equalsIgnoreCase("YEAR")) {
            // YEAR repeats the MONTH bar and line mapping over 12 slots, including COP from column
            // 1 and no OC power line.
            try {
                if (targetVecBar != null) {
                    targetCount = targetVecBar.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "FAN_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TOTAL_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "COOL_THERMO_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(4), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "HEAT_THERMO_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(5), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_1_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_2_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_3_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_4_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(3), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "OC_ELECTRIC_ENERGY_SELECTED") {
                        OcTrendYRecord rec = (OcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesBar);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
            try {
                if (targetVecLine != null) {
                    targetCount = targetVecLine.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (compareCommand == "SET_COOL_TEMP_C_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(6), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "SET_HEAT_TEMP_C_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(7), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED") {
                        // outdoor temperature is read below from the selected AHC or MCT device
                    }
                    else if (compareCommand == "OC_COP_SELECTED") {
                        OcTrendYRecord rec = (OcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_TEMP_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_TEMP_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_HUMI_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_HUMI_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "ROOM_TEMP_C_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(8), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_1C_SELECTED") {
                        AhcTrendYRecord rec = (AhcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_2C_SELECTED") {
                        AhcTrendYRecord rec = (AhcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
        }
        
        // Outdoor temperature pass: positions 201 to 250 hold AHC records and 1 to 50 MCT records,
        // and the second number of the setting picks column 0 or 1. Values are summed into the
        // line array. With no records the method returns here, which also skips the wide part
        // below.
        if ((outTempSelectedAddrPos != null)||(compareCommand=="OC_OUTDOOR_TEMP_SELECTED")) {
            outTempSelectedAddrPos = getOutTempAddrPos();
            if ((outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) ||
                (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50)) {
                int i, count  = 0;
                Vector targetVec;
                if (dataSet == 1) {
                    if (targetEMTrendListLine[EC][outTempSelectedAddrPos[0]] != null) {
                        targetVec = targetEMTrendListLine[EC][outTempSelectedAddrPos[0]]; // addrPos of out tempr ( AHT or MCT device )
                    } else {
                        targetVec = null;
                    }
                } else {
                    if (compareEMTrendListLine[EC][outTempSelectedAddrPos[0]] != null) {
                        targetVec = compareEMTrendListLine[EC][outTempSelectedAddrPos[0]]; // addrPos of out tempr ( AHT or MCT device )
                    }
                    else {
                        targetVec = null;
                    }
                }
                if (targetVec != null && targetVec.size() != 0) {
                    count = targetVec.size();
                } else {
                    return;
                }
                // A bad record only skips itself; the loop carries on with the next one.
                for (i = 0; i < count; i++) { // outdoor temperature records of the selected device
                    try {
                        if (periodName.equalsIgnoreCase("DAY")) {
                            if (outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) {
                               if (outTempSelectedAddrPos[1] == 1) {
                                   AhcTrendDRecord rec = (AhcTrendDRecord)targetVec.elementAt(i);
                                       if (rec != null) {
                                           addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                                       }
                                    } else if (outTempSelectedAddrPos[1] == 2) {   
                                       AhcTrendDRecord rec = (AhcTrendDRecord)targetVec.elementAt(i);
                                           if (rec != null) {
                                               addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                                        }
                                    }
                            } else {   
                                if (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50) {
                                    if (outTempSelectedAddrPos[1] == 1) { 
                                        MctTrendDRecord rec = (MctTrendDRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(0), 48, targetValuesLine);    
                                            }
                                    }   
                                    else if (outTempSelectedAddrPos[1] == 2) {   
                                        MctTrendDRecord rec = (MctTrendDRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(1), 48, targetValuesLine);    
                                            }
                                    }
                                }
                            }
                        }
                        else if (periodName.equalsIgnoreCase("MONTH")) {
                            if (outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) {
                               if (outTempSelectedAddrPos[1] == 1) {
                                    AhcTrendMRecord rec = (AhcTrendMRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                                        }
                                } else if (outTempSelectedAddrPos[1] == 2) {   
                                    AhcTrendMRecord rec = (AhcTrendMRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                                        }
                                }
                            } else {   
                                if (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50) {
                                    if (outTempSelectedAddrPos[1] == 1) {   
                                       MctTrendMRecord rec = (MctTrendMRecord)targetVec.elementAt(i);
                                           if (rec != null) {
                                               addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                                       }
                                    } else if (outTempSelectedAddrPos[1] == 2) { 
                                        MctTrendMRecord rec = (MctTrendMRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                                        }
                                    }
                                }
                            }
                        }
                        else if (periodName.equalsIgnoreCase("YEAR")) {
                            if (outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) {
                                if (outTempSelectedAddrPos[1] == 1) {
                                    AhcTrendYRecord rec = (AhcTrendYRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                                        }
                                } else if (outTempSelectedAddrPos[1] == 2) {   
                                    AhcTrendYRecord rec = (AhcTrendYRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                                        }
                                }
                            } else {   
                                if (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50) {
                                    if (outTempSelectedAddrPos[1] == 1) {   
                                       MctTrendYRecord rec = (MctTrendYRecord)targetVec.elementAt(i);
                                           if (rec != null) {
                                               addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                                       }
                                    } else if (outTempSelectedAddrPos[1] == 2) { 
                                        MctTrendYRecord rec = (MctTrendYRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                    } 
                }
            }
        }        
           
        try {
            if (targetVecWide != null) {
                targetCount = targetVecWide.size();
            } else {
                targetCount = 0;
            }
        }
        catch (Exception e) {
            return;
        }
        // Wide values are collected only for block display with the electric energy command:
        // column 9 into 31 slots for MONTH and 12 for YEAR; the DAY branch reads each record but
        // adds nothing.
        if (getSelectedDisplayUnit() == 0) {
            if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                for (int i=0; i<targetCount; i++) {
                    try {
                        if (periodName.equalsIgnoreCase("DAY")) {
                            IcTrendDRecord rec = (IcTrendDRecord)targetVecWide.elementAt(i);
                        }
                        else if (periodName.equalsIgnoreCase("MONTH")) {
                            IcTrendMRecord rec = (IcTrendMRecord)targetVecWide.elementAt(i);
                            addToFloatArray(rec.getValue(9), 31, targetValuesWide);
                        }
                        else if (periodName.equalsIgnoreCase("YEAR")) {
                             IcTrendYRecord rec = (IcTrendYRecord)targetVecWide.elementAt(i);
                             addToFloatArray(rec.getValue(9), 12, targetValuesWide);
                        }
                    }
                    catch (Exception e) {
                    } 
                }
            }
        }  
       
    }        


	/**
	 * エネルギーグラフ作成画面の更新
	 */
	private void dspGraph()
	{
		// Everything below works on the EC selected now; trend caches, list panels and the
		// selector are all indexed by it.
		int EC = getEC();

		//最大値、最小値取得
		int limitMin = 0;
		int limitMax = 0;

		//グラフ表示位置設定
		float minVal;//最小値
		float maxVal;//最大値
		float midVal;//中間値
		int iRangeLimit = 0;
		int barAxisAreaHi = 0, barAxisAreaLow = 0;

		//目盛り幅と段数補正計算
		int divCnt;
		int round;
		int targetTrendIndex = 0;
		int compareTrendIndex = 0;
		int targetLineIndex = 0;//折線グラフ用
		int compareLineIndex = 0;//折線グラフ用

		boolean dataCompleteFlag = false;

		float eneDiv = 1;

		//Temperature Conversion
		float t1 = 1.0F, t2 = 0.0F;

		//時間フラグ
		String timeFg = null;

		//目盛り用変数
		int div = 0, tate = 0;

		//リストパネル表示データクリア
		emDMYListGraph[EC].clearGraph();

		// intSelDspUnit is the Block, Group or Address index. The command check below reads both
		// commands from the selector into the fields, so later comparisons see the current
		// selection.
		int intSelDspUnit = getSelectedDisplayUnit();

		//ターゲットアクションコマンドチェック
		if (getTargetCommand() == null && getCompareCommand() == null)
			return;

		if (targetEMTrendListBar == null && targetEMTrendListLine == null)
			return;
			
		//データの有無チェック
		try
		{
			// The trend index is the target address, or 0 when "999" is selected, matching where
			// setDLXmlTarget stored the data. The line index moves to the outdoor device slot when
			// outdoor temperature is the compare command.
			if (getCompleteTargetAddress(1).intValue() != Integer.parseInt("999"))
				targetTrendIndex = getCompleteTargetAddress(1);
			
			if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
			{
				int temp_result[] = getOutTempAddrPos();
				if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
				{
					targetLineIndex = temp_result[0];
				}
			}
			
			else
			{
				targetLineIndex = targetTrendIndex;
			}	
			
			// Drawing goes on only when a bar or line vector is cached; a missing target selection
			// throws here and also ends drawing.
			if (targetEMTrendListBar[EC][targetTrendIndex] != null || targetEMTrendListLine[EC][targetLineIndex] != null)
			{
				dataCompleteFlag = true;
			}
		}
		catch (Exception e)
		{
			dataCompleteFlag = false;
		}
		
		//データが無い場合は終了
		if (dataCompleteFlag == false)
			return;

		Vector addVect = null;
		
		//ブロックが選択されている場合
		if (intSelDspUnit == 0)
		{
			// The resolved unit list is only checked for being non-empty; an empty block, group or
			// address resolution ends drawing.
			addVect = getAddressUnitsForBlock(null);
		}
		
		//グループが選択されている場合
		else if (intSelDspUnit == 1)
		{
			addVect = getAddressUnitsForGroup(null);
		}
		
		//ユニットが選択されている場合
		else if (intSelDspUnit == 2)
		{
			// Address items sit one past their AddressList index because of "--".
			int index = targetUnitPanel[EC].getSelectedIndex();
			
			if (index > 0)
				index--;
			
			String unitValue = (String)AddressList[EC].elementAt(index);
			addVect = new Vector();
			addVect.addElement(unitValue);
		}
		
		//対象ユニットが無い場合は終了
		if (addVect == null || addVect.size() == 0)
			return;

		//基準データ位置設定(MCT)
		emSelectorPanel[EC].setUnitAction(trendTopType, trendBotType, unitItemTopTbl, unitItemBotTbl);
		// Passes the trend types and the unit and name tables chosen during target selection to
		// the selector.
		emSelectorPanel[EC].setSelectAction(trendTopType, trendBotType, compItemName);
		
		//コマンドデータの種類チェック(電力Wh、電力W)
		if (targetCommand == "ELECTRIC_ENERGY_SELECTED" || targetCommand == "OC_ELECTRIC_ENERGY_SELECTED")
			eneDiv = 1000.0F;

		else if (targetCommand == "MCP_1_SELECTED")
		{
			// MCP channels with unit type 160 (KWH in getMCPType) are divided by 1000 like the
			// electric energy commands, so 2500 becomes 2.5; other unit types keep a divisor of 1.
			if (getMCPType(targetTrendIndex, 1) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}
		else if (targetCommand == "MCP_2_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 2) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}
		else if (targetCommand == "MCP_3_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 3) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}
		else if (targetCommand == "MCP_4_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 4) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}

		else
			eneDiv = 1.0F;

		//折れ線グラフsettings(℃)
		if (compareCommand == "SET_COOL_TEMP_C_SELECTED" || compareCommand == "SET_HEAT_TEMP_C_SELECTED" || compareCommand == "OC_OUTDOOR_TEMP_SELECTED" || compareCommand == "MCT_1_TEMP_C_SELECTED" || compareCommand == "MCT_2_TEMP_C_SELECTED" || compareCommand == "ROOM_TEMP_C_SELECTED" || compareCommand == "AHC_1C_SELECTED" || compareCommand == "AHC_2C_SELECTED")
		{
			// Temperature lines are converted as value * t1 + t2: a "F" unit sets t1 1.8 and t2
			// 32, turning 20 into 68, while other units leave values as they are. convertTempData
			// uses TempConverter instead for set and room temperatures.
			String strGraphUnit = null;
			
			try
			{
				strGraphUnit = getGraphTempUnit();
			}
			catch (Exception e)
			{
			}
			
			if (strGraphUnit!=null)
			{
				if ("F".equals(strGraphUnit))
				{
					t1 = 1.8F;
					t2 = 32.0F;
				}
				
				else
				{
					t1 = 1.0F;
					t2 = 0.0F;
				}
			}
		}
		
		//折れ線グラフsettings(kW)
		else if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")
		{
			t1 = 0.001F;
			t2 = 0.0F;
		}
		
		//折れ線グラフsettings(その他)
		else
		{
			t1 = 1.0F;
			t2 = 0.0F;
		}

		// Time display format from the shared system data, handed to show().
		String timePattern = getGraphTimeFormat();

		//グラフデータ表示settings(終日：hour)
		if (periodName.equalsIgnoreCase("DAY"))
		{
			// DAY buffers take 48 bar slots and 50 line slots from the records and are reduced
			// below to 24 bars and 25 line points.
			Float[] targetBarDataBuf = new Float[48];//基準棒グラフデータバッファサイズ
			Float[] compareBarDataBuf = new Float[48];//比較棒グラフデータバッファサイズ
			Float[] targetLineDataBuf = new Float[50];//基準折れ線グラフデータバッファサイズ
			Float[] compareLineDataBuf = new Float[50];//比較折れ線グラフデータバッファサイズ
			Float[] outTempDataBuf = new Float[50];//外気温グラフデータバッファサイズ
			boolean compareDataFlag = false;
			
			//基準DATA取得
			prepareGraphData(1, String.valueOf(targetTrendIndex), targetBarDataBuf, targetLineDataBuf, outTempDataBuf);

			//比較DATA有無チェックや取得
			try
			{
				// Compare data is fetched only when a compare unit is chosen and a vector is
				// cached at its index, using the same "999" to 0 and outdoor-slot rules as the
				// target.
				if (getCompleteTargetAddress(2) != null)
				{
					if (getCompleteTargetAddress(2).intValue() != Integer.parseInt("999"))
						compareTrendIndex = getCompleteTargetAddress(2);
					
					if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
					{
						int temp_result[] = getOutTempAddrPos();
						if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
						{
							compareLineIndex = temp_result[0];
						}
					}
					
					else
					{
						compareLineIndex = compareTrendIndex;
					}	
					
					// The compare side counts only when its bar or line slot is filled; otherwise
					// its series stays empty.
					if (compareEMTrendListBar[EC][compareTrendIndex] != null || compareEMTrendListLine[EC][compareLineIndex] != null)
					{
						compareDataFlag = true;
					}
				}
				else
				{
					compareDataFlag = false;
				}
			}
			
			catch (Exception e)
			{
				compareDataFlag = false;
			}
			
			if (compareDataFlag == true)
				prepareGraphData(2, String.valueOf(compareTrendIndex), compareBarDataBuf, compareLineDataBuf, null);

			Float[] rBarDataBuf0 = new Float[24];//基準棒グラフデータバッファSIZE
			Float[] cBarDataBuf0 = new Float[24];//比較棒グラフデータバッファSIZE
			Float[] rLineDataBuf0 = new Float[25];//基準折れ線グラフデータバッファSIZE
			Float[] cLineDataBuf0 = new Float[25];//比較折れ線グラフデータバッファSIZE
			Float[] outTempDataBuf0 = new Float[25];//外気温データバッファSIZE
			
			// Adjacent bar slots are summed into one bar after dividing by eneDiv: with eneDiv
			// 1000 and slots 4 and 5 holding 1200 and 800, bar 2 becomes 2.0. A pair with both
			// values null leaves the bar null.
			for (int j = 0, k = 0; j < 48; j += 2)
			{
				k = j / 2;
				
				//基準チェック
				try
				{
					if (targetBarDataBuf != null && targetBarDataBuf[j] != null)
						rBarDataBuf0[k] = new Float(targetBarDataBuf[j].floatValue()/eneDiv);

					if (targetBarDataBuf != null && targetBarDataBuf[j+1] != null)
					{
						if (rBarDataBuf0[k] != null)
							rBarDataBuf0[k] = new Float( rBarDataBuf0[k].floatValue() + (targetBarDataBuf[j+1].floatValue()/eneDiv) );
						
						else
							rBarDataBuf0[k] = new Float( targetBarDataBuf[j+1].floatValue()/eneDiv );
					}

				}
				catch (Exception e)
				{
				}

				//比較チェック
				try
				{
					if (compareBarDataBuf != null && compareBarDataBuf[j] != null)
						cBarDataBuf0[k] = new Float( compareBarDataBuf[j].floatValue()/eneDiv );

					if (compareBarDataBuf != null && compareBarDataBuf[j+1] != null)
					{
						if (cBarDataBuf0[k] != null)
							cBarDataBuf0[k] = new Float( cBarDataBuf0[k].floatValue() + (compareBarDataBuf[j+1].floatValue()/eneDiv) );
						
						else
							cBarDataBuf0[k] = new Float(compareBarDataBuf[j+1].floatValue()/eneDiv);
					}

				}
				catch (Exception e)
				{
				}
			}
			
			// Even line slots become the 25 points after conversion. For j from 2 to 46 the odd
			// slot before it is folded in: OC power keeps the larger value, and OC COP averages
			// the two when both are non-zero, so 3.0 and 4.0 give 3.5, or takes the odd slot when
			// the even one is 0 or null.
			for (int j = 0, k = 0; j < 50; j += 2)
			{
				k = j / 2;

				//基準チェック
				try
				{
					if (targetLineDataBuf != null && targetLineDataBuf[j] != null)
						rLineDataBuf0[k] = convertTempData(t1, t2, targetLineDataBuf[j]);

					//電力のみ適用
					if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && targetLineDataBuf[j - 1] != null)
							{
								if (rLineDataBuf0[k] != null)
								{
									float a = rLineDataBuf0[k].floatValue();
									float b = (targetLineDataBuf[j - 1].floatValue() * t1) + t2;
									rLineDataBuf0[k] = new Float(Math.max(a, b));
								}
								else
									rLineDataBuf0[k] = new Float((targetLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}
					
					//COPのみ適用
					else if (compareCommand == "OC_COP_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && targetLineDataBuf[j - 1] != null)
							{
								if (rLineDataBuf0[k] != null)
								{
									if (rLineDataBuf0[k].floatValue() != 0)
									{
										if (targetLineDataBuf[j - 1].floatValue() != 0)
											rLineDataBuf0[k] = new Float((rLineDataBuf0[k].floatValue() + ((targetLineDataBuf[j - 1].floatValue() * t1) + t2) )/2 );
									}
									
									else
										rLineDataBuf0[k] = new Float((targetLineDataBuf[j - 1].floatValue() * t1) + t2);
								}
								
								else
									rLineDataBuf0[k] = new Float((targetLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}

				}
				catch (Exception e)
				{
				}

				//比較チェック
				try
				{
					if (compareLineDataBuf != null && compareLineDataBuf[j] != null)
						cLineDataBuf0[k] = convertTempData(t1, t2, compareLineDataBuf[j]);
						
					//電力のみ適用
					if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && compareLineDataBuf[j - 1] != null)
							{
								if (cLineDataBuf0[k] != null)
								{
									float a = cLineDataBuf0[k].floatValue();
									float b = (compareLineDataBuf[j - 1].floatValue() * t1) + t2;
									cLineDataBuf0[k] = new Float(Math.max(a, b));
								}
								else
									cLineDataBuf0[k] = new Float((compareLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}
					
					//COPのみ適用
					else if (compareCommand == "OC_COP_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && compareLineDataBuf[j - 1] != null)
							{
								if (cLineDataBuf0[k] != null)
								{
									if (cLineDataBuf0[k].floatValue() != 0)
									{
										if (compareLineDataBuf[j - 1].floatValue() != 0)
											cLineDataBuf0[k] = new Float((cLineDataBuf0[k].floatValue() + ((compareLineDataBuf[j - 1].floatValue() * t1) + t2) )/2 );
									}
									
									else
										cLineDataBuf0[k] = new Float((compareLineDataBuf[j - 1].floatValue() * t1) + t2);
								}
								
								else
									cLineDataBuf0[k] = new Float((compareLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}
					
				}
				catch (Exception exc)
				{
				}
			}

			//最大値、最小値比較
			float[] range1 = findMinMax(rBarDataBuf0, cBarDataBuf0, 0);
			// Each range holds {target min, target max, compare min, compare max}; a side with no
			// values keeps -Float.MAX_VALUE as its max, which the checks below treat as no data,
			// leaving the limit at 0.
			float[] range2 = findMinMax(rLineDataBuf0, cLineDataBuf0, 0);
			
			// range for bar graph
			limitMin = 0;
			// The bar span divCnt comes from the integer part of the larger maximum: up to 3 gives
			// 5, up to 15 gives 25, up to 30 gives 50, and beyond that calcAxisRange, so 200 gives
			// 350.
			limitMax = 0;
			float temp_float = Math.max(range1[1], range1[3]);
			
			// The cast drops the fraction, so a maximum of 3.9 still counts as 3 and gets span 5.
			if(temp_float != -Float.MAX_VALUE)
				limitMax = (int)temp_float;
			
			// range for trend line graph
			iRangeLimit = 0;
			barAxisAreaHi = 0;
			barAxisAreaLow = 0;
			temp_float = Math.max(range2[1], range2[3]);
			
			// iRangeLimit, the integer line maximum, is used only by the OC power ladder below.
			if(temp_float != -Float.MAX_VALUE)
				iRangeLimit = (int)temp_float;

			//温度のｸﾞﾗﾌ描画位置の設定準備
			//折れ線グラフ最大、最小値追求
			minVal = Math.min(range2[0], range2[2]);
			maxVal = Math.max(range2[1], range2[3]);
			
			midVal = 0;//中間値
			
			// The line midpoint centres the axis; with no line data on either side min and max
			// become 0.
			if (minVal != Float.MAX_VALUE && maxVal != -Float.MAX_VALUE)
				midVal = (minVal + maxVal) / 2;
			
			else
			{
				minVal = 0;
				maxVal = 0;
			}

			//棒グラフ設定
			if (limitMax <= 3)
				divCnt = 5;
				
			else if (limitMax > 3 && limitMax <= 15)
				divCnt = 25;
				
			else if (limitMax > 15 && limitMax <= 30)
				divCnt = 50;
				
			else
				divCnt = calcAxisRange(limitMax);

			//棒グラフ　最終目盛
			barAxisAreaHi = limitMin + divCnt;

			//折れ線グラフ設定
			if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")//[kw]
			{
				// The OC power line uses the same span ladder as the bars, applied to its integer
				// maximum.
				if (iRangeLimit <= 3)
					div = 5;
				
				else if (iRangeLimit > 3 && iRangeLimit <= 15)
					div = 25;
				
				else if (iRangeLimit > 15 && iRangeLimit <= 30)
					div = 50;
				
				else
					div = calcAxisRange(iRangeLimit);
			}
			
			else if (compareCommand == "OC_COP_SELECTED")//COP
				div = 5;
				
			else if (compareCommand == "MCT_1_HUMI_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED")//湿度[%]
			{
				// Humidity axis: the centre is rounded to a multiple of 10 and the span 50 runs
				// from centre - 30 to centre + 20; data outside that widens to 0 through 100.
				// Values 40 to 60 give centre 50 and an axis from 20 to 70.
				round = Math.round(midVal / 10) * 10;
				div = 50;
				barAxisAreaLow = round - (div * 3 / 5);
				tate = round + (div * 2 / 5);
				
				if (minVal < barAxisAreaLow || maxVal > tate)
				{
					div = 100;
					barAxisAreaLow = 0;
				}
			}
			
			else//温度[℃]
			{
				if (t1 != 1.0F)//華氏
				{
					// Fahrenheit axis grows in steps of 50 around a centre rounded to 10, with
					// three fifths of the span below the centre and two fifths above, until both
					// extremes fit.
					round = Math.round(midVal / 10) * 10;

					//単位は"10"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 50 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

				else//摂氏
				{
					// Celsius axis grows in steps of 25 around a centre rounded to 5. Values 18 to
					// 26 give centre 20 and a first axis from 5 to 30 that already fits; a wider
					// spread moves to span 50, from -10 to 40, and so on.
					round = Math.round(midVal / 5) * 5;

					//単位は"5"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 25 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

			}

			//折れ線グラフ　最終目盛
			barAxisAreaHi = barAxisAreaLow + div;
			
			// For MCT commands the alarm limits of the selected sensor are passed to the graph;
			// otherwise both limits stay null.
			Float gfMaxLimit = null;
			Float gfMinLimit = null;

			//ＭＣＴ表示時
			if (isActionMctSelected())
			{
				//ＭＣＴセンサー番号を取得
				int mctSensorNo = getSelectedMctSensorNo();

				//監視範囲上下限値を取得
				gfMaxLimit = getMctUpperLimit(targetTrendIndex, mctSensorNo);
				gfMinLimit = getMctLowerLimit(targetTrendIndex, mctSensorNo);
			}

			//監視範囲上下限を設定する。
			emDMYListGraph[EC].setLimit(gfMaxLimit, gfMinLimit);
			
			//データをグラフに設定
			if (targetCommand == null)
			{
				// A null command hides that whole series in show().
				rBarDataBuf0 = null;
				cBarDataBuf0 = null;
			}
			
			if (compareCommand == null)
			{
				rLineDataBuf0 = null;
				cLineDataBuf0 = null;
			}
			
			// In DAY prepareGraphData adds no wide values and outTempDataBuf0 is never filled, so
			// show receives it with every slot null.
			emDMYListGraph[EC].show(0, rBarDataBuf0, cBarDataBuf0, rLineDataBuf0, cLineDataBuf0, outTempDataBuf0, limitMin, divCnt, barAxisAreaLow, div, timePattern);
			// The panel is made visible only after its data has been set.
			emDMYListGraph[EC].setVisible(true);
		}

		//月を設定する。
		else if (periodName.equalsIgnoreCase("MONTH"))
		{
			// MONTH keeps one bar per slot (31) and converts line values in place; the wide series
			// is divided by 1000 into outTempDataBuf0.
			Float[] targetBarDataBuf = new Float[31];//基準棒グラフデータバッファサイズ
			Float[] compareBarDataBuf = new Float[31];//比較棒グラフデータバッファサイズ
			Float[] targetLineDataBuf = new Float[32];//基準折れ線グラフデータバッファサイズ
			Float[] compareLineDataBuf = new Float[32];//比較折れ線グラフデータバッファサイズ
			Float[] outTempDataBuf = new Float[32];//外気温グラフデータバッファサイズ
			Float[] rBarDataBuf0 = new Float[31];//基準棒グラフデータバッファSIZE
			Float[] cBarDataBuf0 = new Float[31];//比較棒グラフデータバッファSIZE
			Float[] outTempDataBuf0 = new Float[32];//外気温データバッファSIZE
			boolean compareDataFlag = false;
			
			//基準DATA取得
			prepareGraphData(1, String.valueOf(targetTrendIndex), targetBarDataBuf, targetLineDataBuf, outTempDataBuf);

			//比較DATA有無チェックや取得
			try
			{
				// Compare resolution follows the same rules as in DAY.
				if (getCompleteTargetAddress(2) != null)
				{
					if (getCompleteTargetAddress(2).intValue() != Integer.parseInt("999"))
						compareTrendIndex = getCompleteTargetAddress(2);
					
					if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
					{
						int temp_result[] = getOutTempAddrPos();
						if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
						{
							compareLineIndex = temp_result[0];
						}
					}
					
					else
					{
						compareLineIndex = compareTrendIndex;
					}	
					
					if (compareEMTrendListBar[EC][compareTrendIndex] != null || compareEMTrendListLine[EC][compareLineIndex] != null)
					{
						compareDataFlag = true;
					}
				}
				else
				{
					compareDataFlag = false;
				}
				
			}
			
			catch (Exception e)
			{
				compareDataFlag = false;
			}
			
			if (compareDataFlag == true)
				prepareGraphData(2, String.valueOf(compareTrendIndex), compareBarDataBuf, compareLineDataBuf, null);

			// Bars map one to one and are only divided by eneDiv.
			for (int j = 0; j < 31; j++)
			{
				int k = j;
								
				//棒グラフチェック
				try
				{
					//基準データ不在時、処理はスキップされる
					if (targetBarDataBuf != null && targetBarDataBuf[k] != null)
						rBarDataBuf0[k] = new Float(targetBarDataBuf[k].floatValue()/eneDiv);

					//比較データ不在時、処理はスキップされる
					if (compareBarDataBuf != null && compareBarDataBuf[k] != null)
						cBarDataBuf0[k] =  new Float(compareBarDataBuf[k].floatValue()/eneDiv);
				}
				catch (Exception e)
				{
				}
			}
			
	
			// Line values are converted in place, so targetLineDataBuf and compareLineDataBuf
			// become the plotted arrays; the wide series is divided by 1000, so 12500 becomes
			// 12.5.
			for (int j = 0; j < 32; j++)
			{
				int k = j;
				
				//折れ線グラフチェック
				try
				{
					//基準データ不在時、処理はスキップされる
					if (targetLineDataBuf != null && targetLineDataBuf[k] != null)
						targetLineDataBuf[k] = convertTempData(t1, t2, targetLineDataBuf[k]);
					
					//比較データ不在時、処理はスキップされる
					if (compareLineDataBuf != null && compareLineDataBuf[k] != null)
						compareLineDataBuf[k] = convertTempData(t1, t2, compareLineDataBuf[k]);	
						
					//外気温グラフチェック
					//外気温データ不在時、処理はスキップされる
					if (outTempDataBuf != null && outTempDataBuf[k] != null)
						outTempDataBuf0[k] = new Float(outTempDataBuf[k].floatValue()/1000);
					
				}
				catch (Exception e)
				{
				}
			}

			//最大値、最小値比較
			float[] range1 = findMinMax(rBarDataBuf0, cBarDataBuf0, 1);
			float[] range2 = findMinMax(targetLineDataBuf, compareLineDataBuf, 1);
			// range3 brings the wide series maximum into the bar axis, so bars and the wide series
			// share one scale.
			float[] range3 = findMinMax(rBarDataBuf0, outTempDataBuf0, 1);
			
			// range for bar graph
			limitMin = 0;
			limitMax = 0;
			// The bar axis maximum is the largest of target bars, compare bars and the wide
			// series.
			float temp_float = Math.max( Math.max( range1[1], range1[3]), range3[3]);
			
			if (temp_float != -Float.MAX_VALUE)
				limitMax = (int)temp_float;
				
			// range for trend line graph
			iRangeLimit = 0;
			barAxisAreaHi = 0;
			
			barAxisAreaLow = 0;
			temp_float = Math.max(range2[1], range2[3]);
			
			if(temp_float != -Float.MAX_VALUE)
				iRangeLimit = (int)temp_float;

			//温度のｸﾞﾗﾌ描画位置の設定準備
			//折れ線グラフ比較、最大、最小値追求
			minVal = Math.min(range2[0], range2[2]);
			maxVal = Math.max(range2[1], range2[3]);
			
			midVal = 0;//中間値
			
			if (minVal != Float.MAX_VALUE && maxVal != -Float.MAX_VALUE)
				midVal = (minVal + maxVal) / 2;
				
			else
			{
				minVal = 0;
				maxVal = 0;
			}

			//棒グラフ設定
			if (limitMax <= 3)
				divCnt = 5;
				
			else if (limitMax > 3 && limitMax <= 15)
				divCnt = 25;
				
			else if (limitMax > 15 && limitMax <= 30)
				divCnt = 50;
				
			else
				divCnt = calcAxisRange(limitMax);

			//棒グラフ　最終目盛
			barAxisAreaHi = limitMin + divCnt;

			//折れ線グラフ設定
			if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")//[kw]
			{
				if (iRangeLimit <= 3)
					div = 5;
				
				else if (iRangeLimit > 3 && iRangeLimit <= 15)
					div = 25;
				
				else if (iRangeLimit > 15 && iRangeLimit <= 30)
					div = 50;
				
				else
					div = calcAxisRange(iRangeLimit);
			}
					
			else if (compareCommand == "OC_COP_SELECTED")//COP
			{
				div = 5;
			}
			
			else if (compareCommand == "MCT_1_HUMI_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED")//湿度[%]
			{
				round = Math.round(midVal / 10) * 10;
				div = 50;
				barAxisAreaLow = round - (div * 3 / 5);
				tate = round + (div * 2 / 5);
				
				if (minVal < barAxisAreaLow || maxVal > tate)
				{
					div = 100;
					barAxisAreaLow = 0;
				}
			}

			else//温度[℃]
			{
				if (t1 != 1.0F)//華氏
				{
					round = Math.round(midVal / 10) * 10;

					//単位は"10"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 50 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

				else//摂氏
				{
					round = Math.round(midVal / 5) * 5;

					//単位は"5"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 25 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

			}

			//折れ線グラフ　最終目盛
			barAxisAreaHi = barAxisAreaLow + div;

			//基準年月日を表示
			Calendar calendar_NewFromDate = getTargetDate();
			// Month labels come from the target and compare dates; with "--" in the compare list
			// the target month is used for both.
			Calendar calendar_NewToDate = getCompareDate();

			//比較年月日が未選択時、基準年月を設定する。
			if (compareUnitPanel[EC].getSelectedIndex() == 0)
			{
				calendar_NewToDate = getTargetDate();
			}

			Float gfMaxLimit = null;
			Float gfMinLimit = null;

			//ＭＣＴ表示時
			if (isActionMctSelected())
			{
				//ＭＣＴセンサー番号を取得
				int mctSensorNo = getSelectedMctSensorNo();

				//監視範囲上下限値を取得
				gfMaxLimit = getMctUpperLimit(targetTrendIndex, mctSensorNo);
				gfMinLimit = getMctLowerLimit(targetTrendIndex, mctSensorNo);
			}

			//監視範囲上下限と日付を設定する。
			emDMYListGraph[EC].setLimit(gfMaxLimit, gfMinLimit);
			// Calendar months are 0-based, so one is added before they reach the graph.
			emDMYListGraph[EC].setYearMonth(calendar_NewFromDate.get(Calendar.YEAR),
											calendar_NewFromDate.get(Calendar.MONTH) + 1,
											calendar_NewToDate.get(Calendar.YEAR),
											calendar_NewToDate.get(Calendar.MONTH) + 1);

			//データをグラフに設定
			if (targetCommand == null)
			{
				rBarDataBuf0 = null;
				cBarDataBuf0 = null;
			}
			
			if (compareCommand == null)
			{
				targetLineDataBuf = null;
				compareLineDataBuf = null;
			}
			
			// Period index 1 selects the month layout in show().
			emDMYListGraph[EC].show(1, rBarDataBuf0, cBarDataBuf0, targetLineDataBuf, compareLineDataBuf, outTempDataBuf0, limitMin, divCnt, barAxisAreaLow, div, timePattern);
			emDMYListGraph[EC].setVisible(true);
		}

		//年を設定する。
		else if (periodName.equalsIgnoreCase("YEAR"))
		{
			// YEAR mirrors MONTH with 12 bars and 13 line slots and sets no year-month labels.
			Float[] targetBarDataBuf = new Float[12];//基準棒グラフデータバッファサイズ
			Float[] compareBarDataBuf = new Float[12];//比較棒グラフデータバッファサイズ
			Float[] targetLineDataBuf = new Float[13];//基準折れ線グラフデータバッファサイズ
			Float[] compareLineDataBuf = new Float[13];//比較折れ線グラフデータバッファサイズ
			Float[] outTempDataBuf = new Float[13];//外気温グラフデータバッファサイズ
			Float[] rBarDataBuf0 = new Float[12];//基準棒グラフデータバッファSIZE
			Float[] cBarDataBuf0 = new Float[12];//比較棒グラフデータバッファSIZE
			Float[] outTempDataBuf0 = new Float[13];//外気温データバッファSIZE
			boolean compareDataFlag = false;

			//基準DATA取得
			prepareGraphData(1, String.valueOf(targetTrendIndex), targetBarDataBuf, targetLineDataBuf, outTempDataBuf);

			//比較DATA有無チェックや取得
			try
			{
				if (getCompleteTargetAddress(2) != null)
				{
					if (getCompleteTargetAddress(2).intValue() != Integer.parseInt("999"))
						compareTrendIndex = getCompleteTargetAddress(2);
					
					if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
					{
						int temp_result[] = getOutTempAddrPos();
						if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
						{
							compareLineIndex = temp_result[0];
						}
					}
					
					else
					{
						compareLineIndex = compareTrendIndex;
					}	
					
					if (compareEMTrendListBar[EC][compareTrendIndex] != null || compareEMTrendListLine[EC][compareLineIndex] != null)
					{
						compareDataFlag = true;
					}
				}
				else
				{
					compareDataFlag = false;
				}
				
			}
			
			catch (Exception e)
			{
				compareDataFlag = false;
			}
						
			if (compareDataFlag == true)
				prepareGraphData(2, String.valueOf(compareTrendIndex), compareBarDataBuf, compareLineDataBuf, null);

			for (int j = 0; j < 12; j++)
			{
				int k = j;
								
				//棒グラフチェック
				try
				{
					//基準データ不在時、処理はスキップされる
					if (targetBarDataBuf != null && targetBarDataBuf[k] != null)
						rBarDataBuf0[k] = new Float(targetBarDataBuf[k].floatValue()/eneDiv);

					//比較データ不在時、処理はスキップされる
					if (compareBarDataBuf != null && compareBarDataBuf[k] != null)
						cBarDataBuf0[k] =  new Float(compareBarDataBuf[k].floatValue()/eneDiv);

				}
				catch (Exception e)
				{
				}
			}
			
			// Same in-place conversion and wide scaling as MONTH, over 13 slots.
			for (int j = 0; j < 13; j++)
			{
				int k = j;
				
				//折れ線グラフチェック
				try
				{

					//基準データ不在時、処理はスキップされる
					if (targetLineDataBuf != null && targetLineDataBuf[k] != null)
						targetLineDataBuf[k] = convertTempData(t1, t2, targetLineDataBuf[k]);
					
					//比較データ不在時、処理はスキップされる
					if (compareLineDataBuf != null && compareLineDataBuf[k] != null)
						compareLineDataBuf[k] = convertTempData(t1, t2, compareLineDataBuf[k]);	
						
					//外気温グラフチェック
					//外気温データ不在時、処理はスキップされる
					if (outTempDataBuf != null && outTempDataBuf[k] != null)
						outTempDataBuf0[k] = new Float(outTempDataBuf[k].floatValue()/1000);
				}
				catch (Exception e)
				{
				}
			}

			//最大値、最小値比較
			float[] range1 = findMinMax(rBarDataBuf0, cBarDataBuf0, 2);		
			float[] range2 = findMinMax(targetLineDataBuf, compareLineDataBuf, 2);
			float[] range3 = findMinMax(rBarDataBuf0, outTempDataBuf0, 2);
			
			// range for bar graph
			limitMin = 0;
			limitMax = 0;
			
			float temp_float = Math.max(Math.max( range1[1], range1[3]), range3[3]);
			
			if (temp_float != -Float.MAX_VALUE)
				limitMax = (int)temp_float;
				
			// range for trend line graph
			iRangeLimit = 0;
			barAxisAreaHi = 0;
			
			barAxisAreaLow = 0;
				
			temp_float = Math.max(range2[1], range2[3]);
			
			if (temp_float != -Float.MAX_VALUE)
				iRangeLimit = (int)temp_float;

			//温度のｸﾞﾗﾌ描画位置の設定準備
			//折れ線グラフ比較、最大、最小値追求
			minVal = Math.min(range2[0], range2[2]);
			maxVal = Math.max(range2[1], range2[3]);
			
			midVal = 0;//中間値
			
			if (minVal != Float.MAX_VALUE && maxVal != -Float.MAX_VALUE)
				midVal = (minVal + maxVal) / 2;
			
			else
			{
				minVal = 0;
				maxVal = 0;
			}

			//棒グラフ設定
			if (limitMax <= 3)
				divCnt = 5;
			
			else if (limitMax > 3 && limitMax <= 15)
				divCnt = 25;
			
			else if (limitMax > 15 && limitMax <= 30)
				divCnt = 50;
			
			else
				divCnt = calcAxisRange(limitMax);

			//棒グラフ　最終目盛
			barAxisAreaHi = limitMin + divCnt;

			//折れ線グラフ設定
			if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")//[kw]
			{
				if (iRangeLimit <= 3)
					div = 5;
				
				else if (iRangeLimit > 3 && iRangeLimit <= 15)
					div = 25;
				
				else if (iRangeLimit > 15 && iRangeLimit <= 30)
					div = 50;
				
				else
					div = calcAxisRange(iRangeLimit);

			}
					
			else if (compareCommand == "OC_COP_SELECTED")//COP
			{
				div = 5;
			}
			
			else if (compareCommand == "MCT_1_HUMI_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED")//湿度[%]
			{
				round = Math.round(midVal / 10) * 10;
				div = 50;
				barAxisAreaLow = round - (div * 3 / 5);
				tate = round + (div * 2 / 5);
				
				if (minVal < barAxisAreaLow || maxVal > tate)
				{
					div = 100;
					barAxisAreaLow = 0;
				}

			}
			
			else//温度[℃]
			{
				if (t1 != 1.0F)//華氏
				{
					round = Math.round(midVal / 10) * 10;

					//単位は"10"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 50 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

				else//摂氏
				{
					round = Math.round(midVal / 5) * 5;

					//単位は"5"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 25 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

			}

			//折れ線グラフ　最終目盛
			barAxisAreaHi = barAxisAreaLow + div;
			
			Float gfMaxLimit = null;
			Float gfMinLimit = null;

			//ＭＣＴ表示時
			if (isActionMctSelected())
			{
				//ＭＣＴセンサー番号を取得
				int mctSensorNo = getSelectedMctSensorNo();

				//監視範囲上下限値を取得
				gfMaxLimit = getMctUpperLimit(targetTrendIndex, mctSensorNo);
				gfMinLimit = getMctLowerLimit(targetTrendIndex, mctSensorNo);
			}

			//監視範囲上下限を設定する。
			emDMYListGraph[EC].setLimit(gfMaxLimit, gfMinLimit);

			//データをグラフに設定
			if (targetCommand == null)
			{
				rBarDataBuf0 = null;
				cBarDataBuf0 = null;
			}
			
			if (compareCommand == null)
			{
				targetLineDataBuf = null;
				compareLineDataBuf = null;
			}
			
			// Period index 2 selects the year layout in show().
			emDMYListGraph[EC].show(2, rBarDataBuf0, cBarDataBuf0, targetLineDataBuf, compareLineDataBuf, outTempDataBuf0, limitMin, divCnt, barAxisAreaLow, div, timePattern);
			emDMYListGraph[EC].setVisible(true);
		}
	}

    
    /**
     * True for the four MCT commands, the case in which dspGraph fetches alarm limits.
     */
    private boolean isActionMctSelected() {
    	boolean ret = false;
    	if ( compareCommand == "MCT_1_TEMP_C_SELECTED"
    			|| compareCommand == "MCT_2_TEMP_C_SELECTED"
    			|| compareCommand == "MCT_1_HUMI_C_SELECTED"
    			|| compareCommand == "MCT_2_HUMI_C_SELECTED" ) {
    		ret = true;
    	}
    	
    	return ret;
    }
    
    /**
     * Maps the MCT command to sensor 1 or 2 through Measure's constants, and to -1 for any other
     * command.
     */
    private int getSelectedMctSensorNo() {
    	int ret = -1;
    	if ( compareCommand == "MCT_1_TEMP_C_SELECTED" || compareCommand == "MCT_1_HUMI_C_SELECTED" ) {
    		ret = Measure.SENSOR_NO_1;
    	} else if ( compareCommand == "MCT_2_TEMP_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED" ) {
    		ret = Measure.SENSOR_NO_2;
    	}
    	return ret;
    }
    
    /**
     * True when every element is null, and also for an empty array.
     */
    private boolean isNullFloat(Float[] cmp) {

		boolean isAllNull = true;

		for ( Float f : cmp ) {
			if ( f != null ) {
				isAllNull = false;
				break;
			}
		}

		return isAllNull;
	}

	/**
	 * Builds a fixed-size copy (24, 31 or 12 for toNum 0, 1, 2) with each value divided by
	 * xAxisNum and nulls turned into 0, so 12.0 with xAxisNum 4 gives 3.0. Any other toNum returns
	 * null; a zero divisor gives Infinity or NaN because the division is done in float.
	 */
	private Float[] transformCurves(Float[] cmpNew, int xAxisNum, int toNum) {
		Float[] crunch = null;
		int array_size = 0;
		if ( toNum == 0 ) {
			array_size = 24;
		} else if ( toNum == 1 ) {
			array_size = 31;
		} else if ( toNum == 2 ) {
			array_size = 12;
		} else {
			return null;
		}
		
		crunch = new Float[array_size];
		
		for ( int i=0; i<cmpNew.length; i++ ) {
			float cmp = 0;
	    	try {
	    		if ( cmpNew[i] == null ) {
					cmp = 0;
				} else {
					cmp = ( (float) ( cmpNew[i] / xAxisNum ) );
				}
			} catch ( Exception e ) {
				cmp = 0;
			}
	    	crunch[i] = new Float(cmp);
		}

		return crunch;
	}

    /**
     * Returns {target min, target max, compare min, compare max} over the first 24, 31 or 12 slots
     * for xAxisNum 0, 1, 2, skipping nulls. A side whose slot 0 is null, or whose array is null,
     * starts from Float.MAX_VALUE and -Float.MAX_VALUE, which remain as no-data markers when no
     * later slot has a value. An unknown xAxisNum checks slot 0 only.
     */
    private float[] findMinMax(Float[] targetNew, Float[] compareNew, int xAxisNum) {
    	float[] minmax = new float[4];
    	
    	int dataToGo = 0;
    	if ( xAxisNum == 0 ) {
			dataToGo = 24;
		} else if ( xAxisNum == 1 ) {
			dataToGo = 31;
		} else if ( xAxisNum == 2 ) {
			dataToGo = 12;
		}

    	float minT = Float.MAX_VALUE;
    	float maxT = -Float.MAX_VALUE;
    	float minC = Float.MAX_VALUE;
    	float maxC = -Float.MAX_VALUE;
    	
    	try {
    		minT = targetNew[0];
        } catch (Exception e) {

        }
    	try {
    		maxT = targetNew[0];
        } catch (Exception e) {

        }
    	try {
    		minC = compareNew[0];
        } catch (Exception e) {

        }
    	try {
    		maxC = compareNew[0];
        } catch (Exception e) {

        }
    	
        for (int i = 1; i < dataToGo; i++) {
        	try {
            if ( targetNew[i] != null ) {
            	minT = Math.min(minT, targetNew[i].floatValue());
            }
          } catch (Exception e) {
          }
          try {
              if ( targetNew[i] != null ) {
              	maxT = Math.max(maxT, targetNew[i].floatValue());
              }
            } catch (Exception e) {
            }
            try {
                if ( compareNew[i] != null ) {
                	minC = Math.min(minC, compareNew[i].floatValue());
                }
              } catch (Exception e) {
              }
              try {
                  if ( compareNew[i] != null ) {
                  	maxC = Math.max(maxC, compareNew[i].floatValue());
                  }
                } catch (Exception e) {
                }
        }
        minmax[0] = minT;
        minmax[1] = maxT;
        minmax[2] = minC;
        minmax[3] = maxC;
    	
    	return minmax;
    }

    /**
     * Adds each comma-separated number of s into the matching slot, for at most size fields. A
     * null slot takes the value, a filled slot adds it, and an empty field leaves the slot alone.
     * With [1.0, null, 2.0] and "0.5,,3" the result is [1.5, null, 5.0]. A bad number prints a
     * stack trace and leaves its slot; on the last field it also ends the call.
     */
    private static void addToFloatArray(String s, int size, Float[] vector) {
      if (s == null)
        return;
      int st = 0;
      int en = 0;
      for (int ii = 0; ii < size; ii++) {
        en = s.indexOf(',', st); // s から , を探し、見つかった位置を en とする。
        if (en < 0) { // , が見つからなかった場合
          try {
            if (vector[ii] != null) {
              if (st < s.length()) {
                float q = vector[ii].floatValue() + new Float(s.substring(st)).floatValue();
                vector[ii] = new Float(q);
              }
            } else {
              if (st >= s.length()) {
                return;
              }
              vector[ii] = new Float(s.substring(st));
            }
            return;
          } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return;
          }
        }
        try { // , が見つかった場合
          if (vector[ii] != null) {
        	if ( st < en ) {
              float q = vector[ii].floatValue() + new Float(s.substring(st, en)).floatValue();
              vector[ii] = new Float(q);
        	}
          } else {
        	if ( st < en ) {
              vector[ii] = new Float(s.substring(st, en));
        	}  
          }
        } catch (NumberFormatException ex) {
          ex.printStackTrace();
        }
        st = en + 1;
      }
    }

    /**
     * Like addToFloatArray but overwrites slots instead of summing; an empty or bad field leaves
     * its slot, and a bad last field ends the call.
     */
    private static void toFloatArray(String s, int size, Float[] vector) {
      if (s == null)
        return;
      int st = 0;
      int en = 0;
      for (int ii = 0; ii < size; ii++) {
        en = s.indexOf(',', st);
        if (en < 0) {
          try {
        	vector[ii] = new Float(s.substring(st));
        	return;
          } catch (NumberFormatException ex) {
            return;
          }
        }
        try {
          vector[ii] = new Float(s.substring(st, en));
        } catch (NumberFormatException ex) {
        }
        st = en + 1;
      }
    }

    // range の 1/3 を上位 1 桁に丸め、5 倍した値を返す
    private static int calcAxisRange(int range) {
      // Worked values: range 200 gives 66.67, scaled to 6.667 with scale 10, rounded to 7, so 350;
      // range 31 gives 50; range 1000 gives 1500.
      float f = range / 3.0F;
      int scale = 1;
      while (f >= 10.0F) {
        f /= 10.0F;
        scale *= 10;
      }
      return Math.round(f) * scale * 5;
    }

	/**
	 * Hides every EC panel and refresh button, then shows the pair of the selected EC.
	 */
	private void dspEC() {
	{
        for (int i=0; i<=3; i++) {
        	panelBaseEC[i].setVisible(false); // EC画面
        	pushPanelUpdate[i].setVisible(false); // 更新ボタン
        }
        final int ec = getEC();
        panelBaseEC[ec].setVisible(true);
        pushPanelUpdate[ec].setVisible(true);
      }
    }

    /**
     * A hidden chooser means a single EC 0; otherwise its choice is the slot index used by every
     * per-EC array.
     */
    private int getEC() {
      if (!ecSelector.isVisible()) {
        return 0;
      }
      return ecSelector.getSelected();
    }

    /**
     * Boxed form of getEC; setDLXmlTarget and setDLXmlCompare unbox it.
     */
    public Integer getEc() {
      final int ec = getEC();
      return new Integer(ec);
    }

    /**
     * Reads the current target command from the selector and overwrites the field as a side
     * effect, so calling it refreshes targetCommand.
     */
    public String getTargetCommand() {
    	final int ec = getEC();
    	targetCommand = emSelectorPanel[ec].getCommandInfo()[0][2];
    	
    	return targetCommand;
    }

    public void setTargetCommand(String targetCommand) {
    	this.targetCommand = targetCommand;
    }
    
    /**
     * Same refresh for the compare command from slot [1][2].
     */
    public String getCompareCommand() {
    	final int ec = getEC();
    	compareCommand = emSelectorPanel[ec].getCommandInfo()[1][2];
    	
    	return compareCommand;
    }
    
    public void setCompareCommand(String compareCommand) {
    	this.compareCommand = compareCommand;
    }
    
    public int getSelectedDisplayUnit() {
    	final int ec = getEC();
    	int index = -1; 
    	index = listPanelUnit[ec].getSelectedIndex();
    	
    	return index;
    }
    
    public boolean isTargetTemperature() {
    	boolean ret = false;
    	return ret;
    }

    /**
     * 比較対象のアドレスを得る。
     * @param ii 1:target 2:compare
     * @return アドレス。エラーの場合はnull。
     **/
    public Integer getCompleteTargetAddress(int ii) {
      // Resolves the chosen item to a block, group or device number for the current EC. For the
      // compare side the selected label is looked up in the target list and that index is used,
      // since the compare list may be a filtered subset. Block item 1 (All blocks) reads
      // BlockList[0], "999"; Address item 1 reads AddressList[0]. "--", a label not found in the
      // target list, or any error gives null.
      final int ec = getEC();
      int target = -1;
      if (ii != 1 && ii != 2) return null;
      int selectedUnit = -1;
      try {
        if (ii == 1) {
          selectedUnit = targetUnitPanel[ec].getSelectedIndex();
        } else if (ii == 2) { // 比較の場合、ターゲット選択と合わせる
          final int cSelectedUnit = compareUnitPanel[ec].getSelectedIndex();
          if (cSelectedUnit == 0) {
            return null;
          }
          Vector t = targetUnitPanel[ec].getStrItemList();
          Vector c = compareUnitPanel[ec].getStrItemList();
          for (int i = 0; i < t.size(); i++) if (t.elementAt(i).equals(c.elementAt( cSelectedUnit) )) {
            selectedUnit = i;
            break;
          }
        }
        if (selectedUnit == 0) {
          return null; // "--" 選択時
        }
      } catch (Exception ex) {
        return null;
      }

      final int type = listPanelUnit[ec].getSelectedIndex();
      // listed and selected：0=ST_BLOCK, 1=ST_GROUP, 2=ST_ADDRESS
      if (type == 0) { // ST_BLOCK
        try {
          if (selectedUnit > 0) {
            selectedUnit -= 1;
          }
          target = Integer.parseInt((String) BlockList[ec].elementAt(selectedUnit));
          return new Integer(target);
        } catch (Exception ex) {}

      } else if (type == 1) { // ST_GROUP
        try {
          target = Integer.parseInt((String) GroupList[ec].elementAt(selectedUnit));
          return new Integer(target);
        } catch (Exception ex) {}

      } else if (type == 2) { // ST_ADDRESS
        try {
          if (selectedUnit > 0) {
            selectedUnit -= 1;
          }
          target = Integer.parseInt((String) AddressList[ec].elementAt(selectedUnit));
          return new Integer(target);
        } catch (Exception ex) {}
      }
      return null;
    }

    /**
     * Splits the string into day, month and year in dateDefaultFormat's field order and builds a
     * Calendar at 00:00:00 of that day; Calendar months are 0-based, hence month - 1. Milliseconds
     * keep the value from getInstance. A parse error returns null.
     */
    public Calendar dateToCalendar(String dateString) {
    	int year = 0;
    	int month = 0;
    	int day = 0;
        Calendar calendar = null;
		try {

			if ( "d/M/yyyy".equals(dateDefaultFormat.toPattern())) {
				year = Integer.parseInt(split(dateString, "/", 2));
				month = Integer.parseInt(split(dateString, "/", 1));
				day = Integer.parseInt(split(dateString, "/", 0));
			} else if ( "M/d/yyyy".equals(dateDefaultFormat.toPattern())) {
				year = Integer.parseInt(split(dateString, "/", 2));
				month = Integer.parseInt(split(dateString, "/", 0));
				day = Integer.parseInt(split(dateString, "/", 1));
			} else if ( "yyyy/M/d".equals(dateDefaultFormat.toPattern())) {
				year = Integer.parseInt(split(dateString, "/", 0));
				month = Integer.parseInt(split(dateString, "/", 1));
				day = Integer.parseInt(split(dateString, "/", 2));
			}

			calendar = Calendar.getInstance();
			calendar.set(year, month - 1, day, 0, 0, 0);

		} catch (Exception e) {
			return null;
		}
        return calendar;
    }

    /**
     * 比較対象の日付を得る。
     * @return 選択された日付。
     **/
    public Calendar getCompareDate() {
      // DAY reads DateList[1], the compare day; other periods use the compare list's selected
      // index. A null entry falls back to today's date text, and any failure returns null.
      final int ec = getEC();
      int sendRequired;
      try {
        //DAY：設定なし
        if (periodName.equalsIgnoreCase("DAY")) {
	    	sendRequired = 1;
        } else {
          sendRequired = compareDatePanel[ec].getSelectedIndex();
        }
      } catch (Exception ex) {
        return null;
      }
      try {
        String str = (String) DateList[ec].elementAt(sendRequired);
        if (str == null) {
          Date date = new Date();
          str = y4md.format(date);
        }
        return dateToCalendar(str);
      } catch (Exception ex) {
        return null;
      }
      
    }

    /**
     * 対象の日付を得る。
     * @return 選択された日付。
     **/
    public Calendar getTargetDate() {
      // Target counterpart of getCompareDate, reading DateList[0] in DAY.
      final int ec = getEC();
      int sendRequired;
      try {
        //DAY：設定なし
        if (periodName.equalsIgnoreCase("DAY")) {
        	sendRequired = 0;
        } else {
          sendRequired = targetDatePanel[ec].getSelectedIndex();
        }
      } catch (Exception ex) {
        return null;
      }
      try {
        String str = (String) DateList[ec].elementAt(sendRequired);
        if (str == null) {
          Date date = new Date();
          str = y4md.format(date);
        }
        return dateToCalendar(str);
      } catch (Exception ex) {
        return null;
      }
      
    }

    /**
     * Only the selected EC's refresh button is visible, so the matching index is the current EC.
     * The wait dialog stays up and the controls stay locked until endKick(2802) draws and unlocks.
     */
    public void PushPanelPress(Object obj) {
        for (int i=0; i<=3; i++) {
        	if (obj.equals(pushPanelUpdate[i])) {// 更新
	              // Code 2 is the please-wait message in showDialog.
	              showDialog(2);
	              if ( getTargetCommand() == null ) {
	            	  emSelectorPanel[i].setLeftUnit("");
	              }
	              if ( getCompareCommand() == null ) {
	            	  emSelectorPanel[i].setRightUnit("");
	              }
	              setOpeEnabled(false);
	              Master.startKick(2802);
	              return;
	            }
        }
    }

    /**
     * Opens the target or compare day picker prefilled from DateList[0] or DateList[1] of that EC,
     * and locks the controls until selectDialogOK or selectDialogCancel runs.
     */
    public void datePanelPress(Object obj) {
        SimpleDateFormat dateformat = new SimpleDateFormat("d");
        SimpleDateFormat monthformat = new SimpleDateFormat("M");
        SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");
        
        for (int i=0; i<=3; i++) {
	        if (obj.equals(targetDatePanelDay[i])) {
	          // dateToCalendar parses the stored d/M/yyyy text; the dialog then gets year, month
	          // and day as separate strings.
	          Calendar temp = dateToCalendar((String)DateList[i].elementAt(0));
	          Date date = temp.getTime();
	          scheduleSeasonDialogTarget.setDateText(yearformat.format(date), monthformat.format(date),dateformat.format(date));
	          scheduleSeasonDialogTarget.setVisible(true);
	          setOpeEnabled(false);
	        }
	
	        if (obj.equals(compareDatePanelDay[i])) {
	              Calendar temp = dateToCalendar((String)DateList[i].elementAt(1));
	              Date date = temp.getTime();

	              scheduleSeasonDialogCompare.setDateText(yearformat.format(date), monthformat.format(date),
	                dateformat.format(date));
	              scheduleSeasonDialogCompare.setVisible(true);
	              setOpeEnabled(false);
	            }
        }
    }

    /**
     * Removes duplicates while keeping first-seen order, so ["0","3","0","5","3"] becomes
     * ["0","3","5"]. An empty input, or an element that is not a String, ends the copy through the
     * caught exception and returns what was collected so far.
     */
    private Vector findNeedle(Vector v) {
      Vector dev = new Vector();
      int s = 0;
      s = v.size();

      try {
        dev.addElement( (String) v.elementAt(0));
        for (int i = 1; i < s; i++) {
      	String temp = (String) v.elementAt(i) ; 
          boolean j = false;
          for (int k = 0; k < dev.size(); k++) {
            if (dev.elementAt(k).equals(temp)) {
              j = true;
              break;
            }
          }
          if (!j)
            dev.addElement(temp);
        }
      } catch (Exception egg) {}

      return dev;
    }
    
    /**
     * Rebuilds both unit lists with "--" plus one label per address after sorting; address 0 shows
     * the internal MC name, and the others show the address word followed by the number.
     */
    private void setTargetAddresses() {
      final int ec = getEC();
      try {
        if (AddressList[ec] == null || AddressList[ec].size() == 0) return;
      } catch (Exception ex1) {
        return;
      }

      String adr = null;
      try {
        adr = Resource.getString("Resource_Address");
      } catch (Exception ex) {}
      if (adr == null) {
        adr = new String("Address");
      }

      targetUnitPanel[ec].removeAll();
      compareUnitPanel[ec].removeAll();
      targetUnitPanel[ec].add("--");
      compareUnitPanel[ec].add("--");

      // Sorting both vectors together keeps availableModels aligned with AddressList, which
      // filterCompareTargetModels and setAddressDisplaySelection rely on when they index by list
      // position.
      sort(availableModels[ec], AddressList[ec]);

      for (int a = 0; a < AddressList[ec].size(); a++) {
        String tmp = (String) AddressList[ec].elementAt(a);
        if (ADDRESS_ZERO_S.equals(tmp)) {
          String str = Resource.getString("Resource_InternalMC");
          targetUnitPanel[ec].add(str);
          compareUnitPanel[ec].add(str);
        } else {
          targetUnitPanel[ec].add(adr.concat(tmp));
          compareUnitPanel[ec].add(adr.concat(tmp));
        }
      }

      targetUnitPanel[ec].select(0);
      compareUnitPanel[ec].select(0);
    }

    //ad を数値の昇順にソートし、av も同じ順に並べ替える
    public void sort(Vector av,Vector ad){
        for (int i=0;i<ad.size()-1;i++) {
            for (int j=ad.size()-1;j>i;j--) {
                if (Integer.valueOf(ad.elementAt(j).toString()) < Integer.valueOf(ad.elementAt(j-1).toString())) {
                    Object swapAd = ad.elementAt(j);
                    Object swapAv = av.elementAt(j);
                    ad.setElementAt(ad.elementAt(j-1),j);
                    ad.setElementAt(swapAd, j-1);
                    av.setElementAt(av.elementAt(j-1),j);
                    av.setElementAt(swapAv, j-1);
                }
            }
        }
    }

    /**
     * Lists groups from GroupList index 1 onward so list items keep GroupList indices; each label
     * is the web group name when one exists, otherwise the group word plus the number.
     */
    private void setTargetGroups() {
      final int ec = getEC();
      try {
        if (GroupList[ec] == null || GroupList[ec].size() == 0) return;
      } catch (Exception ex1) {
        return;
      }
      
      String g = null;
      try {
        g = Resource.getString("Resource_Group");
      } catch (Exception ex) {}
      if (g == null || g.length() == 0) {
        g = new String("Group");
      }
      int size = GroupList[ec].size();
      targetUnitPanel[ec].removeAll();
      compareUnitPanel[ec].removeAll();
      targetUnitPanel[ec].add("--");
      compareUnitPanel[ec].add("--");

      for (int i = 1; i < size; i++) {
        String str = null;
        try {
          int groupnumber = Integer.parseInt((String) GroupList[ec].elementAt(i));
          if (groupnumber == 0) {
            continue;
          }
          if (groupnumber != Integer.parseInt("999") && getGroupnameFor( groupnumber) != null) {
            str = getGroupnameFor( groupnumber).trim();
          }
        } catch (Exception ex) {}

        if (str == null || str.length() == 0) {
        	str = g.concat((String) GroupList[ec].elementAt(i));
        }
        targetUnitPanel[ec].add(str);
        compareUnitPanel[ec].add(str);
      }
      targetUnitPanel[ec].select(0);
      compareUnitPanel[ec].select(0);
    }

    /**
     * Lists "--", All blocks (standing for BlockList[0], "999") and then BlockList[1] onward,
     * named through getBlockName or the block word plus the number, so item i maps to BlockList[i
     * - 1].
     */
    private void setTargetBlocks() {
      final int ec = getEC();
      try {
        if (BlockList[ec] == null || BlockList[ec].size() == 0) {
        	
        	return;
        }
      } catch (Exception ex1) {
        return;
      }

      String bl = null;
      try {
        bl = Resource.getString("Resource_Block");
      } catch (Exception ex) {}
      if (bl == null || bl.length() == 0) {
        bl = new String("Block");
      }
      targetUnitPanel[ec].removeAll();
      compareUnitPanel[ec].removeAll();
      targetUnitPanel[ec].add("--");
      targetUnitPanel[ec].add(Resource.getString("Resource_AllBlocks"));
      compareUnitPanel[ec].add("--");
      compareUnitPanel[ec].add(Resource.getString("Resource_AllBlocks"));
      for (int i = 1; i < BlockList[ec].size(); i++) {
        String bn = null;
        try {
          bn = getBlockName(Integer.parseInt((String) BlockList[ec]
              .elementAt(i))).trim();
        } catch (Exception ex) {
          // nothing to do.
        }

        String str = new String();
        if (bn == null || bn.length() == 0) {
          str = bl.concat((String) BlockList[ec].elementAt(i));
        } else {
          str = bn;
        }
        targetUnitPanel[ec].add(str);
        compareUnitPanel[ec].add(str);
      }

      targetUnitPanel[ec].select(0);
      compareUnitPanel[ec].select(0);
    }


	// 比較対象リストを許可された機種で絞り込む
	private void filterCompareTargetModels(String[] modelsPermitted){

		// Appends compare choices for the permitted models. If any permitted model is MCp, MCt or
		// AHC, the only choice is the selected target itself; otherwise every address with a
		// permitted model is added through the target label at position + 1. The list is then
		// de-duplicated, which also drops the "--" items added by the caller and by repeated
		// calls.
		int ec = getEC();
		targetUnitPanel[ec].getSelectedIndex();
		boolean onlyModels = false;
		compareUnitPanel[ec].add("--");
		
		for( int mix = 0; mix < modelsPermitted.length; mix++){
			// AHC, MCt, MCpがあれば選択中の対象を比較対象に追加
			for( int omix = 0; omix < ONLY_MODELS.length; omix++){
				if( modelsPermitted[mix].equals(ONLY_MODELS[omix])){
					compareUnitPanel[ec].add((String)targetUnitPanel[ec].getStrItemList().elementAt(targetUnitPanel[ec].getSelectedIndex()));

					onlyModels = true;
				}
			}
		}
		
		if(!onlyModels){
			// 比較対象リストから規定の機器を抽出
			for( int cpix = 0; cpix < availableModels[ec].size(); cpix++){
				String sumAddr = (String)availableModels[ec].elementAt(cpix);
				// The model is whatever follows the address digits in the joined availableModels
				// entry.
				String strUnit = sumAddr.substring
				((( String )AddressList[ec].elementAt( cpix )).length()); 
				
				// 比較対象リストから規定の機器を抽出
				for( int mix = 0; mix < modelsPermitted.length; mix++){
					
					if(strUnit.equalsIgnoreCase(modelsPermitted[mix])){
						compareUnitPanel[ec].add((String)targetUnitPanel[ec].getStrItemList().elementAt(cpix+1));
					}
				}
			}
		}
		
		// 比較リストを整理して再登録
		Vector cmpPnl = compareUnitPanel[ec].getStrItemList();
		if( cmpPnl.size() <= 1) return;
		Vector VecGmInfo = findNeedle(cmpPnl);
		compareUnitPanel[ec].removeAll();
		for( int k = 0; k < VecGmInfo.size(); k++)
			compareUnitPanel[ec].add(( String )VecGmInfo.elementAt( k ));
	}
	
	/**
	 * Must be called before start, because component creation depends on the period.
	 */
	public void setPeriodName(String Period){ periodName = Period; }
	
	// EMWidget用リデュース状態設定
	private void setReducedVis(boolean f){
		// Switches the selector between its reduced and full form and repaints the graph panel
		// that contains it.
		int ec = getEC();
		emSelectorPanel[ec].setReducedVisibility(f);
		emDMYListGraph[ec].repaint();
	}
	
	/**
	 * Routes list, chooser, selector and graph events. An EC change switches the visible panel;
	 * SELECT_UNIT rebuilds the target list for the unit type; SELECT_TARGET fills the selector's
	 * top and bottom curve names; compare and date list events need no work here; anything else,
	 * such as graph panel events, copies the selector's commands into the fields.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		int ec = getEC();

		// The lists of each EC keep their own state, so only visibility changes.
		if( e.getSource().equals(ecSelector)){
			dspEC();
			return;
		}
		
		// 集計単位選択時
		if ("SELECT_UNIT".equals(cmd)) {
			int itemLUnitIndex = listPanelUnit[ec].getSelectedIndex();
			// A negative index means the unit list is still empty, so nothing is rebuilt.
			if (itemLUnitIndex < 0) return; // 空リスト

			// 単位変更時は対象・比較リストをリフレッシュ
			targetUnitPanel[ec].removeAll();
			targetUnitPanel[ec].add("--");
			targetUnitPanel[ec].select(0);
			targetUnitPanel[ec].repaint();
			compareUnitPanel[ec].removeAll();
			compareUnitPanel[ec].add("--");
			compareUnitPanel[ec].select(0);
			compareUnitPanel[ec].repaint();
			// Changing the unit type also clears any curves already chosen in the selector.
			if(emSelectorPanel[ec] != null)
				emSelectorPanel[ec].resetCommandInfo();

			if (itemLUnitIndex == 0) { // ブロック選択時
				setReducedVis(true);
				setTargetBlocks();
			} else if (itemLUnitIndex == 1) { // グループ選択時
				setReducedVis(true);
				setTargetGroups();
			} else if (itemLUnitIndex == 2) {
				setReducedVis(true); // デバイス選択時
			    setTargetAddresses();
			}
			return;
		}

		// 対象選択時
		if ("SELECT_TARGET".equals(cmd)) {
		    // A new target clears the chosen curves and expands the selector before the names are
		    // rebuilt.
		    emSelectorPanel[ec].resetCommandInfo();
			setReducedVis(false);
			int itemLUnitIndex = listPanelUnit[ec].getSelectedIndex();
			if (itemLUnitIndex < 0) return; // 空リスト

			if (itemLUnitIndex == 0) { // ブロック選択時
				int itemRUnitIndex = targetUnitPanel[ec].getSelectedIndex();

				// 先頭の"--"の分だけインデックスを戻す
				if( itemRUnitIndex > 0 ) itemRUnitIndex -= 1;

				if(BlockList[ec].size() == 0)return;
				// Block items sit one past their BlockList index because of "--".
				String BlkAddress = (String)BlockList[ec].elementAt(itemRUnitIndex);
				String listItemNames[][] = setBlockDisplaySelection(BlkAddress);// ブロック選択
				if(listItemNames != null){
					if(listItemNames[1] != null){
						// Bottom names are set before top names, and either is skipped when null.
						emSelectorPanel[ec].setBotNames(listItemNames[1], null, trendBotType, compItemName);// 下プロット
					}
					if(listItemNames[0] != null){
						emSelectorPanel[ec].setTopNames(listItemNames[0], null, trendTopType, compItemName);// 上プロット
					}
				}

				// With "--" selected the selector's commands are cleared again after the names are
				// set.
				if(itemRUnitIndex == 0){
					if(emSelectorPanel[ec] != null)
						emSelectorPanel[ec].resetCommandInfo();
				}
			} else if (itemLUnitIndex == 1) { // グループ選択
				int itemRUnitIndex = targetUnitPanel[ec].getSelectedIndex();
				if(GroupList[ec].size() == 0)return;
				// Group items share GroupList indices, so no offset is applied.
				String GroupID = (String)GroupList[ec].elementAt(itemRUnitIndex);	
				String listItemNames[][] = setGroupDisplaySelection(GroupID); // グループ選択

				if(listItemNames != null){
					if(listItemNames[1] != null){
						emSelectorPanel[ec].setBotNames(listItemNames[1], null, trendBotType, compItemName);// 下プロット
					}
					if(listItemNames[0] != null){
						emSelectorPanel[ec].setTopNames(listItemNames[0], null, trendTopType, compItemName);// 上プロット
					}
				}

				if(itemRUnitIndex == 0){
					if(emSelectorPanel[ec] != null)
						emSelectorPanel[ec].resetCommandInfo();
				}
			} else if( itemLUnitIndex == 2 ){
				
				// For a device the compare list is emptied here and refilled by
				// filterCompareTargetModels during setAddressDisplaySelection.
				compareUnitPanel[ec].removeAll();
				compareUnitPanel[ec].repaint();
				compareUnitPanel[ec].add("--");
				String listItemNames[][] = setAddressDisplaySelection();	// デバイス選択
				if(listItemNames != null){
					if(listItemNames[1] != null){
						emSelectorPanel[ec].setBotNames(listItemNames[1], null, trendBotType, compItemName);// 下プロット
					}
					if(listItemNames[0] != null){
						emSelectorPanel[ec].setTopNames(listItemNames[0], null, trendTopType, compItemName);// 上プロット
					}
				}
				if(targetUnitPanel[ec].getSelectedIndex() == 0){
					if(emSelectorPanel[ec] != null){
						emSelectorPanel[ec].resetCommandInfo();
					}
				}
			}
			
			// The compare list always returns to "--" after a new target is chosen.
			compareUnitPanel[ec].select(0);
			
			// A null command blanks the matching unit label of the selector.
			if(getTargetCommand() == null){
				emSelectorPanel[ec].setLeftUnit("");
			}
			if(getCompareCommand() == null){
				emSelectorPanel[ec].setRightUnit("");
			}
			return;
		}

		// Compare and date choices are read at refresh time through getCompleteTargetAddress(2),
		// getTargetDate and getCompareDate, so their events need no handling.
		if ("SELECT_COMPARE".equals(cmd)) {
		} else if( "SELECT_TARGET_DATE".equals(cmd) ){
		} else if( "SELECT_COMPARE_DATE".equals(cmd)){
		} else {
			// 項目選択時：対象・比較コマンドを更新
			String retL[][] = new String[2][3];
			// A temperature command for an MCT sensor of type 6 (HUMIDITY in getMCTType) is
			// renamed to the humidity command, so MCT_1_TEMP_C_SELECTED becomes
			// MCT_1_HUMI_C_SELECTED for a humidity sensor 1. The node index is the target address,
			// or 0 for "999".
			int indexTarget = 0;
			
			retL = (( String [][] )emSelectorPanel[ec].getCommandInfo());
			if( getCompleteTargetAddress(1).intValue() != Integer.parseInt("999"))
				indexTarget = getCompleteTargetAddress(1).intValue(); 
			
			try{
				setTargetCommand(retL[0][2]);
			}catch(Exception e2){
			}
			try{
				if("MCT_1_TEMP_C_SELECTED".equals(retL[1][2])){
					if(getMCTType(indexTarget, 1) == 6) retL[1][2] = "MCT_1_HUMI_C_SELECTED";
				} else if("MCT_2_TEMP_C_SELECTED".equals(retL[1][2])){
					if(getMCTType(indexTarget, 2) == 6) retL[1][2] = "MCT_2_HUMI_C_SELECTED";
				}

				setCompareCommand(retL[1][2]);
			} catch(Exception e2){
			}
			
		}
	}
		
	// グループに属する機器の機種リストを返却
	private Vector getModelsForGroup(int index){
		
		// Collects the distinct model names of a group in first-seen order; a record without a
		// Model attribute contributes an empty string.
		int ec = getEC();
		Vector modelTemp = new Vector();
		
		AttrRecord attribute = null;		
		Vector vn = MnetGrouplist[ec][index];
		
		for( int i = 0; i < vn.size(); i++){
			Object groupRecord = null;
			try{
				groupRecord = ( MnetGroupRecord )vn.elementAt( i );
			} catch(Exception e){
				continue;
			}
			
			if(groupRecord != null){
				attribute = ((BaseRecord)groupRecord).getAttrRecord();
				String model = new String();
				// モデル名を取り出す
				for( int atrix = 0; atrix < attribute.size(); atrix++){
					String name = attribute.getAttrName(atrix);
					if(name.equals("Model")){
						model = attribute.getAttrValue(atrix);
						break;
					}
				}
				modelTemp.addElement(model);
			}
		}
		return findNeedle(modelTemp);
	}
	
	// グループ番号からグループ名を取得
	private String getGroupnameFor( int index ){
		
		// Returns the group's web name only when the record's Group attribute equals index; a
		// missing record or a lookup error gives null.
		int ec = getEC();
		AttrRecord attribute = null;		
		String ret[] = new String[2];
		
		try{
			BaseRecord mn = (MnetList[ec][index]);
			if(mn == null) return null;
			attribute = mn.getAttrRecord();
			for( int i = 0; i < attribute.size(); i++){
				String name = attribute.getAttrName(i);
				
				if(name.equals("GroupNameWeb")){
					ret[1] = attribute.getAttrValue(i);
					
				} else if (name.equals("Group")){
					ret[0] = attribute.getAttrValue(i);
				}
			}
		}catch(Exception e){
			return null;
		}
		
		// グループ番号の妥当性チェック
		if(!ret[0].equals(Integer.toString(index)))return null;
		return ret[1]; 
	}
	
	// 外気温が取得できる場合はtrueを返却する
	private boolean outDoorsTempIsSet(){
		// Only checks that the outdoor address text exists; callers also test getOutTempAddrPos
		// for -1.
		if(getGraphOutTempAddr() != null) return true;
		return false;
	}
	
	// ブロック選択設定
	private String[][] setBlockDisplaySelection(String address){
		
		// Curve choices for a block: the top offers the first block bar in DAY, or the first and
		// last elsewhere, only with function 27 (type 0); the bottom offers the first OC curve
		// only when a valid outdoor address is configured (type 8). With "--" both are null.
		int ec = getEC();
		String[] listTop = null;
		String[] listBot = null;
		String listItemNames[][] = new String[2][2];
		int index = -1;
		try{ index = Integer.parseInt(address); }catch(Exception ef){}

		boolean OutDoorsTemp = outDoorsTempIsSet();
		int  outTempArry[] = getOutTempAddrPos();
			
		if(( periodName.equalsIgnoreCase("DAY") ))
			listItemNames = new String[][]{{emWidget.ROOM_BARS_BLOCK[0] },{ emWidget.OC_CURVES[0]}};
		else
			listItemNames = new String[][]{{emWidget.ROOM_BARS_BLOCK[0],emWidget.ROOM_BARS_BLOCK[emWidget.ROOM_BARS_BLOCK.length-1]},{emWidget.OC_CURVES[0]}};
		
		// Types and unit tables are reset before each selection so stale MCP or MCT tables are not
		// passed on.
		trendTopType = -1;
		trendBotType = -1;
		unitItemTopTbl = null;
		unitItemBotTbl = null;
		// 対象未選択時
		if(targetUnitPanel[ec].getSelectedIndex() == 0){ 
			return new String[][]{listTop, listBot};
		}
		
		functionDialogUtil.setFunctionList(funcList);
		if ( functionDialogUtil.isAvailable(27) ){
			listTop = listItemNames[0];
			trendTopType = 0;
		}
		// 外気温度が取得できる場合は下プロットに設定
		if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1) {
		    listBot = listItemNames[1];
		  	trendBotType = 8;
		}
		// Any chosen block sets thermo index 2 on the selector.
		emSelectorPanel[ec].setThermoIndex(2);
		return new String[][]{listTop , listBot};
	}
	
	// グループ選択時
	private String[][] setGroupDisplaySelection(String address){
		
		// Curve choices for a group. With function 27 and LC as the first model, the top offers
		// the second room bar, or the first two when an indoor unit is also present, and the
		// bottom at most the outdoor curve. Otherwise the top is all room bars (function 27 only)
		// and the bottom is built from the room curves below.
		int ec = getEC();
		int index = -1;
		boolean indoorAC = false;
		String componentList[] = null;
		String[] listTop = null;
		String[] listBot = null;
		
		try{ index = Integer.parseInt(address); }catch(Exception ef){}
		String listItemNames[][] = new String[][]{ emWidget.ROOM_BARS,emWidget.ROOM_CURVES};
		int[] outTempArry = null;
		boolean OutDoorsTemp = outDoorsTempIsSet();
		outTempArry = getOutTempAddrPos();
		trendTopType = -1;
		trendBotType = -1;
		
		// 対象未選択時
		if(targetUnitPanel[ec].getSelectedIndex() == 0){ 
			return new String[][]{listTop, listBot};
		}
		
		Vector modelRefrig;

		// indoorAC becomes true when any model in the group is IC-family; both loops end early by
		// pushing their counters past the limit.
		modelRefrig = getModelsForGroup(index);
		
		// グループ中対空調機を含むかどうか、検索
		if(modelRefrig != null){
			if(modelRefrig.size() == 0) indoorAC = false;
			else{
				for( int m = 0; m < modelRefrig.size(); m++){
					String model = (String)modelRefrig.elementAt(m);
					if(model != null){
						for( int mch = 0; mch < IC_MODELS.length; mch++){
							if(model.equalsIgnoreCase(IC_MODELS[mch])){
								indoorAC = true;
								mch = IC_MODELS.length;
							}
						}
					}
					if(indoorAC){
						m = modelRefrig.size();
					}
				}
			}
		}
		functionDialogUtil.setFunctionList(funcList);
		
		if ( functionDialogUtil.isAvailable(27) ){
			// Only the group's first distinct model decides the LC branch.
			String model = (String)modelRefrig.elementAt(0);
			
			if(model == null){ // 機種不定であれば抜ける
				listTop = null;
				listBot = null;
				trendTopType = -1;
				trendBotType = -1;
				emSelectorPanel[ec].setThermoIndex(-1);
				return new String[][]{listTop, listBot};
			}
			
			if(model.equals(LC_MODELS[0])){	// 冷蔵の場合
				if(!indoorAC)
					listTop = new String[]{emWidget.ROOM_BARS[1]};
				else
					listTop = new String[]{emWidget.ROOM_BARS[0],emWidget.ROOM_BARS[1]};

				listBot = null;
				trendTopType = 0;
				trendBotType = -1;
				
				if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1){
					listBot = new String[]{emWidget.ROOM_CURVES[0]};
					trendBotType = 8;
				}
				emSelectorPanel[ec].setThermoIndex(-1);
				return new String[][]{listTop , listBot};
			}
			listTop = listItemNames[0];
		}
		
		// 下プロット項目数を決定
		if(!functionDialogUtil.isAvailable(27)){
			// Bottom list size: a valid outdoor address contributes the first room curve and
			// function 27 the rest. With both, every room curve; with 27 only, all but the first;
			// with the outdoor curve only, one item; with neither, null.
			if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1){
				componentList = new String[1];
			} else {
				componentList = null;
			}
		} else{
			if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1){
				componentList = new String[(listItemNames[1].length )];
			} else {
				componentList = new String[(emWidget.ROOM_CURVES.length - 1)];
			}
		}
		trendTopType = -1;
		trendBotType = -1;		
		unitItemTopTbl = null;
		unitItemBotTbl = null;		
		int componentIndex = 0;
		// Only row 1, the room curves, is walked; items are skipped by the same two rules that
		// sized componentList, so the writes fit exactly.
		for(int ilix = 1; ilix < listItemNames.length; ilix++){
			String[]allItem = listItemNames[ilix];
			int iln = allItem.length;
			for(int ilf = 0; ilf < iln; ilf++){
				// 外気温度が取得できない場合は先頭項目を除く
				if(ilix == 1 && ilf == 0) if(!(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1)) continue;
				
				functionDialogUtil.setFunctionList(funcList);
				boolean alarmAbled = functionDialogUtil.isAvailable(27);
				// 機能27が無効の場合は先頭項目のみ
				if(ilix == 1){ if(ilf != 0 && !alarmAbled) continue;}
				
				componentList[componentIndex] = allItem[ilf];
				componentIndex++;
			}
		}
		// Group selection reports top type 0 and bottom type 4 unless the LC branch returned
		// earlier.
		trendTopType = 0;
		trendBotType = 4;
		if(componentIndex == 0)	componentList = null;
		
		emSelectorPanel[ec].setThermoIndex(2);
		return	new String[][]{listTop, componentList};
	}


	/**
	 * Works out curve names for the selected device. curve is the model left after removing the
	 * address digits, so "12IC" with address 12 gives "IC". Returns {top names, bottom names}, or
	 * null when nothing is selected or the model matches no table row.
	 */
	private String[][] setAddressDisplaySelection() {
		String[] returnCurveItemTopBar = null;
		Integer completeAddress = null;
		String curve = null;
		// error check
		int ec = getEC();
		try {
			completeAddress = getCompleteTargetAddress(1);
			if (completeAddress == null) {
				return null;
			}
			int selectIndex = targetUnitPanel[ec].getSelectedIndex();
			if (selectIndex < 0) {
				// not selected
				return null;
			} else if (selectIndex == 0) {
				// if none is selected
				if (emSelectorPanel[ec] != null) {
					emSelectorPanel[ec].resetCommandInfo();
				}
				return null;
			} else if (selectIndex > 0) {
				selectIndex--;
			}
			String temp = (String) (availableModels[ec].elementAt(selectIndex));
			curve = temp.substring(Integer.toString(completeAddress).length());
			if (curve == null) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		int unitTopFlg = 0;
		int unitBotFlg = 0;
		String[] returnCurveItemBotBar = null;
		// courbeItem rows 0 to 3 feed the top graph, rows 4 to 10 the bottom, and row 11 ("ALL")
		// both; the loop walks all 12 rows.
		int courbeItem1 = 12;
		String[][] courbeItem = {
				IC_MODELS, LC_MODELS, MCP_MODELS, OC_BAR_MODELS,
				IC_TEMP_MODELS, MCT_MODELS_T, MCT_MODELS_H, AHC_MODELS, OC_LINE_MODELS,
				LC_MODELS, MCP_MODELS,
				{"ALL"}
		};
		// The ControllerName arrays keep one slot per possible curve, empty for absent sensors,
		// for compItemName, while the Out arrays hold only present ones for display.
		String[] MCPControllerName = new String[emWidget.MCP_BARS.length];
		String[] MCTControllerName = new String[emWidget.MCT_CURVES_T.length];
		String[] AHCControllerName = new String[emWidget.AHC_CURVES.length];
		String[] BOControllerName = new String[emWidget.OC_CURVES.length];
		String[] MCPControllerNameOut = null;
		String[] MCTControllerNameOut = null;
		String[] OCControllerNameOut = null;
		String[] AHCControllerNameOut = new String[emWidget.AHC_CURVES.length];
		String[] UnitNickName = getMcNameForAddress(completeAddress);
		String[] UnitNickName2 = getMcNameForAddress(completeAddress);
		String[][] AHCNickName = AHCNameList;
		compItemName = null;
		int mCPnum = 0;
		int mCTnum = 0;
		int aHCnum = 0;
		int OC_num = 0;
		// -----------------------------------------------------------------------
		if (completeAddress.intValue() == 0) {
			// address 0 uses the self-measurement names
			for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
				// control unit search (MCP)
				int c1 = getMCPType(completeAddress.intValue(), i + 1);
				if (c1 != -1) {
					mCPnum++;
				}
			}
			// Address 0 names its present MCP channels from the self-measurement names, falling
			// back to unit-type names for 160, 176 and 192 (KWH, M3 and MJ in getMCPType).
			MCPControllerNameOut = new String[mCPnum];
			if (mCPnum != 0) {
				int s = 0;
				String[] MeasureSelfName = getMeasureSelfName();
				for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
					// control unit search (MCP)
					int c1 = getMCPType(completeAddress, i + 1);
					if (c1 == -1) {
						MCPControllerName[i] = "";
					} else {
						if (MeasureSelfName[i] != null && !MeasureSelfName[i].equals("")) {
							MCPControllerNameOut[s] = MeasureSelfName[i];
							MCPControllerName[i] = MeasureSelfName[i];
						} else {
							if (c1 == 160) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_KWH[i];
								MCPControllerName[i] = emWidget.MCP_BARS_KWH[i];
							} else if (c1 == 176) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_M3[i];
								MCPControllerName[i] = emWidget.MCP_BARS_M3[i];
							} else if (c1 == 192) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_MJ[i];
								MCPControllerName[i] = emWidget.MCP_BARS_MJ[i];
							}
						}
						s++;
					}
				}
			}
		} else if (UnitNickName != null && curve.equals("MCp")) {
			for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
				// control unit search (MCP)
				int c1 = getMCPType(completeAddress.intValue(), i + 1);
				if (c1 != -1) {
					mCPnum++;
				}
			}
			// Other MCp units name their channels from the McName record of their address in the
			// same way.
			MCPControllerNameOut = new String[mCPnum];
			if (mCPnum != 0) {
				int s = 0;
				for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
					// control unit search (MCP)
					int c1 = getMCPType(completeAddress, i + 1);
					if (c1 == -1) {
						MCPControllerName[i] = "";
					} else {
						if (UnitNickName[i] != null && !UnitNickName[i].equals("")) {
							MCPControllerNameOut[s] = UnitNickName[i];
							MCPControllerName[i] = UnitNickName[i];
						} else {
							if (c1 == 160) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_KWH[i];
								MCPControllerName[i] = emWidget.MCP_BARS_KWH[i];
							} else if (c1 == 176) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_M3[i];
								MCPControllerName[i] = emWidget.MCP_BARS_M3[i];
							} else if (c1 == 192) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_MJ[i];
								MCPControllerName[i] = emWidget.MCP_BARS_MJ[i];
							}
						}
						s++;
					}
				}
			}
		}
		if (UnitNickName2 != null && curve.equals("MCt")) {
			for (int j = 0; j < emWidget.MCT_CURVES_T.length; j++) {
				// control unit search (MCT)
				int c2 = getMCTType(completeAddress.intValue(), j + 1);
				if (c2 != -1) {
					mCTnum++;
				}
			}
			// MCT names keep the first MCT curve at slot 0 and append each present sensor k, named
			// from its record or from the humidity (6) or temperature (5) defaults.
			MCTControllerNameOut = new String[mCTnum + 1];
			MCTControllerNameOut[0] = emWidget.MCT_CURVES_T[0];
			MCTControllerName[0] = emWidget.MCT_CURVES_T[0];
			if (mCTnum != 0) {
				int j = 1;
				for (int k = 1; k < emWidget.MCT_CURVES_T.length; k++) {
					// control unit search (MCT)
					int c2 = getMCTType(completeAddress, k);
					if (c2 == -1) {
						MCTControllerName[k] = "";
					} else {
						if (UnitNickName2[k - 1] != null && !UnitNickName2[k - 1].equals("")) {
							MCTControllerNameOut[j] = UnitNickName2[k - 1];
							MCTControllerName[k] = UnitNickName2[k - 1];
						} else {
							if (c2 == 6) {
								MCTControllerNameOut[j] = emWidget.MCT_CURVES_H[k];
								MCTControllerName[k] = emWidget.MCT_CURVES_H[k];
							} else if (c2 == 5) {
								MCTControllerNameOut[j] = emWidget.MCT_CURVES_T[k];
								MCTControllerName[k] = emWidget.MCT_CURVES_T[k];
							}
						}
						j++;
					}
				}
			}
		}
		if (curve.equals("OC")) {
			// index of the selected OC record
			int oKi = completeAddress.intValue() - 50;
			// OC curves: slot 0 is always offered, curve 1 only in DAY with value 1 ENABLE, and
			// curve 2 when value 2 is ENABLE. Address 51 reads OCList position 1.
			if (OCList[ec][oKi] != null) {
				BaseRecord b = OCList[ec][oKi];
				if (b.getValue(0) != null) {
					for (int j = 1; j < emWidget.OC_CURVES.length; j++) {
						// first curve only for the daily period
						if (j == 1) {
							if (periodName.equalsIgnoreCase("DAY") && b.getValue(1).equals("ENABLE")) {
								OC_num++;
							}
						}
						else if (j == 2) {
							if (b.getValue(2).equals("ENABLE")) {
								OC_num++;
							}
						}
					}
				}
			}
			OCControllerNameOut = new String[OC_num + 1];
			OCControllerNameOut[0] = emWidget.OC_CURVES[0];
			BOControllerName[0] = emWidget.OC_CURVES[0];
			int k = 1;
			for (int j = 1; j < emWidget.OC_CURVES.length; j++) {
				if (OCList[ec][oKi] != null) {
					BaseRecord b = OCList[ec][oKi];
					if (b.getValue(0) == null) {
						continue;
					}
					if (j == 1) {
						if (!periodName.equalsIgnoreCase("DAY")) {
							continue;
						}
						if (!b.getValue(1).equals("ENABLE")) {
							BOControllerName[j] = "";
							continue;
						}
					} else {
						if (j != 2) {
							continue;
						}
						if (!b.getValue(2).equals("ENABLE")) {
							BOControllerName[j] = "";
							continue;
						}
					}
				}
				OCControllerNameOut[k] = emWidget.OC_CURVES[j];
				BOControllerName[j] = emWidget.OC_CURVES[j];
				k++;
			}
		}
		// air conditioner controller
		if (Integer.parseInt("999") != completeAddress && curve.equals("AHC")) {
			// AHC candidates are counted through getAHCType, which returns 0 for a TEMP input; the
			// name list keeps AHC_CURVES[0] first, then each present candidate, preferring the AHC
			// nickname for that address.
			for (int k = 0; k < emWidget.AHC_CURVES.length - 1; k++) {
				// search the air conditioning controller unit
				int c4 = getAHCType(completeAddress.intValue(), k);
				if (c4 != -1) {
					aHCnum++;
				}
			}
			AHCControllerNameOut = new String[aHCnum + 1];
			AHCControllerNameOut[0] = emWidget.AHC_CURVES[0];
			AHCControllerName[0] = emWidget.AHC_CURVES[0];
			int j = 1;
			for (int k = 1; k < emWidget.AHC_CURVES.length; k++) {
				// search the air conditioning controller unit
				int c4 = getAHCType(completeAddress.intValue(), k - 1);
				// if there is no controller
				if (c4 == -1) {
					AHCControllerName[k] = "";
				}
				else {
					if (AHCNickName[completeAddress.intValue()][k - 1] != null &&
							(!AHCNickName[completeAddress.intValue()][k - 1].equals(""))) {
						AHCControllerNameOut[j] = AHCNickName[completeAddress.intValue()][k - 1];
						AHCControllerName[k] = AHCNickName[completeAddress.intValue()][k - 1];
					}
					else {
						AHCControllerNameOut[j] = emWidget.AHC_CURVES[k];
						AHCControllerName[k] = emWidget.AHC_CURVES[k];
					}
					j++;
				}
			}
		}
		// -----------------------------------------------------------------------
		String[][] todasLasCurvas1 = { // All curves
				emWidget.ROOM_BARS, { emWidget.ROOM_BARS[1]
		}, MCPControllerNameOut,
				emWidget.OC_BARS, emWidget.ROOM_CURVES, MCTControllerNameOut,
				null, AHCControllerNameOut, OCControllerNameOut
		};
		// Outdoor availability is evaluated once here and reused by every bottom-graph rule below.
		boolean outDoorsTempIsSet = outDoorsTempIsSet();
		int outAddrPos[] = getOutTempAddrPos();
		trendTopType = -1;
		trendBotType = -1;
		unitItemTopTbl = null;
		unitItemBotTbl = null;
		// Rows are tested against curve in order; the first matching top row (0 to 3) and the
		// first matching bottom row (4 to 10) set the results, and unitTopFlg and unitBotFlg stop
		// later rows from overriding them.
		for (int i = 0; i < courbeItem1; i++) {
			int j = courbeItem[i].length;
			String[] temp = courbeItem[i];
			for (int k = 0; k < j; k++) {
				if (i == 11) {
					// all
					if (curve.equalsIgnoreCase(temp[k])) {
						// ALL sets both graphs: room bars on top with function 27, and room curves
						// below, dropping the first when no valid outdoor address exists, or
						// keeping only the first without function 27.
						trendTopType = 0;
						trendBotType = 4; // temperature
						functionDialogUtil.setFunctionList(funcList);
						if (functionDialogUtil.isAvailable(27)) {
							returnCurveItemTopBar = todasLasCurvas1[0];
						}
						emSelectorPanel[ec].setThermoIndex(2);
						if (!outDoorsTempIsSet || outAddrPos[0] == -1 || outAddrPos[1] == -1) {
							// drop the leftmost item
							String[] OC1OC2OutName = new String[todasLasCurvas1[4].length - 1];
							for (int cnt1 = 0; cnt1 < OC1OC2OutName.length; cnt1++) {
								OC1OC2OutName[cnt1] = todasLasCurvas1[4][cnt1 + 1];
							}
							returnCurveItemBotBar = OC1OC2OutName;
						} else {
							functionDialogUtil.setFunctionList(funcList);
							if (functionDialogUtil.isAvailable(27)) {
								returnCurveItemBotBar = todasLasCurvas1[4];
							} else {
								returnCurveItemBotBar = new String[] { todasLasCurvas1[4][0]
								};
							}
						}
						// both top and bottom are set
						unitTopFlg = 1;
						unitBotFlg = 1;
						String[] LCName = new String[] { "KIC", "AIC", "LC", "FU", "IC", "WH", "BU", "ALL"
						};
						filterCompareTargetModels(LCName);
					}
				}
				// top graph
				else if (i < 4 && unitTopFlg == 0) {
					// Without function 27 the top list is offered only for OC (row 3) with
					// function 14 in DAY and for MCp (row 2) in DAY; the type is recorded either
					// way.
					if (curve.equalsIgnoreCase(temp[k])) {
						functionDialogUtil.setFunctionList(funcList);
						if (functionDialogUtil.isAvailable(27)) {
							returnCurveItemTopBar = todasLasCurvas1[i];
						} else {
							if (i == 3) {
								functionDialogUtil.setFunctionList(funcList);
								if (functionDialogUtil.isAvailable(14)) {
									if (periodName.equalsIgnoreCase("DAY")) {
										returnCurveItemTopBar = todasLasCurvas1[i];
									}
								}
							}
							if (i == 2) {
								if (periodName.equalsIgnoreCase("DAY")) {
									returnCurveItemTopBar = todasLasCurvas1[i];
								}
							}
						}
						// type output
						trendTopType = i;
						getMcNameForAddress(completeAddress);
						switch (i) {
						case 0:
							emSelectorPanel[ec].setThermoIndex(2);
							break;
						case 1:
							emSelectorPanel[ec].setThermoIndex(-1);
							break;
						case 2:
							emSelectorPanel[ec].setThermoIndex(-1);
							unitItemTopTbl = new int[emWidget.MCP_BARS.length];
							int count = 0;
							// control unit search (MCP)
							for (int r = 0; r < emWidget.MCP_BARS.length; r++) {
								int c7 = getMCPType(completeAddress.intValue(), r + 1);
								if (c7 != -1) {
									unitItemTopTbl[count] = getMCPType(completeAddress, r + 1);
									count++;
								}
							}
							compItemName = MCPControllerName;
							break;
						case 3:
							emSelectorPanel[ec].setThermoIndex(-1);
							break;
						}
						// LC filters compares to the indoor-plus-LC list; every other row filters
						// to its own models.
						if (i != 1) {
							String[] temp2 = courbeItem[i];
							filterCompareTargetModels(temp2);
						} else {
							String[] oCName = new String[] { "KIC", "AIC", "LC", "FU", "IC", "WH", "BU"
							};
							filterCompareTargetModels(oCName);
						}
						unitTopFlg = 1;
						break;
					}
				}
				// bottom graph
				else if (i >= 4 && unitBotFlg == 0) {
					if (curve.equalsIgnoreCase(temp[k])) {
						// outdoor temperature is available
						if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
							// With a valid outdoor address and function 27, LC, MCp and FU get
							// only the first room curve and other models their row's full list.
							// Without 27, OC (row 8) gets its full list with function 14 in DAY,
							// else the first item; MCt (row 5) gets its full list in DAY, else the
							// first item; other rows get their first item, or the first room curve
							// for LC, MCp and FU.
							functionDialogUtil.setFunctionList(funcList);
							if (functionDialogUtil.isAvailable(27)) {
								if (curve.equals("LC") ||
										curve.equals("MCp") ||
										curve.equals("FU")) {
									returnCurveItemBotBar = new String[] { todasLasCurvas1[4][0]
									};
									trendBotType = 4;
								} else {
									// all trend curves
									returnCurveItemBotBar = todasLasCurvas1[i];
								}
							}
							else if (i == 8) {
								functionDialogUtil.setFunctionList(funcList);
								if (functionDialogUtil.isAvailable(14)) {
									if (periodName.equalsIgnoreCase("DAY")) {
										returnCurveItemBotBar = todasLasCurvas1[i];
									} else if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
										returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
										};
									}
								} else {
									// only the leftmost item
									if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
										returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
										};
									}
								}
							}
							else if (i == 5) {
								if (periodName.equalsIgnoreCase("DAY")) {
									// all trend curves
									returnCurveItemBotBar = todasLasCurvas1[i];
								} else if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
									// only the leftmost item
									returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
									};
								}
							}
							// rest
							else {
								if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
									if (curve.equals("LC") || curve.equals("MCp") || curve.equals("FU")) {
										returnCurveItemBotBar = new String[] { emWidget.ROOM_CURVES[0]
										};
									} else {
										// only the leftmost item
										returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
										};
									}
								}
							}
						} else {
							// Without a valid outdoor address, models other than LC, MCp and FU
							// get their row minus its first entry: always with function 27, and
							// without it only for OC with function 14 in DAY or MCt in DAY. LC,
							// MCp and FU get no bottom list.
							if (!curve.equals("LC") && !curve.equals("MCp") && !curve.equals("FU")) {
								// excluding the leftmost item
								String[] OC1OC2OutName = new String[todasLasCurvas1[i].length - 1];
								for (int cnt1 = 0; cnt1 < OC1OC2OutName.length; cnt1++) {
									OC1OC2OutName[cnt1] = todasLasCurvas1[i][cnt1 + 1];
								}
								functionDialogUtil.setFunctionList(funcList);
								if (functionDialogUtil.isAvailable(27)) {
									returnCurveItemBotBar = OC1OC2OutName;
								}
								else if (i == 8) {
									functionDialogUtil.setFunctionList(funcList);
									if (functionDialogUtil.isAvailable(14)) {
										if (periodName.equalsIgnoreCase("DAY")) {
											returnCurveItemBotBar = OC1OC2OutName;
										}
									}
								}
								else if (i == 5) {
									if (periodName.equalsIgnoreCase("DAY")) {
										returnCurveItemBotBar = OC1OC2OutName;
									}
								}
							}
						}
						// type output
						trendBotType = i;
						// The switch adjusts the type and per-sensor tables: MCt packs sensor
						// types after a leading 0 when the outdoor entry is present, AHC passes
						// its candidate names, and the LC and MCp rows (9 and 10) report type 4;
						// other rows keep their index.
						String[] temp1 = null;
						switch (i) {
						case 5:
							if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
								unitItemBotTbl = new int[emWidget.MCT_CURVES_T.length];
								// outdoor temperature entry first
								unitItemBotTbl[0] = 0;
								OC_num = 1;
							} else {
								unitItemBotTbl = new int[emWidget.MCT_CURVES_T.length - 1];
								OC_num = 0;
							}
							// control unit search (MCT)
							for (int m = 1; m < emWidget.MCT_CURVES_T.length; m++) {
								int c2 = getMCTType(completeAddress.intValue(), m);
								if (c2 != -1) {
									unitItemBotTbl[OC_num] = getMCTType(completeAddress, m);
									OC_num++;
								}
							}
							trendBotType = 5;
							compItemName = MCTControllerName;
							break;
						case 6:
							trendBotType = 6;
							compItemName = temp1;
							break;
						case 7:
							compItemName = AHCControllerName;
							break;
						case 9:
						case 10:
							trendBotType = 4;
							break;
						}
						String[] temp2 = courbeItem[i];
						filterCompareTargetModels(temp2);
						unitBotFlg = 1;
						break;
					}
				}
			}
		}
		// nothing matched for either graph
		if (unitBotFlg == 0 && unitTopFlg == 0) {
			return null;
		} else {
			return new String[][] { returnCurveItemTopBar, returnCurveItemBotBar
			};
		}
	}


	/** カレンダーボタン押下処理（処理なし） */
	public void openCalendarPickup( String wTitle, Panel wComp ) {
	}

	/**
	 * 指定されたエリア内に所属するグループのリストを返す
	 */
	private Vector getGroupListInBlock( int wAreaInt ) {
		// Returns the de-duplicated groups of a block from AreaGroupList. The block must already
		// be in BlockList. "999" gives every group named in any area record, "0" the GroupList
		// groups named in none, and any other number the groups whose Area equals it.
		int wEC = getEC();

		// Returns null before any area is known for the EC.
		if ( BlockList == null || BlockList[wEC].size() == 0 ) {
			return null;
		}

		//指定されたエリアが存在するエリア一覧から検索
		boolean isAreaListExistFlag = false;
		String wAreaStr = Integer.toString( wAreaInt );
		for ( int i = 0; i < BlockList[wEC].size(); i++ ) {
			if ( wAreaStr.equals( (String)BlockList[wEC].elementAt(i) ) ) {
				isAreaListExistFlag = true;
				break;
			}
		}
		if ( !isAreaListExistFlag ) {
			//指定されたエリアが存在するエリア一覧内に無ければ、nullを返す
			return null;
		}

		Vector wList = new Vector();
		//最新データを保持している配列を参照する
		AreaGroupRecord[] wData = AreaGroupList[wEC];

		// Group全件と所属するEntry全件の全組み合わせを取得
		BaseRecord     wRecord = null;
		AttrRecord     wRecAttr = null;
		String[]       wKeys   = null;

		Vector wGroupListAll = new Vector();

		for ( int i = 0, limit = wData.length; i < limit; i++ ) {
			wRecord = null;
			wRecAttr = null;
			try {
				wRecord   = wData[i];
				wRecAttr = wRecord.getAttrRecord();
			} catch (Exception e) {
				continue;
			}
			if ( wRecord != null && wRecAttr != null ) {
				wKeys = new String[3]; //key[0]=Area, key[1]=Group, key[2]=ModelID
				for ( int j = 0, size = wRecAttr.size(); j < size; j++ ) {
					String wAttrName = wRecAttr.getAttrName( j );
					if ( wAttrName.equals("Area") ) {
						wKeys[0] = wRecAttr.getAttrValue( j );
					} else if ( wAttrName.equals("Group") ) {
						wKeys[1] = wRecAttr.getAttrValue( j );
					} else if ( wAttrName.equals("ModelID") ) {
						wKeys[2] = wRecAttr.getAttrValue( j );
					}
				}

				//グループを格納する
				wGroupListAll.addElement( wKeys[1] );

				// Records with another Area, or without a Group, stay out of wList but still count
				// in wGroupListAll.
				if ( wKeys[0].equals( wAreaStr ) && wKeys[1] != null ) {
					wList.addElement( wKeys[1] );
				}
			}
		}

		//指定されたエリアに所属するグループリストを[999]と[0]の場合とそれ以外の場合で分けて処理
		if ( "999".equals( wAreaStr ) ) {//未登録エリアも含めたエリア全体指定の時は[999]
			wList = wGroupListAll;
		} else if ( "0".equals( wAreaStr ) ) {//未登録エリアのみ指定の時は[0]
			// Unregistered groups are the GroupList entries that no area record mentions; the "0"
			// group is among them whenever no record names it.
			for ( int i = 0; i < GroupList[wEC].size(); i++ ) {
				String wSoakedGroup = (String) GroupList[wEC].elementAt(i);
				if ( wSoakedGroup != null ) {
					//拠点一覧の中にエリア編成情報に定義されていない拠点があれば、未登録エリアに追加する
					boolean isExistFlag = false;
					for ( int j = 0; j < wGroupListAll.size(); j++ ) {
						if ( wSoakedGroup.equals( (String)wGroupListAll.elementAt(j) ) ) {
							isExistFlag = true;
							break;
						}
					}
					if ( !isExistFlag ) {
						wList.addElement( wSoakedGroup );
					}
				}
			}
		}
		
		return findNeedle( wList );
	}

	/**
	 * このシステムのエリア情報を保持します。
	 */
	private void setBlockList() {

		// Rebuilds BlockList for the current EC. It first stores "999", each record's area and "0"
		// so getGroupListInBlock accepts them, then keeps areas 0 to 150 that contain an indoor
		// unit and not only LC-only groups. It relies on GroupList, AddressList and
		// availableModels already being filled by setAvailableDataFromXml.
		int wEC = getEC();

		//まずはグループの所属するエリア情報を取得
		Vector wAreaList = new Vector();
		//最新データを保持している配列を参照する
		AreaGroupRecord[] wData = AreaGroupList[wEC];

		// Group全件と所属するEntry全件の全組み合わせを取得
		BaseRecord     wRecord = null;
		AttrRecord     wRecAttr = null;
		String[]       wKeys   = null;

		int limit = wData.length;
		// "999" first and "0" last mirror the all-blocks and unregistered-blocks entries.
		wAreaList.addElement( "999" );	/* 未登録エリアを含めた場合の対応 */

		for ( int i = 0; i < limit; i++ ) {
			wRecord = wData[i];
			wRecAttr = null;
			try {
				wRecAttr = wRecord.getAttrRecord();
			} catch (Exception e) {
				continue;
			}
			// A record without attributes ends the method, leaving BlockList as it was.
			if ( wRecAttr == null ) {
				return;
			}
			wKeys = new String[3]; //key[0]=Area, key[1]=Group, key[2]=ModelID
			for ( int j = 0, size = wRecAttr.size(); j < size; j++ ) {
				String wAttrName = wRecAttr.getAttrName( j );
				if ( wAttrName.equals("Area") ) {
					wKeys[0] = wRecAttr.getAttrValue( j );
				} else if ( wAttrName.equals("Group") ) {
					wKeys[1] = wRecAttr.getAttrValue( j );
				} else if ( wAttrName.equals("ModelID") ) {
					wKeys[2] = wRecAttr.getAttrValue( j );
				}
			}
			//エリアを格納する
			wAreaList.addElement( wKeys[0] );
		}

		wAreaList.addElement( "0" );	/* エリア未登録のグループを含めた場合の対応 */

		//エリア情報に重複が無いかチェック
		BlockList[wEC] = findNeedle( wAreaList );

		//次にエリアの所属するグループのリストを作成
		Vector wList = new Vector();
		//未登録グループが検出された場合の追加処理(999でチェック)
		boolean undefined_group_index = false;

        // The rebuilt list also starts with "999", so BlockList[0] keeps meaning all blocks.
        wList.addElement( "999" );	/* 未登録エリアを含めた場合の対応 */
        
		// Areas above 150 are never checked, so they drop out of the rebuilt list.
		for ( int i = 0; i <= 150; i++ ) {
			String wCheckArea = Integer.toString(i);
			Vector wGroupList = null;
			

			try {
				wGroupList = getGroupListInBlock( i );
			} catch (Exception e) {
				continue;
			}

			if ( wGroupList == null || wGroupList.size() == 0 ) {
				continue;
			}

			boolean wICExist = false;
			boolean wLCExist = false;
			int wLCNum = 0;
			int wLCStrictNum = 0;

			//各エリアに所属する全てのグループをループする
			for ( int j = 0; j < wGroupList.size(); j++ ) {
				wLCNum = 0;
				
				// wLCNum counts LC addresses in the current group; a group whose addresses are all
				// LC adds one to wLCStrictNum.
				Vector wAddrUnits = getAddressUnitsForGroup( (String)wGroupList.elementAt(j) );
				//各グループに所属する全ての機種をループする
				for ( int k = 0; k < wAddrUnits.size(); k++ ) {
					String wAddrUnit = (String)wAddrUnits.elementAt(k);

					//各機種が存在するアドレスと機種一覧から、
					//編集可能な機種の存在するアドレスを探してアドレス一致状況を調べる
					for ( int l = 0; l < availableModels[wEC].size(); l++ ) {
						String wModel = (String)availableModels[wEC].elementAt(l);
						String wAdrs  = (String)AddressList[wEC].elementAt(l);
						if ( wAddrUnit.equals( wAdrs ) ) {
							String wFullModelName = wModel.substring( wAdrs.length() );

							//編集可能なIC以上の機種が存在しているかチェック
							for ( int m = 0; m < IC_MODELS.length; m++ ) {
								if ( wFullModelName.equalsIgnoreCase( IC_MODELS[m] ) ) {
									wICExist = true;
									break;
								}
							}

							//各グループの機種がLCだけかをチェックする
							if ( wFullModelName.equalsIgnoreCase( LC_MODELS[0] ) ) {
								wLCNum = wLCNum + 1;	/* グループ単位でチェックするためタイミングはここ */
								wLCExist = true;
								break;
							}
						}

						if (wICExist == true) {
							break;
						}
					}
				}
				
				/* グループ単位での LC判定 */
				if (wLCExist == true && wAddrUnits.size() == wLCNum) {
					/* LC判定追加 */
					wLCStrictNum++;
				}
			}

			/* blockの中にLC以外が必ずいるというアカウント判定 */
			if (wGroupList.size() != wLCStrictNum) {
				// A block survives when at least one group is not LC-only and an IC-family unit
				// was seen anywhere in it; area 0 is held back and appended last as "0".
				if (wICExist) {
					/* 未登録グループの追加処理 */
					if ( "0".equals( wCheckArea ) ) {
						undefined_group_index = true;
					}
					else {
						wList.addElement( wCheckArea );
					}
				}
			}
		}

		/* System上の未登録エリアがあった場合に追加する */		
		if ( undefined_group_index == true ) {
			wList.addElement( "0" );
		}

		BlockList[wEC] = wList;
	}

	/**
	 * 指定された地点の名称を返す.
	 * 未登録エリアの場合はその名称を、取得できなかった場合は null を返す。
	 *
	 * @param wBlockKind エリアキー
	 */
	private String getBlockName( int wBlockKind ) {
		// Block 0 returns the unregistered-blocks text; otherwise the AreaName of the first
		// AreaList record whose Area matches, or null when none does.
		int limit = AreaList.length;
		String wName = null;

		if ( "0".equals( Integer.toString(wBlockKind) ) ) {
			return ( ( Resource.getString("Resource_UnregisteredBlocks") ) );
		}

		for ( int i = 0; i< limit; i++ ) {
			BaseRecord wRecord = AreaList[i];
			if ( wRecord == null ) {
				continue;
			}
			AttrRecord wRecAttr = wRecord.getAttrRecord();
			String[] wKeys = new String[2];
			for ( int j = 0, size = wRecAttr.size(); j < size; j++ ) {
				String wAttrName = wRecAttr.getAttrName( j );
				if ( wAttrName.equals("Area") ) {
					wKeys[0] = wRecAttr.getAttrValue( j );
				} else if ( wAttrName.equals("AreaName") ) {
					wKeys[1] = wRecAttr.getAttrValue( j );
				}
			}

			if ( wKeys[0].equals( Integer.toString(wBlockKind) ) ) {
				wName = wKeys[1];
				break;
			}
		}

		return ( wName );
	}

	/**
	 * サーバから取得したエリアリストをセットする
	 * <br />
	 * 取得したエリアリストを格納する
	 * <br />
	 * @param array エリアリスト
	 */
	public void setAreaList( AreaRecord[] array ) {
		AreaList = array;
	}

	/**
	 * このシステムのエリア地点編成情報をセットする
	 */
	public void setAreaGroupList( AreaGroupRecord[][] array ) {
		// Rebuilds BlockList right away, so call it after setAvailableDataFromXml has filled the
		// group and address lists.
		AreaGroupList = array;

		setBlockList();
	}

	/**
	 * 基本情報をセットする
	 */
	public void setBasycSystemData( String[] basic ) {
		// Shared by every instance: [0] time format, [1] temperature unit, where "F" switches to
		// Fahrenheit, and [2] outdoor address text in the form "address-sensor".
		BasicSystemData = basic;
	}

	
	/**
	 * 基本情報の時刻表示を返す
	 */
	public static String getGraphTimeFormat() {
		if( BasicSystemData == null )return null;
		return BasicSystemData[0];
	}
	
	/**
	 * 基本情報の温度単位を返す
	 */
	public static String getGraphTempUnit() {
		if( BasicSystemData == null )return null;
		return BasicSystemData[1];
	}

	/**
	 * 基本情報の外気温アドレスを返す
	 */
	public static String getGraphOutTempAddr() {
		if( BasicSystemData == null )return null;
		return BasicSystemData[2];
	}
	
	/**
	 * AHCの名前を返す（常にnull）
	 * @return null
	 */
	private String getAhcNameForAddress() {
		String ret = null;

		return ret;
	}

	/**
	 * 指定されたノード位置(インデックス)に該当するMCT/MCPの4個の名前を返す
	 * @param index ノード位置
	 * @return MCTの名前リスト
	 */
	private String[] getMcNameForAddress( int index ) {
		// Returns four names from record values 1 to 4; a missing list or index gives four nulls,
		// and a null value stays null.
		int wEC = getEC();
		String[] ret = new String[4];

		McNameRecord wNM = null;
		try {
			wNM = MCNameList[wEC][index];
		} catch (Exception e) {
			return ret;
		}

		for ( int i = 0; i < ret.length; i++ ) {
			String wName = null;
			try {
				wName = new String( wNM.getValue( i + 1 ) );
			} catch (Exception e) {
			}
			ret[i] = wName;
		}

		return ret;
	}

	/**
	 * ローカルMCP名称を返す
	 * @return MCNLの名前リスト
	 */
	private String[] getMeasureSelfName() {
		// Looks up each MeasureSelf name key in MeasureSelfData, so setMeasureSelfData must have
		// been called first.
		String[] ret = new String[MeasureSelf.NAME_ALL.length];
		for ( int i = 0; i < MeasureSelf.NAME_ALL.length; i++ ) {
			ret[i] = (String)MeasureSelfData.get( MeasureSelf.NAME_ALL[i] );
		}
		return ret;
	}

	private void changeGraph() {
		dspGraph();

		//グラフ下部ラジオボタンの変更
		boolean wMctProcess = false;

		getEC();
		if ( wMctProcess ) {
			setOpeEnabled( false );
			Master.startKick( 2802 );
		}
	}

	/**
	 * 左ボタン押下時の処理（処理なし）
	 */
	public void LeftButtonPress( Object comp ) {
	}

	/**
	 * 中央ボタン押下時の処理
	 */
	public void CenterButtonPress( Object comp ) {
		// The dialog's component name carries its id; id 0 is the restriction dialog, whose button
		// retries kick 2801 under the same condition as start.
		if ( comp.equals( appletDialogPanel ) ) {
			int id = Integer.parseInt(((Component)comp).getName());
			switch ( id ) {
				case 0:
					if(!ecSelector.isVisible() || ecSelector.isSelectable())
						Master.startKick( 2801 );
					break;
				default:
			}
		}

	}

	public void RightButtonPress( Object comp ) {
	}

	/**
	 *
	 * 指定された文字で区切られた文字列の中から、指定された位置(n)の文字列を
	 * 取り出して返却する
	 * <br>
	 * 文字の区切りの数が変数nより小さい場合は、空文字を返す。
	 * また、引数１もしくは２が、nullの場合も空文字を返す。
	 *
	 * @param wBase 区切り文字列を格納している文字列
	 * @param wSep 文字列の区切りを示す文字
	 * @param num 文字列中の位置
	 * @return 区切られた文字列
	 */
	private static String split( String wBase, String wSep, int num ) {
		// Walks tokens with separators kept, counting separators, and returns the trimmed text at
		// position num. split("a/ b /c", "/", 1) gives "b", and "a//c" at position 1 gives ""
		// because no text token appears there.
		if ( wBase == null || wSep == null )
			return ( "" );
		String result = "";
		StringTokenizer st = new StringTokenizer( wBase, wSep, true );
		int cnt = 0;
		while ( st.hasMoreTokens() ) {
			String tk = st.nextToken();
			if ( !wSep.equals( tk ) ) {
				if ( cnt == num )
					result = tk.trim();
			} else {
				if ( cnt == num )
					break;
				cnt++;
			}
		}
		return ( result );
	}

	// SetterGetter
	public void setActionType( String str ) {
		actionType = str;
	}

	public String getActionType() {
	    return actionType;
	}

	/**
	 * Target block number as text, one place down for "--"; empty when "--" is chosen.
	 */
	public String getSelectTargetBlockKind() { //対象
		int wEC = getEC();
		String blockItem = "";
		int wBlockIndex = targetUnitPanel[wEC].getSelectedIndex();
		if ( wBlockIndex > 0 )
			blockItem = (String)BlockList[wEC].elementAt( wBlockIndex - 1 );
		return blockItem;
	}

	/**
	 * Maps the compare index onto BlockList the same way, which holds because setTargetBlocks
	 * fills both lists identically.
	 */
	public String getSelectCompareBlockKind() {
		int wEC = getEC();
		String compareBlockItem = "";
		int wBlockIndex = compareUnitPanel[wEC].getSelectedIndex();
		if ( wBlockIndex > 0 )
			compareBlockItem = (String)BlockList[wEC].elementAt( wBlockIndex - 1 );
		return compareBlockItem;
	}

	public String getSelectTargetGroupkKind() { //対象
		int wEC = getEC();
		String targetItem = "";
		// Group items use the list index directly.
		int wTargetIndex = targetUnitPanel[wEC].getSelectedIndex();
		if ( wTargetIndex > 0 )
			targetItem = (String)GroupList[wEC].elementAt( wTargetIndex );
		return targetItem;
	}

	public String getSelectCompareGroupKind() {
		int wEC = getEC();
		String compareItem = "";
		int wTargetIndex = compareUnitPanel[wEC].getSelectedIndex();
		if ( wTargetIndex > 0 )
			compareItem = (String)GroupList[wEC].elementAt( wTargetIndex );
		return compareItem;
	}

	public String getSelectTargetAddresskKind() { //対象
		int wEC = getEC();
		String targetItem = "";
		// Address items use index - 1.
		int wTargetIndex = targetUnitPanel[wEC].getSelectedIndex();
		if ( wTargetIndex > 0 )
			targetItem = (String)AddressList[wEC].elementAt( wTargetIndex - 1 );
		return targetItem;
	}

	public String getSelectCompareAddressKind() {
		getEC();
		String compareItem = "";
		// Resolved through getCompleteTargetAddress(2), so the compare label is matched in the
		// target list.
		Integer wFullAddr = getCompleteTargetAddress(2);
		if ( wFullAddr != null ) {
			compareItem = Integer.toString( wFullAddr.intValue() );
		}
		return compareItem;
	}

	/**
	 * AHC名称を指定された配列でセットする
	 * @param アドレスを基本にした２次元の配列
	 */
	public void setAhcNameList( String[][] array ) {
		AHCNameList = array;
	}
	
	/**
	 * MCTの種別を返す
	 * @param センサ番号(1または2)
	 * @return -1=取得エラー  6=HUMI 5=TEMP
	 */
	public int getMCTType( int nodeIndex, int tempHumi ) {
		// Reads "Sensor1" or "Sensor2" from the node's measurement table: HUMIDITY gives 6, TEMP
		// 5, and anything else or no table -1.
		int ret = -1;
		String type = null;
		int wEC = getEC();
		//取得された情報の中に現在のノードアドレスに該当する組が
		//無ければ、アドレスが変更されたと見なし、-1を返す
		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}
		Hashtable mct = MeasurData[wEC][nodeIndex];
		switch ( tempHumi ) {
			case 1:
				type = (String)mct.get( "Sensor1" );
				break;
			case 2:
				type = (String)mct.get( "Sensor2" );
				break;
			default:
		}
		if ( "HUMIDITY".equals( type ) ) {
			ret = 6;		//"HUMI";
		} else if ( "TEMP".equals( type ) ) {
			ret = 5;			//"TEMP";
		}
		return ret;
	}

	/**
	 * MCPの種別を返す
	 * @param 同じくセンサの順番を整数で識別 1234
	 * @return -1=取得エラー  160=KWH 176=M3 192=MJ
	 */
	public int getMCPType( int nodeIndex, int psType ) {
		// Node 0 reads the local MeasureSelfData, other nodes MeasurData; "Unit1" to "Unit4" map
		// KWH, M3 and MJ to 160, 176 and 192, and anything else to -1.
		int ret = -1;
		String type = null;
		int wEC = getEC();

		//NLの時はLocalMCPの設定を読み込むnodeIndex = 0
		if ( nodeIndex == 0 ) {
			Hashtable mcp = MeasureSelfData;
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}
			if ( "KWH".equals( type ) ) {
				ret = 160;		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = 176;		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = 192;		/* MJ */
			}
		} else { //それ以外の場合

			if ( MeasurData[wEC][nodeIndex] == null ) {
				return ret;
			}

			Hashtable mcp = MeasurData[wEC][nodeIndex];
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}
			if ( "KWH".equals( type ) ) {
				ret = 160;		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = 176;		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = 192;		/* MJ */
			}
		}

		return ret;
	}

	/**
	 * MCTの種別を文字で返す
	 * @param tempHumi センサ番号(1または2)
	 * @return HUMIDITY または TEMP
	 */
	public String getStrMCTType(int nodeIndex, int tempHumi){
		
		// Text form of getMCTType; an unknown or missing sensor type reads as "TEMP", and a node
		// without data gives null.
		String ret = null;
		String type = null;
		int wEC = getEC();
		//取得された情報の中に現在のノードアドレスに該当する組が
		//無ければ、アドレスが変更されたと見なし、nullを返す
		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}
		Hashtable mct = MeasurData[wEC][nodeIndex];
		switch ( tempHumi ) {
			case 1:
				type = (String)mct.get( "Sensor1" );
				break;
			case 2:
				type = (String)mct.get( "Sensor2" );
				break;
			default:
		}

		if ( "HUMIDITY".equals( type ) ) {
			ret = "HUMIDITY";
		} else if ( "TEMP".equals( type ) ) {
			ret = "TEMP";
		}else {
			ret = "TEMP";
		}

		return ret;
	}

	/**
	 * MCPの種別を文字で返す
	 * @param 同じくセンサの順番を整数で識別 1234
	 * @return KWH または M3 または MJ
	 */
	public String getStrMCPType(int nodeIndex, int psType ) {
		// Text form of getMCPType, defaulting to "KWH"; a non-zero node without data gives null.
		String ret = null;
		String type = null;
		int wEC = getEC();
		if ( nodeIndex == 0 ) {
			Hashtable mcp = MeasureSelfData;
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}

			if ( "KWH".equals( type ) ) {
				ret = "KWH";		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = "M3";		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = "MJ";		/* MJ */
			} else {
				ret = "KWH";
			}

		} else {

			if ( MeasurData[wEC][nodeIndex] == null ) {
				return ret;
			}
			Hashtable mcp = MeasurData[wEC][nodeIndex];
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}

			if ( "KWH".equals( type ) ) {
				ret = "KWH";		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = "M3";		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = "MJ";		/* MJ */
			} else {
				ret = "KWH";
			}

		}

		return ret;
	}

	/**
	 * 選択されたノードのMCTの上限値を返す
	 * @param 同じく1か2を選択
	 */
	public Float getMctUpperLimit( int nodeIndex, int psType ) {
		// Alarm high value of the sensor: humidity (type 6) is returned as stored and temperatures
		// go through convertTemp, so 25 becomes 77 with a "F" unit. A non-numeric value gives
		// null.
		Float ret = null;
		int wEC = getEC();

		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}

		Hashtable mcp = MeasurData[wEC][nodeIndex];
		String targetStr = null;
		if ( psType == Measure.SENSOR_NO_1 ) {
			targetStr = "AlarmHi1";
		} else if ( psType == Measure.SENSOR_NO_2 ) {
			targetStr = "AlarmHi2";
		}

		try {
			if ( getMCTType( nodeIndex, psType ) == 6 ) {		// MCTの種類を見て
				ret = new Float( (String)mcp.get( targetStr ) );	// 数値化に失敗した場合null
			} else {
				ret = convertTemp( new Float( (String)mcp.get( targetStr ) ) );
			}
		} catch (NumberFormatException e) {
			ret = null;
		}

		return ret;
	}

	/**
	 * 選択されたノードのMCTの下限値を返す
	 * @param 同じく1か2を選択
	 */
	public Float getMctLowerLimit( int nodeIndex, int psType ) {
		// Alarm low counterpart reading AlarmLo1 or AlarmLo2.
		Float ret = null;
		int wEC = getEC();

		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}
		Hashtable mcp = MeasurData[wEC][nodeIndex];
		String targetStr = null;
		if ( psType == Measure.SENSOR_NO_1 ) {
			targetStr = "AlarmLo1";
		} else if ( psType == Measure.SENSOR_NO_2 ) {
			targetStr = "AlarmLo2";
		}

		try {
			if ( getMCTType( nodeIndex, psType ) == 6 ) {		// MCTの種類を見て
				ret = new Float( (String)mcp.get( targetStr ) );		// 数値化に失敗した場合null
			} else {
				ret = convertTemp( new Float( (String)mcp.get( targetStr ) ) );
			}
		} catch (NumberFormatException e) {
			ret = null;
		}

		return ret;
	}

	/**
	 * 外気温のアドレスを返す
	 */
	public int[] getOutTempAddrPos() {

		// Parses the "address-sensor" setting. "205-2" gives {205, 2}; an address outside 1 to 50
		// and 201 to 250, as in "60-1", gives {-1, 1}; a sensor other than 1 or 2 puts -1 in the
		// second slot; no dash, or a dash first, gives {-1, -1}.
		int pos1 = -1;
		int pos2 = -1;

		String addrStr = getGraphOutTempAddr();

		if ( addrStr != null ) {
			int sepPos = addrStr.indexOf( '-' );
			if ( sepPos > 0 ) {
				try {
					pos1 = Integer.parseInt( addrStr.substring( 0, sepPos ).trim() );
					pos2 = Integer.parseInt( addrStr.substring( sepPos + 1 ).trim() );

					if ( ( pos1 < 201 || pos1 > 250 ) && ( pos1 < 1 || pos1 > 50 ) ) {
						pos1 = -1;
					}
					if ( pos2 < 1 || pos2 > 2 ) {
						pos2 = -1;
					}
				} catch (NumberFormatException npe) {}
				catch (StringIndexOutOfBoundsException e) {}
			}
		}
		return new int[] { pos1, pos2 };
	}

	/**
	 * 摂氏で来たものを単位にコンバートする
	 *
	 */
	private Float convertTemp( Float T ) {

		// Converts a Celsius value to Fahrenheit when the shared unit is "F", so 25 becomes 77;
		// otherwise, or on any error, the value comes back unchanged.
		try {
			String tempUnit = EnergyManagementGraphSettingsPanel.getGraphTempUnit(); //摂氏or華氏
			//変換が必要なら変換
			Float tempRet = new Float( 0.0f );
			if ( tempUnit != null && "F".equals( tempUnit ) ) {
				tempRet = new Float( T.floatValue() * 1.8f + 32 );
			} else {
				tempRet = T;
			}
			return tempRet;
		} catch (Exception e) {
			return T;
		}
	}


    public Vector getAddressList()
    {

    	//現在のタブをもとめる
    	int ec = getEC();

    	//接続とAddress取得先は同じデータ
    	Vector []vr = new Vector[4]; 
    	// Only the current EC's slot of vr is used. Addresses whose model after the address digits
    	// is in IC_MODELS are collected in AddressList order.
    	vr[ec] = new Vector();
    	
    	//考え方：「受発信用接続」の中に「ユニット名称＋'AI','FU'・・・」の接続名があるものを
    	//選抜すれば、AIなどが選抜できる。
    	for ( int i = 0 ; i < availableModels[ec].size() ; i++ )    {
    		String  strModel  = (String )availableModels[ec].elementAt(i);
    		String  strUnit   = (String )AddressList[ec].elementAt(i) ;   // 受発用の 
    		String  strComp   = strModel.substring(strUnit.length());     // 差分の
    		for (int j= 0 ; j <IC_MODELS. length ;j++) {					//　コンポーネントがあれば、AddressListに追加
    			if (strComp.equalsIgnoreCase(IC_MODELS[j])){
    				vr[ec].addElement(strUnit);
    			}
    		}
    	}
    	
		return(vr[ec]);
    }

    /**
     * 計測ポイント1～2の種別をANDした値を取得する。
     *
     * @param addr アドレス
     * @return 各ポイント種別のAND
     */
    public int getMCTUnitChk(int addr) {
		// ANDs the two sensor types starting from -1: 5 and 5 give 5, 5 and 6 give 4, and a
		// missing sensor (-1) leaves the other's value.
		int ret = -1;
	
		// 計測ポイント
		for (int j= 1; j<=2; j++) {
			ret &= getMCTType(addr, j);
		}
	
		return ret;
    }

    /**
     * 計測ポイント1～4の種別をANDした値を取得する。
     *
     * @param addr アドレス
     * @return 各ポイント種別のAND
     */
    public int getMCPUnitChk(int addr) {
		// Same AND over MCP channels 1 to 4: 160 and 176 give 160, 160 and 192 give 128, and
		// absent channels (-1) change nothing.
		int ret = -1;
			// 計測ポイント
			for (int j=1; j<=4; j++) {
				ret &= getMCPType(addr, j);
			}
		return ret;
    }

   
    // ******************以下　ＡＣＨ用に変更**************************
    public void setAhcDataList(Hashtable[] list){
    	AhcDataA = list;
    }
    
    /**
     *　ＡＣＨ分の条件を見る。
     * @param data
     * @return  -1(なし、湿度)、0(温度)
     */
    public int getAiSetData(Hashtable data, int kouho) {
		// Returns 0 when field kouho of the comma-separated "AI_Set" value is TEMP, and -1 for
		// HUMIDITY, other text, a missing value, null data, or a kouho other than 0 or 1.
		int ret = -1;
		if(data == null){
			return ret;
		}
		for(int i=0;i<2;i++) {
			String wk  = (String) data.get("AI_Set");
			if(i != kouho){
				continue;
			}
			if (wk == null) {
				ret = -1;
			}
			else {
				wk = split(wk, ",", i);
				if ("HUMIDITY".equals(wk)) {
					ret = -1;
				}
				else if ("TEMP".equals(wk)) {
					ret = 0;
				}
			}
			break;// 検索終了
		}
		return ret;
    }
    
    
    
    public int getAHCType(int addr, int kouho) {
    	
    	int ret = -1;
    	if((kouho < 1) && (kouho > 2)){
    		return ret;
    	}
    	// AhcDataA is indexed directly by the device address.
    	ret =  getAiSetData(AhcDataA[addr],kouho);
    	return ret;
    }
    

    
    public void selectDialogCancel(Object _source) {
    	// Closes whichever day dialog was cancelled and unlocks the controls.
    	if (_source.equals(scheduleSeasonDialogTarget)) {
    		scheduleSeasonDialogTarget.setVisible(false);
    			setOpeEnabled(true);
    	}
    	if (_source.equals(scheduleSeasonDialogCompare)) {
    		scheduleSeasonDialogCompare.setVisible(false);
    		setOpeEnabled(true);
    	}
    }

    public void selectDialogOK(Object _source) {
    	
    	// A valid date is written twice: in dateFormat to the visible picker, and in
    	// dateDefaultFormat to DateList slot 0 (target) or 1 (compare), which getTargetDate and
    	// getCompareDate read. An invalid date disables the dialog and keeps the controls locked.
    	if (_source.equals(scheduleSeasonDialogTarget)) {
    		if (scheduleSeasonDialogTarget.checkSettingsData()) {
    			scheduleSeasonDialogTarget.setVisible(false);
    			String date = scheduleSeasonDialogTarget.getDateText( dateFormat.toPattern() );
     			int ec = getEC();
    			targetDatePanelDay[ec].setDate(date);
    			date = scheduleSeasonDialogTarget.getDateText( dateDefaultFormat.toPattern() );
    			DateList[ec].setElementAt(date,0);
    			setOpeEnabled(true);
    		}
    		else {
    			scheduleSeasonDialogTarget.setEnabled(false);
    		}
    	}
    	if (_source.equals(scheduleSeasonDialogCompare)) {
    		if (scheduleSeasonDialogCompare.checkSettingsData()) {
    			scheduleSeasonDialogCompare.setVisible(false);
    			String date = scheduleSeasonDialogCompare.getDateText( dateFormat.toPattern() );
    			int ec = getEC();
    			compareDatePanelDay[ec].setDate(date);
    			date = scheduleSeasonDialogCompare.getDateText( dateDefaultFormat.toPattern() );
    			DateList[ec].setElementAt(date,1);
    			setOpeEnabled(true);
    		}
    		else {
    			scheduleSeasonDialogCompare.setEnabled(false);
    		}
    	}
    }

    public void selectDialogError(Object _source, int errorID) {
    }

    /**
     * ダイアログ表示
     * 
     * @param _code ボタンIDのエラーコード
     */
    private void showDialog(int _code) {

    	// Code 2 shows the please-wait text with no buttons; other codes take message and buttons
    	// from G50DialogUt, and a null message shows nothing.
    	String id = Integer.toString(_code);
		String title =  Resource.getString("Resource_Energy_Use_Status");
		int type = 1;// ダイヤログ種別
		String button1 = null;
		String button2 = null;
		
		String message = null;
		if (_code != 2) {	// 2: 実行中
			message = G50DialogUt.getMessage(_code);
			button1 = G50DialogUt.getButton1(_code);
			button2 = G50DialogUt.getButton2(_code);
		}
		else {
			message = Resource.getString("Resource_Please_Wait");
		}
		if (message != null) {
			appletDialogPanel.show(
				id, title, type, message, button1, button2);
		}
    
    }

    /**
     * 計測制御機の接続/切断チェック
     * @param index
     * @return 計測が有効ならtrue
     */
    public boolean getOCType(int index){
    	//計測制御のラインを選択
    	boolean bln = false;
    	// True when the node's measurement table has "Measurement" equal to ENABLE; no table gives
    	// false.
    	int ec = getEC();

    	if ( MeasurData[ec][index] ==null) {
    		return bln;
    	}

    	if ( "ENABLE".equals(((String)MeasurData[ec][index].get("Measurement")))) {
    		bln = true;
    	}

    	return bln;
    }


    /**
     * 冷房の有効計算　計測制御機　－　エラーとはじきの場合には、アドレス　
     * @param addr　51 ～100で呼び出す
     * @return　true(組み込み　計測計の冷房負荷項目を使う)　false(組み込まない　でOKでフラグなど)
     */
    public boolean getOCCopeEnable(int addr){
  
    	if ( (addr < 51) && (addr > 100)){
    		return (false);
    	}
    	
		// Checks OCList position addr - 50: false when value 2 is not ENABLE or the lookup throws,
		// true when it is ENABLE or no record exists there.
		int ad = addr - 50;
		int ec = getEC();

        try {
		    if( OCList[ec][ad]!= null){
		    	//属性（エレメント）を取得
		    	BaseRecord rec = null;
		    	rec = (BaseRecord)OCList[ec][ad];
		    	rec.getValue(0);
		    	Object coolItem = rec.getValue(2);
		    	if (!coolItem.equals("ENABLE")){
		    		return(false);
		    	}
		    }
		    return (true);
		
		} catch (Exception e) {
			return (false);
		}
	}

    /**
     * 電力の有効計算　計測制御機　－　エラーとはじきの場合には、アドレス　
     * @param addr　51 ～100で呼び出す
     * @return　true(組み込み　計測計の電力項目を使う)　false(組み込まない　でOKでフラグなど)
     */
    public boolean getOCElecEnable(int addr){
  
    	if ( (addr < 51) && (addr > 100)){
    		return (false);
    	}
    	
		// Same check on value 1, the electric power item.
		int ad = addr - 50;
		int ec = getEC();

        try {
		    if( OCList[ec][ad]!= null){
		    	//属性（エレメント）を取得
		    	BaseRecord rec = null;
		    	rec = (BaseRecord)OCList[ec][ad];
		    	rec.getValue(0);
		    	Object elecItem = rec.getValue(1);
		    	if (!elecItem.equals("ENABLE")){
		    		return(false);
		    	}
		    }
		    return (true);
		
		} catch (Exception e) {
			return (false);
		}
	}

    /**
     * 項目による必要な温度計算
     * @param stdF　//係数
     * @param stdC　//加算値
     * 
     * @param tmp　//現在の温度
     * @return 換算後の値
     */
    public Float convertTempData(float stdF ,float stdC ,Float tmp){
    	// Set and room temperatures with a factor other than 1 go through TempConverter.CtoF_Ext
    	// on tenths of a degree, so 22.5 is passed as 225; with factor 1, and for all other
    	// commands, the value is tmp * stdF + stdC, so OC power 3500 with 0.001 gives 3.5.
    	Float tmpRet ;
    	//計ったデータを係数で計算するか、それとも華氏に換算するか

    	if ( ( (compareCommand =="SET_COOL_TEMP_C_SELECTED")
    		|| ( compareCommand == "SET_HEAT_TEMP_C_SELECTED"))
    		|| ( compareCommand == "ROOM_TEMP_C_SELECTED")){ //設定値だからC
    		if ( stdF == 1.0f){ //係数が1の場合は換算しない
    			tmpRet =new Float(tmp.floatValue() * stdF + stdC);
    		}
    		else{
    			int intTemp = (int)(10*tmp.floatValue());
    			float A = TempConverter.CtoF_Ext(intTemp);
    			tmpRet =new Float(A);			
    		}
    	}
    	else{ //センサ値は係数を掛けて加算値を足す
    		float A = tmp.floatValue() * stdF + stdC;
    		tmpRet =new Float(A);
    	
    	}
    	return tmpRet;
    }

     	
}
