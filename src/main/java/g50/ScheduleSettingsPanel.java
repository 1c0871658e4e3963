/*
 * Provides the base AWT screen for viewing and editing timed schedule patterns of device groups;
 * subclasses supply where the pattern lists are stored. The constructor resets the copy/paste
 * state, init loads resources, and start either shows a disabled message or builds the widgets and
 * calls Master.startKick(1201). When Master answers through endKick, the group and block lists are
 * built and the group range is selected. Range, block and group choices set OperationGroup and may
 * open the device-kind dialog and the divert dialog; edittingGroup then loads a group's patterns,
 * directly or through startKick(1202), and settingGroup shows them. Edit and delete go through
 * editSchedule, scheduleEditOK and deleteSchedule, which check the input, normalise it with
 * checkPatternRecordList and hand it to the subclass. Save sends everything with startKick(1203);
 * filterPatternRecord trims a record to what one group can accept.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.PatternRecord;
import g50.apl.SetTempXICUtil;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.ControlGroupUtil;
import g50.parts.EcGroup;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.HWHPUtil;
import g50.parts.IconTable;
import g50.parts.LabelWithImage;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialog;
import g50.parts.SelectDialogInterface;
import g50.parts.SelectPanel;
import g50.parts.SelectPanelInterface;
import g50.parts.TempConverter;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * All callbacks land here: push panels, the range selector, both Choice lists, the EC selector,
 * the three dialogs and the schedule edit panel call back into this object, and the Settings
 * parent reports finished jobs through endKick.
 */
public abstract class ScheduleSettingsPanel extends Panel implements PushPanelInterface,
																	 ScheduleEditPanelInterface,
																	 SelectPanelInterface,
																	 PanelSelectorInterface,
																	 ItemListener,
																	 ScheduleGroupPanelInterface,
																	 SelectDialogInterface,
																	 ScheduleDivertDialogInterface, 
																	 AppletDialogInterface, 
																	 ActionListener{
	// 文字幅のマージン
	public static final int STRING_WIDTH_MARGIN		= 5;

	/***********************************************
	 * 外部設定変数
	 ***********************************************/
	
	// グループ範囲
	private static final int GROUP_RANGE			= 0;
	/**
	 * GROUP_RANGE, BLOCK_RANGE and ALLGROUP_RANGE double as the PanelSelector indices, so they
	 * must keep the order of the three label strings built in createGroupSelectPanel.
	 */
	private static final int BLOCK_RANGE			= 1;
	private static final int ALLGROUP_RANGE			= 2;

	// 機器
	private static final int SELECT_AIRCON			= 0;
	/**
	 * These kind indices are used to index the Vector[] from getSelectedKind, the button flags and
	 * labels of selectDialogUnit, and the images array in createComponents, so all of these must
	 * keep the same order; judgeKind returns one of them.
	 */
	private static final int SELECT_LOSSNAY			= 1;
	private static final int SELECT_HH				= 2;
	private static final int SELECT_WATER			= 3;
	private static final int SELECT_HWHP			= 4;
	private static final int SELECT_OTHER			= 5;

	// 機器タイプ数
	private static final int SELECT_MAX				= 6;

	// コピーペースト制御
	protected static final int NO_SELECT			= -1;
	/**
	 * These states are stored per group in CopyPasteGroup; repaintCopyPasteGroup maps each state
	 * to the select and enabled flags of the copy and paste buttons, and the value -1 (same as
	 * NO_SELECT) disables both.
	 */
	protected static final int COPY_SELECT			= 0;
	protected static final int PASTE_SELECT			= 1;
	protected static final int COPY_ENABLE			= 2;
	protected static final int PASTE_ENABLE			= 3;

	// 表示可能スケジュール数
	private static final int RECORD_MAX				= 24;

	// ダイアログの表示位置
	private static final int DIALOG_LOCATION_Y		= 100;

	/***********************************************
	 * 内部設定変数
	 ***********************************************/
	// イメージデータ
	protected static final String IMAGE_ON			= "bullet3.gif";

	// イメージデータ
	protected static final String IMAGE_OFF_GREY	= "bullet3_g.gif";
	protected static final String IMAGE_OFF_WHITE	= "bullet3_w.gif";
	protected static final String IMAGE_TEMP_F		= "temp_F_min.gif";
	protected static final String IMAGE_TEMP_F_BIG	= "temp_F_big.gif";
	protected static final String IMAGE_TEMP_C		= "temp_C_min.gif";
	protected static final String IMAGE_TEMP_C_BIG	= "temp_C_big.gif";
	protected static final String IMAGE_PORC		= "PORC.gif";
	protected static final String IMAGE_PORC_N		= "PORC_n.gif";
	protected static final String IMAGE_BULLET_2	= "bullet2.gif";
	protected static final String IMAGE_NEXT		= "next.gif";
	protected static final String IMAGE_PREV		= "prev.gif";
	protected static final String IMAGE_UP			= "up.gif";
	protected static final String IMAGE_DOWN		= "down.gif";
	protected static final String IMAGE_ARROW_UP	= "arrowUp.gif";
	protected static final String IMAGE_ARROW_DOWN= "arrowDown.gif";

	// アドレス数
	private static final int ADDRESS_MAX			= 50;
	/**
	 * Group numbers run from ADDRESS_MIN to ADDRESS_MAX, 1 to 50; arrays indexed by group are
	 * sized ADDRESS_MAX + 1, so slot 0 is never used for a real group.
	 */
	private static final int ADDRESS_MIN			= 1;

	// 動作SW
	private static final String OPERATION_SW_BATCH	= "BATCH";
	/**
	 * getOperationSW treats a group as operable only when its DdcInfo value is exactly one of
	 * these two strings.
	 */
	private static final String OPERATION_SW_GROUP	= "GROUP";

	// 機能制限更新ダイアログインデックス
	private static final int DIALOG_FUNCTION_RESTRICT_I	= 0;
	// 編集画面アンドゥ確認ダイアログインデックス
	private static final int DIALOG_UNDO_SCREEN_JUDGE_I	= 1;
	// 設定情報保存確認ダイアログインデックス
	private static final int DIALOG_SAVE_SETTING_JUDGE_I= 2;
	// 設定送信中ダイアログインデックス
	private static final int DIALOG_NOW_SETTING_I		= 3;
	// 時刻設定確認ダイアログインデックス
	private static final int DIALOG_CORRECT_TIME_I		= 4;
	// 時刻重複確認ダイアログインデックス
	private static final int DIALOG_SAME_TIME_I			= 5;
	// OPTIMIZED起動時補完不足確認ダイアログインデックス
	private static final int DIALOG_OPTIMIZED_I			= 6;
	// SetTempNoMode確認ダイアログインデックス
	private static final int DIALOG_SETTEMP_NO_MODE_I	= 7;
	// 加湿設定確認ダイアログインデックス
	private static final int DIALOG_HUMID_I			 = 8;
	// 24時間換気起動時モード確認ダイアログインデックス
	private static final int DIALOG_VENT24_MODE_I	 = 9;
	// 24時間換気起動時風量確認ダイアログインデックス
	private static final int DIALOG_VENT24_FANSPEED_I= 10;
	// 24時間換気起動時加湿確認ダイアログインデックス
	private static final int DIALOG_VENT24_HUMID_I	 = 11;

	// ダイアログインデックス最大値
	private static final int DIALOG_END_INDEX		 = 12;

	// ベースパネル
	protected Panel panelBase;
	
	// 右パネル
	protected Panel panelRight;

	// 範囲パネル
	private Panel PanelGroupSelect;
	/**
	 * The selected index of this selector is the current range and is read directly by many
	 * methods; it starts as NO_SELECT until endKick handles job 1201.
	 */
	private PanelSelector panelSelectorRange;
	private LabelWithImage panelBlockName;
	private LabelWithImage panelGroupName;
	private LabelWithImage panelGroupNumber;
	// 番地パーツ
	private Choice choiceArea;
	/**
	 * Parallel to the items of choiceArea: slot 0 holds Integer 0 for the blank first row, and
	 * slot i holds the block number (1 to 150) shown at row i.
	 */
	private Vector vectorArea;
	// グループ名パーツ
	private Choice choiceGroup;
	// グループEC
	private Vector vectorGroup;
	// グループ設定パネル
	private ScheduleGroupPanel scheduleGroupPanel;
	
	// 下パネル
	// 機種ダイアログ
	private SelectDialog selectDialogUnit;
	// スケジュール分岐ダイアログ
	private ScheduleDivertDialog scheduleDivertDialog;
	// ECセレクタ
	private EcSelector ecSelector;
	// コピーペーストボタン
	private SelectPanel[] selectPanelCopyGroup = new SelectPanel[4];
	/**
	 * There is one copy and one paste button per EC 0 to 3, stacked at the same position; only the
	 * pair for getEC() is made visible, and their state comes from CopyPasteGroup[ec][group],
	 * which starts at -1 for every group.
	 */
	private SelectPanel[] selectPanelPasteGroup = new SelectPanel[4];
	// コピーペーストグループ
	private int[][] CopyPasteGroup = new int[4][ADDRESS_MAX + 1];

	// 内容パネル
	protected Panel panelContents;
	// スケジュールリスト
	private Panel panelScheduleRecordList;
	/**
	 * Wraps panelScheduleRecordList so that all RECORD_MAX rows (50 pixels each) can be scrolled.
	 */
	private ScrollPane scrollPane;
	/**
	 * Exactly RECORD_MAX row panels exist; renewList fills rows past the end of the list with null
	 * records.
	 */
	private ScheduleRecordPanel[] scheduleRecordPanel;
	/**
	 * The edit and delete button of each row carry the row index as their component name, which
	 * PushPanelPress parses to find the row.
	 */
	private NewPushPanel[] pushPanelEdit;
	private NewPushPanel[] pushPanelDelete;
	/**
	 * Index of the row opened in the editor; a value equal to or greater than the list size means
	 * scheduleEditOK appends a new record.
	 */
	private int RecordIndex;
	// スケジュール編集
	private ScheduleEditPanel scheduleEditPanel;
	// プッシュパネル
	private NewPushPanel pushPanelUndo;
	/**
	 * Save opens the save confirmation; its Yes answer sends everything through startKick(1203).
	 */
	private NewPushPanel pushPanelSave;

	// ダイアログ
	protected NewAppletDialog appletDialogPanel;
	/**
	 * Indexed by the DIALOG_* constants; the restriction dialog slot stays null because
	 * functionDialogUtil shows that dialog itself.
	 */
	private String[] DialogMessage;

	// 引数
	private String DspRange;
	/**
	 * Model string of the controller; used to hide this panel for EC or BM models and passed to
	 * every ScheduleGroupData and to the edit panel.
	 */
	private String Model;
	/**
	 * "C" or "F"; decides rounding, truncation and dead-band arithmetic in filterPatternRecord and
	 * checkDeadBand.
	 */
	private String TempUnit;
	private String TimeFormat;
	/**
	 * The lists below come from start and are kept by reference; the two-dimensional ones are
	 * indexed [ec][group].
	 */
	private AreaGroupRecord[][] AreaGroupList;
	private AreaRecord[] AreaList;
	private Vector[][] MnetGroupList;
	private MnetRecord[][] MnetList;
	private DdcInfoRecord[][] DdcInfoList;
	private ViewInfoRecord[][] ViewInfoList;

	// 内部使用
	private Hashtable[][] MnetGroupData = new Hashtable[4][];
	/**
	 * Vector of EcGroup currently being set; renewList, renewCopyPasteGroup and SelectPanelPress
	 * read its first element, so it must be non-empty whenever a pattern list is shown.
	 */
	protected Vector OperationGroup;
	/**
	 * Group whose patterns are loaded into the editor; getLoadEc and getLoadGroup report it, and
	 * settingGroup reads it after job 1202.
	 */
	private EcGroup LoadGroup;

	// リソース
	protected	ResourceBundle	Resource;
	// 有効スケジュールフラグ
	private boolean AvailableSchedule = false;
	// 親ポインタ
	private Settings Master;
	// 機能制限ダイアログユーティリティ
	private FunctionDialogUtil	functionDialogUtil;
	// ダイアログユーティリティ
	private G50DialogUtil	G50DialogUt;

	// NEW→OLDコピーフラグ
	private boolean NewoldCopyFlg;
	// OLD→NEWコピーフラグ
	private boolean OldnewCopyFlg;
	/**
	 * Dead band as set by the last filterPatternRecord call, whole degrees rounded up for Celsius,
	 * raw string for Fahrenheit; checkDeadBand uses it.
	 */
	private String DeadBand;
	/**
	 * Tells checkDeadBand which of the two temperatures to correct: FLG_COOL returns a raised
	 * cooling value, FLG_HEAT a lowered heating value.
	 */
	private static final	int	FLG_COOL = 1;
	private static final	int	FLG_HEAT = 2;

	private final static String NO_SETTING = "";
	// 2セットポイント-1セットポイント間コピーフラグ
	private boolean TwoOneCopyFlg;


	/***********************************************
	 * インターフェース
	 ***********************************************/
	public ScheduleSettingsPanel(int x, int y, Settings master) {
		// Absolute layout: every child is placed with setBounds or setLocation, so the size set
		// here is what createComponents later reads.
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(x, y);
		// コピーペーストグループの初期化
		for (int i = 0; i <= 3; i++) {
			// Every EC and group slot starts at -1, so the copy and paste buttons are disabled
			// until a group is loaded.
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				CopyPasteGroup[i][j] = -1;
			}
		}
		// 親ポインタ保持
		Master = master;
	}

	/**
	 * 初期化処理
	 * @param locale ロケール
	 * @param dspRange HWHP判別(HWHP or null)
	 */
	public void init(Locale locale, String dspRange) {
		// ダイアログユーティリティ生成
		G50DialogUt = new G50DialogUtil(locale);
		// 機能制限ダイアログユーティリティ
		functionDialogUtil = new FunctionDialogUtil(locale);
		// リソースデータ
		 Resource =
			ResourceBundle.getBundle("g50.resource.Schedule", locale);
		 // HWHP判別
		 DspRange = dspRange;
	}

	/**
	 * 開始処理
	 */
	public void start(String model, String tempUnit, String timeFormat,
			AreaGroupRecord[][] areaGroupList,AreaRecord[] areaList, 
			Vector[][] mnetGroupList, MnetRecord[][] mnetList, 
			DdcInfoRecord[][] ddcInfoList, ViewInfoRecord[][] viewInfoList,
			Hashtable h_FunctionList,boolean[] e_Ec) {
		// パラメータ設定
		Model = model;
		TempUnit = tempUnit;
		TimeFormat = timeFormat;
		AreaGroupList = areaGroupList;
		AreaList = areaList;
		MnetGroupList = mnetGroupList;
		MnetList = mnetList;
		DdcInfoList = ddcInfoList;
		ViewInfoList = viewInfoList;
		// The dialog helper needs the model before the EC or BM check below uses its message and
		// font.
		G50DialogUt.setModel(model);
		// ECの判定
		if(SystemData.isEC(model) || SystemData.isBM(model)){
			// ECの場合各操作機能をロックする
			Component	e_Label = new FineLabel(G50DialogUt.msgDISABLE());

			// ラベルフォントを取得
			e_Label.setFont(G50DialogUt.fontDISABLE());
			// getParent() must already be set here, so start has to run after this panel is added
			// to a container; the message label replaces the hidden panel.
			e_Label.setBounds(50,50,getSize().width-50,30);

			// パネルに追加
			getParent().add(e_Label);
			// パネルを非表示にする
			setVisible(false);
		}else{
			// スケジュールパネル作成
			createComponents();
			// スケジュールパネル無効化
			setOpeEnabled(false);
			// ECセレクタ設定
			if(e_Ec[0]){
				// EC0の場合ECセレクタ不要
				ecSelector.setVisible(false);
			}else{
				// EC判定
				int e_Select = 0;
				// Counts down from 3 to 1 so that e_Select ends on the lowest connected EC; for
				// e_Ec = {false, false, true, true} it is set to 3, then 2, and EC 2 is selected.
				// If no EC is connected it stays 0.
				for(int i = 3; i >= 1; i--){
					ecSelector.setSelectable(i, e_Ec[i]);
					// 接続ECをセレクトする
					if(e_Ec[i]){
						e_Select = i;
					}
				}
				// 接続されている最小EC値をセレクトする
				ecSelector.setSelected(e_Select);
				ecSelector.setVisible(true);
			}
			
			// 機能制限ダイアログユーティリティの設定
			functionDialogUtil.setFunctionList(h_FunctionList);
			
			// 機能が使用可能か判定
			boolean e_Able = functionDialogUtil.isAvailable(2);
			// 機能制限ダイアログを表示する
			boolean e_Func = functionDialogUtil.restrictDialog(2,Resource.getString("Resource_ScheduleSettings"),DIALOG_FUNCTION_RESTRICT_I,appletDialogPanel);

			// 機能が使用不可の場合
			if(e_Able == false){
				// When the function is restricted, a limit-schedule subclass hides the dialog and
				// goes on in limited form; otherwise start returns and nothing is started. Job
				// 1201 is started here only when no restriction dialog is showing and the EC state
				// is known; otherwise CenterButtonPress starts it after the dialog is closed.
				if(isLimitScheduleMode()){
					// ダイアログを非表示とする
					appletDialogPanel.setVisible(false);
					// リミットスケジュールモードへの設定
					setLimitSchedule();
					// 機能制限ダイアログ表示なし
					e_Func = false;
				}else{
					// ミドルウェア起動処理なし
					return;
				}
			}

			// 機能制限ダイアログが表示されていない場合かつ
			//        接続EC判定が出来ている場合
			if ((e_Func == false) && ((ecSelector.isVisible() == false) || (ecSelector.isSelectable() == true))) {
				// アプリケーション動作開始
				Master.startKick(1201);
			}
		}
	}

	// リミットスケジュールモードの場合true
	protected boolean isLimitScheduleMode() {
		// Hook for subclasses; the base class never uses limit-schedule mode.
		return false;
	}
	
	// リミットスケジュールモード
	// 画面要素の初期化
	// 各機器操作画面で必要に応じてオーバライドすること
	protected void setLimitSchedule() {
		// Hook for subclasses that return true from isLimitScheduleMode; the base version changes
		// nothing.
		return;
	}
	
	/**
	 * パネル作成
	 */
	protected void createComponents() {
		// Reads the size set in the constructor, so it must run after setSize; all widgets are
		// laid out from these two values.
		int widthSch = getSize().width;
		int heightSch = getSize().height;
		String fontName = Resource.getString("Resource_FontName");
		// The dialog font, fontSize_D, is two points smaller than the large font.
		int fontSize_L = Resource.getInt("Resource_FontSize_Large");
		int fontSize_D = fontSize_L - 2;
		int fontSize_S = Resource.getInt("Resource_FontSize_Small");
		Font font = new Font(fontName, Font.PLAIN, fontSize_L);

		// ベースパネル
		panelBase = new Panel();
		panelBase.setSize(widthSch, heightSch);
		panelBase.setLayout(null);
		panelBase.setBackground(G50Color.Back);
		
		// panelBase holds the normal screen; the dialogs and the edit panel are added to this
		// panel directly so they can cover it.
		add(panelBase);

		// プッシュボタン(アンドゥ・セーブ)
		// アンドゥボタン
		pushPanelUndo = new NewPushPanel(this, 1, 
				Resource.getString("Resource_Undo"),
				font, ImageManager.get(IMAGE_BULLET_2));
		// Both buttons sit on the bottom edge: the y value is the panel height minus the button
		// height.
		pushPanelUndo.setLocation(215,
				heightSch-pushPanelUndo.getHeight());
		panelBase.add(pushPanelUndo);
		// セーブボタン
		pushPanelSave = new NewPushPanel(this, 1,
				Resource.getString("Resource_SaveSetting"),
				font, ImageManager.get(IMAGE_BULLET_2));
		pushPanelSave.setLocation(480,heightSch-pushPanelSave.getHeight());
		panelBase.add(pushPanelSave);

		// A 2-pixel separator placed 3 pixels above the top of the buttons.
		Panel panelLine = new Panel();
		panelLine.setBounds(0,
							heightSch - pushPanelSave.getHeight() - 3,
							widthSch, 2);
		panelLine.setBackground(G50Color.DarkLine);
		panelBase.add(panelLine);
		
		// 左パネル
		PanelGroupSelect = createGroupSelectPanel();
		panelBase.add(PanelGroupSelect);
		
		// One icon per kind in SELECT_* order; the water and HWHP entries use the same icon.
		Image[] images = { ImageManager.get(IconTable.getImageFile(1,0)),
						ImageManager.get(IconTable.getImageFile(41,0)),
						ImageManager.get(IconTable.getImageFile(43,0)),
						ImageManager.get(IconTable.getImageFile(42,0)),
						ImageManager.get(IconTable.getImageFile(42,0)),
						ImageManager.get(IconTable.getImageFile(51,0)) };
		
		// Blank captions; fixOperationGroup fills in the real labels with setMessage before the
		// dialog is shown.
		String[] texts = { "",
						"",
						"",
						"",
						"",
						""};
		// 機種選択ダイアログ
	    selectDialogUnit = new SelectDialog(this, Resource.getString("Resource_SelectUnits"),
	    						images,texts,fontName, Font.PLAIN, fontSize_D);
	    int shiftX = selectDialogUnit.getWidth();
	    int shiftY = selectDialogUnit.getHeight();
	    selectDialogUnit.setBounds((widthSch-shiftX)/2,50,shiftX,shiftY);
		selectDialogUnit.setVisible(false);
		// Index 0 puts the dialog at the front of the z-order, above panelBase.
		add(selectDialogUnit,0);
		
	    // スケジュール分岐ダイアログ
	    scheduleDivertDialog = new ScheduleDivertDialog(this, 
	    												Resource.getString("Resource_ScheduleSettings"), 
	    												Resource.getString("Resource_NewSettings"),
	    												Resource.getString("Resource_BasedOnFollowingGroup"),
	    												Resource.getString("Resource_Cancel"),
	    												Resource.getString("Resource_OK"),
	    												fontName, Font.PLAIN, fontSize_S);
		scheduleDivertDialog.setLocation((widthSch - scheduleDivertDialog.getSize().width) / 2, DIALOG_LOCATION_Y);
	    // Also added at index 0, so it is drawn in front of the kind dialog added before it.
	    add(scheduleDivertDialog,0);
		
		// 右パネル
		panelRight = new Panel();
		// Starts at x 280, just right of the 275-pixel left panel, and stops above the separator
		// and buttons.
		panelRight.setBounds(280, 0, widthSch - 280, 
												heightSch - pushPanelSave.getHeight() - 5);
		panelRight.setLayout(null);
		panelRight.setBackground(G50Color.Back);
		panelBase.add(panelRight);
		// スケジュール編集パネル
		scheduleEditPanel = new ScheduleEditPanel(widthSch, heightSch,
				Resource,this);
		scheduleEditPanel.setTimeFormat(TimeFormat);
		scheduleEditPanel.setLocation(0, 0);
		// The editor covers the whole panel but starts hidden; editSchedule hides panelBase and
		// shows the editor, and scheduleEditOK or scheduleEditCancel swap them back.
		scheduleEditPanel.setVisible(false);
		
		add(scheduleEditPanel);

		// ダイアログパネル
		appletDialogPanel = new NewAppletDialog(fontName, Font.PLAIN, fontSize_D,getSize().width,100,this);
		// Added last at index 0, so message dialogs are drawn above every other child.
		appletDialogPanel.setVisible(false);
		// ダイアログパネルの最前面配置
		add(appletDialogPanel, 0);
		// ダイアログメッセージ
		DialogMessage = new String[DIALOG_END_INDEX];
		// 編集画面アンドゥ確認ダイアログメッセージ
		DialogMessage[DIALOG_UNDO_SCREEN_JUDGE_I]		= Resource.getString("Resource_Abandon?");
		// 設定情報保存確認ダイアログメッセージ
		DialogMessage[DIALOG_SAVE_SETTING_JUDGE_I]		= Resource.getString("Resource_Save?");
		// 設定中ダイアログメッセージ
		DialogMessage[DIALOG_NOW_SETTING_I]				= Resource.getString("Resource_Sending");
		// 時刻設定確認ダイアログメッセージ
		DialogMessage[DIALOG_CORRECT_TIME_I]			= Resource.getString("Resource_SetCorrectTime");
		// 時刻重複確認ダイアログメッセージ
		DialogMessage[DIALOG_SAME_TIME_I]				= Resource.getString("Resource_SameTimeProhibited");
		// OPTIMIZED起動時補完不足確認ダイアログメッセージ
		DialogMessage[DIALOG_OPTIMIZED_I]				= Resource.getString("Resource_MissingItemsWhenOptimizedStart");
		// SetTempNoMode確認ダイアログメッセージ
		DialogMessage[DIALOG_SETTEMP_NO_MODE_I]			= Resource.getString("Resource_SetTempNoMode");
		// 加湿設定確認ダイアログメッセージ
		DialogMessage[DIALOG_HUMID_I]					= Resource.getString("Resource_MissingHumid");
		// 24時間換気起動時モード確認ダイアログメッセージ
		DialogMessage[DIALOG_VENT24_MODE_I]				= Resource.getString("Resource_MissingVentMode");
		// 24時間換気起動時風量確認ダイアログメッセージ
		DialogMessage[DIALOG_VENT24_FANSPEED_I]			= Resource.getString("Resource_MissingFanSpeed");
		// 24時間換気起動時加湿確認ダイアログメッセージ
		DialogMessage[DIALOG_VENT24_HUMID_I]			= Resource.getString("Resource_MissingHumidification");
	}

	/**
	 * 左側パネル作成
	 * @return パネル
	 */
	private Panel createGroupSelectPanel() {
		// 左側パネル
		Panel panelGroupSelect = new Panel();
		// 範囲パネル
		panelGroupSelect.setLayout(null);
		panelGroupSelect.setBackground(G50Color.Back);
		// Fixed 275 by 385 size that the copy/paste button layout below assumes.
		panelGroupSelect.setSize(275, 385);

		String fontName = Resource.getString("Resource_FontName");
		int fontSize_return = Resource.getInt("Resource_FontSize_Large");
		int fontSize = Resource.getInt("Resource_FontSize_Medium");
		int fontSize_S = Resource.getInt("Resource_FontSize_Small");
		
		Font font = new Font(fontName, Font.PLAIN, fontSize);
		Font font2 = new Font(fontName, Font.BOLD, fontSize);
		Font fontSmall = new Font(fontName, Font.PLAIN, fontSize_S);
		// 範囲タイトル
		Label labelRange = new Label();
		labelRange.setText(Resource.getString("Resource_SettingRange"));
		labelRange.setBounds(0, 0, 265, 20);
		labelRange.setFont(font2);
		labelRange.setBackground(G50Color.TitleBack);
		panelGroupSelect.add(labelRange);
		Font fontSelect = new Font(fontName, Font.BOLD, fontSize_return);
		// 範囲ラジオボタン
		String[] strings = { Resource.getString("Resource_Label_Group"),
				Resource.getString("Resource_Label_Block"),
				Resource.getString("Resource_Label_AllGroups") };
		// The gap between the three range labels depends on their total width: under 150 gives 20,
		// 150 to 200 gives 10, wider gives 6; a total of 180 pixels gives a gap of 10.
		int stringWidth = getFontMetrics(fontSelect).stringWidth(strings[GROUP_RANGE]) +
		 		getFontMetrics(fontSelect).stringWidth(strings[BLOCK_RANGE]) +
		 		getFontMetrics(fontSelect).stringWidth(strings[ALLGROUP_RANGE]);
		int space = 6;
		if (stringWidth < 150) {
			space = 20;
		} else if (stringWidth <= 200) {
			space = 10;
		}
		// Starts with NO_SELECT, so no range is chosen until endKick selects GROUP_RANGE.
		panelSelectorRange = new PanelSelector(true, false, 
				space, 
				NO_SELECT, strings, fontName, fontSize_return, ImageManager.get(IMAGE_ON),
				ImageManager.get(IMAGE_OFF_GREY));
		panelSelectorRange.setBounds(3, 35, panelSelectorRange.getWidth(),panelSelectorRange.getHeight());
		panelSelectorRange.addInterface(this);
		panelGroupSelect.add(panelSelectorRange);

		// HWHPの場合はブロック選択の表示設定を変更する
		if ("HWHP".equals(DspRange)) {
			panelSelectorRange.setPanelVisible(BLOCK_RANGE, true, false);
		}
		
		// 設定対象タイトル
		Label labelObjectSet = new Label();
		labelObjectSet.setText(Resource.getString("Resource_SettingObject"));
		labelObjectSet.setBounds(0, 80, 265, 20);
		labelObjectSet.setFont(font2);
		labelObjectSet.setBackground(G50Color.TitleBack);
		panelGroupSelect.add(labelObjectSet);

		// グループ選択パーツ
		int selectY = 106;
		// ブロック選択	選択可否
		panelBlockName = new LabelWithImage(Resource.getString("Resource_BlockName"),
				font, ImageManager.get(IMAGE_BULLET_2), 165, 22);
		panelBlockName.setLocation(0, selectY);
		panelBlockName.setEnabled(false);
		panelGroupSelect.add(panelBlockName);
		// 番地選択
		choiceArea = new Choice();
		choiceArea.setFont(fontSmall);
		// The blank first row pairs with Integer 0 in vectorArea; picking it resets the selection
		// in selectBlockName.
		choiceArea.add("");
		choiceArea.setBounds(2, selectY + 24, 265, 20);
		choiceArea.addItemListener(this);
		vectorArea = new Vector();
		vectorArea.addElement(new Integer(0));
		choiceArea.setEnabled(false);
		panelGroupSelect.add(choiceArea);
		// HWHPの場合はブロック選択非表示とする
		if ("HWHP".equals(DspRange)) {
			// For HWHP the block label and list are hidden and selectY is not advanced, so the
			// group controls move up into the block row; otherwise everything below moves down 50
			// pixels.
			panelBlockName.setVisible(false);
			choiceArea.setVisible(false);
		} else {
			selectY += 50;
		}
		// グループ選択・選択可否
		panelGroupName = new LabelWithImage(Resource.getString("Resource_GroupName"),
				font, ImageManager.get(IMAGE_BULLET_2), 165, 22);
		panelGroupName.setLocation(0, selectY);
		panelGroupName.setEnabled(false);
		panelGroupSelect.add(panelGroupName);
		// グループセレクタ
		choiceGroup = new Choice();
		choiceGroup.setFont(fontSmall);
		choiceGroup.add("");
		choiceGroup.setBounds(2, selectY + 24, 265, 20);
		choiceGroup.addItemListener(this);
		vectorGroup = new Vector();
		// The blank first row pairs with EcGroup(0, 0); selectGroupName ignores group 0.
		vectorGroup.addElement(new EcGroup(0, 0));
		choiceGroup.setEnabled(false);
		panelGroupSelect.add(choiceGroup);
		// Moves the next row 52 pixels below the group list.
		selectY += 52;
		
		// グループ表示可否
		panelGroupNumber = new LabelWithImage(Resource.getString("Resource_GroupNumber"),
				font, ImageManager.get(IMAGE_BULLET_2), 165, 22);
		panelGroupNumber.setLocation(0, selectY);
		panelGroupNumber.setEnabled(false);
		panelGroupSelect.add(panelGroupNumber);
		//	EC表示
		Image ecImages[][] = ImageManager.get(EcSelector.getImageFiles());
		ecSelector = new EcSelector(ecImages);
		ecSelector.setLocation(165, selectY );
		// Changing the EC reaches actionPerformed, which calls dspEC to show that EC's groups and
		// buttons.
		ecSelector.addActionListener(this);
		panelGroupSelect.add(ecSelector);

	    // コピー・ペーストボタン
	    selectY += 22;

	    // Builds four copy/paste pairs, one per EC, at the same spot; dspEC decides which pair is
	    // visible.
	    for (int i = 0; i <= 3; i++) {
			// コピーボタン
			selectPanelCopyGroup[i] = new SelectPanel
				(false, Resource.getString("Resource_CopyGroup"), fontName,
				fontSize_S, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF_GREY) );
			selectPanelCopyGroup[i].addInterface(this);
			selectPanelCopyGroup[i].setHandFlag(true);
			panelGroupSelect.add(selectPanelCopyGroup[i]);
			
			// ペーストボタン
			selectPanelPasteGroup[i] = new SelectPanel
				(false, Resource.getString("Resource_Paste"), fontName,
				fontSize_S, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF_GREY) );
			selectPanelPasteGroup[i].addInterface(this);
			// Paste is disabled until a copy source exists; repaintCopyPasteGroup enables it for
			// PASTE_ENABLE.
			selectPanelPasteGroup[i].setEnabled(false);
			panelGroupSelect.add(selectPanelPasteGroup[i]);

			// ボタンの幅合わせ・配置
			int maxWidth = selectPanelCopyGroup[i].getMaxWidth();
			// Right-aligns the pair 20 pixels from the edge: with widths 60 and 50 the copy button
			// starts at 275 - 115 - 20 = 140 and paste at 205.
			int x = 275 - (maxWidth + selectPanelPasteGroup[i].getMaxWidth() + 5) - 20;
			selectPanelCopyGroup[i].setBounds(x,
					selectY, selectPanelCopyGroup[i].getMaxWidth(),
					selectPanelCopyGroup[i].getMaxHeight());
			selectPanelPasteGroup[i].setBounds(x + maxWidth + 5, 
					selectY, selectPanelPasteGroup[i].getMaxWidth(), 
					selectPanelPasteGroup[i].getMaxHeight());
	    }

	    // スケジュールグループパネル
		selectY += 20;
		// The group grid sits below the buttons; its selections become OperationGroup through
		// setOperationGroup.
		scheduleGroupPanel = new ScheduleGroupPanel(this,font);
		scheduleGroupPanel.setLocation(20, selectY);
		scheduleGroupPanel.setEnabled(false);
		panelGroupSelect.add(scheduleGroupPanel);

		return panelGroupSelect;
	}

	/**
	 * 一括設定かをチェックする
	 * @return true 一括設定(ブロック・全グループ) false グループ設定
	 */
	private boolean isBlanket() {
		// Block and all-groups ranges are the blanket cases where one pattern list is applied to
		// several groups.
		if (panelSelectorRange.getSelectNo() == BLOCK_RANGE ||
				panelSelectorRange.getSelectNo() == ALLGROUP_RANGE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 範囲変更
	 * @param range 範囲
	 */
	private void selectRange(int range) {
		// グループリセット
		choiceArea.select(0);
		// Clears the old selection first: the block list goes back to its blank row, the group
		// list is rebuilt, the operating group is cleared and the schedule list is hidden.
		initChoiceGroup("");
		setOperationGroup(null);
		clearGroup();
		// コピーペーストグループリセット
		for (int i = 0; i <= 3; i++) {
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				CopyPasteGroup[i][j] = -1;
			}
		}
		// Every copy/paste state is reset, so a range change never keeps a copy source.
		repaintCopyPasteGroup();
		// 設定不可
		panelRight.setEnabled(false);

		// Group range shows only the current EC's copy/paste pair; block range hides them all;
		// all-groups hides them and collects every target group on all four ECs. If no group
		// qualifies, OperationGroup stays null and no dialog opens.
		switch (range) {
		case GROUP_RANGE:
			int ec = getEC();
			selectPanelCopyGroup[ec].setVisible(true);
			selectPanelPasteGroup[ec].setVisible(true);
			break;
		case BLOCK_RANGE:
			for (int i = 0; i <= 3; i++) {
				selectPanelCopyGroup[i].setVisible(false);
				selectPanelPasteGroup[i].setVisible(false);
			}
			break;
		case ALLGROUP_RANGE:
			for (int i = 0; i <= 3; i++) {
				selectPanelCopyGroup[i].setVisible(false);
				selectPanelPasteGroup[i].setVisible(false);
			}
			Vector v = new Vector();
			// ALL EC スキャン
			for (int i = 0; i <= 3; i++) {
				// ALL GROUP スキャン
				for (int j = 1; j <= 50; j++) {
					// isTarget keeps only groups with loaded data whose model suits this screen.
					if (isTarget(i, j)) {
						v.addElement(new EcGroup(i, j));
					}
				}
			}
			if (!v.isEmpty()) {
				fixOperationGroup(v);
			}
			break;
		}  // end switch
		// 範囲設定
		setRangeOfSetting(range);
	}

	/**
	 * グループを選択する
	 * @param Ec EC値
	 * @param group グループ番号
	 */
	private void selectGroup(int Ec, int group) {
		// 番地とグループが一致している前提でいる
		try {
			// getAreaIndex returns 0 when no block holds the group, so v is looked up for block 0
			// and the group-range code takes its null branch.
			int index = getAreaIndex(Ec, group);
			Vector v = getAreaGroupNo(((Integer) vectorArea.elementAt(
					index)).intValue());

			// Group range loads the single group and shows its block's groups in the list (or all
			// groups when it belongs to no block); block range uses the whole block only when one
			// was found; all-groups ignores group presses.
			switch (panelSelectorRange.getSelectNo()) {
				case GROUP_RANGE:
					if (v != null) {
						choiceArea.select(index);
						setChoiceGroup(v);
						selectChoiceGroup(Ec, group);
					} else {
						choiceArea.select(0);
						initChoiceGroup(null);
						selectChoiceGroup(Ec, group);
					}
					// 単一グループのリスト作成
					EcGroup ecGroup = new EcGroup(Ec, group);
					Vector vEcGroup = new Vector();
					vEcGroup.addElement(ecGroup);
					setOperationGroup(vEcGroup);
					edittingGroup(ecGroup);
					break;
				case BLOCK_RANGE:
					// Index 0 is the blank row, so a group outside every block changes nothing in
					// block range.
					if (index > 0) {
						choiceArea.select(index);
						fixOperationGroup(v);
					}
					break;
				case ALLGROUP_RANGE:
					break;
			}
		} catch (RuntimeException re) {
		}
	}

	/**
	 * 番地を選択する
	 */
	private void selectBlockName() {
		// Row 0 is the blank entry and clears the selection, like a range change but keeping the
		// range.
		int index = choiceArea.getSelectedIndex();
		if (index == 0) {
			initChoiceGroup("");
			// コピーペーストグループリセット
			setOperationGroup(null);
			clearGroup();
			for (int i = 0; i <= 3; i++) {
				for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
					CopyPasteGroup[i][j] = -1;
				}
			}
			repaintCopyPasteGroup();
			// 設定不可
			panelRight.setEnabled(false);
			return;
		}

		// createNowArea listed only blocks that hold at least one target group using the same
		// isTarget filter, so v is expected to be non-null here.
		Vector v = getAreaGroupNo(((Integer) vectorArea.elementAt(index)).intValue());

		// Group range opens the block's first group and lists the block's groups; block range
		// passes the whole block on for kind splitting.
		if (panelSelectorRange.getSelectNo() == GROUP_RANGE) {
			EcGroup ecGroup = (EcGroup) v.firstElement();
			// 単一グループのリスト作成
			Vector vEcGroup = new Vector();
			vEcGroup.addElement(ecGroup);
			setOperationGroup(vEcGroup);
			setChoiceGroup(v);
			edittingGroup(ecGroup);
		} else if (panelSelectorRange.getSelectNo() == BLOCK_RANGE) {
			fixOperationGroup(v);
		}
	}

	/**
	 * グループを選択する
	 */
	private void selectGroupName() {
		// vectorGroup is parallel to the items of choiceGroup, so the selected index finds the
		// EcGroup directly.
		int index = choiceGroup.getSelectedIndex();
		EcGroup ecGroup = (EcGroup) vectorGroup.elementAt(index);
		int Ec = ecGroup.getEc();
		int group = ecGroup.getGroup();
		// 番地とグループが一致している前提でいる
		if (group != 0) {
			// Group 0 is the blank first row and is skipped.
			selectGroup(Ec, group);
		}
	}

	/**
	 * グループリスト初期化
	 * @param s 先頭行文字列
	 */
	private void initChoiceGroup(String s) {
		// The list is hidden while it is cleared and refilled, then shown again at the end.
		choiceGroup.setVisible(false);
		choiceGroup.removeAll();
		vectorGroup = new Vector();
		// A null header leaves out the blank first row, so row i maps straight to the i-th target
		// group in EC then group order.
		if (s != null) {
			choiceGroup.add(s);
			vectorGroup.addElement(new EcGroup(0, 0));
		}
		for (int i = 0; i <= 3; i++) {
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				if (isTarget(i, j)) {
					choiceGroup.add(getGroupName(i, j));
					vectorGroup.addElement(new EcGroup(i, j));
				}
			}
		}
		choiceGroup.setVisible(true);
	}

	/**
	 * EcGroupリスト正規化
	 * @param v ベクタ
	 */
	private void fixOperationGroup(Vector v) {

		// OperationGroup is first set to the whole list so the grid shows every picked group; it
		// is then narrowed to one kind. With two or more kinds present the kind dialog opens and
		// SelectDialogPress continues; with exactly one kind the list is narrowed and the divert
		// dialog opens; with none nothing more happens.
		setOperationGroup(v);
		Vector[] vs = getSelectedKind(v);
		boolean[] flgs = new boolean[SELECT_MAX];
		int count = 0;
		for (int i = 0; i < SELECT_MAX; i++) {
			if (!vs[i].isEmpty()) {
				flgs[i] = true;
				count++;
			}
		}
		
		if (count > 1) {
			String[] strings = new String[SELECT_MAX];
			// Labels depend on the range; only kinds present in the list get an enabled button
			// through setButton(flgs).
			if (panelSelectorRange.getSelectNo() == BLOCK_RANGE) {
				strings[SELECT_AIRCON] = Resource.getString("Resource_AirConInBlock");
				strings[SELECT_LOSSNAY] = Resource.getString("Resource_LossnayInBlock");
				strings[SELECT_HH] = Resource.getString("Resource_HHInBlock");
				strings[SELECT_WATER] = Resource.getString("Resource_HotWaterInBlock");
				strings[SELECT_HWHP] = Resource.getString("Resource_HWHPInBlock");
				strings[SELECT_OTHER] = Resource.getString("Resource_OtherDevicesInBlock");
			} else if (panelSelectorRange.getSelectNo() == ALLGROUP_RANGE) {
				strings[SELECT_AIRCON] = Resource.getString("Resource_AllAirCon");
				strings[SELECT_LOSSNAY] = Resource.getString("Resource_AllLossnay");
				strings[SELECT_HH] = Resource.getString("Resource_AllHH");
				strings[SELECT_WATER] = Resource.getString("Resource_AllHotWater");
				strings[SELECT_HWHP] = Resource.getString("Resource_AllHWHP");
				strings[SELECT_OTHER] = Resource.getString("Resource_OtherDevices");
			}
			selectDialogUnit.setMessage(strings);
			selectDialogUnit.setButton(flgs);
			// The screen stays disabled while the kind dialog is open.
			setOpeEnabled(false);
			selectDialogUnit.setVisible(true);
		} else if (count == 1) {
			for (int i = 0; i < SELECT_MAX; i++) {
				if (!vs[i].isEmpty()) {
					setOperationGroup(vs[i]);
					// スケジュールグループ作成
					dspSddGroup(i);
					break;
				}
			}
		}
	}

	/**
	 * 操作グループ選択
	 * @param v ベクタ
	 */
	private void setOperationGroup(Vector v) {
		// The grid reports which ECs hold a selected group; those ECs are marked as used in the EC
		// selector.
		OperationGroup = v;
		boolean[] flgs = scheduleGroupPanel.setSelectedGroups(v);
		
		for (int i = 0; i <= 3; i++) {
			if (flgs[i]) {
				ecSelector.setUsed(i, true);
			} else {
				ecSelector.setUsed(i, false);
			}
		}
	}

	/**
	 * 設定範囲設定
	 * @param range 範囲
	 */
	private void setRangeOfSetting(int range) {
		// Group range enables both lists and the grid, block range enables the block list and grid
		// only, and all-groups or any other value disables them all.
		setEnabled(true);
		switch (range) {
		case GROUP_RANGE:
			panelBlockName.setEnabled(true);
			choiceArea.setEnabled(true);
			panelGroupName.setEnabled(true);
			choiceGroup.setEnabled(true);
			panelGroupNumber.setEnabled(true);
			scheduleGroupPanel.setEnabled(true);
			break;
		case BLOCK_RANGE:
			panelBlockName.setEnabled(true);
			choiceArea.setEnabled(true);
			panelGroupName.setEnabled(false);
			choiceGroup.setEnabled(false);
			panelGroupNumber.setEnabled(true);
			scheduleGroupPanel.setEnabled(true);
			break;
		case ALLGROUP_RANGE:
			panelBlockName.setEnabled(false);
			choiceArea.setEnabled(false);
			panelGroupName.setEnabled(false);
			choiceGroup.setEnabled(false);
			panelGroupNumber.setEnabled(false);
			scheduleGroupPanel.setEnabled(false);
			break;
		default:
			panelBlockName.setEnabled(false);
			choiceArea.setEnabled(false);
			panelGroupName.setEnabled(false);
			choiceGroup.setEnabled(false);
			panelGroupNumber.setEnabled(false);
			scheduleGroupPanel.setEnabled(false);
			break;
		}  // end switch
	}

	/**
	 * 番地インデックス取得
	 * @param Ec EC値
	 * @param group グループ番号
	 * @return インデックス
	 */
	private int getAreaIndex(int Ec, int group) {
		// HWHPの場合は先頭行(番地)
		if ("HWHP".equals(DspRange)) {
			// HWHP hides the block list, so row 0 is used.
			return 0;
		}
		
		// Linear search through the listed blocks; returns the first block row holding (Ec,
		// group), or 0 when none does.
		for (int i = 0; i < vectorArea.size(); i++) {
			Vector v = getAreaGroupNo(((Integer) vectorArea.elementAt(i)).intValue());
			if (v != null) {
				Enumeration enm = v.elements();
				while (enm.hasMoreElements()) {
					EcGroup ecGroup = (EcGroup) enm.nextElement();
					int ec = ecGroup.getEc();
					int group2 = ecGroup.getGroup();
					if (Ec == ec && group == group2) {
						return i;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * グループリスト設定
	 * @param v ベクタ
	 */
	private void setChoiceGroup(Vector v) {
		// Unlike initChoiceGroup there is no blank first row, so index i of the list maps to
		// element i of vectorGroup.
		choiceGroup.removeAll();
		vectorGroup = new Vector();
		if (v != null) {
			Enumeration enm = v.elements();
			while (enm.hasMoreElements()) {
				try {
					EcGroup ecGroup = (EcGroup) enm.nextElement();
					int ec = ecGroup.getEc();
					int group = ecGroup.getGroup();
					// Entries that are not targets are dropped; an element that throws is skipped
					// and the rest are still added.
					if (isTarget(ec, group)) {
						choiceGroup.add(getGroupName(ec, group));
						vectorGroup.addElement(new EcGroup(ec, group));
					}
				} catch (RuntimeException re) {
				}
			}
		}
	}

	/**
	 * グループリスト選択
	 * @param Ec EC値
	 * @param group グループ番号
	 */
	private void selectChoiceGroup(int Ec, int group) {
		// Selects the row for (Ec, group); if it is not in the list the current selection is left
		// unchanged.
		Vector v = vectorGroup;
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				EcGroup ecGroup = (EcGroup) v.elementAt(i);
				int ec = ecGroup.getEc();
				int group2 = ecGroup.getGroup();
				if (Ec == ec && group == group2) {
					choiceGroup.select(i);
					return;
				}
			}
		}
	}

	/**
	 * 選択種別リスト取得
	 * @param kind 種別
	 * @return リスト
	 */
	private Vector getSelectedKind(int kind) {
		// Buckets every group on all ECs, not only OperationGroup, and returns the one kind.
		Vector[] vs = getSelectedKind();
		return vs[kind];
	}

	/**
	 * 選択種別リスト取得
	 * @param vTarget 対象リスト
	 * @param kind 種別
	 * @return リスト
	 */
	private Vector getSelectedKind(Vector vTarget, int kind) {
		Vector[] vs = getSelectedKind(vTarget);
		return vs[kind];
	}

	/**
	 * 種別リストの種類の配列を取得する
	 * @return ベクタ配列
	 */
	private Vector[] getSelectedKind() {
		// Builds all 4 x 50 pairs (200 entries) so getSelectedKind(Vector) can bucket the whole
		// system.
		Vector vAll = new Vector();
		for (int i = 0; i <= 3; i++) {
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				vAll.addElement(new EcGroup(i, j));
			}
		}
		return getSelectedKind(vAll);
	}

	/**
	 * 種別リストの種類の配列を取得する
	 * @param v 取得対象ベクタ
	 * @return ベクタ配列
	 */
	private Vector[] getSelectedKind(Vector v) {
		// Always returns SELECT_MAX non-null vectors; a null input gives six empty ones, and
		// groups that judgeKind rejects are dropped.
		Vector[] vs = new Vector[SELECT_MAX];
		for (int i = 0; i < SELECT_MAX; i++) {
			vs[i] = new Vector();
		}
		if (v != null) {
			Enumeration enm = v.elements();
			while (enm.hasMoreElements()) {
				EcGroup ecGroup = (EcGroup) enm.nextElement();
				Integer integer = judgeKind(ecGroup.getEc(), ecGroup.getGroup());
				if (integer != null) {
					vs[integer.intValue()].addElement(ecGroup);
				}
			}
		}
		return vs;
	}

	/**
	 * 機種判定
	 * @param Ec EC値
	 * @param group グループ番号
	 * @return Integer
	 */
	private Integer judgeKind(int Ec, int group) {
		// Returns null for groups without loaded data or not suited to this screen, and when no
		// ScheduleGroupData can be built.
		if (!isTarget(Ec, group)) {
			return null;
		}
		ScheduleGroupData sd = getGroupData(Ec, group);

		if (sd == null) {
			return null;
		}
		// The first matching test wins, in the order LC, BU, CEh, DC, then the HH sub-model;
		// anything else counts as air conditioner.
		if (sd.isLC()) {
			return new Integer(SELECT_LOSSNAY);
		} else if (sd.isBU()) {
			return new Integer(SELECT_WATER);
		} else if (sd.isCEh()) {
			return new Integer(SELECT_HWHP);
		} else if (sd.isDC()) {
			return new Integer(SELECT_OTHER);
		} else if (isSubModelHH(Ec, group)){
			return new Integer(SELECT_HH);
		}
		return new Integer(SELECT_AIRCON);
	}

	/**
	 * 選択グループ表示
	 * @param kind 種別
	 */
	private void dspSddGroup(int kind) {
		// 全グループから指定機種種類のグループを取得する
		Vector v = getSelectedKind(kind);
		// The divert dialog lists every group of the chosen kind, not only the selected ones, with
		// names in the same order; OkButtonPress or CancelButtonPress continues.
		Vector vName = getGroupName(v);
		scheduleDivertDialog.show(v, vName);
		setOpeEnabled(false);
	}

	/**
	 * Called by the group grid with a group number on the EC currently shown.
	 */
	public void groupPressed(int index) {
		int ec = getEC();
		selectGroup(ec, index);
	}

	public void OkButtonPress(Object source, EcGroup ecGroup) {
		// The group chosen in the divert dialog becomes the one whose patterns are loaded and
		// edited.
		if (source.equals(scheduleDivertDialog)) {
			edittingGroup(ecGroup);
		}
	}

	public void CancelButtonPress(Object source) {
		// Cancelling re-enables the screen; block range starts over in block range, and any other
		// range, all-groups included, falls back to group range.
		setOpeEnabled(true);
		// 設定不可
		if (panelSelectorRange.getSelectNo() == BLOCK_RANGE) {
			selectRange(BLOCK_RANGE);
		} else {
			panelSelectorRange.setSelectNo(GROUP_RANGE);
			selectRange(GROUP_RANGE);
		}
	}

	public void PanelSelectorPress(Object source, int select) {
		// The selector is disabled while selectRange runs so that another press cannot come in,
		// and it is re-enabled only if it was enabled before.
		if (source.equals(panelSelectorRange)) {
			boolean flg = panelSelectorRange.isEnabled();
			if (flg) {
				panelSelectorRange.setEnabled(false);
			}
			selectRange(select);
			if (flg) {
				panelSelectorRange.setEnabled(true);
			}
		}
	}

	public void SelectDialogPress(Object source, int button) {
		// The pressed button index is a SELECT_* kind; the groups ticked in the grid are narrowed
		// to that kind before the divert dialog opens.
		if (source.equals(selectDialogUnit)) {
			// Scheduleグループパネルからチェックしたグループを機種種類単位で取得する
			Vector v = scheduleGroupPanel.getSelectedGroups();
			v = getSelectedKind(v, button);
			setOperationGroup(v);
			selectDialogUnit.setVisible(false);

			// スケジュールグループ作成
			dspSddGroup(button);
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(choiceArea)) {
			selectBlockName();
		} else if (e.getSource().equals(choiceGroup)) {
			selectGroupName();
		}
	}

	/**
	 * ScheduleGroupPanelのグループを生成する
	 *  （外部設定有効グループを反映させる）
	 */
	private void createNowGroup() {
		// スケジュールグループパネルへ対象グループフラグを渡す
		boolean[][] groups = new boolean[4][];
		// An EC gets a 51-slot array only when it has at least one target group; ECs with none are
		// passed as null.
		for (int i = 0; i <= 3; i++) {
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				if (isTarget(i, j)) {
					if (groups[i] == null) {
						groups[i] = new boolean[51];
					}
					groups[i][j] = true;
				}
			}
		}
		scheduleGroupPanel.setGroup(groups);
	}

	/**
	 * グループに対応したグループ名ベクタ返却関数
	 * @param v ベクタ
	 * @return ベクタ
	 */
	private Vector getGroupName(Vector v) {
		// Returns names in the same order as v, as the divert dialog expects.
		Vector vName = new Vector();
		Enumeration enm = v.elements();
		while (enm.hasMoreElements()) {
			EcGroup ecGroup = (EcGroup) enm.nextElement();
			vName.addElement(getGroupName(ecGroup.getEc(), ecGroup.getGroup()));
		}
		return vName;
	}

	/**
	 * グループに対応したグループ名返却関数
	 * @param ec EC値
	 * @param group グループ番号
	 * @return グループ名
	 */
	private String getGroupName(int ec, int group) {
		// When the group has no name, a fallback is built from the "Resource_Group" text: group 7
		// on EC 0 gives that text plus "7", and group 7 on EC 2 gives that text plus "2-7".
		String s = ControlGroupUtil.getGroupName(MnetList, ec, group);
		String str = Resource.getString("Resource_Group");

		if (s == null || "".equals(s)) {
			if (str == null) {
				str = "";
			}
			if (ec == 0) {
				s = str + group;
			} else {
				s = str + ec + "-" + group;
			}
		}
		return s;
	}

	/**
	 * 動作SW返却関数
	 * @param ec EC値
	 * @param group グループ番号
	 * @return boolean 動作SW(true:有効、false:無効)
	 */
	private boolean getOperationSW(int ec, int group) {
		// Value 1 of the DdcInfo record must be BATCH or GROUP; a missing record or an index out
		// of range gives false.
		boolean flg = false;
		try {
			String str = DdcInfoList[ec][group].getValue(1);
			if (OPERATION_SW_BATCH.equals(str) || OPERATION_SW_GROUP.equals(str)) {
				flg = true;
			}
		} catch (RuntimeException re) {
		}
		return flg;
	}

	/**
	 * アイコンNO返却関数
	 * @param ec EC値
	 * @param group グループ番号
	 * @return 種類番号
	 */
	private int getIconNo(int ec, int group) {
		// The icon number is value 1 of the view record; a missing record or a non-numeric value
		// gives 0.
		int viewIcon = 0;
		try {
			viewIcon = Integer.parseInt(ViewInfoList[ec][group].getValue(1));
		} catch(RuntimeException re){
			// ignored
		}
		return viewIcon;
	}

	/**
	 * 番地選択リストを生成する
	 *  （対象グループを含む番地のみ反映させる）
	 */
	private void createNowArea() {

		// Blocks are numbered 1 to 150; a record's EC comes from value 3 (0 when it is not
		// numeric) and its group from value 1. A block is listed only if it holds at least one
		// target group, and an error while reading a block skips that whole block.
		Vector[] vs = ControlGroup.changeAreaGroupList(AreaGroupList);
		boolean[] flgs = new boolean[151];
		Vector vArea = new Vector();
		for (int area = 1; area <= 150; area++) {
			try {
				Vector v = vs[area];
				if (v != null && !v.isEmpty()) {
					Vector vTrue = new Vector(); 
					for (int i = 0; i < v.size(); i++) {
						AreaGroupRecord record = (AreaGroupRecord) v.elementAt(i);
						int ec = 0;
						try {
							ec = Integer.parseInt(record.getValue(3));
						} catch (RuntimeException re) {
							// EC番号が無ければECはゼロとして扱う
						}
						int group = Integer.parseInt(record.getValue(1));
						if (isTarget(ec, group)) {
							vTrue.addElement(new EcGroup(ec, group));
						}
					}
					if (!vTrue.isEmpty()) {
						vArea.addElement(vTrue);
						flgs[area] = true;
					}
				}
			} catch (RuntimeException re) {
			}
		}
		
		// The earlier visibility is restored afterwards, so a list hidden for HWHP stays hidden.
		boolean isVisible = choiceArea.isVisible();
		choiceArea.setVisible(false);
		choiceArea.removeAll();
		choiceArea.add("");
		vectorArea = new Vector();
		vectorArea.addElement(new Integer(0));
		for (int area = 1; area <= 150; area++) {
			if (flgs[area]) {
				choiceArea.add(getAreaName(area));
				vectorArea.addElement(new Integer(area));
			}
		}
		choiceArea.setVisible(isVisible);
	}

	/**
	 * 番地毎の名前取得関数
	 * @param area 番地
	 * @return String
	 */
	private String getAreaName(int area) {
		// Uses value 1 of the block record, or the "Resource_Block" text plus the block number
		// when that is missing or empty.
		String str = null;
		try {
			str = AreaList[area].getValue(1);
		} catch (RuntimeException re) {
		}
		if (str == null || "".equals(str)) {
			str = Resource.getString("Resource_Block") + area;
		}
		return str;
	}

	/**
	 * 番地内のグループ返却関数
	 * @param area 番地
	 * @return ベクタ
	 */
	private Vector getAreaGroupNo(int area) {
		// Returns null, not an empty vector, when the block holds no target group or cannot be
		// read; callers test for null.
		Vector vReturn = null;
		Vector[] vs = ControlGroup.changeAreaGroupList(AreaGroupList);
		try {
			Vector v = vs[area];
			if (v != null && !v.isEmpty()) {
				for (int i = 0; i < v.size(); i++) {
					AreaGroupRecord areaGroupRecord = (AreaGroupRecord) v.elementAt(i);
					int ec = 0;
					try {
						ec = Integer.parseInt(areaGroupRecord.getValue(3));
					} catch (RuntimeException re) {
						// EC番号が無ければECはゼロとして扱う
					}
					int group = Integer.parseInt(areaGroupRecord.getValue(1));
					if (isTarget(ec, group)) {
						if (vReturn == null) {
							vReturn = new Vector();
						}
						vReturn.addElement(new EcGroup(ec, group));
					}
				}
			}
		} catch (RuntimeException re) {
		}
		return vReturn;
	}


	/**
	 * 対応機種かを判断する
	 * @param Ec EC値
	 * @param group グループ番号
	 * @return boolean (true:対応機種、false:不明、又は対応外機種)
	 */
	private boolean isTarget(int Ec, int group) {
		// MnetGroupData is filled by setGroupXml; before that, or for an EC row left null, the
		// lookup throws or finds nothing and the answer is false.
		try {
			Hashtable ht = MnetGroupData[Ec][group];
			if (ht != null) {
				String model = (String) ht.get("Model");
				String subModel = (String) ht.get("SubModel");
				return isTarget(DspRange, model, subModel);
			}
		} catch (RuntimeException re) {
		}
		return false;
	}
	
	/**
	 * 対応機種かを判断する
	 * @param dspRange 画面表示領域
	 * @param model 機種
	 * @param sub サブ機種
	 * @return true 対応機種 false 不明、又は対応外機種
	 */
	private static boolean isTarget(String dspRange, String model, String sub) {
		// HWHP screens accept only the HWHP model set, all others the general set; the model and
		// sub-model come from the group's loaded data.
		if ("HWHP".equals(dspRange)) {
			return ModelMatcherUtil.isHWHPTarget(model, sub);
		} else {
			return ModelMatcherUtil.isTarget(model, sub);
		}
	}

	/***********************************************
	 * スーパークラスインターフェース
	 ***********************************************/
	/**
	 *　終了処理
	 */
	public void stop() {
	}

	/**
	 * 画面操作の制御
	 *
	 * @param ope 制御(true:有効,false:無効)
	 */
	protected void setOpeEnabled(boolean ope){
		// Focus is moved to panelBase before it is enabled or disabled.
		panelBase.requestFocus();

		// AvailableSchedule が false の場合 disable する
		if (AvailableSchedule) {
			// AvailableSchedule becomes true only after job 1201 succeeds, so before that the
			// screen stays disabled whatever ope asks for.
			panelBase.setEnabled(ope);
		} else {
			panelBase.setEnabled(false);
		}
	}

	/**
	 * ミドルウェアの終了通知
	 * @param kick_num 終了通知アプリケーションＩｄ
	 * @param result 終了結果
	 */
	public void endKick(int kick_num, boolean result) {
		// Repaints and waits 300 ms before handling any finished job.
		repaintAndSleep();

		switch (kick_num) {
		// スケジュール開始処理
		case 1201:
			// Startup result: the grid and the block list are built from the loaded data,
			// AvailableSchedule is set before setOpeEnabled so the enable takes effect, then group
			// range is selected and the current EC shown. On failure the screen stays disabled.
			if (result) {
				// ScheduleGroupPanelのグループを生成する
				createNowGroup();
				// 番地一覧を作成する
				createNowArea();
				AvailableSchedule = true;
				setOpeEnabled(true);
				panelSelectorRange.setSelectNo(GROUP_RANGE);
				selectRange(GROUP_RANGE);
				// EC画面表示
				dspEC();
			}
			break;
		// グループ設定
		case 1202:
			// Job 1202 loaded the patterns for LoadGroup, which settingGroup now shows; on failure
			// the screen stays disabled as edittingGroup left it.
			if (result) {
				settingGroup();
			}
			break;
		// グループ送信
		case 1203:
			// Job 1203 closes the sending dialog and re-enables the screen whether the send
			// succeeded or not.
			appletDialogPanel.setVisible(false);
			setOpeEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * 引数のインデックス通りの文章をダイアログ表示する
	 */
	protected void showDialog(int index) {
		// The dialog's name is the index as text, which the button handlers parse back. Undo and
		// save ask Yes/No, sending shows no buttons and is closed by endKick, and the input
		// warnings show OK only; the restriction index is not handled here.
		switch (index) {
		case DIALOG_UNDO_SCREEN_JUDGE_I:
		case DIALOG_SAVE_SETTING_JUDGE_I:
			appletDialogPanel.show(Integer.toString(index),Resource.getString("Resource_ScheduleSettings"), Font.PLAIN, 
					DialogMessage[index], 
					Resource.getString("Resource_Yes"),
					Resource.getString("Resource_No"));
			break;
		case DIALOG_NOW_SETTING_I:
			appletDialogPanel.show(Integer.toString(index),Resource.getString("Resource_ScheduleSettings"), Font.PLAIN, 
					DialogMessage[index],null,null);
			break;
		case DIALOG_CORRECT_TIME_I:
		case DIALOG_SAME_TIME_I:
		case DIALOG_OPTIMIZED_I:
		case DIALOG_SETTEMP_NO_MODE_I:
		case DIALOG_HUMID_I:		
		case DIALOG_VENT24_MODE_I:		
		case DIALOG_VENT24_FANSPEED_I:		
		case DIALOG_VENT24_HUMID_I:		
			appletDialogPanel.show(Integer.toString(index),Resource.getString("Resource_ScheduleSettings"), Font.PLAIN, 
					DialogMessage[index],Resource.getString("Resource_OK"),null);
			break;
		}
	}

	/**
	 * ダイアログ左ボタン押下処理
	 * @param source
	 */
	public void LeftButtonPress(Object source){
		// Save Yes shows the sending dialog and starts job 1203; Undo Yes lets the subclass reset
		// its lists, re-enables the screen and returns to group range.
		int No = Integer.parseInt(((Component)source).getName());
		switch(No){
			// セーブ(yes)
			case DIALOG_SAVE_SETTING_JUDGE_I:
				// 「設定中」ダイアログ表示
				showDialog(DIALOG_NOW_SETTING_I);
				// 変更を保存し、送信する。
				Master.startKick(1203);
				break;
			// アンドゥ(yes)
			case DIALOG_UNDO_SCREEN_JUDGE_I:
				initializeList();
				// スケジュールパネル有効化
				setOpeEnabled(true);
				// 範囲設定
				panelSelectorRange.setSelectNo(GROUP_RANGE);
				selectRange(GROUP_RANGE);
				break;
		}
		return;
	}
	
	/**
	 * ダイアログ中央ボタン押下処理
	 * @param source
	 */
	public void CenterButtonPress(Object source){
		
		// OK on the restriction dialog starts job 1201 only once the EC state is known. OK on a
		// time warning re-enables the editor and focuses its time field; OK on the other input
		// warnings only re-enables the editor.
		switch(Integer.parseInt(((Component)source).getName())){
			case DIALOG_FUNCTION_RESTRICT_I:
				// 接続可能EC判定後アプリケーション設定を開始する
				if ((ecSelector.isVisible() == false) || (ecSelector.isSelectable() == true)) {
					Master.startKick(1201);
				}
				break;
			// 時刻重複確認ダイアログ
			case DIALOG_SAME_TIME_I:
			// 時刻設定確認ダイアログ
			case DIALOG_CORRECT_TIME_I:
				// スケジュール編集画面再設定
				scheduleEditPanel.setEnabled(true);
				// 時刻にフォーカスを設定する。
				scheduleEditPanel.setFocusOnTime();
				break;
			case DIALOG_OPTIMIZED_I:
			case DIALOG_SETTEMP_NO_MODE_I:
			case DIALOG_HUMID_I:
			case DIALOG_VENT24_MODE_I:
			case DIALOG_VENT24_FANSPEED_I:
			case DIALOG_VENT24_HUMID_I:
				// スケジュール編集画面有効化
				scheduleEditPanel.setEnabled(true);
				break;
			default:
				break;
		}// end switch
		return;
	}
	
	/**
	 * ダイアログ右ボタン押下処理
	 * @param source
	 */
	public void RightButtonPress(Object source){
		// No on undo or save just re-enables the screen and keeps the current edits.
		switch(Integer.parseInt(((Component)source).getName())){
			// アンドゥ(NO)
			case DIALOG_UNDO_SCREEN_JUDGE_I:
				// 「スケジュール設定」画面有効化
				setOpeEnabled(true);
				break;
			// セーブ(NO)
			case DIALOG_SAVE_SETTING_JUDGE_I:
				// 「スケジュール設定」画面有効化
				setOpeEnabled(true);
				break;
			default:
				break;
		}// end switch
		return;
	}
	
	/**
	 * 指定ECのグループ状態配列取得処理
	 * @param ec
	 */
	public boolean[] existGroup(int ec) {
		// Returns a 51-slot array marking groups whose records carry a numeric value 3 in 1 to 50,
		// or null when there is no such group or the EC's list cannot be read; records that do not
		// parse are skipped.
		Vector[] groupList = null;
		try {
			if ("HWHP".equals(DspRange)) {
				groupList = ModelMatcherUtil.maskHWHPMnetGroupList(MnetGroupList[ec]);
			} else {
				// 対象機器グループを判断する
				groupList = ModelMatcherUtil.maskMnetGroupList(MnetGroupList[ec]);
		    }
		} catch (RuntimeException re) {
		}
		boolean[] groups = null;
		if (groupList != null) {
			for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
				if (groupList[i] != null) {
					// グループ内の機器レコードを確認する。
					Enumeration enu = groupList[i].elements();
					while (enu.hasMoreElements()) {
						try {
							MnetGroupRecord mnetGroupRecord = (MnetGroupRecord) enu.nextElement();
							int accNo = Integer.parseInt(mnetGroupRecord.getValue(3)); 
							// グループNo.が範囲内である場合対象とする
							if ((accNo >= ADDRESS_MIN) && (accNo <= ADDRESS_MAX)) {
								if (groups == null) {
									groups = new boolean[51];
								}
								groups[i] = true;
							}
						} catch (RuntimeException re) {
							// 数値以外の場合は読み飛ばす
						}
					}
				}
			}
		}
		return groups;
	}

	/**
	 * xmlの一時データセット処理
	 * @param xml
	 */
	public void setGroupXml(Hashtable[][] xml) {
		// Only EC rows present in xml are replaced; others keep their earlier data. Non-HWHP data
		// goes through SetTempXICUtil.changeData first, and slot 0 of each row stays null.
		Hashtable[] ht_a;
		for(int i=0;i<=3;i++){
			if(xml[i] != null){
				ht_a = new Hashtable[ADDRESS_MAX + 1];
				for(int j=ADDRESS_MIN;j<=ADDRESS_MAX;j++){
					if ("HWHP".equals(DspRange)) {
						ht_a[j] = xml[i][j];
					} else {
						// HWHP以外は設定温度情報を読み替える
						ht_a[j] = SetTempXICUtil.changeData(xml[i][j]);
					}
				}
				MnetGroupData[i] = ht_a;
			}
		}
	}
	
	/**
	 * 読み込みグループEC取得関数
	 * @return EC
	 */
	public Integer getLoadEc() {
		// Returns null until a group has been loaded.
		Integer loadEc = null;
		try {
			int ec = LoadGroup.getEc();
			loadEc = new Integer(ec);
		} catch (RuntimeException re) {
			
		}
		return loadEc;
	}
	
	/**
	 * 読み込みグループ取得関数
	 * @return グループ No.
	 */
	public Integer getLoadGroup() {
		// Returns null until a group has been loaded, like getLoadEc.
		Integer loadGroup = null;
		try {
			int group = LoadGroup.getGroup();
			loadGroup = new Integer(group);
		} catch (RuntimeException re) {
			
		}
		return loadGroup;
	}
	
	/***********************************************
	 * 内部関数
	 ***********************************************/
	/**
	 * 編集グループ設定
	 * @param ecGroup ec,group
	 */
	private void edittingGroup(EcGroup ecGroup) {
		// 画面操作無効
		setOpeEnabled(false);
		// 読み込みグループ設定
		LoadGroup = ecGroup;
		// LoadGroup is set before job 1202 starts so the loader can read it through getLoadEc and
		// getLoadGroup; when the subclass already holds the list, settingGroup runs at once.
		if (isPatternList(ecGroup)) {
			// パターンリストを有する場合
			settingGroup();
		} else {
			Master.startKick(1202);
		}
	}

	/**
	 * 編集グループのパターン表示
	 */
	private void settingGroup() {
		// The list is hidden first and the loaded group's patterns become the edit list.
		clearGroup();
		// パターンリスト作成
		setEditPatternList(LoadGroup);

		// 設定を可能とするグループは、スケジュール対応機種の為
		// ここで機種判定の必要はない
		int ec = LoadGroup.getEc();
		int group = LoadGroup.getGroup();
		ScheduleGroupData sd = getGroupData(ec, group);

		if (sd != null) {
			// The copy flags are taken from the loaded group: NEW sets NewoldCopyFlg, OLD sets
			// OldnewCopyFlg, and TwoOneCopyFlg is cleared; if no group data can be built, all
			// three keep their earlier values.
			NewoldCopyFlg = false;
			OldnewCopyFlg = false;
			if("NEW".equals(sd.get("GroupType"))){
				NewoldCopyFlg = true;
			}
			if("OLD".equals(sd.get("GroupType"))){
				OldnewCopyFlg = true;
			}
			TwoOneCopyFlg = false;
		}
		//一括設定の場合のみ
		if(isBlanket()){
			// Blanket ranges only: each record's temperatures are copied between the single and
			// per-mode fields by mode so that both kinds of group get a value; for a NEW group in
			// HEAT with temp7 "22", temp becomes "22". Records are renumbered from 1.
			Vector patternList = getEditPatternList();
			if (patternList != null) {
				Vector newPatternList = new Vector();
				for (int j = 0; j < patternList.size(); j++) {
					PatternRecord rec;
					String	temp,temp7,temp6,temp8,mode;
					rec = (PatternRecord)patternList.elementAt(j);
					mode = rec.getValue(4);
					temp = rec.getValue(5);
					temp6 = rec.getValue(6);
					temp7 = rec.getValue(7);
					temp8 = rec.getValue(8);
					// NEW→OLD 設定温度の移し替え
					if(NewoldCopyFlg == true){
						if("COOL".equals(mode) || "DRY".equals(mode))
							temp = temp6;
						else if("HEAT".equals(mode))
							temp = temp7;
						else if("AUTO".equals(mode))
							temp = temp8;
					}
					// OLD→NEW 設定温度の移し替え
					if(OldnewCopyFlg == true){
						if("COOL".equals(mode) || "DRY".equals(mode))
							temp6 = temp;
						else if("HEAT".equals(mode))
							temp7 = temp;
						else if("AUTO".equals(mode))
							temp8 = temp;
					}
					newPatternList.addElement(createPatternRecord(String.valueOf(j+1), rec.getValue(1),
									rec.getValue(2), rec.getValue(3),
									rec.getValue(4),
									temp,
									temp6,
									temp7,
									temp8,
									rec.getValue(9), rec.getValue(10),
									rec.getValue(11),
									rec.getValue(12),
									rec.getValue(13), rec.getValue(14),
									rec.getValue(15), rec.getValue(16),
									rec.getValue(17)
									));
				}
				setEditPatternList(newPatternList);
			}
		}// end if
		// コンテンツパネル作成
		renewContentsPanel();
		
		// コピペグループ表示の切り替え
		if (CopyPasteGroup[ec][group] == -1) {
			// A group's first load makes it available as a copy source; a copy or paste state it
			// already had is kept.
			CopyPasteGroup[ec][group] = COPY_ENABLE;
		}
		repaintCopyPasteGroup();
		// 設定可
		panelRight.setEnabled(true);
		if (isBlanket()) {
			// In blanket ranges the edit list is written out to every group in OperationGroup
			// before the screen is re-enabled.
			setPatternList(OperationGroup);
		}
		setOpeEnabled(true);
	}

	/**
	 * パターンレコード編集
	 */
	private void editSchedule(int index) {
		// RecordIndex tells scheduleEditOK which row to replace or whether to append.
		RecordIndex = index;
		// 画面操作無効
		panelBase.setVisible(false);

		String h = null;
		String m = null;
		String op = null;
		String mode = null;
		String temp = null;
		String temp6 = null;
		String temp7 = null;
		String temp8 = null;
		String temp9 = null;
		String temp10 = null;
		String air = null;
		String fan = null;
		String k1 = null;
		String k2 = null;
		String k3 = null;
		String lc = null;
		String humid1 = null;
		PatternRecord rec;
		// 編集対象レコード取得
		Vector patternList = getEditPatternList();
		// An existing row fills every field from its record; a row past the end of a non-empty
		// list takes only the time of the last record; an empty list starts from defaults. With 3
		// records, editing row 5 (index 4) pre-fills the third record's time and scheduleEditOK
		// appends, since 4 is not below 3.
		int size = patternList.size();
		if(size > 0 && index < size){
			rec = (PatternRecord)patternList.elementAt(index);
			h = rec.getValue(1);
			m = rec.getValue(2);
			op = rec.getValue(3);
			mode = rec.getValue(4);
			temp = rec.getValue(5);
			temp6 = rec.getValue(6);
			temp7 = rec.getValue(7);
			temp8 = rec.getValue(8);
			temp9 = rec.getValue(9);
			temp10 = rec.getValue(10);
			air = rec.getValue(11);
			fan = rec.getValue(12);
			k1 = rec.getValue(13);
			k2 = rec.getValue(14);
			k3 = rec.getValue(15);
			lc = rec.getValue(16);
			humid1 = rec.getValue(17);
		}else if(size > 0){
			rec = (PatternRecord)patternList.lastElement();
			h = rec.getValue(1);
			m = rec.getValue(2);
		}

		// 画面項目初期設定
		if (h == null) {
			// Missing time parts default to "0"; every other missing field becomes an empty
			// string, which later code reads as not set.
			h = Integer.toString(0);
		}
		if (m == null) {
			m = Integer.toString(0);
		}
		if (op == null) {
			op = "";
		}
		if (mode == null) {
			mode = "";
		}
		if (temp == null) {
			temp = "";
		}
		if (temp6 == null) {
			temp6 = "";
		}
		if (temp7 == null) {
			temp7 = "";
		}
		if (temp8 == null) {
			temp8 = "";
		}
		if (temp9 == null) {
			temp9 = "";
		}
		if (temp10 == null) {
			temp10 = "";
		}
		if (air == null) {
			air = "";
		}
		if (fan == null) {
			fan = "";
		}
		if (k1 == null) {
			k1 = "";
		}
		if (k2 == null) {
			k2 = "";
		}
		if (k3 == null) {
			k3 = "";
		}
		if (lc == null) {
			lc = "";
		}
		if (humid1 == null) {
			humid1 = "";
		}

		// 画面設定
		scheduleEditPanel.setPatternData(TempUnit,getGroupData(OperationGroup), h, m, op,
				mode, temp, temp6, temp7, temp8, temp9, temp10,
				air, fan, k1, k2, k3, lc, humid1,Model);
		// setPatternData above received the group data of OperationGroup, so the editor offers
		// only what those groups support.
		scheduleEditPanel.setVisible(true);
	}

	/**
	 * スケジュール削除
	 */
	protected void deleteSchedule(int index) {
		// An index outside the list deletes nothing, but the copy/paste state is still refreshed.
		Vector patternList = getEditPatternList();
		if (patternList != null) {
			int size = patternList.size();
			if (index >= 0 && index < size) {
				// The record is removed from the vector returned by getEditPatternList, then a
				// renumbered list is built; deleting index 1 of 3 leaves records numbered 1 and 2.
				patternList.removeElementAt(index);
				Vector newPatternList = new Vector();
				for (int j = 0; j < patternList.size(); j++) {
					PatternRecord rec;
					rec = (PatternRecord)patternList.elementAt(j);
					newPatternList.addElement(createPatternRecord(String.valueOf(j+1), rec.getValue(1),
									rec.getValue(2), rec.getValue(3),
									rec.getValue(4), rec.getValue(5),
									rec.getValue(6), rec.getValue(7),
									rec.getValue(8), rec.getValue(9),
									rec.getValue(10), rec.getValue(11),
									rec.getValue(12),rec.getValue(13), 
									rec.getValue(14),rec.getValue(15), 
									rec.getValue(16),rec.getValue(17)));
				}

				// The new list is stored, written to all groups in OperationGroup and shown, in
				// that order.
				setEditPatternList(newPatternList);
				// スケジュールパターン統合
				setPatternList(OperationGroup);
				// スケジュールリスト再表示
				renewList(newPatternList);
			}
		}
		// コピーペーストグループ制御
		renewCopyPasteGroup();
	}

	/**
	 * スケジュールコピーペースト制御関数
	 * コピーペーストグループを(コピー可->ペースト可)へ更新
	 */
	protected void renewCopyPasteGroup() {

		// Group range only. Editing the copy source sets every other group back to PASTE_ENABLE,
		// even those already pasted into, so the new source content can be pasted again; editing a
		// group that was pasted into makes it PASTE_ENABLE again.
		if (panelSelectorRange.getSelectNo() == GROUP_RANGE) {
			EcGroup ecGroup = (EcGroup) OperationGroup.firstElement();
			int Ec = ecGroup.getEc();
			int group = ecGroup.getGroup();
			if (CopyPasteGroup[Ec][group] ==  COPY_SELECT) {
				for (int i = 0; i <= 3; i++) {
					for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
						CopyPasteGroup[i][j] = PASTE_ENABLE;
					}
				}
				CopyPasteGroup[Ec][group] = COPY_SELECT;
				repaintCopyPasteGroup();
			} else if (CopyPasteGroup[Ec][group] ==  PASTE_SELECT) {
					CopyPasteGroup[Ec][group] =  PASTE_ENABLE;
					repaintCopyPasteGroup();
			}
		}
	}

	/**
	 * スケジュール編集　キャンセル
	 * @param source ボタンパネル
	 */
	public void scheduleEditCancel(Object source) {
		// 編集パネル非表示
		scheduleEditPanel.setVisible(false);
		// 設定パネル表示
		panelBase.setVisible(true);
		// Cancelling discards the editor input; the edit list is unchanged.
		scheduleGroupPanel.requestFocus();
	}

	/**
	 * スケジュール編集 ＯＫ
	 * @param source ボタンパネル
	 */
	public void scheduleEditOK(Object source, String h, String m,
			String op, String mode, String temp, String temp6, String temp7, String temp8,
			String temp9, String temp10, String air, String fan,
			String k1, String k2, String k3, String lc, String humid1) {
		// A missing hour or minute shows the time warning; OK in that dialog re-enables the editor
		// through CenterButtonPress.
		if (h == null || m == null) {
			// 画面操作無効
			scheduleEditPanel.setEnabled(false);
			// 時刻設定確認ダイアログ表示
			showDialog(DIALOG_CORRECT_TIME_I);
			return;
		}

		boolean flg = false;
 		Vector patternList = getEditPatternList();
 		// Clears the two-to-one setpoint flag so temperatures typed by hand are not cleared by
 		// filterPatternRecord.
 		TwoOneCopyFlg = false;
 
		int newHour = Integer.parseInt(h);
		int newMin = Integer.parseInt(m);

		// Two records may not share a time; the edited row itself is skipped. With records at 8:00
		// and 12:30, entering 12:30 for a new row shows the same-time warning.
		for (int i = 0; i < patternList.size(); i++) {
			PatternRecord rec;
			if (RecordIndex != i) {
				rec = (PatternRecord)patternList.elementAt(i);
				// 入力時刻が既存スケジュールと重複する場合
				if (newHour == Integer.parseInt(rec.getValue(1)) &&
						newMin == Integer.parseInt(rec.getValue(2))) {
					// 画面操作無効
					scheduleEditPanel.setEnabled(false);
					// 「同一時刻のスケジュールは設定できません」ダイアログ表示
					showDialog(DIALOG_SAME_TIME_I);
					return;
				}
			}
		}

		// OPTIMIZED起動時補完不足確認
		if("OPTIMIZED".equals(op)){
			// An OPTIMIZED start needs a full mode and temperature. One-setpoint (OLD) groups need
			// a mode other than FAN plus temp; others need the field for the mode: temp6 for COOL
			// or DRY, temp7 for HEAT, the setpoint fields for AUTO by its type, temp9 and temp10
			// for SETBACK, and FAN is refused.
			ScheduleGroupData sd = getGroupData(OperationGroup);

			// 1セットポイントの場合
			if("OLD".equals(sd.get("GroupType"))){
				if("".equals(mode)) flg = true;				// モード未設定の場合
				else if("FAN".equals(mode)) flg = true;			// モードがFANの場合
				else if("".equals(temp)) flg = true;		// 標準設定温度が未設定の場合
			}else{
				if("".equals(mode)) flg = true;							// モードが未設定の場合
				else if("COOL".equals(mode)){
					if("".equals(temp6)) flg = true;								// 冷房設定温度が未設定の場合
				}else if("DRY".equals(mode)){
					if("".equals(temp6)) flg = true;								// ドライ設定温度が未設定の場合
				}else if("FAN".equals(mode)){
					flg = true;																								// モードがFANの場合
				}else if("HEAT".equals(mode)){
					if("".equals(temp7)) flg = true;								// 暖房設定温度が未設定の場合
				}else if("AUTO".equals(mode)){
					if("ONE_SETPOINT".equals(sd.get("AutoModeSWEx"))){		//自動・１セットポイント
						if("".equals(temp8)) flg = true;		//設定温度８が未設定の場合
					}else if("TWO_SETPOINT".equals(sd.get("AutoModeSWEx"))){	// 自動・２セットポイント
						if("".equals(temp6)) flg = true;		// 設定温度６が未設定の場合
						if("".equals(temp7)) flg = true;		// 設定温度７が未設定の場合
					}else if("MIX_SETPOINT".equals(sd.get("AutoModeSWEx"))){		// 自動・ミックスセットポイントの場合
						if("".equals(temp6)) flg = true;		// 設定温度６が未設定の場合
						if("".equals(temp7)) flg = true;		// 設定温度７が未設定の場合
						if("".equals(temp8)) flg = true;		// 設定温度８が未設定の場合
					}
				}else if("SETBACK".equals(mode)){
					if("".equals(temp9)) flg = true;			// 設定温度９が未設定の場合
					if("".equals(temp10)) flg = true;		// 設定温度１０が未設定の場合
				}
			}
		}

		// The checks run in this order and only the first failure is reported; its OK button
		// re-enables the editor.
		if(flg){
			// 画面操作無効
			scheduleEditPanel.setEnabled(false);
			// 「機器設定値が不足しています」ダイアログ表示
			showDialog(DIALOG_OPTIMIZED_I);
			return;
		}
		
		// 冷房・ドライ・送風モードで加湿が設定されている場合
		if(("COOL".equals(mode) || "DRY".equals(mode) || "FAN".equals(mode))
				&& !"".equals(humid1)){
			// 画面操作無効
			scheduleEditPanel.setEnabled(false);
			// Humidification is refused together with COOL, DRY or FAN.
			showDialog(DIALOG_HUMID_I);
			return;
		}
		
		// 24時間換気起動時の設定確認
		if("VENT24H".equals(op)){
			// モードが設定されている場合
			if(!"".equals(mode)){
				// 画面操作無効
				scheduleEditPanel.setEnabled(false);
				// A 24-hour ventilation start must leave mode, fan and humidification empty; each
				// one set gets its own warning.
				showDialog(DIALOG_VENT24_MODE_I);
				return;
			}
			// 風量が設定されている場合
			if(!"".equals(fan)){
				// 画面操作無効
				scheduleEditPanel.setEnabled(false);
				showDialog(DIALOG_VENT24_FANSPEED_I);
				return;
			}
			// 加湿が設定されている場合
			if(!"".equals(humid1)){
				// 画面操作無効
				scheduleEditPanel.setEnabled(false);
				showDialog(DIALOG_VENT24_HUMID_I);
				return;
			}
		}
		
		// 新レコード作成
		PatternRecord record = createPatternRecord(String.valueOf(RecordIndex + 1),
			h, m, op, mode, temp, temp6, temp7, temp8, temp9, temp10, air, fan,
				k1, k2, k3, lc, humid1);
		// RecordIndex past the end appends the record, otherwise it replaces that row; the number
		// given here is replaced when the list is renumbered.
		if (RecordIndex >= patternList.size()) {
			patternList.addElement(record);
		} else {
			patternList.setElementAt(record, RecordIndex);
		}
		// スケジュールパターン補完
		patternList = checkPatternRecordList(patternList);
		// 編集パネル非表示
		scheduleEditPanel.setVisible(false);
		// The list normalised by checkPatternRecordList (times checked, temperatures kept to 0 to
		// 90, sorted and renumbered) is stored, written to the groups, shown, and the copy/paste
		// state refreshed before the main screen returns.
		setEditPatternList(patternList);
		// スケジュールパターン統合
		setPatternList(OperationGroup);
		// スケジュールリスト再表示
		renewList(patternList);
		//	コピーペーストグループ制御
		renewCopyPasteGroup();

		// 設定パネル表示
		panelBase.setVisible(true);
		scheduleGroupPanel.requestFocus();
		repaint();
	}

	/**
	 * プッシュボタンハンドラ
	 * @param source
	 */
	public void PushPanelPress(Object source) {
		// Save and undo disable the screen first; the matching dialog's buttons re-enable it.
		if (source.equals(pushPanelSave)) {
			setOpeEnabled(false);
			// 保存確認ダイアログ表示
			showDialog(DIALOG_SAVE_SETTING_JUDGE_I);
			return;
		} else if (source.equals(pushPanelUndo)) {
			setOpeEnabled(false);
			// アンドゥ確認ダイアログ表示
			showDialog(DIALOG_UNDO_SCREEN_JUDGE_I);
			return;
		}

		// 編集・削除ボタン
		try {
			// Row buttons are named with their row index; edit and delete share the name, so the
			// object itself decides which action runs. A name that is not a number is ignored.
			int index = Integer.parseInt(((Component) source).getName());
			if (source.equals(pushPanelEdit[index])) {
				// パターンレコード編集
				editSchedule(index);
				return;
			} else if (source.equals(pushPanelDelete[index])) {
				// スケジュール削除
				deleteSchedule(index);
				return;
			}
		} catch (NumberFormatException nfe) {
		}
	}

	/***********************************************
	 * 機種依存処理
	 ***********************************************/
	/**
	 * パラメータからグループデータ返却
	 * @param ec EC値
	 * @param group グループ番号
	 * @return ScheduleGroupData
	 */
	private ScheduleGroupData getGroupData(int ec, int group) {
		// Wraps one group in a vector to reuse the vector version.
		Vector v = new Vector();
		v.addElement(new EcGroup(ec, group));
		return getGroupData(v);
	}

	/**
	 * EcGroupからグループデータ返却
	 * @param v EcGroupベクタ
	 * @return ScheduleGroupData
	 */
	private ScheduleGroupData getGroupData(Vector v) {
		// Reads the operation switch of all 200 groups on each call; if ScheduleGroupData cannot
		// be built from the data, null is returned.
		boolean[][] groups = new boolean[4][51];
		for (int i = 0; i <= 3; i++) {
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				groups[i][j] = getOperationSW(i, j);
			}
		}
		try {
			return new ScheduleGroupData(Model, MnetGroupData, groups, v);
		} catch (RuntimeException re) {
			return null;
		}
	}

	/**
	 * HHサブモデルか返却関数
	 * @param ec EC値
	 * @param group グループ番号
	 * @return boolean (true:HH、false:HH以外)
	 */
	private boolean isSubModelHH(int ec, int group) {
		// Expects loaded data for the group; judgeKind calls this only after isTarget has
		// confirmed that data exists.
		String subModel = (String) MnetGroupData[ec][group].get("SubModel");
		if ("HH".equals(subModel)) {
			return true;
		}
		return false;
	}

	/**
	 * パターンリスト初期化
	 */
	protected abstract void initializeList();

	/**
	 * 指定グループのパターンリストの有無
	 * @param ecGroup EcGroup
	 * @return boolean 有(true) 無(false)
	 */
	protected abstract boolean isPatternList(EcGroup ecGroup);

	/**
	 * オペレーショングループスケジュールパターン作成
	 * @param v オペレーショングループ
	 */
	protected abstract void setPatternList(Vector v);

	/**
	 * スケジュールパターンレコード作成
	 * @return PatternRecord
	 */
	protected abstract PatternRecord createPatternRecord(String patternNumber, String hour,
			String minute, String operation, String mode, String temp, String temp2,
			String temp3, String temp4, String temp5, String temp6, String direction,
			String fan, String ke1, String ke2, String ke3, String lossnay, String humid);

	/**
	 * スケジュールパターンレコードの補完
	 * @param patternList スケジュールパターンレコードベクタ
	 * @return Vector 補完済みスケジュールパターンレコードベクタ
	 */
	protected Vector checkPatternRecordList(Vector patternList) {
		// Two passes: each record is rebuilt with the time made numeric and temperatures kept to 0
		// to 90, then the list is sorted by time and renumbered from 1. If reading a record
		// throws, the loop stops and only the records built so far are sorted.
		Vector ret = new Vector();
		try{
			for (int i = 0; i < patternList.size(); i++) {
				PatternRecord patternRecord = (PatternRecord) patternList.elementAt(i);
				String hour = patternRecord.getValue(1);
				String minute = patternRecord.getValue(2);
				String operation = patternRecord.getValue(3);
				String mode = patternRecord.getValue(4);
				String temp = patternRecord.getValue(5);
				String temp6 = patternRecord.getValue(6);
				String temp7 = patternRecord.getValue(7);
				String temp8 = patternRecord.getValue(8);
				String temp9 = patternRecord.getValue(9);
				String temp10 = patternRecord.getValue(10);
				String blow = patternRecord.getValue(11);
				String fan = patternRecord.getValue(12);
				String kic1 = patternRecord.getValue(13);
				String kic2 = patternRecord.getValue(14);
				String kic3 = patternRecord.getValue(15);
				String lossnay = patternRecord.getValue(16);
				String humid = patternRecord.getValue(17);

				ret.addElement(createPatternRecord(String.valueOf(i+1), checkTime(hour),
					checkTime(minute), operation, mode,
					checkSetTemp(temp, TempUnit), checkSetTemp(temp6, TempUnit),
					checkSetTemp(temp7, TempUnit), checkSetTemp(temp8, TempUnit),
					checkSetTemp(temp9, TempUnit), checkSetTemp(temp10, TempUnit),
					blow, fan, kic1, kic2, kic3, lossnay, humid));
			}// end for

		} catch (RuntimeException re) {
			// 無視
		}

		// Sorting needs numeric times, which the first pass ensured through checkTime.
		Vector dec = sortPatternRecordList(ret);
		ret = new Vector();
		for (int i = 0; i < dec.size(); i++) {
			PatternRecord presc =(PatternRecord) dec.elementAt(i);
			ret.addElement(createPatternRecord(String.valueOf(i+1),
					presc.getValue(1),
					presc.getValue(2),
					presc.getValue(3),
					presc.getValue(4),
					presc.getValue(5),
					presc.getValue(6),
					presc.getValue(7),
					presc.getValue(8),
					presc.getValue(9),
					presc.getValue(10),
					presc.getValue(11),
					presc.getValue(12),
					presc.getValue(13),
					presc.getValue(14),
					presc.getValue(15),
					presc.getValue(16),
					presc.getValue(17)));
		}
		return ret;
	}

	/**
	 * パターンリストをグループ設定に合うようにフィルタリング(共通)
	 * @param patternList パターンリスト
	 * @param ec EC値
	 * @param group グループ番号
	 * @return Vector
	 */
	protected Vector filterPatternList(Vector patternList, int ec, int group) {
		// Each record is filtered against one group's data; a record that throws is left out and
		// the rest are kept.
		Vector ret = new Vector();

		try{
			for (int i = 0; i < patternList.size(); i++) {
				PatternRecord patternRecord = (PatternRecord) patternList.elementAt(i);
				try {
					ret.addElement(filterPatternRecord(patternRecord, getGroupData(ec, group)));
				} catch (RuntimeException re) {
					// 該当レコードのみ読み飛ばす
				}
			}
		} catch (RuntimeException re) {
			// 無視
		}
		return ret;
	}
	
	/**
	 * パターンをグループ設定に合うようにフィルタリングする
	 * @param pattern パターンレコード
	 * @param data グループデータ
	 * @return PatternRecord
	 */
	private PatternRecord filterPatternRecord(PatternRecord pattern,
			ScheduleGroupData data) {

		// Field 0 is the pattern number and 1 to 17 are the same fields passed to
		// createPatternRecord; the number and time are kept unchanged.
		String patternNumber = pattern.getValue(0);
		String hour = pattern.getValue(1);
		String minute = pattern.getValue(2);
		String operation = pattern.getValue(3);
		String mode = pattern.getValue(4);
		String temp = pattern.getValue(5);
		String temp6 = pattern.getValue(6);
		String temp7 = pattern.getValue(7);
		String temp8 = pattern.getValue(8);
		String temp9 = pattern.getValue(9);
		String temp10 = pattern.getValue(10);
		String direction = pattern.getValue(11);
		String fan = pattern.getValue(12);
		String kic1 = pattern.getValue(13);
		String kic2 = pattern.getValue(14);
		String kic3 = pattern.getValue(15);
		String lossnay = pattern.getValue(16);
		String humid = pattern.getValue(17);

		// Default clamp range of 0 to 90 degrees, narrowed below by the group's data.
		double dLowerLimit = 0.0;
		double dUpperLimit = 90.0;

		// DC groups keep only the operation, and only when their operation switch is on and it is
		// neither OPTIMIZED nor VENT24H; every other field is cleared.
		if (data.isDC()) {

			// 運転操作以外の項目は設定しない
			if(data.getOperationSW()==false){
				operation = "";
			}else{
				if(("OPTIMIZED".equals(operation)) || ("VENT24H".equals(operation))
						){
					operation = "";
				}
			}
			mode = "";
			temp = "";
			temp6 = "";
			temp7 = "";
			temp8 = "";
			temp9 = "";
			temp10 = "";
			direction = "";
			fan = "";
			kic1 = "";
			kic2 = "";
			kic3 = "";
			lossnay = "";
			humid = "";

		} else if (data.isBU()) {
			if(("OPTIMIZED".equals(operation)) || ("VENT24H".equals(operation))
					){
				operation = "";
			}

			temp6 = "";
			temp7 = "";
			temp8 = "";
			temp9 = "";
			temp10 = "";

			if ("HEATING".equals(mode)) {
				if ("ENABLE".equals(
						data.get("HeatingSW"))) {
					dLowerLimit = data.getDownLimitHeating();
					dUpperLimit = data.getUpLimitHeating();
				} else {
					// 機能無効の場合はモードと設定温度をクリアする
					mode = "";
					temp = "";
				}
			} else if ("HEATING_ECO".equals(mode)) {
				if ("ENABLE".equals(
						data.get("HeatingEcoSW"))) {
					dLowerLimit = data.getDownLimitHeatingEco();
					dUpperLimit = data.getUpLimitHeatingEco();
				} else {
					// 機能無効の場合はモードと設定温度をクリアする
					mode = "";
					temp = "";
				}
			} else if ("HOT_WATER".equals(mode)) {
				if ("ENABLE".equals(
						data.get("HotWaterSW"))) {
					dLowerLimit = data.getDownLimitHotWater();
					dUpperLimit = data.getUpLimitHotWater();
				} else {
					// 機能無効の場合はモードと設定温度をクリアする
					mode = "";
					temp = "";
				}
			} else if ("ANTI_FREEZE".equals(mode)) {
				if ("ENABLE".equals(
						data.get("AntiFreezeSW"))) {
					dLowerLimit = data.getDownLimitAntiFreeze();
					dUpperLimit = data.getUpLimitAntiFreeze();
				} else {
					// 機能無効の場合はモードと設定温度をクリアする
					mode = "";
					temp = "";
				}
			} else if ("COOLING".equals(mode)) {
				if ("ENABLE".equals(
						data.get("CoolingSW"))) {
					dLowerLimit = data.getDownLimitCooling();
					dUpperLimit = data.getUpLimitCooling();
				} else {
					// 機能無効の場合はモードと設定温度をクリアする
					mode = "";
					temp = "";
				}
			} else {
				// モード未指定の場合は、有効な各機能の範囲を重ね合わせる
				String heatingSw = data.get("HeatingSW");
				String heatingEcoSw = data.get("HeatingEcoSW");
				String hotWaterSw = data.get("HotWaterSW");
				String antiFreezeSw = data.get("AntiFreezeSW");
				String coolingSw = data.get("CoolingSW");

				// 全てのモードが無効の場合は、全て有効とみなす
				if(!"ENABLE".equals(heatingSw)
						&& !"ENABLE".equals(heatingEcoSw)
						&& !"ENABLE".equals(hotWaterSw)
						&& !"ENABLE".equals(antiFreezeSw)
						&& !"ENABLE".equals(coolingSw)) {
					heatingSw = "ENABLE";
					heatingEcoSw = "ENABLE";
					hotWaterSw = "ENABLE";
					antiFreezeSw = "ENABLE";
					coolingSw = "ENABLE";
				}

				if ("ENABLE".equals(heatingSw)) {
					dUpperLimit = Math.min(data.getUpLimitHeating(), dUpperLimit);
					dLowerLimit = Math.max(data.getDownLimitHeating(), dLowerLimit);
				}

				if ("ENABLE".equals(heatingEcoSw)) {
					dUpperLimit = Math.min(data.getUpLimitHeatingEco(), dUpperLimit);
					dLowerLimit = Math.max(data.getDownLimitHeatingEco(), dLowerLimit);
				}

				if ("ENABLE".equals(hotWaterSw)) {
					dUpperLimit = Math.min(data.getUpLimitHotWater(), dUpperLimit);
					dLowerLimit = Math.max(data.getDownLimitHotWater(), dLowerLimit);
				}

				if ("ENABLE".equals(antiFreezeSw)) {
					dUpperLimit = Math.min(data.getUpLimitAntiFreeze(), dUpperLimit);
					dLowerLimit = Math.max(data.getDownLimitAntiFreeze(), dLowerLimit);
				}

				if("ENABLE".equals(coolingSw)) {
					dUpperLimit = Math.min(data.getUpLimitCooling(), dUpperLimit);
					dLowerLimit = Math.max(data.getDownLimitCooling(), dLowerLimit);
				}//end if
			}//end if

			// 華氏で小数点以下を表示しない場合は整数に切り捨てる
			if("F".equals(TempUnit) && !"ENABLE".equals(
					data.get("TempDetail"))) {
				// Fahrenheit without detail drops the fraction of both limits and of the value.
				dLowerLimit = (int) dLowerLimit;
				dUpperLimit = (int) dUpperLimit;
			}

			// 設定温度を上下限値に収める
			String strSetTemp = "";
			try {
				// An empty or non-numeric temp fails to parse and becomes empty; otherwise it is
				// clamped to the limits and written with G50Util.toString.
				double d = Double.valueOf(temp).doubleValue();
				if("F".equals(TempUnit)
						&& !"ENABLE".equals(data.get("TempDetail"))) {
					d = (int) d;
				}
				strSetTemp = G50Util.toString(Math.max(dLowerLimit, Math.min(dUpperLimit, d)));
			} catch (NumberFormatException nfe) {
				// 不正値の場合は空白とする
			}//end if
			temp = strSetTemp;

			direction = "";
			fan = "";
			lossnay = "";
			humid = "";

		}else if(data.isCEh()){
			// CEh groups lose OPTIMIZED and VENT24H, and a mode whose switch is not ENABLE is
			// cleared; per-mode temperatures are removed.
			if(("OPTIMIZED".equals(operation)) || ("VENT24H".equals(operation))
					){
				operation = "";
			}
			if ("HEATING".equals(mode)) {
				if (!"ENABLE".equals(
						data.get("HeatingSW"))) {
					// 機能無効の場合はモードをクリアする
					mode = "";
				}
			} else if ("HEATING_ECO".equals(mode)) {
				if (!"ENABLE".equals(
						data.get("HeatingEcoSW"))) {
					// 機能無効の場合はモードをクリアする
					mode = "";
				}
			} else if ("HOT_WATER".equals(mode)) {
				if (!"ENABLE".equals(
						data.get("HotWaterSW"))) {
					// 機能無効の場合はモードをクリアする
					mode = "";
				}
			} else if ("ANTI_FREEZE".equals(mode)) {
				if (!"ENABLE".equals(
						data.get("AntiFreezeSW"))) {
					// 機能無効の場合はモードをクリアする
					mode = "";
				}
			} else if ("COOLING".equals(mode)) {
				if (!"ENABLE".equals(
						data.get("CoolingSW"))) {
					// 機能無効の場合はモードをクリアする
					mode = "";
				}
			}

			temp6 = "";
			temp7 = "";
			temp8 = "";
			temp9 = "";
			temp10 = "";

			Integer downLimit = data.getDownLimitCEh(mode);
			Integer upLimit = data.getUpLimitCEh(mode);

			// 設定温度が有効な場合のみ設定
			if (HWHPUtil.isSetTemp(upLimit, downLimit)) {
				// CEh limits are in tenths of a degree: 350 becomes 35.0. When HWHPUtil.isSetTemp
				// rejects the limits, temp is cleared and stays empty.
				dLowerLimit = downLimit.intValue() / 10.0;
				dUpperLimit = upLimit.intValue() / 10.0;
			} else {
				temp = "";
			}

			// 華氏で小数点以下を表示しない場合は整数に切り捨てる
			if("F".equals(TempUnit) && !"ENABLE".equals(
					data.get("TempDetail"))) {
				dLowerLimit = (int) dLowerLimit;
				dUpperLimit = (int) dUpperLimit;
			}

			// 設定温度を上下限値に収める
			String strSetTemp = "";
			try {
				double d = Double.valueOf(temp).doubleValue();
				if("F".equals(TempUnit)
						&& !"ENABLE".equals(data.get("TempDetail"))) {
					d = (int) d;
				}
				strSetTemp = G50Util.toString(Math.max(dLowerLimit, Math.min(dUpperLimit, d)));
			} catch (NumberFormatException nfe) {
				// 不正値の場合は空白とする
			}//end if

			temp = strSetTemp;

			direction = "";
			fan = "";
			lossnay = "";
			humid = "";
		} else {
			// LCの場合
			if(data.isLC()){
				// LC groups drop OPTIMIZED, and keep VENT24H only when Vent24hSW is ENABLE and
				// Vent24hMode is ON; the lossnay field is cleared. Other groups drop VENT24H.
				if("OPTIMIZED".equals(operation)){
					operation = "";
				}else{
					String vent24hSw = data.get("Vent24hSW");
					String vent24hMode = data.get("Vent24hMode");
					// 24時間換気が使用できない場合は解除する
					if ("VENT24H".equals(operation) && (!"ENABLE".equals(vent24hSw) 
							|| !"ON".equals(vent24hMode))
							){
						operation = "";
					}
				}
				lossnay = "";
			}else{
				if("VENT24H".equals(operation)){
					operation = "";
				}
			}
			// Humidification is cleared unless HumidSW is ENABLE, and AUTO also needs HumidAutoSW.
			if ("ENABLE".equals(data.get("HumidSW"))) {
				if ("AUTO".equals(humid)
						&& !"ENABLE".equals(data.get("HumidAutoSW"))) {
					humid = "";
				}
			} else {
				humid = "";
			}

			// 風量のオプション設定を反映させる
			Vector vec = changeFanSpeed(data.getFanSpeedSW(), data.getFanExLowSW(),
						data.getFanExHighSW(), data.getFanAutoSW());
			// The fan value is kept only if changeFanSpeed allows it; an empty value is never in
			// that list, so it stays empty.
			if (!vec.contains(fan)) {
				fan = "";
			}

			if (data.isLC()) {
				// LC modes are cleared only when their switch is explicitly DISABLE.
				if ("BYPASS".equals(mode)) {
					if ("DISABLE".equals(data.get("BypassSW"))) {
						// 機能無効の場合はモードをクリアする
						mode = "";
					}
				} else if ("LC_AUTO".equals(mode)) {
					if ("DISABLE".equals(data.get("LcAutoSW"))) {
						// 機能無効の場合はモードをクリアする
						mode = "";
					}
				} else if ("HEATRECOVERY".equals(mode)) {
					if ("DISABLE".equals(data.get("HeatRecoverySW"))) {
						// 機能無効の場合はモードをクリアする
						mode = "";
					}
				}
			} else {
				// NEW→OLD 設定温度の移し替え
				if(NewoldCopyFlg == true){
					// The copy flags set by settingGroup or SelectPanelPress move the temperature
					// between the single and per-mode fields by mode, as in settingGroup.
					if("COOL".equals(mode) || "DRY".equals(mode))
						temp = temp6;
					else if("HEAT".equals(mode))
						temp = temp7;
					else if("AUTO".equals(mode))
						temp = temp8;
				}
				
				// OLD→NEW 設定温度の移し替え
				if(OldnewCopyFlg == true){
					if("COOL".equals(mode) || "DRY".equals(mode))
						temp6 = temp;
					else if("HEAT".equals(mode))
						temp7 = temp;
					else if("AUTO".equals(mode))
						temp8 = temp;
				}

				// 2セットポイント-1セットポイント間コピーの場合は設定温度をクリアする
				if(TwoOneCopyFlg == true){
					// Copying between one- and two-setpoint AUTO groups clears every temperature.
					temp = "";
					temp6 = "";
					temp7 = "";
					temp8 = "";
					temp9 = "";
					temp10 = "";
				}

				// OLD groups keep only temp; NEW groups drop temp, and in AUTO keep temp8 for one
				// setpoint or temp6 and temp7 for two.
				if("OLD".equals(data.get("GroupType"))) {
					// new項目削除
					temp6 = "";	// 冷房
					temp7 = "";	// 暖房
					temp8 = "";	// 自動1セット
					temp9 = "";	// セットバック
					temp10 = "";	// セットバック解除
				} else if ("NEW".equals(data.get("GroupType"))) {
					// old項目削除
					temp = "";	// 標準
					if ("AUTO".equals(mode)) {
						if ("ONE_SETPOINT".equals(data.get("AutoModeSWEx"))) {
							// 1セットポイント
							temp6 = "";	// 冷房	
							temp7 = "";	// 暖房
							temp9 = "";	// セットバック
							temp10 = "";	// セットバック解除	
						} else if ("TWO_SETPOINT".equals(data.get("AutoModeSWEx"))) {
							// 2セットポイント
							temp8 = "";    // 自動1セット
							temp9 = "";	// セットバック
							temp10 = "";	// セットバック解除	
						}
					}
				}

				// HEAT is removed for groups whose IcKind is COOL; FAN, AUTO, DRY and SETBACK are
				// removed when their switch is DISABLE, and all but FAN also clear every
				// temperature.
				if ("HEAT".equals(mode)) {
					if ("COOL".equals(data.get("IcKind"))) {
						// 暖房不可の場合空白にする
						mode = "";
						temp = "";
						temp6 = "";
						temp7 = "";
						temp8 = "";
						temp9 = "";
						temp10 = "";
					}
				} else if ("FAN".equals(mode)) {
					if ("DISABLE".equals(data.get("FanModeSW"))) {
						// グループ毎の機能可否
						mode = "";
					}
				} else if ("AUTO".equals(mode)) {
					if ("DISABLE".equals(data.get("AutoModeSWEx"))) {
						// グループ毎の機能可否
						mode = "";
						temp = "";
						temp6 = "";
						temp7 = "";
						temp8 = "";
						temp9 = "";
						temp10 = "";
					}
				} else if ("DRY".equals(mode)) {
					if ("DISABLE".equals(data.get("DryModeSW"))) {
						// グループ毎の機能可否
						mode = "";
						temp = "";
						temp6 = "";
						temp7 = "";
						temp8 = "";
						temp9 = "";
						temp10 = "";
					}
				} else if ("SETBACK".equals(mode)) {
					if ("DISABLE".equals(data.get("SetbackModeSW"))) {
						// グループ毎の機能可否
						mode = "";
						temp = "";
						temp6 = "";
						temp7 = "";
						temp8 = "";
						temp9 = "";
						temp10 = "";
					}
				} // mode

				if ("BYPASS".equals(lossnay)) {
					if ("DISABLE".equals(data.get("BypassSW"))) {
						// グループ毎の機能可否
						lossnay = "";
					}
				} else if ("LC_AUTO".equals(lossnay)) {
					if ("DISABLE".equals(data.get("LcAutoSW"))) {
						// グループ毎の機能可否
						lossnay = "";
					}
				} else if ("HEATRECOVERY".equals(lossnay)) {
					if ("DISABLE".equals(data.get("HeatRecoverySW"))) {
						// グループ毎の機能可否
						lossnay = "";
					}
				}

				// The limits for temp depend on mode: range 1 for COOL and DRY, range 3 for HEAT,
				// range 2 for AUTO, and the group's general limits otherwise.
				double dDefaultFLowerLimit = data.getDownLimitNone();
				double dDefaultFUpperLimit = data.getUpLimitNone();
				// モード毎の温度範囲を設定する
				if ("COOL".equals(mode)) {
					dDefaultFLowerLimit = Double.valueOf(data.get("TempRange1Low1")).doubleValue();
					dDefaultFUpperLimit = Double.valueOf(data.get("TempRange1High1")).doubleValue();
				} else if ("DRY".equals(mode)) {
					dDefaultFLowerLimit = Double.valueOf(data.get("TempRange1Low1")).doubleValue();
					dDefaultFUpperLimit = Double.valueOf(data.get("TempRange1High1")).doubleValue();
				} else if ("HEAT".equals(mode)) {
					dDefaultFLowerLimit = Double.valueOf(data.get("TempRange1Low3")).doubleValue();
					// 日本モデル・KIC・AIC以外は暖房下限を12度以下とする
					if ((!SystemData.isJapanese(Model)) && (!"KIC".equals(
							data.get("Model")))
							&& (!"AIC".equals(data.get("Model")))) {
						dDefaultFLowerLimit = Math.min(dDefaultFLowerLimit, 12.0);
					}
					dDefaultFUpperLimit = Double.valueOf(data.get("TempRange1High3")).doubleValue();
				} else if ("AUTO".equals(mode)) {
					dDefaultFLowerLimit = Double.valueOf(data.get("TempRange1Low2")).doubleValue();
					dDefaultFUpperLimit = Double.valueOf(data.get("TempRange1High2")).doubleValue();
				}

				if ("C".equals(TempUnit)) {
					// 上限は切り捨て、下限は切り上げ
					dDefaultFUpperLimit = (int) (dDefaultFUpperLimit * 10.0 / 10.0);
					dDefaultFLowerLimit = (int) ((dDefaultFLowerLimit * 10.0 + 9.0) / 10.0);
				}

				// デッドバンド取得
				if ("C".equals(TempUnit)) {
					// 摂氏の場合は切り上げる
					DeadBand = String.valueOf((int) ((Float.valueOf(data.get("Deadband")).floatValue() * 10.0F + 9.0F)
							/ 10.0F));
				} else {
					// In Celsius the dead band is rounded up to whole degrees: 1.5 gives 2; in
					// Fahrenheit the string is kept.
					DeadBand = data.get("Deadband");
				}


				double dRangeHigh1 = Double.valueOf(data.get("TempRange1High1")).doubleValue();
				double dRangeLow1 = Double.valueOf(data.get("TempRange1Low1")).doubleValue();
				double dRangeHigh2 = Double.valueOf(data.get("TempRange1High2")).doubleValue();
				double dRangeLow2 = Double.valueOf(data.get("TempRange1Low2")).doubleValue();
				double dRangeHigh3 = Double.valueOf(data.get("TempRange1High3")).doubleValue();
				double dRangeLow3 = Double.valueOf(data.get("TempRange1Low3")).doubleValue();

				// 日本モデル・KIC・AIC以外は暖房下限を12度以下とする
				if ((!SystemData.isJapanese(Model))
						&& (!"KIC".equals(data.get("Model")))
						&& (!"AIC".equals(data.get("Model")))) {
					// Outside Japanese models and KIC or AIC groups, the heating lower limit is
					// lowered to at most 12.
					dRangeLow3 = Math.min(dRangeLow3, 12.0);
				}

				// 2セットポイントとセットバックはデッドバンド分の範囲を確保する
				if("TWO_SETPOINT".equals(data.get("AutoModeSWEx"))
						|| "SETBACK".equals(mode))
				{
					// Two-setpoint AUTO and SETBACK keep the dead band between the ranges: cooling
					// low is at least heating low plus the band and heating high at most cooling
					// high minus it. In Celsius, heating low 17 and band 3 lift a cooling low of
					// 19 to 20. In Fahrenheit the limits are converted with TempConverter in
					// tenths and back.
					double dbtemp = Double.valueOf(DeadBand).doubleValue();
					if ("F".equals(TempUnit)) {
						int iDeadBand = ((int)(dbtemp * 2.0));
						int iRangeHigh1 = TempConverter.CtoF((int) (dRangeHigh1 * 10));
						int iRangeLow1 = TempConverter.CtoF((int) (dRangeLow1 * 10));
						int iRangeHigh3 = TempConverter.CtoF((int) (dRangeHigh3 * 10));
						int iRangeLow3 = TempConverter.CtoF((int) (dRangeLow3 * 10));
						int iMax = Math.max(iRangeLow1, iRangeLow3 + iDeadBand);
						int iMin = Math.min(iRangeHigh3, iRangeHigh1 - iDeadBand);
						dRangeLow1 = TempConverter.FtoC(iMax) / 10.0;
						dRangeHigh3 = TempConverter.FtoC(iMin) / 10.0;
					} else {
						dRangeLow1 = Math.max(dRangeLow1, dRangeLow3 + dbtemp);
						dRangeHigh3 = Math.min(dRangeHigh3, dRangeHigh1 - dbtemp);
					}
				}

				if ("C".equals(TempUnit)) {
					// 上限は切り捨て、下限は切り上げ
				    dRangeHigh1 = (int) (dRangeHigh1 * 10.0 / 10.0);
				    dRangeLow1 = (int) ((dRangeLow1 * 10.0 + 9.0) / 10.0);
				    dRangeHigh2 = (int) (dRangeHigh2 * 10.0 / 10.0);
					dRangeLow2 = (int) ((dRangeLow2 * 10.0 + 9.0) / 10.0);
					dRangeHigh3 = (int) (dRangeHigh3 * 10.0 / 10.0);
					dRangeLow3 = (int) ((dRangeLow3 * 10.0 + 9.0) / 10.0);
				}

				// The d limits apply to temp6, temp7 and temp8; the dF copies apply to the setback
				// temperatures temp9 and temp10 and use the same cooling and heating ranges.
				double dLow1 = dRangeLow1;
				double dHigh1 = dRangeHigh1;
				double dLow3 = dRangeLow3;
				double dHigh3 = dRangeHigh3;
				double dLow2 = dRangeLow2;
				double dHigh2 = dRangeHigh2;
				double dFLow1 = dRangeLow1;
				double dFHigh1 = dRangeHigh1;
				double dFLow3 = dRangeLow3;
				double dFHigh3 = dRangeHigh3;

				// 華氏で小数点以下を表示しない場合は整数に切り捨てる
				if("F".equals(TempUnit) && !"ENABLE".equals(
						data.get("TempDetail"))) {
					dDefaultFLowerLimit = (int) dDefaultFLowerLimit;
					dDefaultFUpperLimit = (int) dDefaultFUpperLimit;
					dLow1 = (int) dLow1;
					dHigh1 = (int) dHigh1;
					dLow3 = (int) dLow3;
					dHigh3 = (int) dHigh3;
					dLow2 = (int) dLow2;
					dHigh2 = (int) dHigh2;
					dFLow1 = (int) dFLow1;
					dFHigh1 = (int) dFHigh1;
					dFLow3 = (int) dFLow3;
					dFHigh3 = (int) dFHigh3;
				}

				// 各設定温度を上下限値に収める

				// 標準温度
				String strSetTemp = "";
				try {
					double d = Double.valueOf(temp).doubleValue();
					if("F".equals(TempUnit)
							&& !"ENABLE".equals(data.get("TempDetail"))) {
						d = (int) d;
					}
					strSetTemp = G50Util.toString(Math.max(dDefaultFLowerLimit, Math.min(dDefaultFUpperLimit, d)));
				} catch (NumberFormatException nfe) {
					// 不正値の場合は空白とする
				}//end if
				temp = strSetTemp;

				// 冷房設定温度
				strSetTemp = "";
				try {
					double d = Double.valueOf(temp6).doubleValue();
					if("F".equals(TempUnit)
							&& !"ENABLE".equals(data.get("TempDetail"))) {
								d = (int) d;
					}
					strSetTemp = G50Util.toString(Math.max(dLow1, Math.min(dHigh1, d)));
				} catch (NumberFormatException nfe) {
					// 不正値の場合は空白とする
				}//end if
				temp6 = strSetTemp;

				// 暖房設定温度
				strSetTemp = "";
				try {
					double d = Double.valueOf(temp7).doubleValue();
					if("F".equals(TempUnit)
							&& !"ENABLE".equals(data.get("TempDetail"))) {
						d = (int) d;
					}
					strSetTemp = G50Util.toString(Math.max(dLow3, Math.min(dHigh3, d)));
				} catch (NumberFormatException nfe) {
					// 不正値の場合は空白とする
				}//end if
				temp7 = strSetTemp;

				// 自動設定温度
				strSetTemp = "";
				try {
					double d = Double.valueOf(temp8).doubleValue();
					if("F".equals(TempUnit)
							&& !"ENABLE".equals(data.get("TempDetail"))) {
						d = (int) d;
					}
					strSetTemp = G50Util.toString(Math.max(dLow2, Math.min(dHigh2, d)));
				} catch (NumberFormatException nfe) {
					// 不正値の場合は空白とする
				}//end if
				temp8 = strSetTemp;

				// セットバック冷房設定温度
				strSetTemp = "";
				try {
					double d = Double.valueOf(temp9).doubleValue();
					if("F".equals(TempUnit)
							&& !"ENABLE".equals(data.get("TempDetail"))) {
						d = (int) d;
					}
					strSetTemp = G50Util.toString(Math.max(dFLow1, Math.min(dFHigh1, d)));
				} catch (NumberFormatException nfe) {
					// 不正値の場合は空白とする
				}//end if
				temp9 = strSetTemp;

				// セットバック暖房設定温度
				strSetTemp = "";
				try {
					double d = Double.valueOf(temp10).doubleValue();
					if("F".equals(TempUnit)
							&& !"ENABLE".equals(data.get("TempDetail"))) {
						d = (int) d;
					}
					strSetTemp = G50Util.toString(Math.max(dFLow3, Math.min(dFHigh3, d)));
				} catch (NumberFormatException nfe) {
					// 不正値の場合は空白とする
				}//end if
				temp10 = strSetTemp;

				// 2セットポイント自動の場合デッドバンドチェック
				if("TWO_SETPOINT".equals(data.get("AutoModeSWEx"))
					&& "AUTO".equals(mode)){
					// In two-setpoint AUTO the heating value is lowered to cooling minus the dead
					// band; if that falls under the heating floor, heating is set to the floor and
					// cooling is raised to floor plus the band.
					try{
						// 暖房設定温度を冷房設定温度からデッドバンド分下げる
						temp7 = checkDeadBand(temp6, temp7, DeadBand, FLG_HEAT);
						if(Double.valueOf(temp7).doubleValue() < dLow3){
							// 暖房下限を下回る場合は冷房設定温度を上げる
							temp7 = G50Util.toString(dLow3);
							temp6 = checkDeadBand(temp6, temp7, DeadBand, FLG_COOL);
						}
					} catch (NumberFormatException nfe) {
						// 不正値の場合は何もしない
					}//end try
				}// Two Setpoint dead band
				
				// SETBACK applies the same dead-band rule to temp9 and temp10 using the setback
				// heating floor.
				if("SETBACK".equals(mode)){
					try{
						// 暖房設定温度を冷房設定温度からデッドバンド分下げる
						temp10 = checkDeadBand(temp9, temp10, DeadBand, FLG_HEAT);
						if(Double.valueOf(temp10).doubleValue() < dFLow3){
							// 暖房下限を下回る場合は冷房設定温度を上げる
							temp10 = G50Util.toString(dFLow3);
							temp9 = checkDeadBand(temp9, temp10, DeadBand, FLG_COOL);
						}
					} catch (NumberFormatException nfe) {
						// 不正値の場合は何もしない
					}//end try
				}// setback mode dead band

				// KIC groups get the same value in all three fields: any CHK_ON turns all on,
				// otherwise any CHK_OFF turns all off.
				if(data.isKIC()){
					// ＫＩＣ機器の場合は3項目を揃える
					if("CHK_ON".equals(kic1) || "CHK_ON".equals(kic2)
							|| "CHK_ON".equals(kic3)){
						kic1 = "CHK_ON";
						kic2 = "CHK_ON";
						kic3 = "CHK_ON";
					}else if("CHK_OFF".equals(kic1) || "CHK_OFF".equals(kic2)
							|| "CHK_OFF".equals(kic3)){
						kic1 = "CHK_OFF";
						kic2 = "CHK_OFF";
						kic3 = "CHK_OFF";
					}
				}

				// 風向のオプション設定を反映させる
				String airDirectionSW = data.get("AirDirectionSW");
				String airStageSW = data.get("AirStageSW");
				String airAutoSW = data.get("AirAutoSW");
				String swingSW = data.get("SwingSW");
				// Direction is cleared when AirDirectionSW is not ENABLE; AUTO also needs
				// AirAutoSW, SWING is cleared only on an explicit DISABLE, and MID0 needs 5STAGES.
				if (!"ENABLE".equals(airDirectionSW)) {
					direction = "";
				} else {
					if("AUTO".equals(direction)) {
						if(!"ENABLE".equals(airAutoSW)) {
							direction = "";
						}
					} else if("SWING".equals(direction)) {
						if("DISABLE".equals(swingSW)) {
							direction = "";
						}
					} else if("MID0".equals(direction)) {
						if(!"5STAGES".equals(airStageSW)) {
							direction = "";
						}
					}
				}				

			}
		}//end if
		// The pattern number and time are returned unchanged.
		return createPatternRecord(patternNumber, hour, minute, operation, mode,
			temp, temp6, temp7, temp8, temp9, temp10, direction, fan, kic1, kic2,
			kic3, lossnay, humid);
	}
	
	/**
	 * ファン風量のオプション設定を反映する
	 * @param fanSpeedSW 風量段数(NONE, 2STAGES, 3STAGES, 4STAGES)
	 * @param exLowSW 拡張LOW(ENABLE, DISABLE)
	 * @param exHighSW 拡張HIGH(ENABLE, DISABLE)
	 * @param autoSW AUTO(ENABLE, DISABLE)
	 * @return 選択可能な風量のベクタ
	 */
	private static Vector changeFanSpeed(String fanSpeedSW, String exLowSW, String exHighSW, String autoSW) {
		// NONE allows no fan value, so any fan is cleared. Otherwise MID2 and HIGH are always
		// allowed; 2STAGES with extended low and auto gives MID2, HIGH, LOW and AUTO. Repeated
		// entries do not matter to contains.
		Vector v = new Vector();

		if ("NONE".equals(fanSpeedSW)) {
			return v;
		}

		v.addElement("MID2");
		v.addElement("HIGH");
		if ("2STAGES".equals(fanSpeedSW)) {
			// 無処理
		} else if ("3STAGES".equals(fanSpeedSW)) {
			v.addElement("MID1");
		} else if ("4STAGES".equals(fanSpeedSW)) {
			v.addElement("LOW");
			v.addElement("MID1");
		}
		if ("ENABLE".equals(exLowSW)) {
			v.addElement("LOW");
		}
		if ("ENABLE".equals(exHighSW)) {
			v.addElement("MID1");
		}
		if ("ENABLE".equals(autoSW)) {
			v.addElement("AUTO");
		}
		return v;
	}

	/**
	 * 時刻デフォルト値を調整して返却する
	 * @param time 時刻
	 * @return String
	 */
	private static String checkTime(String time) {
		// A null or non-numeric time becomes "0"; a number is written again without leading zeros,
		// so "07" gives "7".
		int len = 0;
		try {
			len = Integer.parseInt(time);
		} catch (RuntimeException re) {
			// 数値以外ならデフォルトに振り替え
		}
		return Integer.toString(len);
	}

	/**
	 * 温度デフォルト値を調整して返却する
	 * @param setTemp 設定温度
	 * @return String
	 */
	private static String checkSetTemp(String setTemp, String tempUnit) {
		// An empty string stays empty; a number is clamped to 0 to 90, so 95.5 becomes 90;
		// anything that fails to parse, null included, becomes empty.
		if ( "".equals(setTemp) ) {
			return "";
		} else {
			try {
				// 0～90の範囲に収める
				double temp = Double.valueOf(setTemp).doubleValue();
				temp = Math.min(90.0, Math.max(0.0, temp));
				return G50Util.toString(temp);
			} catch (RuntimeException re) {
				// do nothing
			}
		}
		return "";
	}
	
	/**
	 * スケジュールパターンレコードベクターを時刻順にソートする
	 * @param vec スケジュールパターンレコードベクター
	 * @return Vector ソート済みのスケジュールパターンレコードベクター
	 */
	private Vector sortPatternRecordList(Vector vec) {

		// Works on a copy, so the caller's vector keeps its order. Bubble sort by hour then
		// minute; records are swapped only when strictly earlier, so equal times keep their order.
		// Times must be numeric.
		if(vec == null){ return null; }
		Vector tBox = (Vector)vec.clone();

		int vecLen = tBox.size();
		if (vecLen > 1) {
			for (int i = 0; i < vecLen; i++) {
				for (int j = vecLen - 1; j > i; j--) {
					PatternRecord pre = (PatternRecord)tBox.elementAt(j);
					PatternRecord sc = (PatternRecord)tBox.elementAt(j-1);
					
					int preh = Integer.parseInt(pre.getValue(1));
					int prem = Integer.parseInt(pre.getValue(2));

					int sch = Integer.parseInt(sc.getValue(1));
					int scm = Integer.parseInt(sc.getValue(2));

					if (preh < sch || (preh == sch && prem < scm)) {
						tBox.setElementAt(pre, j-1);
						tBox.setElementAt(sc, j);
					}//end if
				}//end for j
			}//end for i
			return tBox;
		}//end if
		return tBox;
		
	}

	/**
	 * 画面項目をクリア
	 */
	public void clearGroup() {
		// Only hides the schedule list; the subclass's pattern data is not touched.
		renewList(null);
	}

	/**
	 * パターン編集処理
	 * @param ecGroup EcGroup
	 */
	protected abstract void setEditPatternList(EcGroup ecGroup);

	/**
	 * パターンリスト編集
	 * @param patternList パターンリスト
	 */
	protected abstract void setEditPatternList(Vector patternList);
 
	/**
	 * パターンリスト取得
	 * @return パターンリスト
	 */
	protected abstract Vector getEditPatternList();

	/**
	 * 画面項目を作成
	 */
	protected abstract void renewContentsPanel();

	/**
	 * Acts on the first group of OperationGroup with the current EC's buttons. A first copy press
	 * makes this group the source and every other group pasteable; a second press clears all
	 * states and leaves this group only copy-enabled.
	 */
	public void SelectPanelPress(Object source) {
		int Ec = getEC();
		EcGroup ecGroup = (EcGroup) OperationGroup.firstElement();

		if (source.equals(selectPanelCopyGroup[Ec])) {
			int ec = ecGroup.getEc();
			int group = ecGroup.getGroup();
			if (!selectPanelCopyGroup[Ec].getSelect()) {
				// コピー元に設定し、他グループをペースト可とする
				for (int i = 0; i <= 3; i++) {
					for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
							CopyPasteGroup[i][j] = PASTE_ENABLE;
					}
				}
				CopyPasteGroup[ec][group] = COPY_SELECT;
			} else {
				// コピーペースト全状態解除
				for (int i = 0; i <= 3; i++) {
					for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
						CopyPasteGroup[i][j] = -1;
					}
				}
				CopyPasteGroup[ec][group] = COPY_ENABLE;
			}
		} else if (source.equals(selectPanelPasteGroup[Ec])) {
			// ペースト
			if (!selectPanelPasteGroup[Ec].getSelect()) {
				// Pasting needs a copy source whose kind matches the target's; otherwise nothing
				// changes.
				EcGroup copyEcGroup = getCopyPatternNoGroup();
				if (copyEcGroup != null) {
					int copyEc = copyEcGroup.getEc();
					int copyGroup = copyEcGroup.getGroup();
					int ec = ecGroup.getEc();
					int group = ecGroup.getGroup();
					// コピー元グループと
					// ペーストグループが同じ機種種別か
					boolean flg = false;
					Integer copyKind = judgeKind(copyEc, copyGroup);
					Integer kind = judgeKind(ec, group);
					if (copyKind != null && kind != null &&
						copyKind.intValue() == kind.intValue()) {
						flg = true;
					}
					// 新旧変換制御のためグループデータ取得しておく
					ScheduleGroupData copyGroupData = getGroupData(copyEc, copyGroup);
					ScheduleGroupData groupData = getGroupData(ec, group);
					if (flg && copyGroupData != null && groupData != null) {
						// The conversion flags are set before the lists are moved because
						// filterPatternRecord reads them. The order matters: the source list is
						// loaded, written to OperationGroup, then the target's own list is
						// reloaded and shown.
						NewoldCopyFlg = false;
						OldnewCopyFlg = false;
						
						if("NEW".equals(copyGroupData.get("GroupType"))
						&& "OLD".equals(groupData.get("GroupType"))){
							NewoldCopyFlg = true;
						}
						if("OLD".equals(copyGroupData.get("GroupType"))
						&& "NEW".equals(groupData.get("GroupType"))){
							OldnewCopyFlg = true;
						}
						// 2セットポイント-１セットポイント
						TwoOneCopyFlg = false;
							
						if("ONE_SETPOINT".equals(copyGroupData.get("AutoModeSWEx"))
							&&	"TWO_SETPOINT".equals(groupData.get("AutoModeSWEx"))){
							TwoOneCopyFlg = true;
						}
						if("TWO_SETPOINT".equals(copyGroupData.get("AutoModeSWEx"))
							&&	"ONE_SETPOINT".equals(groupData.get("AutoModeSWEx"))){
							TwoOneCopyFlg = true;
						}
						CopyPasteGroup[ec][group] = PASTE_SELECT;
						clearGroup();
						setEditPatternList(copyEcGroup);
						setPatternList(OperationGroup);
						setEditPatternList(ecGroup);
						renewContentsPanel();
					}
				}
			}
		}
		repaintCopyPasteGroup();
	}
	
	/**
	 * コピー元グループ取得
	 * @return コピー元グループ
	 */
	private EcGroup getCopyPatternNoGroup() {
		// Scans EC then group and returns the first COPY_SELECT entry; null when no source exists.
		for (int i = 0; i <= 3; i++) {
			for (int j = ADDRESS_MIN; j <= ADDRESS_MAX; j++) {
				if (CopyPasteGroup[i][j] == COPY_SELECT) {
					return new EcGroup(i, j);
				}
			}
		}
		return null;
	}

	/**
	 * コピーペースト表示変更
	 */
	private void repaintCopyPasteGroup() {
		// The state of the group selected on the current EC decides the buttons; with no selected
		// group both are disabled. Copy is enabled in every known state, and paste only in
		// PASTE_ENABLE.
		int ec = getEC();
		Integer index = scheduleGroupPanel.getSelectedGroup(ec);
		if (index == null) {
			selectPanelCopyGroup[ec].setSelect(false);
			selectPanelCopyGroup[ec].setEnabled(false);
			selectPanelPasteGroup[ec].setSelect(false);
			selectPanelPasteGroup[ec].setEnabled(false);
			return;
		}

		switch (CopyPasteGroup[ec][index.intValue()]) {
		case COPY_SELECT:
			selectPanelCopyGroup[ec].setSelect(true);
			selectPanelCopyGroup[ec].setEnabled(true);
			selectPanelPasteGroup[ec].setSelect(false);
			selectPanelPasteGroup[ec].setEnabled(false);
			break;
		case PASTE_SELECT:
			selectPanelCopyGroup[ec].setSelect(false);
			selectPanelCopyGroup[ec].setEnabled(true);
			selectPanelPasteGroup[ec].setSelect(true);
			selectPanelPasteGroup[ec].setEnabled(false);
			break;
		case COPY_ENABLE:
			selectPanelCopyGroup[ec].setSelect(false);
			selectPanelCopyGroup[ec].setEnabled(true);
			selectPanelPasteGroup[ec].setSelect(false);
			selectPanelPasteGroup[ec].setEnabled(false);
			break;
		case PASTE_ENABLE:
			selectPanelCopyGroup[ec].setSelect(false);
			selectPanelCopyGroup[ec].setEnabled(true);
			selectPanelPasteGroup[ec].setSelect(false);
			selectPanelPasteGroup[ec].setEnabled(true);
			break;
		default :
			selectPanelCopyGroup[ec].setSelect(false);
			selectPanelCopyGroup[ec].setEnabled(false);
			selectPanelPasteGroup[ec].setSelect(false);
			selectPanelPasteGroup[ec].setEnabled(false);
			break;
		}
	}

	/**
	 * 同期処理
	 */
	private void repaintAndSleep() {
		// Blocks the calling thread for 300 ms after a repaint; an interrupt just ends the wait
		// early.
		repaint();
		try {
			Thread.sleep(300);
		} catch (InterruptedException ie) {
		}
	}

	/**
	 * スケジュール画面コンテンツパネル作成
	 * @param x 横幅
	 * @param y 縦幅
	 * @return パネル
	 */
	protected Panel createContentsPanel(int x, int y) {
		// Builds the title, the scrollable list and the column headers for the subclass; the list
		// stays hidden until renewList gets a non-null list.
		Panel panel = new Panel();
		panel.setLayout(null);
		panel.setBackground(G50Color.Back);
		panel.setSize(x, y);

		String fontName = Resource.getString("Resource_FontName");
		int fontSize_L = Resource.getInt("Resource_FontSize_Medium");
		int fontSize_S = Resource.getInt("Resource_FontSize_Smallest");
		
		Font font = new Font(fontName, Font.BOLD, fontSize_L);
		// 右列タイトル
		int width = 0;
		String contentsOfSchedule = Resource.getString("Resource_ContentsOfSchedule");
		// The title is 10 pixels wider than its text.
		width = G50Util.getTextSize(
				getFontMetrics(font), contentsOfSchedule).width + 10;

		Label labelContents = new Label(contentsOfSchedule);
		labelContents.setBounds(0, 0, width, 18);
		labelContents.setBackground(G50Color.TitleBack);
		labelContents.setFont(font);
		panel.add(labelContents);
		
		// スケジュールリストパネル
		panelScheduleRecordList = createScheduleRecordList(x - 25, TimeFormat);
		panelScheduleRecordList.setVisible(false);

		// スクロールエリア
		scrollPane = new ScrollPane();
		scrollPane.setBackground(G50Color.Back);
		scrollPane.setBounds(0, 22, x, y - 22);
		scrollPane.add(panelScheduleRecordList);
		// One scroll step is 25 pixels, half of a 50-pixel row.
		scrollPane.getVAdjustable().setUnitIncrement(25);
		scrollPane.setScrollPosition(0, 0);
		panel.add(scrollPane);
		Font fontSmall = new Font(fontName, Font.PLAIN, fontSize_S);
		// ON/OFFラベル
		String onOff = Resource.getString("Resource_ON/OFF_S");
		// Headers are centred on fixed columns at x 531, 585 and 636: a 40-pixel label centred at
		// 531 starts at 511.
		int labelWidth = getFontMetrics(fontSmall).stringWidth(onOff)
				+ STRING_WIDTH_MARGIN;
		Component component = new FineLabel(onOff);
		component.setFont(fontSmall);
		component.setBounds(531 - labelWidth / 2, 7, labelWidth, 15);
		panel.add(component);

		// モードラベル
		String mode = Resource.getString("Resource_Mode_S");
		labelWidth = getFontMetrics(fontSmall).stringWidth(mode)
				+ STRING_WIDTH_MARGIN;
		component = new FineLabel(mode);
		component.setFont(fontSmall);
		component.setBounds(585 - labelWidth / 2, 7, labelWidth, 15);
		panel.add(component);

		// 設定温度ラベル
		String setTemp = Resource.getString("Resource_SetTemp_S");
		labelWidth = getFontMetrics(fontSmall).stringWidth(setTemp)
				+ STRING_WIDTH_MARGIN;
		component = new FineLabel(setTemp);
		component.setFont(fontSmall);
		// A set-temperature header wider than 50 pixels is left-aligned at 611 instead of centred.
		if (labelWidth > 50) {
			component.setBounds(611, 7, labelWidth, 15);
		} else {
			component.setBounds(636 - labelWidth / 2, 7, labelWidth, 15);
		}
		panel.add(component);
		return panel;
	}

	/**
	 * スケジュールリストパネル作成
	 * @param x 横幅
	 * @param format 時刻表示
	 * @return パネル
	 */
	private Panel createScheduleRecordList(int x, String format) {
		Panel panel = new Panel();
		panel.setLayout(null);
		panel.setBackground(G50Color.Back);
		// RECORD_MAX rows of 50 pixels: 24 x 50 = 1200 pixels tall.
		panel.setSize(x, 50 * RECORD_MAX);
		
		String fontName = Resource.getString("Resource_FontName");
		int fontSize_L = Integer.parseInt(Resource.getString("Resource_FontSize_Large"));
		// Row numbers use a fixed 14-point Dialog font, not the resource font.
		Font font = new Font("Dialog", Font.PLAIN, 14);

		// スケジュールレコードパネル追加
		scheduleRecordPanel = new ScheduleRecordPanel[RECORD_MAX];
		pushPanelEdit = new NewPushPanel[RECORD_MAX];
		pushPanelDelete = new NewPushPanel[RECORD_MAX];

		for (int i = 0; i < RECORD_MAX; i++) {
			FineLabel component = new FineLabel(Integer.toString(i + 1));
			component.setFont(font);
			component.setAlignment(Label.CENTER);
			component.setBackground(G50Color.NumberBack);
			component.setBounds(2, i * 50 + 6, 28, 39);
			panel.add(component);

			// 編集ボタン
			pushPanelEdit[i] = new NewPushPanel(this, 1, Resource.getString("Resource_Edit"),
					new Font(fontName, Font.PLAIN, fontSize_L), ImageManager.get(IMAGE_BULLET_2));
			pushPanelEdit[i].setLocation(663, i * 50 + 3);
			// The row index as name is what PushPanelPress parses.
			pushPanelEdit[i].setName(Integer.toString(i));
			panel.add(pushPanelEdit[i]);
			// 削除ボタン
			pushPanelDelete[i] = new NewPushPanel(this, 1, Resource.getString("Resource_Delete"),
					new Font(fontName, Font.PLAIN, fontSize_L), ImageManager.get(IMAGE_BULLET_2));
			pushPanelDelete[i].setLocation(663, i * 50 + 24);
			pushPanelDelete[i].setName(Integer.toString(i));
			panel.add(pushPanelDelete[i]);

			scheduleRecordPanel[i] = new ScheduleRecordPanel(Resource);
			scheduleRecordPanel[i].setTimeFormat(format);
			scheduleRecordPanel[i].setLocation(32, i * 50);
			panel.add(scheduleRecordPanel[i]);

			Panel panelLine = new Panel();
			panelLine.setBackground(G50Color.Line);
			panelLine.setBounds(0, 50 * i, x, 1);
			// Lines are added at index 0 so they are drawn behind the row widgets.
			panel.add(panelLine, 0);
		}
		// 区切り線
		int ww = 1200;
		int firstX = 505;
		for (int i = 0; i < 4; i++) {
			Panel panelLine2 = new Panel();
			panelLine2.setBackground(G50Color.Line);
			// Four vertical separators at x 505, 556, 607 and 658.
			panelLine2.setBounds(firstX + 51 * i, 0, 1, ww);
			panel.add(panelLine2, 0);
		}
		return panel;
	}

	/**
	 * スケジュールリスト再設定
	 * @param v スケジュールパターンリスト
	 */
	protected void renewList(Vector v) {
		// A null list only hides the rows.
		if (v == null) {
			panelScheduleRecordList.setVisible(false);
			return;
		}
		
		// All RECORD_MAX rows are updated: rows past the end get a null record, and only the first
		// 24 records can be shown. The icon and group data come from OperationGroup, which must be
		// non-empty here.
		for (int i = 0; i < RECORD_MAX; i++) {
			PatternRecord patternRecord = null;
			if (i < v.size()) {
				patternRecord = (PatternRecord) v.elementAt(i);
			}
			// グループ設定
			EcGroup ecGroup = (EcGroup) OperationGroup.firstElement();
			int iconNo = getIconNo(ecGroup.getEc(), ecGroup.getGroup());
			scheduleRecordPanel[i].setData(patternRecord, iconNo,
					getGroupData(OperationGroup), TempUnit);
		}
		panelScheduleRecordList.setVisible(true);
	}

	/**
	 * ECセレクタイベント
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the EC selector is registered, so any action means the EC changed.
		dspEC();
	}

	/**
	 * EC画面表示
	 */
	private void dspEC() {
		// All pairs are hidden first, then only the current EC's pair is shown, and only in group
		// range.
		for (int i = 0; i <= 3; i++) {
			selectPanelCopyGroup[i].setVisible(false);
			selectPanelPasteGroup[i].setVisible(false);
		}
		int ec = getEC();
		if (panelSelectorRange.getSelectNo() == GROUP_RANGE) {
			selectPanelCopyGroup[ec].setVisible(true);
			selectPanelPasteGroup[ec].setVisible(true);
		}
		scheduleGroupPanel.dspEc(ec);
		repaintCopyPasteGroup();
	}

	/**
	 * EC取得
	 * @return EC
	 */
	private int getEC() {
		// ECセレクタ非表示状態の場合 EC0とみなす
		if (!ecSelector.isVisible()) {
			// A hidden selector means EC 0.
			return 0;
		}
		return ecSelector.getSelected();
	}
	
	/**
	 * モード未設定での温度設定警告ダイアログ表示処理
	 */
	public void SetTempNoMode(Object source){
		// Called by the editor; the editor stays disabled until OK on this warning reaches
		// CenterButtonPress.
		scheduleEditPanel.setEnabled(false);
		showDialog(DIALOG_SETTEMP_NO_MODE_I);
	}

	/**
	 * 冷房・暖房設定温度のデッドバンドチェック
	 * @param sSetTemp1 冷房設定温度
	 * @param sSetTemp2 暖房設定温度
	 * @param sDeadBand デッドバンド
	 * @param flg FLG_COOL:冷房設定温度を補正して返す FLG_HEAT:暖房設定温度を補正して返す
	 * @return 補正後の設定温度
	 */
	private String checkDeadBand(String sSetTemp1,String sSetTemp2,String sDeadBand,int flg){
		// Works in tenths as integers; in Fahrenheit the temperatures are converted with
		// TempConverter.CtoF and the band becomes band x 2 / 10. When cooling is below heating
		// plus the band, the chosen side is moved: Celsius cooling 24, heating 23 and band 2 give
		// 240 < 250, so FLG_HEAT returns 220 in tenths as text. Otherwise, or on bad input, the
		// chosen value is returned unchanged.
		String strret;
		
		if(flg == FLG_COOL)
			strret = sSetTemp1;
		else
			strret = sSetTemp2;
		
		try{
			int ii_DeadBand = (int)(Float.valueOf(sDeadBand).floatValue()*10);
			int ii_SetTemp1 = (int)(Float.valueOf(sSetTemp1).floatValue()*10);
			int ii_SetTemp2 = (int)(Float.valueOf(sSetTemp2).floatValue()*10);
			if ("F".equals(TempUnit)) {
				ii_DeadBand = ii_DeadBand*2/10;
				ii_SetTemp1 = TempConverter.CtoF(ii_SetTemp1);
				ii_SetTemp2 = TempConverter.CtoF(ii_SetTemp2);
			}
			if(ii_SetTemp1 < ii_SetTemp2 + ii_DeadBand){
				int ii_SetTemp;
				if(flg == FLG_COOL){
					ii_SetTemp = ii_SetTemp2 + ii_DeadBand;
				}
				else{
					ii_SetTemp = ii_SetTemp1 - ii_DeadBand;
				}
				if ("F".equals(TempUnit)) {
					ii_SetTemp = TempConverter.FtoC(ii_SetTemp);
				}
				strret = TempConverter.toString(ii_SetTemp);
			}
		} catch (NumberFormatException nfe) {
			// 不正値の場合は補正しない
		}//end try
		
		return strret;
	}

    public boolean isAvailableHWHP() {
        // Returns true for the first EC whose HWHP mask gives any non-null result, even one with
        // no groups in it; an EC that throws is skipped.
        for (int i = 0; i <= 3; i++) {
            try {
                // 対象機器グループリストを取得する
                Vector[] vs = ModelMatcherUtil.maskHWHPMnetGroupList(MnetGroupList[i]);
                // HWHP機器があればtrueを返す
                if (vs != null) {
                    return true;
                }
            } catch (RuntimeException re) {
                // 例外時は次のECを確認する
                continue;
            }
        }
        return false;
    }
}
