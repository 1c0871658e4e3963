package g50;

import java.beans.SimpleBeanInfo;

/**
* フィルタ状態設定アプレット
*/

public class FilterStatusSettingsBeanInfo extends SimpleBeanInfo {



}
