/*
 * Base applet logic for schedule screens. It runs one background request at a time and hands the
 * results to a panel that the subclass supplies. A caller starts work with startKick(code), and
 * the new thread enters run(). run() sends code 1201 to initRequest, 1202 to getRequest and 1203
 * to setRequest, then clears the running thread and reports the code and the outcome to the
 * panel's endKick. initRequest reads bulk attributes of each existing group over HTTP and gives
 * the panel a table of per-group Hashtables. Static helpers compare pattern lists field by field
 * and turn a list of group numbers into a 51-slot flag array for subclasses.
 */
package g50;

import g50.apl.Mnet;
import g50.apl.MnetGroupBulk;
import g50.apl.PatternRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ScheduleSettings extends G50Applet implements Runnable,Settings {
    private static final boolean BULK_FLAG = true;

    private static final String DSP_RANGE_AREA = "AREA";
    public static final String DSP_RANGE_HWHP = "HWHP";

    /**
     * The thread currently allowed to do work, or null when idle. startKick(0) clears it, and a
     * running thread then sees through isKick() that it was cancelled.
     */
    private Thread Kick;
    /**
     * Request code of the running thread: 1201 init, 1202 get, 1203 set, and 0 when idle.
     */
    private int KickRequest;

    /**
     * Defaults to AREA; init replaces it only with an exact match of one of the two accepted
     * values.
     */
    private String DspRange = DSP_RANGE_AREA;

    protected abstract ScheduleSettingsPanel getMyPanel();

    public void init() {
        super.init();
        // A missing or unrecognised DspRange parameter keeps the default, and a RuntimeException
        // from getParameter is ignored with the same effect.
        try {
            String rangePar = getParameter("DspRange");
            if (DSP_RANGE_AREA.equals(rangePar) ||
                DSP_RANGE_HWHP.equals(rangePar)) {
                DspRange = rangePar;
            }
        } catch (RuntimeException e) {
        }
    }

    protected String getDspRange() {
        return DspRange;
    }

    public void destroy() {
        // The panel is stopped first. Then startKick(0) drops the running request, so its thread
        // fails isKick() and makes no further HTTP call in initRequest.
        getMyPanel().stop();
        startKick(0);
        super.destroy();
    }

    /**
     * Builds, for EC indexes 0 to 3, an array of attribute Hashtables indexed by group number 1 to
     * 50 (slot 0 unused) and passes it to the panel. An EC stays null in the result when existEC
     * marks it absent, when the panel reports no group list, or when no group is flagged. Returns
     * false without touching the panel if the request was cancelled or a response is unusable.
     */
    protected boolean initRequest() {
        boolean[] existEc = existEC();
        Hashtable[][] groupXml = new Hashtable[4][];
        for (int ecIdx = 0; ecIdx <= 3; ecIdx++) {
            if (!existEc[ecIdx]) {
                continue;
            }
            boolean[] existGroup = getMyPanel().existGroup(ecIdx);
            if (existGroup == null) {
                continue;
            }
            // 51 slots, so group numbers index the array directly.
            groupXml[ecIdx] = new Hashtable[51];
            Hashtable[] gxParA = groupXml[ecIdx];
            int count = 0;
            String[][] dataItemA = new String[51][];
            // Requests the single item Bulk for each existing group; the try skips indexes beyond
            // a shorter existGroup array, and count becomes 1 once any group is flagged.
            for (int i = 1; i <= 50; i++) {
                try {
                    if (existGroup[i]) {
                        dataItemA[i] = new String[]{"Bulk"};
                        count = 1;
                    }
                } catch (RuntimeException e) {
                }
            }
            if (count != 1) {
                continue;
            }
            // Checked per EC just before the network call, so a startKick(0) between ECs aborts
            // the whole load.
            if (!isKick()) {
                return false;
            }
            HttpClient hc = getHttpClient();
            dspWait();
            String[][] dataA =
                Mnet.getGroupData(hc, ecIdx, dataItemA);
            // The response must have one row per requested slot (51), so that dataA[group] lines
            // up with the group number.
            if (dataA == null || dataItemA.length != dataA.length) {
                dspMonNG();
                return false;
            }
            dspMonOK();
            // The try around each group means a short or malformed response row drops only that
            // group.
            for (int group = 1; group <= 50; group++) {
                try {
                    if (existGroup[group]) {
                        // A null result leaves this group's slot null in the table.
                        MnetGroupBulk groupB =
                            MnetGroupBulk.getIns(group, dataA[group][0]);
                        if (groupB == null) {
                            continue;
                        }
                        Hashtable gxHt = new Hashtable();
                        // Each attribute is stored in its own try, so a failing getter only leaves
                        // that key out. Hashtable.put also throws on a null value, so attributes
                        // that return null are omitted the same way.
                        try {
                            gxHt.put("Model", groupB.getModel());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("GroupType", groupB.getGroupType());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("IcKind", groupB.getIcKind());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("FanModeSW", groupB.getFanModeSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("AutoModeSW", groupB.getAutoModeSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("AutoModeSWEx", groupB.getAutoModeSWEx());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("DryModeSW", groupB.getDryModeSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("SetbackModeSW", groupB.getSetbackModeSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("BypassSW", groupB.getBypassSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("LcAutoSW", groupB.getLcAutoSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("HeatRecoverySW", groupB.getHeatRecoverySW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("MidTempSW", groupB.getMidTempSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempDetail", groupB.getTempDetail());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("AirDirectionSW", groupB.getAirDirectionSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("AirStageSW", groupB.getAirStageSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("FanSpeedSW", groupB.getFanSpeedSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("FanAutoSW", groupB.getFanAutoSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("AirAutoSW", groupB.getAirAutoSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("SwingSW", groupB.getSwingSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("HeatingSW", groupB.getHeatingSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("HeatingEcoSW", groupB.getHeatingEcoSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("HotWaterSW", groupB.getHotWaterSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("AntiFreezeSW", groupB.getAntiFreezeSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("CoolingSW", groupB.getCoolingSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("FanExLowSW", groupB.getFanExLowSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("FanExHighSW", groupB.getFanExHighSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("LowTempSW", groupB.getLowTempSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1Low1", groupB.getTempRange1Low1());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1High1", groupB.getTempRange1High1());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1Low2", groupB.getTempRange1Low2());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1High2", groupB.getTempRange1High2());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1Low3", groupB.getTempRange1Low3());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1High3", groupB.getTempRange1High3());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1Low4", groupB.getTempRange1Low4());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1High4", groupB.getTempRange1High4());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1Low5", groupB.getTempRange1Low5());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("TempRange1High5", groupB.getTempRange1High5());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("Deadband", groupB.getDeadband());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("Vent24hSW", groupB.getVent24hSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("Vent24hMode", groupB.getVent24hMode());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("HumidSW", groupB.getHumidSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("HumidAutoSW", groupB.getHumidAutoSW());
                        } catch (RuntimeException e) {
                        }
                        try {
                            gxHt.put("SubModel", groupB.getSubModel());
                        } catch (RuntimeException e) {
                        }
                        // Only groups whose bulk data parsed get an entry.
                        gxParA[group] = gxHt;
                    }
                } catch (RuntimeException e) {
                }
            }
        }
        // Reached only when every EC with flagged groups was fetched without cancellation or a bad
        // response.
        getMyPanel().setGroupXml(groupXml);
        return true;
    }

    protected abstract boolean getRequest();

    protected abstract boolean setRequest();

    /**
     * For a non-zero code, starts a worker unless one is already running, and returns true only
     * when a thread was started. Code 0 cancels instead: it forgets the current thread and code
     * and always returns false, and the old thread keeps running but fails isKick from then on.
     * Example: startKick(1202) while a 1201 is running returns false, and nothing is queued.
     */
    public synchronized boolean startKick(int kickReq) {
        if (kickReq == 0) {
            Kick = null;
            KickRequest = 0;
            return false;
        } else if (Kick != null) {
            return false;
        }
        // KickRequest is set before start(), so the new thread reads this value in run.
        KickRequest = kickReq;
        Kick = new Thread(this, this.getClass().getName());
        Kick.start();
        return true;
    }

    public synchronized int getKickRequest() {
        return KickRequest;
    }

    /**
     * True only in the thread created by the latest startKick, and only until that request is
     * cancelled or finishes.
     */
    protected synchronized boolean isKick() {
        if (Thread.currentThread() == Kick) {
            return true;
        } else {
            return false;
        }
    }

    public void run() {
        // Stops a direct call to run() and a thread that was already cancelled.
        if (!isKick()) {
            return;
        }
        // Copied to a local so the finally block reports the code that actually ran, even after
        // startKick(0) zeroes the field.
        int kickReq = KickRequest;
        boolean result = false;
        try {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Unknown codes run nothing and report false.
            switch (kickReq) {
                case 1202:
                    result = getRequest();
                    break;
                case 1203:
                    result = setRequest();
                    break;
                case 1201:
                    result = initRequest();
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
        } finally {
            // Cleanup always runs. The cursor is restored, the slot is freed so a new request can
            // start, and the panel is told which code finished and whether it succeeded. An
            // exception from a request counts as a failure.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            startKick(0);
            getMyPanel().endKick(kickReq, result);
        }
    }

    /**
     * Compares two Vectors of PatternRecord element by element, in order. The same reference,
     * including both null, counts as equal; one null list, a non-PatternRecord element or any
     * exception gives false. Example: lists of sizes 2 and 3 are unequal without comparing any
     * records.
     */
    protected static boolean samePatternList(Vector vecA, Vector vecB) {
        try {
            if (vecA == vecB) {
                return true;
            } else if (vecA.size() != vecB.size()) {
                return false;
            }
            for (int i = 0; i < vecA.size(); i++) {
                PatternRecord prA = (PatternRecord)vecA.elementAt(i);
                PatternRecord prB = (PatternRecord)vecB.elementAt(i);
                if (!samePatternRecord(prA, prB)) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Records match when they are of the same class and their getValue arrays match index by
     * index. Entries that are both null match, while a null against a non-null entry throws and so
     * returns false. Only index 5 falls back to a numeric comparison after the string comparison
     * fails: "20" and "20.0" match, while "abc" against "20" throws NumberFormatException and
     * returns false.
     */
    private static boolean
            samePatternRecord(PatternRecord prA, PatternRecord prB) {
        try {
            if (prA == prB) {
                return true;
            } else if (!prA.getClass().isInstance(prB) ||
                        !prB.getClass().isInstance(prA)) {
                return false;
            }
            String[] dataA = prA.getValue();
            String[] dataB = prB.getValue();
            if (dataA == dataB) {
                return true;
            } else if (dataA.length != dataB.length) {
                return false;
            }
            for (int i = 0; i < dataA.length; i++) {
                String ds1 = dataA[i];
                String ds2 = dataB[i];
                if (ds1 == null && ds2 == null) {
                    continue;
                } else if (ds1.equals(ds2)) {
                    continue;
               } else if (!(i == 5)) {
                  return false;
               } else if (( new Double(ds1)).doubleValue() == ( new Double(ds2)).doubleValue()) {
                  // the value at index 5 is compared numerically
                  continue;
               } else {
                  return false;
               }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Turns a Vector of Integer group numbers into flags indexed 0 to 50; for example, [3, 7] sets
     * gbuf[3] and gbuf[7]. A number outside 0..50 or a non-Integer element stops the loop and
     * returns the flags set so far, and a null vector returns all false.
     */
    protected static boolean[] changeGroup(Vector gvec) {
        boolean[] gbuf = new boolean[51];
        try {
            Enumeration groups = gvec.elements();
            while (groups.hasMoreElements()) {
                gbuf[((Integer)groups.nextElement()).intValue()] = true;
            }
            return gbuf;
        } catch (RuntimeException e) {
            return gbuf;
        }
    }

    /**
     * Any RuntimeException from the panel, such as when getMyPanel() returns null, is reported as
     * not available.
     */
    public boolean isAvailableHWHP() {
        try {
            return getMyPanel().isAvailableHWHP();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
