/*
 * Shows a month-grid calendar covering CalendarLimit months, starting with the current one, where
 * the user stamps one of five patterns on a day or clears it, from today onward. The constructor
 * precomputes dayList, which maps each month's 42 cells (six Sunday-first weeks) to day numbers.
 * patternList holds the chosen pattern for each cell, and listIndex picks the month that paint,
 * the hit test and presses work on. initList loads YearlyRecord data into patternList and enables
 * forward navigation, which the constructor leaves off; getList turns the grid back into records.
 * settingNum counts the filled cells so mousePressed can enforce MaxSetting and notify the
 * handler.
 */
package g50;

import g50.apl.YearlyRecord;
import g50.image.ImageManager;
import g50.parts.ClickImage;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.PanelSelector;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
*  日替わり状態セット用カレンダーを表示するパネルを生成する
*/
public class ScheduleCalendarPanel extends Panel
	implements java.awt.event.MouseListener,
						 java.awt.event.MouseMotionListener,
						 g50.parts.ClickImageInterface

{
	/**
	 * Selector entry indexes. Entries 0 to 4 are stored in patternList as index plus one (1 to 5),
	 * which leaves 0 to mean an unset cell. Index 5 clears a cell.
	 */
	private static final int PATTERN_1_I      = 0;
	private static final int PATTERN_2_I      = 1;
	private static final int PATTERN_3_I      = 2;
	private static final int PATTERN_4_I      = 3;
	private static final int PATTERN_5_I      = 4;
	private static final int PATTERN_CANCEL_I = 5;

	/**
	 * Top-left corner of the square grid in panel pixels. The fixed text positions in paint (64,
	 * 65, 78) are tuned to these values, as is the hit test.
	 */
	private static final int     X_LOC  = 55;
	private static final int     Y_LOC  = 66;
	/**
	 * Each square is 20 by 14 with 10-pixel gaps, giving the 30 by 24 pitch that paint draws with
	 * and isSelectable tests against. 7 columns by 6 rows give the 42 cells per month.
	 */
	private static final int RECT_WIDTH = 20;
	private static final int RECT_HEIGHT = 14;
	private static final int     X_GAP  = 10;
	private static final int     Y_GAP  = 10;
	private static final int     X_COUNT= 7;
	private static final int     Y_COUNT= 6;

	private static final String MMYYYY  = "MM / yyyy";  // 月のフォーマット
	private static final String YYYYMM  = "yyyy / MM";  // 月のフォーマット

	private FineLabel     labelMonth;           // 月の表示
	private SimpleDateFormat formatMonth;       // 月の表示フォーマット

	private ClickImage    clickImageNextMonth; // 次の月
	private ClickImage    clickImagePrevMonth; // 前の月

	private PanelSelector panelSelectorPattern;     // パターンを選ぶ

	private Font        fontMonth;              // 月のフォント
	private Font        fontDay;                // 日付のフォント

	private String[]    strDay;                 // 曜日一覧[日、月、火...]

	private Calendar    calendarNow;            // カレンダー
	/**
	 * Clamped to at least 1 by the constructor; it sizes both per-month arrays and sets the last
	 * page listIndex may reach.
	 */
	private int         CalendarLimit;          // カレンダーの上限
	private int         MaxSetting;             // 最大設定可能数
	/**
	 * Cell index is week row times 7 plus weekday column (Sunday 0); 0 marks a cell outside the
	 * month.
	 */
	private int[][]     dayList;                // 月ごとの日付一覧[0-6]日〜土,[7-13]日〜土
	/**
	 * Same cell layout as dayList; 0 is unset and 1 to 5 is the pattern number shown in the
	 * square.
	 */
	private int[][]     patternList;            // パターンリスト
	/**
	 * Month offset, from the current month, of the page being shown; ClickImagePress keeps it
	 * between 0 and CalendarLimit - 1.
	 */
	private int         listIndex;              // リストインデックス
	/**
	 * Rebuilt by initList and kept in step by mousePressed for the MaxSetting check.
	 */
	private int         settingNum;             // 現在の日替わり状態設定数

	/**
	 * May be null; each callback in mousePressed is guarded by a null check.
	 */
	private ScheduleCalendarPanelInterface  Handler;

/*********************************************************************************************/
/**
*  コンストラクタ
*/
	public ScheduleCalendarPanel(int calendarLimit, // カレンダーの範囲のサイズ
															 int maxSetting,   // 最大設定可能数
															 ResourceBundle messageResource,   // メッセージリソースファイル
															 ScheduleCalendarPanelInterface  handler) // リスナー
	{
		super();

		/* 共用部分をセット */
		   CalendarLimit = Math.max(calendarLimit, 1);
		     MaxSetting  = maxSetting;             // 最大設定可能数
		     Handler     = handler;          // リスナー

		/* パラメータの初期化 */
		patternList   = new int[CalendarLimit][42];
		for(int i=0; i<CalendarLimit; i++){
      for(int j=0; j<42; j++){
			  patternList[i][j] = 0;
			}
		}

		// Time of day is zeroed so calendarNow stands for today's date only. Its year, month and
		// day are the base for every month offset and every today check.
		calendarNow = Calendar.getInstance();
		calendarNow.set(Calendar.HOUR_OF_DAY, 0);
		calendarNow.set(Calendar.MINUTE, 0);
		calendarNow.set(Calendar.SECOND, 0);
		calendarNow.set(Calendar.MILLISECOND, 0);

		/* 日リストの準備 */
		dayList = new int[CalendarLimit][42];
		// For each page i, finds the weekday of the month's first day and the month's length, then
		// writes day numbers into consecutive cells starting at that weekday.
		for(int i=0; i<CalendarLimit; i++){
  		for(int j=0; j<42; j++){
	  		dayList[i][j] = 0;
    	}

			/* カレンダーから変移幅を計算 */
			Calendar calendar = (Calendar)calendarNow.clone();
			calendar.set(Calendar.DAY_OF_MONTH, 1);// 今月の一日は必ずあるのでセットしておく
			// Starting from the 1st keeps the result on day 1 of the month exactly i months ahead,
			// so the weekday read next is that month's first weekday.
			calendar.add(Calendar.MONTH, i);
  		calendar.set(Calendar.DAY_OF_MONTH, 1);

			/* その月の個数をセット、先頭部分のズレも */
			int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			// DAY_OF_WEEK is 1 for Sunday, so offset is the Sunday-based column of day 1. Moving
			// to the next month's 1st and back one day gives this month's last day. E.g. a 30-day
			// month starting on Saturday has offset 6 and fills cells 6 to 35, reaching the sixth
			// row.
			calendar.add(Calendar.MONTH, 1);
			calendar.add(Calendar.DAY_OF_MONTH, -1);// 一日戻す
			int last = calendar.get(Calendar.DAY_OF_MONTH);
			/* 日リストの設定 */
			for(int k=1,j = offset; k<=last; k++) {
			  // The highest index reached is offset 6 plus 30, which is 36, so the 42 cells always
			  // suffice.
			  dayList[i][j++] = k;
			}
    }

		/* コンポーネントの設定 */
		int width  = 490;
		int height = 202;
		// Null layout: every child is placed by explicit bounds, and the grid itself is painted
		// directly instead of being built from components.
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);
		// The panel listens to itself, so presses set patterns and moves change the cursor over
		// settable squares.
		addMouseListener(this);
		addMouseMotionListener(this);

		/* フォントを設定 */
		String fontName  = messageResource.getString("Resource_FontName");                // フォント名
		int    fontSizeLarge   = messageResource.getInt( "Resource_FontSize_Large");      // フォントサイズ(large)
		int    fontSizeMedium  = messageResource.getInt( "Resource_FontSize_Medium");     // フォントサイズ(medium)
		int    fontSizeSmallest = messageResource.getInt( "Resource_FontSize_Smallest");   // フォントサイズ(smallest)
		fontMonth = new Font(fontName, Font.PLAIN, fontSizeLarge);       // 月のフォント
		fontDay   = new Font(fontName, Font.PLAIN, fontSizeSmallest);    // 日付のフォント

		/* 日付フォーマットの作成 */
		formatMonth = new SimpleDateFormat(MMYYYY);
		strDay      = new String[]{messageResource.getString("Resource_Sunday"),      // 日
		                           messageResource.getString("Resource_Monday"),      // 月
		                           messageResource.getString("Resource_Tuesday"),     // 火
		                           messageResource.getString("Resource_Wednesday"),   // 水
		                           messageResource.getString("Resource_Thursday"),   // 木
		                           messageResource.getString("Resource_Friday"),      // 金
			                         messageResource.getString("Resource_Saturday")};    // 土

		/* ラベルを配置 */
		int      x = 0;
		int      y = 3;
		int labelWidth;
		int labelHeight = 18;
		Font font = new Font(fontName, Font.BOLD, fontSizeMedium);
		String str = messageResource.getString("Resource_PatternSettings");
		// Title width follows the rendered text plus 15 pixels of padding, so longer localized
		// titles are not clipped.
		labelWidth = getFontMetrics(font).stringWidth(str) + 5;
    labelWidth += 10;
		Component titleLabel = new Label(str);
    titleLabel.setBounds(x,y,labelWidth,labelHeight);
		titleLabel.setBackground(G50Color.TitleBack);
		titleLabel.setFont(font);
		add(titleLabel);

		/* 月ラベルを配置 */
		y += 22;
		labelMonth = new FineLabel();
		labelWidth  = 93;
		labelHeight = 16;
		// The month label spans x 107 to 200. The previous arrow takes the 22 pixels to its left
		// and the next arrow the 22 pixels to its right.
		x = 107;
		labelMonth.setAlignment(Label.CENTER);
		labelMonth.setBackground(G50Color.Back);
		labelMonth.setFont(fontMonth);
		labelMonth.setBounds(x, y, labelWidth, labelHeight);
		add(labelMonth);
		/* 月画像１を配置 */
		clickImageNextMonth = new ClickImage(ImageManager.get("next.gif"));
		clickImageNextMonth.setBounds(x+labelWidth, y, 22, labelHeight);
		clickImageNextMonth.addInterface(this);
		// Both arrows start disabled. initList enables the next arrow, and ClickImagePress toggles
		// them at the ends of the range.
		clickImageNextMonth.setEnabled(false);
		add(clickImageNextMonth);
		/* 月画像２を配置 */
		clickImagePrevMonth = new ClickImage(ImageManager.get("prev.gif"));
		clickImagePrevMonth.setBounds(x-22, y, 22, labelHeight);
		clickImagePrevMonth.addInterface(this);
		clickImagePrevMonth.setEnabled(false);
		add(clickImagePrevMonth);

		/* セレクタを配置 */
		String list[] = new String[6];
		// Entries are placed by the PATTERN_*_I constants so that the index returned by
		// getSelectNo matches the cases in mousePressed.
		list[PATTERN_1_I]      = messageResource.getString("Resource_Pattern1"); 
		list[PATTERN_2_I]      = messageResource.getString("Resource_Pattern2");
		list[PATTERN_3_I]      = messageResource.getString("Resource_Pattern3");
		list[PATTERN_4_I]      = messageResource.getString("Resource_Pattern4");
		list[PATTERN_5_I]      = messageResource.getString("Resource_Pattern5"); 
		list[PATTERN_CANCEL_I] = messageResource.getString("Resource_PatternCancel"); 
		// Built once with a third argument of 0 to measure its natural height.
		panelSelectorPattern = new PanelSelector(false, false, 0, -1, list, fontName, fontSizeLarge, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif")); 
		int ySize = panelSelectorPattern.getHeight();   
		int yArea = 144;    // セレクタを収める領域の高さ
		int yTop  = 10;
		// Bottom edge target: 144 - 10 + 66 = 200, so the selector ends at y 200 whatever its
		// final height.
		int yLoc  = yArea - yTop + Y_LOC;
		// When the selector fits in the 144-pixel area, it is rebuilt with a fifth of the spare
		// height as that argument; e.g. a natural height of 114 gives 6. A taller selector keeps
		// 0.
		if (ySize < yArea) {
      int yGap = (yArea - ySize)/5;
      panelSelectorPattern = new PanelSelector(false, false, yGap, -1, list, fontName, fontSizeLarge, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif")); 
    } 
		// Subtracting the final height aligns the selector's bottom to that edge.
		yLoc -= panelSelectorPattern.getHeight();
		panelSelectorPattern.setBounds(270, yLoc, panelSelectorPattern.getWidth(), panelSelectorPattern.getHeight());
		add(panelSelectorPattern);

	}



	/**
	 * Draws, for the month at listIndex, the weekday header, then the squares colored by whether a
	 * pattern is set, then day numbers above the squares, then pattern numbers inside them.
	 */
	public void paint(Graphics g) {


		/* 曜日一覧を表示 */
		int intervalX = 30;
		int intervalY = 24;
		int patternListSize = 42;
		g.setFont(fontDay);
		for ( int i = 0; i < strDay.length; i++ ) {
			setStringColor(i,g);    
			// Centers each weekday name on x 64 plus 30 per column, near the middle of the square
			// below it (55 to 75 for column 0).
			int x = X_LOC + 9 + intervalX*i - getFontMetrics(fontDay).stringWidth(strDay[i])/2;
			int y = 53;
			g.drawString(strDay[i], x, y);
		}

		/* 固定四角を表示 */
		for (int i = 0; i < 6; i++) {                
  		// Rows 4 and 5 are skipped only when their Sunday cell is empty. Because days fill cells
  		// without gaps, that means the whole row lies past the month's end, so no empty trailing
  		// squares are drawn.
  		if ( (i >= 4 && i <= 5) && (dayList[listIndex][i*7] <= 0) ) continue;
			int y = Y_LOC + intervalY*i;
			for (int j = 0; j < 7; j++) {    
				if (patternList[listIndex][(i*7) + j] > 0) {
					g.setColor(G50Color.CalendarSelected);
				} else {
					g.setColor(G50Color.CalendarUnselected);
				}
				g.fillRect(X_LOC+intervalX*j, y, RECT_WIDTH, RECT_HEIGHT);
			}
		}

		/* 日を表示 */
		for (int i = 0; i < patternListSize; i++) {
			// Only cells with a day number get text. x is 64 plus 30 per column, and the baseline
			// 65 plus 24 per row sits just above the square's top at 66 plus 24 per row.
			if ( dayList[listIndex][i] > 0 ) {
				setStringColor(i%7,g);
				String str = Integer.toString(dayList[listIndex][i]);
				int  strLen = getFontMetrics(fontDay).stringWidth(str);
      	int x = (4 + 60) + (intervalX * (i%7));
				int y = (4 + 61) + ((i/7)*intervalY);
				// The today highlight applies only to the first page, matched by day number
				// against calendarNow.
				if (listIndex==0) { // 今月を表示中
  				int day = calendarNow.get(Calendar.DAY_OF_MONTH);
				  if (dayList[listIndex][i] == day) {
					  g.setColor(G50Color.CalendarTodayBack);
					  // The filled box sits behind the digits, 9 pixels left of and above the text
					  // reference point, and is drawn before the text color is switched.
					  g.fillRect(x-9,y-9,20,10);
					  g.setColor(G50Color.CalendarToday);
				  }
			  }
			  // Digits are centered on x by subtracting about half the string width.
			  g.drawString(str, x-(strLen-1)/2, y);
			}
		}

		/* 選択されたパターンを表示 */
		g.setFont(fontMonth);
		g.setColor(G50Color.Text);
		// Pattern numbers use the larger month font in the text color, with baseline 78 plus 24
		// per row, inside the square (66 to 80).
		for (int i = 0; i < patternListSize; i++) {
			if ( patternList[listIndex][i] > 0 ) {
				String str = Integer.toString(patternList[listIndex][i]);
				int  strLen = getFontMetrics(fontMonth).stringWidth(str);
				g.drawString(str, (64 + intervalX*(i%7)) - ((strLen+1)/2), 78 + (i/7)*intervalY);
			}
		}
	}



	/**
	 * Maps a weekday column to its text color. 0 (Sunday) and 6 (Saturday) get their own colors,
	 * and every other value gets the normal text color; paint passes i % 7 for day cells.
	 */
	private void setStringColor(int day , Graphics g) {
	
		switch (day) {
    case 0:
    	g.setColor(G50Color.CalendarSunday);
    	break;
    case 6:
    	g.setColor(G50Color.CalendarSaturday);
    	break;
		default:
      g.setColor(G50Color.Text);
      break;
		}
	}

  /**
   * Walks months in order, and cells in order within each month, so records come out sorted by
   * date. Each record gets a running number from 1, the year and 1-based month of that page, the
   * day number and the pattern 1 to 5. Returns an empty Vector when nothing is set.
   */
  public Vector getList() {

		Vector data = new Vector();
		int major = 42;

		for (int i = 0; i < CalendarLimit; i++) {
  		for (int j = 0; j < major; j++) {
				if (patternList[i][j] > 0) {
					/* カレンダーから変移幅を計算 */
					Calendar calendar = (Calendar)calendarNow.clone();
					calendar.set(Calendar.DAY_OF_MONTH, 1);// 今月の一日をセットしておく
					// Same first-of-month step as the constructor, so the year and month match the
					// dayList row being read.
					calendar.add(Calendar.MONTH, i);
					// data.size() + 1 numbers the records consecutively in output order.
					YearlyRecord record = new YearlyRecord(String.valueOf(data.size() + 1),
                                                 Integer.toString(calendar.get(Calendar.YEAR)),
                                                 Integer.toString(calendar.get(Calendar.MONTH) + 1),
                                                 Integer.toString(dayList[i][j]),
                                                 Integer.toString(patternList[i][j]));
					data.addElement(record);
				}
			}
		}

		return data;
	}


/*********************************************************************************************/
   /**
   *  日付のフォーマットを変更する
   */
	public void setDateFormat(
  				String format)       // 日付のフォーマット
  {

		/* フォーマットオブジェクトを作成 */
		formatMonth = new SimpleDateFormat(MMYYYY);
		// Only the exact string YYYYMMDD switches to year-first; any other value, null included,
		// keeps month-first.
		if ("YYYYMMDD".equals(format)) {
			formatMonth = new SimpleDateFormat(YYYYMM);
		}

		/* 月ラベルをセット */
		labelMonth.setText(formatMonth.format(calendarNow.getTime()));

	}

	/**
   *  ListデータからY/M/Dの部分をcalendarNowからの増分として解釈して増分で設定
   */
	public void initList(Vector data) {
		/* パターンの選択状態を初期化する */
		if ((data == null)) {
			/* 未選択状態にする */
			panelSelectorPattern.setSelectNo(-1);
		} else {
			// With data present, the first pattern is preselected. With null, nothing is selected,
			// so presses change no cell until the user picks a pattern.
			panelSelectorPattern.setSelectNo(0);
		}

		/* 初期の月ラベルをセット */
		labelMonth.setText(formatMonth.format(calendarNow.getTime()));

		/* 初期のカレンダー位置を設定 */
		listIndex = 0;
		// Navigation restarts at the current month; the next arrow is enabled here even though the
		// constructor left it off.
		clickImagePrevMonth.setEnabled(false);
		clickImageNextMonth.setEnabled(true);

		/* 全てのパターンを未設定にする */
		int major = 42;
		for (int i = 0; i < CalendarLimit; i++) {
  		for (int j = 0; j < major; j++) {
			  patternList[i][j] = 0;
      }
    }

		/* リストで項目の場所を得る */
		settingNum = 0;
		if (data != null) {
      // Today's year, month and day are the base for placing each record.
      int calendarYear  = calendarNow.get(Calendar.YEAR);
      int calendarMonth = calendarNow.get(Calendar.MONTH);
      int calendarDay   = calendarNow.get(Calendar.DAY_OF_MONTH);

  			for (int d = 0; d < data.size(); d++) {
					YearlyRecord r = (YearlyRecord)data.elementAt(d);
					// Fields 1 to 4 are year, month (1-based), day and pattern; field 0 is not
					// read.
					String  rYear  = r.getValue(1);    // year
	  			String  rMonth = r.getValue(2);    // month
  				String  rDay   = r.getValue(3);    // day
	  			String  rKind  = r.getValue(4);    // kind
					int setYear  = Integer.parseInt(rYear);
					int setMonth = Integer.parseInt(rMonth) - 1;
					int setDay   = Integer.parseInt(rDay);
					// Month offset of the record from the current month, counted as year*12 +
					// month. E.g. a record for month index 1 of year Y+1, seen from month index 10
					// of year Y, gives (12Y+13) - (12Y+10) = 3, which is page 3.
					int month = ((setYear*12)+setMonth) - ((calendarYear*12)+calendarMonth);
					// Records before the current month, past the last page, or earlier than today
					// within the current month are dropped.
					if (month < 0 || month >= CalendarLimit) continue;
					if (month == 0 && setDay < calendarDay) continue;
					Calendar cal  = Calendar.getInstance();
					cal.clear();
					// Weekday of the record month's first day, found as in the constructor, so the
					// cell index matches dayList.
					cal.set(setYear, setMonth, 1);
					int offset = cal.get(Calendar.DAY_OF_WEEK) - 1;
					// A non-numeric pattern, or a cell index outside 0 to 41, throws and is
					// caught; that record is then skipped and not counted.
					try {
						patternList[month][offset+setDay-1] = Integer.parseInt(rKind);
						settingNum += 1;
					} catch(RuntimeException e) {

					}
				}
		}

		/* 描き込み */
		repaint();
	}

	/*********************************************************************************************/
	/**
	*  画像ボタン押下時のリアクション
	*/
	public void ClickImagePress(Object obj){
		/* 現在より未来のカレンダーを表示するようにする */
		/* 選択されているものによって表示モードを変更する */
		Calendar calendarTarget = (Calendar)calendarNow.clone();
		calendarTarget.set(Calendar.DAY_OF_MONTH, 1);
		// Next advances one page, clamps at CalendarLimit - 1 and disables itself on reaching it,
		// then enables prev. E.g. with CalendarLimit 3, pressing next from page 1 reaches page 2
		// and disables next.
		if (obj.equals(clickImageNextMonth)) {
			++listIndex;
			if (listIndex >= (CalendarLimit - 1)) {
  			clickImageNextMonth.setEnabled(false);
  			listIndex = (CalendarLimit - 1);
			}
  		calendarTarget.add(Calendar.MONTH, listIndex);
			labelMonth.setText(formatMonth.format(calendarTarget.getTime()));
			clickImagePrevMonth.setEnabled(true);
			repaint(); 
		} else if (obj.equals(clickImagePrevMonth)) {
			// Prev mirrors next: it clamps at 0, disables itself there and enables next.
			--listIndex;
			if (listIndex <= 0) {
  			clickImagePrevMonth.setEnabled(false);
  			listIndex = 0;
			}
  		calendarTarget.add(Calendar.MONTH, listIndex);
			labelMonth.setText(formatMonth.format(calendarTarget.getTime()));
			clickImageNextMonth.setEnabled(true);
			repaint(); 
		}
	}


/*********************************************************************************************/
/**
*
*  指定座標が設定可能箇所か否かを判定する <br>
*
*<br>
*        設定可能な場合 -- Listのインデックス
*        設定不可の場合 -- -1
*/
	private int isSelectable(
							int x,        // パネル上の x
							int y)        // パネル上の y
	{
		// Hit test on the 30 x 24 pitch. dx = 35 gives 35 % 30 = 5, which is below 20, so column
		// 1. A remainder of 20 or more falls in the gap.
		int dx = x - X_LOC;
		int dy = y - Y_LOC;
		int hx = RECT_WIDTH;
		int hy = RECT_HEIGHT;
		int ox = X_GAP;
		int oy = Y_GAP;

		/* 四角の選択範囲外のときはここで終わり */
		if (dx < 0 || dy < 0) return -1;
		/* 横範囲判定 */
		if ((dx % (hx + ox)) >= hx) return -1;
		/* 縦範囲判定 */
		if ((dy % (hy + oy)) >= hy) return -1;

		/* 四角の選択範囲内 */
		/* 選択位置を算出 */
		int i = 0;
		// Both remainders fell inside a square, so integer division gives the column and row. E.g.
		// dy = 50 gives 50 % 24 = 2, which is inside, and row 50 / 24 = 2.
		int selectX = dx / (hx + ox);
		int selectY = dy / (hy + oy);
		// Points right of column 6 or below row 5 lie outside the 7 by 6 grid.
		if (selectX >= X_COUNT || selectY >= Y_COUNT) return -1;
		i = selectX + (selectY * X_COUNT);
		try {                 
		  /* 空箇所のときは設定不能とする */
		  if (dayList[listIndex][i] <= 0) return -1;
		  // On the first page, days before today cannot be set; later pages accept any day of
		  // their month.
		  if (listIndex == 0) {
  			Calendar calendar = (Calendar)calendarNow.clone();
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				if (dayList[listIndex][i] < day) return -1;
			}
	    return i;
    } catch (ArrayIndexOutOfBoundsException e) {
	    return -1;
    }
	}

/*********************************************************************************************/
/**
*  マウスクリック<br>
*/
	public void mouseClicked(MouseEvent e) {
	}
/*********************************************************************************************/
/**
*  マウスが所定位置に乗った<br>
*/
	public void mouseEntered(MouseEvent e) {
	}

/*********************************************************************************************/
/**
*  マウスが所定位置から外された<br>
*/
	public void mouseExited(MouseEvent e) {
	}

/*********************************************************************************************/
/**
*  ダウン時処理
*/
	public void mousePressed(MouseEvent e) {

		/* 指定座標が設定可能箇所か否かを判定する */		
		int index = isSelectable(e.getX(), e.getY());
	  // Only settable cells react; a press anywhere else is ignored, with no repaint.
	  if (index >= 0) {
			// The selector index is a PATTERN_*_I value. -1, meaning nothing selected, matches no
			// case and leaves the cell unchanged.
			int kind   = panelSelectorPattern.getSelectNo();
			int oldKind = patternList[listIndex][index];

			switch (kind) {          
      case PATTERN_1_I:      
      case PATTERN_2_I:      
      case PATTERN_3_I:      
      case PATTERN_4_I:      
      case PATTERN_5_I:
				if (oldKind == 0) {                  // 設定がない場合のみ設定数を数える
					if (++settingNum > MaxSetting) {   // 最大数制限
		  			settingNum--;
			  		if (Handler != null) Handler.cannotSet(this);    // 設定の最大数を超えたことを伝える
				  	// Returning here leaves both the cell and the view unchanged.
				  	return;
				  }
				}
				// Stores kind + 1 (1 to 5). Overwriting one pattern with another keeps the count,
				// since the count only moves when the cell was empty.
				patternList[listIndex][index] = kind + 1;
				break;
		  case PATTERN_CANCEL_I:
		    if (oldKind > 0) settingNum--;    // 設定がある場合の計算
				patternList[listIndex][index] = 0;
				break;
      }
			// The handler gets changePattern only when the stored value differs, so reapplying the
			// same pattern or clearing an empty cell sends nothing.
			if (patternList[listIndex][index] != oldKind) {
  			if (Handler != null) Handler.changePattern(this);        // パターンが切り替わったことを伝える
			}
			repaint(); 
	  }
	}
/*********************************************************************************************/
/**
*  アップ時処理
*/
	public void mouseReleased(MouseEvent e) {
	}

/*********************************************************************************************/
/**
* 　ドラッグ時処理
*/
	public void mouseDragged(MouseEvent e) {
	}


/*********************************************************************************************/
/**
*  マウスが移動したときに<br>
*
*  カーソルの変更
*/
	public void mouseMoved(MouseEvent e) {
		// Shows the hand cursor exactly over the cells a press can act on, using the same hit test
		// as mousePressed.
		if (isSelectable(e.getX(), e.getY()) >= 0) {
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		} else {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

   /*************************************************************************************************/

  /**
  *  YearlyRecordの集合を検査して有効なデータの集合を返す
  */
  public Vector checkYearlyRecordList(
  		Vector list)   // YearlyRecordのVector
  {

		/* 返却Vectorオブジェクトを生成 */
    Vector checked = new Vector();

    // A RuntimeException, such as a non-YearlyRecord element or a null list, ends the scan; the
    // records accepted before it are still returned.
    try {
    	/* リストを検査 */
    	int num = 0;
  		// Kept records are renumbered from 1 in order; the pattern field is copied without checks.
  		for(int i=0; i<list.size(); i++){
  			YearlyRecord record = (YearlyRecord)list.elementAt(i);
			  String year  = record.getValue(1);   /* 年 */
		  	String month = record.getValue(2);   /* 月 */
			  String day   = record.getValue(3);   /* 日 */

			  /* 年月日を調べる */
			  if (!checkYMD(year, month, day)) continue;

			  /* 合格したものを追加 */
			  checked.addElement(new YearlyRecord(String.valueOf(++num), year, month, day, record.getValue(4)));
      }

    } catch (RuntimeException e) {

    	// なにもしない

    }

		return checked;
	}

/*********************************************************************************************/
/**
*  年月日の文字列を日付情報として利用できるかを判定する<br>
*
*/
	private boolean checkYMD(
	          String yearStr, 
						String monthStr,
						String dayStr) 
	{
	
		// カレンダーの範囲内の場合のみ合格とする

		/* カレンダーの年月を取得 */
		Calendar calendar = (Calendar)calendarNow.clone();
		// Today's year, 1-based month and day are the lower bound; the upper bound is
		// CalendarLimit months ahead.
		int startYear  = calendar.get(Calendar.YEAR);
		int startMonth = calendar.get(Calendar.MONTH) + 1;
		int startDay   = calendar.get(Calendar.DAY_OF_MONTH);

		// Any field that does not parse throws NumberFormatException, which is caught below and
		// counts as a rejection.
		try {
		  int year  = Integer.parseInt(yearStr);
		  int month = Integer.parseInt(monthStr);
		  int day   = Integer.parseInt(dayStr);

		  /* 月判定 */
		  month--;
		  // After the decrement, months 1 to 12 become 0 to 11; anything else is rejected.
		  if (month < 0 || month > 11) return false;

		  /* 開始年月からの月数を計算 */
		  int diff = ((year - startYear) * 12) + (month - (startMonth - 1));
		  // diff is the same month offset that initList computes. E.g. month 3 of next year, seen
		  // from current month 11, gives 12 + (2 - 10) = 4, accepted only if CalendarLimit is at
		  // least 5.
		  if (diff < 0 || diff >= CalendarLimit) return false;
		  // In the current month, days before today fail, matching isSelectable.
		  if (diff == 0 && day < startDay) return false;

      /* その月の日数を計算 */
		  calendar.clear();
		  // Setting the 1st of the following month and stepping back one day gives the month's
		  // last day. December's month value 12 rolls into January under the default lenient
		  // calendar. E.g. month 1, February, yields 28 or 29.
		  calendar.set(year, month + 1, 1);
		  calendar.add(Calendar.DAY_OF_MONTH, -1);
		  int last = calendar.get(Calendar.DAY_OF_MONTH);

			/* 日付をチェック */
			if ((day < 1) || (day > last)) return false;

	   } catch (RuntimeException e) {
		   return false;
	   }

		/* おｋ */
		return true;
	}
}
