/*
 * Shows and edits the yearly schedule for the selected ec/group pairs: a five-way pattern
 * selector, the pattern contents list, Copy/Paste buttons and a calendar of yearly entries. Loaded
 * data is kept per ec and group in YPatternListA (slots 1..5) and YearlyListA; setYPLYLXml fills
 * them and getYPatternList/getYearlyList return copies. Editing works on
 * EditYPatternList/EditYearlyList, which setEditPatternList(EcGroup) loads from one group.
 * setPatternList and changePattern write those buffers to every group in OperationGroup. CopyPaste
 * records, per pattern slot, whether it is the copy source or a paste target, and repaintCopyPaste
 * turns that into button states.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetRecord;
import g50.apl.PatternRecord;
import g50.apl.ViewInfoRecord;
import g50.apl.YPatternRecord;
import g50.image.ImageManager;
import g50.parts.EcGroup;
import g50.parts.G50Color;
import g50.parts.PanelSelector;
import g50.parts.SelectPanel;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//-------------------------------------------------------------------------------------------------------------------
// スケジュール設定パネル-年スケジュール（ScheduleYSettingsPanel.class）
//-------------------------------------------------------------------------------------------------------------------
public class ScheduleYSettingsPanel extends ScheduleSettingsPanel 
implements ScheduleCalendarPanelInterface {

	//------------
	// 定数定義
	//------------
	private static final int CANNOT_SET_I = 100;
	/**
	 * Dialog codes from OFFSET_I up to END_INDEX exclusive map to DialogMessageY by subtracting
	 * 100, so the array has one entry and code 100 uses index 0.
	 */
	private static final int END_INDEX = 101;
	private static final int OFFSET_I = 100;
	/**
	 * Pattern slots are numbered 1..5, so every pattern array has 6 elements and index 0 is
	 * unused.
	 */
	private static final int Y_PATTERN_MAX = 5;
	private static final int Y_PATTERN_MIN = 1;
	private static final int CALENDAR_LIMIT = 24;
	private static final int MAX_SETTING_PATTERN = 50;

	//------------
	// 変数定義
	//------------
	private PanelSelector panelSelectorPattern;
	private SelectPanel selectPanelCopy, selectPanelPaste;
	private ScheduleCalendarPanel scheduleCalendar;

	// 取得データ
	private Vector[][][] YPatternListA = new Vector[4][51][];
	/**
	 * For each ec, group 0 holds empty lists, filled in the constructor and in initializeList.
	 * Groups 1..50 stay null until they are loaded or pasted, and isPatternList relies on that
	 * null.
	 */
	private Vector[][] YearlyListA = new Vector[4][51];

	/**
	 * Per pattern slot: -1 means unmarked, 0 means copy source and 1 means paste target. At most
	 * one slot in 1..5 is 0, because every copy press clears them all first.
	 */
	private int[] CopyPaste;
	/**
	 * Edit buffers for the group being edited; they are written back to the operated groups by
	 * setPatternList and changePattern.
	 */
	private Vector[] EditYPatternList;
	private Vector EditYearlyList;

	private String DateFormat;
	private String[] DialogMessageY;

	//-------------------------------------------------------------------------------------------------------------------
	// 新規作成
	//-------------------------------------------------------------------------------------------------------------------
	public ScheduleYSettingsPanel(int w, int h, Settings parent) {
		super(w, h, parent);

		// 空リスト設定
		for (int ec = 0; ec <= 3; ec++) {
			// Group 0 of every ec gets five empty pattern lists and an empty yearly list, so its
			// getters return empty copies instead of null.
			YPatternListA[ec][0] = new Vector[Y_PATTERN_MAX + 1];
			for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
				YPatternListA[ec][0][i] = new Vector();
			}
			YearlyListA[ec][0] = new Vector();
		}

		// コピーペースト初期化
		CopyPaste = new int[Y_PATTERN_MAX + 1];
		// All slots start at -1, which means nothing has been copied and Paste stays disabled.
		for (int i = 0; i <= Y_PATTERN_MAX; i++)
			CopyPaste[i] = -1;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// スタート
	//-------------------------------------------------------------------------------------------------------------------
	public void start(
		String model,
		String temp_unit,
		String date_format,
		String time_format,
		AreaGroupRecord[][] area_group_list_for_mail,
		AreaRecord[] area_list,
		Vector[][] mnet_group_list,
		MnetRecord[][] mnet_list, 
		DdcInfoRecord[][] ddc_info_list, 
		ViewInfoRecord[][] view_info_list, 
		Hashtable functionList,
		boolean[] exist_ec
	) {
		// データの設定
		DateFormat = date_format;

		// パネルの設定
		super.start(model, temp_unit, time_format, area_group_list_for_mail, area_list, mnet_group_list, mnet_list, ddc_info_list, view_info_list, functionList, exist_ec);
	}

	//-------------------------------------------------------------------------------------------------------------------
	// コンポーネント作成
	//-------------------------------------------------------------------------------------------------------------------
	protected void createComponents() {
		super.createComponents();

		String fontName = Resource.getString("Resource_FontName");
		int fontSize2 = Resource.getInt("Resource_FontSize_Medium");
		int fontSizeNext = Resource.getInt("Resource_FontSize_Small");

		// The layout below depends on panelRight already having its size from
		// super.createComponents.
		int panelW = panelRight.getSize().width;

		Label lbl = new Label(Resource.getString("Resource_ContentsOfYear"));
		lbl.setBounds(0, 0, panelW, 20);
		lbl.setBackground(G50Color.TitleBack);
		lbl.setFont(new Font(fontName, Font.BOLD, fontSize2));

		Panel title = new Panel();
		title.setLayout(null);
		title.setBackground(G50Color.Back);
		title.setSize(panelW, 20);

		title.add(lbl);
		panelRight.add(title);

		//------------------------
		// パターンセレクト
		//------------------------
		String[] pattern_name = new String[Y_PATTERN_MAX];
		pattern_name[0] = Resource.getString("Resource_Pattern1");
		pattern_name[1] = Resource.getString("Resource_Pattern2");
		pattern_name[2] = Resource.getString("Resource_Pattern3");
		pattern_name[3] = Resource.getString("Resource_Pattern4");
		pattern_name[4] = Resource.getString("Resource_Pattern5");

		// 文字幅の合計で間隔を決める
		int totalWidth = 0;
		Font font = new Font(fontName, Font.BOLD, fontSize2);
		for (int i = 0; i < pattern_name.length; i++) {
			totalWidth += getFontMetrics(font).stringWidth(pattern_name[i]);
		}
		int gap = 10;
		int x = 10;
		if (totalWidth > 460) {
			gap = 1;
			x = 0;
		} else if (totalWidth < 300) {
			gap = 30;
		}

		panelSelectorPattern = new PanelSelector(true, false, gap, -1, pattern_name, fontName, fontSize2, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"));
		panelSelectorPattern.setBounds(x, 25, panelSelectorPattern.getWidth(), panelSelectorPattern.getHeight());
		panelSelectorPattern.addInterface(this);
		panelRight.add(panelSelectorPattern);

		//------------------------
		// コンテンツ
		//------------------------
		// コンテンツ画面を取り込む
		panelContents = createContentsPanel(panelW, 185);
		// The contents panel spans y 55..240 (height 185), and the calendar placed at y 248 leaves
		// an 8 px margin below it.
		panelContents.setLocation(0, 55);
		panelRight.add(panelContents);

		//------------------------
		// 上段セレクトパネル
		//------------------------
		selectPanelCopy = new SelectPanel(false, Resource.getString("Resource_CopyPattern"), fontName, fontSizeNext, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_w.gif"));
		selectPanelCopy.setBackground(G50Color.TitleBack);
		selectPanelCopy.addInterface(this);
		selectPanelCopy.setHandFlag(true);
		// Added at index 0, which AWT paints on top of the title strip that shares the row at y 0.
		panelRight.add(selectPanelCopy, 0);

		selectPanelPaste = new SelectPanel(false, Resource.getString("Resource_Paste"), fontName, fontSizeNext, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_w.gif"));
		selectPanelPaste.setBackground(G50Color.TitleBack);
		selectPanelPaste.addInterface(this);
		// Paste starts disabled because no slot has been copied yet.
		selectPanelPaste.setEnabled(false);
		panelRight.add(selectPanelPaste, 0);

		// コピーペーストのサイズ設定
		int selectPanelCopyW = selectPanelCopy.getMaxWidth();
		// Right-aligns both buttons with 5 px between them and 5 px at the edge. For example,
		// panelW 500, copy 60 and paste 50 give copy x = 500 - 115 - 5 = 380 and paste x = 445,
		// ending at 495.
		int selectPanelCopyX = panelW - (selectPanelCopyW + selectPanelPaste.getMaxWidth() + 5) - 5;

		selectPanelCopy.setBounds(selectPanelCopyX, 0, selectPanelCopy.getMaxWidth(), selectPanelCopy.getMaxHeight());
		selectPanelPaste.setBounds(selectPanelCopyX + selectPanelCopyW + 5, 0, selectPanelPaste.getMaxWidth(), selectPanelPaste.getMaxHeight());

		//------------------------
		// カレンダパネル
		//------------------------
		scheduleCalendar = new ScheduleCalendarPanel(CALENDAR_LIMIT, MAX_SETTING_PATTERN, Resource, this);
		// DateFormat must already have been assigned by start for the calendar to get it here.
		scheduleCalendar.setDateFormat(DateFormat);
		scheduleCalendar.setLocation(0, 248);
		panelRight.add(scheduleCalendar);

		//-------------------------------------------------------------
		// ダイアログメッセージ設定
		//-------------------------------------------------------------
		DialogMessageY = new String[END_INDEX - OFFSET_I];

		DialogMessageY[CANNOT_SET_I - OFFSET_I] = Resource.getString("Resource_MoreThan50Days");
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ダイアログ表示
	//-------------------------------------------------------------------------------------------------------------------
	protected void showDialog(int i) {
		// The superclass handles its own codes first; only CANNOT_SET_I is handled here.
		super.showDialog(i);
		int di = i - OFFSET_I;
		switch (i) {
			case CANNOT_SET_I:
				// The dialog is named with the decimal text of the code, which CenterButtonPress
				// parses back with Integer.parseInt.
				appletDialogPanel.show(Integer.toString(i), Resource.getString("Resource_ScheduleSettings"), 0, DialogMessageY[di], Resource.getString("Resource_OK"), null);
				break;
			default:
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// 中央ボタン
	//-------------------------------------------------------------------------------------------------------------------
	public void CenterButtonPress(Object com) {
		// 先頭の継承クラスを呼び出し
		super.CenterButtonPress(com);

		// A component name that is not numeric makes parseInt throw NumberFormatException here.
		int di = Integer.parseInt(((Component)com).getName());
		switch (di) {
			case CANNOT_SET_I:
				// Re-enables the operations that cannot Set disabled before it showed this dialog.
				setOpeEnabled(true);
				break;
			default:
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// データのセット
	//-------------------------------------------------------------------------------------------------------------------
	public void setYPLYLXml(int ec, int group, Vector[] Y_PatternList, Vector YearlyList) {
		// イベントスケジュール
		if (Y_PatternList != null) {
			try {
				// The new 6-slot array is installed before the loop, so a RuntimeException part
				// way through, for example from a shorter incoming array, leaves the remaining
				// slots null.
				YPatternListA[ec][group] = new Vector[Y_PATTERN_MAX + 1];

				for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
					Vector temp = Y_PatternList[i];
					YPatternListA[ec][group][i] = checkPatternRecordList(temp);
				}
			} catch (RuntimeException ex) {
			}
		}

		// 年スケジュール
		if (YearlyList != null) {
			YearlyListA[ec][group] = scheduleCalendar.checkYearlyRecordList(YearlyList);
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	// イベントスケジュールのゲット
	//-------------------------------------------------------------------------------------------------------------------
	public Vector[] getYPatternList(int ec, int group) {
		try {
			// Copies the outer array and each slot Vector so that callers cannot change the stored
			// lists; the records inside are shared, because Vector.clone is shallow. A group with
			// no data throws NullPointerException here, which is caught, and the method returns
			// null.
			Vector[] temp = (Vector[])YPatternListA[ec][group].clone();
			for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
				temp[i] = (Vector)YPatternListA[ec][group][i].clone();
			}
			return temp;
		} catch (RuntimeException ex) {
		}
		return null;
	}

	//------------------------------------------------------------------------------------------------------------------
	// 年のゲット スケジュールのゲット
	//-------------------------------------------------------------------------------------------------------------------
	public Vector getYearlyList(int ec, int group) {
		try {
			// Shallow copy, as above; it returns null when the group has never been loaded or the
			// indices are out of range.
			return (Vector)YearlyListA[ec][group].clone();
		} catch (RuntimeException ex) {
		}
		return null;
	}

	//------------------------------------------------------------------------------------------------------------------
	// 配列の初期化
	//------------------------------------------------------------------------------------------------------------------
	protected void initializeList() {
		// Throws away every loaded group by replacing both tables, restores the empty group-0
		// entries as the constructor does, and clears the edit buffers.
		YPatternListA = new Vector[4][51][];
		YearlyListA = new Vector[4][51];

		// 空リスト設定
		for (int ec = 0; ec <= 3; ec++) {
			YPatternListA[ec][0] = new Vector[Y_PATTERN_MAX + 1];
			for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
				YPatternListA[ec][0][i] = new Vector();
			}
			YearlyListA[ec][0] = new Vector();
		}

		EditYPatternList = null;
		EditYearlyList = null;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞パターンリストを調べる
	//-------------------------------------------------------------------------------------------------------------------
	protected boolean isPatternList(EcGroup pair) {
		// True once the group holds a pattern array, whether loaded or pasted; an out-of-range ec
		// or group is caught and gives false.
		try {
			int ec = pair.getEc();
			int group = pair.getGroup();
			if (YPatternListA[ec][group] != null) {
				return true;
			}
		} catch (RuntimeException ex) {
		}
		return false;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞パターンリストをセット
	//-------------------------------------------------------------------------------------------------------------------
	protected void setPatternList(Vector temp) {
		// Expects both edit buffers to be loaded. Each listed pair has both of its lists
		// overwritten: patterns pass through filterPatternList for that ec/group, and every group
		// gets its own clone of the yearly list.
		if (temp != null) {
			// EC、グループごとに回す
			Enumeration e1 = temp.elements();
			while (e1.hasMoreElements()) {
				EcGroup pair = (EcGroup)e1.nextElement();
				int ec = pair.getEc();
				int group = pair.getGroup();
				YPatternListA[ec][group] = new Vector[Y_PATTERN_MAX + 1];
				// コピーパターンの上書き
				for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
					Vector[] Y_PatternList = EditYPatternList;
					Vector Y_Pattern = Y_PatternList[i];
					YPatternListA[ec][group][i] = filterPatternList(Y_Pattern, ec, group);
				}
				// コピー年リストの上書き
				YearlyListA[ec][group] = (Vector)EditYearlyList.clone();
			}
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞スケジュールレコードを作成
	//-------------------------------------------------------------------------------------------------------------------
	protected PatternRecord createPatternRecord(
		String year,
		String month,
		String day,
		String hour,
		String minute,
		String gno,
		String st1,
		String mode1,
		String mode2,
		String temp1,
		String fan1,
		String fix1,
		String wind1,
		String mode3,
		String temp2,
		String fan2,
		String fix2,
		String wind2
	) {
		return (PatternRecord)new YPatternRecord(year, month, day, hour, minute, gno, st1, mode1, mode2, temp1, fan1, fix1, wind1, mode3, temp2, fan2, fix2, wind2);
	}

	//-------------------------------------------------------------------------------------------------------------------
	// グループの選択が解除された時の処理
	//-------------------------------------------------------------------------------------------------------------------
	public void clearGroup() {
		super.clearGroup();

		panelSelectorPattern.setSelectNo(-1);

		for (int i = 1; i <= Y_PATTERN_MAX; i++)
			CopyPaste[i] = -1;
		repaintCopyPaste();

		scheduleCalendar.initList(null);
	}

	//------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞編集リストの設定(EcGroup)
	//-------------------------------------------------------------------------------------------------------------------
	protected void setEditPatternList(EcGroup pair) {
		// If the group has no data, the first clone throws and both edit buffers keep their
		// previous contents.
		try {
			int ec = pair.getEc();
			int group = pair.getGroup();
			EditYPatternList = (Vector[])YPatternListA[ec][group].clone();
			for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
				EditYPatternList[i] = (Vector)YPatternListA[ec][group][i].clone();
			}
			EditYearlyList = (Vector)YearlyListA[ec][group].clone();
		} catch (RuntimeException ex) {
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞編集リストの設定(パターンリスト)
	//-------------------------------------------------------------------------------------------------------------------
	protected void setEditPatternList(Vector temp) {
		// The selector index is 0-based and the slots are 1-based: selection 0 maps to slot 1, and
		// no selection (-1) maps to 0, which the range check rejects.
		int no = panelSelectorPattern.getSelectNo() + 1;

		if (no >= Y_PATTERN_MIN && no <= Y_PATTERN_MAX) {
			try {
				// A null list or a missing edit array is silently ignored by the catch.
				EditYPatternList[no] = (Vector)temp.clone();
			} catch (RuntimeException ex) {
			}
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞編集リストのゲット
	//-------------------------------------------------------------------------------------------------------------------
	protected Vector getEditPatternList() {
		int no = panelSelectorPattern.getSelectNo() + 1;

		if (no >= Y_PATTERN_MIN && no <= Y_PATTERN_MAX) {
			try {
				// Returns a copy, so changes to the list reach the buffer only through
				// setEditPatternList.
				return (Vector)EditYPatternList[no].clone();
			} catch (RuntimeException ex) {
			}
		}
		return null;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＜Ｇ５０に固有＞パターンリストとカレンダパネルを更新
	//-------------------------------------------------------------------------------------------------------------------
	protected void renewContentsPanel() {
		// 未選択の場合、選択候補
		if (panelSelectorPattern.getSelectNo() == -1) {
			// Falls back to the first pattern so the list always shows a slot.
			panelSelectorPattern.setSelectNo(0);
		}

		// リストの更新
		Vector temp = getEditPatternList();
		renewList(temp);

		// カレンダの更新
		scheduleCalendar.initList(EditYearlyList);
	}

	//-------------------------------------------------------------------------------------------------------------------
	// セレクトパネルの選択
	//-------------------------------------------------------------------------------------------------------------------
	public void PanelSelectorPress(Object com, int no) {
		super.PanelSelectorPress(com, no);

		// パターン選択
		if (com.equals(panelSelectorPattern)) {
			Vector temp = getEditPatternList();
			renewList(temp);
			repaintCopyPaste();
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// コピペパネルのプレス
	//-------------------------------------------------------------------------------------------------------------------
	public void SelectPanelPress(Object com) {
		super.SelectPanelPress(com);

		// A Copy press always clears the previous marks. If Copy is not currently shown selected,
		// the current slot becomes the source (0); otherwise the press just cancels the copy. With
		// no pattern selected the mark lands on unused slot 0, which getCopyPatternNo never reads.
		if (com.equals(selectPanelCopy)) {
			// 前回のコピーを解除
			for (int i = 1; i <= Y_PATTERN_MAX; i++) {
				CopyPaste[i] = -1;
			}
			if (!selectPanelCopy.getSelect()) {
				int no = panelSelectorPattern.getSelectNo() + 1;
				CopyPaste[no] = 0;
			}
		}
		else if (com.equals(selectPanelPaste)) {
			if (!selectPanelPaste.getSelect()) {
				int no = panelSelectorPattern.getSelectNo() + 1;
				CopyPaste[no] = 1;

				// 選択されているものをペースト
				Integer index = getCopyPatternNo();
				if (index != null) {
					try {
						// Example: copy pattern 2, select pattern 4 and press Paste; slot 4 of the
						// edit buffer becomes a clone of slot 2, every group in OperationGroup
						// receives the buffers, and the list shows the pasted entries.
						Vector temp = EditYPatternList[index.intValue()];
						// 編集リストの設定
						setEditPatternList(temp);
						// グローバル変数に格納
						setPatternList(OperationGroup);
						// リストの更新
						renewList(temp);
					} catch (RuntimeException ex) {
					}
				}
			}
			// renewCopyPasteGroup runs after any Paste press, whether or not something was pasted.
			renewCopyPasteGroup();
		}

		repaintCopyPaste();
	}

	//-------------------------------------------------------------------------------------------------------------------
	// CopyPasteのうち、コピーの添え字のゲット
	//-------------------------------------------------------------------------------------------------------------------
	private Integer getCopyPatternNo() {
		// Returns the lowest slot marked as copy source, or null if none is marked.
		for (int i = Y_PATTERN_MIN; i <= Y_PATTERN_MAX; i++) {
			if (CopyPaste[i] == 0) {
				return new Integer(i);
			}
		}
		return null;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// ＣＰパネルを再描画
	//-------------------------------------------------------------------------------------------------------------------
	private void repaintCopyPaste() {
		int no = panelSelectorPattern.getSelectNo() + 1;

		// The current slot's mark decides the buttons. With -1 neither is selected, and Paste is
		// enabled only if some slot is a copy source. With 0 Copy shows selected and Paste is
		// disabled, so a slot cannot be pasted onto itself. With 1 Paste shows selected and
		// disabled.
		switch (CopyPaste[no]) {
			case -1:
				selectPanelCopy.setSelect(false);
				selectPanelPaste.setSelect(false);
				if (getCopyPatternNo() != null) {
					selectPanelPaste.setEnabled(true);
				} else {
					selectPanelPaste.setEnabled(false);
				}
				break;
			case 0:
				selectPanelCopy.setSelect(true);
				selectPanelPaste.setSelect(false);
				selectPanelPaste.setEnabled(false);
				break;
			case 1:
				selectPanelCopy.setSelect(false);
				selectPanelPaste.setSelect(true);
				selectPanelPaste.setEnabled(false);
				break;
			default:
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	// スケジュールの削除
	//-------------------------------------------------------------------------------------------------------------------
	protected void deleteSchedule(int select_no) {
		// After a delete, an active copy re-marks the current slot as the only source, and an
		// active paste mark on the current slot is dropped and redrawn.
		super.deleteSchedule(select_no);

		// ＣＰの解放
		if (selectPanelCopy.getSelect()) {
			for (int i = 1; i <= Y_PATTERN_MAX; i++)
				CopyPaste[i] = -1;

			int no = panelSelectorPattern.getSelectNo() + 1;
			CopyPaste[no] = 0;
		}
		else if (selectPanelPaste.getSelect()) {
			int no = panelSelectorPattern.getSelectNo() + 1;
			CopyPaste[no] = -1;
			repaintCopyPaste();
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	// スケジュールの編集が終了したとき
	//-------------------------------------------------------------------------------------------------------------------
	public void scheduleEditOK(
		Object o,
		String year,
		String month,
		String day,
		String hour,
		String minute,
		String st1,
		String mode1,
		String mode2,
		String temp1,
		String fan1,
		String fix1,
		String wind1,
		String mode3,
		String temp2,
		String fan2,
		String fix2,
		String wind2
	) {
		super.scheduleEditOK(o, year, month, day, hour, minute, st1, mode1, mode2, temp1, fan1, fix1, wind1, mode3, temp2, fan2, fix2, wind2);

		// エラーが出た場合、そのまま
		if (appletDialogPanel.isVisible())
			return;

		// ＣＰパネル
		if (selectPanelCopy.getSelect()) {
			for (int i = 1; i <= Y_PATTERN_MAX; i++)
				CopyPaste[i] = -1;
			int no = panelSelectorPattern.getSelectNo() + 1;
			CopyPaste[no] = 0;
		}
		else if (selectPanelPaste.getSelect()) {
			int no = panelSelectorPattern.getSelectNo() + 1;
			CopyPaste[no] = -1;
			repaintCopyPaste();
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	// カレンダが設定不可能
	//-------------------------------------------------------------------------------------------------------------------
	public void cannotSet(Object com) {
		// Operations stay disabled until the OK button of dialog 100 reaches CenterButtonPress.
		if (com.equals(scheduleCalendar)) {
			setOpeEnabled(false);
			showDialog(CANNOT_SET_I);
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	// カレンダの変更が終了したとき
	//-------------------------------------------------------------------------------------------------------------------
	public void changePattern(Object com) {
		if (com.equals(scheduleCalendar)) {
			Vector temp = scheduleCalendar.getList();
			// The calendar's list is run through checkYearlyRecordList into the edit buffer. Each
			// operated group then gets its own clone, so one calendar edit applies to all selected
			// groups at once.
			EditYearlyList = scheduleCalendar.checkYearlyRecordList(temp);
			Enumeration e1 = OperationGroup.elements();
			while (e1.hasMoreElements()) {
				EcGroup pair = (EcGroup)e1.nextElement();
				int ec = pair.getEc();
				int group = pair.getGroup();
				YearlyListA[ec][group] = (Vector)EditYearlyList.clone();
			}
			renewCopyPasteGroup();
		}
	}
}
