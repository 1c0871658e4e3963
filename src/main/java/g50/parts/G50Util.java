package g50.parts;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.GregorianCalendar;

/**
 * Common helpers: month lengths, 12/24-hour clock, text size, decimal rounding and formatting.
 */
public class G50Util {

	/**
	 * Days in a month with no year given, so February has 29.
	 */
	public static int getDayMax(int month) {
		if (month == 2) {
			return 29;
		}
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			return 30;
		}
		return 31;
	}

	/**
	 * Days in a month of the given year (February 28 or 29).
	 */
	public static int getDayMax(int year, int month) {
		if (month == 2 && !new GregorianCalendar().isLeapYear(year)) {
			return 28;
		}
		return getDayMax(month);
	}

	public static int getDayMax(String year, String month) {
		return getDayMax(Integer.parseInt(year), Integer.parseInt(month));
	}

	/**
	 * Days in the month given as text, or null when the text is no month 1 to 12 (e.g. "--").
	 */
	public static Integer getDayMax(String month) {
		try {
			int m = Integer.parseInt(month);
			if (m >= 1 && m <= 12) {
				return new Integer(getDayMax(m));
			}
		} catch (RuntimeException e) {
		}
		return null;
	}

	/**
	 * True when the texts give a month 1 to 12 and a day 1 to that month's last day (February 29).
	 */
	public static boolean checkMonthDay(String month, String day) {
		Integer max = getDayMax(month);
		try {
			int d = Integer.parseInt(day);
			return max != null && d >= 1 && d <= max.intValue();
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * 0..23 to {AM/PM index (0 AM, 1 PM), hour 1..12}: 0 gives {0, 12}, 13 gives {1, 1}.
	 */
	public static int[] hour24To12(int hour) {
		int h = hour % 12;
		return new int[] { hour < 12 ? 0 : 1, h == 0 ? 12 : h };
	}

	/**
	 * AM/PM index and hour 1..12 back to 0..23: {0, 12} gives 0, {1, 12} gives 12.
	 */
	public static int hour12To24(int ampm, int hour) {
		return hour % 12 + (ampm == 1 ? 12 : 0);
	}

	/**
	 * Width and height of the text drawn with the given metrics.
	 */
	public static Dimension getTextSize(FontMetrics fm, String text) {
		return new Dimension(fm.stringWidth(text), fm.getHeight());
	}

	/**
	 * Rounds half away from zero to the given number of decimals: round(70.65, 1) is 70.7.
	 */
	public static double round(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Same for a float, taken at its printed value (68.45f rounds to 68.5).
	 */
	public static double round(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * The number as Double.toString writes it ("25.0", "1.47"), but never in exponent form.
	 */
	public static String toString(double value) {
		String s = Double.toString(value);
		if (s.indexOf('E') >= 0) {
			s = new BigDecimal(s).toPlainString();
		}
		return s;
	}
}
