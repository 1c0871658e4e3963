package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the floor layout view against the controller stand-in: a chosen floor shows the icons of
 * its groups where the floor group list places them, and a pressed icon opens its group.
 */
public class ViewMSettingsTest {
	@Test
	public void aFloorPlacesItsGroupsAndAPressedIconOpensItsGroup() throws Exception {
		ScreenFixture f = new ScreenFixture("g50.ViewMSettings", 1380, 960);
		try {
			Choice floor = (Choice)f.find(Choice.class).elementAt(0);
			assertEquals(3, floor.getItemCount());
			EventQueue.invokeAndWait(() -> {
				floor.select("Main 1F");
				floor.dispatchEvent(new ItemEvent(floor, ItemEvent.ITEM_STATE_CHANGED, "Main 1F", ItemEvent.SELECTED));
			});
			// groups 1 and 2 at (100, 80) and (300, 80), their icons 2 pixels in
			Vector icons = f.find(ViewImagePanel.class);
			assertEquals(2, icons.size());
			ViewImagePanel officeB = (ViewImagePanel)icons.elementAt(0);
			assertEquals(302, officeB.getX());
			assertEquals(82, officeB.getY());
			f.click(officeB);
			assertTrue(f.texts().contains("OFF  Heat  22 °C"));
		} finally {
			f.close();
		}
	}
}
