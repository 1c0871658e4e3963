/*
 * Describes a record with a single TargetEnergy field, built either from an AttrRecord or from one
 * string handed to BaseRecord.
 */
package g50.apl;

import g50.core.AttrRecord;

public class TargetEnergyRecord extends BaseRecord {
    public static final String TARGET_ENERGY_RECORD = "TargetEnergyRecord";
    public static final String TARGET_ENERGY = "TargetEnergy";
    private static final String[] PROPERTY_NAME = {
                TARGET_ENERGY,
                };

    public static final int TARGET_ENERGY_I = 0;

    public TargetEnergyRecord(AttrRecord attrRecord) {
        super(attrRecord);
    }

    public String[] getName() {
        return PROPERTY_NAME.clone();
    }

	/**
	 * The value fills the only position, TARGET_ENERGY_I 0.
	 */
	public TargetEnergyRecord(String targetEnergy) {
		super(new String[]{targetEnergy});
	}
}
