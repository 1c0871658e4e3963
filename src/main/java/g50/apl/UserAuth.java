package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.security.MessageDigest;
import java.util.Vector;

/**
 * The user lists of the controller (service UserAuth; lists Maintenance, Administrator,
 * PublicUser and RemoteMonitor of UserRecord). Each request carries an AuthID made from the
 * controller's current AuthKey (record UserAuth), so the controller can check it.
 */
public abstract class UserAuth extends OpenDuet implements G50Table {
	private static final String USER_AUTH_NAME = "UserAuth";
	private static final String AUTH_KEY = "AuthKey";
	private static final String AUTH_ID = "AuthID";

	/** Returns the controller's AuthKey, or null on failure. */
	public static String getAuthKey(HttpClient client) {
		String[] data = Common.getData(client, USER_AUTH_NAME, new String[] { AUTH_KEY });
		return (data == null) ? null : data[0];
	}

	/** The AuthID of an AuthKey: the SHA-256 digest of the key, in hex. */
	public static String changeAuthID(String key) {
		return digest("AuthID:" + key);
	}

	/** The stored form of a password: the SHA-256 digest of salt and password, in hex. */
	public static String changePasswordReal(String password, String salt) {
		return digest(salt + ":" + password);
	}

	/** Returns the users of a list as a Vector of UserRecord, or null on failure. */
	public static Vector getUserList(HttpClient client, String authID, String listName) {
		try {
			AttrTable[] ret = OpenDuet.getRequest(client, USER_AUTH_NAME, listName,
				UserRecord.USER_RECORD, new AttrTable[] { list(authID, listName) });
			if (ret == null) return null;
			Vector users = new Vector();
			for (int i = 0; i < ret.length; i++) {
				for (int j = 0; j < ret[i].record.size(); j++) {
					users.addElement(new UserRecord((AttrRecord)ret[i].record.elementAt(j)));
				}
			}
			return users;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Replaces the users of a list by users (UserRecord); returns the answer word. */
	public static String setUserList(HttpClient client, String authID, String listName, Vector users) {
		try {
			AttrTable table = list(authID, listName);
			for (int i = 0; i < users.size(); i++) {
				table.record.addElement(((UserRecord)users.elementAt(i)).getAttrRecord());
			}
			return OpenDuet.setRequest(client, USER_AUTH_NAME, new AttrTable[] { table });
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	private static AttrTable list(String authID, String listName) {
		AttrTable table = new AttrTable(listName);
		table.setRecordName(UserRecord.USER_RECORD);
		table.listAttr.addElement(new Attr(AUTH_ID, authID));
		return table;
	}

	/** The SHA-256 digest of the UTF-8 bytes of s, in lower-case hex. */
	static String digest(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < d.length; i++) {
				sb.append(Integer.toHexString((d[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		}
		catch (Exception e) {
			return null;
		}
	}
}
