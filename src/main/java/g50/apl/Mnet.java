package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * The M-NET of an EC (E, left out for EC 0): the Mnet table (one record per unit address), the
 * MnetGroup table (one record per group) and the Mnet lists of the EC's status (alarms, DDC alarms,
 * filter signs, refrigerant systems). Arrays are indexed by address or group number; every method
 * returns null on failure.
 */
public abstract class Mnet extends OpenDuet implements G50Table {
	public static final String MNET_NAME = "Mnet";
	public static final String MNET_GROUP_NAME = "MnetGroup";

	public static final String E = "E";
	public static final String ADDRESS = "Address";
	public static final String GROUP = "Group";
	public static final String MODEL = "Model";
	public static final String SUB_MODEL = "SubModel";
	public static final String ERROR_SIGN = "ErrorSign";
	public static final String FILTER_SIGN = "FilterSign";
	public static final String RESET = "RESET";

	private static final String ALARM_STATUS_LIST = "AlarmStatusList";
	private static final String DDC_ALARM_STATUS_LIST = "DdcAlarmStatusList";
	private static final String FILTER_STATUS_LIST = "FilterStatusList";
	private static final String REF_SYSTEM_LIST = "RefSystemList";

	public static final int EC_MAX = 3;
	public static final int ADDRESS_MIN = 1;
	public static final int ADDRESS_MAX = 250;
	public static final int GROUP_MIN = 1;
	public static final int GROUP_MAX = 50;
	/** The group number of a unit in no group; getMnetGroupList files it under 0. */
	public static final int GROUP_NONE = 99;
	/** DDC alarms are indexed [address 1..50][contact 1..6]. */
	public static final int DDC_ADDRESS_MAX = 50;
	public static final int CONTACT_MAX = 6;

	/**
	 * Asks, for each address whose row of optionTable is not null, the attributes that row names.
	 * optionTable may be shorter than ADDRESS_MAX + 1; the result has its length, with each asked
	 * row holding the values in the order of the names (null for a value not answered).
	 */
	public static String[][] getAddressData(HttpClient client, int ec, String[][] optionTable) {
		return getData(client, MNET_NAME, ADDRESS, ec, optionTable, ADDRESS_MAX);
	}

	/** The same as getAddressData, from the MnetGroup table by group number 1 to 50. */
	public static String[][] getGroupData(HttpClient client, int ec, String[][] optionTable) {
		return getData(client, MNET_GROUP_NAME, GROUP, ec, optionTable, GROUP_MAX);
	}

	/**
	 * The units of an EC by group: entry g holds a Vector of MnetGroupRecord for group g (1 to 50),
	 * entry 0 those in no group (99); groups without units stay null.
	 */
	public static Vector[] getMnetGroupList(HttpClient client, int ec) {
		String[] names = { GROUP, MODEL, SUB_MODEL };
		String[][] req = new String[ADDRESS_MAX + 1][];
		for (int a = ADDRESS_MIN; a <= ADDRESS_MAX; a++) {
			req[a] = names;
		}
		String[][] data = getAddressData(client, ec, req);
		if (data == null) return null;
		Vector[] list = new Vector[GROUP_MAX + 1];
		for (int a = ADDRESS_MIN; a <= ADDRESS_MAX; a++) {
			try {
				int g = Integer.parseInt(data[a][0]);
				if (g == GROUP_NONE) g = 0;
				if (g > GROUP_MAX) continue;
				if (list[g] == null) list[g] = new Vector();
				list[g].addElement(new MnetGroupRecord(Integer.toString(g), data[a][1], data[a][2],
					Integer.toString(a)));
			}
			catch (RuntimeException e) {
				// no unit at this address
			}
		}
		return list;
	}

	/** The units in error of an EC, as AlarmStatusRecord. */
	public static Vector getAlarmStatusList(HttpClient client, int ec) {
		Vector list = getList(client, MNET_NAME, ec, ALARM_STATUS_LIST,
			AlarmStatusRecord.ALARM_STATUS_RECORD);
		if (list == null) return null;
		Vector ret = new Vector();
		for (int i = 0; i < list.size(); i++) {
			ret.addElement(new AlarmStatusRecord((AttrRecord)list.elementAt(i)));
		}
		return ret;
	}

	/** The DDC contacts in error of an EC, indexed [address][contact]; rows without one are null. */
	public static DdcAlarmStatusRecord[][] getDdcAlarmStatusList(HttpClient client, int ec) {
		Vector list = getList(client, MNET_NAME, ec, DDC_ALARM_STATUS_LIST,
			DdcAlarmStatusRecord.DDC_ALARM_STATUS_RECORD);
		if (list == null) return null;
		DdcAlarmStatusRecord[][] ret = new DdcAlarmStatusRecord[DDC_ADDRESS_MAX + 1][];
		for (int i = 0; i < list.size(); i++) {
			DdcAlarmStatusRecord rec = new DdcAlarmStatusRecord((AttrRecord)list.elementAt(i));
			try {
				int a = Integer.parseInt(rec.getValue(DdcAlarmStatusRecord.ADDRESS_I));
				int c = Integer.parseInt(rec.getValue(DdcAlarmStatusRecord.CONTACT_I));
				if (c < 1 || c > CONTACT_MAX) continue;
				if (ret[a] == null) ret[a] = new DdcAlarmStatusRecord[CONTACT_MAX + 1];
				ret[a][c] = rec;
			}
			catch (RuntimeException e) {
				// a record with a bad address or contact is skipped
			}
		}
		return ret;
	}

	/** The units of an EC that show the filter sign, as FilterStatusRecord. */
	public static Vector getFilterStatusList(HttpClient client, int ec) {
		Vector list = getList(client, MNET_NAME, ec, FILTER_STATUS_LIST,
			FilterStatusRecord.FILTER_STATUS_RECORD);
		if (list == null) return null;
		Vector ret = new Vector();
		for (int i = 0; i < list.size(); i++) {
			ret.addElement(new FilterStatusRecord((AttrRecord)list.elementAt(i)));
		}
		return ret;
	}

	/** The units joined to the outdoor units' refrigerant systems of an EC, as RefSystemRecord. */
	public static Vector getRefSystemList(HttpClient client, int ec) {
		Vector list = getList(client, MNET_NAME, ec, REF_SYSTEM_LIST,
			RefSystemRecord.REF_SYSTEM_RECORD);
		if (list == null) return null;
		Vector ret = new Vector();
		for (int i = 0; i < list.size(); i++) {
			ret.addElement(new RefSystemRecord((AttrRecord)list.elementAt(i)));
		}
		return ret;
	}

	/** Resets every alarm of an EC: its alarm and DDC alarm lists are set empty. */
	public static String setErrorSign(HttpClient client, int ec) {
		try {
			if (ec < 0 || ec > EC_MAX) return null;
			return OpenDuet.setRequest(client, MNET_NAME, new AttrTable[] {
				list(ec, ALARM_STATUS_LIST, AlarmStatusRecord.ALARM_STATUS_RECORD),
				list(ec, DDC_ALARM_STATUS_LIST, DdcAlarmStatusRecord.DDC_ALARM_STATUS_RECORD) });
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Resets the error sign of one address of an EC. */
	public static String setErrorSignAddress(HttpClient client, int ec, String address) {
		try {
			if (ec < 0 || ec > EC_MAX || address == null) return null;
			AttrRecord rec = record(ec, ADDRESS, address);
			rec.addElement(new Attr(ERROR_SIGN, RESET));
			return OpenDuet.setRequest(client, MNET_NAME, new AttrRecord[] { rec });
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Resets the filter sign of each group g of an EC whose group[g] is true (51 entries). */
	public static String setFilterSign(HttpClient client, int ec, boolean[] group) {
		return setGroupData(client, ec, group, FILTER_SIGN, RESET);
	}

	/** Sets the attribute name to value in each group g of an EC whose group[g] is true (51 entries). */
	public static String setGroupData(HttpClient client, int ec, boolean[] group, String name, String value) {
		try {
			if (ec < 0 || ec > EC_MAX || group.length != GROUP_MAX + 1) return null;
			AttrRecord[] req = new AttrRecord[GROUP_MAX + 1];
			for (int g = GROUP_MIN; g <= GROUP_MAX; g++) {
				if (!group[g]) continue;
				req[g] = record(ec, GROUP, Integer.toString(g));
				req[g].addElement(new Attr(name, value));
			}
			return OpenDuet.setRequest(client, MNET_GROUP_NAME, req);
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Gets, from a table of records numbered by key (1 to max), the attributes each non-null row
	 * of optionTable names; the result has the length of optionTable (at most max + 1).
	 */
	static String[][] getData(HttpClient client, String table, String key, int ec,
			String[][] optionTable, int max) {
		try {
			if (ec < 0 || ec > EC_MAX || optionTable.length > max + 1) return null;
			String[][] data = new String[optionTable.length][];
			AttrRecord[] req = new AttrRecord[optionTable.length];
			for (int n = 1; n < optionTable.length; n++) {
				String[] names = optionTable[n];
				if (names == null) continue;
				data[n] = new String[names.length];
				req[n] = record(ec, key, Integer.toString(n));
				for (int i = 0; i < names.length; i++) {
					if (names[i] != null) req[n].addElement(new Attr(names[i], "*"));
				}
			}
			AttrRecord[] ret = OpenDuet.getRequest(client, table, req);
			if (ret == null) return null;
			for (int j = 0; j < ret.length; j++) {
				try {
					int n = Integer.parseInt(value(ret[j], key));
					for (int i = 0; i < data[n].length; i++) {
						data[n][i] = value(ret[j], optionTable[n][i]);
					}
				}
				catch (RuntimeException e) {
					// a record of a number not asked is skipped
				}
			}
			return data;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** The records of the list of an EC (E left out for EC 0) of a service, or null. */
	static Vector getList(HttpClient client, String service, int ec, String listName,
			String recordName) {
		try {
			if (ec < 0 || ec > EC_MAX) return null;
			AttrTable[] ret = OpenDuet.getRequest(client, service, listName, recordName,
				new AttrTable[] { list(ec, listName, recordName) });
			if (ret == null || ret.length == 0) return null;
			return ret[0].record;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	private static AttrTable list(int ec, String listName, String recordName) {
		AttrTable table = new AttrTable(listName);
		table.setRecordName(recordName);
		if (ec != 0) table.listAttr.addElement(new Attr(E, Integer.toString(ec)));
		return table;
	}

	private static AttrRecord record(int ec, String key, String number) {
		AttrRecord rec = new AttrRecord();
		if (ec != 0) rec.addElement(new Attr(E, Integer.toString(ec)));
		rec.addElement(new Attr(key, number));
		return rec;
	}

	private static String value(AttrRecord rec, String name) {
		for (int i = 0; i < rec.size(); i++) {
			if (rec.getAttrName(i).equals(name)) return rec.getAttrValue(i);
		}
		return null;
	}
}
