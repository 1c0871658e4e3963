/*
 * Callback receiving the number, 1 to 50, of a pressed group.
 */
package g50;

public interface ScheduleGroupPanelInterface
{
	// 指定したグループ番号が押された時の処理を実行
	public void groupPressed (int group);
}
