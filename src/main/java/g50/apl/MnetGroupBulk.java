/*
 * Parses a group's Bulk string once into a table from item name to value, and answers each setting
 * by looking its name up there. getIns is the only way to get an instance: it rejects a group
 * outside Mnet's range or a null Bulk, then splits on ';' and keeps each item that has a name
 * before its first '='. Every getter goes through get, so all share one table and return null for
 * an absent name; nothing changes the table after getIns returns.
 */
package g50.apl;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The settings of a group, read from the Bulk attribute of its MnetGroup record: items
 * "Name=Value" separated by ";", for example "Model=IC;GroupType=NEW;FanModeSW=ENABLE". Each
 * getter returns the value of the item of its name, or null when the Bulk has none.
 */
public class MnetGroupBulk {
	private static final String ITEM_SEPARATOR = ";";
	private static final char VALUE_SEPARATOR = '=';

	/**
	 * Item name to trimmed value, filled only by getIns; when a name appears twice, the later item
	 * overwrites the earlier one.
	 */
	private Hashtable item = new Hashtable();

	private MnetGroupBulk() {
	}

	/** The settings of a group (1 to 50) from its Bulk value, or null when there is none. */
	public static MnetGroupBulk getIns(int group, String bulk) {
		// An empty Bulk passes this check and gives an instance whose getters all return null.
		if (group < Mnet.GROUP_MIN || group > Mnet.GROUP_MAX || bulk == null) return null;
		MnetGroupBulk ins = new MnetGroupBulk();
		// StringTokenizer skips empty tokens, so ";;" or a trailing ";" adds nothing.
		StringTokenizer st = new StringTokenizer(bulk, ITEM_SEPARATOR);
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			// Splitting at the first '=' keeps any later '=' in the value, e.g. "A=b=c" stores A
			// as "b=c".
			int i = s.indexOf(VALUE_SEPARATOR);
			// i > 0 drops an item with no '=' or an empty name such as "=X", while "Model=" still
			// stores an empty value; trimming turns " FanModeSW = ENABLE " into FanModeSW and
			// ENABLE.
			if (i > 0) ins.item.put(s.substring(0, i).trim(), s.substring(i + 1).trim());
		}
		return ins;
	}

	private String get(String name) {
		// The cast holds because getIns stores only String values.
		return (String)item.get(name);
	}

	/**
	 * Names match exactly, case included, against the trimmed names from the Bulk.
	 */
	public String getModel() { return get("Model"); }
	public String getGroupType() { return get("GroupType"); }
	public String getIcKind() { return get("IcKind"); }
	public String getFanModeSW() { return get("FanModeSW"); }
	public String getAutoModeSW() { return get("AutoModeSW"); }
	public String getAutoModeSWEx() { return get("AutoModeSWEx"); }
	public String getDryModeSW() { return get("DryModeSW"); }
	public String getSetbackModeSW() { return get("SetbackModeSW"); }
	public String getBypassSW() { return get("BypassSW"); }
	public String getLcAutoSW() { return get("LcAutoSW"); }
	public String getHeatRecoverySW() { return get("HeatRecoverySW"); }
	public String getMidTempSW() { return get("MidTempSW"); }
	public String getTempDetail() { return get("TempDetail"); }
	public String getAirDirectionSW() { return get("AirDirectionSW"); }
	public String getAirStageSW() { return get("AirStageSW"); }
	public String getFanSpeedSW() { return get("FanSpeedSW"); }
	public String getFanAutoSW() { return get("FanAutoSW"); }
	public String getAirAutoSW() { return get("AirAutoSW"); }
	public String getSwingSW() { return get("SwingSW"); }
	public String getHeatingSW() { return get("HeatingSW"); }
	public String getHeatingEcoSW() { return get("HeatingEcoSW"); }
	public String getHotWaterSW() { return get("HotWaterSW"); }
	public String getAntiFreezeSW() { return get("AntiFreezeSW"); }
	public String getCoolingSW() { return get("CoolingSW"); }
	public String getFanExLowSW() { return get("FanExLowSW"); }
	public String getFanExHighSW() { return get("FanExHighSW"); }
	public String getLowTempSW() { return get("LowTempSW"); }
	public String getTempRange1Low1() { return get("TempRange1Low1"); }
	public String getTempRange1High1() { return get("TempRange1High1"); }
	public String getTempRange1Low2() { return get("TempRange1Low2"); }
	public String getTempRange1High2() { return get("TempRange1High2"); }
	public String getTempRange1Low3() { return get("TempRange1Low3"); }
	public String getTempRange1High3() { return get("TempRange1High3"); }
	public String getTempRange1Low4() { return get("TempRange1Low4"); }
	public String getTempRange1High4() { return get("TempRange1High4"); }
	public String getTempRange1Low5() { return get("TempRange1Low5"); }
	public String getTempRange1High5() { return get("TempRange1High5"); }
	public String getDeadband() { return get("Deadband"); }
	public String getVent24hSW() { return get("Vent24hSW"); }
	public String getVent24hMode() { return get("Vent24hMode"); }
	public String getHumidSW() { return get("HumidSW"); }
	public String getHumidAutoSW() { return get("HumidAutoSW"); }
	public String getSubModel() { return get("SubModel"); }
}
