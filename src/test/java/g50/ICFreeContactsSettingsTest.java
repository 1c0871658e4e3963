package g50;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

/**
 * The indoor units' free contacts screen against the controller stand-in: of its indoor units
 * 1-4 only 1 and 2 have free contacts (3 has no IO record, 4 answers none at all).
 */
public class ICFreeContactsSettingsTest {
	private static final String[] SHOWN = {
		"Address", "OutputData1", "OutputData2", "OutputData3",
		"InputData1", "InputData2", "InputData3", "InputData4"
	};

	@Test
	public void showsTheFreeContactsOfEachUnit() throws Exception {
		ScreenFixture f = new ScreenFixture(ICFreeContactsSettings.class.getName(), 820, 420);
		try {
			Vector units = f.find(ICFreeContactsRecordPanel.class);
			assertEquals(2, units.size());
			assertEquals("1 ON OFF - OFF ON - -", shown(units.elementAt(0)));
			assertEquals("2 OFF - ON - ON - OFF", shown(units.elementAt(1)));
		} finally {
			f.close();
		}
	}

	/** The address and the states that the record panel paints, outputs first. */
	private static String shown(Object panel) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < SHOWN.length; i++) {
			Field fd = ICFreeContactsRecordPanel.class.getDeclaredField(SHOWN[i]);
			fd.setAccessible(true);
			sb.append(i == 0 ? "" : " ").append(fd.get(panel));
		}
		return sb.toString();
	}
}
