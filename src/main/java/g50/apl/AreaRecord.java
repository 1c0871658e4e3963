/*
 * Names the two fields of an area record. AREA_I and AREA_NAME_I are their positions in
 * PROPERTY_NAME, which BaseRecord uses to order the values.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * One area (block) and its name (ControlGroup AreaList).
 */
public class AreaRecord extends BaseRecord {
	public static final String AREA_RECORD = "AreaRecord";

	private static final String[] PROPERTY_NAME = {
		"Area", "AreaName"
	};

	public static final int AREA_I = 0;
	public static final int AREA_NAME_I = 1;

	public AreaRecord(AttrRecord rec) {
		super(rec);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
