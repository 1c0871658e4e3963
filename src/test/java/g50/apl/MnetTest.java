package g50.apl;

import static org.junit.Assert.assertEquals;

import g50.StandIn;
import g50.core.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MnetTest {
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
	public void filterSignRoundTrip() {
		// Indexed by group number up to GROUP_MAX, with null entries asking nothing. Groups 1 and
		// 2 share one attribute list.
		String[][] req = new String[Mnet.GROUP_MAX + 1][];
		req[1] = req[2] = new String[] { "Drive", "FilterSign" };
		String[][] data = Mnet.getGroupData(client, 0, req);
		assertEquals("ON", data[1][0]);
		assertEquals("ON", data[1][1]);
		assertEquals("ON", Mnet.getGroupData(client, 1, req)[1][1]);

		boolean[] reset = new boolean[Mnet.GROUP_MAX + 1];
		reset[1] = true;
		assertEquals("setResponse", Mnet.setFilterSign(client, 0, reset));
		data = Mnet.getGroupData(client, 0, req);
		assertEquals(Mnet.RESET, data[1][1]);
		assertEquals("ON", data[2][1]);
		assertEquals("ON", Mnet.getGroupData(client, 1, req)[1][1]);
	}
}
