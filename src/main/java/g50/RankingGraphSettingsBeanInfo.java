package g50;

import java.beans.SimpleBeanInfo;

/**
 * The Class RankingGraphSettingsBeanInfo.
 */
public class RankingGraphSettingsBeanInfo extends SimpleBeanInfo {

}
