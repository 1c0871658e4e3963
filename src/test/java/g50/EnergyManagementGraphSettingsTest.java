package g50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.OpenDuet;
import g50.parts.EMSelectorPanel;
import g50.parts.EMWidget;
import g50.parts.ListPanel;
import g50.parts.NewPushPanel;

import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the energy graph screen for a day against the controller stand-in holding today's trends
 * of the two units of group 2, picks the group and its curves as a user would, and reads what the
 * graph draws.
 */
public class EnergyManagementGraphSettingsTest {
	@Test
	public void drawsTheGroupsBarsAndLineAndNothingWithoutATarget() throws Exception {
		ScreenFixture f = new ScreenFixture(EnergyManagementGraphSettings.class.getName(), 900, 620,
			"PERIOD_NAME=DAY");
		try {
			Object panel = f.find(EnergyManagementGraphSettingsPanel.class).elementAt(0);
			// each controller offers its own units: address 4 is on the first alone
			Vector[] addresses = (Vector[])field(panel, "AddressList");
			assertTrue(addresses[0].contains("4"));
			assertTrue(addresses[1].toString(), addresses[1].contains("3") && !addresses[1].contains("4"));
			// the date dialog offers no day before the first that it may show
			DayDateTimeSettingDialog dates = (DayDateTimeSettingDialog)field(panel, "scheduleSeasonDialogTarget");
			Calendar first = Calendar.getInstance();
			first.setTime(dates.getStartDate());
			EventQueue.invokeAndWait(() -> dates.setDateText(Integer.toString(first.get(Calendar.YEAR)),
				Integer.toString(first.get(Calendar.MONTH) + 1), "1"));
			assertEquals(Integer.toString(first.get(Calendar.DATE)),
				((Choice)field(dates, "choiceDay")).getItem(0));
			// Wh per half hour, summed by the hour; room temperature of the lowest address
			trend(f, 3, "ELECTRIC_ENERGY", "ElectricEnergyData", "100,200,300");
			trend(f, 4, "ELECTRIC_ENERGY", "ElectricEnergyData", "1000,,500");
			trend(f, 3, "ROOM_TEMP", "RoomTempData", "20.5,21,22");
			Vector lists = f.find(ListPanel.class);
			pick(f, (ListPanel)lists.elementAt(0), "Group");
			pick(f, (ListPanel)lists.elementAt(1), "Office B");
			Component graph = (Component)f.find(EnergyManagementDMYListGraphPanel.class).elementAt(0);
			EMSelectorPanel curves = (EMSelectorPanel)field(graph, "emSelector");
			choose(f, graph, curves.getTopGadgets(), EMWidget.ACTION_ELECTRIC_ENERGY_SELECTED);
			choose(f, graph, curves.getBotGadgets(), EMWidget.ACTION_ROOM_TEMP_C_SELECTED);
			NewPushPanel refresh = (NewPushPanel)f.find(NewPushPanel.class).elementAt(0);
			f.click(refresh);

			Float[] bars = (Float[])field(graph, "BarDataM");
			assertEquals(1.3f, bars[0].floatValue(), 0.001f);
			assertEquals(0.8f, bars[1].floatValue(), 0.001f);
			assertNull(bars[2]);
			Float[] line = (Float[])field(graph, "LineDataM");
			assertArrayEquals(new Float[] { new Float(20.5f), new Float(22f), null },
				new Float[] { line[0], line[1], line[2] });

			// no target: the screen asks nothing and clears the graph
			pick(f, (ListPanel)lists.elementAt(1), "--");
			f.click(refresh);
			assertNull(field(graph, "BarDataM"));
		} finally {
			f.close();
		}
	}

	/** Stores today's trend list of one item of an indoor unit on the controller stand-in. */
	static void trend(ScreenFixture f, int address, String item, String attr, String values)
			throws Exception {
		Calendar today = Calendar.getInstance();
		AttrTable list = new AttrTable("IcTrendDList");
		list.setRecordName("IcTrendDRecord");
		list.listAttr.addElement(new Attr("Address", Integer.toString(address)));
		list.listAttr.addElement(new Attr("Year", Integer.toString(today.get(Calendar.YEAR))));
		list.listAttr.addElement(new Attr("Month", Integer.toString(today.get(Calendar.MONTH) + 1)));
		list.listAttr.addElement(new Attr("Day", Integer.toString(today.get(Calendar.DAY_OF_MONTH))));
		list.listAttr.addElement(new Attr("DataName", item));
		AttrRecord rec = new AttrRecord();
		rec.addElement(new Attr(attr, values));
		list.record.addElement(rec);
		assertEquals("setResponse", OpenDuet.setRequest(f.standIn.client(), "EnergyManagement",
			new AttrTable[] { list }));
	}

	/** Hovers over a drop-down list of up to ten items, moves onto the item (its text trimmed) and presses. */
	static void pick(ScreenFixture f, ListPanel list, String item) throws Exception {
		Vector items = list.getStrItemList();
		int i = items.size() - 1;
		while (i >= 0 && !item.equals(((String)items.elementAt(i)).trim())) i--;
		assertTrue(item + " in " + items, i >= 0);
		int x = list.getItemWidth() / 2, y = (i + 1) * list.getItemHeight() + list.getItemHeight() / 2;
		EventQueue.invokeAndWait(() -> {
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_ENTERED, 0, 0, x, 0, 0, false));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false,
				MouseEvent.BUTTON1));
		});
		f.waitIdle();
	}

	/** Clicks the curve of the given command in a row of the selector that the graph draws. */
	private static void choose(ScreenFixture f, Component graph, EMWidget[] row, String command)
			throws Exception {
		paint(graph);
		for (int i = 0; i < row.length; i++) {
			if (row[i] != null && command.equals(row[i].getActionCommand())) {
				Rectangle r = row[i].getBodyRect();
				click(f, graph, r.x + r.width / 2, r.y + r.height / 2);
				return;
			}
		}
		throw new AssertionError(command + " not offered");
	}

	/** Paints a component off screen, so what it lays out while painting is in place. */
	static void paint(Component c) throws Exception {
		EventQueue.invokeAndWait(() -> c.paint(
			new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics()));
	}

	static void click(ScreenFixture f, Component c, int x, int y) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
			0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
		f.waitIdle();
	}

	static Object field(Object o, String name) throws Exception {
		Field fd = o.getClass().getDeclaredField(name);
		fd.setAccessible(true);
		return fd.get(o);
	}
}
