package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Hashtable;

/**
 * The functions of the controller (service FunctionControl, list FunctionList of FunctionRecord)
 * and the registration of an option's key (record FunctionControl), which carries an ID made from
 * the controller's current FunctionKey.
 */
public abstract class FunctionControl extends OpenDuet implements G50Table {
	private static final String FUNCTION_CONTROL_NAME = "FunctionControl";
	private static final String FUNCTION_LIST = "FunctionList";

	private static final String FUNCTION_KEY = "FunctionKey";
	private static final String INDEX = "Index";
	private static final String ID = "ID";
	private static final String STATUS = "Status";
	private static final String KEY = "Key";

	/**
	 * Returns the functions as a Hashtable from the index (a String such as "27") to its
	 * FunctionRecord, or null on failure.
	 */
	public static Hashtable getFunctionList(HttpClient client) {
		try {
			AttrTable table = new AttrTable(FUNCTION_LIST);
			table.setRecordName(FunctionRecord.FUNCTION_RECORD);
			AttrTable[] ret = OpenDuet.getRequest(client, FUNCTION_CONTROL_NAME, FUNCTION_LIST,
				FunctionRecord.FUNCTION_RECORD, new AttrTable[] { table });
			if (ret == null) return null;
			Hashtable list = new Hashtable();
			for (int i = 0; i < ret.length; i++) {
				for (int j = 0; j < ret[i].record.size(); j++) {
					FunctionRecord rec = new FunctionRecord((AttrRecord)ret[i].record.elementAt(j));
					// a record without an index is skipped
					String index = rec.getValue(FunctionRecord.INDEX_I);
					if (index != null) list.put(index, rec);
				}
			}
			return list;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Returns the controller's FunctionKey, or null on failure. */
	public static String getFunctionKey(HttpClient client) {
		String[] data = Common.getData(client, FUNCTION_CONTROL_NAME, new String[] { FUNCTION_KEY });
		return (data == null) ? null : data[0];
	}

	/** The ID of a function's registration: the SHA-256 digest of index and key, in hex. */
	public static String changeFunctionID(int index, String key) {
		return UserAuth.digest("FunctionID:" + index + ":" + key);
	}

	/**
	 * Registers the key of a function with the given status; returns { ID, Status } of the
	 * controller's answer, or null when it refuses.
	 */
	public static String[] setData(HttpClient client, int index, String id, String status, String key) {
		try {
			AttrRecord rec = new AttrRecord();
			rec.addElement(new Attr(INDEX, Integer.toString(index)));
			rec.addElement(new Attr(ID, id));
			rec.addElement(new Attr(STATUS, status));
			rec.addElement(new Attr(KEY, key));
			AttrRecord[] ret = OpenDuet.setResponse(client, FUNCTION_CONTROL_NAME, new AttrRecord[] { rec });
			if (ret == null || ret.length == 0) return null;
			String[] data = new String[2];
			for (int i = 0; i < ret[0].size(); i++) {
				if (ID.equals(ret[0].getAttrName(i))) data[0] = ret[0].getAttrValue(i);
				if (STATUS.equals(ret[0].getAttrName(i))) data[1] = ret[0].getAttrValue(i);
			}
			return data;
		}
		catch (RuntimeException e) {
			return null;
		}
	}
}
