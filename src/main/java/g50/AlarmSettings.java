/*
 * Hosts the alarm-settings panel in an applet and runs its network exchanges on a single
 * background thread. init reads the PriorityLevel parameter, builds a panel that fills the applet
 * and starts it only when isEntry() holds. The panel requests work through startKick with an id:
 * 1401 reads the alarm list of each present EC slot and hands the results to setXml, and 1402
 * sends each item returned by getResetEc. run always ends by clearing the thread and calling
 * endKick with the id and a success flag. Kick and KickRequest are shared between threads under
 * synchronized methods. Clearing Kick makes a running worker stop at its next isKick check.
 */
package g50;

import g50.apl.Alarm;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * アラーム画面上から呼び出されるアプレットクラスです。<br>
 * このクラスが出力するタグはパネルクラスに渡し、パネルクラスで画面との対話処理を行います。<br>
 * @see       AlarmSettingsBeanInfo
 */

public class AlarmSettings extends G50Applet implements Runnable, Settings, Sharer {

    // パネル定義
    private                     AlarmSettingsPanel    MyPanel;

    /**
     * The current worker thread, or null when idle. isKick compares threads by identity, so a
     * worker detached by startKick(0) sees itself as cancelled.
     */
    private                     Thread          Kick ;
    /**
     * Id of the pending request; 0 means none.
     */
    private                     int             KickRequest ;

    /**
     * Stays 0 when the PriorityLevel parameter is missing or not an integer, because the parse
     * exception is swallowed in init.
     */
    private                     int             PriorityLevel;  // 処理対象アラーム


    public class COMClassObject {
    }

    /**
     * 初期化処理です。<br>
     * 画面を作成します。<BR>
     * 
     */

    public void init() {

        super.init();

        // 処理対象アラーム取得
        try{
            PriorityLevel = Integer.parseInt(getParameter("PriorityLevel"));
        }catch( RuntimeException e) {
        }

        int width  = getSize().width ;
        int hight  = getSize().height ;

        /* アラーム設定パネル作成 */
        MyPanel = new AlarmSettingsPanel( width , hight , this ) ;
        MyPanel.init( getLoc() ) ;

        // アラーム設定パネル配置
        setLayout( null ) ;
        // The panel covers the whole applet area from the origin.
        MyPanel.setBounds( new Rectangle( 0, 0, width, hight ) ) ;
        add( MyPanel ) ;

        // When isEntry() is false, the panel is laid out but never started, so it receives no
        // model, formats or EC list.
        if ( ! isEntry() ) {
            return ;
        }

        // アラーム設定パネルのスタート
        MyPanel.start( getModel(), getDateFormat(), getTimeFormat(),
                       getFunctionList(), existEC(), this );
    }


    /**
     * 終了処理です。<br>
     * パネルの終了処理を行います。<br>
     * 
     */

    public void destroy() {
        // パネルのストップ
        MyPanel.stop() ;
        // Detaches any running worker so its next isKick check fails. The worker is not
        // interrupted or joined.
        startKick( 0 ) ;
        super.destroy() ;
    }

    public void setAutoUpdate( boolean autoupdate ) {
        super.setAutoUpdate( autoupdate ) ;
    }

    public boolean getAutoUpdate() {
        return( super.getAutoUpdate() ) ;
    }

    /****************************************************************/
    /*      スレッドを使用した読み込み・更新処理                    */
    /****************************************************************/

    /**
     * ECコントローラと通信し、アラーム設定のデータを読み込みます。<br>
     * 
     */
    private boolean getRequest() {
        // Results are indexed by EC slot 0-3. Slots without an EC stay null in the array given to
        // setXml.
        Vector[]    vec     = new Vector[4];
        boolean[]   existEC = existEC() ;

        for ( int i = 0 ; i <= 3 ; i++ ) {
            if( existEC[i] ) {
                // 中止要求がある時にはターミネートする
                if ( !isKick() ) {
                    return false ;
                }
                // 通信中表示
                dspWait() ;
                // アラーム設定データ取得
                Vector  alarmList = Alarm.getAlarmList(getHttpClient(), i , PriorityLevel ) ;
                // A null list means a communication error. The remaining slots are skipped and
                // setXml is not called, so the panel gets no partial data.
                if ( alarmList == null ) { // 通信エラー
                    dspMonNG(); // 履歴監視エラー
                    return false ;
                }
                dspMonOK(); // 正常終了
                vec[i] =  alarmList;
            }
        }
        // 取得データをセットする
        MyPanel.setXml( vec ) ;
        return true ;
    }

    /**
     * ECコントローラと通信し、アラーム設定のデータをセットします。<br>
     * 
     */
    private boolean setRequest() {
        // 項目毎にデータを取得
        Vector  setItem = MyPanel.getResetEc() ;
        // 中止要求がある時にはターミネートする
        if ( !isKick() ) {
            // Cancellation is checked once before sending. After the loop starts, every item is
            // sent unless one fails.
            return false ;
        }
        // データがある場合だけ処理する
        if ( setItem != null ) {
            for (Enumeration enu = setItem.elements();enu.hasMoreElements();) {
                // Each element is an Integer item id sent on its own. The first response other
                // than "setResponse" stops the remaining items.
                int iSetItem = ((Integer)enu.nextElement()).intValue();
                // 通信中表示
                dspWait() ;
                // アラーム設定送信
                String response  = Alarm.setAlarmList(getHttpClient(), iSetItem , PriorityLevel) ;
                if ( ! "setResponse".equals( response ) ) {
                    dspSetNG(); // 設定エラー表示
                    return ( false ) ;
                }
                dspSetOK();
            }
        }
        return ( true ) ;
    }

    /**
     * このアプレットの機能と関係のない、外部からのKickスレッドの開始を要求
     * 
     * @param     request   スレッドの処理要求ID
     * @return    boolean   スレッドを開始した場合はtrueを返す
     */
    public synchronized boolean startKick( int request )
    {
        // 命令が無い場合はスレッドをターミネートする
        if ( request == 0 ) {
            // Request 0 clears the state only; the thread that was running continues until it next
            // calls isKick.
            Kick = null ;
            KickRequest = 0 ;
            return false ;
        }
        // スレッドがスタートしている時はスレッドを起動しない
        if ( Kick != null ) {
            // Only one worker runs at a time, so a request made while one is active is dropped and
            // returns false.
            return false ;
        }
        // 命令をセットする
        KickRequest = request ;
        // スレッドをスタートする
        Kick = new Thread( this, getClass().getName() );
        Kick.start() ;
        return true ;
    }
    /**
     * KickRequestを戻します。<br>
     */
    public synchronized int getKickRequest() {
        return KickRequest ;
    }

    /**
     * 現在のスレッドで実行される処理（KICK）を判定します。<br>
     * 
     */

    private synchronized boolean isKick() {

        // True only on the thread currently stored in Kick, which tells an active worker apart
        // from a cancelled one or from an outside caller.
        if ( Thread.currentThread() == Kick ) {
            return true ;
        }

        return false ;
    }

    /**
     * スレッドがスタートするとここに入ります。<br>
     * スレッドの開始で通信に使われるカーソルを砂時計に変えます。<br>
     * スレッドの終了で通常のカーソルに戻します。<br>
     * スレッドの終了時は、パネルに終了処理を依頼します。<br>
     * スレッドの種類を判断し呼び出すメソッドを選択します。<br>
     * Runnable のメソッドの実装
     */
    public void run() {

        // スレッドをキックしたスレッドから呼び出されていない場合は、即戻る
        if ( !isKick() ) {
            // A direct call to run, or a worker already detached, does nothing; its finally block
            // is not reached, so endKick is not called.
            return ;
        }

        // The id is copied before the work because startKick(0) in the finally block resets the
        // field, and endKick still needs the original id.
        int     iKickRequest     = KickRequest ;
        boolean bMethodFlag      = false ;

        // The finally block restores the cursor, clears the worker and calls endKick even after a
        // RuntimeException. In that case the flag stays false.
        try {
            // 処理開始時に砂時計カーソルにする
            setCursor( new Cursor( Cursor.WAIT_CURSOR ) ) ;

            switch ( iKickRequest ) {
            case 1401    :      // アラーム設定読み込み
                bMethodFlag = getRequest() ;
                break ;
            case 1402     :      // アラーム設定セット
                bMethodFlag = setRequest() ;
                break ;
            // An unknown id does no work and is reported to the panel as false.
            default:
                break;
            }
        } catch ( RuntimeException e ) {
        } finally {
            // 処理終了時に通常カーソルにする
            setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ) ;
            // スレッドをターミネートする
            startKick( 0 ) ;
            // パネルへ終了したスレッドの種類と戻り値を伝える
            MyPanel.endKick( iKickRequest , bMethodFlag ) ;
        }
    }

}
