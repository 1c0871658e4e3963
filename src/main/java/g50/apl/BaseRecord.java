package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;

/**
 * One record of a controller table. Each subclass names its fields in getName(); the values are
 * held in that order, so getValue(i) is the value of getName()[i] (null when not received).
 */
public abstract class BaseRecord {
	private String[] value;

	/**
	 * Takes from the record the value of each field that getName() lists; other attributes are
	 * left out.
	 */
	public BaseRecord(AttrRecord rec) {
		String[] name = getName();
		value = new String[name.length];
		for (int i = 0; i < rec.size(); i++) {
			Attr attr = (Attr)rec.elementAt(i);
			for (int j = 0; j < name.length; j++) {
				if (name[j].equals(attr.getAttrName())) {
					value[j] = attr.getAttrVal();
					break;
				}
			}
		}
	}

	/** Takes the values in the order of getName(). */
	public BaseRecord(String[] value) {
		this.value = (String[])value.clone();
	}

	/** The names of the fields, in the order of their values. */
	public abstract String[] getName();

	public String getValue(int index) {
		return value[index];
	}

	public String[] getValue() {
		return (String[])value.clone();
	}

	/** The fields that have a value, as a record to send. */
	public AttrRecord getAttrRecord() {
		String[] name = getName();
		AttrRecord rec = new AttrRecord();
		for (int i = 0; i < name.length; i++) {
			if (value[i] != null) rec.addElement(new Attr(name[i], value[i]));
		}
		return rec;
	}

	/** True when the other record is of the same class and holds the same values. */
	public boolean same(BaseRecord other) {
		if (other == null || other.getClass() != getClass()) return false;
		return java.util.Arrays.equals(value, other.value);
	}
}
