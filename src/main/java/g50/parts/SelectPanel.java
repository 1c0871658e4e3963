/*
 * Draws the state image at the left and the label after the wider of the two images, so the text
 * keeps its place when the state changes. The label is bold when selected and plain otherwise. A
 * press never changes Select itself; the handler receives the panel and calls setSelect. The
 * constructor sets no size; getMaxWidth and getMaxHeight give one that fits the content.
 */
package g50.parts;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Label with a leading image, shown selected or not. A press only reports to the handler;
 * the handler decides the new state with setSelect. Disabled panels ignore presses and draw grey.
 */
public class SelectPanel extends Panel implements MouseListener {
	private boolean Select;
	private String LabelText;
	private Font fontPlain;
	private Font fontBold;
	private Image imageSelected;
	private Image imageUnselected;
	private boolean HandFlag;
	private SelectPanelInterface Handler;

	public SelectPanel(boolean select, String label, String fontName, int fontSize,
					   Image imageSelected, Image imageUnselected) {
		Select = select;
		// A null label becomes "" so stringWidth and drawString always get a string.
		LabelText = (label == null) ? "" : label;
		fontPlain = new Font(fontName, Font.PLAIN, fontSize);
		fontBold = new Font(fontName, Font.BOLD, fontSize);
		this.imageSelected = imageSelected;
		this.imageUnselected = imageUnselected;
		setLayout(null);
		addMouseListener(this);
	}

	public void addInterface(SelectPanelInterface handler) {
		Handler = handler;
	}

	/** Hand cursor over the enabled panel. */
	public void setHandFlag(boolean flag) {
		HandFlag = flag;
	}

	public void setSelect(boolean select) {
		Select = select;
		repaint();
	}

	public boolean getSelect() {
		return Select;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		repaint();
	}

	private int getImageWidth() {
		int w = 0;
		if (imageSelected != null) w = imageSelected.getWidth(this);
		if (imageUnselected != null) w = Math.max(w, imageUnselected.getWidth(this));
		return w;
	}

	/** Width that holds the image and the bold label. */
	public int getMaxWidth() {
		// Measured in bold, the wider form, with 2 pixels after the image and 2 after the text.
		return getImageWidth() + 2 + getFontMetrics(fontBold).stringWidth(LabelText) + 2;
	}

	public int getMaxHeight() {
		int h = getFontMetrics(fontBold).getHeight();
		// Only the selected image's height counts, plus 2 pixels.
		if (imageSelected != null) h = Math.max(h, imageSelected.getHeight(this));
		return h + 2;
	}

	public void paint(Graphics g) {
		int h = getSize().height;
		Image image = Select ? imageSelected : imageUnselected;
		int x = getImageWidth() + 2;
		if (image != null) {
			// Height 20 and a 13-pixel image give y (20 - 13 + 1) / 2 = 4.
			g.drawImage(image, 0, (h - image.getHeight(this) + 1) / 2, this);
		}
		g.setFont(Select ? fontBold : fontPlain);
		g.setColor(isEnabled() ? G50Color.Text : G50Color.Line);
		FontMetrics fm = g.getFontMetrics();
		int base = (h - fm.getHeight()) / 2 + fm.getAscent();
		g.drawString(LabelText, x, base);
		// an enabled unselected label is underlined like a link
		if (!Select && isEnabled()) {
			// The line runs 1 pixel below the baseline across the text width.
			g.drawLine(x, base + 1, x + fm.stringWidth(LabelText), base + 1);
		}
	}

	public void mousePressed(MouseEvent e) {
		if (isEnabled() && Handler != null) {
			Handler.SelectPanelPress(this);
		}
	}

	public void mouseEntered(MouseEvent e) {
		// HandFlag is read only on entry, so changing it while the mouse is inside takes effect at
		// the next entry.
		if (HandFlag && isEnabled()) {
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	public void mouseExited(MouseEvent e) {
		// Reset whatever the flag, so a hand cursor never stays after leaving.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
