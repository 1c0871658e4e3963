package g50.apl;

import g50.core.AttrRecord;

/**
 * A user of a user list (UserAuth): name, password, its salt and the groups it may use (one
 * character per group 1 to 50, '1' for a usable group).
 */
public class UserRecord extends BaseRecord {
	public static final String USER_RECORD = "UserRecord";

	private static final String[] PROPERTY_NAME = {
		"Name", "Password", "Salt", "Group"
	};

	public static final int NAME_I = 0;
	public static final int PASSWORD_I = 1;
	public static final int SALT_I = 2;
	public static final int GROUP_I = 3;

	public UserRecord(AttrRecord rec) {
		super(rec);
	}

	/** Takes the values in the order of getName(). */
	public UserRecord(String[] value) {
		super(value);
	}

	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
