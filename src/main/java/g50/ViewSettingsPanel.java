package g50;

import g50.apl.AlarmStatusRecord;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcAlarmStatusRecord;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.DialogBase;
import g50.parts.EcGroup;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.IconTable;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.TempConverter;

import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Base of the monitor screens (group list ViewNSettingsPanel, floor layout ViewMSettingsPanel).
 * Once function 1 is found usable it reads the state of every group through the applet (request
 * 1101) and hands it to the subclass's view (initView first, renewView after), again on the
 * update button or every minute while isAutoRenew. A pressed group (operateGroup), or the groups
 * the subclass shows (batch button), open the condition panel, whose On and Off set their drive
 * (request 1102).
 */
public abstract class ViewSettingsPanel extends Panel implements Runnable, PushPanelInterface {
	private static final int KICK_READ = 1101;
	private static final int KICK_SET = 1102;
	private static final int RENEW_TIME = 60000;
	/** The DDC contact alarms, counted from the DDC alarm list rather than the alarm list. */
	private static final String DDC_CODES = ",0100,0110,0120,0130,0140,0150,0160,";

	protected ResourceBundle Resource;
	protected Panel panelBase;
	protected NewPushPanel pushPanelUpdate;
	protected NewPushPanel pushPanelBatch;
	/** Shown over the screen at (scrollPositionX, scrollPositionY). */
	protected DialogBase conditionPanel;
	protected int scrollPositionX;
	protected int scrollPositionY;
	protected Sharer SharerInterface;
	protected int AlarmStatusCount;
	protected int FilterSignCount;
	/** By area 1-150: the AreaGroupRecords of all ECs. */
	protected Vector[] AreaGroupList;
	/** By area 1-150; null where there is no area. */
	protected String[] AreaNameList = new String[151];
	/** By [EC][group 1-50]; null where there is no group. */
	protected String[][] GroupNameList = new String[4][51];
	/** By [EC][group 1-50]: the icon code (IconTable). */
	protected int[][] IconNoList = new int[4][51];

	private Settings Master;
	private volatile Thread Kick;
	private String UserCategory;
	private String TempUnit;
	private String FilterSign;
	private Hashtable[][] GroupStatus = new Hashtable[4][51];
	private boolean Viewed;
	private Vector OperateList;
	private String OperateDrive;
	private FunctionDialogUtil functionDialogUtil;
	private NewAppletDialog dialog;
	private FineLabel[] labelLine = new FineLabel[5];
	private NewPushPanel pushPanelOn;
	private NewPushPanel pushPanelOff;
	private NewPushPanel pushPanelClose;

	public ViewSettingsPanel(int width, int height, Settings mine) {
		setLayout(null);
		setSize(width, height);
		setBackground(G50Color.Back);
		Master = mine;
	}

	/** userCategory: the login category the screen is opened for; only "Administrator" operates. */
	public void init(Locale lc, String userCategory) {
		UserCategory = userCategory;
		Resource = ResourceBundle.getBundle("g50.resource.View", lc);
		functionDialogUtil = new FunctionDialogUtil(lc);
		String fontName = Resource.getString("Resource_FontName");
		int fontSize = Resource.getInt("Resource_FontSize_Large");
		Font font = new Font(fontName, Font.PLAIN, fontSize);
		Image bullet = ImageManager.get("bullet2.gif");

		conditionPanel = new DialogBase("");
		conditionPanel.setFont(font);
		conditionPanel.setSize(360, 190);
		for (int i = 0; i < labelLine.length; i++) {
			labelLine[i] = new FineLabel();
			labelLine[i].setBounds(10, 31 + 22 * i, 340, 20);
			conditionPanel.add(labelLine[i]);
		}
		pushPanelOn = new NewPushPanel(this, 1, Resource.getString("Resource_On"), font, bullet);
		pushPanelOff = new NewPushPanel(this, 1, Resource.getString("Resource_Off"), font, bullet);
		pushPanelClose = new NewPushPanel(this, 1, Resource.getString("Resource_Close"), font, bullet);
		pushPanelOn.setLocation(10, 150);
		pushPanelOff.setLocation(20 + pushPanelOn.getWidth(), 150);
		pushPanelClose.setLocation(350 - pushPanelClose.getWidth(), 150);
		conditionPanel.add(pushPanelOn);
		conditionPanel.add(pushPanelOff);
		conditionPanel.add(pushPanelClose);
		conditionPanel.setVisible(false);
		add(conditionPanel, 0);
		scrollPositionX = (getSize().width - conditionPanel.getSize().width) / 2;
		scrollPositionY = (getSize().height - conditionPanel.getSize().height) / 2;

		dialog = new NewAppletDialog(fontName, Font.PLAIN, fontSize, 400, 120, null);
		dialog.setVisible(false);
		add(dialog, 0);

		panelBase = new Panel();
		panelBase.setLayout(null);
		panelBase.setBounds(0, 0, getSize().width, getSize().height);
		add(panelBase);

		pushPanelUpdate = new NewPushPanel(this, 1, Resource.getString("Resource_Update"), font, bullet);
		pushPanelUpdate.setLocation(20, 2);
		panelBase.add(pushPanelUpdate);
		pushPanelBatch = new NewPushPanel(this, 1, Resource.getString("Resource_Batch"), font, bullet);
		panelBase.add(pushPanelBatch);
	}

	/** Takes the lists of the groups and areas; the subclass then calls checkFunction. */
	public void start(String model, String tempUnit, String filterSign, String shortName,
			String occupancy, String brightness, AreaGroupRecord[][] areaGroupList,
			AreaRecord[] areaList, Vector[][] mnetGroupList, MnetRecord[][] mnetList,
			DdcInfoRecord[][] ddcInfoList, ViewInfoRecord[][] viewInfoList, Hashtable functionList,
			Sharer sharer) {
		TempUnit = tempUnit;
		FilterSign = filterSign;
		SharerInterface = sharer;
		functionDialogUtil.setFunctionList(functionList);
		AreaGroupList = ControlGroup.changeAreaGroupList(areaGroupList);
		for (int i = 1; i <= 150; i++) {
			if (areaList[i] != null) AreaNameList[i] = areaList[i].getValue(AreaRecord.AREA_NAME_I);
		}
		for (int e = 0; e <= 3; e++) {
			for (int g = 1; g <= 50; g++) {
				// a group is there when units are in it (the lists of an absent EC are null)
				if (mnetGroupList[e] == null || mnetGroupList[e][g] == null) continue;
				String name = (mnetList[e][g] == null) ? null : mnetList[e][g].getValue(MnetRecord.GROUP_NAME_WEB_I);
				GroupNameList[e][g] = (name == null) ? "" : name;
				IconNoList[e][g] = getGroupIcon(viewInfoList[e][g]);
			}
		}
	}

	/** Shows the no-licence message when the function is not usable, else starts reading. */
	protected void checkFunction(int index) {
		if (functionDialogUtil.restrictDialog(index, Resource.getString("Resource_View"), 0, dialog)) return;
		Kick = new Thread(this, getClass().getName());
		Kick.start();
	}

	public void stop() {
		Kick = null;
	}

	protected void setOpeEnabled(boolean b) {
		panelBase.setEnabled(b);
		pushPanelUpdate.setEnabled(b);
		pushPanelBatch.setEnabled(b);
	}

	protected boolean[] existArea() {
		boolean[] exist = new boolean[151];
		for (int i = 1; i <= 150; i++) exist[i] = (AreaNameList[i] != null);
		return exist;
	}

	protected boolean[] existGroup(int ec) {
		boolean[] exist = new boolean[51];
		for (int g = 1; g <= 50; g++) exist[g] = (GroupNameList[ec][g] != null);
		return exist;
	}

	/** The groups of the batch operation: here all groups. */
	protected Vector getGroupNumber() {
		Vector v = new Vector();
		for (int e = 0; e <= 3; e++) {
			for (int g = 1; g <= 50; g++) {
				if (GroupNameList[e][g] != null) v.addElement(new EcGroup(e, g));
			}
		}
		return v;
	}

	/** The name above a group in its condition panel: here its area's, null when in none. */
	protected String getUpperName(int ANo, int GNo) {
		for (int i = 1; i <= 150; i++) {
			if (AreaNameList[i] == null || AreaGroupList[i] == null) continue;
			for (Enumeration en = AreaGroupList[i].elements(); en.hasMoreElements();) {
				AreaGroupRecord r = (AreaGroupRecord)en.nextElement();
				int e = 0;
				try {
					e = Integer.parseInt(r.getValue(AreaGroupRecord.E_I));
				} catch (RuntimeException x) {
				}
				if (e == ANo && Integer.toString(GNo).equals(r.getValue(AreaGroupRecord.GROUP_I))) {
					return AreaNameList[i];
				}
			}
		}
		return null;
	}

	/** The title of the batch operation. */
	protected String getUpperNameB(int ANo) {
		return Resource.getString("Resource_AllGroups");
	}

	/** The kinds of units of the batch operation: air conditioners, ventilators, HH, hot water, others. */
	protected String[] getUnitMessage() {
		String[] key = { "Resource_AirCon", "Resource_Ventilator", "Resource_HH", "Resource_HotWater",
			"Resource_OtherDevices" };
		String[] message = new String[key.length];
		for (int i = 0; i < key.length; i++) message[i] = Resource.getString(key[i]);
		return message;
	}

	protected boolean canOperate() {
		return "Administrator".equals(UserCategory);
	}

	protected abstract void initView(Hashtable[][] groupStatus, String filterSign);

	protected abstract void renewView(Hashtable[][] groupStatus, String filterSign);

	protected abstract boolean isAutoRenew();

	protected abstract void allowImagesToBlink(boolean b);

	/** Opens the condition panel of one group. */
	protected void operateGroup(int ec, int group) {
		if (!canOperate()) return;
		Vector list = new Vector();
		list.addElement(new EcGroup(ec, group));
		String upper = getUpperName(ec, group);
		Hashtable status = GroupStatus[ec][group];
		showCondition(list, ((upper == null) ? "" : upper + " / ") + GroupNameList[ec][group],
			new String[] { (status == null) ? "" : getStateText(status, TempUnit, Resource) });
	}

	/** Opens the condition panel of the groups shown, with the count of each kind of unit. */
	private void operateBatch() {
		if (!canOperate()) return;
		Vector list = getGroupNumber();
		int[] count = new int[5];
		int ec = 0;
		for (Enumeration en = list.elements(); en.hasMoreElements();) {
			EcGroup eg = (EcGroup)en.nextElement();
			ec = eg.getEc();
			switch (IconNoList[ec][eg.getGroup()]) {
			case 41: count[1]++; break;
			case 43: count[2]++; break;
			case 42: count[3]++; break;
			case 51: count[4]++; break;
			default: count[0]++; break;
			}
		}
		String[] message = getUnitMessage();
		Vector lines = new Vector();
		for (int i = 0; i < count.length; i++) {
			if (count[i] > 0) lines.addElement(message[i] + ": " + count[i]);
		}
		String[] text = new String[lines.size()];
		lines.copyInto(text);
		showCondition(list, getUpperNameB(ec), text);
	}

	private void showCondition(Vector list, String title, String[] lines) {
		OperateList = list;
		conditionPanel.setCaption(title);
		for (int i = 0; i < labelLine.length; i++) labelLine[i].setText((i < lines.length) ? lines[i] : "");
		conditionPanel.setLocation(scrollPositionX, scrollPositionY);
		allowImagesToBlink(false);
		conditionPanel.setVisible(true);
	}

	private void hideCondition() {
		conditionPanel.setVisible(false);
		allowImagesToBlink(true);
	}

	Vector getOperateList() {
		return OperateList;
	}

	String getOperateDrive() {
		return OperateDrive;
	}

	public void PushPanelPress(Object o) {
		if (o.equals(pushPanelUpdate)) {
			setOpeEnabled(false);
			Master.startKick(KICK_READ);
		} else if (o.equals(pushPanelBatch)) {
			operateBatch();
		} else if (o.equals(pushPanelClose)) {
			hideCondition();
		} else {
			OperateDrive = o.equals(pushPanelOn) ? "ON" : "OFF";
			// the panel stays open while another request runs
			if (Master.startKick(KICK_SET)) {
				hideCondition();
				setOpeEnabled(false);
			}
		}
	}

	/** The state read by the applet: the groups' tables and, per EC, the alarm and filter lists. */
	void setXml(Hashtable[][] status, Vector[] alarm, DdcAlarmStatusRecord[][][] ddcAlarm, Vector[] filter) {
		AlarmStatusCount = 0;
		FilterSignCount = 0;
		for (int e = 0; e <= 3; e++) {
			if (alarm[e] == null) continue;
			for (int i = 0; i < alarm[e].size(); i++) {
				AlarmStatusRecord r = (AlarmStatusRecord)alarm[e].elementAt(i);
				if ("DC".equals(r.getValue(AlarmStatusRecord.MODEL_I))
					&& DDC_CODES.indexOf("," + r.getValue(AlarmStatusRecord.ALARM_CODE_I) + ",") >= 0) continue;
				AlarmStatusCount++;
			}
			for (int a = 0; a < ddcAlarm[e].length; a++) {
				for (int c = 0; ddcAlarm[e][a] != null && c < ddcAlarm[e][a].length; c++) {
					if (ddcAlarm[e][a][c] != null) AlarmStatusCount++;
				}
			}
			if (!"OFF".equals(FilterSign)) FilterSignCount += filter[e].size();
		}
		GroupStatus = status;
		if (Viewed) {
			renewView(status, FilterSign);
		} else {
			Viewed = true;
			initView(status, FilterSign);
		}
	}

	void endKick(int request, boolean ok) {
		setOpeEnabled(true);
	}

	/** Reads first, then again each minute while auto renew is on and nothing else goes on. */
	public void run() {
		Thread me = Thread.currentThread();
		setOpeEnabled(false);
		Master.startKick(KICK_READ);
		long last = System.currentTimeMillis();
		while (me == Kick) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			long now = System.currentTimeMillis();
			if (!isAutoRenew() || Master.getKickRequest() != 0 || conditionPanel.isVisible()) {
				last = now;
			} else if (now - last >= RENEW_TIME && Master.startKick(KICK_READ)) {
				setOpeEnabled(false);
				last = now;
			}
		}
	}

	/** The icon code of a group's view record; 0 (the model's own icon) without one. */
	public static int getGroupIcon(ViewInfoRecord record) {
		try {
			return Integer.parseInt(record.getValue(ViewInfoRecord.ICON_I));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * The images of a group, drawn one over the other: its icon in the state (running, stopped,
	 * error) and the filter sign mark unless filterSign is "OFF". systemModel, occupancy,
	 * brightness and flag are taken in the callers' form; no image here depends on them.
	 */
	public static Image[] getGroupImages(Hashtable status, String systemModel, String filterSign,
			String occupancy, String brightness, int iconNo, boolean flag) {
		int state = "ON".equals(status.get("ErrorSign")) ? 2 : "ON".equals(status.get("Drive")) ? 0 : 1;
		Image icon = ImageManager.get(IconTable.getImageFile(iconNo, state, (String)status.get("Model"), null));
		if (!"OFF".equals(filterSign) && "ON".equals(status.get("FilterSign"))) {
			return new Image[] { icon, ImageManager.get("mark_f.gif") };
		}
		return new Image[] { icon };
	}

	/** The room temperature is shown, when roomTemp is "ON", for the air conditioners (drive is not used). */
	public static boolean isDspRoomTemp(String model, String drive, String roomTemp) {
		return "ON".equals(roomTemp) && ("IC".equals(model) || "KIC".equals(model));
	}

	/** "On  Cool  26 °C": the drive, mode and set temperature of a group, as far as it has them. */
	static String getStateText(Hashtable status, String tempUnit, ResourceBundle r) {
		StringBuffer sb = new StringBuffer(r.getString("ON".equals(status.get("Drive")) ? "Resource_On" : "Resource_Off"));
		String mode = (String)status.get("Mode");
		if (mode != null) {
			try {
				mode = r.getString("Resource_Mode_" + mode);
			} catch (RuntimeException e) {
				// a mode without a text of its own is shown as it is
			}
			sb.append("  ").append(mode);
		}
		if (status.get("SetTemp") != null) {
			sb.append("  ").append(getTempText((String)status.get("SetTemp"), status, tempUnit, r));
		}
		return sb.toString();
	}

	/** A temperature of a group in the display unit and step, "--" when it is no number. */
	static String getTempText(String temp, Hashtable status, String tempUnit, ResourceBundle r) {
		Integer t = TempConverter.changeTemp10C(temp);
		if (t == null) return "--";
		String detailC = (String)status.get("TempDetailC");
		int dsp = TempConverter.round(t.intValue(), tempUnit, (String)status.get("TempDetail"), detailC);
		String text = TempConverter.toDspString(dsp, tempUnit, TempConverter.isPointDsp(tempUnit, detailC));
		return TempConverter.replaceDecimalPoint(text, TempConverter.changeDecimalPoint(r.getString("Resource_DecimalPoint")))
			+ ("F".equals(tempUnit) ? " °F" : " °C");
	}
}
