package g50;

import java.beans.SimpleBeanInfo;

/**
 * MailLogSettings applet BeanInfo 設定用クラス
 */
public class MailLogSettingsBeanInfo extends SimpleBeanInfo {
}
