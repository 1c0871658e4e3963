/*
 * Runs the panel's requests one at a time on a worker thread. startKick stores the request code
 * and starts the thread only when none is running. run dispatches the code, then always clears the
 * slot and reports to the panel. Before each controller call, a request step checks isKick, so
 * clearing Kick (through destroy or startKick(0)) makes a running thread give up at its next step.
 */
package g50;

import g50.apl.DdcAlarmStatusRecord;
import g50.apl.Mnet;
import g50.parts.EcGroup;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the monitor applets (ViewNSettings, ViewMSettings): runs the requests of their panel on
 * its own thread. 1101 reads the state of every group and the alarm and filter lists; 1102 sets
 * the drive of the groups the panel operates, then reads again.
 */
public abstract class ViewSettings extends G50Applet implements Runnable, Settings, Sharer {

	/** The attributes read of each group, the keys of its state table. */
	private static final String[] STATUS_NAME = {
		"Model", "Drive", "Mode", "SetTemp", "InletTemp", "FilterSign", "ErrorSign",
		"TempDetail", "TempDetailC", "RoomHumidity"
	};

	private Thread Kick;
	private int KickRequest;

	protected abstract ViewSettingsPanel getMyPanel();

	public void destroy() {
		getMyPanel().stop();
		startKick(0);
		super.destroy();
	}

	/**
	 * Reads one EC after another and asks only for the groups the panel knows. If any list of any
	 * EC fails, the monitor error is shown and the whole read is dropped, so the panel is never
	 * given partial state. Absent ECs keep null entries, which setXml skips.
	 */
	private boolean getRequest() {
		ViewSettingsPanel panel = getMyPanel();
		boolean[] existEC = existEC();
		Hashtable[][] status = new Hashtable[4][51];
		Vector[] alarm = new Vector[4];
		DdcAlarmStatusRecord[][][] ddcAlarm = new DdcAlarmStatusRecord[4][][];
		Vector[] filter = new Vector[4];
		for (int e = 0; e <= 3; e++) {
			if (!existEC[e]) continue;
			String[][] names = new String[51][];
			boolean[] existGroup = panel.existGroup(e);
			for (int g = 1; g <= 50; g++) {
				if (existGroup[g]) names[g] = STATUS_NAME;
			}
			if (!isKick()) return false;
			dspWait();
			String[][] data = Mnet.getGroupData(getHttpClient(), e, names);
			alarm[e] = Mnet.getAlarmStatusList(getHttpClient(), e);
			ddcAlarm[e] = Mnet.getDdcAlarmStatusList(getHttpClient(), e);
			filter[e] = Mnet.getFilterStatusList(getHttpClient(), e);
			if (data == null || alarm[e] == null || ddcAlarm[e] == null || filter[e] == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// Group slots missing from the answer keep a null table, and attributes without a
			// value are left out of a group's table.
			for (int g = 1; g <= 50; g++) {
				if (data[g] == null) continue;
				status[e][g] = new Hashtable();
				for (int i = 0; i < STATUS_NAME.length; i++) {
					if (data[g][i] != null) status[e][g].put(STATUS_NAME[i], data[g][i]);
				}
			}
		}
		panel.setXml(status, alarm, ddcAlarm, filter);
		return true;
	}

	/**
	 * Splits the operate list by EC and sends one Drive set for each EC that holds any listed
	 * group. For example, (0,3) and (2,7) give two sets, for EC 0 and EC 2. The first set not
	 * answered with setResponse stops the rest.
	 */
	private boolean setRequest() {
		ViewSettingsPanel panel = getMyPanel();
		boolean[][] group = new boolean[4][51];
		boolean[] operated = new boolean[4];
		for (Enumeration en = panel.getOperateList().elements(); en.hasMoreElements();) {
			EcGroup eg = (EcGroup)en.nextElement();
			group[eg.getEc()][eg.getGroup()] = true;
			operated[eg.getEc()] = true;
		}
		for (int e = 0; e <= 3; e++) {
			if (!operated[e]) continue;
			if (!isKick()) return false;
			dspWait();
			if (!"setResponse".equals(Mnet.setGroupData(getHttpClient(), e, group[e], "Drive",
					panel.getOperateDrive()))) {
				dspSetNG();
				return false;
			}
			dspSetOK();
		}
		return true;
	}

	/**
	 * Request 0 clears the slot and returns false. Any other request returns false while a thread
	 * is running, which tells callers such as the On and Off buttons that their request was not
	 * taken.
	 */
	public synchronized boolean startKick(int request) {
		if (request == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		}
		if (Kick != null) return false;
		KickRequest = request;
		Kick = new Thread(this, getClass().getName());
		Kick.start();
		return true;
	}

	public synchronized int getKickRequest() {
		return KickRequest;
	}

	private synchronized boolean isKick() {
		return Thread.currentThread() == Kick;
	}

	public void run() {
		// A thread whose slot was cleared before it began does nothing.
		if (!isKick()) return;
		int request = KickRequest;
		boolean result = false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch (request) {
			case 1101:
				result = getRequest();
				break;
			case 1102:
				// The read only follows a set that succeeded.
				result = setRequest() && getRequest();
				break;
			}
		} catch (RuntimeException e) {
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// The slot is cleared before endKick so that a startKick the panel makes next is
			// accepted.
			startKick(0);
			getMyPanel().endKick(request, result);
		}
	}
}
