/*
 * Wraps one McNameList record and gives the fixed order of its five attribute names.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * The names of the four points of a measurement unit (ControlGroup McNameList).
 */
public class McNameRecord extends BaseRecord {
	public static final String MC_NAME_RECORD = "McNameRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "Name1", "Name2", "Name3", "Name4"
	};

	/**
	 * Each index is its name's position in PROPERTY_NAME; ControlGroup files records by the
	 * Address value.
	 */
	public static final int ADDRESS_I = 0;
	public static final int NAME1_I = 1;
	public static final int NAME2_I = 2;
	public static final int NAME3_I = 3;
	public static final int NAME4_I = 4;

	public McNameRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		// A copy, so a caller that changes it leaves the shared names intact.
		return (String[])PROPERTY_NAME.clone();
	}
}
