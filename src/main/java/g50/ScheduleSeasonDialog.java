/*
 * Shows and edits up to five yearly date ranges (start month/day to end month/day) as rows of four
 * spinners, converting between them and an array of WSeasonRecord. The constructor creates the
 * controls, and setDefault writes the initial values. The spinners appear only after setDateFormat
 * adds them in day-first or month-first order, and paint draws separators at the matching offsets.
 * Row 1 always holds a range, while rows 2–5 have checkboxes: unchecking shows "--", and focusing
 * a blank row fills it. checkSettingsData records the first invalid spinner in spinnerNumberError,
 * which setErrorFocus then uses and clears.
 */
package g50;

import g50.apl.WSeasonRecord;
import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SpinnerNumber;
import g50.parts.SpinnerNumberInterface;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 *   <p>Title: ScheduleSeasonDialog</p>
 *   <p>Description: WEB管理 - スケジュール - 年間スケジュール設定ダイアログクラス</p>
 *
 *
 *   (method)
 *   public  setWSeasonList(WSeasonRecord[])       年間スケジュールのSet
 *   private setDefault()                          初期表示
 *   public  getWSeasonList()                      年間スケジュールのGet
 *
 *   (work method)
 *   public  static getSeasonText(リスト,位置,書式) 期間表示文字列の取得
 *   public  setDateFormat(表示書式)               日付書式の設定
 *   public  checkSettingsData()                   画面のチェック
 *   public  setErrorFocus()                       エラーのフォーカス
 *   public  changeNumber()                        数値が変更された
 *   public  focusIn()                             フォーカスが入った
 *   public  itemStateChanged()                    チェックボックスの状態が変わった
 *
 */
public class ScheduleSeasonDialog extends SelectDialogPanel
    implements SpinnerNumberInterface, ItemListener {

    // 定数
    private static final String NONE_DATE = "--";

    // コンポーネント
    private Checkbox[]   checkboxSeason = new Checkbox[6];                        // 年間スケジュールの表示周期チェックボックス
    /**
     * The four header labels are created and added in the constructor, but they get their
     * positions only in setDateFormat.
     */
    private FineLabel    labelMonthS;                                             // 期間（開始）月の固定ラベル
    private FineLabel    labelDayS;                                               // 期間（開始）日の固定ラベル
    private FineLabel    labelMonthE;                                             // 期間（終了）月の固定ラベル
    private FineLabel    labelDayE;                                               // 期間（終了）日の固定ラベル
    /**
     * Index 0 of each spinner array is never used, and row i uses index i. Each spinner's name is
     * its row number as text, which changeNumber and focusIn parse back to find the row.
     */
    private SpinnerNumber[]   spinnerMonthStart = new SpinnerNumber[6];           // 年間スケジュールの期間（開始月）スピンナ
    private SpinnerNumber[]   spinnerDayStart   = new SpinnerNumber[6];           // 年間スケジュールの期間（開始日）スピンナ
    private SpinnerNumber[]   spinnerMonthEnd   = new SpinnerNumber[6];           // 年間スケジュールの期間（終了月）スピンナ
    private SpinnerNumber[]   spinnerDayEnd     = new SpinnerNumber[6];           // 年間スケジュールの期間（終了日）スピンナ
    /**
     * Set only by checkSettingsData when a check fails; setErrorFocus focuses it and then clears
     * it.
     */
    private SpinnerNumber     spinnerNumberError;                                 // エラーがあったスピンナ

    /**
     *   年間スケジュール設定ダイアログのコンストラクタクラス
     */
    public ScheduleSeasonDialog(SelectDialogPanelInterface parent, ResourceBundle resource) {

        // Passes the title, the Cancel and OK captions, and the small font to the parent panel.
        super(parent, resource.getString("Resource_SeasonSettings"), resource.getString("Resource_Cancel"), resource.getString("Resource_OK"), new Font(resource.getString("Resource_FontName"),Font.PLAIN,resource.getInt("Resource_FontSize_Small")));

        // マップからフォント取得
        final String  fName = resource.getString("Resource_FontName");
        final int     fSizeM = resource.getInt("Resource_FontSize_Medium");
        final int     fSizeS = resource.getInt("Resource_FontSize_Small");
        final Font    fontM = new Font(fName, Font.PLAIN, fSizeM);
        final Font    fontS = new Font(fName, Font.PLAIN, fSizeS);

        // 矢印画像の取得
        final Image   imgU = ImageManager.get("arrowUp.gif");
        final Image   imgD = ImageManager.get("arrowDown.gif");

        // パラメータの取得
        int  bX = 15;             // 基準開始座標X
        // bY is the top of row 1, and row i sits at bY + 35 * (i - 1).
        int  bY = 58;             //　　　〃　　　　Y

        // 年間スケジュールのチェックボックスパネルの生成
        final String[] str = new String[] {
            "" ,
            resource.getString("Resource_Season1"),
            resource.getString("Resource_Season2"),
            resource.getString("Resource_Season3"),
            resource.getString("Resource_Season4"),
            resource.getString("Resource_Season5") };
        // Width of the widest caption in rows 1–5, in the medium font; it sizes each checkbox row
        // and sets the panel width.
        int maxLen = 0;
        for (int i = 1; i < str.length; i++) {
            maxLen = Math.max(G50Util.getTextSize(getFontMetrics(fontM), str[i]).width,  maxLen);
        }
        for (int i = 1; i <= 5; i++) {
            Component  check;
            // Row 1 is a plain label with no checkbox, so checkboxSeason[1] stays null. It is
            // shifted by the same 14 px that the checkbox rows add to their width.
            if (i == 1) {
                check = new Label(str[i]);
                check.setFont(fontM);
                check.setBounds(bX + 14, bY, maxLen, 20);                  // Labelなので
                add(check);
            }
            else {
                checkboxSeason[i] = new Checkbox(str[i], false);
                checkboxSeason[i].setFont(fontM);
                // Example: row 2 is at y = 58 + 35 = 93, and row 5 is at y = 58 + 140 = 198.
                checkboxSeason[i].setBounds(bX, bY + (35 * (i - 1)), maxLen + 14, 20);
                checkboxSeason[i].addItemListener(this);
                add(checkboxSeason[i]);
            }
        }

        // 月固定文字の生成
        final String strMonth = resource.getString("Resource_Month");
        // Only sized here; setDateFormat places it, and the position depends on the date format.
        labelMonthS = new FineLabel(strMonth);
        labelMonthS.setAlignment(Label.CENTER);
        labelMonthS.setFont(fontS);
        labelMonthS.setBackground(G50Color.TitleBack);
        labelMonthS.setForeground(G50Color.Text);
        labelMonthS.setSize(70, 15);
        add(labelMonthS);

        // 日固定文字の生成
        final String strDay = resource.getString("Resource_Day");
        labelDayS = new FineLabel(strDay);
        labelDayS.setAlignment(Label.CENTER);
        labelDayS.setFont(fontS);
        labelDayS.setBackground(G50Color.TitleBack);
        labelDayS.setForeground(G50Color.Text);
        labelDayS.setSize(70, 15);
        add(labelDayS);

        // 月固定文字（終了）の生成
        labelMonthE = new FineLabel(strMonth);
        labelMonthE.setAlignment(Label.CENTER);
        labelMonthE.setFont(fontS);
        labelMonthE.setBackground(G50Color.TitleBack);
        labelMonthE.setForeground(G50Color.Text);
        labelMonthE.setSize(70, 15);
        add(labelMonthE);

        // 日固定文字（終了）の生成
        labelDayE = new FineLabel(strDay);
        labelDayE.setAlignment(Label.CENTER);
        labelDayE.setFont(fontS);
        labelDayE.setBackground(G50Color.TitleBack);
        labelDayE.setForeground(G50Color.Text);
        labelDayE.setSize(70, 15);
        add(labelDayE);

        // 年間スケジュール（開始月／開始日／終了月／終了日）パネルの生成
        for (int i = 1; i <= 5; i++) {
            // 月
            spinnerMonthStart[i] = new SpinnerNumber("00",  1,  12, imgU, imgD);
            // Spinners start with text "00" and limits of 1–12 for months and 1–31 for days. They
            // are not added to the panel here, so they become visible only after setDateFormat.
            // setDefault runs after this loop because it writes into every spinner.
            spinnerMonthStart[i].addSpinnerNumberInterface(this);
            // The row number stored as the name lets the shared listener methods tell the rows
            // apart.
            spinnerMonthStart[i].setName(Integer.toString(i));
            spinnerMonthStart[i].setSize(51,25);
            // 日
            spinnerDayStart[i]   = new SpinnerNumber("00",  1,  31, imgU, imgD);
            spinnerDayStart[i].addSpinnerNumberInterface(this);
            spinnerDayStart[i].setName(Integer.toString(i));
            spinnerDayStart[i].setSize(51,25);
            // 月
            spinnerMonthEnd[i] = new SpinnerNumber("00",  1,  12, imgU, imgD);
            spinnerMonthEnd[i].addSpinnerNumberInterface(this);
            spinnerMonthEnd[i].setName(Integer.toString(i));
            spinnerMonthEnd[i].setSize(51,25);
            // 日
            spinnerDayEnd[i]   = new SpinnerNumber("00",  1,  31, imgU, imgD);
            spinnerDayEnd[i].addSpinnerNumberInterface(this);
            spinnerDayEnd[i].setName(Integer.toString(i));
            spinnerDayEnd[i].setSize(51,25);
        }
        // 初期表示
        setDefault();

        // Bounds
        setPanelSize(maxLen + 405, 265);
    }

    /**
     *   パネルを表示する
     */
    public void paint(Graphics g) {

        // 親クラスの処理
        super.paint(g);

        // --- 矢印を書く （１）--------------------------------
        // 座標
        int  wMaxCheckboxRight = 0;
        // The right edge of the widest checkbox, which with bX = 15 is maxLen + 29. setDateFormat
        // computes the same value, and the drawn marks line up with the spinners only while both
        // agree.
        for (int i = 1; i <= 5; i++) {
            if (i != 1 && checkboxSeason[i] != null) {
                // チェックボックスの終端位置
                final Rectangle rect = checkboxSeason[i].getBounds();
                wMaxCheckboxRight = Math.max(rect.x+rect.width, wMaxCheckboxRight);
            }
        }

        // マーク色で描画
        g.setColor(G50Color.Mark);
        // y starts at 71 for row 1 and steps 35 per row, inside the spinner band of 55–80 for row
        // 1. Spinners sit at offsets +10, +90, +210 and +290 and are 51 wide. The lines in the
        // gaps 70–78 and 270–278 therefore fall between the month and day of each date, and the
        // right-pointing triangle at 172–180 falls between the start and end dates.
        for (int i = 1, y = 10 + 61; i <= 5; i++, y += 35) {
            g.drawLine(70+wMaxCheckboxRight, y,  78+wMaxCheckboxRight, y - 8);
            g.drawLine(270+wMaxCheckboxRight, y,  278+wMaxCheckboxRight, y - 8);
            // Drawing
            g.fillPolygon(new int[] {172+wMaxCheckboxRight, 180+wMaxCheckboxRight, 172+wMaxCheckboxRight},	// X座標
                new int[]{y - 10,  y - 3,  y + 4},											      	                // Y座標
                3);	                                                                                            // 点数
        }
    }

    /**
     *   年間スケジュールの表示をsetする
     *   @param WSeasonRecord[] : 年間スケジュールリスト
     */
    public void setWSeasonList(WSeasonRecord[] wSeasonList) {

        //  初期表示
        setDefault();

        // ループ (1〜5まで)
        for (int i = 1; i <= 5; i++) {
            // Each row has its own try block. A null list, an array shorter than 6 or a
            // non-numeric value abandons only that row. All four values are parsed before any
            // control changes, so a malformed row keeps the defaults written by setDefault.
            try {
                final WSeasonRecord wRecord = (WSeasonRecord)wSeasonList[i];
                // A null record leaves the row unchecked and showing "--", or for row 1 the
                // full-year default.
                if (wRecord == null) continue;
                // 年間スケジュールの期間（月及び日）の取得
                final int monthStart = Integer.parseInt(wRecord.getValue(1));
                final int dayStart = Integer.parseInt(wRecord.getValue(2));
                final int monthEnd = Integer.parseInt(wRecord.getValue(3));
                final int dayEnd = Integer.parseInt(wRecord.getValue(4));
                // Checkboxにチェック
                if (i != 1) {
                    // Row 1 has no checkbox, so only rows 2–5 are checked.
                    checkboxSeason[i].setState(true);
                }
                // 月設定（開始）
                spinnerMonthStart[i].set(monthStart);
                // 日再設定（開始）
                spinnerDayStart[i].setMaximum(G50Util.getDayMax(monthStart));
                // The day limit is set from the month on the line above before the day is written,
                // so the day is judged against that month.
                spinnerDayStart[i].set(dayStart);
                // 月設定（終了）
                spinnerMonthEnd[i].set(monthEnd);
                // 日再設定（終了）
                spinnerDayEnd[i].setMaximum(G50Util.getDayMax(monthEnd));
                spinnerDayEnd[i].set(dayEnd);
            }
            catch (RuntimeException e) {
            }
        }
        // 再描画
        repaint();
    }

    /**
     *   初期表示
     */
    private void setDefault() {
        // ループ (1〜5まで)
        for (int i = 1; i <= 5; i++) {
            // Row 1 is always reset to the whole year, 1/1 to 12/31. Rows 2–5 are unchecked and
            // show "--" in all four spinners.
            if (i == 1) {
                // 年間（春夏秋冬）スケジュールの期間の設定（開始月、開始日、終了月、終了日）
                int  monthStart = 1;
                int  dayStart = 1;
                int  monthEnd = 12;
                int  dayEnd = 31;
                // 月設定（開始）
                spinnerMonthStart[i].set(monthStart);
                // 日再設定（開始）
                spinnerDayStart[i].setMaximum(G50Util.getDayMax(monthStart));
                spinnerDayStart[i].set(dayStart);
                // 月設定（終了）
                spinnerMonthEnd[i].set(monthEnd);
                // 日再設定（終了）
                spinnerDayEnd[i].setMaximum(G50Util.getDayMax(monthEnd));
                spinnerDayEnd[i].set(dayEnd);
            }
            else {
                // Checkbox非チェック
                checkboxSeason[i].setState(false);

                // 月設定（開始）
                spinnerMonthStart[i].setText(NONE_DATE);
                // 日設定（開始）
                spinnerDayStart[i].setText(NONE_DATE);
                // 月設定（終了）
                spinnerMonthEnd[i].setText(NONE_DATE);
                // 日設定（終了）
                spinnerDayEnd[i].setText(NONE_DATE);
            }
        }
    }

    /**
     *   年間スケジュールの値を取得する
     *   @return WSeasonRecord[] : 年間スケジュール配列
     */
    public WSeasonRecord[] getWSeasonList() {

        // ** 格納用レコード **
        final WSeasonRecord[] wSeasonList = new WSeasonRecord[6];

        // ループ (1〜5まで)
        for (int i=1; i<=5; i++) {
            // 値を取得
            final Integer monthS = spinnerMonthStart[i].get();
            final Integer dayS = spinnerDayStart[i].get();
            final Integer monthE = spinnerMonthEnd[i].get();
            final Integer dayE = spinnerDayEnd[i].get();
            // A record is stored only when all four spinners return a value; otherwise that slot
            // stays null, and slot 0 is always null. The record's first field is the row number,
            // so getValue(1) to getValue(4) return start month, start day, end month and end day.
            if (monthS != null && dayS != null && monthE != null && dayE != null) {
                // 値が取れた場合はレコードに格納
                wSeasonList[i] = new WSeasonRecord(Integer.toString(i), monthS.toString(), dayS.toString(), monthE.toString(), dayE.toString());
            }
        }
        // A new array is built on each call, so changing it does not touch the dialog.
        return wSeasonList;
    }

    /**
     *   期間表示文字列を取得する
     *   @param wSeasonList : 年間スケジュール
     *          i           : 格納配列No.
     *          format      : 日付書式
     *   @return String : 年間スケジュールの表示
     */
    public static String getSeasonText(WSeasonRecord[] wSeasonList, int i, String format) {

        // An empty string is returned whenever the record can't be read.
        String  result = "";

        // A null list, an index outside the array or a null record all throw and are caught here,
        // giving "".
        try {
            final WSeasonRecord wRecord = (WSeasonRecord)wSeasonList[i];
            // レコード内容取得
            final String  start_month  = wRecord.getValue(1); // 期間（開始　月）
            final String  start_day    = wRecord.getValue(2); // 期間（開始　日）
            final String  end_month    = wRecord.getValue(3); // 期間（終了　月）
            final String  end_day      = wRecord.getValue(4); // 期間（終了　日）

            // 期間設定
            if ("DDMMYYYY".equals(format)) {
                // Example: values 3, 1, 5, 31 give "1/3  ⇔  31/5" for DDMMYYYY and "3/1  ⇔  5/31"
                // for any other format. The strings are used as stored, with no padding.
                result = start_day + "/" + start_month +"  ⇔  " + end_day + "/" + end_month;
            } else {
                result = start_month + "/" + start_day + "  ⇔  " + end_month + "/" + end_day;
            }
        }
        catch (RuntimeException e) {
        }
        return result;
    }

    /**
     *   日付書式を設定する
     *   @param format : 表示書式
     */
    public void setDateFormat(String format)
    {
        // チェックボックスの終端位置
        int  wMaxCheckboxRight = 0;
        // This is the same right-edge calculation as in paint, so the spinners land where paint
        // draws the separators.
        for (int i = 1; i <= 5; i++) {
            if (i != 1 && checkboxSeason[i] != null) {
                // チェックボックスの終端位置
                final Rectangle rect = checkboxSeason[i].getBounds();
                wMaxCheckboxRight = Math.max(rect.x+rect.width, wMaxCheckboxRight);
            }
        }

        // パラメータの取得
        int  bY = 35;             // 基準開始座標Y

        // ループ (1〜5まで)
        for (int i = 1; i <= 5; i++) {
            // 基準位置計算
            int   x = wMaxCheckboxRight + 10;
            // Spinner rows sit at y = 55, 90, 125, 160 and 195, which is 3 px above each checkbox
            // row.
            final int y = bY+20 + (35 * (i-1));

            // 表示: 日/月  ⇔  日/月
            if ("DDMMYYYY".equals(format)) {
                // The four spinners go at x, x + 80, x + 200 and x + 280 in both branches; only
                // the order of day and month within each date differs. Adding them here is what
                // makes the spinners appear in the panel.
                spinnerDayStart[i].setLocation(x, y);
                this.add(spinnerDayStart[i]);
                x += 80;
                spinnerMonthStart[i].setLocation(x, y);
                this.add(spinnerMonthStart[i]);
                x += 120;
                spinnerDayEnd[i].setLocation(x, y);
                this.add(spinnerDayEnd[i]);
                x += 80;
                spinnerMonthEnd[i].setLocation(x, y);
                this.add(spinnerMonthEnd[i]);
            }
            // 表示: 月/日  ⇔  月/日
            else {
                spinnerMonthStart[i].setLocation(x, y);
                this.add(spinnerMonthStart[i]);
                x += 80;
                spinnerDayStart[i].setLocation(x, y);
                this.add(spinnerDayStart[i]);
                x += 120;
                spinnerMonthEnd[i].setLocation(x, y);
                this.add(spinnerMonthEnd[i]);
                x +=  80;
                spinnerDayEnd[i].setLocation(x, y);
                this.add(spinnerDayEnd[i]);
            }
        }

        // 固定文字の位置
        int  x = wMaxCheckboxRight;
        // The headers sit on one line at y = 35, using the same steps as the spinners but starting
        // 10 px further left.
        int  y = bY;

        if ("DDMMYYYY".equals(format)) {
            labelDayS.setLocation(x, y);
            x += 80;
            labelMonthS.setLocation(x, y);
            x += 120;
            labelDayE.setLocation(x, y);
            x += 80;
            labelMonthE.setLocation(x, y);
        } else {
            labelMonthS.setLocation(x, y);
            x += 80;
            labelDayS.setLocation(x, y);
            x += 120;
            labelMonthE.setLocation(x, y);
            x +=  80;
            labelDayE.setLocation(x, y);
        }
    }

    /**
     *   画面のチェックする
     *   @return true:正常終了  false:チェックエラー
     */
    public boolean checkSettingsData() {

        // Cleared first so that an error left from an earlier call can't make this call fail.
        spinnerNumberError = null;

        // セットされている登録されている年間スケジュールのみループ処理
        for (int i = 1; i <= 5; i++) {
            // 月日が設定
            final String strMonthS = spinnerMonthStart[i].getText();
            final String strDayS   = spinnerDayStart[i].getText();
            final String strMonthE = spinnerMonthEnd[i].getText();
            final String strDayE   = spinnerDayEnd[i].getText();
            // すべてが未設定の場合は続行
            if (NONE_DATE.equals(strMonthS) && NONE_DATE.equals(strDayS) && NONE_DATE.equals(strMonthE) && NONE_DATE.equals(strDayE)) {
                continue;
            }
            // 開始月
            if (spinnerMonthStart[i].withinLimits() == false) {
                // エラー
                spinnerNumberError = spinnerMonthStart[i];
                // The order is start month, start day, end month, end day. The first failure ends
                // the loop, so later fields and rows are not checked.
                break;
            }
            // 開始日
            else if (G50Util.checkMonthDay(strMonthS, strDayS) == false) {
                // エラー
                spinnerNumberError = spinnerDayStart[i];
                break;
            }
            // 終了月
            if (spinnerMonthEnd[i].withinLimits() == false) {
                // エラー
                spinnerNumberError = spinnerMonthEnd[i];
                break;
            }
            // 終了日
            else if (G50Util.checkMonthDay(strMonthE, strDayE) == false) {
                // エラー
                spinnerNumberError = spinnerDayEnd[i];
                break;
            }
        }
        if (spinnerNumberError != null) {
            // エラー
            return false;
        }
        return true;
    }

    /**
     *   エラーの場合は、画面にエラーのNumberにフォーカスを設定
     */
    public void setErrorFocus() {
        // Does nothing unless the last checkSettingsData failed. Clearing the field makes a second
        // call a no-op.
        if (spinnerNumberError != null) {
            // フォーカス設定
            spinnerNumberError.setFocus();
            // クリア
            spinnerNumberError = null;
        }
    }

    /**
     *   変更された
     *   @param number : 変更されたNumber
     */
    public void changeNumber(SpinnerNumber number) {

        // ダイアログ番号
        int  dialogNo = Integer.parseInt(number.getName());

        // 開始月
        if (number.equals(spinnerMonthStart[dialogNo]) || number.equals(spinnerDayStart[dialogNo])) {
            // 月を取得
            Integer intMonth = spinnerMonthStart[dialogNo].get();
            // Both spinners of the start date lead here, and the start day limit is recomputed
            // from the start month. If the month has no value, the limit is left as it was.
            if (intMonth == null) {
                return;
            }
            // 日再設定
            spinnerDayStart[dialogNo].setMaximum(G50Util.getDayMax(intMonth.intValue()));
        }
        // 終了月
        else if (number.equals(spinnerMonthEnd[dialogNo]) || number.equals(spinnerDayEnd[dialogNo])) {
            // 月を取得
            Integer intMonth = spinnerMonthEnd[dialogNo].get();
            // Same as above for the end date, using the end month.
            if (intMonth == null) {
                return;
            }
            // 日再設定
            spinnerDayEnd[dialogNo].setMaximum(G50Util.getDayMax(intMonth.intValue()));
        }
    }

    /**
     *   フォーカスが入った
     *   @param number : フォーカスが入ったNumber
     */
    public void focusIn(SpinnerNumber number) {

        // ダイアログ番号
        int  dialogNo = Integer.parseInt(number.getName());

        // ダイアログ番号１の場合は、通過
        if (dialogNo == 1) {
            // Row 1 has no checkbox and always holds a range, so focusing it changes nothing.
            return;
        }

        // 月日が設定
        final String strMonthS = spinnerMonthStart[dialogNo].getText();
        // If any of the four fields still shows "--", the whole row is checked and reset to
        // 1/1–12/31, overwriting any fields that were already set. Checkbox.setState does not fire
        // an ItemEvent, so itemStateChanged is not called here.
        final String strDayS   = spinnerDayStart[dialogNo].getText();
        final String strMonthE = spinnerMonthEnd[dialogNo].getText();
        final String strDayE   = spinnerDayEnd[dialogNo].getText();

        // --- で書き込みされていれば、再設定
        if (NONE_DATE.equals(strMonthS) || NONE_DATE.equals(strDayS) || NONE_DATE.equals(strMonthE) || NONE_DATE.equals(strDayE)) {

            // Checkboxにチェック
            checkboxSeason[dialogNo].setState(true);

            // 年間（春夏秋冬）スケジュールの期間の設定（開始月、開始日、終了月、終了日）
            int  monthStart = 1;
            // These are the same full-year defaults that setDefault gives row 1.
            int  dayStart = 1;
            int  monthEnd = 12;
            int  dayEnd = 31;

            // 月設定（開始）
            spinnerMonthStart[dialogNo].set(monthStart);
            // 日再設定（開始）
            spinnerDayStart[dialogNo].setMaximum(G50Util.getDayMax(monthStart));
            // The limit is set before the day, as in setWSeasonList.
            spinnerDayStart[dialogNo].set(dayStart);
            // 月設定（終了）
            spinnerMonthEnd[dialogNo].set(monthEnd);
            // 日再設定（終了）
            spinnerDayEnd[dialogNo].setMaximum(G50Util.getDayMax(monthEnd));
            spinnerDayEnd[dialogNo].set(dayEnd);
        }
    }

    /**
     *   チェックボックスの状態が変わった
     *   @param  e : アイテムイベント
     */
    public void itemStateChanged(ItemEvent e) {

        // ループ(2〜5)
        for (int i = 1; i <= 5; i++) {
            // Index 1 has no checkbox and is skipped. Only unchecking has an effect: it blanks the
            // row to "--". Checking leaves the row blank until one of its spinners gains focus and
            // focusIn fills it.
            if (i == 1) {
                continue;
            }
            // チェックボックスの比較
            if (e.getSource().equals(checkboxSeason[i]) && checkboxSeason[i].getState() == false) {
                // 非チェックの場合は、Numberクリア
                spinnerMonthStart[i].setText(NONE_DATE);
                spinnerDayStart[i].setText(NONE_DATE);
                spinnerMonthEnd[i].setText(NONE_DATE);
                spinnerDayEnd[i].setText(NONE_DATE);
            }
        }
    }
}
