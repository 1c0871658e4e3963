package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * The Measure table: the readings and settings of the measurement units and outdoor units of an
 * EC, one record per address (1 to 100).
 */
public abstract class Measure extends OpenDuet implements G50Table {
	public static final String MEASURE_NAME = "Measure";
	public static final String ADDRESS = "Address";

	public static final int ADDRESS_MAX = 100;

	/** The sensors of a temperature/humidity measurement unit (MCt). */
	public static final int SENSOR_NO_1 = 1;
	public static final int SENSOR_NO_2 = 2;

	/**
	 * Asks, for each address whose row of optionTable is not null, the attributes that row names;
	 * see Mnet.getAddressData. optionTable has at most ADDRESS_MAX + 1 rows.
	 */
	public static String[][] getAddressData(HttpClient client, int ec, String[][] optionTable) {
		return Mnet.getData(client, MEASURE_NAME, ADDRESS, ec, optionTable, ADDRESS_MAX);
	}
}
