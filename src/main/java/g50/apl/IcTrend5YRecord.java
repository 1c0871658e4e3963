/*
 * Wraps one five-year trend record and names its eleven fields in order: Year first, then ten data
 * fields from electric energy through room temperature. The _I constants are positions in that
 * order, so YEAR_I 0 picks "Year" and ROOM_TEMP_DATA_I 10 picks "RoomTempData", the last entry.
 * Because Year takes position 0 and target energy position 2, the indexes differ from the other
 * trend records: ELECTRIC_ENERGY_DATA_I is 1 here but 0 in the daily and monthly records, and
 * FAN_TIME_DATA_I is 3 here but 1 there. Each class's own constants must therefore be used with
 * its own records. Adding or reordering a name means moving every constant after it.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] 5年トレンドレコード
 */
public class IcTrend5YRecord
 extends BaseRecord {
    /**
     *  [Description] 5年トレンドレコードの名前
     */
    public static final String IC_TREND_5Y_RECORD =
	"IcTrend5YRecord";

    /**
     *  [Description] 電力量
     */
    public static final String ELECTRIC_ENERGY =
	"ELECTRIC_ENERGY";

    /**
     *  [Description] 目標値
     */
    public static final String TARGET_ENERGY =
	"TARGET_ENERGY";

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
     *  [Description] 年
     */
    public static final String YEAR = "Year";

    /**
     *  [Description] 電力量のデータ
     */
    public static final String ELECTRIC_ENERGY_DATA =
	"ElectricEnergyData";

    /**
     *  [Description] 目標値のデータ
     */
    public static final String TARGET_ENERGY_DATA =
	"TargetEnergyData";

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
     *  [Description] フィールドの名前の配列
     */
    private static final String[] PROPERTY_NAME
     = { YEAR,
	     ELECTRIC_ENERGY_DATA,
	     TARGET_ENERGY_DATA,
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
     *  [Description] 年のフィールド位置
     */
    public static final int YEAR_I = 0;

    /**
     *  [Description] 電力量のデータの位置
     */
    public static final int ELECTRIC_ENERGY_DATA_I = 1;

    /**
     *  [Description] 目標値のデータの位置
     */
    public static final int TARGET_ENERGY_DATA_I = 2;

    /**
     *  [Description] 運転時間のデータの位置
     */
    public static final int FAN_TIME_DATA_I = 3;

    /**
     *  [Description] サーモ時間のデータの位置
     */
    public static final int THERMO_TIME_DATA_I = 4;

    /**
     *  [Description] 節約度のデータの位置
     */
    public static final int SAVE_VALUE_DATA_I = 5;

    /**
     *  [Description] 冷却時のサーモ時間のデータの位置
     */
    public static final int COOL_THERMO_TIME_DATA_I = 6;

    /**
     *  [Description] 加熱時のサーモ時間のデータの位置
     */
    public static final int HEAT_THERMO_TIME_DATA_I = 7;

    /**
     *  [Description] 冷却時設定温度のデータの位置
     */
    public static final int COOL_SET_TEMP_DATA_I = 8;

    /**
     *  [Description] 加熱時設定温度のデータの位置
     */
    public static final int HEAT_SET_TEMP_DATA_I = 9;

    /**
     *  [Description] 部屋温度のデータの位置
     */
    public static final int ROOM_TEMP_DATA_I = 10;

    /**
     *  [Description] コンストラクタ--記録をセット
     *  @param rec 5年トレンドレコード 
     */
    public IcTrend5YRecord(AttrRecord rec) {
	// The AttrRecord is passed straight to the superclass constructor; this class adds no state of
	// its own, only the field names and their positions.
	super(rec);
    } 

    /**
     * Returns a new eleven-element copy of the name array on each call, so a caller that changes
     * the returned array cannot change the order shared by every instance. The copy is shallow,
     * but its String elements are immutable, so the shared names stay fixed.
     */
    public String[] getName() {
	return (String[])PROPERTY_NAME.clone();
    }
}
