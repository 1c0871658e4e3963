/*
 * This applet loads and saves the four user lists of the user settings screen on a background
 * thread. init builds a panel that fills the applet and, when isEntry allows it, starts the panel
 * with the model, network and view data. startKick(1801) fetches the Maintenance, Administrator,
 * PublicUser and RemoteMonitor lists and passes them to setXml; startKick(1802) writes back the
 * public-user and administrator lists that the panel reports as changed. Kick names the one thread
 * allowed to work, and isKick checks between network calls let startKick(0) stop a running request
 * early. When run gets past its first check, it ends by clearing Kick and calling the panel's
 * endKick.
 */
package g50;

import g50.apl.UserAuth;
import g50.apl.UserRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

public class UserRecordSettings extends G50Applet implements Runnable, Settings {

  /**
   * Kick and KickRequest are shared with the worker thread; startKick, getKickRequest and isKick
   * access them under the object lock.
   */
  private Thread                Kick;                   // スレッド
  private int                   KickRequest;            // リクエスト
  private UserRecordSettingsPanel MyPanel;              // Ｍｙパネル


  // COM-Class for export
  public class COMClassObject { // dummy class !!

  }





  /**
   * 初期化
   */
  public void init() {
    super.init();

    /* 初期サイズの取得                   */
    int width  = this.getSize().width;
    int height = this.getSize().height;

    /* パネルの作成                       */
    MyPanel = new UserRecordSettingsPanel(width, height, this);
    // The panel is built and added before the isEntry check, so it is shown even when start is
    // skipped.
    MyPanel.init(getLoc());

    /* パネル・フレーム                 */
    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, width, height));
    this.add(MyPanel);

    if (!isEntry()) {
      return; 
    }

    MyPanel.start(getModel(),
                  getMnetGroupList(),
                  getMnetList(),
                  getViewInfoList(),
                  existEC());
  }

  /**
   * 停止
   */
  public void destroy() {

    // startKick(0) clears Kick, so a worker that is still running fails its next isKick check.
    MyPanel.stop();
    startKick(0);
    super.destroy();
  }

  /**
   * IDを得る処理
   */
  private String getAuthID() {

    HttpClient theConnObj;

    /* 接続 */
    theConnObj = getHttpClient();
    // Each network call is bracketed by dspWait and then by dspMonOK or dspMonNG.
    dspWait();
    String strAuthKey = UserAuth.getAuthKey(theConnObj);
    if (strAuthKey == null) {
      dspMonNG();
      return null;
    }
    dspMonOK();

    // The key fetched from the server is converted into the ID that each list request sends.
    return UserAuth.changeAuthID(strAuthKey);
  }

  /**
   * リクエスト処理
   */
  private boolean getRequest() {

    HttpClient theConnObj;
    // A fresh authentication ID is fetched before each of the four list requests; any failed fetch
    // returns false and passes nothing to the panel.
    String strAuthID  = null;
    Vector   vAImpform = null;
    Vector   vAImobile = null;
    Vector   vAIpublic = null;
    Vector   vAIremote = null;

    //===========================================
    // メンテナンスタイプの取得
    //===========================================
    // 認証IDの取得
    if ((strAuthID = getAuthID()) == null) {
      return false;
    }

    // 途中停止
    if (!isKick()) {
      // isKick turns false once startKick(0) has cleared Kick, so a cancelled request stops
      // between calls.
      return false;
    }

    // メンテナンスタイプの一覧を取得
    theConnObj = getHttpClient();
    dspWait();
    vAImpform = UserAuth.getUserList(theConnObj, strAuthID, "Maintenance");
    if (vAImpform == null) {
      dspMonNG();
      return false;
    }
    dspMonOK();

    // 途中停止
    if (!isKick()) {
      return false;
    }

    //===========================================
    // 管理者タイプの取得
    //===========================================
    // 認証IDの取得
    if ((strAuthID = getAuthID()) == null) {
      return false;
    }

    // 途中停止
    if (!isKick()) {
      return false;
    }

    // 管理者タイプの一覧を取得
    theConnObj = getHttpClient();
    dspWait();
    vAImobile = UserAuth.getUserList(theConnObj, strAuthID, "Administrator");
    if (vAImobile == null) {
      dspMonNG();
      return false;
    }
    dspMonOK();

    // 途中停止
    if (!isKick()) {
      return false;
    }

    //===========================================
    // パブリックユーザタイプの取得
    //===========================================
    // 認証IDの取得
    if ((strAuthID = getAuthID()) == null) {
      return false;
    }

    // 途中停止
    if (!isKick()) {
      return false;
    }

    // パブリックユーザタイプの一覧を取得
    theConnObj = getHttpClient();
    dspWait();
    vAIpublic = UserAuth.getUserList(theConnObj, strAuthID, "PublicUser");
    if (vAIpublic == null) {
      dspMonNG();
      return false;
    }
    dspMonOK();

    // 途中停止
    if (!isKick()) {
      return false;
    }

    //===========================================
    // リモートモニタタイプの取得
    //===========================================
    // 認証IDの取得
    if ((strAuthID = getAuthID()) == null) {
      return false;
    }

    // 途中停止
    if (!isKick()) {
      return false;
    }

    // リモートモニタタイプの一覧を取得
    theConnObj = getHttpClient();
    dspWait();
    vAIremote = UserAuth.getUserList(theConnObj, strAuthID, "RemoteMonitor");
    if (vAIremote == null) {
      dspMonNG();
      return false;
    }
    dspMonOK();



    // データのセット
    MyPanel.setXml(vAImpform, vAImobile, vAIpublic, vAIremote);

    // Reaching this point means setXml received all four lists.
    return true;
  }
  

  /**
   * 設定処理
   */
  private boolean setRequest() {

    HttpClient theConnObj;
    String strAuthID;

    // A null list from the panel means that user type is not sent.
    Vector pubUserList=MyPanel.getPubUserList();
    Vector admUserList=MyPanel.getAdmUserList();

    // 途中停止
    if (!isKick()) {
      return false;
    }

    // パブリックユーザタイプを修正した場合
    if(pubUserList != null){
      // 認証IDの取得
      if ((strAuthID = getAuthID()) == null) {
        return false;
      }

      theConnObj = getHttpClient();
      dspWait();
      // A write counts as done only when setUserList returns "setResponse"; on any other result
      // the method shows dspSetNG and stops, so a failed public-user write also skips the
      // administrator list.
      if (!"setResponse".equals(UserAuth.setUserList(theConnObj, strAuthID, "PublicUser", pubUserList))) {
        dspSetNG();
        return false;
      }
      dspSetOK();
    }

    // 管理者タイプを修正した場合
    if(admUserList != null){
      // 認証IDの取得
      if ((strAuthID = getAuthID()) == null) {
        return false;
      }

      theConnObj = getHttpClient();
      dspWait();
      if (!"setResponse".equals(UserAuth.setUserList(theConnObj, strAuthID, "Administrator", admUserList))) {
        dspSetNG();
        return false;
      }
      dspSetOK();

      // ログインユーザが管理者だった場合には権限を書き換える
      try {
        // When the logged-in user is an administrator, the first administrator record supplies the
        // name, password, salt and group (values 0 to 3). The password is hashed with its salt,
        // and setAdminUser gets all 50 groups enabled for each of the three codes.
        if ("Administrator".equals(getUserCategory())) {

          // ユーザ情報の取得
          UserRecord urcd = (UserRecord)admUserList.firstElement();
          String strUserName     = urcd.getValue(0).toString();
          String strUserPassWord = urcd.getValue(1).toString();
          String strUserSalt     = urcd.getValue(2).toString();
          String strUserGroup    = urcd.getValue(3).toString();
          // パスワードをハッシュに変換します。
          String strPassword = UserAuth.changePasswordReal(strUserPassWord, strUserSalt).toString();

          // 全グループを使用可とする
          char[] GroupCode = new char[50];
          for (int i = 0; i < GroupCode.length; i++) {
            GroupCode[i] = '1';
          }
          String strGroupCode  = new String(GroupCode);
          String strGroupAuthM = new String(GroupCode);
          String strGroupAuthE = new String(GroupCode);

          // 権限グループのＯＮ／ＯＦＦを書き換え
          setAdminUser(strUserName,  strPassword, strUserGroup,
                       strGroupCode, strGroupAuthM, strGroupAuthE);
          return true;
        }
      } catch (RuntimeException ex) {
      }
    }
    return true;
  }



  //=======================================================================================
  // キック処理
  //=======================================================================================
  /**
   * スレッド開始
   */
  public synchronized boolean startKick(int request) {

    // Request 0 only clears the fields; a running thread sees the change through isKick.
    if (request == 0) { 
      Kick = null;
      KickRequest = 0;
      return false;
    }

    /* すでにロード中の場合はリターン */
    if (Kick != null) {
      // Only one request runs at a time, so a call made while Kick is set drops the new request.
      return false;
    }

    /* リクエストの指定 */
    KickRequest = request;

    /* スレッドを生成する */
    Kick = new Thread(this, getClass().getName());

    /* スレッドを動かす */
    Kick.start();

    /* 正常終了 */
    return true;

  }


  /**
   * リクエストの取得
   */
  public synchronized int getKickRequest() {
    return KickRequest;
  }


  /**
   * 有効かどうかのチェック
   */
  private synchronized boolean isKick() {

    // Comparing against the current thread lets a worker from a cancelled request see that it is
    // no longer the active one.
    if (Thread.currentThread() == Kick) {
      return true;
    }

    return false;
  }


  /**
   * メイン処理
   */
  public void run() {

    // A thread cancelled before it gets here returns without calling endKick.
    if (!isKick()) {
      return;
    }

    /* 変数定義 */
    int  request = KickRequest;
    // getRequest and setRequest return true on success, and that value is passed to endKick; an
    // unknown code or a runtime exception leaves it false.
    boolean iserror = false;

    /* エラー処理 */
    try {

      /* カーソル制御     */
      this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

      /* チェック         */
      switch (request) {

      /* ユーザ設定画面取得開始の場合 */
      case 1801 :
        // リクエスト
        iserror = getRequest();
        break;

      /* ユーザ設定画面設定開始の場合 */
      case 1802 :
        // リクエスト
        iserror = setRequest();
        break;

      default: break;
      }

    /* エラー処理 */
    } catch (RuntimeException ex) {

    /* 終了処理 */
    } finally {

      /* カーソルを戻す   */
      setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

      /* スレッドクリア   */
      startKick(0);
      // Kick is cleared before endKick runs, so a startKick call made from that point on is
      // accepted.
      MyPanel.endKick(request, iserror);
    }
  }

}
