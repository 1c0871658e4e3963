package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * STAND-IN for the browser's Java plug-in, the host program that runs the applets; it is not
 * rebuilt here. It opens one applet, given by class name, in a window of the given size, gives it
 * its parameters and a code base and document base on the controller (stand-in), calls init() and
 * start(), and stop() and destroy() when the window closes.
 *
 * Start: java -cp target/classes stubs.AppletHost CLASS WIDTH HEIGHT [CODEBASE] [NAME=VALUE ...]
 * CODEBASE defaults to http://localhost:8050/ (the controller stand-in's default port).
 */
public class AppletHost implements AppletStub, AppletContext {
	private final Applet applet;
	private final URL codeBase;
	private final Map params = new HashMap();
	private Frame frame;

	public AppletHost(String className, URL codeBase, Map params) throws Exception {
		this.codeBase = codeBase;
		this.params.putAll(params);
		applet = (Applet)Class.forName(className).getDeclaredConstructor().newInstance();
		applet.setStub(this);
	}

	/** Shows the applet in a window of the given size and starts it. */
	public Frame open(int width, int height) {
		frame = new Frame(applet.getClass().getName());
		frame.setLayout(null);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		frame.setVisible(true);
		java.awt.Insets in = frame.getInsets();
		frame.setSize(width + in.left + in.right, height + in.top + in.bottom);
		applet.setBounds(in.left, in.top, width, height);
		frame.add(applet);
		applet.init();
		applet.validate();
		applet.start();
		return frame;
	}

	/** Stops and destroys the applet and closes its window. */
	public void close() {
		applet.stop();
		applet.destroy();
		frame.dispose();
	}

	public Applet getApplet() {
		return applet;
	}

	public static void main(String[] args) throws Exception {
		int i = 3;
		URL base = new URL("http://localhost:8050/");
		if (args.length > 3 && args[3].indexOf('=') < 0) base = new URL(args[i++]);
		Map p = new HashMap();
		for (; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			p.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		final AppletHost host = new AppletHost(args[0], base, p);
		host.open(Integer.parseInt(args[1]), Integer.parseInt(args[2]))
			.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					System.exit(0);
				}
			});
	}

	// AppletStub

	public boolean isActive() {
		return frame != null && frame.isDisplayable();
	}

	public URL getDocumentBase() {
		return codeBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return (String)params.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration getApplets() {
		return Collections.enumeration(Collections.singleton(applet));
	}

	public void showDocument(URL url) {
		System.out.println("showDocument " + url);
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status) {
		System.out.println("status " + status);
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator getStreamKeys() {
		return Collections.emptyIterator();
	}
}
