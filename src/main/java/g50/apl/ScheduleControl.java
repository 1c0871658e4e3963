package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * The schedules of the groups (service ScheduleControl). Each list belongs to a group of an EC
 * (E, not sent for EC 0, and Group 1 to 50): TodayList, WPatternList (one per Season and Day 1 to
 * 7), YPatternList (one per Pattern 1 to 5) and YearlyList; WSeasonList holds the seasons of the
 * weekly schedules. A set replaces the records of the lists it sends; the forms that take a
 * boolean[] (51 entries) send the same lists to each group g whose entry is true.
 */
public abstract class ScheduleControl extends OpenDuet implements G50Table {
	private static final String SCHEDULE_CONTROL_NAME = "ScheduleControl";
	private static final String TODAY_LIST = "TodayList";
	private static final String W_PATTERN_LIST = "WPatternList";
	private static final String Y_PATTERN_LIST = "YPatternList";
	private static final String YEARLY_LIST = "YearlyList";
	private static final String W_SEASON_LIST = "WSeasonList";

	private static final String E = "E";
	private static final String GROUP = "Group";
	private static final String SEASON = "Season";
	private static final String DAY = "Day";
	private static final String PATTERN = "Pattern";

	public static final int GROUP_MAX = 50;
	public static final int DAY_MAX = 7;
	public static final int PATTERN_MAX = 5;
	public static final int SEASON_MAX = 5;

	/** Returns the named settings of the ScheduleControl record (such as SeasonType). */
	public static String[] getData(HttpClient client, String[] names) {
		return Common.getData(client, SCHEDULE_CONTROL_NAME, names);
	}

	/** Returns today's schedule of a group as a Vector of TodayRecord, or null on failure. */
	public static Vector getTodayList(HttpClient client, int ec, int group) {
		AttrTable[] ret = get(client, TODAY_LIST, TodayRecord.TODAY_RECORD,
			new AttrTable[] { list(TODAY_LIST, TodayRecord.TODAY_RECORD, ec, group, null, 0, null) });
		if (ret == null) return null;
		return (ret.length == 0) ? new Vector() : records(ret[0], TodayRecord.TODAY_RECORD);
	}

	public static String setTodayList(HttpClient client, int ec, int group, Vector todayList) {
		return setTodayList(client, ec, mask(group), todayList);
	}

	public static String setTodayList(HttpClient client, int ec, boolean[] groups, Vector todayList) {
		Vector req = new Vector();
		for (int g = 1; g <= GROUP_MAX; g++) {
			if (groups[g]) {
				req.addElement(list(TODAY_LIST, TodayRecord.TODAY_RECORD, ec, g, null, 0, todayList));
			}
		}
		return set(client, req);
	}

	/**
	 * Returns the weekly schedule of a group in a season: entry d (1 to 7) is the Vector of
	 * WPatternRecord of day d (empty when the controller has none), or null on failure.
	 */
	public static Vector[] getWPatternList(HttpClient client, int ec, int group, int season) {
		AttrTable[] req = new AttrTable[DAY_MAX + 1];
		for (int d = 1; d <= DAY_MAX; d++) {
			AttrTable table = list(W_PATTERN_LIST, WPatternRecord.W_PATTERN_RECORD, ec, group,
				SEASON, season, null);
			table.listAttr.addElement(new Attr(DAY, Integer.toString(d)));
			req[d] = table;
		}
		return byNumber(get(client, W_PATTERN_LIST, WPatternRecord.W_PATTERN_RECORD, req),
			WPatternRecord.W_PATTERN_RECORD, DAY, DAY_MAX);
	}

	public static String setWPatternList(HttpClient client, int ec, int group, int season,
			Vector[] wPatternList) {
		return setWPatternList(client, ec, mask(group), season, wPatternList);
	}

	/** Sends the days 1 to 7 of wPatternList to each flagged group. */
	public static String setWPatternList(HttpClient client, int ec, boolean[] groups, int season,
			Vector[] wPatternList) {
		Vector req = new Vector();
		for (int g = 1; g <= GROUP_MAX; g++) {
			if (!groups[g]) continue;
			for (int d = 1; d <= DAY_MAX; d++) {
				AttrTable table = list(W_PATTERN_LIST, WPatternRecord.W_PATTERN_RECORD, ec, g,
					SEASON, season, wPatternList[d]);
				table.listAttr.addElement(new Attr(DAY, Integer.toString(d)));
				req.addElement(table);
			}
		}
		return set(client, req);
	}

	/**
	 * Returns the seasons of the weekly schedules, each at the index of its season (1 to 5; the
	 * array has 6 entries, null for a season not set), or null on failure.
	 */
	public static WSeasonRecord[] getWSeasonList(HttpClient client) {
		AttrTable table = new AttrTable(W_SEASON_LIST);
		table.setRecordName(WSeasonRecord.W_SEASON_RECORD);
		AttrTable[] ret = get(client, W_SEASON_LIST, WSeasonRecord.W_SEASON_RECORD,
			new AttrTable[] { table });
		if (ret == null) return null;
		WSeasonRecord[] seasons = new WSeasonRecord[SEASON_MAX + 1];
		for (int i = 0; i < ret.length; i++) {
			for (int j = 0; j < ret[i].record.size(); j++) {
				WSeasonRecord rec = new WSeasonRecord((AttrRecord)ret[i].record.elementAt(j));
				try {
					int n = Integer.parseInt(rec.getValue(WSeasonRecord.INDEX_I));
					if (n >= 1 && n <= SEASON_MAX) seasons[n] = rec;
				}
				catch (RuntimeException e) {
					// a record without a season number is skipped
				}
			}
		}
		return seasons;
	}

	/** Sends the non-null seasons as the whole season list. */
	public static String setWSeasonList(HttpClient client, WSeasonRecord[] wSeasonList) {
		Vector seasons = new Vector();
		for (int i = 0; i < wSeasonList.length; i++) {
			if (wSeasonList[i] != null) seasons.addElement(wSeasonList[i]);
		}
		AttrTable table = new AttrTable(W_SEASON_LIST);
		table.setRecordName(WSeasonRecord.W_SEASON_RECORD);
		addRecords(table, seasons);
		Vector req = new Vector();
		req.addElement(table);
		return set(client, req);
	}

	/**
	 * Returns { Vector[] yearly patterns (entry p, 1 to 5, the Vector of YPatternRecord of
	 * pattern p), Vector of YearlyRecord } of a group, or null on failure.
	 */
	public static Object[] getYPatternListYearlyList(HttpClient client, int ec, int group) {
		AttrTable[] req = new AttrTable[PATTERN_MAX + 1];
		for (int p = 1; p <= PATTERN_MAX; p++) {
			req[p] = list(Y_PATTERN_LIST, YPatternRecord.Y_PATTERN_RECORD, ec, group, PATTERN, p, null);
		}
		Vector[] patterns = byNumber(get(client, Y_PATTERN_LIST, YPatternRecord.Y_PATTERN_RECORD, req),
			YPatternRecord.Y_PATTERN_RECORD, PATTERN, PATTERN_MAX);
		if (patterns == null) return null;
		AttrTable[] ret = get(client, YEARLY_LIST, YearlyRecord.YEARLY_RECORD, new AttrTable[] {
			list(YEARLY_LIST, YearlyRecord.YEARLY_RECORD, ec, group, null, 0, null) });
		if (ret == null) return null;
		return new Object[] { patterns,
			(ret.length == 0) ? new Vector() : records(ret[0], YearlyRecord.YEARLY_RECORD) };
	}

	public static String setYPatternListYearlyList(HttpClient client, int ec, int group,
			Vector[] yPatternList, Vector yearlyList) {
		return setYPatternListYearlyList(client, ec, mask(group), yPatternList, yearlyList);
	}

	/** Sends the patterns 1 to 5 and the yearly calendar to each flagged group in one request. */
	public static String setYPatternListYearlyList(HttpClient client, int ec, boolean[] groups,
			Vector[] yPatternList, Vector yearlyList) {
		Vector req = new Vector();
		for (int g = 1; g <= GROUP_MAX; g++) {
			if (!groups[g]) continue;
			if (yPatternList != null) {
				for (int p = 1; p <= PATTERN_MAX; p++) {
					req.addElement(list(Y_PATTERN_LIST, YPatternRecord.Y_PATTERN_RECORD, ec, g,
						PATTERN, p, yPatternList[p]));
				}
			}
			if (yearlyList != null) {
				req.addElement(list(YEARLY_LIST, YearlyRecord.YEARLY_RECORD, ec, g, null, 0, yearlyList));
			}
		}
		return set(client, req);
	}

	public static String setYPatternList(HttpClient client, int ec, int group, Vector[] yPatternList) {
		return setYPatternListYearlyList(client, ec, mask(group), yPatternList, null);
	}

	public static String setYPatternList(HttpClient client, int ec, boolean[] groups,
			Vector[] yPatternList) {
		return setYPatternListYearlyList(client, ec, groups, yPatternList, null);
	}

	public static String setYearlyList(HttpClient client, int ec, int group, Vector yearlyList) {
		return setYPatternListYearlyList(client, ec, mask(group), null, yearlyList);
	}

	public static String setYearlyList(HttpClient client, int ec, boolean[] groups, Vector yearlyList) {
		return setYPatternListYearlyList(client, ec, groups, null, yearlyList);
	}

	/** A list of a group; name (when not null) adds one more number, and records its records. */
	private static AttrTable list(String listName, String recordName, int ec, int group,
			String name, int number, Vector records) {
		AttrTable table = new AttrTable(listName);
		table.setRecordName(recordName);
		if (ec != 0) table.listAttr.addElement(new Attr(E, Integer.toString(ec)));
		table.listAttr.addElement(new Attr(GROUP, Integer.toString(group)));
		if (name != null) table.listAttr.addElement(new Attr(name, Integer.toString(number)));
		addRecords(table, records);
		return table;
	}

	private static void addRecords(AttrTable table, Vector records) {
		if (records == null) return;
		for (int i = 0; i < records.size(); i++) {
			table.record.addElement(((BaseRecord)records.elementAt(i)).getAttrRecord());
		}
	}

	private static boolean[] mask(int group) {
		boolean[] groups = new boolean[GROUP_MAX + 1];
		groups[group] = true;
		return groups;
	}

	private static AttrTable[] get(HttpClient client, String listName, String recordName,
			AttrTable[] req) {
		try {
			return OpenDuet.getRequest(client, SCHEDULE_CONTROL_NAME, listName, recordName, req);
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	private static String set(HttpClient client, Vector tables) {
		try {
			AttrTable[] req = new AttrTable[tables.size()];
			tables.copyInto(req);
			return OpenDuet.setRequest(client, SCHEDULE_CONTROL_NAME, req);
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Files the records of each list under its number (1 to max) named name; others are empty. */
	private static Vector[] byNumber(AttrTable[] ret, String recordName, String name, int max) {
		if (ret == null) return null;
		Vector[] lists = new Vector[max + 1];
		for (int n = 1; n <= max; n++) {
			lists[n] = new Vector();
		}
		for (int i = 0; i < ret.length; i++) {
			for (int j = 0; j < ret[i].listAttr.size(); j++) {
				if (!name.equals(ret[i].listAttr.getAttrName(j))) continue;
				try {
					int n = Integer.parseInt(ret[i].listAttr.getAttrValue(j));
					if (n >= 1 && n <= max) lists[n] = records(ret[i], recordName);
				}
				catch (RuntimeException e) {
					// a list without a valid number is skipped
				}
			}
		}
		return lists;
	}

	/** The records of a received list, as the record class of recordName. */
	private static Vector records(AttrTable table, String recordName) {
		Vector list = new Vector();
		for (int i = 0; i < table.record.size(); i++) {
			AttrRecord rec = (AttrRecord)table.record.elementAt(i);
			if (recordName.equals(TodayRecord.TODAY_RECORD)) {
				list.addElement(new TodayRecord(rec));
			} else if (recordName.equals(WPatternRecord.W_PATTERN_RECORD)) {
				list.addElement(new WPatternRecord(rec));
			} else if (recordName.equals(YPatternRecord.Y_PATTERN_RECORD)) {
				list.addElement(new YPatternRecord(rec));
			} else {
				list.addElement(new YearlyRecord(rec));
			}
		}
		return list;
	}
}
