/*
 * Reads and writes the seven-character S value of the IO table for addresses 1 to 50 through
 * OpenDuet.getRequest and setRequest. Positions 0 to 2 of S hold outputs 1 to 3 and positions 3 to
 * 6 hold inputs 1 to 4, with '1' read as ON and '0' as OFF. The two changeS overloads convert
 * between S and "ON"/"OFF" strings. getData and setData move arrays indexed by address to and from
 * the server; these arrays have 51 entries and slot 0 is unused.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 *  [Description] IOテーブル 
 */
public abstract class IO
 extends OpenDuet
 implements G50Table {
    public static final String IO_NAME = "IO";

    /**
     * Attribute names of each request and reply record: N carries the address, S the state string,
     * and E is optional.
     */
    public static final String E = "E";
    public static final String N = "N";
    public static final String S = "S";

    public static final int IC_ADDRESS_MAX = 50;
    public static final int IC_ADDRESS_MIN = 1;

    public static final int S_LEN = 7;

    public static final String ALL_NOFREE = "*******";

    public static final char OFF = '0';
    public static final char ON = '1';
    public static final char NOP = '-';
    public static final char NONE = '*';

    public static final int S_OFFSET_OUTPUT_1 = 0;
    public static final int S_OFFSET_OUTPUT_2 = 1;
    public static final int S_OFFSET_OUTPUT_3 = 2;

    public static final int S_OFFSET_INPUT_1 = 3;
    public static final int S_OFFSET_INPUT_2 = 4;
    public static final int S_OFFSET_INPUT_3 = 5;
    public static final int S_OFFSET_INPUT_4 = 6;

    /**
     *  [Description] S値から指定された属性の状態を取得
     *  @param s S値の文字列 
     *  @param attr 属性名 
     *  @return "ON"、"OFF" または "NONE" 
     */
    public static String changeS(String s, String attr) {
	// Decodes one field. For example, s "10-0***" with attr "Output2" picks position 1, '0',
	// giving "OFF", while "Output3" picks '-' and gives "NONE". An unknown attr leaves charS at
	// NONE, and a null or too short s throws into the catch, so both cases also yield "NONE".
	try {
	    char charS = NONE;

	    if ("Output1".equals(attr)) {
		charS = s.charAt(S_OFFSET_OUTPUT_1);
	    } else if ("Output2".equals(attr)) {
		charS = s.charAt(S_OFFSET_OUTPUT_2);
	    } else if ("Output3".equals(attr)) {
		charS = s.charAt(S_OFFSET_OUTPUT_3);
	    } else if ("Input1".equals(attr)) {
		charS = s.charAt(S_OFFSET_INPUT_1);
	    } else if ("Input2".equals(attr)) {
		charS = s.charAt(S_OFFSET_INPUT_2);
	    } else if ("Input3".equals(attr)) {
		charS = s.charAt(S_OFFSET_INPUT_3);
	    } else if ("Input4".equals(attr)) {
		charS = s.charAt(S_OFFSET_INPUT_4);
	    } 

	    if (charS == ON) {
		return "ON";
	    } else if (charS == OFF) {
		return "OFF";
	    } 
	} catch (RuntimeException exc) {
	    // S値が正しくない
	} 

	return "NONE";
    } 

    /**
     *  [Description] 各フィールド値からS値に変換 
     *  @param output1 Output1 
     *  @param output2 Output2 
     *  @param output3 Output3 
     *  @return S値 
     */
    public static String changeS(String output1, String output2, String output3) {
	// Each output starts as '-' and becomes '1' or '0' only for an exact "ON" or "OFF"; null or
	// any other text leaves it '-'.
	char charS1 = NOP;
	char charS2 = NOP;
	char charS3 = NOP;

	if ("ON".equals(output1)) {
	    charS1 = ON;
	} else if ("OFF".equals(output1)) {
	    charS1 = OFF;
	} 

	if ("ON".equals(output2)) {
	    charS2 = ON;
	} else if ("OFF".equals(output2)) {
	    charS2 = OFF;
	} 

	if ("ON".equals(output3)) {
	    charS3 = ON;
	} else if ("OFF".equals(output3)) {
	    charS3 = OFF;
	} 

	// When none of the three outputs is "ON" or "OFF", null is returned instead of an all-'-'
	// string.
	if ( (charS1 == NOP) && (charS2 == NOP)
	     && (charS3 == NOP) ) {
	    return null;
	} 

	// Input positions 3 to 6 are always '-'; for example ("ON", null, "OFF") yields "1-0----".
	StringBuilder sb = new StringBuilder(S_LEN);

	// Charをセット
	sb.append(charS1);
	sb.append(charS2);
	sb.append(charS3);
	sb.append(NOP);
	sb.append(NOP);
	sb.append(NOP);
	sb.append(NOP);

	return new String(sb);
    } 

    /**
     *  [Description] IOテーブル接点情報を取得 
     *  @param client クライアント 
     *  @param e E値（0の場合は送らない） 
     *  @param mask 情報を取得するアドレスのマスク 
     *  @return アドレスごとのS値 
     */
    public static String[] getData(HttpClient client, int e,
	      boolean[] mask) {
	// E must be 0 to 3; 0 means the E attribute is left out of every request record.
	if ( (e < 0) || (e > 3) ) return null;

	try {
	    if (mask == null) return null;
	    // The mask is indexed by address, so it must have 51 entries; mask[0] is never read.
	    if (mask.length != (IC_ADDRESS_MAX + 1) ) return null;

	    AttrRecord[] req =
		new AttrRecord[ (IC_ADDRESS_MAX + 1) ];

	    for (int j = IC_ADDRESS_MIN; j <= IC_ADDRESS_MAX; j++) {
		if (mask[j] == true) {
		    AttrRecord rec = new AttrRecord();

		    if (e != 0) {
			rec.addElement(new Attr(E, Integer.toString(e)));
		    } 

		    rec.addElement(new Attr(N, Integer.toString(j)));
		    rec.addElement(new Attr(S, "*"));

		    // Unmasked addresses leave null entries in req, so req stays indexed by address.
		    req[ j ] = rec;
		} 
	    } 

	    AttrRecord[] ret = OpenDuet.getRequest(client,
				 IO_NAME,
				 req);
	    if (ret == null) return null;

	    String[] data =
		new String[ (IC_ADDRESS_MAX + 1) ];

	    // Each reply record is a Vector of Attr; E, N and S are picked out by name whatever their
	    // order, and other attributes are ignored.
	    for (int i = 0; i < ret.length; i++) {
		Vector list = ret[i];

		String xStr = null;
		String nStr = null;
		String sStr = null;

		for (int j = 0; j < list.size(); j++) {
		    Attr attr = (Attr)list.elementAt(j);

		    String attrName = attr.getAttrName();
		    String attrVal = attr.getAttrVal();

		    if (attrName.equals(E) == true) {
			xStr = attrVal;
		    } else if (attrName.equals(N) == true) {
			nStr = attrVal;
		    } else if (attrName.equals(S) == true) {
			sStr = attrVal;
		    } 
		} 

		try {
		    int x = 0;

		    if (xStr != null) {
			x = Integer.parseInt(xStr);
		    } 

		    // A record without N or S, or whose E or N is not a number, throws here and is
		    // skipped. An N outside 0 to 50 overflows data and is skipped too. A repeated N
		    // overwrites the earlier S.
		    int n = Integer.parseInt(nStr);

		    data[ n ] = sStr.toString();
		} catch (RuntimeException exc) {
		    // アドレスが数字に定義できない場合など、
		    // レコードをスキップ
		    continue;
		} 
	    } 

	    // Addresses the reply did not cover stay null in data.
	    return data;
	} catch (RuntimeException exc) {
	    // If the value(x, n, data) is invalid,
	    // when encoding a request
	    return null;
	} 
    } 

    /**
     *  [Description] IOテーブルの出力情報を変更
     *  @param client クライアント 
     *  @param e E値（0の場合は送らない） 
     *  @param data 変更するデータの配列 
     *  @return 設定リクエストの結果 
     */
    public static String setData(HttpClient client, int e,
	      String[] data) {
	// The same E and array-length rules as getData apply, with data taking the place of the mask.
	if ( (e < 0) || (e > 3) ) return null;

	try {
	    if (data == null) return null;
	    if (data.length != (IC_ADDRESS_MAX + 1) ) return null;

	    AttrRecord[] req =
		new AttrRecord[ (IC_ADDRESS_MAX + 1) ];

	    for (int j = IC_ADDRESS_MIN; j <= IC_ADDRESS_MAX; j++) {
		String sStr = data[j];

		// Only addresses with a non-null S are sent; for example, data[5] = "1-0----" alone sends
		// one record with N 5 and that S.
		if (sStr != null) {
		    AttrRecord rec = new AttrRecord();

		    if (e != 0) {
			rec.addElement(new Attr(E, Integer.toString(e)));
		    } 

		    rec.addElement(new Attr(N, Integer.toString(j)));
		    rec.addElement(new Attr(S, sStr));

		    req[ j ] = rec;
		} 
	    } 

	    // The setRequest result is returned unchanged; any RuntimeException while building or
	    // sending the request gives null.
	    return OpenDuet.setRequest(client, IO_NAME, req);
	} catch (RuntimeException exc) {
	    // If the value(e, data) is invalid,
	    // when encoding a request.
	    return null;
	} 
    } 
}
