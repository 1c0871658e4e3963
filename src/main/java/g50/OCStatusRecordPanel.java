package g50;

import g50.image.ImageManager;
import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.math.BigDecimal;
import java.util.Hashtable;

/**
* OC状態記録パネルクラス
* <pre>
* Model			OC or OEとして動作
* Address		OCのアドレス
* CapacityData	能力セット実Qcの表示
* HS63Data		HS63センサ情報の表示
* LS63Data		LS63センサー情報の表示
* charPoint		小数点表記
* PressureUnit	圧力単位
* PressureUnitStr	圧力単位文字列
* BorderCheck	区画線表示
* </pre>
*/

public class OCStatusRecordPanel extends Panel {
	protected final static int WIDTH = 770;
	/**
	 * The panel is 770x60, and paint draws at fixed x positions within that width.
	 */
	protected final static int HEIGHT = 60;

	private Image imageOC;
	private char charPoint;
	/**
	 * While the address is null, paint draws nothing at all for this row.
	 */
	private Integer Address;

	// OC, OE
	private String Model;

	// 能力セット実Qcの表示用
	private String CapacityData;

	//  圧力デバイス
	private String HS63Data;
	private String LS63Data;

	// 能力セット実Qc単位
	private Image CapacityUnit;

	// 圧力単位
	private String PressureUnit;
	private String PressureUnitStr;

	// 区画線表示フラグ
	private boolean BorderCheck = false;
 
	private final static String BAR_BAR = "--";

/**
	OCStatusRecordPanelのコンストラクタ

	@param	Resource	リソース
	@param	PressureUnit2	圧力単位
	@return	なし
*/
	public OCStatusRecordPanel (ResourceBundle Resource, String PressureUnit2) {
		CapacityUnit = ImageManager.get ("percent_min.gif");

		// 圧力単位の処理
		PressureUnit = PressureUnit2;
		// A null unit throws here, and any value other than "PSI" or "KGF" gets the MPa label.
		if (PressureUnit2.equals ("PSI")) {
			PressureUnitStr = Resource.getString ("Resource_PressureUnit_PSI");
		} else if (PressureUnit2.equals ("KGF")) {
			PressureUnitStr = Resource.getString ("Resource_PressureUnit_KGF");
		} else {
			PressureUnitStr = Resource.getString ("Resource_PressureUnit_MPA");
		}

		// 小数点表記
		String point = Resource.getString ("Resource_DecimalPoint");
		// An empty resource falls back to '.', because charAt(0) needs at least one character.
		if ("".equals (point)) {
			point = ".";
		}
		charPoint = point.charAt (0);

		// パネルサイズ
		setSize (WIDTH, HEIGHT);
	}

/**
	アドレスを設定する

	@param	address	アドレス
	@return	なし
*/
	public void setAddress (Integer address) {
		Address = address;
	}

/**
	アドレスを取得する

	@param	なし
	@return	アドレス
*/
	public Integer getAddress () {
		return Address;
	}

/**
	機種を設定する(OC, OE)

	@param	Model2	機種
	@return	なし
*/
	public void setModel (String Model2) {
		Model = Model2;
	}

/**
	区画線表示フラグを設定する

	@param	border	区画線表示フラグ
	@return	なし
*/
	public void setBorder (boolean border) {
		BorderCheck = border;
	}

/**
	表示データを設定する

	@param	data			データ
	@param	errorSign1		エラーステータス1
	@param	errorSign2		エラーステータス2
	@param	saveStatus	OCデータ保存設定/空気温度データ保存設定
	@return	なし
*/
	public void setData (Hashtable data, String errorSign1, String errorSign2, String saveStatus) {
		// 異常状態を判断
		if ("ON".equals (errorSign1) || "ON".equals (errorSign2)) {
			// Either sign equal to "ON" selects the error icon.
			imageOC = ImageManager.get ("oc_err.gif");
		} else {
			imageOC = ImageManager.get ("oc_on.gif");
		}

		// 能力セット実Qc表示
		CapacityData = getSaveStatus (saveStatus);

		// HS63, LS63表示
		HS63Data = getHS63 (data, PressureUnit, charPoint);
		LS63Data = getLS63 (data, PressureUnit, charPoint);

		// 表示
		repaint ();
	}

/**
	画面を処理する

	@param	graphics		グラフィックス
	@return	なし
*/
	public void paint (Graphics graphics) {
		// アドレスを表示
		if (Address == null) {
			return;
		}
		FontMetrics metrics = getFontMetrics (graphics.getFont ());

		String str_address = Address.toString ();
		// The address is right-aligned so that it ends at x=110.
		int x = 110 - G50Util.getTextSize (metrics, str_address).width;

		graphics.drawString (str_address, x, 35);

		// 異常と、ＯＣ状態アイコンを表示
		if (imageOC != null) {
			graphics.drawImage (imageOC, 15, 15, this);
		}

		// 能力セット実Qcを表示
		x = 220;
		// Only the "OC" model shows capacity and its unit image, so other models leave this column
		// blank.
		if ("OC".equals (Model)) {
			if (CapacityData != null) {
				int w = G50Util.getTextSize (metrics, CapacityData).width;
				// Values end at x and their units start 5 pixels to the right of x.
				graphics.drawString (CapacityData, x - w, 35);
			}
			graphics.drawImage (CapacityUnit, x + 5, 23, this);
		}

		// HS63表示
		x = 420;
		if (HS63Data != null) {
			int w = G50Util.getTextSize (metrics, HS63Data).width;
			graphics.drawString (HS63Data, x - w, 35);
		}
		// The unit text is drawn even before the first setData, when the value is still null.
		graphics.drawString (PressureUnitStr, x + 5, 35);

		// LS63表示
		x = 620;
		if (LS63Data != null) {
			int w = G50Util.getTextSize (metrics, LS63Data).width;
			graphics.drawString (LS63Data, x - w, 35);
		}
		graphics.drawString (PressureUnitStr, x + 5, 35);

		// 区画線を表示
		if (BorderCheck) {
			graphics.setColor (G50Color.DarkLine);
			// This draws a 2 pixel line along the bottom edge, inset 2 pixels on each side.
			graphics.fill3DRect (2, getSize ().height - 2, getSize ().width - 4, 2, true);
		}
	}

/**
	OCデータ保存設定表示用の加工

	@param	saveStatus2		OCデータ保存設定
	@return	getSaveStatus	データ整形後のOCデータ保存設定
*/
	private static String getSaveStatus (String saveStatus2) {
		// 取得した能力セット実Qcに問題があったらバーバーを表示
		if (saveStatus2 == null || "".equals (saveStatus2)) {
			return BAR_BAR;
		}

		return saveStatus2;
	}

/**
	HS63表示用の加工
	@param	data	取得したデータ(Hashtable)
	@param	unit	圧力単位
	@param	point	小数点表記
*/
	private static String getHS63 (Hashtable data, String unit, char point) {
		if (data == null) {
			return BAR_BAR;
		}

		// 取得したHS63に問題があったらバーバーを表示
		String HS63Data2 = (String) data.get ("HS63");
		// A missing or empty value shows "--", and a non-numeric one reaches the catch below.
		if (HS63Data2 == null || "".equals (HS63Data2)) {
			return BAR_BAR;
		}
		String hs;
		try {
			double HS63Double = Double.valueOf (HS63Data2).doubleValue ();

			// 圧力表示
			if (unit.equals ("PSI")) {
				// PSI は小数点なし
				hs = Integer.toString ((int) G50Util.round (MPatoPSI (HS63Double), 0));
			} else if (unit.equals ("KGF")) {
				// KGF は小数点第1位まで
				hs = G50Util.toString (G50Util.round (MPatoKGF (HS63Double), 1));
				hs = hs.replace ('.', point);
			} else {
				// 100分の1 で表示
				hs = new BigDecimal (String.valueOf (HS63Double)).setScale (2, BigDecimal.ROUND_HALF_UP).toString ();
				hs = hs.replace ('.', point);
			}

		} catch (RuntimeException ignore) {
			return BAR_BAR;
		}
		return hs;
	}

/**
	LS63表示用の加工
	@param	data	取得したデータ(Hashtable)
	@param	unit	圧力単位
	@param	point	小数点表記
*/
	private static String getLS63 (Hashtable data, String unit, char point) {
		if (data == null) {
			return BAR_BAR;
		}

		// 取得したLS63に問題があったらバーバーを表示
		String LS63Data2 = (String) data.get ("LS63");
		if (LS63Data2 == null || "".equals (LS63Data2)) {
			return BAR_BAR;
		}
		String ls;
		try {
			double LS63Double = Double.valueOf (LS63Data2).doubleValue ();

			// 圧力表示
			if (unit.equals ("PSI")) {
				// PSI は小数点なし
				ls = Integer.toString ((int)G50Util.round (MPatoPSI (LS63Double), 0));
			} else if (unit.equals ("KGF")) {
				// KGF は小数点第1位まで
				ls = G50Util.toString (G50Util.round (MPatoKGF (LS63Double), 1));
				ls = ls.replace ('.', point);
			} else {
				// 100分の1 で表示
				ls = new BigDecimal (String.valueOf (LS63Double)).setScale (2, BigDecimal.ROUND_HALF_UP).toString ();
				ls = ls.replace ('.', point);
			}
		} catch (RuntimeException ignore) {
			return BAR_BAR;
		}
		return ls;
	}
/**
	圧力単位変換(MPA→PSI)
	@param	mpaval	変換前の数値(MPA)
*/
	private static double MPatoPSI (double mpaval) {
		// For example, 0.5 MPa becomes 72.5.
		return (mpaval * 145);
	}

/**
	圧力単位変換(MPA→KGF)
	@param	mpaval	変換前の数値(MPA)
*/
	private static double MPatoKGF (double mpaval) {
		// For example, 0.5 MPa becomes 5.0985.
		return (mpaval * 10.197);
	}
}
