package g50.apl;

import static org.junit.Assert.assertEquals;

import g50.StandIn;
import g50.core.HttpClient;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sets the weekly pattern of a group through ScheduleControl and reads it back from the controller
 * stand-in.
 */
public class ScheduleControlTest {
	private StandIn standIn;

	@Before
	public void setUp() throws Exception {
		standIn = new StandIn();
	}

	@After
	public void tearDown() {
		standIn.stop();
	}

	private static WPatternRecord pattern(String index, String hour, String minute, String drive) {
		return new WPatternRecord(index, hour, minute, drive, "COOL", "26", "", "", "", "", "",
			"SWING", "HIGH", "", "", "", "", "");
	}

	@Test
	public void setsAndReadsBackTheWeeklyPatternOfAGroup() throws Exception {
		HttpClient client = standIn.client();
		// Indexed by day 1 to 7 with slot 0 unused. Days left empty must also read back empty.
		Vector[] week = new Vector[8];
		for (int d = 1; d <= 7; d++) {
			week[d] = new Vector();
		}
		week[1].addElement(pattern("1", "7", "30", "ON"));
		week[1].addElement(pattern("2", "21", "0", "OFF"));
		week[5].addElement(pattern("1", "12", "15", "ON"));

		assertEquals("setResponse", ScheduleControl.setWPatternList(client, 1, 2, 3, week));

		Vector[] read = ScheduleControl.getWPatternList(client, 1, 2, 3);
		assertEquals(8, read.length);
		for (int d = 1; d <= 7; d++) {
			assertEquals("day " + d, week[d].size(), read[d].size());
			for (int i = 0; i < week[d].size(); i++) {
				// Records must come back in the order they were written, because they are compared
				// by position.
				assertEquals(true, ((BaseRecord)week[d].elementAt(i)).same((BaseRecord)read[d].elementAt(i)));
			}
		}
		// the same group of EC 0 keeps its own pattern
		assertEquals(0, ScheduleControl.getWPatternList(client, 0, 2, 3)[1].size());
	}
}
