package g50;

import g50.apl.MnetGroupRecord;
import g50.apl.OcRecord;
import g50.core.AttrRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanelInterface;
import g50.parts.ListPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings panel for the energy management graph. It keeps per-EC unit lists for the target and
 * compare selectors. Every per-EC array has 4 slots, indexed by EC 0 to 3.
 */
public class EnergyManagementGraphSettingsPanel
      extends Panel
      implements PushPanelInterface,ActionListener, AppletDialogInterface, SelectDialogPanelInterface,
                 DatePanelInterface {

  private ListPanel  targetUnitPanel[]=new ListPanel[4],compareUnitPanel[]=new ListPanel[4];
  private Vector availableModels[]=new Vector[4];
  private String compareCommand,periodName;
  private final String IC_MODELS[]="KIC,AIC,FU,IC,WH,BU".split(",");
  private final String LC_MODELS[]="LC".split(",");
  private final String MCP_MODELS[]="MCp".split(",");
  private final String OC_BAR_MODELS[]="OC".split(",");
  private final String IC_TEMP_MODELS[]="KIC,AIC,IC,WH,BU,FU".split(",");
  private final String MCT_MODELS_T[]="MCt".split(",");
  private final String MCT_MODELS_H[]="MCt".split(",");
  private final String AHC_MODELS[]="AHC".split(",");
  private final String OC_LINE_MODELS[]="OC".split(",");
  private final String ONLY_MODELS[]="MCp,MCt,AHC".split(",");
  private Vector AddressList[]=new Vector[4],GroupList[]=new Vector[4],BlockList[]=new Vector[4];
  private Vector MnetGrouplist[][];

  /**
   * Trend caches are indexed [ec][address]. With 251 slots, addresses up to 250 index directly.
   * Slot 0 holds the "999" (all units) selection.
   */
  private Vector targetEMTrendListBar[][]=new Vector[4][251];
  private Vector targetEMTrendListLine[][]=new Vector[4][251];
  private Vector compareEMTrendListBar[][]=new Vector[4][251];
  private Vector compareEMTrendListLine[][]=new Vector[4][251];
  private Vector targetEMTrendListWide[][]=new Vector[4][251];
  private OcRecord OCList[][];

  private ResourceBundle Resource;
  private FunctionDialogUtil functionDialogUtil;
  private Hashtable funcList;

  public static final String ADDRESS_ZERO_S=Integer.toString(0);

 public Date shiftYear(Date d,int year){
   GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
   gregorianCalendar1.add(GregorianCalendar.YEAR,year);
   return gregorianCalendar1.getTime();
 }
 public Date shiftMonth(Date d,int month){
   GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
   gregorianCalendar1.add(GregorianCalendar.MONTH,month);
   return gregorianCalendar1.getTime();
 }
 public Date shiftDay(Date d,int day){
   GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
     gregorianCalendar1.add(GregorianCalendar.DATE,day);
   return gregorianCalendar1.getTime();
 }

  /**
   * Sets the available model list of the target unit or compare unit.
   * Available Models:KIC,AIC,FU,IC,WH,BU,LC,MCp,OC,MCt,AHC
   */
  public void setAvailableDataFromXml() {
    Vector availableAddresses=new Vector();// to temp hold valid address
    Vector availableModels=new Vector();// to temp hold valid models
    Vector availableModelsWithAddresses=new Vector();  // to temp hold valid model + address
    Vector availableGroups=new Vector();  //to temp hold valid group names

    int ec,i,j,k;
    for(ec=0;ec<4;ec++){  //Set the available units for each of the 4 ECs
      Vector[] mgl= null;
      // Returning here ends the whole method, so any later ECs are not filled either.
      if(MnetGrouplist==null){ //if no config data has been loaded
        return;
      }
      mgl=MnetGrouplist[ec];
      if (mgl==null) { //if no config data has been loaded
        return;
      }
      // Only EC 0 can get the MCp pseudo unit at address "0", and only if getMCPType finds an MCp
      // at position 1 to 4.
      if(ec==0){ //Event Controller special models
        boolean ocMode=false;
        for(i=1;i<=4;i++){
          if(getMCPType(0,i)!=-1){
            ocMode=true;
            break;
          }
        }

      functionDialogUtil.setFunctionList(this.funcList);
      // Without function 27, the MCp pseudo unit is offered only when the period is DAY.
      if (!functionDialogUtil.isAvailable(27) && !this.periodName.toString().equalsIgnoreCase("DAY")) {
           ocMode=false;
         }
        if(ocMode==true){
          String addr = ADDRESS_ZERO_S;
          availableModelsWithAddresses.addElement(new StringBuffer(
              String.valueOf(addr)).append("MCp").toString());
          availableAddresses.addElement(addr);
          availableModels.addElement("MCp");
        }
      }
      //groups 0-50
      for(i=0;i<51;i++){
        Vector addrList= null;
        // Group "0" is always the first group entry. The "999" branch of getAddressUnitsForGroup
        // starts at index 1 to skip it.
        if(i==0){
          availableGroups.addElement("0");
        }
        // If mgl has fewer than 51 groups, the out-of-range indexes throw and are skipped here.
        try{
          addrList=mgl[i];
        }catch(Exception e){
          continue;
        }
        if (addrList!=null) {  //if valid group
          for (j = 0; j < addrList.size(); j++) {
            MnetGroupRecord g=null;
            try{
              g=(MnetGroupRecord)addrList.elementAt(j);
            } catch (Exception e) {
              continue;
            }
            String[] s=new String[3]; //0=ADDRESS,1=MODEL_TYPE,2=GROUP
            if (g!=null) {
              AttrRecord a = g.getAttrRecord();
              for (k = 0; k < a.size(); k++) {
                String name = a.getAttrName(k);
                if (name.equals("Address")) {
                  s[0] = a.getAttrValue(k);
                }
                else if (name.equals("Model")) {
                  s[1] = a.getAttrValue(k);
                }
                else if (name.equals("Group")) {
                  s[2] = a.getAttrValue(k);
                }
              }

              boolean breakFlag=false;

              // Only IC-family, LC, MCp/MCt/AHC and OC models are accepted. Every other model is
              // ignored.
              String[][] tempArray={IC_MODELS,LC_MODELS,ONLY_MODELS,OC_BAR_MODELS};
              for(int iiii=0;iiii<tempArray.length;iiii++){
                String[] tempArray2=tempArray[iiii];
                for(int iii=0;iii<tempArray2.length;iii++){
                  if (s[1].equalsIgnoreCase(tempArray2[iii])) {
                    breakFlag=true;
                    break;
                  }
                }
                if(breakFlag==true){
                  break;
                }
              }
              if(breakFlag==true){

                functionDialogUtil.setFunctionList(this.funcList);
                // Without function 27, only MCp or MCt units pass, and only when the period is
                // DAY.
                if(!functionDialogUtil.isAvailable(27)&&
                    ((!s[1].equalsIgnoreCase(MCP_MODELS[0])&&!s[1].equalsIgnoreCase(MCT_MODELS_T[0]))||
                    !this.periodName.toString().equalsIgnoreCase("DAY"))){
                  continue;
                }
                // These three vectors must grow together. The copy loop below reads them by the
                // same index.
                availableModelsWithAddresses.addElement(s[0].concat(s[1]));
                availableAddresses.addElement(s[0]);
                availableModels.addElement(s[1]);

                breakFlag=false;
                String[][] tempArray1={ONLY_MODELS,OC_BAR_MODELS};
                for(int iiii=0;iiii<tempArray1.length;iiii++){
                  String[] tempArray11=tempArray1[iiii];
                  for(int iii=0;iii<tempArray11.length;iii++){
                    if (s[1].equalsIgnoreCase(tempArray11[iii])) {
                      breakFlag=true;
                      break;
                    }

                  }
                  if(breakFlag==true){
                    break;
                  }
                }
                // MCp, MCt, AHC and OC units are listed as units but never add their group to the
                // group list.
                if(breakFlag!=true){
                  availableGroups.addElement(s[2]);
                }
              }
            }
          }
        }
      }
      GroupList[ec]=findNeedle(availableGroups);

      String[] s=new String[3]; //0=ADDRESS,1=MODEL_TYPE,2=GROUP
      if (OCList[ec]!=null) {
        // OC addresses 51 to 100 map to OCList slots 1 to 50. For example, address 51 reads
        // OCList[ec][1].
        for(i=51;i<=100;i++){
          if(OCList[ec][i-50]==null){
            continue;
          }
          String addr=OCList[ec][i-50].getValue(0);//Get OC addr
          if(addr==null){
            continue;
          }
          if(getOCType(i)){
          functionDialogUtil.setFunctionList(this.funcList);
          // Without function 27, an OC unit needs function 14 and the DAY period.
          if (!functionDialogUtil.isAvailable(27)) {
              functionDialogUtil.setFunctionList(this.funcList);
              if (!functionDialogUtil.isAvailable(14) || !this.periodName.toString().equalsIgnoreCase("DAY")) {
                continue;
              }
            }
              s[0] = addr;

              s[1] = "OC";

              availableModelsWithAddresses.addElement(s[0].concat(s[1]));
              availableAddresses.addElement(s[0]);
              availableModels.addElement(s[1]);
          }
        }
      }

      // Only entries whose model passes getValidAddressModels are copied. AddressList[ec] and
      // availableModels[ec] must already exist.
      for(i=0;i<availableAddresses.size();i++){  //Set temp availableModels to availableModels
        String model=null;
        model=(String)availableModels.elementAt(i);
        if(getValidAddressModels(model)){
          AddressList[ec].addElement((String)availableAddresses.elementAt(i));
          this.availableModels[ec].addElement((String)availableModelsWithAddresses.elementAt(i));
        }
      }
    }
  }

  /**
   * True when the model matches any known model name, ignoring case, or the word "ALL".
   */
  private boolean getValidAddressModels(String model){

    boolean found=false;
    String tempArray[][]={IC_MODELS,LC_MODELS,MCP_MODELS,IC_TEMP_MODELS,
                         MCT_MODELS_T,MCT_MODELS_H,AHC_MODELS,OC_BAR_MODELS,
                         OC_LINE_MODELS,"ALL".split(",")};

    for(int iiii=0;iiii<tempArray.length;iiii++){
      String[] tempArray2=tempArray[iiii];
      for(int iii=0;iii<tempArray2.length;iii++){
        if (model.equalsIgnoreCase(tempArray2[iii])) {
          found=true;
          break;
        }
      }
      if(found==true){
        return found;
      }
    }
    return found;
  }

  public Vector getAddressUnitsForBlock(String blockN){
    String block;
    Vector Vblock=new Vector();
    int e=getEC();
    int num=0;
    // Panel index 0 and index 1 both select BlockList entry 0, because the index is shifted down
    // by one when above 0.
    num=targetUnitPanel[e].getSelectedIndex();
    if(num>0){
      num--;
    }
    if(blockN==null){
      block=(String)BlockList[e].elementAt(num);
    }else{
      block=blockN;
    }
    int bnum=-1;
    Vector s=null;
    // A non-numeric block returns null. Block 999 takes every address. Any other block joins the
    // unit addresses of its groups.
    try{
      bnum=Integer.parseInt(block);
      s=getGroupListInBlock(bnum);
    }catch(Exception ex){
      return null;
    }

    if(bnum==Integer.parseInt("999")){
      Vblock=getAddressList();
    }else{
      if(s==null||s.size()==0){
        return null;
      }else{
        for(int i=0;i<s.size();i++){
          Vector Vtemp=getAddressUnitsForGroup((String)s.elementAt(i));
          for(int k=0;k<Vtemp.size();k++){
            Vblock.addElement(Vtemp.elementAt(k));
          }
        }
      }
    }
    return Vblock;
  }

  /**
   * Returns the addresses of IC-family and LC units in one group, or in all groups when the group
   * is "999". A non-numeric group returns null.
   */
  public Vector getAddressUnitsForGroup(String groupN){
    int e=getEC();
    String group=null;
    Vector Vgroup=new Vector();
    Vector g=new Vector();

    String[][] validTypes={IC_MODELS,LC_MODELS};
    int validTrendTypes=0;

    if(groupN==null){
      // Unlike the block lookup, this panel index is used on GroupList without any offset.
      int index=targetUnitPanel[e].getSelectedIndex();
      group=(String)GroupList[e].elementAt(index);
    }else{
      group=groupN;
    }

    int groupNumber=-1;
    try{
      groupNumber=Integer.parseInt(group);
    }catch(Exception ex){
      return null;
    }

    if(GroupList==null||GroupList[e].size()==0){
      return null;
    }

    g=new Vector();

    if(groupNumber==Integer.parseInt("999")){
      for(int index=1;index<GroupList[e].size();index++){
        int groupIndex=Integer.parseInt((String)GroupList[e].elementAt(index));
        Vector addressUnits=MnetGrouplist[e][groupIndex];
        for(int k=0;k<addressUnits.size();k++){
          MnetGroupRecord r=null;
          try{
            r=(MnetGroupRecord)addressUnits.elementAt(k);
          } catch (Exception ex) {
            continue;
          }
          if (r!=null) {
            String[] temp=new String[3]; //0=ADDRESS,1=MODEL,2=GROUP
            AttrRecord a=r.getAttrRecord();
            for(int index0=0;index0<a.size();index0++){
              String name = a.getAttrName(index0);
              if(name.equals("Address")){
                temp[0]=a.getAttrValue(index0);
              }else if(name.equals("Model")){
                temp[1]=a.getAttrValue(index0);
              }else if(name.equals("Group")){
                temp[2]=a.getAttrValue(index0);
              }
            }
            if(temp[1]==null){
              continue;
            }
            // validTrendTypes+2 equals 2, so the loop covers exactly the IC and LC arrays in
            // validTypes.
            for(int v=0;v<validTrendTypes+2;v++){
              String tempArray[]=validTypes[v];
              for(int index0=0;index0<tempArray.length;index0++){
                if (temp[1].equalsIgnoreCase(tempArray[index0])) {
                  g.addElement(temp[0]);
                  break;
                }
              }
            }
          }
        }
      }
    }else{
      Vector tempV=MnetGrouplist[e][groupNumber];
      if(tempV!=null){
        for(int k=0;k<tempV.size();k++){
          MnetGroupRecord r=null;
          try{
            r=(MnetGroupRecord)tempV.elementAt(k);
          } catch (Exception ex) {
            continue;
          }
          if(r!=null){
            String[] temp=new String[3]; //0=ADDRESS,1=MODEL,2=GROUP
            AttrRecord a = r.getAttrRecord();
            for(int index0=0;index0<a.size();index0++){
              String name=a.getAttrName(index0);
              if(name.equals("Address")){
                temp[0]=a.getAttrValue(index0);
              }else if(name.equals("Model")){
                temp[1]=a.getAttrValue(index0);
              }else if(name.equals("Group")){
                temp[2]=a.getAttrValue(index0);
              }
            }
            if(temp[1]==null){
              continue;
            }
            for(int v=0;v<validTrendTypes+2;v++){
              for(int vt=0;vt<validTypes[v].length;vt++){
               if (temp[1].equalsIgnoreCase(validTypes[v][vt])) {
                 g.addElement(temp[0]);
                 break;
               }
              }
            }
          }
        }
      }
    }
    Vgroup=findNeedle(g);
    return Vgroup;
  }

  /**
   * Returns the table row of the first match: 0 IC, 1 LC, 2 MCp, 3 IC temperature, 4 MCt, 6 AHC, 7
   * OC bar. KIC gives 0, not 3. OC gives 7, not 8. Returns -1 when nothing matches.
   */
  private int getValidTrendTypeForModel(String model){

      int index=-1;
      String tempArray[][]={IC_MODELS,LC_MODELS,MCP_MODELS,IC_TEMP_MODELS,
           MCT_MODELS_T,MCT_MODELS_T,
           AHC_MODELS,OC_BAR_MODELS,OC_LINE_MODELS};
     for(int iiii=0;iiii<tempArray.length;iiii++){
       String[] tempArray2=tempArray[iiii];
       for(int iii=0;iii<tempArray2.length;iii++){
         if (model.equalsIgnoreCase(tempArray2[iii])) {
           index=iiii;
           break;
         }

       }
       if(index>=0){
         return index;
       }
     }
     return index;
  }

  /**
   * Only type 2 does anything. It rebuilds the lists for all four ECs and overwrites the ec taken
   * from getEC.
   */
  public void setTargetAddressesXml(int type){
     int i,j,k,ec;
     ec=getEC();

     Resource.getString("Resource_Address");
     switch(type){
       case 2:
          for (ec=0;ec<4;ec++){
            try{
              Vector[] g=MnetGrouplist[ec];
              i=g.length;
              for (j=0;j<i;j++){
                Vector v=null;
                try{
                  v=g[j];
                } catch (Exception e) {
                  continue;
                }
                if (v!=null){
                  MnetGroupRecord r=null;
                  try{
                    r=(MnetGroupRecord)v.elementAt(j);
                  }catch(Exception e){
                    continue;
                  }
                  if(r!=null){
                    AttrRecord a=r.getAttrRecord();
                    String[] s=new String[2];  //0=ADDRESS 1=MODEL
                    for(k=0;k<a.size();k++){
                      String attrName=a.getAttrName(k);
                      if(attrName.equals("Address")){
                        String temp=a.getAttrValue(k);
                        AddressList[ec].addElement(temp);
                        s[0]=temp;
                      }else if(attrName.equals("Model")){
                        s[1]=a.getAttrValue(k);
                      }
                    }
                    String target=null;
                    // Entries are the address followed by the model, for example "12" and "IC"
                    // give "12IC". This is the same format setAvailableDataFromXml builds.
                    target=s[0].concat(s[1]);
                    availableModels[ec].addElement(target);
                    targetUnitPanel[ec].add(new String(target));
                    compareUnitPanel[ec].add(new String(target));
                  }
                }
              }
            }catch(Exception ex){
            }
          }
          break;
     }
  }

  /**
   * Replaces every trend cache with new empty arrays of the same 4 by 251 shape.
   */
  private void resetEMTRendList() {
    targetEMTrendListBar = new Vector[4][251];
    targetEMTrendListLine = new Vector[4][251];
    compareEMTrendListBar = new Vector[4][251];
    compareEMTrendListLine = new Vector[4][251];
    targetEMTrendListWide = new Vector[4][251];
  }

  /**
   * Stores the downloaded target bar, line and wide trend data in the cache slot of the selected
   * address.
   */
  public void setDLXmlTarget(Vector v1,Vector v2,Vector v3){
    try{
      int e=getEc();
      int adNumWork=0;

      // When the selected address is 999 (all units), the data stays in slot 0.
      if(getCompleteTargetAddress(1).intValue()!=Integer.parseInt("999")){
        adNumWork=getCompleteTargetAddress(1).intValue();
      }
      if(v1!=null){
        // The cache keeps its own shallow copy, so the caller can reuse its vector.
        targetEMTrendListBar[e][adNumWork]=(Vector)v1.clone();
      }
      if(v2!=null){
        if(compareCommand=="OC_OUTDOOR_TEMP_SELECTED"){
          int[] tempPos=getOutTempAddrPos();
          // Outdoor temperature data goes to the OC position only when that position is 1 to 50 or
          // 201 to 250. Otherwise it is dropped.
          if((tempPos[0]>=201&&tempPos[0]<=250)||(tempPos[0]>=1&&tempPos[0]<=50)){
            targetEMTrendListLine[e][tempPos[0]]=(Vector)v2.clone();
          }
        }else{
          targetEMTrendListLine[e][adNumWork]=(Vector)v2.clone();
        }
      }
      if(v3!=null){
        targetEMTrendListWide[e][adNumWork]=(Vector)v3.clone();
      }
    }catch(Exception ex){

      return;
    }
    return;
  }

  /**
   * Compare variant of setDLXmlTarget. It has no wide data and also allows a null compare address.
   */
  public void setDLXmlCompare(Vector v1,Vector v2) {
    try{
      int e=getEc();
      int adNumWork=0;

      if(getCompleteTargetAddress(2)!=null&&getCompleteTargetAddress(2).intValue()!=Integer.parseInt("999")){
        adNumWork=getCompleteTargetAddress(2).intValue();
      }

      if (v1 != null) {
        compareEMTrendListBar[e][adNumWork] = (Vector) v1.clone();
      }
      // Bar data has already been stored by this point, so a null line vector ends the update
      // early.
      if(v2==null){
        return;
      }

      if(compareCommand=="OC_OUTDOOR_TEMP_SELECTED"){
        int[] tempPos=getOutTempAddrPos();
        if((tempPos[0]>=201&&tempPos[0]<=250)||(tempPos[0]>=1&&tempPos[0]<=50)){
          compareEMTrendListLine[e][tempPos[0]]=(Vector)v2.clone();
        }
      }else{
        compareEMTrendListLine[e][adNumWork]=(Vector)v2.clone();
      }
    }catch(Exception ex){
      return;
    }

  }
}
