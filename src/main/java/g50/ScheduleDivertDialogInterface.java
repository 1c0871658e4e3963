/*
 * Callbacks the divert dialog sends when OK or cancel is pressed.
 */
package g50;

import g50.parts.EcGroup;

public interface ScheduleDivertDialogInterface {

	/**
	*  ＯＫボタン押下にともなう確定通知
  * 
	*/
	public void OkButtonPress(Object obj, EcGroup targetGroup);

	/**
	*  キャンセルボタン押下にともなうダイアログの取り消し通知
	*/
	public void CancelButtonPress(Object obj);

}
