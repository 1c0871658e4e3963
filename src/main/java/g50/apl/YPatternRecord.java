/*
 * Wraps one YPatternList step, built from a received AttrRecord or from its 18 values, sharing
 * PatternRecord's names and indexes.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * One step of a yearly schedule's pattern (ScheduleControl YPatternList).
 */
public class YPatternRecord extends PatternRecord {
	/**
	 * Record name of YPatternList tables; records() matches it to build YPatternRecord objects,
	 * and byNumber files them per Pattern 1 to 5.
	 */
	public static final String Y_PATTERN_RECORD = "YPatternRecord";

	public YPatternRecord(AttrRecord rec) {
		super(rec);
	}

	/**
	 * Values go in PatternRecord's field order, so setTemp sits at SET_TEMP_I 5.
	 */
	public YPatternRecord(String index, String hour, String minute, String drive, String mode,
			String setTemp, String setTemp1, String setTemp2, String setTemp3, String setbackHigh,
			String setbackLow, String airDirection, String fanSpeed, String driveItem,
			String modeItem, String setTempItem, String ventMode, String humid) {
		super(new String[] {
			index, hour, minute, drive, mode, setTemp, setTemp1, setTemp2, setTemp3, setbackHigh,
			setbackLow, airDirection, fanSpeed, driveItem, modeItem, setTempItem, ventMode, humid
		});
	}
}
