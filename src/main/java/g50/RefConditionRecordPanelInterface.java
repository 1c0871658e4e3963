/*
 * Callbacks a record panel fires when its start or stop push panel is pressed, passing itself.
 */
package g50;

interface RefConditionRecordPanelInterface {
	// *************************************************************************************************
	// メソッド
	// *************************************************************************************************
	public void	pushStart( RefConditionRecordPanel RecordPanel );
	public void	pushStop( RefConditionRecordPanel RecordPanel );
}
