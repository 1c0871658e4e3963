/*
 * Logs in as admin in the Administrator category and checks that edited users reach the
 * controller's lists and the login. Seven public users are added on the controller and read back
 * by the first push button, which must fill ten edit rows and let the last one scroll fully into
 * view. The first row and the last row are renamed through change, then the second push button and
 * the dialog's visible button send them, and each list is read again.
 */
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
import java.awt.ScrollPane;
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
			// seven more public users than the list area holds, read by Refresh
			Vector users = UserAuth.getUserList(f.standIn.client(), "", "PublicUser");
			for (int i = 3; i <= 9; i++) {
				// The first three strings come back as name, password and "s", as checked on
				// floor9b below.
				users.addElement(new UserRecord(new String[] { "floor" + i, "p", "s", "10000000000000000000000000000000000000000000000000" }));
			}
			UserAuth.setUserList(f.standIn.client(), "", "PublicUser", users);
			Vector push = f.find(NewPushPanel.class);
			f.click((Component)push.elementAt(0));
			assertTrue(f.texts().containsAll(Arrays.asList("service", "admin", "floor1", "floor9", "monitor")));
			Vector edit = f.find(NewSelectPanel.class);
			assertEquals(10, edit.size());
			// the last row scrolls into view
			ScrollPane scroll = (ScrollPane)f.find(ScrollPane.class).elementAt(0);
			// A scroll position far past the list's height moves the view as far down as the list
			// allows.
			EventQueue.invokeAndWait(() -> scroll.setScrollPosition(0, 10000));
			Container list = (Container)scroll.getComponent(0);
			Component last = list.getComponent(list.getComponentCount() - 1);
			// Screen coordinates compare the last row's bottom with the viewport's bottom, so a
			// row cut off by the scroll area fails.
			assertTrue(last.getLocationOnScreen().y + last.getHeight()
					<= scroll.getLocationOnScreen().y + scroll.getViewportSize().height);
			change(f, (Component)edit.elementAt(0), "chief", "chief2027", (Component)push.elementAt(2));
			change(f, (Component)edit.lastElement(), "floor9b", "fl9new", (Component)push.elementAt(2));
			f.click((Component)push.elementAt(1));
			f.click(EmergencySettingsTest.visibleButton((Container)f.find(NewAppletDialog.class).elementAt(0)));

			Vector texts = f.texts();
			assertTrue(texts.contains("chief") && texts.contains("floor9b") && !texts.contains("floor9"));
			UserRecord user = (UserRecord)UserAuth.getUserList(f.standIn.client(), "", "PublicUser").elementAt(8);
			assertEquals(Arrays.asList("floor9b", "fl9new", "s"), Arrays.asList(user.getValue()).subList(0, 3));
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
		// The fields are looked up after the row's click because find skips components that are
		// not visible; field 0 takes the name and field 1 the password.
		final Vector fields = f.find(TextField.class);
		EventQueue.invokeAndWait(() -> {
			((TextField)fields.elementAt(0)).setText(name);
			((TextField)fields.elementAt(1)).setText(password);
		});
		f.click(change);
	}
}
