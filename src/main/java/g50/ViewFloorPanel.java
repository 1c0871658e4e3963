/*
 * Draws the floor plan picture for one selected floor and places a group icon, short name and
 * inlet temperature on it at coordinates taken from that floor's records. It shows a name tooltip
 * on hover and reports presses to a handler. Callers push data through the setters. FloorGroupList
 * must be set before setFloor, and the model, unit, display flags and ViewInfoList before
 * setGroupImage, because those calls read them right away. All per-group state is kept in parallel
 * [kind][group] arrays indexed 0-3 and 1-50. setFloor decides which icon panels are visible, and
 * isSelectable hit-tests only those visible panels for the mouse handlers. paint composes the
 * background and text offscreen, while the icon panels paint themselves as child components.
 */
package g50;

import g50.apl.BaseRecord;
import g50.apl.FloorGroupRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.TempConverter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** フロア単位グループ選択パネル */
public class ViewFloorPanel extends Panel implements MouseListener, MouseMotionListener {

	/**
	 * setGroupName cuts short names to this length, so a 12-character name keeps only its first 8
	 * characters.
	 */
	private static final int CHARACTER_MAX = 8;	// 設定名称の表示文字数上限


	/**
	 * Indexed by the floor number passed to setFloor, so only 0 to 10 are valid, matching the 11
	 * slots of FloorGroupList. Slot 0 is null, which leaves floor 0 without a drawing.
	 */
	private static final String[] FLOOR_FILE_LIST = {
		null,
		"floor_01.gif",
		"floor_02.gif",
		"floor_03.gif",
		"floor_04.gif",
		"floor_05.gif",
		"floor_06.gif",
		"floor_07.gif",
		"floor_08.gif",
		"floor_09.gif",
		"floor_10.gif"
	};


	private Image imageFloor;	// フロア

	private Image iconBase;		// ベース
	/**
	 * Index 0 of the group dimension is never filled, and every loop runs from 1 to 50.
	 */
	private ViewImagePanel[][] viewImageList = new ViewImagePanel[4][51];	// [種別 0-3][グループ 1-50]

	private FineLabel labelGroupName;			// グループ名表示用
	private Font fontShortName;					// グループ名略称
	private Font fontInletTemp;					// 入口温度
	private Color colorText = Color.white;		// 文字列色


	/**
	 * Holds the full names shown in the tooltip, and setGroupName replaces the whole array.
	 */
	private String[][] GroupNameList = new String[4][51];
	/**
	 * Filled only when setGroupName is called with "ON". Entries are never cleared, so earlier
	 * short names stay when a later call passes other values or null entries.
	 */
	private String[][] ShortNameList = new String[4][51];
	/**
	 * A null entry means paint draws no temperature for that group, and "--" means the status
	 * value could not be converted.
	 */
	private String[][] InletTempList = new String[4][51];
	/**
	 * One Vector of FloorGroupRecord per floor. Each record's field 0 is parsed as the group
	 * number, fields 2 and 3 as x and y, and field 4 as the kind.
	 */
	private Vector[] FloorGroupList = new Vector[11];


	/**
	 * Written at the end of setFloor, and paint reads FloorGroupList at this index.
	 */
	private int dspFloor;
	private String SystemModel;
	private String TempUnit = "C";
	/**
	 * Replaces the separator in each formatted temperature built by setGroupImage.
	 */
	private char DecimalPoint;
	private String ShowFilterSign;
	private String RoomTemp;
	private String ShowOccupancy;
	private String ShowBrightness;
	/**
	 * May be null or too small; setGroupImage catches the failure and continues with a null
	 * record.
	 */
	private ViewInfoRecord[][] ViewInfoList;


	private ViewFloorPanelInterface Handler;
	private IffsImageAccess iffsImageAccess;	// フロア図面の画像取得用


//-------- constructor --------------------------------------------------------


	//* コンストラクタ */
	public ViewFloorPanel(IffsImageAccess iffsImageAccess, ResourceBundle r, ViewFloorPanelInterface h) {

		// Kept so that setFloor can load the drawing for each floor.
		this.iffsImageAccess = iffsImageAccess;

		// 小数点文字変換（ , ⇔ .）
		DecimalPoint = TempConverter.changeDecimalPoint(r.getString("Resource_DecimalPoint"));

		Handler = h;
		// A null layout lets icons and the tooltip sit at the absolute coordinates read from the
		// records.
		setLayout(null);

		setBackground(G50Color.Back);
		addMouseListener(this);
		addMouseMotionListener(this);

		// ベース
		iconBase = ImageManager.get("iconbase.gif");


		String fontName = r.getString("Resource_FontName");

		int fontSize_large = r.getInt("Resource_FontSize_Large");
		int fontSize_small = r.getInt("Resource_FontSize_Small");

		fontInletTemp = new Font(fontName, Font.PLAIN, fontSize_large);

		Font labelFont = new Font(fontName, Font.PLAIN, fontSize_small);
		fontShortName = new Font(fontName, Font.PLAIN, fontSize_small);


		// グループ名表示用
		labelGroupName = new FineLabel();
		labelGroupName.setFont(labelFont);
		labelGroupName.setAlignment(Label.CENTER);
		labelGroupName.setBackground(G50Color.TipBack);
		labelGroupName.setBorder(G50Color.TipBorder);
		labelGroupName.setEnabled(false);	// クリックされても背面パネルに処理まわすようにする
		labelGroupName.setVisible(false);
		// Index 0 puts the tooltip in front of the icon panels added after it, so it draws above
		// them.
		add(labelGroupName, 0);

		// グループ絵
		for(int kind = 0; kind <= 3; kind++) {
			// All 200 panels are created once, hidden, and reused by setFloor for every floor.
			for(int number = 50; 1 <= number; number--) {
				viewImageList[kind][number] = new ViewImagePanel();
				viewImageList[kind][number].setVisible(false);
				add(viewImageList[kind][number]);
			}
		}
	}

//--------
	//*@param g Graphics
	public void update(Graphics g) {
		// Calls paint directly, skipping the default background clear, so the double-buffered
		// frame replaces the old one without a blank step.
		paint(g);
	}

	//*@param g Graphics
	public void paint(Graphics g) {

		Dimension d = getSize();
		Image doubleImage = createImage(d.width, d.height);	// ちらつき防止
		Graphics doubleGraphics = doubleImage.getGraphics();

		// 背景(フロア図面)
		if(imageFloor != null) {doubleGraphics.drawImage(imageFloor, 0, 0, this);}


		// Only records for the floor set by setFloor are drawn; a null list leaves just the
		// drawing.
		Vector groupList = FloorGroupList[dspFloor];
		if(groupList != null) {
			String unitSign = " ºC";
			if("F".equals(TempUnit)) {unitSign = " ºF";}

			for(Enumeration ea = groupList.elements(); ea.hasMoreElements();) {
				FloorGroupRecord record = (FloorGroupRecord)ea.nextElement();

				int kind = 0;
				// A missing or non-numeric kind counts as 0, and only kind 0 records are drawn
				// here and shown by setFloor.
				try {kind = Integer.parseInt(record.getValue(4));} catch(RuntimeException e) {}	// 種別
				if(kind == 0) {
					// The group number and coordinates are parsed without a guard, so a bad value
					// throws out of paint.
					int group = Integer.parseInt(record.getValue(0));	// グループ番号
					int x = Integer.parseInt(record.getValue(2));
					int y = Integer.parseInt(record.getValue(3));

					// ベース
					if(iconBase != null) {doubleGraphics.drawImage(iconBase, x, y, this);}
					// グループ絵
					viewImageList[kind][group].setLocation(x + 2, y + 2);

					// グループ名略称
					String sStr = ShortNameList[kind][group];
					if(sStr != null) {
						int w = G50Util.getTextSize(getFontMetrics(fontShortName), sStr).width;
						// Centres the text on x+29 and clamps it inside the panel. For example,
						// with w=40 and x=0 the start is 9; with x=700 in a 720-wide panel, 709 is
						// clamped to 680.
						int sx = Math.min(Math.max(0, x+29-w/2), getSize().width - w);
						doubleGraphics.setFont(fontShortName);

						// 縁どり（背景との区別用）
						doubleGraphics.setColor(Color.black.equals(colorText) ? Color.white : Color.black);
						// Eight draws at 1-pixel offsets around (sx+1, y+59) make the outline, and
						// the body drawn last sits on top.
						doubleGraphics.drawString(sStr, sx+0, y+58);
						doubleGraphics.drawString(sStr, sx+1, y+58);
						doubleGraphics.drawString(sStr, sx+2, y+58);
						doubleGraphics.drawString(sStr, sx+0, y+59);
						doubleGraphics.drawString(sStr, sx+2, y+59);
						doubleGraphics.drawString(sStr, sx+0, y+60);
						doubleGraphics.drawString(sStr, sx+1, y+60);
						doubleGraphics.drawString(sStr, sx+2, y+60);

						// 本体
						doubleGraphics.setColor(colorText);
						doubleGraphics.drawString(sStr, sx+1, y+59);
					}

					// 入口温度
					String iStr = InletTempList[kind][group];
					if(iStr != null) {
						doubleGraphics.setFont(fontInletTemp);

						// 縁どり（背景との区別用）
						doubleGraphics.setColor(Color.black.equals(colorText) ? Color.white : Color.black);
						// Uses the same outline technique to the right of the icon, centred on
						// (x+61, y+16) with the unit suffix.
						doubleGraphics.drawString(iStr + unitSign, x+60, y+15);
						doubleGraphics.drawString(iStr + unitSign, x+61, y+15);
						doubleGraphics.drawString(iStr + unitSign, x+62, y+15);
						doubleGraphics.drawString(iStr + unitSign, x+60, y+16);
						doubleGraphics.drawString(iStr + unitSign, x+62, y+16);
						doubleGraphics.drawString(iStr + unitSign, x+60, y+17);
						doubleGraphics.drawString(iStr + unitSign, x+61, y+17);
						doubleGraphics.drawString(iStr + unitSign, x+62, y+17);

						// 本体
						doubleGraphics.setColor(colorText);
						doubleGraphics.drawString(iStr + unitSign, x+61, y+16);
					}
				}
			}
		}

		// Copies the finished frame to the screen before releasing the offscreen graphics.
		g.drawImage(doubleImage, 0, 0, this);
		doubleGraphics.dispose();
	}

//--------
	//*@param c Color
	public void setTextColor(Color c) {
		// Repaints because the colour is used only inside paint.
		colorText = c;
		repaint();
	}

	//*@param s String
	public void setSystemModel(String s) {
		SystemModel = s;
	}

	//*@param s String
	public void setTempUnit(String s) {
		// Any value other than "F", including null, becomes "C".
		TempUnit = "F".equals(s) ? "F" : "C";
	}

	//*@param s String
	public void setShowOccupancy(String s) {
		ShowOccupancy = s;
	}

	//*@param s String
	public void setShowBrightness(String s) {
		ShowBrightness = s;
	}

	//*@param s String
	public void setShowFilterSign(String s) {
		ShowFilterSign = s;
	}

	//*@param s String
	public void setRoomTemp(String s) {
		RoomTemp = s;
	}

	//*@param list ViewInfoRecord[][]
	public void setViewInfoList(ViewInfoRecord[][] list) {
		ViewInfoList = list;
	}

	//*@param list Vector[]
	public void setFloorGroupList(Vector[] list) {
		FloorGroupList = list;
	}

	//* @param dsp
	public void setFloor(int dsp) {

		// Cleared first, so floor 0 shows no drawing.
		imageFloor = null;
		String fName = FLOOR_FILE_LIST[dsp];
		if(fName != null) {imageFloor = iffsImageAccess.getImage(fName);}


		// グループ絵
		for(int kind = 0; kind <= 3; kind++) {
			for(int number = 1; number <= 50; number++) {

				// Hides every icon first so that icons from the previous floor disappear.
				viewImageList[kind][number].setVisible(false);
			}
		}

		Vector groupList = FloorGroupList[dsp];
		if(groupList != null) {for(Enumeration ea = groupList.elements(); ea.hasMoreElements();) {
			FloorGroupRecord record = (FloorGroupRecord)ea.nextElement();

			int kind = 0;
			try {kind = Integer.parseInt(record.getValue(4));} catch(RuntimeException e) {}	// 種別
			if(kind == 0) {
				int group = Integer.parseInt(record.getValue(0));	// グループ番号
				int x = Integer.parseInt(record.getValue(2));
				int y = Integer.parseInt(record.getValue(3));

				// グループ絵
				viewImageList[kind][group].setLocation(x + 2, y + 2);
				// Visibility is what isSelectable tests, so only groups on this floor react to the
				// mouse.
				viewImageList[kind][group].setVisible(true);
			}
		}}

		// Updated after the icons so that paint draws the same floor.
		dspFloor = dsp;
		repaint();
	}

	//*@param list String[][]
	//*@param nameDsp String
	public void setGroupName(String[][] list, String nameDsp) {

		// Stored whatever nameDsp says, so the tooltip uses these names in every case.
		GroupNameList = list;

		if("ON".equals(nameDsp)) {
			// グループ名略称を設定
			for(int kind = 0; kind <= 3; kind++) {
				for(int number = 1; number <= 50; number++) {
					if(list[kind][number] != null) {

						String name = "";
						try {
							// Keeps the first min(length, 8) characters, so "Conference" becomes
							// "Conferen".
							int end = list[kind][number].length();
							end = Math.min(end, CHARACTER_MAX);
							name = list[kind][number].substring(0, end);
						} catch(RuntimeException e) {}

						ShortNameList[kind][number] = name;
					}
				}
			}
		}
	}

	//*@param list Hashtable[][]
	public void setGroupImage(Hashtable[][] list) {
		for(int kind = 0; kind <= 3; kind++) {
			for(int number = 1; number <= 50; number++) {

				// Null entries are skipped, which keeps that group's earlier images and
				// temperature.
				Hashtable groupStatus = list[kind][number];
				if(groupStatus != null) {

					ViewInfoRecord record = null;
					try {record = ViewInfoList[kind][number];} catch(RuntimeException e) {}

					Image[] groups = ViewSettingsPanel.getGroupImages(
									 groupStatus, SystemModel, ShowFilterSign, ShowOccupancy, ShowBrightness, ViewSettingsPanel.getGroupIcon(record), false);

					Image[] images = groups;

					String model = (String)groupStatus.get("Model");
					String drive = (String)groupStatus.get("Drive");
					String inletTemp_plus10C = (String)groupStatus.get("InletTemp");	// 温度 +10C

					String inletTemp = null;	// 入口温度(null は表示しない)

					// 入口温度
					if(ViewSettingsPanel.isDspRoomTemp(model, drive, RoomTemp)) {
						// Inserts the temperature mark as the second image, turning [A, B] into
						// [A, mark, B].
						images = new Image[groups.length + 1];
						for(int i = 0; i < images.length; i++) {
							if(i == 0)      images[i] = groups[i];
							else if(i == 1) images[i] = ImageManager.get("mark_temp.gif");	// 温度マークを2番目に挿入
							else     images[i] = groups[i - 1];

						}

						// Stays "--" when changeTemp10C returns null.
						inletTemp = "--";
						Integer get = TempConverter.changeTemp10C(inletTemp_plus10C);
						if(get != null) {

							int temp10C = get.intValue();

							String tempDetail = (String)groupStatus.get("TempDetail");		// ポイント
							String tempDetailC = (String)groupStatus.get("TempDetailC");	// ポイント(℃の場合)

							// 四捨五入（表示単位・表示精度と整合合わせ）
							int temp10DspUnit = TempConverter.round(temp10C, TempUnit, tempDetail, tempDetailC);

							// 小数点表示 ON/OFF
							boolean isPoint = TempConverter.isPointDsp(TempUnit, tempDetailC);

							// 文字列表示形式
							String temp = null;	// 表示温度
							// For Celsius with TempDetailC "DISABLE", the rounded value passes
							// through round45 before formatting; other cases format it directly.
							if("C".equals(TempUnit) && "DISABLE".equals(tempDetailC)) {

								// ⁰Ｃ＆精度のみは 非小数点表示モードでは四捨五入 で整合
								temp = TempConverter.toDspString(TempConverter.round45(temp10DspUnit), TempUnit, isPoint);

							} else {
								temp = TempConverter.toDspString(                      temp10DspUnit , TempUnit, isPoint);
							}

							// Swaps in the decimal separator chosen at construction.
							inletTemp = TempConverter.replaceDecimalPoint(temp, DecimalPoint);
						}
					}

					viewImageList[kind][number].setImages(images);
					// Set even when no temperature applies, in which case the null hides the text
					// in paint.
					InletTempList[kind][number] = inletTemp;
				}
			}
		}

		// One repaint after all groups are updated.
		repaint();
	}

//--------
	//* @param b
	public void allowImagesToBlink(boolean b) {
		for(int kind = 0; kind <= 3; kind++) {
			for(int number = 1; number <= 50; number++) {

				// Passes the blink flag to every icon panel.
				viewImageList[kind][number].setImageUpdate(b);
			}
		}
	}
//--------


	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	//*@param e MouseEvent
	public void mousePressed(MouseEvent e) {
		// A press on a visible icon restores the cursor, hides the tooltip, then notifies the
		// handler.
		int[] result = isSelectable(e.getX(), e.getY());
		if(result != null) {

			int kind = result[0];
			int number = result[1];

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			labelGroupName.setVisible(false);

			// With no handler set, a press only hides the tooltip.
			if(Handler != null) {Handler.groupPressed(this, kind, number);}
		}
	}
	public void mouseReleased(MouseEvent e) {}

	public void mouseDragged(MouseEvent e) {}
	//*@param e MouseEvent
	public void mouseMoved(MouseEvent e) {
		int[] result = isSelectable(e.getX(), e.getY());
		if(result != null) {

			int kind = result[0];
			int number = result[1];
			int x = result[2];
			int y = result[3];

			setCursor(new Cursor(Cursor.HAND_CURSOR));

			String text = " " + GroupNameList[kind][number] + " ";									// 前後に若干の空白を挟む
			Dimension tip = G50Util.getTextSize(getFontMetrics(labelGroupName.getFont()), text);	// グループ名文字列サイズ


			labelGroupName.setText(text);
			// Places the tooltip 10 px to the right of and 20 px above the icon's top-left corner,
			// with 4 px of width added and a fixed height of 24.
			int x2 = x + 10;
			int y2 = y - 20;
			int width = getSize().width;
			int tipWidth = tip.width + 4;
			int tipHeight = 24;


			// Shifts the tooltip left so its right edge stays inside the panel; with width 720, x2
			// 690 and tipWidth 60, x2 becomes 660.
			if(width < x2 + tipWidth) {x2 = width - tipWidth;}


			if(y2 < 0) {y2 = 0;}
			labelGroupName.setBounds(x2, y2, tipWidth, tipHeight);

			labelGroupName.setVisible(true);
		} else {
			// Outside any icon, the cursor is reset and the tooltip hidden.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			labelGroupName.setVisible(false);
		}
	}

	//*@param x int
	//*@param y int
	private int[] isSelectable(int x, int y) {

		for(int kind = 0; kind <= 3; kind++) {
			// Scans kind 0 first and numbers from 50 down, returning the first hit as [kind,
			// number, x, y]. It returns null when nothing is hit.
			for(int number = 50; 1 <= number; number--) {

				if(viewImageList[kind][number].isVisible()) {

					Rectangle bounds = viewImageList[kind][number].getBounds();

					// A half-open test, so a point on the right or bottom edge misses.
					if(bounds.x <= x && x < bounds.x+bounds.width
					&& bounds.y <= y && y < bounds.y+bounds.height) {

						int[] result = new int[4];
						result[0] = kind;
						result[1] = number;
						result[2] = bounds.x;
						result[3] = bounds.y;

						return result;
					}
				}
			}
		}

		return null;
	}
}
