/*
 * Describes a record with two fields, Month and Rate, built either from an AttrRecord or from two
 * strings handed to BaseRecord.
 */
package g50.apl;

import g50.core.AttrRecord;

public class MonthlyRateRecord extends BaseRecord {
    public static final String MONTHLY_RATE_RECORD = "MonthlyRateRecord";
    public static final String MONTH = "Month";
    public static final String RATE = "Rate";
    private static final String[] PROPERTY_NAME = {
        MONTH,
        RATE
    };
    public static final int MONTH_I = 0;
    public static final int RATE_I = 1;

    public MonthlyRateRecord(AttrRecord attrRecord) {
        super(attrRecord);
    }

    /**
     * The strings go in PROPERTY_NAME order: str0 is the Month value (MONTH_I 0) and str1 is the
     * Rate value (RATE_I 1).
     */
    public MonthlyRateRecord(String str0, String str1) {
        super(new String[]{str0, str1});
    }

    @Override
    public String[] getName() {
        // Returns a copy, so the shared static array stays unchanged.
        return PROPERTY_NAME.clone();
    }
}
