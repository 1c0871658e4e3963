/*
 * Describes a record with three fields (Num, Data and NameCode), built either from an AttrRecord
 * or from three strings handed to BaseRecord.
 */
package g50.apl;

import g50.core.AttrRecord;

public class RemoteIORecord extends BaseRecord {
    public static final String REMOTE_IO_RECORD = "RemoteIORecord";
    private static final String NUM = "Num";
    private static final String DATA = "Data";
    private static final String NAME_CODE = "NameCode";
    private static final String[] PROPERTY_NAME = {
                NUM,
                DATA,
                NAME_CODE
                };

    public static final int NUM_I = 0;
    public static final int DATA_I = 1;
    public static final int NAME_CODE_I = 2;

    public RemoteIORecord(AttrRecord attrRecord) {
        super(attrRecord);
    }

    /**
     * The arguments go in PROPERTY_NAME order, so num is read at NUM_I 0, data at DATA_I 1 and
     * nameCode at NAME_CODE_I 2.
     */
    public RemoteIORecord(String num, String data, String nameCode) {
        super(new String[]{num, data, nameCode});
    }

    public String[] getName() {
        // Returns a copy, so the shared static array stays unchanged.
        return PROPERTY_NAME.clone();
    }
}
