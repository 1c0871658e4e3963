package g50;

import java.beans.SimpleBeanInfo;

/**
 * EmergencySettings の BeanInfo クラス
 */
public class EmergencySettingsBeanInfo extends SimpleBeanInfo {}
