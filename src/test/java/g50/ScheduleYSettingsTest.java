package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import g50.apl.PatternRecord;
import g50.apl.ScheduleControl;
import g50.apl.YPatternRecord;
import g50.apl.YearlyRecord;

import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the yearly schedule against the controller stand-in: a group shows its patterns and its
 * marked days; a day marked on the calendar is sent on saving while the unchanged patterns are
 * not sent again.
 */
public class ScheduleYSettingsTest {
	private static int ymd(YearlyRecord r) {
		return Integer.parseInt(r.getValue(1)) * 10000 + Integer.parseInt(r.getValue(2)) * 100 + Integer.parseInt(r.getValue(3));
	}

	@Test
	public void marksADayAndSendsOnlyTheCalendar() throws Exception {
		ScreenFixture f = new ScreenFixture(ScheduleYSettings.class.getName(), 1050, 510);
		try {
			ScheduleTSettingsTest.pickGroup(f, 1);
			assertTrue(f.texts().toString(), f.texts().contains("00:00"));
			Calendar now = Calendar.getInstance();
			int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
			Vector stored = (Vector)ScheduleControl.getYPatternListYearlyList(f.standIn.client(), 0, 1)[1];
			int coming = 0;
			for (int i = 0; i < stored.size(); i++) {
				if (ymd((YearlyRecord)stored.elementAt(i)) >= today) coming++;
			}
			ScheduleCalendarPanel cal = (ScheduleCalendarPanel)f.find(ScheduleCalendarPanel.class).elementAt(0);
			assertEquals(coming, cal.getList().size());

			// the patterns change on the controller meanwhile; this screen leaves them alone
			Vector[] other = new Vector[6];
			for (int p = 1; p <= 5; p++) other[p] = new Vector();
			other[1].addElement(new YPatternRecord("1", "5", "0", "OFF", null, "", "", "", "", "", "", null, null, null, null, null, null, null));
			ScheduleControl.setYPatternList(f.standIn.client(), 0, 1, other);

			// today's cell, with pattern 1 selected
			Calendar first = (Calendar)now.clone();
			first.set(Calendar.DAY_OF_MONTH, 1);
			int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1;
			ScheduleTSettingsTest.press(f, cal, 65 + 30 * (cell % 7), 73 + 24 * (cell / 7));
			ScheduleTSettingsTest.save(f);

			Object[] back = ScheduleControl.getYPatternListYearlyList(f.standIn.client(), 0, 1);
			assertEquals("5", ((PatternRecord)((Vector[])back[0])[1].elementAt(0)).getValue(PatternRecord.HOUR_I));
			Vector yearly = (Vector)back[1];
			assertEquals(coming + 1, yearly.size());
			YearlyRecord mark = (YearlyRecord)yearly.elementAt(0);
			assertEquals(today, ymd(mark));
			assertEquals("1", mark.getValue(YearlyRecord.PATTERN_I));
		} finally {
			f.close();
		}
	}
}
