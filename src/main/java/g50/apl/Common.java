package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * Reads and writes the settings of a table that holds one record, such as SystemData: one
 * attribute per setting.
 */
public abstract class Common extends OpenDuet {

	/**
	 * Returns the value of each named setting, in the order of the names (null for a setting the
	 * controller does not send), or null when the request fails.
	 */
	public static String[] getData(HttpClient client, String tableName, String[] names) {
		try {
			AttrRecord rec = new AttrRecord();
			for (int i = 0; i < names.length; i++) {
				rec.addElement(new Attr(names[i], "*"));
			}
			AttrRecord[] ret = OpenDuet.getRequest(client, tableName, new AttrRecord[] { rec });
			if (ret == null || ret.length == 0) return null;
			String[] data = new String[names.length];
			for (int j = 0; j < ret[0].size(); j++) {
				for (int i = 0; i < names.length; i++) {
					if (names[i].equals(ret[0].getAttrName(j))) data[i] = ret[0].getAttrValue(j);
				}
			}
			return data;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Sets each named setting to the value at the same index; returns the answer word. */
	public static String setData(HttpClient client, String tableName, String[] names, String[] values) {
		try {
			AttrRecord rec = new AttrRecord();
			for (int i = 0; i < names.length; i++) {
				rec.addElement(new Attr(names[i], values[i]));
			}
			return OpenDuet.setRequest(client, tableName, new AttrRecord[] { rec });
		}
		catch (RuntimeException e) {
			return null;
		}
	}
}
