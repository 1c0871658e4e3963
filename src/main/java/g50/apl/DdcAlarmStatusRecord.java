package g50.apl;

import g50.core.AttrRecord;

/**
 * One DDC contact in error in an EC's DDC alarm status list (Mnet DdcAlarmStatusList).
 */
public class DdcAlarmStatusRecord extends BaseRecord {
	public static final String DDC_ALARM_STATUS_RECORD = "DdcAlarmStatusRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "Contact", "Group", "GroupName", "AlarmCode"
	};

	public static final int ADDRESS_I = 0;
	public static final int CONTACT_I = 1;
	public static final int GROUP_I = 2;
	public static final int GROUP_NAME_I = 3;
	public static final int ALARM_CODE_I = 4;

	public DdcAlarmStatusRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
