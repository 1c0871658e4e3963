/*
 * Applet that reads alarm status lists through Mnet and sends error-reset commands, doing every
 * network exchange on a short-lived worker thread. Callers start work with startKick and a request
 * code. run sends 1601 to getRequest, 1602 to setRequest and 1603 to setResetRequest, then clears
 * the thread and passes the code and outcome to the panel's endKick. Only one worker exists at a
 * time, and isKick lets a running worker notice that startKick(0) has cancelled it.
 */
package g50;

import g50.apl.DdcAlarmStatusRecord;
import g50.apl.HpControl;
import g50.apl.HpViewRecord;
import g50.apl.Mnet;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 異常警報情報Ｇ50 Appletクラス.
 */
public class	AlarmStatusSettings
extends		G50Applet
implements	Runnable, Settings, Sharer
{
	///////////////////////////////////////////////////////////////////////////
	//
	private	Thread			Kick;
	/**
	 * The request code the worker will run; 0 when idle or cancelled.
	 */
	private	int				KickRequest;

	private	AlarmStatusSettingsPanel	MyPanel;
	/**
	 * Fetched on the first refresh that needs it, then reused by every later refresh.
	 */
	private	HpViewRecord[]	HpViewList;

	///////////////////////////////////////////////////////////////////////////
	//
	public class COMClassObject { }

	///////////////////////////////////////////////////////////////////////////
	// init()

	/**
	 * 初期化処理を行います.
	 */
	public void init()
	{
		super.init();

		int Width = getSize().width;
		int Height = getSize().height;

		MyPanel = new AlarmStatusSettingsPanel(Width, Height, this);
		MyPanel.init(getLoc());

		setLayout(null);

		MyPanel.setBounds(new Rectangle(0, 0, Width, Height));
		this.add(MyPanel);

		// When isEntry is false, the panel is laid out but never started.
		if (!isEntry())
			return;

		MyPanel.start(getFunctionList(), existEC(), this);
	}

	///////////////////////////////////////////////////////////////////////////
	// destroy()

	/**
	 * 終了時の制御処理を行います.
	 */
	public void destroy()
	{
		// Stops the panel, then cancels any worker: startKick(0) drops the Kick reference, so the
		// running thread fails its next isKick check.
		MyPanel.stop();
		startKick(0);
		super.destroy();
	}

	///////////////////////////////////////////////////////////////////////////
	// setAutoUpdate()

	/**
	 * 自動更新状態を設定します.
	 *
	 * 自動更新状態を<code>autoUpdate</code>に設定します。
	 *
	 * @param		autoUpdate	自動更新状態(自動更新中:<code>true</code>、非自動更新中:<code>false</code>)
	 *
	 * @see			G50Applet#setAutoUpdate
	 */
	public void setAutoUpdate(boolean autoUpdate)
	{
		super.setAutoUpdate(autoUpdate);
	}

	///////////////////////////////////////////////////////////////////////////
	// getAutoUpdate()

	/**
	 * 自動更新状態を取得します.
	 *
	 * @return						自動更新状態(自動更新中:<code>true</code>、非自動更新中:<code>false</code>)
	 *
	 * @see			G50Applet#getAutoUpdate
	 */
	public boolean getAutoUpdate()
	{
		return super.getAutoUpdate();
	}

	///////////////////////////////////////////////////////////////////////////
	// getRequest()

	private boolean getRequest()
	{
		// Exist is read once and indexed 0 to 3 in both loops; absent ECs leave null slots in the
		// arrays handed to the panel.
		boolean[]	 Exist = existEC();

		Vector[] StsListVector = new Vector[4];

		for (int ECI = 0; ECI <= 3; ECI++) {

			if (!Exist[ECI])
				continue;

			// Checked before each network call so that a cancelled worker stops early and returns
			// false.
			if (!isKick())
				return false;

			dspWait();

			Vector Vector = Mnet.getAlarmStatusList(getHttpClient(), ECI);

			// A null list marks a monitoring failure and aborts the whole refresh; lists already
			// fetched are discarded.
			if (Vector == null) {
				dspMonNG();
				return false;
			}

			dspMonOK();
			StsListVector[ECI] = Vector;
		}

		DdcAlarmStatusRecord[][][] DdcList = new DdcAlarmStatusRecord[4][][];

		for (int ECI = 0; ECI <= 3; ECI++) {

			if (!Exist[ECI])
				continue;

			if (!isKick())
				return false;

			dspWait();

			DdcAlarmStatusRecord[][] List2 = Mnet.getDdcAlarmStatusList(getHttpClient(), ECI);

			if (List2 == null) {
				dspMonNG();
				return false;
			}

			dspMonOK();
			DdcList[ECI] = List2;
		}

		// The HP view list is fetched only while not yet cached, and only when the panel finds
		// system numbers in EC0's status list.
		if (HpViewList == null && AlarmStatusSettingsPanel.existSystemNo(StsListVector[0])) {

			dspWait();

			HpViewRecord[] Array = HpControl.getHpViewList(getHttpClient());

			if (Array == null) {
				dspMonNG();
				return false;
			}

			dspMonOK();
			HpViewList = Array;
		}

		// The panel gets all results at once, and only when every fetch succeeded.
		MyPanel.setXml(StsListVector, DdcList, getViewInfoList(), HpViewList);

		return true;

	}

	///////////////////////////////////////////////////////////////////////////
	// setRequest()

	private boolean setRequest()
	{
		// A null EC list means nothing to reset and counts as success. Cancellation is checked
		// once, before the loop.
		Vector ECVector = MyPanel.getResetEc();

		if (!isKick())
			return false;

		if (ECVector == null)
			return true;

		for (Enumeration ECNum = ECVector.elements(); ECNum.hasMoreElements(); ) {

			// Elements are Integer EC indexes, unboxed here.
			int ECI = (Integer)ECNum.nextElement();

			dspWait();

			// Any reply other than "setResponse" stops the loop and reports failure; ECs earlier
			// in the list have already had their command sent.
			if (!"setResponse".equals(Mnet.setErrorSign(getHttpClient(), ECI))) {
				dspSetNG();
				return false;
			}
			dspSetOK();
		}
		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// setResetRequest()

	private boolean setResetRequest()
	{
		// Only EC0
		int ECIndex = 0;

		// A null address skips the command and still returns true.
		Integer address = MyPanel.getResetAddress(ECIndex);

		if (!isKick())
			return false;

		if (address != null) {
			dspWait();
			if (!"setResponse".equals(Mnet.setErrorSignAddress(getHttpClient(), ECIndex, address.toString()))) {
				dspSetNG();
				return false;
			}
			dspSetOK();
		}
		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// startKick()

	/**
	 * 制御及び通信スレッドを起動します.
	 *
	 * 指定された<code>Request</code>数を設定して制御及び通信スレッドを起動します。
	 *
	 * 操作を終えた場合には<code>startKick(0)</code>によりスレッドを停止します。
	 *
	 * @param		Request	要求数
	 *
	 * @see			G50Applet
	 */
	public synchronized boolean startKick(int Request)
	{
		// Cancelling drops the reference rather than interrupting the thread, so the worker stops
		// only at its next isKick check.
		if (Request == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		}

		// A second request while a worker exists is refused and returns false.
		if (Kick != null)
			return false;

		KickRequest = Request;

		Kick = new Thread(this,this.getClass().getName());
		Kick.start();

		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// getKickRequest()

	/**
	 * リクエスト番号を取得します.
	 *
	 * @return		リクエスト番号
	 */
	public synchronized int getKickRequest()
	{
		return KickRequest;
	}

	///////////////////////////////////////////////////////////////////////////
	// isKick()

	private synchronized boolean isKick()
	{
		// True only on the thread created by the latest successful startKick.
		if (Thread.currentThread() == Kick)
			return true;

		return false;
	}

	///////////////////////////////////////////////////////////////////////////
	// run()

	/**
	 * 制御及び通信スレッドの処理本体です.
	 */
	public void run()
	{
		if (!isKick())
			return;

		// The code is copied here so that a cancel, which zeroes KickRequest, cannot change what
		// endKick receives.
		int	 Request = KickRequest;
		boolean Stat    = false;

		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// An unknown code runs nothing and leaves Stat false.
			switch (Request) {

			case 1601 :
				Stat = getRequest();
				break;

			case 1602 :
				Stat = setRequest();
				break;

			case 1603 :
				Stat = setResetRequest();
				break;

			}
		} catch (RuntimeException e) {

		} finally {
			// Because these steps sit in finally, the cursor is restored, the worker slot is
			// cleared and endKick is called even after a swallowed RuntimeException.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			startKick(0);
			MyPanel.endKick(Request, Stat);
		}
	}

}
