/*
 * Shows one row of the mail log: a fixed row number, then date, time, unit address, error code,
 * error status and send status taken from a MailLogRecord, with a thin line along the bottom. The
 * constructor builds and places the labels once. setDateFormat may swap the date and time
 * patterns, and it must be called before setData for the new patterns to apply. setData either
 * blanks the row for a null record or fills it, mapping raw codes to localized text from the
 * resource bundle and re-centring the labels whose width depends on their text.
 */
package g50;

import g50.apl.MailLogRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Panel;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MailLogRecordPanel extends Panel  {
	// 文字列の幅に与えるマージン
	private static final	int			STRING_WIDTH_MARGIN			= 5;
	// 発生／復旧の定数
	private static final	String 		ALARM_TYPE_OUTBREAK			= "OUTBREAK";
	private static final	String 		ALARM_TYPE_RECOVER			= "RECOVER";
	// 送信状況の定数
	private static final	String 		SEND_STATUS_OK				= "OK";							// 正常
	private static final	String 		SEND_STATUS_NG				= "NG";							// 接続エラー
	// 優先レベルの定数
	private static final	int			PRIORITY_LEVEL_GENERAL = 3;							// 優先レベル３全警報

	private FineLabel labelNumber = null;
	private FineLabel labelDate = null;
	private FineLabel labelTime = null;
	private FineLabel labelAddress = null;
	private FineLabel labelAlarmCode = null;
	private FineLabel labelAlarmStatus = null;
	private FineLabel labelSendStatus = null;
	private Panel panelBorder = null;

	/**
	 * The default patterns give day/month/year and 24-hour time; setDateFormat replaces them.
	 */
	private SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");

	private	Font		BaseFont	= null;
	/**
	 * Row number shown in labelNumber, fixed at construction (1 for the first row) and not taken
	 * from the record.
	 */
	private	int			Number		= 0;
	
	private ResourceBundle		Resource		= null;

/**************************************************************************
 public void MailLogRecordPanel(rb, number, width, height)
 		コンストラクタ
 	引きもの：
		ResourceBundle rb　 リソース
		int number　 　　　 表示番号
		int width　 　　　　幅
		int height　　　　　高さ

**************************************************************************/
public MailLogRecordPanel(ResourceBundle rb, int number, int width, int height) {
	String		strBase;
	int			nSize;

	Resource = rb;
	strBase = rb.getString("Resource_FontName");
	// The font is also kept in BaseFont because setData measures text widths with it.
	nSize = rb.getInt("Resource_Data_FontSize");
	Font baseFont = new Font(strBase, Font.PLAIN, nSize);
	BaseFont = baseFont;
	Number = number;
	int starty;

	// With a null layout each label is placed with absolute bounds; the alarm status and send
	// status labels get no bounds here and are sized only in setData, once their text is known.
	setLayout(null);	
	setBackground(G50Color.Back);
	setSize(width, height);

	starty = 4;

	labelNumber = new FineLabel();
	labelNumber.setBackground(G50Color.Back);
	labelNumber.setFont(baseFont);
	labelNumber.setAlignment(1);
	labelNumber.setBounds(10, starty, 30, 35);

	labelDate = new FineLabel();
	labelDate.setFont(baseFont);
	labelDate.setBounds(90, starty, 100, 35);

	labelTime = new FineLabel();
	labelTime.setFont(baseFont);
	labelTime.setBounds(190, starty, 100, 35);


	labelAddress = new FineLabel();
	labelAddress.setFont(baseFont);
	labelAddress.setBounds(320, starty, 50, 35);

	labelAlarmCode = new FineLabel();
	labelAlarmCode.setFont(baseFont);
	labelAlarmCode.setAlignment(1);
	labelAlarmCode.setBounds(425, starty, 40, 35);

	labelAlarmStatus = new FineLabel();
	labelAlarmStatus.setFont(baseFont);
	labelAlarmStatus.setAlignment(1);

	labelSendStatus = new FineLabel();
	labelSendStatus.setFont(baseFont);
	labelSendStatus.setAlignment(1);

	panelBorder = new Panel();
	// A 2-pixel strip on the bottom edge, inset 5 pixels on each side; it keeps the background
	// colour while the row is empty and turns to the line colour when data is set.
	panelBorder.setBounds(5, height-2, width-10, 2);
	panelBorder.setBackground(G50Color.Back);

	add(labelNumber);
	add(labelDate);
	add(labelTime);

	add(labelAddress);

	add(labelAlarmCode);
	add(labelAlarmStatus);
	add(labelSendStatus);

	add(panelBorder);
}

public void setDateFormat(String dateFormat, String timeFormat) {
	// Any other date format value, including null, keeps dd/MM/yyyy, and any time format other
	// than "12" keeps 24-hour time. The 12-hour pattern uses the US locale, so the AM/PM marker is
	// in English.
	if ("MMDDYYYY".equals(dateFormat)) {
		formatDate = new SimpleDateFormat("MM/dd/yyyy");
	}
	else if ("YYYYMMDD".equals(dateFormat)) {
		formatDate = new SimpleDateFormat("yyyy/MM/dd");
	}
	if ("12".equals(timeFormat)) {
		formatTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
	}
}
	
/**
 * データを、パネルにセットします。
 * 
 * @param prmDate
 */
public void setData(MailLogRecord prmDate) {

	// A null record blanks every label and restores the background colours; this is how unused
	// rows are reset.
	if (prmDate == null) {
		labelNumber.setBackground(G50Color.Back);
		labelNumber.setText("");
		labelDate.setText("");
		labelTime.setText("");
		labelAddress.setText("");
		labelAlarmCode.setText("");
		labelAlarmStatus.setText("");
		labelSendStatus.setText("");
		panelBorder.setBackground(G50Color.Back);
		return;
	}

	// Any other runtime failure ends the update at that point: labels already filled keep their
	// new text, and the rest keep what they showed before.
	try {

	labelNumber.setBackground(G50Color.NumberBack);
	
	// No.
	labelNumber.setText(Integer.toString(Number));

	// 日付・時刻
	Calendar date = null;
	try {
		// Record fields 7 to 12 hold year, month, day, hour, minute and second as text; if any of
		// them is missing or not numeric the parse throws and date stays null.
		int Year = Integer.parseInt(prmDate.getValue(7)); 		// 年
		int Month = Integer.parseInt(prmDate.getValue(8));  		// 月
		int Day = Integer.parseInt(prmDate.getValue(9));  		// 日
		int Hour = Integer.parseInt(prmDate.getValue(10));   		// 時
		int Minute = Integer.parseInt(prmDate.getValue(11));		// 分
		int Second = Integer.parseInt(prmDate.getValue(12));		// 秒
	    date = Calendar.getInstance();
	    // clear() drops the current time, so the milliseconds are zero rather than inherited from
	    // now.
	    date.clear();
	    
	    // date.set ( )の月は(0-11)なので-1する
	    date.set(Year, Month - 1, Day, Hour, Minute, Second);
	} catch (RuntimeException e) {
		date = null;
	}
	
	try {
		// When date is null, getTime throws and the catch leaves the label empty; the time label
		// below works the same way.
		labelDate.setText(formatDate.format(date.getTime()));
	} catch (RuntimeException e) {
		labelDate.setText("");
	}
	
	try {
		labelTime.setText(formatTime.format(date.getTime()));
	} catch (RuntimeException e) {
		labelTime.setText("");
	}

	// アドレス
	String tempAddress = null;
	tempAddress = checkAddress(
			prmDate.getValue(2),	// 機器アドレス
			prmDate.getValue(3),	// ユニット番号
			prmDate.getValue(5),	// グループ種別
			prmDate.getValue(14));	// グループ番号
	// 幅計算
	int widthAddress = getFontMetrics(BaseFont).stringWidth(tempAddress) + STRING_WIDTH_MARGIN;
	labelAddress.setText(tempAddress);
	labelAddress.setBounds(350 - widthAddress/2-15, 4, widthAddress, 35);
	// エラーコード
	String alarmCode = prmDate.getValue(6);	// エラーコード
	if (alarmCode == null) {
		alarmCode = "";
	}
	labelAlarmCode.setText(alarmCode);
	// この定数をそのまま表示するのではなく、言語別の表示文字列にマップする
	String alarmTypem  = prmDate.getValue(4);
	if (alarmTypem == null) {
		alarmTypem = "";
	}
	String parsedStatus = null;
	// OUTBREAK and RECOVER map to localized texts; anything else, including a missing field, shows
	// nothing.
	if (ALARM_TYPE_OUTBREAK.equals(alarmTypem)) {
		parsedStatus = Resource.getString("Resource_Occurred");	// 発生
	}
	else if (ALARM_TYPE_RECOVER.equals(alarmTypem)) {
		parsedStatus = Resource.getString("Resource_Recovery");	// 復旧
	}
	else {
		parsedStatus = "";
	}
	labelAlarmStatus.setText(parsedStatus);
	// 幅計算
	int widthAlarmStatus = getFontMetrics(BaseFont).stringWidth(parsedStatus) + STRING_WIDTH_MARGIN;
	// Centred on x = 557 (570 - 13) at y = 5, one pixel lower than the address label.
	labelAlarmStatus.setBounds(570 - widthAlarmStatus/2 - 13 , 5, widthAlarmStatus, 35);
	// 送信状態
	String tempReason = null;
	tempReason = prmDate.getValue(13);
	if (tempReason == null) {
		tempReason = "";
	}
	String parsedReason = null;
	// The send status uses the same mapping: OK and NG get localized text, and any other value
	// gives an empty label.
	if (SEND_STATUS_OK.equals(tempReason)) {
		parsedReason = Resource.getString("Resource_Status_OK");		// OK
	}
	else if (SEND_STATUS_NG.equals(tempReason)) {
		parsedReason = Resource.getString("Resource_Status_NG");		// NG
	}
	else {
		parsedReason = "";
	}
	labelSendStatus.setText(parsedReason);
	// 幅計算
	int widthSendStatus = getFontMetrics(BaseFont).stringWidth(parsedReason) + STRING_WIDTH_MARGIN;
	// Centred on x = 685 (698 - 13).
	labelSendStatus.setBounds(698 - widthSendStatus/2 - 13, 5, widthSendStatus, 35);
	// The line colour is applied only when every step above has succeeded.
	panelBorder.setBackground(G50Color.Line);
	
	} catch (RuntimeException e) {
		// エラー時は表示を中断する
		return;
	}
}

/**
 * 機器アドレスに基づいて、アドレス表記にします。
 * @param addr_lgn	機器アドレス
 * @param addr_9s	ユニット番号
 * @param grp_typ	グループ種別
 * @param grp_no	グループ番号
 * @return			アドレス表記
 */
private static String checkAddress(String addr_lgn, String addr_9s, String grp_typ, String grp_no) {
	String temp = null;
	// Returns empty when any of the first three fields is missing; a null group number is handled
	// further down.
	if (addr_lgn == null || addr_9s == null || grp_typ == null) {
		return "";
	}
	try {
		int grpTypeUnit = Integer.parseInt(grp_typ);	// グループ種別
		// Group type 3 builds a PLC address. Unit 0, or a unit from 201 to 250, gives "PLC" plus
		// the logical address (unit "0" with address "5" gives "PLC5"); any other unit gives, for
		// example, "PLC12-5" for unit "12".
		if (grpTypeUnit == 3) {
			// PLC
			int unitAddress = Integer.parseInt(addr_9s);
			if (unitAddress == 0 || (unitAddress >= 201 && unitAddress <= 250)) {
				temp = "PLC" + addr_lgn;
			}
			else {
				temp = "PLC" + addr_9s + "-" + addr_lgn;
			}
		}
		else {
			// AC
			int logicaAddress = Integer.parseInt(addr_lgn);
			if (logicaAddress < 0 || logicaAddress > 250) {
				return "";
			}
			// Other group types need a logical address from 0 to 250, padded to at least three
			// digits with the default locale's number format, so 7 becomes "007". Group "2" then
			// gives "2-007", while a missing or non-numeric group gives just "007".
			NumberFormat formater = NumberFormat.getInstance();
			formater.setMinimumIntegerDigits(3);
			String logicalAddressString = formater.format(logicaAddress);
			
			int groupAddress = -1;
			
			try {
				groupAddress = Integer.parseInt(grp_no);
				temp = groupAddress + "-" + logicalAddressString;
			}
			catch (RuntimeException e) {
				// グループNoが不正な場合は、グループNoなしにする。
				temp = logicalAddressString;
			}
		}
	} catch (RuntimeException e) {
		// A non-numeric group type, unit or logical address yields an empty address.
		temp = "";
	}
	return temp;
}


}
