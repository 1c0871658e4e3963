/*
 * An empty bean-info class that adds nothing to the defaults it inherits.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class RefConditionSettingsBeanInfo extends SimpleBeanInfo {
}
