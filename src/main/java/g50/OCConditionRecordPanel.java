/*
 * AWT panel that shows one OC's name, a normal or error icon, and its kWh, kW and COP values, each
 * followed by a unit label. The constructor builds the components on a null layout, sizes the unit
 * labels once, and resolves the decimal-point character. setOCData picks the icon and formats the
 * three numbers, then lays out one row at y 37. Each label is resized to its text, and each x
 * position is taken from the label before it, starting from the kWh value fixed at x 70. The
 * constructor must run before setOCData, because setOCData reads charPoint and the label fonts.
 */
package g50;

import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/**
 * OC状態記録パネルクラス
 */
public class OCConditionRecordPanel extends Panel {
	/**
	 * OC状態記録パネルサイズ
	 */
	protected final static int PANEL_WIDTH = 400;
	/**
	 * The name label starts at x 12 and is PANEL_WIDTH - 16 wide, so it ends at x 396, 4 pixels
	 * inside the panel's right edge.
	 */
	protected final static int PANEL_HEIGHT = 70;

	/**
	 * 記号
	 */
	private final static String BAR_BAR = "-- ";

	/**
	 * オリジナルＵＩ
	 */
	private FineLabel labelOCName;	// ＯＣ名
	/**
	 * Value labels get no width in the constructor; setOCData sets their text and width on every
	 * call.
	 */
	private FineLabel labelKWH;		// ＯＣ電力量
	private FineLabel labelKW;		// ＯＣ電力
	private FineLabel labelCOP;		// ＯＣ成績係数
	private ViewImagePanel imageOC;	// ＯＣ状態（正常・異常）

	/**
	 * 不変ＵＩ
	 */
	private FineLabel labelUnitKWH;		// 単位「kWh」
	/**
	 * Unit labels are sized once to their resource text; afterwards only their locations change.
	 */
	private FineLabel labelUnitKW;		// 単位「kW」
	private FineLabel labelUnitCOP;	// 単位「COP」

	/**
	 * データ
	 */
	private char charPoint;	// 小数点記号

	/**
	 * コンストラクタ．
	 * <pre>
	 * 指定された言語リソースを使い、ＵＩを初期化します。
	 * </pre>
	 * @param resource 言語リソース
	 */
	public OCConditionRecordPanel (ResourceBundle resource) {
		// 初期化
		setLayout (null);
		setBackground (G50Color.Back);
		setSize (PANEL_WIDTH, PANEL_HEIGHT);

		// フォント作成
		String fontname = resource.getString ("Resource_FontName");
		int fontsize = resource.getInt ("Resource_FontSize_Medium");
		Font font = new Font (fontname, Font.PLAIN, fontsize);

		// ＯＣ名
		labelOCName = new FineLabel ();
		labelOCName.setBackground (G50Color.TitleBack);
		labelOCName.setFont (font);
		labelOCName.setBounds (12, 2, OCConditionRecordPanel.PANEL_WIDTH - 16, 20);
		add (labelOCName);

		// ＯＣ状態画像
		imageOC = new ViewImagePanel ();
		imageOC.setLocation (25, 30);
		add (imageOC);

		// ＯＣ電力量
		labelKWH = new FineLabel ();
		labelKWH.setFont (font);
		labelKWH.setAlignment (Label.LEFT);
		labelKWH.setLocation (70, 37);
		add (labelKWH);
		// 単位
		String unit_kwh = resource.getString ("Resource_kWh");
		// The width is measured with this panel's metrics for the shared font, so it matches how
		// the label draws the text.
		Dimension dim_kwh = G50Util.getTextSize (getFontMetrics (font), unit_kwh);
		labelUnitKWH = new FineLabel (unit_kwh);
		labelUnitKWH.setFont (font);
		labelUnitKWH.setSize (dim_kwh);
		add (labelUnitKWH);

		// ＯＣ電力
		labelKW = new FineLabel ();
		labelKW.setFont (font);
		labelKW.setAlignment (Label.LEFT);
		add (labelKW);
		// 単位
		String unit_kw = resource.getString ("Resource_kW");
		Dimension dim_kw = G50Util.getTextSize (getFontMetrics (font), unit_kw);
		labelUnitKW = new FineLabel (unit_kw);
		labelUnitKW.setFont (font);
		labelUnitKW.setSize (dim_kw);
		add (labelUnitKW);

		// ＯＣ成績係数
		labelCOP = new FineLabel ();
		labelCOP.setFont (font);
		labelCOP.setAlignment (Label.LEFT);
		add (labelCOP);
		// 単位
		String unit_cop = resource.getString ("Resource_COP");
		Dimension dim_cop = G50Util.getTextSize (getFontMetrics (font), unit_cop);
		labelUnitCOP = new FineLabel (unit_cop);
		labelUnitCOP.setFont (font);
		labelUnitCOP.setSize (dim_cop);
		add (labelUnitCOP);

		// 小数点
		String point = resource.getString ("Resource_DecimalPoint");
		// An empty resource falls back to '.', so charAt(0) below has a character to read.
		if ("".equals (point)) {
			point = ".";
		}
		charPoint = point.charAt (0);
	}

	/**
	 * ＯＣの名前を設定します
	 * @param name ＯＣの名前
	 */
	public void setOcName (String name) {
		// 名前
		if (name != null) {
			labelOCName.setText (name);
		}
	}

	/**
	 * データを設定します．
	 * @param str_KWH 電力量
	 * @param str_KW 電力
	 * @param str_COP 成績係数
	 * @param error_status1 異常情報1
	 * @param error_status2 異常情報2
	 */
	public void setOCData (String str_KWH, String str_KW, String str_COP, String error_status1, String error_status2) {
		// エラーステータスチェック
		Image img;
		boolean errorcheck = false;
		// Either status equal to "ON" selects the error icon; null or any other value counts as
		// normal.
		if ("ON".equals (error_status1)) {
			errorcheck = true;
		} else if ("ON".equals (error_status2)) {
			errorcheck = true;
		}

		// ＯＣ状態
		img = null;
		if (errorcheck == true) {
			img = ImageManager.get ("oc_err.gif");
		} else {
			img = ImageManager.get ("oc_on.gif");
		}
		imageOC.setBaseImage (img);

		// 電力量
		String kwh = BAR_BAR;
		try {
			// Double.valueOf throws a RuntimeException on null or non-numeric input, so kwh stays
			// "-- ". Otherwise the value is rounded to 2 places by G50Util.round.
			kwh = G50Util.toString (G50Util.round (Double.valueOf (str_KWH).doubleValue (), 2));
		} catch (RuntimeException ignore) {}
		// A separator of ',' turns "12.35" into "12,35"; the "-- " fallback has no '.' and is
		// unchanged.
		kwh = kwh.replace ('.', charPoint);
		Dimension kwhPos = G50Util.getTextSize (labelKWH.getFontMetrics (labelKWH.getFont ()), kwh);
		labelKWH.setText (kwh);
		// The width follows the measured text and the height is fixed at 20, so the unit label
		// placed next lands flush after the digits.
		labelKWH.setSize (kwhPos.width, 20);
		labelUnitKWH.setLocation ((labelKWH.getLocation ()).x + (labelKWH.getSize ()).width, 37);

		// 電力
		String kw = BAR_BAR;
		try {
			kw = G50Util.toString (G50Util.round (Double.valueOf (str_KW).doubleValue (), 2));
		} catch (RuntimeException ignore) {}
		kw = kw.replace ('.', charPoint);
		Dimension kwPos = G50Util.getTextSize (labelKW.getFontMetrics (labelKW.getFont ()), kw);
		labelKW.setText (kw);
		labelKW.setSize (kwPos.width, 20);

		// The positions chain together. If the kWh value is 40 wide at x 70 and its unit is 30
		// wide, the unit sits at 110 and kW starts at 110+30+20 = 160. The order matters because
		// each line reads a location set by the line before it.
		labelKW.setLocation ((labelUnitKWH.getLocation ()).x + (labelUnitKWH.getSize ()).width + 20, 37);
		labelUnitKW.setLocation ((labelKW.getLocation ()).x + (labelKW.getSize ()).width, 37);
		// The COP unit is placed before the COP value, so on this row the unit text comes first
		// and the number follows it.
		labelUnitCOP.setLocation ((labelUnitKW.getLocation ()).x + (labelUnitKW.getSize ()).width + 20, 37);

		// 成績係数
		String cop = BAR_BAR;
		try {
			// COP is rounded to 1 place, where kWh and kW use 2.
			cop = G50Util.toString (G50Util.round (Double.valueOf (str_COP).doubleValue (), 1));
		} catch (RuntimeException ignore) {}
		cop = cop.replace ('.', charPoint);
		Dimension copPos = G50Util.getTextSize (labelCOP.getFontMetrics (labelCOP.getFont ()), cop);
		labelCOP.setText (cop);
		labelCOP.setSize (copPos.width, 20);
		labelCOP.setLocation ((labelUnitCOP.getLocation ()).x + (labelUnitCOP.getSize ()).width, 37);
	}
}
