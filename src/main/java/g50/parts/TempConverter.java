package g50.parts;

/**
 * Temperature conversions and display. Temperatures are held as int tenths of a degree Celsius
 * (255 is 25.5 C); Fahrenheit is shown in whole degrees.
 * TempDetail "ENABLE" marks units with the finer step: 1 F (instead of 1 C) in Fahrenheit and
 * 0.5 C when Celsius is shown with a decimal point.
 */
public class TempConverter {

	/**
	 * Tenths of a degree Celsius to whole degrees Fahrenheit, rounded half up: 190 (19.0 C) gives
	 * 66, 225 (22.5 C) gives 73.
	 */
	public static int CtoF(int temp10C) {
		return (int) Math.floor((temp10C * 18 + 3250) / 100.0);
	}

	/**
	 * Whole degrees Fahrenheit to tenths of a degree Celsius, rounded half up: 66 gives 189. CtoF
	 * of the result gives the same Fahrenheit value back.
	 */
	public static int FtoC(int tempF) {
		return (int) Math.floor((tempF - 32) * 50 / 9.0 + 0.5);
	}

	/**
	 * CtoF as a float, for callers that work in floats.
	 */
	public static float CtoF_Ext(int temp10C) {
		return (float) CtoF(temp10C);
	}

	/**
	 * The decimal point character of the resource text; '.' when it is empty.
	 */
	public static char changeDecimalPoint(String point) {
		if (point == null || "".equals(point)) {
			return '.';
		}
		return point.charAt(0);
	}

	public static String replaceDecimalPoint(String text, char point) {
		return text.replace('.', point);
	}

	/**
	 * Tenths of a degree Celsius as a value string in degrees: 225 gives "22.5", 220 "22.0".
	 */
	public static String toString(int temp10C) {
		return G50Util.toString(temp10C / 10.0);
	}

	/**
	 * Display text in the given unit. "F" gives whole degrees Fahrenheit (point is ignored); any
	 * other unit shows Celsius, with one decimal when point is true ("25.5"), otherwise the whole
	 * degrees cut off ("25" for 255; use round45 first to round).
	 */
	public static String toDspString(int temp10C, String unit, boolean point) {
		if ("F".equals(unit)) {
			return Integer.toString(CtoF(temp10C));
		}
		if (point) {
			return toString(temp10C);
		}
		return Integer.toString(temp10C / 10);
	}

	/**
	 * The next value one display step up (see lower). The caller checks the limits.
	 */
	public static int raise(int temp10C, String unit, String tempDetail, boolean pointDspOfCelsius) {
		return step(temp10C, unit, tempDetail, pointDspOfCelsius, 1);
	}

	/**
	 * The next value one display step down. Fahrenheit with TempDetail: the next whole degree F
	 * (74 F is 233, one down is 73 F, 228). Fahrenheit without it: the next whole degree C whose F
	 * text differs. Celsius: the next multiple of 0.5 C with point and TempDetail, otherwise of
	 * 1 C (255 goes down to 250, 250 to 240).
	 */
	public static int lower(int temp10C, String unit, String tempDetail, boolean pointDspOfCelsius) {
		return step(temp10C, unit, tempDetail, pointDspOfCelsius, -1);
	}

	private static int step(int temp10C, String unit, String tempDetail, boolean point, int dir) {
		boolean detail = "ENABLE".equals(tempDetail);
		if ("F".equals(unit)) {
			if (detail) {
				return FtoC(CtoF(temp10C) + dir);
			}
			int next = nextMultiple(temp10C, 10, dir);
			if (CtoF(next) == CtoF(temp10C)) {
				next += dir * 10;
			}
			return next;
		}
		return nextMultiple(temp10C, (point && detail) ? 5 : 10, dir);
	}

	// The nearest multiple of unit strictly above (dir 1) or below (dir -1) the value.
	private static int nextMultiple(int value, int unit, int dir) {
		if (dir > 0) {
			return (int) Math.floor((double) value / unit) * unit + unit;
		}
		return (int) Math.ceil((double) value / unit) * unit - unit;
	}

	/**
	 * A temperature text in degrees Celsius as tenths (Integer), null when it is no number.
	 */
	public static Integer changeTemp10C(String temp) {
		try {
			return new Integer((int) Math.round(Double.valueOf(temp).doubleValue() * 10));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Rounds half up to what the display can show, still in tenths of a degree Celsius:
	 * in Fahrenheit to the shown whole degree F; in Celsius to 0.5 C with TempDetail "ENABLE",
	 * else to 1 C. (Whether Celsius shows a point, TempDetailC, is isPointDsp's part.)
	 */
	public static int round(int temp10C, String unit, String tempDetail, String tempDetailC) {
		if ("F".equals(unit)) {
			return FtoC(CtoF(temp10C));
		}
		int unitC = "ENABLE".equals(tempDetail) ? 5 : 10;
		return (int) Math.floor((temp10C + unitC / 2.0) / unitC) * unitC;
	}

	/**
	 * Celsius with TempDetailC "ENABLE" is shown with a decimal point; Fahrenheit never is.
	 */
	public static boolean isPointDsp(String unit, String tempDetailC) {
		return "C".equals(unit) && "ENABLE".equals(tempDetailC);
	}

	/**
	 * Tenths rounded half up to whole degrees: 255 gives 260, 254 gives 250.
	 */
	public static int round45(int temp10) {
		return (int) Math.floor((temp10 + 5) / 10.0) * 10;
	}
}
