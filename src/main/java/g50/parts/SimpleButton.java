package g50.parts;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Button drawn with Graphics: a raised box holding an image and/or a text, sunk while the mouse is
 * held on it. A release inside the box while enabled reports an ActionEvent with the action
 * command.
 */
public class SimpleButton extends Canvas implements MouseListener {
	private String LabelText;
	private Image image;
	private String ActionCommand;
	private ActionListener Listener;
	private boolean Pressed;
	// alignment of the content in the box (Label.LEFT, CENTER or RIGHT)
	protected int Align = Label.CENTER;

	public SimpleButton(String label) {
		this(label, null);
	}

	public SimpleButton(Image image) {
		this(null, image);
	}

	protected SimpleButton(String label, Image image) {
		LabelText = label;
		this.image = image;
		setBackground(G50Color.Back);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(this);
	}

	public void setLabel(String label) {
		LabelText = label;
		repaint();
	}

	public void setActionCommand(String command) {
		ActionCommand = command;
	}

	public void addActionListener(ActionListener l) {
		Listener = AWTEventMulticaster.add(Listener, l);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	/** Size of the image and the text side by side. */
	protected Dimension getContentSize(FontMetrics fm) {
		Dimension d = new Dimension(0, 0);
		if (image != null) {
			d.width = image.getWidth(this) + (LabelText == null ? 0 : 4);
			d.height = image.getHeight(this);
		}
		if (LabelText != null) {
			d.width += fm.stringWidth(LabelText);
			d.height = Math.max(d.height, fm.getHeight());
		}
		return d;
	}

	/** Reports a press; subclasses report to their own listener. */
	protected void press() {
		if (Listener != null) {
			Listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ActionCommand));
		}
	}

	public void paint(Graphics g) {
		int w = getSize().width;
		int h = getSize().height;
		g.setColor(G50Color.Frame);
		g.drawRect(0, 0, w - 1, h - 1);
		// light edge top left and dark edge bottom right; swapped while pressed
		g.setColor(Pressed ? G50Color.Line : Color.white);
		g.drawLine(1, 1, w - 3, 1);
		g.drawLine(1, 1, 1, h - 3);
		g.setColor(Pressed ? Color.white : G50Color.Line);
		g.drawLine(w - 2, 1, w - 2, h - 2);
		g.drawLine(1, h - 2, w - 2, h - 2);

		FontMetrics fm = g.getFontMetrics();
		Dimension d = getContentSize(fm);
		int x = (w - d.width) / 2;
		if (Align == Label.LEFT) {
			x = 5;
		} else if (Align == Label.RIGHT) {
			x = w - 5 - d.width;
		}
		// the content moves 1 pixel right and down while pressed
		int shift = Pressed ? 1 : 0;
		x += shift;
		if (image != null) {
			g.drawImage(image, x, (h - image.getHeight(this)) / 2 + shift, this);
			x += image.getWidth(this) + 4;
		}
		if (LabelText != null) {
			g.setColor(isEnabled() ? G50Color.Text : G50Color.Line);
			g.drawString(LabelText, x, (h - fm.getHeight()) / 2 + fm.getAscent() + shift);
		}
	}

	public void mousePressed(MouseEvent e) {
		if (isEnabled()) {
			Pressed = true;
			repaint();
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (Pressed) {
			Pressed = false;
			repaint();
			if (isEnabled() && contains(e.getX(), e.getY())) {
				press();
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
