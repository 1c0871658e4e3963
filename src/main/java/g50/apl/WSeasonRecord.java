/*
 * Holds one season's period as five strings, built from a received record or from its values;
 * getName supplies names matching the _I positions.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * The period of a season (1 to 5) of the weekly schedules (ScheduleControl WSeasonList).
 */
public class WSeasonRecord extends BaseRecord {
	/**
	 * The record name ScheduleControl gives its WSeasonList tables, both when reading and when
	 * sending them.
	 */
	public static final String W_SEASON_RECORD = "WSeasonRecord";

	private static final String[] PROPERTY_NAME = {
		"Index", "StartMonth", "StartDay", "EndMonth", "EndDay"
	};

	/**
	 * getWSeasonList parses this value and stores the record in that season's slot; a value
	 * outside 1 to 5 or not a number drops the record.
	 */
	public static final int INDEX_I = 0;
	public static final int START_MONTH_I = 1;
	public static final int START_DAY_I = 2;
	public static final int END_MONTH_I = 3;
	public static final int END_DAY_I = 4;

	public WSeasonRecord(AttrRecord rec) {
		super(rec);
	}

	public WSeasonRecord(String index, String startMonth, String startDay, String endMonth,
			String endDay) {
		super(new String[] { index, startMonth, startDay, endMonth, endDay });
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
