package g50.parts;

import java.awt.Image;
import java.awt.event.ActionListener;

/**
 * Fan speed selector, from low to high and auto; the arrows step one speed down or up.
 */
public class FanSpeedSelector extends ImageSelector {
	public static final String[] FAN_SPEED_IMAGE_FILES = {"fan_low.gif", "fan_mid2.gif",
		"fan_mid1.gif", "fan_high.gif", "fan_auto.gif"};
	private static final String[] VALUES = {"LOW", "MID2", "MID1", "HIGH", "AUTO"};

	public FanSpeedSelector(ActionListener listener, String title, boolean noSelect, String fontName,
							int fontStyle, int fontSize, Image imageUp, Image imageDown, Image[] images) {
		super(listener, title, noSelect, fontName, fontStyle, fontSize, imageDown, imageUp, VALUES, images);
	}

	public static String changeImageFile(String value) {
		return getFile(VALUES, FAN_SPEED_IMAGE_FILES, value);
	}

	/** Ventilation units name their fan speed otherwise. */
	public static boolean isTitle2(String model, String subModel) {
		return "LC".equals(model);
	}

	/** The speeds the unit has: MID2 and HIGH always, the others by stage count and options. */
	public void set(String value, String fanSpeedSW, String fanAutoSW, String fanExLowSW,
					String fanExHighSW, boolean noSelect) {
		boolean four = "4STAGES".equals(fanSpeedSW);
		boolean[] allowed = {four || "ENABLE".equals(fanExLowSW), true,
			four || "3STAGES".equals(fanSpeedSW) || "ENABLE".equals(fanExHighSW), true,
			"ENABLE".equals(fanAutoSW)};
		setValue(value, allowed, noSelect);
	}
}
