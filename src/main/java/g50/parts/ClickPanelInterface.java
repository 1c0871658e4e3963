/*
 * Receives mouse presses from ClickPanel, which passes itself as the argument.
 */
package g50.parts;

public interface ClickPanelInterface {
	
	public void clickPanelPress(Object panel);
}
