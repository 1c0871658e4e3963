package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] デマンドインデックスレコード
 */
public class EnergyDemandIndexRecord
 extends BaseRecord {
    /**
     *  [Description] デマンドインデックスレコードの名前
     */
    public static final String ENERGY_DEMAND_INDEX_RECORD =
        "EnergyDemandIndexRecord";

    /**
     *  [Description] 年
     */
    private static final String YEAR = "Year";

    /**
     *  [Description] 月
     */
    private static final String MONTH = "Month";

    /**
     *  [Description] 日
     */
    private static final String DAY = "Day";

    /**
     *  [Description] 番号
     */
    private static final String NO = "No";

    /**
     *  [Description] フィールドの名前の配列
     */
    private static final String[] PROPERTY_NAME
     = { YEAR, MONTH, DAY, NO };

    /**
     *  [Description] 年のフィールド位置
     */
    public static final int YEAR_I = 0;

    /**
     *  [Description] 月のフィールド位置
     */
    public static final int MONTH_I = 1;

    /**
     *  [Description] 日のフィールド位置
     */
    public static final int DAY_I = 2;

    /**
     *  [Description] 番号のフィールド位置
     */
    public static final int NO_I = 3;

    /**
     *  [Description] コンストラクタ--記録のセット 
     *  @param rec デマンドインデックスレコード 
     */
    public EnergyDemandIndexRecord(AttrRecord rec) {
	// Wraps a received record; its values are read by the *_I positions declared above.
	super(rec);
    } 

    /**
     * Field names in storage order; YEAR_I to NO_I index this array, so reordering names means
     * renumbering those constants.
     */
    public String[] getName() {
	// A copy is returned so callers cannot alter the shared static array.
	return (String[])PROPERTY_NAME.clone();
    }
}
