/*
 * Wraps one one-month trend record with ten fields. Positions 0 to 8 hold the same names, in the
 * same order, as the daily trend record, and target energy data is appended at position 9. A
 * daily-record index from 0 to 8 therefore selects the same field name here. By contrast, the
 * five-year record puts Year first and target energy second, so its indexes do not carry over. The
 * _I constants are tied to the array only by their values. Inserting a name anywhere but the end
 * means renumbering every constant after it.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] 1カ月トレンドレコード 
 */
public class IcTrendMRecord
 extends BaseRecord {
    /**
     *  [Description] 1カ月トレンドレコードの名前
     */
    public static final String IC_TREND_M_RECORD =
	"IcTrendMRecord";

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
     *  [Description] 目標値
     */
    public static final String TARGET_ENERGY =
	"TARGET_ENERGY";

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
     *  [Description] 目標値のデータ
     */
    public static final String TARGET_ENERGY_DATA =
	"TargetEnergyData";

    /**
     *  [Description] フィールドの配列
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
	     ROOM_TEMP_DATA,
	     TARGET_ENERGY_DATA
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
     *  [Description] 目標値のデータの位置
     */
    public static final int TARGET_ENERGY_DATA_I = 9;

    /**
     *  [Description] コンストラクタ 
     *  @param rec 1カ月トレンドレコード 
     */
    public IcTrendMRecord(AttrRecord rec) {
	// The AttrRecord goes straight to the superclass constructor; no extra state is kept here,
	// only the static names and positions.
	super(rec);
    } 

    /**
     * Returns a new ten-element copy of the name array on each call. Callers therefore cannot
     * reorder or replace the names shared by all instances. The copy is shallow, but the String
     * elements are immutable, so TARGET_ENERGY_DATA_I 9 always matches "TargetEnergyData".
     */
    public String[] getName() {
	return (String[])PROPERTY_NAME.clone();
    }
}
