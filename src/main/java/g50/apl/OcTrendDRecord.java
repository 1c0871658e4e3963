/*
 * Describes a record with three fields (ElectricEnergyData, ElectricPowerData and COPData),
 * wrapping an AttrRecord through BaseRecord. getName returns those names in the order that the *_I
 * constants index.
 */
package g50.apl;

import g50.core.AttrRecord;

public class OcTrendDRecord extends BaseRecord {
    public static final String OC_TREND_D_RECORD = "OcTrendDRecord";
    public static final String ELECTRIC_ENERGY = "ELECTRIC_ENERGY";
    public static final String COP = "COP";
    public static final String ELECTRIC_POWER = "ELECTRIC_POWER";
    public static final String ELECTRIC_ENERGY_DATA =
        "ElectricEnergyData";
    public static final String POWER_DATA = "PowerData";
    public static final String ELECTRIC_POWER_DATA = "ElectricPowerData";
    public static final String COP_DATA = "COPData";
    /**
     * The positions 0, 1 and 2 match ELECTRIC_ENERGY_DATA_I, ELECTRIC_POWER_DATA_I and COP_DATA_I.
     * POWER_DATA is defined above but is not one of these names.
     */
    private static final String[] PROPERTY_NAME = {
        ELECTRIC_ENERGY_DATA,
        ELECTRIC_POWER_DATA,
        COP_DATA
    };
    public static final int ELECTRIC_ENERGY_DATA_I = 0;
    public static final int ELECTRIC_POWER_DATA_I = 1;
    public static final int COP_DATA_I = 2;

    public OcTrendDRecord(AttrRecord attrRecord) {
        super(attrRecord);
    }

    public String[] getName() {
        // Returns a copy, so callers cannot change the shared static array.
        return PROPERTY_NAME.clone();
    }
}
