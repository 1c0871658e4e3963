/*
 * Callbacks for dialog outcomes; SelectDialogPanel passes itself to the cancel and OK callbacks.
 */
package g50.parts;

public interface SelectDialogPanelInterface {
    public void selectDialogCancel(Object obj);
    public void selectDialogOK(Object obj);
    public void selectDialogError(Object obj, int id);
}
