package g50;

import java.beans.SimpleBeanInfo;

/**
 * アラーム画面用のBeanInfoクラスです。<br>
 * 
 * @see       AlarmSettings
 */

public class AlarmSettingsBeanInfo extends SimpleBeanInfo {
}
