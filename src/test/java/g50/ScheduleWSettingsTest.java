package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import g50.apl.PatternRecord;
import g50.apl.ScheduleControl;
import g50.apl.WSeasonRecord;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.SpinnerNumber;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.util.Vector;

import org.junit.Test;

/**
 * Opens the weekly schedule of season 1 against the controller stand-in: a block based on group 1
 * sends group 1's week to each group of the block; a season with a wrong date is refused and a
 * corrected one is sent.
 */
public class ScheduleWSettingsTest {
	@Test
	public void copiesAGroupsWeekToTheBlock() throws Exception {
		ScreenFixture f = new ScreenFixture(ScheduleWSettings.class.getName(), 1050, 510, "Season=1");
		try {
			// Block range (the middle item), block "North wing" (groups 1 and 2)
			f.click((Component)f.find(PanelSelector.class).elementAt(0));
			final Choice block = (Choice)f.find(Choice.class).elementAt(0);
			EventQueue.invokeAndWait(() -> {
				block.select(1);
				block.dispatchEvent(new ItemEvent(block, ItemEvent.ITEM_STATE_CHANGED, block.getItem(1), ItemEvent.SELECTED));
			});
			// Based on the following group: Office A (group 1), OK
			Container divert = (Container)f.find(ScheduleDivertDialog.class).elementAt(0);
			((Checkbox)divert.getComponent(1)).setState(true);
			f.click(divert.getComponent(4));
			ScheduleTSettingsTest.save(f);

			for (int g = 1; g <= 2; g++) {
				Vector monday = ScheduleControl.getWPatternList(f.standIn.client(), 0, g, 1)[2];
				assertEquals(2, monday.size());
				PatternRecord on = (PatternRecord)monday.elementAt(0);
				assertEquals("8", on.getValue(PatternRecord.HOUR_I));
				assertEquals("COOL", on.getValue(PatternRecord.MODE_I));
				assertEquals("26.0", on.getValue(PatternRecord.SET_TEMP1_I));
			}
			assertEquals(2, ScheduleControl.getWPatternList(f.standIn.client(), 0, 2, 1)[3].size());
		} finally {
			f.close();
		}
	}

	@Test
	public void refusesAWrongDateAndSendsTheSeason() throws Exception {
		ScreenFixture f = new ScreenFixture(ScheduleWSettings.class.getName(), 1050, 510, "Season=1");
		try {
			assertTrue(f.texts().toString(), f.texts().contains("1/1  ⇔  12/31"));
			Vector b = f.find(NewPushPanel.class);
			for (int i = 0; i < b.size(); i++) {
				if (((Component)b.elementAt(i)).getX() == 410) f.click((Component)b.elementAt(i));
			}
			// season 2 from month 13, then OK of the season dialog
			Container season = (Container)f.find(ScheduleSeasonDialog.class).elementAt(0);
			SpinnerNumber startMonth2 = (SpinnerNumber)f.find(SpinnerNumber.class).elementAt(4);
			startMonth2.setText("13");
			f.click(season.getComponent(1));
			NewAppletDialog d = (NewAppletDialog)f.find(NewAppletDialog.class).elementAt(0);
			assertEquals("100", d.getName());
			f.click(d.getComponent(1));

			startMonth2.setText("07");
			f.click(season.getComponent(1));
			assertFalse(season.isVisible());
			ScheduleTSettingsTest.save(f);
			WSeasonRecord[] back = ScheduleControl.getWSeasonList(f.standIn.client());
			assertEquals("7", back[2].getValue(WSeasonRecord.START_MONTH_I));
			assertEquals("31", back[1].getValue(WSeasonRecord.END_DAY_I));
			assertNull(back[3]);
		} finally {
			f.close();
		}
	}
}
