/*
 * Applet that hosts MailLogSettingsPanel and runs its server requests on a single worker thread at
 * a time. The panel asks for work through startKick with a request code: 1501 fetches the mail log
 * list and hands it to the panel, and 1502 asks the server to clear the log. When a request ends,
 * the worker frees its slot with startKick(0) and reports the code and result back through the
 * panel's endKick.
 */
package g50;

import g50.apl.Alarm;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

public class MailLogSettings extends G50Applet implements Runnable, Settings, Sharer {
	private Thread					Kick;
	private int						KickRequest;
	private MailLogSettingsPanel	MyPanel;

	public class COMClassObject {}
	
public void init(){
	super.init();
	int width, height;

	width = getSize().width;
	height = getSize().height;

	MyPanel = new MailLogSettingsPanel(width, height, this);
	MyPanel.init(getLoc());

	setLayout(null);
	MyPanel.setBounds(new Rectangle(0, 0, width, height));
	add(MyPanel);

	// When isEntry is false the panel is laid out but never started, so no polling or requests
	// begin.
	if (isEntry() == false) return;

	MyPanel.start(
			getModel(),
			getDateFormat(),
			getTimeFormat(),
			getFunctionList(),
			(Sharer)this);
}

public void destroy() {
	MyPanel.stop();
	// A worker thread that has not yet reached its isKick check will then return without doing
	// anything.
	startKick(0);
	super.destroy();
}

public void setAutoUpdate(boolean auto){
	super.setAutoUpdate(auto);
}
public boolean getAutoUpdate(){
	return super.getAutoUpdate();
}

private boolean getRequest() {
	Vector vec;

	dspWait();
	if ((vec = Alarm.getMailLogList(getHttpClient())) == null) {
		dspMonNG();
		return false;
	}
	dspMonOK();
	MyPanel.setXml(vec);

	return true;
}

private boolean setRequest() {
	dspWait();
	// The request counts as successful only when the reply equals "setResponse".
	if ("setResponse".equals(Alarm.setMailLogList(getHttpClient())) == false) {
		dspSetNG();
		return false;
	}
	dspSetOK();

	return true;
}

//スレッド
public synchronized boolean startKick(int requestCode) {
	// Code 0 releases the slot. Any other code is refused while a worker exists, so a second
	// request made before the first finishes returns false and is dropped.
	if (requestCode == 0) {
		Kick = null;
		KickRequest = 0;
		return false;
	}
	if (Kick != null) return false;
	KickRequest = requestCode;
	Kick = new Thread(this, getClass().getName());
	Kick.start();
	return true;
}

public synchronized int getKickRequest() {
	return KickRequest;
}

private synchronized boolean isKick() {
	if (Thread.currentThread() == (Thread)Kick) return true;
	return false;
}

public void run() {
	int		requestCode;
	boolean	ret;

	// A thread that is no longer the registered worker exits at once.
	if (isKick() == false) return;
	requestCode = KickRequest;
	ret = false;
	try {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		switch (requestCode) {
			case 1501:
				ret = getRequest();
				break;
			case 1502:
				ret = setRequest();
				break;
		}
	}
	catch (RuntimeException err) {
	}
	finally {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// The slot is freed before endKick, so getKickRequest already returns 0 when the panel is
		// notified.
		startKick(0);
		MyPanel.endKick(requestCode, ret);
	}
}
}
