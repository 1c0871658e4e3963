package g50.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import g50.StandIn;
import g50.apl.EnergyManagement;
import g50.apl.IO;
import g50.apl.MonthlyRateRecord;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OpenDuetTest {
	private StandIn standIn;
	private HttpClient client;

	@Before
	public void setUp() throws Exception {
		standIn = new StandIn();
		client = standIn.client();
	}

	@After
	public void tearDown() {
		standIn.stop();
	}

	@Test
	public void flatRecordsRoundTrip() {
		// The mask is indexed by address up to IC_ADDRESS_MAX, and only addresses 1 to 3 are asked
		// for.
		boolean[] mask = new boolean[IO.IC_ADDRESS_MAX + 1];
		mask[1] = mask[2] = mask[3] = true;
		String[] s = IO.getData(client, 0, mask);
		assertEquals("10-01--", s[1]);
		// Address 3 is asked for but has no stored record, so its slot stays null.
		assertNull(s[3]);

		String[] set = new String[IO.IC_ADDRESS_MAX + 1];
		set[2] = IO.changeS("ON", null, "OFF");
		assertEquals("setResponse", IO.setData(client, 0, set));
		assertEquals("1-0----", IO.getData(client, 0, mask)[2]);
	}

	@Test
	public void nestedListsRoundTrip() {
		Vector rates = EnergyManagement.getMonthlyRateList(client);
		assertEquals(12, rates.size());
		assertEquals("10.0", ((MonthlyRateRecord)rates.elementAt(0)).getValue(1));

		MonthlyRateRecord[] set = new MonthlyRateRecord[12];
		for (int m = 1; m <= 12; m++) {
			set[m - 1] = new MonthlyRateRecord(Integer.toString(m), (m == 1) ? "12.5" : "7.5");
		}
		assertEquals("setResponse", EnergyManagement.setMonthlyRateList(client, set));
		rates = EnergyManagement.getMonthlyRateList(client);
		assertEquals(12, rates.size());
		assertEquals("12.5", ((MonthlyRateRecord)rates.elementAt(0)).getValue(1));
		assertEquals("7.5", ((MonthlyRateRecord)rates.elementAt(11)).getValue(1));
	}

	@Test
	public void failedRequestGivesNull() throws Exception {
		standIn.stop();
		assertNull(IO.getData(client, 0, new boolean[IO.IC_ADDRESS_MAX + 1]));
	}
}
