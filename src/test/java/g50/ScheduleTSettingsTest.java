package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import g50.apl.PatternRecord;
import g50.apl.ScheduleControl;
import g50.parts.AirDirection4Selector;
import g50.parts.FineLabel;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens today's schedule against the controller stand-in: a group shows its events, and an edited
 * event (any of the air directions offered) is sent on saving and reads back so; the hot water
 * range lists the hot water heat pump groups alone.
 */
public class ScheduleTSettingsTest {
	/** The visible component of a class whose name is given (group numbers, row buttons). */
	static Vector named(ScreenFixture f, Class type, String name) {
		Vector v = new Vector();
		Vector all = f.find(type);
		for (int i = 0; i < all.size(); i++) {
			if (name.equals(((Component)all.elementAt(i)).getName())) v.addElement(all.elementAt(i));
		}
		return v;
	}

	/** Picks a group in the group number panel, as a user's click. */
	static void pickGroup(ScreenFixture f, int group) throws Exception {
		f.click((Component)named(f, FineLabel.class, Integer.toString(group)).elementAt(0));
	}

	/** Presses the mouse on a point of a component, as a user's click there. */
	static void press(ScreenFixture f, final Component c, final int x, final int y) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
			System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
		f.waitIdle();
	}

	/** Save settings (at x 480 of the screen's bottom line), then Yes. */
	static void save(ScreenFixture f) throws Exception {
		Vector b = f.find(NewPushPanel.class);
		for (int i = 0; i < b.size(); i++) {
			if (((Component)b.elementAt(i)).getX() == 480) f.click((Component)b.elementAt(i));
		}
		f.click(((Container)f.find(NewAppletDialog.class).elementAt(0)).getComponent(0));
	}

	@Test
	public void showsTheEventsAndSendsAnEditedOne() throws Exception {
		ScreenFixture f = new ScreenFixture(ScheduleTSettings.class.getName(), 1050, 510);
		try {
			pickGroup(f, 1);
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("08:30") && t.contains("Cool") && t.contains("26"));
			assertTrue(t.contains("18:00"));

			// Edit of row 1: the last of the six air directions (auto), OK
			f.click((Component)named(f, NewPushPanel.class, "0").elementAt(0));
			Component air = (Component)f.find(AirDirection4Selector.class).elementAt(0);
			press(f, air, air.getWidth() - air.getWidth() / 12, air.getHeight() - 3);
			f.click((Component)f.find(NewPushPanel.class).lastElement());
			save(f);
			Vector back = ScheduleControl.getTodayList(f.standIn.client(), 0, 1);
			assertEquals(2, back.size());
			PatternRecord first = (PatternRecord)back.elementAt(0);
			assertEquals("AUTO", first.getValue(PatternRecord.AIR_DIRECTION_I));
			assertEquals("26.0", first.getValue(PatternRecord.SET_TEMP1_I));
			assertTrue(f.texts().contains("08:30"));
		} finally {
			f.close();
		}
	}

	@Test
	public void hotWaterRangeListsTheHotWaterHeatPumpsAlone() throws Exception {
		ScreenFixture f = new ScreenFixture(ScheduleTSettings.class.getName(), 1050, 510, "DspRange=HWHP");
		try {
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("6") && t.contains("7") && !t.contains("1"));
			pickGroup(f, 6);
			t = f.texts();
			assertTrue(t.toString(), t.contains("06:00") && t.contains("Hot water") && t.contains("55.0"));
		} finally {
			f.close();
		}
	}
}
