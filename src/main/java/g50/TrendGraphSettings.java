/*
 * Hosts the trend graph panel in the applet and runs its server requests on one worker thread at a
 * time. init sizes and adds a TrendGraphSettingsPanel, and when isEntry() is true hands it the
 * model, date format and function list. The panel then asks for request 2301 or 2302 through
 * startKick, which stores the request in KickRequest and starts a thread. That thread's run()
 * dispatches to initRequest or getRequest, clears Kick and reports through MyPanel.endKick.
 * Because destroy also clears Kick, isKick turns false and a worker that is still running stops at
 * its next check.
 */
package g50;

import g50.apl.Clock;
import g50.apl.EnergyControl;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Vector;

/**
 * トレンドグラフ画面
 */
public class TrendGraphSettings extends G50Applet implements Runnable, Settings {
	/** Thread Kick変数 */
	private Thread Kick;
	/** KickReuest変数*/
	private int KickRequest;
	/** トレンドグラフ メインパネルクラスの変数*/
	private TrendGraphSettingsPanel MyPanel;
	
	public class COMClassObject{}
	
	/**
	 * アプレットの初期化メソッドです。<br>
	 * 実行時に起動されるメソッドです。
	 * パネルのサイズ・Bandを設定します。
	 * @param なし
	 * @return なし
	*/
	public void init() {
		super.init();
		
		// The panel gets the applet's full size and sits at the origin, so with null layout it
		// covers the whole applet area.
		int width = this.getSize().width;
		int height = this.getSize().height;
		MyPanel = new TrendGraphSettingsPanel( width, height, this );
		MyPanel.init( this.getLoc() );
		
		setLayout( null );
		MyPanel.setBounds( new Rectangle( 0, 0, width, height ) );
		this.add( MyPanel );
		
		// Without entry the panel is still added, but start is never called, so no components are
		// built and no request runs.
		if ( this.isEntry() == false )
			return;
		
		MyPanel.start( this.getModel(), this.getDateFormat(), this.getFunctionList() );
	}
	
	/**
	 * アプレットのdestoryメソッドです。<br>
	 * 終了時に実行されます。
	 * @param なし
	 * @return なし
	*/
	public void destroy() {
		// MyPanelの終了処理
		MyPanel.stop( );
		// 通信処理抹消
		startKick( 0 );
		// 親クラスの終了処理
		super.destroy();
	}
	
	/**
	 * 初期化処理を行います。
	 * アプレット起動時に実行されます。
	 * @param なし
	 * @return boolean
	*/
	private boolean initRequest( ) {
		
		Vector vRet = null;	
		Calendar ClockCalendar = null;
		
		// F/W停止チェック
		if ( isKick( ) == false )
			return false;
		
		// クロックのみを取得
		HttpClient clockClient = getHttpClient();
		// The clock is fetched first and then the demand index list; either null result shows the
		// NG status and returns false, which endKick treats as a failed initialization.
		dspWait( );
		ClockCalendar = Clock.getDateTime( clockClient );
		if ( ClockCalendar == null ) {
			dspMonNG( );
			return( false );
		}
		dspMonOK( );
		
		// F/W停止チェック
		if ( isKick( ) == false )
			return false;
		
		// 計測データを取得
		HttpClient indexClient = getHttpClient();
		dspWait( );
		vRet = EnergyControl.getEnergyDemandIndexList( indexClient );
		if ( vRet == null ) {
			dspMonNG( );
			return( false );
		}
		dspMonOK( );
		
		MyPanel.setXml( ClockCalendar, vRet );
		
		return( true );
	}
	
	/**
	 * 選択日付の計測値取得メソッドです。
	 * @param なし
	 * @return boolean
	*/
	private boolean getRequest() {
		Calendar date = MyPanel.getDate();
		
		// F/W停止チェック
		if ( isKick( ) == false )
			return false;
		
		// When the date panel text does not parse, nothing is fetched and true is returned, so
		// endKick still redraws from the cached data.
		if ( date != null ) {
			int year = date.get( Calendar.YEAR ); 
			// Calendar months are zero-based, so one is added before the value goes to the server
			// call and to setEDLXml.
			int month = date.get( Calendar.MONTH ) + 1;
			int day = date.get( Calendar.DAY_OF_MONTH );
			
			// 計測データを取得
			HttpClient client = getHttpClient();
			dspWait( );
			Vector vRet = EnergyControl.getEnergyDemandList( client , year , month , day , null );
			if ( vRet == null ) {
				dspMonNG( );
				return( false );
			}
			dspMonOK( );
			
			MyPanel.setEDLXml( year, month, day, vRet );
		}
		
		return true;
	}
	
	/**
	 * スレッドを破棄またはスレッドのKickオブジェクトクラスを作り、スレッドを起動します。
	 * @param int実行要求する番号<br>
	 * 0 -> 実行スレッドの破棄<br>
	 * 2301 -> 初期化処理<br>
	 * 2302 -> 計測値の取得処理<br>
	 * @return boolean
	*/
	public synchronized boolean startKick( int Request ) {
		if ( Request == 0 ) {
			// 実行スレッドを空にします
			// アプレットが終わったとき、スレッド値を空にします
			Kick = null;
			KickRequest = 0;
			return( false );
		}
		// Only one worker may exist; a request that arrives while Kick is set is dropped and false
		// is returned.
		if ( Kick != null ) {
			// 既に実行中のスレッドが存在する場合抜けます
			return( false );
		}
		// 処理内容を設定します
		KickRequest = Request;
		// スレッドを作ります
		Kick = new Thread( this, this.getClass().getName() );
		// スレッドを走らせる
		Kick.start();
		
		return( true );
	}
	/**
	 * 実行要求番号を取得するメソッドです
	 * @param なし
	 * @return int
	*/
	public synchronized int getKickRequest() {
		return( KickRequest );
	}
	
	/**
	 * 現在実行しているスレッドは自分かを判定します。
	 * @param なし
	 * @return boolean
	*/
	private synchronized boolean isKick() {
		if ( Thread.currentThread() == Kick )
			return( true );
		else	
			return( false );
	}
	
	/**
	 * スレッドのKickオブジェクトで実行するメソッドです。
	 * 実行する際はstartKick()メソッドが呼ばれます。
	 * 初期化処理と、計測値の取得処理を行います。
	 * @param なし
	 * @return なし
	*/
	public void run() {
		int Request;
		boolean ret = false;
		
		// 実行スレッドを確認します
		if ( isKick() == false )
			return;
		
		// The request is copied first so the finally block can still pass it to endKick after
		// startKick(0) has reset KickRequest.
		Request = KickRequest;
		// Any RuntimeException leaves ret false. The finally block clears Kick before calling
		// endKick, so endKick can start the follow-up 2302 request from this same thread.
		try {
			
			// スレッドのスタートを宣言します、Waitの表示をします
			setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
			
			// 処理を振り分けます
			switch ( Request ) {
			case 2301:
				// アプレットが実行されたとき
				ret = initRequest( );
				break;
			case 2302:
				// カレンダーが選択または画面が更新がかけられた時
				ret = getRequest( );
				break;
			default:
				break;
			}
		} catch ( RuntimeException e ) {
		} finally {
			// 終了処理を行います
			// スレッドの終了、Waitの表示を戻す
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			// 実行スレッドの破棄
			startKick( 0 );
			// 再描画制御を行う
			MyPanel.endKick( Request, ret );
		}
	}
	
	public boolean isAvailableApplet() {
		try {
			// A RuntimeException, such as MyPanel still being null before init, reports the applet
			// as unavailable.
			return MyPanel.isAvailableApplet();
		} catch( RuntimeException e ) {
			return false;
		}
	}
	
	/**
	 * 選択日付からCSVファイル名を作成します
	 */
	public String getCSVFilename() {
		try {
			Calendar date = MyPanel.getDate();
			// Returns an empty string when no date is selected or parsing fails; otherwise year
			// 987, month 3, day 5 builds /Peakcut/Peakcut_0987-03-05.csv.
			if ( date != null ) {
				int year = date.get( Calendar.YEAR ); 
				int month = date.get( Calendar.MONTH ) + 1;
				int day = date.get( Calendar.DAY_OF_MONTH );
				
				String paramDate =  new StringBuffer().append( numbToStr( year, 4 ) )
				.append( "-" ).append( numbToStr( month, 2 ) )
				.append( "-" ).append( numbToStr( day, 2 ) ).toString();
				
				return( new StringBuffer("/Peakcut/Peakcut_").append( paramDate ).append(".csv").toString() );
			}
		} catch( RuntimeException e ) {
		}
		return "";
	}
	
	private static String numbToStr(int data, int cols) {
		StringBuffer sbuf= new StringBuffer(cols);
		// Writes the lowest cols decimal digits from right to left and pads with zeros: 7 with
		// cols 2 gives "07", and 12345 with cols 4 gives "2345".
		while (cols > 0) {
			sbuf.insert(0, (char)(48 + (data % 10)));
			data /= 10;
			cols--;
		}
		
		return (sbuf.toString());
	}
	
}
