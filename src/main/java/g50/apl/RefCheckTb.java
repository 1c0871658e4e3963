/*
 * Holds the constants shared with RefCheck: the valid address range and the CheckStatus text
 * values.
 */
package g50.apl;

public interface RefCheckTb {
	/* Define Address Range */

	public static final int ADDRESS_MIN = 51;
	/**
	 * The range is inclusive, from 51 to 100, which is 50 addresses. RefCheck sizes its arrays to
	 * ADDRESS_MAX + 1 = 101, so each address is its own index.
	 */
	public static final int ADDRESS_MAX = 100;

	/* CheckStatus */

	public static final String CHECK_STATUS_NORMAL = "NORMAL";
	public static final String CHECK_STATUS_HI = "HI";
	public static final String CHECK_STATUS_LO = "LO";
	public static final String CHECK_STATUS_NOP = "NOP";
	public static final String CHECK_STATUS_CANCEL = "CANCEL";
	public static final String CHECK_STATUS_CHECK = "CHECK";
	public static final String CHECK_STATUS_CANCELING = "CANCELING";
	public static final String CHECK_STATUS_INIT = "";
}
