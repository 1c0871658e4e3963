/*
 * Screen panel that shows the free contact state of up to 50 IC addresses as a scrolling list of
 * record panels, with an update button and an auto/manual switch. The applet first calls init to
 * load the resource bundle. It then calls start, which builds the components and launches a timer
 * thread. That thread asks the applet for an immediate refresh, then one every minute while auto
 * mode is selected. The applet's worker fills the rows through setXml and calls endKick when done;
 * the controls stay disabled from each request until then. stop ends the timer thread.
 */
package g50;

import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AutoManualSwitch;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.awt.Adjustable;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 *  Ｉ／Ｃフリー接点マップパネルを管理するクラスです。
 */
public class ICFreeContactsSettingsPanel
    extends Panel
    implements Runnable, PushPanelInterface, PanelSelectorInterface, ActionListener
{
  /**
   * Holds every control, so disabling it disables the whole screen.
   */
  private Panel panelBase;                   // 基準パネル

  private NewPushPanel pushPanelUpdate;      // 更新プッシュパネル
  private AutoManualSwitch panelSelectorRenew;  // 更新切替パネル

  private ScrollPane scrollPane = new ScrollPane();
  private Panel panelList = new Panel();
  /**
   * Indexed by controller address 1 to 50; slot 0 stays null.
   */
  private ICFreeContactsRecordPanel[] alRecordPanel = new ICFreeContactsRecordPanel[51];

  private Settings Master;                   // アプレットへの要求を呼び出すインターフェース
  private Sharer SharerData;                 // アプレットへの連結要素呼び出すインターフェース

  private ViewInfoRecord ViewInfoList_A[];   // 警報種類マスタデータリスト

  private ResourceBundle Resource;           // リソースバンドル
  /**
   * volatile because stop clears it from another thread, and the run loop exits once it no longer
   * matches the running thread.
   */
  private volatile Thread Kick;                       // 動作用スレッド
//---------------------------------------------------------------------------------------------------------------------------
//  コンストラクタ
//  引数    : width  = パネルの幅
//          : height = パネルの高さ
//          : master = アプレットへの要求を呼び出すインターフェース
//---------------------------------------------------------------------------------------------------------------------------
/**
 * フリー接点設定パネルのコンストラクタです。
 * 
 * @param width int
 * @param height int
 * @param master Settings
 */
 public ICFreeContactsSettingsPanel(int width, int height, Settings master)
  {
    setLayout(null);
    setBackground(G50Color.Back);
    setSize(width, height);
    Master = master;
  }
//---------------------------------------------------------------------------------------------------------------------------
//  初期化
//  引数: locale : ロケール情報
//---------------------------------------------------------------------------------------------------------------------------
/**
 * 初期化します。
 * 
 * @param locale Locale
 */
  public void init(Locale locale)
  {
    // Must run before start, since createComponents and every record panel read this bundle.
    Resource = ResourceBundle.getBundle("g50.resource.ICFreeContacts", locale);
  }
//---------------------------------------------------------------------------------------------------------------------------
//  スタート
//  引数    : sharer = 連結要素
//         : mg     = 群管理マスタデータリスト
//         : vir    = 警報種類マスタデータリスト
//---------------------------------------------------------------------------------------------------------------------------
/**
 * スタートします。
 * 
 * @param sharer Sharer
 * @param mg Vector[][]
 * @param vir ViewInfoRecord[][]
 */
   public void start(Sharer sharer, Vector mg[][], ViewInfoRecord vir[][])
  {
    SharerData = sharer;
    // Only the first list is kept, matching the controller 0 data the applet's refresh uses.
    ViewInfoList_A = vir[0];

    // コンポーネントの作成
    createComponents();

    // 更新スイッチの設定
    if (sharer.getAutoUpdate())
    {
      // Selector position 0 is auto and 1 is manual. The timer loop reads this position directly.
      panelSelectorRenew.setSelectNo(0);
    }
    else
    {
      panelSelectorRenew.setSelectNo(1);
    }

    // Controls stay disabled until the first refresh reports through endKick.
    setOpeEnabled(false);

    // 画面表示用スレッドの生成
    Kick = new Thread(this, this.getClass().getName());
    Kick.start();

  }
//---------------------------------------------------------------------------------------------------------------------------
//  ストップ
//---------------------------------------------------------------------------------------------------------------------------
  public void stop()
  {
    try
    {
      // Kick is cleared before the interrupt, so the woken loop sees the change and exits. If
      // start never ran, the exception from the null thread is ignored.
      Thread kick = Kick;
      Kick = null;
      kick.interrupt();
    }
    catch (Exception e)
    {
      // 何もしない
    }
  }
  
//---------------------------------------------------------------------------------------------------------------------------
//  コンポーネントの作成
//---------------------------------------------------------------------------------------------------------------------------
/**
 * コンポーネントの作成を行います。
 */
  private void createComponents()
  {
    ResourceBundle r = Resource;

    // フォントの生成
    String fontName = r.getString("Resource_FontName");
    // Font sizes come from the bundle as text, so a non-numeric value throws here.
    int fontSizeL = Integer.parseInt(r.getString("Resource_FontSize_Large"));
    int fontSizeS = Integer.parseInt(r.getString("Resource_FontSize_Small"));
    Font fontL = new Font(fontName, Font.PLAIN, fontSizeL);
    Font fontS = new Font(fontName, Font.PLAIN, fontSizeS);

    // 基準パネルの設定
    int x = getSize().width;
    int y = getSize().height;

    panelBase = new Panel();
    panelBase.setSize(x, y);
    panelBase.setLayout(null);
    add(panelBase);

    x = 5;
    y = 0;

    // 更新プッシュパネルの設定
    String heading = r.getString("Resource_Update");
    // Button id 1, with this panel as handler; presses come back through PushPanelPress.
    pushPanelUpdate = new NewPushPanel(this, 1, heading, fontL, ImageManager.get("bullet2.gif"));
    pushPanelUpdate.setBounds(x, y, pushPanelUpdate.getWidth(), pushPanelUpdate.getHeight());
    panelBase.add(pushPanelUpdate);

    // 更新切替パネルの設定
    String button[] = new String[2];
    button[0] = r.getString("Resource_Auto");
    button[1] = r.getString("Resource_Manual");
    panelSelectorRenew = new AutoManualSwitch(button, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"), fontL, this);
    panelSelectorRenew.setLocation(x + pushPanelUpdate.getWidth() + 20 , y);
    panelBase.add(panelSelectorRenew);

    //// コラムヘッダの設定 /////////////////////////////
    heading = r.getString("Resource_Address");
    FineLabel labelAddress = new FineLabel(heading);
    labelAddress.setFont(fontL);
    labelAddress.setAlignment(Label.CENTER);
    // Header positions are fixed pixel values placed over the columns that the record panels draw.
    labelAddress.setBounds(50, 24, 120, 20);
    panelBase.add(labelAddress);

    heading = r.getString("Resource_InputState");
    FineLabel labelInputState = new FineLabel(heading);
    labelInputState.setFont(fontL);
    labelInputState.setAlignment(Label.CENTER);
    labelInputState.setBounds(200, 24, 200, 20);
    panelBase.add(labelInputState);

    heading = r.getString("Resource_OutputState");
    FineLabel labelOutputState = new FineLabel(heading);
    labelOutputState.setFont(fontL);
    labelOutputState.setAlignment(Label.CENTER);
    labelOutputState.setBounds(560, 24, 200, 20);
    panelBase.add(labelOutputState);

    //// リスト部の設定 /////////////////////////////////////////////////////
    scrollPane = new ScrollPane();
    scrollPane.setBounds(13, 48, 795, 365);
    Adjustable adjustable = scrollPane.getVAdjustable();
    // One scroll step of 50 pixels is half a record row.
    adjustable.setUnitIncrement(50);
    panelBase.add(scrollPane);

    panelList = new Panel();
    panelList.setLayout(null);
    scrollPane.add(panelList);

    // All 50 rows are created hidden up front; setXml only moves and shows them.
    for (int i = 1; i <= 50; i++)
    {
      alRecordPanel[i] = new ICFreeContactsRecordPanel(r);
      alRecordPanel[i].setFont(fontS);
      alRecordPanel[i].setVisible(false);
      panelList.add(alRecordPanel[i]);
    }
  }
//---------------------------------------------------------------------------------------------------------------------------
//  操作の可否を設定
//  引数    : flag = 操作の可否
//---------------------------------------------------------------------------------------------------------------------------
/**
 * 操作の可否を設定します。
 * @param flag boolean
 */
  private void setOpeEnabled(boolean flag)
  {
    panelBase.setEnabled(flag);
  }
//---------------------------------------------------------------------------------------------------------------------------
//　空調機器情報を設定
//　引数: ai       = 入出力状態データ
//      : monState = アイコンの状態
//      : dispFlag = IC有無
//      : gt       = グループ番号
//      : gn       = 名称
//      : airCon   = 機種
//---------------------------------------------------------------------------------------------------------------------------
/**
 * 空調機器情報を設定します。
 * @param ai Hashtable[]
 * @param monState String[]
 * @param dispFlag boolean[]
 * @param gt int[]
 * @param gn String[]
 * @param airCon String[]
 */
 public void setXml(Hashtable ai[], String monState[], boolean dispFlag[], int gt[], String gn[], String airCon[])
  {
    // A null flag array leaves the current rows unchanged.
    if (dispFlag == null)
    {
      return;
    }

    // panelY is the top of the next visible row. Every address is hidden first and shown again
    // only when it is IC, has an I/O table, and its "S" value is not the seven-asterisk string.
    // With addresses 3 and 9 shown, they sit at y = 0 and y = 100, and the list becomes 200 pixels
    // high.
    int panelY = 0;
    String dataOut = new String();
    for (int i = 1; i <= 50; i++)
    {
      setRecordPanels(false, i, gt[i], panelY);

      if (dispFlag[i])
      {
        if (ai[i] != null)
        {
          if (((String)ai[i].get("S")).equals("*******"))
          {
            continue;
          }
          panelY = setRecordPanels(true, i, gt[i], panelY);

          // setRecordPanels above has just set the row's group, which setData reads to pick the
          // icon.
          alRecordPanel[i].setData(ai[i], monState[i], ViewInfoList_A, gn[i], airCon[i]);
        }
      }
    }

    // Resizing the list and laying out the scroll pane again updates the scroll range for the new
    // row count.
    panelList.setSize(ICFreeContactsRecordPanel.WIDTH, panelY);
    scrollPane.doLayout();
  }
//---------------------------------------------------------------------------------------------------------------------------
//　フリー接点パネルの設定を行います
//   引数: flag   = コンポーネントを有効にするかどうかを示すフラグ
//       : No     = コントローラーアドレス
//       : GNo    = グループ番号
//       : y      = Y 座標
//   戻り値  : Y座標
//---------------------------------------------------------------------------------------------------------------------------
/**
 * フリー接点パネルの設定を行います
 * 
 * @param flag boolean
 * @param No　int
 * @param GNo int
 * @param y int
 * @return int
 */
  private int setRecordPanels(boolean flag, int No, int GNo, int y)
  {
    // Returns y plus one row height when the row is shown and y unchanged when hidden, so calls
    // can be chained down the list.
    int py = y;
    if (flag)
    {
      alRecordPanel[No].setAddress(new Integer(No));
      alRecordPanel[No].setGroup(new Integer(GNo));
      alRecordPanel[No].setLocation(0, py);
      alRecordPanel[No].setVisible(true);
      py = py + ICFreeContactsRecordPanel.HEIGHT;
    }
    else
    {
      // Clearing the address makes the row's paint draw nothing.
      alRecordPanel[No].setAddress(null);
      alRecordPanel[No].setGroup(null);
      alRecordPanel[No].setVisible(false);
    }
    return py;
  }
//---------------------------------------------------------------------------------------------------------------------------
//　Update終了
//  引数    : newKickRequest = KICK リクエスト
//         : newResult      = Kick リクエストの結果
//---------------------------------------------------------------------------------------------------------------------------
/**
 * Update終了します。
 * @param newKickRequest int
 * @param newResult boolean
 */
  public void endKick(int newKickRequest, boolean newResult)
  {
    // Called from the applet's worker thread, so the 300 ms sleep delays that thread.
    repaintAndSleep();
    switch (newKickRequest)
    {
      case 2701:
        // Only a 2701 refresh re-enables the controls, whether it succeeded or failed.
        setOpeEnabled(true);
        break;
    }
  }
//---------------------------------------------------------------------------------------------------------------------------
//　再描画
//---------------------------------------------------------------------------------------------------------------------------
/**
 * 再描画します
 */
  private void repaintAndSleep()
  {
    repaint();

    try
    {
      Thread.sleep(300);
    } catch (InterruptedException e)
    {
      // 何もしない
    }
  }
//---------------------------------------------------------------------------------------------------------------------------
//  PushPanelInterface ドリブン
//  引数: source
//---------------------------------------------------------------------------------------------------------------------------
/**
 * PushPanelInterfaceドリブンです。
 * 
 * @param source Object
 */
  public void PushPanelPress(Object source)
  {
    // Controls are disabled before the request. If a refresh is already running, the request is
    // dropped, and the controls come back when that refresh ends.
    if (source.equals(pushPanelUpdate))
    {
      setOpeEnabled(false);
      Master.startKick(2701);
    }
  }
//---------------------------------------------------------------------------------------------------------------------------
//  PanelSelectorInterface ドリブン
//  引数: source = イベント発生元のインスタンス
// 　　　　  No = プッシュした釦のポジション
//---------------------------------------------------------------------------------------------------------------------------
/**
 * PanelSelectorInterfaceドリブンです。
 * 
 * @param source Object
 * @param No int
 */
  public void PanelSelectorPress(Object source, int No)
  {
    // The choice goes to the applet's shared auto-update flag, which start reads. The timer loop
    // reads the selector position itself.
    if (source.equals(panelSelectorRenew))
      switch (No)
    {
      case 0:
        SharerData.setAutoUpdate(true);
        break;

      case 1:
        SharerData.setAutoUpdate(false);
        break;
    }
  }

//---------------------------------------------------------------------------------------------------------------------------
//  ActionListener ドリブン
//---------------------------------------------------------------------------------------------------------------------------
/**
 * ActionListenerドリブンです。
 * 
 * @param e ActionEvent
 */
public void actionPerformed(ActionEvent e)
  {
  }

//---------------------------------------------------------------------------------------------------------------------------
//  スレッドランメソッド
//---------------------------------------------------------------------------------------------------------------------------
/**
 * スレッドランメソッドです。
 */
  public void run()
  {
    Thread thisTh = Thread.currentThread();
    // Only the thread created in start runs the loop; any other caller returns at once.
    if (thisTh != Kick) return;

    setOpeEnabled(false);
    // First refresh right after start, regardless of the auto/manual setting.
    Master.startKick(2701);

    long updateTime = 0;
    long oldTime = System.currentTimeMillis();
    long newTime = 0;
    long waitTime = 1000 * 60;// 自動更新 1分間隔

    // 100ミリ秒ごとに再起動条件をチェック
    while (thisTh == Kick)
    {
      try
      {
        Thread.sleep(100);

      } catch (InterruptedException e)
      {
        //何もしない
      }

      // 前回再起動からの経過時間を集計
      newTime = System.currentTimeMillis();
      // Elapsed time is summed in roughly 100 ms steps. A clock that moves backwards adds nothing
      // instead of a negative amount.
      updateTime += Math.max(0, newTime - oldTime);
      oldTime = newTime;

      // 手動更新かどうかチェック
      if (panelSelectorRenew.getSelectNo() != 0)
      {
        // Manual mode, a pending applet request or a disabled update button each reset the
        // one-minute count. The next automatic refresh therefore comes a full minute after the
        // last of these clears.
        updateTime = 0;
        continue;
      }

      // 他の要求が発生しているかどうかチェック
      if (Master.getKickRequest() != 0)
      {
        updateTime = 0;
        continue;
      }

      // 更新プッシュボタンが有効かどうかチェック
      if (!pushPanelUpdate.isEnabled())
      {
        updateTime = 0;
        continue;
      }

      // 経過時間が指定値を超えているかどうかチェック
      if (updateTime >= waitTime)
      {
        updateTime = 0;

        // 再起動処理
        if (Master.startKick(2701))
        {
          setOpeEnabled(false);
        }
      }
    }

    // 停止の際にはスレッドをクリア
    Kick = null;
  }
}
