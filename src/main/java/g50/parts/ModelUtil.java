package g50.parts;

/**
 * Model names for display.
 */
public class ModelUtil {

	/**
	 * The controller model without its region letter (J, E or A after the number):
	 * "AE-200J" gives "AE-200". Other names, and null, are returned as they are.
	 */
	public static String changeModelName(String model) {
		if (model != null && model.length() > 1 && "JEA".indexOf(model.charAt(model.length() - 1)) >= 0
				&& Character.isDigit(model.charAt(model.length() - 2))) {
			return model.substring(0, model.length() - 1);
		}
		return model;
	}
}
