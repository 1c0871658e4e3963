package g50;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;

/**
 * Shows a base image with a set of images drawn over it, all from the top left corner.
 * Mouse presses and moves go on to the parent, in its coordinates.
 */
public class ViewImagePanel extends Panel {
	private Image BaseImage;
	private Image[] Images = new Image[0];
	private boolean ImageUpdate = true;

	public ViewImagePanel() {
		setLayout(null);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void setBaseImage(Image image) {
		BaseImage = image;
		fitSize();
	}

	public void setImages(Image[] images) {
		Images = (images == null) ? new Image[0] : images;
		fitSize();
	}

	/** Whether image updates (blinking) are drawn. */
	public void setImageUpdate(boolean b) {
		ImageUpdate = b;
	}

	// the size of the largest image
	private void fitSize() {
		int w = 0, h = 0;
		for (int i = -1; i < Images.length; i++) {
			Image image = (i < 0) ? BaseImage : Images[i];
			if (image != null) {
				w = Math.max(w, image.getWidth(this));
				h = Math.max(h, image.getHeight(this));
			}
		}
		setSize(w, h);
		repaint();
	}

	public void paint(Graphics g) {
		if (BaseImage != null) {
			g.drawImage(BaseImage, 0, 0, this);
		}
		for (int i = 0; i < Images.length; i++) {
			if (Images[i] != null) {
				g.drawImage(Images[i], 0, 0, this);
			}
		}
	}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		return ImageUpdate && super.imageUpdate(img, flags, x, y, w, h);
	}

	protected void processEvent(AWTEvent e) {
		int id = e.getID();
		if (e instanceof MouseEvent && getParent() != null
			&& id != MouseEvent.MOUSE_ENTERED && id != MouseEvent.MOUSE_EXITED) {
			MouseEvent m = (MouseEvent)e;
			getParent().dispatchEvent(new MouseEvent(getParent(), id, m.getWhen(), m.getModifiers(),
				m.getX() + getX(), m.getY() + getY(), m.getClickCount(), m.isPopupTrigger()));
			return;
		}
		super.processEvent(e);
	}
}
