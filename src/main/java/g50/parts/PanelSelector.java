package g50.parts;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Row or column of captions of which one is selected (radio buttons): each item is a mark image
 * (on for the selected item, off for the others) and its caption, bold when selected. Sized to its
 * items on creation. A press on an enabled item selects it and reports its index to the listener.
 * Items can be hidden or greyed one by one, and the whole selector can be made unselectable; the
 * captions are grey while disabled.
 */
public class PanelSelector extends Canvas implements MouseListener {
	private PanelSelectorInterface Handler;
	private String[] Items;
	private Rectangle[] Bounds;
	private boolean[] ItemVisible;
	private boolean[] ItemEnabled;
	private int SelectNo;
	private Font fontPlain, fontBold;
	private Image imageOn, imageOff;
	private boolean SelectorEnabled = true;
	private boolean EnableFlag;

	public PanelSelector(PanelSelectorInterface handler, boolean horizontal, boolean unused, int gap,
			int selectNo, String[] items, String fontName, int fontSize, Image imageOn, Image imageOff) {
		this(horizontal, unused, gap, selectNo, items, fontName, fontSize, imageOn, imageOff);
		Handler = handler;
	}

	/**
	 * @param horizontal items side by side, else one below the other
	 * @param unused false in every caller; no meaning is known for it
	 * @param gap pixels between two items
	 * @param selectNo index of the item selected first, -1 for none
	 * @param imageOn mark of the selected item
	 * @param imageOff mark of the other items
	 */
	public PanelSelector(boolean horizontal, boolean unused, int gap, int selectNo, String[] items,
			String fontName, int fontSize, Image imageOn, Image imageOff) {
		Items = items;
		SelectNo = selectNo;
		this.imageOn = imageOn;
		this.imageOff = imageOff;
		fontPlain = new Font(fontName, Font.PLAIN, fontSize);
		fontBold = new Font(fontName, Font.BOLD, fontSize);
		// items are measured in bold, the widest form of their caption
		FontMetrics fm = getFontMetrics(fontBold);
		int markWidth = (imageOn == null) ? 0 : imageOn.getWidth(this) + 3;
		int h = Math.max(fm.getHeight(), (imageOn == null) ? 0 : imageOn.getHeight(this));
		Bounds = new Rectangle[items.length];
		ItemVisible = new boolean[items.length];
		ItemEnabled = new boolean[items.length];
		int x = 0, y = 0, width = 0;
		for (int i = 0; i < items.length; i++) {
			int w = markWidth + fm.stringWidth(items[i]);
			Bounds[i] = new Rectangle(x, y, w, h);
			ItemVisible[i] = true;
			ItemEnabled[i] = true;
			if (horizontal) {
				x += w + gap;
				width = x - gap;
			} else {
				y += h + gap;
				width = Math.max(width, w);
			}
		}
		setSize(width, horizontal ? h : y - gap);
		addMouseListener(this);
	}

	public void addInterface(PanelSelectorInterface handler) {
		Handler = handler;
	}

	public void setSelectNo(int selectNo) {
		SelectNo = selectNo;
		repaint();
	}

	/** Index of the selected item, -1 for none. */
	public int getSelectNo() {
		return SelectNo;
	}

	/** Shows or hides one item (its place stays), and greys it (unselectable) when not enabled. */
	public void setPanelVisible(int index, boolean visible, boolean enabled) {
		ItemVisible[index] = visible;
		ItemEnabled[index] = enabled;
		repaint();
	}

	/** While false, presses change no selection and the captions are grey. */
	public void enableSelector(boolean enabled) {
		SelectorEnabled = enabled;
		repaint();
	}

	/** When true, presses on an unselectable selector (enableSelector(false)) still reach the listener. */
	public void setEnableFlag(boolean flag) {
		EnableFlag = flag;
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	public void paint(Graphics g) {
		for (int i = 0; i < Items.length; i++) {
			if (!ItemVisible[i]) {
				continue;
			}
			Rectangle r = Bounds[i];
			Image mark = (i == SelectNo) ? imageOn : imageOff;
			int x = r.x;
			if (mark != null) {
				g.drawImage(mark, x, r.y + (r.height - mark.getHeight(this)) / 2, this);
				x += mark.getWidth(this) + 3;
			}
			g.setFont((i == SelectNo) ? fontBold : fontPlain);
			g.setColor((isEnabled() && SelectorEnabled && ItemEnabled[i]) ? G50Color.Text : G50Color.Line);
			FontMetrics fm = g.getFontMetrics();
			g.drawString(Items[i], x, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	public void mousePressed(MouseEvent e) {
		if (!isEnabled()) {
			return;
		}
		for (int i = 0; i < Items.length; i++) {
			if (ItemVisible[i] && ItemEnabled[i] && Bounds[i].contains(e.getX(), e.getY())) {
				if (SelectorEnabled) {
					setSelectNo(i);
				} else if (!EnableFlag) {
					return;
				}
				if (Handler != null) {
					Handler.PanelSelectorPress(this, i);
				}
				return;
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
