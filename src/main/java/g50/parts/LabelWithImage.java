/*
 * Fixed-size caption: the image, if any, sits at x 2 centred vertically, and the text starts 3
 * pixels after it. setEnabled repaints so the colour change shows at once.
 */
package g50.parts;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Caption with an image (bullet) before it, of a given size. Its text is grey while disabled.
 */
public class LabelWithImage extends Canvas {
	private String Text;
	private Image image;

	public LabelWithImage(String text, Font font, Image image, int width, int height) {
		Text = text;
		this.image = image;
		setFont(font);
		setSize(width, height);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	public void paint(Graphics g) {
		int h = getSize().height;
		int x = 2;
		if (image != null) {
			g.drawImage(image, x, (h - image.getHeight(this)) / 2, this);
			// A 10-pixel bullet puts the text at x 15.
			x += image.getWidth(this) + 3;
		}
		FontMetrics fm = g.getFontMetrics();
		g.setColor(isEnabled() ? G50Color.Text : G50Color.Line);
		// Centres the text box: height 20, font height 14 and ascent 11 give baseline 3 + 11 = 14.
		g.drawString(Text, x, (h - fm.getHeight()) / 2 + fm.getAscent());
	}
}
