package g50.parts;

import java.util.Vector;

/**
 *  Description:
 *
 * This class represents an abstract Event Manager Selector.
 * It can be seen as an implementation of the Factory design pattern.
 * This class is abstract, but its constructor shall be used by all of its subclasses.
 */
public abstract class EMAbstractSelector {


  //Type of Parts selector
  private String selectorType;

  //Static list of registered EMSelectors
  private static Vector emSelectorsList = new Vector();

  /**
   * Constructor of EMAbstractSelector
   */
  public EMAbstractSelector(String selectorType) {
    // The constructor does not register the instance; addClassEmSelectorsList must be called for
    // that.
    this.selectorType = selectorType;
  }

  /**
   * This method gets the static list containing EMSelectors objects
   */
  public static Vector getEmSelectorsList() {
    // Returns the shared registry itself, so changes to it affect every caller.
    return emSelectorsList;
  }

  /**
   *  Add newly created EMSelector to a static list
   */
  public static void addClassEmSelectorsList(EMAbstractSelector theAbstractSelector) {
    // No check for duplicates; adding the same selector twice lists it twice.
    emSelectorsList.addElement(theAbstractSelector);
  }

  public abstract EMWidgetsSelector newEMSelectorWidget();

  public String getSelectorType() {
    return selectorType;
  }
}
