/*
 * Applet that owns the free contacts settings panel and runs its data refresh on a separate worker
 * thread. init builds and sizes the panel, and when isEntry allows it, starts the panel with the
 * group and view lists. A refresh is requested with startKick(2701). run then calls getRequest,
 * which finds the addresses whose records count as IC, fetches their I/O state and error sign over
 * HTTP, and hands the arrays to the panel's setXml. Each network step checks isKick, so clearing
 * Kick with startKick(0) stops further requests. The panel is told the outcome through endKick.
 */
package g50;

import g50.apl.BaseRecord;
import g50.apl.IO;
import g50.apl.Mnet;
import g50.apl.MnetGroupRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * IC Free Contacts Maintenance Applet
 */
public class ICFreeContactsSettings extends G50Applet implements Runnable,Settings,Sharer
{
  private ICFreeContactsSettingsPanel MyPanel;
  /**
   * Current worker thread, or null when no refresh runs. It is read and written only inside
   * synchronized methods.
   */
  private Thread Kick;
  /**
   * Code of the pending refresh. 0 means none, which the panel's timer loop checks before starting
   * an automatic refresh.
   */
  private int KickRequest;

  public class COMClassObject {}
//-----------------------------------------------------------------------------------------------------------------------
//  アプレット開始
//-----------------------------------------------------------------------------------------------------------------------
/**
 * アプレット開始
 */
    public void init()
  {
    super.init();

    int x, y;
    x = getSize().width;
    y = getSize().height;

    // The panel gets this applet as its Settings, so it can call startKick and getKickRequest.
    MyPanel = new ICFreeContactsSettingsPanel(x, y, this);
    MyPanel.init(getLoc());
    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, x, y));
    add(MyPanel);

    // Without entry the panel is shown but never started, so no timer thread and no refresh runs.
    if (!isEntry())
      return;

    MyPanel.start(this, getMnetGroupList(), getViewInfoList());
  }
//-----------------------------------------------------------------------------------------------------------------------
//  アプレット停止
//-----------------------------------------------------------------------------------------------------------------------
/**
 * アプレット停止
 */
  public void destroy()
  {
    // The panel's timer thread is stopped first so it cannot start a new refresh. startKick(0)
    // then clears Kick, which makes a running getRequest stop at its next isKick check.
    MyPanel.stop();
    startKick(0);
    super.destroy();
  }
//-----------------------------------------------------------------------------------------------------------------------
//  自動更新フラグを保存
//-----------------------------------------------------------------------------------------------------------------------
/**
 * 自動更新フラグを保存
 */
  public void setAutoUpdate(boolean auto)
  {
    super.setAutoUpdate(auto);
  }
//-----------------------------------------------------------------------------------------------------------------------
//  自動更新フラグを取得
//-----------------------------------------------------------------------------------------------------------------------
/**
 * 自動更新フラグを取得
 */
  public boolean getAutoUpdate()
  {
    return super.getAutoUpdate();
  }
//-----------------------------------------------------------------------------------------------------------------------
//  Request
//-----------------------------------------------------------------------------------------------------------------------
/**
 * Request
 */

  private boolean getRequest()
  {
    // Only controller 0 is scanned, for addresses 1 to 50. Record values 0 to 3 are read as group,
    // name, model and address.
    boolean[] ec = existEC();
    Vector mnetGroupData[][] = getMnetGroupList();

    boolean[] isIC = null;
    int[] group = null;
    String[] name = null;
    String[] airCon = null;

    if (ec[0])
    {
      if (mnetGroupData[0] == null) return false;

      for(int i = 1; i <= 50;i++)
      {
        try {

          Vector mnetGroup = mnetGroupData[0][i];
          if ((mnetGroup != null) && (!mnetGroup.isEmpty()))
          {
            for(int j = 0;j < mnetGroup.size();j++)
            {
              BaseRecord record = (MnetGroupRecord) mnetGroup.elementAt(j);
              String titleName = record.getValue(1);
              String addr = record.getValue(3);
              String gt = record.getValue(0);
              String airCon2 = record.getValue(2);

              // The inner loop stores the record in the slot whose number equals its parsed
              // address. A non-numeric address throws a runtime exception, which is caught and
              // skipped.
              for(int k = 1; k <= 50;k++)
              {
                try {

                  if (Integer.parseInt(addr) == k)
                  {
                    // The four 51-slot arrays are created at the first match, so they stay null
                    // when no record matches. Slot 0 is never used.
                    if (isIC == null && group == null && name == null && airCon == null)
                    {
                      // 配列の確保
                      isIC = new boolean[51];
                      group = new int[51];
                      name = new String[51];
                      airCon = new String[51];
                    }

		    // IC有無の判別
                    isIC[k] = isIC(titleName, airCon2);
                    group[k] = Integer.parseInt(gt);
                    name[k] = titleName;
                    airCon[k] = airCon2;
                  }
                } catch (RuntimeException e) {
                  // 何もしない
                }
              }
            }
          }
        } catch (RuntimeException e) {
          // 何もしない
        }
      }
    }

    // No matching record, or no controller 0 in the EC list, ends the refresh as failed without
    // touching the panel.
    if (isIC == null)
      return false;
      
    Hashtable[] ioTable = new Hashtable[51];
    String[] searchIndex = null;
    // Each IC address asks for its "S" entry. searchIndex stays null when no matched address is
    // IC, and then the I/O request is skipped.
    for(int i = 1; i <= 50; i++)
    {
      if(isIC[i])
      {
        if (searchIndex == null)
        {
          searchIndex = new String[51];
        }
        searchIndex[i] = "S";
      }
    }

    if (searchIndex != null)
    {
      // Stops here if startKick(0) has cleared this thread in the meantime.
      if (!isKick()) return false;
      HttpClient httpClient = getHttpClient();
      dspWait();
      String[] ioData = IO.getData(httpClient, 0, isIC);
      // The reply must hold one entry per slot, 51 in all; otherwise it is shown as a monitoring
      // failure and the refresh ends.
      if (ioData == null || (searchIndex.length != ioData.length))
      {
        dspMonNG();
        return false;
      }
      dspMonOK();
      for(int i = 1; i <= 50; i++)
      {
        try {

          if (!isIC[i]) continue;
          
          String searchIndexValue = searchIndex[i];
          String ioDataValue = ioData[i];
          
          if ((searchIndexValue == null ) || (ioDataValue == null)) continue;
          
          if (ioTable[i] == null)
          {
            ioTable[i] = new Hashtable();
          }
          
          // Each IC address gets a table mapping "S" to its state string, which the record panel
          // reads in setData.
          ioTable[i].put(searchIndexValue, ioDataValue);
          
        } catch (RuntimeException e) {
          // 何もしない
        }
      }
    }
    
    // アイコンの状態を取得
    String[] monState = new String[51];
    // Only the ErrorSign value is requested for each IC address. The request array has 251 slots,
    // and the reply must match that length.
    String[] monStateIndex = { "ErrorSign" };
    String[][] requestMonState = null;
    for(int i = 1; i <= 50; i++)
    {
      if(isIC[i])
      {
        if (requestMonState == null)
        {
          requestMonState  = new String[251][];
        }
        requestMonState[i] = monStateIndex;
      }
    }
    if (requestMonState != null)
    {
      if (!isKick()) return false;
      HttpClient httpClient = getHttpClient();
      dspWait();
      String[][] monStateData = Mnet.getAddressData(httpClient, 0, requestMonState);
      if ((monStateData == null) || (requestMonState.length != monStateData.length))
      {
        dspMonNG();
        return false;
      }
      dspMonOK();
      for(int i = 1; i <= 50; i++)
      {
        if (!isIC[i]) continue;
      
        String[] monStateDataValue = monStateData[i];
          
        // A missing or wrong-length entry leaves monState null for that address, so the row uses
        // the non-ON icon.
        if ((monStateDataValue == null) || (monStateIndex.length != monStateDataValue.length))
          continue;
          
        monState[i] = monStateDataValue[0];
      }

    }

    // Rows whose I/O table stayed null are hidden by setXml.
    MyPanel.setXml(ioTable, monState, isIC, group, name, airCon);
    
    return true;
  }

/**
 * IC有無の判別
 */
  private boolean isIC(String titleName,String airCon)
  {  
    // The DOAS model is excluded before the title check. Otherwise only the titles IC, KIC and AIC
    // count.
    if ("DOAS".equals(airCon))
      return false;
    
    if ("IC".equals(titleName) 
	  || "KIC".equals(titleName)
		|| "AIC".equals(titleName))
      return true;
	else
	  return false;
  }
//-----------------------------------------------------------------------------------------------------------------------
//  Kickスレッド開始
//-----------------------------------------------------------------------------------------------------------------------
/**
 * Kickスレッド開始
 */
  public synchronized boolean startKick(int kickRequest)
  {
    // Zero cancels: clearing Kick makes isKick false in any running worker. The thread itself is
    // not interrupted.
    if (kickRequest == 0)
    {
      Kick = null;
      KickRequest = 0;
      return false;
    }

    // Only one refresh runs at a time. A request made while a worker is active returns false and
    // is dropped.
    if (Kick != null) return false;

    KickRequest = kickRequest;
    Kick = new Thread(this, getClass().getName());
    Kick.start();

    return true;
  }
//-----------------------------------------------------------------------------------------------------------------------
//  Kickリクエストの内容を取得
//-----------------------------------------------------------------------------------------------------------------------
/**
 * Kickリクエストの内容を取得
 */
  public synchronized int getKickRequest()
  {
    return KickRequest;
  }
//-----------------------------------------------------------------------------------------------------------------------
//  Kickスレッドかどうかを確認
//-----------------------------------------------------------------------------------------------------------------------
/**
 * Kickスレッドかどうかを確認
 */
  private synchronized boolean isKick()
  {
    if (Thread.currentThread() == Kick) return true;

    return false;
  }
//-----------------------------------------------------------------------------------------------------------------------
//  Kickスレッドの処理
//-----------------------------------------------------------------------------------------------------------------------
/**
 * Kickスレッドの処理
 */
  public void run()
  {
    // Returns at once if run is invoked by any thread other than the current worker.
    if (!isKick()) return;

    int newKickRequest = getKickRequest();
    boolean result = false;

    try {

      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      switch (newKickRequest)
      {
        // 2701 is the only request code handled; any other code leaves result false.
        case 2701: result = getRequest(); break;
      }

    } catch (RuntimeException e) {
      // 何もしない
    } finally {
      // The finally block restores the cursor, frees the slot for the next request and reports to
      // the panel, even when getRequest threw. The panel then re-enables its controls.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      startKick(0);
      MyPanel.endKick(newKickRequest, result);
    }
  }
}
