/*
 * Opens the ranking screen for one day, writes energy trends through the helpers shared with
 * EnergyManagementGraphSettingsTest, picks "Group" in the first list and reads the graph's private
 * fields by reflection. Refresh is pressed twice: first with no item chosen, then after a click on
 * the first top widget of the selector. Only the second press must fill the graph.
 */
package g50;

import static g50.EnergyManagementGraphSettingsTest.click;
import static g50.EnergyManagementGraphSettingsTest.field;
import static g50.EnergyManagementGraphSettingsTest.paint;
import static g50.EnergyManagementGraphSettingsTest.pick;
import static g50.EnergyManagementGraphSettingsTest.trend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import g50.parts.ListPanel;
import g50.parts.NewPushPanel;
import g50.parts.RankSelectorPanel;
import g50.parts.RankWidget;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the ranking screen for a day against the controller stand-in holding today's energy of
 * the indoor units of groups 1, 2 and 5, and reads the groups as the graph ranks them.
 */
public class RankingGraphSettingsTest {
	@Test
	public void ranksTheGroupsByTheirEnergyAndAsksNothingWithoutAnItem() throws Exception {
		ScreenFixture f = new ScreenFixture(RankingGraphSettings.class.getName(), 900, 620,
			"PERIOD_NAME=DAY");
		try {
			// each controller offers its own units: address 4 is on the first alone
			Vector[] addresses = (Vector[])field(
				f.find(RankingGraphSettingsPanel.class).elementAt(0), "AddressList");
			assertTrue(addresses[0].contains("4"));
			assertTrue(addresses[1].toString(), addresses[1].contains("1") && !addresses[1].contains("4"));
			trend(f, 1, "ELECTRIC_ENERGY", "ElectricEnergyData", "0");
			trend(f, 2, "ELECTRIC_ENERGY", "ElectricEnergyData", "4000,1000");
			trend(f, 3, "ELECTRIC_ENERGY", "ElectricEnergyData", "100");
			trend(f, 4, "ELECTRIC_ENERGY", "ElectricEnergyData", "200");
			trend(f, 7, "ELECTRIC_ENERGY", "ElectricEnergyData", "1000");
			pick(f, (ListPanel)f.find(ListPanel.class).elementAt(0), "Group");
			Component graph = (Component)f.find(RankingDMYListGraphPanel.class).elementAt(0);
			NewPushPanel refresh = (NewPushPanel)f.find(NewPushPanel.class).elementAt(0);

			// no item chosen: nothing is asked or drawn
			f.click(refresh);
			// BarDataM still being null shows that Refresh with no item chosen neither asked for
			// data nor built bars.
			assertNull(field(graph, "BarDataM"));

			paint(graph);
			RankWidget energy = ((RankSelectorPanel)field(graph, "emSelector")).getTopGadgets()[0];
			assertEquals(RankWidget.ACTION_ELECTRIC_ENERGY_SELECTED, energy.getActionCommand());
			Rectangle r = energy.getBodyRect();
			// Clicks the middle of the energy widget's body, in graph coordinates; a body at x 10
			// of width 80 is hit at x 50.
			click(f, graph, r.x + r.width / 2, r.y + r.height / 2);
			f.click(refresh);

			paint(graph);
			assertEquals("[Office A, Outdoor air, Office B]",
				Arrays.asList((String[])field(graph, "ItemList")).toString());
			// The bars are checked in descending order, 5.0, 1.0 then 0.3, matching the order
			// ItemList names the groups in; the 0.001 tolerance absorbs float rounding.
			Float[] bars = (Float[])field(graph, "BarDataM");
			assertEquals(5.0f, bars[0].floatValue(), 0.001f);
			assertEquals(1.0f, bars[1].floatValue(), 0.001f);
			assertEquals(0.3f, bars[2].floatValue(), 0.001f);
		} finally {
			f.close();
		}
	}
}
