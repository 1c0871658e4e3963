package g50.parts;

/**
 * Listener of ClickImage: called with the image that was pressed.
 */
public interface ClickImageInterface {
	public void ClickImagePress(Object obj);
}
