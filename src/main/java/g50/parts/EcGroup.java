package g50.parts;

/**
 * A group number on an EC (controller) number.
 */
public class EcGroup {
	private int Ec;
	private int Group;

	public EcGroup(int ec, int group) {
		Ec = ec;
		Group = group;
	}

	public int getEc() {
		return Ec;
	}

	public int getGroup() {
		return Group;
	}
}
