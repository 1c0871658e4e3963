package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The Clock table: the controller's date and time, one record.
 */
public abstract class Clock extends OpenDuet implements G50Table {
	public static final String CLOCK_NAME = "Clock";

	private static final String[] DATE_TIME = { "Year", "Month", "Day", "Hour", "Minute", "Second" };

	/** The controller's date and time, or null on failure. */
	public static Calendar getDateTime(HttpClient client) {
		String[] data = Common.getData(client, CLOCK_NAME, DATE_TIME);
		if (data == null) return null;
		try {
			return new GregorianCalendar(Integer.parseInt(data[0]), Integer.parseInt(data[1]) - 1,
				Integer.parseInt(data[2]), Integer.parseInt(data[3]), Integer.parseInt(data[4]),
				Integer.parseInt(data[5]));
		}
		catch (RuntimeException e) {
			return null;
		}
	}
}
