/*
 * Receives CalendarSelectDialog's Cancel and OK button presses, each with the dialog itself.
 */
package g50.parts;

public interface CalendarSelectDialogInterface {
	
	public void calendarSelectCancel(CalendarSelectDialog panel);

	public void calendarSelectOK(CalendarSelectDialog panel);
}
