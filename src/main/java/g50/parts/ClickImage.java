package g50.parts;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Image that acts as a button: sized to its image, drawn centred. A press while enabled calls
 * ClickImagePress of the listener; while disabled the image is not drawn.
 */
public class ClickImage extends Canvas implements MouseListener {
	private Image image;
	private ClickImageInterface Handler;

	public ClickImage(Image image) {
		this.image = image;
		if (image != null) {
			setSize(image.getWidth(this), image.getHeight(this));
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(this);
	}

	public ClickImage(ClickImageInterface handler, Image image) {
		this(image);
		Handler = handler;
	}

	public void addInterface(ClickImageInterface handler) {
		Handler = handler;
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	public void paint(Graphics g) {
		if (image != null && isEnabled()) {
			g.drawImage(image, (getSize().width - image.getWidth(this)) / 2,
					(getSize().height - image.getHeight(this)) / 2, this);
		}
	}

	public void mousePressed(MouseEvent e) {
		if (isEnabled() && Handler != null) {
			Handler.ClickImagePress(this);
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
