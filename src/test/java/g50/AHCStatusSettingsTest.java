package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import g50.image.ImageManager;

import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The AHC status screen against the controller stand-in, whose AHC units 201 (I/O names, error
 * sign) and 202 (no names) have I/O states and remote I/O lists.
 */
public class AHCStatusSettingsTest {
	@Test
	public void showsEachUnitsIOAndTheRemoteIOOfOne() throws Exception {
		ScreenFixture f = new ScreenFixture(AHCStatusSettings.class.getName(), 900, 420);
		try {
			Vector units = f.find(AHCStatusRecordPanel.class);
			assertEquals(2, units.size());
			Object u201 = units.elementAt(0), u202 = units.elementAt(1);
			assertEquals("[Fan run, Fan fault, Filter, Damper open]", shown(u201, "DiLabel", 4));
			assertEquals("[ON, OFF, ON, OFF]", shown(u201, "DiData", 4));
			assertEquals("[21.5, 45]", shown(u201, "AiData", 2));
			assertSame(ImageManager.get("ahc_mal01-2.gif"), field(u201, "imageAHC"));
			// no I/O names: the labels of the codes
			assertEquals("[Digital input 05, Digital input 0E]", shown(u202, "DiLabel", 2));
			assertEquals("[850]", shown(u202, "AiData", 1));
			assertSame(ImageManager.get("ahc_on01.gif"), field(u202, "imageAHC"));

			f.click(((Container)u201).getComponent(0));
			Vector t = f.texts();
			assertTrue(t.toString(), t.containsAll(Arrays.asList(
				"Item 1 (temperature)", "23.5", "ON", "Mid 1", "Item 17 (pressure)", "1.47", "MPa")));
			assertFalse(t.contains("Loading..."));
		} finally {
			f.close();
		}
	}

	private static Object field(Object o, String name) throws Exception {
		Field fd = o.getClass().getDeclaredField(name);
		fd.setAccessible(true);
		return fd.get(o);
	}

	/** The first n entries of a String[] that the record panel paints. */
	private static String shown(Object o, String name, int n) throws Exception {
		return Arrays.asList((String[])field(o, name)).subList(0, n).toString();
	}
}
