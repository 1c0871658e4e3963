/*
 * Builds an AWT settings-and-graph panel that ranks blocks, groups or addresses by a summed trend
 * value for a chosen day, month or year, with one set of widgets per EC slot (0–3). The caller
 * feeds it area and group records and trend vectors. The refresh button starts kick 2802, and
 * endKick then calls dspGraph. dspGraph has SumDataFunc total each address's trend values into the
 * nested RankingBlockList/RankingGroupList/RankingAddrList tables, has setGraphArray pick the
 * entries whose view flags are set, and passes the compacted arrays and a rounded scale to
 * RankingDMYListGraphPanel. The calls must come in order: setPeriodName and init before start,
 * start before the fill methods, and the Master's license kick 2801 must complete before
 * operations are enabled.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.IcTrend5YRecord;
import g50.apl.IcTrendDRecord;
import g50.apl.IcTrendMRecord;
import g50.apl.IcTrendYRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.core.AttrRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.ListPanel;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.RankAbstractSelector;
import g50.parts.RankSelectorPanel;
import g50.parts.RankWidget;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as its own listener for push buttons, list panels, date panels and dialogs. Most state is
 * kept in arrays of length 4 indexed by the EC number that getEC returns.
 */
public class RankingGraphSettingsPanel extends Panel implements PushPanelInterface, ActionListener,SelectDialogPanelInterface,DatePanelInterface,AppletDialogInterface {
	/**
	 * Holds the raw format key passed to start ("DDMMYYYY", "MMDDYYYY" or "YYYYMMDD"); it picks
	 * the display patterns below.
	 */
	String date_format;
	/**
	 * Function table given to start; endKick hands it to functionDialogUtil to check whether
	 * function 27 is licensed.
	 */
	private Hashtable funcList;	//機能リスト
	/**
	 * Dialog ids for showDialog: 1 shows the no-license message, and 2 shows the please-wait
	 * message while kick 2802 runs.
	 */
	private static final int DI_NO_LICENSE = 1;
	private static final int DI_PLEASE_WAIT =2;
	/**
	 * Shared message dialog, recreated in createComponents and hidden again when kick 2802 ends.
	 */
	private NewAppletDialog appletDialog; //ダイアログパネル
	
	//表示単位
	private static final String ACTION_SELECT_UNIT = "SELECT_UNIT";
	//対象日
	private static final String ACTION_SELECT_TARGET_DATE = "SELECT_TARGET_DATE";
	
	//トレンドデータ
	private static final int IC_TREND_D_LIST_NUM = 48;
	/**
	 * Upper bounds on how many comma-separated values addToFloatArray reads from one trend record
	 * for the day (48), month (31) and year (12) periods.
	 */
	private static final int IC_TREND_M_LIST_NUM = 31;
	private static final int IC_TREND_Y_LIST_NUM = 12;
	
	//日付フォーマット
	private static final String DDMMYYYY ="d/M/yyyy";
	/**
	 * SimpleDateFormat patterns. Single letters such as "d" and "M" give unpadded numbers, so the
	 * day 7 prints as "7" and not "07".
	 */
	private static final String MMDDYYYY ="M/d/yyyy";
	private static final String YYYYMMDD ="yyyy/M/d";
	private static final String YYYYMM ="yyyy/M";
	private static final String MMYYYY ="M/yyyy";
	private static final String YYYY ="yyyy";
	private static final String MM ="M";
	private static final String DD ="d";

	/**
	 * One block (area) with up to 51 group slots indexed by group number. Its totals are derived
	 * from the address entries inside those groups.
	 */
	public class RankingBlockList {
		//変数
		private RankingGroupList[] GroupList = new RankingGroupList[51];
		private String BlockName = new String();
		private boolean ViewBlock = false;
		
		//アクセッサメソッド
		public String getBlockName() {
			return BlockName;
		}
		
		public void setBlockName(String roomname) {
			BlockName = roomname;
		}
		
		public RankingGroupList getGroupData(int groupno) {
			return GroupList[groupno];
		}
		
		public void setGroupData(int groupno, RankingGroupList grouplist) {
			GroupList[groupno] = grouplist;
		}
		
		/**
		 * Adds up the stored sum of every non-null address in every non-null group. Entries with
		 * no sum yet are skipped, so an empty block yields 0.
		 */
		public Float getBlockDataSum() {
			int i, j;
			Float temp = new Float(0);
			
			for(i = 0; i < GroupList.length; i++) {
				if(GroupList[i] == null)
					continue;
				for(j = 0; j < GroupList[i].getGroupNum(); j++) {
					if(GroupList[i].AddrList[j] == null || GroupList[i].getAddrData(j).getAddrSumData() == null)
						continue;
					temp = new Float(temp.floatValue() + GroupList[i].getAddrData(j).getAddrSumData().floatValue());
				}
			}
			return temp;
		}

		/**
		 * Adds up the group targets that are present and not -1, and returns -1 only when no group
		 * contributed. Example: groups with targets -1, 2.5 and 3 give 5.5; groups that are all -1
		 * or null give -1.
		 */
		public Float getBlockTargetData() {
			int i;
			Float temp = new Float(-1);
			float target = -1;
			float return_data = 0;	//戻り値
			for(i=0; i<GroupList.length; i++){
				if(GroupList[i] == null)
					continue;
				if(GroupList[i].getGroupTargetData() != null && GroupList[i].getGroupTargetData().floatValue() != -1){
					return_data += GroupList[i].getGroupTargetData();
					target = return_data;
				}
				if(target != -1)
					temp = new Float(return_data);
				else
					temp = new Float(target);
			}
			return temp;
		}
		
		public boolean isViewBlock() {
			return ViewBlock;
		}
		
		public void setViewBlock(boolean flag) {
			ViewBlock = flag;
		}
	}
	
	/**
	 * One group with up to 51 address slots indexed by address number. It remembers the lowest
	 * occupied slot as its base unit address.
	 */
	public class RankingGroupList {
		//変数
		private RankingAddrList[] AddrList = new RankingAddrList[51];;
		private String GroupId = new String();
		private String GroupName =new String();
		private String GroupBaseUnitAdder = new String();
		private boolean ViewGroup = false;
		
		//アクセッサメソッド
		public String getGroupId() {
			return GroupId;
		}
		
		public void setGroupId(String groupname) {
			GroupId = groupname;
		}
		
		public String getGroupName() {
			return GroupName;
		}
		
		public void setGroupName(String groupname) {
			GroupName = groupname;
		}
		
		/**
		 * Returns the slot capacity (51), not the number of filled slots, so callers must skip
		 * null entries.
		 */
		public int getGroupNum() {
			return AddrList.length;
		}
		
		public RankingAddrList getAddrData(int pos) {
			return AddrList[pos];
		}
		
		/**
		 * Besides storing the entry, keeps GroupBaseUnitAdder at the smallest position ever
		 * stored, as a decimal string. Example: storing at 7 and then 3 gives "3", and a later
		 * store at 9 leaves it at "3".
		 */
		public void setAddrData(int pos, RankingAddrList addr) {
			AddrList[pos] = addr;
			if(GroupBaseUnitAdder.equals(""))
				setGroupBaseUnitAdder(String.valueOf(pos));
			else{
				if(Integer.valueOf(getGroupBaseUnitAdder()).intValue() > pos)
					setGroupBaseUnitAdder(String.valueOf(pos));
			}
		}
		
		/**
		 * Adds up the non-null address sums; a group with no data gives 0.
		 */
		public Float getGroupDataSum() {
			int i;
			Float temp = new Float(0);
			
			for(i = 0; i < AddrList.length; i++) {
				if(AddrList[i] == null || AddrList[i].getAddrSumData() == null)
					continue;
				temp = new Float(temp.floatValue() + AddrList[i].getAddrSumData().floatValue());
			}
			return temp;
		}

		/**
		 * Follows the same rule as the block target: valid address targets are added up, and -1 is
		 * returned only when none is valid.
		 */
		public Float getGroupTargetData() {
			int i;
			Float temp = new Float(-1);
			float target = -1;
			float return_data = 0;	//戻り値
			for(i=0; i<AddrList.length; i++){
				if(AddrList[i] == null)
					continue;
				if(AddrList[i].getAddrTargetData() != null && AddrList[i].getAddrTargetData().floatValue() != -1){
					return_data += AddrList[i].getAddrTargetData();
					target = return_data;
				}
				if(target != -1)
					temp = new Float(return_data);
				else
					temp = new Float(target);
			}
			return temp;
		}
		
		public String getGroupBaseUnitAdder() {
			return GroupBaseUnitAdder;
		}
		
		public void setGroupBaseUnitAdder(String num) {
			GroupBaseUnitAdder = num;
		}
		
		public boolean isViewGroup() {
			return ViewGroup;
		}
		
		public void setViewGroup(boolean flag) {
			ViewGroup = flag;
		}
	}
	
	/**
	 * One indoor address with its model, its summed trend value for the selected period and its
	 * target. SumDataFunc uses -1 as the target when no data exist.
	 */
	public class RankingAddrList {
		//変数
		private int AddressNo;
		private String AddressName =new String();
		private Float SumData;
		private String Model = new String();
		private Float TargetData;
		private boolean ViewAddress = false;
		
		//アクセッサメソッド
		public int getAddressNo() {
			return AddressNo;
		}
		
		public void setAddressNo(int adrno) {
			AddressNo = adrno;
		}
		
		public String getAddressName() {
			return AddressName;
		}
		
		public void setAddressName(String adrname) {
			AddressName = adrname;
		}
		
		public Float getAddrSumData() {
			return SumData;
		}
		
		public void setAddrSumData(Float adrdata) {
			SumData = adrdata;
		}
		
		public Float getAddrTargetData() {
			return TargetData;
		}
		
		public void setAddrTargetData(Float targetdata) {
			TargetData = targetdata;
		}
		
		public String getModel() {
			return Model;
		}
		
		public void setModel(String mod) {
			Model = mod;
		}
		
		public boolean isViewAddress() {
			return ViewAddress;
		}
		
		public void setViewAddress(boolean flag) {
			ViewAddress = flag;
		}
	}
	
	/**
	 * y4md formats "now" as yyyy/M/d when getTargetDate finds a null date entry.
	 */
	private final String[] dateFormats = {"yyyy/M/d"} ;
	private SimpleDateFormat y4md             = new SimpleDateFormat(
			dateFormats[0], Locale.US);
			
	private static final int DIALOG_FUNCTION_RESTRICT_I = 0;
	private Settings Master;
	/**
	 * Static, so every instance of this panel shares the same array set through
	 * setBasycSystemData.
	 */
	public static String[] BasicSystemData=new String[3];
	private AreaRecord[] AreaList;
	private AreaGroupRecord[][] AreaGroupList;
	private Panel panelBase;							//ベースパネル
	private EcSelector ecSelector;
	/**
	 * One base panel per EC. dspEC makes exactly one of them visible, and the matching index in
	 * every other per-EC array belongs to it.
	 */
	private Panel[] panelBaseEC=new Panel[4];				//ECごとのベース
	private ListPanel[] listPanelUnit=new ListPanel[4]	;
	private ListPanel[] targetDatePanel=new ListPanel[4];
	private DatePanel[] targetDatePanelDay = new DatePanel[4];	//日を選択するDatePanel
	
	public static final int TARGET_ADDRESS_PANEL=1;
	public static final int COMPARE_ADDRESS_PANEL=2;
	public static final int BLOCK_SELECTED=0;
	public static final int GROUP_SELECTED=1;
	public static final int ADDRESS_SELECTED=2;
	/**
	 * Item selectors, one per EC. getTargetCommand reads the chosen item command from element
	 * [0][2] of the selector's command info.
	 */
	private RankSelectorPanel[] emSelectorPanel = new RankSelectorPanel[4];
	//モデル
	private Vector[] availableModels=new Vector[4];	
	private String targetCommand;			//項目
	private String periodName;				//期間
	public static final String PERIOD_DAY = "DAY";
	public static final String PERIOD_MONTH = "MONTH";
	public static final String PERIOD_YEAR = "YEAR";
	
	//期間のIndex
	public static final int DAY_I = 0;
	public static final int MONTH_I = 1;
	public static final int YEAR_I = 2;
	public final static int GRAPH_MAX_LINE=6;
	//系統の選択に関する配列
	public final String[] IC_MODELS={"KIC","AIC","IC","LC","FU","BU","WH"};
	public final String[] FN_MODELS={"KIC","AIC","IC","LC","FU","BU","WH"};
	public final String[] EL_MODELS={"KIC","AIC","IC","FU","BU","WH"};
	
	private Vector[] DateList = new Vector[4];					//日付
	private Vector[] AddressList=new Vector[4];
	private Vector[] GroupList=new Vector[4];
	private Vector[] BlockList=new Vector[4];
	/**
	 * Ranking tables per EC: blocks by block index, groups by group number, and addresses by
	 * address number. Their view flags are set by getAddressList and read by setGraphArray.
	 */
	public RankingBlockList[][] BlockDataList=new RankingBlockList[4][52];
	public RankingGroupList[][] GroupDataList=new RankingGroupList[4][51];
	public RankingAddrList[][] AdderDataList=new RankingAddrList[4][51];
	private RankingDMYListGraphPanel[] emDMYListGraph = new RankingDMYListGraphPanel[4];		//目標実績グラフ
	private NewPushPanel[] pushPanelUpdate = new NewPushPanel[4];
	/**
	 * Per EC, the last date index picked in the target-date list; it is updated only when the
	 * picked index is above 0.
	 */
	private int[] DateIndex=new int[4];									//日、月、年を保持
	/**
	 * dateFormat is the on-screen pattern that follows the user's format key. dateDefaultFormat is
	 * the internal pattern that start sets to d/M/yyyy for all three keys, and DateList stores its
	 * values in that pattern.
	 */
	private SimpleDateFormat dateFormat;	//画面表示日付
	private SimpleDateFormat dateDefaultFormat;	//内部で扱う日付
	//ダイアログパネル
	private NewAppletDialog appletDialogPanel;
	//グループリスト用のバッファー
	private Vector[][] MnetGrouplist;
	private MnetRecord[][] MnetList;
	//Ec毎のグラフの内容
	private Vector[][] targetEMTrendList=new Vector[4][251];	//トレンドデータ
	private Vector[][] targetTrendList=new Vector[4][251];	//目標値トレンドデータ
	
	//表示用リソース
	private ResourceBundle Resource;
	
	//Function制限
	private FunctionDialogUtil functionDialogUtil;
	private G50DialogUtil G50DialogUt;
	//Applet canStart/available
	private boolean AvailableApplet = false;
	//Graphの管理マトリクス
	private RankWidget emWidget;

	private String NonRegisteredBlock;
		
	private int RangeMax;

	private int targetType= -1;

	private DayDateTimeSettingDialog scheduleSeasonDialog;	//日時選択ダイアログ
	

	/**
	 * Only sets the layout, background and size and stores the Master. Widgets are built later by
	 * start through createComponents.
	 */
	public RankingGraphSettingsPanel(int w,int h,Settings master) {
		// レイアウトのセット
		setLayout(null);
		//	背景
		setBackground(G50Color.Back);

		// サイズ
		this.setSize(w,h);
		
		//メンバ変数
		Master = master;
		
	}
	
	/**
	 * Must run before start. It loads the Ranking resource bundle and the dialog utilities, and
	 * start, createComponents and showDialog all rely on them.
	 */
	public void init(Locale locale) {
		 G50DialogUt = new G50DialogUtil(locale);
		 functionDialogUtil = new FunctionDialogUtil(locale);
		//リソース
		Resource=ResourceBundle.getBundle("g50.resource.Ranking",locale);
		emWidget=new RankWidget(Resource);
	}
	
	// 共通オペレーションの利用可否を一括して設定する
	private void setOpeEnabled(boolean bval) {
		panelBase.setEnabled(bval);
	}

	/**
	 * Sets up the screen only for models that SystemData reports as neither EC nor BM; otherwise
	 * it adds a disabled-message label to the parent and hides itself. createComponents reads
	 * periodName, so setPeriodName must be called first.
	 */
	public void start(String model,String msg,String date_format,Hashtable funcList,boolean[] ecFlag) {
		//モデル
		G50DialogUt.setModel(model);
		this.funcList =funcList;
		//EC・BM以外のモデルのみ表示する
		if(!SystemData.isEC(model) && !SystemData.isBM(model)){
			//Applet Can start
			AvailableApplet = true;
			
			// Registers four selector factories, one per EC; createComponents later takes element
			// i of this shared list for EC i.
			for (int i=0;i<4;i++) {
				RankAbstractSelector.addClassEmSelectorsList
								(new RankSelectorPanel.RankPanelFactoryClass());
			}			
	
			//Prepare To Manage DateFormat
			this.date_format =  date_format;
			createComponents();
			if ("DDMMYYYY".equals(this.date_format))	{
				dateFormat =  new SimpleDateFormat(DDMMYYYY);	//d/M/yyyy
				dateDefaultFormat =  new SimpleDateFormat(DDMMYYYY);	//d/M/yyyy
			}
			else if ("MMDDYYYY".equals(this.date_format))	{
				dateFormat =  new SimpleDateFormat(MMDDYYYY);	//M/d/yyyy
				dateDefaultFormat =  new SimpleDateFormat(DDMMYYYY);	//d/M/yyyy
			}
			else if ("YYYYMMDD".equals(this.date_format))	{
				dateFormat =  new SimpleDateFormat(YYYYMMDD);	//yyyy/M/d
				dateDefaultFormat =  new SimpleDateFormat(DDMMYYYY);	//d/M/yyyy
			}
			// Operations stay disabled until endKick(2801, true) confirms the license.
			this.setOpeEnabled(false);
			// When ecFlag[0] is false, the loop walks from 3 down to 1, so nowSelected ends at the
			// lowest selectable EC. Example: flags {false,false,true,true} select 2, and with no
			// flag set it stays 0.
			int nowSelected=0;	//選択されるパネルIndex
			if(!ecFlag[0]){
				for(int i=3;i>=1;i--) {
					ecSelector.setSelectable(i,ecFlag[i]);
					if(ecFlag[i])
						nowSelected=i;
				}
				ecSelector.setSelected(nowSelected);
				ecSelector.setVisible(true);
			}
			else{
				ecSelector.setVisible(false);
			}
			//	ECによって表示変更
			dspEC();
			// The license kick is started only when the selector is hidden or has something
			// selectable; otherwise operations remain disabled.
			if(!ecSelector.isVisible()||ecSelector.isSelectable())
				Master.startKick(2801);
			
			setNonRegisteredBlock(Resource.getString("Resource_Non_registered_Block"));
		}
		else {
			//表示不可メッセージ
			Component fineLabel = new FineLabel(G50DialogUt.msgDISABLE());
			fineLabel.setFont(G50DialogUt.fontDISABLE());
			fineLabel.setBounds(50, 50, this.getSize().width-50, 30);
			getParent().add(fineLabel);
			//画面表示不可
			setVisible(false);
			//Applet can't start
			AvailableApplet = false;
		}
		
	}

	/**
	 * Lays out, for each of the four ECs, a display-unit list, a date control, a refresh button
	 * and a graph with its item selector. The date control is a DatePanel for the DAY period and a
	 * ListPanel otherwise. The shared labels are positioned above the controls.
	 */
	private void createComponents() {
		int w=getSize().width;
		int h=getSize().height;
		//Font
		String fontName = Resource.getString("Resource_FontName");
		int fsize_s = Integer.parseInt(Resource.getString("Resource_FontSize_Small"));
		Font fontSmall = new Font(fontName,Font.PLAIN,fsize_s);	//	小

		//ベースパネル
		panelBase = new Panel();
		panelBase.setSize(w,h);
		panelBase.setLayout(null);
		panelBase.setBackground(G50Color.Back);
		add(panelBase);

		// The style string from the resource is scanned for "BOLD" and "ITALIC", and the matching
		// flags are combined, so "BOLD ITALIC" gives Font.BOLD|Font.ITALIC.
		int fsize=Integer.parseInt(Resource.getString("Resource_Label_FontSize"));
		String fstyle=Resource.getString("Resource_Label_FontStyle");
		int font_size=Font.PLAIN;
		if (fstyle.indexOf("BOLD")!=-1)
			font_size|=Font.BOLD	;
		if (fstyle.indexOf("ITALIC")!=-1)
			font_size|=Font.ITALIC	;

		//Display range
		Label dispRange = new Label();
		//フォント
		Font panelLabelFont = new Font(fontName,font_size,fsize);
		dispRange.setFont(panelLabelFont);
		dispRange.setText(Resource.getString("Resource_Display_range"));
		panelBase.add(dispRange);

		//Date
		Label dateLabel = new Label();
		dateLabel.setFont(panelLabelFont);
		dateLabel.setText(Resource.getString("Resource_Date"));
		panelBase.add(dateLabel);
		
		// Row 0 of the image table stays empty because the selector images are loaded only for EC
		// indexes 1–3.
		Image[][] ecImage =new Image[4][3];
		String[][] ecImageNames=EcSelector.getImageFiles();
		for(int i=1;i<=3;i++)
			for(int j=0;j<3;j++)
				ecImage[i][j]=ImageManager.get(ecImageNames[i][j]);
		ecSelector=new EcSelector(ecImage);
		ecSelector.setLocation(w-20-ecSelector.getSize().width,0);
		ecSelector.addActionListener(this);
		ecSelector.setVisible(false);
		panelBase.add(ecSelector);


		//EC毎のベースパネル
		for(int i=0;i<=3;i++) {
			panelBaseEC[i]=new Panel();
			panelBaseEC[i].setLayout(null);
			panelBaseEC[i].setBounds(20, 27,w-40,h-32);
			panelBase.add(panelBaseEC[i]);
		}


		//リストパネル用
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.set(2222, 11, 22);
		//ﾊﾟﾈﾙとその間の幅を設定
		int [] panelMargin = {50,10,20}; 

		for(int i=0;i<=3;i++) {
			int unitPointer=0;
			listPanelUnit[i]=new ListPanel(ImageManager.get("arrowUp2.gif"),ImageManager.get("arrowDown2.gif"));
			listPanelUnit[i].setFont(fontSmall);
			listPanelUnit[i].addActionListener(this);
			listPanelUnit[i].setActionCommand(ACTION_SELECT_UNIT);
			listPanelUnit[i].setItemSize(100, 20);
			listPanelUnit[i].setLocation(unitPointer,0);
			listPanelUnit[i].select(0);
			panelBaseEC[i].add(listPanelUnit[i]);

			dispRange.setBounds(panelBaseEC[i].getLocation().x, panelBase.getLocation().y,listPanelUnit[i].getSize().width + panelMargin[0],20); // START POINT

//対象日
			int targetDatePointer=listPanelUnit[i].getLocation().x
				+ listPanelUnit[i].getSize().width + panelMargin[0] + panelMargin[1];
			// periodName must already be set here, because a null value makes equalsIgnoreCase
			// throw.
			if (periodName.equalsIgnoreCase(RankingGraphSettingsPanel.PERIOD_DAY)) {
				targetDatePanelDay[i]= new DatePanel(this);	//日付パネル
				targetDatePanelDay[i].setFont(fontSmall);
				int tmpWid = 85;
				targetDatePanelDay[i].setItemSize(tmpWid, 20); 
				targetDatePanelDay[i].setLocation(targetDatePointer,0);
				panelBaseEC[i].add(targetDatePanelDay[i]);
				//Date
				dateLabel.setBounds(panelBaseEC[i].getLocation().x + targetDatePointer,panelBase.getLocation().y, targetDatePanelDay[i].getSize().width,20);
				targetDatePointer = targetDatePanelDay[i].getLocation().x
												+ targetDatePanelDay[i].getSize().width + 20;
			}
			else { 
				targetDatePanel[i]=new ListPanel(ImageManager.get("arrowUp2.gif"),ImageManager.get("arrowDown2.gif"));
				targetDatePanel[i].setFont(fontSmall);
				targetDatePanel[i].addActionListener(this);
				targetDatePanel[i].setActionCommand(ACTION_SELECT_TARGET_DATE);
				int tmpWid = 85;
				targetDatePanel[i].setItemSize(tmpWid, 20);
				targetDatePanel[i].setLocation(targetDatePointer,0);
				targetDatePanel[i].select(0);
				panelBaseEC[i].add(targetDatePanel[i]);
				//Date
				dateLabel.setBounds(panelBaseEC[i].getLocation().x + targetDatePointer, panelBase.getLocation().y, targetDatePanel[i].getSize().width,20);
				targetDatePointer = targetDatePanel[i].getLocation().x
											+ targetDatePanel[i].getSize().width + 20;
			}
			// Button id 1 is passed to NewPushPanel; PushPanelPress finds the pressed button by
			// comparing it against the four stored instances.
			pushPanelUpdate[i] = new NewPushPanel(this,1,Resource.getString("Resource_Refresh_screen"),fontSmall,ImageManager.get("bullet2.gif"));// 刷新  

			// Right-aligns the refresh button inside the EC panel, which is w-40 wide.
			int wid=w-40-pushPanelUpdate[i].getSize().width;	//座標設定用
			pushPanelUpdate[i].setLocation(wid,0);
			pushPanelUpdate[i].setEnabled(true);
			
			panelBaseEC[i].add(pushPanelUpdate[i]);

			//	グループと判定のソート用列
			availableModels[i] = new Vector();
			AddressList[i] = new Vector();
			GroupList[i] = new Vector();
			BlockList[i] = new Vector();

			//目標実績グラフ
			emDMYListGraph[i]=new RankingDMYListGraphPanel(w-40,h-60, Resource);
			emDMYListGraph[i].setLocation(0,28);
			emDMYListGraph[i].addActionListener(this);
			panelBaseEC[i].add(emDMYListGraph[i]);
			//セレクター
			RankAbstractSelector emSelectors =(RankAbstractSelector)RankAbstractSelector.getEmSelectorsList().elementAt(i);
			emSelectorPanel[i]=(RankSelectorPanel) emSelectors.newEMSelectorWidget();
			emSelectorPanel[i].setReducedVisibility(true);
			emDMYListGraph[i].add(emSelectorPanel[i]) ;
			
			// Clears the selected command before the selector is initialised, so no graph item
			// counts as chosen until the user picks one.
			setTargetCommand("");
			emSelectorPanel[i].setLeftUnit("");
			emSelectorPanel[i].init(Resource);
			if (emSelectorPanel[i] != null) {
				emSelectorPanel[i].resetCommandInfo();
			}

			//日時選択ダイアログ
			scheduleSeasonDialog = new DayDateTimeSettingDialog(this, Resource);
			scheduleSeasonDialog.setDateFormat(date_format, fontName);
			scheduleSeasonDialog.setLocation(0, 0);
			scheduleSeasonDialog.setVisible(false);
			scheduleSeasonDialog.setLocation((this.getSize().width - scheduleSeasonDialog.getSize().width)/2, 85);
			add(scheduleSeasonDialog,0);//最前面表示

			appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
			add(appletDialog,0); // 最前面
		}
	}
	public void stop() {
	}
	
	//指令発信終了
	public void endKick(int kickno , boolean ret) {
		repaintAndSleep();
		switch(kickno) {
			case 2801:
				if(ret) {
					// Functionを設定する
					functionDialogUtil.setFunctionList(funcList);
					if(!functionDialogUtil.isAvailable(27)){
						showDialog(DI_NO_LICENSE);
					}
					else {
						setOpeEnabled(true);
					}
				}
				break;
			case 2802:
				dspGraph();
				appletDialog.setVisible(false);
				setOpeEnabled(true);
				break;
			default:
				break;
		}
	}

	/**
	 * Runs on the caller's thread, so the 300 ms pause also delays the kick handling that follows;
	 * an interrupt is ignored.
	 */
	private void repaintAndSleep() {
		repaint();
		try {
			//　ちかっとしないようにsleep
			Thread.sleep(300);
		} catch(InterruptedException e) {
		}
	}

	public boolean isAvailableApplet() {
		return AvailableApplet;		
	}
		
	//グループリスト用のバッファー
	public Vector[][] getMnetGroupList(){
		return MnetGrouplist;}
	public void setMnetGrouplist(Vector[][] value){
		MnetGrouplist=value;
	}
	public void setMnetList(MnetRecord[][] value){
		MnetList=value;
	}
	//表示単位の選択肢
	public void fillUnitPanel(){
		// Adds the three unit names to every EC's list in the order Block, Group, Address. These
		// positions 0, 1 and 2 are the BLOCK_SELECTED, GROUP_SELECTED and ADDRESS_SELECTED
		// constants.
		String[] unitList={Resource.getString("Resource_Block"),
						Resource.getString("Resource_Group"),
						Resource.getString("Resource_Address")};	
		for(int i=0;i<=3;i++) {
			for(int j=0;j<unitList.length;j++){
				listPanelUnit[i].add(unitList[j]);
			}
			listPanelUnit[i].select(0);
		}

	}

	//日付の選択肢
	public void fillInDatePanel() {
		// Rebuilds DateList for every EC. DAY stores only today and sets the dialog range from 25
		// months back to now. MONTH lists 25 months back from the current one. YEAR lists 5 years.
		// Display strings use dateFormat, and DateList uses the internal d/M/yyyy pattern.
		for(int i=0;i<=3;i++) {
				//日付リスト
				Vector tmp = new Vector();
				DateList[i] = tmp;						// Date用リスト作成
			if(periodName.equalsIgnoreCase(PERIOD_DAY)) {
				if ("DDMMYYYY".equals(date_format))
					dateFormat =  new SimpleDateFormat(DDMMYYYY);	//d/M/yyyy
				else if ("MMDDYYYY".equals(date_format))
					dateFormat =  new SimpleDateFormat(MMDDYYYY);	//M/d/yyyy
				else if ("YYYYMMDD".equals(date_format))
					dateFormat =  new SimpleDateFormat(YYYYMMDD);	//yyyy/M/d

				Date date=new Date();
				// The dialog's earliest selectable date is 25 months before now.
				Date sevenDayAgo = shiftMonth(new Date(),-25);
				SimpleDateFormat d = new SimpleDateFormat(DD);SimpleDateFormat M = new SimpleDateFormat(MM);SimpleDateFormat y = new SimpleDateFormat(YYYY);
				targetDatePanelDay[i].setDate(dateFormat.format(date));
				scheduleSeasonDialog.setDateText(y.format(date),M.format(date),d.format(date));
				scheduleSeasonDialog.setStartDate(sevenDayAgo);
				scheduleSeasonDialog.setEndDate(date);

				DateList[i].addElement(dateDefaultFormat.format(date));
			}
			else if(periodName.equalsIgnoreCase(PERIOD_MONTH)){// 月
				if ("DDMMYYYY".equals(date_format))
					dateFormat =  new SimpleDateFormat(MMYYYY);	//M/yyyy
				else if ("MMDDYYYY".equals(date_format))
					dateFormat =  new SimpleDateFormat(MMYYYY);	//M/yyyy
				else if ("YYYYMMDD".equals(date_format))
					dateFormat =  new SimpleDateFormat(YYYYMM);	//yyyy/M
				Date date=new Date();

				// Because shiftMonth counts from the current time, entry j is j months back: 25
				// entries running from this month back to 24 months ago.
				for(int j=0;j<25;j++){//月
					date = shiftMonth(date,-j);
					targetDatePanel[i].add(dateFormat.format(date));
					DateList[i].addElement(dateDefaultFormat.format(date));
				}
				targetDatePanel[i].select(0);

			}
			else if(periodName.equalsIgnoreCase(PERIOD_YEAR)) {
				dateFormat = new SimpleDateFormat(YYYY);
				Date date=new Date();
				// Entry j is j years before the current year, giving this year and the four before
				// it.
				for(int j=0;j<5;j++) {
					date = shiftYear(date,-j);
					targetDatePanel[i].add(dateFormat.format(date));
					DateList[i].addElement(dateDefaultFormat.format(date));
				}
				targetDatePanel[i].select(0);
			}
		}
		// 選択部分を表示
		drowWidget();
	}

	//現在日時から年をずらす
	public Date shiftYear(Date date , int num){
		// Builds a calendar at the current time and adds num years, so the result is always
		// relative to now.
		GregorianCalendar gc = new GregorianCalendar();
		gc.add(Calendar.YEAR,num);
		return gc.getTime();
	}

	//現在日時から月をずらす
	public Date shiftMonth(Date date, int num){
		// Builds a calendar at the current time and adds num months; the calendar keeps the day
		// valid, so a move from a 31st into a shorter month lands on that month's last day.
		GregorianCalendar gc = new GregorianCalendar();
		gc.add(Calendar.MONTH,num);
		return gc.getTime();
	}

	//現在日時から日をずらす
	public Date shiftDay(Date date, int num){
		// Builds a calendar at the current time and adds num days.
		GregorianCalendar gc = new GregorianCalendar();
		gc.add(Calendar.DATE,num);
		return gc.getTime();
	}


	
	/**
	 * For each EC, reads the Address, Model and Group attributes from the group records in
	 * MnetGrouplist[i][1..50]. It stores the distinct groups and appends the addresses whose model
	 * is in IC_MODELS. A null MnetGrouplist or EC entry ends the whole method, leaving the later
	 * ECs unchanged.
	 */
	public void setAvailableDataFromXml() {
		Vector abStringAddressBuffer=new Vector();
		Vector abStringModelBuffer=new Vector();
		Vector abAddressModelBuffer=new Vector();
		Vector abStringGroupBuffer=new Vector();
		
		Vector[] myAddressGroupListEC;
		
		// The four buffers are created once outside this loop and emptied for each EC.
		for(int i=0;i<4;i++){
			abStringAddressBuffer.removeAllElements();
			abStringModelBuffer.removeAllElements();
			abAddressModelBuffer.removeAllElements();
			abStringGroupBuffer.removeAllElements();
			//グループがある場合に使う
			if(MnetGrouplist==null) return;
			myAddressGroupListEC=MnetGrouplist[i];
			if(myAddressGroupListEC==null) return;
			for(int j=1;j<51;j++) {
				Vector myAddressGroupListG=null;
				try{
					myAddressGroupListG=myAddressGroupListEC[j];
				}catch(Exception e){continue;}
				if(myAddressGroupListG==null) continue;
				for(int k=0;k<myAddressGroupListG.size();k++){
					MnetGroupRecord grouprec;
					try{
						grouprec=(MnetGroupRecord)myAddressGroupListG.elementAt(k);
					}catch(Exception e){continue;}
					String[] abString=new String[3];
					if (grouprec != null){
						AttrRecord rec = grouprec.getAttrRecord();
						for(int l=0;l<rec.size();l++) {
							String key = rec.getAttrName(l);
							if(key.equals("Address")){
								abString[0] = rec.getAttrValue(l);
							} else if(key.equals("Model")){
								abString[1] = rec.getAttrValue(l);
							} else if(key.equals("Group")){
								abString[2] = rec.getAttrValue(l);
							}
						}
						//アドレスとモデルのセット
						abAddressModelBuffer.addElement(abString[0].concat(abString[1]));
						//アドレスのセット
						abStringAddressBuffer.addElement(abString[0]);
						//モデルのセット
						abStringModelBuffer.addElement(abString[1]);
						//グループのセット
						abStringGroupBuffer.addElement(abString[2]);
					}
				}
			}
			//重複させないように対策
			GroupList[i]=findNeedle(abStringGroupBuffer); 
			//系統の選択
			for( int k=0; k<abStringAddressBuffer.size(); k++){			 	
			 	if( getValidAddressModels( (String)abStringModelBuffer.elementAt(k) ) ){
					AddressList[i].addElement((String)abStringAddressBuffer.elementAt(k));	
					//アドレスとモデルのセット
					availableModels[i].addElement((String)abAddressModelBuffer.elementAt(k));
		 		}
		 	}
		 }
	}
	/**
	 * Case-insensitive test of whether the model appears in IC_MODELS, the only list inside
	 * all_models. Example: "ic" matches "IC", and an empty string matches nothing.
	 */
	private boolean getValidAddressModels( String model){
		 boolean target_flag=false;
		 String[] model_list;
		 int i, j, max_model;
		 String[][] all_models={IC_MODELS};
		 
		 max_model = all_models.length;
		 for( i=0; i<max_model; i++){
		 	model_list = all_models[i];
		 	for( j=0; j<model_list.length; j++){
		 		if( model.equalsIgnoreCase(model_list[j]) ){
		 			target_flag = true;
		 			break;
		 		}
		 	}
		 	if( target_flag )
		 		break;
		 }
		 
		 return target_flag;
	}
	
	
	 /**
	  * Linear, case-sensitive search that returns the first matching index, or -1. Example:
	  * searching EL_MODELS for "FU" gives 3, and for "LC" gives -1.
	  */
	 public int ArraysSearch(String[] array_str , String target){ 
	 	int result_position = -1;
	 	
	 	for( int i=0; i< array_str.length; i++){
	 		if( target.equals( array_str[i] ) ){
	 			result_position=i;
	 			break;
	 		}
	 	}
	 	return result_position;
	 }

	/**
	 * Uses the selected display-unit index (0–2) as an index into AddressList. It returns null
	 * when that element is missing or is not a number.
	 */
	public Integer getAddress() {

		int ec=getEC();
		int unitPosition=listPanelUnit[ec].getSelectedIndex();
		try{	
			int value=Integer.parseInt((String)AddressList[ec].elementAt(unitPosition));
			return new Integer(value);
		}catch(RuntimeException e) {return null;}
	}


	/**
	 * Builds the list of address numbers the current item command can be drawn for, and sets the
	 * view flags that setGraphArray later uses to choose rows. Every flag in the selected table is
	 * cleared first, so the flags reflect only this call. Only addresses numbered 50 or lower
	 * pass.
	 */
	public Vector getAddressList() {
		int ec=getEC();
		
		Vector return_array=new Vector();
		int unitPosition=getSelectedDisplayUnit();
		
		// Block mode: a block is flagged when any address in it qualifies for electric energy with
		// an EL_MODELS model. Other commands add nothing in block mode.
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			for(int i=0;i<BlockDataList[ec].length;i++){
				if(BlockDataList[ec][i] == null)
					continue;
				BlockDataList[ec][i].setViewBlock(false);
				for(int j=0;j<BlockDataList[ec][i].GroupList.length;j++){
					if(BlockDataList[ec][i].GroupList[j] == null)
						continue;
					for(int k=0;k<BlockDataList[ec][i].GroupList[j].AddrList.length;k++){
						RankingAddrList temp_addr = BlockDataList[ec][i].GroupList[j].getAddrData(k);
						if(temp_addr == null)
							continue;
						//電力
						if(targetCommand == "ELECTRIC_ENERGY_SELECTED" &&
							temp_addr.getAddressNo() <= 50 && ArraysSearch(EL_MODELS , temp_addr.getModel() ) >= 0 ){
							return_array.addElement( String.valueOf(temp_addr.getAddressNo()) );
							BlockDataList[ec][i].setViewBlock(true);
						}
					}
				}
			}
			return return_array;
		}
		else if(unitPosition == RankingGraphSettingsPanel.GROUP_SELECTED){
			// Group mode: the loop starts at slot 1, so an address stored at position 0 is never
			// considered for electric energy.
			for(int i=0;i<GroupDataList[ec].length;i++){
				if(GroupDataList[ec][i] == null)
					continue;
				GroupDataList[ec][i].setViewGroup(false);
				
				for(int j=1;j<GroupDataList[ec][i].AddrList.length;j++){
					if(GroupDataList[ec][i].AddrList[j] == null)
						continue;
					//電力
					if(targetCommand == "ELECTRIC_ENERGY_SELECTED" &&
						GroupDataList[ec][i].AddrList[j].getAddressNo() <= 50 && ArraysSearch(EL_MODELS , GroupDataList[ec][i].AddrList[j].getModel() ) >= 0 ){
						return_array.addElement( String.valueOf(GroupDataList[ec][i].AddrList[j].getAddressNo()) );
						GroupDataList[ec][i].setViewGroup(true);
					}
				}
				
				//ファン運転時間
				if(targetCommand == "FAN_TIME_SELECTED"){
					// If that slot holds no entry, getModel throws on the null entry, and the
					// exception is not caught here.
					int address_no=Integer.parseInt(GroupDataList[ec][i].getGroupBaseUnitAdder());
					String model = GroupDataList[ec][i].getAddrData(address_no).getModel();
					if(address_no==0 || model.equals("") )
						continue;
					if( address_no <= 50 && ArraysSearch(FN_MODELS , model ) >= 0 ){
						return_array.addElement( String.valueOf(address_no) );
						GroupDataList[ec][i].setViewGroup(true);
						continue;
					}
				}
				
				//サーモ時間
				if(targetCommand == "COOL_THERMO_TIME_SELECTED" ||
					targetCommand == "HEAT_THERMO_TIME_SELECTED" ||
					targetCommand == "THERMO_TIME_SELECTED" ||
					targetCommand == "THERMO_TOTAL_TIME_SELECTED" ){
					int address_no=Integer.parseInt(GroupDataList[ec][i].getGroupBaseUnitAdder());
					String model = GroupDataList[ec][i].getAddrData(address_no).getModel();
					if(address_no==0 || model.equals("") )
						continue;
					if( address_no <= 50 && ArraysSearch(EL_MODELS , model ) >= 0 ){
						return_array.addElement( String.valueOf(address_no) );
						GroupDataList[ec][i].setViewGroup(true);
						continue;
					}
				}
			}
			return return_array;
		}
		else if(unitPosition == RankingGraphSettingsPanel.ADDRESS_SELECTED){
				// Address mode: energy and thermo commands need an EL_MODELS model, while fan time
				// needs an FN_MODELS model; each address is added at most once because of the
				// continue statements.
				for(int i=0;i<AdderDataList[ec].length;i++){
					if(AdderDataList[ec][i] == null)
						continue;
					AdderDataList[ec][i].setViewAddress(false);	
					//各項目対応
					if( (targetCommand == "ELECTRIC_ENERGY_SELECTED" || 
						targetCommand == "COOL_THERMO_TIME_SELECTED" ||
						targetCommand == "HEAT_THERMO_TIME_SELECTED" ||
						targetCommand == "THERMO_TIME_SELECTED" ||
						targetCommand == "THERMO_TOTAL_TIME_SELECTED" ) &&
						AdderDataList[ec][i].getAddressNo() <= 50 && ArraysSearch(EL_MODELS , AdderDataList[ec][i].getModel() ) >= 0 ){
						return_array.addElement( String.valueOf(AdderDataList[ec][i].getAddressNo()) );
						AdderDataList[ec][i].setViewAddress(true);
						continue;
					}
					
					if(targetCommand == "FAN_TIME_SELECTED" && 
						AdderDataList[ec][i].getAddressNo() <= 50 && ArraysSearch(FN_MODELS , AdderDataList[ec][i].getModel() ) >= 0 ){
						return_array.addElement( String.valueOf(AdderDataList[ec][i].getAddressNo()) );
						AdderDataList[ec][i].setViewAddress(true);
						continue;
					}
				}
			
			return return_array;
		}
		
		return return_array;
	}

	/**
	 * Uses the same lookup as getAddress: the unit index picks an element of AddressList, and null
	 * is returned when that fails.
	 */
	public Integer getSensorNo() {
		int ec=getEC();
		int unitPosition=listPanelUnit[ec].getSelectedIndex();
		try{	
			int value=Integer.parseInt((String)AddressList[ec].elementAt(unitPosition));
			return new Integer(value);
		}catch(RuntimeException e) {return null;}
	}

	//Graphデータ初期化
	private void resetEMTRendList() {
		// Drops all measured trend vectors for all four ECs, not just the current one.
		targetEMTrendList=new Vector[4][251];
		return;
	}
	//目標値データ初期化
	private void resetTrendList() {
		targetTrendList=new Vector[4][251];
	}
	
	//IC データセット
	public void setITDLXml(int[] gno,Vector[] value) {
		// Clears every EC and then stores a copy of value[i] at slot gno[i] of the current EC. A
		// null array leaves everything cleared, and an exception part-way keeps the copies made so
		// far.
		resetEMTRendList();
		if(value==null) return;
		try{
			int ecNo =getEc().intValue();
			for(int i=0;i<gno.length;i++) {
				targetEMTrendList[ecNo][gno[i]]=(Vector)value[i].clone();
			}
		}catch(Exception e) { return;}
	}
	//IC 目標値　データセット
	public void SetTargetDLXml(int[] gno,Vector[] value) {
		// Same pattern as setITDLXml, but for the target vectors that prepareGraphTargetData
		// reads.
		resetTrendList();	
		if(value==null) return;
		try{
			int ecNo =getEc().intValue();
			for(int i=0;i<gno.length;i++) {
				targetTrendList[ecNo][gno[i]]=(Vector)value[i].clone();
			}
		}catch(Exception e) { return;}
	}


	/**
	 * Adds the measured values of one address into datalist. The record class follows the period
	 * (D, M or Y trend) and the value column follows targetCommand: 0 energy, 1 fan, 2 thermo and
	 * thermo total, 4 cool, 5 heat. Values from several records are added slot by slot.
	 */
	private void prepareGraphData(int mode,String adrno,Float[] datalist){
		int ec =getEC();
		int selectedUnitNo = -1;
		int no=0;
		try{
			no=Integer.parseInt(adrno);
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		
		// Modes other than 1 and 2 return at once; only mode 1 looks up a trend vector.
		if(mode != 1 && mode != 2 )//EM
			return;
		
		Vector emdataVector = null;
		if(mode == 1){ //EM
			try{
				emdataVector =targetEMTrendList[ec][no];
				if(emdataVector==null || emdataVector.size()==0) return;
			}catch(Exception e){e.printStackTrace();return;}
		}

		int len=0;
		try{
			len=emdataVector.size();
		}catch(Exception e1){e1.printStackTrace();return;}

		// A record of the wrong class throws a ClassCastException, which is printed; the loop then
		// goes on with the next record.
		for(int i=0;i<len;i++) {
			try{
				if(periodName.equalsIgnoreCase(PERIOD_DAY)) {
					IcTrendDRecord obj = (IcTrendDRecord)emdataVector.elementAt(i);
					if(obj !=null) {
						if(targetCommand == "ELECTRIC_ENERGY_SELECTED")	//項目別にif文
							addToFloatArray(obj.getValue(0),IC_TREND_D_LIST_NUM,datalist);
						else if(targetCommand == "FAN_TIME_SELECTED")
							addToFloatArray(obj.getValue(1),IC_TREND_D_LIST_NUM,datalist);
						else if(targetCommand == "THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(2),IC_TREND_D_LIST_NUM,datalist);
						else if(targetCommand == "THERMO_TOTAL_TIME_SELECTED")
							addToFloatArray(obj.getValue(2),IC_TREND_D_LIST_NUM,datalist);
						else if(targetCommand == "COOL_THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(4),IC_TREND_D_LIST_NUM,datalist);
						else if(targetCommand == "HEAT_THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(5),IC_TREND_D_LIST_NUM,datalist);

					}
				}
				else if(periodName.equalsIgnoreCase(PERIOD_MONTH)){//月
					IcTrendMRecord obj = (IcTrendMRecord)emdataVector.elementAt(i);
					if(obj !=null) {
						if(targetCommand == "ELECTRIC_ENERGY_SELECTED")	//項目別にif文
							addToFloatArray(obj.getValue(0),IC_TREND_M_LIST_NUM,datalist);
						else if(targetCommand == "FAN_TIME_SELECTED")
							addToFloatArray(obj.getValue(1),IC_TREND_M_LIST_NUM,datalist);
						else if(targetCommand == "THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(2),IC_TREND_M_LIST_NUM,datalist);
						else if(targetCommand == "THERMO_TOTAL_TIME_SELECTED")
							addToFloatArray(obj.getValue(2),IC_TREND_M_LIST_NUM,datalist);
						else if(targetCommand == "COOL_THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(4),IC_TREND_M_LIST_NUM,datalist);
						else if(targetCommand == "HEAT_THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(5),IC_TREND_M_LIST_NUM,datalist);
						
					}
				}
				else if(periodName.equalsIgnoreCase(PERIOD_YEAR)) {	//年
					IcTrendYRecord obj = (IcTrendYRecord)emdataVector.elementAt(i);
					if(obj !=null) {
						if(targetCommand == "ELECTRIC_ENERGY_SELECTED")	//項目別にif文
							addToFloatArray(obj.getValue(0),IC_TREND_Y_LIST_NUM,datalist);
						else if(targetCommand == "FAN_TIME_SELECTED")
							addToFloatArray(obj.getValue(1),IC_TREND_Y_LIST_NUM,datalist);
						else if(targetCommand == "THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(2),IC_TREND_Y_LIST_NUM,datalist);
						else if(targetCommand == "THERMO_TOTAL_TIME_SELECTED")
							addToFloatArray(obj.getValue(2),IC_TREND_Y_LIST_NUM,datalist);
						else if(targetCommand == "COOL_THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(4),IC_TREND_Y_LIST_NUM,datalist);
						else if(targetCommand == "HEAT_THERMO_TIME_SELECTED")
							addToFloatArray(obj.getValue(5),IC_TREND_Y_LIST_NUM,datalist);
						
					}
				}
			}catch(Exception e) {e.printStackTrace();}
		}
		return;
	}


	/**
	 * Adds the target values of one address into targetDatalist. DAY reads column 9 of month
	 * records, MONTH reads column 9 of year records, and YEAR reads column 2 of five-year records;
	 * each reads at most 48 values.
	 */
	private void prepareGraphTargetData(int mode,String adrno,Float[] targetDatalist){
		int ec =getEC();
		int selectedUnitNo = -1;
		int no=0;
		try{
			no=Integer.parseInt(adrno);
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		
		if(mode != 1 && mode != 2 )//EM
			return;
		
		Vector emdataVector = null;
		if(mode == 1){ //EM
			try{
				emdataVector =targetTrendList[ec][no];
				if(emdataVector==null || emdataVector.size()==0) return;
			}catch(Exception e){e.printStackTrace();return;}
		}

		int len=0;
		try{
			len=emdataVector.size();
		}catch(Exception e1){e1.printStackTrace();return;}

		for(int i=0;i<len;i++) {
			try{
				if(periodName.equalsIgnoreCase(PERIOD_DAY)) {
					IcTrendMRecord obj = (IcTrendMRecord)emdataVector.elementAt(i);	//日の目標値は月のトレンドを使う
					if(obj !=null) {
						addToFloatArray(obj.getValue(9),IC_TREND_D_LIST_NUM,targetDatalist);
					}
				}
				else if(periodName.equalsIgnoreCase(PERIOD_MONTH)) {//月
					IcTrendYRecord obj = (IcTrendYRecord)emdataVector.elementAt(i);
					if(obj !=null) {
						addToFloatArray(obj.getValue(9),IC_TREND_D_LIST_NUM,targetDatalist);
					}
				}
				else if(periodName.equalsIgnoreCase(PERIOD_YEAR)) {	//年
					IcTrend5YRecord obj = (IcTrend5YRecord)emdataVector.elementAt(i);
					if(obj !=null) {
						addToFloatArray(obj.getValue(2),IC_TREND_D_LIST_NUM,targetDatalist);
					}
				}
			}catch(Exception e) {e.printStackTrace();}
		}
		return;
	}

	//Graph
private void dspGraph(){
	// Redraws the current EC's graph. It reads the command and target date, totals each address,
	// collects the flagged rows, and computes the axis range. For block units it also supplies
	// targets as a second series. Each branch differs only in the slot passed to SumDataFunc.
	int ec= getEC();
		
	emDMYListGraph[ec].clearGraph();		//データクリア

	String DMYcommandNo=getTargetCommand();	//項目を取得
	if (DMYcommandNo==null){
		return;
	}

	//ブロック　グループ　アドレス
	int unitPosition=getSelectedDisplayUnit();

	// The trend tables are always allocated by the reset methods, so these checks only guard
	// against direct nulling.
	if(targetEMTrendList==null) return;
	if(targetTrendList==null) return;
	
	emSelectorPanel[ec].setSelectAction();
	
	//Calenderを取得
	Calendar targetDate=getTargetDate();
	// With no parsable target date, nothing is drawn and the cleared graph stays empty.
	if (targetDate==null) return;
	
	//Dayが選択されたときの処理
	if(periodName.equalsIgnoreCase(PERIOD_DAY)) {
		// Fixed 51 rows: setGraphArray fills them from the front, and the compaction below trims
		// them at the first unused row.
		Float[] itemList=new Float[51];
		Float[] itemList2=new Float[51];	//目標値用
		String[] itemList_name = new String[51];
		Float[] ret_item_list=null;
		// The target slot for DAY is the zero-based day of month: day 15 reads target slot 14.
		SumDataFunc(targetDate.get(Calendar.DATE)-1);
		setGraphArray(itemList_name , itemList , itemList2 );
		
		// The name and value arrays are filled together by setGraphArray, so compacting both at
		// their first null keeps them the same length and aligned by row.
		String[] item_No =  StringCreateArrayList(itemList_name ); //使用した配列のみを選び出して作成
		Float[] item_Data = FloatCreateArrayList(itemList);
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			ret_item_list = FloatCreateArrayList(itemList2);
		}
		int graphMinNo=0;
		int graphMaxNo=0;

		// findMinMax returns 0 in its third and fourth slots, so these min/max calls always
		// stretch the axis to include zero. Example: values 3.5 to 8 give min 0 and max 8.
		float[] min_max = findMinMax(item_Data ,0);
		
		// The int casts truncate toward zero, so a maximum of 8.9 becomes 8 before scaling.
		graphMinNo = (int)Math.min( min_max[0] , min_max[2] );
		graphMaxNo = (int)Math.max( min_max[1] , min_max[3] );
		
		// Targets widen the axis only downward to no less than 0 and upward to their maximum; the
		// -1 targets used for "no data" therefore never push the minimum below 0.
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			min_max = findMinMax(ret_item_list ,0);
			int temp1 = (int)Math.min( min_max[0] , min_max[2] );
			int temp2 = (int)Math.max( min_max[1] , min_max[3] );
			
			if(graphMinNo > temp1){
				graphMinNo = temp1;
				if(graphMinNo < 0)
					graphMinNo = 0;
			}
			if(temp2 > graphMaxNo)
				graphMaxNo = temp2;
		}

		// Rounds the maximum up to a scale that divides into GRAPH_MAX_LINE (6) lines; see
		// ScaleRangeCalc for worked values.
		int range=ScaleRangeCalc(graphMaxNo	);
		
	
		if(range==0 && graphMaxNo==0)
			range=120;

		//表示
		emDMYListGraph[ec].setItemList(item_No);
		emDMYListGraph[ec].show(item_Data, ret_item_list , graphMinNo, range);
		emDMYListGraph[ec].setVisible(true);
	}
	else if(periodName.equalsIgnoreCase(PERIOD_MONTH)) {
		Float[] itemList=new Float[51];
		Float[] itemList2=new Float[51];	//目標値用
		String[] itemList_name = new String[51];
		Float[] ret_item_list=null;
		// Calendar.MONTH is zero-based, so the target slot for March is 2.
		SumDataFunc(targetDate.get(Calendar.MONTH));
		setGraphArray(itemList_name , itemList , itemList2 );
		
		String[] item_No =  StringCreateArrayList(itemList_name ); //使用した配列のみを選び出して作成
		Float[] item_Data = FloatCreateArrayList(itemList);
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			ret_item_list = FloatCreateArrayList(itemList2);
		}
		int graphMinNo=0;
		int graphMaxNo=0;
		
		float[] min_max = findMinMax(item_Data ,1);
		
		graphMinNo = (int)Math.min( min_max[0] , min_max[2] );
		graphMaxNo = (int)Math.max( min_max[1] , min_max[3] );
		
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			min_max = findMinMax(ret_item_list ,0);
			int temp1 = (int)Math.min( min_max[0] , min_max[2] );
			int temp2 = (int)Math.max( min_max[1] , min_max[3] );
			
			if(graphMinNo > temp1){
				graphMinNo = temp1;
				if(graphMinNo < 0)
					graphMinNo = 0;
			}
			if(temp2 > graphMaxNo)
				graphMaxNo = temp2;
		}

		int range=ScaleRangeCalc(graphMaxNo	);
		
	
		if(range==0 && graphMaxNo==0)
			range=120;

		//表示
		emDMYListGraph[ec].setItemList(item_No);
		emDMYListGraph[ec].show(item_Data, ret_item_list , graphMinNo, range);
		emDMYListGraph[ec].setVisible(true);
	}
	else if(periodName.equalsIgnoreCase(PERIOD_YEAR)) {
		Float[] itemList=new Float[51];
		Float[] itemList2=new Float[51];	//目標値用
		String[] itemList_name = new String[51];
		Float[] ret_item_list=null;
		// For YEAR the target slot is fixed at 0.
		SumDataFunc(0);
		setGraphArray(itemList_name , itemList , itemList2 );
		
		String[] item_No =  StringCreateArrayList(itemList_name ); //使用した配列のみを選び出して作成
		Float[] item_Data = FloatCreateArrayList(itemList);
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			ret_item_list = FloatCreateArrayList(itemList2);
		}
		int graphMinNo=0;
		int graphMaxNo=0;
		
		float[] min_max = findMinMax(item_Data ,2);
		
		graphMinNo = (int)Math.min( min_max[0] , min_max[2] );
		graphMaxNo = (int)Math.max( min_max[1] , min_max[3] );
		
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			min_max = findMinMax(ret_item_list ,0);
			int temp1 = (int)Math.min( min_max[0] , min_max[2] );
			int temp2 = (int)Math.max( min_max[1] , min_max[3] );
			
			if(graphMinNo > temp1){
				graphMinNo = temp1;
				if(graphMinNo < 0)
					graphMinNo = 0;
			}
			if(temp2 > graphMaxNo)
				graphMaxNo = temp2;
		}

		int range=ScaleRangeCalc(graphMaxNo	);
		
	
		if(range==0 && graphMaxNo==0)
			range=120;

		//表示
		emDMYListGraph[ec].setItemList(item_No);
		emDMYListGraph[ec].show(item_Data, ret_item_list , graphMinNo, range);
		emDMYListGraph[ec].setVisible(true);
	}

	return;

}
	//先頭から最初のnullまでを切り出す
	private String[] StringCreateArrayList(String[] old){
		// Returns a copy of the entries before the first null. Example: {"A","B",null,"C"} gives
		// {"A","B"}, and an array whose first entry is null gives an empty array.
		String[] create_array = new String[old.length];
		int i, use_bound=old.length;
		for(i=0;i<old.length;i++){
			if(old[i] == null){
				use_bound=i;
				break;
			}
		}
		create_array = new String [use_bound];
		use_bound=0;
		for(int j=0;j<create_array.length;j++){
			if(old[j] != null){
				create_array[j] = old[j];
			}
		}
		return create_array;
	}
	
	/**
	 * Same prefix copy as StringCreateArrayList, for Float values.
	 */
	private Float[] FloatCreateArrayList(Float[] old){
		Float[] create_array = new Float[old.length];
		int i, use_bound=old.length;
		for(i=0;i<old.length;i++){
			if(old[i] == null){
				use_bound=i;
				break;
			}
		}
		create_array = new Float [use_bound];
		use_bound=0;
		for(int j=0;j<create_array.length;j++){
			if(old[j] != null){
				create_array[j] = old[j];
			}
		}
		return create_array;
	}

	/**
	 * For the selected unit type, sums the 48-slot trend values of every relevant address into its
	 * SumData; for electric energy the sum is divided by 1000 (kWh per the existing note). In
	 * block mode the target for slot hpos is stored too, and -1 marks a missing target.
	 * targetCommand must already be set by getTargetCommand.
	 */
	private void SumDataFunc(int hpos){
		int unitPosition=getSelectedDisplayUnit();
		int ec= getEC();
		Float[] EMList=new Float[48];
		Float[] EMList_target=new Float[48];
		Float data_sum=new Float(0);
		Float data_target=new Float(0);
		
		if(targetEMTrendList == null) return;
		if(targetTrendList == null) return;
		try{
			if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
				for(int i=0;i<BlockDataList[ec].length;i++){
					if(BlockDataList[ec][i] == null)
						continue;
					for(int j=0;j<BlockDataList[ec][i].GroupList.length;j++){
						if(BlockDataList[ec][i].GroupList[j] == null)
							continue;
						for(int k=0;k<BlockDataList[ec][i].GroupList[j].AddrList.length;k++){
							if(BlockDataList[ec][i].GroupList[j].AddrList[k] == null)
								continue;
							// Fresh arrays per address, because the prepare methods add into
							// whatever the array already holds.
							EMList=new Float[48];
							EMList_target=new Float[48];
							prepareGraphData(1,String.valueOf(BlockDataList[ec][i].GroupList[j].AddrList[k].getAddressNo()),EMList);
							prepareGraphTargetData(1,String.valueOf(BlockDataList[ec][i].GroupList[j].AddrList[k].getAddressNo()),EMList_target);	//目標値
							data_sum=new Float(0);
							data_target=new Float(-1);	//データがない場合は-1のまま
							int max=48;
							if (EMList.length<48) {
								max=EMList.length;
							}
							for(int l=0;l<max;l++) {
								try {
									if(EMList[l] !=null) 
										data_sum=new Float(EMList[l].floatValue()+data_sum.floatValue());
								}catch(Exception e) {//Invalid Values
								}
							}
							// Example: day values 1200 and 800 sum to 2000, which is stored as 2.0
							// for electric energy and as 2000 for other items.
							if(targetCommand == "ELECTRIC_ENERGY_SELECTED"){
								BlockDataList[ec][i].GroupList[j].AddrList[k].setAddrSumData(new Float(data_sum.floatValue() / 1000) );	//kwh
							}else{
								BlockDataList[ec][i].GroupList[j].AddrList[k].setAddrSumData(data_sum);
							}

							if(targetCommand == "ELECTRIC_ENERGY_SELECTED"){
								// An hpos of 48 or more throws, which the outer catch turns into
								// an early return; the addresses not yet visited keep their
								// previous values.
								if(EMList_target[hpos] !=null) {
									data_target=new Float(EMList_target[hpos].floatValue());
								}
								if(data_target.floatValue() != -1){
									BlockDataList[ec][i].GroupList[j].AddrList[k].setAddrTargetData(new Float(data_target.floatValue() / 1000) );	//kwh
								}else{
									BlockDataList[ec][i].GroupList[j].AddrList[k].setAddrTargetData(data_target);
								}
							}else{
								BlockDataList[ec][i].GroupList[j].AddrList[k].setAddrTargetData(data_target);
							}
						}
					}
				}
			}
			else if(unitPosition == RankingGraphSettingsPanel.GROUP_SELECTED){
				// Group mode stores sums only; group targets are not refreshed here, and
				// setGraphArray uses no targets for groups.
				for(int i=0;i<GroupDataList[ec].length;i++){
					if(GroupDataList[ec][i] == null)
						continue;
					for(int j=0;j<GroupDataList[ec][i].AddrList.length;j++){
						if(GroupDataList[ec][i].AddrList[j] == null)
							continue;
						EMList=new Float[48];
						prepareGraphData(1,String.valueOf(GroupDataList[ec][i].AddrList[j].getAddressNo()),EMList);
						data_sum=new Float(0);
						int max=48;
						if (EMList.length<48) {
							max=EMList.length;
						}
						for(int k=0;k<max;k++) {
							try {
								if(EMList[k] !=null) {
									data_sum=new Float(EMList[k].floatValue()+data_sum.floatValue());
								}
							}catch(Exception e) {//Invalid Values
								e.printStackTrace();
							}
						}
						if(targetCommand == "ELECTRIC_ENERGY_SELECTED"){
							GroupDataList[ec][i].AddrList[j].setAddrSumData(new Float(data_sum.floatValue() / 1000) );	//kwh
						}else{
							GroupDataList[ec][i].AddrList[j].setAddrSumData(data_sum);
						}
					}
				}
			}
			else if(unitPosition == RankingGraphSettingsPanel.ADDRESS_SELECTED){
				// Address mode sums each address on its own, with the same kWh conversion for
				// electric energy.
				for(int i=0;i<AdderDataList[ec].length;i++){
					if(AdderDataList[ec][i] == null)
						continue;
					EMList=new Float[48];
					prepareGraphData(1,String.valueOf(AdderDataList[ec][i].getAddressNo()),EMList);
					data_sum=new Float(0);
					int max=48;
					if (EMList.length<48) {
						max=EMList.length;
					}
					for(int k=0;k<max;k++) {
						try {
							if(EMList[k] !=null) {
								data_sum=new Float(EMList[k].floatValue()+data_sum.floatValue());
							}
						}catch(Exception e) {//Invalid Values
							e.printStackTrace();
						}
					}
					if(targetCommand == "ELECTRIC_ENERGY_SELECTED"){
						AdderDataList[ec][i].setAddrSumData(new Float(data_sum.floatValue() / 1000) );	//kwh
					}else{
						AdderDataList[ec][i].setAddrSumData(data_sum);
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Appends one name and value per flagged entry of the selected table, in table order. Block
	 * mode also appends each block's target at the same row. Group mode starts at index 1, so
	 * group slot 0 is never shown.
	 */
	private void setGraphArray(String[] item_name , Float[] item_list , Float[] ret_item_list){
		int unitPosition=getSelectedDisplayUnit();
		int ec= getEC();
		
		if(targetEMTrendList == null) return;
		if(targetTrendList == null) return;	//目標値
		
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			for(int i=0;i<BlockDataList[ec].length;i++){
				if(BlockDataList[ec][i] == null || BlockDataList[ec][i].isViewBlock() != true )
					continue;
				setStringArray(item_name , BlockDataList[ec][i].getBlockName() );
				setTargetFloatArray(item_list , ret_item_list , BlockDataList[ec][i].getBlockDataSum() , BlockDataList[ec][i].getBlockTargetData() );
			}
		}
		else if(unitPosition == RankingGraphSettingsPanel.GROUP_SELECTED){
			for(int i=1;i<GroupDataList[ec].length;i++){
				if(GroupDataList[ec][i] == null || GroupDataList[ec][i].isViewGroup() != true )
					continue;
				setStringArray(item_name , GroupDataList[ec][i].getGroupName() );
				setFloatArray(item_list , GroupDataList[ec][i].getGroupDataSum() );
			}
		}
		else if(unitPosition == RankingGraphSettingsPanel.ADDRESS_SELECTED){
			for(int i=0;i<AdderDataList[ec].length;i++){
				if(AdderDataList[ec][i] == null || AdderDataList[ec][i].isViewAddress() != true )
					continue;
				setStringArray(item_name , String.valueOf(AdderDataList[ec][i].getAddressName() ));
				setFloatArray(item_list , AdderDataList[ec][i].SumData);
			}
		}
	}
	
	/**
	 * Writes into the first null slot and does nothing when the array is full; the three writers
	 * below all rely on this to keep rows packed from the front.
	 */
	private void setStringArray(String[] array,String in){
		for(int i=0;i<array.length;i++){
			if(array[i] == null){
				array[i] = in;
				break;
			}
		}
	}
	
	private void setFloatArray(Float[] array,Float in){
		for(int i=0;i<array.length;i++){
			if(array[i] == null){
				array[i] = in;
				break;
			}
		}
	}
	
	/**
	 * Writes the value and the target at the same index so both series stay aligned for the graph.
	 */
	private void setTargetFloatArray(Float[] array , Float[] target_array ,Float in , Float target){
		for(int i=0;i<array.length;i++){
			if(array[i] == null){
				array[i] = in;
				target_array[i] = target;
				break;
			}
		}
	}
	
	/**
	 * Chooses an axis maximum divisible by 6 lines. Below 6 it gives 6, 6–29 gives 30, and 30–59
	 * gives 60. Larger values are rounded up at their leading digit and multiplied by 6. Example:
	 * 250 → temp1 = floor(log10(41.7)) = 1, temp2 = (int)(41/10.0) = 4, giving (4+1)·10·6 = 300;
	 * 60 gives 120.
	 */
	private int ScaleRangeCalc(int rannum){
		int fixnum=0;
		int GMAX=GRAPH_MAX_LINE;
        if(rannum < GMAX){
			fixnum=GMAX;
		}else if(rannum >= 6 && rannum < 30){
			fixnum=30;
		}else if(rannum >= 30 && rannum < 60){
			fixnum=60;
		}else{
			// rannum / GMAX is integer division before the power of ten is applied, so 250/6
			// becomes 41 before the division by 10.
			int temp1;
			double temp2 = 0;
			temp1 = (int)( Math.log( (double)rannum / GMAX ) / Math.log( 10.0 ) );
			
			temp2=(int)( rannum / GMAX / Math.pow( 10.0 , temp1 ) );
			fixnum = (int)( (temp2 + 1) * Math.pow( 10.0 , temp1 ) );
			fixnum = fixnum * GMAX;
		}
		return fixnum;
	}
	//BASEライン表示項目名
	public String[] getYScalesItemNameList() {
		// Maps the current unit list to display labels: block numbers through the area names,
		// group numbers through GroupNameWeb, and addresses as their own strings. It returns null
		// for an unknown unit index.
		int unitPosition=getSelectedDisplayUnit();
		int ec= getEC();
		String[] itemNameList = null;
		if(unitPosition == RankingGraphSettingsPanel.BLOCK_SELECTED){
			itemNameList=new String[BlockList[ec].size()];
			for(int i=0;i<itemNameList.length;i++){
				itemNameList[i] = getBlockName( Integer.parseInt( BlockList[ec].elementAt(i).toString() ));
			}
		}
		else if(unitPosition == RankingGraphSettingsPanel.GROUP_SELECTED){
			itemNameList=new String[GroupList[ec].size()];
			for(int i=0;i<itemNameList.length;i++){
				itemNameList[i] = getGroupnameFor( Integer.parseInt( GroupList[ec].elementAt(i).toString() ));
			}
		}
		else if(unitPosition == RankingGraphSettingsPanel.ADDRESS_SELECTED){
			itemNameList=new String[AddressList[ec].size()];
			for(int i=0;i<itemNameList.length;i++){
				itemNameList[i] = AddressList[ec].elementAt(i).toString();
			}
		}
		return itemNameList;	
	}
	
	
	/**
	 * True when every element is null, including the empty array.
	 */
	private boolean isNullFloat(Float[] item){
		boolean result=true;
		for(int i=0;i<item.length;i++){
			if(item[i] != null){
				result=false;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns {min, max, 0, 0}, skipping null entries. Example: {3.5, 8, null} gives {3.5, 8, 0,
	 * 0}. An empty array or a null first element leaves the start values in place, and a min still
	 * at Float.MAX_VALUE is reported as 0. The format argument does not affect the result.
	 */
	private float[] findMinMax(Float[] item_Data , int format){
		int i;
		int max_number = item_Data.length;
		float num_min = Float.MAX_VALUE;
		float num_max = 0;
		float num_bar_min = Float.MAX_VALUE;
		float num_bar_max = 0;

		// Each read is wrapped separately so that a null first element leaves the default while
		// the loop below still scans the rest.
		try{
			num_min = item_Data[0].floatValue();
		}catch(Exception e){}
		try{
			num_max = item_Data[0].floatValue();
		}catch(Exception e){}

		for(i=1;i<max_number;i++){
			try{
				if(item_Data[i] != null)
					num_min = Math.min( num_min , item_Data[i].floatValue() );
			}catch(Exception e){}
			try{
				if(item_Data[i] != null)
					num_max = Math.max( num_max , item_Data[i].floatValue() );
			}catch(Exception e){}
		}

		if(num_min == Float.MAX_VALUE)
			num_min=0;
		if(num_bar_min == Float.MAX_VALUE)
			num_bar_min=0;
		return new float[]{ num_min, num_max, num_bar_min, num_bar_max};
	}
//	カンマ区切りの値を配列に加算する
private static void addToFloatArray(String returnVal,int sz,Float[] lineData) {
	// Parses up to sz comma-separated numbers and adds field i into lineData[i], creating the
	// Float when the slot is empty. Empty fields are skipped, and a bad number is printed and
	// skipped. Example: "10,,5" adds 10 to slot 0, leaves slot 1, and adds 5 to slot 2.
	if(returnVal == null) {
		return;
	}
	
	int prev=0;
	int len=returnVal.length();
	
	// The loop stops after sz fields even if more follow, so lineData must hold at least sz slots.
	for(int i=0;i<sz;i++) {
		int pos=returnVal.indexOf(',',prev);
		// No further comma means this is the last field; it is handled and the method returns, so
		// trailing slots stay untouched.
		if(pos<0) {try {
						if(lineData[i] !=null) {
							if(prev<len)
								lineData[i]=new Float(lineData[i].floatValue()+(new Float(returnVal.substring(prev)).floatValue()));
						}
						else {
							if(prev<len)
								lineData[i]=new Float(returnVal.substring(prev));
						}
					}
					catch(NumberFormatException e) {//Invalid Values
						e.printStackTrace();
					}	
					return;
			}
		try {
			if(lineData[i] !=null) {
				if(prev<pos)
					lineData[i]=new Float(lineData[i].floatValue()+(new Float(returnVal.substring(prev,pos)).floatValue()));
			}
			else {
				if(prev<pos)
					lineData[i]=new Float(returnVal.substring(prev,pos));
			}
		}
		catch(NumberFormatException e) {//Invalid Values
			e.printStackTrace();
		}
		// Moves past the comma; adjacent commas make prev equal pos on the next pass, which is how
		// empty fields are skipped.
		prev=pos+1;
	}
	
}



	// 選択されたECのパネルのみ表示する
	private void dspEC() {
		// Hides all four EC panels and refresh buttons, then shows only the current EC's pair.
		for(int i=0;i<=3;i++) {
			panelBaseEC[i].setVisible(false);
			pushPanelUpdate[i].setVisible(false);
		}
		int ec= getEC();
		panelBaseEC[ec].setVisible(true);
		pushPanelUpdate[ec].setVisible(true);
	}

	/**
	 * When the selector is hidden, as for a single-EC system, every per-EC array is used at index
	 * 0.
	 */
	private int getEC() {
		if(!ecSelector.isVisible()) return 0;
		return ecSelector.getSelected();
	}

	public Integer getEc(){
		int ec = getEC();
		return new Integer(ec);
	}
	//コマンドを返す
	public String getTargetCommand() {

		// Besides returning the command, caches it in targetCommand; SumDataFunc, prepareGraphData
		// and getAddressList read that cached value.
		int ec = getEC();
		
		targetCommand = emSelectorPanel[ec].getCommandInfo()[0][2];
		return targetCommand;
	}
	
	//コマンド設定
	public void setTargetCommand(String value) {
		targetCommand=value;
	}
	
	/**
	 * Returns the current EC's unit list index (0 block, 1 group, 2 address), or whatever negative
	 * value ListPanel gives when nothing is selected.
	 */
	public int getSelectedDisplayUnit() {
		int ec = getEC();
		
		int utype=-1;
		utype=listPanelUnit[ec].getSelectedIndex();
		return utype;
	}

	/**
	 * The ranking screen never reports a temperature target.
	 */
	public boolean isTargetTemperature() {

		
		return false;

	}

	/**
	 * Accepts only 1 or 2 and uses that number directly as the element index into the list for the
	 * selected unit. It returns null for other numbers, a short list or a non-numeric entry.
	 */
	public Integer getCompleteTargetAddress(int no) {
		int ec = getEC();
		int im=-1;
		
		if((no != TARGET_ADDRESS_PANEL) && (no != COMPARE_ADDRESS_PANEL)) { 
			return null;
		}
		im=no;
		
		int unitPosition=listPanelUnit[ec].getSelectedIndex();
		if(unitPosition==0) {
			{try {return new Integer(Integer.parseInt((String)BlockList[ec].elementAt(im)));} catch(Exception e) {}}
		}
		else if(unitPosition==1) {
			{try {return new Integer(Integer.parseInt((String)GroupList[ec].elementAt(im)));} catch(Exception e) {}}
		}
		else if(unitPosition==2) {
			{try {return new Integer(Integer.parseInt((String)AddressList[ec].elementAt(im)));} catch(Exception e) {}}
			
		}
		return null;
	}

	//日付文字列をCalendarにして返す
	public Calendar dateToCalendar(String dateTime) {
		// Splits the date on "/" in the order given by dateDefaultFormat; since start sets that to
		// d/M/yyyy, tokens 0, 1 and 2 are day, month and year. Month 3 becomes Calendar month 2
		// with the time at midnight. Returns null when a token is not a number.
		try{
			int year=0, month=0,day=0;
			if (DDMMYYYY.equals(dateDefaultFormat.toPattern()))	{
				year=Integer.parseInt(split(dateTime,"/",2));
				month=Integer.parseInt(split(dateTime,"/",1));
				day=Integer.parseInt(split(dateTime,"/",0));
			}
			else if (MMDDYYYY.equals(dateDefaultFormat.toPattern()))	{
				year=Integer.parseInt(split(dateTime,"/",2));
				month=Integer.parseInt(split(dateTime,"/",0));
				day=Integer.parseInt(split(dateTime,"/",1));
			}
			else if (YYYYMMDD.equals(dateDefaultFormat.toPattern()))	{
				year=Integer.parseInt(split(dateTime,"/",0));
				month=Integer.parseInt(split(dateTime,"/",1));
				day=Integer.parseInt(split(dateTime,"/",2));
			}
			Calendar cal = Calendar.getInstance();
			// Calendar.set keeps the current milliseconds, because only the fields down to seconds
			// are set here.
			cal.set(year,month-1,day, 0, 0, 0);
			return cal;
		} catch (Exception e){
			return null;
		
		}
	}
	


	//日付を取得
	public Calendar getTargetDate() {
		// Turns the chosen date entry of the current EC into a Calendar. DAY always uses entry 0,
		// the single stored date; other periods use the list's selected index. Returns null when
		// the index or date cannot be resolved.
		int ec = getEC(); 
		int index;
		
		try{
			if(periodName.equalsIgnoreCase(PERIOD_DAY)) {//日
				index=0;
			}else
				index=targetDatePanel[ec].getSelectedIndex();
		} catch (Exception e){
			return null;
		}
		
		//DateList
		try {
			// A null entry falls back to now, formatted as yyyy/M/d, before parsing.
			String ymdhm = (String)DateList[ec].elementAt(index);
			if (ymdhm==null) {
				Date now = new Date();
				String stmed = y4md.format(now);
				ymdhm = stmed;
			}
			return dateToCalendar(ymdhm);
		} catch(Exception e){
			return null;
		}
	}

	/**
	 * Any of the four refresh buttons shows the wait dialog, disables operations and starts kick
	 * 2802; endKick(2802) then draws the graph and re-enables them.
	 */
	public void PushPanelPress(Object objSrc) {
		for(int i=0;i<=3;i++) {

			if(objSrc.equals(pushPanelUpdate[i])) {
				showDialog(DI_PLEASE_WAIT);	//please waitの表示
				if(getTargetCommand() == null){ //初期表示
					emSelectorPanel[i].setLeftUnit("");
				}
				setOpeEnabled(false);
				Master.startKick(2802);
				break;
			}
		}
		int ec= getEC();
		// Runs for every press, even one that matched no refresh button.
		emDMYListGraph[ec].setGraphScrollPoint(0);	//グラフの表示開始ポイントを０にリセット

		
	}

	/**
	 * Opens the date dialog preset to the stored day of the EC whose DatePanel was pressed, and
	 * disables operations until the dialog returns through selectDialogOK or selectDialogCancel.
	 */
	public void datePanelPress(Object objSrc) {
		for(int i=0;i<=3;i++) {
			if(objSrc.equals(targetDatePanelDay[i])) {
				Date d = dateToCalendar((String)DateList[i].elementAt(0)).getTime();
				
				SimpleDateFormat y = new SimpleDateFormat(YYYY);SimpleDateFormat M = new SimpleDateFormat(MM);SimpleDateFormat ddd = new SimpleDateFormat(DD);
				scheduleSeasonDialog.setDateText(y.format(d), M.format(d),ddd.format(d));

				setOpeEnabled(false);
				scheduleSeasonDialog.setVisible(true);
			}
		}
	}
		
	//重複を除いたリストを作成する
	private Vector findNeedle(Vector data) {
		// Keeps the last occurrence of each string, in order of those last occurrences. Example:
		// {"2","5","2"} gives {"5","2"}. A non-string element stops the scan and returns what has
		// been collected.
		Vector newlist = new Vector();
		
		int max=data.size();
		try {
		if ( max == 0 )
			return newlist;
		
		String chk;
		boolean needle;
		// Quadratic scan: each element is kept only if no equal element follows it.
		for ( int i=0; i < max; i++ )
		{
			chk = (String)data.elementAt(i);
			needle = false;
			for ( int j=(i+1); j < max; j++ )
			{
				if ( chk.equals((String)data.elementAt(j)) )
				{
					needle = true;
					break;
				}
			}
			if ( needle != true )
				newlist.addElement(chk);
		}
		}catch(Exception e) {}
		return newlist;
	}
	/**
	 * Must be one of PERIOD_DAY, PERIOD_MONTH or PERIOD_YEAR (case-insensitive) before start;
	 * createComponents, fillInDatePanel and dspGraph branch on it.
	 */
	public void setPeriodName(String value) {
		this.periodName=value;
	}

	/**
	 * Switches the selector's reduced view for the current EC and repaints that EC's graph.
	 */
	private void setReducedVis(boolean on){
		//セレクターウィンドウを表示非表示
		int ec= getEC();
		emSelectorPanel[ec].setReducedVisibility(on);
		emDMYListGraph[ec].repaint();
	}

	/**
	 * Routes events. An EC change swaps the visible panel. A unit change resets the item selection
	 * and redraws the selector. A date-list change records the index. Anything else takes the
	 * command from the selector. Finally, a null command clears the selector's left unit.
	 */
	public void actionPerformed(ActionEvent e) {
		String command=e.getActionCommand();

		int ec= getEC();
		int unitType=listPanelUnit[ec].getSelectedIndex();
		int groupIndex=-1;



		// The EC selector is checked first by source, because its events carry no command string.
		if(e.getSource().equals(ecSelector)) {
			dspEC();

		}
		else if(ACTION_SELECT_UNIT.equals(command)) {//表示単位
			if (emSelectorPanel[ec] != null) {		 
				emSelectorPanel[ec].resetCommandInfo();
			}
			if(unitType<0) {
				//未選択の場合
					return;
			}
			// In DAY mode there is no target-date list, so groupIndex stays -1 and DateIndex is
			// left unchanged.
			if(!periodName.equalsIgnoreCase(PERIOD_DAY)){
				groupIndex=targetDatePanel[ec].getSelectedIndex();
			}
			
			if(groupIndex>0){
				DateIndex[ec]=targetDatePanel[ec].getSelectedIndex();
			}		
			setReducedVis(false);
			
			if(unitType<0) {
				//未選択の場合
					return;
			}
			drowWidget();
		}
		else if(ACTION_SELECT_TARGET_DATE.equals(command)) {
			// Selecting the first entry (index 0) does not overwrite DateIndex, because only
			// indexes above 0 are stored.
			groupIndex=targetDatePanel[ec].getSelectedIndex();
			if(groupIndex<0) {
				//未選択の場合
					return;
			}
			if(groupIndex>0){
				DateIndex[ec]=targetDatePanel[ec].getSelectedIndex();
			}
			
			
		}
		//他のパネル
		else{
			// The selector command is read at position [0][2], the same position getTargetCommand
			// uses; a missing entry leaves the command unchanged.
			String[][] widgetInfo = emSelectorPanel[ec].getCommandInfo();
			try{
				setTargetCommand(widgetInfo[0][2]);
			}catch(Exception e1){}
		}
		
		// getTargetCommand is called again here, which also refreshes the cached targetCommand.
		if(getTargetCommand() == null){	//コマンド入っていない場合選択しない
			emSelectorPanel[ec].setLeftUnit("");
		}

    }
    
    
    
	/**
	 * Resets the selector to full view and loads the top item names for the current unit type.
	 * Each display-selection helper also sets the selector's thermo index.
	 */
	private void drowWidget(){
		String[][] targetCommandSet;
		
		int ec= getEC();
		int unitType=listPanelUnit[ec].getSelectedIndex();

		// All three unit types take the same action here, so this chain only matters when the unit
		// index is valid.
		if( unitType == RankingGraphSettingsPanel.BLOCK_SELECTED )
			setReducedVis( false );
		else if( unitType == RankingGraphSettingsPanel.GROUP_SELECTED )
			setReducedVis( false );
		else if( unitType == RankingGraphSettingsPanel.ADDRESS_SELECTED )
			setReducedVis( false );

		if( unitType == RankingGraphSettingsPanel.BLOCK_SELECTED ){
			setReducedVis( false );
			targetCommandSet = setBlockDisplaySelection("0"); /* 先頭を指定 */
			if( targetCommandSet!=null && targetCommandSet[0]!=null )
				emSelectorPanel[ec].setTopNames( targetCommandSet[0], null );
		}
		else if( unitType == RankingGraphSettingsPanel.GROUP_SELECTED ){
			targetCommandSet = setGroupDisplaySelection("0"); /* グループで設定 */
			if( targetCommandSet!=null && targetCommandSet[0]!=null )
				emSelectorPanel[ec].setTopNames( targetCommandSet[0], null );
		}
		else if( unitType == RankingGraphSettingsPanel.ADDRESS_SELECTED ){
			targetCommandSet = setAddressDisplaySelection(); /* アドレス指定 */
			if( targetCommandSet!=null && targetCommandSet[0]!=null )
				emSelectorPanel[ec].setTopNames( targetCommandSet[0], null );
		}
		
	}

	//グループ表示用の項目を返す
	private  String[][] setGroupDisplaySelection(String suffix){
		// With IC_MODELS as the only row, the loop body runs once with i = 0: it sets thermo index
		// 2 and stops. The result is {ROOM_BARS, null}, and the suffix is not used.
		int ec= getEC();
		String[] newSelect=null;
		boolean callThermo=false;
		String[][] temp_model={IC_MODELS};
		String[][] SelectionArray={emWidget.ROOM_BARS, {emWidget.ROOM_CURVES[0]}, emWidget.MCT_CURVES_H};

		int i,j;
		for(i=0;i<temp_model.length;i++){
		    for( j=0; j<temp_model[i].length; j++){
			    	if(4 <= i || callThermo)
			    		continue;
				    	
		    		switch(i){
		    		case 0:
		    			emSelectorPanel[ec].setThermoIndex(2);
		    			break;
		    		case 1:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		case 2:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		case 3:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		default:
		    			break;
		    		}
		    		callThermo=true;
		    		break;
		    	}
		}
		return new String[][] {SelectionArray[0], newSelect};
	}


	//ブロック表示用の項目を返す
	private  String[][] setBlockDisplaySelection(String suffix){
		// Runs the same single pass as the group version, but offers only the first and last
		// entries of ROOM_BARS_BLOCK.
		int ec= getEC();
		String[] newSelect=null;
		boolean callHot=false;
		String[][] temp_model={IC_MODELS};
		String[][] SelectionArray={
				{emWidget.ROOM_BARS_BLOCK[0], emWidget.ROOM_BARS_BLOCK[emWidget.ROOM_BARS_BLOCK.length-1]},
				{emWidget.ROOM_CURVES[0]}};

		int i,j;
		for(i=0;i<temp_model.length;i++){
		    for( j=0; j<temp_model[i].length; j++){
			    	if(4 <= i || callHot)
			    		continue;
				    	
		    		switch(i){
		    		case 0:
		    			emSelectorPanel[ec].setThermoIndex(2);
		    			break;
		    		case 1:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		case 2:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		case 3:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		default:
		    			break;
		    		}
		    		callHot=true;
		    		break;
		    	}
		}
		return new String[][] {SelectionArray[0], newSelect};
	}
	
	
	//アドレス表示用の項目を返す
	private  String[][] setAddressDisplaySelection(){
		// The single pass with i = 0 picks SelectionArray[0] (ROOM_BARS) and sets thermo index 2.
		// callOther is set, so the null return below is not reached for this model table.
		int ec= getEC();
		boolean callElc=false;	//電力
		boolean callOther=false;
		String[] newCommand=null;
		String[] newSelect=null;
		
		int i,j;
		String[][] temp_model = new String[][]{ IC_MODELS };
		String[][] SelectionArray={emWidget.ROOM_BARS, {emWidget.ROOM_BARS[1]}, emWidget.MCP_BARS, emWidget.OC_BARS,
				emWidget.ROOM_CURVES, emWidget.MCT_CURVES_T, emWidget.MCT_CURVES_H, emWidget.AHC_CURVES,
				emWidget.OC_CURVES};
		// SelectionArray[2] is the MCP_BARS array object held by emWidget, so this writes null
		// into that widget array itself.
		SelectionArray[2][0]=null;

		for( i=0; i<temp_model.length; i++){
		    for( j=0; j<temp_model[i].length; j++){
			    	if(4 <= i || callOther)
			    		continue;
				    	
		    		newCommand=SelectionArray[i];
		    		switch(i){
		    		case 0:
		    			emSelectorPanel[ec].setThermoIndex(2);
		    			break;
		    		case 1:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		case 2:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		case 3:
		    			emSelectorPanel[ec].setThermoIndex(-1);
		    			break;
		    		default:
		    			break;
		    		}
		    		callOther=true;
		    		break;
		    	}
		}
		if(!callOther && !callElc ) return null;
		return new String[][] {newCommand, newSelect};
	}

    // ブロック一覧を作成する
    private void setBlockList(){
    	// Collects the distinct Area numbers from AreaGroupList for the current EC into BlockList.
    	// A record without attributes ends the method before BlockList is updated.
    	int ec= getEC();
		Vector BlockListVector = new Vector();
					
		AreaGroupRecord[] ary=AreaGroupList[ec];
		int max=ary.length;
		
    					 
		for ( int i=0; i<max; i++)
		{	
			BaseRecord elemElement=ary[i];
			AttrRecord rec;
			
			try{
				if ( elemElement == null )
					continue;
				rec = elemElement.getAttrRecord();
			}catch(Exception e) {continue;}

			// A null attribute record returns at once, whereas a null element only skips that
			// entry.
			if( rec == null) return;
			String[] data_temp = new String[3];
	    	
			for(int j=0;j<rec.size();j++) {
				String key = rec.getAttrName(j);

				//エレメントのセット
				if(key.equals("Area")) {
					data_temp[0] = rec.getAttrValue(j);
				}else if(key.equals("Group")) {
					data_temp[1] = rec.getAttrValue(j);
				}else if(key.equals("ModelID")) {
					data_temp[2] = rec.getAttrValue(j);
				}
			}
						
			BlockListVector.addElement(data_temp[0]);
						
		}
				
		// Deduplication keeps the last occurrence of each area, so the block order follows the
		// last time each area appears.
		BlockList[ec] = findNeedle(BlockListVector);
	}

    /**
     * Finds the AreaList record whose Area value equals the number and returns its AreaName, or
     * null if there is no match.
     */
    private String getBlockName(int name) {
    	String result_string = null;
		int max=AreaList.length;
		
    					 
		for ( int i=0; i<max; i++)
		{
			BaseRecord elemElement=(BaseRecord)AreaList[i];
			if ( elemElement == null )
				continue;
			AttrRecord rec = elemElement.getAttrRecord();
			String[] data_temp = new String[2];
			
			for(int j=0;j<rec.size();j++) {
				String key = rec.getAttrName(j);
				if(key.equals("Area")) {
					data_temp[0] = rec.getAttrValue(j);
				} else if(key.equals("AreaName")) {
					data_temp[1] = rec.getAttrValue(j);
				}
			}
						
			if(data_temp[0].equals( Integer.toString(name) ) ){
				result_string = data_temp[1];
				break;
			}
		}
		return result_string;
	}
	
	/**
	 * Reads the MnetList record for the group number on the current EC and returns its
	 * GroupNameWeb value, but only when the record's own Group attribute matches the number asked
	 * for.
	 */
	private String getGroupnameFor( int searchgrname ){
		String[] dataGroup = new String[2];
    	int ec= getEC();
    	
		try{
			Object	mnet = MnetList[ec][searchgrname];
			if(mnet ==null) return null;
			
			AttrRecord attr=((MnetRecord)mnet).getAttrRecord();
			for(int j=0;j<attr.size();j++) {
			String key = attr.getAttrName(j);
				if(key.equals("GroupNameWeb")) {	//グループ名はGroupNameWebを用いる
					dataGroup[1] = attr.getAttrValue(j);
				} else if(key.equals("Group")) {
					dataGroup[0] = attr.getAttrValue(j);
				}
			}
		}catch(Exception e) {return null;}
		//グループ番号が一致するかチェック
		if (!dataGroup[0].equals(Integer.toString(searchgrname))) {
			return null;
		}
		return dataGroup[1];
	}

			public void setAreaList(AreaRecord[] AreaList ){
				this.AreaList=AreaList;
			}
			
			/**
			 * Rebuilds BlockList immediately, using the EC that is selected at the time of the
			 * call.
			 */
			public void setAreaGroupList(AreaGroupRecord[][] AreaGroupList ){
				this.AreaGroupList=AreaGroupList;
				setBlockList();
			}
		
	public void setBasycSystemData(String[] bSystemData){
			BasicSystemData=bSystemData;
	}
			
	public ResourceBundle getResource(){
		return Resource;
	}

	/**
	 * Returns the trimmed field at the given zero-based position between delimiters, or "" when it
	 * is absent. Example: split("7/3/x", "/", 1) gives "3". Adjacent delimiters yield "" for the
	 * empty field.
	 */
	private static String split(String data,String dlm,int direction) {
			if(data == null || dlm==null) return "";
			
			String work="";
			// Delimiters are returned as tokens, so counting them gives each field's position.
			StringTokenizer tokenizer =new StringTokenizer(data,dlm,true);
			int pos=0;
			while(tokenizer.hasMoreTokens()) {
				String token=tokenizer.nextToken();
				if(!dlm.equals(token)) {
					if(pos==direction) {
						work=token.trim();
					}
					continue;
				}
				else {
					if(pos==direction) break;
					pos++;
				}
			}
			return work;
	}
	

	/**
	 * For the dialog panel, the component name is parsed as the dialog id; id 0 starts license
	 * kick 2801 again under the same visibility condition as start.
	 */
	public void CenterButtonPress(Object obj) {
		if(obj.equals(appletDialogPanel)) {
			String component = ((Component) obj).getName();
			int id = Integer.parseInt(component);
			switch(id) {
			case DIALOG_FUNCTION_RESTRICT_I:
				if(!ecSelector.isVisible()||ecSelector.isSelectable()){
					Master.startKick(2801);
				}
				break;
			}
		}
	}
							
	public void LeftButtonPress(Object obj) {}
							
	public void RightButtonPress(Object obj) {}


	public String getNonRegisteredBlock() {
		return NonRegisteredBlock;
	}
						
	public void setNonRegisteredBlock(String centername) {
		this.NonRegisteredBlock = centername;
	}
							
	public void selectDialogCancel(Object obj){
		if(obj.equals(scheduleSeasonDialog)){
			scheduleSeasonDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}
									
	/**
	 * On valid input, shows the chosen date on the current EC's DatePanel in the display pattern
	 * and replaces DateList with the single date in the internal pattern. getTargetDate then reads
	 * that date through entry 0.
	 */
	public void selectDialogOK(Object obj){
		if(obj.equals(scheduleSeasonDialog)){
			if(scheduleSeasonDialog.checkSettingsData()){
				scheduleSeasonDialog.setVisible(false);
				String value = scheduleSeasonDialog.getDateText(dateFormat.toPattern()); //画面表示選択した日付
				int ec = getEC();
				targetDatePanelDay[ec].setDate(value);
				String valueTarget = scheduleSeasonDialog.getDateText(dateDefaultFormat.toPattern()); //変数として持っている日付
				DateList[ec].removeAllElements();
				DateList[ec].addElement(valueTarget);

				setOpeEnabled(true);
			}
			else {
				// On invalid input the dialog stays visible but is disabled, and operations remain
				// disabled.
				scheduleSeasonDialog.setEnabled(false);
			}
		}
	}
									
	public void selectDialogError(Object obj, int errorCode){
	}
	//ダイヤログ表示
	private void showDialog(int num){
		// Ids 1 and 2 use this screen's resource messages; other ids take the message and buttons
		// from G50DialogUtil. The dialog shows one button with the id as its name.
		String id = Integer.toString(num);
	
		String message = null;
		String button1 = null;
		String button2 = null;
		String title = Resource.getString("Resource_Ranking");	
		int maxButtonNo = 1;
		
		if(num ==DI_NO_LICENSE) {
			message = Resource.getString("Resource_NoLicense");
		}
		else if (num == DI_PLEASE_WAIT) {
			message = Resource.getString("Resource_Please_Wait");	
		}
		
		else {
			message = G50DialogUt.getMessage(num);
			button1 =  G50DialogUt.getButton1(num);
			button2 =  G50DialogUt.getButton2(num);
		}
		// Nothing is shown when no message resolves, so an unknown id has no visible effect.
		if (message != null) {
			appletDialog.show(id, title, maxButtonNo, message, button1, button2);
		}

		
	}
}
