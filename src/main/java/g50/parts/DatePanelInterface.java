/*
 * Receives mouse presses from DatePanel, which passes itself as the argument.
 */
package g50.parts;

public interface DatePanelInterface {
	
	public void datePanelPress(Object panel);
}
