/*
 * Callback that NumberSelectPanel invokes after each arrow click steps its value.
 */
package g50.parts;

public interface NumberSelectPanelInterface {

	public abstract void numberChanged(NumberSelectPanel SelectPanel);

}
