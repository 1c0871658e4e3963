package g50;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import g50.parts.NewPushPanel;

import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the group list view against the controller stand-in: the groups of both ECs with their
 * state, the groups of one area, and On for a pressed group.
 */
public class ViewNSettingsTest {
	@Test
	public void listsTheGroupsOfTheAreaAndSwitchesOnAPressedGroup() throws Exception {
		ScreenFixture f = new ScreenFixture("g50.ViewNSettings", 1070, 500);
		try {
			Vector texts = f.texts();
			assertTrue(texts.contains("Office A"));
			assertTrue(texts.contains("Store"));
			assertTrue(texts.contains("OFF  Heat  22 °C  Room 21 °C"));

			// area 2 holds groups 3-5 of EC 0 and group 2 of EC 1
			Choice area = (Choice)f.find(Choice.class).elementAt(0);
			EventQueue.invokeAndWait(() -> {
				area.select("South wing");
				area.dispatchEvent(new ItemEvent(area, ItemEvent.ITEM_STATE_CHANGED, "South wing", ItemEvent.SELECTED));
			});
			texts = f.texts();
			assertTrue(texts.contains("Pump") && texts.contains("Store vent"));
			assertFalse(texts.contains("Office A") || texts.contains("Store"));

			EventQueue.invokeAndWait(() -> {
				area.select(0);
				area.dispatchEvent(new ItemEvent(area, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
			});
			ViewGroupPanel officeB = null;
			for (Object o : f.find(ViewGroupPanel.class)) {
				if ("0-2".equals(((ViewGroupPanel)o).getName())) officeB = (ViewGroupPanel)o;
			}
			f.click(officeB);
			assertTrue(f.texts().contains("OFF  Heat  22 °C"));
			// the condition panel's On, Off and Close come first
			f.click((NewPushPanel)f.find(NewPushPanel.class).elementAt(0));
			assertTrue(f.texts().contains("ON  Heat  22 °C  Room 21 °C"));
		} finally {
			f.close();
		}
	}
}
