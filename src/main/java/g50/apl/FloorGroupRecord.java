package g50.apl;

import g50.core.AttrRecord;

/**
 * The place of a group of an EC on a floor (ControlGroup FloorGroupList); E is left out for EC 0.
 */
public class FloorGroupRecord extends BaseRecord {
	public static final String FLOOR_GROUP_RECORD = "FloorGroupRecord";

	private static final String[] PROPERTY_NAME = {
		"Group", "Floor", "X", "Y", "E"
	};

	public static final int GROUP_I = 0;
	public static final int FLOOR_I = 1;
	public static final int X_I = 2;
	public static final int Y_I = 3;
	public static final int E_I = 4;

	public FloorGroupRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
