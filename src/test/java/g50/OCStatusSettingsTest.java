package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import g50.parts.NewAppletDialog;

import java.awt.Component;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the outdoor unit status monitor against the controller stand-in, whose option for it
 * (function 26) is not registered: the screen shows its headings and the no-licence message, and
 * reads and shows no outdoor unit.
 */
public class OCStatusSettingsTest {
	@Test
	public void stopsAtTheLicenceCheck() throws Exception {
		ScreenFixture f = new ScreenFixture(OCStatusSettings.class.getName(), 820, 420);
		try {
			assertTrue(f.texts().contains("High pressure"));
			Vector d = f.find(NewAppletDialog.class);
			assertEquals(1, d.size());
			assertEquals("1", ((Component)d.elementAt(0)).getName());
			assertEquals(0, f.find(OCStatusRecordPanel.class).size());
		} finally {
			f.close();
		}
	}
}
