package g50;

import java.beans.SimpleBeanInfo;

/**
 * EnergyManagementGraphSettings の BeanInfo クラス
 */
public class EnergyManagementGraphSettingsBeanInfo extends SimpleBeanInfo {}
