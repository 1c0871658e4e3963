/*
 * Empty bean info: SimpleBeanInfo's defaults answer every introspection query.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class ViewNSettingsBeanInfo extends SimpleBeanInfo {

	public ViewNSettingsBeanInfo() {
	}

}
