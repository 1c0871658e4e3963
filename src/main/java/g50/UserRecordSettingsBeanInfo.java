/*
 * Bean information for the settings applet that adds nothing beyond the defaults.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class UserRecordSettingsBeanInfo extends SimpleBeanInfo {
}
