/*
 * Describes a record with two fields, Address and PowerSource, built either from an AttrRecord or
 * from two strings handed to BaseRecord.
 */
package g50.apl;

import g50.core.AttrRecord;

public class UnitSourceRecord extends BaseRecord {
	public static final String UNIT_SOURCE_RECORD = "UnitSourceRecord";
	private static final String ADDRESS = "Address";
	private static final String POWER_SOURCE = "PowerSource";

	private static final String[] PROPERTY_NAME = {
				ADDRESS,
				POWER_SOURCE,
				};

	public static final int ADDRESS_I = 0;
	public static final int POWER_SOURCE_I = 1;

	public UnitSourceRecord(AttrRecord attrRecord) {
		super(attrRecord);
	}

	/**
	 * The arguments go in PROPERTY_NAME order, so address is read at ADDRESS_I 0 and powerSource
	 * at POWER_SOURCE_I 1.
	 */
	public UnitSourceRecord(String address, String powerSource) {
		super(new String[]{address, powerSource});
	}

	public String[] getName() {
		return PROPERTY_NAME.clone();
	}
}
