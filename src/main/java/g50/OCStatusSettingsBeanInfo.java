package g50;

import java.beans.SimpleBeanInfo;

/**
 * OC状態設定(GUI=OCStatusSettingsPanel.java)<p>
 * OC状態設定機能
 */
public class OCStatusSettingsBeanInfo extends SimpleBeanInfo {
}
