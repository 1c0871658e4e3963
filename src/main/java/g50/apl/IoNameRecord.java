/*
 * Two-field record of an I/O number and its name, built either from an AttrRecord or straight from
 * the two strings; getName returns a copy of the two property names in index order.
 */
package g50.apl;

import g50.core.AttrRecord;

public class IoNameRecord extends BaseRecord {

	public static final String IO_NAME_RECORD = "IoNameRecord";

	private static final String IO_NUM = "IoNum";

	private static final String IO_NAME = "IoName";

	private static final String[] PROPERTY_NAME = {
			IO_NUM, IO_NAME
	};

	public static final int IO_NUM_I = 0;
	public static final int IO_NAME_I = 1;

	public IoNameRecord(AttrRecord argAttrRecord) {
		super(argAttrRecord);
	}

	/**
	 * Values go in the same order as PROPERTY_NAME, with the number first and the name second.
	 */
	public IoNameRecord(String argIoNum, String argIoName) {
		super(new String[]{argIoNum, argIoName});
	}

	public String[] getName() {
		try {
			return (String[])(PROPERTY_NAME.clone());
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable unchanged without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
