/*
 * Applet that builds an OCStatusSettingsPanel and fills it with data fetched on a worker thread.
 * startKick records a request id and starts one thread; run sends id 2601 to getRequest. On its
 * first run, getRequest reads the Model of addresses 51–100 and the reference system list of each
 * existing controller, and caches both in fields. On every run it then fetches HS63/LS63
 * measurements and ErrorSign/SaveStatus for the addresses the panel reports as existing, and hands
 * them to the panel through setXml. The Kick field marks the one live worker. isKick is checked
 * before each HTTP call, so startKick(0) makes the worker stop at its next request.
 */
package g50;

import g50.apl.Measure;
import g50.apl.Mnet;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * OC状態設定(GUI=OCStatusSettingsPanel.java)<p>
 * OC状態設定機能
 */
public class OCStatusSettings extends G50Applet implements Runnable, Settings, Sharer {
	public class COMClassObject {
	}

/** アプレットの初期化 */

	public void init () {
		// 親クラスを呼び出す
		super.init ();

		// パネルを設定
		int w = getSize ().width;
		int h = getSize ().height;
		MyPanel = new OCStatusSettingsPanel (w, h, this);
		// MyPanel must exist before any worker runs, because run's finally block always calls
		// MyPanel.endKick.
		MyPanel.init (getLoc ());

		// パネルを配置
		setLayout (null);
		MyPanel.setBounds (new Rectangle (0, 0, w, h));
		add (MyPanel);

		// 未エントリの場合
		if (!isEntry ()) {
			// Without an entry the panel is shown, but start is never called on it.
			return;
		}

		// 画面通信を開始
		MyPanel.start (getFunctionList (), existEC (), getPressUnit (), this);
	}

/** アプレットの停止 */

	public void destroy () {
		// 画面通信を停止
		MyPanel.stop ();

		// スレッドを停止
		startKick (0);

		// startKick(0) clears Kick before the superclass teardown, so a worker still in getRequest
		// fails its next isKick check and returns false instead of issuing more requests.
		super.destroy ();
	}

/** 自動更新設定 */

	public void setAutoUpdate (boolean b) {
		super.setAutoUpdate (b);
	}

/** 自動更新取得 */

	public boolean getAutoUpdate () {
		return super.getAutoUpdate ();
	}

//--------------------------------------------------------------------
//	ローカル変数
//--------------------------------------------------------------------
	private Thread   Kick;            // マルチスレッド
	/**
	 * 0 means idle; run sends 2601 to getRequest and treats any other value as a no-op.
	 */
	private int      KickRequest;     // リクエストの内容コントロール番号

	private OCStatusSettingsPanel MyPanel;   // 自身のパネル

	// 共有するための変数
	private String AddressModelA[][];
	/**
	 * These caches stay null until a complete successful fetch; after that, later requests reuse
	 * them instead of fetching again.
	 */
	private Vector RefSystemList[];


//--------------------------------------------------------------------
//	通信処理
//--------------------------------------------------------------------

/** 機能のリクエストを発行する */

	private boolean getRequest () {
		// カレントの機種情報
		String[][] addressmodel = AddressModelA;
		// existEC has one flag for each of controllers 0–3; every loop below visits only
		// controllers whose flag is true.
		boolean[]  existC = existEC ();

		// アドレス/モデルを取得
		if (addressmodel == null) {
			// Each array is indexed directly by address and is 251 long; only slots 51–100 are
			// requested, and the other slots stay null.
			addressmodel = new String[4][];
			for (int c = 0; c <= 3; c ++) {
				if (existC [c]) {
					// 配置
					addressmodel [c] = new String [251] ;

					// リクエスト項目
					String[] namelist = new String[] {"Model"};

					// アドレス項目
					String[][] list = new String[251][];
					for (int a = 51; a <= 100; a ++) {
						list[a] = namelist;
					}

					// 通信開始チェック
					if (!isKick ()) {
						return false;
					}

					// 通信実施
					HttpClient client = getHttpClient ();
					dspWait ();
					// If any controller fails, the method returns before AddressModelA is
					// assigned, so the next request repeats the whole Model scan.
					String[][] map = Mnet.getAddressData (client, c, list);

					// 結果をチェック
					if (map == null || list.length != map.length) {
						// エラーの場合
						dspMonNG ();
						return false;
					}

					// 成功
					dspMonOK ();

					// 処理
					for (int a = 51; a <= 100; a ++) {
						// データを取得(有効でないアドレスは無視)
						String[] config = map [a];
						// An address whose reply is missing or does not hold exactly one value
						// keeps a null model.
						if (config == null || namelist.length != config.length) {
							continue;
						}

						// 機種情報
						String x = config[0];
						addressmodel [c][a] = x;
					}
				}
			}

			// バッファリング
			AddressModelA = addressmodel;
		}

		// コントローラ間参照接続情報
		Vector[] refsystemlist = RefSystemList;

		// コントローラ間参照接続情報を取得
		if (refsystemlist == null) {
			refsystemlist = new Vector [4];
			for (int c = 0; c <= 3; c ++) {
				if (existC [c]) {
					// 通信開始チェック
					if (!isKick ()) {
						return false;
					}

					// 通信実施
					HttpClient client = getHttpClient ();
					dspWait ();
					// A null list counts as a failure and aborts the whole request; RefSystemList
					// is left unset.
					Vector map = Mnet.getRefSystemList (client, c);

					// 結果をチェック
					if (map == null) {
						// エラーの場合
						dspMonNG ();
						return false;
					}

					// 成功
					dspMonOK ();

					// データを取得
					Vector x = map;
					refsystemlist [c] = x;
				}
			}

			// バッファリング
			RefSystemList = refsystemlist;
		}

		// データを設定
		MyPanel.setXml (addressmodel, refsystemlist);

		// プロセスデータを要求するアドレスを抜き出す
		Hashtable[][] datamap = new Hashtable [4][];
		for (int c = 0; c <= 3; c ++) {
			if (existC [c]) {
				// This map is 101 long while the other per-address arrays are 251; both cover
				// addresses 51–100.
				datamap [c] = new Hashtable [101] ;

				// 使用されているオブジェクトを判定
				boolean[] existA = OCStatusSettingsPanel.existAddress (addressmodel [c]);

				// リクエストアドレス項目
				if (existA != null) {
					// The list is created only when at least one address exists, so a controller
					// with no addresses in 51–100 sends no measurement request.
					String[][] list = null;
					for (int a = 51; a <= 100; a ++) {
						if (existA [a]) {
							String[] scandata = new String[] {
								"HS63",					// HPセンサー情報
								"LS63"					// LPセンサー情報
							};
							// 選択したアドレスのみ配置
							if (list == null) {
								list = new String[101][];
							}
							list[a] = scandata;
						}
					}
					if (list != null) {
						// 通信開始チェック
						if (!isKick ()) {
							return false;
						}

						// 通信実施
						HttpClient client = getHttpClient ();
						dspWait ();
						// Sensor values come from Measure, while model and status data come from
						// Mnet.
						String[][] map = Measure.getAddressData (client, c, list);

						// 結果をチェック
						if (map == null || list.length != map.length) {
							// エラーの場合
							dspMonNG ();
							return false;
						}

						// 成功
						dspMonOK ();

						// 処理
						for (int a = 51; a <= 100; a ++) {
							// A RuntimeException skips only this address; the loop goes on to the
							// rest.
							try {
								if (false == existA [a]) {
									continue;
								}

								String[] namelist = list [a];
								String[] datalist = map  [a];
								if (namelist == null || datalist == null || namelist.length != datalist.length) {
									continue;
								}

								for (int id = 0 ; id < namelist.length ; id ++) {
									String n = namelist [id];
									String v = datalist [id];
									if (n == null || v == null) {
										continue;
									}

									// アドレスに配置
									if (datamap [c] [a] == null) {
										datamap [c] [a] = new Hashtable ();
									}
									// Each entry maps "HS63" or "LS63" to the raw reply string;
									// names or values that are null are left out.
									datamap [c] [a] . put (n, v);
								}
							} catch (RuntimeException ignore) {}
						}
					}
				}
			}
		}

		// 異常状態の初期値
		String HSError = null;
		String LSError = null;
		String OCError = null;

		// コントローラ1〜3のいずれかが存在する場合のみ処理する
		if (existC [1] || existC [2] || existC [3]) {
			// The three flags stay null when only controller 0 exists and are set to "OFF"
			// otherwise; nothing here sets them to "ON".
			HSError = "OFF";
			LSError = "OFF";
			OCError = "OFF";
		}
		// 異常情報
		String[][] errorstatus = new String[4][];
		String[][] saveStatusA = new String[4][];

		for (int c = 0; c <= 3; c ++) {
			if (existC [c]) {
				errorstatus [c] = new String [251];
				saveStatusA [c] = new String [251];

				// 使用されているオブジェクトを判定
				boolean[] existA = OCStatusSettingsPanel.existAddress (addressmodel [c]);

				// リクエストアドレス項目
				if (existA != null) {
					String[] namelist = new String[] {"ErrorSign", "SaveStatus"};
					String[][] list = null;
					for (int a = 51; a <= 100; a ++) {
						if (existA [a]) {
							// 選択したアドレスのみ配置
							if (list == null) {
								list = new String[251][];
							}
							list[a] = namelist;
						}
					}
					if (list != null) {
						// 通信開始チェック
						if (!isKick ()) {
							return false;
						}

						// 通信実施
						HttpClient client = getHttpClient ();
						dspWait ();
						String[][] map = Mnet.getAddressData (client, c, list);

						// 結果をチェック
						if (map == null || list.length != map.length) {
							// エラーの場合
							dspMonNG ();
							return false;
						}

						// 成功
						dspMonOK ();

						// 処理
						for (int a = 51; a <= 100; a ++) {
							// データを取得(有効でないアドレスは無視)
							String[] config = map [a];
							// An address without exactly two reply values keeps null error and
							// save status.
							if (config == null || namelist.length != config.length) {
								continue;
							}

							// 異常状態・保存設定
							String x2 = config [0];
							// Values are read by position in namelist order: 0 is ErrorSign and 1
							// is SaveStatus.
							String x3 = config [1];
							errorstatus [c][a] = x2;
							saveStatusA [c][a] = x3;
						}
					}
				}
			}
		}

		// 表示用の格納
		MyPanel.setXml (datamap, HSError, LSError, OCError, errorstatus, saveStatusA);

		// True only when every request succeeded. An early false return comes after the first
		// setXml has already run, but the second setXml is skipped.
		return true;
	}


//--------------------------------------------------------------------
//	状態制御
//--------------------------------------------------------------------

/** 設定機能のマルチスレッドを開始する */

	public synchronized boolean startKick (int id) {
		// 停止の場合
		if (id == 0) {
			// Clearing Kick is the cancel signal: the running thread's isKick now fails. The call
			// returns false because no thread was started.
			Kick = null;
			KickRequest = 0;
			return false;
		}

		// キックされていないときのみ
		if (Kick != null) {
			// Only one worker runs at a time; a request made while one is running is rejected, not
			// queued.
			return false;
		}
		KickRequest = id;
		Kick = new Thread (this, getClass ().getName ());
		Kick.start ();

		return true;
	}

/** 設定機能のリクエスト内容を取得する */

	public synchronized int getKickRequest () {
		return KickRequest;
	}

/** 設定機能のマルチスレッドのキックの確認を行う */

	private synchronized boolean isKick () {
		// 実行中であることを確認
		if (Thread.currentThread () == Kick) {
			// Only the thread stored in Kick passes, so a worker that startKick(0) has already
			// replaced or cleared stops.
			return true;
		}
		return false;
	}


//--------------------------------------------------------------------
//	マルチスレッド
//--------------------------------------------------------------------

/** マルチスレッドの実行 */

	public void run () {
		// 実行中であることを確認
		if (!isKick ()) {
			return;
		}

		// 機能をチェック
		int id = KickRequest;
		boolean result = false;

		// An exception leaves result false. The finally block always restores the cursor, clears
		// Kick, and reports the id and result to the panel.
		try {
			// カーソル を変更
			setCursor (new Cursor (Cursor.WAIT_CURSOR));

			// リクエストのチェック
			switch (id) {
			// Only 2601 does any work; any other id reaches endKick with result false.
			case 2601						: result = getRequest ();  break;	// 取得

			default							: break;
			}
		} catch (RuntimeException ignore) {

		} finally {
			// カーソルを戻す
			setCursor (new Cursor (Cursor.DEFAULT_CURSOR));

			// Kickをクリア
			startKick (0);

			// 通知
			MyPanel.endKick (id, result);
		}
	}
}
