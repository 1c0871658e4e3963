/*
 * Callbacks the calendar panel sends on pattern changes and limit overruns.
 */
package g50;

public interface ScheduleCalendarPanelInterface {

	/**
  * パターンが変更されたことを伝える
	*/
	public void changePattern(Object obj);

/**
  * 設定の最大個数をオーバーすることを伝えるダイアログの表示を依頼する
	*/
	public void cannotSet(Object obj);

}
