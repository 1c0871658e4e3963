/*
 * Empty bean info, so introspection of ScheduleSettings uses SimpleBeanInfo's defaults.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class ScheduleSettingsBeanInfo extends SimpleBeanInfo {
}
