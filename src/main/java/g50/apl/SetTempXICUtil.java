package g50.apl;

import g50.parts.G50Util;
import g50.parts.ICSetTempUtil;

import java.util.Hashtable;

/**
 * Set temperature ranges of air-conditioner (IC) group data.
 */
public class SetTempXICUtil {

	/**
	 * A copy of the group data in which each IC range (1 cool, 2 auto, 3 heat) that is missing or
	 * no number holds the limit ICSetTempUtil gives for the group's Model, MidTempSW and LowTempSW
	 * (e.g. cool 19 to 30). Given ranges are kept. null gives null.
	 */
	public static Hashtable changeData(Hashtable data) {
		if (data == null) {
			return null;
		}
		Hashtable ht = (Hashtable) data.clone();
		String model = (String) ht.get("Model");
		String mid = (String) ht.get("MidTempSW");
		String low = (String) ht.get("LowTempSW");
		fill(ht, "TempRange1Low1", ICSetTempUtil.downLimitOfCool(model, mid, low));
		fill(ht, "TempRange1High1", ICSetTempUtil.UP_LIMIT_OF_COOL);
		fill(ht, "TempRange1Low2", ICSetTempUtil.downLimitOfAuto(model, mid, low));
		fill(ht, "TempRange1High2", ICSetTempUtil.UP_LIMIT_OF_AUTO);
		fill(ht, "TempRange1Low3", ICSetTempUtil.downLimitOfHeat(model, mid, low));
		fill(ht, "TempRange1High3", ICSetTempUtil.UP_LIMIT_OF_HEAT);
		return ht;
	}

	private static void fill(Hashtable ht, String key, double limit) {
		try {
			Double.valueOf((String) ht.get(key));
		} catch (RuntimeException e) {
			ht.put(key, G50Util.toString(limit));
		}
	}
}
