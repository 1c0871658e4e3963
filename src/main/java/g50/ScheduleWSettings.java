/*
 * Loads and saves weekly schedules and season settings between the settings panel and the server.
 * init reads the Season parameter and builds the panel. initRequest fetches the season type, the
 * season request and the season list, and getRequest loads the week pattern arrays for the group
 * the panel asks for. setRequest compares the panel's data with copies cached from the server,
 * sends only what changed, and updates the caches after each successful send. Each request shows a
 * wait state, then an OK or NG result.
 */
package g50;

import g50.apl.ScheduleControl;
import g50.apl.WSeasonRecord;
import g50.core.HttpClient;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/*
	スケジュール設定アプレット

*/
public class ScheduleWSettings extends ScheduleSettings {

	private ScheduleWSettingsPanel MyPanel;

	public class COMClassObject {
		
	}
	
	/**
	 * Last known server copy of each group's week pattern array, indexed by ec 0 to 3 and group 1
	 * to 50; null means the group was never loaded.
	 */
	private Vector WPatternListA[][][] = new Vector[4][51][];
	/**
	 * Season list as last loaded or saved; setRequest compares against it to skip an unchanged
	 * save.
	 */
	private WSeasonRecord WSeasonList[];
	
	private int Season;

	
	

	protected ScheduleSettingsPanel getMyPanel() {
		return MyPanel;
	}
	
	public void init() {
		super.init();

		try
		{
			String strSeasonType = getParameter("Season");
			// A missing or non-numeric parameter makes parseInt throw, and Season then keeps its
			// default of 0.
			Season = Integer.parseInt(strSeasonType);
		} catch( RuntimeException e ) {}

		int width = getSize().width;
		int height = getSize().height;
		MyPanel = new ScheduleWSettingsPanel(width, height, this);
		MyPanel.init(getLoc(), getDspRange(), Season);
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		add(MyPanel);

		// When isEntry is false, the panel is built and added but never started.
		if (!isEntry()) {
			return;
		}

		MyPanel.start(	getModel(),	getTempUnit(), getDateFormat(), getTimeFormat(),
						getAreaGroupList(), getAreaList(), getMnetGroupList(), getMnetList(), getDdcInfoList(), getViewInfoList(), getFunctionList(), existEC());
	}

	protected boolean initRequest() {
		if (!super.initRequest()) {
			return false;
		}
		
		// isKick is checked before each server request, so the later fetch is also skipped if
		// isKick becomes false after the first one.
		if (!isKick()) {
			return false;
		}

		String fieldNameA[] = {	"SeasonType",
								"SeasonReq"};
		HttpClient httpClient = getHttpClient();
		dspWait();
		String dataA[] = ScheduleControl.getData(httpClient, fieldNameA);
		// A missing or short reply counts as failure, which also keeps dataA[1] from being read
		// out of bounds.
		if ((dataA == null) ||
			(fieldNameA.length != dataA.length)) {
			dspMonNG();
			return false;
		} else {
			dspMonOK();
		}

		String strSeasonType = dataA[0];
		String strSeasonReq = dataA[1];
		MyPanel.setScheduleXml(strSeasonType, strSeasonReq);

		if (!isKick()) {
			return false;
		}

		WSeasonRecord WSeasonListTmp[] = null;
		HttpClient httpClient2 = getHttpClient();
		dspWait();
		WSeasonListTmp = ScheduleControl.getWSeasonList(httpClient2);
		if (WSeasonListTmp == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		// The cache is replaced only on success, so a failed fetch keeps the previous list.
		WSeasonList = WSeasonListTmp;
		MyPanel.setWSLXml(WSeasonListTmp);
		return true;
	}

	protected boolean getRequest() {
		Integer loadEC    = MyPanel.getLoadEc();
		Integer loadGroup = MyPanel.getLoadGroup();
		if ((loadEC == null) ||
			(loadGroup == null)) {
			// When the panel asks for nothing to load, the call counts as success.
			return true;
		}
		
		Vector WPatternListTmp[] = null;
		HttpClient httpClient = getHttpClient();
		dspWait();
		WPatternListTmp = ScheduleControl.getWPatternList(httpClient, loadEC, loadGroup, Season);
		if (WPatternListTmp == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		WPatternListA[loadEC.intValue()][loadGroup.intValue()] = WPatternListTmp;
		MyPanel.setWPLXml(loadEC, loadGroup, WPatternListTmp);
		return true;
	}

	protected boolean setRequest() {
		WSeasonRecord WSeasonListTmp[] = MyPanel.getWSeasonList();
		if (WSeasonListTmp != null) {
			if (!sameWSeasonList(WSeasonListTmp, WSeasonList)) {
				HttpClient httpClient = getHttpClient();
				dspWait();
				// Any reply other than exactly setResponse counts as failure, and the method
				// returns before any pattern is sent.
				if (!"setResponse".equals(ScheduleControl.setWSeasonList(httpClient, WSeasonListTmp))) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				WSeasonList = WSeasonListTmp;
				MyPanel.setWSLXml(WSeasonListTmp);
			}
		}

		for (int ec = 0; ec <= 3; ++ec) {
			Vector rpla[][] = new Vector[51][];
			for (int group = 1; group <= 50; ++group) {
				rpla[group] = MyPanel.getWPatternList(ec, group);
			}
			
			for (int group = 1; group <= 50; ++group) {
				Vector patternListA1[] = WPatternListA[ec][group];
				Vector patternListA2[] = rpla[group];
				// A group that was never loaded has no cached copy, so whatever the panel returns
				// for it is sent.
				if (patternListA1 == null) {
				} else {
					// Unchanged groups are cleared here, so the grouping pass below skips them.
					if (sameWPatternList(patternListA1, patternListA2)) {
						rpla[group] = null;
					}
				}
			}

			for (int group = 1; group <= 50; ++group) {
				Vector patternListA1[] = rpla[group];
				if (patternListA1 == null) {
					continue;
				}
				rpla[group] = null;
				
				Vector group_list = new Vector();
				group_list.addElement(new Integer(group));
				// Later groups with identical content join this one and are cleared, so each
				// distinct array is sent once. For example, if groups 3 and 7 hold the same
				// changed array, group_list is 3, 7 and one request covers both.
				for (int group2 = group + 1; group2 <= 50; ++group2) {
					Vector patternListA2[] = rpla[group2];
					if (patternListA2 == null) {
					} else {
						if (sameWPatternList(patternListA1, patternListA2)) {
							group_list.addElement(new Integer(group2));
							rpla[group2] = null;
						}
					}
				}
				
				// ここまでで同じ内容のグループをまとめ、同じ内容のグループは処理しないようにします。
				
				HttpClient httpClient = getHttpClient();
				dspWait();
				
				String strResponse = null;
				// A batch of several groups is sent through changeGroup; a single group is sent by
				// its number.
				if (group_list.size() > 1) {
					strResponse = ScheduleControl.setWPatternList(httpClient, ec, changeGroup(group_list), Season, patternListA1);
				} else {
					strResponse = ScheduleControl.setWPatternList(httpClient, ec, group, Season, patternListA1);
				}
				// A failure returns at once; batches already sent stay cached as saved, and the
				// rest keep their old cached copies.
				if (!"setResponse".equals(strResponse)) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				
				Enumeration e = group_list.elements();
				while (e.hasMoreElements()) {
					Integer Group = (Integer) e.nextElement();
					// Every member of the batch now shares one array reference, so the a == b
					// shortcut in sameWPatternList matches them next time.
					WPatternListA[ec][Group.intValue()] = patternListA1;
				}
			}
		}

		return true;
	}

	private static boolean sameWPatternList(Vector a[], Vector b[]) {
		try {
			if (a == b) return true;
			if (a.length != b.length) return false;
			// After the lengths match, only indexes 1 to 7 are compared, so index 0 never affects
			// the result.
			for (int i = 1; i <= 7; ++i) {
				if (!samePatternList(a[i], b[i])) return false;
			}
			return true;
		} catch (RuntimeException ex) {
			return false;
		}
	}

	private static boolean sameWSeasonList(WSeasonRecord a[], WSeasonRecord b[]) {
		try {
			if (a == b) return true;
			if (a.length != b.length) return false;
			// Only slots 1 to 5 are compared. The same reference, including both null, counts as
			// equal, while a null p with a non-null q throws and counts as different.
			for (int i = 1; i <= 5; ++i) {
				WSeasonRecord p = a[i];
				WSeasonRecord q = b[i];
				if (p == q) continue;
				if (!p.same(q)) return false;
			}
			return true;
		} catch (RuntimeException ex) {
			return false;
		}
	}
}
