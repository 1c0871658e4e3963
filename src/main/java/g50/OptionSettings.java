/*
 * Hosts OptionSettingsPanel and runs its network requests on one worker thread at a time, started
 * through startKick. Request 2001 loads model and version data plus the function list. Request
 * 2002 sends one enable change and then reloads the list. The finally block in run always frees
 * the worker slot before calling MyPanel.endKick, so the panel can start a new request from there.
 */
package g50;

import g50.apl.FunctionControl;
import g50.apl.SystemData;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;

public class OptionSettings extends G50Applet implements Runnable,Settings{
	/* Components */
	private Thread Kick;
	/**
	 * Code of the running request, or 0 when idle; the panel reads it through getKickRequest.
	 */
	private int KickRequest;
	private OptionSettingsPanel MyPanel;

	public class COMClassObject {}

      public void init(){
            super.init();

            int w = getSize().width;
            int h = getSize().height;

		//main panel
		MyPanel = new OptionSettingsPanel(w,h,this);
		MyPanel.init(getLoc());

		//add main panel
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0,0,w,h));
		add(MyPanel);

		//GO
            MyPanel.start();

      }

      public void destroy(){
	MyPanel.stop();
      // Clearing Kick makes a running worker's isKick checks fail, so it skips its remaining
      // network calls.
      startKick(0);
      super.destroy();
      }

      /**
       * Uses the cached model and version strings when all three are present. Otherwise it fetches
       * them and requires exactly three values back.
       */
      private boolean initRequest(){
            String s0, s1, s2;
            String[] data;
            String fieldName[] = {"Model","Version","VersionIF"};

            s0 = getModel();
            s1 = getVersion();
            s2 = getVersionIF();
            if(s0==null || s1==null || s2==null){
                  //proc
                  dspWait();

                  data = SystemData.getData(getHttpClient(),fieldName);
                  if(data==null || data.length!=fieldName.length){
                        dspMonNG();
                        return false;
                  }
                  //success
                  dspMonOK();
                  s0 = data[0];
                  s1 = data[1];
                  s2 = data[2];
            }

            MyPanel.setSystemXml(s0, s1, s2);

		return true;
      }

	private boolean getRequest() {
		if(isKick()==false)return false;

		//proc
		dspWait();
		// A null list counts as failure, and the panel is not updated.
		Hashtable list = FunctionControl.getFunctionList(getHttpClient());
		if(list == null) {
			//error
			dspMonNG();
			return false;
		}
		//success
		dspMonOK();
		setFunctionList(list);

		MyPanel.setFLXml(list);

		return true;
	}

	/**
	 * Index and key code are read before the worker check. If either is null, nothing is sent and
	 * the step counts as success.
	 */
	private boolean setRequest() {
		Integer index = MyPanel.getFunctionIndex();
		String status = MyPanel.getKeyCode();

		if(isKick()==false)return false;

		if(index == null || status == null) {
			//do nothing
			return true;
		}

		//ID get
		dspWait();
		String keyCode = FunctionControl.getFunctionKey(getHttpClient());
		if(keyCode == null) {
			//error
			dspMonNG();
			// A failed key fetch still goes on to the set request, using an empty key.
			keyCode = "";
		} else {
			dspMonOK();
		}

		String id = FunctionControl.changeFunctionID(
				index.intValue(),keyCode);

		//set
		String[] results;
		dspWait();
		results = FunctionControl.setData(
				getHttpClient(), index.intValue(),
				id,"ENABLE",status);
		if(results == null) {
			//error
			dspSetNG();
			return false;
		}
		//success
		dspSetOK();

		id = null;
		status = null;
		// A result array with fewer than two entries leaves the missing values null.
		try {
			id = results[0];
			status = results[1];
		} catch(RuntimeException e) {
		}

		MyPanel.setXml(id, status);

		return true;
	}



	/**
	 * A request of 0 releases the slot. A nonzero request is refused while a worker exists, so
	 * only one runs at a time.
	 */
	public synchronized boolean startKick(int request){
		if(request == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		}
		if(Kick != null) {
			return false;
		}
		KickRequest = request;
		//thread
		Kick = new Thread(this,this.getClass().getName());
		Kick.start();
		return true;
	}

	public synchronized int getKickRequest() {
		return KickRequest;
	}
      private synchronized boolean isKick(){
            if(Thread.currentThread()==Kick)return true;
            return false;
      }

	public void run(){
		int request;	//local request

		if(isKick()==false)return;
		request = KickRequest;
		boolean result = false;
		try{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch(request){
				case 2001:
					// both requests always run
					result = (initRequest() & getRequest());
					break;
				case 2002:
					// With & rather than &&, the list is reloaded even when the set step fails.
					result = (setRequest() & getRequest());
					break;
			}
		}catch(RuntimeException e){
		}finally{
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Clearing the slot before endKick lets endKick start a new request at once.
			startKick(0);
			MyPanel.endKick(request,result);
		}
	}
}
