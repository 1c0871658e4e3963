/*
 * Dialog for confirming a backup stop on one EC. It lays out four overlapping title labels, three
 * option panels that share one SelectPanelGroup, and two message lines. showDialog stores the EC
 * index, clears the selection and shows only that EC's title. Once the handler gets OK, getEc and
 * getAllBackupTurnOff report which EC and which option were chosen.
 */
package g50;

import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanelGroup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

public class EmergencyDialog extends SelectDialogPanel {
	private SelectPanelGroup selectPanelGroupOff;
	private NewSelectPanel selectPanelOffRestore;
	private NewSelectPanel selectPanelOffSch;
	private NewSelectPanel selectPanelOff;
	/**
	 * One title label per EC index 0 to 3. All four sit at the same origin, so showDialog must
	 * leave exactly one visible.
	 */
	private FineLabel[] labelBackupType = new FineLabel[4];
	/**
	 * EC index from the last showDialog call. It is kept even when the index was out of range and
	 * the dialog stayed hidden.
	 */
	private int Ec;

	//　コンストラクタ
	public EmergencyDialog(

			SelectDialogPanelInterface handler,
			Font font,
			ResourceBundle resource) {
		super(handler,
				resource.getString("Resource_Maintenance"),
				resource.getString("Resource_Cancel"),
				resource.getString("Resource_OK"),
				font);
		setPanelSize(400, 250);
		int x, y;


		String strFontName = resource.getString("Resource_FontName");
		int iFontSizeMedium = resource.getInt("Resource_FontSize_Medium");

		Font fontMedium = new Font(
				strFontName, Font.PLAIN, iFontSizeMedium);
		Font fontMediumBold = new Font(
				strFontName, Font.BOLD, iFontSizeMedium);

		Font fontSmall = new Font(
				strFontName, Font.PLAIN,
				resource.getInt("Resource_FontSize_Small"));

		// image
		Image image_bullet = ImageManager.get("bullet3.gif");
		Image image_bullet_g = ImageManager.get("bullet3_g.gif");
		// label
		x = 10;
		y = 35;
		Dimension dimensionText;
		String[] backupType = {
				resource.getString("Resource_BackupType"),
				resource.getString("Resource_BackupTypeEc1"),
				resource.getString("Resource_BackupTypeEc2"),
				resource.getString("Resource_BackupTypeEc3")
		};
		// Every label gets the same origin (10, 35). Its width is the measured text plus 10 px of
		// padding.
		for (int i = 0; i <= 3; i++) {
			dimensionText = G50Util.getTextSize(getFontMetrics(fontMedium), backupType[i]);
			labelBackupType[i] = new FineLabel(backupType[i]);
			labelBackupType[i].setBackground(G50Color.TitleBack);
			labelBackupType[i].setFont(fontMedium);
			labelBackupType[i].setBounds(x, y, dimensionText.width + 10, dimensionText.height);
			add(labelBackupType[i]);
		}
		// ボタン
		x = x + 5;
		y = y + 25;
		selectPanelGroupOff = new SelectPanelGroup();
		String tWork = resource.getString("Resource_OffRestore");
		// Sized from the bold font's metrics plus 10 px, although the panel is also given the
		// plain font.
		Dimension dimensionButton = G50Util.getTextSize(getFontMetrics(fontMediumBold), tWork);
		selectPanelOffRestore = new NewSelectPanel(
				tWork,
				selectPanelGroupOff,
				image_bullet_g,
				image_bullet,
				fontMedium, fontMediumBold);
		selectPanelOffRestore.setBounds(
				x, y,
				dimensionButton.width + 10, dimensionButton.height);
		add(selectPanelOffRestore);
		y = y + 25;
		tWork = resource.getString("Resource_OffSch");
		dimensionButton = G50Util.getTextSize(getFontMetrics(fontMediumBold), tWork);
		selectPanelOffSch = new NewSelectPanel(
				tWork,
				selectPanelGroupOff,
				image_bullet_g,
				image_bullet,
				fontMedium, fontMediumBold);
		selectPanelOffSch.setBounds(
				x, y,
				dimensionButton.width + 10, dimensionButton.height);
		add(selectPanelOffSch);
		y = y + 25;
		tWork = resource.getString("Resource_Off");
		dimensionButton = G50Util.getTextSize(getFontMetrics(fontMediumBold), tWork);
		selectPanelOff = new NewSelectPanel(
				tWork,
				selectPanelGroupOff,
				image_bullet_g,
				image_bullet,
				fontMedium, fontMediumBold);
		selectPanelOff.setBounds(
				x, y,
				dimensionButton.width + 10, dimensionButton.height);
		add(selectPanelOff);
		// メッセージ
		x = x + 20;
		y = y + 35;
		String msg1 = resource.getString("Resource_Msg_1");
		Dimension dimensionLabel1 = G50Util.getTextSize(
				getFontMetrics(fontSmall),
				msg1);
		Component labelMsg1 = new FineLabel(msg1);
		((FineLabel) labelMsg1).setFont(fontSmall);
		labelMsg1.setBounds(x, y, dimensionLabel1.width, dimensionLabel1.height);
		add(labelMsg1);
		String msg2 = resource.getString("Resource_Msg_2");
		Dimension dimensionLabel2 = G50Util.getTextSize(
				getFontMetrics(fontSmall),
				msg2);
		Component labelMsg2 = new FineLabel(msg2);
		((FineLabel) labelMsg2).setFont(fontSmall);
		labelMsg2.setBounds(x, y + 20, dimensionLabel2.width, dimensionLabel2.height);
		add(labelMsg2);
	}

	//　パブリック：ダイアログ表示
	public void showDialog(int ec) {
		// Stored before the try, so getEc reflects this call even when the index proves invalid.
		Ec = ec;
		try {
			// バックアップ種類初期化
			for (int i = 0; i <= 3; i++) {
				labelBackupType[i].setVisible(false);
			}
			selectPanelGroupOff.unselectedAll();
			// An index outside 0 to 3 throws here, before setVisible. The labels stay hidden, the
			// selection stays cleared and the dialog is not shown; for example ec = 4 leaves it
			// invisible.
			labelBackupType[ec].setVisible(true);
			setVisible(true);
		} catch (RuntimeException e) {
			// 範囲外のECは表示しない
		}
	}

	//　パブリック：対象のECを返す
	public int getEc() {
		return Ec;
	}

	// パブリック：どの運転が設定されたかを返す
	public String getAllBackupTurnOff() {
		// Compares the group's selected panel by identity with the three options. Null means none
		// matched, which the owning panel handles like Cancel.
		NewSelectPanel selectPanel = selectPanelGroupOff.getSelectedSelectPanel();
		if (selectPanelOffRestore == selectPanel) {
			return "OFF_RESTORE";
		} else if (selectPanelOffSch == selectPanel) {
			return "OFF_SCH";
		} else if (selectPanelOff == selectPanel) {
			return "OFF";
		} else {
			return null;
		}
	}

}
