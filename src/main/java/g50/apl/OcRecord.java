package g50.apl;

import g50.core.AttrRecord;

/**
 * The measuring settings of an outdoor unit (ControlGroup OcList); ENABLE or DISABLE each.
 */
public class OcRecord extends BaseRecord {
	public static final String OC_RECORD = "OcRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "PowerSW", "CopSW", "RefCheckSW"
	};

	public static final int ADDRESS_I = 0;
	public static final int POWER_SW_I = 1;
	public static final int COP_SW_I = 2;
	public static final int REF_CHECK_SW_I = 3;

	public OcRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
