package g50.apl;

import g50.core.AttrRecord;

/**
 * A day of the yearly calendar and the yearly pattern (1 to 5) run on it (ScheduleControl
 * YearlyList).
 */
public class YearlyRecord extends BaseRecord {
	public static final String YEARLY_RECORD = "YearlyRecord";

	private static final String[] PROPERTY_NAME = {
		"Index", "Year", "Month", "Day", "Pattern"
	};

	public static final int INDEX_I = 0;
	public static final int YEAR_I = 1;
	public static final int MONTH_I = 2;
	public static final int DAY_I = 3;
	public static final int PATTERN_I = 4;

	public YearlyRecord(AttrRecord rec) {
		super(rec);
	}

	public YearlyRecord(String index, String year, String month, String day, String pattern) {
		super(new String[] { index, year, month, day, pattern });
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
