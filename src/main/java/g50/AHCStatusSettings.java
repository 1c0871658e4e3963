/*
 * Fetches status data for the addresses 201 to 250 whose model entry is "AHC" and hands it to an
 * AHCStatusSettingsPanel for display. init builds the panel, derives the address-to-model table
 * from the first group list and starts the panel, which then asks for work through startKick.
 * startKick runs one request at a time on a worker thread, and run dispatches on the request code.
 * Each request method checks isKick before every server call, so a request cleared by startKick(0)
 * stops at its next step. When the worker finishes, it clears the request and reports the code and
 * result to the panel's endKick.
 */
package g50;

import g50.apl.AHC;
import g50.apl.DdcAlarmStatusRecord;
import g50.apl.Mnet;
import g50.apl.MnetGroupRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class AHCStatusSettings
extends G50Applet
implements Runnable, Settings, Sharer {

    /**
     * Worker thread of the request in progress, or null when idle. isKick compares the current
     * thread against it, so clearing it makes a running request give up at its next check.
     */
    private Thread Kick;
    /**
     * Code of the request in progress (2501 to 2504, as labelled in run), or 0 when idle. The
     * panel polls it through getKickRequest to hold off auto updates while a request runs.
     */
    private int KickRequest;

    private AHCStatusSettingsPanel MyPanel;

    public class COMClassObject{
    }

    /**
     * Model name per address, indexed directly by address, so only addresses 0 to 250 fit. It is
     * filled by setAddressModelA and passed to the panel, which treats entries equal to "AHC" at
     * 201 to 250 as present.
     */
    private String [] AddressModelA=new String[251];

    public void init(){
        super.init();
        int width=getSize().width;
        int height=getSize().height;
        //--------------------
        MyPanel=new AHCStatusSettingsPanel(width,height,this);
        MyPanel.init(getLoc());
        //--------------------
        setLayout(null);
        MyPanel.setBounds(new Rectangle(0,0,width,height));
        add(MyPanel);
        //--------------------
        if(!isEntry()) return;
        // Only the first group list is used to build the address table. The table has to exist
        // before start, because the panel creates its rows from it.
        setAddressModelA(getMnetGroupList()[0]);
        MyPanel.start(
                    getTempUnit(),
                    getPressUnit(),
                    getFunctionList(),
                    AddressModelA,
                    getFilterSign(),
                    this,
                    getDocumentBase(),
                    getAppletContext()
        );
    }

    public void destroy(){
        // The panel's polling thread is stopped first so it cannot ask for a new request.
        // startKick(0) then clears any running request, so the worker stops at its next isKick
        // check.
        MyPanel.stop();
        startKick(0);
        super.destroy();
    }

    public void setAutoUpdate(boolean b){
        super.setAutoUpdate(b);
    }

    public boolean getAutoUpdate(){
        return super.getAutoUpdate();
    }

    /*------------------------------------------------------------------*/

    private boolean getInitRequest(){

        // Initial request: fetches the I/O names of the present addresses once, then continues
        // with the same data requests as an update. The result is true only if both parts succeed.
        String [] am = AddressModelA;
        int addr = 0;//all
        boolean [] existAddress = AHCStatusSettingsPanel.existAddress(am);
        // existAddress returns null only for a null table; with no present address it still
        // returns an array and the fetch goes ahead.
        if(existAddress==null) return false;
        if(!isKick()) return false;

        HttpClient client = getHttpClient();
        // dspWait before each server call, and dspMonOK or dspMonNG after it, report the progress
        // of that call.
        dspWait();
        Vector [] av = AHC.getIoNameList(client,existAddress);
        // The answer must have one entry per flag, so that the panel can index it by address like
        // existAddress.
        if(av==null || (existAddress.length!=av.length)){
            dspMonNG();
            return false;
        }
        dspMonOK();

        MyPanel.setXml(av);

        return getRequest();
    }

    /*------------------------------------------------------------------*/

    private boolean getRequest(){

        //--------------------------------
        boolean [] existAddress = AHCStatusSettingsPanel.existAddress(AddressModelA);
        if(existAddress==null) return false;

        int addr = 0;//all
        Hashtable[] ahcData = new Hashtable[251];
        // The key-set arrays are indexed by address, with null for absent addresses. Each query is
        // sent only if at least one address is present, because the array stays null otherwise.
        String [][] keySetA=null;

        for(int i=201;i<=250;i++){
            if(!existAddress[i]) continue;
            // Nine keys are read per present address. The answer row for an address holds its
            // values in the same order, and the pairing loop below relies on that order.
            String [] keySet = new String[]{
                "DI_S",
                "DO_S",
                "AI_Set",
                "AI_S",
                "AO_S",
                "DI_Code",
                "DO_Code",
                "AI_Code",
                "AO_Code"
            };
            if(keySetA==null) keySetA = new String[251][];
            keySetA[i]=keySet;
        }
        if(keySetA!=null){

            if(!isKick()) return false;
            HttpClient client = getHttpClient();
            dspWait();
            String [][] av = AHC.getAddressData(client,addr,keySetA);
            // The answer must be indexed like the request (251 rows); any other length is treated
            // as a failed call.
            if(av==null || (keySetA.length!=av.length)){
                dspMonNG();
                return false;
            }
            dspMonOK();

            for(int i=201;i<=250;i++){
                try{//if MAC error occurs
                    if(!existAddress[i]) continue;
                    String [] ks=keySetA[i];
                    String [] vs=av[i];
                    // A row with a missing key set, missing values or a length mismatch is skipped
                    // instead of failing the whole update. A null key or value is skipped on its
                    // own. A Hashtable is created only once an address has at least one pair, so
                    // addresses with no data stay null.
                    if(ks==null || vs==null || (ks.length!=vs.length)) continue;
                    for(int j=0;j<ks.length;j++){
                        String k=ks[j];
                        String v=vs[j];
                        if(k==null || v==null) continue;
                        if(ahcData[i]==null) ahcData[i] = new Hashtable();
                        ahcData[i].put(k,v);
                    }
                }catch(RuntimeException e){
                    continue;
                }
            }
        }

        //--------------------------------
        String [] errorSignA = new String[251];
        // The second query goes through Mnet instead of AHC and reads one value per present
        // address. errorSignA keeps the first value of each well-formed row and null elsewhere.
        String [] errorSignKeySet = new String[]{
            "ErrorSign"
        };
        String [][] errorSignKeySetA=null;
        for(int i=201;i<=250;i++){
            if(!existAddress[i]) continue;
            if(errorSignKeySetA==null) errorSignKeySetA = new String[251][];
            errorSignKeySetA[i]=errorSignKeySet;
        }
        if(errorSignKeySetA!=null){

            if(!isKick()) return false;
            HttpClient client = getHttpClient();
            dspWait();
            String [][] av = Mnet.getAddressData(client,addr,errorSignKeySetA);
            if(av==null || (errorSignKeySetA.length!=av.length)){
                dspMonNG();
                return false;
            }
            dspMonOK();

            for(int i=201;i<=250;i++){
                String [] vs=av[i];
                if(vs==null || (errorSignKeySet.length!=vs.length)) continue;
                errorSignA[i]=vs[0];
            }

        }

        // Both tables go to the panel together, which fills and stacks the rows with them. This
        // happens before the alarm queries, so the rows are updated even if a later query fails
        // and the method returns false.
        MyPanel.setXml(ahcData,errorSignA);

        //--------------------------------
        Vector alarmStatusOrg = new Vector();
        // Three counting queries follow, each for all addresses. A null answer from any of them
        // ends the request with false, and the panel's counts are then left as they were.
        if(!isKick()) return false;
        dspWait();
        HttpClient client = getHttpClient();
        alarmStatusOrg = Mnet.getAlarmStatusList(client,addr);
        if(alarmStatusOrg==null){
            dspMonNG();
            return false;
        }
        dspMonOK();
        Vector alarmStatus = alarmStatusOrg;

        //--------------------------------
        DdcAlarmStatusRecord ddcAlarmStatusOrgA[][] = null;
        if(!isKick()) return false;
        dspWait();
        ddcAlarmStatusOrgA = Mnet.getDdcAlarmStatusList(client,addr);
        if(ddcAlarmStatusOrgA==null){
            dspMonNG();
            return false;
        }
        dspMonOK();

        //--------------------------------
        Vector filterStatus = new Vector();
        if(!isKick()) return false;
        dspWait();
        filterStatus = Mnet.getFilterStatusList(client,addr);
        if(filterStatus==null){
            dspMonNG();
            return false;
        }
        dspMonOK();

        //--------------------------------
        MyPanel.setXml(alarmStatus,ddcAlarmStatusOrgA,filterStatus);

        return true;
    }

    /*------------------------------------------------------------------*/

    private boolean getRemoteIORequest(boolean bulk){

        // The address comes from the panel's dialog. bulk only selects the "FORCE" mode for the
        // forced request, and a renew request sends a null mode. Without a selected address the
        // request fails, and endKick then marks the dialog with status 9.
        Integer remoteIODialogAddress = MyPanel.getRemoteIODialogAddress();
        int addr = 0;//all
        String mode=null;
        if(bulk) mode = "FORCE";
        if(remoteIODialogAddress==null) return false;

        Vector remoteIO = new Vector();
        if(!isKick()) return false;
        HttpClient client = getHttpClient();
        dspWait();
        remoteIO = AHC.getRemoteIOList(client,remoteIODialogAddress,mode);
        if(remoteIO==null){
            dspMonNG();
            return false;
        }
        dspMonOK();

        // The whole answer, including its leading status string, goes to the panel, which decides
        // from that string whether to show the data, report an error or retry.
        MyPanel.setXmlRemoteIODialog(remoteIO);

        return true;
    }

    /**
     * Builds the address table from the group lists. Groups that fail checkGroup are skipped. For
     * each record, field 3 is parsed as the address and field 1 is stored as its model. Records
     * whose address doesn't parse or falls outside 0 to 250 are dropped by the catch, and a later
     * record for the same address overwrites an earlier one. For example, fields 1 = "AHC" and 3 =
     * "205" set am[205] to "AHC".
     */
    private void setAddressModelA(Vector [] av){
        String [] am=new String[251];
        for(int i=0;i<av.length;i++){
            if(av[i]==null) continue;
            if(!AHCStatusSettingsPanel.checkGroup(av[i])) continue;
            for(int j=0;j<av[i].size();j++){
                try{
                    MnetGroupRecord o=(MnetGroupRecord)av[i].elementAt(j);
                    int addr=Integer.parseInt(o.getValue(3));
                    String et=o.getValue(1);
                    am[addr]=et;
                }catch(Exception e){
                }
            }
        }
        AddressModelA=am;
    }

    /*------------------------------------------------------------------*/

    public synchronized boolean startKick(int mode){
        // Mode 0 clears the request without interrupting the worker, which sees isKick turn false
        // at its next check. Any other mode starts a worker only when none is running. The false
        // return tells the caller the request was refused, and the update button, for example,
        // disables the controls only on true. Synchronized with getKickRequest and isKick, so the
        // code and the thread change together.
        if(mode==0){
            Kick = null;
            KickRequest = 0;
            return false;
        }
        if(Kick != null) return false;
        KickRequest = mode;
        Kick = new Thread(this, this.getClass().getName());
        Kick.start();
        return true;
    }

    public synchronized int getKickRequest(){
        return KickRequest;
    }

    private synchronized boolean isKick(){
        if(Thread.currentThread() == Kick) return true;
        return false;
    }

    /**
     * Runs on the worker and reads the request code once before dispatching it. The finally block
     * always restores the cursor, clears the request and reports to the panel, so a
     * RuntimeException or an unknown code ends with endKick(request, false). The request is
     * cleared before endKick, so a new one can start while the panel handles the result.
     */
    public void run(){
        if(!isKick()) return; //never
        int request=KickRequest;
        boolean result = false;
        try{
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            switch(request){
                case 2501: // initial request
                    result = getInitRequest();
                break;
                case 2502: // update request
                    result = getRequest();
                break;
                case 2503: // remote I/O, forced
                    result = getRemoteIORequest(true);
                break;
                case 2504: // remote I/O, renew
                    result = getRemoteIORequest(false);
                break;
            }
        }catch(RuntimeException e){
        }finally{
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            startKick(0);
            MyPanel.endKick(request,result);
        }
    }

}
