package g50.apl;

import g50.core.AttrRecord;

/**
 *  [Description] パターン制御用レコード 
 */
public abstract class EnergyPatternRecord
 extends BaseRecord {
    /**
     *  [Description] 制御レベル
     */
    private static final String CONTROL_LEVEL = "ControlLevel";

    /**
     *  [Description] 制御時間
     */
    private static final String CONTROL_TIME = "ControlTime";

    /**
     *  [Description] 制御内容
     */
    private static final String CONTROL_CONTENTS = "ControlContents";

    /**
     *  [Description] フィールドの名前
     */
    private static final String[] PROPERTY_NAME = {
	CONTROL_LEVEL,
	CONTROL_TIME,
	CONTROL_CONTENTS,
    };

    /**
     *  [Description] 制御レベルの位置
     */
    public static final int CONTROL_LEVEL_I = 0;

    /**
     *  [Description] 制御時間の位置
     */
    public static final int CONTROL_TIME_I = 1;

    /**
     *  [Description] 制御内容の位置
     */
    public static final int CONTROL_CONTENTS_I = 2;

    /**
     *  [Description] コンストラクタ--レコードのセット 
     *  @param rec パターン制御用レコード 
     */
    protected EnergyPatternRecord(AttrRecord rec) {
	super(rec);
    } 

    /**
     *  [Description] コンストラクタ 
     *  @param controlLevel 制御レベル 
     *  @param controlTime 制御時間 
     *  @param controlContents 制御内容 
     */
    protected EnergyPatternRecord(String controlLevel,
	      String controlTime,
	      String controlContents) {
	// Values are passed in PROPERTY_NAME order so that CONTROL_LEVEL_I, CONTROL_TIME_I and
	// CONTROL_CONTENTS_I address them; swapping arguments breaks those positions.
	super(new String[] {
		  controlLevel,
		  controlTime,
		  controlContents,   
	      });
    } 

    /**
     * Names in storage order, matching the three *_I positions.
     */
    public String[] getName() {
	// A copy is returned so the static array cannot be changed through the result.
	return (String[])PROPERTY_NAME.clone();
    }
}
