package g50.apl;

import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * The ControlGroup service: the lists that describe the groups, areas, floors and units. Lists of
 * one EC carry E (left out for EC 0); the area and floor lists hold all ECs, each record with its
 * E. Results are arrays indexed by number (group, address, area, floor), null on failure.
 */
public abstract class ControlGroup extends OpenDuet implements G50Table {
	public static final String CONTROL_GROUP_NAME = "ControlGroup";

	private static final String MNET_LIST = "MnetList";
	private static final String AREA_GROUP_LIST = "AreaGroupList";
	private static final String AREA_LIST = "AreaList";
	private static final String FLOOR_GROUP_LIST = "FloorGroupList";
	private static final String FLOOR_LIST = "FloorList";
	private static final String MC_LIST = "McList";
	private static final String MC_NAME_LIST = "McNameList";
	private static final String OC_LIST = "OcList";
	private static final String OC_NAME_LIST = "OcNameList";
	private static final String VIEW_INFO_LIST = "ViewInfoList";
	private static final String DDC_INFO_LIST = "DdcInfoList";

	public static final int EC_MAX = 3;
	public static final int GROUP_MAX = 50;
	public static final int AREA_MAX = 150;
	public static final int FLOOR_MAX = 10;
	/** Measurement units have addresses 1 to 50. */
	public static final int MC_ADDRESS_MAX = 50;
	/** Outdoor units have addresses 51 to 100, kept at index address - OC_OFFSET. */
	public static final int OC_OFFSET = 50;
	public static final int OC_ADDRESS_MAX = 100;

	/** The group names of an EC, by group. */
	public static MnetRecord[] getMnetList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, MNET_LIST, MnetRecord.MNET_RECORD);
		if (list == null) return null;
		MnetRecord[] ret = new MnetRecord[GROUP_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new MnetRecord((AttrRecord)list.elementAt(i)), MnetRecord.GROUP_I, 0);
		}
		return ret;
	}

	/** The area of each group, by [EC][group]. */
	public static AreaGroupRecord[][] getAreaGroupList(HttpClient client) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, 0, AREA_GROUP_LIST,
			AreaGroupRecord.AREA_GROUP_RECORD);
		if (list == null) return null;
		AreaGroupRecord[][] ret = new AreaGroupRecord[EC_MAX + 1][GROUP_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new AreaGroupRecord((AttrRecord)list.elementAt(i)), AreaGroupRecord.E_I,
				AreaGroupRecord.GROUP_I);
		}
		return ret;
	}

	/** The areas, by area number. */
	public static AreaRecord[] getAreaList(HttpClient client) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, 0, AREA_LIST, AreaRecord.AREA_RECORD);
		if (list == null) return null;
		AreaRecord[] ret = new AreaRecord[AREA_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new AreaRecord((AttrRecord)list.elementAt(i)), AreaRecord.AREA_I, 0);
		}
		return ret;
	}

	/** The place of each group on the floors, by [EC][group]. */
	public static FloorGroupRecord[][] getFloorGroupList(HttpClient client) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, 0, FLOOR_GROUP_LIST,
			FloorGroupRecord.FLOOR_GROUP_RECORD);
		if (list == null) return null;
		FloorGroupRecord[][] ret = new FloorGroupRecord[EC_MAX + 1][GROUP_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new FloorGroupRecord((AttrRecord)list.elementAt(i)), FloorGroupRecord.E_I,
				FloorGroupRecord.GROUP_I);
		}
		return ret;
	}

	/** The floors, by floor number. */
	public static FloorRecord[] getFloorList(HttpClient client) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, 0, FLOOR_LIST, FloorRecord.FLOOR_RECORD);
		if (list == null) return null;
		FloorRecord[] ret = new FloorRecord[FLOOR_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new FloorRecord((AttrRecord)list.elementAt(i)), FloorRecord.FLOOR_I, 0);
		}
		return ret;
	}

	/** The measurement units of an EC, by address. */
	public static McRecord[] getMcList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, MC_LIST, McRecord.MC_RECORD);
		if (list == null) return null;
		McRecord[] ret = new McRecord[MC_ADDRESS_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new McRecord((AttrRecord)list.elementAt(i)), McRecord.ADDRESS_I, 0);
		}
		return ret;
	}

	/** The point names of the measurement units of an EC, by address. */
	public static McNameRecord[] getMcNameList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, MC_NAME_LIST,
			McNameRecord.MC_NAME_RECORD);
		if (list == null) return null;
		McNameRecord[] ret = new McNameRecord[MC_ADDRESS_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new McNameRecord((AttrRecord)list.elementAt(i)), McNameRecord.ADDRESS_I, 0);
		}
		return ret;
	}

	/** The outdoor units of an EC, by address - OC_OFFSET. */
	public static OcRecord[] getOcList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, OC_LIST, OcRecord.OC_RECORD);
		if (list == null) return null;
		OcRecord[] ret = new OcRecord[OC_ADDRESS_MAX - OC_OFFSET + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new OcRecord((AttrRecord)list.elementAt(i)), OcRecord.ADDRESS_I, OC_OFFSET);
		}
		return ret;
	}

	/** The names of the outdoor units of an EC, by address - OC_OFFSET. */
	public static OcNameRecord[] getOcNameList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, OC_NAME_LIST,
			OcNameRecord.OC_NAME_RECORD);
		if (list == null) return null;
		OcNameRecord[] ret = new OcNameRecord[OC_ADDRESS_MAX - OC_OFFSET + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new OcNameRecord((AttrRecord)list.elementAt(i)), OcNameRecord.ADDRESS_I,
				OC_OFFSET);
		}
		return ret;
	}

	/** The icon kind of each group of an EC, by group. */
	public static ViewInfoRecord[] getViewInfoList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, VIEW_INFO_LIST,
			ViewInfoRecord.VIEW_INFO_RECORD);
		if (list == null) return null;
		ViewInfoRecord[] ret = new ViewInfoRecord[GROUP_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new ViewInfoRecord((AttrRecord)list.elementAt(i)), ViewInfoRecord.GROUP_I, 0);
		}
		return ret;
	}

	/** The operation switch of each DDC group of an EC, by group. */
	public static DdcInfoRecord[] getDdcInfoList(HttpClient client, int ec) {
		Vector list = Mnet.getList(client, CONTROL_GROUP_NAME, ec, DDC_INFO_LIST,
			DdcInfoRecord.DDC_INFO_RECORD);
		if (list == null) return null;
		DdcInfoRecord[] ret = new DdcInfoRecord[GROUP_MAX + 1];
		for (int i = 0; i < list.size(); i++) {
			put(ret, new DdcInfoRecord((AttrRecord)list.elementAt(i)), DdcInfoRecord.GROUP_I, 0);
		}
		return ret;
	}

	/** The records of all ECs by area number (entries of areas without groups stay null). */
	public static Vector[] changeAreaGroupList(AreaGroupRecord[][] list) {
		return change(list, AreaGroupRecord.AREA_I, AREA_MAX);
	}

	/** The records of all ECs by floor number (entries of floors without groups stay null). */
	public static Vector[] changeFloorGroupList(FloorGroupRecord[][] list) {
		return change(list, FloorGroupRecord.FLOOR_I, FLOOR_MAX);
	}

	private static Vector[] change(BaseRecord[][] list, int index, int max) {
		try {
			Vector[] ret = new Vector[max + 1];
			for (int ec = 0; ec < list.length; ec++) {
				for (int j = 0; list[ec] != null && j < list[ec].length; j++) {
					try {
						int n = Integer.parseInt(list[ec][j].getValue(index));
						if (ret[n] == null) ret[n] = new Vector();
						ret[n].addElement(list[ec][j]);
					}
					catch (RuntimeException e) {
						// an empty entry or a bad number is skipped
					}
				}
			}
			return ret;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Puts rec at the number its field index holds, less offset; a bad number skips it. */
	private static void put(BaseRecord[] array, BaseRecord rec, int index, int offset) {
		try {
			array[Integer.parseInt(rec.getValue(index)) - offset] = rec;
		}
		catch (RuntimeException e) {
			// skipped
		}
	}

	/** Puts rec in the row of its EC (field eIndex, missing for EC 0) at its number. */
	private static void put(BaseRecord[][] array, BaseRecord rec, int eIndex, int index) {
		try {
			String ec = rec.getValue(eIndex);
			put(array[(ec == null) ? 0 : Integer.parseInt(ec)], rec, index, 0);
		}
		catch (RuntimeException e) {
			// skipped
		}
	}
}
