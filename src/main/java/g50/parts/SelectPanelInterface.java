package g50.parts;

/**
 * Callback of SelectPanel and NewSelectPanel: the panel that was pressed.
 */
public interface SelectPanelInterface {
	public void SelectPanelPress(Object source);
}
