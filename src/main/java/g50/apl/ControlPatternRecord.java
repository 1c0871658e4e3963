/*
 * Adds only a record-name constant, which EnergyControl uses for control pattern requests; both
 * constructors pass their arguments straight to EnergyPatternRecord.
 */
package g50.apl;

import g50.core.AttrRecord;

public class ControlPatternRecord extends EnergyPatternRecord {
  public static final String CONTROL_PATTERN_RECORD = "ControlPatternRecord";
  public ControlPatternRecord(AttrRecord record) {
    super(record);
  }
  public ControlPatternRecord(String popupNo, String power, String temp) {
    super(popupNo, power, temp);
  }
}
