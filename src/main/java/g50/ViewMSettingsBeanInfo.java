/*
 * Bean info for ViewMSettings that uses only the SimpleBeanInfo defaults.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class ViewMSettingsBeanInfo extends SimpleBeanInfo {

}
