package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import g50.apl.Mnet;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the filter sign screen against the controller stand-in: it lists the units with the
 * filter sign, and resetting a group's sign reaches the controller.
 */
public class FilterStatusSettingsTest {
	@Test
	public void listsTheFilterSignsAndResetsAGroup() throws Exception {
		ScreenFixture f = new ScreenFixture(FilterStatusSettings.class.getName(), 800, 420);
		try {
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("2 units with a filter sign"));
			assertTrue(t.contains("Office A"));
			assertTrue(t.contains("Address: 4"));

			// the reset button of the first row (group 1), then Yes
			Container row = (Container)f.find(FilterStatusRecordPanel.class).elementAt(0);
			Component[] cs = row.getComponents();
			for (int i = 0; i < cs.length; i++) {
				if (cs[i] instanceof NewPushPanel) f.click(cs[i]);
			}
			Container dialog = (Container)f.find(NewAppletDialog.class).elementAt(0);
			f.click(dialog.getComponent(0));

			String[][] req = new String[Mnet.GROUP_MAX + 1][];
			req[1] = req[2] = new String[] { Mnet.FILTER_SIGN };
			String[][] data = Mnet.getGroupData(f.standIn.client(), 0, req);
			assertEquals(Mnet.RESET, data[1][0]);
			assertEquals("ON", data[2][0]);
			t = f.texts();
			assertFalse(t.contains("Office A"));
			assertTrue(t.contains("Office B"));
			assertTrue(t.contains("1 unit with a filter sign"));
		} finally {
			f.close();
		}
	}
}
