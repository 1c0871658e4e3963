/*
 * Adds only a record-name constant to EnergyPatternRecord, and passes a received AttrRecord or
 * three value strings to the parent constructors.
 */
package g50.apl;

import g50.core.AttrRecord;

public class CapacityPatternRecord extends EnergyPatternRecord {
	public static final String	CAPACITY_PATTERN_RECORD	= "CapacityPatternRecord";
	public CapacityPatternRecord(AttrRecord record) {
		super(record);
	}
	public CapacityPatternRecord(String patternNo, String power, String temp) {
		super(patternNo, power, temp);
	}
}
