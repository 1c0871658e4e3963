/*
 * Reads and writes per-address check data over an HttpClient for addresses ADDRESS_MIN to
 * ADDRESS_MAX, sending requests in the RefCheck directory through OpenDuet. Each public method
 * takes or returns an array of length ADDRESS_MAX + 1 that is indexed directly by address, so
 * slots below ADDRESS_MIN are never filled. Response entries are matched back to their slots by
 * their Address attribute, which checkAddress validates. Each method returns null on bad input, on
 * a null response or on any RuntimeException.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

public abstract class RefCheck extends OpenDuet implements RefCheckTb {
	private static final String REF_CHECK_NAME = "RefCheck";
	private static final String REF_CHECK_LIST = "RefCheckList";
	private static final String ADDRESS = "Address";
	private static final String CHECK_STATUS = "CheckStatus";

	/**
	 * Accepts an Address value only inside the range. For example, "51" gives 51, while "50" or
	 * "101" give null. A non-number or a null string throws NumberFormatException, which is caught
	 * and turned into null.
	 */
	private static Integer checkAddress(String str) {
		try {
			Integer address = new Integer(str);
			if ((address.intValue() < ADDRESS_MIN) ||
						(ADDRESS_MAX < address.intValue())) {
				return null;
			}
			return address;
		}
		catch (RuntimeException re) {
			return null;
		}
	}

	/**
	 * For each address flagged true, requests the RefCheckList table and returns a Vector of
	 * RefCheckRecord for each answered address.
	 */
	public static Vector[] getRefCheckList(HttpClient httpClient,
				boolean[] isGetAddressList) {
		try {
			if (isGetAddressList == null) return null;
			// There must be exactly one flag per index from 0 to ADDRESS_MAX. The loop ignores
			// flags below ADDRESS_MIN.
			if (isGetAddressList.length != (ADDRESS_MAX + 1)) return null;
			String dirName = REF_CHECK_NAME;
			String listName = REF_CHECK_LIST;
			String recordName = RefCheckRecord.REF_CHECK_RECORD;
			AttrTable[] listAttrTable = new AttrTable[ADDRESS_MAX + 1];
			int i;
			for (i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
				if (isGetAddressList[i]) {
					AttrTable attrTable = new AttrTable(listName);
					attrTable.setRecordName(recordName);
					attrTable.listAttr.addElement(new Attr(ADDRESS,
								Integer.toString(i)));
					listAttrTable[i] = attrTable;
				}
			}
			AttrTable[] responseAttrTable;
			responseAttrTable = OpenDuet.getRequest(httpClient,
						dirName, listName, recordName, listAttrTable);
			if (responseAttrTable == null) return null;
			Vector[] recordList = new Vector[ADDRESS_MAX + 1];
			for (i = 0; i < responseAttrTable.length; i++) {
				AttrTable attrTable = responseAttrTable[i];
				Integer address = null;
				// If a table carries several Address attributes, the last one decides its slot. A
				// table with no valid Address is skipped.
				for (int j = 0; j < attrTable.listAttr.size(); j++) {
					String attrName = attrTable.listAttr.getAttrName(j);
					String attrVal = attrTable.listAttr.getAttrValue(j);
					if (attrName.equals(ADDRESS)) {
						address = checkAddress(attrVal);
					}
				}
				if (address == null) continue;
				// A later table with the same address replaces the earlier Vector. Unanswered
				// addresses stay null.
				recordList[address.intValue()] = new Vector();
				for (int j = 0; j < attrTable.record.size(); j++) {
					AttrRecord attrRecord =
								(AttrRecord)attrTable.record.elementAt(j);
					RefCheckRecord refCheckRecord = new
								RefCheckRecord(attrRecord);
					recordList[address.intValue()].addElement(
								refCheckRecord);
				}
			}
			return recordList;
		}
		catch (RuntimeException re) {
			return null;
		}
	}

	/**
	 * For each flagged address, sends Address together with CheckStatus "*", then returns the
	 * CheckStatus text reported back for each address.
	 */
	public static String[] getCheckStatus(HttpClient httpClient,
				boolean[] isGetAddressList) {
		try {
			if (isGetAddressList == null) return null;
			if (isGetAddressList.length != (ADDRESS_MAX + 1)) return null;
			String dirName = REF_CHECK_NAME;
			AttrRecord[] attrRecord = new AttrRecord[ADDRESS_MAX + 1];
			int i;
			for (i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
				if (isGetAddressList[i]) {
					AttrRecord ar = new AttrRecord();
					ar.addElement(new Attr(ADDRESS,
								Integer.toString(i)));
					ar.addElement(new Attr(CHECK_STATUS, "*"));
					attrRecord[i] = ar;
				}
			}
			AttrRecord[] responseAttrRecord;
			responseAttrRecord = OpenDuet.getRequest(httpClient,
						dirName, attrRecord);
			if (responseAttrRecord == null) return null;
			String[] checkStatus = new String[ADDRESS_MAX + 1];
			for (i = 0; i < responseAttrRecord.length; i++) {
				AttrRecord ar = responseAttrRecord[i];
				Integer address = null;
				String checkStatusVal = null;
				for (int j = 0; j < ar.size(); j++) {
					Attr attr = (Attr)ar.elementAt(j);
					String attrName = attr.getAttrName();
					String attrVal = attr.getAttrVal();
					if (ADDRESS.equals(attrName)) {
						address = checkAddress(attrVal);
					}
					else if (CHECK_STATUS.equals(attrName)) {
						checkStatusVal = attrVal;
					}
				}
				// A record with a valid Address but no CheckStatus leaves null in its slot. A
				// record with an invalid Address is skipped.
				if (address == null) continue;
				checkStatus[address.intValue()] = checkStatusVal;
			}
			return checkStatus;
		}
		catch (RuntimeException re) {
			return null;
		}
	}


	/**
	 * Sends one record for each non-null entry from ADDRESS_MIN to ADDRESS_MAX. For example, if
	 * only entry 60 is set, it sends Address 60 with that status. Entries 0 to 50 are ignored. The
	 * result of OpenDuet.setRequest is returned as is.
	 */
	public static String setCheckStatus(HttpClient httpClient,
				String[] checkStatusVal) {
		try {
			if (checkStatusVal == null) return null;
			if (checkStatusVal.length != (ADDRESS_MAX + 1)) return null;
			String dirName = REF_CHECK_NAME;
			AttrRecord[] attrRecord = new AttrRecord[ADDRESS_MAX + 1];
			int i;
			for (i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
				String str = checkStatusVal[i];
				if (str != null) {
					AttrRecord ar = new AttrRecord();
					ar.addElement(new Attr(ADDRESS,
								Integer.toString(i)));
					ar.addElement(new Attr(CHECK_STATUS, str));
					attrRecord[i] = ar;
				}
			}
			String statusOk = OpenDuet.setRequest(httpClient,
						dirName, attrRecord);
			return statusOk;
		}
		catch (RuntimeException re) {
			return null;
		}
	}
}
