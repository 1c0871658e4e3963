package g50.apl;

import g50.core.AttrRecord;

/**
 * One entry of the alarm mail log (Alarm MailLogList): the unit, the alarm, when the mail was
 * sent and whether sending succeeded.
 */
public class MailLogRecord extends BaseRecord {
	public static final String MAIL_LOG_RECORD = "MailLogRecord";

	private static final String[] PROPERTY_NAME = {
		"Index", "Model", "Address", "UnitNo", "AlarmType", "GroupType", "AlarmCode",
		"Year", "Month", "Day", "Hour", "Minute", "Second", "SendStatus", "Group"
	};

	public static final int INDEX_I = 0;
	public static final int MODEL_I = 1;
	public static final int ADDRESS_I = 2;
	public static final int UNIT_NO_I = 3;
	/** OUTBREAK or RECOVER */
	public static final int ALARM_TYPE_I = 4;
	/** 3 for a PLC */
	public static final int GROUP_TYPE_I = 5;
	public static final int ALARM_CODE_I = 6;
	/** Year to Second are 7 to 12. */
	public static final int YEAR_I = 7;
	/** OK or NG */
	public static final int SEND_STATUS_I = 13;
	public static final int GROUP_I = 14;

	public MailLogRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
