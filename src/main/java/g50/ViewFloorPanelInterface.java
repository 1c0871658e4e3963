/*
 * A callback that receives the pressed group's kind and number.
 */
package g50;

public interface ViewFloorPanelInterface {
	public void groupPressed(Object o, int kind, int number);
}
