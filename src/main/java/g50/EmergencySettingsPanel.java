/*
 * Main screen of the emergency settings applet. It holds an update button, a reset button per EC,
 * disabled no-reset labels for ECs 1 to 3, the EmergencyDialog confirmation and a NewAppletDialog
 * for results. init must run before start, which builds the components and asks the master for a
 * 3101 read; the master passes the read values to setXml and finishes with endKick. A reset press
 * opens the confirmation, and its OK stores the chosen option and asks for a 3102 send. The result
 * dialog's button then reaches CenterButtonPress, which updates the rows and re-enables the
 * controls.
 */
package g50;

import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.util.Locale;

public class EmergencySettingsPanel
		extends Panel
		implements PushPanelInterface, SelectDialogPanelInterface, AppletDialogInterface {
	// ダイアログに表示するIDリスト
	private static final int DI_SETTING_SENT = 1;               // 設定送出した
	private static final int DI_SENDING_FAILED = 2;               // 送出失敗
	private Panel panelBase;
	private NewPushPanel pushPanelUpdate;
	/**
	 * Reset buttons for EC index 0 to 3. The matching pushPanelNoReset entries exist only for 1 to
	 * 3, so slot 0 stays null.
	 */
	private NewPushPanel[] pushPanelReset = new NewPushPanel[4];
	private NewPushPanel[] pushPanelNoReset = new NewPushPanel[4];
	private EmergencyDialog emergencyDialog;
	private NewAppletDialog appletDialog;
	/**
	 * Which EC indexes exist, as passed to start. Entries 0 to 3 are read.
	 */
	private boolean[] ExistEc;
	/**
	 * Chosen option per EC. It is filled only between a dialog OK and the result dialog's button,
	 * and the master's send reads slot 0.
	 */
	private String[] AllBackupTurnOffS = new String[4];
	private Settings Master;
	private G50DialogUtil G50DialogUt;
	private ResourceBundle Resource;

	//　コンストラクタ
	public EmergencySettingsPanel(
			int iSizeX, int iSizeY,
			Settings master) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(iSizeX, iSizeY);
		Master = master;
	}

	// 初期化
	public void init(
			Locale loc) {
		G50DialogUt = new G50DialogUtil(loc);
		Resource = ResourceBundle.getBundle(
				"g50.resource.Emergency", loc);
	}

	//　非公開：操作可否の切り替え
	private void setOpeEnabled(boolean enabled) {
		panelBase.setEnabled(enabled);
	}

	//　パブリック：スタート
	public void start(
			String model,
			boolean[] existEc) {
		G50DialogUt.setModel(model);
		ExistEc = existEc;
		createComponents();
		// Controls stay disabled until endKick finishes the first read. If no EC exists, no read
		// is requested and they stay disabled.
		setOpeEnabled(false);
		for (int i = 0; i <= 3; i++) {
			if (existEc[i]) {
				Master.startKick(3101);
				break;
			}
		}
	}

	//　非公開：コンポーネント作成
	private void createComponents() {
		ResourceBundle resource = Resource;
		int iSizeX = getSize().width;
		int iSizeY = getSize().height;
		Font fontL;
		Font fontM;
		String strFontName = resource.getString("Resource_FontName");
		int iFontSizeLarge = Integer.parseInt(
				resource.getString("Resource_FontSize_Large"));
		int iFontSizeMedium = Integer.parseInt(
				resource.getString("Resource_FontSize_Medium"));

		fontL = new Font(
				strFontName, Font.PLAIN, iFontSizeLarge);
		fontM = new Font(
				strFontName, Font.PLAIN, iFontSizeMedium);
		appletDialog = new NewAppletDialog(
				G50DialogUt.fontName(),
				Font.PLAIN,
				G50DialogUt.fontSize(),
				getSize().width,
				100,
				EmergencySettingsPanel.this);
		// Index 0 puts the message dialog on top of everything. emergencyDialog goes in at index
		// 1, above panelBase.
		add(appletDialog, 0);
		panelBase = new Panel();
		panelBase.setBounds(
				0,
				0,
				iSizeX,
				iSizeY);
		panelBase.setLayout(null);
		panelBase.setBackground(G50Color.Back);
		add(panelBase);
		// パネル
		// 更新ボタンの作成
		int x = 5;
		int y = 0;
		pushPanelUpdate = new NewPushPanel(
				EmergencySettingsPanel.this,
				1,
				resource.getString(
						"Resource_Update"),
				fontL,
				ImageManager.get("bullet2.gif"));
		pushPanelUpdate.setBounds(
				x,
				y,
				pushPanelUpdate.getWidth(),
				pushPanelUpdate.getHeight());
		panelBase.add(pushPanelUpdate);
		// バックアップ停止ボタン、解除済ラベルの作成
		x = 250;
		String[] buttonCaption = { resource.getString("Resource_Reset"),
				resource.getString("Resource_ResetEc1"),
				resource.getString("Resource_ResetEc2"),
				resource.getString("Resource_ResetEc3") };
		String[] labelCaption = { "",
				resource.getString("Resource_NoResetEc1"),
				resource.getString("Resource_NoResetEc2"),
				resource.getString("Resource_NoResetEc3") };
		for (int i = 0; i <= 3; i++) {
			// ボタン
			pushPanelReset[i] = new NewPushPanel(
					EmergencySettingsPanel.this,
					1,
					buttonCaption[i],
					fontL,
					ImageManager.get("bullet2.gif"));
			pushPanelReset[i].setVisible(false);
			pushPanelReset[i].setLocation(x, y);
			panelBase.add(pushPanelReset[i]);
			if (i != 0) {
				// ラベル
				pushPanelNoReset[i] = new NewPushPanel(
						null,
						1,
						labelCaption[i],
						fontL,
						ImageManager.get("bullet2.gif"));
				// Created with no handler and disabled, so it acts only as a label.
				pushPanelNoReset[i].setEnabled(false);
				pushPanelNoReset[i].setVisible(false);
				pushPanelNoReset[i].setLocation(x, y);
				panelBase.add(pushPanelNoReset[i]);
				y = y + 50;
			}
		}
		// ダイアログ作成
		emergencyDialog = new EmergencyDialog(
				EmergencySettingsPanel.this,
				fontM,
				resource);
		// Centred horizontally, 50 px from the top.
		emergencyDialog.setLocation(
				(getSize().width - emergencyDialog.getWidth()) / 2, 50);
		emergencyDialog.setVisible(false);
		add(emergencyDialog, 1);
	}

	// パブリック：終了
	public void stop() {

	}

	//　通信終了　画面制御、setResponse表示
	public void endKick(
			int kickRequest,
			boolean ekickResult) {
		repaintAndSleep();
		switch (kickRequest) {
			case 3101: // 設定値取得
				setOpeEnabled(true);
				break;
			case 3102: // 設定送信
				// After a send the controls stay disabled until the result dialog's button reaches
				// CenterButtonPress.
				if (ekickResult) {
					showDialog(DI_SETTING_SENT);
				} else {
					showDialog(DI_SENDING_FAILED);
				}
				break;
			default:
		}
	}

	//　非公開：リペイントとスリープ
	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			;
		}
	}

	//　パブリック：setXmlが完了した際に呼ぶ
	public void setXml(
			String ec0ResetInfo,
			String ec1ResetInfo,
			String ec2ResetInfo,
			String ec3ResetInfo) {
		// With EC 0 present, only its reset button is updated and rows 1 to 3 are left as they
		// are. Otherwise each existing EC shows its reset button when its info is WAIT and its
		// no-reset label for any other value; ECs that do not exist show neither.
		if (ExistEc[0]) {
			if ("WAIT".equals(ec0ResetInfo)) {
				pushPanelReset[0].setVisible(true);
			} else {
				pushPanelReset[0].setVisible(false);
			}
		} else {
			String[] aEcResetInfo = new String[4];
			aEcResetInfo[1] = ec1ResetInfo;
			aEcResetInfo[2] = ec2ResetInfo;
			aEcResetInfo[3] = ec3ResetInfo;
			for (int i = 1; i <= 3; i++) {
				if (ExistEc[i]) {
					// 存在する場合
					if ("WAIT".equals(aEcResetInfo[i])) {
						pushPanelReset[i].setVisible(true);
						pushPanelNoReset[i].setVisible(false);
					} else {
						pushPanelReset[i].setVisible(false);
						pushPanelNoReset[i].setVisible(true);
					}
				} else {
					// 存在しない場合
					pushPanelReset[i].setVisible(false);
					pushPanelNoReset[i].setVisible(false);
				}

			}
		}
	}

	//　パブリック：ボタンが押された事を伝える
	@Override
	public void PushPanelPress(
			Object obj) {
		// Update disables the controls and re-reads. A reset button opens the confirmation for its
		// own index; for example pushPanelReset[2] calls showDialog(2).
		if (obj.equals(pushPanelUpdate)) {
			setOpeEnabled(false);
			Master.startKick(3101);
		} else {
			for (int i = 0; i <= 3; i++) {
				if (obj.equals(pushPanelReset[i])) {
					setOpeEnabled(false);
					emergencyDialog.showDialog(i);
					break;
				}
			}
		}

	}

	//　ダイアログキャンセルを伝える
	public void selectDialogCancel(
			Object obj) {
		if (obj.equals(emergencyDialog)) {
			emergencyDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	//　ダイアログOKを伝える
	public void selectDialogOK(
			Object obj) {
		if (obj.equals(emergencyDialog)) {
			// どのバックアップが押されたか取得
			String AllBackupTurnOff = emergencyDialog.getAllBackupTurnOff();
			// Having no option chosen is handled like Cancel.
			if (AllBackupTurnOff == null) {
				emergencyDialog.setVisible(false);
				setOpeEnabled(true);
				return;
			}
			// 変数初期化
			AllBackupTurnOffS = new String[4];
			// ボタンを押したのがEcの何かを受け取る
			int ec = emergencyDialog.getEc();
			// Ecに応じた配列要素に押されたバックアップを設定する。
			AllBackupTurnOffS[ec] = AllBackupTurnOff;
			emergencyDialog.setVisible(false);
			Master.startKick(3102);
		}
	}

	//　ダイアログエラーを伝える
	public void selectDialogError(
			Object obj,
			int iErrorCode) {

	}

	//　パブリック：どのボタンが押されたかを返す
	public String getAllBackupTurnOff() {
		return AllBackupTurnOffS[0];
	}

	public String getAllBackupTurnOffEc1() {
		return AllBackupTurnOffS[1];
	}

	public String getAllBackupTurnOffEc2() {
		return AllBackupTurnOffS[2];
	}

	public String getAllBackupTurnOffEc3() {
		return AllBackupTurnOffS[3];
	}

	//　ダイアログ表示
	private void showDialog(int iId) {
		String id = Integer.toString(iId);
		String caption = Resource.getString("Resource_Maintenance");
		int contentType = 1;
		String message = null;
		String buttonLabelA = null;
		String buttonLabelB = null;
		switch (iId) {
			case DI_SETTING_SENT:
				message = Resource.getString("Resource_SettingSent");
				buttonLabelA = G50DialogUt.msgOK();
				break;
			case DI_SENDING_FAILED:
				message = Resource.getString("Resource_SendingFailed");
				buttonLabelA = G50DialogUt.msgOK();
				break;
		}
		// Any other id leaves message null, and nothing is shown.
		if (message != null) {
			appletDialog.show(
					id,
					caption,
					contentType,
					message,
					buttonLabelA,
					buttonLabelB);
		}
	}

	//　左ボタンが押された事の伝達
	@Override
	public void LeftButtonPress(
			Object obj) {

	}

	//　中ボタンが押された事の伝達
	@Override
	public void CenterButtonPress(
			Object obj) {
		// Parses the pressed component's name as a dialog id. A name that is not a number throws
		// NumberFormatException.
		int inId = Integer.parseInt(((Component) obj).getName());
		switch (inId) {
			case DI_SETTING_SENT:
				// 送信済みのECはリセットボタンを隠し、解除済ラベルを表示する。
				for (int i = 0; i <= 3; i++) {
					// Each EC that had a value sent switches to its no-reset label. Slot 0 has no
					// label, so it only loses its button.
					if (AllBackupTurnOffS[i] != null) {
						pushPanelReset[i].setVisible(false);
						if (pushPanelNoReset[i] != null)
							pushPanelNoReset[i].setVisible(true);
					}
				}
				AllBackupTurnOffS = new String[4];
				setOpeEnabled(true);
				break;
			case DI_SENDING_FAILED:
				// Clears the choice without changing any buttons, so the same reset can be tried
				// again.
				AllBackupTurnOffS = new String[4];
				setOpeEnabled(true);
				break;
		}
	}

	//　右ボタンが押された事の伝達
	@Override
	public void RightButtonPress(
			Object obj) {

	}

}
