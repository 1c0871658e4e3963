package g50.parts;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Base of the dialogs shown inside an applet: a framed panel with a caption bar 21 pixels high
 * at the top; the subclasses place their parts below it (null layout).
 */
public class DialogBase extends Panel {
	private static final int CAPTION_HEIGHT = 21;
	private String Caption;

	public DialogBase(String caption) {
		Caption = caption;
		setLayout(null);
		setBackground(G50Color.Back);
	}

	public void setCaption(String caption) {
		Caption = caption;
		repaint();
	}

	public void paint(Graphics g) {
		int w = getSize().width;
		int h = getSize().height;
		g.setColor(G50Color.TitleBack);
		g.fillRect(0, 0, w, CAPTION_HEIGHT);
		g.setColor(G50Color.Frame);
		g.drawRect(0, 0, w - 1, h - 1);
		g.drawLine(0, CAPTION_HEIGHT, w - 1, CAPTION_HEIGHT);
		if (Caption != null) {
			Font f = g.getFont();
			g.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
			FontMetrics fm = g.getFontMetrics();
			g.setColor(G50Color.Text);
			g.drawString(Caption, 6, (CAPTION_HEIGHT - fm.getHeight()) / 2 + fm.getAscent());
			g.setFont(f);
		}
	}
}
