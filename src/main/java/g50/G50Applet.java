package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.FloorGroupRecord;
import g50.apl.FloorRecord;
import g50.apl.FunctionControl;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;
import g50.apl.OcRecord;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.core.HttpClient;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Base of the screen applets. init() reads once from the controller what the screens share (system
 * settings, function list, ECs, group, unit, area, view and DDC lists); isEntry() is false when
 * that failed, and the screens then start no request. Lists only a few screens use are read on
 * their first call. The dsp methods show the state of a request in the status line.
 */
public class G50Applet extends Applet {
	/** SystemData settings read at init; the getters below return them by index. */
	private static final String[] SYSTEM_NAME = {
		"Model", "Version", "VersionIF", "DateFormat", "TimeFormat", "TempUnit", "PressUnit",
		"FilterSign", "ShortName", "RoomTemp", "Occupancy", "Brightness", "RoomHumidity"
	};

	/** Auto renew, kept for the next screen of the same browser session. */
	private static boolean AutoUpdate = true;

	private HttpClient Client;
	private boolean Entry;
	private String[] SystemValue = new String[SYSTEM_NAME.length];
	private boolean[] ExistEc = new boolean[4];
	private Hashtable FunctionList;
	private AreaGroupRecord[][] AreaGroupList;
	private AreaRecord[] AreaList;
	private Vector[][] MnetGroupList = new Vector[4][];
	private MnetRecord[][] MnetList = new MnetRecord[4][];
	private ViewInfoRecord[][] ViewInfoList = new ViewInfoRecord[4][];
	private DdcInfoRecord[][] DdcInfoList = new DdcInfoRecord[4][];
	private FloorGroupRecord[][] FloorGroupList;
	private FloorRecord[] FloorList;
	private McRecord[][] McList;
	private McNameRecord[][] McNameList;
	private OcRecord[][] OcList;
	private OcNameRecord[][] OcNameList;
	private String[] MeasureSelfNames;
	/** Login user: name, password, user group, group code, group auth M, group auth E. */
	private String[] LoginUser = new String[6];

	public void init() {
		LoginUser[0] = getParameter("User");
		try {
			Client = new HttpClient(getCodeBase());
		} catch (java.net.MalformedURLException e) {
			return;
		}
		dspWait();
		Entry = load();
		if (Entry) dspMonOK(); else dspMonNG();
	}

	private boolean load() {
		String[] data = SystemData.getData(Client, SYSTEM_NAME);
		boolean[] ec = SystemData.existEC(Client);
		if (data == null || ec == null) return false;
		SystemValue = data;
		ExistEc = ec;
		if ((FunctionList = FunctionControl.getFunctionList(Client)) == null) return false;
		if ((AreaGroupList = ControlGroup.getAreaGroupList(Client)) == null) return false;
		if ((AreaList = ControlGroup.getAreaList(Client)) == null) return false;
		for (int i = 0; i <= 3; i++) {
			if (!ExistEc[i]) continue;
			if ((MnetGroupList[i] = Mnet.getMnetGroupList(Client, i)) == null) return false;
			if ((MnetList[i] = ControlGroup.getMnetList(Client, i)) == null) return false;
			if ((ViewInfoList[i] = ControlGroup.getViewInfoList(Client, i)) == null) return false;
			if ((DdcInfoList[i] = ControlGroup.getDdcInfoList(Client, i)) == null) return false;
		}
		return true;
	}

	public boolean isEntry() {
		return Entry;
	}

	public HttpClient getHttpClient() {
		return Client;
	}

	/** Locale of the applet parameter "Language" (e.g. "ja"); English without it. */
	public Locale getLoc() {
		String lang = getParameter("Language");
		return (lang == null) ? Locale.ENGLISH : new Locale(lang);
	}

	public String getModel() {
		return SystemValue[0];
	}

	public String getVersion() {
		return SystemValue[1];
	}

	public String getVersionIF() {
		return SystemValue[2];
	}

	public String getDateFormat() {
		return SystemValue[3];
	}

	public String getTimeFormat() {
		return SystemValue[4];
	}

	public String getTempUnit() {
		return SystemValue[5];
	}

	public String getPressUnit() {
		return SystemValue[6];
	}

	public String getFilterSign() {
		return SystemValue[7];
	}

	public String getShortName() {
		return SystemValue[8];
	}

	public String getRoomTemp() {
		return SystemValue[9];
	}

	public String getOccupancy() {
		return SystemValue[10];
	}

	public String getBrightness() {
		return SystemValue[11];
	}

	public String getRoomHumidity() {
		return SystemValue[12];
	}

	public boolean[] existEC() {
		return ExistEc;
	}

	public Hashtable getFunctionList() {
		return FunctionList;
	}

	public void setFunctionList(Hashtable list) {
		FunctionList = list;
	}

	public AreaGroupRecord[][] getAreaGroupList() {
		return AreaGroupList;
	}

	public AreaRecord[] getAreaList() {
		return AreaList;
	}

	/** [EC][group]: Vector of MnetGroupRecord, entry 0 the units in no group. */
	public Vector[][] getMnetGroupList() {
		return MnetGroupList;
	}

	public MnetRecord[][] getMnetList() {
		return MnetList;
	}

	public ViewInfoRecord[][] getViewInfoList() {
		return ViewInfoList;
	}

	public DdcInfoRecord[][] getDdcInfoList() {
		return DdcInfoList;
	}

	public FloorGroupRecord[][] getFloorGroupList() {
		if (FloorGroupList == null) FloorGroupList = ControlGroup.getFloorGroupList(Client);
		return FloorGroupList;
	}

	public FloorRecord[] getFloorList() {
		if (FloorList == null) FloorList = ControlGroup.getFloorList(Client);
		return FloorList;
	}

	/** The lists below are per EC; an EC whose read fails keeps a null entry. */
	public McRecord[][] getMcList() {
		if (McList == null) {
			McList = new McRecord[4][];
			for (int i = 0; i <= 3; i++) if (ExistEc[i]) McList[i] = ControlGroup.getMcList(Client, i);
		}
		return McList;
	}

	public McNameRecord[][] getMcNameList() {
		if (McNameList == null) {
			McNameList = new McNameRecord[4][];
			for (int i = 0; i <= 3; i++) if (ExistEc[i]) McNameList[i] = ControlGroup.getMcNameList(Client, i);
		}
		return McNameList;
	}

	public OcRecord[][] getOcList() {
		if (OcList == null) {
			OcList = new OcRecord[4][];
			for (int i = 0; i <= 3; i++) if (ExistEc[i]) OcList[i] = ControlGroup.getOcList(Client, i);
		}
		return OcList;
	}

	public OcNameRecord[][] getOcNameList() {
		if (OcNameList == null) {
			OcNameList = new OcNameRecord[4][];
			for (int i = 0; i <= 3; i++) if (ExistEc[i]) OcNameList[i] = ControlGroup.getOcNameList(Client, i);
		}
		return OcNameList;
	}

	/** Names of the controller's own meters 1 to 4. */
	public String[] getMeasureSelfNames() {
		if (MeasureSelfNames == null) {
			MeasureSelfNames = MeasureSelf.getData(Client, MeasureSelf.NAME_ALL);
		}
		return MeasureSelfNames;
	}

	/** Login user name, from the applet parameter "User". */
	public String getUser() {
		return LoginUser[0];
	}

	/** Login user category (e.g. "Administrator"), from the applet parameter "UserCategory". */
	public String getUserCategory() {
		return getParameter("UserCategory");
	}

	/** Takes the login administrator's record as rewritten by the user screen. */
	public void setAdminUser(String name, String password, String userGroup, String groupCode,
			String groupAuthM, String groupAuthE) {
		LoginUser = new String[] { name, password, userGroup, groupCode, groupAuthM, groupAuthE };
	}

	public void setAutoUpdate(boolean autoUpdate) {
		AutoUpdate = autoUpdate;
	}

	public boolean getAutoUpdate() {
		return AutoUpdate;
	}

	public void dspWait() {
		showStatus("Communicating with the controller...");
	}

	public void dspMonOK() {
		showStatus("Data received.");
	}

	public void dspMonNG() {
		showStatus("Data could not be received.");
	}

	public void dspSetOK() {
		showStatus("Settings sent.");
	}

	public void dspSetNG() {
		showStatus("Settings could not be sent.");
	}
}
