package g50;

/**
 * Called when a group's panel of the group list view is pressed.
 */
public interface ViewGroupPanelInterface {
	/** obj is the pressed ViewGroupPanel. */
	public void groupPanelPressed(Object obj);
}
