package g50.apl;

import g50.core.AttrRecord;

/**
 * One step of a schedule pattern: the time and the settings applied then. TodayRecord,
 * WPatternRecord and YPatternRecord are its records in the today, weekly and yearly lists.
 */
public abstract class PatternRecord extends BaseRecord {
	private static final String[] PROPERTY_NAME = {
		"Index", "Hour", "Minute", "Drive", "Mode", "SetTemp", "SetTemp1", "SetTemp2", "SetTemp3",
		"SetbackHigh", "SetbackLow", "AirDirection", "FanSpeed", "DriveItem", "ModeItem",
		"SetTempItem", "VentMode", "Humid"
	};

	public static final int INDEX_I = 0;
	public static final int HOUR_I = 1;
	public static final int MINUTE_I = 2;
	public static final int DRIVE_I = 3;
	public static final int MODE_I = 4;
	public static final int SET_TEMP_I = 5;
	public static final int SET_TEMP1_I = 6;
	public static final int SET_TEMP2_I = 7;
	public static final int SET_TEMP3_I = 8;
	public static final int SETBACK_HIGH_I = 9;
	public static final int SETBACK_LOW_I = 10;
	public static final int AIR_DIRECTION_I = 11;
	public static final int FAN_SPEED_I = 12;
	public static final int DRIVE_ITEM_I = 13;
	public static final int MODE_ITEM_I = 14;
	public static final int SET_TEMP_ITEM_I = 15;
	public static final int VENT_MODE_I = 16;
	public static final int HUMID_I = 17;

	protected PatternRecord(AttrRecord rec) {
		super(rec);
	}

	/** Takes the 18 values in the order of the fields. */
	protected PatternRecord(String[] value) {
		super(value);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
