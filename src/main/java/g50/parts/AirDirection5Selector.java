/*
 * Extends the four-stage selector with a fifth stage, MID0, between HORIZONTAL and MID1, and
 * reuses its set, which picks SWING and AUTO by name, so their new positions need no change.
 */
package g50.parts;

import java.awt.Image;
import java.awt.event.ActionListener;

/**
 * Air direction selector of five stages, swing and auto.
 */
public class AirDirection5Selector extends AirDirection4Selector {
	public static final String[] IMAGE_FILES = {"airdir5_1.gif", "airdir5_2.gif", "airdir5_3.gif",
		"airdir5_4.gif", "airdir5_5.gif", "airdir_swing.gif", "airdir_auto.gif"};
	private static final String[] VALUES = {"HORIZONTAL", "MID0", "MID1", "MID2", "VERTICAL", "SWING", "AUTO"};

	public AirDirection5Selector(ActionListener listener, String title, boolean noSelect,
								 String fontName, int fontStyle, int fontSize, Image[] images) {
		super(listener, title, noSelect, fontName, fontStyle, fontSize, VALUES, images);
	}

	/**
	 * Hides the parent's static getImageFile so the seven-entry arrays are used.
	 */
	public static String getImageFile(String value) {
		return getFile(VALUES, IMAGE_FILES, value);
	}
}
