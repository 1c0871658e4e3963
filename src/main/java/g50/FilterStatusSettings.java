/*
 * Fetches and displays filter status for up to four units and sends filter-sign resets from a
 * panel, running each network job on a background thread. init builds and sizes the panel, and
 * starts it only when isEntry holds. startKick launches one thread at a time with a request code,
 * and run dispatches it: 1701 reads statuses and group names into the panel, and 1702 sends
 * resets. The Kick and KickRequest fields are the shared state and are guarded by synchronized
 * methods. A job stops early once its thread is no longer Kick, and finally reports back through
 * endKick.
 */
package g50;

import g50.apl.Mnet;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
* フィルター状態表示設定アプレット
*/

public class FilterStatusSettings extends G50Applet
                              implements Runnable, Settings, Sharer {

      ////  メンバー変数  ////

  private Thread Kick;

  private FilterStatusSettingsPanel MyPanel;

  /**
   * Code of the job in progress, 0 when idle.
   */
  private int KickRequest;


   //// COM用クラス ////

    /**
    * フィルタ状態
    */
  public class COMClassObject {



  }


      ////  実装メソッド  ////

  //初期化
  public void init() {

 	super.init();

  	int SizeX = getSize().width;
  	int SizeY = getSize().height;
    MyPanel = new FilterStatusSettingsPanel(SizeX,
                                            SizeY,
                                            (Sharer)this);

    MyPanel.init(getLoc());
    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, SizeX, SizeY));
    add(MyPanel);

    if (!(isEntry())) {
      return;
    }

   MyPanel.start(getFunctionList(), existEC(), (Sharer)this);

  }

  //終了
  public void destroy() {

    MyPanel.stop();
    // Clearing Kick makes a running job fail its next isKick check and return early.
    startKick(0);
    super.destroy();

  }

  //自動更新変更
  public void setAutoUpdate(boolean auto) {

    super.setAutoUpdate(auto);

  }

    //自動更新状態取得
  public boolean getAutoUpdate() {

    return super.getAutoUpdate();

  }

  //監視
  private boolean getRequest() {

    boolean[] exEc = existEC();

    // Indexes 0 to 3 follow existEC, and units that are absent stay null.
    Vector[]    fsList = new Vector[4]; //フィルター状態リスト

    for (int i = 0; i <= 3; ++i) {

      if (!(exEc[i])) {
        continue;
      }

      // Checked before each network call so a cancelled job does no further requests.
      if (!(isKick())) {
        return false;
      }

      dspWait();

      fsList[i] = Mnet.getFilterStatusList(getHttpClient(), i);

      if (fsList[i] == null) {
        dspMonNG();
        return false;
      }

      dspMonOK();

    }

    String[][] data = new String[4][]; //パラメーター

    for (int i = 0; i <= 3; ++i) {

      if (!(exEc[i])) {
        continue;
      }

      // 51 slots let group numbers 1 to 50 index directly, and slot 0 is unused.
      data[i] = new String[51];

      String[] eData = data[i];

      boolean[] monGroup = FilterStatusSettingsPanel
        .getMonGroup(fsList[i]);

      if (monGroup == null) {
        continue;
      }

      // Every monitored group asks for the same single "Drive" item; if no group is monitored, mon
      // stays null and no request is sent.
      String[] dName = {"Drive"};
      String[][] mon = null;

      for (int j = 1; j <= 50; ++j) {

        try {
          if (monGroup[j]) {

            if (mon == null) {
              mon = new String[51][];
            }

            mon[j] = dName;
          }
        }
        catch (RuntimeException rune) {
        }
      }

      if (mon == null) {
        continue;
      }

      if (!(isKick())) {
        return false;
      }

      dspWait();

      String[][] mData =
        Mnet.getGroupData(getHttpClient(), i, mon);

      if (mData == null) {
        dspMonNG();
        return false;
      }

      dspMonOK();

      // The catch skips groups whose index falls outside monGroup or mData, leaving their slot
      // null.
      for (int j = 1; j <= 50; ++j) {

        try {
          if (monGroup[j]) {
            eData[j] = mData[j][0];
          }
        }
        catch (RuntimeException rune) {
        }
      }

    }

    //パネルにデータ送信
    MyPanel.setXml(fsList, data, getViewInfoList());

    return true;

  }

  //保存
  private boolean setRequest() {

    Vector resetEc = MyPanel.getResetEc();

    if (!(isKick())) {
      return false;
    }

    // A null list means nothing to reset and counts as success.
    if (resetEc == null) {
      return true;
    }

    for (Enumeration e = resetEc.elements() ; e.hasMoreElements();) {

      int ec = ((Integer)(e.nextElement())).intValue();

      Vector group = MyPanel.getResetGroup(ec);

      if (group == null) {
        continue;
      }

      //グループブール
      boolean[] rstGroup = null;

      for (Enumeration f = group.elements() ; f.hasMoreElements();) {
        try {
            int g  = ((Integer)(f.nextElement())).intValue();

            if (rstGroup == null) {
              rstGroup = new boolean[51];
            }

            // Group numbers outside 0 to 50 throw, and the catch skips them.
            rstGroup[g] = true;

        }
        catch (RuntimeException rune) {
        }
      }

      if (rstGroup == null) {
        continue;
      }

      dspWait();

      // Only the exact reply "setResponse" counts as success, and the first failure abandons the
      // remaining units.
      if (!("setResponse".equals(Mnet.setFilterSign(getHttpClient(), ec, rstGroup)))) {
        //送信NG
        dspSetNG();
        return false;
      }

      //送信OK
      dspSetOK();

    }

    return true;

  }

      ////  Sharer 実装  ////

  public synchronized boolean startKick(int request) {

    if (request == 0) {
      Kick = null;
      KickRequest = 0;
      return false;
    }

    // A start while a job is running returns false and is not queued.
    if (Kick != null) {
      return false;
    }

    KickRequest = request;
    Kick = new Thread(this, getClass().getName());
    Kick.start();

    return true;

  }

  public synchronized int getKickRequest() {

    return KickRequest;

  }

  private synchronized boolean isKick() {

    // Identity check: only the thread that startKick last created passes.
    if (Thread.currentThread() == Kick) {
       return true;
    }

    return false;

  }

      ////  Runnable 実装  ////

  public void run() {

    if (!(isKick())) {
      return;
    }

    // completed stays false for any code other than 1701 and 1702, or when a RuntimeException is
    // caught.
    int request       = KickRequest;
    boolean completed = false;

    try {

      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      switch (request) {
        case 1701: //監視

          completed = getRequest();
          break;

        case 1702: //保存

          completed = setRequest();
          break;

        default:
      }

    }
    catch (RuntimeException rune) {
    }
    finally {

      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      // Runs even on error, so the next startKick can begin a job and the panel always gets the
      // result through endKick.
      startKick(0);

      MyPanel.endKick(request, completed);

    }

    return;

  }
}
