package g50;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;
import g50.apl.OcRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.EMAbstractSelector;
import g50.parts.EMSelectorPanel;
import g50.parts.EMWidget;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.ListPanel;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class EnergyManagementGraphSettingsPanel extends Panel
		implements PushPanelInterface
				,ActionListener
                ,AppletDialogInterface
                ,SelectDialogPanelInterface
                ,DatePanelInterface 
{

    private static final String ACTION_SELECT_UNIT = "SELECT_UNIT";
    private static final String ACTION_SELECT_TARGET = "SELECT_TARGET";
    private static final String ACTION_SELECT_COMPARE = "SELECT_COMPARE";
    private static final String ACTION_SELECT_TARGET_DATE = "SELECT_TARGET_DATE";
    private static final String ACTION_SELECT_COMPARE_DATE = "SELECT_COMPARE_DATE";

    /**
     * Each line-graph count is larger than the bar count for the same period: by 2 for day, by 1
     * for month and year.
     */
    private static final int IC_TREND_D_LIST_NUM_LINE = 50;
    private static final int IC_TREND_M_LIST_NUM_LINE = 32;
    private static final int IC_TREND_Y_LIST_NUM_LINE = 13;
    private static final int IC_TREND_D_LIST_NUM_BAR = 48;
    private static final int IC_TREND_M_LIST_NUM_BAR = 31;
    private static final int IC_TREND_Y_LIST_NUM_BAR = 12;

    private static final String DDMMYYYY = "d/M/yyyy";
    private static final String MMDDYYYY = "M/d/yyyy";
    private static final String YYYYMMDD = "yyyy/M/d";
    private static final String YYYYMM = "yyyy/M";
    private static final String MMYYYY = "M/yyyy";
    private static final String YYYY = "yyyy";
    private static final String MM = "M";
    private static final String DD = "d";

    private final String[] dateFormats = {"yyyy/M/d"};
    private SimpleDateFormat y4md = new SimpleDateFormat(dateFormats[0], Locale.US);

    private static final int DIALOG_FUNCTION_RESTRICT_I = 0;
    private static final int DI_PLEASE_WAIT = 2;
	
	private boolean AvailableApplet = false; 

	private EMWidget emWidget;

    private NewAppletDialog appletDialogPanel;
    /**
     * Static, so the contents are shared by every instance of this panel.
     */
    public static String[] BasicSystemData = new String[3];
    private boolean[] ExistEc;
    private AreaRecord[] AreaList;
    private AreaGroupRecord[][] AreaGroupList;

    private Panel panelBase;
    private EcSelector ecSelector;
    private Panel[] panelBaseEC = new Panel[4];

    private ListPanel[] listPanelUnit = new ListPanel[4];

    private ListPanel[] targetUnitPanel = new ListPanel[4];
    private ListPanel[] targetDatePanel = new ListPanel[4];
    private DatePanel[] targetDatePanelDay = new DatePanel[4];

    private ListPanel[] compareUnitPanel = new ListPanel[4];
    private ListPanel[] compareDatePanel  = new ListPanel[4];
    private DatePanel[] compareDatePanelDay  = new DatePanel[4];

    public static final int TARGET_ADDRESS_PANEL = 1;
    public static final int COMPARE_ADDRESS_PANEL = 2;

    public static final int BLOCK_SELECTED = 0; 
    public static final int GROUP_SELECTED = 1; 
    public static final  int ADDRESS_SELECTED = 2; 

    private EMSelectorPanel[] emSelectorPanel = new EMSelectorPanel[4];
    private Vector[] availableModels = new Vector[4];

    private String targetCommand;
    private String compareCommand;

	private String periodName;
    
    //　プログラム内部で処理用
    public static final String PERIOD_DAY = "DAY";
    public static final String PERIOD_MONTH = "MONTH";
    public static final String PERIOD_YEAR = "YEAR";

    public static final int DAY_I = 0;
    public static final int MONTH_I = 1;
    public static final int YEAR_I = 2;

    private final String[] IC_MODELS = {"KIC", "AIC", "FU", "IC", "WH", "BU"};
    private final String[] LC_MODELS = {"LC"};
    private final String[] MCP_MODELS = {"MCp"};
    private final String[] OC_BAR_MODELS = {"OC"};

	private final String[] IC_TEMP_MODELS = {"KIC", "AIC", "IC", "WH", "BU", "FU"};
	
    private final String[] MCT_MODELS_T = {"MCt"};
    private final String[] MCT_MODELS_H = {"MCt"};
    private final String[] AHC_MODELS = {"AHC"};
	private final String[] OC_LINE_MODELS = {"OC"};

    private final String[] ONLY_MODELS = {"MCp", "MCt", "AHC"};

    private Vector[] DateList = new Vector[4];
    private Vector[] AddressList = new Vector[4];
    private Vector[] GroupList = new Vector[4];
    private Vector[] BlockList = new Vector[4];

    private EnergyManagementDMYListGraphPanel[] emDMYListGraph = new EnergyManagementDMYListGraphPanel[4];
    private NewPushPanel[] pushPanelUpdate = new NewPushPanel[4];
	 private int[] DateIndex = new int[4]; 

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateDefaultFormat;
	
    private McRecord[][] MCList;
    private McNameRecord[][] MCNameList;
    private String[][] AHCNameList;
    private Hashtable[] AhcDataA;
    private Vector[][] MnetGrouplist;
    private MnetRecord[][] MnetList;
   /**
    * Four slots of 251 Vectors each; every entry is null until assigned.
    */
   private Vector[][] targetEMTrendListBar = new Vector[4][251];
   private Vector[][] targetEMTrendListLine = new Vector[4][251];
   private Vector[][] compareEMTrendListBar = new Vector[4][251];
   private Vector[][] compareEMTrendListLine = new Vector[4][251];
   private Vector[][] targetEMTrendListWide = new Vector[4][251];
   private int AxisRangeD = Integer.MIN_VALUE ;

   private OcRecord[][] OCList;
   private OcNameRecord[][] OCNameList;

    private ResourceBundle Resource;
    private g50.Settings Master;
    private Hashtable funcList;

    String date_format;

    //定型ダイアログ用
   private FunctionDialogUtil functionDialogUtil;
   private G50DialogUtil G50DialogUt;

    private int trendTopType;

    private int trendBotType;

    /* 換算用係数 */
    private static final float CONVERT_KWH = (float) 1000.0;
    private static final float NON_CONVERT_KWH = (float) 1.0;

    private String actionType; 

    private String[] compItemName;

   private Hashtable[][] MeasurData;
   private Hashtable MeasureSelfData;

    private int[] unitItemTopTbl;
    private int[] unitItemBotTbl;

	        /**
	         * The three "all" markers share the value "999", so the string alone does not tell
	         * block, group or address apart.
	         */
	        public final static String BLOCK_ALL = "999";
	        public final static String GROUP_ALL = "999";
	        public final static String ADDRESS_ALL = "999";
	        public final static String MODEL_ALL = "ALL";

	        public final static String GROUP_ZERO = "0";

	        private static final int ADDRESS_ZERO = 0; 
	        public static final  String ADDRESS_ZERO_S = Integer.toString(ADDRESS_ZERO); 
	        public static final String UNREGISTERED_BLOCK = "0";
	        public static final  int ADDRLIST_OFFSET = 1;
	        public static final  int GROUP_OFFSET = 0;
	        public static final  int BLOCK_OFFSET = 1;

            private static final  int NUMBER_AI= 2;

	private DayDateTimeSettingDialog	 scheduleSeasonDialogTarget;
	private DayDateTimeSettingDialog	 scheduleSeasonDialogCompare;

	

    public EnergyManagementGraphSettingsPanel(int wx, int wy, Settings Master)
    {
        // With a null layout, every child needs explicit bounds.
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(wx,wy);
        this.Master = Master;
    }



     /**
      * Creates the locale-bound helpers and resource bundle that start depends on. Call it once
      * before start.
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

        panelBase.setEnabled(flag);

   }

    
/**
 * init must have been called first, because this uses G50DialogUt, Resource and
 * functionDialogUtil.
 */
public void start(String atype, String attr, String _dateFormat
                , McRecord [][] mcRecord, McNameRecord [][] mcNameRecord
                , OcRecord [][] ocRecord, OcNameRecord [][] ocNameRecord
		,   Hashtable h, boolean[] ecE)
    {

        G50DialogUt.setModel(atype);

        // Only models that are neither EC nor BM get the applet. Any other model gets a
        // disabled-message label on the parent, and this panel is hidden.
        if(!(SystemData.isEC(atype)) && !SystemData.isBM(atype) ){

	     AvailableApplet =true;
	    // Each call to start registers four more factories, one for each slot of the size-4 per-EC
	    // arrays.
	    for(int i = 0; i < 4 ; i++){
	       EMAbstractSelector.addClassEmSelectorsList(new EMSelectorPanel.EMPanelFactoryClass());
	    }     

        this.date_format = _dateFormat;

        // Must run before setOpeEnabled and the ecSelector calls below, because they dereference
        // panelBase and ecSelector.
        createComponents(); //各コンポ−ネントの作成及び配置

        // dateDefaultFormat is d/M/yyyy in all three branches. Only dateFormat follows the
        // configured pattern. A date_format outside these three leaves both fields null.
        if(DDMMYYYY.equals(this.date_format)) {
	    		this.dateFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
		        this.dateDefaultFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
	    }else if(MMDDYYYY.equals(this.date_format)) {
	    		this.dateFormat = new SimpleDateFormat(MM + "/" + DD + "/" + YYYY);
		        this.dateDefaultFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
	    }else if(YYYYMMDD.equals(this.date_format)) {
	    	  this.dateFormat = new SimpleDateFormat(YYYY + "/" + MM + "/" + DD);
		      this.dateDefaultFormat = new SimpleDateFormat(DD + "/" + MM + "/" + YYYY);
        }
        
        setOpeEnabled(false);

        // When ecE[0] is true the selector is hidden, and that alone is enough to allow the trend
        // kick below.
        if(!ecE[0]){
           // 使用可能なＥＣのうち番号の最も小さいものを選択する
           int cnt=0;
           // Walks down from 3 to 1 so the last hit is the lowest usable EC number. For example,
           // ecE = {false, false, true, true} leaves cnt at 2. If none of 1..3 is usable, cnt
           // stays 0. ecE needs at least four entries here.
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
        dspEC();

        this.funcList = h;

        MCList = mcRecord;
        MCNameList = mcNameRecord;
        OCList = ocRecord;
        OCNameList = ocNameRecord;
        ExistEc=ecE;

    functionDialogUtil.setFunctionList(h);
    // 1 : トレンドモニタ機能
    boolean available = functionDialogUtil.isAvailable(1);
    // restrictDialog runs before the availability check, so it is invoked even when function 1
    // turns out to be unavailable.
    boolean restricted = functionDialogUtil.restrictDialog(1,Resource.getString("Resource_TrendMonitor"),
                											DIALOG_FUNCTION_RESTRICT_I,appletDialogPanel );
    // Returning here skips the kick. The panel is left disabled by the setOpeEnabled(false) call
    // above.
    if(!available){
        return;
    }

        // Kicks 2801 only when restrictDialog returned false and the selector is either hidden or
        // selectable.
        if(!restricted && (!ecSelector.isVisible() || ecSelector.isSelectable())) {
                Master.startKick(2801);
        }
        
     }else { 
	 Component e = new FineLabel(G50DialogUt.msgDISABLE());
         e.setFont(G50DialogUt.fontDISABLE());
         // The label starts at (50, 50) and ends at the panel's right edge. For a width of 800 it
         // is 750 wide.
         e.setBounds(50,50,getSize().width-50,30);
         // Needs a parent container already attached, otherwise getParent() yields null.
         getParent().add(e);
         this.setVisible(false);
         AvailableApplet =false;
    }
}

     	
}
