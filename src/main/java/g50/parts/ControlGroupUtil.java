package g50.parts;

import g50.apl.MnetRecord;

/**
 * Reads the ControlGroup lists as the screens hold them.
 */
public class ControlGroupUtil {

	/** The web name of a group of an EC from lists indexed [EC][group], or null when none. */
	public static String getGroupName(MnetRecord[][] list, int ec, int group) {
		try {
			return list[ec][group].getValue(MnetRecord.GROUP_NAME_WEB_I);
		}
		catch (RuntimeException e) {
			return null;
		}
	}
}
