/*
 * Four-value trend record built on BaseRecord from an AttrRecord. PROPERTY_NAME lists the four
 * data property names in order, and the MCP_*_DATA_I constants give their positions 0 to 3,
 * alongside upper-case DATA1..DATA4 keys. getName returns a copy of that list, so callers cannot
 * change the shared order.
 */
package g50.apl;

import g50.core.AttrRecord;

public class McpTrendDRecord extends BaseRecord {

	public static final String MCP_TREND_D_RECORD = "McpTrendDRecord";

	public static final String MCP_1 = "DATA1";

	public static final String MCP_2 = "DATA2";

	public static final String MCP_3 = "DATA3";

	public static final String MCP_4 = "DATA4";

	public static final String MCP_1_DATA = "Data1";

	public static final String MCP_2_DATA = "Data2";

	public static final String MCP_3_DATA = "Data3";

	public static final String MCP_4_DATA = "Data4";

	public static final String UNIT_CODE_DATA = "UnitCode";

	/**
	 * Positions in this array must match the MCP_*_DATA_I constants below.
	 */
	private static final String[] PROPERTY_NAME = {
			MCP_1_DATA, MCP_2_DATA, MCP_3_DATA, MCP_4_DATA
	};

	public static final int MCP_1_DATA_I = 0;

	public static final int MCP_2_DATA_I = 1;

	public static final int MCP_3_DATA_I = 2;

	public static final int MCP_4_DATA_I = 3;

	public static final int UNIT_CODE_DATA_I = 2;

	public McpTrendDRecord(AttrRecord argAttrRecord) {
		super(argAttrRecord);
	}

	public String[] getName() {
		try {
			return (String[]) (PROPERTY_NAME.clone());
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable unchanged without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
