/*
 * Builds one ClickPanel and one Label per image and sizes every button as a square that fits the
 * largest image. The constructor shows all rows through setButton. A press on a ClickPanel comes
 * back through clickPanelPress, which turns it into the row index for the SelectDialogInterface.
 */
package g50.parts;

import java.awt.Font;
import java.awt.Image;
import java.awt.Label;

/**
 * Dialog of image buttons, one per row with a message beside it. A press reports the row index.
 * setButton picks the rows shown; they are stacked without gaps.
 */
public class SelectDialog extends DialogBase implements ClickPanelInterface {
	private static final int TOP = 30;
	private static final int WIDTH = 340;
	private ClickPanel[] Buttons;
	private Label[] Labels;
	private int ButtonSize = 40;
	private SelectDialogInterface Handler;

	public SelectDialog(SelectDialogInterface handler, String caption, Image[] images,
						String[] texts, String fontName, int fontStyle, int fontSize) {
		super(caption);
		Handler = handler;
		Font font = new Font(fontName, fontStyle, fontSize);
		Buttons = new ClickPanel[images.length];
		Labels = new Label[images.length];
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				// The larger side of each image plus 4, at least 40: a 50x36 image gives 54. Null
				// images are skipped.
				ButtonSize = Math.max(ButtonSize, Math.max(images[i].getWidth(this), images[i].getHeight(this)) + 4);
			}
		}
		boolean[] flags = new boolean[images.length];
		for (int i = 0; i < images.length; i++) {
			Buttons[i] = new ClickPanel(images[i], 2, 2);
			Buttons[i].setBorder(G50Color.Frame, 1);
			Buttons[i].addInterface(this);
			add(Buttons[i]);
			Labels[i] = new Label(texts[i]);
			Labels[i].setFont(font);
			add(Labels[i]);
			flags[i] = true;
		}
		setButton(flags);
		// The height is set once for all rows. Hiding rows with setButton leaves space at the
		// bottom: 3 rows of 40 give 30 + 3 * 44 + 10 = 172.
		setSize(WIDTH, TOP + images.length * (ButtonSize + 4) + 10);
	}

	/** The message beside each button. */
	public void setMessage(String[] texts) {
		for (int i = 0; i < Labels.length && i < texts.length; i++) {
			Labels[i].setText(texts[i] == null ? "" : texts[i]);
		}
	}

	/** Shows the rows whose flag is set. */
	public void setButton(boolean[] flags) {
		int y = TOP;
		for (int i = 0; i < Buttons.length; i++) {
			// Flags shorter than the rows hide the remaining rows.
			boolean show = i < flags.length && flags[i];
			Buttons[i].setVisible(show);
			Labels[i].setVisible(show);
			if (show) {
				Buttons[i].setBounds(10, y, ButtonSize, ButtonSize);
				Labels[i].setBounds(ButtonSize + 20, y, WIDTH - ButtonSize - 30, ButtonSize);
				y += ButtonSize + 4;
			}
		}
	}

	public void clickPanelPress(Object panel) {
		for (int i = 0; i < Buttons.length; i++) {
			// Matched by identity. The index is the row's place in images, not its place among the
			// shown rows.
			if (panel == Buttons[i] && Handler != null) {
				Handler.SelectDialogPress(this, i);
			}
		}
	}
}
