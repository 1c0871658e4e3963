package g50.parts;

/**
 * Listener of PanelSelector and AutoManualSwitch: called with the selector and the index of the
 * item pressed.
 */
public interface PanelSelectorInterface {
	public void PanelSelectorPress(Object obj, int selectNo);
}
