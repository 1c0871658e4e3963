package g50.apl;

import g50.core.AttrRecord;

/**
 * The operation switch (BATCH, GROUP, ...) of a DDC group of an EC (ControlGroup DdcInfoList).
 */
public class DdcInfoRecord extends BaseRecord {
	public static final String DDC_INFO_RECORD = "DdcInfoRecord";

	private static final String[] PROPERTY_NAME = {
		"Group", "OperationSW"
	};

	public static final int GROUP_I = 0;
	public static final int OPERATION_SW_I = 1;

	public DdcInfoRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
