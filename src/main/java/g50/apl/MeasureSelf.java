package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * The MeasureSelf table: the controller's own four meters (NameN, UnitN, MeterValueN), one record.
 */
public abstract class MeasureSelf extends OpenDuet implements G50Table {
	public static final String MEASURE_SELF_NAME = "MeasureSelf";

	/** The names of the four meters. */
	public static final String[] NAME_ALL = { "Name1", "Name2", "Name3", "Name4" };

	/** The value of each named attribute, in the order of the names, or null on failure. */
	public static String[] getData(HttpClient client, String[] names) {
		return Common.getData(client, MEASURE_SELF_NAME, names);
	}
}
