package g50;

/**
 * A Settings applet that shares with its panel the auto-renew flag kept by G50Applet.
 */
public interface Sharer extends Settings {
	public void setAutoUpdate(boolean autoUpdate);

	public boolean getAutoUpdate();
}
