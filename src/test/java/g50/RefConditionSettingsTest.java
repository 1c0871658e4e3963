package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import g50.apl.RefCheck;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the refrigerant amount check against the controller stand-in: the checking outdoor units
 * show their status and log, and a started check is sent and reads back so.
 */
public class RefConditionSettingsTest {
	@Test
	public void showsTheChecksAndStartsOne() throws Exception {
		ScreenFixture f = new ScreenFixture(RefConditionSettings.class.getName(), 820, 420);
		try {
			Vector t = f.texts();
			// address and status of each unit
			assertEquals(t.toString(), "Normal", t.elementAt(t.indexOf("51") + 1));
			assertEquals("Checking", t.elementAt(t.indexOf("53") + 1));
			assertTrue(t.contains("Not checkable"));
			// the log of 51, newest first
			assertTrue(t.indexOf("2026/12/15") < t.indexOf("2026/11/20") && t.indexOf("2026/11/20") < t.indexOf("2026/11/02"));

			// Start check of 51, then Yes
			Vector b = f.find(NewPushPanel.class);
			for (int i = 0; i < b.size(); i++) {
				Component c = (Component)b.elementAt(i);
				if (c.getParent() instanceof RefConditionRecordPanel
						&& ((RefConditionRecordPanel)c.getParent()).getAddress() == 51) f.click(c);
			}
			f.click(((Container)f.find(NewAppletDialog.class).elementAt(0)).getComponent(0));
			boolean[] exist = new boolean[101];
			exist[51] = true;
			assertEquals("CHECK", RefCheck.getCheckStatus(f.standIn.client(), exist)[51]);
			t = f.texts();
			assertEquals("Checking", t.elementAt(t.indexOf("51") + 1));
		} finally {
			f.close();
		}
	}
}
