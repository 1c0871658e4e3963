/*
 * Offers six air directions, four fixed stages then swing and auto, through ImageSelector. VALUES
 * and IMAGE_FILES hold matching entries at the same index, and getImageFile looks a value's image
 * up through getFile with both arrays, so a new direction must go at the same place in each. set
 * narrows the selectable values by the unit's swing and auto switches.
 */
package g50.parts;

import java.awt.Image;
import java.awt.event.ActionListener;

/**
 * Air direction selector of four stages, swing and auto.
 */
public class AirDirection4Selector extends ImageSelector {
	public static final String[] IMAGE_FILES = {"airdir4_1.gif", "airdir4_2.gif", "airdir4_3.gif",
		"airdir4_4.gif", "airdir_swing.gif", "airdir_auto.gif"};
	private static final String[] VALUES = {"HORIZONTAL", "MID1", "MID2", "VERTICAL", "SWING", "AUTO"};

	public AirDirection4Selector(ActionListener listener, String title, boolean noSelect,
								 String fontName, int fontStyle, int fontSize, Image[] images) {
		this(listener, title, noSelect, fontName, fontStyle, fontSize, VALUES, images);
	}

	/**
	 * The two nulls fill the slots where FanSpeedSelector passes its down and up arrow images.
	 */
	protected AirDirection4Selector(ActionListener listener, String title, boolean noSelect, String fontName,
									int fontStyle, int fontSize, String[] values, Image[] images) {
		super(listener, title, noSelect, fontName, fontStyle, fontSize, null, null, values, images);
	}

	public static String getImageFile(String value) {
		return getFile(VALUES, IMAGE_FILES, value);
	}

	/** SWING is left out only when swingSW is DISABLE, AUTO unless airAutoSW is ENABLE. */
	public void set(String value, String airAutoSW, String swingSW, boolean noSelect) {
		boolean[] allowed = new boolean[Values.length];
		for (int i = 0; i < Values.length; i++) {
			// Swing is dropped only for an explicit DISABLE, auto for anything but ENABLE: swingSW
			// null and airAutoSW null leave SWING allowed but drop AUTO.
			allowed[i] = !("SWING".equals(Values[i]) && "DISABLE".equals(swingSW))
					  && !("AUTO".equals(Values[i]) && !"ENABLE".equals(airAutoSW));
		}
		setValue(value, allowed, noSelect);
	}
}
