package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens a bare G50Applet in the applet host stand-in and checks that init() brought the shared
 * data of the controller stand-in's data file.
 */
public class G50AppletTest {
	/** A screen with no panel of its own. */
	public static class Bare extends G50Applet {
	}

	@Test
	public void initReadsTheSharedDataOfTheController() throws Exception {
		ScreenFixture f = new ScreenFixture(Bare.class.getName(), 400, 300, "Language=ja");
		try {
			G50Applet a = (G50Applet)f.applet;
			assertTrue(a.isEntry());
			assertEquals("AE-200E", a.getModel());
			assertEquals("YYYYMMDD", a.getDateFormat());
			assertEquals("C", a.getTempUnit());
			assertEquals(new Locale("ja"), a.getLoc());
			assertTrue(a.existEC()[0] && a.existEC()[1] && !a.existEC()[2]);
			assertNotNull(a.getFunctionList().get("27"));
			assertEquals(2, a.getMnetGroupList()[0][1].size());
			assertEquals("Store", a.getMnetList()[1][1].getValue(1));
			assertEquals("41", a.getViewInfoList()[0][3].getValue(1));
			assertEquals("GROUP", a.getDdcInfoList()[0][4].getValue(1));
			assertEquals("South wing", a.getAreaList()[2].getValue(1));
			assertEquals("OC store", a.getOcNameList()[1][1].getValue(1));
			Vector v = a.getMnetGroupList()[1][2];
			assertEquals("LC", ((g50.apl.BaseRecord)v.elementAt(0)).getValue(1));
		} finally {
			f.close();
		}
	}
}
