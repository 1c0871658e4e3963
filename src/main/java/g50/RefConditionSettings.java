package g50;

import g50.apl.OcRecord;
import g50.apl.RefCheck;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

//	Applet設定寒剤チェック （メイン）
//	applet＆applet クライアントとしての具体的クラス
//	Master
public class RefConditionSettings extends G50Applet implements Runnable, Settings {

	// コンポーネント
	// main 本クラスでのコンポーネント
	private RefConditionSettingsPanel	MyPanel;
	// デーモン・プロセス
	private Thread							Kick;
	// + デーモン・プロセスへの要求
	private int							KickRequest;

	public class COMClassObject {}

	public RefConditionSettings() {
		super();
	}

	// オーバーライド・メソッド
	// init() メソッド
	public void init() {
		// 前処理
		super.init();
		//	コンポーネント・配置
		//		領域サイズを得る
		int	width	= getSize().width;
		int	height	= getSize().height;
		//		インスタンスを生成する
		MyPanel	= new RefConditionSettingsPanel( width, height, this );
		//		locale を設定する
		MyPanel.init( getLoc() );
		setLayout( null );
		//		インスタンスを配置する
		MyPanel.setBounds( new Rectangle( 0, 0, width, height ) );
		// The panel is added before the entry check, so it appears even when loading is skipped
		// below.
		add( MyPanel );
		//		資格無しの場合、初期化しない。
		if ( !isEntry() )
			return;
		//	初期化開始
		OcRecord[][]	ocRecord	= getOcList();
		// Only the first row of the OC list is used. The panel indexes it by address - 50.
		MyPanel.start( getDateFormat(), getTimeFormat(), ocRecord[ 0 ], getFunctionList() );
	}

	// destroy() メソッド
	public void destroy() {
		// The panel's timer thread is stopped first so it cannot start a new request after the
		// worker is cleared.
		MyPanel.stop();
		// applet終了時にデーモン・プロセスを停止する
		startKick( 0 );
		// 後処理
		super.destroy();
	}

	// private
	// 初期化要求の処理
	//	run() から呼び出される。
	private boolean initRequest() {
		//	前処理・チェック
		//	存在するアドレスをピックアップ
		boolean[]	exist	= MyPanel.existAddress();
		//	存在している場合だけ
		//	+ aplet client class に依頼：アドレスから寒剤チェック状態 (アドレス 51 〜 100)
		if ( !getCheckStatus( exist ) )
			// 取得要求 失敗時、処理  終了
			return false;
		// + aplet client class に依頼：アドレスから寒剤ログ情報 (アドレス 51 〜 100)
		//	パネルに情報を設定する
		return getRefCheckList( exist );
	}

	//	定期処理要求の処理
	private boolean getRequest() {
		// A periodic refresh repeats the full initial fetch of status and logs.
		return initRequest();
	}

	// aplet client class に依頼：アドレスから寒剤ログ情報
	private boolean getRefCheckList( boolean[] exist ) {
		// 設定があった場合だけ
		if ( exist != null ) {
			//	取得開始
			//	- 処理・停止要求チェック
			if ( !isKick() )
				return false;
			//	- client class を得る
			HttpClient	httpClient	= getHttpClient();
			//	- 処理中 表示
			dspWait();
			//	- 寒剤ログ情報 取得
			Vector[]	refCheckList	= RefCheck.getRefCheckList( httpClient, exist );
			// 取得要求 失敗時、処理  終了
			if ( refCheckList == null ) {
				// ＮＧを表示。
				dspMonNG();
				// A failed status fetch ends initRequest, so the logs are not fetched either.
				return false;
			}
			// 正常ＯＫを表示。
			dspMonOK();
			//	- 設定
			MyPanel.setRCLXml( refCheckList );
		}
		// With no addresses there is nothing to fetch, and the call counts as success.
		return true;
	}

	// aplet client class に依頼：アドレスから寒剤チェック状態
	private boolean getCheckStatus( boolean[] exist ) {
		// 設定があった場合だけ
		if ( exist != null ) {
			//	取得開始
			//	- 処理・停止要求チェック
			if ( !isKick() )
				return false;
			//	- client class を得る
			HttpClient	httpClient	= getHttpClient();
			//	- 処理中 表示
			dspWait();
			//	- 寒剤チェック状態 取得
			String[]	checkStatus	= RefCheck.getCheckStatus( httpClient, exist );
			// 取得要求 失敗時、処理  終了
			if ( checkStatus == null ) {
				// ＮＧを表示。
				dspMonNG();
				return false;
			}
			// 正常ＯＫを表示。
			dspMonOK();
			//	- 設定
			MyPanel.setXml( checkStatus );
		}
		return true;
	}

	// 設定要求の処理
	private boolean setRequest() {
		String[]	CheckStatusA	= MyPanel.getCheckStatusA();
		if ( CheckStatusA != null ) {
			//	入力された設定を送信
			//		- client class を得る
			HttpClient	httpClient	= getHttpClient();
			//		- 処理中 表示
			dspWait();
			//		- 送信する
			if ( !"setResponse".equals( RefCheck.setCheckStatus( httpClient, CheckStatusA ) ) ) {
				// 送信結果 失敗時、処理  終了
				// ＮＧを表示。
				dspSetNG();
				// Only the exact reply "setResponse" counts as success.
				return false;
			}
			// 正常ＯＫを表示。
			dspSetOK();
		}
		return true;
	}

	//	デーモン・プロセスを開始または停止する。
	public synchronized boolean startKick( int i ) {
		// 停止要求の場合
		if ( i == 0 ) {
			// デーモン・プロセス
			Kick			= null;
			// + リクエスト
			KickRequest	= 0;
			// Stopping only drops the reference. A running worker is not interrupted, but its
			// later isKick checks return false.
			return false;
		}
		// 開始要求の場合
		//	スレッドが存在する場合、処理  終了
		if ( Kick != null )
			return false;
		//	デーモン・プロセス・リクエスト 保存
		KickRequest	= i;
		//	スレッド 開始
		Kick			= new Thread( this, getClass().getName() );
		// Only one worker runs at a time. A start while one exists returns false, and the panel's
		// timer relies on that result.
		Kick.start();
		return true;
	}

	//	現在 動作中の処理要求を得る
	public synchronized int getKickRequest() {
		return KickRequest;
	}

	//	現在のスレッドがデーモン・プロセスかどうかを返す
	private synchronized boolean isKick() {
		// True only on the current worker. After startKick(0), the old thread's fetches return
		// false.
		if ( Thread.currentThread() == Kick )
			return true;
		return false;
	}

	//	スレッドの処理
	public void run() {
		//	前処理・チェック
		//		デーモン・プロセスの停止要求厳守 (1)
		if ( !isKick() ) {
			return;
		}
		//	前処理・種類判断
		//		デーモン・プロセスの要求を取得する
		int		kickRequest	= KickRequest;
		boolean	result		= false;
		// Codes: 2401 is the initial load, 2402 is the periodic refresh (same work as 2401), and
		// 2403 sends CheckStatusA. Other codes do nothing and report false.
		try {
			//		砂時計 カーソルに設定
			setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
			//		（種類が不正の場合デフォルト動作 何もしない）
			switch ( kickRequest ) {
			//	請求種類：初期化	2401 の場合
			case	2401:
				result	= initRequest();
				break;
			//	請求種類：参照		2402 の場合
			case	2402:
				result	= getRequest();
				break;
			//	請求種類：更新		2403 の場合
			case	2403:
				result	= setRequest();
				break;
			}
		} catch ( java.lang.RuntimeException RE ) {
		} finally {
			// This runs even after a swallowed RuntimeException, so the panel always gets endKick.
			// The worker slot is cleared first, so endKick may start a new request.
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			//		デーモン・プロセス 停止
			startKick( 0 );
			//		処理終了
			MyPanel.endKick( kickRequest, result );
		}
	}
}
