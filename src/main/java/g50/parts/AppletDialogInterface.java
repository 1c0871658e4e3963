package g50.parts;

/**
 * Listener of NewAppletDialog: called with the dialog (its name is the id given to show) when one
 * of its buttons is pressed. A dialog with two buttons has left and right ones, with one button
 * only the center one.
 */
public interface AppletDialogInterface {
	public void LeftButtonPress(Object obj);
	public void CenterButtonPress(Object obj);
	public void RightButtonPress(Object obj);
}
