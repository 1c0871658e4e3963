/*
 * Record for one daily report row with Hour, Minute, PowerConsumption and ControlLevel, which
 * EnergyControl.getDailyReportList builds from each received AttrRecord. The *_I constants give
 * each property's position in PROPERTY_NAME.
 */
package g50.apl;

import g50.core.AttrRecord;

public class DailyReportRecord extends BaseRecord{
	public static final String	DAILY_REPORT_RECORD	= "DailyReportRecord";
	private static final String	HOUR				= "Hour";
	private static final String	MINUTE				= "Minute";
	private static final String POWER_CONSUMPTION	= "PowerConsumption";
	private static final String CONTROL_LEVEL		= "ControlLevel";
	private static final String[] PROPERTY_NAME		= {
		HOUR,
		MINUTE,
		POWER_CONSUMPTION,
		CONTROL_LEVEL
	};
	public static final int HOUR_I					= 0;
	public static final int	MINUTE_I				= 1;
	public static final int	POWER_CONSUMPTION_I		= 2;
	public static final int CONTROL_LEVEL_I			= 3;
	public DailyReportRecord(AttrRecord record){
		super(record);
	}
	public String[] getName(){
		// A clone is returned so that a caller can change the array without altering the shared
		// names.
		return (String[])PROPERTY_NAME.clone();
	}
}
