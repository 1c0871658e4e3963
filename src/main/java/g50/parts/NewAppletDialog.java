package g50.parts;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Message dialog inside the applet, laid over the screen's parts. show() names it with the
 * caller's id, fills in caption, message and buttons, centres it in its parent and shows it. Two
 * button labels give left and right buttons, one label a center button, none no button. A press
 * hides the dialog, then tells the listener which button it was.
 */
public class NewAppletDialog extends DialogBase implements ActionListener {
	private static final int BUTTON_WIDTH = 70;
	private static final int BUTTON_HEIGHT = 25;
	private AppletDialogInterface Handler;
	private Font font;
	private int Width;
	private int Height;
	private String[] Lines = new String[0];
	private int MessageStyle;
	private SimpleButton buttonLeft, buttonCenter, buttonRight;

	/**
	 * @param width width of the dialog
	 * @param height least height of the dialog; it grows to fit longer messages
	 */
	public NewAppletDialog(String fontName, int fontStyle, int fontSize, int width, int height,
			AppletDialogInterface handler) {
		super("");
		font = new Font(fontName, fontStyle, fontSize);
		setFont(font);
		Width = width;
		Height = height;
		Handler = handler;
		buttonLeft = createButton("left");
		buttonCenter = createButton("center");
		buttonRight = createButton("right");
		setSize(width, height);
		// hidden until show()
		setVisible(false);
	}

	private SimpleButton createButton(String command) {
		SimpleButton b = new SimpleButton("");
		b.setFont(font);
		b.setActionCommand(command);
		b.addActionListener(this);
		b.setVisible(false);
		add(b);
		return b;
	}

	/**
	 * @param id name given to the dialog; the listener reads it back with getName()
	 * @param type style of the message font (Font.PLAIN, Font.BOLD)
	 * @param message lines separated by '\n'
	 * @param button1 label of the left (or only) button, or null
	 * @param button2 label of the right button, or null
	 */
	public void show(String id, String title, int type, String message, String button1, String button2) {
		setName(id);
		setCaption(title);
		MessageStyle = type;
		Vector v = new Vector();
		int start = 0;
		for (int end; (end = message.indexOf('\n', start)) >= 0; start = end + 1) {
			v.addElement(message.substring(start, end));
		}
		v.addElement(message.substring(start));
		Lines = new String[v.size()];
		v.copyInto(Lines);

		FontMetrics fm = getFontMetrics(font);
		int h = Math.max(Height, 21 + 10 + Lines.length * fm.getHeight() + 10 + BUTTON_HEIGHT + 10);
		Container parent = getParent();
		setBounds((parent.getSize().width - Width) / 2, Math.max(0, (parent.getSize().height - h) / 2), Width, h);
		setButton(buttonLeft, button2 == null ? null : button1, fm);
		setButton(buttonCenter, button2 == null ? button1 : null, fm);
		setButton(buttonRight, button2, fm);
		int y = h - BUTTON_HEIGHT - 10;
		buttonLeft.setLocation(Width / 2 - 20 - buttonLeft.getSize().width, y);
		buttonCenter.setLocation((Width - buttonCenter.getSize().width) / 2, y);
		buttonRight.setLocation(Width / 2 + 20, y);
		setVisible(true);
		repaint();
	}

	// a null label hides the button
	private void setButton(SimpleButton b, String label, FontMetrics fm) {
		b.setVisible(label != null);
		if (label != null) {
			b.setLabel(label);
			b.setSize(Math.max(BUTTON_WIDTH, fm.stringWidth(label) + 20), BUTTON_HEIGHT);
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		g.setFont(new Font(font.getName(), MessageStyle, font.getSize()));
		FontMetrics fm = g.getFontMetrics();
		g.setColor(G50Color.Text);
		for (int i = 0; i < Lines.length; i++) {
			g.drawString(Lines[i], (getSize().width - fm.stringWidth(Lines[i])) / 2,
					21 + 10 + i * fm.getHeight() + fm.getAscent());
		}
	}

	public void actionPerformed(ActionEvent e) {
		setVisible(false);
		String command = e.getActionCommand();
		if (command.equals("left")) {
			Handler.LeftButtonPress(this);
		} else if (command.equals("center")) {
			Handler.CenterButtonPress(this);
		} else {
			Handler.RightButtonPress(this);
		}
	}
}
