/*
 * Holds the shared colours of the screens as constants read by the parts. For example, DialogBase
 * paints with Back, TitleBack and Frame, AlarmCountPanel and EcSelector mark with Mark, and
 * EcSelector fills tabs that have no image with Selected or Selectable.
 */
package g50.parts;

import java.awt.Color;

/**
 * The colours of the screens.
 */
public class G50Color {
	// 画面
	public static final Color Back = new Color(0xEE, 0xEE, 0xE6);
	public static final Color Text = Color.black;
	public static final Color TitleBack = new Color(0xC8, 0xD4, 0xE8);
	public static final Color Line = new Color(0xA0, 0xA0, 0xA0);
	public static final Color DarkLine = new Color(0x50, 0x50, 0x50);
	public static final Color Frame = new Color(0x78, 0x78, 0x78);
	public static final Color BoxBorder = new Color(0x80, 0x80, 0x80);
	public static final Color NumberBack = Color.white;
	/**
	 * Same RGB as CalendarSelected; the two are separate constants, so changing one leaves the
	 * other.
	 */
	public static final Color Selected = new Color(0xFF, 0xD2, 0x64);
	public static final Color Selectable = Color.white;
	/**
	 * Drawn for a nonzero alarm count and for the used underline of an EC tab; CalendarSunday
	 * holds the same RGB.
	 */
	public static final Color Mark = new Color(0xD2, 0x28, 0x28);
	public static final Color TipBack = new Color(0xFF, 0xFF, 0xE1);
	public static final Color TipBorder = Color.black;
	public static final Color Dialog_Shadow2 = new Color(0x64, 0x64, 0x64);
	/**
	 * CentralControl and its border have the same RGB as CalendarTodayBack and CalendarToday.
	 */
	public static final Color CentralControl = new Color(0xC8, 0xDC, 0xF0);
	public static final Color CentralControlBorder = new Color(0x3C, 0x64, 0x96);

	// グラフ
	public static final Color GraphAxis = Color.black;
	public static final Color GraphBar = new Color(0x32, 0x82, 0xC8);
	public static final Color GraphBack1 = Color.white;
	public static final Color GraphBack2 = new Color(0xF0, 0xF0, 0xF0);
	public static final Color GraphGrid = new Color(0xC8, 0xC8, 0xC8);
	public static final Color GraphLimit = new Color(0xDC, 0x28, 0x28);

	// カレンダー
	public static final Color CalendarUnselected = Color.white;
	public static final Color CalendarSelected = new Color(0xFF, 0xD2, 0x64);
	public static final Color CalendarToday = new Color(0x3C, 0x64, 0x96);
	public static final Color CalendarTodayBack = new Color(0xC8, 0xDC, 0xF0);
	public static final Color CalendarSunday = new Color(0xD2, 0x28, 0x28);
	public static final Color CalendarSaturday = new Color(0x28, 0x50, 0xC8);
}
