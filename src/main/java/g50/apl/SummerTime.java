/*
 * Reads and writes SummerTime settings over an HttpClient by passing the SummerTime directory name
 * to Common.getData and Common.setData. It also defines name constants for callers. Both methods
 * turn bad input or any RuntimeException into a null result.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

public abstract class SummerTime extends OpenDuet {
    public static final String SUMMER_TIME_NAME = "SummerTime";
    public static final String COUNTRY_CODE = "CountryCode";
    public static final String MONTH = "Month";
    public static final String DAY = "Day";
    public static final String HOUR = "Hour";
    public static final String MINUTE = "Minute";
    public static final String SHIFT_MIN = "ShiftMin";
    public static final int NO_1 = 1;
    public static final int NO_2 = 2;

    /**
     * A null command returns null without sending any request. Otherwise, the result of
     * Common.getData is returned as is.
     */
    public static String[] getData(HttpClient httpClient, String[]
                command) {
        try {
            if (command == null) {
                return null;
            }
            else {
                return Common.getData(httpClient,
                    SUMMER_TIME_NAME, command);
            }
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * command and data must both be non-null and have equal length, so two commands need two
     * values. Otherwise null is returned and nothing is sent.
     */
    public static String setData(HttpClient httpClient, String[]
                command, String[] data) {
        try {
            if (command == null) {
                return null;
            }
            else if (data == null) {
                return null;
            }
            else if (command.length != data.length) {
                return null;
            }
            else {
                return Common.setData(httpClient,
                            SUMMER_TIME_NAME, command, data);
            }
        }
        catch (RuntimeException e) {
            return null;
        }
    }
}
