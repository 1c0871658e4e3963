package g50.parts;

/**
 * Callback of the set temperature panel: a press on it has ended.
 */
public interface SetTempPanelInterface {
	public void SetTempPanelPress(Object source);
}
