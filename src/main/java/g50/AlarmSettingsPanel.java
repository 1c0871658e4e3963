/*
 * Shows an alarm (malfunction) log for up to four EC indexes, 0 to 3. Each index has its own
 * scroll pane, clear button and 64 fixed rows, and only the one chosen by getEC is visible. Call
 * init before start, because start builds the components from the bundle that init loads. A
 * background thread asks Master for kick 1401, then again every 60 s in auto mode. Records come
 * back through setXml and endKick re-enables the controls. Clearing a log goes from the clear
 * button to a Yes/No dialog, then kick 1402, and endKick empties the current index's rows.
 */
package g50;

import g50.apl.AlarmRecord;
import g50.apl.SystemData;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.AutoManualSwitch;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Alarm Setting.
 */
public class AlarmSettingsPanel extends Panel implements Runnable, AppletDialogInterface, PushPanelInterface, PanelSelectorInterface, ActionListener{

	/**
	 * Records are kept only when their index, parsed from value 0, lies in this range. Each EC
	 * gets exactly this many rows.
	 */
	static private final int INDEX_MIN = 1;
	static private final int INDEX_MAX = 64;
	static private final int RECORD_COUNT_MAX = INDEX_MAX;
	static private final int RECORD_WIDTH  = 675;
	static private final int RECORD_HEIGHT = 45;

	static private final int DIALOG_FUNCTION_RESTRICT_I = 0;
	static private final int DIALOG_CLEAR_LOG_I = 1;
	static private final int DIALOG_END_INDEX = 2;

	private Panel panelBase;
	private EcSelector ecSelector;

	private ScrollPane[] scrollPane = new ScrollPane[4];
	private Panel[] panelList = new Panel[4];
	private AlarmRecordPanel[][] recordPanels = new AlarmRecordPanel[4][];

	private NewPushPanel pushPanelUpdate;
	private NewPushPanel[] pushPanelClearLog = new NewPushPanel[4];
	private AutoManualSwitch panelSelectorRenew;
	private NewAppletDialog appletDialogPanel;

	/**
	 * Indexed by EC 0 to 3. When index 0 is true, EC 0 is the only one shown and the selector
	 * stays hidden.
	 */
	private boolean ExistEc[];		//ＥＣデータが有るか否か
	private String strDialogCaption,strDialogYes,strDialogNo;
	private String DialogMessage[];

	/**
	 * Holds each EC's records, sorted by descending index, or null when there are none or after a
	 * successful clear.
	 */
	private Vector AlarmList[] = new Vector[4];

	private Settings Master;
	private Sharer SharerData;
	/**
	 * Identifies the live polling thread. run loops only while its own thread equals this field,
	 * so setting it to null ends the loop.
	 */
	private volatile Thread Kick;
	private G50DialogUtil G50DialogUt;
	private FunctionDialogUtil functionDialogUtil;

	private ResourceBundle Resource;

	public AlarmSettingsPanel(int width, int height,Settings Master1) {

		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width,height);
		Master = Master1;
	}
	public void init(Locale locale) {

		G50DialogUt = new G50DialogUtil(locale);
		functionDialogUtil = new FunctionDialogUtil(locale);
		Resource = ResourceBundle.getBundle("g50.resource.AlarmLog",locale);
	}

	/**
	 * Builds every widget up front. Each of the four ECs gets an overlapping scroll pane at the
	 * same bounds, a clear button at the same spot and 64 hidden rows. dspEC later shows only one
	 * set.
	 */
	private void createComponents(){
		ResourceBundle Resource = this.Resource;
		int width = getSize().width;
		int height = getSize().height;
		String ResourceFontName = Resource.getString("Resource_FontName");
		int ResourceFontSize = Integer.parseInt(Resource.getString("Resource_FontSize"));
		Font font = new Font(ResourceFontName,Font.PLAIN,ResourceFontSize);

		this.panelBase = new Panel();
		this.panelBase.setBounds(0,0,width,height);
		this.panelBase.setLayout(null);
		this.panelBase.setBackground(G50Color.Back);
		this.panelBase.setVisible(false);
		add(this.panelBase);

		int rsu_x = Integer.parseInt(Resource.getString("Resource_Update_X"));	//Ｘ座標
		int rsu_y = Integer.parseInt(Resource.getString("Resource_Update_Y"));	//Ｙ座標
		this.pushPanelUpdate = new NewPushPanel(this, 1, Resource.getString("Resource_Update"), font, ImageManager.get("bullet2.gif"));
		this.pushPanelUpdate.setLocation(rsu_x, rsu_y);
		this.panelBase.add(this.pushPanelUpdate);

		rsu_x += this.pushPanelUpdate.getWidth() + 20;

		//--------自動更新選択スイッチの生成-----------
		String[] RenewName = { Resource.getString("Resource_Auto")
								,Resource.getString("Resource_Manual")};
		this.panelSelectorRenew = new AutoManualSwitch(RenewName
											, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"), font, this);
		this.panelSelectorRenew.setLocation(rsu_x, rsu_y);
		this.panelBase.add(this.panelSelectorRenew);
	//----------------------------------------------
		rsu_x += this.panelSelectorRenew.getWidth() + 30;
		for (int ec = 0; ec <= 3; ec++) {
			this.pushPanelClearLog[ec] = new NewPushPanel(this, 1, Resource.getString("Resource_ClearLog"), font, ImageManager.get("bullet2.gif"));
			this.pushPanelClearLog[ec].setLocation(rsu_x, rsu_y);
			this.panelBase.add(this.pushPanelClearLog[ec]);
			this.scrollPane[ec] = new ScrollPane();
			// All four panes share these bounds, so the right edge is x = 13 + 700 = 713, the x
			// that the EC selector is right-aligned to.
			this.scrollPane[ec].setBounds(13, 48, 700, 360);
			this.scrollPane[ec].getVAdjustable().setUnitIncrement(15);
			this.panelBase.add(this.scrollPane[ec]);
			this.panelList[ec] = new Panel();
			this.panelList[ec].setLayout(null);
			(this.scrollPane[ec]).add(this.panelList[ec]);
			this.recordPanels[ec] = new AlarmRecordPanel[RECORD_COUNT_MAX];
			for (int i = 0; i < RECORD_COUNT_MAX; i++) {
				// Row i is numbered i + 1 and placed at y = 45 * i, so the 64th row starts at
				// 2835.
				AlarmRecordPanel alarmRecordPanel = new AlarmRecordPanel(Resource, i+1, RECORD_WIDTH, RECORD_HEIGHT);
				alarmRecordPanel.setLocation(0, RECORD_HEIGHT * i);
				alarmRecordPanel.setVisible(false);
				this.panelList[ec].add(alarmRecordPanel);
				this.recordPanels[ec][i] = alarmRecordPanel;
			}
		}
		Image[][] ecImg = new Image[4][3];
		String[][] ecImageFiles = EcSelector.getImageFiles();
		// Only slots 1 to 3 are filled. Slot 0 of ecImg stays null.
		for(int idx = 1; idx <= 3; idx++){
			for(int idx2 = 0; idx2 < 3; idx2++)
				ecImg[idx][idx2] = ImageManager.get(ecImageFiles[idx][idx2]);
		}
		ecSelector = new EcSelector(ecImg);
		ecSelector.setLocation(713 - ecSelector.getSize().width,0);
		ecSelector.addActionListener(this);
		panelBase.add(ecSelector);

		int style = 0;
		// The style string is matched by substring, so a value containing both BOLD and ITALIC
		// gives a bold italic font.
		if(Resource.getString("Resource_Label_FontStyle").indexOf("BOLD") != -1)
			style |= Font.BOLD;
		if(Resource.getString("Resource_Label_FontStyle").indexOf("ITALIC") != -1)
			style |= Font.ITALIC;
		Font font2 = new Font(ResourceFontName,style,Integer.parseInt(Resource.getString("Resource_Label_FontSize")));

		// Label
		int lbDif = 4;

		Label label1 = new Label();
		label1.setFont(font2);
		label1.setText(Resource.getString("Resource_TimeOccured"));
		this.panelBase.add(label1);

		Label label2 = new Label();
		label2.setFont(font2);
		label2.setText(Resource.getString("Resource_AddressDetection"));
		this.panelBase.add(label2);

		Label label3 = new Label();
		label3.setFont(font2);
		label3.setText(Resource.getString("Resource_ErrorCode"));	//エラーコード
		this.panelBase.add(label3);

		Label label4 = new Label();
		label4.setFont(font2);
		label4.setText(Resource.getString("Resource_TimeRecovered"));
		this.panelBase.add(label4);

		int lbWidth = label1.getFontMetrics(font2).stringWidth(label1.getText()) + lbDif;
		int lbHeight = 22;
		// Each header is centred over its column using its measured text width plus 4. For
		// example, a width of 100 puts label1 at 160 - 50 = 110.
		int lbLeft = 160 - lbWidth / 2;
		int lbTop  = 24;
		label1.setBounds(lbLeft, lbTop, lbWidth, lbHeight);

		lbWidth = label2.getFontMetrics(font2).stringWidth(label2.getText()) + lbDif;
		lbHeight = 22;
		lbLeft  = 230 + 95 - lbWidth / 2;
		// The right edge is clamped to 383. For example, a width of 150 gives left 250 and right
		// 400, so left becomes 233.
		if((lbLeft + lbWidth) > 242 + 141){
			lbLeft = 242 + 141 - lbWidth;
		}
		label2.setBounds(lbLeft, lbTop, lbWidth, lbHeight);

		lbWidth = label3.getFontMetrics(font2).stringWidth(label3.getText()) + lbDif;
		lbHeight = 22;
		lbLeft  = 387 + 43 - lbWidth / 2;
		// The left edge never goes below 387, so a wide error-code header grows to the right only.
		if(lbLeft < 387){
			lbLeft = 387;
		}
		label3.setBounds(lbLeft, lbTop, lbWidth, lbHeight);

		lbWidth = label4.getFontMetrics(font2).stringWidth(label4.getText()) + lbDif;
		lbHeight = 22;
		lbLeft  = 530 + 45 - lbWidth / 2;
		label4.setBounds(lbLeft, lbTop, lbWidth, lbHeight);

		// appletDialog
		this.appletDialogPanel = new NewAppletDialog(ResourceFontName, Font.PLAIN, ResourceFontSize-2, width, 100, this);
		this.appletDialogPanel.setVisible(false);
		// Added at index 0 so the dialog sits above panelBase in z-order.
		this.add(appletDialogPanel, 0);
		DialogMessage = new String[DIALOG_END_INDEX];
		DialogMessage[DIALOG_CLEAR_LOG_I] = Resource.getString("Resource_ClearLog?");
		this.strDialogYes = Resource.getString("Resource_Yes");
		this.strDialogNo = Resource.getString("Resource_No");
		this.strDialogCaption = Resource.getString("Resource_MalfunctionLog");
	}
	private void showDialog(int Kind){
		switch(Kind){
		case DIALOG_CLEAR_LOG_I :
			// The dialog is shown with the kind as a string. The button handlers parse the
			// dialog's component name back into this number.
			this.appletDialogPanel.show(Integer.toString(Kind), strDialogCaption, 1, DialogMessage[Kind], strDialogYes, strDialogNo);
			break;
		default :
			break;
		}
	}
	private void setOpeEnabled(boolean enab){
		this.panelBase.setEnabled(enab);
	}
	/**
	 * For EC or BM models, a notice label is added to the parent and this panel hides itself.
	 * Nothing else is built in that case.
	 */
	public void start(String modelName, String dateFormat, String timeFormat, Hashtable functionList, boolean existEc[], Sharer SharerData) {
		this.G50DialogUt.setModel(modelName);
		if (SystemData.isEC(modelName) || SystemData.isBM(modelName)) {
			Component b = new FineLabel(this.G50DialogUt.msgDISABLE());
			b.setFont(this.G50DialogUt.fontDISABLE());
			b.setBounds(50, 50, this.getSize().width - 50, 30);
			this.getParent().add(b);
			setVisible(false);
			return;
		}
		this.createComponents();
		for(int ec = 0;ec <= 3;ec++){
			for(int i = 0;i < AlarmSettingsPanel.RECORD_COUNT_MAX;i++){
				this.recordPanels[ec][i].setDateFormat(dateFormat, timeFormat);
			}
		}
		if(SharerData.getAutoUpdate())
			this.panelSelectorRenew.setSelectNo(0);
		else
			this.panelSelectorRenew.setSelectNo(1);
		this.SharerData = SharerData;
		this.panelBase.setVisible(true);
		// Controls stay disabled until the first kick 1401 reaches endKick.
		this.setOpeEnabled(false);

		this.ExistEc = existEc;
		if(this.ExistEc[0] == false){
			int selected = 0;
			// The loop runs from 3 down to 1 and overwrites selected on each existing EC, so the
			// lowest existing one wins. For example, {false,false,true,true} selects 2, and if
			// none exists it selects 0.
			for(int ecIndex = 3; ecIndex >= 1; ecIndex--){
				this.ecSelector.setSelectable(ecIndex, existEc[ecIndex]);
				if(existEc[ecIndex]){
					selected = ecIndex;
				}
			}
			this.ecSelector.setSelected(selected);
			this.ecSelector.setVisible(true);
		}
		else
			this.ecSelector.setVisible(false);
		dspEC();

		//機能選択情報の取得
		this.functionDialogUtil.setFunctionList(functionList);
		//画面が使用可能かどうかのチェック
		boolean isAvailable = functionDialogUtil.isAvailable(1);
		//ダイアログ抑制
		boolean restricted = functionDialogUtil.restrictDialog(1, strDialogCaption ,DIALOG_FUNCTION_RESTRICT_I, appletDialogPanel);
		//画面自体が使用不可の場合、以降の処理は行わない
		if(isAvailable == false)
			return;
		//該当ＥＣが存在するかチェック
		if(this.ecSelector.isVisible()){
			// No thread is started when the selector is shown but reports nothing selectable.
			if(this.ecSelector.isSelectable()==false)
				return;
		}

		//初回表示ダイアログ表示抑制が無い場合、アクセス開始
		if(!restricted)
			{
			// When restrictDialog returns true, the thread is started later from CenterButtonPress
			// once OK is pressed.
			this.Kick = new Thread(this,getClass().getName());
			this.Kick.start();
		}
	}
	public void stop() {
		try {
			// Kick is cleared before the interrupt so run's loop test fails when the sleep wakes.
			// If no thread was ever started, t is null and the resulting exception is swallowed.
			Thread t = this.Kick;
			this.Kick = null;
			t.interrupt();
		}
		catch (RuntimeException ex) {
		}
	}
	/**
	 * Repaints and pauses 300 ms on the calling thread first. Kick 1402 clears only the EC
	 * selected at the time this runs, and only when status is true.
	 */
	public void endKick(int kick, boolean status) {
		this.repaintAndSleep();
		switch(kick){
		case 1401 :
			this.setOpeEnabled(true);
			break;
		case 1402 :
			if(status){
				int ec = getEC();
				this.AlarmList[ec] = null;
				this.setRecordPanel(ec);	//クリア
			}
			this.setOpeEnabled(true);
			break;
		}
	}
	private void repaintAndSleep() {
		this.repaint();
		try {
			Thread.sleep(300);
		}
		catch (InterruptedException ex) {
		}
	}
	/**
	 * Returns a one-element list with the current EC if data exists for it, otherwise null.
	 */
	public Vector getResetEc() {
		int ec = this.getEC();
		if(this.ExistEc[ec]){
			Vector resetEc = new Vector();
			resetEc.addElement(new Integer(ec));
			return resetEc;
		}
		return null;
	}
	/**
	 * Expects one entry per EC, 0 to 3. A null entry leaves that EC empty.
	 */
	public void setXml(Vector xml[]) {
		for(int ec = 0; ec <= 3; ec++){
			this.AlarmList[ec] = this.sortList(xml[ec]);
			this.setRecordPanel(ec);
		}
	}
	/**
	 * Insertion sort into descending order of the index in value 0. A duplicate index replaces the
	 * earlier record in place. For example, 3, 7, 5 gives [7, 5, 3]. Entries that fail the cast or
	 * parse are skipped through the catch.
	 */
	private Vector sortList(Vector vector) {
		if (vector == null) {
			return null;
		}
		Vector vector1 = new Vector(vector.size());
		Enumeration enumeration = vector.elements();
		while (enumeration.hasMoreElements()) {
			try{
				AlarmRecord data1 = (AlarmRecord) enumeration.nextElement();
				int i = Integer.parseInt(data1.getValue(0));
				if(i < INDEX_MIN || i > INDEX_MAX)
					continue;

				int j = 0;
				while (true) {
					if (j >= vector1.size()) {
						vector1.addElement(data1);
						break;
					}
					AlarmRecord data2 = (AlarmRecord) vector1.elementAt(j);
					int k = Integer.parseInt(data2.getValue(0));
					if (i > k) {
						vector1.insertElementAt(data1, j);
						break;
					}
					if (i == k) {
						vector1.setElementAt(data1, j);
						break;
					}
					j++;
				}
			}
			catch(RuntimeException ex){
			}
		}
		return vector1;
	}
	private void setRecordPanel(int ec) {
		int size = 0;
		if (this.AlarmList[ec] != null)
			size = Math.min(RECORD_COUNT_MAX, this.AlarmList[ec].size());
		// The list is hidden while it is resized and rows are refilled, then shown again. Its
		// height is rows times 45, so 10 records give 450. doLayout lets the scroll pane pick up
		// the new size.
		this.panelList[ec].setVisible(false);
		this.panelList[ec].setSize(RECORD_WIDTH, size * RECORD_HEIGHT);
		this.scrollPane[ec].doLayout();
		for (int i = 0; i < size; i++) {
			AlarmRecord data = (AlarmRecord) this.AlarmList[ec].elementAt(i);
			this.recordPanels[ec][i].setData(data);
			this.recordPanels[ec][i].setVisible(true);
		}

		for (int i = size; i < RECORD_COUNT_MAX; i++) {
			this.recordPanels[ec][i].setData(null);
			this.recordPanels[ec][i].setVisible(false);
		}

		this.panelList[ec].setVisible(true);
		// An empty log disables its clear button and marks that EC unused in the selector.
		if(size == 0){
			this.pushPanelClearLog[ec].setEnabled(false);
			this.ecSelector.setUsed(ec, false);
		}
		else{
			this.pushPanelClearLog[ec].setEnabled(true);
			this.ecSelector.setUsed(ec, true);
		}
	}

///////////////////////////////////////////////////////////////////////////////////////////////////////

	public void PushPanelPress(Object o) {
		if (o.equals(this.pushPanelUpdate)) {
			this.setOpeEnabled(false);
			this.Master.startKick(1401);
		}
		else{
			// Only the clear button of the EC now shown is matched.
			int ec = getEC();
			if (o.equals(this.pushPanelClearLog[ec])) {
				this.setOpeEnabled(false);
				this.showDialog(DIALOG_CLEAR_LOG_I);
			}
		}
	}
	/**
	 * Index 0 means auto and 1 means manual, stored in SharerData. The polling loop reads the
	 * selector directly.
	 */
	public void PanelSelectorPress(Object o, int n) {
		if(o.equals(this.panelSelectorRenew)){
			switch(n){
			case 0:
				this.SharerData.setAutoUpdate(true);
				break;
			case 1://Manual
				this.SharerData.setAutoUpdate(false);
				break;
			}
		}
	}
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(this.ecSelector)){
			this.dspEC();
		}
	}
	/**
	 * Hides every EC's pane and clear button, then shows only the current EC's.
	 */
	private void dspEC(){
		for(int ec = 0;ec <= 3;ec++){
			this.pushPanelClearLog[ec].setVisible(false);
			this.scrollPane[ec].setVisible(false);
		}
		int ec = this.getEC();
		this.pushPanelClearLog[ec].setVisible(true);
		this.scrollPane[ec].setVisible(true);
	}
	private int getEC(){
		if(this.ExistEc[0])
			return 0;
		else
			return this.ecSelector.getSelected();
	}
	public void LeftButtonPress(Object o) {
		if(o.equals(this.appletDialogPanel)){
			// Dialog 1 is the clear-log confirmation. Yes starts kick 1402 with the controls
			// disabled.
			int DialogNo = Integer.parseInt(((Component)o).getName());
			switch(DialogNo){
			case 1 :	//Yes
				this.setOpeEnabled(false);
				this.Master.startKick(1402);
				break;
			default :
				break;
			}
		}
	}
	public void CenterButtonPress(Object o) {
		if(o.equals(this.appletDialogPanel)){
			// Dialog 0 matches DIALOG_FUNCTION_RESTRICT_I, which is passed to restrictDialog. OK
			// starts polling only if no thread is running and an EC is selectable.
			int DialogNo = Integer.parseInt(((Component)o).getName());
			switch(DialogNo){
			case 0:		//ＯＫ
				if(this.ecSelector.isVisible()){
					if(this.ecSelector.isSelectable()==false)
						return;
				}
				if(this.Kick == null){
					this.Kick = new Thread(this,getClass().getName());
					this.Kick.start();
				}
				break;
			default :
				break;
			}
		}
	}
	public void RightButtonPress(Object o) {
		if(o.equals(this.appletDialogPanel)){
			int DialogNo = Integer.parseInt(((Component)o).getName());
			switch(DialogNo){
			// No on the clear-log dialog just re-enables the controls that PushPanelPress
			// disabled.
			case 1 :	//no
				this.setOpeEnabled(true);
				break;
			default :
				break;
			}
		}
	}

///////////////////////////////////////////////////////////////////////////////////////////////////////

	public void run() {
		Thread thread = Thread.currentThread();
		// A thread that is no longer the current Kick exits at once, so a stale start cannot poll.
		if (thread != Kick)
			return;
		this.setOpeEnabled(false);
		// The first fetch happens immediately. Later ones wait for 60 s of counted idle time.
		this.Master.startKick(1401);
		long start = System.currentTimeMillis();
		long count = 0;
		while (thread == Kick) {
			try {
				Thread.sleep(100);
			}
			catch (InterruptedException ex) {
			}
			long timeNow = System.currentTimeMillis();
			// Elapsed time is counted in steps of roughly 100 ms. Math.max keeps a backwards clock
			// jump from lowering the count.
			count = count + Math.max(0, timeNow - start);
			start = timeNow;
			// The 60 s count restarts while manual mode is selected, a kick is pending, or the
			// controls are disabled by an operation in progress.
			if (this.panelSelectorRenew.getSelectNo() != 0) {
				count = 0;
			}
			else if (this.Master.getKickRequest() != 0) {
				count = 0;
			}
			else if (!this.panelBase.isEnabled()) {
				count = 0;
			}
			else if (count >= 60000) {	// auto refresh every 60 s
				count = 0;
				// Controls are disabled only if Master accepts the kick. Otherwise they stay
				// enabled and the count starts over.
				if (this.Master.startKick(1401))
					this.setOpeEnabled(false);
			}
		}
		// Kick is cleared after the loop ends, whether stop or another path ended it.
		Kick = null;
	}
}
