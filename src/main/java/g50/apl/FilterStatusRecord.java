package g50.apl;

import g50.core.AttrRecord;

/**
 * One unit showing the filter sign in an EC's filter status list (Mnet FilterStatusList).
 */
public class FilterStatusRecord extends BaseRecord {
	public static final String FILTER_STATUS_RECORD = "FilterStatusRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "Model", "SubModel", "Group", "GroupName"
	};

	public static final int ADDRESS_I = 0;
	public static final int MODEL_I = 1;
	public static final int SUB_MODEL_I = 2;
	public static final int GROUP_I = 3;
	public static final int GROUP_NAME_I = 4;

	public FilterStatusRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
