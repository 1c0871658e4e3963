package g50;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.OpenDuet;
import g50.parts.NewPushPanel;

import java.awt.Component;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the measurement monitor against the controller stand-in: the own meters, the MCt and MCp
 * units and the measuring outdoor unit show their readings under their names, and Update brings a
 * new reading.
 */
public class MeasureConditionSettingsTest {
	@Test
	public void showsTheReadingsAndUpdates() throws Exception {
		ScreenFixture f = new ScreenFixture(MeasureConditionSettings.class.getName(), 860, 500);
		try {
			Vector t = f.texts();
			assertTrue(t.toString(), t.contains("Main meter") && t.contains("9876.5"));
			assertTrue(t.contains("Room temp") && t.contains("24.5") && t.contains("45.0"));
			assertTrue(t.contains("Power") && t.contains("1234.5") && t.contains("Address 11-3"));
			assertTrue(t.contains("OC north") && t.contains("4567.8") && t.contains("3.2"));
			assertFalse(t.contains("OC south"));

			// a new reading of sensor 1 of unit 10, then Update
			AttrRecord rec = new AttrRecord();
			rec.addElement(new Attr("Address", "10"));
			rec.addElement(new Attr("SensorValue1", "25.04"));
			OpenDuet.setRequest(f.standIn.client(), "Measure", new AttrRecord[] { rec });
			f.click((Component)f.find(NewPushPanel.class).elementAt(0));
			t = f.texts();
			assertTrue(t.toString(), t.contains("25.0") && !t.contains("24.5"));
		} finally {
			f.close();
		}
	}
}
