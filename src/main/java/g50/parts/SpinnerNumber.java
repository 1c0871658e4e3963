/*
 * Integer entry field with up and down buttons, where typing or stepping updates the text and each
 * change and each focus gain of the text field is reported to one registered handler. The
 * constructor shows the formatted minimum. get() parses the trimmed text back, set() clamps and
 * formats, and step() wraps past either limit.
 */
package g50.parts;

import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

/**
 * Number field with up and down buttons at its right. Steps wrap between the minimum and the
 * maximum. The text may hold anything (e.g. "--"); get() is then null.
 */
public class SpinnerNumber extends Panel implements FocusListener {
	private static final int BUTTON_WIDTH = 20;
	private TextField textField = new TextField();
	private SimpleButton buttonUp, buttonDown;
	private DecimalFormat formatter;
	/**
	 * These limits are used by set, step and withinLimits, and setMinimum and setMaximum also pull
	 * a numeric value inside them.
	 */
	private int Minimum, Maximum;
	private SpinnerNumberInterface Handler;

	public SpinnerNumber(String format, int min, int max, Image imageUp, Image imageDown) {
		formatter = new DecimalFormat(format);
		Minimum = min;
		Maximum = max;
		setLayout(null);
		setBackground(G50Color.Back);
		textField.addFocusListener(this);
		// Every key release is reported as a change, even one that leaves the text as it was.
		textField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				changed();
			}
		});
		MouseAdapter press = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// One listener serves both buttons, and the event source gives the direction.
				step(e.getSource() == buttonUp ? 1 : -1);
			}
		};
		buttonUp = new SimpleButton(imageUp);
		buttonUp.addMouseListener(press);
		buttonDown = new SimpleButton(imageDown);
		buttonDown.addMouseListener(press);
		add(textField);
		add(buttonUp);
		add(buttonDown);
		setText(formatter.format(min));
	}

	public void addSpinnerNumberInterface(SpinnerNumberInterface handler) {
		// Only one handler is kept, so a later call replaces the earlier one.
		Handler = handler;
	}

	// the parts follow every change of size
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		textField.setBounds(0, 0, w - BUTTON_WIDTH - 1, h);
		// The height is split so odd sizes still fit: for h = 21 the up button covers rows 0-9 and
		// the down button starts at row 11 with height 10.
		buttonUp.setBounds(w - BUTTON_WIDTH, 0, BUTTON_WIDTH, h / 2);
		buttonDown.setBounds(w - BUTTON_WIDTH, h - h / 2, BUTTON_WIDTH, h / 2);
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	/** The number shown, or null when the text is no number. */
	public Integer get() {
		try {
			return new Integer(Integer.parseInt(textField.getText().trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Shows the number, held within the limits. */
	public void set(int num) {
		setText(formatter.format(Math.max(Minimum, Math.min(Maximum, num))));
	}

	public void setMinimum(int num) {
		Minimum = num;
		Integer value = get();
		// Text that is no number, such as "--", is left as it is.
		if (value != null && value.intValue() < num) set(num);
	}

	public void setMaximum(int num) {
		Maximum = num;
		Integer value = get();
		if (value != null && value.intValue() > num) set(num);
	}

	/** Whether the text is a number within the limits. */
	public boolean withinLimits() {
		Integer value = get();
		return value != null && Minimum <= value.intValue() && value.intValue() <= Maximum;
	}

	public void setFocus() {
		textField.requestFocus();
		textField.selectAll();
	}

	private void step(int d) {
		Integer value = get();
		// Text that is no number restarts at Minimum without adding d. With limits 0 and 10,
		// stepping 10 up gives 11, which wraps to 0, and stepping 0 down wraps to 10.
		int num = (value == null) ? Minimum : value.intValue() + d;
		if (num > Maximum) num = Minimum;
		if (num < Minimum) num = Maximum;
		set(num);
		// Button steps change the text without a key event, so the handler is told here.
		changed();
	}

	private void changed() {
		if (Handler != null) Handler.changeNumber(this);
	}

	public void focusGained(FocusEvent e) {
		if (Handler != null) Handler.focusIn(this);
	}

	public void focusLost(FocusEvent e) {}
}
