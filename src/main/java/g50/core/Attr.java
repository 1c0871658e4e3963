package g50.core;

/**
 * One attribute of a record: its name and its value. A value of "*" in a get request asks the
 * controller for that attribute's value.
 */
public class Attr {
	private String attrName;
	private String attrVal;

	public Attr(String attrName, String attrVal) {
		this.attrName = attrName;
		this.attrVal = attrVal;
	}

	public String getAttrName() {
		return attrName;
	}

	public String getAttrVal() {
		return attrVal;
	}
}
