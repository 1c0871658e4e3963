/*
 * Sends raw data strings to addresses and ports through OpenDuet's setResponse under the LANRouter
 * entity, and returns what each target sent back. The array form sends one AttrRecord per request,
 * each with Address, Port, Data and RcvData attributes, in a single call. It then places each
 * returned RcvData value in the slot of its request; the single form wraps one request in
 * one-element arrays.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

public abstract class LANRouter extends OpenDuet implements G50Table {

	public static final String LAN_ROUTER_NAME = "LANRouter";

	public static final String ADDRESS = "Address";

	public static final String PORT = "Port";

	public static final String DATA = "Data";

	public static final String RCV_DATA = "RcvData";

	public static final String RCV_DATA_SOCKET_ERROR = "#Socket Error";

	public static final String RCV_DATA_NO_ANSWER_ERROR = "#No Answer Error";


	public static String[] setData(HttpClient argHttpClient,
	                               String[] argAddressArray,
	                               int[] argPortArray,
	                               String[] argDataArray) {
		try {
			if (argAddressArray == null) return null;
			if (argPortArray == null) return null;
			if (argDataArray == null) return null;
			// All three arrays must have the same length; a mismatch or any null array returns
			// null before anything is sent.
			if (argAddressArray.length != argDataArray.length) return null;
			if (argPortArray.length != argDataArray.length) return null;
			AttrRecord[] MyParmArray = new AttrRecord[argDataArray.length];
			String MyEntityName = LAN_ROUTER_NAME;
			for (int i = 0; i < argDataArray.length; i++) {
				String MyAddress = argAddressArray[i];
				int MyPort = argPortArray[i];
				String MyData = argDataArray[i];
				// A request with a null address or null data is skipped, leaving a null entry in
				// the parameter array and a null in the same slot of the result.
				if (MyAddress == null) continue;
				if (MyData == null) continue;
				MyParmArray[i] = new AttrRecord();
				MyParmArray[i].addElement(new Attr(ADDRESS, MyAddress));
				MyParmArray[i].addElement(new Attr(PORT, Integer.toString(MyPort)));
				MyParmArray[i].addElement(new Attr(DATA, MyData));
				MyParmArray[i].addElement(new Attr(RCV_DATA, "*"));
			}
			AttrRecord[] MyRsltArray = setResponse(argHttpClient, MyEntityName, MyParmArray);
			if (MyRsltArray == null) return null;
			String[] MyDataArray = new String[argDataArray.length];
			int j = 0;
			for (int i = 0; i < MyRsltArray.length; i++) {
				String MyRsltData = null;
				AttrRecord MyAttrRecord = MyRsltArray[i];
				// Only the RcvData value is kept; if it is absent, the slot gets null.
				for (int m = 0; m < MyAttrRecord.size(); m++) {
					Attr MyAttr = (Attr)(MyAttrRecord.elementAt(m));
					String MyAttrName = MyAttr.getAttrName();
					String MyAttrVal = MyAttr.getAttrVal();
					if (ADDRESS.equals(MyAttrName)) continue;
					if (PORT.equals(MyAttrName)) continue;
					if (DATA.equals(MyAttrName)) continue;
					if (RCV_DATA.equals(MyAttrName)) {
						MyRsltData = MyAttrVal;
						continue;
					}
				}
				// Results are matched to inputs in order, skipping the same null requests: for
				// addresses {a, null, c}, the first result goes to slot 0 and the second to slot
				// 2, while slot 1 stays null.
				try {
					for (; j < MyDataArray.length; j++) {
						if (argAddressArray[j] == null) continue;
						if (argDataArray[j] == null) continue;
						MyDataArray[j] = MyRsltData;
						j++;
						break;
					}
				}
				catch (RuntimeException e) {
				}
			}
			return MyDataArray;
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	public static String setData(HttpClient argHttpClient,
	                             String argAddress,
	                             int argPort,
	                             String argData) {
		try {
			if (argAddress == null) return null;
			if (argData == null) return null;
			String[] MyRsltArray = setData(argHttpClient,
					new String[]{argAddress},
					new int[]{argPort},
					new String[]{argData});
			if (MyRsltArray != null) {
				return MyRsltArray[0];
			}
		}
		catch (RuntimeException e) {
		}
		return null;
	}
}
