package g50;

/**
 * FilterStatusRecordPanel インターフェース
 */
public interface FilterStatusRecordPanelInterface {
	//  ボタンの押し下げ。リセット
	public void pushReset(FilterStatusRecordPanel obj);

}
