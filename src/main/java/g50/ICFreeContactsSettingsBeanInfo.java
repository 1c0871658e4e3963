package g50;

import java.beans.SimpleBeanInfo;

/**
 *  IC Free Contacts Maintenance Bean Information class.
 */
public class ICFreeContactsSettingsBeanInfo extends SimpleBeanInfo
{
}
