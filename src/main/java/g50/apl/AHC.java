/*
 * Static requests for the "AHC" object, built as attribute records or tables and sent through
 * OpenDuet get and set calls. Replies are turned into arrays indexed by unit address. Every array
 * is ADDRESS_MAX+1 (251) long so an address indexes it directly, and slots below 201 stay null. A
 * runtime failure in setting up or sending a request makes the method return null. A failure while
 * reading one reply record skips only that record.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

public class AHC extends OpenDuet {

	private static final String AHC_NAME = "AHC";
	/**
	 * Attribute name that carries the network number.
	 */
	private static final String E = "E";
	/**
	 * Attribute name that carries the unit address.
	 */
	private static final String N = "N";
	
	public static final String DI_NUMBER = "DI_Number";
	public static final String DI_S = "DI_S";
	public static final String DI_CODE = "DI_Code";
	
	public static final String DO_NUMBER = "DO_Number";
	public static final String DO_S = "DO_S";
	public static final String DO_CODE = "DO_Code";
	
	public static final String AI_NUMBER = "AI_Number";
	public static final String AI_SET = "AI_Set";
	public static final String AI_S = "AI_S";
	public static final String AI_CODE = "AI_Code";
	
	public static final String AO_NUMBER = "AO_Number";
	public static final String AO_S = "AO_S";
	public static final String AO_CODE = "AO_Code";

	private static final String IO_NAME_LIST = "IoNameList";
	private static final String REMOTE_IO_LIST = "RemoteIOList";
	private static final String ADDRESS = "Address";
	private static final String STATUS = "Status";
	private static final String RESET = "Reset";

	/**
	 * Valid addresses are 201..250 inclusive, fifty units.
	 */
	public static final int ADDRESS_MAX = 250;
	public static final int ADDRESS_MIN = 201;

	/**
	 * For each address whose option row is non-null, asks for every named option and returns, per
	 * address, the reply values placed at the same positions as their option names. Rows for
	 * addresses without options, and slots with no matching reply attribute, stay null. net must
	 * be 0..3 and optionTable exactly 251 rows long, otherwise the result is null.
	 */
	public static String[][] getAddressData(HttpClient hc, int net, String[][] optionTable) {
		
		String[][] unitEtc = null;
		AttrRecord[] rtnTable = null;
		String dName = AHC_NAME;

		try {
			if (net < 0 || net > 3)return null;
			if (optionTable == null)return null;
			if (optionTable.length != (AHC.ADDRESS_MAX+1))return null;

			unitEtc = new String[AHC.ADDRESS_MAX+1][];
			AttrRecord [] attrTable = new AttrRecord[ADDRESS_MAX+1];
			AttrRecord recAttr = null;
			String[] opt = null;
			Attr attr;
			for (int a=AHC.ADDRESS_MIN; a<=ADDRESS_MAX; a++) {
				opt = optionTable[a];
				if (opt == null)continue;
				unitEtc[a] = new String[opt.length];
				recAttr = new AttrRecord();
				// Net 0 sends no E attribute; a reply without E is read as net 0.
				if (net != 0)recAttr.addElement(new Attr(E, Integer.toString(net)));
				recAttr.addElement(new Attr(N, Integer.toString(a)));
				for (int i=0;i<opt.length;i++) {
					if (opt[i] == null)continue;
					// Option names go out with the value "*", and the reply values are matched
					// back to them by name.
					attr = new Attr(opt[i], "*");
					recAttr.addElement(attr);
				}
				attrTable[a] = recAttr;
			}
			rtnTable = OpenDuet.getRequest(hc, dName, attrTable);
			if (rtnTable == null)return null;

			for (int j=0; j<rtnTable.length; j++) {
				AttrRecord rec = rtnTable[j];

				AttrRecord ah = new AttrRecord();
				String net2=null;
				String address=null;
				for (int k=0;k<rec.size();k++) {
					Attr atrObj = (Attr)rec.elementAt(k);
					String atrName = atrObj.getAttrName();
					String atrVal = atrObj.getAttrVal();
					// E and N are split off; every other attribute is kept in ah for matching.
					if (atrName.equals(E))net2 = atrVal;
					else if (atrName.equals(N))address = atrVal;
					else ah.addElement(atrObj);
				}
				
				try {
					int rspNet2 = 0;
					int rspAddress;
					if (net2 != null)rspNet2 = Integer.parseInt(net2);
					rspAddress = Integer.parseInt(address);
					int opCnt = 0;
					int opMod = 0;
					// An address out of range, or one with no option row, throws here and that
					// reply record is skipped.
					opt = optionTable[rspAddress];
					opCnt = unitEtc[rspAddress].length;
					opMod = 0;
					for (int j2=0; j2<ah.size(); j2++) {
						Attr atrObj = (Attr)ah.elementAt(j2);
						String attrName = atrObj.getAttrName();
						String attrVal = atrObj.getAttrVal();

						// search the option names starting at the attribute's own position
						for (int i2=0; i2<opCnt; i2++) {
							opMod = j2+i2;
							while (opMod >= opCnt) opMod -= opCnt;
							String optName = opt[opMod];
							if (optName == null)continue;
							// The first matching name from the start position wins, so a repeated
							// option name fills only one slot.
							if (attrName.equals(optName)) {
								unitEtc[rspAddress][opMod] = attrVal;
								break;
							}
						}
					}
				} catch (RuntimeException e2){
				}
			}
		} catch (RuntimeException e){
			return null;
		}
		return unitEtc;
	}

	/**
	 * Requests one IoNameList table for each address flagged in exist (which must have 251
	 * entries) and collects the returned IoNameRecords per address. Addresses missing from the
	 * reply keep a null entry.
	 */
	public static Vector[] getIoNameList(HttpClient hc, boolean[] exist)
	{
		Vector[] ioNameList = null;

		try {
			if (exist == null)return null;
			if (exist.length != (AHC.ADDRESS_MAX+1))return null;

			String dName = AHC_NAME;
			AttrTable recAttr = null;
			AttrTable[] attrTable = new AttrTable[ADDRESS_MAX+1];
			for (int a=ADDRESS_MIN; a<=ADDRESS_MAX; a++) {
				if (exist[a]) {
					recAttr = new AttrTable(IO_NAME_LIST);
					recAttr.listAttr.addElement(new Attr(ADDRESS, Integer.toString(a)));
					recAttr.setRecordName("IoNameRecord");
					attrTable[a] = recAttr;
				}
			}

			AttrTable []rtnTable = OpenDuet.getRequest(hc, dName, IO_NAME_LIST, "IoNameRecord", attrTable);
			if (rtnTable == null)return null;

			ioNameList = new Vector[ADDRESS_MAX+1];
			for (int j=0; j<rtnTable.length; j++) {
				AttrTable ah = rtnTable[j];

				String address = null;

				for (int k=0;k<ah.listAttr.size();k++) {
					String atrName = ((Attr)ah.listAttr.elementAt(k)).getAttrName();
					String atrVal = ((Attr)ah.listAttr.elementAt(k)).getAttrVal();
					if (atrName.equals(ADDRESS))address = atrVal;
				}

				try {
					// Reply tables without an Address attribute are ignored.
					if (address != null) {
						int add = Integer.parseInt(address);

					for (int k=0;k<ah.record.size();k++) {
						AttrRecord r = (AttrRecord)ah.record.elementAt(k);
						IoNameRecord myRec = new IoNameRecord(r);
						if (myRec != null) {
							if (ioNameList[add] == null)ioNameList[add] = new Vector();
							ioNameList[add].addElement(myRec);
						}
					}
					}
				} catch (RuntimeException e2){
				}

			}
		}catch (RuntimeException e2){
			return null;
		}
		return ioNameList;
	}

	/**
	 * Sends one IoNameList table per address with a non-null list, each holding its records'
	 * attribute records. Returns the set request's result code, or null on bad input or a runtime
	 * failure, such as a list element that is not an IoNameRecord.
	 */
	public static String setIoNameList(HttpClient hc, Vector[] ioNameList)
	{
		String resultCode = null;

		try {
			if (ioNameList == null)return null;
			if (ioNameList.length != (AHC.ADDRESS_MAX+1))return null;

			String dName = AHC_NAME;
			AttrTable recAttr = null;
			AttrTable[] attrTable = new AttrTable[ADDRESS_MAX+1];

			for (int a=ADDRESS_MIN; a<=ADDRESS_MAX; a++) {
				if (ioNameList[a] != null) {
					recAttr = new AttrTable(IO_NAME_LIST);
					recAttr.listAttr.addElement(new Attr(ADDRESS, Integer.toString(a)));
					recAttr.setRecordName("IoNameRecord");
					for (int k=0; k<ioNameList[a].size(); k++) {
						BaseRecord brc = (IoNameRecord)ioNameList[a].elementAt(k);
						if (brc != null) {
							recAttr.record.addElement(brc.getAttrRecord());
						}
					}
					attrTable[a] = recAttr;
				}
			}

			resultCode = OpenDuet.setRequest(hc, dName, attrTable);

		}catch (RuntimeException e){}
		return resultCode;
	}


	/**
	 * Reads the remote I/O state of one address in 201..250, adding a Reset attribute when
	 * resetItem is non-null. Returns the first reply table that carries both Address and Status,
	 * or null if none does or the address is out of range.
	 */
	public static Vector getRemoteIOList(HttpClient hc, int address, String resetItem)
	{
		try {
			if (address > ADDRESS_MAX)return null;
			if (address < ADDRESS_MIN)return null;

			String dName = AHC_NAME;
			AttrTable recAttr = null;

			AttrTable[] attrTable = new AttrTable[1];
			recAttr = new AttrTable(REMOTE_IO_LIST);
			recAttr.listAttr.addElement(new Attr(ADDRESS, Integer.toString(address)));
			recAttr.listAttr.addElement(new Attr(STATUS, "*"));
			if (resetItem != null)recAttr.listAttr.addElement(new Attr(RESET, resetItem));	
			recAttr.setRecordName("RemoteIORecord");
			attrTable[0] = recAttr;

			AttrTable []rtnTable = OpenDuet.getRequest(hc, dName, REMOTE_IO_LIST, "RemoteIORecord", attrTable);
			if (rtnTable == null)return null;

			for (int j=0; j<rtnTable.length; j++) {
				AttrTable ah = rtnTable[j];

				String atrName = null;
				String atrVal = null;
				String address2 = null;
				String status=null;
				for (int k=0;k<ah.listAttr.size();k++) {
					atrName = ((Attr)ah.listAttr.elementAt(k)).getAttrName();
					atrVal = ((Attr)ah.listAttr.elementAt(k)).getAttrVal();
					if (atrName.equals(ADDRESS))address2 = atrVal;
					else if (atrName.equals(STATUS))status = atrVal;
				}
				
				try {
					// Skips to the next reply table when either value is missing.
					if ((address2 == null) || (status == null))continue;
					// first element is the status, the rest are the I/O records
					Vector ioStList = new Vector();
					ioStList.addElement(status);

					for (int k=0;k<ah.record.size();k++) {
						AttrRecord r = (AttrRecord)ah.record.elementAt(k);
						RemoteIORecord myRec = new RemoteIORecord(r);
						if (myRec != null)ioStList.addElement(myRec);
					}

					return ioStList;
				} catch (RuntimeException e2){}
			}
		}catch (RuntimeException e2){}
		return null;
	}

}
