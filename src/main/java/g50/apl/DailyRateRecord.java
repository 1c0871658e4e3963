/*
 * Two-value record of Day and Rate. The string constructor passes the values in PROPERTY_NAME
 * order, so DAY_I and RATE_I index both the names and the values.
 */
package g50.apl;

import g50.core.AttrRecord;

public class DailyRateRecord extends BaseRecord{
	public static final String DAILY_RATE_RECORD	= "DailyRateRecord";
	public static final String DAY					= "Day";
	public static final String RATE					= "Rate";
	private static final String[] PROPERTY_NAME	={
													DAY,
													RATE
		};
	public static final int DAY_I	= 0;
	public static final int RATE_I	= 1;
	public DailyRateRecord(AttrRecord record){
		super(record);
	}
	public DailyRateRecord(String day,String rate){
		super(new String[]{
			day,
			rate
		});
	}
	public String[] getName(){
		return (String[])PROPERTY_NAME.clone();
	}
}
