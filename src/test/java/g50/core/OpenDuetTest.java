package g50.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import g50.StandIn;
import g50.apl.IO;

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
		boolean[] mask = new boolean[IO.IC_ADDRESS_MAX + 1];
		mask[1] = mask[2] = mask[3] = true;
		String[] s = IO.getData(client, 0, mask);
		assertEquals("10-01--", s[1]);
		assertNull(s[3]);

		String[] set = new String[IO.IC_ADDRESS_MAX + 1];
		set[2] = IO.changeS("ON", null, "OFF");
		assertEquals("setResponse", IO.setData(client, 0, set));
		assertEquals("1-0----", IO.getData(client, 0, mask)[2]);
	}

	@Test
	public void nestedListsRoundTrip() {
		AttrTable req = new AttrTable("IcTrendDList");
		req.setRecordName("TrendRecord");
		req.listAttr.addElement(new Attr("Address", "1"));
		req.listAttr.addElement(new Attr("Year", "2026"));
		req.listAttr.addElement(new Attr("Month", "12"));
		req.listAttr.addElement(new Attr("Day", "17"));
		req.listAttr.addElement(new Attr("DataName", "ELECTRIC_ENERGY"));
		AttrTable[] ret = OpenDuet.getRequest(client, "EnergyManagement", "IcTrendDList",
			"IcTrendDRecord", new AttrTable[] { req });
		assertEquals(1, ret.length);
		assertEquals(2, ret[0].record.size());
		assertEquals("2.0", ((AttrRecord)ret[0].record.elementAt(1)).getAttrValue(1));
	}

	@Test
	public void failedRequestGivesNull() throws Exception {
		standIn.stop();
		assertNull(IO.getData(client, 0, new boolean[IO.IC_ADDRESS_MAX + 1]));
	}
}
