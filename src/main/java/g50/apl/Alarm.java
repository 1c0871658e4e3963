package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * The alarm log of each EC and the alarm mail log (service Alarm). A set sends a list with no
 * records, which clears that log.
 */
public abstract class Alarm extends OpenDuet implements G50Table {
	private static final String ALARM_NAME = "Alarm";
	private static final String ALARM_LIST = "AlarmList";
	private static final String MAIL_LOG_LIST = "MailLogList";

	private static final String E = "E";
	private static final String PRIORITY_LEVEL = "PriorityLevel";

	/**
	 * Returns the alarm log of an EC (0 to 3; E is not sent for 0) at a priority level as a Vector
	 * of AlarmRecord in the order received, or null when the request fails.
	 */
	public static Vector getAlarmList(HttpClient client, int ec, int priorityLevel) {
		try {
			AttrTable[] ret = OpenDuet.getRequest(client, ALARM_NAME, ALARM_LIST,
				AlarmRecord.ALARM_RECORD, new AttrTable[] { alarmList(ec, priorityLevel) });
			if (ret == null) return null;
			Vector list = new Vector();
			for (int i = 0; i < ret.length; i++) {
				for (int j = 0; j < ret[i].record.size(); j++) {
					list.addElement(new AlarmRecord((AttrRecord)ret[i].record.elementAt(j)));
				}
			}
			return list;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Clears the alarm log of an EC at a priority level; returns the answer word. */
	public static String setAlarmList(HttpClient client, int ec, int priorityLevel) {
		try {
			return OpenDuet.setRequest(client, ALARM_NAME,
				new AttrTable[] { alarmList(ec, priorityLevel) });
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Returns the mail log as a Vector of MailLogRecord, or null when the request fails. */
	public static Vector getMailLogList(HttpClient client) {
		try {
			AttrTable[] ret = OpenDuet.getRequest(client, ALARM_NAME, MAIL_LOG_LIST,
				MailLogRecord.MAIL_LOG_RECORD, new AttrTable[] { mailLogList() });
			if (ret == null) return null;
			Vector list = new Vector();
			for (int i = 0; i < ret.length; i++) {
				for (int j = 0; j < ret[i].record.size(); j++) {
					list.addElement(new MailLogRecord((AttrRecord)ret[i].record.elementAt(j)));
				}
			}
			return list;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Clears the mail log; returns the answer word. */
	public static String setMailLogList(HttpClient client) {
		try {
			return OpenDuet.setRequest(client, ALARM_NAME, new AttrTable[] { mailLogList() });
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	private static AttrTable alarmList(int ec, int priorityLevel) {
		AttrTable table = new AttrTable(ALARM_LIST);
		table.setRecordName(AlarmRecord.ALARM_RECORD);
		if (ec != 0) table.listAttr.addElement(new Attr(E, Integer.toString(ec)));
		table.listAttr.addElement(new Attr(PRIORITY_LEVEL, Integer.toString(priorityLevel)));
		return table;
	}

	private static AttrTable mailLogList() {
		AttrTable table = new AttrTable(MAIL_LOG_LIST);
		table.setRecordName(MailLogRecord.MAIL_LOG_RECORD);
		return table;
	}
}
