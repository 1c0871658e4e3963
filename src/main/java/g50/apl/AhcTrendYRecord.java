/*
 * Wraps an attribute record as an "AhcTrendYRecord" with two properties, Data1 and Data2, at the
 * positions given by the _I constants.
 */
package g50.apl;

import g50.core.AttrRecord;

public class AhcTrendYRecord extends BaseRecord
{
	public static final String AHC_TREND_Y_RECORD = "AhcTrendYRecord";

	public static final String AHC_1 = "DATA1";
	public static final String AHC_2 = "DATA2";
	public static final String UNIT_CODE_DATA = "UnitCode";
	public static final String AHC_1_DATA = "Data1";
	public static final String AHC_2_DATA = "Data2";
	private static final String[] PROPERTY_NAME = {AHC_1_DATA, AHC_2_DATA};

	public static final int AHC_1_DATA_I = 0;
	public static final int AHC_2_DATA_I = 1;

	public AhcTrendYRecord(AttrRecord atrb)
	{
		super(atrb);
	}

	public String[] getName()
	{
		// Returns a copy, so callers cannot change the shared name array.
		return (String[]) PROPERTY_NAME.clone();
	}
}
