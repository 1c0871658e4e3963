/*
 * Builds and parses hexadecimal ASCII command strings. Each make method writes a command block
 * (command, subcommand, device, device number and device count, optionally followed by data) and
 * prefixes it with a 22-character header whose length field is computed from that block. Each
 * chkRcv method first checks the reply with chkRcvCommand, then decodes data starting at character
 * 22. Set and monitor pairs share layouts, so values written by a set command read back the same
 * way from its monitor reply.
 */
package g50.apl;

import java.util.Calendar;
import java.util.StringTokenizer;

public abstract class LANRouterUtil {

	/**
	 * Pulse entries are numbered 1 to 32, so arrays for them have 33 slots and slot 0 is never
	 * used.
	 */
	public static final int WHM_NO_MAX = 32;

	public static final int WHM_NO_MIN = 1;

	/**
	 * Number of address slots in the block written by makeCommandAdvanceSet.
	 */
	public static final int IP_NUM = 10;

	/**
	 * Builds the fixed 22-character header. The length field is the data length plus four, the
	 * width of the field appended after it, clamped to 4..65535 and written as four upper-case hex
	 * digits; a 48-character block gives 52, written "0034".
	 */
	private static String makeCommandRequestHead(int argDataLen) {
		int MyCnt = argDataLen + 4;
		if (MyCnt < 4) {
			MyCnt = 4;
		}
		else if (MyCnt > 65535) {
			MyCnt = 65535;
		}
		String MyCntStr = Integer.toHexString(MyCnt);
		MyCntStr = MyCntStr.toUpperCase();
		while (MyCntStr.length() < 4) {
			MyCntStr = "0" + MyCntStr;
		}
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("5000"); // サブヘッダ
		MyStringBuffer.append("00"); // ネットワーク相手アドレス
		MyStringBuffer.append("FF"); // プロトコルNo.
		MyStringBuffer.append("03FF"); // マルチドロップ相手アドレス
		MyStringBuffer.append("00"); // 予備
		MyStringBuffer.append(MyCntStr); // データ長
		MyStringBuffer.append("0010"); // CPU監視タイマ
		return MyStringBuffer.toString();
	}

	/**
	 * A null calendar means the current time. Each field is padded to four decimal digits, not
	 * hex, and wider values are not cut. The month adds 1 because Calendar months start at 0, so
	 * March 5 gives "0003" and "0005". The 48-character block makes the header length "0034".
	 */
	public static String makeCommandDateTimeSet(Calendar argCalendar) {
		Calendar MyCalendar;
		if (argCalendar == null) {
			MyCalendar = Calendar.getInstance();
		}
		else {
			MyCalendar = argCalendar;
		}
		String MyYY = Integer.toString(MyCalendar.get(Calendar.YEAR));
		while (MyYY.length() < 4) {
			MyYY = "0" + MyYY;
		}
		String MyMO = Integer.toString(MyCalendar.get(Calendar.MONTH) + 1);
		while (MyMO.length() < 4) {
			MyMO = "0" + MyMO;
		}
		String MyDD = Integer.toString(MyCalendar.get(Calendar.DAY_OF_MONTH));
		while (MyDD.length() < 4) {
			MyDD = "0" + MyDD;
		}
		String MyHH = Integer.toString(MyCalendar.get(Calendar.HOUR_OF_DAY));
		while (MyHH.length() < 4) {
			MyHH = "0" + MyHH;
		}
		String MyMI = Integer.toString(MyCalendar.get(Calendar.MINUTE));
		while (MyMI.length() < 4) {
			MyMI = "0" + MyMI;
		}
		String MySE = Integer.toString(MyCalendar.get(Calendar.SECOND));
		while (MySE.length() < 4) {
			MySE = "0" + MySE;
		}
		String MyWE = Integer.toString(MyCalendar.get(Calendar.DAY_OF_WEEK));
		while (MyWE.length() < 4) {
			MyWE = "0" + MyWE;
		}
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("D*"); // デバイス
		MyStringBuffer.append("008010"); // デバイス番号
		MyStringBuffer.append("0007"); // デバイス点数
		MyStringBuffer.append(MyYY); // 年
		MyStringBuffer.append(MyMO); // 月
		MyStringBuffer.append(MyDD); // 日
		MyStringBuffer.append(MyHH); // 時
		MyStringBuffer.append(MyMI); // 分
		MyStringBuffer.append(MySE); // 秒
		MyStringBuffer.append(MyWE); // 曜日
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Single-point write with subcommand 0001 and one data character "1"; the 21-character block
	 * gives header length "0019". makeCommandInitPower, makeCommandInitPulse, makeCommandInitAll
	 * and makeCommandAdvanceBit use the same layout with another device number.
	 */
	public static String makeCommandDateTimeBit() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0001"); // サブコマンド
		MyStringBuffer.append("M*"); // デバイス
		MyStringBuffer.append("000009"); // デバイス番号
		MyStringBuffer.append("0001"); // デバイス点数
		MyStringBuffer.append("1"); // データ
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	public static String makeCommandInitPower() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0001"); // サブコマンド
		MyStringBuffer.append("M*"); // デバイス
		MyStringBuffer.append("000005"); // デバイス番号
		MyStringBuffer.append("0001"); // デバイス点数
		MyStringBuffer.append("1"); // データ
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	public static String makeCommandInitPulse() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0001"); // サブコマンド
		MyStringBuffer.append("M*"); // デバイス
		MyStringBuffer.append("000007"); // デバイス番号
		MyStringBuffer.append("0001"); // デバイス点数
		MyStringBuffer.append("1"); // データ
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	public static String makeCommandInitAll() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0001"); // サブコマンド
		MyStringBuffer.append("M*"); // デバイス
		MyStringBuffer.append("000003"); // デバイス番号
		MyStringBuffer.append("0001"); // デバイス点数
		MyStringBuffer.append("1"); // データ
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Accepts a reply only when characters 18 to 21 are all '0'; a null or shorter string throws
	 * inside the try and yields false.
	 */
	public static boolean chkRcvCommand(String argData) {
		try {
			if ((argData.charAt(18) != '0') ||
					(argData.charAt(19) != '0') ||
					(argData.charAt(20) != '0') ||
					(argData.charAt(21) != '0')) {
				return false;
			}
			return true;
		}
		catch (RuntimeException e) {
		}
		return false;
	}

	/**
	 * Read request for the same block that makeCommandPulseSet writes; with no data, the
	 * 20-character block gives header length "0018".
	 */
	public static String makeCommandPulseMon() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("0401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("R*"); // デバイス
		MyStringBuffer.append("002900"); // デバイス番号
		MyStringBuffer.append("0040"); // デバイス点数
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Returns 33 slots with 1..32 filled. Each entry is two four-character groups from index 22,
	 * swapped and then parsed as decimal, so "0100" followed by "0000" becomes "00000100", which
	 * is 100. A short reply or a non-decimal character such as a hex letter makes the method
	 * return null.
	 */
	public static Integer[] chkRcvCommandPulseMon(String argData) {
		try {
			boolean MyChkRcv = chkRcvCommand(argData);
			if (MyChkRcv == false) {
				return null;
			}
			char[] MyDataArray = argData.toCharArray();
			Integer[] MyNoArray = new Integer[WHM_NO_MAX + 1];
			int MyIdx = 10 * 2 + 2;
			for (int i = WHM_NO_MIN; i <= WHM_NO_MAX; i++) {
				String MyBefData = new String(MyDataArray, MyIdx, 4);
				MyIdx += 4;
				String MyAftData = new String(MyDataArray, MyIdx, 4);
				MyIdx += 4;
				String MyData = MyAftData + MyBefData;
				MyNoArray[i] = new Integer(MyData);
			}
			return MyNoArray;
		}
		catch (RuntimeException e) {
		}
		return null;
	}

	/**
	 * Null or short arrays are widened to 33 slots, slot 0 and any slots past 32 are ignored, and
	 * a missing value is sent as 100. Each value is padded to eight characters and its halves are
	 * swapped: 1234567 becomes "01234567" and is written "4567" then "0123". Characters past the
	 * eighth are dropped. The 276-character block gives header length "0118".
	 */
	public static String makeCommandPulseSet(Integer[] argTimeArray) {
		Integer[] MyTimeArray = argTimeArray;
		if (MyTimeArray == null) {
			MyTimeArray = new Integer[WHM_NO_MAX + 1];
		}
		if (MyTimeArray.length < WHM_NO_MAX + 1) {
			Integer[] MyTempArray = MyTimeArray;
			MyTimeArray = new Integer[WHM_NO_MAX + 1];
			System.arraycopy(MyTempArray, 0, MyTimeArray, 0, MyTempArray.length);
		}
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("R*"); // デバイス
		MyStringBuffer.append("002900"); // デバイス番号
		MyStringBuffer.append("0040"); // デバイス点数
		for (int i = WHM_NO_MIN; i <= WHM_NO_MAX; i++) {
			Integer MyInteger = MyTimeArray[i];
			if (MyInteger == null) {
				MyInteger = new Integer(100);
			}
			String MyData = MyInteger.toString();
			while (MyData.length() < 8) {
				MyData = "0" + MyData;
			}
			String MyBefData = MyData.substring(0, 4);
			String MyAftData = MyData.substring(4, 8);
			MyStringBuffer.append(MyAftData);
			MyStringBuffer.append(MyBefData);
		}
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	public static String makeCommandAdvanceSet(String[] argIpArray) {
		String[] MyAddressArray = argIpArray;
		if (MyAddressArray == null) {
			MyAddressArray = new String[IP_NUM];
		}
		if (MyAddressArray.length < IP_NUM) {
			String[] MyTempArray = MyAddressArray;
			MyAddressArray = new String[IP_NUM];
			System.arraycopy(MyTempArray, 0, MyAddressArray, 0, MyTempArray.length);
		}
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("R*"); // デバイス
		MyStringBuffer.append("000008"); // デバイス番号
		MyStringBuffer.append("003C"); // デバイス点数
		for (int i = 0; i < IP_NUM; i++) {
			String[] MyAdressPartsArray = parseIpAdrs(MyAddressArray[i]);
			if ((MyAdressPartsArray != null) &&
					(MyAdressPartsArray.length == 4)) {
				MyStringBuffer.append(MyAdressPartsArray[2] + MyAdressPartsArray[3] +
						MyAdressPartsArray[0] + MyAdressPartsArray[1]);
			}
			else {
				MyStringBuffer.append("00000000");
			}
			MyStringBuffer.append("00000000");
			MyStringBuffer.append("00000000");
		}
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	public static String makeCommandAdvanceBit() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0001"); // サブコマンド
		MyStringBuffer.append("M*"); // デバイス
		MyStringBuffer.append("000011"); // デバイス番号
		MyStringBuffer.append("0001"); // デバイス点数
		MyStringBuffer.append("1"); // データ
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Returns four two-digit upper-case hex strings, or null. The input must split on dots into
	 * exactly four tokens (empty ones are not counted), each a decimal 0..255 after trimming; the
	 * while test acts as an if because its body returns or throws. A null string makes
	 * StringTokenizer throw, which also ends in null.
	 */
	private static String[] parseIpAdrs(String argIpAddress) {
		try {
			StringTokenizer MyStringTokenizer = new StringTokenizer(argIpAddress, ".", false);
			String[] MyDataArray = new String[4];
			while (MyDataArray.length == MyStringTokenizer.countTokens()) {
				for (int i = 0; i < MyDataArray.length; i++) {
					String MyData = MyStringTokenizer.nextToken();
					int MyDataInt = Integer.parseInt(MyData.trim());
					if ((MyDataInt > 255) ||
							(MyDataInt < 0)) {
						throw new RuntimeException();
					}
					MyData = Integer.toHexString(MyDataInt);
					MyData = MyData.toUpperCase();
					while (MyData.length() < 2) {
						MyData = "0" + MyData;
					}
					MyDataArray[i] = MyData;
				}
				return MyDataArray;
			}
		}
		catch (RuntimeException e) {
		}
		return null;
	}

	/**
	 * Read request for the block that makeCommandAdvanceSet writes.
	 */
	public static String makeCommandAdvanceMon() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("0401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("R*"); // デバイス
		MyStringBuffer.append("000008"); // デバイス番号
		MyStringBuffer.append("003C"); // デバイス点数
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	public static String[] chkRcvCommandAdvanceMon(String argData) {
		try {
			boolean MyChkRcv = chkRcvCommand(argData);
			if (MyChkRcv == false) {
				return null;
			}
			char[] MyDataArray = argData.toCharArray();
			String[] MyAdressPartsArray = new String[IP_NUM];
			int MyIdx = 10 * 2 + 2;
			for (int i = 0; i < 10; i++) {
				String MyData = new String(MyDataArray, MyIdx, 8);
				MyIdx += 12 * 2; // 4 + 4 + 4 = 12
				int MyPart1Int = Integer.parseInt(MyData.substring(0, 2), 16);
				int MyPart2Int = Integer.parseInt(MyData.substring(2, 4), 16);
				int MyPart3Int = Integer.parseInt(MyData.substring(4, 6), 16);
				int MyPart4Int = Integer.parseInt(MyData.substring(6, 8), 16);
				if ((MyPart3Int == 0) &&
						(MyPart4Int == 0) &&
						(MyPart1Int == 0) &&
						(MyPart2Int == 0)) {
					MyAdressPartsArray[i] = "";
				}
				else {
					MyAdressPartsArray[i] =
							Integer.toString(MyPart3Int) + "." +
									Integer.toString(MyPart4Int) + "." +
									Integer.toString(MyPart1Int) + "." +
									Integer.toString(MyPart2Int);
				}
			}
			return MyAdressPartsArray;
		}
		catch (RuntimeException e) {
		}
		return null;
	}

	/**
	 * Reads one point with its own device code; its reply is judged by chkRcvCommandStopMon.
	 */
	public static String makeCommandStopMon() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("0401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("SD"); // デバイス
		MyStringBuffer.append("000203"); // デバイス番号(SD203)
		MyStringBuffer.append("0001"); // デバイス点数
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Returns null when the reply fails chkRcvCommand or is too short; otherwise it returns TRUE
	 * only when the four characters from index 22 are all '0'.
	 */
	public static Boolean chkRcvCommandStopMon(String argData) {
		try {
			boolean MyChkRcv = chkRcvCommand(argData);
			if (MyChkRcv == false) {
				return null;
			}
			if ((argData.charAt(22) != '0') ||
					(argData.charAt(23) != '0') ||
					(argData.charAt(24) != '0') ||
					(argData.charAt(25) != '0')) {
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}
		catch (RuntimeException e) {
		}
		return null;
	}

	/**
	 * Writes one address in the same octet order as makeCommandAdvanceSet, or "00000000" if it is
	 * invalid, then the port as four hex digits; for example, 25 gives "0019". A port outside
	 * 0..65535 is sent as "0000". The 32-character block gives header length "0024".
	 */
	public static String makeCommandMailSet(String argIpAddress, int argPort) {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("1401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("R*"); // デバイス
		MyStringBuffer.append("000110"); // デバイス番号
		MyStringBuffer.append("0003"); // デバイス点数
		String[] MyAdressPartsArray = parseIpAdrs(argIpAddress);
		if ((MyAdressPartsArray != null) &&
				(MyAdressPartsArray.length == 4)) {
			MyStringBuffer.append(MyAdressPartsArray[2] + MyAdressPartsArray[3] +
					MyAdressPartsArray[0] + MyAdressPartsArray[1]);
		}
		else {
			MyStringBuffer.append("00000000");
		}
		if ((argPort < 0) ||
				(argPort > 65535)) {
			MyStringBuffer.append("0000");
		}
		else {
			String MyPort = Integer.toHexString(argPort);
			MyPort = MyPort.toUpperCase();
			while (MyPort.length() < 4) {
				MyPort = "0" + MyPort;
			}
			MyStringBuffer.append(MyPort);
		}
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Read request for the block that makeCommandMailSet writes.
	 */
	public static String makeCommandMailMon() {
		StringBuffer MyStringBuffer = new StringBuffer();
		MyStringBuffer.append("0401"); // コマンド
		MyStringBuffer.append("0000"); // サブコマンド
		MyStringBuffer.append("R*"); // デバイス
		MyStringBuffer.append("000110"); // デバイス番号
		MyStringBuffer.append("0003"); // デバイス点数
		String MyDataCommand = MyStringBuffer.toString();
		String MyHeadCommand = makeCommandRequestHead(MyDataCommand.length());
		return MyHeadCommand + MyDataCommand;
	}

	/**
	 * Reads the layout that makeCommandMailSet writes: eight hex characters from index 22, decoded
	 * as an address in the same reordered way and empty when all zero, then four hex characters as
	 * the port in decimal, so "0019" gives "25". Returns {address, port}, or null on a failed
	 * check or malformed reply.
	 */
	public static String[] chkRcvCommandMailMon(String argData) {
		try {
			boolean MyChkRcv = chkRcvCommand(argData);
			if (MyChkRcv == false) {
				return null;
			}
			char[] MyDataArray = argData.toCharArray();
			String MyIpAddress = null;
			String MyPort = null;
			int MyIdx = 10 * 2 + 2;
			String MyData = new String(MyDataArray, MyIdx, 8);
			MyIdx += 8;
			int MyPart1Int = Integer.parseInt(MyData.substring(0, 2), 16);
			int MyPart2Int = Integer.parseInt(MyData.substring(2, 4), 16);
			int MyPart3Int = Integer.parseInt(MyData.substring(4, 6), 16);
			int MyPart4Int = Integer.parseInt(MyData.substring(6, 8), 16);
			if ((MyPart3Int == 0) &&
					(MyPart4Int == 0) &&
					(MyPart1Int == 0) &&
					(MyPart2Int == 0)) {
				MyIpAddress = "";
			}
			else {
				MyIpAddress =
						Integer.toString(MyPart3Int) + "." +
								Integer.toString(MyPart4Int) + "." +
								Integer.toString(MyPart1Int) + "." +
								Integer.toString(MyPart2Int);
			}
			MyData = new String(MyDataArray, MyIdx, 4);
			MyIdx += 4;
			int MyPortInt = Integer.parseInt(MyData, 16);
			MyPort = Integer.toString(MyPortInt);
			return new String[]{MyIpAddress, MyPort};
		}
		catch (RuntimeException e) {
		}
		return null;
	}
}
