/*
 * Main screen for the mail log: an update button, an auto/manual switch and a clear-log button sit
 * above a scrollable list of 64 reusable MailLogRecordPanel rows. The call order is constructor,
 * then init with the locale, then start. start builds the components and, unless the model is
 * unsupported or the function is unavailable or restricted, launches its own thread. That thread
 * fetches once and then requests a refresh every 60 seconds while auto mode is selected. Network
 * work goes to the Settings master through startKick; results arrive in setXml, which sorts the
 * records and fills the rows, and in endKick, which re-enables the controls.
 */
package g50;

import g50.apl.MailLogRecord;
import g50.apl.SystemData;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.AutoManualSwitch;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class MailLogSettingsPanel extends Panel implements Runnable , AppletDialogInterface,
                                                           PushPanelInterface , PanelSelectorInterface
{
	/*
	 * 
	 * 定数格納
	 * 
	 */

	// フォントMagin値
	private static final	int			STRING_WIDTH_MARGIN			= 5;

	// レコード数
	private static final 	int			INDEX_MIN					= 1;							// インデックスのMin値
	private static final 	int			INDEX_MAX					= 64;							// インデックスのMax値

	/**
	 * Fixed number of row panels; a longer list shows only the first 64 records after sorting.
	 */
	private static final	int			RECORD_COUNT_MAX			= 64;								// レコード数(固定)

	// レコードパネルの各設定値
	private static final 	int			RECORD_WIDTH				= 750;									// レコードパネルの横幅
	/**
	 * Rows are stacked 45 pixels apart, so the row at index 9 sits at y = 405, and the list panel
	 * is made count × 45 pixels high.
	 */
	private static final	int			RECORD_HEIGHT				= 45;									// レコードパネルの縦幅

	// ダイアログ種別
	private static final	int			DIALOG_FUNCTION_RESTRICT_I = 0;
	private static final	int			DIALOG_CLEAR_LOG_I = 1;
	private static final	int			DIALOG_END_INDEX	= 2;								// ダイアログ総数

	/*
	 * 
	 * メンバ変数
	 * 
	 */
	// コンポーネント
	private Panel						panelBase		= null;
	private ScrollPane					scrollPane		= null;
	private Panel						panelList		= null;
	private MailLogRecordPanel[]			recordPanels	= null;
	private NewPushPanel				pushPanelUpdate		= null;
	private NewPushPanel				pushPanelClearLog	= null;
	private AutoManualSwitch			panelSelectorRenew	= null;
	private NewAppletDialog				appletDialogPanel	= null;

	// 文字列
	private String						strDialogCaption	= null;
	private String						strDialogYes		= null;
	private String						strDialogNo			= null;
	private String[]					DialogMessage;

	// パネル間、使い回しパラメータ
	private Settings					Master				= null;
	private Sharer						SharerData			= null;

	/**
	 * True when the last fill showed at least one row; clear log can be enabled only then.
	 */
	private boolean				DataExist		= false;
	// Thread
	private volatile Thread						Kick;
	// ダイアログ共通
	private G50DialogUtil				G50DialogUt		= null;
	private FunctionDialogUtil			functionDialogUtil		= null;

	private ResourceBundle				Resource		= null;

	/**************************************************************************
	 public void MailLogSettingsPanel(width, height, prmMaster)
	 		コンストラクタ
	 	引きもの：
			width　 ⇒幅
			height　⇒高さ

	**************************************************************************/
	public MailLogSettingsPanel(int width, int height, Settings prmMaster) {

		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);
		Master = prmMaster;

	}
	public void init(Locale prmLoc)  {
		G50DialogUt = new G50DialogUtil(prmLoc);
		functionDialogUtil = new FunctionDialogUtil(prmLoc);
		// Resource must be loaded here before start, because createComponents reads every text and
		// font setting from it.
		Resource = ResourceBundle.getBundle("g50.resource.EMailLog", prmLoc);
	}

	/**
	 * ラベルを作成します。
	 * 
	 * @param strLabel				表示文字列
	 * @param font					フォント
	 * @param pointX				Ｘポイント
	 * @param locY					Ｙポイント
	 * @return						ラベル
	 */
	private Label makeLabel(String strLabel, Font font, int pointX, int locY) {
		// 幅計算
		int strWidth = getFontMetrics(font).stringWidth(strLabel) + STRING_WIDTH_MARGIN;
		// ロケーションＸ。ラベルはレコードの真ん中揃えになるから、幅/2引いて開始位置を決める。
		int locX = pointX - strWidth/2;
		Label tempLabel = new Label(strLabel);
		tempLabel.setBounds(locX, locY, strWidth, 20);
		tempLabel.setFont(font);
		return tempLabel;
	}
	

	/**
	 * ダイアログを表示します。
	 * 
	 * @param index
	 */
	private void showDialog(int index) {
		// Only the clear-log confirmation is shown here; the restriction dialog is raised through
		// functionDialogUtil in start.
		switch (index) {
			case DIALOG_CLEAR_LOG_I:
				appletDialogPanel.show(Integer.toString(index), strDialogCaption, 1, DialogMessage[index], strDialogYes, strDialogNo);
				break;
		}
	}
	
	/**
	 * コンポーネントるの有効化・無効化を行う。
	 * 
	 * @param setOpe
	 */
	private void setOpeEnabled(boolean setOpe) {
		
		panelBase.setEnabled(setOpe);
		panelList.setEnabled(setOpe);
		pushPanelUpdate.setEnabled(setOpe);
		panelSelectorRenew.setEnabled(setOpe);
		// Clear log stays disabled without data, even when everything else is enabled.
		if (DataExist) {
			pushPanelClearLog.setEnabled(setOpe);
		} else {
			pushPanelClearLog.setEnabled(false);
		}
	}

	/**************************************************************************
	 public void start(prmModel, table, md)
	 		画面起動。	
	 	引きもの：
			prmModel　　⇒対象モデル
			table　　　　⇒使用可能機能
	 	戻り値；
			無し

	**************************************************************************/
	public void start(String model, String prmDateFormat, String prmTimeFormat, Hashtable table, Sharer md)
	{

		G50DialogUt.setModel(model);

		// EC and BM models get a disabled message added to the parent instead; this panel is
		// hidden, and no components or thread are created.
		if (SystemData.isEC(model) || SystemData.isBM(model)) {
			Component lab = new FineLabel(G50DialogUt.msgDISABLE());
			lab.setFont(G50DialogUt.fontDISABLE());
			lab.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(lab);
			setVisible(false);
			return;
		}

		createComponents();
		for (int i = 0; i < RECORD_COUNT_MAX; i++) {
			// The formats are applied right after the rows exist and before any data arrives.
			recordPanels[i].setDateFormat(prmDateFormat, prmTimeFormat);
		}

		// The switch starts at the shared auto-update setting: selection 0 is auto and 1 is
		// manual.
		if (md.getAutoUpdate()) {
			panelSelectorRenew.setSelectNo(0);
		} else {
			panelSelectorRenew.setSelectNo(1);
		}

		SharerData = md;

		panelBase.setVisible(true);
		// Controls start disabled; the first fetch's endKick enables them.
		setOpeEnabled(false);


		functionDialogUtil.setFunctionList(table);
		boolean	available	=	functionDialogUtil.isAvailable( 5 );
		// This needs createComponents to have run, because it uses the caption and dialog built
		// there. If the function is unavailable nothing starts; if it is restricted, the thread is
		// started later by CenterButtonPress.
		boolean restrict = functionDialogUtil.restrictDialog(5, strDialogCaption, DIALOG_FUNCTION_RESTRICT_I, appletDialogPanel);
		if (available == false) {
			return;
		}
		if (restrict == false) {
			Kick = new Thread(this, getClass().getName());
			Kick.start();
		}
	}
	/**************************************************************************
	 private void createComponents()
	 		コンポーネントを作成、配置
	
	**************************************************************************/
	private void createComponents() {
		ResourceBundle		rb	=	Resource;
		int					width;
		int					height;
		String				strBase;
		int					nSize;
		int					nLabelSize;
		Font				baseFont, fontLabel;
		int					StartX, StartY;
		int					nType;

		width = getSize().width;
		height = getSize().height;

		// フォント名
		strBase = rb.getString("Resource_FontName");
		// フォントサイズ
		nSize = Integer.parseInt(rb.getString("Resource_FontSize_Base"));
		// フォント生成
		baseFont = new Font(strBase, Font.PLAIN, nSize);
		// ラベルのフォントサイズ
		nLabelSize = Integer.parseInt(rb.getString("Resource_Label_FontSize"));
		// ラベルのフォントスタイル
		nType = ("PLAIN".equals(rb.getString("Resource_Label_FontStyle"))) ? Font.PLAIN : Font.BOLD;
		fontLabel = new Font(strBase, nType, nLabelSize);

		StartX = 5;

		// 更新ボタン
		pushPanelUpdate = new NewPushPanel(
							this,
							1,
							rb.getString("Resource_Update"),
							baseFont,
							ImageManager.get("bullet2.gif"));
		pushPanelUpdate.setBounds(StartX, 0, pushPanelUpdate.getWidth(), pushPanelUpdate.getHeight());

		// 自動変更スイッチ
		String[] str = new String[2];
		str[0] = rb.getString("Resource_Auto");
		str[1] = rb.getString("Resource_Manual");
		panelSelectorRenew = new AutoManualSwitch(str , ImageManager.get("bullet3.gif") , ImageManager.get("bullet3_g.gif") , baseFont, this);
		// Controls are placed left to right: update at x = 5, the switch 20 pixels after it, and
		// clear log 30 pixels after the switch.
		StartX += (pushPanelUpdate.getWidth() + 20);
		panelSelectorRenew.setLocation(StartX , 0);
		StartX += (panelSelectorRenew.getWidth() + 30);

		pushPanelClearLog = new NewPushPanel(
							this,
							1,
							rb.getString("Resource_ClearLog"),
							baseFont,
							ImageManager.get("bullet2.gif"));
		pushPanelClearLog.setBounds(StartX, 0, pushPanelClearLog.getWidth(), pushPanelClearLog.getHeight());

		// ラベル作成＆設置
		Label LabelDate = makeLabel(rb.getString("Resource_DateTime"), fontLabel, 187, 25);
		Label LabelACAddress = makeLabel(rb.getString("Resource_UnitAddress"), fontLabel, 350, 25);
		Label LabelAlarmCode = makeLabel(rb.getString("Resource_ErrorCode"),fontLabel, 460, 25);
		Label LabelAlarmStatus = makeLabel(rb.getString("Resource_ErrorStatus"), fontLabel, 570, 25);
		Label LabelSendStatus = makeLabel(rb.getString("Resource_SendStatus"), fontLabel, 698, 25);
		
		// ほか
		scrollPane = new ScrollPane();
		scrollPane.setBounds(13, 48, 775, 365);
		scrollPane.setBackground(G50Color.Back);
		// One scroll step moves 15 pixels, a third of a row.
		scrollPane.getVAdjustable().setUnitIncrement(15);

		panelList = new Panel();
		panelList.setLayout(null);
		panelList.setBackground(G50Color.Back);

		recordPanels = new MailLogRecordPanel[RECORD_COUNT_MAX];
		for (int index = 0; index < RECORD_COUNT_MAX; index++) {
			MailLogRecordPanel rAC = new MailLogRecordPanel(rb,(index + 1), RECORD_WIDTH, RECORD_HEIGHT);
			recordPanels[index] = rAC;
			rAC.setLocation(0, RECORD_HEIGHT * index);
			rAC.setVisible(false);				// データがセットされるまで非表示にしておく。
			panelList.add(rAC);
		}
		scrollPane.add(panelList);
		panelBase = new Panel();
		panelBase.setSize(width, height);
		panelBase.setLayout(null);
		panelBase.setBackground(G50Color.Back);

		panelBase.add(pushPanelUpdate);
		panelBase.add(panelSelectorRenew);
		panelBase.add(pushPanelClearLog);

		panelBase.add(LabelDate);
		panelBase.add(LabelACAddress);
		panelBase.add(LabelAlarmCode);
		panelBase.add(LabelAlarmStatus);
		panelBase.add(LabelSendStatus);

		panelBase.add(scrollPane);

		panelBase.setVisible(false);
		add(panelBase);

		// 三ボタンダイアログ
		appletDialogPanel = new NewAppletDialog(strBase, Font.PLAIN , nSize-2, getSize().width, 100, this);
		appletDialogPanel.setVisible(false);
		// Added at index 0 so the dialog is topmost in AWT's stacking order and covers the list
		// when shown.
		add(appletDialogPanel , 0);
		DialogMessage  = new String[DIALOG_END_INDEX];
		// Only the clear-log entry of the message array is filled.
		DialogMessage[DIALOG_CLEAR_LOG_I] = rb.getString("Resource_ClearLog?");

		strDialogYes	= rb.getString("Resource_Yes");
		strDialogNo	= rb.getString("Resource_No");
		strDialogCaption	= rb.getString("Resource_Maintenance");
	}
	public void stop() {
		try {
			Thread k;
			// Kick is cleared before the interrupt so that run's loop condition fails once its
			// sleep ends; if no thread exists, the call on null throws and is ignored.
			k = Kick;
			Kick = null;
			k.interrupt();
		} catch (Exception e) {}
	}

	/**
	 * Runs on the master's worker thread after the request slot has been freed; the repaint and
	 * the 300 ms pause come before any state changes.
	 */
	public void endKick(int requestCode, boolean ret) {
		repaintAndSleep();
		switch (requestCode) {
			case 1501:
				setOpeEnabled(true);
				break;
			// A successful clear empties the list, which also keeps clear log disabled through
			// DataExist; a failed clear keeps the rows.
			case 1502:
				// 成功時
				if (ret) {
					// リセット
					setRecordPanel(null);
				}
				setOpeEnabled(true);
				break;
		}
	}

	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep(300);
		}
		catch (InterruptedException e) {

		}
	}

	public void setXml(Vector vec) {
		setRecordPanel(sortList(vec));
	}
	/**
	 * 
	 * データをソートします。
	 * 
	 * @param vec
	 * @return
	 */
	private Vector sortList(Vector vec) {
		// Null stays null, which setRecordPanel treats as an empty list.
		if (vec == null) return null;
		Vector vecResult = new Vector(vec.size());
		for (Enumeration e = vec.elements() ; e.hasMoreElements(); ) {
			try {
				// Records that are not MailLogRecords, or whose unit id or any date field is not
				// numeric, throw and are left out.
				MailLogRecord MailLog = (MailLogRecord)e.nextElement();
				//unitID
				int unit = Integer.parseInt(MailLog.getValue(0));
				// 日時が数値でないレコードは除外する
				int year = Integer.parseInt(MailLog.getValue(7));
				int month = Integer.parseInt(MailLog.getValue(8));
				int day = Integer.parseInt(MailLog.getValue(9));
				int hour = Integer.parseInt(MailLog.getValue(10));
				int minute = Integer.parseInt(MailLog.getValue(11));
				int second = Integer.parseInt(MailLog.getValue(12));
				boolean inserted = false;
				// Insertion sort by unit id, highest first: each record goes before the first one
				// with a smaller id, so equal ids keep their arrival order. For example, ids 3, 7,
				// 5 give [3], then [7, 3], then [7, 5, 3].
				for (int i = 0; i < vecResult.size(); i++) {
					MailLogRecord tempRecord = (MailLogRecord)vecResult.elementAt(i);
					int tempUnit = Integer.parseInt(tempRecord.getValue(0));
					if (unit > tempUnit) {
						vecResult.insertElementAt(MailLog, i);
						inserted = true;
						break;
					}
				}
				if (inserted == false) {
					vecResult.addElement(MailLog);
				}
			} catch (RuntimeException re) {
				
			}
		}
		return vecResult;
	}

	private void setRecordPanel(Vector vec) {
		int		Count;

		if (vec != null) {
			// Count is capped at 64 and is 0 for null.
			Count = Math.min(RECORD_COUNT_MAX, vec.size());
		}
		else {
			Count = 0;
		}

		// The list is hidden while the rows are refilled, resized to count × 45 so the scroll
		// range fits the rows, and scrolled back to the top.
		panelList.setVisible(false);
		panelList.setBounds(0, 0, RECORD_WIDTH  , Count * RECORD_HEIGHT);
		scrollPane.setScrollPosition(0, 0);
		scrollPane.doLayout();

		for (int index = 0; index < Count; index++) {
			MailLogRecord tempRecord = (MailLogRecord)vec.elementAt(index);
			recordPanels[index].setData(tempRecord);
			recordPanels[index].setVisible(true);

		}
		// Rows past the count are blanked and hidden, so entries left over from a longer earlier
		// list disappear.
		for (int index = Count; index < RECORD_COUNT_MAX; index++) {
			recordPanels[index].setData(null);
			recordPanels[index].setVisible(false);
		}
		panelList.setVisible(true);

		if (Count == 0) {
			DataExist = false;
		}
		else {
			DataExist = true;
		}
	}

	public void PushPanelPress(Object obj) {
		// Clear log opens its confirmation only when data exists; the controls stay disabled until
		// a dialog button is handled.
		if (obj.equals(pushPanelClearLog)) {
			if (DataExist) {
				setOpeEnabled(false);
				showDialog(DIALOG_CLEAR_LOG_I);
			}
		}
		else if (obj.equals(pushPanelUpdate)) {
			setOpeEnabled(false);
			// If the master is already busy the request is refused, and the controls stay disabled
			// until the running request's endKick enables them.
			Master.startKick(1501);
		}
	}

	public void PanelSelectorPress(Object obj,int index)
	{
		if(obj.equals(panelSelectorRenew)){
		// Selection 0 turns auto update on and 1 turns it off; run also reads the switch itself on
		// each tick.
		switch(index){
		case 0:
			SharerData.setAutoUpdate(true);
			break;
		case 1:
			SharerData.setAutoUpdate(false);
			break;
		}
		}
	}

	public void LeftButtonPress(Object obj) {
		if (obj.equals(appletDialogPanel)) {
			// The dialog's name carries the index it was shown with.
			int	index	=	Integer.parseInt(((Component)obj).getName());
			switch (index) {
				case DIALOG_CLEAR_LOG_I:
					setOpeEnabled(false);
					// The left button confirms the clear; its result arrives in endKick with code
					// 1502.
					Master.startKick(1502);
					break;
			}
		}
	}
	public void CenterButtonPress(Object obj) {
		if (obj.equals(appletDialogPanel)) {
			int	index	=	Integer.parseInt(((Component)obj).getName());
			switch (index) {
				case 0:
					// Index 0 equals DIALOG_FUNCTION_RESTRICT_I; this button starts the polling
					// thread if none is running.
					if (Kick == null){
						Kick = new Thread(this, getClass().getName());
						Kick.start();
					}
					break;
			}
		}
	}
	public void RightButtonPress(Object obj) {
		if (obj.equals(appletDialogPanel)) {
			int	index	=	Integer.parseInt(((Component)obj).getName());
			switch (index) {
				case DIALOG_CLEAR_LOG_I:
					// The right button declines the clear and enables the controls again.
					setOpeEnabled(true);
					break;
			}
		}
	}

	public void run() {
		Thread kickObj = Thread.currentThread();
		long currentTime = 0;
		long lastTime = 0;
		long time = 0;

		// Any thread that is not the current Kick, such as one left over after stop, returns at
		// once.
		if (kickObj != Kick) return;

		setOpeEnabled(false);
		// The first fetch is requested immediately, before the 60-second wait begins.
		Master.startKick(1501);

		currentTime = System.currentTimeMillis();
		lastTime = currentTime;
		while (kickObj == Kick) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			currentTime = System.currentTimeMillis();
			time += Math.max(0, currentTime - lastTime);	// 時刻が戻った場合は加算しない
			lastTime = currentTime;
			// The timer restarts while manual mode is selected, a master request is pending, or
			// the update button is disabled, so the 60 seconds count from the last moment all
			// three allowed a refresh.
			if (panelSelectorRenew.getSelectNo() != 0) {
				time = 0;
				continue;
			}
			if (Master.getKickRequest() != 0) {
				time = 0;
				continue;
			}
			if (pushPanelUpdate.isEnabled() == false) {
				time = 0;
				continue;
			}
			// After 60,000 ms of such time a fetch is started; the controls are disabled only when
			// the master accepts it.
			if (time >= 60000) {
				time = 0;
				if (Master.startKick(1501)) {
					setOpeEnabled(false);
				}
			}
		}
		Kick = null;
	}
}
