package g50;

import g50.core.HttpClient;

import java.io.File;
import java.net.URL;

import stubs.Controller;

/**
 * Starts the controller stand-in on a free loopback port with the data file of stubs/, fresh for
 * each test.
 */
public class StandIn {
	public final Controller controller;
	public final URL codeBase;

	public StandIn() throws Exception {
		controller = new Controller(new File("stubs/controller.xml"));
		codeBase = new URL("http://localhost:" + controller.start(0) + "/");
	}

	public HttpClient client() throws Exception {
		return new HttpClient(codeBase);
	}

	public void stop() {
		controller.stop();
	}
}
