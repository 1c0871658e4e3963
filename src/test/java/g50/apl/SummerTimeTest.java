package g50.apl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import g50.StandIn;
import g50.core.HttpClient;
import g50.image.ImageManager;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SimpleButton;
import g50.parts.SummerTimeDialog;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The summer-time settings are read from the controller stand-in, edited in SummerTimeDialog and
 * written back with what its OK button gives.
 */
public class SummerTimeTest {
	/**
	 * Indexes 0 to 4 are the first date-time and 5 to 9 the second, matching the split in setUp
	 * and the copies in the OK handler.
	 */
	private static final String[] NAMES = { "Month1", "Day1", "Hour1", "Minute1", "ShiftMin1",
		"Month2", "Day2", "Hour2", "Minute2", "ShiftMin2" };

	private StandIn standIn;
	private HttpClient client;
	private Frame frame;
	private SummerTimeDialog dialog;
	/**
	 * Filled by the callbacks with cancel or with setData's result, in the order they fire.
	 */
	private Vector events = new Vector();

	@Before
	public void setUp() throws Exception {
		standIn = new StandIn();
		client = standIn.client();
		String[] v = SummerTime.getData(client, NAMES);
		EventQueue.invokeAndWait(() -> {
			frame = new Frame();
			frame.setLayout(null);
			dialog = new SummerTimeDialog(new SelectDialogPanelInterface() {
				public void selectDialogCancel(Object obj) {
					events.addElement("cancel");
				}
				public void selectDialogOK(Object obj) {
					String[] data = new String[NAMES.length];
					System.arraycopy(dialog.getDateTime1(), 0, data, 0, 5);
					System.arraycopy(dialog.getDateTime2(), 0, data, 5, 5);
					events.addElement(SummerTime.setData(client, NAMES, data));
				}
				public void selectDialogError(Object obj, int id) {
				}
			}, "Summer time", "Day", "Month", "Time", "OK", "Cancel", new Font("Dialog", Font.PLAIN, 12),
				ImageManager.get("up.gif"), ImageManager.get("down.gif"));
			dialog.setDateFormat("DDMMYYYY", "24");
			dialog.setDateTime(Arrays.copyOfRange(v, 0, 5), Arrays.copyOfRange(v, 5, 10));
			frame.add(dialog);
			frame.setSize(700, 260);
			frame.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		EventQueue.invokeAndWait(() -> frame.dispose());
		standIn.stop();
	}

	/**
	 * Collects text fields one container below the dialog in component order. field(0) holds Day1,
	 * as the round trip of 28 shows.
	 */
	private TextField field(int i) {
		Vector v = new Vector();
		Component[] cs = dialog.getComponents();
		for (int j = 0; j < cs.length; j++) {
			if (cs[j] instanceof java.awt.Container) {
				Component[] in = ((java.awt.Container)cs[j]).getComponents();
				for (int k = 0; k < in.length; k++) if (in[k] instanceof TextField) v.addElement(in[k]);
			}
		}
		return (TextField)v.elementAt(i);
	}

	private void press(String which) throws Exception {
		Vector buttons = new Vector();
		Component[] cs = dialog.getComponents();
		// Only direct children of the dialog count, not buttons nested in its containers.
		for (int j = 0; j < cs.length; j++) if (cs[j] instanceof SimpleButton) buttons.addElement(cs[j]);
		// the dialog's own buttons: left, then right
		Component b = (Component)buttons.elementAt("right".equals(which) ? 1 : 0);
		EventQueue.invokeAndWait(() -> {
			// A press and then a release, the pair a mouse click delivers.
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void editedSettingsReadBackAsWritten() throws Exception {
		// The leading zero is stripped so a day padded to two digits still matches.
		assertEquals("29", field(0).getText().replaceFirst("^0", ""));
		EventQueue.invokeAndWait(() -> field(0).setText("28"));
		press("right");
		assertEquals("[setResponse]", events.toString());
		// Typing 28 moves Day1 from 29 to 28, and the other nine values read back as listed.
		assertArrayEquals(new String[] { "3", "28", "2", "0", "60", "10", "25", "3", "0", "-60" },
			SummerTime.getData(client, NAMES));
	}

	@Test
	public void leftButtonCancelsAndAWrongDayIsFound() throws Exception {
		press("left");
		assertEquals("[cancel]", events.toString());
		EventQueue.invokeAndWait(() -> {
			field(0).setText("31");
			field(1).setText("4");
		});
		assertNotNull(dialog.getErrorSpinnerNumber());
		// A one-element array for ten names makes setData give null instead of a write result.
		assertEquals(null, SummerTime.setData(client, NAMES, new String[1]));
	}
}
