/*
 * Wraps one one-day trend record whose nine fields run from electric energy data at position 0 to
 * room temperature data at position 8; it has no year and no target energy field. The _I constants
 * follow the name array entry by entry, so COOL_SET_TEMP_DATA_I 6 selects "CoolSetTempData" and
 * HEAT_SET_TEMP_DATA_I 7 selects "HeatSetTempData". Only their values tie the constants to the
 * array. Adding or reordering a name therefore means updating every constant after it by hand.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] 1日トレンドレコード 
 */
public class IcTrendDRecord
 extends BaseRecord {
    /**
     *  [Description] 1日トレンドレコードの名前
     */
    public static final String IC_TREND_D_RECORD =
	"IcTrendDRecord";

    /**
     *  [Description] 電力量
     */
    public static final String ELECTRIC_ENERGY =
	"ELECTRIC_ENERGY";

    /**
     *  [Description] 運転時間
     */
    public static final String FAN_TIME = "FAN_TIME";

    /**
     *  [Description] サーモ時間
     */
    public static final String THERMO_TIME =
	"THERMO_TIME";

    /**
     *  [Description] 節約度
     */
    public static final String SAVE_VALUE =
	"SAVE_VALUE";

    /**
     *  [Description] 冷却時のサーモ時間
     */
    public static final String COOL_THERMO_TIME =
	"COOL_THERMO_TIME";

    /**
     *  [Description] 加熱時のサーモ時間
     */
    public static final String HEAT_THERMO_TIME =
	"HEAT_THERMO_TIME";

    /**
     *  [Description] 設定温度
     */
    public static final String SET_TEMP = "SET_TEMP";

    /**
     *  [Description] 冷却時設定温度
     */
    public static final String COOL_SET_TEMP =
	"COOL_SET_TEMP";

    /**
     *  [Description] 加熱時設定温度
     */
    public static final String HEAT_SET_TEMP =
	"HEAT_SET_TEMP";

    /**
     *  [Description] 部屋温度
     */
    public static final String ROOM_TEMP = "ROOM_TEMP";

    /**
     *  [Description] 電力量のデータ
     */
    public static final String ELECTRIC_ENERGY_DATA =
	"ElectricEnergyData";

    /**
     *  [Description] 運転時間のデータ
     */
    public static final String FAN_TIME_DATA =
	"FanTimeData";

    /**
     *  [Description] サーモ時間のデータ
     */
    public static final String THERMO_TIME_DATA =
	"ThermoTimeData";

    /**
     *  [Description] 節約度のデータ
     */
    public static final String SAVE_VALUE_DATA =
	"SaveValueData";

    /**
     *  [Description] 冷却時のサーモ時間のデータ
     */
    public static final String COOL_THERMO_TIME_DATA =
	"CoolThermoTimeData";

    /**
     *  [Description] 加熱時のサーモ時間のデータ
     */
    public static final String HEAT_THERMO_TIME_DATA =
	"HeatThermoTimeData";

    /**
     *  [Description] 設定温度のデータ 
     */
    public static final String SET_TEMP_DATA =
	"SetTempData";

    /**
     *  [Description] 冷却時設定温度のデータ
     */
    public static final String COOL_SET_TEMP_DATA =
	"CoolSetTempData";

    /**
     *  [Description] 加熱時設定温度のデータ 
     */
    public static final String HEAT_SET_TEMP_DATA =
	"HeatSetTempData";

    /**
     *  [Description] 部屋温度のデータ
     */
    public static final String ROOM_TEMP_DATA =
	"RoomTempData";

    /**
     *  [Description] フィールド名の配列
     */
    private static final String[] PROPERTY_NAME
     = { ELECTRIC_ENERGY_DATA,
	     FAN_TIME_DATA,
	     THERMO_TIME_DATA,
	     SAVE_VALUE_DATA,
	     COOL_THERMO_TIME_DATA,
	     HEAT_THERMO_TIME_DATA,
	     COOL_SET_TEMP_DATA,
	     HEAT_SET_TEMP_DATA,
	     ROOM_TEMP_DATA
     };

    /**
     *  [Description] 電力量のデータの位置
     */
    public static final int ELECTRIC_ENERGY_DATA_I = 0;

    /**
     *  [Description] 運転時間のデータの位置
     */
    public static final int FAN_TIME_DATA_I = 1;

    /**
     *  [Description] サーモ時間のデータの位置
     */
    public static final int THERMO_TIME_DATA_I = 2;

    /**
     *  [Description] 節約度のデータの位置
     */
    public static final int SAVE_VALUE_DATA_I = 3;

    /**
     *  [Description] 冷却時のサーモ時間のデータの位置
     */
    public static final int COOL_THERMO_TIME_DATA_I = 4;

    /**
     *  [Description] 加熱時のサーモ時間のデータの位置
     */
    public static final int HEAT_THERMO_TIME_DATA_I = 5;

    /**
     *  [Description] 冷却時設定温度のデータの位置
     */
    public static final int COOL_SET_TEMP_DATA_I = 6;

    /**
     *  [Description] 加熱時設定温度のデータの位置
     */
    public static final int HEAT_SET_TEMP_DATA_I = 7;

    /**
     *  [Description] 部屋温度のデータの位置
     */
    public static final int ROOM_TEMP_DATA_I = 8;

    /**
     *  [Description] コンストラクタ--記録をセット 
     *  @param rec 1日トレンドレコード 
     */
    public IcTrendDRecord(AttrRecord rec) {
	// The AttrRecord is handed to the superclass constructor unchanged; this class keeps no state
	// beyond its static field names and positions.
	super(rec);
    } 

    /**
     * Returns a fresh nine-element copy of the name array on each call. A caller can modify the
     * copy freely without disturbing the order that every instance and the _I constants rely on.
     * The copy is shallow, but the names are immutable Strings.
     */
    public String[] getName() {
	return (String[])PROPERTY_NAME.clone();
    }
}
