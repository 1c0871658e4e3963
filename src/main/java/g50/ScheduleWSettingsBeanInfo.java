/*
 * Default bean info for ScheduleWSettings; SimpleBeanInfo's null descriptors leave introspection
 * to reflection.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class ScheduleWSettingsBeanInfo extends SimpleBeanInfo {
	
	// コンストラクタ。
	public ScheduleWSettingsBeanInfo() {
	}
}
