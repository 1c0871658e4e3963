package g50.core;

import java.util.Vector;

/**
 * One record of a table: a Vector of Attr in the order they are sent or received.
 */
public class AttrRecord extends Vector {

	public String getAttrName(int index) {
		return ((Attr)elementAt(index)).getAttrName();
	}

	public String getAttrValue(int index) {
		return ((Attr)elementAt(index)).getAttrVal();
	}
}
