/*
 * Shows a scrollable list of numbered items built from a vector of RemoteIORecord objects, one row
 * panel per item. The constructor creates a fixed pool of 100 row panels and a status label inside
 * one null-layout panel held by a ScrollPane. setStatus hides every row and shows either a loading
 * or a failure message. setData switches to data mode, decodes each record through
 * AHCRemoteIONameCodeUtil and stacks the matching rows. The OK button hands closing back to the
 * owning AHCStatusSettingsPanel.
 */
package g50;

import g50.apl.RemoteIORecord;
import g50.parts.DialogBase;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.SimpleButton;

import java.awt.Font;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AHCRemoteIODialog extends DialogBase implements ActionListener {
	public static final int STATUS_LOADING = 0;
	public static final int STATUS_SHOW_DATA = 1;
	public static final int STATUS_FAILD_TO_LOAD = 9;

	private static final int WIDTH = 405;
	private static final int HEIGHT = 350;
	private static final int NUM_MIN = 1;
	private static final int NUM_MAX = 100;

	private SimpleButton buttonOK;
	private ScrollPane scrollPane;
	private Panel panelList;
	private FineLabel labelStatus;
	/**
	 * Indexed directly by item number, so slots 1 to 100 hold panels and slot 0 stays null; a
	 * record whose number is 0 or above 100 fails in setData and is skipped.
	 */
	private AHCRemoteIORecordPanel[] recordPanels = new AHCRemoteIORecordPanel[NUM_MAX + 1];
	private AHCRemoteIONameCodeUtil NameCodeUtil;
	private String MsgLoading;
	private String MsgFaildToLoad;

	// Parent Class
	AHCStatusSettingsPanel Parent;

	/**
	 * コンストラクタ
	 * @param parent 親パネル
	 * @param name ダイアログのタイトル名
	 * @param resource リソースバンドル
	 * @param tempUnit 温度単位
	 * @param pressUnit 圧力単位
	 */
	public AHCRemoteIODialog(AHCStatusSettingsPanel parent, String name,
			ResourceBundle resource, String tempUnit, String pressUnit) {
		super(name);

		// 非表示に変更
		setVisible(false);

		NameCodeUtil = new AHCRemoteIONameCodeUtil(resource, tempUnit, pressUnit);

		Parent = parent;

		// リソースからフォントサイズ
		String fontname = resource.getString("Resource_FontName");
		int fontsize = Integer.parseInt(resource.getString("Resource_FontSize_Small"));
		Font fontsmall = new Font(fontname, Font.PLAIN, fontsize);

		setFont(fontsmall);

		// レイアウトの設定
		setLayout(null);

		final int LST_WIDTH = 395;
		final int LST_HEIGHT = 295;

		// ScrollPane作成
		scrollPane = new ScrollPane();
		scrollPane.setBounds(5, 25, LST_WIDTH, LST_HEIGHT);
		// One scroll step is a third of the visible height, 295 / 3 = 98 pixels in integer
		// division.
		scrollPane.getVAdjustable().setUnitIncrement(LST_HEIGHT / 3);
		add(scrollPane);

		// レコードのリストを表示するパネル
		panelList = new Panel();
		panelList.setBackground(G50Color.Back);
		panelList.setLayout(null);
		scrollPane.add(panelList);

		// データ表示用パネル作成
		for (int i = NUM_MIN; i <= NUM_MAX; i++) {
			recordPanels[i] = new AHCRemoteIORecordPanel(resource);
			panelList.add(recordPanels[i]);
		}

		// ステータス表示
		labelStatus = new FineLabel("");
		labelStatus.setBounds(0, 0, LST_WIDTH - 5, LST_HEIGHT - 5);
		labelStatus.setFont(fontsmall);
		panelList.add(labelStatus);

		MsgLoading = resource.getString("Resource_Loading");
		MsgFaildToLoad = resource.getString("Resource_FailedToLoad");

		// ボタンサイズ
		final int BT_WIDTH = 70;
		final int BT_HEIGHT = 25;

		// OK Button作成
		String okstr = resource.getString("Resource_OK");
		buttonOK = new SimpleButton(okstr);
		buttonOK.setFont(fontsmall);
		buttonOK.setActionCommand("ok");
		buttonOK.addActionListener(this);
		// Pins the button to the lower right corner, at 405 - 70 - 5 = 330 and 350 - 25 - 5 = 320.
		buttonOK.setBounds(WIDTH - BT_WIDTH - 5, HEIGHT - BT_HEIGHT - 5, BT_WIDTH, BT_HEIGHT);
		add(buttonOK);

		// ダイアログサイズ変更
		setSize(WIDTH, HEIGHT);

		// Must run after labelStatus and MsgLoading are set, because setStatus reads both.
		setStatus(STATUS_LOADING);
	}

	/**
	 * 運転状態情報セット
	 * @param records 受信したRecord
	 */
	public void setData(Vector records) {
		// Hides every row and the status label first, so rows from an earlier call disappear
		// unless this call places them again; a null vector therefore leaves an empty list.
		setStatus(STATUS_SHOW_DATA);

		if (records == null) {
			return;
		}

		int top = 0;
		// Element 0 of the vector is skipped, and rows are stacked in vector order, not by item
		// number, each 20 pixels below the last.
		for (int i = 1; i < records.size(); i++) {
			try {
				// Record取得
				RemoteIORecord rec = (RemoteIORecord) records.elementAt(i);
				if (rec == null) {
					continue;
				}

				int field = 0;
				int num, data, code;

				// 項目番号
				num = Integer.parseInt(rec.getValue(field++));
				// データ値
				data = Integer.parseInt(rec.getValue(field++));
				// 項目名称コード
				code = Integer.parseInt(rec.getValue(field++));

				// A repeated item number reuses the same panel and moves it down, leaving an empty
				// 20-pixel gap at its earlier place.
				recordPanels[num].setData(
					num,									// 項目番号
					NameCodeUtil.getName(code),				// 項目名
					NameCodeUtil.getValue(code, data),		// データ値
					NameCodeUtil.getUnitImage(code),		// イメージとして取得可能な単位
					NameCodeUtil.getUnit(code));			// 文字列として取得可能な単位

				recordPanels[num].setLocation(0, top);
				recordPanels[num].setVisible(true);

				// Reached only when the record parsed and its panel exists, so a failed record
				// (bad number text, item number outside 1 to 100) adds no gap.
				top += AHCRemoteIORecordPanel.HEIGHT;

			} catch (Exception e) {
				// Do Nothing
			}
		}

		// The list panel grows to the total row height, for example 3 good records give 365 x 60,
		// and doLayout makes the scroll pane pick up the new extent.
		panelList.setSize(AHCRemoteIORecordPanel.WIDTH, top);
		scrollPane.doLayout();
	}

	/**
	 * ステータス切替
	 * @param status ステータス
	 */
	public void setStatus(int status) {
		for (int i = NUM_MIN; i <= NUM_MAX; i++) {
			recordPanels[i].setVisible(false);
		}
		switch (status) {
			case STATUS_LOADING:		// Loading中
				labelStatus.setText(MsgLoading);
				labelStatus.setVisible(true);
				break;
			case STATUS_SHOW_DATA:		// データ表示
				labelStatus.setVisible(false);
				break;
			case STATUS_FAILD_TO_LOAD:	// データ読み込み失敗
				labelStatus.setText(MsgFaildToLoad);
				labelStatus.setVisible(true);
				break;
		}

		// Sizing the list to the status label, 390 x 290, drops any scroll range left from a
		// longer data list; an unknown status only hides the rows and leaves the label as it was.
		panelList.setSize(labelStatus.getSize().width, labelStatus.getSize().height);
		scrollPane.doLayout();
	}

	/**
	 * ActionEvent実行
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ok")) {
			Parent.closeRemoteIODialog();
		}
	}

}
