/*
 * Applet that hosts EmergencySettingsPanel and runs its server exchanges on a worker thread. The
 * panel asks startKick for code 3101 to read AllBackupTurnOff or 3102 to write it. run dispatches
 * to getRequest or setRequest, and its finally block clears the kick and reports the outcome
 * through the panel's endKick.
 */
package g50;

import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;

public class EmergencySettings
		extends G50Applet
		implements Runnable, Settings {

	public class COMClassObject {

	}

	//　private
	private Thread Kick;
	private int KickRequest;
	private EmergencySettingsPanel MyPanel;

	// initialize
	public void init() {
		super.init();
		int width = getSize().width;
		int height = getSize().height;
		MyPanel = new EmergencySettingsPanel(width, height, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		add(MyPanel);
		// When isEntry is false the panel is built but never started, so no read is requested.
		if (isEntry() == false) {
			return;
		}
		MyPanel.start(getModel(), existEC());
	}

	public void destroy() {
		MyPanel.stop();
		// Clears the kick, so a worker that is still running sends nothing in setRequest.
		startKick(0);
		super.destroy();
	}

	//   メンテナンス内容の問い合わせ
	private boolean getRequest() {
		String request = null;
		String asRequest[] = null;
		String settings[] = null;
		String asSettings[] = null;
		String sEmCSetting1[] = { "AllBackupTurnOff", };
		HttpClient httpClient = getHttpClient();
		dspWait();
		asSettings = SystemData.getData(httpClient, sEmCSetting1);
		if (asSettings == null ||
				sEmCSetting1.length != asSettings.length) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		//設定値更新
		String[] aXml = { asSettings[0] };
		// ec1以下はxmlから設定せず、OFFとする。
		MyPanel.setXml(aXml[0], "OFF", "OFF", "OFF");
		return true;
	}

	//　メンテナンス内容の設定
	private boolean setRequest() {
		// すべてのバックアップを停止
		String allBackupTurnOff = MyPanel.getAllBackupTurnOff();
		// キックがなければ送信しない
		if (isKick() == false) {
			// Reached when the kick was cleared after this worker started, for example by destroy.
			return false;
		}
		// A null value from the panel's first slot sends nothing, yet the method still returns
		// true.
		if (allBackupTurnOff != null) {
			String sKey[] = {
					"AllBackupTurnOff",
			};
			String sValue[] = {
					allBackupTurnOff,
			};
			HttpClient httpClient = getHttpClient();
			dspWait();
			if ("setResponse".equals(
					SystemData.setData(httpClient, sKey, sValue)) == false) {
				dspSetNG();
				return false;
			}
			dspSetOK();
		}
		return true;
	}

	//　通信開始、monitoring開始
	public synchronized boolean startKick(int kickRequest) {
		if (kickRequest == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		}
		// While a worker runs, any further request is refused with false rather than queued.
		if (Kick != null) {
			return false;
		}
		KickRequest = kickRequest;
		Kick = new Thread(this, this.getClass().getName());
		Kick.start();
		return true;
	}

	//　現在のKick要求を返す
	public synchronized int getKickRequest() {
		return KickRequest;
	}

	//　キックされた事を返す
	private synchronized boolean isKick() {
		if (Thread.currentThread() == Kick) {
			return true;
		} else {
			return false;
		}
	}

	//　monitoring用スレッド処理
	public void run() {
		if (isKick() == false) {
			return;
		}
		int kickRequest = KickRequest;
		boolean iKickResult = false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch (kickRequest) {
				case 3101: // 設定値取得
					iKickResult = getRequest();
					break;
				case 3102: // 設定送信
					iKickResult = setRequest();
					break;
			}
		} catch (RuntimeException e) {
			;
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Cleared before endKick, so the panel can request a new kick while handling the
			// result.
			startKick(0);
			MyPanel.endKick(kickRequest, iKickResult);
		}
	}

}
