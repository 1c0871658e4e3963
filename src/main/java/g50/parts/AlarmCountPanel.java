package g50.parts;

import g50.image.ImageManager;

import java.applet.AppletContext;
import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Mark and count of the units in malfunction. A press opens the malfunction status page (beside
 * the applet's document) once setAppletInfo has given the document base and context.
 */
public class AlarmCountPanel extends Canvas implements MouseListener {
	private Image image;
	private String Page;
	private int Count;
	private URL DocumentBase;
	private AppletContext Context;

	public AlarmCountPanel() {
		this("mark_mal.gif", "AlarmStatusSettings.html");
	}

	protected AlarmCountPanel(String imageName, String page) {
		image = ImageManager.get(imageName);
		Page = page;
		setSize(((image == null) ? 0 : image.getWidth(this)) + 40, Math.max(20, (image == null) ? 0 : image.getHeight(this)));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(this);
	}

	public void setAppletInfo(URL documentBase, AppletContext context) {
		DocumentBase = documentBase;
		Context = context;
	}

	public void setCount(int count) {
		Count = count;
		repaint();
	}

	public void paint(Graphics g) {
		int h = getSize().height;
		int x = 0;
		if (image != null) {
			g.drawImage(image, 0, (h - image.getHeight(this)) / 2, this);
			x = image.getWidth(this) + 4;
		}
		FontMetrics fm = g.getFontMetrics();
		g.setColor((Count > 0) ? G50Color.Mark : G50Color.Text);
		g.drawString(Integer.toString(Count), x, (h - fm.getHeight()) / 2 + fm.getAscent());
	}

	public void mousePressed(MouseEvent e) {
		if (Context != null) {
			try {
				Context.showDocument(new URL(DocumentBase, Page));
			} catch (MalformedURLException ex) {
				// the page name is fixed and relative, so this does not happen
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
