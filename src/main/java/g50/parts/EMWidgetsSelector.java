/*
 * Base AWT component for selector widgets. It keeps the EMAbstractSelector given at construction,
 * reports that selector's type as its own type name, and provides empty hooks that subclasses may
 * override.
 */
package g50.parts;

import java.awt.Component;

public abstract class EMWidgetsSelector extends Component {
	private EMAbstractSelector absEMSelector;

	public EMWidgetsSelector(EMAbstractSelector abstractEMSelector) {
		absEMSelector = abstractEMSelector;
	}

	public EMAbstractSelector getAbstractEMSelector() {
		return absEMSelector;
	}

	public String getTypeName() {
		return absEMSelector.getSelectorType();
	}

	// Extended features
	public void propagateCommand(int gadgetIndex, int rectangle, boolean selected) {
	}

	public void refresh() {
	}

	public void toXML(String fileName){}
	public void fromXML(String fileName){}
}
