package g50.parts;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Description:
 * ClickPanel
 *
 **/

public class ClickPanel extends Panel implements MouseListener {
	
	// image to display
	private Image imageClick = null;
	// image location
	private int locationX;
	private int locationY;
	// image size
	private Dimension imageSize;
	// border
	private Color borderColor;
	private int borderWidth;
	// interface
	private ClickPanelInterface CPI;


	/**
	 * Create new ClickPanel
	 */
	public ClickPanel() {
		super();
		borderWidth = 1;

		setLayout(null);
		setBackground(G50Color.Back);
		addMouseListener(this);
	}

	/**
	 * Create new ClickPanel icon image, location
	 */
	public ClickPanel(final Image image, final int x, final int y) {
		this();
		imageClick = image;
		locationX = x;
		locationY = y;
	}


	/**
	 * add interface
	 */
	public void addInterface(final ClickPanelInterface i) {
		CPI = i;
	}


	/**
	 * Paint ClickPanel
	 */
	public void paint(final Graphics g) {
		final int w = getSize().width;
		final int h = getSize().height;
		// draw on image instead of screen in order to prevent flicker
		final Image imageMem = createImage(w, h);
		final Graphics g2 = imageMem.getGraphics();

		// border
		if (borderColor != null) {
			g2.setColor(borderColor);
			// A border of width n is drawn as n nested one-pixel rectangles, each one pixel
			// further inside.
			for (int loop = 0; loop < borderWidth; loop++) {
				g2.drawRect(loop, loop, w - loop * 2 - 1, h - loop * 2 - 1);
			}
		}
		// image
		if (imageClick != null) {
			// Without a set size the image is drawn at its natural size.
			if (imageSize == null) {
				g2.drawImage(imageClick, locationX, locationY, this);
			} else {
				g2.drawImage(imageClick, locationX, locationY, imageSize.width, imageSize.height, this);
			}
		}
		// draw on screen
		g.drawImage(imageMem, 0, 0, this);
		g2.dispose();
	}


	/**
	 * Set image size
	 */
	public void setImageSize(final Dimension d) {
		// No repaint here; the new size is used on the next paint.
		imageSize = d;
	}

	/**
	 * Set image to display
	 * param	image image to display
	 */
	public void setImage(final Image image) {
		imageClick = image;
		repaint();
	}

	/**
	 * Set border line
	 */
	public void setBorder(final Color c, final int width) {
		borderColor = c;
		// The width is never below 1; a null colour still turns the border off.
		borderWidth = Math.max(1, width);
		repaint();
	}


	/**
	 * MouseClickevent
	 */
	public void mouseClicked(final MouseEvent event) {
		// ignore
	}

	/**
	 * MouseEnteredevent
	 */
	public void mouseEntered(final MouseEvent event) {
		// change cursor type
		Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
		setCursor(cursor);
	}

	/**
	 * MouseExitedevent
	 */
	public void mouseExited(final MouseEvent event) {
		// restore cursor type
		Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
		setCursor(cursor);
	}

	/**
	 * MousePressevent
	 */
	public void mousePressed(final MouseEvent event) {
		// send to interface
		if (CPI != null) {
			// Fires on mouse press, not on click, and only once a handler has been added.
			CPI.clickPanelPress(this);
		}
	}

	/**
	 * MouseReleasedevent
	 */
	public void mouseReleased(final MouseEvent event) {
		// ignore
	}
}
