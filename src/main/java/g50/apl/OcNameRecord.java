/*
 * Wraps an OcNameList record of two values, the address and the name, read by index through
 * ADDRESS_I and NAME_I.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * The name of an outdoor unit (ControlGroup OcNameList).
 */
public class OcNameRecord extends BaseRecord {
	public static final String OC_NAME_RECORD = "OcNameRecord";

	private static final String[] PROPERTY_NAME = {
		"Address", "Name"
	};

	public static final int ADDRESS_I = 0;
	public static final int NAME_I = 1;

	public OcNameRecord(AttrRecord rec) {
		super(rec);
	}

	/**
	 * Returns a clone, so changing the result leaves the shared names intact.
	 */
	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
