/*
 * Holds an area's Area, AutoSet and Rate values, built from a received attribute record or from
 * three strings; the _I constants give each value's position.
 */
package g50.apl;

import g50.core.AttrRecord;

public class AreaRateRecord extends BaseRecord
{
	public static final String AREA_RATE_RECORD = "AreaRateRecord";
	
	public static final String AREA = "Area";
	public static final String AUTOSET = "AutoSet";
	public static final String RATE = "Rate";
	
	private static final String[] PROPERTY_NAME = {AREA, AUTOSET, RATE};
	
	public static final int AREA_I = 0;
	public static final int AUTOSET_I = 1;
	public static final int RATE_I = 2;
	
	public AreaRateRecord(AttrRecord atrb)
	{
		super(atrb);
	}
	
	public AreaRateRecord(String area, String autoSet, String rate)
	{
		// Arguments must come in PROPERTY_NAME order: area, autoSet, rate.
		super(new String []{area, autoSet, rate});
	}
	
	public String[] getName()
	{
		// Returns a copy, so callers cannot change the shared name array.
		return (String[]) PROPERTY_NAME.clone();
	}
}
