/*
 * Extends the shared schedule settings panel so that each Ec/Group holds seven separate day lists
 * plus a season (execution period) shown above the day contents. Schedule data enters through
 * setWPLXml and setWSLXml and leaves through getWPatternList and getWSeasonList. Editing works on
 * EditWPatternList, a copy loaded by setEditPatternList(EcGroup) and written back to every
 * operation group by setPatternList. The day selector chooses which day list the shared contents
 * panel shows. The CopyPaste array lets one day's list be pasted onto other days. The season
 * dialog edits WSeasonListS, and its Edit button is hidden in limit mode or when the schedule is
 * disabled.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetRecord;
import g50.apl.PatternRecord;
import g50.apl.ViewInfoRecord;
import g50.apl.WPatternRecord;
import g50.apl.WSeasonRecord;
import g50.image.ImageManager;
import g50.parts.EcGroup;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanel;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * ScheduleSettingsPanel 拡張クラス（曜日別スケジュール設定用）<br>
 *
 */
public class ScheduleWSettingsPanel extends ScheduleSettingsPanel implements SelectDialogPanelInterface {
	/**
	 * Day numbers run 1..7 and are used directly as indexes into the per-day Vector arrays and
	 * CopyPaste, so those arrays have 8 slots and slot 0 is never filled.
	 */
	private static final int			W_PATTERN_MIN	= 1;		// スケジュール曜日番号最小値
	private static final int			W_PATTERN_MAX	= 7;		// スケジュール曜日番号最大値
	/**
	 * Dialog indexes of this class start at 100 so they can share showDialog and CenterButtonPress
	 * with the parent class's own dialog indexes.
	 */
	private static final int			OFFSET_I		= 100;		// ダイアログインデックスオフセット
	private static final int			CORRECT_I		= 0+OFFSET_I;	// 入力ミスダイアログインデックス
	private static final int			END_INDEX		= CORRECT_I+1;			// 最後のインデックス番号
	//
	private PanelSelector panelSelectorDay;						// 曜日セレクトパネル
	private SelectPanel selectPanelCopy;						// コピーセレクトパネル
	private SelectPanel selectPanelPaste;						// ペーストセレクトパネル
	private FineLabel labelSeasonType;							// スケジュール無効ラベル
	private FineLabel labelSeason;								// 適用期間ラベル
	private NewPushPanel pushPanelSeason;						// 期間設定ボタン
	private ScheduleSeasonDialog scheduleSeasonDialog;			// 期間設定ダイアログ
	//
	private Vector[][][] WPatternListA  = new Vector[4][51][];	// スケジュールレコードリストマトリクス配列(Ec,Group)
	private Vector[]	 EditWPatternList;						// 編集中スケジュールレコードリストマトリクス配列
	/**
	 * At most one day holds 0 at a time, because every place that sets 0 first resets days 1..7 to
	 * -1.
	 */
	private int[]		 CopyPaste;								// 曜日スケジュールコピー／ペースト(添字1〜7:曜日番号, 値 -1:なし,0:コピー,1:ペースト)
	private WSeasonRecord[] WSeasonList;						// スケジュール実行期間レコードリスト
	/**
	 * Edited copy of WSeasonList; the season dialog reads and replaces this one, while WSeasonList
	 * keeps the loaded data for initializeList to restore.
	 */
	private WSeasonRecord[] WSeasonListS;						// スケジュール実行期間レコードリスト（保存用）
	private int Season;											// スケジュール期間
	private String DateFormat;									// 日付フォーマット
	private boolean LimitSchedule = false;						// スケジュール制限モード
	private String[] DialogMessageW;							// ダイアログメッセージ（曜日別スケジュール用）


	/**
	 * コンストラクター<br>
	 * @param ecTotal		Ec合計
	 * @param groupTotal	Group合計
	 * @param parent		設定画面
	 */
	public ScheduleWSettingsPanel(int ecTotal, int groupTotal, Settings parent) {
		super(ecTotal, groupTotal, parent);

        // Only group 0 of each Ec starts with seven empty day lists; other groups stay null until
        // setWPLXml or setPatternList fills them.
        for (int Ec = 0; Ec <= 3; Ec++) {
			WPatternListA[Ec][0] = new Vector[W_PATTERN_MAX+1];
			for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
				WPatternListA[Ec][0][i] = new Vector();
			}
		}
		CopyPaste = new int[W_PATTERN_MAX+1];
		// Slot 0 is set to -1 here and no other code writes it, so repaintCopyPaste lands on the
		// -1 case when no day is selected.
		for (int i = 0; i <= W_PATTERN_MAX; i++) {
			CopyPaste[i] = -1;
		}
    }


	/**
	 * 初期化（ロケール、マルチタイトル、期間）<br>
	 * @param locale		ロケール
	 * @param multiTitle	マルチタイトル
	 * @param season		スケジュール期間(1:スケジュール制限モード)
	 */
	public void init(Locale locale, String multiTitle, int season) {
		// Season is only stored here; isLimitScheduleMode tests it, and setWSLXml and
		// selectDialogOK pass it to getSeasonText.
		super.init(locale, multiTitle);
		Season = season;
	}


	/**
	 * 開始
	 * @param link			リンクリソース
	 * @param titleList		タイトル名リソース
	 * @param dateFormat	日付フォーマット
	 * @param factoryPass	ファクトリーパスワード
	 * @param defAreaGroup	デフォルトグループ領域
	 * @param defArea		デフォルト領域
	 * @param MCNList		アダプタＭＣＮリスト
	 * @param mnetList		アダプタＭＮＥＴリスト
	 * @param defOut		標準出力ポート
	 * @param defOutdoor	標準屋外機
	 * @param defOutput		標準出力コントロール
	 * @param defOutputSub	標準出力コントロールサポート
	 */
	public void start(String link, String titleList, String dateFormat, String factoryPass, AreaGroupRecord[][] defAreaGroup, AreaRecord[] defArea, Vector[][] MCNList, MnetRecord[][] mnetList, DdcInfoRecord[][] defOut, ViewInfoRecord[][] defOutdoor, Hashtable defOutput, boolean[] defOutputSub) {
		// Assigned before delegating because createComponents hands DateFormat to the season
		// dialog, so it must already hold the format whenever that runs.
		DateFormat = dateFormat;				// 日付フォーマット
		super.start(link, titleList, factoryPass, defAreaGroup, defArea, MCNList, mnetList, defOut, defOutdoor, defOutput, defOutputSub);
	}


	/**
	 * スケジュール制限モードか？<br>
	 * @return		true:スケジュール制限モード,false:通常スケジュール制限なし
	 */
	protected boolean isLimitScheduleMode() {
		// Derived from the Season value given to init, unlike the LimitSchedule flag, which
		// changes only through setLimitSchedule.
		if (Season == 1) {
			return true;
		}
		return false;
	}


	/**
	 * スケジュール設定制限をセット
	 */
	protected void setLimitSchedule() {
		// Once set, setScheduleXml hides the Edit button, setWSLXml forces a whole-year season and
		// getWSeasonList returns null.
		LimitSchedule = true;
	}


	/**
	 * コンポーネント生成<br>
	 */
	protected void createComponents() {
		super.createComponents();

		//
		String fontName = Resource.getString("Resource_FontName");
		int fontLarge = Resource.getInt("Resource_FontSize_Large");
		int fontMedium = Resource.getInt("Resource_FontSize_Medium");
		int fontSmall = Resource.getInt("Resource_FontSize_Small");

		// 期間 -------------------------------------------
		Point loc = panelRight.getLocation();
		int panelWidth = panelRight.getSize().width;
		int titleLabelWidth = panelWidth;
		int titleLabelHeight = 20;
		Label label = new Label(Resource.getString("Resource_SeasonSettings"));
		label.setBounds(0, 0, titleLabelWidth, titleLabelHeight);
		label.setBackground(G50Color.TitleBack);
		label.setFont(new Font(fontName,Font.BOLD,fontMedium));
		//
		Panel panel1 = new Panel();
		panel1.setLayout(null);
		panel1.setBackground(G50Color.Back);
		panel1.setBounds(loc.x, 0, titleLabelWidth, titleLabelHeight);
		panel1.add(label);

		// スケジュール無効ラベル
		labelSeasonType = new FineLabel();
		labelSeasonType.setFont(new Font(fontName,Font.PLAIN,fontMedium));
		// The disabled-schedule label shares row y=27 with the season label; setScheduleXml makes
		// only one of them visible.
		labelSeasonType.setBounds(loc.x + 20, 27, titleLabelWidth-20, 20);
		labelSeasonType.setVisible(false);
		panelBase.add(labelSeasonType);

		// タイトル
		panelBase.add(panel1);
		// 期間ラベル
		labelSeason = new FineLabel();
		labelSeason.setAlignment(1);
		labelSeason.setFont(new Font(fontName,Font.PLAIN,fontMedium));
		labelSeason.setBounds(loc.x, 27, 100, 20);
		labelSeason.setVisible(false);
		panelBase.add(labelSeason);
		// 設定ボタン
		pushPanelSeason = new NewPushPanel(this, 1, Resource.getString("Resource_Edit"), new Font(fontName, Font.PLAIN, fontLarge), ImageManager.get("bullet2.gif"));
		pushPanelSeason.setLocation(loc.x + 130, 25);
		pushPanelSeason.setVisible(false);
		panelBase.add(pushPanelSeason);

		// 曜日別内容 -------------------------------------------
		panelRight.setLocation(loc.x, loc.y + 55);
		titleLabelWidth = panelWidth;
		titleLabelHeight = 20;
		label = new Label(Resource.getString("Resource_ContentsOfWeek"));
		label.setBounds(0, 0, titleLabelWidth, titleLabelHeight);
		label.setBackground(G50Color.TitleBack);
		label.setFont(new Font(fontName,Font.BOLD,fontMedium));
		//
		panel1 = new Panel();
		panel1.setLayout(null);
		panel1.setBackground(G50Color.Back);
		panel1.setBounds(0, 0, titleLabelWidth, titleLabelHeight);
		panel1.add(label);
		panelRight.add(panel1);
		// 曜日セレクトパネル
		String[] SelectItem = new String[7];
		SelectItem[0] = Resource.getString("Resource_Sunday");
		SelectItem[1] = Resource.getString("Resource_Monday");
		SelectItem[2] = Resource.getString("Resource_Tuesday");
		SelectItem[3] = Resource.getString("Resource_Wednesday");
		SelectItem[4] = Resource.getString("Resource_Thursday");
		SelectItem[5] = Resource.getString("Resource_Friday");
		SelectItem[6] = Resource.getString("Resource_Saturday");
		// Selector index 0..6 is Sunday..Saturday; the code adds 1 to get day numbers 1..7, so
		// Sunday is day 1.
		panelSelectorDay = new PanelSelector(true, false, 40, -1, SelectItem, fontName, fontLarge, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"));
		panelSelectorDay.setBounds(20,25,panelSelectorDay.getWidth(),panelSelectorDay.getHeight());
		panelSelectorDay.addInterface(this);
		panelRight.add(panelSelectorDay);

		// 内容パネル
		panelContents = createContentsPanel(panelWidth, 330);
		panelContents.setLocation(0, 55);
		panelRight.add(panelContents);

		// セレクトパネルセット（コピー／ペースト表示）
		selectPanelCopy = new SelectPanel(false, Resource.getString("Resource_CopyDayOfWeek"), fontName, fontSmall, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_w.gif"));
		selectPanelCopy.setBackground(G50Color.TitleBack);
		selectPanelCopy.addInterface(this);
		selectPanelCopy.setHandFlag(true);
		// Added at index 0 so the button is drawn above the title strip it overlaps at y=0 (AWT
		// paints lower indexes on top).
		panelRight.add(selectPanelCopy, 0);
		selectPanelPaste = new SelectPanel(false, Resource.getString("Resource_Paste"), fontName, fontSmall, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_w.gif"));
		selectPanelPaste.setBackground(G50Color.TitleBack);
		selectPanelPaste.addInterface(this);
		selectPanelPaste.setEnabled(false);
		panelRight.add(selectPanelPaste, 0);
		//
		int SelectWidth1 = selectPanelCopy.getMaxWidth();
		int SelectWidth2 = selectPanelPaste.getMaxWidth();
		// Right-aligns both buttons with a 5-pixel gap between them and a 5-pixel right margin,
		// e.g. width 400 with buttons 80 and 60 gives SelectX 250, paste at 335 ending at 395.
		int SelectX = panelWidth - (SelectWidth1 + SelectWidth2 + 5) - 5;
		//
		selectPanelCopy.setBounds(SelectX, 0, selectPanelCopy.getMaxWidth(), selectPanelCopy.getMaxHeight());
		selectPanelPaste.setBounds(SelectX + SelectWidth1 + 5, 0, selectPanelPaste.getMaxWidth(), selectPanelPaste.getMaxHeight());

		// 期間設定ダイアログ
		scheduleSeasonDialog = new ScheduleSeasonDialog(this, Resource);
		scheduleSeasonDialog.setDateFormat(DateFormat);
		scheduleSeasonDialog.setLocation(0, 0);
		scheduleSeasonDialog.setVisible(false);
		// Centred horizontally over this panel at y=85; the earlier setLocation(0, 0) is
		// overridden here.
		scheduleSeasonDialog.setLocation((getSize().width - scheduleSeasonDialog.getSize().width) / 2, 85);
		add(scheduleSeasonDialog, 1);

		// ダイアログメッセージ
		DialogMessageW = new String[1];
		DialogMessageW[0] = Resource.getString("Resource_SetCorrectDate");				// 正しい日付を設定して下さい。
	}


	/**
	 * ダイアログ表示
	 * @param dialogIndex		ダイアログインデックス
	 */
	protected void showDialog(int dialogIndex) {
		// 親クラスのダイアログ表示
		super.showDialog(dialogIndex);
		// オフセット分引いておく
		int Index = dialogIndex - OFFSET_I;

		// Indexes below OFFSET_I fall through; the parent's showDialog above handles those.
		switch (dialogIndex) {
		//***** スケジュール設定 *****
		case CORRECT_I :
			// 正しい日付を設定して下さい。
			appletDialogPanel.show(Integer.toString(dialogIndex),Resource.getString("Resource_ScheduleSettings"),0,DialogMessageW[Index],Resource.getString("Resource_OK"),null);
			break;
		}
	}


	/**
	 * ボタンパネル押下
	 * @param button		ボタンコンポーネント
	 */
	public void CenterButtonPress(Object button) {
		// 親クラスのボタンがあったら
		super.CenterButtonPress(button);

		// The button name is parsed as a dialog index and compared with CORRECT_I, the value
		// showDialog passes as a string when it opens the date error dialog; a non-numeric name
		// throws NumberFormatException.
		int Index = Integer.parseInt(((Component)button).getName());
		switch (Index) {
		case CORRECT_I :
			// Undoes the setEnabled(false) from selectDialogOK so the user can correct the date in
			// the still-visible season dialog.
			scheduleSeasonDialog.setEnabled(true);
			scheduleSeasonDialog.setErrorFocus();
			break;
		}
	}


	/**
	 * スケジュールリストをXmlより設定
	 * @param ec				Ec
	 * @param group				Group
	 * @param WPatternListP		スケジュールレコードリスト配列
	 */
    public void setWPLXml(int ec, int group, Vector[] WPatternListP) {
    	// A null list leaves the Ec/Group's current schedule untouched.
    	if (WPatternListP == null) {
    		return;
    	}
		//
		try {
			// The new array is stored before the loop, so if a RuntimeException occurs partway
			// (e.g. an input array shorter than 8) the remaining days stay null; an ec or group
			// out of range aborts before anything is stored.
			WPatternListA [ec][group] = new Vector[W_PATTERN_MAX+1];
			int i;
			for (i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
				Vector scheduleRecordList = WPatternListP[i];
				// スケジュールレコードリストの内容をチェック
				Vector resultList = checkPatternRecordList(scheduleRecordList);
				WPatternListA[ec][group][i] = resultList;
			}
		} catch (RuntimeException e) {
		}
    }


	/**
	 * スケジュール設定表示／非表示（スケジュール無効の場合は表示しない）<br>
	 * @param scheduleMode		スケジュールモード（DISABLE:無効）
	 * @param scheduleType		スケジュール無効種別
	 */
	public void setScheduleXml(String scheduleMode, String scheduleType) {
		// スケジュール制限モードの場合
		if (LimitSchedule == true) {
			// Limit mode takes precedence over scheduleMode: only the fixed season text is shown,
			// and the dialog cannot be opened.
			labelSeason.setVisible(true);
			pushPanelSeason.setVisible(false);
			labelSeasonType.setVisible(false);
			return;
		}
		//
		if ("DISABLE".equals(scheduleMode)) {			// スケジュール無効？
			labelSeasonType.setText(Resource.getString("Resource_SeasonType"));
			labelSeason.setVisible(false);
			pushPanelSeason.setVisible(false);
			labelSeasonType.setVisible(true);
			return;
		}
		//
		labelSeason.setVisible(true);
		pushPanelSeason.setVisible(true);
		labelSeasonType.setVisible(false);
	}


	/**
	 * スケジュール実行期間をXmlより設定
	 * @param WSeasonListP		スケジュール実行期間
	 */
    public void setWSLXml(WSeasonRecord[] WSeasonListP) {
		// スケジュールリストモード設定
		try {
			// スケジュール制限モードならスケジュール期間をセットする(1月1日〜12月31日)
			if (LimitSchedule == true) {
				// Six slots with only index 1 filled, overriding whatever season list was
				// supplied.
				WSeasonListP = new WSeasonRecord[6];
				WSeasonListP[1] = new WSeasonRecord("1","1","1","12","31");
			}
			//
			WSeasonList = WSeasonListP;
			if (WSeasonListP == null) {
				WSeasonListS = null;
			} else {
				// Array clone copies the references, so the dialog edits a separate array while
				// WSeasonList keeps the loaded one.
				WSeasonListS = WSeasonListP.clone();
			}

			// スケジュール期間表示
			String Season = ScheduleSeasonDialog.getSeasonText(WSeasonListP, this.Season, DateFormat);
			labelSeason.setText(Season);									// スケジュール適用期間

		} catch (Throwable throwable) {
			throw throwable;
		}
    }


    /**
     * スケジュール実行期間を取得
     * @return					スケジュール実行期間
     */
    public WSeasonRecord[] getWSeasonList() {
    	// スケジュール制限モードはnull返却
    	if (LimitSchedule == true) {
    		// In limit mode the forced whole-year season from setWSLXml is never reported back to
    		// callers.
    		return null;
    	}
		// スケジュール実行期間を返す
		return WSeasonListS;
    }


	/**
	 * スケジュールリストを取得
	 * @param ec				Ec
	 * @param group				Group
	 * @return              	スケジュールレコードリスト配列
	 */
    public Vector[] getWPatternList(int ec, int group) {
		try {
			try {
				//
				Vector[] WPatternListP = (Vector[])WPatternListA[ec][group].clone();
				for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
					WPatternListP[i] = (Vector)WPatternListA[ec][group][i].clone();
				}
				//
				return WPatternListP;
			} catch (RuntimeException runtimeexception) {}
		} catch (Throwable throwable) {
			throw throwable;
		}
    	// Reached when the Ec/Group has no lists (null entry) or ec/group is out of range, since
    	// the RuntimeException is swallowed above.
    	return null;
    }


    /**
     * スケジュールリストを初期化
     */
	protected void initializeList() {
		// スケジュールモード＆実行レコードリスト
		WPatternListA = new Vector[4][51][];
        // Resets to the same state as the constructor: only group 0 of each Ec has empty day
        // lists.
        for (int i = 0; i <= 3; i++) {
			WPatternListA[i][0] = new Vector[W_PATTERN_MAX+1];
			for (int j = W_PATTERN_MIN; j <= W_PATTERN_MAX; j++) {
				WPatternListA[i][0][j] = new Vector();
			}
		}
		// Cleared here, so setEditPatternList(EcGroup) must run again before setPatternList or the
		// paste path read it.
		EditWPatternList = null;
		// 期間スケジュールの内容表示
		setWSLXml(WSeasonList);
	}


	/**
	 * スケジュールリスト存在するか？
	 * @param ecGroup	EC／Group
	 * @return		true:存在,false:非存在
	 */
	protected boolean isPatternList(EcGroup ecGroup) {
		//
		try {
			int ec = ecGroup.getEc();
			int group = ecGroup.getGroup();
			// Group 0 of Ec 0..3 always exists after construction or initializeList, so this is
			// true for those; a null ecGroup or an out-of-range index returns false.
			if (WPatternListA[ec][group] != null) {
				return true;
			}
		} catch (RuntimeException runtimeexception) {}
		
		return false;
	}


	/**
	 * スケジュールリストセット（編集実行時の処理）
	 * @param operationGroup		操作グループ
	 */
	protected void setPatternList(Vector operationGroup) {
		// 編集実行時の処理
		if (operationGroup != null) {
			// EditWPatternList must be loaded first; if it is null, the first access throws
			// NullPointerException, and this method does not catch it.
			for (Enumeration enumeration = operationGroup.elements(); enumeration.hasMoreElements();) {
				EcGroup ecGroup = (EcGroup)enumeration.nextElement();
				int ec = ecGroup.getEc();
				int group = ecGroup.getGroup();
				WPatternListA[ec][group] = new Vector[W_PATTERN_MAX+1];
				for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
					// 旧データ
					Vector vector = EditWPatternList[i];
					// 対象Ec／Group向けにパターンレコードを絞り込む
					Vector KindList = filterPatternList(vector, ec, group);
					WPatternListA[ec][group][i] = KindList;
				}
			}
		}
	}


	/**
	 * スケジュール設定作成
	 * @param deviceSelect			設備選択
	 * @param startTimeHour			実行時刻（時）
	 * @param startTimeMinute		実行時刻（分）
	 * @param changePlace			チェンジプレイス
	 * @param executedFunc			実行機能
	 * @param changePlaceAirDirect	チェンジプレイス吹き出し先
	 * @param changePlaceAirVolume	チェンジプレイス風量
	 * @param changePlaceTempVolume	チェンジプレイス吹き出し温度
	 * @param runningState			運転状態
	 * @param airDirect				吹き出し方向
	 * @param airSpeed				風速
	 * @param startTemp				開始温度
	 * @param onTime				温度上昇間隔
	 * @param onRange				温度上昇幅
	 * @param offTime				温度低下間隔
	 * @param offRange				温度低下幅
	 * @param stopTemp				停止温度
	 * @param ventilation			換気
	 * @return 						スケジュールレコード
	 */
	protected PatternRecord createPatternRecord(String deviceSelect, String startTimeHour, String startTimeMinute, String changePlace,
												String executedFunc, String changePlaceAirDirect, String changePlaceAirVolume, String changePlaceTempVolume,
												String runningState, String airDirect, String airSpeed, String startTemp,
												String onTime, String onRange, String offTime, String offRange, String stopTemp, String ventilation) {
		// Records built by the shared editing code become WPatternRecord instances for the weekly
		// lists.
		return new WPatternRecord(deviceSelect, startTimeHour, startTimeMinute, changePlace, executedFunc, changePlaceAirDirect, changePlaceAirVolume, changePlaceTempVolume,
									runningState, airDirect, airSpeed, startTemp, onTime, onRange, offTime, offRange, stopTemp, ventilation);
	}


	/*
	 * クリア
	 */
	public void clearGroup() {
		super.clearGroup();
		//
		panelSelectorDay.setSelectNo(-1);
		for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
			CopyPaste[i] = -1;
		}
		repaintCopyPaste();
	}


//------------------------------------------------
// ウインドウ制御用
//------------------------------------------------

	/**
	 * 編集処理を開始する（編集内容設定リストを読込）
	 * @param ecGroup		Ec／Group
	 */
	protected void setEditPatternList(EcGroup ecGroup) {
		//
		try {
			try {
				int ec = ecGroup.getEc();
				int group = ecGroup.getGroup();
				// If this Ec/Group has no lists, the NullPointerException is caught and
				// EditWPatternList keeps its previous contents.
				EditWPatternList = (Vector[])WPatternListA[ec][group].clone();		// 旧データをコピー 
				//
				for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
					EditWPatternList[i] = (Vector)WPatternListA[ec][group][i].clone();
				}
			} catch (RuntimeException runtimeexception) {}
		} catch (Throwable throwable) {
			throw throwable;
		}
	}


	/**
	 * 編集内容セット
	 * @param newList		スケジュールレコードリスト（編集済）
	 */
	protected void setEditPatternList(Vector newList) {
		// Selector index 0..6 maps to day 1..7; -1 (no day selected) gives 0 and the edit is
		// ignored.
		int SelectNo = panelSelectorDay.getSelectNo() + 1;
		if (SelectNo < W_PATTERN_MIN || SelectNo > W_PATTERN_MAX) {
			return ;
		}
		try {
			// Stored as a clone so later changes to the caller's Vector do not alter the edit
			// copy; a null newList or EditWPatternList is silently ignored.
			EditWPatternList[SelectNo] = (Vector)newList.clone();
		} catch (RuntimeException runtimeexception) {}
	}


	/**
	 * 編集内容取得
	 * @return		スケジュールレコードリスト（編集済）
	 */
	protected Vector getEditPatternList() {
		int SelectNo = panelSelectorDay.getSelectNo() + 1;
		if (SelectNo < W_PATTERN_MIN || SelectNo > W_PATTERN_MAX) {
			return null;
		}
		try {
			// Returns a clone, so the contents panel can change its list freely until it calls
			// setEditPatternList.
			return (Vector)EditWPatternList[SelectNo].clone();
		} catch (RuntimeException runtimeexception) {}
		return null;
	}


	/**
	 * 設定画面移動時の再表示
	 */
	protected void renewContentsPanel() {
		// 初回再表示時は０番目を選択
		if (panelSelectorDay.getSelectNo() == -1) {
			// Selecting Sunday first guarantees getEditPatternList has a day to read instead of
			// returning null.
			panelSelectorDay.setSelectNo(0);
		}

		//
		Vector newList = getEditPatternList();
		renewList(newList);
	}


//------------------------------------------------
// イベント（プッシュパネル押下）
//------------------------------------------------

	/**
	 * プッシュパネルの押下
	 * @param push		プッシュパネルコンポーネント
	 */
	public void PushPanelPress(Object push) {
		//
		super.PushPanelPress(push);
		//
		if (push.equals(pushPanelSeason)) {			// 期間設定
			// Other operations stay disabled until the season dialog is closed through
			// selectDialogCancel or a valid selectDialogOK.
			setOpeEnabled(false);
			// The dialog starts from the current edited season list, not the originally loaded
			// one.
			scheduleSeasonDialog.setWSeasonList(WSeasonListS);
			scheduleSeasonDialog.setVisible(true);
		}
	}


//------------------------------------------------
// イベント（コントロールパネル押下）
// ＜コピーペースト＞
//		スケジュール設定の曜日番号間のコピーペースト
//------------------------------------------------

	/**
	 * セレクトパネルの選択変化<br>
	 * @param select			セレクトパネルコンポーネント
	 * @param selectNo			選択番号
	 */
	public void PanelSelectorPress(Object select, int selectNo) {
		//
		super.PanelSelectorPress(select, selectNo);
		//
		if (select.equals(panelSelectorDay)) {
			// Shows the newly selected day's edit list, then redraws the copy/paste buttons for
			// that day's mark.
			Vector newList = getEditPatternList();
			renewList(newList);
			//
			repaintCopyPaste();
		}
	}


	/**
	 * セレクトパネルの選択変化<br>
	 * @param select			セレクトパネルコンポーネント
	 */
	 public void SelectPanelPress(Object select) {
	 	//
	 	super.SelectPanelPress(select);

		// コピー／ペースト押下時の処理（コピー／ペースト保存＆ペースト押下ならコピー元のデータをペースト）
		if (select.equals(selectPanelCopy)) {
			// 他の状態はクリア
			for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
				// Pressing Copy clears every mark, paste marks included; when getSelect() reported
				// false, the shown day then becomes the single copy source, otherwise all marks
				// stay cleared.
				CopyPaste[i] = -1;
			}
			if (selectPanelCopy.getSelect() == false) {
				int i = panelSelectorDay.getSelectNo() + 1;
				CopyPaste[i] = 0;
			}
		} else if (select.equals(selectPanelPaste)) {
			if (selectPanelPaste.getSelect() == false) {
				int i = panelSelectorDay.getSelectNo() + 1;
				// Paste marks only the shown day and leaves other marks alone, so several days can
				// show as pasted from the same source.
				CopyPaste[i] = 1;
				Integer No = getCopyPatternNo();
				if (No != null) {
					try {
						// Example: copy on Monday (day 2), show Wednesday (selector 3, day 4),
						// press Paste: EditWPatternList[4] becomes a clone of list 2, and
						// setPatternList writes it to every Ec/Group in OperationGroup.
						Vector copyList = EditWPatternList[No.intValue()];
						setEditPatternList(copyList);
						setPatternList(OperationGroup);
						renewList(copyList);
					} catch (RuntimeException runtimeexception) {
					}
				}
			}
			renewCopyPasteGroup();
		}
		//
		repaintCopyPaste();
	}


//------------------------------------------------
// イベント（ダイアログ）
//------------------------------------------------

	/**
	 * ダイアログキャンセルイベント通知<br>
	 * @param dialogPanel		ダイアログパネルコンポーネント
	 */
	public void selectDialogCancel(Object dialogPanel) {
		// Cancel leaves WSeasonListS and the season label as they were.
		if (dialogPanel.equals(scheduleSeasonDialog)) {
			scheduleSeasonDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}


	/**
	 * ダイアログＯＫイベント通知<br>
	 * @param dialogPanel		ダイアログパネルコンポーネント
	 */
	public void selectDialogOK(Object dialogPanel) {
		// 期間設定ダイアログ
		if (dialogPanel.equals(scheduleSeasonDialog)) {
			// An invalid date keeps the dialog visible but disabled and opens the CORRECT_I
			// message; CenterButtonPress re-enables it when that message is confirmed.
			if (scheduleSeasonDialog.checkSettingsData() == true) {
				scheduleSeasonDialog.setVisible(false);
				// Only WSeasonListS is replaced; WSeasonList keeps the loaded data that
				// initializeList restores.
				WSeasonListS = scheduleSeasonDialog.getWSeasonList();
				// スケジュール期間表示
				String Season = ScheduleSeasonDialog.getSeasonText(WSeasonListS, this.Season, DateFormat);
				labelSeason.setText(Season);									// スケジュール適用期間
				//
				setOpeEnabled(true);
			} else {
				scheduleSeasonDialog.setEnabled(false);
				showDialog(CORRECT_I);
			}
		}
	}


	/**
	 * ダイアログエラーイベント通知
	 * @param dialogPanel		ダイアログパネルコンポーネント
	 * @param targetPanel		強制的にセットされるコンポーネント
	 */
	public void selectDialogError(Object dialogPanel, int targetPanel) {
	}


//------------------------------------------------
// コピーペースト制御関数
//------------------------------------------------

	/**
	 * 曜日スケジュール番号のコピー
	 * @return 曜日スケジュール番号
	 */
	private Integer getCopyPatternNo() {
		// Returns the lowest day marked 0; there is at most one, since each place that sets 0
		// resets the others first.
		for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
			if (CopyPaste[i] == 0) {
				return new Integer(i);
			}
		}
		//
		return null;
	}


	/**
	 * 曜日スケジュールコピー・ペースト表示更新
	 */
	private void repaintCopyPaste() {
		// The buttons reflect the shown day's mark only; the selector index is shifted by 1 to the
		// day number.
		int i = panelSelectorDay.getSelectNo() + 1;
		switch (CopyPaste[i]) {
		// 他の状態からのクリア
		case -1:
			selectPanelCopy.setSelect(false);
			selectPanelPaste.setSelect(false);
			Integer copyPatternNo = getCopyPatternNo();
			// Paste is offered only when some day is a copy source and the shown day is not
			// marked.
			if (copyPatternNo != null) {
				selectPanelPaste.setEnabled(true);
			} else {
				selectPanelPaste.setEnabled(false);
			}
			break;
		// コピーの時はペースト不許可
		case 0:
			selectPanelCopy.setSelect(true);
			selectPanelPaste.setSelect(false);
			selectPanelPaste.setEnabled(false);
			break;
		// ペーストの時はペースト不許可（描写のみ）
		case 1:
			selectPanelCopy.setSelect(false);
			selectPanelPaste.setSelect(true);
			selectPanelPaste.setEnabled(false);
			break;
		default:
			break;
		}
	}


	/**
	 * スケジュール削除イベント<br>
	 * @param selectNo		選択番号
	 */
	protected void deleteSchedule(int selectNo) {
		//
		super.deleteSchedule(selectNo);
		// 削除が実行された場合
		if (selectPanelCopy.getSelect() == true) {
			for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
				CopyPaste[i] = -1;
			}
			int i = panelSelectorDay.getSelectNo() + 1;
			CopyPaste[i] = 0;
		} else if (selectPanelPaste.getSelect() == true) {
			// ペースト選択時は表示中の曜日のコピー＆ペースト状態をクリア
			int i = panelSelectorDay.getSelectNo() + 1;
			// Clearing the shown day's paste mark lets repaintCopyPaste re-enable Paste if a copy
			// source remains.
			CopyPaste[i] = -1;
			repaintCopyPaste();
		}
	}


	/**
	 * スケジュール編集内容ＯＫ通知<br>
	 * @param scheduleEdit		スケジュール編集コンポーネント
	 * @param editType			編集種別
	 * @param deviceSelect		機器選択
	 * @param startTimeHour		実行時刻時
	 * @param startTimeMinute	実行時刻分
	 * @param changePlace		チェンジプレイス
	 * @param executedFunc		実行機能
	 * @param ventilation		換気
	 * @param changePlaceAirDirect		チェンジプレイス吹き出し先
	 * @param runningState		運転状態
	 * @param airDirect			吹き出し方向
	 * @param airSpeed			風速
	 * @param startTemp			開始温度
	 * @param onTime			温度上昇間隔
	 * @param onRange			温度上昇幅
	 * @param offTime			温度低下間隔
	 * @param offRange			温度低下幅
	 * @param stopTemp			停止温度
	 */
	public void scheduleEditOK(Object scheduleEdit, String editType, String deviceSelect, String startTimeHour, String startTimeMinute,
								String changePlace, String executedFunc, String ventilation, String changePlaceAirDirect,
								String runningState, String airDirect, String airSpeed, String startTemp,
								String onTime, String onRange, String offTime, String offRange, String stopTemp) {
		//
		super.scheduleEditOK(scheduleEdit, editType, deviceSelect, startTimeHour, startTimeMinute,
				changePlace, executedFunc, ventilation, changePlaceAirDirect,
				runningState, airDirect, airSpeed, startTemp, onTime, onRange, offTime, offRange, stopTemp);
	 	// ※上記では、エラーとなった場合も処理しているため、別途ダイアログが出ていない場合に処理を分ける

	 	if (appletDialogPanel.isVisible()) {			// 先の処理でダイアログが表示された場合はスキップ
	 		// The parent shows a dialog on failure, so the copy/paste marks are updated only after
	 		// a successful edit.
	 		return;
	 	}
		// コピーの場合はデータ保持
		if (selectPanelCopy.getSelect() == true) {
			// As in deleteSchedule: an edit on the copy-source day keeps it as the only source,
			// and an edit on a pasted day clears its mark.
			for (int i = W_PATTERN_MIN; i <= W_PATTERN_MAX; i++) {
				CopyPaste[i] = -1;
			}
			int i = panelSelectorDay.getSelectNo() + 1;
			CopyPaste[i] = 0;
		// コピー＆ペーストの場合はペーストを許可しない
		} else if (selectPanelPaste.getSelect() == true) {
			int i = panelSelectorDay.getSelectNo() + 1;
			CopyPaste[i] = -1;
			repaintCopyPaste();
		}
	}


}
