package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import g50.apl.Alarm;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;

import java.awt.Container;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the malfunction log screen against the controller stand-in: it lists the log of its
 * priority level, and clearing it empties that log alone on the controller.
 */
public class AlarmSettingsTest {
	@Test
	public void listsTheLogOfTheLevelAndClearsIt() throws Exception {
		ScreenFixture f = new ScreenFixture(AlarmSettings.class.getName(), 720, 420, "PriorityLevel=1");
		try {
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("1302"));
			assertTrue(t.contains("6607"));
			assertTrue(t.contains("(051)"));
			assertFalse(t.contains("1500"));

			// Clear log of the EC shown, then Yes
			Vector buttons = f.find(NewPushPanel.class);
			f.click((NewPushPanel)buttons.lastElement());
			Container dialog = (Container)f.find(NewAppletDialog.class).elementAt(0);
			f.click(dialog.getComponent(0));

			assertEquals(0, Alarm.getAlarmList(f.standIn.client(), 0, 1).size());
			assertEquals(1, Alarm.getAlarmList(f.standIn.client(), 0, 2).size());
			assertEquals(2, Alarm.getAlarmList(f.standIn.client(), 1, 1).size());
			assertFalse(f.texts().contains("1302"));
		} finally {
			f.close();
		}
	}
}
