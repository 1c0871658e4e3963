package g50;

import java.beans.SimpleBeanInfo;

/**
 * <p>Bean Information for OptionSettings.java</p>
 */
public class OptionSettingsBeanInfo extends SimpleBeanInfo {
	/**
	 * Adds nothing to SimpleBeanInfo, so introspection falls back to reflection.
	 */
	public OptionSettingsBeanInfo() {
	}
}
