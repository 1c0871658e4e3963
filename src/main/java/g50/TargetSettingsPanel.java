/*
 * Edits a yearly energy target in kWh, its ratio against last year's actual, monthly and weekday
 * usage percentages, and per-block percentages shown as rows in a scrolling list. The caller must
 * run init(locale) and then start. start builds the widgets, disables them and starts a thread
 * that requests data through Master.startKick(2901). setXml loads the fetched records and builds
 * the area-to-panel indexes that later rate reads and writes rely on, and endKick re-enables or
 * blocks the screen based on each request's result. Key handlers check each edit and recompute the
 * derived kWh values. Saving checks that each percentage set sums to 100 and asks for confirmation
 * before Master.startKick(2902), and the get*List methods return the edited values as records.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRateRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.DailyRateRecord;
import g50.apl.FunctionRecord;
import g50.apl.MonthlyRateRecord;
import g50.apl.TargetEnergyRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.G50Color;
import g50.parts.LimitTextField;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextComponent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Serves as push-button listener, in-applet dialog listener, fetch-thread body and key listener
 * for every text field, so all user input and request results pass through this one object.
 */
public class TargetSettingsPanel extends Panel implements 
	PushPanelInterface, AppletDialogInterface, Runnable, KeyListener
{
	// =========================================================================
	// 共通項目
	private NewAppletDialog appletDialogPanel;   // アプレット内ダイアログ
	/**
	 * Loaded by init; start and createComponents read every label from it, so init must run first.
	 */
	private ResourceBundle Resource;  
	private Settings Master;
	/**
	 * Created in init for the locale and given the model id in start; it supplies button captions
	 * and the numbered messages that showDialog falls back to.
	 */
	private G50DialogUtil G50DialogUt;
	/**
	 * Current fetch thread; run does nothing unless it is still this thread, and stop clears it
	 * before interrupting.
	 */
	private Thread Kick;
	
	private Panel panelBase;
	private NewPushPanel pushPanelUpdate;				// 最新の状態に更新　ボタンビットマップ付き
	private NewPushPanel pushPanelSave;		// 設定をセンターに保存
	
//	----------------------------------------------
	private static final int RECORD_WIDTH = 570;
	/**
	 * Each record panel sits at position × RECORD_HEIGHT, and the list panel is sized count ×
	 * RECORD_HEIGHT, so three blocks give a 90-pixel-tall scroll area.
	 */
	private static final int RECORD_HEIGHT = 30;	
	private ScrollPane scrollPane;			// スクロールで出し入れができるようにする
	private Panel panelList;
	/**
	 * Indexed by display position, not by area number; only positions 0..intRecordCount-1 are made
	 * visible.
	 */
	private TargetRecordPanel[] recordPanels;
	
	// 目標入力・表示用コンポーネント
	private static final int STRING_WIDTH_MARGIN = 5;			// ラベル幅計算時のマージン
	private Label[] labelMonthName ;						// 表示「１月」、「２月」
	private String[] strMonthNumber = new String[12];	// ラベルの表示　「1月」等
	private Label[] labelMonthValue;						// 月別目標値
	private LimitTextField[] textMonthTarget;					// 月別使用割合
	private String[] strDayTarget = new String[7];	// ラベルの表示　「日」「月」等	
	private Label[] labelDayName;							// 曜日名ラベル
	private LimitTextField[] textDayTarget;						// 曜日別使用割合
	private LimitTextField textYearTarget;						// 年間目標　入力　テキストフィールド
	private LimitTextField textLastYear;								// 前年比　入力・表示用テキストフィールド
	
	// パネル索引
	private Vector[] RecordPanelsIndex;			// index＝エリア番号	要素＝パネル番号
	/**
	 * Inverse of RecordPanelsIndex: slot = display position, single element = area number as a
	 * string.
	 */
	private Vector[] RecordPanelsIndex_reverse;	// index＝パネル番号	要素＝エリア番号
	
	private static final int MAX_INPUT_STRING = 10;
	/**
	 * Text of the field as it was at keyPressed; keyReleased restores it when the edited text
	 * fails validation, then resets it to null.
	 */
	private String strKeyTyped_Before;
	/**
	 * Last year's actual figure as received; it is the divisor for the ratio display and the base
	 * when a typed ratio is turned back into a yearly target.
	 */
	private String strLastYearResult="--";		// 前年実績

	
	// AppletDialog
	private String[] DialogMessage ;
	
	// 下記の変数を　外からのsetXmlで使う
	String[] capacity_code_list = new String[51]; 	// 負荷容量を入れる
	/**
	 * Slot = area number (0 for groups whose area could not be read), elements = group indices as
	 * strings; rebuilt on every setXml.
	 */
	private Vector AreaMnetList [];					// index=エリア番号　要素=グループ番号
	/**
	 * group_list[0][g] holds String[] entries whose first item is an index into
	 * capacity_code_list.
	 */
	private Vector group_list[][];					// [0][グループ番号]
	/**
	 * area_group_list[0][g]: value 0 is the area number, value 1 must parse as an integer or the
	 * group goes to area 0.
	 */
	private AreaGroupRecord area_group_list[][];				// [0][グループ番号]
	/**
	 * Value 1 of each entry is the block's display name.
	 */
	private AreaRecord[] area_list;

	// 入力可能文字
	public static final String TEXT_INPUT_ENABLED = "0123456789";
	public static final String TEXT_INPUT_ENABLED_WITH_DECIMAL = "0123456789.";
	
	
	
	// （エリアグループ、比率）値設定のためにカウントを持っておく
	private static final int NON_REGISTERD_BLOCK = 0;
	/**
	 * Number of distinct areas, the unregistered one included, that received at least one group;
	 * it is also the count of visible record panels.
	 */
	private int intRecordCount;						// 表示するブロック数

	
	private static final int AREA_INDEX_MAX = 50;	// 1-50グループ
	private static final int AREA_INDEX_MIN = 0;	// 0が無登録
	private static final int MONTH_INDEX_MAX = 11;
	private static final int MONTH_INDEX_MIN = 0;
	private static final int DAY_INDEX_MAX = 6;
	private static final int DAY_INDEX_MIN = 0;
	
	/**
	 * Auto-calculation flag values written into each AreaRateRecord by getAreaRateList.
	 */
	private static final String CHECKBOX_ENABLE = "ENABLE";	// 自動計算フラグの値
	private static final String CHECKBOX_DISABLE = "DISABLE";	
	/**
	 * Ratios above this are shown as 999.9, and typed ratios above it fail validation.
	 */
	private static final double LASTYEAR_MAX = 999.9;	
	private static final double WARIAI_MIN = 0.0;	
	/**
	 * Each set of percentages must total exactly this; PushPanelPress compares the sums as strings
	 * against "100.0".
	 */
	private static final double WARIAI_TOTAL = 100.0;	
	
	// AppletDialog
	private static final int DIALOG_INDEX_UPDATE = 0;		// 最新の状態に更新
	/**
	 * Indexes 0-4 are handled directly by showDialog; any other number is looked up through
	 * G50DialogUt. The index also becomes the dialog's component name, which the button callbacks
	 * parse back.
	 */
	private static final int DIALOG_INDEX_SAVEOK = 1;		// 保存確認
	private static final int DIALOG_INDEX_SAVENG = 2;		// 入力比率が１００％でない場合の警告
	private static final int DIALOG_INDEX_NO_LICENSE = 3;	// ライセンスが無い場合
	private static final int DI_NOT_GET_CONNECTION_INFO = 4;	// 接続環境情報の取得に失敗した場合
	
	/**
	 * Inclusive upper bound for an integer typed into the yearly target field.
	 */
	private static final int YEARTARGET_MAX = 4294967;	
	private static final int YEARTARGET_MIN = 0;	
	// 単位
	private static final String WARIAI_UNIT = "%";
	public static final String NO_LASTYEAR = "--";

	// 判断用フラグ
	private boolean initGet= false;	// 初回取得で呼び出し
	/**
	 * While true, setRecordPanel resets every visible block to 0.0 with auto-calculation off and
	 * skips the automatic spread; start and an update confirmation set it, and a successful fetch
	 * result clears it.
	 */
	private boolean getOK= false;	// 取得要求中（trueならブロック比率を初期化）
	/**
	 * Set from outside through setConnectionInfoStatus; a successful fetch is treated as unusable
	 * while it is false.
	 */
	private boolean ConnectionInfoStatus = false;

	// データ未取得時の初期値
	private static final String[] MONTH_TARGET_INIT = {
		"8.0",
		"8.0",
		"2.0",
		"2.0",
		"2.0",
		"6.0",
		"20.0",
		"20.0",
		"20.0",
		"2.0",
		"2.0",
		"8.0"
	};
	/**
	 * Weekday defaults, Sunday first, used when fewer than 7 daily records arrive; 2 + 5×18 + 8 =
	 * 100.
	 */
	private static final String[] DAY_TARGET_INIT = {
		"2.0",
		"18.0",
		"18.0",
		"18.0",
		"18.0",
		"18.0",
		"8.0"
	};
	/**
	 * Entry stored under key "27" in the function list; the first successful fetch checks it with
	 * FunctionDialogUtil.isAvailable.
	 */
	private FunctionRecord FunctionEnergyManagement;	// ライセンスチェックで使う
	
 ////////////////////////////////////////////////////////////////////////////////////////////
// コンストラクタ
 public TargetSettingsPanel(int w, int h, Settings s) {
	// 初期処理
	setLayout(null);
	setBackground(G50Color.Back);
	setSize(w,h) ;
	Master = s;
 }

 public void init(Locale l_new) {
	 G50DialogUt = new G50DialogUtil(l_new);
	 
	 // リソースバンドルオブジェクトを取得
	 Resource = ResourceBundle.getBundle( "g50.resource.TargetSettings", l_new );
	}

 // 中央位置指定のラベル作成補助ルーチン
 // テキスト、フォント、中心のX位置、Y位置を指定
  private Label makeLabel(String strName, Font labelFont, int iCenterPos, int iYPos){
		int labelWidth = 0;
		int labelX = 0;
	  	FontMetrics fontMetrics = getFontMetrics(labelFont);// フォントの大きさを取得
	  	labelWidth = fontMetrics.stringWidth(strName) + STRING_WIDTH_MARGIN;		// ラベルの文字列幅を計算
	  	labelX = iCenterPos - labelWidth / 2;	// 中心座標から左に半分シフトするとラベルの左座標が出る 
	  	Label Label = new Label(strName);	// ラベルを作成
		Label.setBounds(labelX, iYPos, labelWidth, 20);			// 描画領域を制限
		Label.setFont(labelFont);							// フォントを決定
		return Label;
  }

 // ///////////////////////////////////////////////////////////////////////////////////////////
//　画面開始
 public void start(String SsgeID, Hashtable function_list) {
	 
	G50DialogUt.setModel(SsgeID);
	
	// モデル依存した値の取得
	FunctionEnergyManagement = (FunctionRecord)function_list.get( Integer.toString( 27 ) );
	 
	//	 曜日、月名を設定
	strDayTarget[0] = Resource.getString( "Resource_Sunday" );
	strDayTarget[1] = Resource.getString( "Resource_Monday" );
	strDayTarget[2] = Resource.getString( "Resource_Tuesday" );
	strDayTarget[3] = Resource.getString( "Resource_Wednesday" );
	strDayTarget[4] = Resource.getString( "Resource_Thursday" );
	strDayTarget[5] = Resource.getString( "Resource_Friday" );
	strDayTarget[6] = Resource.getString( "Resource_Saturday" );
	strMonthNumber[0] = Resource.getString( "Resource_month01" );
	strMonthNumber[1] = Resource.getString( "Resource_month02" );
	strMonthNumber[2] = Resource.getString( "Resource_month03" );
	strMonthNumber[3] = Resource.getString( "Resource_month04" );
	strMonthNumber[4] = Resource.getString( "Resource_month05" );
	strMonthNumber[5] = Resource.getString( "Resource_month06" );
	strMonthNumber[6] = Resource.getString( "Resource_month07" );
	strMonthNumber[7] = Resource.getString( "Resource_month08" );
	strMonthNumber[8] = Resource.getString( "Resource_month09" );
	strMonthNumber[9] = Resource.getString( "Resource_month10" );
	strMonthNumber[10] = Resource.getString( "Resource_month11" );
	strMonthNumber[11] = Resource.getString( "Resource_month12" );
	
	createComponents();
	// ****　XMLが来るまで、各種ボタンは無効状態とする
	setOpeEnabled(false);
	
	// 描画
	panelBase.setVisible(true);
	// 初回取得であることを示すフラグを立てる
	initGet = true;
	// 取得時にブロック比率を初期化する
	getOK = true;
	
	// スレッドスタート（XML取得）
	Kick = new Thread(this, getClass().getName());
	Kick.start();
}
  

// panelBaseが全体コンポネントを管理　余白部分はすべて色を背景色にして他コンポネントを隠す
  private void createComponents() {
	 
	int panelWidth= 0;
	int panelHeight = 0;

	// 全体を包み込むパネルを、このクラス自身のサイズと同じにつくる
	panelWidth = this.getSize().width;
	panelHeight = this.getSize().height;
	panelBase = new Panel();
	panelBase.setSize( panelWidth, panelHeight );
	panelBase.setLayout(null);
	panelBase.setBackground(G50Color.Back);
	
	// フォントオブジェクト生成
	String strFontName = Resource.getString( "Resource_FontName" );
	int intFontSize = Integer.parseInt(Resource.getString("Resource_FontSize_Base") );
	Font font = new Font(strFontName, Font.PLAIN, intFontSize);
	Font fontBold = new Font(strFontName, Font.BOLD, intFontSize);
	Font fontSmall = new Font(strFontName, Font.PLAIN, intFontSize - 2);	// 前年比用の小さいフォント
	// 比率テーブルの列タイトルに使うラベルフォントの設定
	int iLabelFontSize = Integer.parseInt(Resource.getString("Resource_Label_FontSize"));
	int iLabelFontStyle = Font.BOLD;
	if("PLAIN".equals(Resource.getString("Resource_Label_FontStyle"))) iLabelFontStyle = Font.PLAIN;
	Font labelFont = new Font(strFontName, iLabelFontStyle, iLabelFontSize);
	
	// 単位「ｋＷｈ」		多くのコンポネントで使うので、今のうちに作っておく
	String strKWHgyou = Resource.getString( "Resource_kWh" );
	
	// メインボタン
	pushPanelUpdate = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));	// 1-更新
	// The update button is centered on the first quarter of the width and sits on the bottom edge.
	int iPositionX = (this.getSize().width)/4;
	iPositionX -= (pushPanelUpdate.getWidth()/2);
	int iPositionY = this.getSize().height-(pushPanelUpdate.getHeight());
	pushPanelUpdate.setLocation(iPositionX, iPositionY);
	panelBase.add(pushPanelUpdate);
	// 設定をセンターに保存
	pushPanelSave = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));	// 2-保存
	// Mirrors the update button: with width 1000 and 200-pixel buttons, update starts at 150 and
	// save at 1000 − 150 − 200 = 650.
	iPositionX = this.getSize().width-iPositionX-(pushPanelSave.getWidth());// 更新ボタンと左右対称に配置
	pushPanelSave.setLocation(iPositionX, iPositionY);
	panelBase.add(pushPanelSave);
	
	// 仕切り線
	Panel panelSepalate = new Panel();
	// A 2-pixel line placed 3 pixels above the button row.
	panelSepalate.setBounds(0, panelHeight  - pushPanelSave.getHeight() - 3 , panelWidth, 2);
	panelSepalate.setBackground( G50Color.DarkLine );
	panelBase.add(panelSepalate);

	
	// ---------------------------------------------------------------------
	// ▼各種タイトル文字列
	Label labelTitle1 = new Label();
	labelTitle1.setText(Resource.getString("Resource_AllTarget"));
	labelTitle1.setBounds(0, 0, 385 , 20);
	labelTitle1.setFont(fontBold);
	labelTitle1.setBackground(G50Color.TitleBack);
	panelBase.add(labelTitle1);
	
	Label labelTitle2 = new Label();
	labelTitle2.setText(Resource.getString("Resource_BlockTarget"));
	labelTitle2.setBounds(400, 0, 605, 20);
	labelTitle2.setFont(fontBold);
	labelTitle2.setBackground(G50Color.TitleBack);
	panelBase.add(labelTitle2);

	
	// 年間目標	---------------------------------------------------------------------
	Component c6 = new Label(Resource.getString( "Resource_YearTarget" ));
	c6.setFont(fontBold);
	c6.setBounds(15, 25, 145, 20);
	panelBase.add(c6);
	// 年間目標入力テキストフィールド
	textYearTarget = new LimitTextField(MAX_INPUT_STRING);
	textYearTarget.setBounds(30, 47, 56, 20);
	textYearTarget.addKeyListener(this);
	textYearTarget.setEnabledString(TEXT_INPUT_ENABLED);
	panelBase.add(textYearTarget);
	Component c7 = new Label(strKWHgyou);
	c7.setFont(font);
	c7.setBounds(90,47, 50, 20);
	panelBase.add(c7);
	// 前年比
	Component cLastYear = new Label(Resource.getString( "Resource_LastYearRate" ));
	cLastYear.setFont(fontSmall);
	cLastYear.setBounds(160, 34, 240, 15);
	panelBase.add(cLastYear);
	// 前年比入力テキストフィールド
	textLastYear = new LimitTextField(MAX_INPUT_STRING);
	textLastYear.setBounds(160, 51, 45, 15);
	textLastYear.addKeyListener(this);
	// The minus sign can be typed, but InputTextboxCheck rejects any value below 0.
	textLastYear.setEnabledString("0123456789.-");
	panelBase.add(textLastYear);
	Component cLastYearWariai = new Label("%");
	cLastYearWariai.setFont(fontSmall);
	cLastYearWariai.setBounds(210, 51, 30, 15);
	panelBase.add(cLastYearWariai);

	// 月間目標 ---------------------------------------------------------		
	Component c4 = new Label(Resource.getString( "Resource_MonthTarget" ));
	c4.setFont(fontBold);
	c4.setBounds(15, 72, 250, 20);
	panelBase.add(c4);
	// 使用割合
	Component cMonthTarget_Wariai = new Label(Resource.getString("Resource_ShiyoWariai"));
	cMonthTarget_Wariai.setFont(font);
	cMonthTarget_Wariai.setBounds(270,72, 130, 20);
	panelBase.add(cMonthTarget_Wariai);
	labelMonthName = new Label[12];
	labelMonthValue = new Label[12];
	textMonthTarget = new LimitTextField[12];
	int intFontHeight = 19;
	int iMonthY0 = 73;
	int iMonthPlusY = 0;
	for(int i=0; i<12; i++){
		// Row i sits at 73 + 19 × (i + 1), so January is at y 92 and December at y 301.
		iMonthPlusY = iMonthY0+intFontHeight*(i+1);
		labelMonthName[i] = new Label(strMonthNumber[i]);
		labelMonthName[i].setFont(font);
		labelMonthName[i].setBounds(30, iMonthPlusY, 80, intFontHeight-1);
		labelMonthName[i].setVisible(true);
		panelBase.add(labelMonthName[i]);
		// 月別目標値
		labelMonthValue[i] = new Label();
		labelMonthValue[i].setFont(font);
		labelMonthValue[i].setBounds(150, iMonthPlusY, 60, intFontHeight-1);
		labelMonthValue[i].setAlignment(Label.RIGHT);
		labelMonthValue[i].setVisible(true);
		panelBase.add(labelMonthValue[i]);
		// ｋＷｈ
		Component cLabelTargetUnit = new Label(strKWHgyou);
		cLabelTargetUnit.setFont(font);
		cLabelTargetUnit.setBounds(212, iMonthPlusY, 50, intFontHeight-1);
		cLabelTargetUnit.setVisible(true);
		panelBase.add(cLabelTargetUnit);
		// 使用割合
		textMonthTarget[i] = new LimitTextField(MAX_INPUT_STRING);
		textMonthTarget[i].setFont(font);
		textMonthTarget[i].setBounds(280, iMonthPlusY, 45, intFontHeight-1);
		textMonthTarget[i].setVisible(true);
		textMonthTarget[i].addKeyListener(this);
		// 名前に月インデックスを付ける
		textMonthTarget[i].setName( "textMonthTarget_" + String.valueOf( i ) );
		textMonthTarget[i].setEnabledString(TEXT_INPUT_ENABLED_WITH_DECIMAL);
		panelBase.add(textMonthTarget[i]);
		// %
		Component cMonthTargetUnit = new Label("%");
		cMonthTargetUnit.setFont(font);
		cMonthTargetUnit.setBounds(325, iMonthPlusY, 25, intFontHeight-1);
		cMonthTargetUnit.setVisible(true);
		panelBase.add(cMonthTargetUnit);
	}
	// 曜日別使用割合　タイトル + テキストパネル一式
	Component c9 = new Label(Resource.getString("Resource_DayShiyoWariai"));
	c9.setFont(fontBold);
	c9.setBounds(15,325, 350, 20);
	panelBase.add(c9);
	labelDayName = new Label[7];	// 日〜土
	textDayTarget = new LimitTextField[7];
	int iDayX0 = 30;
	int iPlusX = 45;
	for(int i=0; i<7; i++){
		labelDayName[i] = new Label(strDayTarget[i]);
		labelDayName[i].setFont(font);
		// Columns start at x 30 and step by 45; only the last column gets a "%" label after it, at
		// x 345.
		labelDayName[i].setBounds(  iDayX0+i * iPlusX, 345,40, 18);
		labelDayName[i].setAlignment(Label.CENTER);
		labelDayName[i].setVisible(true);
		panelBase.add(labelDayName[i]);
		textDayTarget[i] = new LimitTextField(MAX_INPUT_STRING);
		textDayTarget[i].setFont(font);
		textDayTarget[i].setBounds( iDayX0+i * iPlusX, 365, 45, 18);
		textDayTarget[i].setVisible(true);
		textDayTarget[i].addKeyListener(this);
		textDayTarget[i].setEnabledString(TEXT_INPUT_ENABLED_WITH_DECIMAL);
		panelBase.add(textDayTarget[i]);
		// 最後の１つ分％を付ける
		if(i==6){
			Component cDayTargetUnit = new Label("%");
			cDayTargetUnit.setFont(font);
			cDayTargetUnit.setBounds( iDayX0+i * iPlusX+ iPlusX, 365, 20, 18);
			cDayTargetUnit.setVisible(true);
			panelBase.add(cDayTargetUnit);			
		}
	}

	// 比率テーブルをスクロールさせるパネル エリアグループ、比率
	scrollPane = new ScrollPane();
	scrollPane.setBounds(400, 48, 595, 300);
	scrollPane.setBackground(G50Color.Back);
	scrollPane.getVAdjustable().setUnitIncrement(10); // スクロール量を設定
	// リスト用パネル
	panelList = new Panel();
	panelList.setLayout(null);
	panelList.setBackground(G50Color.Back);

	// ブロック比率のレコードパネル
	recordPanels= new TargetRecordPanel[51];			// 無登録ブロック(0)と1-50
	for(int i=0; i<51; i++){
		// 空のレコードパネルを作成
		recordPanels[i] = new TargetRecordPanel(Resource, RECORD_WIDTH, RECORD_HEIGHT, strKWHgyou, this);
		recordPanels[i].setLocation(0, i * RECORD_HEIGHT);
		recordPanels[i].setVisible(false);			// 空っぽ部分は非表示
		panelList.add(recordPanels[i]);
	}
	scrollPane.add(panelList);
	// scrollpaneをパネルに加える
	panelBase.add(scrollPane);
	
	// 比率テーブルの列タイトル
	Label label = makeLabel(Resource.getString("Resource_BlockName"), labelFont, 455, 25);
	panelBase.add(label);
	label = makeLabel(Resource.getString("Resource_ShiyoWariai"), labelFont, 735, 25);
	panelBase.add(label);
	label = makeLabel(Resource.getString("Resource_AutoCalc"), labelFont, 815, 25);
	panelBase.add(label);
	label = makeLabel(Resource.getString("Resource_YearTarget"), labelFont, 910, 25);
	panelBase.add(label);

	
	panelBase.setVisible(false);
	add(panelBase);
	
	// -----------------------------------------------------------------
	// アプレット用ダイアログパネルを作成 中身はセットしなくて良い
	int intAppletDialogHeight = 100;
	// The dialog spans the full panel width and is 100 pixels tall; show fills in its text each
	// time.
	appletDialogPanel = new NewAppletDialog(strFontName, Font.PLAIN, intFontSize-2, getSize().width	, intAppletDialogHeight, this );
	appletDialogPanel.setVisible( false);
	add(appletDialogPanel, 0);										// 最前面に追加
}

 
 /**
  * Kick is cleared before the interrupt so a thread that has not yet reached run's check returns
  * at once. If Kick is already null, the exception from interrupt is caught and the method
  * returns.
  */
 public void stop() {
		try {
			Thread tmp = Kick;
			Kick = null;
			tmp.interrupt();
		} catch(RuntimeException e){
			return;
		}
	}

  // エリア番号ごとに所属グループ番号のリストを作る（所属エリアが取れないグループは無登録ブロック0へ）
  private void createAreaMnetList(Vector group[][]){
	int intRecord_Count = 0;
	
	AreaMnetList = new Vector[51];

	for(int areaIndexNow=0; areaIndexNow<=AREA_INDEX_MAX; areaIndexNow++){
		if(group[0][areaIndexNow] != null ){
			try{
				BaseRecord baseRecord = area_group_list[0][areaIndexNow];
				// 数値でなければ例外で無登録扱い
				Integer intAreaCode = Integer.parseInt( baseRecord.getValue( 1 ));
				// The area number read here is also the AreaMnetList slot, so it must fall within
				// 0-50.
				int intAreaNo = Integer.parseInt( baseRecord.getValue( 0 ).toString() );
				if(AreaMnetList[intAreaNo] == null){
					AreaMnetList[intAreaNo] = new Vector();
					intRecord_Count++;
				}
				AreaMnetList[intAreaNo].addElement(String.valueOf(areaIndexNow));
				}catch (Exception e) {
					// 無登録ブロックにまとめる
					if(AreaMnetList[0] == null){
						AreaMnetList[0] = new Vector();
						intRecord_Count++;
					}
					AreaMnetList[0].addElement(String.valueOf(areaIndexNow));
				}
		}		
	}
	intRecordCount = intRecord_Count;
}
 
 // エリア番号→パネル番号の索引を作る（エリア1-50の順、無登録ブロックは最後）
 private void createPanelsIndex(){
	 RecordPanelsIndex = new Vector[51];
	 
	 int iPanelsIndex = 0;
	for(int areaIndexNow=1; areaIndexNow<=AREA_INDEX_MAX; areaIndexNow++){
		 try{
			// elementAt throws on an area with no list, and the catch skips that area without
			// using up a position.
			String strGroupIndex_now = AreaMnetList[areaIndexNow].elementAt(0).toString();// 一度取得してみてガード句
			if(RecordPanelsIndex[areaIndexNow] == null){
				RecordPanelsIndex[areaIndexNow]= new Vector();
			}
			RecordPanelsIndex[areaIndexNow].addElement(String.valueOf(iPanelsIndex));
			iPanelsIndex++;

		}catch (Exception e) {
		}
	}
	// 無登録ブロック
	 try{
		String strGroupIndex_now = AreaMnetList[0].elementAt(0).toString();// 一度取得してみてガード句
		 if(RecordPanelsIndex[0] == null){
			RecordPanelsIndex[0]= new Vector();
		}
		RecordPanelsIndex[0].addElement(String.valueOf(iPanelsIndex));
		iPanelsIndex++;

	}catch (Exception e) {
	}
}
 
 
 // パネル番号→エリア番号の逆引き索引を作る
 private void createPanelsIndex_Reverse(){
	 Vector[] PanelsIndex_Reverse = new Vector[51];
	 for(int panelIndexNow=0; panelIndexNow<=AREA_INDEX_MAX; panelIndexNow++){
			try{
			int areaNo = Integer.parseInt(RecordPanelsIndex[panelIndexNow].elementAt(0).toString());// 一度取得してみてガード句
			PanelsIndex_Reverse[areaNo] = new Vector();
			PanelsIndex_Reverse[areaNo].addElement(String.valueOf(panelIndexNow));
		}catch (Exception e) {
			}
	}
	
	 RecordPanelsIndex_reverse = PanelsIndex_Reverse;
}

private void setOpeEnabled(boolean b_new){
	panelBase.setEnabled(b_new);
	pushPanelSave.setEnabled(b_new);
	pushPanelUpdate.setEnabled(b_new);
}
 
 // 各合計は誤差を避けるため10倍して計算する
 private String getSettingData_Block(){
	 String strData_new = "";
	 Double dX = 0.0d;
	 for(int i=0; i< 50; i++){
		 try{
		 dX = ( 
				 ( 	dX*10 + 
					 (Double.valueOf(recordPanels[i].getBlockRate())*10)
				  )/10
				);	 
		 }catch(Exception e){
		 }
	}
	 strData_new = Double.toString(dX);
	return strData_new;
 }
 
 /**
  * Same summation over the 12 monthly fields; an empty field makes Double.valueOf throw and adds
  * nothing.
  */
 private String getSettingData_Month(){
	 String strData_new = "";
	double dX = 0.0d;
	 for(int i=0; i< 12; i++){
		 try{
		 dX = ( 
				 ( 	dX*10 + 
					 (Double.valueOf(textMonthTarget[i].getText().toString())*10)
				  )/10
				);	 
		 }catch(Exception e){
		 }
	}
	strData_new = Double.toString(dX);
	return strData_new;
 }
 
 /**
  * Same summation over the 7 weekday fields.
  */
 private String getSettingData_Day(){
	 String strData_new = "";	
	 double dX=0.0d;
	 for(int i=0; i< 7; i++){
		 try{
		 dX = ( 
				 ( 	dX*10 + 
					 (Double.valueOf(textDayTarget[i].getText().toString())*10)
				  )/10
				);	 
		 }catch(Exception e){
		 }
	}
	strData_new = Double.toString(dX);	 
	return strData_new;
 }
	
 
 // --------------------------------------------------------------------------------------------------------
 public void endKick(int kick, boolean result) {
	 
	 repaintAndSleep();
		
	switch (kick) {
	case 2901:
		if (result) {
			appletDialogPanel.setVisible(false);
			getOK = false;
			
			// 接続環境情報の取得に失敗した場合はエラーを表示して操作不可
			if(!ConnectionInfoStatus)
			{
				showDialog(DI_NOT_GET_CONNECTION_INFO);
				setOpeEnabled(false);
				break;	
			}
			
			if (initGet == true) {
				initGet = false;
				// ライセンスが無い場合はダイアログを表示
				if(!FunctionDialogUtil.isAvailable(FunctionEnergyManagement)) {
					showDialog(DIALOG_INDEX_NO_LICENSE);
					return;
				}else{
					setOpeEnabled(true);
				}
			}else{
				// 二回目以降は再度ボタン有効にする
				setOpeEnabled(true);
			}
		} else {
			if (initGet == true) {
				showDialog(108);
				setOpeEnabled(false);
			}else {
				showDialog(107);
			}
		}
		break;
	case 2902: // writeTargetSettings
		if (result) {
			// 成功を表示
			showDialog(103);
		}else{
			// 失敗を表示
			showDialog(104);
		}
		break;
	default:
		break;
	}
};

 /**
  * Repaints, then pauses 300 ms before the result dialog; an interrupt only ends the pause early.
  */
 private void repaintAndSleep(){
		repaint();
		try {
			Thread.sleep(300);
		} catch(InterruptedException e){
		}
 }
 
// -------------------------------------
 public void setXml(Vector group_list[][], AreaGroupRecord area_group_list[][],AreaRecord area_list[],
		 Vector TargetEnergyList, Vector AreaRateList,
		 String[] capacity_code_list,
		 Vector putDailyTarget, Vector putMonthlyTarget, String strLastYearPower) {
	 	 this.area_list = area_list;
		 this.area_group_list = area_group_list;
		 this.group_list = group_list;
		
		// エリア別グループリストと索引を作成
		createAreaMnetList(group_list);
		createPanelsIndex();
		createPanelsIndex_Reverse();
		
		// 年間目標 全体
		String strTargetYear = "";
		try{
			// Value 0 of the first target record; an empty list leaves the target blank.
			strTargetYear = ((TargetEnergyRecord)TargetEnergyList.firstElement()).getValue( 0 ).toString();
		}catch(Exception e){
		}
		this.strLastYearResult = strLastYearPower;
		// 年間目標　前年比の表示欄
		try{ 
			// Parsed only to test that last year's actual is an integer. If it is not, such as
			// "--", the target is written directly, the ratio shows "--" and the ratio field is
			// disabled so it cannot be edited.
			int intLastYearPower = Integer.parseInt(  strLastYearPower );
			setLastYear(strTargetYear, strLastYearPower);
		}catch(Exception e){
			// 前年実績が無い場合
			textYearTarget.setText( strTargetYear );
			textLastYear.setText( NO_LASTYEAR );
			// 無効にする事で入力はされない
			textLastYear.setEnabled(false);
		} 
		
		// 月別
		setMonthlyRateList(putMonthlyTarget);
		// 曜日目標
		setDailyRateList(putDailyTarget);
		// 比率
		setRecordPanel(AreaRateList);
		this.capacity_code_list = capacity_code_list;
	}
 
 /**
  * b_DataTrue is true when defaults must be used, that is, when fewer than 12 records arrived.
  * Records are taken by position, record i for month i, with value 1 as the percentage. Each kWh
  * label is target × percent / 100, so 120000 and "8.0" show 9600.
  */
 private void setMonthlyRateList(Vector putMonthly){
	boolean b_DataTrue = false;
	// データが揃っていなければ初期値を使う
	if(putMonthly.size()>= 12){
		b_DataTrue = false;
	}else{
		b_DataTrue = true;
	}
	
	for(int monthIndexNow=0; monthIndexNow<12; monthIndexNow++){
		String strMonthTarget = "";
		String strMonthValue = "";
		if(b_DataTrue){
			textMonthTarget[monthIndexNow].setText(MONTH_TARGET_INIT[monthIndexNow]);
			strMonthValue = setYearTarget(textYearTarget.getText().toString() ,MONTH_TARGET_INIT[monthIndexNow]);
		}else{
			MonthlyRateRecord mr = (MonthlyRateRecord)putMonthly.elementAt(monthIndexNow);
			strMonthTarget = mr.getValue(1);
			textMonthTarget[monthIndexNow].setText(mr.getValue(1));
			strMonthValue = setYearTarget(textYearTarget.getText().toString() ,mr.getValue(1).toString());
		}
		textMonthTarget[monthIndexNow].setVisible(true);
		labelMonthValue[monthIndexNow].setText(strMonthValue);
		labelMonthValue[monthIndexNow].setVisible(true);
	}
 }
 
 /**
  * Same as the monthly case for 7 weekday fields, Sunday first, with no kWh label; fewer than 7
  * records brings in DAY_TARGET_INIT.
  */
 private void setDailyRateList(Vector putDaily){
		boolean b_DataTrue = false;
		// データが揃っていなければ初期値を使う
		if(putDaily.size()>= 7){
			b_DataTrue = false;
		}else{
			b_DataTrue = true;
		}
		
		for(int dailyIndexNow=0; dailyIndexNow<7; dailyIndexNow++){
			String strMonthTarget = "";
			if(b_DataTrue){
				textDayTarget[dailyIndexNow].setText( DAY_TARGET_INIT[dailyIndexNow] );
			}else{
				DailyRateRecord mr = (DailyRateRecord)putDaily.elementAt(dailyIndexNow);
				strMonthTarget = mr.getValue(1);
				textDayTarget[dailyIndexNow].setText(mr.getValue(1));
			}
			textDayTarget[dailyIndexNow].setVisible(true);
		}
	 
}

 
 /**
  * areaNoReverse is the display position. Area 0 uses the unregistered label; other areas use
  * value 1 of area_list and fall back to the "Block" text plus the number when that name is empty
  * or missing, so area 3 shows that text followed by "3".
  */
 private void setBlockName(int areaNoIndexNow,int areaNoReverse){
	 try{
		 String strBlockName = "";
		 if(areaNoIndexNow == NON_REGISTERD_BLOCK ){
			strBlockName = Resource.getString( "Resource_Non_registered_Block" );
		 }else{
			try{
				strBlockName = area_list[areaNoIndexNow].getValue(1).toString();
				if("".equals(strBlockName)){
					strBlockName = Resource.getString( "Resource_Block" ) + areaNoIndexNow;
				}
			}catch(Exception e){
				strBlockName = Resource.getString( "Resource_Block" ) + areaNoIndexNow;
			}
			
		}
		recordPanels[areaNoReverse].setBlockName(strBlockName);
	 }catch(RuntimeException e){
	 }
	
 }
 
 // 月別目標値を年間目標と使用割合から再計算する
 private void setChangedMonthlyRate(){
	 for(int iMonthIndex=0; iMonthIndex<12; iMonthIndex++){
		 String strBlockYearTarget = setYearTarget(textYearTarget.getText().toString(),
				 textMonthTarget[iMonthIndex].getText().toString());
		 labelMonthValue[iMonthIndex].setText(strBlockYearTarget);
	}
 }
 
 // 各ブロックに年間目標を渡して目標値を更新する
 public void setChangedBlockRate(){
	 for(int iBlockIndex=0; iBlockIndex<intRecordCount; iBlockIndex++){
		 recordPanels[iBlockIndex].setBlockYearTarget(textYearTarget.getText().toString());
	}
}
 
 /**
  * Hides the list while rebuilding it, sizes it to the visible row count and scrolls back to the
  * top so the scroll range matches the rows.
  */
 private void setRecordPanel(Vector putAreaRateList){
	 // ScrollPaneの子PanelにRecordPanelを配置
	 
		int iAreaCount=0;
		if(this.AreaMnetList != null ){
			iAreaCount=intRecordCount;
		}else{
			iAreaCount=0;
		}
		// 設定中はリストを非表示にする
		panelList.setVisible(false);
		panelList.setBounds(0, 0, RECORD_WIDTH, iAreaCount*RECORD_HEIGHT );
		scrollPane.setScrollPosition( 0, 0 );
		scrollPane.doLayout();
		
		// 取得要求時は比率を0%・自動計算OFFに初期化
		if(getOK){
			for(int areaNoIndexNow=0; areaNoIndexNow<intRecordCount; areaNoIndexNow++){
				recordPanels[areaNoIndexNow].setBlockRate("0.0");
				recordPanels[areaNoIndexNow].setBlockAutosetInit(false, true);
			}	
		}
		
		// 比率 xml取得から値セット
		int iParamRateSet = 0;
		// Each rate record's value 0 is an area number; the record goes to the panel found through
		// RecordPanelsIndex.
		for(int iRateIndexNow=0; iRateIndexNow<putAreaRateList.size(); iRateIndexNow++){
			AreaRateRecord r = (AreaRateRecord)putAreaRateList.elementAt(iRateIndexNow);
			int areaNo = Integer.parseInt(r.getValue(0));
			try{// 該当エリアが無ければ例外で飛ばす
				// size() throws for an area with no groups, so rates for areas without a displayed
				// block are skipped.
				int size = AreaMnetList[areaNo].size();
				String strGreaterNo = RecordPanelsIndex[areaNo].elementAt(0).toString();
				recordPanels[Integer.parseInt(strGreaterNo)]
				.setData(r,	textYearTarget.getText().toString());
				iParamRateSet++;
			}catch(Exception e){
				continue;
			}
		}
		
		// レコードパネルの可視化
		for(int panelIndex=0; panelIndex<intRecordCount; panelIndex++){
			recordPanels[panelIndex].setVisible(true);
		}

		// ブロック名称をセット
		for(int areaIndex=0; areaIndex<=50; areaIndex++){
			try {
				int intRecordIndex= Integer.parseInt(RecordPanelsIndex[areaIndex].elementAt(0).toString());
				setBlockName(areaIndex, intRecordIndex);
			} catch (Exception e) {
			}

		}
		// 自動計算
		if(!getOK){
			AutoCalcBlockAndSetText();
		}
		// 目標
		setChangedBlockRate();
		
		panelList.setVisible(true);
 }
 // 年間目標×割合(%)を整数に四捨五入して返す　どちらかが0または数値でなければ空文字
 public static String setYearTarget(String str1, String str2){
	 double d2 = 0;
	 double d1 = 0;
	 String strOut = "";
	 BigDecimal outB;

	 try{
		 d1 = Double.valueOf(str1);
		 d2 = Double.valueOf(str2);
	 }catch(Exception e){
		 return strOut;
	 }
	 if(d1 != 0 &&d2!= 0){
		 try{
			 outB = new BigDecimal((d1*d2/100));
			 outB = outB.setScale(0, BigDecimal.ROUND_HALF_UP);
			 strOut =  outB.toString();
		 }catch(Exception e){
		 }	 	
	 }

	 return strOut;
 }
 
 
 // 全てのブロック比率を回収
 public AreaRateRecord[] getAreaRateList(){
	AreaRateRecord[] ar = new AreaRateRecord[50];
	for(int iPanelIndex=0; iPanelIndex<intRecordCount; iPanelIndex++){
		try{
			String strAreaCode = RecordPanelsIndex_reverse[iPanelIndex].elementAt(0).toString();
			String strCheckEnabled ="";
			if(recordPanels[iPanelIndex].getBlockCheckbox()){
				strCheckEnabled = CHECKBOX_ENABLE;
			}else{
				strCheckEnabled = CHECKBOX_DISABLE;
			}
			// 比率ブランクは0にする
			String strRate = recordPanels[iPanelIndex].getBlockRate();
			if("".equals(strRate)){
				strRate = "0.0";
			}
			ar[iPanelIndex] = new AreaRateRecord(strAreaCode, strCheckEnabled, strRate);
		}
		catch (RuntimeException e) {	
		}
	}
	return ar;
};

// 月別使用割合を回収
 public MonthlyRateRecord[] getMonthlyRateList(){

	MonthlyRateRecord[] mr = new MonthlyRateRecord[12];
	for(int targetIndexNow=0; targetIndexNow<12; targetIndexNow++){
		try{
			String strTarget = targetIndexNow+1+"";
			String strRate = textMonthTarget[targetIndexNow].getText().toString();
			// 比率ブランクは0にする
			if("".equals(strRate)){
				strRate = "0.0";
			}
			mr[targetIndexNow] = new MonthlyRateRecord(strTarget,strRate);
		}
		catch (RuntimeException e) {	
		}
	}
		return mr;	
 }
 // 曜日別使用割合を回収
 public DailyRateRecord[] getDailyRateList(){
	 
	 DailyRateRecord[] mr = new DailyRateRecord[7];
	 for(int targetIndexNow=0; targetIndexNow<7; targetIndexNow++){
			try{
				String strTarget = targetIndexNow+1+"";
				String strRate = textDayTarget[targetIndexNow].getText().toString();
				// 比率ブランクは0にする
				if("".equals(strRate)){
					strRate = "0.0";
				}
				mr[targetIndexNow] = new DailyRateRecord(strTarget,strRate);
			}
			catch (RuntimeException e) {	
			}
		}
	 
	 return mr;
 }
 
 
 // 年間目標を回収
 public TargetEnergyRecord[] getTargetEnergyList(){
	 TargetEnergyRecord[] mr = new TargetEnergyRecord[1];	 
		try{
			String strTarget =textYearTarget.getText().toString();
			if("".equals(strTarget)){
				mr[0] = new TargetEnergyRecord("0");
			}else{
				mr[0] = new TargetEnergyRecord(strTarget);
			}

		}
		catch (RuntimeException e) {	
		}

	 return mr;
 }
 
 
 // 年間目標をセットし、前年比を表示する
 private void setLastYear(String strTotalTarget, String strLastYearPower){
	 
	 Double dLastYear = 0.0d;
	 int iTotalTarget = 0;
	 int iLastYearPower =0;
	 String strRateResult = "0.0";
	 
	 textYearTarget.setText( strTotalTarget );
	 
	 try{
		iTotalTarget = Integer.parseInt( strTotalTarget );
		iLastYearPower= Integer.parseInt( strLastYearPower );
	}catch(Exception e){
		 iTotalTarget = 0;
		 iLastYearPower= 0;
		}

	// 前年比
	if(iLastYearPower != 0){
		 try{
			dLastYear = ( (double)iTotalTarget / iLastYearPower ) * 100d;
			if(dLastYear<=LASTYEAR_MAX	){
				strRateResult = new BigDecimal(dLastYear).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
				textLastYear.setText(strRateResult);				
			}else{
				textLastYear.setText(String.valueOf(LASTYEAR_MAX));
			}
		}catch(Exception e){
			textLastYear.setText( NO_LASTYEAR );
		}		
	}else{
		textLastYear.setText( NO_LASTYEAR );
	}
 }

 // グループに属する機器の負荷容量合計を返す
 private int AreaGroupCapacityTotal(int iAreaNo){
	 int iWattTotal = 0;
	 String strCapacityCode ="";
		Vector vecCodes = group_list[0][iAreaNo];
		if(vecCodes != null){
				for(int iCodeIndex=0; iCodeIndex< vecCodes.size(); iCodeIndex++){
					try{
						int intCapacityCodeIndex = Integer.parseInt(((String[])vecCodes.elementAt(iCodeIndex))[0]);
						strCapacityCode = capacity_code_list[intCapacityCodeIndex];
						if(strCapacityCode != null){
							iWattTotal +=Integer.parseInt(strCapacityCode);
						}       
								
					}catch(RuntimeException e){
				}
			}
		}
		return iWattTotal;
}

// ---------------------------------------------------------------------------------------
// 自動計算ONのブロックに、残り比率（100%－自動計算OFFのブロック比率合計）を負荷容量の比で配分する
// 丸め誤差は最後の自動計算ONブロック（無登録ブロック以外を優先）で調整する
	 public void AutoCalcBlockAndSetText(){

	 double d残り値 = WARIAI_TOTAL;	// 自動計算ブロックに配分する残り比率
	 double dTotal = 0.0;
	 int intAll価値 = 0;				// 自動計算ブロックの負荷容量合計
	 Vector vecCheckedBlock[] = new Vector[51];	// index=パネル番号 自動計算ONのブロック
	 Vector vectorAllxvalue[] = new Vector[51];	// index=エリア番号 負荷容量
	 Vector vecRate[] = new Vector[51];			// index=エリア番号 配分比率
	 
	// 自動計算OFFのブロック比率を差し引く
	for(int iBlockIndex=0; iBlockIndex<intRecordCount; iBlockIndex++){
		if(!recordPanels[iBlockIndex].getBlockCheckbox()){
			String strRate = recordPanels[iBlockIndex].getBlockRate();
			if(!"".equals(strRate)){
				// Blank manual rates are skipped, so they take nothing from the remainder.
				d残り値 = (d残り値*10 - ( Double.valueOf(strRate)*10))/10;
			}
		}else{
			String strAreaCode = RecordPanelsIndex_reverse[iBlockIndex].elementAt(0).toString();
			vecCheckedBlock[iBlockIndex] = new Vector();
			vecCheckedBlock[iBlockIndex].addElement(new String(strAreaCode));
		}
	}
	// 残りが負なら計算しない
	if(d残り値 <0 ) return;
	
	// 自動計算ブロックごとの負荷容量を集計
	for(int iPanelIndex=0; iPanelIndex<=AREA_INDEX_MAX; iPanelIndex++){
		try{
			// Throws for positions without auto on, so only checked blocks are added to the
			// capacity total.
			vecCheckedBlock[iPanelIndex].size();	// 自動計算ONでなければ例外で飛ばす
			int iAreaNow = Integer.parseInt(RecordPanelsIndex_reverse[iPanelIndex].elementAt(0).toString());

			int iA集計 = 0;
			int iAreaIndex_now = 0;
			for(int listAxis=0; listAxis<AreaMnetList[iAreaNow].size(); listAxis++){
				iAreaIndex_now = Integer.parseInt(AreaMnetList[iAreaNow].elementAt(listAxis).toString());
				iA集計 += AreaGroupCapacityTotal(iAreaIndex_now);
			}
			if(vectorAllxvalue[iAreaNow] == null) vectorAllxvalue[iAreaNow]= new Vector();
			vectorAllxvalue[iAreaNow].addElement(String.valueOf(iA集計));	
			intAll価値 += iA集計;
		}catch(Exception e){
		}
	}
	
	// 負荷容量の比で残り比率を配分（小数第1位に四捨五入）
	double dPercentage = 0.0;
	for(int areaNo=0; areaNo<=AREA_INDEX_MAX; areaNo++){
		try{
			vectorAllxvalue[areaNo].size();
			int iAllxvalue = Integer.parseInt(vectorAllxvalue[areaNo].elementAt(0).toString());
			dPercentage = 0.0;
			// When all auto blocks have zero capacity, each gets 0.0, and the whole remainder then
			// goes to one block as the difference.
			if(intAll価値 != 0){
				dPercentage = ((double)iAllxvalue/intAll価値);
			}
			double dRate = new BigDecimal(dPercentage * d残り値).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			if(vecRate[areaNo] == null) vecRate[areaNo] = new Vector();
			vecRate[areaNo].addElement(new Double(dRate));
			dTotal = ( (dTotal*10) + (dRate*10) )/10;
		}catch(Exception e){
		}
	}
	// 配分合計と残り比率の差を調整
	double dDiff = (dTotal*10 - d残り値*10)/10;
	if(dTotal != d残り値){
		boolean bZeroBlock = false;
		boolean bAdjusted = false;
		// Scans from the last visible row backward. The unregistered block is always the last row,
		// so it is passed over, and the first auto block with a real area number takes the
		// difference.
		for(int i=intRecordCount-1; i>=0; i--){
			try{
				vecCheckedBlock[i].size();
				String str = RecordPanelsIndex_reverse[i].elementAt(0).toString();
				if(!"0".equals(str)){
					double dVt = ( ( ((Double)vecRate[Integer.parseInt(str)].elementAt(0)).doubleValue() *10)	
											-	( dDiff *10))/10;
					vecRate[Integer.parseInt(str)].setElementAt(new Double(dVt), 0);
					bAdjusted = true;
					break;
				}
				bZeroBlock = true;
			}catch(Exception e){
			}
		}
		// 無登録ブロックしか無い場合はそこで調整
		if(!bAdjusted && bZeroBlock){
			try{
				double dVt = ( ( ((Double)vecRate[0].elementAt(0)).doubleValue() *10)	
						-	( dDiff *10))/10;
				vecRate[0].setElementAt(new Double(dVt), 0);
			}catch(Exception e){
			}
		}
	}
	
	// 自動計算ブロックに比率をセット
	for(int iPanelIndex=0; iPanelIndex<intRecordCount; iPanelIndex++){
		try{
			vecCheckedBlock[iPanelIndex].size();
			int iAreaRecordNoIndex =Integer.parseInt(RecordPanelsIndex_reverse[iPanelIndex].elementAt(0).toString());
			String strRate = vecRate[iAreaRecordNoIndex].elementAt(0).toString();
			recordPanels[iPanelIndex].setBlockRate(strRate);
		}catch(Exception e){
		}
	}

 }
 
 public void setConnectionInfoStatus(boolean b_new) {
		ConnectionInfoStatus = b_new;
	}
 
 
 // ボタン操作
 public void PushPanelPress(Object obj){
	 // Rebuilt on each press; showDialog reads the message that was placed at the dialog's index.
	 DialogMessage = new String[3];
	 if(obj.equals(pushPanelSave)){
		// 操作をできなく
		setOpeEnabled(false);
		
		 // 使用割合の合計が100%かチェック
		 String parsentageBlock = getSettingData_Block();
		 String parsentageMonth = getSettingData_Month();
		 String parsentageDay = getSettingData_Day();
		 if(!String.valueOf(WARIAI_TOTAL).equals(parsentageMonth)){
				Format f = new MessageFormat(Resource.getString( "Resource_Not100%Alert_Month" ));
				Object[] values = { parsentageMonth, ""};   
				DialogMessage[DIALOG_INDEX_SAVENG] = f.format(values);
				showDialog(DIALOG_INDEX_SAVENG);
				return;
		 }else if(!String.valueOf(WARIAI_TOTAL).equals(parsentageDay)){		
				Format f = new MessageFormat(Resource.getString( "Resource_Not100%Alert_Day" ));
				Object[] values = { parsentageDay, ""};   
				DialogMessage[DIALOG_INDEX_SAVENG] = f.format(values);
				showDialog(DIALOG_INDEX_SAVENG);
				return;
		 }else if(!String.valueOf(WARIAI_TOTAL).equals(parsentageBlock)){
				Format f = new MessageFormat(Resource.getString( "Resource_Not100%Alert_Block" ));
				Object[] values = { parsentageBlock, ""};   
				DialogMessage[DIALOG_INDEX_SAVENG] = f.format(values);
				showDialog(DIALOG_INDEX_SAVENG);
				return;
		 }
		 // ダイアログ表示
		 DialogMessage[DIALOG_INDEX_SAVEOK] = G50DialogUt.getMessage(101);	
		 showDialog(DIALOG_INDEX_SAVEOK);
		}else if(obj.equals(pushPanelUpdate)){
		// 二重操作防止
		setOpeEnabled(false);
		
		DialogMessage[DIALOG_INDEX_UPDATE] = G50DialogUt.getMessage(105);
		showDialog(DIALOG_INDEX_UPDATE);

	}	
	return;
}
	
 /**
  * The dialog's component name is the index string passed to show. Update sets getOK so that the
  * blocks are reset when data arrives, then requests fetch 2901. Save requests 2902. The controls
  * stay disabled until endKick or a later dialog enables them.
  */
 public void LeftButtonPress( Object iPanelId ) {
		int panelID = Integer.parseInt( ( (Component)iPanelId ).getName());
		if ( ( panelID == DIALOG_INDEX_UPDATE ) ) {
			// 最新の状態に更新
			getOK=true;
			showDialog(106);
			Master.startKick(2901);	
			return;
		}else if(panelID == DIALOG_INDEX_SAVEOK){
			// 保存
			showDialog(102);
			Master.startKick(2902);	
		}
};

	

	 /**
	  * Enables the controls again for any dialog, so a cancelled update or save gives control back
	  * to the user.
	  */
	 public void RightButtonPress(Object iPanelId) {
		 setOpeEnabled(true);
	 }				 
		
 /**
  * Any dialog except 108, the first-fetch failure, enables the controls again.
  */
 public void CenterButtonPress(Object iPanelId) {
	 	int intMessageIndex = Integer.parseInt(((Component) iPanelId).getName());
	 	// 108の後は操作不可のまま
	 	if(intMessageIndex != 108){
	 		setOpeEnabled(true);	
	 	} 
	}
	
	
	/* ダイアログ番号に応じてメッセージとボタンをセットして表示 */
	private void showDialog(int intDialogIndex) {
		String strOK=null;
		String strYES=null;
		String strNO=null;
		String strMainMessage="";
		strOK = Resource.getString("Resource_OK");
		strYES = Resource.getString("Resource_Yes");
		strNO = Resource.getString("Resource_No");
		String strTitle = Resource.getString("Resource_TargetSettings");

		switch(intDialogIndex){
		case 0:	// DIALOG_INDEX_UPDATE
			appletDialogPanel.show(String.valueOf(intDialogIndex), strTitle, 1, 
					DialogMessage[DIALOG_INDEX_UPDATE], strYES, strNO);
			break;
		case 1:	// DIALOG_INDEX_SAVEOK
			appletDialogPanel.show(String.valueOf(intDialogIndex), strTitle, 1, 
					DialogMessage[DIALOG_INDEX_SAVEOK], strYES, strNO);
			break;
		case 2:	// DIALOG_INDEX_SAVENG
			appletDialogPanel.show(String.valueOf(intDialogIndex), strTitle,1, 
					DialogMessage[DIALOG_INDEX_SAVENG], strOK, null);
			break;
		case DIALOG_INDEX_NO_LICENSE:	// ライセンス無し
			appletDialogPanel.show(String.valueOf(intDialogIndex), strTitle,1, 
					Resource.getString("Resource_NoLicense"), strOK, null);
			break;
		case DI_NOT_GET_CONNECTION_INFO:	// 機器接続環境の取得に失敗しました
			appletDialogPanel.show(String.valueOf(intDialogIndex), strTitle,0, 
					Resource.getString("Resource_FailedConnectionInfo"), null, null);
			break;
		default:	// 通信系の共通メッセージ
			strMainMessage = G50DialogUt.getMessage(intDialogIndex);
			if(strMainMessage != null){
				appletDialogPanel.show(String.valueOf(intDialogIndex),strTitle, 1, 
						G50DialogUt.getMessage(intDialogIndex), G50DialogUt.getButton1(intDialogIndex),G50DialogUt.getButton2(intDialogIndex));
			}


		}

		
	}


	// 入力チェック　空欄はOK
	// 年間目標は整数の範囲、前年比と使用割合は小数第1位までの範囲
	private boolean InputTextboxCheck(KeyEvent se){
		boolean b_Out = false;
		// テキストボックス自体のオブジェクトを抽出
		LimitTextField textfield =  ((LimitTextField)se.getSource());
		String str = textfield.getText().toString();
		// 空欄=ok
		if("".equals(str)){
			return true;
		}
		try{
			if(se.getSource().equals(textYearTarget)){
				int iNagasa = 0;
				iNagasa = Integer.parseInt(str);	
				if((iNagasa >= YEARTARGET_MIN)&&(iNagasa <= YEARTARGET_MAX)){
					b_Out = true;
				}
			}else if(se.getSource().equals(textLastYear)){
				int iDotIndex = str.lastIndexOf(".");
				// 小数点以下は1桁まで
				if((iDotIndex < 0)||((str.length()-1)-iDotIndex<2) ){
					Double dX2 = 0.0d;
					dX2 = Double.valueOf(str);
					if((dX2 >= WARIAI_MIN)&&(dX2 <= LASTYEAR_MAX)){
						b_Out = true;
				}
					}
			}else{
				int iDotIndex = str.lastIndexOf(".");
				// 小数点以下は1桁まで
				if((iDotIndex < 0)||((str.length()-1)-iDotIndex<2) ){
					Double dX2 = 0.0d;
					dX2 = Double.valueOf(str);
					if((dX2 >= WARIAI_MIN)&&(dX2 <= WARIAI_TOTAL)){
						b_Out = true;
				}
					}
			}
		}catch(Exception e){
			// 数値でなければNG
		}

		
		return b_Out;
	}
	
	/**
	 * For valid text, a target edit refreshes the ratio and puts the caret back, since setText
	 * moves it. A ratio edit rewrites the target as last year's actual × ratio / 100, for example
	 * 110 on 100000 gives 110000. Invalid text is replaced with the text saved at keyPressed. Both
	 * kinds then recompute the month and block values.
	 */
	public void keyReleased(KeyEvent se){
		try{
				LimitTextField textfield =  ((LimitTextField)se.getSource());
				int iCaret = textfield.getCaretPosition();

			// 入力制限チェック
			if(InputTextboxCheck(se)){
				if(se.getSource().equals(textYearTarget)){
					// 年間目標から前年比を表示
					setLastYear(textYearTarget.getText(), strLastYearResult);
					textYearTarget.setCaretPosition(iCaret);
				}else if(se.getSource().equals(textLastYear)){
					// 前年比から年間目標を計算
					textYearTarget.setText(setYearTarget(strLastYearResult,textLastYear.getText()));
				}

			}else{
				// 入力前の文字列に戻す
				textfield.setText(strKeyTyped_Before);
				textfield.setCaretPosition(iCaret);
			}
			// Clearing it means keyPressed checks again only when no release came in between, as
			// with a held key that repeats.
			strKeyTyped_Before=null;
			
			// 月別目標値・ブロック目標値を再計算
			setChangedMonthlyRate();
			setChangedBlockRate();
			}catch(RuntimeException e){
			}
	}
	
	public void keyTyped(KeyEvent se){} ;
		
	// 入力前の文字列を保持する（前回入力が不正なら元に戻す）
	public void keyPressed(KeyEvent se){
		try{
			LimitTextField textfield = ( (LimitTextField)se.getSource() ); 

			int iCaret = textfield.getCaretPosition();
			if(strKeyTyped_Before != null){
				if(!InputTextboxCheck(se)){
					textfield.setText(strKeyTyped_Before);
					textfield.setCaretPosition(iCaret);
					
					// 再計算
					setChangedMonthlyRate();
					setChangedBlockRate();		
					
					// 年間目標　前年比の表示欄
					if(se.getSource().equals(textYearTarget)){
						setLastYear(textYearTarget.getText(), strLastYearResult);
						textYearTarget.setCaretPosition(iCaret);
					}else if(se.getSource().equals(textLastYear)){
						textYearTarget.setText(setYearTarget(strLastYearResult,textLastYear.getText()));
					}

				}
			}
				strKeyTyped_Before=((LimitTextField)se.getSource()).getText().toString();
		}catch(RuntimeException e){
			}		
				
	}
	
// =========================================================================
    // スレッドでXML取得
	public void run(){
		if (Thread.currentThread() != Kick) return;

		Master.startKick(2901);
        Kick = null;
			return ;
    }


} // class
