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
 * Opens the current malfunctions screen against the controller stand-in: it lists the units in
 * error (heat pump named from the view list), and its resets reach the controller.
 */
public class AlarmStatusSettingsTest {
	@Test
	public void listsTheUnitsInErrorAndResetsThem() throws Exception {
		ScreenFixture f = new ScreenFixture(AlarmStatusSettings.class.getName(), 850, 420);
		try {
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("6 units with a malfunction"));
			assertTrue(t.contains("Hot water HP-1"));
			assertTrue(t.contains("Address: 201"));
			assertTrue(t.contains("Address: 6-3"));

			// the reset button of the AHC row (address 201), then Yes
			Vector rows = f.find(AlarmStatusRecordPanel.class);
			Component reset = null;
			for (int i = 0; i < rows.size(); i++) {
				Component[] cs = ((Container)rows.elementAt(i)).getComponents();
				for (int j = 0; j < cs.length; j++) {
					if (cs[j] instanceof NewPushPanel && cs[j].isVisible()) reset = cs[j];
				}
			}
			f.click(reset);
			yes(f);
			String[][] req = new String[Mnet.ADDRESS_MAX + 1][];
			req[201] = new String[] { Mnet.ERROR_SIGN };
			assertEquals(Mnet.RESET, Mnet.getAddressData(f.standIn.client(), 0, req)[201][0]);
			t = f.texts();
			assertFalse(t.contains("Address: 201"));
			assertTrue(t.contains("5 units with a malfunction"));

			// Reset all (the second push panel after Update), Yes, then Update reads the list again
			f.click((Component)f.find(NewPushPanel.class).elementAt(1));
			yes(f);
			f.click((Component)f.find(NewPushPanel.class).elementAt(0));
			t = f.texts();
			assertTrue(t.toString(), t.contains("0 unit with a malfunction"));
			assertFalse(t.contains("Address: 3"));
		} finally {
			f.close();
		}
	}

	private static void yes(ScreenFixture f) throws Exception {
		Container dialog = (Container)f.find(NewAppletDialog.class).elementAt(0);
		f.click(dialog.getComponent(0));
	}
}
