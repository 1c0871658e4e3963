/*
 * Describes a record with two fields, ElectricEnergyData and COPData, wrapping an AttrRecord
 * through BaseRecord. getName returns them in index order.
 */
package g50.apl;

import g50.core.AttrRecord;

public class OcTrendYRecord extends BaseRecord {
    public static final String OC_TREND_Y_RECORD = "OcTrendYRecord";
    public static final String ELECTRIC_ENERGY = "ELECTRIC_ENERGY";
    public static final String COP = "COP";
    public static final String ELECTRIC_ENERGY_DATA =
        "ElectricEnergyData";
    public static final String POWER_DATA = "PowerData";
    public static final String PEAK_POWER_DATA = "PeakPowerData";
    public static final String COP_DATA = "COPData";
    /**
     * ElectricEnergyData is at 0 and COPData is at 1, matching the *_I constants. POWER_DATA and
     * PEAK_POWER_DATA are not among these names.
     */
    private static final String[] PROPERTY_NAME = {
        ELECTRIC_ENERGY_DATA,
        COP_DATA
    };
    public static final int ELECTRIC_ENERGY_DATA_I = 0;
    public static final int COP_DATA_I = 1;

    public OcTrendYRecord(AttrRecord attrRecord) {
        super(attrRecord);
    }

    public String[] getName() {
        // Returns a copy, so callers cannot change the shared static array.
        return PROPERTY_NAME.clone();
    }
}
