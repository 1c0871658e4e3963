/*
 * Shows status rows for the addresses 201 to 250 whose model entry is "AHC", together with alarm
 * and filter counters, an update button, an auto/manual switch and a remote I/O dialog. start
 * builds the controls and launches a polling thread. That thread first asks the Settings master
 * for the initial request, then for an update every 60 seconds in auto mode, and for renewed
 * remote I/O data every 5 seconds while the dialog waits. The master's worker pushes answers in
 * through the setXml methods and finishes each request with endKick, which after initial and
 * update requests re-enables the controls and shows the counts.
 */
package g50;

import g50.apl.AlarmStatusRecord;
import g50.apl.DdcAlarmStatusRecord;
import g50.apl.FilterStatusRecord;
import g50.apl.MnetGroupRecord;
import g50.image.ImageManager;
import g50.parts.AlarmCountPanel;
import g50.parts.AutoManualSwitch;
import g50.parts.FilterCountPanel;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.applet.AppletContext;
import java.awt.Font;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class AHCStatusSettingsPanel
extends Panel
implements Runnable, PushPanelInterface, PanelSelectorInterface{

    /***********************
    ****  Sub Parts
    ***********************/
    private Panel panelBase;

    private NewPushPanel pushPanelUpdate;

    private AutoManualSwitch panelSelectorRenew;

    private AHCRemoteIODialog remoteIODialog;

    private ScrollPane scrollPane;
    private Panel panelList;
    /**
     * Indexed by address. Only present addresses in 201 to 250 get a row, and the others stay
     * null, so the loops over it check existAddress first.
     */
    private AHCStatusRecordPanel recordPanels[]=new AHCStatusRecordPanel[251];

    private AlarmCountPanel alarmCountPanel;
    private FilterCountPanel filterCountPanel;

    /***********************
    ****  Internal Parts
    ***********************/
    private Settings Master;
    /**
     * Provides the initial auto-update state and receives the choice made on the switch.
     */
    private Sharer SharerData;
    private ResourceBundle Resource;
    /**
     * Polling thread. It is volatile because stop clears it from another thread, and the loop ends
     * once it no longer matches the running thread.
     */
    private volatile Thread Kick;

    /***********************
    ****  Internal Data
    ***********************/
    private String [] AddressModelA = new String[251];

    /**
     * Remote I/O request state, as set in the code: 1 once the dialog's forced request is
     * accepted, 2 after that request ended still waiting, 3 while the polling thread re-requests,
     * and 0 when idle, finished or closed.
     */
    private int remoteIORequestStatus;
    /**
     * Counts BUSY answers in a row; the eleventh one ends the retries.
     */
    private int remoteIORequestBusyCount;
    /**
     * Set once the dialog has a final answer (data, error or given up); it stops the 5-second
     * re-requests.
     */
    private boolean remoteIORequestDone;

    /**
     * Computed by the alarm setXml on the worker thread, and shown by endKick after the request
     * ends.
     */
    private int AlarmStatusCount;
    private int FilterSignCount;
    /**
     * When it is "OFF", filter records are not counted and the filter count stays 0.
     */
    private String filterSign;

    public AHCStatusSettingsPanel(int width, int height, Settings m){
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(width,height);
        //--------------------
        Master=m;
    }

    public void init(Locale loc){
        Resource = ResourceBundle.getBundle("g50.resource.AHCStatus",loc);
    }

    /**
     * Must run after init, which loads the resource bundle that createComponents reads. The switch
     * starts from the sharer's current auto-update flag. The controls stay disabled until the
     * initial request ends, and the polling thread started last issues that request.
     */
    public void start(
        String tempUnit,
        String pressUnit,
        Hashtable functionList,
        String [] addressModel,
        String t_filterSign,
        Sharer sd,
        URL docBase,
        AppletContext appletContext
    ){
        SharerData=sd;
        AddressModelA=addressModel;
        filterSign=t_filterSign;
        createComponents(tempUnit, pressUnit);
        if(sd.getAutoUpdate()) panelSelectorRenew.setSelectNo(0);//auto
        else                   panelSelectorRenew.setSelectNo(1);//manual
        alarmCountPanel.setAppletInfo(docBase,appletContext);
        filterCountPanel.setAppletInfo(docBase,appletContext);

        setOpeEnabled(false);

        Kick =  new Thread(this, this.getClass().getName());
        Kick.start();
    }

    /**
     * Kick is cleared before the interrupt, so the polling loop wakes from its sleep and ends
     * because the thread no longer matches. The catch covers a stop before start, when Kick is
     * still null.
     */
    public void stop(){
        try{
            Thread savedKick = Kick;
            Kick = null;
            savedKick.interrupt();
        }catch(Exception e){
        }
    }

    private void createComponents(String tempUnit, String pressUnit){

        boolean [] existAddress = existAddress(AddressModelA);
        if(existAddress==null) return;

        final ResourceBundle RES = Resource;
        String fontStr   = RES.getString("Resource_FontName");
        // Font sizes come from the resource bundle as text, so a non-numeric entry makes parseInt
        // throw here.
        int fontL          = Integer.parseInt(RES.getString("Resource_FontSize_Large"));
        int fontS          = Integer.parseInt(RES.getString("Resource_FontSize_Small"));
        Font fontLarge = new Font(fontStr,Font.PLAIN,fontL);
        Font fontSmall = new Font(fontStr,Font.PLAIN,fontS);

        int width=getSize().width;
        int height=getSize().height;

        /*************************
        ****  Create Parts
        *************************/
        panelBase = new Panel();
        panelBase.setSize(width, height);
        panelBase.setLayout(null);
        add(panelBase);

        final int BUTTON_LOC_Y_A = 0;

        // Top-row controls are placed left to right at the same y. sx advances by each control's
        // width plus a fixed gap of 20, 50 and then 30 pixels.
        int sx=5;
        int sy=BUTTON_LOC_Y_A;

        pushPanelUpdate = new NewPushPanel(
            this, 1, RES.getString("Resource_Update"), fontLarge, ImageManager.get("bullet2.gif")
        );
        pushPanelUpdate.setBounds(sx,sy,pushPanelUpdate.getWidth(),pushPanelUpdate.getHeight());
        panelBase.add(pushPanelUpdate);

        sx += pushPanelUpdate.getWidth()+20;

        String [] renewSelectStr=new String[]{
                RES.getString("Resource_Auto"),
                RES.getString("Resource_Manual")
        };
        panelSelectorRenew = new AutoManualSwitch(
                renewSelectStr,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"),
                fontLarge,
                this
        );
        panelSelectorRenew.setLocation(sx,sy);
        panelBase.add(panelSelectorRenew);

        sx += panelSelectorRenew.getWidth()+50;

        filterCountPanel = new FilterCountPanel();
        filterCountPanel.setLocation(sx,sy);
        panelBase.add(filterCountPanel);

        sx += (filterCountPanel.getSize().width+30);

        alarmCountPanel = new AlarmCountPanel();
        alarmCountPanel.setLocation(sx,sy);
        panelBase.add(alarmCountPanel);

        /************************
        ****  Head
        ************************/

        FineLabel addrLabel= new FineLabel(RES.getString("Resource_Address"));
        addrLabel.setFont(fontLarge);
        addrLabel.setAlignment(1);//center
        addrLabel.setBounds(50,24,120,20);
        panelBase.add(addrLabel);

        FineLabel inLabel= new FineLabel(RES.getString("Resource_InputState"));
        inLabel.setFont(fontLarge);
        inLabel.setAlignment(1);//center
        inLabel.setBounds(190,24,200,20);
        panelBase.add(inLabel);

        FineLabel outLabel= new FineLabel(RES.getString("Resource_OutputState"));
        outLabel.setFont(fontLarge);
        outLabel.setAlignment(1);//center
        outLabel.setBounds(560,24,200,20);
        panelBase.add(outLabel);

        //--------------------------
        scrollPane=new ScrollPane();
        scrollPane.setBounds(13,48,875,365);

        scrollPane.getVAdjustable().setUnitIncrement(90);

        panelBase.add(scrollPane);

        panelList = new Panel();
        panelList.setLayout(null);
        // The list stays hidden until the first status data has positioned the rows in setXml.
        panelList.setVisible(false);
        scrollPane.add(panelList);

        // Rows are created once, in address order, and only for present addresses. Their positions
        // are set later by the status setXml.
        for(int i=201; i<=250; i++){
            if(!existAddress[i]){
                recordPanels[i]=null;
                continue;
            }
            recordPanels[i]=new AHCStatusRecordPanel(this,RES);
            recordPanels[i].setAddress(new Integer(i));
            recordPanels[i].setTempUnit(tempUnit);
            recordPanels[i].setFont(fontSmall);
            panelList.add(recordPanels[i]);
        }

        //--------------------------
        remoteIODialog=new AHCRemoteIODialog(
            this,
            RES.getString("Resource_RemoteIO_Title"),
            Resource,
            tempUnit,
            pressUnit
        );
        // The dialog is centred over the base panel and added at index 0, so AWT draws it above
        // the other children.
        remoteIODialog.setLocation(
            (panelBase.getSize().width-remoteIODialog.getSize().width)/2,
            (panelBase.getSize().height-remoteIODialog.getSize().height)/2
        );
        add(remoteIODialog,0);

    }

    /**
     * The base panel's enabled flag also serves as the busy flag that the polling thread reads
     * through isEnabled to hold off auto updates.
     */
    private void setOpeEnabled(boolean tof){
        panelBase.setEnabled(tof);
        requestFocus();
    }

    /**************************************************************************************
    ****************************** remoteIODialog handling
    **************************************************************************************/
    private Integer remoteIODialogAddress;

    public void showRemoteIODialog(Integer address){
        remoteIODialogAddress=address;
        // The address, state and loading status are set before the request starts, because the
        // worker reads the address and may show its answer before this thread goes on.
        remoteIORequestStatus=1;
        remoteIORequestDone=false;
        remoteIORequestBusyCount=0;
        remoteIODialog.setStatus(0);

        // If the master refuses because another request runs, the dialog isn't shown and the state
        // goes back to 0, so the polling loop starts no re-requests.
        if(Master.startKick(2503)){
            setOpeEnabled(false);
            remoteIODialog.setVisible(true);
        }else{
            remoteIORequestStatus=0;
        }
    }

    /**
     * Resets the remote I/O state so the polling thread stops re-requesting. A request still
     * running ends through endKick, whose 2503 step advances only state 1.
     */
    public void closeRemoteIODialog(){
        setOpeEnabled(true);
        remoteIODialog.setVisible(false);
        remoteIORequestStatus=0;
        remoteIORequestBusyCount=0;
        remoteIORequestDone=false;
    }

    public Integer getRemoteIODialogAddress(){
        return remoteIODialogAddress;
    }

    /**************************************************************************************
    ****************************** private internal method
    **************************************************************************************/
    /*-------------------------------------------------------------*/
    public static boolean[] existAddress(String [] addressModel){
        // Returns flags indexed like the table, true only at 201 to 250 where the entry equals
        // "AHC". With a table shorter than 251, the out-of-range reads throw, and the catch
        // swallows that so those addresses stay false.
        if(addressModel==null) return null;

        boolean [] addrFlg= new boolean[addressModel.length];
        for(int i=201; i<=250; i++){
            try{//if MAC error occurs
                if(!"AHC".equals(addressModel[i])) continue;
                addrFlg[i]=true;
            }catch(RuntimeException e){
            }
        }
        return addrFlg;
    }
    /*-------------------------------------------------------------*/
    public static boolean checkGroup(Vector group){
        // A group qualifies if any record's field 3 parses to a number from 1 to 50. Records that
        // fail the cast or the parse are skipped. For example, records with addresses "205" and
        // "12" qualify because of the second.
        if(group==null || group.isEmpty()) return false;
        for(Enumeration e=group.elements(); e.hasMoreElements() ;){
            try{
                MnetGroupRecord o=(MnetGroupRecord)e.nextElement();
                int addr=Integer.parseInt(o.getValue(3));
                if(addr>=1 && addr<=50){
                    return true;
                }
            }catch(RuntimeException ex){
                continue;
            }
        }
        return false;
    }
    /**************************************************************************************
    ****************************  setting from ahcIf
    **************************************************************************************/
    public void setXml(Vector [] ahcIoName){

        // Hands each present row its I/O names by address, so the array must reach index 250 for
        // the present addresses.
        boolean [] existAddress = existAddress(AddressModelA);
        if(existAddress==null) return;
        for(int i=201; i<=250; i++){
            if(!existAddress[i]) continue;
            recordPanels[i].setIoNameData(ahcIoName[i]);
        }
    }
    /**************************************************************************************
    ************************ setting from Current Status ahcIf
    **************************************************************************************/
    public void setXml(Hashtable ahcData[], String [] ahcErrorSign){

        boolean [] existAddress = existAddress(AddressModelA);
        if(existAddress==null) return;

        // Stacks the present rows top to bottom in address order, each at the height its data
        // needs. The list is 850 wide and as tall as the sum, so rows of 90 and 120 give 210.
        // doLayout lets the scroll pane take the new size.
        final int WIDTH=850;
        int nextY=0;
        for(int i=201; i<=250; i++){
            if(!existAddress[i]) continue;
            recordPanels[i].setData(ahcData[i],ahcErrorSign[i]);
            recordPanels[i].setLocation(0,nextY);
            nextY += recordPanels[i].calcHeight();
        }
        panelList.setSize(WIDTH,nextY);
        panelList.setVisible(true);
        scrollPane.doLayout();
    }
    /**************************************************************************************
    ************************ setting from alarmIf ahcIf
    **************************************************************************************/
    public void setXml(Vector alarmStatus, DdcAlarmStatusRecord[][] ddcAlarmStatusA, Vector filterStatus ){
        // Both counts are reset and rebuilt on each call, so they reflect only the latest answers.
        AlarmStatusCount=0;
        FilterSignCount=0;

        // DC0100〜0160 はカウントしない
        for(int i=0;i<alarmStatus.size();i++){
            AlarmStatusRecord o=(AlarmStatusRecord)alarmStatus.elementAt(i);
            if(o==null) continue;
            String et=o.getValue(1);
            String code=o.getValue(5);
            // Only records whose field 1 is "DC" are checked against the excluded codes; any other
            // type counts whatever its code.
            if(et.equals("DC")){
                if( code.equals("0100")
                ||  code.equals("0110")
                ||  code.equals("0120")
                ||  code.equals("0130")
                ||  code.equals("0140")
                ||  code.equals("0150")
                ||  code.equals("0160")
                ) continue;
            }
            AlarmStatusCount++;
        }
        // Each DDC alarm entry with an attribute record counts once, so one address can add
        // several.
        for(int i=0;i<ddcAlarmStatusA.length;i++){
            DdcAlarmStatusRecord [] o=ddcAlarmStatusA[i];
            if(o==null) continue;
            for(int j=0;j<o.length;j++){
                if(o[j]==null) continue;
                if(o[j].getAttrRecord()==null) continue;
                AlarmStatusCount++;
            }
        }
        // With "OFF" the filter count stays at the 0 set above; otherwise each non-null filter
        // record counts.
        if(filterSign.equals("OFF")) return;
        for(int i=0;i<filterStatus.size();i++){
            FilterStatusRecord o=(FilterStatusRecord)filterStatus.elementAt(i);
            if(o==null) continue;
            FilterSignCount++;
        }
    }

    /**
     * The first element is a status string. "OK" shows the data and "ERROR" marks the dialog with
     * status 9, and both end the retries. "BUSY" leaves the state so the polling thread asks
     * again, until the eleventh BUSY in a row gives up with status 9. Any other string changes
     * nothing.
     */
    public void setXmlRemoteIODialog(Vector av){
        String stat=(String)av.elementAt(0);
        if(stat==null) return;

        if(stat.equals("OK")){
            remoteIODialog.setData(av);
            remoteIORequestStatus=0;
            remoteIORequestBusyCount=0;
            remoteIORequestDone=true;
        }else if(stat.equals("ERROR")){
            remoteIODialog.setStatus(9);
            remoteIORequestStatus=0;
            remoteIORequestBusyCount=0;
            remoteIORequestDone=true;
        }else if(stat.equals("BUSY")){
            if(remoteIORequestBusyCount++ < 10){
                // 5秒後に再試行
            }else{
                // もう試行しない
                remoteIODialog.setStatus(9);
                remoteIORequestStatus=0;
                remoteIORequestBusyCount=0;
                remoteIORequestDone=true;
            }
        }
    }

    /**************************************************************************************
    ***********************  request end from Master
    **************************************************************************************/

    public void endKick(int mode,boolean success){
        // Runs on the master's worker thread, repainting and pausing 300 ms before the result is
        // applied.
        repaintAndSleep();
        // A failed remote I/O request ends the dialog's wait with status 9 and marks it done, so
        // no re-requests follow. State 0 also keeps the 2503 step below from advancing.
        if(!success){
            switch(mode){
                case 2503:
                case 2504:
                    remoteIODialog.setStatus(9);
                    remoteIORequestStatus=0;
                    remoteIORequestBusyCount=0;
                    remoteIORequestDone=true;
                break;
            }
        }

        // After an initial or update request, the controls are enabled and the counts shown even
        // if the request failed. In that case the counts are the ones last computed.
        switch(mode){
        case 2501:
            setOpeEnabled(true);
            alarmCountPanel.setCount(AlarmStatusCount);
            filterCountPanel.setCount(FilterSignCount);
        break;
        case 2502:
            setOpeEnabled(true);
            alarmCountPanel.setCount(AlarmStatusCount);
            filterCountPanel.setCount(FilterSignCount);
        break;
        // A forced request that ends while the state is still 1 (for example after a BUSY answer)
        // moves it to 2, which the polling thread turns into the 5-second re-requests. A renew
        // request (2504) changes nothing here.
        case 2503:
            if(remoteIORequestStatus==1){
                remoteIORequestStatus=2;
                remoteIORequestBusyCount=0;
            }
        break;
        }
    }
    /*-------------------------------------------------------------*/

    private void repaintAndSleep(){
        repaint();
        try{
            Thread.sleep(300);
        }catch(InterruptedException ex){
        }
    }

    /**************************************************************************************
    ****************************** pushPanel Interface
    **************************************************************************************/
    public void PushPanelPress(Object o){
        // Starts an update only when no request runs. The controls are disabled only if it was
        // accepted, and endKick enables them again.
        if(o.equals(pushPanelUpdate)){
            if(Master.startKick(2502)){
                setOpeEnabled(false);
            }
        }
    }

    /**************************************************************************************
    ****************************** Radio Button Interface
    **************************************************************************************/

    public void PanelSelectorPress(Object o,int sel){
        // Only stores the choice, since the polling thread reads the switch itself on each pass.
        if(o.equals(panelSelectorRenew)){
            switch(sel){
            case 0: //auto renew
                SharerData.setAutoUpdate(true);
            break;
            case 1: //manual renew
                SharerData.setAutoUpdate(false);
            break;
            }
        }
    }

    /**************************************************************************************
    ****************************** Background kick
    **************************************************************************************/
    public void run(){

        long lastCheckTime, now, elapsed;

        Thread thisThread = Thread.currentThread();
        if(thisThread != Kick) return;//never

        // The controls are disabled and the initial request is asked for once, and endKick enables
        // the controls when it ends.
        setOpeEnabled(false);
        Master.startKick(2501); // initial request

        lastCheckTime = System.currentTimeMillis();
        elapsed = 0;
        // Loops until stop clears Kick; the interrupt from stop cuts the current sleep short.
        while(thisThread == Kick){
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){}

            now = System.currentTimeMillis();
            // Adds the real time since the last pass and ignores a clock that moved back. Passes
            // of 100 and 105 ms, for example, add 205.
            elapsed += Math.max(0, now-lastCheckTime);
            lastCheckTime = now;

            // State 2 becomes 3 with the timer reset, so the first re-request comes 5 seconds
            // after the forced request ended.
            if(remoteIORequestStatus==2){
                remoteIORequestStatus=3;
                elapsed =0 ;
                continue;
            }

            // While remote I/O data is awaited, the auto update below is skipped. A refused
            // re-request waits another 5 seconds, because elapsed was already reset.
            if(remoteIORequestStatus==3 && !remoteIORequestDone){

                // 5秒ごとに再Request
                if(!(elapsed>=5000)) continue;
                elapsed=0;

                if(Master.startKick(2504)){

                    setOpeEnabled(false);
                }
                continue;
            }

            // The auto update is held off in manual mode, while a request runs, or while the
            // controls are disabled. Each case restarts the 60-second wait.
            if(panelSelectorRenew.getSelectNo()!=0){
                elapsed=0;
                continue;
            }
            if(Master.getKickRequest()!=0){
                elapsed=0;
                continue;
            }
            if(!panelBase.isEnabled()){
                elapsed=0;
                continue;
            }
            // An update is asked for after 60 seconds of unbroken auto mode with no request
            // running and the controls enabled. If it is refused, the wait starts over.
            if(!(elapsed>=60000)) continue;
            elapsed =0 ;

            if(Master.startKick(2502)){
                setOpeEnabled(false);
            }
        }
        Kick=null;
    }



}
