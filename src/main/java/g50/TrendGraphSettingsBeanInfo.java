package g50;

import java.beans.SimpleBeanInfo;

/**
 * トレンドグラグBeanInfoクラス
 */
public class TrendGraphSettingsBeanInfo extends SimpleBeanInfo {
}
