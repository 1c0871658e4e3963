package g50;
import g50.apl.BaseRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.core.AttrRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanelInterface;
import g50.parts.EMSelectorPanel;
import g50.parts.EMWidget;
import g50.parts.EcSelector;
import g50.parts.ListPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

public class EnergyManagementGraphSettingsPanel extends Panel implements PushPanelInterface, ActionListener ,
                       AppletDialogInterface, SelectDialogPanelInterface, DatePanelInterface{
	private EcSelector ecSelector;
	/**
	 * Each of these per-EC arrays has 4 slots indexed by getEC(), so getEC() must return 0 to 3.
	 */
	private ListPanel listPanelUnit[]= new ListPanel[4];// 集計単位選択用リスト
	private ListPanel targetUnitPanel[]= new ListPanel[4];	// 対象選択用リスト
	private ListPanel compareUnitPanel[]= new ListPanel[4];	// 比較選択用リスト
	private EMSelectorPanel emSelectorPanel[] = new EMSelectorPanel[4];
	private Vector availableModels[] = new Vector[4];	// 機器の機種リスト
	private String periodName ;		// 実績グラフ表示対象期間
	// 対空調機種
	private final String IC_MODELS[] = { 
		"KIC",
		"AIC",
		"FU",
		"IC",
		"WH",
		"BU",
	};
	
	// 対冷蔵機種
	private final String LC_MODELS[] = {
			"LC",
	};
	
	// 対象自身のみを比較対象とする機種
	private final String ONLY_MODELS[] = {
			"MCp",
			"MCt",
			"AHC",
	};
	
	private Vector AddressList[] = new Vector[4];
	private Vector GroupList[] = new Vector[4];
	private Vector BlockList[] = new Vector[4];
	// 実績グラフ表示用コンポーネント
	private EnergyManagementDMYListGraphPanel emDMYListGraph[]= new EnergyManagementDMYListGraphPanel[4];	
	private Vector MnetGrouplist[][]; // MNET機器をグループ別に分類
	private MnetRecord MnetList[][];
	private FunctionDialogUtil functionDialogUtil;
	private EMWidget emWidget;
	private Hashtable funcList;

	private int trendTopType;
	private int trendBotType;
	private String[] compItemName;
	private int[] unitItemTopTbl;
	private int[] unitItemBotTbl;

	// 比較対象リストを許可された機種で絞り込む
	private void filterCompareTargetModels(String[] modelsPermitted){

		int ec = getEC();
		targetUnitPanel[ec].getSelectedIndex();
		boolean onlyModels = false;
		// The compare list is not cleared here, so "--" and the matches are appended to what it
		// already holds.
		compareUnitPanel[ec].add("--");
		
		for( int mix = 0; mix < modelsPermitted.length; mix++){
			// AHC, MCt, MCpがあれば選択中の対象を比較対象に追加
			for( int omix = 0; omix < ONLY_MODELS.length; omix++){
				if( modelsPermitted[mix].equals(ONLY_MODELS[omix])){
					// The currently selected target is added once for each matching ONLY_MODELS
					// entry. The selection must not be -1.
					compareUnitPanel[ec].add((String)targetUnitPanel[ec].getStrItemList().elementAt(targetUnitPanel[ec].getSelectedIndex()));

					onlyModels = true;
				}
			}
		}
		
		if(!onlyModels){
			// 比較対象リストから規定の機器を抽出
			for( int cpix = 0; cpix < availableModels[ec].size(); cpix++){
				String sumAddr = (String)availableModels[ec].elementAt(cpix);
				// This drops as many leading characters as the AddressList entry at the same
				// position has, leaving the model suffix; for example an address "12" and an entry
				// "12IC" give "IC". The entry must be at least as long as the address.
				String strUnit = sumAddr.substring
				((( String )AddressList[ec].elementAt( cpix )).length()); 
				
				// 比較対象リストから規定の機器を抽出
				for( int mix = 0; mix < modelsPermitted.length; mix++){
					
					if(strUnit.equalsIgnoreCase(modelsPermitted[mix])){
						// The target list starts with "--", so device cpix sits at position
						// cpix+1.
						compareUnitPanel[ec].add((String)targetUnitPanel[ec].getStrItemList().elementAt(cpix+1));
					}
				}
			}
		}
		
		// 比較リストを整理して再登録
		Vector cmpPnl = compareUnitPanel[ec].getStrItemList();
		// With at most the "--" entry there is nothing to rebuild.
		if( cmpPnl.size() <= 1) return;
		Vector VecGmInfo = findNeedle(cmpPnl);
		compareUnitPanel[ec].removeAll();
		for( int k = 0; k < VecGmInfo.size(); k++)
			compareUnitPanel[ec].add(( String )VecGmInfo.elementAt( k ));
	}
	
	public void setPeriodName(String Period){ periodName = Period; }
	
	// EMWidget用リデュース状態設定
	private void setReducedVis(boolean f){
		int ec = getEC();
		emSelectorPanel[ec].setReducedVisibility(f);
		emDMYListGraph[ec].repaint();
	}
	
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		int ec = getEC();

		if( e.getSource().equals(ecSelector)){
			dspEC();
			return;
		}
		
		// 集計単位選択時
		if ("SELECT_UNIT".equals(cmd)) {
			int itemLUnitIndex = listPanelUnit[ec].getSelectedIndex();
			if (itemLUnitIndex < 0) return; // 空リスト

			// 単位変更時は対象・比較リストをリフレッシュ
			targetUnitPanel[ec].removeAll();
			// "--" at position 0 stands for no selection; the index handling below depends on it.
			targetUnitPanel[ec].add("--");
			targetUnitPanel[ec].select(0);
			targetUnitPanel[ec].repaint();
			compareUnitPanel[ec].removeAll();
			compareUnitPanel[ec].add("--");
			compareUnitPanel[ec].select(0);
			compareUnitPanel[ec].repaint();
			if(emSelectorPanel[ec] != null)
				emSelectorPanel[ec].resetCommandInfo();

			// Unit list positions: 0 is block, 1 is group, 2 is device.
			if (itemLUnitIndex == 0) { // ブロック選択時
				setReducedVis(true);
				setTargetBlocks();
			} else if (itemLUnitIndex == 1) { // グループ選択時
				setReducedVis(true);
				setTargetGroups();
			} else if (itemLUnitIndex == 2) {
				setReducedVis(true); // デバイス選択時
			    setTargetAddresses();
			}
			return;
		}

		// 対象選択時
		if ("SELECT_TARGET".equals(cmd)) {
		    emSelectorPanel[ec].resetCommandInfo();
			setReducedVis(false);
			int itemLUnitIndex = listPanelUnit[ec].getSelectedIndex();
			if (itemLUnitIndex < 0) return; // 空リスト

			if (itemLUnitIndex == 0) { // ブロック選択時
				int itemRUnitIndex = targetUnitPanel[ec].getSelectedIndex();

				// 先頭の"--"の分だけインデックスを戻す
				if( itemRUnitIndex > 0 ) itemRUnitIndex -= 1;

				if(BlockList[ec].size() == 0)return;
				String BlkAddress = (String)BlockList[ec].elementAt(itemRUnitIndex);
				String listItemNames[][] = setBlockDisplaySelection(BlkAddress);// ブロック選択
				if(listItemNames != null){
					if(listItemNames[1] != null){
						emSelectorPanel[ec].setBotNames(listItemNames[1], null, trendBotType, compItemName);// 下プロット
					}
					if(listItemNames[0] != null){
						emSelectorPanel[ec].setTopNames(listItemNames[0], null, trendTopType, compItemName);// 上プロット
					}
				}

				if(itemRUnitIndex == 0){
					if(emSelectorPanel[ec] != null)
						emSelectorPanel[ec].resetCommandInfo();
				}
			} else if (itemLUnitIndex == 1) { // グループ選択
				int itemRUnitIndex = targetUnitPanel[ec].getSelectedIndex();
				if(GroupList[ec].size() == 0)return;
				// Unlike the block branch, the selected index is used as is, with no allowance for
				// "--".
				String GroupID = (String)GroupList[ec].elementAt(itemRUnitIndex);	
				String listItemNames[][] = setGroupDisplaySelection(GroupID); // グループ選択

				if(listItemNames != null){
					if(listItemNames[1] != null){
						emSelectorPanel[ec].setBotNames(listItemNames[1], null, trendBotType, compItemName);// 下プロット
					}
					if(listItemNames[0] != null){
						emSelectorPanel[ec].setTopNames(listItemNames[0], null, trendTopType, compItemName);// 上プロット
					}
				}

				if(itemRUnitIndex == 0){
					if(emSelectorPanel[ec] != null)
						emSelectorPanel[ec].resetCommandInfo();
				}
			} else if( itemLUnitIndex == 2 ){
				
				// The compare list is rebuilt from "--" before the device items are set.
				compareUnitPanel[ec].removeAll();
				compareUnitPanel[ec].repaint();
				compareUnitPanel[ec].add("--");
				String listItemNames[][] = setAddressDisplaySelection();	// デバイス選択
				if(listItemNames != null){
					if(listItemNames[1] != null){
						emSelectorPanel[ec].setBotNames(listItemNames[1], null, trendBotType, compItemName);// 下プロット
					}
					if(listItemNames[0] != null){
						emSelectorPanel[ec].setTopNames(listItemNames[0], null, trendTopType, compItemName);// 上プロット
					}
				}
				if(targetUnitPanel[ec].getSelectedIndex() == 0){
					if(emSelectorPanel[ec] != null){
						emSelectorPanel[ec].resetCommandInfo();
					}
				}
			}
			
			compareUnitPanel[ec].select(0);
			
			// When no command is set, the matching axis unit label is cleared.
			if(getTargetCommand() == null){
				emSelectorPanel[ec].setLeftUnit("");
			}
			if(getCompareCommand() == null){
				emSelectorPanel[ec].setRightUnit("");
			}
			return;
		}

		// These three commands take no action here; any other command is handled as an item
		// selection.
		if ("SELECT_COMPARE".equals(cmd)) {
		} else if( "SELECT_TARGET_DATE".equals(cmd) ){
		} else if( "SELECT_COMPARE_DATE".equals(cmd)){
		} else {
			// 項目選択時：対象・比較コマンドを更新
			String retL[][] = new String[2][3];
			int indexTarget = 0;
			
			retL = (( String [][] )emSelectorPanel[ec].getCommandInfo());
			// When getCompleteTargetAddress(1) returns 999, indexTarget stays 0.
			if( getCompleteTargetAddress(1).intValue() != Integer.parseInt("999"))
				indexTarget = getCompleteTargetAddress(1).intValue(); 
			
			// Target and compare are set in separate try blocks, so a failure on the target still
			// lets the compare command be set.
			try{
				setTargetCommand(retL[0][2]);
			}catch(Exception e2){
			}
			try{
				// When getMCTType reports 6 for the channel, the humidity command replaces the
				// temperature command.
				if("MCT_1_TEMP_C_SELECTED".equals(retL[1][2])){
					if(getMCTType(indexTarget, 1) == 6) retL[1][2] = "MCT_1_HUMI_C_SELECTED";
				} else if("MCT_2_TEMP_C_SELECTED".equals(retL[1][2])){
					if(getMCTType(indexTarget, 2) == 6) retL[1][2] = "MCT_2_HUMI_C_SELECTED";
				}

				setCompareCommand(retL[1][2]);
			} catch(Exception e2){
			}
			
		}
	}
		
	// グループに属する機器の機種リストを返却
	private Vector getModelsForGroup(int index){
		
		int ec = getEC();
		Vector modelTemp = new Vector();
		
		AttrRecord attribute = null;		
		Vector vn = MnetGrouplist[ec][index];
		
		for( int i = 0; i < vn.size(); i++){
			Object groupRecord = null;
			// Elements that are not MnetGroupRecord fail the cast and are skipped.
			try{
				groupRecord = ( MnetGroupRecord )vn.elementAt( i );
			} catch(Exception e){
				continue;
			}
			
			if(groupRecord != null){
				attribute = ((BaseRecord)groupRecord).getAttrRecord();
				// A record without a "Model" attribute contributes an empty string.
				String model = new String();
				// モデル名を取り出す
				for( int atrix = 0; atrix < attribute.size(); atrix++){
					String name = attribute.getAttrName(atrix);
					if(name.equals("Model")){
						model = attribute.getAttrValue(atrix);
						break;
					}
				}
				modelTemp.addElement(model);
			}
		}
		return findNeedle(modelTemp);
	}
	
	// グループ番号からグループ名を取得
	private String getGroupnameFor( int index ){
		
		int ec = getEC();
		AttrRecord attribute = null;		
		String ret[] = new String[2];
		
		try{
			// Any exception, including an out-of-range index, gives null.
			BaseRecord mn = (MnetList[ec][index]);
			if(mn == null) return null;
			attribute = mn.getAttrRecord();
			for( int i = 0; i < attribute.size(); i++){
				String name = attribute.getAttrName(i);
				
				if(name.equals("GroupNameWeb")){
					ret[1] = attribute.getAttrValue(i);
					
				} else if (name.equals("Group")){
					ret[0] = attribute.getAttrValue(i);
				}
			}
		}catch(Exception e){
			return null;
		}
		
		// グループ番号の妥当性チェック
		if(!ret[0].equals(Integer.toString(index)))return null;
		return ret[1]; 
	}
	
	// 外気温が取得できる場合はtrueを返却する
	private boolean outDoorsTempIsSet(){
		if(getGraphOutTempAddr() != null) return true;
		return false;
	}
	
	// ブロック選択設定
	private String[][] setBlockDisplaySelection(String address){
		
		int ec = getEC();
		String[] listTop = null;
		String[] listBot = null;
		String listItemNames[][] = new String[2][2];
		int index = -1;
		try{ index = Integer.parseInt(address); }catch(Exception ef){}

		boolean OutDoorsTemp = outDoorsTempIsSet();
		int  outTempArry[] = getOutTempAddrPos();
			
		// periodName must be set through setPeriodName before this runs. DAY uses only the first
		// ROOM_BARS_BLOCK item; other periods add the last item too.
		if(( periodName.equalsIgnoreCase("DAY") ))
			listItemNames = new String[][]{{emWidget.ROOM_BARS_BLOCK[0] },{ emWidget.OC_CURVES[0]}};
		else
			listItemNames = new String[][]{{emWidget.ROOM_BARS_BLOCK[0],emWidget.ROOM_BARS_BLOCK[emWidget.ROOM_BARS_BLOCK.length-1]},{emWidget.OC_CURVES[0]}};
		
		// These are reset first so that the early return reports -1 and no unit tables.
		trendTopType = -1;
		trendBotType = -1;
		unitItemTopTbl = null;
		unitItemBotTbl = null;
		// 対象未選択時
		if(targetUnitPanel[ec].getSelectedIndex() == 0){ 
			return new String[][]{listTop, listBot};
		}
		
		functionDialogUtil.setFunctionList(funcList);
		if ( functionDialogUtil.isAvailable(27) ){
			listTop = listItemNames[0];
			trendTopType = 0;
		}
		// 外気温度が取得できる場合は下プロットに設定
		if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1) {
		    listBot = listItemNames[1];
		  	trendBotType = 8;
		}
		emSelectorPanel[ec].setThermoIndex(2);
		return new String[][]{listTop , listBot};
	}
	
	// グループ選択時
	private String[][] setGroupDisplaySelection(String address){
		
		int ec = getEC();
		int index = -1;
		boolean indoorAC = false;
		String componentList[] = null;
		String[] listTop = null;
		String[] listBot = null;
		
		try{ index = Integer.parseInt(address); }catch(Exception ef){}
		String listItemNames[][] = new String[][]{ emWidget.ROOM_BARS,emWidget.ROOM_CURVES};
		int[] outTempArry = null;
		boolean OutDoorsTemp = outDoorsTempIsSet();
		outTempArry = getOutTempAddrPos();
		trendTopType = -1;
		trendBotType = -1;
		
		// 対象未選択時
		if(targetUnitPanel[ec].getSelectedIndex() == 0){ 
			return new String[][]{listTop, listBot};
		}
		
		Vector modelRefrig;

		modelRefrig = getModelsForGroup(index);
		
		// グループ中対空調機を含むかどうか、検索
		if(modelRefrig != null){
			if(modelRefrig.size() == 0) indoorAC = false;
			else{
				for( int m = 0; m < modelRefrig.size(); m++){
					String model = (String)modelRefrig.elementAt(m);
					if(model != null){
						for( int mch = 0; mch < IC_MODELS.length; mch++){
							if(model.equalsIgnoreCase(IC_MODELS[mch])){
								indoorAC = true;
								// Setting mch past the end ends the search at the first match.
								mch = IC_MODELS.length;
							}
						}
					}
					if(indoorAC){
						m = modelRefrig.size();
					}
				}
			}
		}
		functionDialogUtil.setFunctionList(funcList);
		
		if ( functionDialogUtil.isAvailable(27) ){
			String model = (String)modelRefrig.elementAt(0);
			
			if(model == null){ // 機種不定であれば抜ける
				listTop = null;
				listBot = null;
				trendTopType = -1;
				trendBotType = -1;
				emSelectorPanel[ec].setThermoIndex(-1);
				return new String[][]{listTop, listBot};
			}
			
			// Only the first model is checked. For refrigeration, the top plot shows ROOM_BARS[1],
			// with ROOM_BARS[0] in front when the group also has an indoor AC model.
			if(model.equals(LC_MODELS[0])){	// 冷蔵の場合
				if(!indoorAC)
					listTop = new String[]{emWidget.ROOM_BARS[1]};
				else
					listTop = new String[]{emWidget.ROOM_BARS[0],emWidget.ROOM_BARS[1]};

				listBot = null;
				trendTopType = 0;
				trendBotType = -1;
				
				if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1){
					listBot = new String[]{emWidget.ROOM_CURVES[0]};
					trendBotType = 8;
				}
				emSelectorPanel[ec].setThermoIndex(-1);
				return new String[][]{listTop , listBot};
			}
			listTop = listItemNames[0];
		}
		
		// 下プロット項目数を決定
		if(!functionDialogUtil.isAvailable(27)){
			if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1){
				componentList = new String[1];
			} else {
				componentList = null;
			}
		} else{
			if(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1){
				componentList = new String[(listItemNames[1].length )];
			} else {
				componentList = new String[(emWidget.ROOM_CURVES.length - 1)];
			}
		}
		trendTopType = -1;
		trendBotType = -1;		
		unitItemTopTbl = null;
		unitItemBotTbl = null;		
		int componentIndex = 0;
		// The loop starts at 1, so only the ROOM_CURVES row feeds the bottom plot; listTop is set
		// separately.
		for(int ilix = 1; ilix < listItemNames.length; ilix++){
			String[]allItem = listItemNames[ilix];
			int iln = allItem.length;
			for(int ilf = 0; ilf < iln; ilf++){
				// 外気温度が取得できない場合は先頭項目を除く
				if(ilix == 1 && ilf == 0) if(!(OutDoorsTemp && outTempArry[0]!=-1 && outTempArry[1]!=-1)) continue;
				
				functionDialogUtil.setFunctionList(funcList);
				boolean alarmAbled = functionDialogUtil.isAvailable(27);
				// 機能27が無効の場合は先頭項目のみ
				if(ilix == 1){ if(ilf != 0 && !alarmAbled) continue;}
				
				componentList[componentIndex] = allItem[ilf];
				componentIndex++;
			}
		}
		// These values replace those set above whenever this point is reached.
		trendTopType = 0;
		trendBotType = 4;
		// When nothing was copied, null is returned instead of an unfilled array.
		if(componentIndex == 0)	componentList = null;
		
		emSelectorPanel[ec].setThermoIndex(2);
		return	new String[][]{listTop, componentList};
	}
	  
}
