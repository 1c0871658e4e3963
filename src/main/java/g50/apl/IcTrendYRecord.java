/*
 * Describes one trend record held by BaseRecord and built from an AttrRecord. Each trend item has
 * two string constants, an upper-case key and a property name, and a fixed array lists ten of the
 * property names in a set order. The integer constants are positions in that array, so code
 * holding the result of getName can look a name up by index; for example, ROOM_TEMP_DATA_I = 8
 * picks "RoomTempData".
 */
package g50.apl;

import g50.core.AttrRecord;

public class IcTrendYRecord extends BaseRecord {

	public static final String IC_TREND_Y_RECORD = "IcTrendYRecord";

	public static final String ELECTRIC_ENERGY = "ELECTRIC_ENERGY";
	public static final String FAN_TIME = "FAN_TIME";
	public static final String THERMO_TIME = "THERMO_TIME";
	public static final String SAVE_VALUE = "SAVE_VALUE";

	public static final String COOL_THERMO_TIME = "COOL_THERMO_TIME";
	public static final String HEAT_THERMO_TIME = "HEAT_THERMO_TIME";
	public static final String SET_TEMP = "SET_TEMP";
	public static final String COOL_SET_TEMP = "COOL_SET_TEMP";
	public static final String HEAT_SET_TEMP = "HEAT_SET_TEMP";
	public static final String ROOM_TEMP = "ROOM_TEMP";
	public static final String TARGET_ENERGY = "TARGET_ENERGY";

	public static final String ELECTRIC_ENERGY_DATA = "ElectricEnergyData";
	public static final String FAN_TIME_DATA = "FanTimeData";
	public static final String THERMO_TIME_DATA = "ThermoTimeData";
	public static final String SAVE_VALUE_DATA = "SaveValueData";

	public static final String COOL_THERMO_TIME_DATA = "CoolThermoTimeData";
	public static final String HEAT_THERMO_TIME_DATA = "HeatThermoTimeData";
	public static final String SET_TEMP_DATA = "SetTempData";
	public static final String COOL_SET_TEMP_DATA = "CoolSetTempData";
	public static final String HEAT_SET_TEMP_DATA = "HeatSetTempData";
	public static final String ROOM_TEMP_DATA = "RoomTempData";
	public static final String TARGET_ENERGY_DATA = "TargetEnergyData";

	/**
	 * Order matters here: each *_I constant below is the position of its name in this array, so
	 * inserting or moving an entry means renumbering those constants.
	 */
	private static final String[] PROPERTY_NAME = {
			ELECTRIC_ENERGY_DATA, FAN_TIME_DATA,
			THERMO_TIME_DATA, SAVE_VALUE_DATA,
			COOL_THERMO_TIME_DATA, HEAT_THERMO_TIME_DATA,
			COOL_SET_TEMP_DATA, HEAT_SET_TEMP_DATA,
			ROOM_TEMP_DATA, TARGET_ENERGY_DATA
	};

	public static final int ELECTRIC_ENERGY_DATA_I = 0;
	public static final int FAN_TIME_DATA_I = 1;
	public static final int THERMO_TIME_DATA_I = 2;
	public static final int SAVE_VALUE_DATA_I = 3;
	public static final int COOL_THERMO_TIME_DATA_I = 4;
	public static final int HEAT_THERMO_TIME_DATA_I = 5;
	public static final int COOL_SET_TEMP_DATA_I = 6;
	public static final int HEAT_SET_TEMP_DATA_I = 7;
	public static final int ROOM_TEMP_DATA_I = 8;
	public static final int TARGET_ENERGY_DATA_I = 9;

	public IcTrendYRecord(AttrRecord argAttrRecord) {
		super(argAttrRecord);
	}

	/**
	 * Returns a copy, so a caller that writes into the returned array cannot change the shared
	 * PROPERTY_NAME order.
	 */
	public String[] getName() {
		try {
			return (String[])(PROPERTY_NAME.clone());
		}
		catch (Throwable t) {
			// The throw keyword on the call tells the compiler that this branch ends; rethrow
			// itself never returns normally.
			throw rethrow(t);
		}
	}

	// Rethrows any throwable unchanged without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
