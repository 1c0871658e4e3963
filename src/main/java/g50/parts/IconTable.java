package g50.parts;

/**
 * Image file names of the unit icons, per icon code and state
 * (0 running, 1 stopped, 2 error, 3 malfunction).
 */
public class IconTable {
	// icon codes with pictures of their own: air conditioner, ventilation, hot water, humidifier, other
	private static final int[] CODES = {1, 41, 42, 43, 51};
	private static final String[] STATES = {"on", "off", "err", "mal"};

	/** The file names of all states of the code, or null for a code without pictures. */
	public static String[] getImageFiles(int code) {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i] == code) {
				String[] files = new String[STATES.length];
				for (int s = 0; s < STATES.length; s++) {
					files[s] = "icon" + code + "_" + STATES[s] + ".gif";
				}
				return files;
			}
		}
		return null;
	}

	/** An unknown code shows the air conditioner. */
	public static String getImageFile(int code, int state) {
		String[] files = getImageFiles(code);
		if (files == null) {
			files = getImageFiles(1);
		}
		return files[state];
	}

	/** An unknown code of a ventilation model shows the ventilation icon. */
	public static String getImageFile(int code, int state, String model, String subModel) {
		if (getImageFiles(code) == null && ("LC".equals(model) || "FU".equals(model))) {
			code = 41;
		}
		return getImageFile(code, state);
	}
}
