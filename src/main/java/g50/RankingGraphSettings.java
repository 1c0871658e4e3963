/*
 * Loads air-conditioner address, group and block (area) registration data over HTTP, builds the
 * panel's address, group and block lists from it, and then fetches daily, monthly or annual
 * ranking data for the addresses the panel selects. The panel starts work by calling startKick
 * with a request code. startKick creates a single worker thread, and run dispatches code 2801 to
 * initRequest (the initial load) and 2802 to getRequest (the ranking fetch), then clears the
 * thread and reports the result through endKick. Lists that were fetched are cached in fields, so
 * a later initial load only requests those still null. The PERIOD_NAME parameter read in init
 * selects both the request family and the CSV name prefix; getCsvFileName must run before
 * CreateCsvFileName.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.EnergyManagement;
import g50.apl.Mnet;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * ランキンググラフ設定アプレットクラス。
 * <p>
 * <b>概要</b><br>
 * ランキンググラフの設定を行うアプレット。<br>
 *
 */
public class RankingGraphSettings extends G50Applet
				implements Runnable, Settings {

	/**
	 * 自身のスレッド。
	 */
	private Thread				Kick;

	/**
	 * パネルからのキック要求コード。
	 */
	private int					KickRequest;

	/**
	 * ランキンググラフ設定用パネル。
	 */
	private RankingGraphSettingsPanel	MyPanel;

	/**
	 * エリアグループ登録情報。
	 * 配列1：ic id
	 */
	private AreaGroupRecord[][] AreaGroupList;
	
	/**
	 * 実効帯登録情報。
	 * 配列1：実効帯ID
	 */
	private AreaRecord[] AreaList;

	/**
	 * 基幹情報
	 */
	private String[] BasicSystemData;

	/**
	 * グループアドレス登録情報。
	 * 配列1：ic id(0~3)
	 * 配列2：グループ番号(1~50、0はグループ未設定)
	 * 要素：MnetGroupRecord
	 */
	private Vector[][] MnetGroupList;

	/**
	 * グループ登録情報。
	 * 配列1：ic id(0~3)
	 * 配列2：グループ番号(1~50)
	 */
	private MnetRecord[][] MnetList;

	/**
	 * Display period read from the PERIOD_NAME parameter and compared case-insensitively with DAY,
	 * MONTH and YEAR; it stays null until init reaches setPeriodName.
	 */
	private String   periodName;

	/**
	 * リソース。
	 */
	private ResourceBundle Resource;
	/**
	 * 全空調機を選択
	 */
	public static final String ADDRESS_STRING = "A999";
	/**
	 * 全Gr空調機を選択
	 */
	public static final String GROUP_STRING = "G999";
	/**
	 * 全Block空調機を選択
	 */
	public static final String BLOCK_STRING = "B999";
	/**
	 * 消費電力量の選択
	 */
	public static final String ELECTRIC_ENERGY_SELECTED = "B01";
	/**
	 * 送風機運転累計時間の選択
	 */
	public static final String FAN_TIME_SELECTED = "B02";
	/**
	 * サーモON累計時間の選択
	 */
	public static final String THERMO_TIME_SELECTED = "B03";
	/**
	 * 冷房用サーモON累計時間の選択
	 */
	public static final String COOL_THERMO_TIME_SELECTED = "B04";
	/**
	 * 暖房用サーモON累計時間の選択
	 */
	public static final String HEAT_THERMO_TIME_SELECTED = "B05";


	/**
	 * 選択状態 （B999、G999、A999）(CSV用）
	 */
	private String typeSelect;
	/**
	 * 選択状態  (B01、B02、B03、B04、B05) (CSV用）
	 */
	private String graphSelect;
	
	/**
	 * csvファイル名　年  (CSV用）
	 */
	private String fileNameYear;

	/**
	 *  csvファイル名　月  (CSV用）
	 */
	private String fileNameMonth;

	/**
	 *  csvファイル名　日  (CSV用）
	 */
	private String fileNameDay;

	/**
	 * 接頭子　日次  (CSV用）
	 */
	public static final String FileTypeD = "/EnergyManagement/EM_DailyRanking_";

	/**
	 * 接頭子　月次  (CSV用）
	 */
	public static final String FileTypeM = "/EnergyManagement/EM_MonthlyRanking_";

	/**
	 * 接頭子　年次  (CSV用）
	 */
	public static final String FileTypeY = "/EnergyManagement/EM_AnnualRanking_";

	/**
	 * 拡張子  (CSV用）
	 */
	public static final String extCSV = ".csv";

	/**
	 * -  (CSV用）
	 */
	public static final String BAR = "-";

	/**
	 * _  (CSV用）
	 */
	public static final String UBAR = "_";

	/**
	 * アドレス情報応答のグループ番号INDEX。
	 */
	private static final int GROUP_QQ_INDEX_I = 0;

	/**
	 * Has only a default constructor; getRequest declares local variables of this type and sets
	 * them to null.
	 */
	public class COMClassObject {

		public COMClassObject() {
			super();
		}

	}

	/**
	 * アプレットの初期化メソッド。
	 */
	public void init() {
		super.init();

		int width = getSize().width;
		int height = getSize().height;

		MyPanel = new RankingGraphSettingsPanel(width, height, this);

		MyPanel.init(getLoc());

		// A null layout keeps the explicit bounds below, so the panel covers the whole applet
		// area.
		setLayout(null);

		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		add(MyPanel);

		// When isEntry is false, init stops here: the panel is added but periodName stays null and
		// the panel is never started.
		if(!isEntry()) {
			return;
		}

		// periodName must be read before the panel is given it on the next line.
		setPeriodName();

		MyPanel.setPeriodName(periodName);
		
		MyPanel.start(
				getModel(),		// モデル
				getTempUnit(),	// 温度単位
				getDateFormat(),	// 日付フォーマット
				getFunctionList(),	// 機能リスト
				existEC());		// IC種別が有効になっているか否かの判定
		}

		/**
	 * アプレットの破棄メソッド。
	 */
	public void destroy() {
		
		// startKick(0) clears Kick, so a worker still running fails its next isKick or Kick
		// comparison and returns early; the thread is not interrupted.
		MyPanel.stop();

		startKick(0);

		super.destroy();
	}

	/**
	 * 初期化リクエスト。
	 *
     * @return 常にtrue。
	 */
	private boolean initRequest() {

		// The boolean from initialRequest is not checked here; the steps below use whatever lists
		// were cached, and initRequest returns true either way.
		initialRequest();

		// Resource must be taken from the panel first, because initBlockData and SetGroupListData
		// read default names from it.
		Resource = MyPanel.getResource();
		// ***** 空調機グループ情報取得 *****
		if(MnetGroupList != null) {
			// The order is addresses, then groups, then blocks. Each one only fills entries for
			// the IC currently selected on the panel (getEc), and all three are skipped while
			// MnetGroupList is still null, for example after a failed first fetch.
			initAddrData();
			initGroupData();
			initBlockData();
		}

		MyPanel.fillUnitPanel();

		MyPanel.fillInDatePanel();

		// xml定義ファイルからグラフ種類を設定する
		MyPanel.setAvailableDataFromXml();

		return true;
	}

	/**
	 * 初期情報取得リクエスト。
	 *
     * @return true: 取得成功、false: 取得失敗。
	 */
	private boolean initialRequest() {

		try {
			// ***** IC 種別の有効・無効取得 *****
			boolean[] exist_ec_i = existEC();

			// The worker compares itself with Kick, so a worker cancelled or replaced through
			// startKick stops before sending requests.
			Thread thread = Thread.currentThread();
			if(Kick != thread) {
				return false;
			}

			// ***** 空調機グループ情報取得 *****
			if(MnetGroupList == null) {
				// Each IC gets 51 slots: slot 0 collects addresses whose group is 99 (unset), and
				// slots 1 to 50 hold one Vector per group number. Slots with no address stay null.
				Vector[][] list_qq = new Vector[4][];
				Vector[][] listTemp_qq = new Vector[4][51];
				for(int ic_id_i = 0; ic_id_i <= 3; ic_id_i++) {

					// ***** IC 種別判定 *****
					if(!exist_ec_i[ic_id_i]) {
						continue;
					}

					// ***** リクエストアドレスリスト設定 *****
					if(!isKick()) {
						return false;
					}
					final String[] ADDR_DEF_QQ = {"Group", "Model"};
					// Only indices 1 to 50 are filled with the two requested fields; the other
					// slots of the 251-entry array stay null. The response must have the same
					// length, or the load fails.
					final String[][] req_d_qq = new String[251][];
					for(int i = 1; i <= 50; i++) {
						req_d_qq[i] = ADDR_DEF_QQ;
					}

					// ***** 空調機グループ情報取得 *****
					HttpClient hc = getHttpClient();
					dspWait();
					String[][] res_d_qq
							= Mnet.getAddressData(hc, ic_id_i, req_d_qq);
					if(res_d_qq == null
									|| req_d_qq.length != res_d_qq.length) {
						dspMonNG();
						return false;
					}

					// The index i is the address number. Example: res_d_qq[12] = {"3", m} adds a
					// record (group "3", model m, address "12") to slot 3, and a group value of 99
					// puts the record in slot 0 with group "0". Other out-of-range numbers are
					// dropped, while a non-numeric group aborts the whole load.
					for(int i = 0; i <= 250; i++) {
						String[] res = res_d_qq[i];
						if(res == null || ADDR_DEF_QQ.length != res.length) {
							continue;
						}
						try {
							String value = res[GROUP_QQ_INDEX_I];
							if(value != null) {
								int groupno = Integer.parseInt(value);
								// グループ未設定(99)は0番に格納する
								if(groupno == 99) {
									if(listTemp_qq[ic_id_i][0] == null) {
										listTemp_qq[ic_id_i][0]
											= new Vector();
									}

									listTemp_qq[ic_id_i][0]
												.addElement(new MnetGroupRecord(
														String.valueOf(0),
														res[1],
														Integer.toString(i)));
								}
								if(1 <= groupno
										&& groupno <= 50) {
									if(listTemp_qq[ic_id_i][groupno] == null) {
										listTemp_qq[ic_id_i][groupno] = new Vector();
									}
									listTemp_qq[ic_id_i][groupno].addElement(
											new MnetGroupRecord(
													String.valueOf(groupno),
													res[1],
													Integer.toString(i)));
								}
							}
						} catch(Exception e) {
							dspMonNG();
							return false;
						}
					}

				}
				// ローカルへ設定
				list_qq = listTemp_qq;
				MnetGroupList = list_qq;

				dspMonOK();
			}

			if(MnetGroupList != null) {
				MyPanel.setMnetGrouplist(MnetGroupList);
			}

			// ***** グループ登録情報 *****
			if(MnetList == null) {
				// Each enabled IC gets one row from ControlGroup.getMnetList; rows for disabled
				// ICs stay null. As above, the field is set only when all rows arrive.
				MnetRecord[][] list_qq = new MnetRecord[4][];
				for(int ic_id_i = 0; ic_id_i <= 3; ic_id_i++) {

					// ***** IC 種別判定 *****
					if(!exist_ec_i[ic_id_i]) {
						continue;
					}

					// ***** グループ登録情報読出し *****
					if(Kick != thread) {
						return false;
					}
					HttpClient hc = getHttpClient();
					dspWait();
					MnetRecord[] list = ControlGroup.getMnetList(hc, ic_id_i);
					if(list == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();

					// ローカルへ設定
					list_qq[ic_id_i] = list;
				}
				MnetList = list_qq;
			}
			if(MnetList != null) {
				MyPanel.setMnetList(MnetList);
			}

			// Area-group and area lists are fetched once for the whole system, not per IC;
			// initBlockData then indexes AreaGroupList by IC.
			if(AreaGroupList == null){
				// ***** エリアグループ登録情報読出し *****
				HttpClient hc = getHttpClient();
				dspWait();
				AreaGroupRecord[][] list = ControlGroup.getAreaGroupList(hc);
				if(list == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();

				// ローカルへ設定
				AreaGroupList = list;
			}
			if(AreaGroupList != null) {
				MyPanel.setAreaGroupList(AreaGroupList);
			}

			if(AreaList == null){
				// ***** 実効帯登録情報読出し *****
				HttpClient hc = getHttpClient();
				dspWait();
				AreaRecord[] list = ControlGroup.getAreaList(hc);
				if(list == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();

				// ローカルへ設定
				AreaList = list;
			}
			if(AreaList != null) {
				MyPanel.setAreaList(AreaList);
			}
		} catch(Exception e) {
			// Any exception ends the load with false, and in that case the basic system data is
			// not passed to the panel.
			return false;
		}

		MyPanel.setBasycSystemData(BasicSystemData);

		return true;
	}

	/**
	 * 実効帯の情報を初期化
	 *
	 */
	private void initBlockData() {

		// Fills the panel's BlockDataList for the selected IC. Each area-group record pairs a
		// block ID (field 0) with a group number (field 1). Groups with at least one listable
		// address go under their block, and groups named by no area-group record go under slot 51.
		String initBlockName = new String();
		String notRegBlockStr = new String();
		int blockId = 0;

		int ic_id_i = MyPanel.getEc();

		// ブロック未登録グループの格納先
		final int BLOCK_ID_DEF = 51;

		// Failures of the lookups are swallowed; the checks below fall back to "Block" and "Non
		// Registered Block".
		try{

			notRegBlockStr = Resource.getString("Resource_Block");

			//未登録ブロック名称を取得
			initBlockName = MyPanel.getNonRegisteredBlock();

		}catch(Exception e){
		}

		if ((notRegBlockStr == null) || (notRegBlockStr.length() == 0)) {
			notRegBlockStr = new String("Block");
		}

		if ((initBlockName == null) || (initBlockName.length() == 0)) {
			initBlockName = new String("Non Registered Block");
		}

		for(int i = 0; i < AreaGroupList[ic_id_i].length; i++) {
			boolean init_ec_i = false;

			if(AreaGroupList[ic_id_i][i] == null) {
				continue;
			}

			String agData[] = AreaGroupList[ic_id_i][i].getValue();
			String tmpBlockName = null;
			blockId = 0;

			// If field 0 does not parse, blockId stays 0; an ID outside AreaList leaves the name
			// null. The fallback name is the resource text plus the ID, for example "Block" and 7
			// give "Block7".
			try{
				// 実効帯IDを取得する
				blockId = Integer.parseInt(agData[0]);

				// 実効帯情報をテンポラリに取得する
				if(AreaList[blockId] != null ){
					if(AreaList[blockId].getValue()[1] != null){
						tmpBlockName = AreaList[blockId].getValue()[1].trim();
					}
				}

			}catch(Exception e){}

			String ret = new String();

			if( (tmpBlockName == null) || (tmpBlockName.length() == 0) ){
				tmpBlockName = notRegBlockStr.concat(String.valueOf(blockId));
			}

			MyPanel.new RankingGroupList();

			for(int j = 0; j < MnetGroupList[ic_id_i].length; j++)
			{
				if(MnetGroupList[ic_id_i][j] == null){
					continue;
				}

				// Only the first record of a slot is read, because initialRequest gives every
				// record in one slot the same group number.
				String mgData[] = ((BaseRecord)(MnetGroupList[ic_id_i][j].elementAt(0))).getValue();

				// 実効帯-グループ.グループID == グループテーブル.グループID の場合、情報を取得する
				if(mgData[0].equals(agData[1])){
					RankingGraphSettingsPanel.RankingGroupList GroupDataList = SetGroupListData(mgData);
					// SetGroupListData gives a non-empty name only when the group has a listable
					// address, so groups without one are left out. The block entry is created on
					// first use.
					if(GroupDataList.getGroupName().length()>0){
						if(MyPanel.BlockDataList[ic_id_i][blockId] == null){
							MyPanel.BlockDataList[ic_id_i][blockId] = MyPanel.new RankingBlockList();
						}
						MyPanel.BlockDataList[ic_id_i][blockId].setGroupData(Integer.parseInt(GroupDataList.getGroupId()),GroupDataList);

						init_ec_i = true;
					}
				}
			}

			// The block is named only when this record added a group; several area-group records
			// with the same block ID share one entry.
			if(init_ec_i == true){
				MyPanel.BlockDataList[ic_id_i][blockId].setBlockName(tmpBlockName);
			}
		}

		int uniClfyId = 0;

		// **** ブロック未登録のグループ情報を取得する
		for(int j = 0; j < MnetGroupList[ic_id_i].length; j++)
		{
			boolean init_ec_i = false;

			if(MnetGroupList[ic_id_i][j] == null){
				continue;
			}

			// Each non-matching record sets the flag true, and a match sets it false and stops the
			// loop. A group is therefore unregistered only when it matches no record; an empty row
			// leaves it out. A non-numeric field throws out of this method.
			for(int i = 0; i < AreaGroupList[ic_id_i].length; i++) {

				if(AreaGroupList[ic_id_i][i] != null
						&& Integer.parseInt(AreaGroupList[ic_id_i][i].getValue()[1]) == Integer.parseInt(((BaseRecord)(MnetGroupList[ic_id_i][j].elementAt(0))).getValue()[0])){
					init_ec_i = false;
					break;
				}
				init_ec_i = true;
			}

			if(init_ec_i){

				String mgData[] = ((BaseRecord)(MnetGroupList[ic_id_i][j].elementAt(0))).getValue();

				MyPanel.new RankingGroupList();
				
				RankingGraphSettingsPanel.RankingGroupList GroupDataList = SetGroupListData(mgData);
				
				if(GroupDataList.getGroupName().length()>0){
					// Slot 51 (BLOCK_ID_DEF) holds all unregistered groups, so the panel's block
					// rows need at least 52 entries.
					if(MyPanel.BlockDataList[ic_id_i][BLOCK_ID_DEF] == null){
						MyPanel.BlockDataList[ic_id_i][BLOCK_ID_DEF] = MyPanel.new RankingBlockList();
					}
					MyPanel.BlockDataList[ic_id_i][BLOCK_ID_DEF].setBlockName(initBlockName);
					MyPanel.BlockDataList[ic_id_i][BLOCK_ID_DEF].setGroupData(Integer.parseInt(GroupDataList.getGroupId()),GroupDataList);
				}
			}
		}
	}

	/**
	 * グループの情報を初期化
	 *
	 */
	private void initGroupData() {
		int ic_id_i = MyPanel.getEc();

		MyPanel.new RankingGroupList();

		try {
			// Group slot i of the selected IC goes to GroupDataList at the same index, including
			// slot 0 with the unset-group addresses. An exception is printed and stops the loop
			// where it happened.
			for(int i = 0; i < MnetGroupList[ic_id_i].length; i++)
			{
				if(MnetGroupList[ic_id_i][i] == null){
					continue;
				}

				String mgData[] = ((BaseRecord)(MnetGroupList[ic_id_i][i].elementAt(0))).getValue();

				RankingGraphSettingsPanel.RankingGroupList GroupDataList = SetGroupListData(mgData);
				if(GroupDataList.getGroupName().length()>0){
					MyPanel.GroupDataList[ic_id_i][i] = GroupDataList;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * アドレスの情報を初期化
	 *
	 */
	private void initAddrData() {

		int ic_id_i = MyPanel.getEc();

		MyPanel.new RankingAddrList();

		try {
			for(int i = 0; i < MnetGroupList[ic_id_i].length; i++)
			{
				if(MnetGroupList[ic_id_i][i] == null){
					continue;
				}

				for(int j = 0; j < MnetGroupList[ic_id_i][i].size(); j++)
				{
					// Field 3 of each record holds the address number and field 1 the model, as
					// SetAddrListData reads them. The address number is used directly as the index
					// into AdderDataList.
					MnetGroupRecord mgr = (MnetGroupRecord)MnetGroupList[ic_id_i][i].elementAt(j);

					RankingGraphSettingsPanel.RankingAddrList AddrDataList = SetAddrListData(mgr);

					int ad_no = Integer.parseInt(mgr.getValue(3));

					if(AddrDataList.getAddressName().length() > 0){
						MyPanel.AdderDataList[ic_id_i][ad_no] = AddrDataList;
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  ランキンググラフの一覧にデータをセットする。
	 */

	/**
	 * アドレス一覧のデータをセットする
	 *
	 * @param mgr グループアドレス登録情報
	 * @return アドレス一覧のデータ
	 */
	private RankingGraphSettingsPanel.RankingAddrList SetAddrListData(MnetGroupRecord mgr){

		RankingGraphSettingsPanel.RankingAddrList temp_s = MyPanel.new RankingAddrList();

		String strAddressNo = mgr.getValue(3);
		String model = mgr.getValue(1);
		// The entry keeps an empty name unless the address parses, is at most 50, and ArraysSearch
		// finds the model in IC_MODELS; callers test the name. Example: "12" with a listed model
		// gives the name "12", while "120" gives an empty entry.
		try{
			int ad_no = Integer.parseInt(strAddressNo);
			if(ad_no <= 50 && MyPanel.ArraysSearch(MyPanel.IC_MODELS,model) >= 0){
				temp_s.setAddressNo(ad_no);
				temp_s.setModel(model);
				temp_s.setAddressName(strAddressNo);
			}
		}catch(Exception e){
		}
		return temp_s;
	}

	/**
	 * グループ一覧のデータをセットする
	 *
	 * @param dataArray グループアドレス登録情報の値
	 * @return グループ一覧のデータ
	 */
	private RankingGraphSettingsPanel.RankingGroupList SetGroupListData(String[] dataArray){

		int ic_id_i = MyPanel.getEc();
		String grpName = new String();
		String mnetGrpName = new String();
		
		RankingGraphSettingsPanel.RankingGroupList temp_m = MyPanel.new RankingGroupList();

		String groupIdStr = new String();
		int groupNo = 0;
		boolean groupNAME_EXIST = false;

		try{

			// If this lookup throws, groupIdStr stays empty and groupNo stays 0, so the fallback
			// name becomes just "0".
			groupIdStr = Resource.getString("Resource_Group");

			if ((groupIdStr == null) || (groupIdStr.length() == 0)) {
				groupIdStr = new String("Group");
			}

			groupNo = Integer.parseInt(dataArray[0]);

			if(MnetList[ic_id_i][groupNo] != null){
				if(MnetList[ic_id_i][groupNo].getValue()[1] != null){
					mnetGrpName = MnetList[ic_id_i][groupNo].getValue()[1].trim();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		

		// The name is field 1 of the MnetList record, trimmed; otherwise it is the resource text
		// plus the number, for example "Group" and 5 give "Group5".
		if( (mnetGrpName == null) || (mnetGrpName.length() == 0) ){
			mnetGrpName = groupIdStr.concat(String.valueOf(groupNo));
		}

		// The group gets its ID and name only when at least one of its addresses qualifies;
		// otherwise the returned entry is empty and callers skip it.
		for (int l=0; l< MnetGroupList[ic_id_i][groupNo].size(); l++) {
			MnetGroupRecord mgr  = (MnetGroupRecord)MnetGroupList[ic_id_i][groupNo].elementAt(l);

			RankingGraphSettingsPanel.RankingAddrList AddrDataList = SetAddrListData(mgr);

			if(AddrDataList.getAddressName().length()>0){
				temp_m.setAddrData(AddrDataList.getAddressNo(),AddrDataList);
				groupNAME_EXIST = true;
			}

		}

		if(groupNAME_EXIST == true){
			temp_m.setGroupId(String.valueOf(groupNo));
			temp_m.setGroupName(mnetGrpName);
		}

		return temp_m;

	}

	/**
	 * パネルで選択されたアドレス一覧を取得する。
	 *
	 * @param ic_id_i IC ID（未使用）。
	 * @return アドレス一覧。
	 */
	private Vector getRequestAddrValues(int ic_id_i) {
		return MyPanel.getAddressList();
	}

	/**
	 *  ランキングデータ取得
	 *
	 * @return true：取得成功、false：取得失敗。
	 */
	private boolean getRequest() {

		// リクエストターゲット取得
		String targetCmd = null;
		// The panel's command selects the trend item, THERMO_TOTAL_TIME_SELECTED shares
		// THERMO_TIME, and a command matching none of them leaves the item name empty.
		targetCmd = MyPanel.getTargetCommand();
		if(targetCmd == null) {
			return false;
		}

		String periodName=null;
		try{
			periodName = getPeriodName();
		}catch(Exception e){
		}

		// リクエストアドレスリスト取得

		Vector addrValues = getRequestAddrValues(1);

		// リクエストコマンドオブジェクトを初期化
		String[] commandName = null;
		String[] commandObject = null;

		// ***** リクエスト日付取得 *****
		final Calendar calendarTarget = MyPanel.getTargetDate();
		// Date, thread ownership and a non-empty address selection are all required before any
		// request is sent.
		if(calendarTarget == null) {
			return false;
		}

		// スレッド有効チェック
		if(!isKick()) {
			return false;
		}
		// アドレス選択なしチェック
		if(addrValues == null) {
			return false;
		}

		if(addrValues.size() == 0) {
			return false;
		}

		// リクエスト用アドレス初期化
		int[] addrNo = new int[addrValues.size()];

		// Display unit 0 is the block view; getCsvFileName maps 0, 1 and 2 to block, group and
		// address.
		int selected = MyPanel.getSelectedDisplayUnit();

		String targetCmdName = new String();
		String commandValue = new String();

		if(periodName.equalsIgnoreCase("DAY")){

			if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED") {
				targetCmdName = "ELECTRIC_ENERGY";
				commandValue  = "TARGET_ENERGY";
			} else if(MyPanel.getTargetCommand() == "FAN_TIME_SELECTED") {
				targetCmdName = "FAN_TIME";
			} else if(MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED") {
				targetCmdName = "THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED") {
				targetCmdName = "THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED") {
				targetCmdName = "COOL_THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED") {
				targetCmdName = "HEAT_THERMO_TIME";				
			}


			commandObject = new String[addrValues.size()];
			commandName = new String[addrValues.size()];
			
			for(int i=0; i<addrValues.size(); i++){

				// リクエスト対象アドレス追加
				addrNo[i] = Integer.parseInt(addrValues.elementAt(i).toString());

				commandName[i] = targetCmdName;
			}

			// ***** 空調機 日次ランキングデータ取得 *****
			final HttpClient hc = getHttpClient();
			COMClassObject COM = null;
			dspWait();


			// Calendar.MONTH is zero-based, so March (2) is sent as 3.
			Vector[] res_d
						= EnergyManagement.IcTrendDListRank(hc,addrNo,calendarTarget.get(Calendar.YEAR),calendarTarget.get(Calendar.MONTH)+1,calendarTarget.get(Calendar.DATE),commandName);

			if(res_d == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			Vector[] res_t = res_d;

			res_d = null;

			// グラフ用のXmlデータを作成する
			MyPanel.setITDLXml(addrNo,res_t);

			// 目標値は消費電力量かつブロック単位表示の場合のみ取得する
			if(selected == 0 && MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){

				// A target value is fetched only for electric energy in block view, and it uses
				// the next coarser period: daily data uses the monthly list, monthly data the
				// annual list, and annual data the five-year list.
				for(int i=0; i<addrValues.size(); i++){

					// リクエスト対象アドレス追加
					addrNo[i] = Integer.parseInt(addrValues.elementAt(i).toString());
					commandObject[i] = commandValue;
				}

				// ***** 目標値取得 *****
				dspWait();
				Vector[] res_d_target
				 			= EnergyManagement.IcTrendMListRank(hc,addrNo,calendarTarget.get(Calendar.YEAR),calendarTarget.get(Calendar.MONTH)+1,commandObject);

				if(res_d_target == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				Vector[] res_t_target = res_d_target;

				res_d_target = null;

				MyPanel.SetTargetDLXml(addrNo,res_t_target);

				res_t_target = null;
			}

 		}else if(periodName.equalsIgnoreCase("MONTH")){


			if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED") {
				targetCmdName = "ELECTRIC_ENERGY";
				commandValue  = "TARGET_ENERGY";
			} else if(MyPanel.getTargetCommand() == "FAN_TIME_SELECTED") {
				targetCmdName = "FAN_TIME";
			} else if(MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED") {
				targetCmdName = "THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED") {
				targetCmdName = "THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED") {
				targetCmdName = "COOL_THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED") {
				targetCmdName = "HEAT_THERMO_TIME";
			}

			commandObject = new String[addrValues.size()];
			commandName = new String[addrValues.size()];
			
			for(int i=0; i<addrValues.size(); i++){

				// リクエスト対象アドレス追加
				addrNo[i] = Integer.parseInt(addrValues.elementAt(i).toString());

				commandName[i] = targetCmdName;
			}

			// ***** 空調機 月次ランキングデータ取得 *****
			final HttpClient hc = getHttpClient();
			COMClassObject COM = null;
			dspWait();

			Vector[] res_d
						= EnergyManagement.IcTrendMListRank(hc,addrNo,calendarTarget.get(Calendar.YEAR),calendarTarget.get(Calendar.MONTH)+1,commandName);

			if(res_d == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			Vector[] res_t = res_d;

			res_d = null;

			// グラフ用のXmlデータを作成する
			MyPanel.setITDLXml(addrNo,res_t);

			// 目標値は消費電力量かつブロック単位表示の場合のみ取得する
			if(selected == 0 && MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){

				for(int i=0; i<addrValues.size(); i++){

					// リクエスト対象アドレス追加
					addrNo[i] = Integer.parseInt(addrValues.elementAt(i).toString());
					commandObject[i] = commandValue;
				}

				// ***** 目標値取得 *****
				dspWait();
				Vector[] res_d_target
 			= EnergyManagement.IcTrendYListRank(hc,addrNo,calendarTarget.get(Calendar.YEAR),commandObject);

				if(res_d_target == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				Vector[] res_t_target = res_d_target;

				res_d_target = null;

				MyPanel.SetTargetDLXml(addrNo,res_t_target);

				res_t_target = null;
			}

		}else if(periodName.equalsIgnoreCase("YEAR")){

			if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED") {
				targetCmdName = "ELECTRIC_ENERGY";
				commandValue  = "TARGET_ENERGY";
			} else if(MyPanel.getTargetCommand() == "FAN_TIME_SELECTED") {
				targetCmdName = "FAN_TIME";
			} else if(MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED") {
				targetCmdName = "THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED") {
				targetCmdName = "THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED") {
				targetCmdName = "COOL_THERMO_TIME";
			} else if(MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED") {
				targetCmdName = "HEAT_THERMO_TIME";
			}

			commandObject = new String[addrValues.size()];
			commandName = new String[addrValues.size()];
			
			for(int i=0; i<addrValues.size(); i++){

				// リクエスト対象アドレス追加
				addrNo[i] = Integer.parseInt(addrValues.elementAt(i).toString());

				commandName[i] = targetCmdName;
			}

			// ***** 空調機 年次ランキングデータ取得 *****
			final HttpClient hc = getHttpClient();
			COMClassObject COM = null;
			dspWait();

			Vector[] res_d
						= EnergyManagement.IcTrendYListRank(hc,addrNo,calendarTarget.get(Calendar.YEAR),commandName);

			if(res_d == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			Vector[] res_t = res_d;

			res_d = null;

			// グラフ用のXmlデータを作成する
			MyPanel.setITDLXml(addrNo,res_t);

			// 目標値は消費電力量かつブロック単位表示の場合のみ取得する
			if(selected == 0 && MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){

				for(int i=0; i<addrValues.size(); i++){

					// リクエスト対象アドレス追加
					addrNo[i] = Integer.parseInt(addrValues.elementAt(i).toString());
					commandObject[i] = commandValue;
				}

				// ***** 目標値取得 *****
				dspWait();
				Vector[] res_d_target
 			= EnergyManagement.IcTrend5YListRank(hc,addrNo,calendarTarget.get(Calendar.YEAR),commandObject);

				if(res_d_target == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				Vector[] res_t_target = res_d_target;

				res_d_target = null;

				MyPanel.SetTargetDLXml(addrNo,res_t_target);

				res_t_target = null;
			}

		}
		return true;
	}

	/**
	 * Kick設定メソッド。
	 * <p>
	 * Kick対象メソード番号が設定されたパネルからコールされる。<br>
	 * Kickを行うスレッドを決定し、リクエストコードを設定してスレッドをスタートさせる。<br>
	 *
     * @param kick_request Kick対象メソード番号。
     * @return true：Kick可、false：Kick不可。
	 */
	public synchronized boolean startKick(int kick_request) {

		// Code 0 cancels: it clears the thread and request so running work fails its ownership
		// checks, and it returns false.
		if(kick_request == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		}

		// Only one worker at a time; a new request is refused while Kick is set.
		if(Kick != null) {
			return false;
		}

		KickRequest = kick_request;

		Kick = new Thread(this, getClass().getName());
		Kick.start();

		return true;
	}

	/**
	 * リクエストコード取得メソッド。
	 * <p>
	 * 実行対象リクエストコードを返す。<br>
	 * 
     * @return リクエストコード。
	 */
	public synchronized int getKickRequest() {
		return KickRequest;
	}

	/**
	 * Kick可能判定メソッド。
	 * <p>
	 * 自身のスレッドがKick可能かを返す。<br>
	 * 
     * @return true：Kick可、false：Kick不可。
	 */
	private synchronized boolean isKick() {
		if(Thread.currentThread() == Kick) {
			return true;
		}
		return false;
	}

	
	/**
	 * スレッド実行メソッド。
	 * <p>
	 * Kick対象のリクエストを実行する。<br>
	 * キック不可の場合は何もせず終了する。<br>
	 * 対象リクエストメソッドを呼んだ結果を、パネルにreturnする。<br>
	 * スレッド終了時に、自身のスレッド情報を破棄する。<br>
	 * 
	 */
	public void run() {

		// ***** 起動確認 *****
		if(!isKick()) {
			// A thread cancelled between start and run exits here without calling endKick.
			return;
		}

		// The code is copied first so endKick reports the request this run handled.
		int kickRequest = KickRequest;
		boolean result = false;

		try {
			//マウスカーソルを砂時計に変更
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// ***** リクエストコードより実行内容を設定 *****
			switch(kickRequest) {

			case 2801:
				// ***** 初期データ取得 *****
				result = initRequest();
				break;

			case 2802:
				// ***** ランキングデータ取得 *****
				result = getRequest();
				break;

			default :
				break;
			}

		} catch(RuntimeException e) {
		} finally {
			//マウスカーソルを通常に変更
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Clearing Kick before endKick lets the panel start the next request from its
			// callback.
			startKick(0);

			// ***** パネル返却 *****
			MyPanel.endKick(kickRequest, result);
		}
	}

	/**
	 * アプレット有効判定メソッド。
	 * <p>
	 * パネルの処理にて行う。<br>
	 *
     * @return true：有効、false：無効。
	 */
	public boolean isAvailableApplet() {

		try {

			// A runtime exception from the panel counts as not available.
			return MyPanel.isAvailableApplet();
		} catch(RuntimeException e) {
			return false;
		}
	}

	/**
	 * ユーザー名取得メソッド。
	 * <p>
	 * ログインしているユーザ名を返す。<br>
	 *
     * @return ユーザー名。
	 */
	public String getUsername() {
		return getUser();
	}

	/**
	 * パスワード取得メソッド。
	 * <p>
	 * パスワード情報（接続認証用）を返す。<br>
	 *
     * @return パスワード。
	 */
	public String getPassword() {
		return "FTP_PASSWORD_PLACEHOLDER";
	}

	/**
	 * CSVファイル名取得メソッド。
	 * <p>
	 * データ表示画面のCSVファイル名を返す。<br>
	 *
     * @return CSVファイル名。
	 */
	public String getCSVFilename() {

		try {
			String str = "";

			String periodName=null;
			try{
				periodName = getPeriodName();
			}catch(Exception e){
			}

			// getCsvFileName fills the name parts that CreateCsvFileName joins, so it must run
			// first. A runtime exception, such as a null part, yields an empty name.
			getCsvFileName();
			str = CreateCsvFileName();
			return str;
		} catch(RuntimeException e) {
			return "";
		}
	}

	/**
	 * 　表示期間の設定
	 *
	 */
	public void setPeriodName(){

		periodName = getParameter("PERIOD_NAME");

	}

	/**
	 *
	 * 表示期間の取得(DAY、MONTH、YEAR)
	 * 
	 * @return 表示期間名
	 */
	
	public String getPeriodName(){

		return periodName;

	}
	/**
	 *
	 * 接続空調機,グループ,実効帯の選択、グラフ種類の選択に応じたCSVファイル名を編集する
	 *
	 */
	private void getCsvFileName() {

		int selected = MyPanel.getSelectedDisplayUnit();
		final Calendar targetCl = MyPanel.getTargetDate();
		NumberFormat fmt=new DecimalFormat("00");

		// The parts are reset first so values from an earlier call never carry over; a selection
		// or command that matches none leaves its part null.
		typeSelect    = null;
		graphSelect   = null;
		fileNameYear  = null;
		fileNameMonth = null;
		fileNameDay   = null;


		// 選択状態を設定
		if(selected == 0){

			typeSelect = BLOCK_STRING;

		}else if(selected == 1){

			typeSelect =  GROUP_STRING;

		}else if(selected == 2){

			typeSelect = ADDRESS_STRING;
		}

		// グラフ種類の選択状態を設定
		if(MyPanel.getTargetCommand() == "ELECTRIC_ENERGY_SELECTED"){
			graphSelect = ELECTRIC_ENERGY_SELECTED;
		}else if(MyPanel.getTargetCommand() == "FAN_TIME_SELECTED"){
			graphSelect = FAN_TIME_SELECTED;
		}else if(MyPanel.getTargetCommand() == "THERMO_TIME_SELECTED"){
			graphSelect = THERMO_TIME_SELECTED;
		}else if(MyPanel.getTargetCommand() == "THERMO_TOTAL_TIME_SELECTED"){
			graphSelect = THERMO_TIME_SELECTED;
		}else if(MyPanel.getTargetCommand() == "COOL_THERMO_TIME_SELECTED"){
			graphSelect = COOL_THERMO_TIME_SELECTED;
		}else if(MyPanel.getTargetCommand() == "HEAT_THERMO_TIME_SELECTED"){
			graphSelect = HEAT_THERMO_TIME_SELECTED;
		}

		if(targetCl != null ){
			fileNameYear = String.valueOf(targetCl.get(Calendar.YEAR));
			// The "00" format pads month and day to two digits, for example month index 2 becomes
			// "03".
			fileNameMonth = fmt.format(targetCl.get(Calendar.MONTH)+1);
			fileNameDay = fmt.format(targetCl.get(Calendar.DAY_OF_MONTH));
		}

	}

	/**
	 * CSVファイル名を編集
	 * 
	 * @return csvFileName+extCSV CSVファイル名(パス含む）
	 */
	public String CreateCsvFileName(){

		String csvFileName = "";
		String periodName=null;
		try{
			periodName = getPeriodName();
		}catch(Exception e){
		}

		// A day name has the form prefix + YYYY-MM-DD_B999_B01.csv; a month drops the day, and a
		// year keeps only the year. A period matching none of these gives just ".csv".
		if(periodName.equalsIgnoreCase("DAY")){

			csvFileName = new String(FileTypeD).concat(fileNameYear).concat(BAR).concat(fileNameMonth).concat(BAR).concat(fileNameDay).concat(UBAR).concat(typeSelect).concat(UBAR).concat(graphSelect);

		}else if(periodName.equalsIgnoreCase("MONTH")){

			csvFileName = new String(FileTypeM).concat(fileNameYear).concat(BAR).concat(fileNameMonth).concat(UBAR).concat(typeSelect).concat(UBAR).concat(graphSelect);

		}else if(periodName.equalsIgnoreCase("YEAR")){

			csvFileName = new String(FileTypeY).concat(fileNameYear).concat(UBAR).concat(typeSelect).concat(UBAR).concat(graphSelect);

		}

			return csvFileName.concat(extCSV);

	}

}
