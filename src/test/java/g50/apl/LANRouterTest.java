package g50.apl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import g50.StandIn;
import g50.core.HttpClient;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * LANRouter's commands go through the controller stand-in to a router on this machine: a TCP peer
 * that keeps the words written to it and answers each command as a router does.
 */
public class LANRouterTest {
	private StandIn standIn;
	private HttpClient client;
	private ServerSocket router;
	private String loopback = InetAddress.getLoopbackAddress().getHostAddress();
	/**
	 * Shared between the router thread and the tests. It is set by the last write command and
	 * returned by each read.
	 */
	private String written;

	@Before
	public void setUp() throws Exception {
		standIn = new StandIn();
		client = standIn.client();
		// Port 0 takes a free port, and binding to loopback keeps the socket on this machine.
		router = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try {
				while (true) {
					try (Socket s = router.accept()) {
						byte[] buf = new byte[4096];
						InputStream in = s.getInputStream();
						// A single read is taken as the whole command, and the four characters at
						// offset 22 decide write or read.
						String cmd = new String(buf, 0, in.read(buf), "ISO-8859-1");
						// writes (1401) keep their words; reads (0401) give them back
						String data = "";
						if (cmd.startsWith("1401", 22)) written = cmd.substring(42);
						else data = written;
						s.getOutputStream().write(("D00000FF03FF00" + "0000" + "0000" + data).getBytes("ISO-8859-1"));
					}
				}
			} catch (Exception e) {
			}
		});
		// As a daemon it cannot keep the JVM alive. Its loop ends when tearDown closes the socket
		// and accept throws.
		t.setDaemon(true);
		t.start();
	}

	@After
	public void tearDown() throws Exception {
		router.close();
		standIn.stop();
	}

	@Test
	public void advanceAddressesRoundTripThroughTheRouter() {
		String[] ip = { "10.0.0.5", null, "172.16.200.1" };
		String reply = LANRouter.setData(client, loopback, router.getLocalPort(),
			LANRouterUtil.makeCommandAdvanceSet(ip));
		assertTrue(LANRouterUtil.chkRcvCommand(reply));
		reply = LANRouter.setData(client, loopback, router.getLocalPort(), LANRouterUtil.makeCommandAdvanceMon());
		String[] back = LANRouterUtil.chkRcvCommandAdvanceMon(reply);
		// Three addresses go in and ten slots come back: the null slot and every unset one read as
		// empty strings.
		assertArrayEquals(new String[] { "10.0.0.5", "", "172.16.200.1", "", "", "", "", "", "", "" }, back);
	}

	@Test
	public void mailAddressAndPortRoundTrip() {
		LANRouter.setData(client, loopback, router.getLocalPort(), LANRouterUtil.makeCommandMailSet("10.1.2.3", 2525));
		String reply = LANRouter.setData(client, loopback, router.getLocalPort(), LANRouterUtil.makeCommandMailMon());
		assertArrayEquals(new String[] { "10.1.2.3", "2525" }, LANRouterUtil.chkRcvCommandMailMon(reply));
	}

	@Test
	public void errorsComeBackAsTheirWords() throws Exception {
		int closed = router.getLocalPort();
		router.close();
		assertEquals(LANRouter.RCV_DATA_SOCKET_ERROR,
			LANRouter.setData(client, loopback, closed, LANRouterUtil.makeCommandStopMon()));
		assertNull(LANRouterUtil.chkRcvCommandStopMon("D00000FF03FF000004C051"));
		assertNull(LANRouter.setData(client, null, closed, "x"));
	}
}
