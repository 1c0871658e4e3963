package g50.parts;

/**
 * Filter sign mark and count of the units showing it; a press opens the filter status page.
 */
public class FilterCountPanel extends AlarmCountPanel {
	public FilterCountPanel() {
		super("mark_f.gif", "FilterStatusSettings.html");
	}
}
