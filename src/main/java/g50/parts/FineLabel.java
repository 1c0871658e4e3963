package g50.parts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;

/**
 * Label drawn with Graphics: one line of text, vertically centred and aligned like a Label
 * (Label.LEFT, CENTER or RIGHT), with an optional border. Being a panel, it can also frame other
 * parts placed in it.
 */
public class FineLabel extends Panel {
	private String Text;
	private int Alignment;
	private Color BorderColor;
	private int BorderWidth;

	public FineLabel() {
		this("");
	}

	public FineLabel(String text) {
		this(text, Label.LEFT);
	}

	public FineLabel(String text, int alignment) {
		Text = text;
		Alignment = alignment;
	}

	public void setText(String text) {
		Text = text;
		repaint();
	}

	public String getText() {
		return Text;
	}

	public void setAlignment(int alignment) {
		Alignment = alignment;
		repaint();
	}

	/** Border of one pixel; null removes it. */
	public void setBorder(Color color) {
		setBorder(color, 1);
	}

	public void setBorder(Color color, int width) {
		BorderColor = color;
		BorderWidth = width;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		Color text = g.getColor();
		int b = 0;
		if (BorderColor != null) {
			g.setColor(BorderColor);
			for (; b < BorderWidth; b++) {
				g.drawRect(b, b, d.width - b * 2 - 1, d.height - b * 2 - 1);
			}
		}
		if (Text == null) {
			return;
		}
		FontMetrics fm = g.getFontMetrics();
		int w = fm.stringWidth(Text);
		// 2 pixels in, less when the label is sized to its text (G50Util.getTextSize)
		int x = Math.max(b, Math.min(b + 2, d.width - b - w));
		if (Alignment == Label.CENTER) {
			x = (d.width - w) / 2;
		} else if (Alignment == Label.RIGHT) {
			x = d.width - b - 2 - w;
		}
		g.setColor(text);
		g.drawString(Text, x, (d.height - fm.getHeight()) / 2 + fm.getAscent());
	}
}
