package g50.apl;

/**
 * One unit of a group of an EC: the group number (0 for a unit in no group), the unit's model and
 * sub model, and its address. Built from the Mnet table's address data.
 */
public class MnetGroupRecord extends BaseRecord {
	private static final String[] PROPERTY_NAME = {
		"Group", "Model", "SubModel", "Address"
	};

	public static final int GROUP_I = 0;
	public static final int MODEL_I = 1;
	public static final int SUB_MODEL_I = 2;
	public static final int ADDRESS_I = 3;

	public MnetGroupRecord(String group, String model, String subModel, String address) {
		super(new String[] { group, model, subModel, address });
	}

	/** A unit whose sub model is not known. */
	public MnetGroupRecord(String group, String model, String address) {
		this(group, model, null, address);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
