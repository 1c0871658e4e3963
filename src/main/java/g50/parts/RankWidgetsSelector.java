/*
 * Abstract AWT component holding a RankAbstractSelector and delegating getTypeName to it;
 * propagateCommand, refresh, toXML and fromXML do nothing here.
 */
package g50.parts;

import java.awt.Component;

public abstract class RankWidgetsSelector extends Component {
    private RankAbstractSelector absEMSelector;

    public RankWidgetsSelector(RankAbstractSelector tmpSelector) {
        absEMSelector = tmpSelector;
    }

    public RankAbstractSelector getAbstractEMSelector(){
        return absEMSelector;
    }

    public String getTypeName() {
        return absEMSelector.getSelectorType();
    }

    public void propagateCommand(int index,int index2, boolean isSelected) {
    }

    public void refresh() {
    }

    public void toXML(String parameter)
    {
    }

    public void fromXML(String parameter)
    {
    }

}
