/*
 * Wraps one RefSystemList record and gives BaseRecord its three property names, with index
 * constants for their positions.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * One unit joined to an outdoor unit's refrigerant system (Mnet RefSystemList).
 */
public class RefSystemRecord extends BaseRecord {
	public static final String REF_SYSTEM_RECORD = "RefSystemRecord";

	/**
	 * Order matters: each _I constant below is the position of its name here.
	 */
	private static final String[] PROPERTY_NAME = {
		"SourceSystem", "DestinationSystem", "ProcessType"
	};

	public static final int SOURCE_SYSTEM_I = 0;
	public static final int DESTINATION_SYSTEM_I = 1;
	public static final int PROCESS_TYPE_I = 2;

	public RefSystemRecord(AttrRecord rec) {
		super(rec);
	}

	/**
	 * Returns a clone, so callers cannot alter the shared name array.
	 */
	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
