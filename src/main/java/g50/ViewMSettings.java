/*
 * Hosts a ViewMSettingsPanel that fills the whole area and starts it with settings and lists from
 * inherited accessors. It also resolves layout image names under the code base.
 */
package g50;

import java.awt.Image;
import java.awt.Rectangle;

public class ViewMSettings extends ViewSettings implements IffsImageAccess {

	/**
	 * Created in init; before that, setScrollPosition's call fails and is ignored.
	 */
	private ViewMSettingsPanel MyPanel;

//--------


	public class COMClassObject {}

//--------
	//* @return
	protected ViewSettingsPanel getMyPanel() {return MyPanel;}

//--------
	//* 初期表示の設定
	public void init() {
		// Base initialisation runs before the size and settings are read.
		super.init();

		int width  = getSize().width;
		int height = getSize().height;

		MyPanel = new ViewMSettingsPanel(width, height, this);
		MyPanel.init(getLoc(), this);

		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		add(MyPanel);

		// Without an entry, the panel is added but start is never called.
		if(!isEntry()) {return;}

		MyPanel.start(
			getModel(),
			getTempUnit(),
			getFilterSign(),
			getShortName(),
			getRoomTemp(),
			getOccupancy(),
			getBrightness(),

			getAreaGroupList(),
			getAreaList(),
			getFloorGroupList(),
			getFloorList(),
			getMnetGroupList(),
			getMnetList(),
			getDdcInfoList(),

			getViewInfoList(),
			getFunctionList(),
			existEC(),
			this,
			getDocumentBase(),
			getAppletContext());
	}

	//*@param x int
	//*@param y int
	public void setScrollPosition(int x, int y) {

		// Failures such as an uncreated panel are swallowed.
		try {MyPanel.setScrollPosition(x, y);} catch(RuntimeException e) {}
	}

	/** コードベース配下のレイアウト画像を取得 */
	//*@param fName String
	public Image getImage(String fName) {return getImage(getCodeBase(), "gui/LayoutImage/" + fName);}
}
