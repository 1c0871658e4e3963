/*
 * Callback through which a record panel reports a press of its reset button, passing itself.
 */
package g50;

///////////////////////////////////////////////////////////////////////////////
//
public interface AlarmStatusRecordPanelInterface
{
	public void pushReset(AlarmStatusRecordPanel rec);
}
