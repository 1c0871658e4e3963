package g50.parts;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Text field that takes at most a given number of characters, and only the characters of the
 * enabled string once one is set; other typed characters are dropped.
 */
public class LimitTextField extends TextField implements KeyListener {
	private int MaxLength;
	private String EnabledString;

	public LimitTextField(int maxLength) {
		MaxLength = maxLength;
		addKeyListener(this);
	}

	public void setEnabledString(String chars) {
		EnabledString = chars;
	}

	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		if (Character.isISOControl(c)) {
			return;
		}
		// typing over a selection replaces it
		if ((EnabledString != null && EnabledString.indexOf(c) < 0)
				|| getText().length() - getSelectedText().length() >= MaxLength) {
			e.consume();
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}
}
