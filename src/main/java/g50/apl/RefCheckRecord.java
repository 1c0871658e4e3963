/*
 * Describes one record returned by RefCheck.getRefCheckList, with seven fields (Index, Year,
 * Month, Day, Hour, Minute and CheckStatus) over a wrapped AttrRecord.
 */
package g50.apl;

import g50.core.AttrRecord;

public class RefCheckRecord extends BaseRecord {
	public static final String REF_CHECK_RECORD = "RefCheckRecord";
	private static final String INDEX = "Index";
	private static final String YEAR = "Year";
	private static final String MONTH = "Month";
	private static final String DAY = "Day";
	private static final String HOUR = "Hour";
	private static final String MINUTE = "Minute";
	private static final String CHECK_STATUS = "CheckStatus";

	/**
	 * Positions here match the *_I constants 0 to 6, so CheckStatus is read at CHECK_STATUS_I 6
	 * and Year at YEAR_I 1.
	 */
	private static final String[] PROPERTY_NAME = {
				INDEX,
				YEAR,
				MONTH,
				DAY,
				HOUR,
				MINUTE,
				CHECK_STATUS
				};

	public static final int INDEX_I = 0;
	public static final int YEAR_I = 1;
	public static final int MONTH_I = 2;
	public static final int DAY_I = 3;
	public static final int HOUR_I = 4;
	public static final int MINUTE_I = 5;
	public static final int CHECK_STATUS_I = 6;

	public RefCheckRecord(AttrRecord attrRecord) {
		super(attrRecord);
	}

	public String[] getName() {
		// Returns a copy, so callers cannot change the shared static array.
		return PROPERTY_NAME.clone();
	}
}
