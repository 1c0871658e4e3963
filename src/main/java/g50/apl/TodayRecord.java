/*
 * Wraps one TodayList step, either as received in an AttrRecord or from its 18 values, using
 * PatternRecord's names and indexes.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * One step of today's schedule (ScheduleControl TodayList).
 */
public class TodayRecord extends PatternRecord {
	/**
	 * ScheduleControl sets this as the record name of each TodayList table and matches it in
	 * records() to build TodayRecord objects.
	 */
	public static final String TODAY_RECORD = "TodayRecord";

	public TodayRecord(AttrRecord rec) {
		super(rec);
	}

	/**
	 * Arguments follow PatternRecord's field order, so each value lands at its _I index.
	 */
	public TodayRecord(String index, String hour, String minute, String drive, String mode,
			String setTemp, String setTemp1, String setTemp2, String setTemp3, String setbackHigh,
			String setbackLow, String airDirection, String fanSpeed, String driveItem,
			String modeItem, String setTempItem, String ventMode, String humid) {
		super(new String[] {
			index, hour, minute, drive, mode, setTemp, setTemp1, setTemp2, setTemp3, setbackHigh,
			setbackLow, airDirection, fanSpeed, driveItem, modeItem, setTempItem, ventMode, humid
		});
	}
}
