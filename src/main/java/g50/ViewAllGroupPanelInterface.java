/*
 * Callback that receives the group number pressed in the group overview panel.
 */
package g50;

public interface ViewAllGroupPanelInterface {

  public void groupPressed(Object source, int index);

}
