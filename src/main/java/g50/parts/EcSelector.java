package g50.parts;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Row of tabs for the expansion controllers EC1 to EC3 (EC0, the controller itself, needs no
 * selector), one image per EC and state. A press on a selectable EC other than the selected one
 * selects it and reports an ActionEvent. An EC marked used (it has data) is underlined.
 */
public class EcSelector extends Canvas implements MouseListener {
	// image index per state
	private static final int NORMAL = 0;
	private static final int SELECTED = 1;
	private static final int UNSELECTABLE = 2;
	private Image[][] Images;
	private boolean[] Selectable = new boolean[4];
	private boolean[] Used = new boolean[4];
	private int Selected;
	// left edge of the tab of each EC, X[4] the right end
	private int[] X = new int[5];
	private int Height;
	private ActionListener Listener;

	/** Names of the images per EC 0 to 3 and state (normal, selected, unselectable). */
	public static String[][] getImageFiles() {
		String[][] names = new String[4][];
		for (int ec = 0; ec <= 3; ec++) {
			names[ec] = new String[] { "ec" + ec + ".gif", "ec" + ec + "_s.gif", "ec" + ec + "_g.gif" };
		}
		return names;
	}

	/** @param images images per EC and state, as named by getImageFiles; row 0 is not used */
	public EcSelector(Image[][] images) {
		Images = images;
		int x = 0;
		for (int ec = 1; ec <= 3; ec++) {
			Image image = images[ec][NORMAL];
			X[ec] = x;
			x += ((image == null) ? 40 : image.getWidth(this)) + 2;
			Height = Math.max(Height, (image == null) ? 20 : image.getHeight(this));
		}
		X[4] = x;
		// 3 pixels below the tabs for the used mark
		setSize(x - 2, Height + 3);
		addMouseListener(this);
	}

	public void addActionListener(ActionListener l) {
		Listener = AWTEventMulticaster.add(Listener, l);
	}

	public void setSelectable(int ec, boolean selectable) {
		Selectable[ec] = selectable;
		repaint();
	}

	/** Whether any EC can be selected. */
	public boolean isSelectable() {
		return Selectable[1] || Selectable[2] || Selectable[3];
	}

	/** Selects an EC (0 for none) without reporting it. */
	public void setSelected(int ec) {
		Selected = ec;
		repaint();
	}

	public int getSelected() {
		return Selected;
	}

	public void setUsed(int ec, boolean used) {
		Used[ec] = used;
		repaint();
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		for (int ec = 1; ec <= 3; ec++) {
			int state = !Selectable[ec] ? UNSELECTABLE : (ec == Selected) ? SELECTED : NORMAL;
			int w = X[ec + 1] - X[ec] - 2;
			Image image = Images[ec][state];
			if (image != null) {
				g.drawImage(image, X[ec], 0, this);
			} else {
				// without an image, a box with the EC's name
				g.setColor((state == SELECTED) ? G50Color.Selected : G50Color.Selectable);
				g.fillRect(X[ec], 0, w, Height);
				g.setColor((state == UNSELECTABLE) ? G50Color.Line : G50Color.Text);
				g.drawRect(X[ec], 0, w - 1, Height - 1);
				String name = "EC" + ec;
				g.drawString(name, X[ec] + (w - fm.stringWidth(name)) / 2, (Height - fm.getHeight()) / 2 + fm.getAscent());
			}
			if (Used[ec]) {
				g.setColor(G50Color.Mark);
				g.fillRect(X[ec], Height + 1, w, 2);
			}
		}
	}

	public void mousePressed(MouseEvent e) {
		for (int ec = 1; ec <= 3; ec++) {
			if (e.getX() >= X[ec] && e.getX() < X[ec + 1] - 2) {
				if (Selectable[ec] && ec != Selected) {
					setSelected(ec);
					if (Listener != null) {
						Listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, Integer.toString(ec)));
					}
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
