package g50.apl;

import g50.core.AttrRecord;

/**
 * One floor of the floor view and its name in two parts (ControlGroup FloorList).
 */
public class FloorRecord extends BaseRecord {
	public static final String FLOOR_RECORD = "FloorRecord";

	private static final String[] PROPERTY_NAME = {
		"Floor", "FloorKind", "Building", "FloorName"
	};

	public static final int FLOOR_I = 0;
	public static final int FLOOR_KIND_I = 1;
	public static final int BUILDING_I = 2;
	public static final int FLOOR_NAME_I = 3;

	public FloorRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
