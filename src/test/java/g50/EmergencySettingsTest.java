package g50;

import static org.junit.Assert.assertEquals;

import g50.apl.SystemData;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import org.junit.Test;

/**
 * The emergency stop screen against the controller stand-in, whose AllBackupTurnOff is WAIT.
 */
public class EmergencySettingsTest {
	@Test
	public void releaseSendsTheChosenOperationAndReadsItBack() throws Exception {
		ScreenFixture f = new ScreenFixture(EmergencySettings.class.getName(), 700, 400);
		try {
			assertEquals(0, f.find(NewAppletDialog.class).size());
			Vector push = f.find(NewPushPanel.class);
			assertEquals(2, push.size());
			Component release = (Component)push.elementAt(1);
			f.click(release);
			// The same dialog object is used again for the second release below.
			EmergencyDialog dialog = (EmergencyDialog)f.find(EmergencyDialog.class).elementAt(0);
			// OK with no operation chosen sends nothing
			f.click(dialog.getComponent(1));
			assertEquals("WAIT", allBackupTurnOff(f));
			f.click(release);
			// Choosing the first operation makes the next OK send OFF_RESTORE.
			f.click((Component)f.find(NewSelectPanel.class).elementAt(0));
			f.click(dialog.getComponent(1));
			assertEquals("OFF_RESTORE", allBackupTurnOff(f));
			// This closes the message dialog shown after sending, through its first visible
			// button.
			f.click(visibleButton((Container)f.find(NewAppletDialog.class).elementAt(0)));
			f.click((Component)push.elementAt(0));
			// After the first push panel is pressed, only one push panel remains.
			assertEquals(1, f.find(NewPushPanel.class).size());
		} finally {
			f.close();
		}
	}

	private static String allBackupTurnOff(ScreenFixture f) throws Exception {
		return SystemData.getData(f.standIn.client(), new String[] { "AllBackupTurnOff" })[0];
	}

	/**
	 * Returns the first visible child in component order, or null when none is visible.
	 */
	static Component visibleButton(Container dialog) {
		Component[] cs = dialog.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i].isVisible()) return cs[i];
		}
		return null;
	}
}
