package g50;

/**
 * Callbacks of ScheduleEditPanel and of its set temperature panel.
 */
public interface ScheduleEditPanelInterface {
	public void scheduleEditCancel(Object source);
	public void scheduleEditOK(Object source, String h, String m,
			String op, String mode, String temp, String temp6, String temp7, String temp8,
			String temp9, String temp10, String air, String fan,
			String k1, String k2, String k3, String lc, String humid1);
	/** A set temperature was pressed while no mode is selected. */
	public void SetTempNoMode(Object source);
}
