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
 * Opens the e-mail log screen against the controller stand-in: it lists the mails sent, and
 * clearing the log empties it on the controller.
 */
public class MailLogSettingsTest {
	@Test
	public void listsTheMailsAndClearsTheLog() throws Exception {
		ScreenFixture f = new ScreenFixture(MailLogSettings.class.getName(), 800, 420);
		try {
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("2-003"));
			assertTrue(t.contains("PLC12-5"));
			assertTrue(t.contains("Recovered"));
			assertTrue(t.contains("Failed"));

			// Clear log, then Yes
			Vector buttons = f.find(NewPushPanel.class);
			f.click((NewPushPanel)buttons.lastElement());
			Container dialog = (Container)f.find(NewAppletDialog.class).elementAt(0);
			f.click(dialog.getComponent(0));

			assertEquals(0, Alarm.getMailLogList(f.standIn.client()).size());
			assertFalse(f.texts().contains("PLC12-5"));
		} finally {
			f.close();
		}
	}
}
