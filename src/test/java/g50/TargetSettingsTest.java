package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import g50.apl.BaseRecord;
import g50.apl.EnergyManagement;
import g50.core.HttpClient;
import g50.parts.LimitTextField;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the energy target screen against the controller stand-in: it shows the stored targets and
 * rates, saving sends the edited ones, and ratios that do not add up to 100% are not sent.
 */
public class TargetSettingsTest {
	@Test
	public void showsTheTargetsAndSavesTheEditedOnes() throws Exception {
		ScreenFixture f = new ScreenFixture(TargetSettings.class.getName(), 1010, 430);
		try {
			Vector t = f.texts();
			// year target 500, 111.1% of last year's 450 (units 1 and 2), January 10% = 50
			assertTrue(t.toString(), t.contains("500"));
			assertTrue(t.contains("111.1"));
			assertTrue(t.contains("10.0") && t.contains("50"));
			assertTrue(t.contains("North wing") && t.contains("60.0"));
			assertTrue(t.contains("South wing") && t.contains("40.0"));

			// January 12% and February 7% (still 100% in all), target 600; save, Yes
			edit(f, 0, "600");
			edit(f, 2, "12.0");
			edit(f, 3, "7.0");
			save(f);
			HttpClient c = f.standIn.client();
			assertEquals("600", value(EnergyManagement.getTargetEnergyList(c), 0, 0));
			Vector months = EnergyManagement.getMonthlyRateList(c);
			assertEquals(12, months.size());
			assertEquals("12.0", value(months, 0, 1));
			assertEquals("7.0", value(months, 1, 1));
			assertEquals("ENABLE", value(EnergyManagement.getAreaRateList(c), 1, 1));
			assertEquals(7, EnergyManagement.getDailyRateList(c).size());
		} finally {
			f.close();
		}
	}

	@Test
	public void ratiosNotAddingUpTo100AreNotSent() throws Exception {
		ScreenFixture f = new ScreenFixture(TargetSettings.class.getName(), 1010, 430);
		try {
			edit(f, 0, "600");
			edit(f, 2, "20.0");
			f.click((Component)f.find(NewPushPanel.class).elementAt(1));
			assertEquals("2", ((Component)f.find(NewAppletDialog.class).elementAt(0)).getName());
			HttpClient c = f.standIn.client();
			assertEquals("500", value(EnergyManagement.getTargetEnergyList(c), 0, 0));
			assertEquals("10.0", value(EnergyManagement.getMonthlyRateList(c), 0, 1));
		} finally {
			f.close();
		}
	}

	/** Text field i of the screen: 0 the year target, 2-13 the months, 14-20 the days. */
	private static void edit(ScreenFixture f, int i, String text) throws Exception {
		LimitTextField field = (LimitTextField)f.find(LimitTextField.class).elementAt(i);
		EventQueue.invokeAndWait(() -> field.setText(text));
	}

	/** Save settings, then Yes. */
	private static void save(ScreenFixture f) throws Exception {
		f.click((Component)f.find(NewPushPanel.class).elementAt(1));
		f.click(((NewAppletDialog)f.find(NewAppletDialog.class).elementAt(0)).getComponent(0));
	}

	private static String value(Vector records, int row, int field) {
		return ((BaseRecord)records.elementAt(row)).getValue(field);
	}
}
