package g50;

import g50.apl.FunctionRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectPanelGroup;

import java.awt.Font;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Panel of the optional functions screen: the model and versions, then one row per option of
 * OptionData's list for the model (head sign, name, state), and a key code field; the key code is
 * sent for the selected option (kick 2002) and the controller's answer shown in a dialog.
 */
public class OptionSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface {
	private static final int ROW_Y = 35;
	private static final int ROW_HEIGHT = 24;
	// dialog ids: a refused key code, the controller's answer
	private static final int DI_REFUSED = 1;
	private static final int DI_ANSWER = 2;

	private Settings Master;
	private ResourceBundle Resource;
	private G50DialogUtil DialogUt;
	private Font FontM;
	private Panel panelBase;
	private FineLabel labelModel;
	private FineLabel labelKey;
	private TextField textKey;
	private NewPushPanel pushRegister;
	private NewAppletDialog appletDialog;
	// OptionData of the model's rows, their options and their states
	private Vector Options = new Vector();
	private SelectPanelGroup groupOption = new SelectPanelGroup();
	private NewSelectPanel[] selectOption = new NewSelectPanel[0];
	private FineLabel[] labelState = new FineLabel[0];
	// the controller's answer to the last key code (setXml), null when none came
	private String Answer;

	public OptionSettingsPanel(int width, int height, Settings master) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);
		Master = master;
	}

	public void init(Locale loc) {
		Resource = ResourceBundle.getBundle("g50.resource.Option", loc);
		DialogUt = new G50DialogUtil(loc);
		FontM = DialogUt.buttonFont();
		appletDialog = new NewAppletDialog(DialogUt.fontName(), Font.PLAIN, DialogUt.fontSize(),
				getSize().width - 100, 100, this);
		add(appletDialog, 0);
		panelBase = new Panel();
		panelBase.setLayout(null);
		panelBase.setBounds(0, 0, getSize().width, getSize().height);
		add(panelBase);
		labelModel = new FineLabel("");
		labelModel.setFont(FontM);
		labelModel.setBounds(10, 5, getSize().width - 20, 20);
		panelBase.add(labelModel);
		labelKey = new FineLabel(Resource.getString("Resource_KeyCode"));
		labelKey.setFont(FontM);
		panelBase.add(labelKey);
		textKey = new TextField();
		textKey.setFont(FontM);
		panelBase.add(textKey);
		pushRegister = new NewPushPanel(this, 1, Resource.getString("Resource_Register"), FontM,
				ImageManager.get("bullet2.gif"));
		panelBase.add(pushRegister);
		placeKey();
	}

	public void start() {
		panelBase.setEnabled(false);
		Master.startKick(2001);
	}

	public void stop() {
	}

	/** Shows the model and versions, and makes one row per option of the model. */
	public void setSystemXml(String model, String version, String versionIF) {
		labelModel.setText(Resource.getString("Resource_Model") + ": " + model + "   "
				+ Resource.getString("Resource_Version") + ": " + version + " / " + versionIF);
		for (int i = 0; i < selectOption.length; i++) {
			panelBase.remove(selectOption[i]);
			panelBase.remove(labelState[i]);
		}
		groupOption = new SelectPanelGroup();
		Options = OptionData.create(model);
		selectOption = new NewSelectPanel[Options.size()];
		labelState = new FineLabel[Options.size()];
		Font fontBold = new Font(FontM.getName(), Font.BOLD, FontM.getSize());
		for (int i = 0; i < Options.size(); i++) {
			OptionData option = (OptionData)Options.elementAt(i);
			int y = ROW_Y + ROW_HEIGHT * i;
			selectOption[i] = new NewSelectPanel(option.getHeadSign() + ". "
					+ Resource.getString(option.getFunctionNameKey()), groupOption,
					ImageManager.get("bullet3_g.gif"), ImageManager.get("bullet3.gif"), FontM, fontBold);
			selectOption[i].setBounds(20, y, 340, ROW_HEIGHT);
			panelBase.add(selectOption[i]);
			labelState[i] = new FineLabel("");
			labelState[i].setFont(FontM);
			labelState[i].setBounds(370, y, 200, ROW_HEIGHT);
			panelBase.add(labelState[i]);
		}
		placeKey();
	}

	/** Shows the state of each option from the function list (index String to FunctionRecord). */
	public void setFLXml(Hashtable list) {
		for (int i = 0; i < Options.size(); i++) {
			OptionData option = (OptionData)Options.elementAt(i);
			FunctionRecord function = (FunctionRecord)list.get(Integer.toString(option.getFunctionIndex()));
			labelState[i].setText(Resource.getString(FunctionDialogUtil.isAvailable(function)
					? "Resource_Registered" : "Resource_NotRegistered"));
		}
	}

	/** The function index of the selected option, or null when none is selected. */
	public Integer getFunctionIndex() {
		NewSelectPanel selected = groupOption.getSelectedSelectPanel();
		for (int i = 0; i < selectOption.length; i++) {
			if (selectOption[i] == selected) {
				return new Integer(((OptionData)Options.elementAt(i)).getFunctionIndex());
			}
		}
		return null;
	}

	/** The key code entered, or null when the field is empty. */
	public String getKeyCode() {
		String key = textKey.getText().trim();
		return (key.length() == 0) ? null : key;
	}

	/** The controller's answer to the key code: the ID and the status it took. */
	public void setXml(String id, String status) {
		Answer = status;
	}

	public void endKick(int request, boolean result) {
		int id = 0;
		String message = null;
		if (!result && request == 2002) {
			id = DI_REFUSED;
			message = Resource.getString("Resource_Refused");
		} else if (!result) {
			id = G50DialogUtil.DI_MONITOR_FAILURE;
			message = DialogUt.getMessage(id);
		} else if (request == 2002 && Answer != null) {
			id = DI_ANSWER;
			message = Resource.getString("Resource_Answer") + "\n" + Answer;
		}
		if (message == null) {
			panelBase.setEnabled(true);
			return;
		}
		appletDialog.show(Integer.toString(id), Resource.getString("Resource_Caption"),
				Font.PLAIN, message, DialogUt.msgOK(), null);
	}

	public void PushPanelPress(Object obj) {
		if (obj == pushRegister) {
			Answer = null;
			panelBase.setEnabled(false);
			Master.startKick(2002);
		}
	}

	public void LeftButtonPress(Object obj) {
	}

	public void CenterButtonPress(Object obj) {
		panelBase.setEnabled(true);
	}

	public void RightButtonPress(Object obj) {
	}

	// the key code line goes below the rows
	private void placeKey() {
		int y = ROW_Y + ROW_HEIGHT * Options.size() + 15;
		labelKey.setBounds(20, y, 100, ROW_HEIGHT);
		textKey.setBounds(120, y, 240, ROW_HEIGHT);
		pushRegister.setLocation(370, y);
	}
}
