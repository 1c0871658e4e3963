package g50.parts;

/**
 * Callback of StepPanel: the panel and its new step.
 */
public interface StepPanelInterface {
	public void StepPanelPress(Object target, int step);
}
