/*
 * Abstract base holding a selector type string whose subclasses create RankWidgetsSelector
 * widgets; one static Vector, shared by every instance, collects selectors registered through
 * addClassEmSelectorsList.
 */
package g50.parts;

import java.util.Vector;

public abstract class RankAbstractSelector
{
  private String selectorType;

  private static Vector emSelectorsList = new Vector();
  
  public RankAbstractSelector(String selectorType)
  {
    this.selectorType = selectorType;
  }
  
  public static
  Vector getEmSelectorsList() {
  	return emSelectorsList;
  }
  
  public static
  void addClassEmSelectorsList(RankAbstractSelector emSelector) {
  	emSelectorsList.addElement(emSelector);
  }
  
  public abstract RankWidgetsSelector newEMSelectorWidget();

  public String getSelectorType()
  {
    return this.selectorType;
  }
}
