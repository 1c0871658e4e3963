package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.McNameRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.core.AttrRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanelInterface;
import g50.parts.EcSelector;
import g50.parts.ListPanel;
import g50.parts.NewAppletDialog;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * グラフ設定画面表示用パネル
 */
public class EnergyManagementGraphSettingsPanel
		extends Panel
		implements PushPanelInterface, ActionListener, AppletDialogInterface,
		           SelectDialogPanelInterface, DatePanelInterface {

	/** システムの拠点情報 */
	private Vector[] GroupList = new Vector[4];
	/** システムのエリア情報 */
	private Vector[] BlockList = new Vector[4];

	/** カレンダーボタン押下処理（処理なし） */
	public void openCalendarPickup( String wTitle, Panel wComp ) {
	}

	/**
	 * 指定されたエリア内に所属するグループのリストを返す
	 */
	private Vector getGroupListInBlock( int wAreaInt ) {
		int wEC = getEC();

		// Returns null when the area key is not in BlockList for the current EC, so the result
		// depends on what setBlockList has stored there.
		if ( BlockList == null || BlockList[wEC].size() == 0 ) {
			return null;
		}

		//指定されたエリアが存在するエリア一覧から検索
		boolean isAreaListExistFlag = false;
		String wAreaStr = Integer.toString( wAreaInt );
		for ( int i = 0; i < BlockList[wEC].size(); i++ ) {
			if ( wAreaStr.equals( (String)BlockList[wEC].elementAt(i) ) ) {
				isAreaListExistFlag = true;
				break;
			}
		}
		if ( !isAreaListExistFlag ) {
			//指定されたエリアが存在するエリア一覧内に無ければ、nullを返す
			return null;
		}

		Vector wList = new Vector();
		//最新データを保持している配列を参照する
		AreaGroupRecord[] wData = AreaGroupList[wEC];

		// Group全件と所属するEntry全件の全組み合わせを取得
		BaseRecord     wRecord = null;
		AttrRecord     wRecAttr = null;
		String[]       wKeys   = null;

		Vector wGroupListAll = new Vector();

		for ( int i = 0, limit = wData.length; i < limit; i++ ) {
			wRecord = null;
			wRecAttr = null;
			try {
				wRecord   = wData[i];
				wRecAttr = wRecord.getAttrRecord();
			} catch (Exception e) {
				continue;
			}
			if ( wRecord != null && wRecAttr != null ) {
				wKeys = new String[3]; //key[0]=Area, key[1]=Group, key[2]=ModelID
				for ( int j = 0, size = wRecAttr.size(); j < size; j++ ) {
					String wAttrName = wRecAttr.getAttrName( j );
					if ( wAttrName.equals("Area") ) {
						wKeys[0] = wRecAttr.getAttrValue( j );
					} else if ( wAttrName.equals("Group") ) {
						wKeys[1] = wRecAttr.getAttrValue( j );
					} else if ( wAttrName.equals("ModelID") ) {
						wKeys[2] = wRecAttr.getAttrValue( j );
					}
				}

				//グループを格納する
				wGroupListAll.addElement( wKeys[1] );

				if ( wKeys[0].equals( wAreaStr ) && wKeys[1] != null ) {
					wList.addElement( wKeys[1] );
				}
			}
		}

		//指定されたエリアに所属するグループリストを[999]と[0]の場合とそれ以外の場合で分けて処理
		if ( "999".equals( wAreaStr ) ) {//未登録エリアも含めたエリア全体指定の時は[999]
			// For 999 the result is every Group value in the records, not only those tagged 999.
			wList = wGroupListAll;
		} else if ( "0".equals( wAreaStr ) ) {//未登録エリアのみ指定の時は[0]
			// For 0, groups from records whose Area is 0 stay in the list, and every known group
			// that no record names at all is added to them.
			for ( int i = 0; i < GroupList[wEC].size(); i++ ) {
				String wSoakedGroup = (String) GroupList[wEC].elementAt(i);
				if ( wSoakedGroup != null ) {
					//拠点一覧の中にエリア編成情報に定義されていない拠点があれば、未登録エリアに追加する
					boolean isExistFlag = false;
					for ( int j = 0; j < wGroupListAll.size(); j++ ) {
						if ( wSoakedGroup.equals( (String)wGroupListAll.elementAt(j) ) ) {
							isExistFlag = true;
							break;
						}
					}
					if ( !isExistFlag ) {
						wList.addElement( wSoakedGroup );
					}
				}
			}
		}
		
		return findNeedle( wList );
	}

	/**
	 * このシステムのエリア情報を保持します。
	 */
	private void setBlockList() {

		int wEC = getEC();

		//まずはグループの所属するエリア情報を取得
		Vector wAreaList = new Vector();
		//最新データを保持している配列を参照する
		AreaGroupRecord[] wData = AreaGroupList[wEC];

		// Group全件と所属するEntry全件の全組み合わせを取得
		BaseRecord     wRecord = null;
		AttrRecord     wRecAttr = null;
		String[]       wKeys   = null;

		int limit = wData.length;
		// 999 selects every area including unregistered groups, and 0 selects only groups that no
		// area record names; both are kept as plain keys beside the real area numbers.
		wAreaList.addElement( "999" );	/* 未登録エリアを含めた場合の対応 */

		for ( int i = 0; i < limit; i++ ) {
			wRecord = wData[i];
			wRecAttr = null;
			try {
				wRecAttr = wRecord.getAttrRecord();
			} catch (Exception e) {
				continue;
			}
			// A record without attributes ends the method early and leaves BlockList for this EC
			// as it was.
			if ( wRecAttr == null ) {
				return;
			}
			wKeys = new String[3]; //key[0]=Area, key[1]=Group, key[2]=ModelID
			for ( int j = 0, size = wRecAttr.size(); j < size; j++ ) {
				String wAttrName = wRecAttr.getAttrName( j );
				if ( wAttrName.equals("Area") ) {
					wKeys[0] = wRecAttr.getAttrValue( j );
				} else if ( wAttrName.equals("Group") ) {
					wKeys[1] = wRecAttr.getAttrValue( j );
				} else if ( wAttrName.equals("ModelID") ) {
					wKeys[2] = wRecAttr.getAttrValue( j );
				}
			}
			//エリアを格納する
			wAreaList.addElement( wKeys[0] );
		}

		// The list with 999 first and 0 last is stored in BlockList before the loop below, because
		// getGroupListInBlock checks area keys against it; the filtered list replaces it at the
		// end.
		wAreaList.addElement( "0" );	/* エリア未登録のグループを含めた場合の対応 */

		//エリア情報に重複が無いかチェック
		BlockList[wEC] = findNeedle( wAreaList );

		//次にエリアの所属するグループのリストを作成
		Vector wList = new Vector();
		//未登録グループが検出された場合の追加処理(999でチェック)
		boolean undefined_group_index = false;

        wList.addElement( "999" );	/* 未登録エリアを含めた場合の対応 */
        
		// Only area keys 0 to 150 are probed, so an area numbered above 150 never reaches the
		// final list, while 999 is always kept since it was added up front.
		for ( int i = 0; i <= 150; i++ ) {
			String wCheckArea = Integer.toString(i);
			Vector wGroupList = null;
			

			try {
				wGroupList = getGroupListInBlock( i );
			} catch (Exception e) {
				continue;
			}

			if ( wGroupList == null || wGroupList.size() == 0 ) {
				continue;
			}

			// These two flags are not reset per group, so they tell whether any group of the area
			// had an IC-class or LC model; only wLCNum is counted per group.
			boolean wICExist = false;
			boolean wLCExist = false;
			int wLCNum = 0;
			int wLCStrictNum = 0;

			//各エリアに所属する全てのグループをループする
			for ( int j = 0; j < wGroupList.size(); j++ ) {
				wLCNum = 0;
				
				Vector wAddrUnits = getAddressUnitsForGroup( (String)wGroupList.elementAt(j) );
				//各グループに所属する全ての機種をループする
				for ( int k = 0; k < wAddrUnits.size(); k++ ) {
					String wAddrUnit = (String)wAddrUnits.elementAt(k);

					//各機種が存在するアドレスと機種一覧から、
					//編集可能な機種の存在するアドレスを探してアドレス一致状況を調べる
					for ( int l = 0; l < availableModels[wEC].size(); l++ ) {
						String wModel = (String)availableModels[wEC].elementAt(l);
						String wAdrs  = (String)AddressList[wEC].elementAt(l);
						if ( wAddrUnit.equals( wAdrs ) ) {
							// availableModels and AddressList are parallel by index, and each
							// model string starts with its address text. For address "12" and
							// model "12IC" this leaves "IC".
							String wFullModelName = wModel.substring( wAdrs.length() );

							//編集可能なIC以上の機種が存在しているかチェック
							for ( int m = 0; m < IC_MODELS.length; m++ ) {
								if ( wFullModelName.equalsIgnoreCase( IC_MODELS[m] ) ) {
									wICExist = true;
									break;
								}
							}

							//各グループの機種がLCだけかをチェックする
							if ( wFullModelName.equalsIgnoreCase( LC_MODELS[0] ) ) {
								wLCNum = wLCNum + 1;	/* グループ単位でチェックするためタイミングはここ */
								wLCExist = true;
								break;
							}
						}

						// One IC-class match is enough for the area, so the remaining models for
						// this unit are skipped.
						if (wICExist == true) {
							break;
						}
					}
				}
				
				/* グループ単位での LC判定 */
				if (wLCExist == true && wAddrUnits.size() == wLCNum) {
					/* LC判定追加 */
					wLCStrictNum++;
				}
			}

			/* blockの中にLC以外が必ずいるというアカウント判定 */
			if (wGroupList.size() != wLCStrictNum) {
				// The area is listed only if not every group consists solely of LC units and an
				// IC-class model was found somewhere in it. Area 0 is held back here and appended
				// last, so it always follows the numbered areas.
				if (wICExist) {
					/* 未登録グループの追加処理 */
					if ( "0".equals( wCheckArea ) ) {
						undefined_group_index = true;
					}
					else {
						wList.addElement( wCheckArea );
					}
				}
			}
		}

		/* System上の未登録エリアがあった場合に追加する */		
		if ( undefined_group_index == true ) {
			wList.addElement( "0" );
		}

		BlockList[wEC] = wList;
	}

	/**
	 * 指定された地点の名称を返す.
	 * 未登録エリアの場合はその名称を、取得できなかった場合は null を返す。
	 *
	 * @param wBlockKind エリアキー
	 */
	private String getBlockName( int wBlockKind ) {
		int limit = AreaList.length;
		String wName = null;

		// Key 0 is the unregistered area, and its name comes from the resource bundle instead of
		// the area list.
		if ( "0".equals( Integer.toString(wBlockKind) ) ) {
			return ( ( Resource.getString("Resource_UnregisteredBlocks") ) );
		}

		for ( int i = 0; i< limit; i++ ) {
			BaseRecord wRecord = AreaList[i];
			if ( wRecord == null ) {
				continue;
			}
			AttrRecord wRecAttr = wRecord.getAttrRecord();
			String[] wKeys = new String[2];
			for ( int j = 0, size = wRecAttr.size(); j < size; j++ ) {
				String wAttrName = wRecAttr.getAttrName( j );
				if ( wAttrName.equals("Area") ) {
					wKeys[0] = wRecAttr.getAttrValue( j );
				} else if ( wAttrName.equals("AreaName") ) {
					wKeys[1] = wRecAttr.getAttrValue( j );
				}
			}

			if ( wKeys[0].equals( Integer.toString(wBlockKind) ) ) {
				wName = wKeys[1];
				break;
			}
		}

		// This is null when no area record has this key.
		return ( wName );
	}

	/**
	 * These arrays of four, like GroupList and BlockList, are indexed by getEC(), so it must
	 * return 0 to 3.
	 */
	private ListPanel[] targetUnitPanel = new ListPanel[4];
	private ListPanel[] compareUnitPanel = new ListPanel[4];

	private Vector[] availableModels = new Vector[4];
	private final String[] IC_MODELS = { "KIC", "AIC", "FU", "IC", "WH", "BU" };			/* IC以上の機種 */
	private final String[] LC_MODELS = { "LC" };
	private Vector[] AddressList = new Vector[4];

	private EcSelector ecSelector;

	private AreaRecord[]       AreaList;
	private AreaGroupRecord[][] AreaGroupList;

	/** MCT/MCPの名称のリスト */
	private McNameRecord[][] MCNameList;
	/** AHCの名称のリスト */
	private String[][] AHCNameList;

	/** MCT/MCPの計測データのリスト */
	private Hashtable[][] MeasurData;
	/** ローカルMCP計測データ */
	private Hashtable     MeasureSelfData;

	/** システムデータ */
	public static String[] BasicSystemData = new String[3];

	private ResourceBundle Resource;

	private NewAppletDialog appletDialogPanel;

	/** 設定画面本体 */
	private Settings Master;

	/**
	 * サーバから取得したエリアリストをセットする
	 * <br />
	 * 取得したエリアリストを格納する
	 * <br />
	 * @param array エリアリスト
	 */
	public void setAreaList( AreaRecord[] array ) {
		AreaList = array;
	}

	/**
	 * このシステムのエリア地点編成情報をセットする
	 */
	public void setAreaGroupList( AreaGroupRecord[][] array ) {
		AreaGroupList = array;

		// The block list is rebuilt at once from the new records, so availableModels, AddressList
		// and GroupList for the current EC are read during this call.
		setBlockList();
	}

	/**
	 * 基本情報をセットする
	 */
	public void setBasycSystemData( String[] basic ) {
		// BasicSystemData is static, so this replaces the values seen by every panel. Index 0 is
		// the time format, 1 the temperature unit and 2 the outside temperature address.
		BasicSystemData = basic;
	}

	
	/**
	 * 基本情報の時刻表示を返す
	 */
	public static String getGraphTimeFormat() {
		if( BasicSystemData == null )return null;
		return BasicSystemData[0];
	}
	
	/**
	 * 基本情報の温度単位を返す
	 */
	public static String getGraphTempUnit() {
		if( BasicSystemData == null )return null;
		return BasicSystemData[1];
	}

	/**
	 * 基本情報の外気温アドレスを返す
	 */
	public static String getGraphOutTempAddr() {
		if( BasicSystemData == null )return null;
		return BasicSystemData[2];
	}
	
	/**
	 * AHCの名前を返す（常にnull）
	 * @return null
	 */
	private String getAhcNameForAddress() {
		String ret = null;

		return ret;
	}

	/**
	 * 指定されたノード位置(インデックス)に該当するMCT/MCPの4個の名前を返す
	 * @param index ノード位置
	 * @return MCTの名前リスト
	 */
	private String[] getMcNameForAddress( int index ) {
		int wEC = getEC();
		String[] ret = new String[4];

		McNameRecord wNM = null;
		// An index outside the list, or no list at all, yields four nulls.
		try {
			wNM = MCNameList[wEC][index];
		} catch (Exception e) {
			return ret;
		}

		for ( int i = 0; i < ret.length; i++ ) {
			String wName = null;
			try {
				// Name slots are numbered 1 to 4 in the record. A slot that cannot be read stays
				// null.
				wName = new String( wNM.getValue( i + 1 ) );
			} catch (Exception e) {
			}
			ret[i] = wName;
		}

		return ret;
	}

	/**
	 * ローカルMCP名称を返す
	 * @return MCNLの名前リスト
	 */
	private String[] getMeasureSelfName() {
		String[] ret = new String[MeasureSelf.NAME_ALL.length];
		for ( int i = 0; i < MeasureSelf.NAME_ALL.length; i++ ) {
			ret[i] = (String)MeasureSelfData.get( MeasureSelf.NAME_ALL[i] );
		}
		return ret;
	}

	private void changeGraph() {
		dspGraph();

		//グラフ下部ラジオボタンの変更
		boolean wMctProcess = false;

		getEC();
		if ( wMctProcess ) {
			setOpeEnabled( false );
			Master.startKick( 2802 );
		}
	}

	/**
	 * 左ボタン押下時の処理（処理なし）
	 */
	public void LeftButtonPress( Object comp ) {
	}

	/**
	 * 中央ボタン押下時の処理
	 */
	public void CenterButtonPress( Object comp ) {
		if ( comp.equals( appletDialogPanel ) ) {
			int id = Integer.parseInt(((Component)comp).getName());
			switch ( id ) {
				case 0:
					// The kick is sent only when the EC selector is hidden or currently
					// selectable.
					if(!ecSelector.isVisible() || ecSelector.isSelectable())
						Master.startKick( 2801 );
					break;
				default:
			}
		}

	}

	public void RightButtonPress( Object comp ) {
	}

	/**
	 *
	 * 指定された文字で区切られた文字列の中から、指定された位置(n)の文字列を
	 * 取り出して返却する
	 * <br>
	 * 文字の区切りの数が変数nより小さい場合は、空文字を返す。
	 * また、引数１もしくは２が、nullの場合も空文字を返す。
	 *
	 * @param wBase 区切り文字列を格納している文字列
	 * @param wSep 文字列の区切りを示す文字
	 * @param num 文字列中の位置
	 * @return 区切られた文字列
	 */
	private static String split( String wBase, String wSep, int num ) {
		if ( wBase == null || wSep == null )
			return ( "" );
		String result = "";
		// Delimiters are returned as tokens so that empty fields still advance the count. With
		// ",", split("a,,c", ",", 2) gives "c", and position 1 gives "". A position past the last
		// field also gives "".
		StringTokenizer st = new StringTokenizer( wBase, wSep, true );
		int cnt = 0;
		while ( st.hasMoreTokens() ) {
			String tk = st.nextToken();
			if ( !wSep.equals( tk ) ) {
				if ( cnt == num )
					result = tk.trim();
			} else {
				if ( cnt == num )
					break;
				cnt++;
			}
		}
		return ( result );
	}

	private String actionType;
	// SetterGetter
	public void setActionType( String str ) {
		actionType = str;
	}
	public String getActionType() {
	    return actionType;
	}

	public String getSelectTargetBlockKind() { //対象
		int wEC = getEC();
		String blockItem = "";
		int wBlockIndex = targetUnitPanel[wEC].getSelectedIndex();
		// List row 0 gives an empty string, and row n maps to BlockList entry n - 1.
		if ( wBlockIndex > 0 )
			blockItem = (String)BlockList[wEC].elementAt( wBlockIndex - 1 );
		return blockItem;
	}

	public String getSelectCompareBlockKind() {
		int wEC = getEC();
		String compareBlockItem = "";
		int wBlockIndex = compareUnitPanel[wEC].getSelectedIndex();
		if ( wBlockIndex > 0 )
			compareBlockItem = (String)BlockList[wEC].elementAt( wBlockIndex - 1 );
		return compareBlockItem;
	}

	public String getSelectTargetGroupkKind() { //対象
		int wEC = getEC();
		String targetItem = "";
		int wTargetIndex = targetUnitPanel[wEC].getSelectedIndex();
		if ( wTargetIndex > 0 )
			targetItem = (String)GroupList[wEC].elementAt( wTargetIndex );
		return targetItem;
	}

	public String getSelectCompareGroupKind() {
		int wEC = getEC();
		String compareItem = "";
		int wTargetIndex = compareUnitPanel[wEC].getSelectedIndex();
		if ( wTargetIndex > 0 )
			compareItem = (String)GroupList[wEC].elementAt( wTargetIndex );
		return compareItem;
	}

	public String getSelectTargetAddresskKind() { //対象
		int wEC = getEC();
		String targetItem = "";
		int wTargetIndex = targetUnitPanel[wEC].getSelectedIndex();
		if ( wTargetIndex > 0 )
			targetItem = (String)AddressList[wEC].elementAt( wTargetIndex - 1 );
		return targetItem;
	}

	public String getSelectCompareAddressKind() {
		getEC();
		String compareItem = "";
		Integer wFullAddr = getCompleteTargetAddress(2);
		if ( wFullAddr != null ) {
			compareItem = Integer.toString( wFullAddr.intValue() );
		}
		return compareItem;
	}

	/**
	 * AHC名称を指定された配列でセットする
	 * @param アドレスを基本にした２次元の配列
	 */
	public void setAhcNameList( String[][] array ) {
		AHCNameList = array;
	}
	
	/**
	 * MCTの種別を返す
	 * @param センサ番号(1または2)
	 * @return -1=取得エラー  6=HUMI 5=TEMP
	 */
	public int getMCTType( int nodeIndex, int tempHumi ) {
		int ret = -1;
		String type = null;
		int wEC = getEC();
		//取得された情報の中に現在のノードアドレスに該当する組が
		//無ければ、アドレスが変更されたと見なし、-1を返す
		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}
		Hashtable mct = MeasurData[wEC][nodeIndex];
		switch ( tempHumi ) {
			case 1:
				type = (String)mct.get( "Sensor1" );
				break;
			case 2:
				type = (String)mct.get( "Sensor2" );
				break;
			default:
		}
		// Returns 6 for humidity and 5 for temperature. An unknown type, or a sensor number other
		// than 1 or 2, gives -1.
		if ( "HUMIDITY".equals( type ) ) {
			ret = 6;		//"HUMI";
		} else if ( "TEMP".equals( type ) ) {
			ret = 5;			//"TEMP";
		}
		return ret;
	}

	/**
	 * MCPの種別を返す
	 * @param 同じくセンサの順番を整数で識別 1234
	 * @return -1=取得エラー  160=KWH 176=M3 192=MJ
	 */
	public int getMCPType( int nodeIndex, int psType ) {
		int ret = -1;
		String type = null;
		int wEC = getEC();

		//NLの時はLocalMCPの設定を読み込むnodeIndex = 0
		if ( nodeIndex == 0 ) {
			// Node index 0 reads the local MCP settings instead of MeasurData.
			Hashtable mcp = MeasureSelfData;
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}
			// The codes are 160 for kWh, 176 for m3 and 192 for MJ. Any other unit, or a sensor
			// number outside 1 to 4, gives -1.
			if ( "KWH".equals( type ) ) {
				ret = 160;		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = 176;		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = 192;		/* MJ */
			}
		} else { //それ以外の場合

			if ( MeasurData[wEC][nodeIndex] == null ) {
				return ret;
			}

			Hashtable mcp = MeasurData[wEC][nodeIndex];
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}
			if ( "KWH".equals( type ) ) {
				ret = 160;		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = 176;		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = 192;		/* MJ */
			}
		}

		return ret;
	}

	/**
	 * MCTの種別を文字で返す
	 * @param tempHumi センサ番号(1または2)
	 * @return HUMIDITY または TEMP
	 */
	public String getStrMCTType(int nodeIndex, int tempHumi){
		
		String ret = null;
		String type = null;
		int wEC = getEC();
		//取得された情報の中に現在のノードアドレスに該当する組が
		//無ければ、アドレスが変更されたと見なし、nullを返す
		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}
		Hashtable mct = MeasurData[wEC][nodeIndex];
		switch ( tempHumi ) {
			case 1:
				type = (String)mct.get( "Sensor1" );
				break;
			case 2:
				type = (String)mct.get( "Sensor2" );
				break;
			default:
		}

		// Unlike getMCTType, an unknown or missing type falls back to TEMP here. null is returned
		// only when the node has no data.
		if ( "HUMIDITY".equals( type ) ) {
			ret = "HUMIDITY";
		} else if ( "TEMP".equals( type ) ) {
			ret = "TEMP";
		}else {
			ret = "TEMP";
		}

		return ret;
	}

	/**
	 * MCPの種別を文字で返す
	 * @param 同じくセンサの順番を整数で識別 1234
	 * @return KWH または M3 または MJ
	 */
	public String getStrMCPType(int nodeIndex, int psType ) {
		String ret = null;
		String type = null;
		int wEC = getEC();
		if ( nodeIndex == 0 ) {
			Hashtable mcp = MeasureSelfData;
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}

			// An unknown or missing unit falls back to KWH here, where getMCPType would give -1.
			if ( "KWH".equals( type ) ) {
				ret = "KWH";		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = "M3";		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = "MJ";		/* MJ */
			} else {
				ret = "KWH";
			}

		} else {

			if ( MeasurData[wEC][nodeIndex] == null ) {
				return ret;
			}
			Hashtable mcp = MeasurData[wEC][nodeIndex];
			switch ( psType ) {
				case 1:
					type = (String)mcp.get( "Unit1" );
					break;
				case 2:
					type = (String)mcp.get( "Unit2" );
					break;
				case 3:
					type = (String)mcp.get( "Unit3" );
					break;
				case 4:
					type = (String)mcp.get( "Unit4" );
					break;
				default:
			}

			if ( "KWH".equals( type ) ) {
				ret = "KWH";		/* KWH */
			} else if ( "M3".equals( type ) ) {
				ret = "M3";		/* M3 */
			} else if ( "MJ".equals( type ) ) {
				ret = "MJ";		/* MJ */
			} else {
				ret = "KWH";
			}

		}

		return ret;
	}

	/**
	 * 選択されたノードのMCTの上限値を返す
	 * @param 同じく1か2を選択
	 */
	public Float getMctUpperLimit( int nodeIndex, int psType ) {
		Float ret = null;
		int wEC = getEC();

		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}

		Hashtable mcp = MeasurData[wEC][nodeIndex];
		String targetStr = null;
		if ( psType == Measure.SENSOR_NO_1 ) {
			targetStr = "AlarmHi1";
		} else if ( psType == Measure.SENSOR_NO_2 ) {
			targetStr = "AlarmHi2";
		}

		try {
			// Humidity limits (type 6) are used as stored. Every other sensor type is treated as a
			// Celsius temperature and converted to the display unit.
			if ( getMCTType( nodeIndex, psType ) == 6 ) {		// MCTの種類を見て
				ret = new Float( (String)mcp.get( targetStr ) );	// 数値化に失敗した場合null
			} else {
				ret = convertTemp( new Float( (String)mcp.get( targetStr ) ) );
			}
		} catch (NumberFormatException e) {
			// A value that is not a number yields null.
			ret = null;
		}

		return ret;
	}

	/**
	 * 選択されたノードのMCTの下限値を返す
	 * @param 同じく1か2を選択
	 */
	public Float getMctLowerLimit( int nodeIndex, int psType ) {
		Float ret = null;
		int wEC = getEC();

		if ( MeasurData[wEC][nodeIndex] == null ) {
			return ret;
		}
		Hashtable mcp = MeasurData[wEC][nodeIndex];
		String targetStr = null;
		if ( psType == Measure.SENSOR_NO_1 ) {
			targetStr = "AlarmLo1";
		} else if ( psType == Measure.SENSOR_NO_2 ) {
			targetStr = "AlarmLo2";
		}

		try {
			if ( getMCTType( nodeIndex, psType ) == 6 ) {		// MCTの種類を見て
				ret = new Float( (String)mcp.get( targetStr ) );		// 数値化に失敗した場合null
			} else {
				ret = convertTemp( new Float( (String)mcp.get( targetStr ) ) );
			}
		} catch (NumberFormatException e) {
			ret = null;
		}

		return ret;
	}

	/**
	 * 外気温のアドレスを返す
	 */
	public int[] getOutTempAddrPos() {

		int pos1 = -1;
		int pos2 = -1;

		String addrStr = getGraphOutTempAddr();

		if ( addrStr != null ) {
			// Expects "node-sensor". The node must be 1 to 50 or 201 to 250 and the sensor 1 or 2,
			// and each part that fails its range becomes -1. So "205-1" gives {205, 1} and "60-3"
			// gives {-1, -1}. A string with no "-", or starting with one, leaves both at -1.
			int sepPos = addrStr.indexOf( '-' );
			if ( sepPos > 0 ) {
				try {
					pos1 = Integer.parseInt( addrStr.substring( 0, sepPos ).trim() );
					pos2 = Integer.parseInt( addrStr.substring( sepPos + 1 ).trim() );

					if ( ( pos1 < 201 || pos1 > 250 ) && ( pos1 < 1 || pos1 > 50 ) ) {
						pos1 = -1;
					}
					if ( pos2 < 1 || pos2 > 2 ) {
						pos2 = -1;
					}
				} catch (NumberFormatException npe) {}
				catch (StringIndexOutOfBoundsException e) {}
			}
		}
		return new int[] { pos1, pos2 };
	}

	/**
	 * 摂氏で来たものを単位にコンバートする
	 *
	 */
	private Float convertTemp( Float T ) {

		try {
			String tempUnit = EnergyManagementGraphSettingsPanel.getGraphTempUnit(); //摂氏or華氏
			//変換が必要なら変換
			Float tempRet = new Float( 0.0f );
			if ( tempUnit != null && "F".equals( tempUnit ) ) {
				// The value is converted to Fahrenheit only when the unit is exactly "F"; 25
				// becomes 25 × 1.8 + 32 = 77. Any other unit, including null, keeps Celsius.
				tempRet = new Float( T.floatValue() * 1.8f + 32 );
			} else {
				tempRet = T;
			}
			return tempRet;
		} catch (Exception e) {
			// On any failure the value is returned as given.
			return T;
		}
	}
}
