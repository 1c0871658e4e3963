package g50;

/**
 * The applet of a screen, as its panel sees it: the panel asks it to run a request on its own
 * thread and reads which request is running.
 */
public interface Settings {
	/** Starts request code on the applet's thread (0 cancels); false when one is running. */
	public boolean startKick(int request);

	/** The code of the running request, 0 when none. */
	public int getKickRequest();
}
