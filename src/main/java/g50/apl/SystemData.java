package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * The SystemData table: the controller's settings (Model, DateFormat, TimeFormat, TempUnit ...),
 * one record. Model names are FAMILY-SIZE followed by a region letter, for example "AE-200E".
 */
public abstract class SystemData extends OpenDuet implements G50Table {
	public static final String SYSTEM_DATA_NAME = "SystemData";

	/** ON when EC n (0 to 3) is present; EC 0 is the controller's own M-NET. */
	public static final String[] EXIST_EC = { "ExistEC0", "ExistEC1", "ExistEC2", "ExistEC3" };

	/** The value of each named setting, in the order of the names, or null on failure. */
	public static String[] getData(HttpClient client, String[] names) {
		return Common.getData(client, SYSTEM_DATA_NAME, names);
	}

	/** Sets each named setting to the value at the same index; returns the answer word. */
	public static String setData(HttpClient client, String[] names, String[] values) {
		return Common.setData(client, SYSTEM_DATA_NAME, names, values);
	}

	/** Which of the ECs 0 to 3 are present, or null on failure. */
	public static boolean[] existEC(HttpClient client) {
		String[] data = getData(client, EXIST_EC);
		if (data == null) return null;
		boolean[] exist = new boolean[EXIST_EC.length];
		for (int i = 0; i < exist.length; i++) {
			exist[i] = "ON".equals(data[i]);
		}
		return exist;
	}

	public static boolean isEC(String model) {
		return isFamily(model, "EC");
	}

	public static boolean isBM(String model) {
		return isFamily(model, "BM");
	}

	public static boolean isAE(String model) {
		return isFamily(model, "AE");
	}

	public static boolean isEB(String model) {
		return isFamily(model, "EB");
	}

	/** True for a model of the Japanese region (ending in J, for example "AE-200J"). */
	public static boolean isJapanese(String model) {
		return model != null && model.endsWith("J");
	}

	private static boolean isFamily(String model, String family) {
		return model != null && model.startsWith(family + "-");
	}
}
