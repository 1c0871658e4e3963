package g50;

import g50.apl.MnetRecord;
import g50.apl.UserRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.EcGroup;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.IconTable;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectPanelGroup;
import g50.parts.SelectPanelInterface;

import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.util.Locale;
import java.util.Vector;

/**
 * Panel of the user settings screen: the users of the four lists, one UserRecordPanel each (name
 * and usable groups). An Administrator or PublicUser user picked with its select mark takes the
 * name and password of the fields on Change; Save hands the changed lists to the applet (kick
 * 1802), which sends them, and a saved screen reads them back (kick 1801).
 */
public class UserRecordSettingsPanel extends Panel implements UserRecordPanelInterface,
		PushPanelInterface, SelectPanelInterface, AppletDialogInterface {
	/** The user lists, in the order of setXml. */
	private static final String[] CATEGORY = { "Maintenance", "Administrator", "PublicUser", "RemoteMonitor" };
	/** The lists that the screen edits and the applet sends. */
	private static final int ADMIN = 1;
	private static final int PUBLIC = 2;

	private Settings Master;
	private ResourceBundle Resource;
	private G50DialogUtil DialogUt;
	private Font FontM;
	private Panel panelBase;
	private ScrollPane scrollList;
	private Panel panelList;
	private NewPushPanel pushUpdate;
	private NewPushPanel pushSave;
	private NewPushPanel pushChange;
	private TextField textName;
	private TextField textPassword;
	private FineLabel labelGroup;
	private NewAppletDialog appletDialog;
	private boolean[][] ExistGroup = new boolean[4][];
	private Image[][] GroupImage = new Image[4][];
	private MnetRecord[][] MnetList;
	private Vector[] Lists = new Vector[4];
	private boolean[] Changed = new boolean[4];
	// the editable rows: their select marks, their panels and their lists
	private SelectPanelGroup groupUser = new SelectPanelGroup();
	private Vector RowSelect = new Vector();
	private Vector RowPanel = new Vector();
	private Vector RowList = new Vector();
	private boolean Saved;

	public UserRecordSettingsPanel(int width, int height, Settings master) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);
		Master = master;
	}

	public void init(Locale loc) {
		Resource = ResourceBundle.getBundle("g50.resource.User", loc);
		DialogUt = new G50DialogUtil(loc);
		FontM = DialogUt.buttonFont();
		int width = getSize().width;
		int height = getSize().height;
		appletDialog = new NewAppletDialog(DialogUt.fontName(), Font.PLAIN, DialogUt.fontSize(), 500, 100, this);
		add(appletDialog, 0);
		panelBase = new Panel();
		panelBase.setLayout(null);
		panelBase.setBounds(0, 0, width, height);
		add(panelBase);
		Image bullet = ImageManager.get("bullet2.gif");
		pushUpdate = new NewPushPanel(this, 1, DialogUt.msgRefresh(), FontM, bullet);
		pushUpdate.setLocation(5, 0);
		panelBase.add(pushUpdate);
		pushSave = new NewPushPanel(this, 1, DialogUt.msgSaveSettings(), FontM, bullet);
		pushSave.setLocation(15 + pushUpdate.getWidth(), 0);
		panelBase.add(pushSave);
		scrollList = new ScrollPane();
		scrollList.setBounds(5, 30, width - 10, height - 100);
		scrollList.getVAdjustable().setUnitIncrement(15);
		panelBase.add(scrollList);
		panelList = new Panel();
		panelList.setLayout(null);
		scrollList.add(panelList);
		labelGroup = new FineLabel("");
		labelGroup.setFont(FontM);
		labelGroup.setBounds(5, height - 65, width - 10, 20);
		panelBase.add(labelGroup);
		int y = height - 35;
		textName = field("Resource_Name", 5, y);
		textPassword = field("Resource_Password", 285, y);
		textPassword.setEchoChar('*');
		pushChange = new NewPushPanel(this, 1, Resource.getString("Resource_Change"), FontM, bullet);
		pushChange.setLocation(565, y);
		panelBase.add(pushChange);
	}

	// a caption and its text field at x, y
	private TextField field(String key, int x, int y) {
		FineLabel label = new FineLabel(Resource.getString(key));
		label.setFont(FontM);
		label.setBounds(x, y, 90, 24);
		panelBase.add(label);
		TextField text = new TextField();
		text.setFont(FontM);
		text.setBounds(x + 90, y, 180, 24);
		panelBase.add(text);
		return text;
	}

	/**
	 * Takes the groups of each EC (a group with units exists) with the picture of its icon, and
	 * reads the users.
	 */
	public void start(String model, Vector[][] mnetGroupList, MnetRecord[][] mnetList,
			ViewInfoRecord[][] viewInfoList, boolean[] existEC) {
		DialogUt.setModel(model);
		MnetList = mnetList;
		for (int p = 0; p <= 3; p++) {
			if (!existEC[p]) continue;
			ExistGroup[p] = new boolean[51];
			GroupImage[p] = new Image[51];
			for (int g = 1; g <= 50; g++) {
				ExistGroup[p][g] = mnetGroupList[p][g] != null;
				int icon = 1;
				try {
					icon = Integer.parseInt(viewInfoList[p][g].getValue(ViewInfoRecord.ICON_I));
				} catch (RuntimeException e) {
					// no view info: the air conditioner
				}
				GroupImage[p][g] = ImageManager.get(IconTable.getImageFile(icon, 0));
			}
		}
		panelBase.setEnabled(false);
		Master.startKick(1801);
	}

	public void stop() {
	}

	/** Shows the users of the four lists (Vectors of UserRecord); nothing is changed yet. */
	public void setXml(Vector maintenance, Vector administrator, Vector publicUser, Vector remoteMonitor) {
		Lists = new Vector[] { maintenance, administrator, publicUser, remoteMonitor };
		Changed = new boolean[4];
		panelList.removeAll();
		groupUser = new SelectPanelGroup();
		RowSelect.removeAllElements();
		RowPanel.removeAllElements();
		RowList.removeAllElements();
		textName.setText("");
		textPassword.setText("");
		Font fontBold = new Font(FontM.getName(), Font.BOLD, FontM.getSize());
		int y = 0;
		for (int c = 0; c < CATEGORY.length; c++) {
			FineLabel caption = new FineLabel(Resource.getString("Resource_" + CATEGORY[c]));
			caption.setFont(fontBold);
			caption.setBounds(0, y, 300, 22);
			panelList.add(caption);
			y += 22;
			for (int i = 0; i < Lists[c].size(); i++) {
				UserRecordPanel row = new UserRecordPanel(this, FontM, CATEGORY[c], ExistGroup, GroupImage);
				row.setData((UserRecord)Lists[c].elementAt(i));
				row.setLocation(0, y);
				if (c == ADMIN || c == PUBLIC) {
					NewSelectPanel select = new NewSelectPanel(Resource.getString("Resource_Select"), groupUser,
							ImageManager.get("bullet3_g.gif"), ImageManager.get("bullet3.gif"), FontM, fontBold);
					select.addInterface(this);
					select.setBounds(700, 8, 120, 24);
					row.add(select);
					RowSelect.addElement(select);
					RowPanel.addElement(row);
					RowList.addElement(new Integer(c));
				}
				panelList.add(row);
				y += row.getSize().height;
			}
		}
		// as tall as the rows; the scroll pane widens it to its view
		panelList.setSize(0, y);
		scrollList.doLayout();
		panelList.validate();
		panelList.repaint();
	}

	/** The PublicUser list when it was changed, else null. */
	public Vector getPubUserList() {
		return Changed[PUBLIC] ? Lists[PUBLIC] : null;
	}

	/** The Administrator list when it was changed, else null. */
	public Vector getAdmUserList() {
		return Changed[ADMIN] ? Lists[ADMIN] : null;
	}

	public void endKick(int request, boolean result) {
		int message = 0;
		if (request == 1801 && !result) message = G50DialogUtil.DI_MONITOR_FAILURE;
		if (request == 1802) {
			Saved = result;
			message = result ? G50DialogUtil.DI_SET_COMPLETE : G50DialogUtil.DI_SET_FAILURE;
		}
		if (message == 0) {
			panelBase.setEnabled(true);
			return;
		}
		appletDialog.show(Integer.toString(message), Resource.getString("Resource_Caption"), Font.PLAIN,
				DialogUt.getMessage(message), DialogUt.getButton1(message), null);
	}

	/** Shows the group under the pointer, with its name. */
	public void onGroup(UserRecordPanel src, EcGroup group, int x, int y) {
		String text = "";
		if (group != null) {
			text = Resource.getString("Resource_Group") + " " + group.getGroup();
			try {
				text += " " + MnetList[group.getEc()][group.getGroup()].getValue(MnetRecord.GROUP_NAME_WEB_I);
			} catch (RuntimeException e) {
				// a group without a name
			}
		}
		labelGroup.setText(text);
	}

	public void PushPanelPress(Object obj) {
		if (obj == pushUpdate || obj == pushSave) {
			panelBase.setEnabled(false);
			Master.startKick(obj == pushUpdate ? 1801 : 1802);
		} else if (obj == pushChange) {
			int r = RowSelect.indexOf(groupUser.getSelectedSelectPanel());
			if (r < 0) return;
			UserRecordPanel row = (UserRecordPanel)RowPanel.elementAt(r);
			int c = ((Integer)RowList.elementAt(r)).intValue();
			String[] value = row.getData().getValue();
			value[UserRecord.NAME_I] = textName.getText();
			value[UserRecord.PASSWORD_I] = textPassword.getText();
			UserRecord user = new UserRecord(value);
			Lists[c].setElementAt(user, Lists[c].indexOf(row.getData()));
			row.setData(user);
			Changed[c] = true;
		}
	}

	/** A picked user's name and password go to the fields. */
	public void SelectPanelPress(Object source) {
		int r = RowSelect.indexOf(groupUser.getSelectedSelectPanel());
		if (r < 0) return;
		UserRecord user = ((UserRecordPanel)RowPanel.elementAt(r)).getData();
		textName.setText(user.getValue(UserRecord.NAME_I));
		textPassword.setText(user.getValue(UserRecord.PASSWORD_I));
	}

	public void LeftButtonPress(Object obj) {
	}

	/** After a save the lists are read back; otherwise the screen takes input again. */
	public void CenterButtonPress(Object obj) {
		if (Saved) {
			Saved = false;
			Master.startKick(1801);
		} else {
			panelBase.setEnabled(true);
		}
	}

	public void RightButtonPress(Object obj) {
	}
}
