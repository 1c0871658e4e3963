/*
 * Describes a record with two fields, Data1 and Data2, wrapping an AttrRecord through BaseRecord.
 * getName gives the field names in index order.
 */
package g50.apl;

import g50.core.AttrRecord;

public class MctTrendMRecord extends BaseRecord {
    public static final String MCT_TREND_M_RECORD = "MctTrendMRecord";
    public static final String MCT_1 = "DATA1";
    public static final String MCT_2 = "DATA2";
    public static final String UNIT_CODE_DATA = "UnitCode";
    public static final String MCT_1_DATA = "Data1";
    public static final String MCT_2_DATA = "Data2";
    /**
     * MCT_1_DATA_I (0) and MCT_2_DATA_I (1) are the positions of these two names in this array.
     */
    private static final String[] PROPERTY_NAME = {
        MCT_1_DATA,
        MCT_2_DATA
    };
    public static final int MCT_1_DATA_I = 0;
    public static final int MCT_2_DATA_I = 1;

    public static final int UNIT_CODE_DATA_I = 2;

    public MctTrendMRecord(AttrRecord attrRecord) {
        super(attrRecord);
    }

    @Override
    public String[] getName() {
        // Returns a copy, so callers cannot alter the shared static array.
        return PROPERTY_NAME.clone();
    }
}
