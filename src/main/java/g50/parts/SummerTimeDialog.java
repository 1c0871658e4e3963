/*
 * Builds a dialog panel for editing a summer-time period as two rows, start and end, each with day
 * and month spinners plus a "from" and a "to" clock time. setDateFormat must run after the
 * constructor: the constructor adds only the three labels, and setDateFormat adds every spinner
 * and AM/PM choice, in day-first or month-first order, and switches between 24-hour and 12-hour
 * entry. setDateTime fills both rows from string arrays, turning each minute offset into a "to"
 * time through checkDateTime. getDateTime1 and getDateTime2 turn the rows back into offsets
 * through getDateTime. The TimeFormat field, written only by setDateFormat, decides the 12-hour
 * conversions in those methods and where paint draws its separators, and changeNumber keeps each
 * day spinner's maximum in step with its month.
 */
package g50.parts;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Calendar;

/**
 * Registers itself on the four month and day spinners as their SpinnerNumberInterface, so
 * changeNumber runs when one of them changes; the hour and minute spinners get no listener.
 */
public class SummerTimeDialog extends SelectDialogPanel implements
		SpinnerNumberInterface {
	// 開始終了の一般的な値
	private static final int DEFAULT_DAY_1 = 1;
	/**
	 * Fallbacks that checkDateTime uses field by field when input is missing or unparsable: set 1
	 * starts on day 1 of month 4 from 02:00 to 03:00 (a +60 minute shift), and set 2 starts on day
	 * 1 of month 10 from 03:00 to 02:00 (a −60 minute shift).
	 */
	private static final int DEFAULT_MONTH_1 = 4;
	private static final int DEFAULT_FROM_HOUR_1 = 2;
	private static final int DEFAULT_FROM_MINUTE_1 = 0;
	private static final int DEFAULT_TO_HOUR_1 = 3;
	private static final int DEFAULT_TO_MINUTE_1 = 0;
	private static final int DEFAULT_DAY_2 = 1;
	private static final int DEFAULT_MONTH_2 = 10;
	private static final int DEFAULT_FROM_HOUR_2 = 3;
	private static final int DEFAULT_FROM_MINUTE_2 = 0;
	private static final int DEFAULT_TO_HOUR_2 = 2;
	private static final int DEFAULT_TO_MINUTE_2 = 0;

	// サマータイムの分差の最大、最小
	private static final int SIFT_MINUTE_MAX = 60 * 12;
	/**
	 * Bounds of ±720 minutes (12 hours); checkDateTime clamps incoming shifts to them, and
	 * getDateTime uses them to decide whether a "to" time belongs to the previous or next day.
	 */
	private static final int SIFT_MINUTE_MIN = -60 * 12;

	// コンポーネント
	private FineLabel labelDay;
	/**
	 * Each row has from and to hour and minute spinners, plus one AM/PM Choice per time that stays
	 * hidden unless the 12-hour format is selected.
	 */
	private FineLabel labelMonth;
	private FineLabel labelTime;
	private SpinnerNumber spinnerDayStart;
	private SpinnerNumber spinnerMonthStart;
	private SpinnerNumber spinnerHourFromStart;
	private SpinnerNumber spinnerMinuteFromStart;
	private Choice choiceAMPMFromStart;
	private SpinnerNumber spinnerHourToStart;
	private SpinnerNumber spinnerMinuteToStart;
	private Choice choiceAMPMToStart;
	private SpinnerNumber spinnerDayEnd;
	private SpinnerNumber spinnerMonthEnd;
	private SpinnerNumber spinnerHourFromEnd;
	private SpinnerNumber spinnerMinuteFromEnd;
	private Choice choiceAMPMFromEnd;
	private SpinnerNumber spinnerHourToEnd;
	private SpinnerNumber spinnerMinuteToEnd;
	private Choice choiceAMPMToEnd;

	/**
	 * Holds "24" or "12"; any value other than "12" is treated as 24-hour by every reader of this
	 * field.
	 */
	private String TimeFormat = "24";

	/**
	 * Creates and positions all controls at fixed pixel coordinates, but adds only the labels
	 * here, because setDateFormat adds the rest in the order that matches the date format. The
	 * start-day spinner's lower limit is DEFAULT_DAY_1, which is 1.
	 */
	public SummerTimeDialog(SelectDialogPanelInterface selectDialogPanelI,
			String title, String day, String month, String time,
			String okString, String cancelString, Font font, Image upImage,
			Image downImage) {
		super(selectDialogPanelI, title, cancelString, okString, font);

		int leftX = 20;
		int x = leftX;
		int y = 35;
		int height;
		int width;

		// ラベル表記
		FontMetrics fontMetrics = this.getFontMetrics(font);
		Dimension dimension = G50Util.getTextSize(fontMetrics, day);
		height = dimension.height;
		this.labelDay = new FineLabel(day);
		this.labelDay.setAlignment(1);
		this.labelDay.setFont(font);
		this.labelDay.setBackground(G50Color.TitleBack);
		this.labelDay.setForeground(G50Color.Text);
		this.labelDay.setBounds(x, y, 70, height);
		this.add(this.labelDay);
		// 次の位置
		x = x + 80;
		this.labelMonth = new FineLabel(month);
		this.labelMonth.setAlignment(1);
		this.labelMonth.setFont(font);
		this.labelMonth.setBackground(G50Color.TitleBack);
		this.labelMonth.setForeground(G50Color.Text);
		this.labelMonth.setBounds(x, y, 70, height);
		this.add(this.labelMonth);
		// 次の位置
		x = x + 100;
		this.labelTime = new FineLabel(time);
		this.labelTime.setAlignment(1);
		this.labelTime.setFont(font);
		this.labelTime.setBackground(G50Color.TitleBack);
		this.labelTime.setForeground(G50Color.Text);
		this.labelTime.setBounds(x, y, 310, height);
		this.add(this.labelTime);

		// 開始
		x = leftX + 10;
		// The start row sits at y = 70 and the end row 50 pixels lower at y = 120; paint draws its
		// slashes, colons and arrows at hard-coded coordinates that assume these rows.
		y = y + 35;
		width = 51;
		height = 25;
		// 日
		this.spinnerDayStart = new SpinnerNumber("00", DEFAULT_DAY_1, 31,
				upImage, downImage);
		this.spinnerDayStart.addSpinnerNumberInterface(this);
		this.spinnerDayStart.setSize(width, height);
		this.spinnerDayStart.setLocation(x, y);
		// 次の位置
		x = x + 80;
		// 月
		this.spinnerMonthStart = new SpinnerNumber("00", 1, 12,
				upImage, downImage);
		this.spinnerMonthStart.addSpinnerNumberInterface(this);
		this.spinnerMonthStart.setSize(width, height);
		this.spinnerMonthStart.setLocation(x, y);
		// 次の位置
		x = x + 100;
		// 時（から）
		this.spinnerHourFromStart = new SpinnerNumber("00", 0, 23, upImage,
				downImage);
		this.spinnerHourFromStart.setSize(width, height);
		this.spinnerHourFromStart.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// 分（から）
		this.spinnerMinuteFromStart = new SpinnerNumber("00", 0, 59, upImage,
				downImage);
		this.spinnerMinuteFromStart.setSize(width, height);
		this.spinnerMinuteFromStart.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// AMPM（から）
		this.choiceAMPMFromStart = new Choice();
		this.choiceAMPMFromStart.setFont(new Font("Dialog", Font.PLAIN, 14));
		this.choiceAMPMFromStart.add("AM");
		this.choiceAMPMFromStart.add("PM");
		// A Choice is laid out one pixel shorter than a spinner, so height is reset to 25 before
		// the next spinner is sized.
		height = 24;
		this.choiceAMPMFromStart.setBounds(x, y, 55, height);
		// Stays hidden until setDateFormat selects the 12-hour format.
		this.choiceAMPMFromStart.setVisible(false);
		// 次の位置
		x = x + 100;
		height = 25;
		// 時（まで）
		this.spinnerHourToStart = new SpinnerNumber("00", 0, 23, upImage,
				downImage);
		this.spinnerHourToStart.setSize(width, height);
		this.spinnerHourToStart.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// 分（まで）
		this.spinnerMinuteToStart = new SpinnerNumber("00", 0, 59, upImage,
				downImage);
		this.spinnerMinuteToStart.setSize(width, height);
		this.spinnerMinuteToStart.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// AMPM（まで）
		this.choiceAMPMToStart = new Choice();
		this.choiceAMPMToStart.setFont(new Font("Dialog", Font.PLAIN, 14));
		this.choiceAMPMToStart.add("AM");
		this.choiceAMPMToStart.add("PM");
		height = 24;
		this.choiceAMPMToStart.setBounds(x, y, 55, height);
		this.choiceAMPMToStart.setVisible(false);

		// 終了
		x = leftX + 10;
		y = y + 50;
		height = 25;
		// 日
		this.spinnerDayEnd = new SpinnerNumber("00", DEFAULT_DAY_2, 31,
				upImage, downImage);
		this.spinnerDayEnd.addSpinnerNumberInterface(this);
		this.spinnerDayEnd.setSize(width, height);
		this.spinnerDayEnd.setLocation(x, y);
		// 次の位置
		x = x + 80;
		// 月
		this.spinnerMonthEnd = new SpinnerNumber("00", 1, 12,
				upImage, downImage);
		this.spinnerMonthEnd.addSpinnerNumberInterface(this);
		this.spinnerMonthEnd.setSize(width, height);
		this.spinnerMonthEnd.setLocation(x, y);
		// 次の位置
		x = x + 100;
		// 時（から）
		this.spinnerHourFromEnd = new SpinnerNumber("00", 0, 23, upImage,
				downImage);
		this.spinnerHourFromEnd.setSize(width, height);
		this.spinnerHourFromEnd.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// 分（から）
		this.spinnerMinuteFromEnd = new SpinnerNumber("00", 0, 59, upImage,
				downImage);
		this.spinnerMinuteFromEnd.setSize(width, height);
		this.spinnerMinuteFromEnd.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// AMPM（から）
		this.choiceAMPMFromEnd = new Choice();
		this.choiceAMPMFromEnd.setFont(new Font("Dialog", Font.PLAIN, 14));
		this.choiceAMPMFromEnd.add("AM");
		this.choiceAMPMFromEnd.add("PM");
		height = 24;
		this.choiceAMPMFromEnd.setBounds(x, y, 55, height);
		this.choiceAMPMFromEnd.setVisible(false);
		// 次の位置
		x = x + 100;
		height = 25;
		// 時（まで）
		this.spinnerHourToEnd = new SpinnerNumber("00", 0, 23, upImage,
				downImage);
		this.spinnerHourToEnd.setSize(width, height);
		this.spinnerHourToEnd.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// 分（まで）
		this.spinnerMinuteToEnd = new SpinnerNumber("00", 0, 59, upImage,
				downImage);
		this.spinnerMinuteToEnd.setSize(width, height);
		this.spinnerMinuteToEnd.setLocation(x, y);
		// 次の位置
		x = x + 70;
		// AMPM（まで）
		this.choiceAMPMToEnd = new Choice();
		this.choiceAMPMToEnd.setFont(new Font("Dialog", Font.PLAIN, 14));
		this.choiceAMPMToEnd.add("AM");
		this.choiceAMPMToEnd.add("PM");
		height = 24;
		this.choiceAMPMToEnd.setBounds(x, y, 55, height);
		this.choiceAMPMToEnd.setVisible(false);

		// ダイアログ全体のサイズ
		this.setPanelSize(530, 200);
	}

	/**
	 * Draws the separators between controls at fixed positions. A slash goes between the two date
	 * spinners, a colon between each hour and minute pair, and a filled triangle between the from
	 * and to times. In 12-hour mode, setDateFormat moves the "to" spinners 70 pixels right to make
	 * room for the AM/PM choice (hour from x = 380 to 450), so the second colon and the triangle
	 * shift by the same 70.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		// 開始
		g.setColor(G50Color.Mark);
		// The slash spans y 77–85 inside the start row's spinners (y 70–95); the end row uses the
		// same x with y 50 pixels lower.
		g.drawLine(91, 85, 99, 77);
		// 終了
		g.drawLine(91, 135, 99, 127);
		// 24時間制の場合
		boolean twentyfourflag = true;
		int add = 0;
		// 12時間制の場合
		if ("12".equals(this.TimeFormat)) {
			twentyfourflag = false;
		}
		if (twentyfourflag) {
			add = 0;
		} else {
			add = 70;
		}
		// 時の「：」（1段目）
		g.fillOval(269, 76, 4, 4);
		g.fillOval(269, 84, 4, 4);
		// 時の「：」（2段目）
		g.fillOval(269, 126, 4, 4);
		g.fillOval(269, 134, 4, 4);
		// 時の「：」（1段目）
		g.fillOval(439 + add, 76, 4, 4);
		g.fillOval(439 + add, 84, 4, 4);
		// 時の「：」（2段目）
		g.fillOval(439 + add, 126, 4, 4);
		g.fillOval(439 + add, 134, 4, 4);

		// In 24-hour mode the triangle sits at x 350–358, between the "from" minute spinner (ends
		// at 331) and the "to" hour spinner (starts at 380); in 12-hour mode the AM/PM choice
		// occupies x 350–405, so the triangle moves to 420–428.
		int xx[] = { 350 + add, 358 + add, 350 + add };
		int yy[] = { 75, 82, 89 };
		int yy2[] = { 125, 132, 139 };
		g.fillPolygon(xx, yy, 3);
		g.fillPolygon(xx, yy2, 3);
	}

	/**
	 * 日付時刻の順序、時刻の表記方法を変更する
	 * 
	 * @param dateFormat
	 *            日付の表記方法
	 * @param timeFormat
	 *            時刻の表記方法（"12" または "24"）
	 */
	public void setDateFormat(String dateFormat, String timeFormat) {
		// Must be called once before the dialog is used, because it is the only place the spinners
		// and choices are added to the panel; the row offsets y + 35 and y + 85 repeat the
		// constructor's rows at 70 and 120.
		int leftX = 20;
		int y = 35;

		// 日付の表記方法
		if ("DDMMYYYY".equals(dateFormat)) {
			this.labelDay.setLocation(leftX, y);
			this.labelMonth.setLocation(leftX + 80, y);
			this.spinnerDayStart.setLocation(leftX + 10, y + 35);
			this.spinnerMonthStart.setLocation(leftX + 90, y + 35);
			this.spinnerDayEnd.setLocation(leftX + 10, y + 85);
			this.spinnerMonthEnd.setLocation(leftX + 90, y + 85);
			// 加える順番
			this.add(this.spinnerDayStart);
			this.add(this.spinnerMonthStart);
			this.add(this.spinnerHourFromStart);
			this.add(this.spinnerMinuteFromStart);
			this.add(this.choiceAMPMFromStart);
			this.add(this.spinnerHourToStart);
			this.add(this.spinnerMinuteToStart);
			this.add(this.choiceAMPMToStart);
			this.add(this.spinnerDayEnd);
			this.add(this.spinnerMonthEnd);
			this.add(this.spinnerHourFromEnd);
			this.add(this.spinnerMinuteFromEnd);
			this.add(this.choiceAMPMFromEnd);
			this.add(this.spinnerHourToEnd);
			this.add(this.spinnerMinuteToEnd);
			this.add(this.choiceAMPMToEnd);
		} else {
			this.labelMonth.setLocation(leftX, y);
			this.labelDay.setLocation(leftX + 80, y);
			this.spinnerMonthStart.setLocation(leftX + 10, y + 35);
			this.spinnerDayStart.setLocation(leftX + 90, y + 35);
			this.spinnerMonthEnd.setLocation(leftX + 10, y + 85);
			this.spinnerDayEnd.setLocation(leftX + 90, y + 85);
			// 加える順番
			this.add(this.spinnerMonthStart);
			this.add(this.spinnerDayStart);
			this.add(this.spinnerHourFromStart);
			this.add(this.spinnerMinuteFromStart);
			this.add(this.choiceAMPMFromStart);
			this.add(this.spinnerHourToStart);
			this.add(this.spinnerMinuteToStart);
			this.add(this.choiceAMPMToStart);
			this.add(this.spinnerMonthEnd);
			this.add(this.spinnerDayEnd);
			this.add(this.spinnerHourFromEnd);
			this.add(this.spinnerMinuteFromEnd);
			this.add(this.choiceAMPMFromEnd);
			this.add(this.spinnerHourToEnd);
			this.add(this.spinnerMinuteToEnd);
			this.add(this.choiceAMPMToEnd);
		}

		// 時刻表記のラベル
		Rectangle rectangle = this.labelTime.getBounds();
		// 24時間制の場合
		boolean twentyfourflag = true;
		// 12時間制の場合
		if ("12".equals(timeFormat)) {
			twentyfourflag = false;
		}
		// 24時間制の場合
		if (twentyfourflag) {
			this.TimeFormat = "24";
			rectangle.width = 310;
			this.labelTime.setBounds(rectangle);
			// 再度位置をセットする
			this.spinnerHourToStart.setLocation(leftX + 360, y + 35);
			this.spinnerMinuteToStart.setLocation(leftX + 430, y + 35);
			this.spinnerHourToEnd.setLocation(leftX + 360, y + 85);
			this.spinnerMinuteToEnd.setLocation(leftX + 430, y + 85);

			this.spinnerHourFromStart.setMinimum(0);
			this.spinnerHourFromStart.setMaximum(23);
			this.spinnerHourToStart.setMinimum(0);
			this.spinnerHourToStart.setMaximum(23);
			this.spinnerHourFromEnd.setMinimum(0);
			this.spinnerHourFromEnd.setMaximum(23);
			this.spinnerHourToEnd.setMinimum(0);
			this.spinnerHourToEnd.setMaximum(23);

			// AMPMは見せない
			this.choiceAMPMFromStart.setVisible(false);
			this.choiceAMPMToStart.setVisible(false);
			this.choiceAMPMFromEnd.setVisible(false);
			this.choiceAMPMToEnd.setVisible(false);

			// ダイアログ全体のサイズ
			this.setPanelSize(530, 200);
		} else {
			// The 12-hour layout widens the time label to 450 pixels and shifts the "to" spinners
			// 70 pixels right to make room for the "from" AM/PM choice. It limits hours to 1–12
			// and widens the panel to 670 pixels, matching the shifted drawing in paint.
			this.TimeFormat = "12";
			rectangle.width = 450;
			this.labelTime.setBounds(rectangle);
			// 再度位置をセットする
			this.spinnerHourToStart.setLocation(leftX + 430, y + 35);
			this.spinnerMinuteToStart.setLocation(leftX + 500, y + 35);
			this.spinnerHourToEnd.setLocation(leftX + 430, y + 85);
			this.spinnerMinuteToEnd.setLocation(leftX + 500, y + 85);

			this.spinnerHourFromStart.setMinimum(1);
			this.spinnerHourFromStart.setMaximum(12);
			this.spinnerHourToStart.setMinimum(1);
			this.spinnerHourToStart.setMaximum(12);
			this.spinnerHourFromEnd.setMinimum(1);
			this.spinnerHourFromEnd.setMaximum(12);
			this.spinnerHourToEnd.setMinimum(1);
			this.spinnerHourToEnd.setMaximum(12);

			// 選択肢を見せる
			this.choiceAMPMFromStart.setVisible(true);
			this.choiceAMPMToStart.setVisible(true);
			this.choiceAMPMFromEnd.setVisible(true);
			this.choiceAMPMToEnd.setVisible(true);

			// ダイアログ全体のサイズ
			this.setPanelSize(670, 200);
		}
	}

	/**
	 * 日付時刻を最初に表示する
	 * 
	 * @param datetimes1
	 *            開始の日付時刻
	 * @param datetimes2
	 *            終了の日付時刻
	 */
	public void setDateTime(String[] datetimes1, String[] datetimes2) {
		// Each array holds month, day, from hour, from minute, and the shift in minutes; for
		// example {"4","1","2","0","60"} shows day 1, month 4, from 02:00 to 03:00. The 12-hour
		// conversion depends on TimeFormat, so setDateFormat must be called first.
		int max;
		int[] checked = this.checkDateTime(datetimes1, DEFAULT_MONTH_1,
				DEFAULT_DAY_1, DEFAULT_FROM_HOUR_1, DEFAULT_FROM_MINUTE_1,
				DEFAULT_TO_HOUR_1, DEFAULT_TO_MINUTE_1);

		// 日付
		this.spinnerMonthStart.set(checked[0]);
		this.spinnerDayStart.set(checked[1]);
		// The day value was already clamped to this month's maximum by checkDateTime; the spinner
		// limit is then tightened so later edits stay within the month.
		max = G50Util.getDayMax(checked[0]);
		this.spinnerDayStart.setMaximum(max);
		// 時刻「から」
		if ("12".equals(this.TimeFormat)) {
			// hour24To12 returns a pair: element 0 is used as the AM/PM Choice index and element 1
			// as the value shown in the hour spinner.
			int[] ampm = G50Util.hour24To12(checked[2]);
			this.choiceAMPMFromStart.select(ampm[0]);
			checked[2] = ampm[1];
		}
		this.spinnerHourFromStart.set(checked[2]);
		this.spinnerMinuteFromStart.set(checked[3]);
		// 時刻「まで」
		if ("12".equals(this.TimeFormat)) {
			int[] ampm = G50Util.hour24To12(checked[4]);
			this.choiceAMPMToStart.select(ampm[0]);
			checked[4] = ampm[1];
		}
		this.spinnerHourToStart.set(checked[4]);
		this.spinnerMinuteToStart.set(checked[5]);

		checked = this.checkDateTime(datetimes2, DEFAULT_MONTH_2,
				DEFAULT_DAY_2, DEFAULT_FROM_HOUR_2, DEFAULT_FROM_MINUTE_2,
				DEFAULT_TO_HOUR_2, DEFAULT_TO_MINUTE_2);
		// 日付
		this.spinnerMonthEnd.set(checked[0]);
		this.spinnerDayEnd.set(checked[1]);
		max = G50Util.getDayMax(checked[0]);
		this.spinnerDayEnd.setMaximum(max);
		// 時刻「から」
		if ("12".equals(this.TimeFormat)) {
			int[] ampm = G50Util.hour24To12(checked[2]);
			this.choiceAMPMFromEnd.select(ampm[0]);
			checked[2] = ampm[1];
		}
		this.spinnerHourFromEnd.set(checked[2]);
		this.spinnerMinuteFromEnd.set(checked[3]);
		// 時刻「まで」
		if ("12".equals(this.TimeFormat)) {
			int[] ampm = G50Util.hour24To12(checked[4]);
			this.choiceAMPMToEnd.select(ampm[0]);
			checked[4] = ampm[1];
		}
		this.spinnerHourToEnd.set(checked[4]);
		this.spinnerMinuteToEnd.set(checked[5]);
	}

	/**
	 * Parses the five fields independently, each in its own try block, so a bad field falls back
	 * to its own default without affecting the others. A RuntimeException covers a non-numeric
	 * string, an array shorter than five elements or a null array. Values are clamped rather than
	 * rejected: month to 1–12, day to 1 and that month's maximum, hour to 0–23 and minute to 0–59.
	 */
	private int[] checkDateTime(String[] intstr, int month, int day,
			int fromHour, int fromMinute, int toHour, int toMinute) {
		int max;
		int imonth = month;
		int iday = day;
		int ifromHour = fromHour;
		int ifromMinute = fromMinute;
		int itoHour = toHour;
		int itoMinute = toMinute;
		try {
			imonth = Integer.parseInt(intstr[0]);
			if (imonth < 1) {
				imonth = 1;
			}
			if (imonth > 12) {
				imonth = 12;
			}
		} catch (RuntimeException e) {
		}
		try {
			// The day limit uses the month already parsed and clamped, so "31" for month "4"
			// becomes that month's maximum.
			max = G50Util.getDayMax(imonth);
			iday = Integer.parseInt(intstr[1]);
			if (iday < 1) {
				iday = 1;
			}
			if (iday > max) {
				iday = max;
			}
		} catch (RuntimeException e2) {
		}
		try {
			ifromHour = Integer.parseInt(intstr[2]);
			if (ifromHour < 0) {
				ifromHour = 0;
			}
			if (ifromHour > 23) {
				ifromHour = 23;
			}
		} catch (RuntimeException e2) {
		}
		try {
			ifromMinute = Integer.parseInt(intstr[3]);
			if (ifromMinute < 0) {
				ifromMinute = 0;
			}
			if (ifromMinute > 59) {
				ifromMinute = 59;
			}
		} catch (RuntimeException e2) {
		}
		try {
			// Element 4 is a signed shift in minutes, not a clock time. It is clamped to ±720 and
			// added to the from time through a Calendar, so midnight wraps correctly: from 23:30
			// with a shift of 60 gives 00:30, and from 03:00 with −60 gives 02:00. If this field
			// fails to parse, the "to" time keeps the default given for it.
			int sift = Integer.parseInt(intstr[4]);
			if (sift < SIFT_MINUTE_MIN) {
				sift = SIFT_MINUTE_MIN;
			}
			if (sift > SIFT_MINUTE_MAX) {
				sift = SIFT_MINUTE_MAX;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.MONTH, imonth - 1);
			calendar.set(Calendar.DATE, iday);
			calendar.set(Calendar.HOUR_OF_DAY, ifromHour);
			calendar.set(Calendar.MINUTE, ifromMinute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.MINUTE, sift);
			itoHour = calendar.get(Calendar.HOUR_OF_DAY);
			itoMinute = calendar.get(Calendar.MINUTE);
		} catch (RuntimeException e2) {
		}
		int ret[] = new int[6];
		ret[0] = imonth;
		ret[1] = iday;
		ret[2] = ifromHour;
		ret[3] = ifromMinute;
		ret[4] = itoHour;
		ret[5] = itoMinute;
		return ret;
	}

	/**
	 * Reads the start row, converts 12-hour hours back to 24-hour using the selected AM/PM index,
	 * and returns the same five-string layout that setDateTime accepts.
	 */
	public String[] getDateTime1() {
		int fromHour = this.spinnerHourFromStart.get();
		if ("12".equals(this.TimeFormat)) {
			fromHour = G50Util.hour12To24(this.choiceAMPMFromStart
					.getSelectedIndex(), fromHour);
		}
		int toHour = this.spinnerHourToStart.get();
		if ("12".equals(this.TimeFormat)) {
			toHour = G50Util.hour12To24(this.choiceAMPMToStart
					.getSelectedIndex(), toHour);
		}

		return getDateTime(this.spinnerMonthStart.get(), this.spinnerDayStart
				.get(), fromHour, this.spinnerMinuteFromStart.get(), toHour,
				this.spinnerMinuteToStart.get());
	}

	/**
	 * Same as getDateTime1, but reads the end row.
	 */
	public String[] getDateTime2() {
		int fromHour = this.spinnerHourFromEnd.get();
		if ("12".equals(this.TimeFormat)) {
			fromHour = G50Util.hour12To24(this.choiceAMPMFromEnd
					.getSelectedIndex(), fromHour);
		}
		int toHour = this.spinnerHourToEnd.get();
		if ("12".equals(this.TimeFormat)) {
			toHour = G50Util.hour12To24(this.choiceAMPMToEnd.getSelectedIndex(),
					toHour);
		}

		return getDateTime(this.spinnerMonthEnd.get(), this.spinnerDayEnd.get(),
				fromHour, this.spinnerMinuteFromEnd.get(), toHour,
				this.spinnerMinuteToEnd.get());
	}

	/**
	 * Sets two instants on the same date in the current year and takes their difference in whole
	 * minutes as the shift. A difference beyond ±720 is treated as crossing midnight. For example,
	 * from 23:00 to 01:00 first gives −1320, below −720, so the end moves one day forward and the
	 * shift becomes +120. From 01:00 to 23:00 gives +1320, so the end moves back a day and the
	 * shift becomes −120; exactly ±720 is kept as is.
	 */
	private String[] getDateTime(int month, int day, int fromHour,
			int fromMinute, int toHour, int toMinute) {
		String[] datetimes = new String[5];
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, month - 1); // 月は0から11を使う
		calendar.set(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, fromHour);
		calendar.set(Calendar.MINUTE, fromMinute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTime().getTime();
		calendar.set(Calendar.HOUR_OF_DAY, toHour);
		calendar.set(Calendar.MINUTE, toMinute);
		long end = calendar.getTime().getTime();
		// 分単位でのオフセット
		int offset = (int) ((end - start) / (60 * 1000));
		if (offset > SIFT_MINUTE_MAX) {
			calendar.add(Calendar.DATE, -1);
			end = calendar.getTime().getTime();
			offset = (int) ((end - start) / (60 * 1000));
		} else if (offset < SIFT_MINUTE_MIN) {
			calendar.add(Calendar.DATE, 1);
			end = calendar.getTime().getTime();
			offset = (int) ((end - start) / (60 * 1000));
		}

		datetimes[0] = Integer.toString(month);
		datetimes[1] = Integer.toString(day);
		datetimes[2] = Integer.toString(fromHour);
		datetimes[3] = Integer.toString(fromMinute);
		datetimes[4] = Integer.toString(offset);
		return datetimes;
	}

	/**
	 * エラーチェックが合わないコンポーネントを示す
	 * 
	 * @return エラーのあるスピナー、なければnull
	 */
	public SpinnerNumber getErrorSpinnerNumber() {
		// Checks controls in a fixed order, start row then end row, and returns the first one that
		// fails, so the caller can focus it. The day is validated together with its month's text
		// through checkMonthDay rather than by its own spinner limits. In 12-hour mode the hour
		// limits are 1–12, set by setDateFormat.
		SpinnerNumber focusSpinnerNumber = null;
		if (false == this.spinnerMonthStart.withinLimits()) {
			focusSpinnerNumber = this.spinnerMonthStart;
		} else if (false == G50Util.checkMonthDay(this.spinnerMonthStart
				.getText(), this.spinnerDayStart.getText())) {
			focusSpinnerNumber = this.spinnerDayStart;
		} else if (false == this.spinnerHourFromStart.withinLimits()) {
			focusSpinnerNumber = this.spinnerHourFromStart;
		} else if (false == this.spinnerMinuteFromStart.withinLimits()) {
			focusSpinnerNumber = this.spinnerMinuteFromStart;
		} else if (false == this.spinnerHourToStart.withinLimits()) {
			focusSpinnerNumber = this.spinnerHourToStart;
		} else if (false == this.spinnerMinuteToStart.withinLimits()) {
			focusSpinnerNumber = this.spinnerMinuteToStart;
		} else if (false == this.spinnerMonthEnd.withinLimits()) {
			focusSpinnerNumber = this.spinnerMonthEnd;
		} else if (false == G50Util.checkMonthDay(this.spinnerMonthEnd
				.getText(), this.spinnerDayEnd.getText())) {
			focusSpinnerNumber = this.spinnerDayEnd;
		} else if (false == this.spinnerHourFromEnd.withinLimits()) {
			focusSpinnerNumber = this.spinnerHourFromEnd;
		} else if (false == this.spinnerMinuteFromEnd.withinLimits()) {
			focusSpinnerNumber = this.spinnerMinuteFromEnd;
		} else if (false == this.spinnerHourToEnd.withinLimits()) {
			focusSpinnerNumber = this.spinnerHourToEnd;
		} else if (false == this.spinnerMinuteToEnd.withinLimits()) {
			focusSpinnerNumber = this.spinnerMinuteToEnd;
		}
		return focusSpinnerNumber;
	}

	/**
	 * Called by the month and day spinners registered in the constructor. It recomputes that row's
	 * day maximum from the month spinner's text; when getDayMax returns null for that text, the
	 * current maximum is left unchanged.
	 */
	public void changeNumber(SpinnerNumber spinnerNumber) {
		Integer max;
		if (spinnerNumber.equals(this.spinnerMonthStart)
				|| spinnerNumber.equals(this.spinnerDayStart)) {
			max = G50Util.getDayMax(this.spinnerMonthStart.getText());
			if (max != null) {
				this.spinnerDayStart.setMaximum(max);
			}
		} else if (spinnerNumber.equals(this.spinnerMonthEnd)
				|| spinnerNumber.equals(this.spinnerDayEnd)) {
			max = G50Util.getDayMax(this.spinnerMonthEnd.getText());
			if (max != null) {
				this.spinnerDayEnd.setMaximum(max);
			}
		}
	}

	/**
	 * Required by SpinnerNumberInterface; this dialog takes no action when a spinner gains focus.
	 */
	public void focusIn(SpinnerNumber spinnerNumber) {
	}
}
