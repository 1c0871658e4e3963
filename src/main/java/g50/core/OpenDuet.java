package g50.core;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the XML request packets of the controller, posts them through HttpClient and reads the
 * answers back.
 * <pre>
 * &lt;Packet Command="getRequest"&gt;
 *   &lt;IO N="3" S="*"/&gt;                                  a record of a table
 *   &lt;EnergyManagement&gt;                                  a service with its lists
 *     &lt;IcTrendDList Address="7"&gt;&lt;TrendRecord/&gt;&lt;/IcTrendDList&gt;
 *   &lt;/EnergyManagement&gt;
 * &lt;/Packet&gt;
 * </pre>
 * The answer has the same form, with Command "getResponse" or "setResponse" when the controller
 * took the request. The get methods and setResponse return null when the request fails;
 * setRequest returns the answer's Command, also for a refused request, and null when none comes.
 */
public abstract class OpenDuet {
	public static final String GET_REQUEST = "getRequest";
	public static final String GET_RESPONSE = "getResponse";
	public static final String SET_REQUEST = "setRequest";
	public static final String SET_RESPONSE = "setResponse";

	private static final String PACKET = "Packet";
	private static final String COMMAND = "Command";

	/** Gets the records of a table; each request record names the values it wants with "*". */
	public static AttrRecord[] getRequest(HttpClient client, String name, AttrRecord[] req) {
		Node answer = send(client, GET_REQUEST, records(name, req));
		if (answer == null || !GET_RESPONSE.equals(answer.command)) return null;
		return toRecords(answer, name);
	}

	/** Gets the lists named listName of a service, each with its records named recordName. */
	public static AttrTable[] getRequest(HttpClient client, String name, String listName,
			String recordName, AttrTable[] req) {
		Node answer = send(client, GET_REQUEST, tables(name, req));
		if (answer == null || !GET_RESPONSE.equals(answer.command)) return null;
		Vector lists = new Vector();
		for (int i = 0; i < answer.children.size(); i++) {
			Node service = (Node)answer.children.elementAt(i);
			if (!service.name.equals(name)) continue;
			for (int j = 0; j < service.children.size(); j++) {
				Node list = (Node)service.children.elementAt(j);
				if (!list.name.equals(listName)) continue;
				AttrTable table = new AttrTable(listName);
				table.setRecordName(recordName);
				table.listAttr = list.attrs;
				for (int k = 0; k < list.children.size(); k++) {
					Node rec = (Node)list.children.elementAt(k);
					if (rec.name.equals(recordName)) table.record.addElement(rec.attrs);
				}
				lists.addElement(table);
			}
		}
		AttrTable[] ret = new AttrTable[lists.size()];
		lists.copyInto(ret);
		return ret;
	}

	/** Sets records of a table and returns the controller's answer word ("setResponse"). */
	public static String setRequest(HttpClient client, String name, AttrRecord[] req) {
		Node answer = send(client, SET_REQUEST, records(name, req));
		return (answer == null) ? null : answer.command;
	}

	/** Sets lists of a service and returns the controller's answer word ("setResponse"). */
	public static String setRequest(HttpClient client, String name, AttrTable[] req) {
		Node answer = send(client, SET_REQUEST, tables(name, req));
		return (answer == null) ? null : answer.command;
	}

	/** Sets records of a table and returns the records of the answer. */
	public static AttrRecord[] setResponse(HttpClient client, String name, AttrRecord[] req) {
		Node answer = send(client, SET_REQUEST, records(name, req));
		if (answer == null || !SET_RESPONSE.equals(answer.command)) return null;
		return toRecords(answer, name);
	}

	private static AttrRecord[] toRecords(Node answer, String name) {
		Vector recs = new Vector();
		for (int i = 0; i < answer.children.size(); i++) {
			Node rec = (Node)answer.children.elementAt(i);
			if (rec.name.equals(name)) recs.addElement(rec.attrs);
		}
		AttrRecord[] ret = new AttrRecord[recs.size()];
		recs.copyInto(ret);
		return ret;
	}

	private static String records(String name, AttrRecord[] req) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < req.length; i++) {
			if (req[i] != null) element(sb, name, req[i], null);
		}
		return sb.toString();
	}

	private static String tables(String name, AttrTable[] req) {
		StringBuilder lists = new StringBuilder();
		for (int i = 0; i < req.length; i++) {
			if (req[i] == null) continue;
			StringBuilder recs = new StringBuilder();
			for (int j = 0; j < req[i].record.size(); j++) {
				element(recs, req[i].getRecordName(), (AttrRecord)req[i].record.elementAt(j), null);
			}
			element(lists, req[i].getTableName(), req[i].listAttr, recs.toString());
		}
		StringBuilder sb = new StringBuilder();
		element(sb, name, new AttrRecord(), lists.toString());
		return sb.toString();
	}

	private static void element(StringBuilder sb, String name, AttrRecord attrs, String body) {
		sb.append('<').append(name);
		for (int i = 0; i < attrs.size(); i++) {
			Attr attr = (Attr)attrs.elementAt(i);
			if (attr == null || attr.getAttrVal() == null) continue;
			sb.append(' ').append(attr.getAttrName()).append("=\"")
				.append(escape(attr.getAttrVal())).append('"');
		}
		if (body == null || body.length() == 0) {
			sb.append("/>");
		} else {
			sb.append('>').append(body).append("</").append(name).append('>');
		}
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static Node send(HttpClient client, String command, String body) {
		if (client == null) return null;
		String packet = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + PACKET + " " + COMMAND
			+ "=\"" + command + "\">" + body + "</" + PACKET + ">";
		String answer = client.post(packet);
		if (answer == null) return null;
		try {
			final Node root = new Node(null, null);
			SAXParserFactory.newInstance().newSAXParser().parse(
				new InputSource(new StringReader(answer)), new DefaultHandler() {
					private Node current = root;

					public void startElement(String uri, String local, String qName, Attributes atts) {
						Node node = new Node(current, qName);
						for (int i = 0; i < atts.getLength(); i++) {
							node.attrs.addElement(new Attr(atts.getQName(i), atts.getValue(i)));
						}
						current.children.addElement(node);
						current = node;
					}

					public void endElement(String uri, String local, String qName) {
						current = current.parent;
					}
				});
			Node packetNode = (Node)root.children.elementAt(0);
			if (!PACKET.equals(packetNode.name)) return null;
			for (int i = 0; i < packetNode.attrs.size(); i++) {
				if (COMMAND.equals(packetNode.attrs.getAttrName(i))) {
					packetNode.command = packetNode.attrs.getAttrValue(i);
				}
			}
			return packetNode;
		}
		catch (Exception e) {
			return null;
		}
	}

	/** An element of an answer: its name, its attributes in order and its child elements. */
	private static class Node {
		Node parent;
		String name;
		String command;
		AttrRecord attrs = new AttrRecord();
		Vector children = new Vector();

		Node(Node parent, String name) {
			this.parent = parent;
			this.name = name;
		}
	}
}
