/*
 * Static helpers for an energy-management service: they build AttrTable request packets, send them
 * through OpenDuet.getRequest or setRequest (or Common.getData/setData for plain named
 * parameters), and turn the replies into typed record objects. Every trend reader follows one
 * path: one request table per address carrying Address, the date fields and a data name, then a
 * single batched getRequest. Each requested address then gets a fixed-slot AttrRecord, pre-filled
 * with null-valued named attributes that matching response attributes overwrite, wrapped in a
 * record class and collected in input order. The rate, target and unit-source methods send a
 * single table and convert returned records one-to-one, or write caller-supplied record arrays
 * back. No mutable state exists between calls, and every public method catches failures and
 * returns null rather than throwing.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * Abstract and without instance fields; every member is a static constant or a static method used
 * through the class name, and each network exchange goes through the static OpenDuet.getRequest,
 * OpenDuet.setRequest, Common.getData or Common.setData.
 */
public abstract class EnergyManagement extends OpenDuet
{
    /**
     * 運用パラメータ値
     */
    public static final String TIME_SOURCE              = "TimeSource";
    /**
     * The values defined for the TimeSource parameter named just above, kept as plain strings
     * beside that name.
     */
    public static final String TIME_SOURCE_FAN_ON       = "FAN_ON";
    public static final String TIME_SOURCE_THERMO_ON    = "THERMO_ON";
    public static final String TIME_SOURCE_SAVE_VALUE   = "SAVE_VALUE";

    /**
     * サービス定数
     */
     private static final String ENERGY_MANAGEMENT_NAME   	= "EnergyManagement";

    // 内部定数
    private static final String IC_TREND_D_LIST 		    = "IcTrendDList";
    /**
     * Each trend list name is used twice per call: as the name of every request AttrTable and as
     * the list argument of OpenDuet.getRequest, so both uses inside one method must stay the same
     * constant.
     */
    private static final String IC_TREND_M_LIST 		    = "IcTrendMList";
    private static final String IC_TREND_Y_LIST 		    = "IcTrendYList";
    private static final String OC_TREND_D_LIST 		    = "OcTrendDList";
    private static final String OC_TREND_M_LIST 		    = "OcTrendMList";
    private static final String OC_TREND_Y_LIST 		    = "OcTrendYList";
    /**
     * Shared by IcTrend5YList and IcTrend5YListRank; neither sends any date attribute with it.
     */
    private static final String IC_TREND_5Y_LIST 		    = "IcTrend5YList";
    private static final String MCP_TREND_D_LIST 		    = "McpTrendDList";
    private static final String MCP_TREND_M_LIST 		    = "McpTrendMList";
    private static final String MCP_TREND_Y_LIST 		    = "McpTrendYList";
    private static final String MCT_TREND_D_LIST 		    = "MctTrendDList";
    private static final String MCT_TREND_M_LIST 		    = "MctTrendMList";
    private static final String MCT_TREND_Y_LIST 		    = "MctTrendYList";
    private static final String AHC_TREND_D_LIST            = "AhcTrendDList";
    private static final String AHC_TREND_M_LIST            = "AhcTrendMList";
    private static final String AHC_TREND_Y_LIST            = "AhcTrendYList";


    /**
     * Single-table lists used by the get/set pairs for unit sources, target energy and monthly,
     * daily and area rates; each is both the table name and the list argument of the request.
     */
    private static final String UNIT_SOURCE_LIST            = "UnitSourceList";
    private static final String TARGET_ENERGY_LIST          = "TargetEnergyList";
    private static final String MONTHLY_RATE_LIST           = "MonthlyRateList";
    private static final String DAILY_RATE_LIST             = "DailyRateList";
    private static final String AREA_RATE_LIST              = "AreaRateList";

    /**
     * 内部定数
     */
    private static final String ADDRESS                     = "Address";
    /**
     * Names of list attributes in trend request tables; the Rank readers also look these names up
     * in response tables to read back the echoed address and date, so they must equal what the
     * replies carry.
     */
    private static final String YEAR                  		= "Year";
    private static final String MONTH                       = "Month";
    private static final String DAY                       = "Day";
    /**
     * Carries the requested item: the exact paramName string for indoor and outdoor unit trends,
     * but only the matched DATA token for block trends, whose unit code travels in a separate
     * UnitCode attribute.
     */
    private static final String DATA_NAME                   = "DataName";

    // アドレス最大値
    public static final int     ADDRESS_MAX 			   = 250;
    /**
     * Bounds the rate and unit-source setters: setAreaRateList reads indexes 0 to 49 of its array,
     * while setUnitSourceList requires exactly 51 elements and sends indexes 1 to 50.
     */
    public static final int     RANKING_ADDRESS_MAX        = 50;
    public static final int     ADDRESS_ZERO 			   = 0;

    /**
     * ＣｏｍｍｏｎのgetDataメソッドを呼び、パラメータ種別／パラメータ名に指定したデータを応答します。
     * [応答]<br>
     * getData要求に成功した場合は、パラメータ名に対応した文字列データをString型配列に設定し返します。<br>
     * getData要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static String[]
    getData( HttpClient client, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        String[] dataAry;   // 応答データ格納配列
        /*-----------------------------------------------------------*/
        try {
            // A null name array returns null before Common is called; an empty array is not
            // rejected here and is passed on unchanged.
            if( paramName == null ) return null;
            // Common.getData()呼び
            dataAry = Common.getData(client, ENERGY_MANAGEMENT_NAME , paramName );
            // The array from Common is handed back untouched, so its length, order and any null
            // entries are whatever Common.getData produced for these names.
            return dataAry;
        } catch( RuntimeException e ) {
            // Only runtime exceptions are caught; any such failure inside Common is reported as
            // null, the same result as a null name array, so callers cannot tell the two cases
            // apart from the return value.
            return null;
        }
    }
    /**
     *
     * ＣｏｍｍｏｎのsetDataメソッドを呼び、パラメータ種別／パラメータ名／設定値に指定したデータを設定します。
     *
     * [応答] <br>
     * setData要求の応答文字列を返します。<br>
     * 引数が不正な場合、または例外が発生した場合は、null値を返します。
     * <br><br>
     *
     * [パラメータ]<br><br>
     *
     * client        ：(In)通信サービスインタフエース<br>
     * paramName[]    ：(In)要求パラメータ名<br><br>
     * setValue[]    ：(In)要求設定値（データ）<br><br>
     *
     */
    public static String
    setData( HttpClient client, String[] paramName, String[] setValue )
    {
        /*--変数定義--------------------------------------------------*/
        String dataAry;    // 応答データ
        /*-----------------------------------------------------------*/

        try {

            // 引数の null チェック および 要素数のチェック
            if( paramName == null )     return null;
            // Both arrays must be non-null; a missing one returns null without contacting Common.
            if( setValue == null )      return null;
            // Names and values are paired by index, so the lengths must agree: {"A","B"} with
            // {"1"} returns null at once, while two arrays of length 2 go on to Common with names
            // and values in matching positions.
            if( paramName.length != setValue.length ) return null;

            // Common.setData()呼び出し
            dataAry = Common.setData(client, ENERGY_MANAGEMENT_NAME , paramName, setValue );
            // The response string from Common is returned as is; this method does not look inside
            // it.
            return dataAry;
        } catch( RuntimeException e ) {
            // A runtime exception from Common turns into null, the same result as invalid
            // arguments.
            return null;
        }
    }

	/*----------------------------------------------------------------*/
	/*   トレンド情報取得																			*/
	/*----------------------------------------------------------------*/


    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の日別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の日別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * day          ：(In)対象日<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector
    IcTrendDList( HttpClient client, int[] address ,int year ,int month ,int day, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Request names accepted for daily indoor trends; paramName[i] must equal one of these
        // exactly, case included, for address[i] to get a request table.
        String gettype                [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP"};

        // 日別トレンドの応答項目名
        String setGettype             [] = { "ElectricEnergyData" , "FanTimeData" , "ThermoTimeData" , "SaveValueData" , "CoolThermoTimeData" , "HeatThermoTimeData" , "CoolSetTempData" , "HeatSetTempData" , "RoomTempData"};
        /*-----------------------------------------------------------*/

        try {
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // paramName is read at the address index i, so it needs at least address.length
                // entries; a shorter array throws ArrayIndexOutOfBoundsException, which the outer
                // catch turns into a null result for the whole call.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // The names in gettype are all different, so at most one j matches and
                        // table i is built at most once; when built it always describes
                        // address[i].
                        rtnTable[i] = new AttrTable( IC_TREND_D_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        // Address goes in as the first list attribute: responseAddressCHK later
                        // compares list attribute 0 of each response table with the address, so
                        // this position is the one the reply matching relies on.
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        // Date parts are sent as plain decimal strings from Integer.toString, e.g.
                        // month 3 becomes "3", not "03".
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DAY     , Integer.toString( day )        ) );
                        // The data name is the caller's own string, e.g. "FAN_TIME", which has
                        // just been checked against gettype.
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_D_LIST ,"IcTrendDRecord", rtnTable );
            // All addresses go out in one batched request; a null reply fails the whole call, with
            // no partial result for any address.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {

                // A fresh record per address keeps slot values from one address from leaking into
                // the next one's result.
                rtnRecord[i] = new AttrRecord();
                // Sized to the nine slots before the indexed writes that follow, so positions 0 to
                // 8 exist when setElementAt is called.
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Every slot starts as a named attribute with a null value, so each returned
                // record lists all nine names in a fixed order; only items the service sent get a
                // value, e.g. a FAN_TIME request normally leaves every slot except FanTimeData
                // null.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord[i].setElementAt( new Attr( setGettype[3], null ) , 3 );
                rtnRecord[i].setElementAt( new Attr( setGettype[4], null ) , 4 );
                rtnRecord[i].setElementAt( new Attr( setGettype[5], null ) , 5 );
                rtnRecord[i].setElementAt( new Attr( setGettype[6], null ) , 6 );
                rtnRecord[i].setElementAt( new Attr( setGettype[7], null ) , 7 );
                rtnRecord[i].setElementAt( new Attr( setGettype[8], null ) , 8 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Every response table whose first list attribute equals the address
                            // contributes, and every record inside it is scanned, so data split
                            // over several tables or records merges into one result; if a name
                            // appears twice, the later value wins.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            // 各項目ごとにFor文で処理を回す
                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                // The try is per attribute: a failure reading one attribute prints
                                // its stack trace and the loop moves to the next one, so the rest
                                // of the record is still filled.
                                try
                                {
                                    // Slots are chosen by exact attribute name, not by position in
                                    // the response, so the service may send items in any order;
                                    // names outside setGettype fall through every branch and are
                                    // dropped.
                                    String wkStr = wkRecord.getAttrName( l );
                                    // 各項目名のチェックをして設定クラスに設定する
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                    else if( wkStr.equals( setGettype[2] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );
                                    else if( wkStr.equals( setGettype[3] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 3 );
                                    else if( wkStr.equals( setGettype[4] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 4 );
                                    else if( wkStr.equals( setGettype[5] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 5 );
                                    else if( wkStr.equals( setGettype[6] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 6 );
                                    else if( wkStr.equals( setGettype[7] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 7 );
                                    else if( wkStr.equals( setGettype[8] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 8 );

                                } catch( Exception e ) {
                                    // Errors here are only printed; they never reach the outer
                                    // catch and do not change what the method returns.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new IcTrendDRecord( rtnRecord[i] ) );
            }

            // The Vector has one IcTrendDRecord per address, in address order, including addresses
            // that got no data, whose records then hold only null values.
            return retVector;

        } catch( Exception e ) {
            // This catch takes Exception rather than only RuntimeException, so any failure
            // escaping the loops, including the index error from a short paramName, also yields
            // null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の月別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の月別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector
    IcTrendMList( HttpClient client, int[] address ,int year ,int month, String[] paramName)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Monthly indoor trends accept the nine daily items plus TARGET_ENERGY; position k here
        // pairs with position k in setGettype, e.g. TARGET_ENERGY and TargetEnergyData are both at
        // index 9.
        String gettype              [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP" , "TARGET_ENERGY"};
        // Response attribute names for the ten result slots; a response attribute fills slot k
        // only when its name equals entry k exactly.
        String setGettype           [] = { "ElectricEnergyData" , "FanTimeData" , "ThermoTimeData" , "SaveValueData" , "CoolThermoTimeData" , "HeatThermoTimeData" ,"CoolSetTempData" , "HeatSetTempData" , "RoomTempData" , "TargetEnergyData"};
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null at once; an empty one builds an empty request
            // array, and any non-null reply then gives an empty Vector.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // Each address is paired with paramName[i]; an entry matching none of the ten
                // names leaves rtnTable[i] null, and that null slot is part of the array passed to
                // getRequest.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Both the table name and the list argument of getRequest below are
                        // IC_TREND_M_LIST; the record name is the shared TrendRecord.
                        rtnTable[i] = new AttrTable( IC_TREND_M_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        // Address first, then Year and Month; monthly requests carry no Day
                        // attribute.
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_M_LIST, "IcTrendMRecord", rtnTable );
            // A null reply ends the call with null; no record is built for any address.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A new record per address, sized to ten slots so that index 9, TargetEnergyData,
                // can be written.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Defaults for every slot are null-valued attributes bearing the slot's name, so
                // unsent items still appear by name with no value.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord[i].setElementAt( new Attr( setGettype[3], null ) , 3 );
                rtnRecord[i].setElementAt( new Attr( setGettype[4], null ) , 4 );
                rtnRecord[i].setElementAt( new Attr( setGettype[5], null ) , 5 );
                rtnRecord[i].setElementAt( new Attr( setGettype[6], null ) , 6 );
                rtnRecord[i].setElementAt( new Attr( setGettype[7], null ) , 7 );
                rtnRecord[i].setElementAt( new Attr( setGettype[8], null ) , 8 );
                rtnRecord[i].setElementAt( new Attr( setGettype[9], null ) , 9 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Each record of a matching table is read in turn; when two records
                            // name the same item, the value from the later record remains in the
                            // slot.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // The name of the response attribute alone picks the slot; a
                                    // name matching no setGettype entry is ignored.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                    else if( wkStr.equals( setGettype[2] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );
                                    else if( wkStr.equals( setGettype[3] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 3 );
                                    else if( wkStr.equals( setGettype[4] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 4 );
                                    else if( wkStr.equals( setGettype[5] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 5 );
                                    else if( wkStr.equals( setGettype[6] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 6 );
                                    else if( wkStr.equals( setGettype[7] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 7 );
                                    else if( wkStr.equals( setGettype[8] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 8 );
                                    else if( wkStr.equals( setGettype[9] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 9 );

                                } catch( Exception e ) {
                                    // Printed and skipped: one unreadable attribute does not stop
                                    // the other slots from being filled or the method from
                                    // returning its Vector.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new IcTrendMRecord( rtnRecord[i] ) );
            }

            // Result order follows the address array, one IcTrendMRecord per address, whether or
            // not any data arrived for it.
            return retVector;

        } catch( RuntimeException e ) {
            // Only RuntimeException is caught; since the method declares no checked exceptions,
            // the calls inside throw none, so every failure still ends as null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の年別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の年別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector
    IcTrendYList( HttpClient client, int[] address ,int year ,String[] paramName)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Yearly indoor trends accept the same ten names as the monthly reader, TARGET_ENERGY
        // included, each matched by exact equality.
        String gettype              [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP" , "TARGET_ENERGY"};
        String setGettype           [] = { "ElectricEnergyData" , "FanTimeData" , "ThermoTimeData" , "SaveValueData" , "CoolThermoTimeData" , "HeatThermoTimeData" ,"CoolSetTempData" , "HeatSetTempData" , "RoomTempData" , "TargetEnergyData"};
        /*-----------------------------------------------------------*/

        try {
            // A null address array returns null before any request table is built.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // As in the other indoor readers, paramName must be at least as long as address,
                // because it is indexed by the address position.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Yearly tables carry only Address, Year and the data name; neither month
                        // nor day is part of the request.
                        rtnTable[i] = new AttrTable( IC_TREND_Y_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        // Kept as the first list attribute because the reply matching done by
                        // responseAddressCHK reads position 0.
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_Y_LIST, "IcTrendYRecord", rtnTable );
            // No reply means null; the caller gets either records for every address or nothing at
            // all.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {

                // One record per requested address, built even when no response table matches it.
                rtnRecord[i] = new AttrRecord();
                // Ten slots, indexes 0 to 9, must exist before setElementAt writes to them.
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Null-valued placeholders give the record a stable layout: slot k always carries
                // the name setGettype[k].
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord[i].setElementAt( new Attr( setGettype[3], null ) , 3 );
                rtnRecord[i].setElementAt( new Attr( setGettype[4], null ) , 4 );
                rtnRecord[i].setElementAt( new Attr( setGettype[5], null ) , 5 );
                rtnRecord[i].setElementAt( new Attr( setGettype[6], null ) , 6 );
                rtnRecord[i].setElementAt( new Attr( setGettype[7], null ) , 7 );
                rtnRecord[i].setElementAt( new Attr( setGettype[8], null ) , 8 );
                rtnRecord[i].setElementAt( new Attr( setGettype[9], null ) , 9 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ ) {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) ){

                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // All records of a matching table are merged into the single result
                            // record for this address.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );
                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                // The attribute's own name picks the slot, and its value is copied
                                // into a new Attr with the same name.
                                String wkStr = wkRecord.getAttrName( l );
                                if( wkStr.equals( setGettype[0] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                else if( wkStr.equals( setGettype[1] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                else if( wkStr.equals( setGettype[2] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );
                                else if( wkStr.equals( setGettype[3] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 3 );
                                else if( wkStr.equals( setGettype[4] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 4 );
                                else if( wkStr.equals( setGettype[5] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 5 );
                                else if( wkStr.equals( setGettype[6] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 6 );
                                else if( wkStr.equals( setGettype[7] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 7 );
                                else if( wkStr.equals( setGettype[8] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 8 );
                                else if( wkStr.equals( setGettype[9] ) )
                                    rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 9 );

                                } catch( Exception e ) {
                                    // Errors for single attributes are printed and abort neither
                                    // the address nor the call.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new IcTrendYRecord( rtnRecord[i] ) );
            }
            // The Vector size equals address.length, each entry an IcTrendYRecord in the same
            // order as the input addresses.
            return retVector;

        } catch( RuntimeException e ) {
            // A runtime failure anywhere, including a paramName shorter than address, returns null
            // for the whole call.
            return null;
        }
    }


    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位外室内機の日別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位外室内機の日別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address         ：(In)取得対象室内機の統合アドレス<br><br>
     * year           ：(In)対象年<br><br>
     * month         ：(In)対象月<br><br>
     * day            ：(In)対象日<br><br>
     * paramName         ：(In)要求パラメータ名<br><br>
     */
    public static Vector
    OcTrendDList( HttpClient client, int[] address, int year, int month, int day, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]     rtnTable;   // リクエストパケット
        AttrTable[]     rspTable;   // レスポンスパケット
        AttrRecord[]    rtnRecord;  // 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Daily outdoor trends accept three items, ELECTRIC_ENERGY, ELECTRIC_POWER and COP, each
        // by exact name.
        String gettype                [] = { "ELECTRIC_ENERGY" , "ELECTRIC_POWER" , "COP"};

        // 日別トレンドの応答項目名
        String setGettype             [] = { "ElectricEnergyData" , "ElectricPowerData" , "COPData" };
        /*---------------------- -----------------------------------*/

        try {
            // Only address is checked for null; a null paramName fails at the first lookup, and
            // the outer catch then returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // Only an exact match of paramName[i] creates table i; otherwise that slot of
                // rtnTable stays null.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // OC_TREND_D_LIST serves as the table name here and again as the list
                        // argument to getRequest below.
                        rtnTable[i] = new AttrTable( OC_TREND_D_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        // Address first, so that responseAddressCHK, which reads list position 0,
                        // can pair each response table with this address.
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        // Year, month and day go as decimal strings, e.g. day 9 as "9".
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DAY     , Integer.toString( day )        ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, OC_TREND_D_LIST ,"OcTrendDRecord", rtnTable );
            // If getRequest returns null the method returns null for all addresses together.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {

                // One result record per address; it starts empty and is sized on the next line.
                rtnRecord[i] = new AttrRecord();
                // Three slots, matching the three names in setGettype.
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Each slot is pre-filled with its name and a null value, so a COP request yields
                // ElectricEnergyData and ElectricPowerData present but empty unless the service
                // also sent them.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Every record in every matching table is merged into the address's
                            // one record; a later duplicate overwrites an earlier one.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            // 各項目ごとにFor文で処理を回す
                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Attributes are placed by name, so their order inside a
                                    // response record does not matter.
                                    String wkStr = wkRecord.getAttrName( l );
                                    // 各項目名のチェックをして設定クラスに設定する
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                    else if( wkStr.equals( setGettype[2] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );

                                } catch( Exception e ) {
                                    // Attribute-level errors are printed only; the loop continues
                                    // with the next attribute.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new OcTrendDRecord( rtnRecord[i] ) );
            }

            // One OcTrendDRecord per address, in the same order as the address array.
            return retVector;

        } catch( Exception e ) {
            // Catching Exception here means any failure, runtime or otherwise, gives null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位外室内機の月別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位外室内機の月別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室外機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector
    OcTrendMList( HttpClient client, int[] address ,int year ,int month, String[] paramName)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Monthly outdoor trends accept only ELECTRIC_ENERGY and COP; ELECTRIC_POWER, valid for
        // the daily reader, gets no request table here.
        String gettype              [] = { "ELECTRIC_ENERGY" , "COP"};
        // COPData sits in slot 1 here, whereas the daily reader keeps it in slot 2 after
        // ElectricPowerData.
        String setGettype           [] = { "ElectricEnergyData" , "COPData" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null immediately.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // Two names to test per address; an unmatched paramName[i] leaves rtnTable[i]
                // unset.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Monthly tables carry Address, Year, Month and the data name, in that
                        // order.
                        rtnTable[i] = new AttrTable( OC_TREND_M_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, OC_TREND_M_LIST, "OcTrendMRecord", rtnTable );
            // A null reply gives a null result for every address.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A fresh record per address, sized next to the two slots.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Items the service does not send keep their null-valued placeholder.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Each matching table may hold several records; all are scanned and
                            // merged.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Only ElectricEnergyData and COPData are taken; any other
                                    // response attribute name is ignored.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                } catch( Exception e ) {
                                    // Printing here keeps a single bad attribute from discarding
                                    // the whole record for the address.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new OcTrendMRecord( rtnRecord[i] ) );
            }

            // Returns one OcTrendMRecord per requested address, in input order.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures, such as an index beyond the end of paramName, become null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位外室内機の年別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位外室内機の年別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室外機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector
    OcTrendYList( HttpClient client, int[] address ,int year ,String[] paramName)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Yearly outdoor trends accept the same two items as the monthly reader.
        String gettype              [] = { "ELECTRIC_ENERGY", "COP"};
        String setGettype           [] = { "ElectricEnergyData", "COPData" };
        /*-----------------------------------------------------------*/

        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // paramName[i] is compared with equals, with no trimming or case folding, so "cop"
                // would not match "COP".
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // The yearly request has only Address, Year and the data name.
                        rtnTable[i] = new AttrTable( OC_TREND_Y_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, OC_TREND_Y_LIST, "OcTrendYRecord", rtnTable );
            // No reply means no result.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {

                // One record per address, two slots.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Slot defaults are attributes named Data-style with null values, so both names
                // always appear in the result.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ ) {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) ){

                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Records from all matching tables merge into the one record for this
                            // address.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );
                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // The slot is chosen by the response attribute's name.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );

                                } catch( Exception e ) {
                                    // Errors per attribute are printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new OcTrendYRecord( rtnRecord[i] ) );
            }
            // One OcTrendYRecord per address, in address order.
            return retVector;

        } catch( RuntimeException e ) {
            // Any runtime failure returns null.
            return null;
        }
    }



    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調ブロックの日別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調ブロックの日別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * day          ：(In)対象日<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 単位コード<br><br>
     */
    public static Vector
    AhcTrendDList( HttpClient client, int[] address, int year ,int month, int day, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Block trends accept DATA1 or DATA2, matched by substring: paramName[i] is expected as
        // "DATA1:xxxx" with a unit code after the colon, and indexOf finds the token anywhere in
        // the string.
        String gettype              [] = { "DATA1" , "DATA2" };
        // Response attribute names for the two slots: Data1 in slot 0, Data2 in slot 1.
        String setGettype           [] = { "Data1" , "Data2" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null; a null paramName[i] throws inside the loop and
            // also yields null through the outer catch.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // Both tokens are tested in order; if a string contains both, the DATA2 pass
                // rebuilds table i and replaces the DATA1 one, so the later match wins.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // Block tables use AHC_TREND_D_LIST and the shared TrendRecord record
                        // name.
                        rtnTable[i] = new AttrTable( AHC_TREND_D_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DAY     , Integer.toString( day )        ) );
                        // Unlike the indoor readers, the data name is the matched token
                        // gettype[j], not the full parameter string, e.g. "DATA1" from "DATA1:7".
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j])                     );

                        // The unit code is everything after the first colon: "DATA2:7" gives index
                        // 5 and UnitCode "7"; without a colon indexOf returns -1 and substring(0)
                        // yields the whole string, so UnitCode would be the full parameter.
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, AHC_TREND_D_LIST ,"AhcTrendDRecord", rtnTable );
            // The batched request covers every address at once; a null reply aborts with null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A two-slot record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Null-valued Data1 and Data2 placeholders make both names appear in every
                // returned record.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ ) {

                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) ){

                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // All records of each table whose first list attribute matches the
                            // address are merged.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Response attributes named Data1 or Data2 fill their slot;
                                    // any other name is ignored.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );

                                } catch( Exception e ) {
                                    // Errors are printed per attribute and processing continues.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new AhcTrendDRecord( rtnRecord[i] ) );
            }

            // One AhcTrendDRecord per requested address, in input order.
            return retVector;

        } catch( Exception e ) {
            // Any Exception from the steps above gives null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調ブロックの月別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調ブロックの月別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 単位コード<br><br>
     */
    public static Vector
    AhcTrendMList( HttpClient client, int[] address, int year ,int month ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Monthly block trends use the same DATA1/DATA2 tokens and "DATA1:xxxx" parameter form as
        // the daily reader.
        String gettype              [] = { "DATA1" , "DATA2"  };
        String setGettype           [] = { "Data1" , "Data2"  };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null before any table is built.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // Substring matching: "DATA1:3" creates a DATA1 table, while a string with neither
                // token leaves table i null.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // The table carries Address, Year, Month, the matched token as DataName
                        // and then UnitCode.
                        rtnTable[i] = new AttrTable( AHC_TREND_M_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j]                    ) );

                        // Text after the first colon becomes the unit code; for "DATA1:12" the
                        // colon is at index 5 and UnitCode is "12".
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );

                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, AHC_TREND_M_LIST, "AhcTrendMRecord", rtnTable );
            // A null reply means a null result.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A two-slot result record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Both slots start with their name and a null value.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Records from every matching table merge; later duplicates override
                            // earlier values.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // The attribute name decides between slot 0 and slot 1.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                } catch( Exception e ) {
                                    // One bad attribute is printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new AhcTrendMRecord( rtnRecord[i] ) );
            }

            // The Vector holds one AhcTrendMRecord per address, in address order.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures, including a null paramName entry, return null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調ブロックの年別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調ブロックの年別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 単位コード<br><br>
     */
    public static Vector
    AhcTrendYList( HttpClient client, int[] address ,int year ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Yearly block trends also take DATA1 or DATA2 inside a "DATAn:code" parameter.
        String gettype              [] = { "DATA1" , "DATA2"  };
        String setGettype           [] = { "Data1" , "Data2" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // Each token is searched for within paramName[i]; a later matching token replaces
                // the table built by an earlier one.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // Yearly block tables carry Address, Year, the token and UnitCode, with no
                        // month or day.
                        rtnTable[i] = new AttrTable( AHC_TREND_Y_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j]                    ) );

                        // For "DATA2:40" the colon is at index 5, so UnitCode is "40".
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, AHC_TREND_Y_LIST, "AhcTrendYRecord", rtnTable );
            // A null reply ends the call with null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {

                // A new record per address, sized next to two slots.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Null-valued placeholders keep both slot names present.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ ) {

                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) ){

                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Every record of a matching table is merged into this address's
                            // record.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );
                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Data1 and Data2 are recognised by name; other attributes are
                                    // dropped.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                } catch( Exception e ) {
                                    // Printed and skipped, so the remaining attributes still
                                    // apply.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new AhcTrendYRecord( rtnRecord[i] ) );
            }
            // One AhcTrendYRecord per address, in the same order as address.
            return retVector;

        } catch( RuntimeException e ) {
            // Any runtime failure returns null.
            return null;
        }
    }




    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調管理用パケット接続ブロックの日別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調管理用パケット接続ブロックの日別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * day          ：(In)対象日<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 日別パケット監視データ取得単位コード<br><br>
     */
    public static Vector
    McpTrendDList( HttpClient client, int[] address ,int year ,int month ,int day, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Four tokens, DATA1 to DATA4, each found inside a "DATAn:code" parameter string by
        // indexOf.
        String gettype              [] = { "DATA1" , "DATA2" , "DATA3" , "DATA4"  };
        // Result slot k takes the response attribute named Data(k+1), e.g. Data3 goes to slot 2.
        String setGettype           [] = { "Data1" , "Data2" , "Data3" , "Data4" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // All four tokens are tried; the last one found in paramName[i] decides the table
                // sent for that address.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // The table name and the list argument below are both MCP_TREND_D_LIST.
                        rtnTable[i] = new AttrTable( MCP_TREND_D_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DAY     , Integer.toString( day )        ) );
                        // Only the token goes into DataName, e.g. "DATA3" from "DATA3:2".
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j] ));

                        // The text after the first colon becomes UnitCode: "DATA3:2" gives "2".
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MCP_TREND_D_LIST ,"McpTrendDRecord", rtnTable );
            // A null reply gives a null result.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A four-slot record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // All four slots start named with null values, so unsent items remain visible by
                // name.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord[i].setElementAt( new Attr( setGettype[3], null ) , 3 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ ) {

                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) ){

                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Records from all matching tables merge; the later of two same-named
                            // values wins.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Names Data1 to Data4 choose slots 0 to 3; others are
                                    // ignored.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                    else if( wkStr.equals( setGettype[2] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );
                                    else if( wkStr.equals( setGettype[3] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 3 );

                                } catch( Exception e ) {
                                    // Per-attribute errors are printed only.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new McpTrendDRecord( rtnRecord[i] ) );
            }

            // One McpTrendDRecord per address, in address order.
            return retVector;

        } catch( Exception e ) {
            // Catching Exception makes any failure return null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調管理用パケット接続ブロックの月別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調管理用パケット接続ブロックの月別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 日別パケット監視データ取得単位コード<br><br>
     */
    public static Vector
    McpTrendMList( HttpClient client, int[] address ,int year ,int month ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Monthly packet-block trends accept the same four tokens as the daily reader.
        String gettype              [] = { "DATA1" , "DATA2" , "DATA3" , "DATA4"  };
        String setGettype           [] = { "Data1" , "Data2" , "Data3" , "Data4" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // indexOf matching against each of the four tokens; the last match replaces
                // earlier ones.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // The monthly table carries Address, Year, Month, the token and UnitCode.
                        rtnTable[i] = new AttrTable( MCP_TREND_M_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j] ));

                        // The unit code is the substring after the first colon, e.g. "DATA4:9"
                        // gives "9".
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MCP_TREND_M_LIST ,"McpTrendMRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A four-slot record for each address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Placeholders with null values for Data1 to Data4.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord[i].setElementAt( new Attr( setGettype[3], null ) , 3 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Every record of a matching table is merged into the address's
                            // record.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // The response attribute's name picks one of the four slots.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                    else if( wkStr.equals( setGettype[2] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );
                                    else if( wkStr.equals( setGettype[3] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 3 );
                                } catch( Exception e ) {
                                    // Printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new McpTrendMRecord( rtnRecord[i] ) );
            }

            // One McpTrendMRecord per address, in input order.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調管理用パケット接続ブロックの年別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調管理用パケット接続ブロックの年別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 日別パケット監視データ取得単位コード<br><br>
     */
    public static Vector
    McpTrendYList( HttpClient client, int[] address ,int year ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Yearly packet-block trends accept DATA1 to DATA4 inside "DATAn:code" parameters.
        String gettype              [] = { "DATA1" , "DATA2" , "DATA3" , "DATA4"  };
        String setGettype           [] = { "Data1" , "Data2" , "Data3" , "Data4" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // Each token is searched for in paramName[i]; the last one found decides the
                // table.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // The yearly table carries Address, Year, the token and UnitCode.
                        rtnTable[i] = new AttrTable( MCP_TREND_Y_LIST );
                        rtnTable[i].setRecordName( "McpTrendYRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j] ));

                        // UnitCode is the text after the first colon.
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MCP_TREND_Y_LIST ,"McpTrendYRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;
            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A four-slot record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Null-valued named placeholders for each of the four slots.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord[i].setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord[i].setElementAt( new Attr( setGettype[3], null ) , 3 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Records of every matching table are merged into one.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Slots are filled by attribute name.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                    else if( wkStr.equals( setGettype[2] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 2 );
                                    else if( wkStr.equals( setGettype[3] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 3 );

                                } catch( Exception e ) {
                                    // Per-attribute errors are printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new McpTrendYRecord( rtnRecord[i] ) );
            }

            // One McpTrendYRecord per address, in address order.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }



    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調管理対象ブロックの日別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調管理対象ブロックの日別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * day          ：(In)対象日<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 日別パケット監視データ取得単位コード<br><br>
     */
    public static Vector
    MctTrendDList( HttpClient client, int[] address ,int year ,int month ,int day, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Managed-block trends take only DATA1 or DATA2, again found by substring in "DATAn:code".
        String gettype              [] = { "DATA1" , "DATA2"  };
        String setGettype           [] = { "Data1" , "Data2" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // Both tokens are tried; when both appear, DATA2 wins because it is tested last.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // Daily tables carry Address, Year, Month, Day, the token and UnitCode.
                        rtnTable[i] = new AttrTable( MCT_TREND_D_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DAY     , Integer.toString( day )        ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j] ));

                        // "DATA1:5" gives colon index 5 and UnitCode "5".
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MCT_TREND_D_LIST ,"MctTrendDRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A two-slot record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Both slots start with their name and a null value.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ ) {

                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) ){

                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Records from all matching tables merge into one per address.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Data1 and Data2 are recognised by name.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );

                                } catch( Exception e ) {
                                    // Printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new MctTrendDRecord( rtnRecord[i] ) );
            }

            // One MctTrendDRecord per address, in input order.
            return retVector;

        } catch( Exception e ) {
            // Any Exception returns null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調管理対象ブロックの月別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調管理対象ブロックの月別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 日別パケット監視データ取得単位コード<br><br>
     */
    public static Vector
    MctTrendMList( HttpClient client, int[] address ,int year ,int month ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Monthly managed-block trends use the same two tokens.
        String gettype              [] = { "DATA1" , "DATA2"  };
        String setGettype           [] = { "Data1" , "Data2" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // The later matching token replaces the table built for an earlier one.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // The monthly table carries Address, Year, Month, the token and UnitCode.
                        rtnTable[i] = new AttrTable( MCT_TREND_M_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j] ));

                        // UnitCode is the part after the first colon.
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MCT_TREND_M_LIST ,"MctTrendMRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A two-slot record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Named null placeholders for Data1 and Data2.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // All records of matching tables are merged.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // The slot is chosen by attribute name.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );

                                } catch( Exception e ) {
                                    // Printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new MctTrendMRecord( rtnRecord[i] ) );
            }

            // One MctTrendMRecord per address.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、空調管理対象ブロックの年別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、空調管理対象ブロックの年別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象ブロックの統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br>
     * 				   「 DATA1:xxxx 」　xxxx = 日別パケット監視データ取得単位コード<br><br>
     */
    public static Vector
    MctTrendYList( HttpClient client, int[] address ,int year ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord[]    rtnRecord;	// 取得電力パケット
        Vector          retVector;  // returnリストパケット

        // Yearly managed-block trends use DATA1 and DATA2.
        String gettype              [] = { "DATA1" , "DATA2"  };
        String setGettype           [] = { "Data1" , "Data2" };
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // The last token found in paramName[i] decides the table.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( paramName[i].indexOf( gettype[j] ) != -1 )
                    {
                        // The yearly table carries Address, Year, the token and UnitCode.
                        rtnTable[i] = new AttrTable( MCT_TREND_Y_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, gettype[j] ));

                        // UnitCode is the text after the first colon, or the whole string when
                        // there is none.
                        int index = paramName[i].indexOf( ":" );
                        rtnTable[i].listAttr.addElement( new Attr( "UnitCode", paramName[i].substring( index+1 ) ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MCT_TREND_Y_LIST ,"MctTrendYRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // 取得電力パケットのクラス化
            rtnRecord = new AttrRecord[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // A two-slot record per address.
                rtnRecord[i] = new AttrRecord();
                rtnRecord[i].setSize( gettype.length );

                // アドレス毎の各項目設定
                rtnRecord[i].setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Both slots start named and empty.
                rtnRecord[i].setElementAt( new Attr( setGettype[1], null ) , 1 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( responseAddressCHK( rspTable[j] , address[i] ) )
                    {
                        // 該当アドレスの取得データが存在する場合は取得項目数だけFor文で処理を回す
                        for( int k = 0; k < rspTable[j].record.size(); k++ )
                        {
                            // Records from every matching table merge into one.
                            AttrRecord wkRecord = ( AttrRecord )rspTable[j].record.elementAt( k );

                            for( int l = 0; l < wkRecord.size(); l++ )
                            {
                                try
                                {
                                    // Attribute names Data1 and Data2 pick slots 0 and 1.
                                    String wkStr = wkRecord.getAttrName( l );
                                    if( wkStr.equals( setGettype[0] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 0 );
                                    else if( wkStr.equals( setGettype[1] ) )
                                        rtnRecord[i].setElementAt( new Attr( wkStr , wkRecord.getAttrValue( l ) ) , 1 );
                                } catch( Exception e ) {
                                    // Printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector.addElement( new MctTrendYRecord( rtnRecord[i] ) );
            }
            // One MctTrendYRecord per address, in address order.
            return retVector;
        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }


	/*----------------------------------------------------------------*/
	/*   5Ｙトレンド情報取得								 		 									*/
	/*----------------------------------------------------------------*/
   /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の5年分トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の5年分トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)単位内室内機の統合アドレス<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector[]
    IcTrend5YList( HttpClient client, int[] address , String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable  = null;	// リクエストパケット
        AttrTable[]	    rspTable  = null;	// レスポンスパケット
        Vector[]    	retVector = null;  // returnリストパケット

        // Ten accepted names, the indoor set including TARGET_ENERGY; paramName[i] must equal one
        // exactly.
        String gettype[]    = {	"ELECTRIC_ENERGY", "FAN_TIME",
                                            "THERMO_TIME", "SAVE_VALUE",
                                            "COOL_THERMO_TIME", "HEAT_THERMO_TIME",
                                            "COOL_SET_TEMP", "HEAT_SET_TEMP",
                                            "ROOM_TEMP" , "TARGET_ENERGY"
                                 						 };
        // Eleven slots in a different order from gettype: Year first, ElectricEnergyData at 1,
        // TargetEnergyData at 2, then FanTimeData through RoomTempData at 3 to 10; results follow
        // this layout, not gettype's.
        String setGettype[]={ "Year" ,
                                           "ElectricEnergyData"   ,
                                           "TargetEnergyData"     ,
                                           "FanTimeData"          ,
                                           "ThermoTimeData"       ,
                                           "SaveValueData"        ,
                                           "CoolThermoTimeData"   ,
                                           "HeatThermoTimeData"   ,
                                           "CoolSetTempData"      ,
                                           "HeatSetTempData"      ,
                                           "RoomTempData"         ,
                                              };
        /*-----------------------------------------------------------*/

        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // Only an exact name match creates a table for address[i].
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Five-year requests carry only Address and the data name, with no date,
                        // and use IcTrend5YRecord as the record name rather than TrendRecord.
                        rtnTable[i] = new AttrTable( IC_TREND_5Y_LIST );
                        rtnTable[i].setRecordName( "IcTrend5YRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS  , Integer.toString( address[i] )) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME , paramName[i]         )) ;
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_5Y_LIST, "IcTrend5YRecord", rtnTable );
            // A null reply ends the call with null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector[address.length];

            // Replies are walked by table index i and grouped into retVector[i]; no address
            // comparison is made here, so grouping follows the order of the response tables.
            for( int i = 0; i < rspTable.length; i++ ){
                AttrTable wkTable = ( AttrTable )rspTable[i];

                // One slot record is built per response table and sized to the eleven names.
                AttrRecord rtnRecord = new AttrRecord();
                rtnRecord.setSize( setGettype.length );

                // アドレス毎の各項目設定
                rtnRecord.setElementAt( new Attr( setGettype[0], null ) , 0 );
                // Null-valued placeholders for all eleven names, so every wrapped record has the
                // full layout.
                rtnRecord.setElementAt( new Attr( setGettype[1], null ) , 1 );
                rtnRecord.setElementAt( new Attr( setGettype[2], null ) , 2 );
                rtnRecord.setElementAt( new Attr( setGettype[3], null ) , 3 );
                rtnRecord.setElementAt( new Attr( setGettype[4], null ) , 4 );
                rtnRecord.setElementAt( new Attr( setGettype[5], null ) , 5 );
                rtnRecord.setElementAt( new Attr( setGettype[6], null ) , 6 );
                rtnRecord.setElementAt( new Attr( setGettype[7], null ) , 7 );
                rtnRecord.setElementAt( new Attr( setGettype[8], null ) , 8 );
                rtnRecord.setElementAt( new Attr( setGettype[9], null ) , 9 );
                rtnRecord.setElementAt( new Attr( setGettype[10], null) , 10 );

                // 各レコードごとにFor文で処理を回す
                for( int j = 0; j < wkTable.record.size(); j++ )
                {
                    // Each record of the table is applied in turn.
                    AttrRecord wkRecord = ( AttrRecord )wkTable.record.elementAt( j );

                    // アトリビュート毎にFor文で処理を回す
                    for( int k = 0; k < wkRecord.size(); k++ )
                    {
                        try
                        {
                            // Attribute names choose the slot: an attribute named Year goes to
                            // slot 0 and TargetEnergyData to slot 2.
                            String wkStr = wkRecord.getAttrName( k );

                               if( wkStr.equals( setGettype[0] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 0 );
                               else if( wkStr.equals( setGettype[1] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 1 );
                               else if( wkStr.equals( setGettype[2] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ), 2 );
                               else if( wkStr.equals( setGettype[3] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 3 );
                               else if( wkStr.equals( setGettype[4] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 4 );
                               else if( wkStr.equals( setGettype[5] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 5 );
                               else if( wkStr.equals( setGettype[6] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 6 );
                               else if( wkStr.equals( setGettype[7] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 7 );
                            else if( wkStr.equals( setGettype[8] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 8 );
                            else if( wkStr.equals( setGettype[9] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 9 );
                            else if( wkStr.equals( setGettype[10] ) )
                                rtnRecord.setElementAt( new Attr( wkStr , wkRecord.getAttrValue( k ) ) , 10 );
                        } catch( Exception e ) {
                            // A bad attribute is printed and skipped.
                            e.printStackTrace();
                        }
                    }
                    // The Vector for a table is created on its first record, so a table with no
                    // records leaves retVector[i] null, as do indexes past the number of tables.
                    if( retVector[i] == null ) {
                        retVector[i] = new Vector();
                    }
                    // One IcTrend5YRecord is appended per response record, after that record's
                    // attributes have been applied.
                    retVector[i].addElement( new IcTrend5YRecord( rtnRecord ) );
                }
            }

            // The array has address.length entries.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

	/*----------------------------------------------------------------*/
	/*  月別料金情報取得																								*/
	/*----------------------------------------------------------------*/
    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、月別料金情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、月別料金情報をVector型クラスに設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     */
    public static Vector
    getMonthlyRateList( HttpClient client )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	        rtnTable;	// リクエストパケット
        AttrTable[]	        rspTable;	// レスポンスパケット
        Vector                  retVector;
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                // The request is a single table with a name and record name but no list
                // attributes, so no filter value is sent.
                rtnTable = new AttrTable[1];
                rtnTable[0] = new AttrTable( MONTHLY_RATE_LIST );
                rtnTable[0].setRecordName( "MonthlyRateRecord" );
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, MONTHLY_RATE_LIST ,"MonthlyRateRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // Records from all response tables are flattened into one Vector in reply order.
            for( int i = 0; i < rspTable.length; i++ ){
                AttrTable wkTable = ( AttrTable )rspTable[i];

                // 各レコードごとにFor文で処理を回す
                for( int j = 0; j < wkTable.record.size(); j++ )
                {
                    AttrRecord wkRecord = ( AttrRecord )wkTable.record.elementAt( j );

                    // Each AttrRecord is wrapped one-to-one without filtering or reordering, so
                    // the Vector size equals the total record count, possibly zero.
                    retVector.addElement( new MonthlyRateRecord( wkRecord ) );
                }
            }
            // An empty reply yields an empty Vector, not null.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }
	/*----------------------------------------------------------------*/
	/*  日別料金情報取得																								*/
	/*----------------------------------------------------------------*/
    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、日別料金情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、日別料金情報をVector型クラスに設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     */
    public static Vector
    getDailyRateList( HttpClient client )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	        rtnTable;	// リクエストパケット
        AttrTable[]	        rspTable;	// レスポンスパケット
        Vector                  retVector;
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                // One table, with only its name and record name, makes up the daily-rate request.
                rtnTable = new AttrTable[1];
                rtnTable[0] = new AttrTable( DAILY_RATE_LIST );
                rtnTable[0].setRecordName( "DailyRateRecord" );
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, DAILY_RATE_LIST ,"DailyRateRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // Every response table is read and its records appended in order.
            for( int i = 0; i < rspTable.length; i++ ){
                AttrTable wkTable = ( AttrTable )rspTable[i];

                // 各レコードごとにFor文で処理を回す
                for( int j = 0; j < wkTable.record.size(); j++ )
                {
                    AttrRecord wkRecord = ( AttrRecord )wkTable.record.elementAt( j );

                    // Each record is wrapped unchanged in a DailyRateRecord.
                    retVector.addElement( new DailyRateRecord( wkRecord ) );
                }
            }
            // An empty Vector means the reply held no records.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

   /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、エリアごとのレートを取得します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、エリアごとのレートをVector型クラスに設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     */
    public static Vector
    getAreaRateList( HttpClient client )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	        rtnTable;	// リクエストパケット
        AttrTable[]	        rspTable;	// レスポンスパケット
        Vector                  retVector;
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                // A single name-only table asks for the area-rate list.
                rtnTable = new AttrTable[1];
                rtnTable[0] = new AttrTable( AREA_RATE_LIST );
                rtnTable[0].setRecordName( "AreaRateRecord" );
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, AREA_RATE_LIST ,"AreaRateRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // Records of all tables are collected in reply order.
            for( int i = 0; i < rspTable.length; i++ ){
                AttrTable wkTable = ( AttrTable )rspTable[i];

                // 各レコードごとにFor文で処理を回す
                for( int j = 0; j < wkTable.record.size(); j++ )
                {
                    AttrRecord wkRecord = ( AttrRecord )wkTable.record.elementAt( j );

                    // One AreaRateRecord per response record, without checks.
                    retVector.addElement( new AreaRateRecord( wkRecord ) );
                }
            }
            // The Vector may be empty when no records came back.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }


   /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、目標削減電力値を取得します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、目標削減電力値をVector型クラスに設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     */
    public static Vector
    getTargetEnergyList( HttpClient client )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	        rtnTable;	// リクエストパケット
        AttrTable[]	        rspTable;	// レスポンスパケット
        Vector                  retVector;
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                // A single name-only table requests the target energy list.
                rtnTable = new AttrTable[1];
                rtnTable[0] = new AttrTable( TARGET_ENERGY_LIST );
                rtnTable[0].setRecordName( "TargetEnergyRecord" );
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, TARGET_ENERGY_LIST ,"TargetEnergyRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector();

            // All tables are flattened into one Vector.
            for( int i = 0; i < rspTable.length; i++ ){
                AttrTable wkTable = ( AttrTable )rspTable[i];

                // 各レコードごとにFor文で処理を回す
                for( int j = 0; j < wkTable.record.size(); j++ )
                {
                    AttrRecord wkRecord = ( AttrRecord )wkTable.record.elementAt( j );

                    // Each record is wrapped as a TargetEnergyRecord in reply order.
                    retVector.addElement( new TargetEnergyRecord( wkRecord ) );
                }
            }
            // An empty Vector is returned when the reply carries no records.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

	/*----------------------------------------------------------------*/
	/*  エリア別料金情報設定																								*/
	/*----------------------------------------------------------------*/
    /**
     * ＣｏｍｍｏｎのsetRequestメソッドを呼び、エリアごとのレートを設定します。<br>
     * [応答]<br>
     * setRequest要求の応答文字列を返します。<br>
     * 例外が発生した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * wkRecord[]   ：(In)設定するエリアごとのレート<br>
     */
    public static String
    setAreaRateList( HttpClient client , AreaRateRecord[] wkRecord)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]         rtnTable 	= null;	// リクエストパケット
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                AttrTable wkat;	// リクエストパケット
                // All records go into one table that forms the whole setRequest payload.
                rtnTable    = new AttrTable[1];
                wkat   = new AttrTable( AREA_RATE_LIST );
                wkat.setRecordName( "AreaRateRecord" );
                // Exactly RANKING_ADDRESS_MAX entries, indexes 0 to 49, are read, so wkRecord
                // needs at least 50 elements; a shorter or null array throws and the catch returns
                // null.
                for( int i = 0; i < RANKING_ADDRESS_MAX; i++ )
                {
                    // Each entry is used through BaseRecord, whose getAttrRecord supplies the
                    // AttrRecord that is sent.
                    BaseRecord bRecord = wkRecord[i];
                    // Null entries are skipped, so a sparse array sends only the filled positions,
                    // in index order.
                    if( bRecord != null )
                    wkat.record.addElement( bRecord.getAttrRecord() );
                }
                // The table is placed in the request array only after all records are added.
                rtnTable[0] = wkat;
            }
            // OpenDuateリクエスト送信
            return OpenDuet.setRequest( client, ENERGY_MANAGEMENT_NAME, rtnTable );

        } catch( RuntimeException e ) {
            // Runtime failures, including an array that is too short, return null.
            return null;
        }
    }

	/*----------------------------------------------------------------*/
	/*  月別料金情報設定																								*/
	/*----------------------------------------------------------------*/
    /**
     * ＣｏｍｍｏｎのsetRequestメソッドを呼び、月別料金情報を設定します。<br>
     * [応答]<br>
     * setRequest要求の応答文字列を返します。<br>
     * 例外が発生した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * wkRecord[]   ：(In)設定する月別料金情報<br>
     */
    public static String
    setMonthlyRateList( HttpClient client , MonthlyRateRecord[] wkRecord)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]         rtnTable 	= null;	// リクエストパケット
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                AttrTable wkat;	// リクエストパケット
                // One table holds every monthly record for the setRequest.
                rtnTable    = new AttrTable[1];
                wkat   = new AttrTable( MONTHLY_RATE_LIST );
                wkat.setRecordName( "MonthlyRateRecord" );
                // Twelve entries, indexes 0 to 11, are read; the array must be at least that long.
                for( int i = 0; i < 12; i++ )
                {
                    BaseRecord bRecord = wkRecord[i];
                    // Null months are skipped and not sent.
                    if( bRecord != null )
                    wkat.record.addElement( bRecord.getAttrRecord() );
                }
                // The filled table becomes the only element of the request.
                rtnTable[0] = wkat;
            }
            // OpenDuateリクエスト送信
            return OpenDuet.setRequest( client, ENERGY_MANAGEMENT_NAME, rtnTable );

        } catch( RuntimeException e ) {
            // Runtime failures, such as fewer than twelve elements, return null.
            return null;
        }
    }
	/*----------------------------------------------------------------*/
	/*  日別料金情報設定																								*/
	/*----------------------------------------------------------------*/
    /**
     * ＣｏｍｍｏｎのsetRequestメソッドを呼び、日別料金情報を設定します。<br>
     * [応答]<br>
     * setRequest要求の応答文字列を返します。<br>
     * 例外が発生した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * wkRecord[]   ：(In)設定する日別料金情報<br>
     */
    public static String
    setDailyRateList( HttpClient client , DailyRateRecord[] wkRecord)
    {

        /*--変数定義--------------------------------------------------*/
        AttrTable[]         rtnTable 	= null;	// リクエストパケット
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                AttrTable wkat;	// リクエストパケット
                // One table holds every daily record for the setRequest.
                rtnTable    = new AttrTable[1];
                wkat   = new AttrTable( DAILY_RATE_LIST );
                wkat.setRecordName( "DailyRateRecord" );
                // Seven entries, indexes 0 to 6, are read; a shorter array throws and gives null.
                for( int i = 0; i < 7; i++ )
                {
                    BaseRecord bRecord = wkRecord[i];
                    // Null entries are left out of the request.
                    if( bRecord != null )
                    wkat.record.addElement( bRecord.getAttrRecord() );
                }
                // The filled table is the whole request.
                rtnTable[0] = wkat;
            }
            // OpenDuateリクエスト送信
            return OpenDuet.setRequest( client, ENERGY_MANAGEMENT_NAME, rtnTable );

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

   /**
     * ＣｏｍｍｏｎのsetRequestメソッドを呼び、目標削減電力値を設定します。<br>
     * [応答]<br>
     * setRequest要求の応答文字列を返します。<br>
     * 例外が発生した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * wkRecord[]   ：(In)設定する目標削減電力値（先頭要素のみ使用）<br>
     */
    public static String
    setTargetEnergyList( HttpClient client , TargetEnergyRecord[] wkRecord)
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	        rtnTable;	// リクエストパケット
        /*-----------------------------------------------------------*/
        try {
            // 要求リストの生成
            {
                // The request consists of one table holding at most one record.
                rtnTable = new AttrTable[1];
                AttrTable wkat;
                wkat = new AttrTable( TARGET_ENERGY_LIST );
                wkat.setRecordName( "TargetEnergyRecord" );
                // Only element 0 is read; further elements are ignored, and a null or empty array
                // throws and gives null.
                BaseRecord BaseRec = wkRecord[0];
                // A null first element sends the table with no records.
                if( BaseRec != null )
                wkat.record.addElement( BaseRec.getAttrRecord() );
                // The table is set as the only request element.
                rtnTable[0] = wkat;
            }
            // OpenDuateリクエスト送信
            return OpenDuet.setRequest( client, ENERGY_MANAGEMENT_NAME, rtnTable );

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、電気単価管理テーブルを要求します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、電気単価管理テーブルをアドレスを添字とする配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     */
    public static UnitSourceRecord[]
    getUnitSourceList( HttpClient client )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]         rtnTable 	= null;	// リクエストパケット
        AttrTable[]         rspTable;	// レスポンスパケット
        /*-----------------------------------------------------------*/
        String  ChildAddress;
        // Holds the parsed slot index of the current record; it starts at -1 and is always
        // overwritten before use.
        int             ItemID = -1;

        try {
            // 要求リストの生成
            {
                AttrTable wkat;	// リクエストパケット
                // A single name-only table requests the unit-source list.
                rtnTable    = new AttrTable[1];
                wkat   = new AttrTable( UNIT_SOURCE_LIST );
                wkat.setRecordName( "UnitSourceRecord" );
                rtnTable[0] = wkat;
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, UNIT_SOURCE_LIST ,"UnitSourceRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // アドレスを添字とする格納配列の要素数
            int uiHashValue = 51;

            // 先頭テーブルのみを処理して返す
            for( int i = 0; i < rspTable.length; i++ ){
                // Only the first response table is used: the return inside this loop ends the
                // method after it.
                AttrTable wkTable = ( AttrTable )rspTable[i];

                // The result has 51 slots so that index values 0 to 50 are direct positions;
                // setUnitSourceList sends back indexes 1 to 50.
                UnitSourceRecord[] wkRecord = new UnitSourceRecord[uiHashValue];
                // 各レコードごとにFor文で処理を回す
                for( int j = 0; j < wkTable.record.size(); j++ )
                {
                    AttrRecord rRecord = ( AttrRecord )wkTable.record.elementAt( j );

                    // Each response record becomes a UnitSourceRecord before its index is read.
                    UnitSourceRecord r2Record = new UnitSourceRecord( rRecord );
                    if( r2Record != null ) {
                        try {
                            // Value 0 of the record is taken as its index, so a record whose first
                            // value is "7" lands in slot 7.
                            ChildAddress = r2Record.getValue( 0 );
                            // A non-numeric value throws NumberFormatException and a value outside
                            // 0 to 50 throws ArrayIndexOutOfBoundsException; both are caught just
                            // below, so that record is left out while the others continue.
                            ItemID = Integer.parseInt( ChildAddress );
                            // A later record with the same index replaces an earlier one.
                            wkRecord[ItemID] = r2Record;
                        } catch( RuntimeException e ) {
                        }
                    }
                }
                // Slots for which no record arrived remain null.
                return wkRecord;
            }

        } catch( RuntimeException e ) {
            // Runtime failures outside the per-record handling return null.
            return null;
        }
        // Reached only when the reply holds no tables, since any table returns from inside the
        // loop.
        return null;
    }


    /**
     * ＣｏｍｍｏｎのsetRequestメソッドを呼び、電気単価管理テーブルを設定します。<br>
     * [応答]<br>
     * setRequest要求の応答文字列を返します。<br>
     * 引数が不正な場合、または例外が発生した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * wkRecord[]   ：(In)アドレスを添字とする電気単価管理テーブル（要素数51）<br>
     */
    public static String
    setUnitSourceList( HttpClient client, UnitSourceRecord[] wkRecord )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]         rtnTable 	= null;	// リクエストパケット
        /*-----------------------------------------------------------*/
        try {
            // A null array returns null; the next check then requires exactly 51 elements.
            if( wkRecord == null ) return null;
            // 要素数のチェック (50 + 1)
            if( wkRecord.length != RANKING_ADDRESS_MAX+1 ) return null;

            // 要求リストの生成
            {
                AttrTable wkat;	// リクエストパケット
                // One table carries every record of the setRequest.
                rtnTable    = new AttrTable[1];
                wkat   = new AttrTable( UNIT_SOURCE_LIST );
                wkat.setRecordName( "UnitSourceRecord" );
                // Index 0 is never sent; entries 1 to 50 go in ascending order, the same layout
                // getUnitSourceList returns.
                for( int i = 1; i <= RANKING_ADDRESS_MAX; i++ )
                {
                    BaseRecord bRecord = wkRecord[i];
                    // Null entries are skipped.
                    if( bRecord != null )
                    wkat.record.addElement( bRecord.getAttrRecord() );
                }
                // The filled table is the only request element.
                rtnTable[0] = wkat;
            }
            // OpenDuateリクエスト送信
            return OpenDuet.setRequest( client, ENERGY_MANAGEMENT_NAME, rtnTable );

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }




	/*----------------------------------------------------------------*/
	/*																*/
	/*  複数項目、複数アドレスRaiting用														*/
	/*																*/
	/*----------------------------------------------------------------*/
   /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の日別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の日別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * day          ：(In)対象日<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector[]
    IcTrendDListRank( HttpClient client, int[] address, int year, int month, int day, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord      wkRecord = new AttrRecord();	// 取得電力パケット
        Vector[]        retVector;  // returnリストパケット

        // The nine daily indoor names, as in IcTrendDList.
        String gettype             [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP"};

        String StrAddress;
        String StrYear;
        String StrMonth;
        String StrDay;
        // Parsed forms of the echoed address and date, compared numerically with the request.
        int    IntAddress;
        int    IntYear;
        int    IntMonth;
        int    IntDay;
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // paramName[i] must equal a gettype name exactly; paramName is indexed by address
                // position.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Request tables match IcTrendDList's: same list name, record name and
                        // attribute order.
                        rtnTable[i] = new AttrTable( IC_TREND_D_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DAY     , Integer.toString( day )        ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_D_LIST ,"IcTrendDRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // Each address gets its own Vector holding a single IcTrendDRecord, so result i is
                // retVector[i].elementAt(0).
                retVector[i] = new Vector();
                // A new record per address; the previous address's record has already been wrapped
                // and is left alone.
                wkRecord     = new AttrRecord();

                // アドレス毎の各項目設定
                wkRecord.setSize( gettype.length );

                // Slot names are written literally here rather than through a setGettype array, in
                // the same nine-slot order as IcTrendDList.
                wkRecord.setElementAt( new Attr( "ElectricEnergyData", null ) , 0 );
                wkRecord.setElementAt( new Attr( "FanTimeData", null ) , 1 );
                wkRecord.setElementAt( new Attr( "ThermoTimeData", null ) , 2 );
                wkRecord.setElementAt( new Attr( "SaveValueData", null ) , 3 );
                wkRecord.setElementAt( new Attr( "CoolThermoTimeData", null ) , 4 );
                wkRecord.setElementAt( new Attr( "HeatThermoTimeData", null ) , 5 );
                wkRecord.setElementAt( new Attr( "CoolSetTempData", null ) , 6 );
                wkRecord.setElementAt( new Attr( "HeatSetTempData", null ) , 7 );
                wkRecord.setElementAt( new Attr( "RoomTempData", null ) , 8 );


                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( rspTable[j].listAttr.getAttrValue( 0 ).equals( String.valueOf( address[i] ) ) )
                    {
                        // This table passed the position-0 address check above; the values are
                        // reset so nothing carries over from the previous table before the scan
                        // re-reads address and date by name.
                        StrAddress = null;
                        StrYear    = null;
                        StrMonth   = null;
                        StrDay     = null;

                        // リスト属性からアドレス・年月日を取り出す
                        for( int k = 0; k < rspTable[j].listAttr.size(); k++ )
                        {
                            // List attributes are scanned by name, so their order does not matter
                            // here; names other than the four are ignored.
                            String wkName = ( ( Attr )rspTable[j].listAttr.elementAt( k ) ).getAttrName();
                            String wkVal  = ( ( Attr )rspTable[j].listAttr.elementAt( k ) ).getAttrVal();
                            if( wkName.equals( ADDRESS ) )
                                StrAddress = wkVal;
                            else if( wkName.equals( YEAR ) )
                                StrYear = wkVal;
                            else if( wkName.equals( MONTH ) )
                                StrMonth = wkVal;
                            else if( wkName.equals( DAY ) )
                                StrDay = wkVal;
                        }

                        // int型に変換
                        IntAddress = Integer.parseInt( StrAddress );
                        // Integer.parseInt throws for a null or non-numeric value, so a table
                        // lacking one of these attributes ends the whole call with null through
                        // the outer catch.
                        IntYear    = Integer.parseInt( StrYear );
                        IntMonth   = Integer.parseInt( StrMonth );
                        IntDay     = Integer.parseInt( StrDay );

                        // Numeric comparison accepts leading zeros: a Month of "03" parses to 3
                        // and matches month 3. Records are taken only when address and full date
                        // equal the request, so a table for another day is skipped.
                        if( IntAddress == address[i] &&
                            IntYear    == year       &&
                            IntMonth   == month      &&
                            IntDay     == day ) {

                            // 各レコードごとにFor文で処理を回す
                            for( int l = 0; l < rspTable[j].record.size(); l++ )
                            {
                                // Each record of the accepted table is read attribute by
                                // attribute.
                                AttrRecord wkRec = ( AttrRecord )rspTable[j].record.elementAt( l );

                                // 各項目ごとにFor文で処理を回す
                                for( int k = 0; k < wkRec.size(); k++ )
                                {
                                    try
                                    {
                                        // The slot is chosen by exact attribute name.
                                        String wkStr = wkRec.getAttrName( k );
// 電力
                                        if( wkStr.equals( "ElectricEnergyData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 0 );
// ファンラン時間
                                        else if( wkStr.equals( "FanTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 1 );
// サーモＯＮ時間
                                        else if( wkStr.equals( "ThermoTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 2 );
// セーブ値
                                        else if( wkStr.equals( "SaveValueData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 3 );
// 冷房サーモＯＮ時間
                                        else if( wkStr.equals( "CoolThermoTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 4 );
// 暖房サーモＯＮ時間
                                        else if( wkStr.equals( "HeatThermoTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 5 );
// 室温
                                        else if( wkStr.equals( "RoomTempData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 8 );
                                    } catch( Exception e ) {
                                        // A bad attribute is printed and skipped.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector[i].addElement( new IcTrendDRecord( wkRecord ) );
            }

            // The array length equals address.length and each element holds exactly one record.
            return retVector;

        } catch( Exception e ) {
            // Catching Exception makes any failure return null.
            return null;
        }
    }

	/*----------------------------------------------------------------*/
	/*																*/
	/*  複数項目、複数アドレスRaiting用														*/
	/*																*/
	/*----------------------------------------------------------------*/
   /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の月別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の月別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * month        ：(In)対象月<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector[]
    IcTrendMListRank( HttpClient client, int[] address, int year, int month, String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord      wkRecord = new AttrRecord();	// 取得電力パケット
        Vector[]        retVector;  // returnリストパケット

        // The ten monthly names, TARGET_ENERGY included.
        String gettype              [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP"  , "TARGET_ENERGY" };

        String StrAddress;
        String StrYear;
        String StrMonth;

        int    IntAddress;
        int    IntYear;
        int    IntMonth;
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++ )
            {
                // paramName[i] must match a name exactly for table i to be built.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Same monthly request layout as IcTrendMList.
                        rtnTable[i] = new AttrTable( IC_TREND_M_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( MONTH   , Integer.toString( month )      ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_M_LIST ,"IcTrendMRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // One Vector per address, each holding a single record.
                retVector[i] = new Vector();
                // A fresh record for this address, sized next to ten slots.
                wkRecord     = new AttrRecord();

                // アドレス毎の各項目設定
                wkRecord.setSize( gettype.length );

                // Ten literal slot names, TargetEnergyData at index 9.
                wkRecord.setElementAt( new Attr( "ElectricEnergyData", null ) , 0 );
                wkRecord.setElementAt( new Attr( "FanTimeData", null ) , 1 );
                wkRecord.setElementAt( new Attr( "ThermoTimeData", null ) , 2 );
                wkRecord.setElementAt( new Attr( "SaveValueData", null ) , 3 );
                wkRecord.setElementAt( new Attr( "CoolThermoTimeData", null ) , 4 );
                wkRecord.setElementAt( new Attr( "HeatThermoTimeData", null ) , 5 );
                wkRecord.setElementAt( new Attr( "CoolSetTempData", null ) , 6 );
                wkRecord.setElementAt( new Attr( "HeatSetTempData", null ) , 7 );
                wkRecord.setElementAt( new Attr( "RoomTempData", null ) , 8 );
                wkRecord.setElementAt( new Attr( "TargetEnergyData", null ) , 9 );

                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 該当アドレスの取得データかどうかチェック
                    if( rspTable[j].listAttr.getAttrValue( 0 ).equals( String.valueOf( address[i] ) ) )
                    {
                        // Reset before reading this table so values from a previous table never
                        // mix in.
                        StrAddress = null;
                        StrYear    = null;
                        StrMonth   = null;

                        // リスト属性からアドレス・年月を取り出す
                        for( int k = 0; k < rspTable[j].listAttr.size(); k++ )
                        {
                            // Address, Year and Month are read by name; monthly replies are not
                            // checked for a day.
                            String wkName = ( ( Attr )rspTable[j].listAttr.elementAt( k ) ).getAttrName();
                            String wkVal  = ( ( Attr )rspTable[j].listAttr.elementAt( k ) ).getAttrVal();
                            if( wkName.equals( ADDRESS ) )
                                StrAddress = wkVal;
                            else if( wkName.equals( YEAR ) )
                                StrYear = wkVal;
                            else if( wkName.equals( MONTH ) )
                                StrMonth = wkVal;
                        }

                        // int型に変換
                        IntAddress = Integer.parseInt( StrAddress );
                        // A missing or non-numeric Year or Month throws here and the whole call
                        // returns null.
                        IntYear    = Integer.parseInt( StrYear );
                        IntMonth   = Integer.parseInt( StrMonth );

                        // Only tables echoing the requested address, year and month contribute;
                        // e.g. a table whose Month is "4" is skipped when month is 3.
                        if( IntAddress == address[i] &&
                            IntYear    == year       &&
                            IntMonth   == month      ) {

                            // 各レコードごとにFor文で処理を回す
                            for( int l = 0; l < rspTable[j].record.size(); l++ )
                            {
                                // Every record of an accepted table is merged into this address's
                                // record.
                                AttrRecord wkRec = ( AttrRecord )rspTable[j].record.elementAt( l );

                                // 各項目ごとにFor文で処理を回す
                                for( int k = 0; k < wkRec.size(); k++ )
                                {
                                    try
                                    {
                                        // The attribute name picks the slot, from
                                        // ElectricEnergyData at 0 to TargetEnergyData at 9.
                                        String wkStr = wkRec.getAttrName( k );
// 電力
                                        if( wkStr.equals( "ElectricEnergyData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 0 );
// ファンラン時間
                                        else if( wkStr.equals( "FanTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 1 );
// サーモＯＮ時間
                                        else if( wkStr.equals( "ThermoTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 2 );
// セーブ値
                                        else if( wkStr.equals( "SaveValueData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 3 );
// 冷房サーモＯＮ時間
                                        else if( wkStr.equals( "CoolThermoTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 4 );
// 暖房サーモＯＮ時間
                                        else if( wkStr.equals( "HeatThermoTimeData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 5 );
// 冷房設定温度
                                        else if( wkStr.equals( "CoolSetTempData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 6 );
// 暖房設定温度
                                        else if( wkStr.equals( "HeatSetTempData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 7 );
// 室温
                                        else if( wkStr.equals( "RoomTempData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 8 );
// 目標監視値
                                        else if( wkStr.equals( "TargetEnergyData" ) )
                                        wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 9 );
                                    } catch( Exception e ) {
                                        // Printed and skipped.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector[i].addElement( new IcTrendMRecord( wkRecord ) );
            }

            // One single-record Vector per address, in address order.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }
	/*----------------------------------------------------------------*/
	/*																*/
	/*  複数項目、複数アドレスRaiting用														*/
	/*																*/
	/*----------------------------------------------------------------*/
    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の年別トレンド情報を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の年別トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector[]
    IcTrendYListRank( HttpClient client, int[] address ,int year ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord      wkRecord = new AttrRecord();	// 取得電力パケット
        Vector[]        retVector;  // returnリストパケット

        // The ten yearly names, TARGET_ENERGY included.
        String gettype              [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP"  , "TARGET_ENERGY" };

        String StrAddress;
        String StrYear;
        int    IntAddress;
        int    IntYear;
        /*-----------------------------------------------------------*/

        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // Exact name match is required for each address's table.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // Same yearly request layout as IcTrendYList.
                        rtnTable[i] = new AttrTable( IC_TREND_Y_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS , Integer.toString( address[i] ) ) );
                        rtnTable[i].listAttr.addElement( new Attr( YEAR    , Integer.toString( year )       ) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME, paramName[i]        ) );
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_Y_LIST, "IcTrendYRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // One Vector per address, holding one record.
                retVector[i] = new Vector();
                // A fresh ten-slot record for this address.
                wkRecord     = new AttrRecord();

                // アドレス毎の各項目設定
                wkRecord.setSize( gettype.length );

                // Literal slot names in the same order as IcTrendYList's setGettype.
                wkRecord.setElementAt( new Attr( "ElectricEnergyData", null ) , 0 );
                wkRecord.setElementAt( new Attr( "FanTimeData", null ) , 1 );
                wkRecord.setElementAt( new Attr( "ThermoTimeData", null ) , 2 );
                wkRecord.setElementAt( new Attr( "SaveValueData", null ) , 3 );
                wkRecord.setElementAt( new Attr( "CoolThermoTimeData", null ) , 4 );
                wkRecord.setElementAt( new Attr( "HeatThermoTimeData", null ) , 5 );
                wkRecord.setElementAt( new Attr( "CoolSetTempData", null ) , 6 );
                wkRecord.setElementAt( new Attr( "HeatSetTempData", null ) , 7 );
                wkRecord.setElementAt( new Attr( "RoomTempData", null ) , 8 );
                wkRecord.setElementAt( new Attr( "TargetEnergyData", null ) , 9 );


                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // There is no position-0 pre-check here: every response table is parsed for
                    // every address, and the numeric comparison below alone decides the match.
                    StrAddress = null;
                    StrYear    = null;

                    // リスト属性からアドレス・年を取り出す
                    for( int k = 0; k < rspTable[j].listAttr.size(); k++ )
                    {
                        // Address and Year are picked out by name; other list attributes are
                        // ignored.
                        String wkName = ( ( Attr )rspTable[j].listAttr.elementAt( k ) ).getAttrName();
                        String wkVal  = ( ( Attr )rspTable[j].listAttr.elementAt( k ) ).getAttrVal();
                        if( wkName.equals( ADDRESS ) )
                            StrAddress = wkVal;
                        else if( wkName.equals( YEAR ) )
                            StrYear = wkVal;
                    }

                    // int型に変換
                    IntAddress = Integer.parseInt( StrAddress );
                    // A table lacking Address or Year gives parseInt a null, which throws and ends
                    // the whole call with null through the outer catch.
                    IntYear    = Integer.parseInt( StrYear );

                    // 該当アドレス・年の取得データかどうかチェック
                    if( IntAddress == address[i] &&
                        IntYear    == year       ) {

                        // 各レコードごとにFor文で処理を回す
                        for( int l = 0; l < rspTable[j].record.size(); l++ )
                        {
                            // Each record of an accepted table is merged into the address's
                            // record.
                            AttrRecord wkRec = ( AttrRecord )rspTable[j].record.elementAt( l );

                            // 各項目ごとにFor文で処理を回す
                            for( int k = 0; k < wkRec.size(); k++ )
                            {
                                try
                                {
                                    // The slot is chosen by attribute name.
                                    String wkStr = wkRec.getAttrName( k );
// 電力
                                    if( wkStr.equals( "ElectricEnergyData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 0 );
// ファンラン時間
                                    else if( wkStr.equals( "FanTimeData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 1 );
// サーモＯＮ時間
                                    else if( wkStr.equals( "ThermoTimeData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 2 );
// セーブ値
                                    else if( wkStr.equals( "SaveValueData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 3 );
// 冷房サーモＯＮ時間
                                    else if( wkStr.equals( "CoolThermoTimeData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 4 );
// 暖房サーモＯＮ時間
                                    else if( wkStr.equals( "HeatThermoTimeData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 5 );
// 室温
                                    else if( wkStr.equals( "RoomTempData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 8 );
// 目標監視値
                                    else if( wkStr.equals( "TargetEnergyData" ) )
                                    wkRecord.setElementAt( new Attr( wkStr , wkRec.getAttrValue( k ) ) , 9 );

                                } catch( Exception e ) {
                                    // Printed and skipped.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector[i].addElement( new IcTrendYRecord( wkRecord ) );
            }

            // One single-record Vector per address, in address order.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }

    /**
     * ＣｏｍｍｏｎのgetRequestメソッドを呼び、単位内室内機の5年トレンド情報のうち指定年の目標値を応答します。<br>
     * [応答]<br>
     * getRequest要求に成功した場合は、単位内室内機の5年トレンド情報をVector型クラス配列に設定し返します。<br>
     * getRequest要求に失敗した場合は、null値を返します。<br>
     * [パラメータ]<br>
     * client 		：(In)通信サービスインタフエース<br>
     * address[]    ：(In)取得対象室内機の統合アドレス<br><br>
     * year         ：(In)対象年<br><br>
     * paramName[]  ：(In)要求パラメータ名<br><br>
     */
    public static Vector[]
    IcTrend5YListRank( HttpClient client, int[] address ,int year ,String[] paramName )
    {
        /*--変数定義--------------------------------------------------*/
        AttrTable[]	    rtnTable;	// リクエストパケット
        AttrTable[]	    rspTable;	// レスポンスパケット
        AttrRecord      wkRecord = new AttrRecord();	// 取得電力パケット
        Vector[]        retVector;  // returnリストパケット

        // Eleven accepted names: the ten indoor items plus "Year".
        String gettype              [] = { "ELECTRIC_ENERGY" , "FAN_TIME" , "THERMO_TIME" , "SAVE_VALUE" , "COOL_THERMO_TIME" , "HEAT_THERMO_TIME" , "COOL_SET_TEMP" , "HEAT_SET_TEMP" , "ROOM_TEMP"  , "TARGET_ENERGY" , "Year" };

        String StrAddress;
        /*-----------------------------------------------------------*/
        try {
            // A null address array returns null.
            if( address == null )       return null;

            // 同時送信用のList設定
            rtnTable = new AttrTable[address.length];

            // 要求リストの生成
            for( int i = 0; i < address.length; i++)
            {
                // paramName[i] must equal one of the eleven names exactly.
                for( int j = 0; j < gettype.length; j++ )
                {
                    // 該当リクエスト項目かどうかチェック
                    if( gettype[j].equals( paramName[i] ) )
                    {
                        // The table carries Address and the data name only; the year is not sent
                        // but is applied to the reply below.
                        rtnTable[i] = new AttrTable( IC_TREND_5Y_LIST );
                        rtnTable[i].setRecordName( "TrendRecord" );
                        rtnTable[i].listAttr.addElement( new Attr( ADDRESS  , Integer.toString( address[i] )) );
                        rtnTable[i].listAttr.addElement( new Attr( DATA_NAME , paramName[i]         )) ;
                    }
                }
            }
            // OpenDuateリクエスト送信
            rspTable = OpenDuet.getRequest( client, ENERGY_MANAGEMENT_NAME, IC_TREND_5Y_LIST, "IcTrend5YRecord", rtnTable );
            // A null reply gives null.
            if( rspTable == null )    return null;

            // Ｖｅｃｔ型クラスのnew生成
            retVector = new Vector[address.length];

            // 同時受信の場合
            for( int i = 0; i < address.length; i++ ) {
                // One Vector per address, holding one record.
                retVector[i] = new Vector();
                // A fresh eleven-slot record per address.
                wkRecord     = new AttrRecord();

                // アドレス毎の各項目設定
                wkRecord.setSize( gettype.length );

                // Slots follow the IcTrend5YList layout, Year 0, ElectricEnergyData 1,
                // TargetEnergyData 2, FanTimeData 3 and so on to RoomTempData 10, although they
                // are written out of order here.
                wkRecord.setElementAt( new Attr( "ElectricEnergyData", null ) , 1 );
                wkRecord.setElementAt( new Attr( "FanTimeData", null ) , 3 );
                wkRecord.setElementAt( new Attr( "ThermoTimeData", null ) , 4 );
                wkRecord.setElementAt( new Attr( "SaveValueData", null ) , 5 );
                wkRecord.setElementAt( new Attr( "CoolThermoTimeData", null ) , 6 );
                wkRecord.setElementAt( new Attr( "HeatThermoTimeData", null ) , 7 );
                wkRecord.setElementAt( new Attr( "CoolSetTempData", null ) , 8 );
                wkRecord.setElementAt( new Attr( "HeatSetTempData", null ) , 9 );
                wkRecord.setElementAt( new Attr( "RoomTempData", null ) , 10 );
                wkRecord.setElementAt( new Attr( "TargetEnergyData", null ) , 2 );
                wkRecord.setElementAt( new Attr( "Year", null ) , 0 );


                // 同時受信用の分だけFor文で処理を回す
                for( int j = 0; j < rspTable.length; j++ )
                {
                    // 先頭のリスト属性がアドレスの場合のみ値を取り出す
                    StrAddress = null;
                    // Only list attribute 0 is examined; its value is taken as the address when
                    // its name is Address.
                    String wkName = ( ( Attr )rspTable[j].listAttr.elementAt( 0 ) ).getAttrName();
                    String wkVal  = ( ( Attr )rspTable[j].listAttr.elementAt( 0 ) ).getAttrVal();
                    if( wkName.equals( ADDRESS ) )
                        StrAddress = wkVal;

                    // 該当アドレスの取得データかどうかチェック
                    if( StrAddress.equals( String.valueOf( address[i] ) ) ) {

                        // 各レコードごとにFor文で処理を回す
                        for( int l = 0; l < rspTable[j].record.size(); l++ )
                        {
                            // Each record is read by position: attribute 0 holds the year,
                            // attribute 1 the item name and its value.
                            AttrRecord wkRec = ( AttrRecord )rspTable[j].record.elementAt( l );
                            // Only slot 2 is filled: a record counts when attribute 0 parses to
                            // the requested year and attribute 1 is named TargetEnergyData; with
                            // year 3, a record ("3", TargetEnergyData=v) sets slot 2 to v while
                            // ("4", ...) is ignored, and later matches overwrite earlier ones.
                            String wkS = wkRec.getAttrName( 1 );

                            // 対象年の目標値のみ設定する
                            if( Integer.parseInt( wkRec.getAttrValue( 0 ) ) == year && wkS.equals( "TargetEnergyData" ) )
                                wkRecord.setElementAt( new Attr( wkS , wkRec.getAttrValue( 1 ) ) , 2 );
                        }
                    }
                }
                // Ｖ型クラスに値を設定
                retVector[i].addElement( new IcTrend5YRecord( wkRecord ) );
            }

            // One single-record Vector per address; every slot except slot 2 stays null.
            return retVector;

        } catch( RuntimeException e ) {
            // Runtime failures return null.
            return null;
        }
    }



	/*----------------------------------------------------------------*/
	/*																*/
	/*  参照アドレスの確認																*/
	/*																*/
	/*----------------------------------------------------------------*/
    private static boolean
    responseAddressCHK( AttrTable table, int address )
    {
        // Matches a response table to an address by the string value of list attribute 0; the
        // comparison is textual, so address 12 matches "12" but not "012".
        try {
            // String.valueOf gives the plain decimal form, the same form Integer.toString uses
            // when the request tables are built.
            if( table.listAttr.getAttrValue( 0 ).equals( String.valueOf( address ) ) ) return true;
        } catch (RuntimeException e) {}
        // Any runtime exception, such as one from a null table or a null value at position 0, is
        // swallowed and reported as false, so that table is simply not used for this address.
        return false;
    }
}
