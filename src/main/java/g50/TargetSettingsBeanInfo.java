/*
 * Gives TargetSettings the default, empty bean information of SimpleBeanInfo, found through the
 * class-name convention.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class TargetSettingsBeanInfo extends SimpleBeanInfo {

    //=============================================================================
    public TargetSettingsBeanInfo() {
    }

}
