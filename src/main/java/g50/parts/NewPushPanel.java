package g50.parts;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

/**
 * Push button with an image (bullet) before its text, sized to its content on creation. A press
 * (release inside while enabled) calls PushPanelPress of the listener with this button.
 */
public class NewPushPanel extends SimpleButton {
	private PushPanelInterface Handler;

	/**
	 * @param handler listener, may be null
	 * @param align alignment of the content in the box (Label.LEFT, CENTER or RIGHT)
	 */
	public NewPushPanel(PushPanelInterface handler, int align, String text, Font font, Image image) {
		super(text, image);
		Handler = handler;
		Align = align;
		setFont(font);
		FontMetrics fm = getFontMetrics(font);
		Dimension d = getContentSize(fm);
		setSize(d.width + 20, d.height + 8);
	}

	protected void press() {
		if (Handler != null) {
			Handler.PushPanelPress(this);
		}
	}
}
