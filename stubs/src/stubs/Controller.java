package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * STAND-IN for the air-conditioning controller, which is a device and is not rebuilt here.
 *
 * An HTTP server on loopback that loads the controller's tables from a data file (stubs/controller.xml)
 * and keeps them in memory. A POST carries one request packet of g50.core.OpenDuet: a get request is
 * answered from the stored records, a set request is applied to them. A GET serves the files that
 * applets fetch from their code base, from the folder www beside the data file.
 *
 * The data file holds the tables in the packet's own form: a record of table X is an element X with
 * attributes; a list L of service X is an element L inside an element X, holding its records. The
 * element Keys names, per table or list, the attributes that pick a record: a request's record matches
 * a stored one when each key has the same value in both, or is missing from both, or is "*" in the
 * request. A name without keys matches all its stored records.
 *
 * A set request of a table named in REFUSED (the option key registration) is always refused. A set
 * request of LANRouter is relayed over TCP to the Address and Port that it names.
 *
 * Start: java -cp target/classes stubs.Controller [data file] [port]
 */
public class Controller {
	private static final String[] REFUSED = { "FunctionControl" };
	private static final String LAN_ROUTER = "LANRouter";
	private static final int LAN_ROUTER_TIMEOUT = 5000;

	private final Node data;
	private final File www;
	private final Map keys = new LinkedHashMap();
	private HttpServer server;

	public Controller(File dataFile) throws Exception {
		data = parse(Files.readAllBytes(dataFile.toPath()));
		www = new File(dataFile.getAbsoluteFile().getParentFile(), "www");
		for (Iterator it = data.children.iterator(); it.hasNext(); ) {
			Node n = (Node)it.next();
			if (n.name.equals("Keys")) {
				for (Iterator k = n.attrs.entrySet().iterator(); k.hasNext(); ) {
					Map.Entry e = (Map.Entry)k.next();
					keys.put(e.getKey(), ((String)e.getValue()).trim().split("\\s+"));
				}
				it.remove();
			}
		}
	}

	/** Starts listening on loopback; port 0 takes a free port. Returns the port. */
	public int start(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		File file = new File(args.length > 0 ? args[0] : "stubs/controller.xml");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8050;
		port = new Controller(file).start(port);
		System.out.println("controller stand-in on http://localhost:" + port + "/");
	}

	private void handle(HttpExchange ex) throws java.io.IOException {
		byte[] body;
		int status = 200;
		String type = "text/xml; charset=UTF-8";
		try {
			if ("POST".equals(ex.getRequestMethod())) {
				body = answer(parse(ex.getRequestBody().readAllBytes())).getBytes("UTF-8");
			} else {
				File f = new File(www, ex.getRequestURI().getPath());
				if (!f.getCanonicalPath().startsWith(www.getCanonicalPath()) || !f.isFile()) {
					status = 404;
					body = new byte[0];
				} else {
					body = Files.readAllBytes(f.toPath());
					type = "application/octet-stream";
				}
			}
		}
		catch (Exception e) {
			status = 400;
			body = new byte[0];
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Answers one request packet. */
	synchronized String answer(Node packet) {
		String command = (String)packet.attrs.get("Command");
		boolean get = "getRequest".equals(command);
		if (!get && !"setRequest".equals(command)) return packet("errorResponse", "");
		StringBuilder sb = new StringBuilder();
		for (Iterator it = packet.children.iterator(); it.hasNext(); ) {
			Node req = (Node)it.next();
			if (!get && refused(req.name)) return packet("setErrorResponse", "");
			if (req.children.isEmpty()) {
				if (get) getRecord(req, sb); else setRecord(req, sb);
			} else {
				StringBuilder lists = new StringBuilder();
				for (Iterator l = req.children.iterator(); l.hasNext(); ) {
					Node list = (Node)l.next();
					if (get) getList(req.name, list, lists); else setList(req.name, list, lists);
				}
				Node service = new Node(req.name);
				service.write(sb, lists.toString());
			}
		}
		return packet(get ? "getResponse" : "setResponse", sb.toString());
	}

	private static String packet(String command, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Packet Command=\"" + command + "\">"
			+ body + "</Packet>";
	}

	private static boolean refused(String name) {
		for (int i = 0; i < REFUSED.length; i++) {
			if (REFUSED[i].equals(name)) return true;
		}
		return false;
	}

	private boolean matches(String name, Node req, Node stored) {
		String[] k = (String[])keys.get(name);
		if (k == null) return true;
		for (int i = 0; i < k.length; i++) {
			String want = (String)req.attrs.get(k[i]);
			String have = (String)stored.attrs.get(k[i]);
			if ("*".equals(want)) continue;
			if (want == null ? have != null : !want.equals(have)) return false;
		}
		return true;
	}

	/** The stored records of a table (elements with no children) that match a request record. */
	private List records(Node req) {
		List ret = new ArrayList();
		for (Iterator it = data.children.iterator(); it.hasNext(); ) {
			Node n = (Node)it.next();
			if (n.name.equals(req.name) && n.children.isEmpty() && matches(req.name, req, n)) ret.add(n);
		}
		return ret;
	}

	/** The stored lists of a service that match a request list. */
	private List lists(String service, Node req) {
		List ret = new ArrayList();
		for (Iterator it = data.children.iterator(); it.hasNext(); ) {
			Node s = (Node)it.next();
			if (!s.name.equals(service)) continue;
			for (Iterator l = s.children.iterator(); l.hasNext(); ) {
				Node n = (Node)l.next();
				if (n.name.equals(req.name) && matches(req.name, req, n)) ret.add(n);
			}
		}
		return ret;
	}

	/** The request's attributes, each "*" filled from the stored one (left out when it has none). */
	private static Node fill(Node req, Node stored) {
		Node ret = new Node(req.name);
		for (Iterator it = req.attrs.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry e = (Map.Entry)it.next();
			Object val = "*".equals(e.getValue()) ? stored.attrs.get(e.getKey()) : e.getValue();
			if (val != null) ret.attrs.put(e.getKey(), val);
		}
		return ret;
	}

	private void getRecord(Node req, StringBuilder sb) {
		for (Iterator it = records(req).iterator(); it.hasNext(); ) {
			fill(req, (Node)it.next()).write(sb, null);
		}
	}

	private void getList(String service, Node req, StringBuilder sb) {
		for (Iterator it = lists(service, req).iterator(); it.hasNext(); ) {
			Node stored = (Node)it.next();
			StringBuilder recs = new StringBuilder();
			for (Iterator r = stored.children.iterator(); r.hasNext(); ) {
				((Node)r.next()).write(recs, null);
			}
			fill(req, stored).write(sb, recs.toString());
		}
	}

	private void setRecord(Node req, StringBuilder sb) {
		if (LAN_ROUTER.equals(req.name)) {
			relay(req);
		} else {
			List found = records(req);
			if (found.isEmpty()) data.children.add(req.copy());
			for (Iterator it = found.iterator(); it.hasNext(); ) {
				((Node)it.next()).attrs.putAll(req.attrs);
			}
		}
		req.write(sb, null);
	}

	private void setList(String service, Node req, StringBuilder sb) {
		List found = lists(service, req);
		if (found.isEmpty()) {
			Node s = new Node(service);
			s.children.add(req.copy());
			data.children.add(s);
		}
		for (Iterator it = found.iterator(); it.hasNext(); ) {
			Node stored = (Node)it.next();
			stored.attrs.putAll(req.attrs);
			stored.children = req.copy().children;
		}
		StringBuilder recs = new StringBuilder();
		for (Iterator r = req.children.iterator(); r.hasNext(); ) {
			((Node)r.next()).write(recs, null);
		}
		req.write(sb, recs.toString());
	}

	/** Sends Data to the router at Address:Port and puts its reply, or an error, in RcvData. */
	private static void relay(Node req) {
		String reply;
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress((String)req.attrs.get("Address"),
				Integer.parseInt((String)req.attrs.get("Port"))), LAN_ROUTER_TIMEOUT);
			s.setSoTimeout(LAN_ROUTER_TIMEOUT);
			s.getOutputStream().write(((String)req.attrs.get("Data")).getBytes("ISO-8859-1"));
			s.getOutputStream().flush();
			byte[] buf = new byte[4096];
			int n;
			try {
				n = s.getInputStream().read(buf);
			}
			catch (java.net.SocketTimeoutException e) {
				n = -1;
			}
			reply = (n > 0) ? new String(buf, 0, n, "ISO-8859-1") : "#No Answer Error";
		}
		catch (Exception e) {
			reply = "#Socket Error";
		}
		req.attrs.put("RcvData", reply);
	}

	static Node parse(byte[] xml) throws Exception {
		final Node root = new Node(null);
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml),
			new DefaultHandler() {
				private List stack = new ArrayList();

				public void startElement(String uri, String local, String qName, Attributes atts) {
					Node n = new Node(qName);
					for (int i = 0; i < atts.getLength(); i++) n.attrs.put(atts.getQName(i), atts.getValue(i));
					(stack.isEmpty() ? root : (Node)stack.get(stack.size() - 1)).children.add(n);
					stack.add(n);
				}

				public void endElement(String uri, String local, String qName) {
					stack.remove(stack.size() - 1);
				}
			});
		return (Node)root.children.get(0);
	}

	/** An element: its name, its attributes in order and its child elements. */
	static class Node {
		String name;
		Map attrs = new LinkedHashMap();
		List children = new ArrayList();

		Node(String name) {
			this.name = name;
		}

		Node copy() {
			Node n = new Node(name);
			n.attrs.putAll(attrs);
			for (Iterator it = children.iterator(); it.hasNext(); ) n.children.add(((Node)it.next()).copy());
			return n;
		}

		void write(StringBuilder sb, String body) {
			sb.append('<').append(name);
			for (Iterator it = attrs.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry e = (Map.Entry)it.next();
				sb.append(' ').append(e.getKey()).append("=\"").append(((String)e.getValue())
					.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")).append('"');
			}
			if (body == null || body.isEmpty()) sb.append("/>");
			else sb.append('>').append(body).append("</").append(name).append('>');
		}
	}
}
