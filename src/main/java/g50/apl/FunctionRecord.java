package g50.apl;

import g50.core.AttrRecord;

/**
 * A function of the controller (FunctionControl FunctionList): its index and whether it is
 * usable (Status ENABLE or DISABLE).
 */
public class FunctionRecord extends BaseRecord {
	public static final String FUNCTION_RECORD = "FunctionRecord";

	public static final String ENABLE = "ENABLE";

	private static final String[] PROPERTY_NAME = {
		"Index", "Status"
	};

	public static final int INDEX_I = 0;
	public static final int STATUS_I = 1;

	public FunctionRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
