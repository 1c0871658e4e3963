/*
 * Fetches heat-pump settings from the server through OpenDuet.getRequest under the HpControl table
 * name and turns the reply into record objects. getHpViewList files each HpViewRecord in an array
 * slot equal to its system number. getHpSystemNoList keeps the HpSystemNoRecord objects in a
 * Vector in reply order. Both methods build their result from the first returned table that
 * converts without a RuntimeException. They return null when there is no reply or when no table
 * converts.
 */
package g50.apl;

import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 *  [Description] ヒートポンプ制御クラス  
 */
public abstract class HpControl
 extends OpenDuet {
    /**
     *  [Description] ヒートポンプ制御テーブルの名前
     */
    private static final String HP_CONTROL_NAME =
	"HpControl";

    /**
     *  [Description] ヒートポンプビューリストの名前
     */
    private static final String HP_VIEW_LIST =
	"HpViewList";

    /**
     *  [Description] ヒートポンプ機器リストの名前
     */
    private static final String HP_SYSTEM_NO_LIST =
	"HpSystemNoList";

    /**
     *  [Description] 機器番号の範囲 
     */
    public static final int SYSTEM_NO_MIN = 1;
    /**
     * The view array has SYSTEM_NO_MAX + 1 slots so that system numbers 1 to 24 index it directly;
     * slot 0 is filled only by a record whose number is 0.
     */
    public static final int SYSTEM_NO_MAX = 24;

    /**
     *  [Description] アイコンコード 
     */
    public static final int ICON_MIN = 0;
    public static final int ICON_MAX = 255;

    /**
     *  [Description] ヒートポンプの表示設定を取得
     *  @param client クライアント 
     *  @return ヒートポンプの表示設定 
     */
    public static HpViewRecord[] getHpViewList(HttpClient client) {
	try {
	    AttrTable requestTable = new AttrTable(HP_VIEW_LIST);
	    requestTable.setRecordName(HpViewRecord.HP_VIEW_RECORD);

	    AttrTable[] table =
		OpenDuet.getRequest(client,
		       HP_CONTROL_NAME,
		       HP_VIEW_LIST,
		       HpViewRecord.HP_VIEW_RECORD,
		       new AttrTable[] {
			   requestTable,   
		       });
	    if (table == null) return null;	   

	    // The return inside the loop means only the first table that converts is used; a table
	    // whose conversion throws is skipped and the next one is tried.
	    search:
	    for (int i = 0; i < table.length; i++) {
		try {
		    Vector list = table[i].record;

		    HpViewRecord[] hpViewList =
			new HpViewRecord[ (SYSTEM_NO_MAX + 1) ];

		    for (int j = 0; j < list.size(); j++) {
			AttrRecord rec = (AttrRecord)list.elementAt(j);
			HpViewRecord hpViewRecord = new HpViewRecord(rec);

			// 機器番号の位置に格納 
			int systemNo = 0;

			try {
			    // A non-numeric SystemNo, or one outside 0 to 24, throws, and only that record is
			    // dropped; for example "30" overflows the 25-slot array. A later record with the
			    // same number overwrites an earlier one.
			    systemNo =
				Integer.parseInt(hpViewRecord.getValue(
						    HpViewRecord.SYSTEM_NO_I));
			    hpViewList[ systemNo ] = hpViewRecord;
			} catch (RuntimeException exc) {
			    // レコードをスキップ 
			    continue;
			}
		    } 

		    // The array is returned even if every record was skipped, so the caller can get an
		    // array of 25 nulls rather than null.
		    return hpViewList;
		} catch (RuntimeException exc) {
		    // テーブルをスキップ 
		    continue search;
		}
	    } 
	} catch (RuntimeException exc) {
	    // レスポンスがおかしい場合 
	    // レスポンスがない場合 
	} 

	return null;
    } 

    /**
     *  [Description] 機器リストを取得
     *  @param client クライアント 
     *  @return 機器リスト 
     */
    public static Vector getHpSystemNoList(HttpClient client) {
	try {
	    AttrTable requestTable = new AttrTable(HP_SYSTEM_NO_LIST);
	    requestTable.setRecordName(HpSystemNoRecord.HP_SYSTEM_NO_RECORD);

	    AttrTable[] table =
		OpenDuet.getRequest(client,
		       HP_CONTROL_NAME,
		       HP_SYSTEM_NO_LIST,
		       HpSystemNoRecord.HP_SYSTEM_NO_RECORD,
		       new AttrTable[] {
			   requestTable,   
		       });
	    if (table == null) return null;	   

	    search:
	    for (int i = 0; i < table.length; i++) {
		try {
		    Vector list = table[i].record;

		    // Records keep reply order, with no check on system number or duplicates.
		    Vector hpSystemNoList = new Vector();

		    for (int j = 0; j < list.size(); j++) {
			AttrRecord rec = (AttrRecord)list.elementAt(j);
			HpSystemNoRecord hpSystemNoRecord =
			    new HpSystemNoRecord(rec);

			hpSystemNoList.addElement(hpSystemNoRecord);
		    } 

		    return hpSystemNoList;
		} catch (RuntimeException exc) {
		    // テーブルをスキップ 
		    continue search;
		}
	    } 
	} catch (RuntimeException exc) {
	    // レスポンスがおかしい場合 
	    // レスポンスがない場合 
	} 

	return null;
    } 
}
