package g50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import g50.apl.UserAuth;
import g50.apl.UserRecord;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The user settings screen, opened by the administrator, against the controller stand-in's four
 * user lists.
 */
public class UserRecordSettingsTest {
	@Test
	public void changedUsersAreSentAndReadBack() throws Exception {
		ScreenFixture f = new ScreenFixture(UserRecordSettings.class.getName(), 850, 480,
				"User=admin", "UserCategory=Administrator");
		try {
			assertTrue(f.texts().containsAll(Arrays.asList("service", "admin", "floor1", "floor2", "monitor")));
			Vector edit = f.find(NewSelectPanel.class);
			assertEquals(3, edit.size());
			Vector push = f.find(NewPushPanel.class);
			change(f, (Component)edit.elementAt(0), "chief", "chief2027", (Component)push.elementAt(2));
			change(f, (Component)edit.elementAt(2), "floor2b", "fl2new", (Component)push.elementAt(2));
			f.click((Component)push.elementAt(1));
			f.click(EmergencySettingsTest.visibleButton((Container)f.find(NewAppletDialog.class).elementAt(0)));

			Vector texts = f.texts();
			assertTrue(texts.contains("chief") && texts.contains("floor2b") && !texts.contains("floor2"));
			UserRecord user = (UserRecord)UserAuth.getUserList(f.standIn.client(), "", "PublicUser").elementAt(1);
			assertEquals(Arrays.asList("floor2b", "fl2new", "5f19"), Arrays.asList(user.getValue()).subList(0, 3));
			user = (UserRecord)UserAuth.getUserList(f.standIn.client(), "", "Administrator").elementAt(0);
			assertEquals("chief2027", user.getValue(UserRecord.PASSWORD_I));
			// the login administrator takes the new record
			assertEquals("chief", ((G50Applet)f.applet).getUser());
		} finally {
			f.close();
		}
	}

	private static void change(ScreenFixture f, Component user, String name, String password, Component change)
			throws Exception {
		f.click(user);
		final Vector fields = f.find(TextField.class);
		EventQueue.invokeAndWait(() -> {
			((TextField)fields.elementAt(0)).setText(name);
			((TextField)fields.elementAt(1)).setText(password);
		});
		f.click(change);
	}
}
