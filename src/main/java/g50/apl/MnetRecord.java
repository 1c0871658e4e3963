package g50.apl;

import g50.core.AttrRecord;

/**
 * One group of an EC's group name list (ControlGroup MnetList).
 */
public class MnetRecord extends BaseRecord {
	public static final String MNET_RECORD = "MnetRecord";

	private static final String[] PROPERTY_NAME = {
		"Group", "GroupNameWeb"
	};

	public static final int GROUP_I = 0;
	public static final int GROUP_NAME_WEB_I = 1;

	public MnetRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
