package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] デマンドレコード
 */
public class EnergyDemandRecord
 extends DailyReportRecord {
    /**
     *  [Description] デマンドレコードの名前
     */
    public static final String ENERGY_DEMAND_RECORD =
        "EnergyDemandRecord";

    /**
     *  [Description] コンストラクタ--レコードをセット 
     *  @param rec デマンドレコード 
     */
    public EnergyDemandRecord(AttrRecord rec) {
	// The field layout comes entirely from DailyReportRecord; this class adds only the record
	// name.
	super(rec);
    } 
}
