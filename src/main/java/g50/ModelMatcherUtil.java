package g50;

import g50.apl.MnetGroupRecord;
import g50.parts.AirToWaterUtil;

import java.util.Vector;

/**
 * Tells which units the schedule screens handle, by model (the sub model tells none apart).
 */
public class ModelMatcherUtil {
	/** Air conditioners, ventilation units, DDC and hot water heat pumps; air to water units too. */
	private static final String[] TARGET = { "IC", "KIC", "AIC", "LC", "FU", "DC", "CEh" };

	/** Hot water heat pumps, the units of the HWHP range. */
	private static final String HWHP_TARGET = "CEh";

	public static boolean isTarget(String model, String sub) {
		for (int i = 0; i < TARGET.length; i++) {
			if (TARGET[i].equals(model)) return true;
		}
		return AirToWaterUtil.isAirToWater(model);
	}

	public static boolean isHWHPTarget(String model, String sub) {
		return HWHP_TARGET.equals(model);
	}

	/**
	 * Keeps, of a group list (entry g: a Vector of MnetGroupRecord), the records of target models;
	 * null when none is left.
	 */
	public static Vector[] maskMnetGroupList(Vector[] list) {
		return mask(list, false);
	}

	/** The same as maskMnetGroupList, for the HWHP range. */
	public static Vector[] maskHWHPMnetGroupList(Vector[] list) {
		return mask(list, true);
	}

	private static Vector[] mask(Vector[] list, boolean hwhp) {
		Vector[] ret = null;
		for (int g = 0; g < list.length; g++) {
			for (int i = 0; list[g] != null && i < list[g].size(); i++) {
				MnetGroupRecord rec = (MnetGroupRecord)list[g].elementAt(i);
				String model = rec.getValue(MnetGroupRecord.MODEL_I);
				String sub = rec.getValue(MnetGroupRecord.SUB_MODEL_I);
				if (hwhp ? !isHWHPTarget(model, sub) : !isTarget(model, sub)) continue;
				if (ret == null) ret = new Vector[list.length];
				if (ret[g] == null) ret[g] = new Vector();
				ret[g].addElement(rec);
			}
		}
		return ret;
	}
}
