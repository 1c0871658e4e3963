package g50.parts;

/**
 * Callback of SelectDialog: the dialog and the index of the pressed button.
 */
public interface SelectDialogInterface {
	public void SelectDialogPress(Object source, int button);
}
