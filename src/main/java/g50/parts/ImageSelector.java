package g50.parts;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Title over a row of image cells, one per allowed value; a press selects a cell. With
 * noSelect, a press on the selected cell clears the selection. Optional arrow images at the
 * row ends step the selection. Base of the air direction and fan speed selectors.
 */
public class ImageSelector extends Panel implements MouseListener {
	private ActionListener Listener;
	private String Title;
	private boolean NoSelect;
	protected String[] Values;
	private Image[] Images;
	private Image imagePrev, imageNext;
	private int[] Shown = new int[0];
	private int Select = -1;
	private int CellWidth = 20, CellHeight = 20, ArrowWidth;

	protected ImageSelector(ActionListener listener, String title, boolean noSelect, String fontName,
							int fontStyle, int fontSize, Image prev, Image next, String[] values, Image[] images) {
		Listener = listener;
		Title = title;
		NoSelect = noSelect;
		Values = values;
		Images = images;
		imagePrev = prev;
		imageNext = next;
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				CellWidth = Math.max(CellWidth, images[i].getWidth(this) + 6);
				CellHeight = Math.max(CellHeight, images[i].getHeight(this) + 6);
			}
		}
		if (prev != null) ArrowWidth = prev.getWidth(this) + 4;
		setLayout(null);
		setFont(new Font(fontName, fontStyle, fontSize));
		setSize(185, getTitleHeight() + CellHeight);
		addMouseListener(this);
	}

	/** The image file of a value, or null. */
	protected static String getFile(String[] values, String[] files, String value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(value)) return files[i];
		}
		return null;
	}

	private int getTitleHeight() {
		return getFontMetrics(getFont()).getHeight() + 4;
	}

	public void setTitle(String title) {
		Title = title;
		repaint();
	}

	public void setWidth(int width) {
		setSize(width, getSize().height);
	}

	// cells are narrowed (their images scaled) so that every shown value fits in the width
	private int cellWidth() {
		int free = getSize().width - ArrowWidth - ((imageNext == null) ? 0 : imageNext.getWidth(this) + 4);
		return Math.min(CellWidth, free / Math.max(1, Shown.length));
	}

	/** Shows the allowed values and selects value (none if not allowed). */
	protected void setValue(String value, boolean[] allowed, boolean noSelect) {
		NoSelect = noSelect;
		int n = 0;
		for (int i = 0; i < allowed.length; i++) {
			if (allowed[i]) n++;
		}
		Shown = new int[n];
		Select = -1;
		n = 0;
		for (int i = 0; i < allowed.length; i++) {
			if (allowed[i]) {
				if (Values[i].equals(value)) Select = n;
				Shown[n++] = i;
			}
		}
		repaint();
	}

	/** The selected value, "" when none. */
	public String getSelect() {
		return (Select < 0) ? "" : Values[Shown[Select]];
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		g.setColor(G50Color.Text);
		if (Title != null) g.drawString(Title, 0, fm.getAscent());
		int y = getTitleHeight();
		if (imagePrev != null) g.drawImage(imagePrev, 0, y + (CellHeight - imagePrev.getHeight(this)) / 2, this);
		int cw = cellWidth();
		for (int k = 0; k < Shown.length; k++) {
			int x = ArrowWidth + k * cw;
			g.setColor(k == Select ? G50Color.Selected : G50Color.Selectable);
			g.fillRect(x, y, cw - 1, CellHeight - 1);
			g.setColor(G50Color.BoxBorder);
			g.drawRect(x, y, cw - 1, CellHeight - 1);
			Image image = Images[Shown[k]];
			if (image != null) {
				g.drawImage(image, x + 3, y + 3, cw - 6, CellHeight - 6, this);
			}
		}
		if (imageNext != null) {
			g.drawImage(imageNext, ArrowWidth + Shown.length * cw + 4, y + (CellHeight - imageNext.getHeight(this)) / 2, this);
		}
	}

	public void mousePressed(MouseEvent e) {
		if (!isEnabled() || e.getY() < getTitleHeight()) return;
		int x = e.getX() - ArrowWidth;
		int k = (x < 0) ? -1 : x / cellWidth();
		int select = Select;
		if (x < 0) {
			select = Math.max(0, Select - 1);
		} else if (k >= Shown.length) {
			if (imageNext == null) return;
			select = Math.min(Shown.length - 1, Select + 1);
		} else {
			select = (k == Select && NoSelect) ? -1 : k;
		}
		Select = select;
		repaint();
		if (Listener != null) Listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getSelect()));
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
