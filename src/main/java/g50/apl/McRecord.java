package g50.apl;

import g50.core.AttrRecord;

/**
 * One measurement unit of an EC (ControlGroup McList): its address and kind (MCt or MCp).
 */
public class McRecord extends BaseRecord {
	public static final String MC_RECORD = "McRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "Model"
	};

	public static final int ADDRESS_I = 0;
	public static final int MODEL_I = 1;

	public McRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
