package g50;

import g50.apl.BaseRecord;
import g50.apl.OcRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.NewAppletDialog;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.TempConverter;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * グラフ条件設定画面
 */
public class EnergyManagementGraphSettingsPanel extends Panel
	implements PushPanelInterface, ActionListener, AppletDialogInterface,
	SelectDialogPanelInterface, DatePanelInterface {

    private DatePanel[] targetDatePanelDay = new DatePanel[4];		// 対象範囲期間
    private DatePanel[] compareDatePanelDay = new DatePanel[4];	// 比較範囲期間

    private Vector[] availableModels = new Vector[4];
    private String compareCommand;

	/**
     * アドレス抽出対象のモデル名
     */
    private final String[] IC_MODELS = {"KIC", "AIC", "FU", "IC", "WH", "BU"};

    private Vector[] DateList = new Vector[4];
    private Vector[] AddressList = new Vector[4];

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateDefaultFormat;

    private NewAppletDialog appletDialogPanel;
    private Hashtable[] AhcDataA;
    private OcRecord[][] OCList;
    private ResourceBundle Resource;
    private G50DialogUtil G50DialogUt;
    private Hashtable[][] MeasurData;
    private DayDateTimeSettingDialog scheduleSeasonDialogTarget;
    private DayDateTimeSettingDialog scheduleSeasonDialogCompare;

    public Vector getAddressList()
    {

    	//現在のタブをもとめる
    	int ec = getEC();

    	//接続とAddress取得先は同じデータ
    	Vector []vr = new Vector[4]; 
    	vr[ec] = new Vector();
    	
    	//考え方：「受発信用接続」の中に「ユニット名称＋'AI','FU'・・・」の接続名があるものを
    	//選抜すれば、AIなどが選抜できる。
    	for ( int i = 0 ; i < availableModels[ec].size() ; i++ )    {
    		String  strModel  = (String )availableModels[ec].elementAt(i);
    		String  strUnit   = (String )AddressList[ec].elementAt(i) ;   // 受発用の 
    		// The leftover suffix after the unit name is compared, e.g. unit "U1" and model "U1FU"
    		// give "FU". Each model must start with its unit name, and AddressList[ec] must be at
    		// least as long as availableModels[ec], or substring or elementAt throws.
    		String  strComp   = strModel.substring(strUnit.length());     // 差分の
    		// The listed names are all distinct, so each model adds its unit at most once.
    		for (int j= 0 ; j <IC_MODELS. length ;j++) {					//　コンポーネントがあれば、AddressListに追加
    			if (strComp.equalsIgnoreCase(IC_MODELS[j])){
    				vr[ec].addElement(strUnit);
    			}
    		}
    	}
    	
		return(vr[ec]);
    }

    /**
     * 計測ポイント1～2の種別をANDした値を取得する。
     *
     * @param addr アドレス
     * @return 各ポイント種別のAND
     */
    public int getMCTUnitChk(int addr) {
		// Starting from -1 sets every bit, so the first AND keeps point 1's type whole and the
		// result holds only the bits both points share, e.g. 6 and 3 give 2.
		int ret = -1;
	
		// 計測ポイント
		for (int j= 1; j<=2; j++) {
			ret &= getMCTType(addr, j);
		}
	
		return ret;
    }
    /**
     * 計測ポイント1～4の種別をANDした値を取得する。
     *
     * @param addr アドレス
     * @return 各ポイント種別のAND
     */
    public int getMCPUnitChk(int addr) {
		// This uses the same all-bits start as getMCTUnitChk, but across points 1 to 4.
		int ret = -1;
			// 計測ポイント
			for (int j=1; j<=4; j++) {
				ret &= getMCPType(addr, j);
			}
		return ret;
    }

   
    // ******************以下　ＡＣＨ用に変更**************************
    public void setAhcDataList(Hashtable[] list){
    	AhcDataA = list;
    }
    
    /**
     *　ＡＣＨ分の条件を見る。
     * @param data
     * @return  -1(なし、湿度)、0(温度)
     */
    public int getAiSetData(Hashtable data, int kouho) {
		int ret = -1;
		if(data == null){
			return ret;
		}
		// Only the pass where i equals kouho reaches the lookup, so a kouho outside 0 to 1 returns
		// -1. kouho selects a field of the comma-separated "AI_Set" value, and any value other
		// than TEMP stays -1.
		for(int i=0;i<2;i++) {
			String wk  = (String) data.get("AI_Set");
			if(i != kouho){
				continue;
			}
			if (wk == null) {
				ret = -1;
			}
			else {
				wk = split(wk, ",", i);
				if ("HUMIDITY".equals(wk)) {
					ret = -1;
				}
				else if ("TEMP".equals(wk)) {
					ret = 0;
				}
			}
			break;// 検索終了
		}
		return ret;
    }
    
    
    
    public int getAHCType(int addr, int kouho) {
    	
    	int ret = -1;
    	if((kouho < 1) && (kouho > 2)){
    		return ret;
    	}
    	ret =  getAiSetData(AhcDataA[addr],kouho);
    	return ret;
    }
    

    
    public void selectDialogCancel(Object _source) {
    	if (_source.equals(scheduleSeasonDialogTarget)) {
    		scheduleSeasonDialogTarget.setVisible(false);
    			setOpeEnabled(true);
    	}
    	if (_source.equals(scheduleSeasonDialogCompare)) {
    		scheduleSeasonDialogCompare.setVisible(false);
    		setOpeEnabled(true);
    	}
    }
    public void selectDialogOK(Object _source) {
    	
    	if (_source.equals(scheduleSeasonDialogTarget)) {
    		if (scheduleSeasonDialogTarget.checkSettingsData()) {
    			scheduleSeasonDialogTarget.setVisible(false);
    			String date = scheduleSeasonDialogTarget.getDateText( dateFormat.toPattern() );
     			int ec = getEC();
    			// The panel gets the date in the display pattern, while DateList keeps it in the
    			// default pattern. Slot 0 is the target range and slot 1 the comparison range.
    			targetDatePanelDay[ec].setDate(date);
    			date = scheduleSeasonDialogTarget.getDateText( dateDefaultFormat.toPattern() );
    			DateList[ec].setElementAt(date,0);
    			setOpeEnabled(true);
    		}
    		else {
    			// On invalid input the dialog stays visible and the panel's operations stay
    			// disabled.
    			scheduleSeasonDialogTarget.setEnabled(false);
    		}
    	}
    	if (_source.equals(scheduleSeasonDialogCompare)) {
    		if (scheduleSeasonDialogCompare.checkSettingsData()) {
    			scheduleSeasonDialogCompare.setVisible(false);
    			String date = scheduleSeasonDialogCompare.getDateText( dateFormat.toPattern() );
    			int ec = getEC();
    			compareDatePanelDay[ec].setDate(date);
    			date = scheduleSeasonDialogCompare.getDateText( dateDefaultFormat.toPattern() );
    			DateList[ec].setElementAt(date,1);
    			setOpeEnabled(true);
    		}
    		else {
    			scheduleSeasonDialogCompare.setEnabled(false);
    		}
    	}
    }
    public void selectDialogError(Object _source, int errorID) {
    }

    /**
     * ダイアログ表示
     * 
     * @param _code ボタンIDのエラーコード
     */
    private void showDialog(int _code) {

    	String id = Integer.toString(_code);
		String title =  Resource.getString("Resource_Energy_Use_Status");
		int type = 1;// ダイヤログ種別
		String button1 = null;
		String button2 = null;
		
		String message = null;
		// Code 2 shows the wait message with no buttons. A code that has no message shows no
		// dialog at all.
		if (_code != 2) {	// 2: 実行中
			message = G50DialogUt.getMessage(_code);
			button1 = G50DialogUt.getButton1(_code);
			button2 = G50DialogUt.getButton2(_code);
		}
		else {
			message = Resource.getString("Resource_Please_Wait");
		}
		if (message != null) {
			appletDialogPanel.show(
				id, title, type, message, button1, button2);
		}
    
    }

    /**
     * 計測制御機の接続/切断チェック
     * @param index
     * @return 計測が有効ならtrue
     */
    public boolean getOCType(int index){
    	//計測制御のラインを選択
    	boolean bln = false;
    	int ec = getEC();

    	if ( MeasurData[ec][index] ==null) {
    		return bln;
    	}

    	// Any value other than exactly "ENABLE", including a missing key, counts as not measuring.
    	if ( "ENABLE".equals(((String)MeasurData[ec][index].get("Measurement")))) {
    		bln = true;
    	}

    	return bln;
    }


    /**
     * 冷房の有効計算　計測制御機　－　エラーとはじきの場合には、アドレス　
     * @param addr　51 ～100で呼び出す
     * @return　true(組み込み　計測計の冷房負荷項目を使う)　false(組み込まない　でOKでフラグなど)
     */
    public boolean getOCCopeEnable(int addr){
  
    	if ( (addr < 51) && (addr > 100)){
    		return (false);
    	}
    	
		// Addresses from 51 up map to OCList slots from 1 up, e.g. 51 goes to slot 1.
		int ad = addr - 50;
		int ec = getEC();

        try {
		    // An empty slot counts as enabled. Only a field 2 that is not "ENABLE", or a lookup
		    // that throws, gives false.
		    if( OCList[ec][ad]!= null){
		    	//属性（エレメント）を取得
		    	BaseRecord rec = null;
		    	rec = (BaseRecord)OCList[ec][ad];
		    	rec.getValue(0);
		    	Object coolItem = rec.getValue(2);
		    	if (!coolItem.equals("ENABLE")){
		    		return(false);
		    	}
		    }
		    return (true);
		
		} catch (Exception e) {
			return (false);
		}
	}

    /**
     * 電力の有効計算　計測制御機　－　エラーとはじきの場合には、アドレス　
     * @param addr　51 ～100で呼び出す
     * @return　true(組み込み　計測計の電力項目を使う)　false(組み込まない　でOKでフラグなど)
     */
    public boolean getOCElecEnable(int addr){
  
    	if ( (addr < 51) && (addr > 100)){
    		return (false);
    	}
    	
		int ad = addr - 50;
		int ec = getEC();

        try {
		    // Same rule as the cooling check, but using field 1.
		    if( OCList[ec][ad]!= null){
		    	//属性（エレメント）を取得
		    	BaseRecord rec = null;
		    	rec = (BaseRecord)OCList[ec][ad];
		    	rec.getValue(0);
		    	Object elecItem = rec.getValue(1);
		    	if (!elecItem.equals("ENABLE")){
		    		return(false);
		    	}
		    }
		    return (true);
		
		} catch (Exception e) {
			return (false);
		}
	}
    /**
     * 項目による必要な温度計算
     * @param stdF　//係数
     * @param stdC　//加算値
     * 
     * @param tmp　//現在の温度
     * @return 換算後の値
     */
    public Float convertTempData(float stdF ,float stdC ,Float tmp){
    	Float tmpRet ;
    	//計ったデータを係数で計算するか、それとも華氏に換算するか

    	if ( ( (compareCommand =="SET_COOL_TEMP_C_SELECTED")
    		|| ( compareCommand == "SET_HEAT_TEMP_C_SELECTED"))
    		|| ( compareCommand == "ROOM_TEMP_C_SELECTED")){ //設定値だからC
    		if ( stdF == 1.0f){ //係数が1の場合は換算しない
    			tmpRet =new Float(tmp.floatValue() * stdF + stdC);
    		}
    		else{
    			// The converter takes tenths of a degree as a truncated int, e.g. 22.57 becomes
    			// 225.
    			int intTemp = (int)(10*tmp.floatValue());
    			float A = TempConverter.CtoF_Ext(intTemp);
    			tmpRet =new Float(A);			
    		}
    	}
    	else{ //センサ値は係数を掛けて加算値を足す
    		// For example, stdF 1.8, stdC 32 and a reading of 20 give 68.
    		float A = tmp.floatValue() * stdF + stdC;
    		tmpRet =new Float(A);
    	
    	}
    	return tmpRet;
    }
}
