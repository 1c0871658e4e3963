package g50;

import java.util.Locale;

/**
 * The strings of a screen, from src/main/resources/g50/resource/NAME.properties (and
 * NAME_lang.properties where a language has its own).
 */
public class ResourceBundle {
	private java.util.ResourceBundle bundle;

	private ResourceBundle(java.util.ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/** Loads the bundle of the given name for the locale; a null locale takes the default one. */
	public static ResourceBundle getBundle(String name, Locale locale) {
		if (locale == null) locale = Locale.getDefault();
		return new ResourceBundle(java.util.ResourceBundle.getBundle(name, locale));
	}

	public String getString(String key) {
		return bundle.getString(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(bundle.getString(key).trim());
	}
}
