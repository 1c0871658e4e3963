package g50.parts;

/**
 * Callbacks of SpinnerNumber.
 */
public interface SpinnerNumberInterface {
	/** The value was stepped or typed. */
	public void changeNumber(SpinnerNumber number);
	/** The text field got the focus. */
	public void focusIn(SpinnerNumber number);
}
