/*
 * Drives the optional functions screen through ScreenFixture and checks that a typed key code
 * changes nothing. It first reads the model line, the eleven NewSelectPanel options and eleven
 * "Not registered" labels, then selects the second option, types a key and presses the first push
 * button. The refusal shows three ways: the dialog named "1", function "8" still unavailable to
 * FunctionDialogUtil, and the same eleven labels.
 */
package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.TextField;
import java.util.Vector;

import org.junit.Test;

/**
 * The optional functions screen against the controller stand-in (model AE-200E, no option
 * licensed), which refuses every key code.
 */
public class OptionSettingsTest {
	@Test
	public void showsTheModelsOptionsAndAKeyCodeIsRefused() throws Exception {
		ScreenFixture f = new ScreenFixture(OptionSettings.class.getName(), 640, 460);
		try {
			Vector texts = f.texts();
			assertTrue(texts.contains("Model: AE-200E   Version: 1.00 / 1.00"));
			Vector options = f.find(NewSelectPanel.class);
			assertEquals(11, options.size());
			assertEquals("j. Outdoor unit status monitor", ((NewSelectPanel)options.elementAt(8)).getLabel());
			assertEquals(11, count(texts, "Not registered"));

			f.click((Component)options.elementAt(1));
			final TextField key = (TextField)f.find(TextField.class).elementAt(0);
			// The text is set on the event queue, and invokeAndWait returns only after it runs, so
			// the field holds the key before the button is pressed.
			EventQueue.invokeAndWait(() -> key.setText("ABCD-1234"));
			f.click((Component)f.find(NewPushPanel.class).elementAt(0));
			Vector dialogs = f.find(NewAppletDialog.class);
			assertEquals("1", ((Component)dialogs.elementAt(0)).getName());
			FunctionRecord function = (FunctionRecord)FunctionControl.getFunctionList(f.standIn.client()).get("8");
			assertFalse(FunctionDialogUtil.isAvailable(function));
			assertEquals(11, count(f.texts(), "Not registered"));
		} finally {
			f.close();
		}
	}

	private static int count(Vector v, String s) {
		int n = 0;
		for (int i = 0; i < v.size(); i++) {
			if (s.equals(v.elementAt(i))) n++;
		}
		return n;
	}
}
