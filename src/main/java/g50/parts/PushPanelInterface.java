package g50.parts;

/**
 * Listener of NewPushPanel: called with the button that was pressed.
 */
public interface PushPanelInterface {
	public void PushPanelPress(Object obj);
}
