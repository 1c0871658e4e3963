package g50;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import g50.parts.FineLabel;
import stubs.AppletHost;

/**
 * Opens one screen in the applet host stand-in against a fresh controller stand-in, as a user
 * would, and reads what it shows.
 */
public class ScreenFixture {
	public final StandIn standIn;
	public final AppletHost host;
	public final Applet applet;

	public ScreenFixture(String className, int width, int height, String... params) throws Exception {
		standIn = new StandIn();
		Map p = new HashMap();
		for (int i = 0; i < params.length; i++) {
			int eq = params[i].indexOf('=');
			p.put(params[i].substring(0, eq), params[i].substring(eq + 1));
		}
		host = new AppletHost(className, standIn.codeBase, p);
		applet = host.getApplet();
		EventQueue.invokeAndWait(() -> host.open(width, height));
		waitIdle();
	}

	/** Waits until no request of the screen runs (its kick is 0 for a while). */
	public void waitIdle() throws Exception {
		Settings settings = (applet instanceof Settings) ? (Settings)applet : null;
		long quietSince = System.currentTimeMillis();
		long end = quietSince + 20000;
		while (System.currentTimeMillis() < end) {
			if (settings != null && settings.getKickRequest() != 0) quietSince = System.currentTimeMillis();
			if (System.currentTimeMillis() - quietSince > 500) break;
			Thread.sleep(50);
		}
		EventQueue.invokeAndWait(() -> { });
	}

	/** The texts of the labels and text fields shown, in the order of the component tree. */
	public Vector texts() {
		Vector v = new Vector();
		texts(applet, v);
		return v;
	}

	private static void texts(Component c, Vector v) {
		if (!c.isVisible()) return;
		if (c instanceof Label) v.addElement(((Label)c).getText());
		if (c instanceof FineLabel) v.addElement(((FineLabel)c).getText());
		if (c instanceof TextComponent) v.addElement(((TextComponent)c).getText());
		if (c instanceof Container) {
			Component[] cs = ((Container)c).getComponents();
			for (int i = 0; i < cs.length; i++) texts(cs[i], v);
		}
	}

	/** The components of a class shown, in the order of the component tree. */
	public Vector find(Class type) {
		Vector v = new Vector();
		find(applet, type, v);
		return v;
	}

	private static void find(Component c, Class type, Vector v) {
		if (!c.isVisible()) return;
		if (type.isInstance(c)) v.addElement(c);
		if (c instanceof Container) {
			Component[] cs = ((Container)c).getComponents();
			for (int i = 0; i < cs.length; i++) find(cs[i], type, v);
		}
	}

	/** Presses and releases the mouse in the middle of a component, as a user's click. */
	public void click(Component c) throws Exception {
		int x = c.getWidth() / 2, y = c.getHeight() / 2;
		long t = System.currentTimeMillis();
		EventQueue.invokeAndWait(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
		waitIdle();
	}

	public void close() throws Exception {
		EventQueue.invokeAndWait(() -> host.close());
		standIn.stop();
	}
}
