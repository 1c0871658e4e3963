package g50.parts;

import java.awt.Font;
import java.awt.Image;

/**
 * Two-item PanelSelector side by side for automatic (0) or manual (1) update; a press reports the
 * item's index to the listener.
 */
public class AutoManualSwitch extends PanelSelector {
	public AutoManualSwitch(String[] labels, Image imageOn, Image imageOff, Font font,
			PanelSelectorInterface handler) {
		super(handler, true, false, 10, -1, labels, font.getName(), font.getSize(), imageOn, imageOff);
	}
}
