/*
 * Shows, for each of up to four EC indexes, a scrollable list of "OC" address records followed by
 * the "OS" addresses linked to them, and keeps that list refreshed. init must run before start,
 * because createComponents reads the resource bundle that init loads. start builds the components,
 * checks function 26, and then launches a background thread that asks Master for request 2601 at
 * once and again every 60 seconds while Auto is selected. The string-table setXml places the
 * record panels. The data setXml then fills them: it returns early while AddressModelA is null and
 * reads the addresses the first call assigned. endKick re-enables the controls after a 2601
 * request.
 */
package g50;

import g50.apl.RefSystemRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.AutoManualSwitch;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Receives the update-button, Auto/Manual, EC-selector and dialog callbacks, and runs the
 * auto-refresh loop as its own Runnable.
 */
public class OCStatusSettingsPanel extends Panel implements Runnable,PushPanelInterface,PanelSelectorInterface,AppletDialogInterface
	,ActionListener{
	/* Constants */
	private static final int DI_NO_LICENSE = 1;
      /* Components */
      private Panel panelBase;
      /**
       * Hidden when EC 0 exists; getEC then always returns 0.
       */
      private EcSelector ecSelector;
      private NewPushPanel pushPanelUpdate;
      private AutoManualSwitch panelSelectorRenew;
      /**
       * The three arrays are indexed by EC 0 to 3; in recordPanels only slots 51 to 100 are ever
       * created, so indexes 0 to 50 stay null.
       */
      private ScrollPane scrollPane[] = new ScrollPane[4];
      private Panel panelList[] = new Panel[4];
      private OCStatusRecordPanel recordPanels[][]
      	= new OCStatusRecordPanel[4][101];
	private NewAppletDialog appletDialogPanel;

      /* Parameters */
      private boolean ExistEc[];
      /**
       * Per EC, the model string at each address index; set by the first setXml and read by the
       * second.
       */
      private String AddressModelA[][];
      /**
       * Per EC, a Vector of RefSystemRecord whose values 0, 1 and 2 are source address,
       * destination address and process type.
       */
      private Vector RefSystemList[];
      /* Components */
      private Settings Master;     //main applet
      private Sharer SharerData;        //[data share]
      private ResourceBundle Resource;
      /**
       * Identity token for the refresh thread: run keeps looping only while this field still
       * refers to the running thread, so clearing it ends the loop.
       */
      private volatile Thread Kick;
      private String PressureUnit;
      private FunctionDialogUtil functionDialogUtil;

      /**
       * Null layout means every child below is positioned by absolute bounds.
       */
      public OCStatusSettingsPanel(int w,int h,Settings m){
            setLayout(null);
            setBackground(G50Color.Back);
            setSize(w,h);
            Master = m;
      }

	public void init(Locale locale) {
		Resource = ResourceBundle.getBundle("g50.resource.OCStatus",
			locale);

		functionDialogUtil = new FunctionDialogUtil(locale);
	}

      /**
       * Called after init; existEc must hold four entries, since it is indexed 0 to 3.
       */
      public void start(Hashtable functionList,boolean[] existEc, String pressureUnit, Sharer s){

            int i, k;

            ExistEc = existEc;
  		PressureUnit = pressureUnit;

            SharerData = s;

            //create components
            createComponents();

		//auto update setting
		if(s.getAutoUpdate()) {
			// Selector index 0 is Auto and 1 is Manual, the same mapping PanelSelectorPress uses.
			panelSelectorRenew.setSelectNo(0);
		} else {
			panelSelectorRenew.setSelectNo(1);
		}

            //wait
            setOpeEnabled(false);

            // When EC 0 is absent, the loop runs from 3 down to 1, so k ends on the lowest
            // existing EC. For example, {false,false,true,true} selects 2. If none exist, k stays
            // 0.
            if(existEc[0]==false){
                  for(i=3, k=0; i>=1; i--){
                        ecSelector.setSelectable(i, existEc[i]);
                        if(existEc[i])k = i;
                  }
                  ecSelector.setSelected(k);
                  ecSelector.setVisible(true);
            }else{
                  ecSelector.setVisible(false);
            }
            // Shows only the scroll pane for the chosen EC.
            dspEC();

		// Function check
		functionDialogUtil.setFunctionList(functionList);
		// Without function 26 a dialog is shown and no thread starts, so no data is ever
		// requested.
		if (!functionDialogUtil.isAvailable(26)) {
			showDialog(DI_NO_LICENSE);
			return;
		}

		// Also skips starting the thread when the visible selector reports it is not selectable.
		if(ecSelector.isVisible() && !ecSelector.isSelectable())return;
            //request
            Kick = new Thread(this,this.getClass().getName());
		Kick.start();
      }

      /**
       * Clears the field before interrupting, so the run loop's k0==Kick test fails and the
       * interrupt cuts its 100 ms sleep short. If stop runs before start, k is null and the
       * resulting exception is swallowed.
       */
      public void stop(){
            try{
                  Thread k = Kick;
                  Kick = null;
                  k.interrupt();
            }
            catch(Exception e){}
      }



      /**
       * Builds a two-line header: the update button and Auto/Manual switch at y=0, the column
       * titles at y=24, then one scroll pane per EC from y=48.
       */
      private void createComponents(){

            Font font;

            String s1, s2;
            int w, h;
            int x, y;

            //font
            s1 = Resource.getString("Resource_FontName");
            s2 = Resource.getString("Resource_FontSize_Large");
            // A non-numeric font size in the bundle throws NumberFormatException here.
            font = new Font(s1,Font.PLAIN,Integer.parseInt(s2));

            //panel size
            w = getSize().width;
            h = getSize().height;

            //base panel
            panelBase =  new Panel();
            panelBase.setSize(w,h);
            panelBase.setLayout(null);
            add(panelBase);

            x = 5;
            y = 0;

		//update button
		pushPanelUpdate = new NewPushPanel(this,1,Resource.getString("Resource_Update"),font,ImageManager.get("bullet2.gif"));
		pushPanelUpdate.setBounds(x,y,pushPanelUpdate.getWidth(),pushPanelUpdate.getHeight());
		panelBase.add(pushPanelUpdate);

		//renew option
		String[] selectLabels = new String[2];
		selectLabels[0] = Resource.getString("Resource_Auto");
		selectLabels[1] = Resource.getString("Resource_Manual");
		panelSelectorRenew = new AutoManualSwitch(selectLabels
				,ImageManager.get("bullet3.gif")
				,ImageManager.get("bullet3_g.gif")
				,font,this);
             // Places the switch 20 pixels to the right of the update button.
             x += pushPanelUpdate.getWidth() + 20;
		panelSelectorRenew.setLocation(x, y);
		panelBase.add(panelSelectorRenew);

            //EC selector
		Image[][] images = new Image[4][3];
		String[][] ecImageFiles = EcSelector.getImageFiles();
		// Row 0 of images is left null; only ECs 1 to 3 get selector images.
		for(int ec=1;ec<=3;ec++){
			for(int ch=0;ch<3;ch++){
				images[ec][ch] = ImageManager.get(ecImageFiles[ec][ch]);
			}
		}
		ecSelector = new EcSelector(images);
		// Right-aligns the selector so it ends at x=808.
		ecSelector.setLocation(808-ecSelector.getSize().width, 0);
		ecSelector.addActionListener(this);
		panelBase.add(ecSelector);

		x = 70;
		y = 24;
		String sKey;
		FineLabel fl;

		// Add items

		// "Address"
		sKey = "Resource_Address";
		fl = new FineLabel(Resource.getString(sKey));
		fl.setFont(font);
		fl.setAlignment(1);
		fl.setBounds(x, y, 80, 20);
		panelBase.add(fl);

		// "Capacity"
		x += 80;
		sKey = "Resource_Capacity";
		fl = new FineLabel(Resource.getString(sKey));
		fl.setFont(font);
		fl.setAlignment(1);
		fl.setBounds(x, y, 160, 20);
		panelBase.add(fl);

		// "High Pressure"
		x += 185;
		// The title columns sit at x=70 (width 80), 150 (width 160), 335 and 535 (width 200 each).
		// The jump of 185 leaves a 25 pixel gap after the capacity column, which ends at 310.
		sKey = "Resource_HighPressure";
		fl = new FineLabel(Resource.getString(sKey));
		fl.setFont(font);
		fl.setAlignment(1);
		fl.setBounds(x, y, 200, 20);
		panelBase.add(fl);

		// "Low Pressure"
		x += 200;
		sKey = "Resource_LowPressure";
		fl = new FineLabel(Resource.getString(sKey));
		fl.setFont(font);
		fl.setAlignment(1);
		fl.setBounds(x, y, 200, 20);
		panelBase.add(fl);

		int scrollX = 13;
		int scrollY = 48;
		int scrollWidth = 795;
		int scrollHeight = 365;
		// All four panes share the same bounds; dspEC makes only one visible at a time.
		for(int ec=0;ec<=3;ec++){
			scrollPane[ec]  = new ScrollPane();
			scrollPane[ec].setBounds(scrollX, scrollY, scrollWidth, scrollHeight);
			scrollPane[ec].getVAdjustable().setUnitIncrement(20);
			panelBase.add(scrollPane[ec]);
			panelList[ec] = new Panel();
			panelList[ec].setLayout(null);
			scrollPane[ec].add(panelList[ec]);

			//create OC_status record panels
			for(int k2=51;k2<=100;k2++){
		  		// Fifty hidden panels per EC, filling slots 51 to 100; setXml later places and
		  		// shows them.
		  		recordPanels[ec][k2] = new OCStatusRecordPanel(Resource, PressureUnit);
		  		recordPanels[ec][k2].setVisible(false);
		  		recordPanels[ec][k2].setFont(font);
		  		panelList[ec].add(recordPanels[ec][k2]);
			}
		}
		// The dialog uses a font 2 points smaller than the rest of the panel.
		int applY = 100;
		appletDialogPanel = new NewAppletDialog(s1, Font.PLAIN
				,Integer.parseInt(s2) - 2, w, applY, this);
		appletDialogPanel.setVisible(false);
		// Index 0 puts the dialog first in z-order, above panelBase.
		add(appletDialogPanel, 0);
      }

      private void setOpeEnabled(boolean enabled){
            panelBase.setEnabled(enabled);
      }

      /**
       * k is the display slot and k2 scans addresses from k3. Each slot takes the next "OC"
       * address and then one extra slot for every linked "OS" destination. For example, an "OC" at
       * 51 linked to 52 and 53 fills slots 51 to 53 at offsets 0, 60 and 120. The outer loop then
       * continues at slot 54 and scans from address 52.
       */
      public void setXml(String[][] data, Vector[] v){
            int k,k2,ec;
            int offset, height, k3;

            AddressModelA = data;
            RefSystemList = v;

            // With no address table nothing is laid out, and the data setXml also returns early.
            if(AddressModelA==null)return;

            for(ec=0;ec<=3;ec++){
                  if(ExistEc[ec]==false)continue;
                  boolean[] existAddress = existAddress(AddressModelA[ec]);  //address start from 51
                  if(existAddress==null)continue;
                  // Offset is the running pixel height: each shown row adds 60.
                  offset = 0;
                  k3 = 51;
                  for(k=51;k<=100;k++){//display records
                        for(k2=k3;k2<=100;k2++){
                              // Only "OC" addresses start a group; "OS" addresses appear only
                              // through RefSystemList links.
                              if((existAddress[k2]==true)
                                    && "OC".equals(AddressModelA[ec][k2])){

                                    //support address
                                    recordPanels[ec][k].setAddress(new Integer(k2));
                                    recordPanels[ec][k].setModel(AddressModelA[ec][k2]);
                                    recordPanels[ec][k].setLocation(0,offset);
                                    recordPanels[ec][k].setVisible(true);
                                    height = 60;
                                    offset += height;

                                    //order address
                                    if(RefSystemList[ec]!=null){
                                          Enumeration e = RefSystemList[ec].elements();
                                          while(e.hasMoreElements()){
                                                try{
                                                      RefSystemRecord rec2 = (RefSystemRecord)e.nextElement();
                                                      // A non-numeric value or a record of the wrong type
                                                      // throws, and the catch below skips just that
                                                      // record.
                                                      int sourceSystem = Integer.parseInt(rec2.getValue(0));
                                                      int destinationSystem = Integer.parseInt(rec2.getValue(1));
                                                      String processType = rec2.getValue(2);
                                                      if(k2==sourceSystem && "OS".equals(processType)){
                                                            k++;
                                                            recordPanels[ec][k].setAddress(new Integer(destinationSystem));
                                                            recordPanels[ec][k].setModel(AddressModelA[ec][destinationSystem]);
                                                            recordPanels[ec][k].setLocation(0,offset);
                                                            recordPanels[ec][k].setVisible(true);
                                                            height = 60;
                                                            offset += height;
                                                      }

                                                }catch(RuntimeException e1){}
                                          }
                                    }

                              // k may have advanced past linked "OS" rows, so the border goes on
                              // the last panel of each group.
                              recordPanels[ec][k].setBorder(true);
                              // The next slot's scan resumes after the address just placed, so
                              // each "OC" address is used once.
                              k3 = k2+1;
                              break;
                              }
                        }
                  }

                  // Sizes the inner panel to the rows placed; for example, 5 rows gives a height
                  // of 300 and a width of 770.
                  panelList[ec].setSize(777-7,offset);
                  scrollPane[ec].doLayout();
            }
      }

      /** return existing address array  */
      public static boolean[] existAddress(String s[]){
            // A null table returns null, and callers skip that EC.
            if(s==null)return null;
            boolean b[] = new boolean[s.length];
            // Only indexes 51 to 100 are checked. An array shorter than 101 throws on the missing
            // indexes; the catch leaves those entries false.
            for(int k=51;k<=100;k++){
                  try{
                        if ("OC".equals(s[k])) {
				b[k] = true;
                              continue;
                        }
                        if ("OS".equals(s[k])) {
				b[k] = true;
                              continue;
                        }
                  }catch(RuntimeException e){ }//ignore
            }
            return b;
      }

      public void setXml(Hashtable[][] currents, String p1p2Process
      		,String p1Model, String p2Model
      		,String[][] startTimes, String[][] hourses){

            // Null process arguments default to "OFF". EC 0 always uses "OFF", and ECs 1 to 3 take
            // p1p2Process, p1Model and p2Model in that order.
            if(p1p2Process==null)p1p2Process="OFF";
            if(p1Model==null)p1Model="OFF";
            if(p2Model==null)p2Model="OFF";
        	String processes[] = new String[4];
        	processes[0] = "OFF";
        	processes[1] = p1p2Process;
        	processes[2] = p1Model;
        	processes[3] = p2Model;

            int k,k2,ec;

         if(AddressModelA==null)return;
            for(ec=0;ec<=3;ec++){
                  if(ExistEc[ec]==false)continue;
                  boolean[] existAddress = existAddress(AddressModelA[ec]);  //address start from 51
                  if(existAddress==null)continue;
                  for(k=51;k<=100;k++){//display records
                        // Skips slots never placed by the first setXml.
                        if(recordPanels[ec][k].getAddress()==null)continue;
                        // The slot's address, not the slot number, indexes currents, startTimes
                        // and hourses, so those inner arrays must reach index 100.
                        k2 = ((Integer)recordPanels[ec][k].getAddress()).intValue();
                        recordPanels[ec][k].setData(
                              currents[ec][k2], processes[ec],
                              startTimes[ec][k2], hourses[ec][k2]);
                  }
            }

      }


      /**
       * Repaints and pauses before re-enabling, and only for request 2601; any other request
       * leaves the controls disabled.
       */
      public void endKick(int request,boolean result){
            repaintAndSleep();

            switch(request){
                  case 2601:
                        setOpeEnabled(true);
                  break;
            }
      }

      /**
       * Sleeps the calling thread for 300 ms after asking for a repaint.
       */
      private void repaintAndSleep(){
		int sleepTime = 300;

		//display refresh
            repaint();
            try{
			Thread.sleep(sleepTime);
            }catch(InterruptedException e){}

	}

      private void dspEC(){


            for(int ec=0;ec<=3;ec++){
                 scrollPane[ec].setVisible(false);
            }
            int ec = getEC();

            scrollPane[ec].setVisible(true);

      }

      private int getEC(){
            if(ecSelector.isVisible()==false)return 0;
            return ecSelector.getSelected();
      }


      //*****************************************
      //****** PUSH PANEL INTERFACE
      //*****************************************
      public void PushPanelPress(Object id){
            // Disables the controls and asks Master for request 2601; endKick re-enables them
            // afterwards.
            if(id.equals(pushPanelUpdate)==true){
                  //initialize
                  setOpeEnabled(false);
                  //start new kick
                  Master.startKick(2601);
                  return;
            }
      }

      //*****************************************
      //****** OPTION BUTTON
      //*****************************************
      public void PanelSelectorPress(Object id, int n){
            // Stores the mode in SharerData, which start reads to preselect it; the run loop reads
            // the switch itself.
            if(id.equals(panelSelectorRenew)==true){
                  switch(n){
                        case 0: //auto
                              SharerData.setAutoUpdate(true);
                              return;
                        case 1: //manual
                              SharerData.setAutoUpdate(false);
                              return;
                  }
            }
      }

      //*****************************************
      //****** ACTION LISTENER
      //*****************************************
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(ecSelector)==true){
			//proc ECselector
			dspEC();
			return;
		}
	}

      //*****************************************
      //****** RUNNABLE (KICK)
      //*****************************************
      public void run(){

            Thread k0 = Thread.currentThread();
            boolean result;
            int request;

            // Exits at once if this thread is no longer the current token, for example after stop.
            if(k0!=Kick)return;

            //initialize
            setOpeEnabled(false);
            request = 2601;
            // The first request goes out immediately, without waiting for the 60 s interval.
            result = Master.startKick(request);
		long time = System.currentTimeMillis();
		long totalTime = 0;
		long elapsedTime;
		// The loop polls every 100 ms and fires once 60000 ms have accumulated, which is about 600
		// iterations.
		long sleepTime = 100;
		long interval = 60000;

		while(k0==Kick){
			//sleep
		    try{
		    	Thread.sleep(sleepTime);
		    }catch(InterruptedException e){}

			//elapsed time
			long currentTime = System.currentTimeMillis();
			// Clamps to 0 so a backward clock step cannot shorten the countdown.
			elapsedTime = Math.max(0, currentTime - time);
			totalTime += elapsedTime;
			time = currentTime;

			//manual
			if(panelSelectorRenew.getSelectNo()!=0){
				// Manual mode, a busy Master or disabled controls each reset the counter. A full
				// 60 s therefore passes after auto mode resumes or after endKick re-enables the
				// panel.
				totalTime = 0;
				continue;
			}



			//Master busy
			if(Master.getKickRequest()!=0) {
				totalTime = 0;
				continue;
			}

			//disabled
			if(pushPanelUpdate.isEnabled()==false){
				totalTime = 0;
				continue;
			}

			//auto
			if(totalTime>=interval){
				totalTime = 0;
				//start new kick
				result = Master.startKick(request);
				// Controls are disabled only when Master accepted the request.
				if(result) {
					setOpeEnabled(false);
				}
			}
		}
            // Clears the token when the loop ends.
            Kick = null;
      }

	public void LeftButtonPress(Object id){
      }

      public void CenterButtonPress(Object id){
            // The component's name must parse as an integer; the switch has only a default branch.
            switch(Integer.parseInt(((Component)id).getName())){
                  default:
                        break;
            }
      }

      public void RightButtonPress(Object id){
      }


	//*****************************************
	//****** Dialog interface
	//*****************************************

	private void showDialog(int result) {
		// Passed to the dialog as 0 in every case.
		int dialog = 0;

		// The numeric code is sent as text, e.g. "1" for DI_NO_LICENSE.
		String diCode = Integer.toString(result);
		String applTitle = Resource.getString("Resource_OCStatusMonitor");

		String message = null;
		String leftButton = null;
		String rightButton = null;

		/*** Error Message ***/

		if(result == DI_NO_LICENSE) {
			message = Resource.getString("Resource_NoLicenseError");
			leftButton = Resource.getString("Resource_OK");
		}

		// Codes with no message show nothing.
		if(message != null) {
			appletDialogPanel.show(diCode, applTitle, dialog
					, message, leftButton, rightButton);
		}
	}
}
