package g50;

import java.awt.Rectangle;

/**
 * Applet that builds a ViewNSettingsPanel filling its whole area.
 */
public class ViewNSettings extends ViewSettings {

	public class COMClassObject {
	}

	private ViewNSettingsPanel MyPanel;

	/**
	 * 設定パネル取得
	 * 
	 * <pre>
	 * 
	 * 本メソッドは、 Override しています。
	 * 
	 * </pre>
	 * 
	 * @return 設定パネル
	 */
	protected ViewSettingsPanel getMyPanel() {
		return (MyPanel);
	}

	/**
	 * init メソッド
	 * 
	 * <pre>
	 * このアプレットの初期化処理。
	 * </pre>
	 */
	public void init() {
		// Must run first; the size, locale and settings read below come from it.
		super.init();

		int Width = getSize().width;
		int Height = getSize().height;

		MyPanel = new ViewNSettingsPanel(Width, Height, this);
		MyPanel.init(getLoc());

		// A null layout lets the explicit bounds below take effect.
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, Width, Height));
		add(MyPanel);

		// The panel is always created and added, but is only started for an entry.
		if (!isEntry()) {
			return;
		}

		MyPanel.start(getModel(), // システム形態
				getTempUnit(), // 温度単位
				getFilterSign(), // フィルタ交換サインの有無
				getShortName(), // アピールネーム
				getRoomTemp(), // 室内温度の表示
				getOccupancy(), // 在席センサ表示
				getBrightness(),//明るさセンサ
				getRoomHumidity(),//湿度情報
				getAreaGroupList(), // 各グループのエリアグループ情報
				getAreaList(), // 各エリア情報
				getMnetGroupList(), // 各グループのDDC情報
				getMnetList(), // 各室内機の情報
				getDdcInfoList(), // 各DDCに属する室内機の情報
				getViewInfoList(), // 各表示オプションの情報
				getFunctionList(), // ViewのFunction情報
				existEC(), // EC存在情報
				this, // 共有情報
				getDocumentBase(), // 表示するドキュメントベース
				getAppletContext()); // アプレットコンテキスト
	}

}
