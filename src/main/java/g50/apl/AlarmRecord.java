package g50.apl;

import g50.core.AttrRecord;

/**
 * One entry of an EC's alarm log (Alarm AlarmList): the unit, the alarm code, when it occurred
 * and when it recovered.
 */
public class AlarmRecord extends BaseRecord {
	public static final String ALARM_RECORD = "AlarmRecord";

	private static final String[] PROPERTY_NAME = {
		"Index", "Model", "Address", "DetectAddress", "AlarmCode",
		"Year", "Month", "Day", "Hour", "Minute", "Second",
		"RecoverYear", "RecoverMonth", "RecoverDay", "RecoverHour", "RecoverMinute", "RecoverSecond"
	};

	public static final int INDEX_I = 0;
	public static final int MODEL_I = 1;
	public static final int ADDRESS_I = 2;
	public static final int DETECT_ADDRESS_I = 3;
	public static final int ALARM_CODE_I = 4;
	/** Year to Second of the occurrence are 5 to 10, those of the recovery 11 to 16. */
	public static final int YEAR_I = 5;
	public static final int RECOVER_YEAR_I = 11;

	public AlarmRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
