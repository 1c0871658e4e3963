/*
 * Returns, for a given controller model string, a list of option entries, each pairing a displayed
 * head sign with a function index. getFunctionNameKey turns that index into a resource key. create
 * picks the list by exact model match and returns an empty Vector for any other model.
 */
package g50;

import java.util.Vector;

/**
 * Immutable; the private constructor means entries are created only by the lists below.
 */
class OptionData {
	private final String HeadSign;
	private final int FunctionIndex;

	private OptionData(String headSign, int functionIndex) {
		HeadSign = headSign;
		FunctionIndex = functionIndex;
	}

	public String getHeadSign() {
		return HeadSign;
	}

	public int getFunctionIndex() {
		return FunctionIndex;
	}

	public String getFunctionNameKey() {
		return chnageFunctionNameKey(FunctionIndex);
	}

	/**
	 * For example, index 26 gives "Resource_Option_26".
	 */
	private static String chnageFunctionNameKey(int index) {
		return new StringBuffer( "Resource_Option_" )
			.append(index).toString();
	}

	/**
	 * A null or unknown model matches none of the equals tests and yields an empty Vector.
	 */
	public static Vector create(String model) {
		if("AE-200J".equals(model)) {
			return create200J();
		}
		if("AE-50J".equals(model)
				|| "EW-50J".equals(model)) {
			return create50J();
		}
		if("AE-200E".equals(model)
				|| "AE-50E".equals(model)
				|| "EW-50E".equals(model)) {
			return createE();
		}
		if("AE-200A".equals(model)
				|| "AE-50A".equals(model)
				|| "EW-50A".equals(model)) {
			return createA();
		}

		return new Vector();
	}

	/**
	 * Fourteen entries with signs "1" to "14", whose function indexes are not in ascending order.
	 */
	private static Vector create200J() {
		Vector v = new Vector();
		v.addElement(new OptionData("1",  3));
		v.addElement(new OptionData("2",  6));
		v.addElement(new OptionData("3",  11));
		v.addElement(new OptionData("4",  10));
		v.addElement(new OptionData("5",  12));
		v.addElement(new OptionData("6",  18));
		v.addElement(new OptionData("7",  22));
		v.addElement(new OptionData("8",  31));
		v.addElement(new OptionData("9",  32));
		v.addElement(new OptionData("10", 30));
		v.addElement(new OptionData("11", 33));
		v.addElement(new OptionData("12", 35));
		v.addElement(new OptionData("13", 21));
		v.addElement(new OptionData("14", 25));

		return v;
	}

	/**
	 * The same as the 200J list minus sign "8" (index 31), giving 13 entries.
	 */
	private static Vector create50J() {
		Vector v = new Vector();
		v.addElement(new OptionData("1",  3));
		v.addElement(new OptionData("2",  6));
		v.addElement(new OptionData("3",  11));
		v.addElement(new OptionData("4",  10));
		v.addElement(new OptionData("5",  12));
		v.addElement(new OptionData("6",  18));
		v.addElement(new OptionData("7",  22));
		v.addElement(new OptionData("9",  32));
		v.addElement(new OptionData("10", 30));
		v.addElement(new OptionData("11", 33));
		v.addElement(new OptionData("12", 35));
		v.addElement(new OptionData("13", 21));
		v.addElement(new OptionData("14", 25));
		return v;
	}

	/**
	 * Eleven entries with letter signs b to j, m and n.
	 */
	private static Vector createE() {
		Vector v = new Vector();
		v.addElement(new OptionData("b", 3));
		v.addElement(new OptionData("c", 8));
		v.addElement(new OptionData("d", 7));
		v.addElement(new OptionData("e", 10));
		v.addElement(new OptionData("f", 12));
		v.addElement(new OptionData("g", 16));
		v.addElement(new OptionData("h", 18));
		v.addElement(new OptionData("i", 25));
		v.addElement(new OptionData("j", 26));
		v.addElement(new OptionData("m", 30));
		v.addElement(new OptionData("n", 33));

		return v;
	}

	/**
	 * A subset of the E list without g (16), i (25) and n (33), giving 8 entries.
	 */
	private static Vector createA() {
		Vector v = new Vector();
		v.addElement(new OptionData("b", 3));
		v.addElement(new OptionData("c", 8));
		v.addElement(new OptionData("d", 7));
		v.addElement(new OptionData("e", 10));
		v.addElement(new OptionData("f", 12));
		v.addElement(new OptionData("h", 18));
		v.addElement(new OptionData("j", 26));
		v.addElement(new OptionData("m", 30));

		return v;
	}
}
