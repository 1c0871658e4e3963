/*
 * Holds one target address, port and data string, set once by the constructor and only read back
 * through the getters.
 */
package g50.apl;

public class LANRouterData {

	private String Address;

	private int Port;

	private String Data;

	public LANRouterData(String argAddress, int argPort, String argData) {
		super();
		this.Address = argAddress;
		this.Port = argPort;
		this.Data = argData;
	}

	public String getAddress() {
		return this.Address;
	}

	public int getPort() {
		return this.Port;
	}

	public String getData() {
		return this.Data;
	}
}
