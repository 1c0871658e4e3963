package g50.parts;

/**
 * Set temperature limits of hot-water heat pump (HWHP) groups. The group data gives one range per
 * mode, TempRange1Low1..5 / TempRange1High1..5, in the order of the mode switches: 1 heating,
 * 2 heating eco, 3 hot water, 4 anti-freeze, 5 cooling. Limits are Integer tenths of a degree.
 */
public class HWHPUtil {

	private static final String[] MODES = { "HEATING", "HEATING_ECO", "HOT_WATER", "ANTI_FREEZE", "COOLING" };

	/**
	 * Upper limit of the mode in tenths ("55" gives 550), or null when the mode is unknown, its
	 * switch is not "ENABLE" or its range value is no number.
	 */
	public static Integer upLimit(String mode, String heatingSW, String heatingEcoSW, String hotWaterSW,
			String antiFreezeSW, String coolingSW, String high1, String high2, String high3, String high4, String high5) {
		return limit(mode, new String[] { heatingSW, heatingEcoSW, hotWaterSW, antiFreezeSW, coolingSW },
				new String[] { high1, high2, high3, high4, high5 });
	}

	/**
	 * Lower limit of the mode, as upLimit.
	 */
	public static Integer downLimit(String mode, String heatingSW, String heatingEcoSW, String hotWaterSW,
			String antiFreezeSW, String coolingSW, String low1, String low2, String low3, String low4, String low5) {
		return limit(mode, new String[] { heatingSW, heatingEcoSW, hotWaterSW, antiFreezeSW, coolingSW },
				new String[] { low1, low2, low3, low4, low5 });
	}

	private static Integer limit(String mode, String[] sw, String[] range) {
		for (int i = 0; i < MODES.length; i++) {
			if (MODES[i].equals(mode)) {
				if (!"ENABLE".equals(sw[i])) {
					return null;
				}
				return TempConverter.changeTemp10C(range[i]);
			}
		}
		return null;
	}

	/**
	 * True when the mode has a set temperature: both limits given and the lower not above the upper.
	 */
	public static boolean isSetTemp(Integer upLimit, Integer downLimit) {
		return upLimit != null && downLimit != null && downLimit.intValue() <= upLimit.intValue();
	}
}
