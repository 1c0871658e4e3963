package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import g50.parts.DatePanel;
import g50.parts.NewAppletDialog;

import java.awt.Component;

import org.junit.Test;

/**
 * Opens the peak cut trend screen against the controller stand-in, whose function 11 (peak cut)
 * has no licence: the screen shows the no-licence message and reads nothing.
 */
public class TrendGraphSettingsTest {
	@Test
	public void withoutTheLicenceShowsTheMessageAndReadsNothing() throws Exception {
		ScreenFixture f = new ScreenFixture(TrendGraphSettings.class.getName(), 800, 500);
		try {
			TrendGraphSettings a = (TrendGraphSettings)f.applet;
			assertFalse(a.isAvailableApplet());
			assertEquals("0", ((Component)f.find(NewAppletDialog.class).elementAt(0)).getName());
			// no clock read, so no date
			assertNull(((DatePanel)f.find(DatePanel.class).elementAt(0)).getDate());
		} finally {
			f.close();
		}
	}
}
