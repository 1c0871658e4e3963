package g50.apl;

import g50.core.AttrRecord;

/**
 * The icon kind of a group of an EC (ControlGroup ViewInfoList).
 */
public class ViewInfoRecord extends BaseRecord {
	public static final String VIEW_INFO_RECORD = "ViewInfoRecord";

	private static final String[] PROPERTY_NAME = {
		"Group", "Icon"
	};

	public static final int GROUP_I = 0;
	public static final int ICON_I = 1;

	public ViewInfoRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
