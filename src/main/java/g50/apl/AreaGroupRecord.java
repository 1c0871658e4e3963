package g50.apl;

import g50.core.AttrRecord;

/**
 * The area of a group of an EC (ControlGroup AreaGroupList); E is left out for EC 0.
 */
public class AreaGroupRecord extends BaseRecord {
	public static final String AREA_GROUP_RECORD = "AreaGroupRecord";

	private static final String[] PROPERTY_NAME = {
		"Area", "Group", "ModelID", "E"
	};

	public static final int AREA_I = 0;
	public static final int GROUP_I = 1;
	public static final int MODEL_ID_I = 2;
	public static final int E_I = 3;

	public AreaGroupRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
