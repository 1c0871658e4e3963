/*
 * Schedule screen for today lists: it loads the list of one group on request and writes back the
 * lists edited in the panel. TodayListA caches what was last read or written per EC and group and
 * is the baseline for detecting changes. setRequest sends each changed list once, combining groups
 * whose new lists are identical into one request with a group flag array.
 */
package g50;

import g50.apl.ScheduleControl;
import g50.core.HttpClient;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public class ScheduleTSettings extends ScheduleSettings {

	public class COMClassObject {
	}
    private ScheduleTSettingsPanel MyPanel;

    /**
     * Indexed [EC 0..3][group 1..50]; slot 0 of each row is unused.
     */
    private Vector[][] TodayListA = new Vector[4][51];

    protected ScheduleSettingsPanel getMyPanel() {
        return MyPanel;
    }

    public void init() {
        super.init();

        int width = getSize().width;
        int height = getSize().height;

        MyPanel = new ScheduleTSettingsPanel(width, height, this);
        MyPanel.init(getLoc(), getDspRange());
        setLayout(null);
        MyPanel.setBounds(new Rectangle(0, 0, width, height));
        add(MyPanel);
        // The panel is always created and added, but it is started only when isEntry() is true.
        if (!isEntry()) {
            return;
        }

        MyPanel.start(getModel(),
                      getTempUnit(),
                      getDateFormat(),
                      getTimeFormat(),
                      getAreaGroupList(),
                      getAreaList(),
                      getMnetGroupList(),
                      getMnetList(),
                      getDdcInfoList(),
                      getViewInfoList(),
                      getFunctionList(),
                      existEC());

    }

    protected boolean getRequest() {

        Integer ecIdx = MyPanel.getLoadEc();
        Integer myGroup = MyPanel.getLoadGroup();
        // No selected EC or group means there is nothing to load, which still counts as success.
        if (ecIdx == null || myGroup == null) {
            return true;
        }
        Vector tlVec = null;
        HttpClient hc = getHttpClient();
        dspWait();
        tlVec = ScheduleControl.getTodayList(hc, ecIdx, myGroup);
        if (tlVec == null) {
            dspMonNG();
            return false;
        }
        dspMonOK();
        tlVec =
            (Vector)tlVec;
        // Cached as the baseline that setRequest compares edits against.
        TodayListA[ecIdx.intValue()][myGroup.intValue()] = tlVec;
        MyPanel.setTLXml(ecIdx, myGroup, tlVec);
        return true;
    }

    /**
     * For each EC, drops lists equal to the cached ones, then sends the rest, merging identical
     * lists. Groups with no cached list keep the panel's list, so it is sent if it is non-null.
     * Example: groups 3 and 7 with the same new list and group 9 with another give one bulk write
     * for {3, 7} and a single write for 9. The first failed write returns false, and the writes
     * already done stay cached.
     */
    protected boolean setRequest() {

        for (int ecIdx = 0; ecIdx <= 3; ecIdx++) {
            Vector[] newTLVecA = new Vector[51];
            for (int group = 1; group <= 50; group++) {
                Vector tlVec = MyPanel.getTodayList(ecIdx, group);
                newTLVecA[group] = tlVec;
            }
            for (int group = 1; group <= 50; group++) {
                Vector oldTLVec = TodayListA[ecIdx][group];
                Vector newTLVec = newTLVecA[group];
                if (oldTLVec == null) {
                    continue;
                } else if (sameTodayList(oldTLVec, newTLVec)) {
                    newTLVecA[group] = null;
                    continue;
                }
            }
            for (int group = 1; group <= 50; group++) {
                Vector tlVec = newTLVecA[group];
                if (tlVec == null) {
                    continue;
                }
                newTLVecA[group] = null;
                Vector gVec = new Vector();
                gVec.addElement(new Integer(group));
                // Later groups with an identical list join this request and are cleared so they
                // are not sent again.
                for (int gp = group + 1;
                     gp <= 50;
                     gp++) {
                    Vector tlVecB = newTLVecA[gp];
                    if (tlVecB == null) {
                        continue;
                    }
                    if (sameTodayList(tlVec, tlVecB)) {
                        gVec.addElement(new Integer(gp));
                        newTLVecA[gp] = null;
                    }
                }
                HttpClient hc = getHttpClient();
                dspWait();
                // A lone group uses the per-group call; several groups use changeGroup's 51-slot
                // flags.
                boolean singleFlag = (gVec.size() <= 1);
                String setResponse =
                    singleFlag ?
                        ScheduleControl.setTodayList(hc, ecIdx, group,
                                                    tlVec)
                                : ScheduleControl.setTodayList(hc, ecIdx,
                                                    changeGroup(gVec), tlVec);
                if (!"setResponse".equals(setResponse)) {
                    dspSetNG();
                    return false;
                }
                dspSetOK();
                // All groups in the batch share the same Vector in the cache.
                for (Enumeration groups = gVec.elements();
                     groups.hasMoreElements(); ) {
                    TodayListA[ecIdx]
                        [((Integer)groups.nextElement()).intValue()] = tlVec;
                }
            }    // for a group
        }    // for a mnet
        return true;
    }

    /**
     * Two today lists are equal when their PatternRecord lists are equal; any exception counts as
     * different.
     */
    private static boolean sameTodayList(Vector tlVec1, Vector tlVec2) {
        try {
            return samePatternList(tlVec1, tlVec2);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
