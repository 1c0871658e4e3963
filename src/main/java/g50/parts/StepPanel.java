/*
 * Clickable box-and-label control that cycles an int state on each press and tells a handler the
 * new state. The constructor sizes the box from the two images and sizes the panel from the box
 * plus the font. paint() draws the box, the image of the current state and the label beside it.
 * setSelect() changes the state without calling the handler.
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
 * Box with a label that steps through its states on each press (0, 1, ... steps-1, 0 ...).
 * State 0 shows an empty box, state n the n-th image.
 */
public class StepPanel extends Panel implements MouseListener {
	private StepPanelInterface Handler;
	private int Steps;
	private int Select;
	private String LabelText;
	private Image[] Images;
	/**
	 * This is the starting box size, and the constructor only ever grows it.
	 */
	private int BoxSize = 16;

	public StepPanel(StepPanelInterface handler, int steps, int select, String label,
					 String fontName, int fontSize, Image image1, Image image2) {
		Handler = handler;
		Steps = steps;
		Select = select;
		LabelText = (label == null) ? "" : label;
		Images = new Image[] {image1, image2};
		for (int i = 0; i < Images.length; i++) {
			if (Images[i] != null) {
				// An image whose size is not yet known reports -1, which leaves the box at its
				// current size, while a 20-pixel image makes the box 22.
				BoxSize = Math.max(BoxSize, Math.max(Images[i].getWidth(this), Images[i].getHeight(this)) + 2);
			}
		}
		setLayout(null);
		setFont(new Font(fontName, Font.PLAIN, fontSize));
		FontMetrics fm = getFontMetrics(getFont());
		setSize(getMaxWidth(), Math.max(BoxSize, fm.getHeight()));
		addMouseListener(this);
	}

	/** Width of the box and the label. */
	public int getMaxWidth() {
		return BoxSize + 4 + getFontMetrics(getFont()).stringWidth(LabelText);
	}

	public void setSelect(int select) {
		Select = select;
		repaint();
	}

	public int getSelect() {
		return Select;
	}

	public void paint(Graphics g) {
		int h = getSize().height;
		int top = (h - BoxSize) / 2;
		g.setColor(G50Color.Selectable);
		g.fillRect(0, top, BoxSize - 1, BoxSize - 1);
		g.setColor(G50Color.BoxBorder);
		g.drawRect(0, top, BoxSize - 1, BoxSize - 1);
		// States beyond the two images, or whose image is null, show the empty box.
		if (Select > 0 && Select <= Images.length && Images[Select - 1] != null) {
			Image image = Images[Select - 1];
			g.drawImage(image, (BoxSize - image.getWidth(this)) / 2, top + (BoxSize - image.getHeight(this)) / 2, this);
		}
		g.setColor(G50Color.Text);
		FontMetrics fm = g.getFontMetrics();
		g.drawString(LabelText, BoxSize + 4, (h - fm.getHeight()) / 2 + fm.getAscent());
	}

	public void mousePressed(MouseEvent e) {
		if (!isEnabled()) return;
		// With Steps 3 the state runs 0, 1, 2, 0, and the handler gets the state after the change.
		setSelect((Select + 1) % Steps);
		if (Handler != null) Handler.StepPanelPress(this, Select);
	}

	public void mouseEntered(MouseEvent e) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
