/*
 * One row of the filter status list: a number label, a unit icon overlaid with the filter mark,
 * group name and address labels, a reset button and a bottom line. setData fills or blanks the row
 * from a FilterStatusRecord, choosing the icon from the group kind in ViewInfo and the run status;
 * paint then draws that icon. Pressing reset calls the handler's pushReset with this row, and
 * getGroup gives the group number of the record shown.
 */
package g50;

import g50.apl.FilterStatusRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.IconTable;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;

public class FilterStatusRecordPanel extends Panel implements PushPanelInterface {

	//　private
	private Image imageFilterSign;
	private Image imageIcon;

	private String AddressTitle;
	private String GroupTitle;
	private int Number;

	/**
	 * Record shown now, or null when the row is blank. getGroup reads it.
	 */
	private FilterStatusRecord Record;
	private FineLabel labelNumber;
	private Label labelAddress;
	private Label labelGroupName;
	private NewPushPanel pushPanelReset;
	private Panel panelBorder;

	private FilterStatusRecordPanelInterface Handler;

	// コンストラクタ
	public FilterStatusRecordPanel(
			FilterStatusRecordPanelInterface obj,
			String addressTitle,
			String groupTitle,
			String sResetCaption,
			String fontName,
			int fontSize,
			int number,
			int xsize,
			int ysize) {

		Handler = obj;

		imageFilterSign = ImageManager.get("mark_f.gif");

		// 先頭に付ける文字列代入
		AddressTitle = addressTitle;
		GroupTitle = groupTitle;

		// 一覧上の番号
		Number = number;

		setLayout(null);
		setSize(new Dimension(xsize, ysize));
		setBackground(G50Color.Back);

		// 番号ラベル
		labelNumber = new FineLabel();
		labelNumber.setAlignment(Label.CENTER);
		labelNumber.setBackground(G50Color.Back);
		labelNumber.setFont(new Font(fontName, Font.PLAIN, fontSize));
		// Leaves 10 px below for the border; for example ysize 50 gives a 40 px high label
		// starting at y = 4.
		labelNumber.setBounds(new Rectangle(10, 4, 30, ysize - 10));

		// グループ名ラベル
		labelGroupName = new Label();
		labelGroupName.setFont(new Font(fontName, Font.PLAIN, fontSize - 2));
		labelGroupName.setBounds(new Rectangle(100, 3, 260, 20));

		// アドレスラベル
		labelAddress = new Label();
		labelAddress.setFont(new Font(fontName, Font.PLAIN, fontSize - 2));
		labelAddress.setBounds(new Rectangle(100, 22, 100, 20));

		// リセットボタン
		pushPanelReset = new NewPushPanel(
				FilterStatusRecordPanel.this,
				1,
				sResetCaption,
				new Font(fontName, Font.PLAIN, fontSize),
				ImageManager.get("bullet2.gif"));
		// The right edge is fixed at x = 365 and the bottom sits 2 px above the border line,
		// whatever xsize is.
		pushPanelReset.setBounds(new Rectangle(
				365 - pushPanelReset.getWidth(),
				ysize - 2 - pushPanelReset.getHeight(),
				pushPanelReset.getWidth(),
				pushPanelReset.getHeight()));

		// 下境ライン
		panelBorder = new Panel();
		// Takes the row's last 2 px. It matches the background while the row is empty and shows in
		// Line colour once data is set.
		panelBorder.setBounds(5, ysize - 2, xsize - 5, 2);
		panelBorder.setBackground(G50Color.Back);

		add(labelNumber);
		add(labelGroupName);
		add(labelAddress);
		add(pushPanelReset);
		add(panelBorder);
	}

	// アイコンとフィルターサインの描画
	public void paint(Graphics g) {

		// The filter mark is drawn over the icon at the same point, and only when an icon is set.
		if (imageIcon != null) {
			g.drawImage(imageIcon, 50, 2, this);
			g.drawImage(imageFilterSign, 50, 2, this);
		}

	}

	// Status書き込み
	public void setData(
			FilterStatusRecord data,
			String strOnStatus,
			ViewInfoRecord[] ViewInfo) {

		if (data == null) { // データなし

			Record = null;

			labelNumber.setBackground(G50Color.Back);
			labelNumber.setText("");

			imageIcon = null;

			labelGroupName.setText("");
			labelAddress.setText("");

			panelBorder.setBackground(G50Color.Back);

		} else { // データあり

			Record = data;

			String address = data.getValue(0);
			String group = data.getValue(3);
			String groupName = data.getValue(4);

			String path = data.getValue(1);
			String physics = data.getValue(2);
			String status = strOnStatus;

			// Missing values become empty strings, so the comparisons and concatenations below
			// never see null.
			if (address == null) {
				address = "";
			}
			if (group == null) {
				group = "";
			}
			if (groupName == null) {
				groupName = "";
			}
			if (path == null) {
				path = "";
			}
			if (physics == null) {
				physics = "";
			}
			if (status == null) {
				status = "";
			}

			labelNumber.setBackground(G50Color.NumberBack);
			labelNumber.setText(Integer.toString(Number));

			// グループ種別取得
			int nGroupKind = 0;
			// Group kind is column 1 of the ViewInfo entry indexed by the group number. A
			// non-numeric group, an index out of range or an unparsable kind leaves it at 0.
			try {
				nGroupKind = Integer.parseInt(ViewInfo[Integer.parseInt(group)].getValue(1));
			} catch (RuntimeException e) {
				;
			}

			// 運転状態で変える
			if ("ON".equals(status) || "TESTRUN".equals(status)) {
				imageIcon = ImageManager.get(IconTable.getImageFile(nGroupKind, 0, path, physics));
			} else {
				imageIcon = ImageManager.get(IconTable.getImageFile(nGroupKind, 1, path, physics));
			}

			// グループ名ラベル
			if (!groupName.equals("")) {
				labelGroupName.setText(groupName);
			} else {
				// グループナンバーが99（個別）の場合はブランクにする。
				if (group.equals("99")) {
					labelGroupName.setText("");
				} else {
					try {
						// Parsing drops leading zeros, so group 05 shows as GroupTitle followed by
						// 5.
						int nGroup = Integer.parseInt(group);
						labelGroupName.setText(GroupTitle + nGroup);
					} catch (NumberFormatException e) {
						labelGroupName.setText("");
					}
				}
			}

			// アドレスラベル
			labelAddress.setText(AddressTitle + address);

			panelBorder.setBackground(G50Color.Line);
		}
	}

	// このパネルに書かれたグループ番号の取り出し
	public Integer getGroup() {
		try {
			// A non-numeric group value throws NumberFormatException, which is caught and yields
			// null, as an empty row does.
			if (null != Record)
				return new Integer(Record.getValue(3));
		} catch (RuntimeException e) {
			;
		}
		return null;
	}

	// インターフェースメソッド
	public void PushPanelPress(
			Object obj) {

		if (obj.equals(pushPanelReset) == true) {
			if (Handler == null) { // ハンドラがいなければ何もしない
				;
			} else {
				// Passes this row, so the handler can tell which row's reset was pressed.
				Handler.pushReset(this);
			}
		}
	}
}
