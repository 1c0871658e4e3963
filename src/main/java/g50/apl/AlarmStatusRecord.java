/*
 * Names the seven fields of an alarm status record. BaseRecord keeps the values in this order, so
 * each _I constant must match its name's position in PROPERTY_NAME.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * One unit in error in an EC's alarm status list (Mnet AlarmStatusList).
 */
public class AlarmStatusRecord extends BaseRecord {
	public static final String ALARM_STATUS_RECORD = "AlarmStatusRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "Model", "SubModel", "Group", "GroupName", "AlarmCode", "SystemNo"
	};

	public static final int ADDRESS_I = 0;
	public static final int MODEL_I = 1;
	public static final int SUB_MODEL_I = 2;
	public static final int GROUP_I = 3;
	public static final int GROUP_NAME_I = 4;
	public static final int ALARM_CODE_I = 5;
	public static final int SYSTEM_NO_I = 6;

	public AlarmStatusRecord(AttrRecord rec) {
		super(rec);
	}

	/**
	 * Returns a copy, so callers cannot reorder the names the indexes rely on.
	 */
	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
