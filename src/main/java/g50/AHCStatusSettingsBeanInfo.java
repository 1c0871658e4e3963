/*
 * Bean info for the applet, keeping every SimpleBeanInfo default.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class AHCStatusSettingsBeanInfo
extends SimpleBeanInfo{
}
