package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] ヒートポンプの機器レコード 
 */
public class HpSystemNoRecord
 extends BaseRecord {
    /**
     *  [Description] ヒートポンプ機器レコードの名前
     */
    public static final String HP_SYSTEM_NO_RECORD =
	"HpSystemNoRecord";

    /**
     *  [Description] 機器番号 
     */
    private static final String SYSTEM_NO = "SystemNo";

    /**
     *  [Description] アドレス
     */
    private static final String ADDRESS = "Address";

    /**
     *  [Description] 機種
     */
    private static final String MODEL = "Model";

    /**
     *  [Description] サブ機種
     */
    private static final String SUB_MODEL = "SubModel";

    /**
     *  [Description] フィールドの名前の配列
     */
    private static final String[] PROPERTY_NAME
     = { SYSTEM_NO, ADDRESS, MODEL, SUB_MODEL };

    /**
     *  [Description] 機器番号のフィールド位置
     */
    public static final int SYSTEM_NO_I = 0;

    /**
     *  [Description] アドレスのフィールド位置
     */
    public static final int ADDRESS_I = 1;

    /**
     *  [Description] 機種のフィールド位置 
     */
    public static final int MODEL_I = 2;

    /**
     *  [Description] サブ機種のフィールド位置 
     */
    public static final int SUB_MODEL_I = 3;

    /**
     *  [Description] コンストラクタ--レコードをセット 
     *  @param rec ヒートポンプの機器レコード 
     */
    public HpSystemNoRecord(AttrRecord rec) {
	super(rec);
    } 

    public String[] getName() {
	return (String[])PROPERTY_NAME.clone();
    }
}
