/*
 * Draws one 365 x 20 row of the remote I/O list with four fixed label columns (item number, name,
 * value, unit), where the unit appears either as label text or as an image painted by paint in the
 * unit column.
 */
package g50;

import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class AHCRemoteIORecordPanel extends Panel {
	protected static final int WIDTH = 365;
	protected static final int HEIGHT = 20;

	private FineLabel labelNum;
	private FineLabel labelName;
	private FineLabel labelData;
	private FineLabel labelUnit;

	private Image imageUnit;

	/**
	 * コンストラクタ
	 */
	public AHCRemoteIORecordPanel(ResourceBundle resource) {

		// フォントサイズ設定
		String fontname = resource.getString("Resource_FontName");
		int fontsize = Integer.parseInt(resource.getString("Resource_FontSize_Small"));
		Font fontsmall = new Font(fontname, Font.PLAIN, fontsize);

		// レイアウトの設定
		setLayout(null);

		// 背景色
		setBackground(G50Color.Back);

		// パネルサイズ設定
		setSize(WIDTH, HEIGHT);

		// 項目番号表示用ラベルを作成
		labelNum = new FineLabel();
		labelNum.setBackground(G50Color.Back);
		labelNum.setFont(fontsmall);
		// 右寄せ
		labelNum.setAlignment(2);
		labelNum.setBounds(10, 2, 30, 20);

		// データ名称表示用ラベルを作成
		labelName = new FineLabel();
		labelName.setFont(fontsmall);
		labelName.setBounds(40, 2, 210, 20);

		// データ値表示用ラベルを作成
		labelData = new FineLabel();
		labelData.setFont(fontsmall);
		labelData.setBounds(250, 2, 45, 20);

		// 単位表示用ラベルを作成
		labelUnit = new FineLabel();
		labelUnit.setFont(fontsmall);
		labelUnit.setBounds(295, 2, 65, 20);

		add(labelNum);
		add(labelName);
		add(labelData);
		add(labelUnit);
	}

	/**
	 * Clears every field, then fills it and picks one of three layouts: an image hides the unit
	 * label so paint can draw it at x 295, non-empty unit text shows the label, and with neither
	 * the value label widens to 115, reaching the panel edge at 250 + 115 = 365.
	 */
	public void setData(int no, String name, String value, Image unitImage, String unitText) {
		// 表示クリア
		labelNum.setText("");
		labelName.setText("");
		labelData.setText("");
		labelUnit.setText("");
		imageUnit = null;

		labelNum.setText(Integer.toString(no));
		labelName.setText(name);
		labelData.setText(value);
		labelUnit.setText(unitText);
		imageUnit = unitImage;

		if (imageUnit != null) {
			labelUnit.setVisible(false);
			labelData.setBounds(250, 2, 45, 20);
		} else if (!labelUnit.getText().equals("")) {
			labelUnit.setVisible(true);
			labelData.setBounds(250, 2, 45, 20);
		} else {
			labelUnit.setVisible(false);
			labelData.setBounds(250, 2, 115, 20);
		}
	}


	public void paint(Graphics g) {
		if (imageUnit != null) {
			// Painted 4 pixels from the top of the row, in the spot the hidden unit label would
			// take.
			g.drawImage(imageUnit, 295, 4, this);
		}
	}

}
