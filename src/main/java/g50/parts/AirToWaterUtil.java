package g50.parts;

/**
 * Air-to-water units (models "BU" and "WH"): set temperature limits per mode, in degrees C.
 */
public class AirToWaterUtil {

	public static boolean isAirToWater(String model) {
		return "BU".equals(model) || "WH".equals(model);
	}

	public static double downLimitOfHeating() {
		return 25.0;
	}

	/**
	 * 60 for BU, 55 for WH.
	 */
	public static double upLimitOfHeating(String model) {
		return "WH".equals(model) ? 55.0 : 60.0;
	}

	/**
	 * Heating eco has no set temperature, so its range is the whole 0 to 90.
	 */
	public static double downLimitOfHeatingEco() {
		return 0.0;
	}

	public static double upLimitOfHeatingEco() {
		return 90.0;
	}

	public static double downLimitOfHotWater() {
		return 30.0;
	}

	public static double upLimitOfHotWater(String model) {
		return 70.0;
	}

	public static double downLimitOfAntiFreeze() {
		return 12.0;
	}

	public static double upLimitOfAntiFreeze() {
		return 28.0;
	}

	public static double downLimitOfCooling(String model) {
		return 19.0;
	}

	public static double upLimitOfCooling() {
		return 30.0;
	}
}
