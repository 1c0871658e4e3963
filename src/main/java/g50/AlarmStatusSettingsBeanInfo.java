/*
 * Bean information for AlarmStatusSettings that adds nothing beyond the defaults of
 * SimpleBeanInfo.
 */
package g50;

import java.beans.SimpleBeanInfo;

public class	AlarmStatusSettingsBeanInfo
extends		SimpleBeanInfo
{

	public AlarmStatusSettingsBeanInfo()
	{
	}
}
