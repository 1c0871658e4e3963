package g50;

import g50.parts.EcGroup;

/**
 * The group argument is null when the pointer is over no cell or has left.
 */
public interface UserRecordPanelInterface {

  /** Notice the group cell in the table.
   * @param src The panel which notifies.
   * @param group Group code.
   * @param x X-position of the cell.
   * @param y Y-position of the cell.
   */
  public void onGroup(UserRecordPanel src, EcGroup group, int x, int y);

}
