package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] ヒートポンプの表示設定 
 */
public class HpViewRecord
 extends BaseRecord {
    /**
     *  [Description] ヒートポンプの表示設定の名前
     */
    public static final String HP_VIEW_RECORD =
	"HpViewRecord";

    /**
     *  [Description] 機器番号
     */
    private static final String SYSTEM_NO = "SystemNo";

    /**
     *  [Description] ヒートポンプの名前 
     */
    private static final String NAME = "Name";

    /**
     *  [Description] アイコンコード 
     */
    private static final String ICON = "Icon";

    /**
     *  [Description] フィールドの名前の配列
     */
    private static final String[] PROPERTY_NAME
     = { SYSTEM_NO, NAME, ICON };

    /**
     *  [Description] 機器番号のフィールド位置
     */
    public static final int SYSTEM_NO_I = 0;

    /**
     *  [Description] 名前のフィールド位置
     */
    public static final int NAME_I = 1;

    /**
     *  [Description] アイコンコードのフィールド位置
     */
    public static final int ICON_I = 2;

    /**
     *  [Description] コンストラクタ--記録の設定
     *  @param rec ヒートポンプの表示設定 
     */
    public HpViewRecord(AttrRecord rec) {
	super(rec);
    } 

    /**
     *  [Description] コンストラクタ 
     *  @param systemNo 機器番号 
     *  @param name ヒートポンプの名前 
     *  @param icon アイコンコード 
     */
    public HpViewRecord(String systemNo, String name,
	      String icon) {
	super(new String[] {
		  systemNo, name, icon,
	      });
    } 

    public String[] getName() {
	return (String[])PROPERTY_NAME.clone();
    }
}
