/*
 * Applet that hosts a MeasureConditionSettingsPanel and fetches the data it shows on a background
 * thread. A fetch is started with startKick and a request code. run then calls getRequest, which
 * queries, for each index 0 to 3 that existEC marks as present, the error sign and then the sensor
 * or meter items of every address the panel reports. Next come the self power meter and the alarm,
 * DDC alarm and filter status lists, handed to the panel in two setXml calls. Kick is the shared
 * state: every network step first checks isKick, so startKick(0) makes a running fetch stop at its
 * next step.
 */
package g50;

import g50.apl.DdcAlarmStatusRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

//**************************************************************************
//*
//*  概要：						    *
//*          測定のAppletクラス。			    *
//*  説明：						    *
//*          ＭＣｔ機器、ＭＣｐ機器　および自社電力 		    *
//*          をパネル上に表示する。			    *
//*		                                            	    *
//**************************************************************************

public class MeasureConditionSettings
  extends G50Applet
  implements
    Runnable,Settings,Sharer
{
  //********************************************************
  //	インスタンス変数
  //********************************************************
  private Thread Kick;
  /**
   * Request code of the current fetch, 2201 or 2202 as handled in run; 0 when none is pending.
   */
  private int KickRequest;

  private MeasureConditionSettingsPanel MyPanel;

  //********************************************************
  //	クラス
  //********************************************************
  public class COMClassObject{}

  //********************************************************
  //	初期化
  //********************************************************
  public void init() {
    super.init();

    int w = getSize().width;
    int h = getSize().height;

    //パネル
    MyPanel = new MeasureConditionSettingsPanel(w, h, this);
    MyPanel.init(getLoc());
    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, w, h));
    add(MyPanel);

    // Without an entry the panel is added but never started, so no fetch is requested from here.
    if(isEntry() == false) {
      return;
    }

    MyPanel.start(
      getTempUnit(),
      getMcList(),
      getMcNameList(),
      getMeasureSelfNames(),
      getOcList(), getOcNameList(),
      getFunctionList(),
      existEC(),
      getFilterSign(),
      this,
      getDocumentBase(), getAppletContext()
    );
  }

  //********************************************************
  //	破棄
  //********************************************************
  public void destroy() {
    // Stops the panel, then startKick(0) clears Kick so that a fetch still running returns false
    // at its next isKick check.
    MyPanel.stop();
    startKick(0);
    super.destroy();
  }

  //********************************************************
  //	自動更新セット
  //********************************************************
  public void setAutoUpdate(boolean f) {
    super.setAutoUpdate(f);
  }

  //********************************************************
  //	自動更新調査
  //********************************************************
  public boolean getAutoUpdate() {
    return super.getAutoUpdate();
  }

  //********************************************************
  //	最新測定値収集・セット
  //********************************************************
  private boolean getRequest(boolean machinename) {
    //測定値取得に備え、ＭＮｅｔが存在するか調べる。
    boolean[] exist = existEC();

    //警報状態情報を取得する準備
    String  hd = null,
    		md = null,
    		fd = null;
    // The alarm state strings are "OFF" when any of indices 1 to 3 exists and null otherwise;
    // index 0 alone leaves them null.
    if ( exist[1] || exist[2] || exist[3] ) {
    	hd = "OFF";
    	md = "OFF";
    	fd =  "OFF";
    }

    //各アドレスの異常サインを取得する。
    Hashtable<String,String>[][] xmlMCt = new Hashtable[4][];
    // The outer index is 0 to 3; an index absent from existEC keeps a null row, which setXml
    // receives as is.
    for ( int mnetNo=0; mnetNo<=3; mnetNo++ ) {
      if ( exist[mnetNo] == false ) {
        continue;
      }

      // Sized 1+100 so address i is stored at index i directly; index 0 stays unused.
      xmlMCt[mnetNo] = new Hashtable[1+100];
      Hashtable<String,String>[] x = xmlMCt[mnetNo];
      {
        Boolean[] addr = MyPanel.existAddress(mnetNo);
        if(addr != null) {
          String[][] itemData = null;
          for(int i=1; i<=100; i++) {
            try {
              // An addr array shorter than the index throws here, and the catch turns that into
              // skipping the address.
              if(addr[i] != null) {
                if(itemData == null) {
                  // Created lazily, so a line with no known addresses sends no request at all.
                  itemData = new String[1+100][];
                }

                itemData[i] = new String[] {
                  "ErrorSign"
                };
              }
            } catch(RuntimeException re) {
              continue;
            }
          }

          if(itemData != null) {
            // Checked just before the network call so a cancelled fetch issues no further
            // requests.
            if(isKick() == false) {
              return false;
            }

            HttpClient mnet = getHttpClient();

            // dspWait precedes each request, and dspMonOK or dspMonNG follows it depending on
            // whether the reply was usable.
            dspWait();
		    String[][] name = Mnet.getAddressData
		    				(mnet, mnetNo, itemData);
            // The reply must be parallel to the request, one entry per address index; otherwise
            // the whole fetch stops and returns false.
            if( ! ((name != null)
                && (itemData.length == name.length))
            ) {
              dspMonNG();
              return false;
            }

            dspMonOK();

            for (int i=1; i<=100; i++) {
              try {
                if(addr[i] != null) {
                  String[] tag = itemData[i];
                  String[] value = name[i];
                  // Tag j is paired with value j; an address whose reply length differs from its
                  // tag list gets no table.
                  if(
                    (tag != null) && (value != null)
                    && (tag.length == value.length)
                  ) {
                    for (int j=0; j<tag.length; j++) {
                      String t = tag[j];
                      String v = value[j];

                      if((t == null) || (v == null)) {
                        continue;
                      }

                      // The table is created on the first non-null pair, so an address with no
                      // values stays null.
                      if(x[i] == null) {
                        x[i] = new Hashtable();
                      }
                      
                      x[i].put(t, v);
                    }
                  }
                }
              } catch(RuntimeException re) {
                continue;
              }
            }
          }
        }
      }
    }    

    //センサの設定から測定項目を取得する。
    Hashtable<String,String>[][] xmlMeter = new Hashtable[4][];
    for ( int mnetNo=0; mnetNo<=3; mnetNo++ ) {
      if ( exist[mnetNo] == false ) {
        continue;
      }
    
      xmlMeter[mnetNo] = new Hashtable[1+100];
      Hashtable<String,String>[] x = xmlMeter[mnetNo];
    
      {
        Boolean[] addr = MyPanel.existAddress(mnetNo);
        if(addr != null) {
          String[][] itemData = null;
          // Addresses 1 to 50 are sensor devices when addr is true and meters when false; 51 to
          // 100 use a different item set in the next loop.
          for(int i=1; i<=50; i++) {
            try {
              if(addr[i] != null) {
                if(itemData == null) {
                  itemData = new String[1+100][];
                }

                if(addr[i] == true) {
                  // A name fetch adds the Sensor1 and Sensor2 tags, 8 tags instead of 6; for
                  // meters the Unit tags give 8 instead of 4.
                  if(machinename == true) {
                    itemData[i] = new String[] {
                      "Sensor1", "SensorValue1",
                        "AlarmSignHi1", "AlarmSignLo1",
                      "Sensor2", "SensorValue2",
                        "AlarmSignHi2", "AlarmSignLo2",
                    };
                  }
                  else {
                    itemData[i] = new String[] {
                      "SensorValue1",
                        "AlarmSignHi1", "AlarmSignLo1",
                      "SensorValue2",
                        "AlarmSignHi2", "AlarmSignLo2",
                    };
                  }
                }
                else {
                  if(machinename == true) {
                    itemData[i] = new String[] {
                        "Unit1", "MeterValue1",
                        "Unit2", "MeterValue2",
                        "Unit3", "MeterValue3",
                        "Unit4", "MeterValue4"
                    };
                  }
                  else {
                    itemData[i] = new String[] {
                        "MeterValue1",
                        "MeterValue2",
                        "MeterValue3",
                        "MeterValue4"
                    };
                  }
                }
              }
            } catch(RuntimeException re) {
              continue;
            }
          }
          for(int i=51; i<=100; i++) {
            try {
              if(addr[i] != null) {
                if(itemData == null) {
                  itemData = new String[1+100][];
                }

                // For addresses 51 to 100, "Measurement" is requested only on a name fetch, giving
                // 4 tags instead of 3.
                if(machinename == true) {
                  itemData[i] = new String[] {
                    "Measurement", "Power", "MeterValue", "COP"
                  };
                }
                else {
                  itemData[i] = new String[] {
                    "Power", "MeterValue", "COP"
                  };
                }
              }
            } catch(RuntimeException re) {
              continue;
            }
          }

          if(itemData != null) {
            if(isKick() == false) {
              return false;
            }

            HttpClient mnet = getHttpClient();

            dspWait();
		    String[][] name = Measure.getAddressData
		    					(mnet, mnetNo, itemData);
            if( ! ((name != null)
                && (itemData.length == name.length))
            ) {
              dspMonNG();

              return false;
            }

            dspMonOK();

            // Same pairing as the error-sign loop, now stored into xmlMeter.
            for (int i=1; i<=100; i++) {
              try {
                if(addr[i] != null) {
                  String[] tag = itemData[i];
                  String[] value = name[i];
                  if(
                    (tag != null) && (value != null)
                    && (tag.length == value.length)
                  ) {
                    for (int j=0; j<tag.length; j++) {
                      String t = tag[j];
                      String v = value[j];

                      if((t == null) || (v == null)) {
                        continue;
                      }

                      if(x[i] == null) {
                        x[i] = new Hashtable();
                      }

                      x[i].put(t, v);
                    }
                  }
                }
              } catch(RuntimeException re) {
                continue;
              }
            }
          }
        }
      }
    }

    //自社電力計を取得する
    if(isKick() == false) {
      return false;
    }

    // The self power meter is queried once, outside the line loop and whatever existEC reports.
    HttpClient mnet = getHttpClient();

    dspWait();

    String[] itemData = null;
    if(machinename == true) {
      itemData = new String[] {
          "Unit1", "MeterValue1",
          "Unit2", "MeterValue2",
          "Unit3", "MeterValue3",
          "Unit4", "MeterValue4"
      };
    }
    else {
      itemData = new String[] {
          "MeterValue1",
          "MeterValue2",
          "MeterValue3",
          "MeterValue4"
      };
    }

    // The reply must have exactly one entry per tag; otherwise the else branch below reports
    // failure.
    String[] name = MeasureSelf.getData(mnet, itemData);
    if(
      (name != null)
      && (itemData.length == name.length)
    ) {
      dspMonOK();

      Hashtable<String,String> ht = new Hashtable<String,String>();
      for(int i=0; i<itemData.length; i++) {
        String t = itemData[i];
        String v = name[i];

        if((t == null) || (v == null)) {
          continue;
        }

        ht.put(t,v);
      }

      // First handoff: alarm flags, per-address tables and the self meter table reach the panel
      // before the status lists are fetched, so a later failure still leaves these delivered.
      MyPanel.setXml(hd,
		      md,
		      fd,
		      xmlMCt,
		      xmlMeter,
		      ht
		      );

      //警報状態情報を取得する。
      Vector alarmList = new Vector();
      HttpClient mnet2;
      {
	      if(isKick() == false) {
	        return false;
	      }
	
	      dspWait();
	      { 
		      Vector alarmstatus;
		      {
			      // The same client is reused for the DDC alarm and filter requests below.
			      mnet2 = getHttpClient();
			
			      // Only null counts as failure; an empty list is accepted.
			      alarmstatus = Mnet.getAlarmStatusList(mnet2,0 );
			      if( alarmstatus == null ) {
			    	 
			        dspMonNG();
			        return false;
			      }
		      }
		      dspMonOK();
		
		      alarmList = alarmstatus;
	      }
      }

      DdcAlarmStatusRecord[][] ddcalarmstatus;
      {
	      if(isKick() == false) {
	        return false;
	      }
	
	      dspWait();
	      ddcalarmstatus = Mnet.getDdcAlarmStatusList(mnet2,0 );
	      if( ddcalarmstatus == null ) {
	    	 
	        dspMonNG();
	        return false;
	      }
	      dspMonOK();
      }

      Vector filterList;
      {
	      if(isKick() == false) {
	        return false;
	      }
	
	      dspWait();
	      filterList = Mnet.getFilterStatusList(mnet2,0 );
	      if( filterList == null ) {
	    	 
	        dspMonNG();
	        return false;
	      }
	      dspMonOK();
      }

      // Second handoff, reached only when all three status requests returned non-null.
      MyPanel.setXml(
    		  alarmList,
    		  ddcalarmstatus,
    		  filterList
    		  );
      
    }
    else {
      dspMonNG();
      return false;
    }
    
    // Returns true only when every request above completed; each failure or cancellation path
    // returns false.
    return true;
  }

  //********************************************************
  //	割り込み要求
  //********************************************************
  public synchronized boolean startKick(int r) {
    // Zero cancels: clearing Kick makes isKick fail in any running fetch, and no thread is
    // started.
    if(r == 0) {
      Kick = null;
      KickRequest = 0;
      return false;
    }
    else {
      // A nonzero request while a fetch thread is recorded is refused, so at most one fetch runs
      // at a time.
      if(Kick != null) {
        return false;
      }
    }
    KickRequest = r;
    Kick = new Thread(this, this.getClass().getName());
    Kick.start();
    return true;
  }

  //********************************************************
  //	割り込み要因
  //********************************************************
  public synchronized int getKickRequest() {
    return KickRequest;
  }

  //********************************************************
  //	呼び出しスレッド確認
  //********************************************************
  private synchronized boolean isKick() {
    // True only for the thread most recently started by startKick and not yet cleared.
    if(Thread.currentThread() == (Thread)Kick) {
      return true;
    }
    return false;
  }

  //********************************************************
  //	割り込み
  //********************************************************
  public void run() {
    // A thread started before a cancel or replacement exits here without fetching.
    if(isKick() == false) {
      return;
    }

    // Read once so the finally block reports the same code even if KickRequest changes meanwhile.
    int req = KickRequest;
    boolean errorCause = false;

    try {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // 2201 fetches names and values, 2202 values only; any other code fetches nothing and
      // reports false.
      switch(req) {
        //初回取得（名称を含む）
        case 2201:
          errorCause = getRequest(true);
        break;

        //再取得（値のみ）
        case 2202:
          errorCause = getRequest(false);
        break;
      }
    } catch(RuntimeException re) {
    } finally {
      // Runs even after an exception, so the cursor and Kick are always reset.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      // Kick is cleared before endKick, so a startKick issued from that point on is accepted
      // rather than refused as busy.
      startKick(0);
      MyPanel.endKick(req, errorCause);
    }
  }
}
