package g50;

import java.beans.SimpleBeanInfo;

//-------------------------------------------------------------------------------------------------------------------
// スケジュール設定-年スケジュール（ScheduleYSettingsBeanInfo.class）
//-------------------------------------------------------------------------------------------------------------------
public class ScheduleYSettingsBeanInfo extends SimpleBeanInfo {
}
