/*
 * Shows a month grid of day cells under year and month selectors and lets the user pick one day
 * from a supplied set of selectable dates, reporting Cancel and OK presses to a handler. Callers
 * supply dates with setSelectableDates, which also narrows the year range, and choose the month
 * shown with setDisplay. Selector changes arrive through numberChanged, which wraps months across
 * year ends and rebuilds the grid with updateCellDays. Clicking a day cell moves the highlight and
 * sets SelectedDate only when that date is selectable. All dates are kept as date-only Calendars
 * made by changeCalendar, so Vector.contains and equals can match them.
 */
package g50.parts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Description:
 * CalendarSelectDialog
 *
 **/

public class CalendarSelectDialog extends Panel
    implements ActionListener, MouseListener, MouseMotionListener,
                  NumberSelectPanelInterface {
    /**
     * Passed to the month NumberSelectPanel as its format argument; the year panel gets null
     * instead.
     */
    private static final String DECIMAL_FORMAT_00 = "00";

    // sizes of the dialog
    private static final int SPACE = 4;
    private static final int MARGIN = 10;

    /**
     * Day-name titles and day cells are both squares of this size.
     */
    private static final int SIZE_CELL = 25;
    private static final int BUTTON_WIDTH = 70;
    private static final int BUTTON_HEIGHT = 25;

    /**
     * Width is MARGIN + 7 cells of 25 + 6 gaps of 4 + MARGIN = 10 + 175 + 24 + 10 = 219. In the
     * height, the last cell row ends at y 233 and the buttons start at 272 - 10 - 25 = 237, just
     * below the grid.
     */
    private static final int DIALOG_WIDTH = 219;
    private static final int DIALOG_HEIGHT = 272;

    /**
     * Rows are the Sunday-first weeks of the month (1 to 6) and columns Calendar.DAY_OF_WEEK, so
     * cells are indexed by those values directly.
     */
    private static final int WEEK_MIN = 1;
    private static final int WEEK_MAX = 6;
    private static final int WEEKDAY_MIN = 1;
    private static final int WEEKDAY_MAX = 7;

    /**
     * Sized one larger in each direction so cellDays[week][DAY_OF_WEEK] works without an offset;
     * row 0 and column 0 are never filled.
     */
    private FineLabel[][] cellDays;
    private SimpleButton buttonOK;
    private SimpleButton buttonCancel;

    /**
     * These panels hold the displayed year and month; updateCellDays and the mouse handlers read
     * the shown date from them, not from setDisplay's arguments.
     */
    private NumberSelectPanel numberSelectYear;
    private NumberSelectPanel numberSelectMonth;
    // interface
    private CalendarSelectDialogInterface Handler;

    // selectable dates : elements are Calendar objects with no time information
    private Vector SelectableDates;


    /**
     * Create new CalendarSelectDialog
     */
    public CalendarSelectDialog(final CalendarSelectDialogInterface handler, final Font font, final String[] week,
            final String ok, final String cancel, final Image upImage, final Image downImage, final String localedateformat) {
        super();
        // Starts empty, so no day can be picked until setSelectableDates is called; the 1970 to
        // 2037 range below applies until then.
        SelectableDates = new Vector();
        StartCal = changeCalendar(1970, 1, 1);
        EndCal = changeCalendar(2037, 12, 1);
        cellDays = new FineLabel[WEEK_MAX + 1][WEEKDAY_MAX + 1];

        this.Handler = handler;

        // Null layout: every child is placed by explicit setBounds or setLocation in
        // createComponent.
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        // create components
        createComponent(font, localedateformat, week, ok, cancel, upImage, downImage);
    }

    // selected date : a Calendar objects with no time information
    private Calendar SelectedDate = null;
    /**
     * StartCal and EndCal bound the year selector, and the months of its first and last year, in
     * setYearMonthRange; setSelectableDates replaces them with the earliest and latest selectable
     * date.
     */
    private Calendar StartCal;
    private Calendar EndCal;

    /**
     * Create CalendarSelectDialog components
     */
    private void createComponent(final Font font, final String dateformat, final String[] week,
            final String ok, final String cancel, final Image upImage, final Image downImage) {
        final String buttonOK = ok;
        final String buttonCancel = cancel;

        final int x = MARGIN;
        int y = MARGIN;

        // month selector
        final int numberSelectWidth = 43;
        int w;
        int xx = x;
        numberSelectYear = new NumberSelectPanel(this, numberSelectWidth, font, null, upImage, downImage);
        xx += numberSelectYear.getSize().width + SPACE + 1;
        // Both selectors are built first and placed below: day-first and month-first formats put
        // the month selector on the left, while any other value, null included, puts the year
        // first. The second selector is shifted right by the first one's width plus SPACE + 1.
        numberSelectMonth = new NumberSelectPanel(this, numberSelectWidth, font, DECIMAL_FORMAT_00, upImage, downImage);

        //On the dateformat setting, switch position of display
        if ("DDMMYYYY".equals(dateformat) || "MMDDYYYY".equals(dateformat)) {
            numberSelectMonth.setLocation(x, y);
            w = numberSelectMonth.getSize().width + SPACE + 1;
            numberSelectYear.setLocation(x + w, y);
            add(numberSelectMonth);
            add(numberSelectYear);
        } else {
            numberSelectYear.setLocation(x, y);
            w = numberSelectYear.getSize().width + SPACE + 1;
            numberSelectMonth.setLocation(x + w, y);
            add(numberSelectYear);
            add(numberSelectMonth);
        }


        // weekday
        xx = x;
        // Skips the 24-pixel selector row, so the titles sit at y 34 and the cells start at 34 +
        // 29 = 63.
        y += 24;
        // Indexed by DAY_OF_WEEK like the cells, so week[0] labels Sunday and week must hold at
        // least seven names.
        final FineLabel[] title = new FineLabel[WEEKDAY_MAX + 1];
        for (int i = WEEKDAY_MIN; i <= WEEKDAY_MAX; i++) {
            title[i] = new FineLabel(week[i - 1]);
            title[i].setFont(font);
            // centered
            title[i].setAlignment(1);
            title[i].setBackground(G50Color.Back);
            title[i].setBounds(xx, y, SIZE_CELL, SIZE_CELL);
            add(title[i]);
            xx += SIZE_CELL + SPACE;
        }
        // DAY_OF_WEEK 1 is Sunday and 7 is Saturday, so Sunday's title is red and Saturday's is
        // blue.
        title[WEEKDAY_MIN].setForeground(Color.red);
        title[WEEKDAY_MAX].setForeground(Color.blue);

        // cell
        xx = x;
        y += SIZE_CELL + SPACE;
        for (int row = WEEK_MIN; row <= WEEK_MAX; row++) {
            for (int i = WEEKDAY_MIN; i <= WEEKDAY_MAX; i++) {
                cellDays[row][i] = new FineLabel();
                cellDays[row][i].setFont(font);
                // centered
                cellDays[row][i].setAlignment(1);
                cellDays[row][i].setBackground(G50Color.Back);
                cellDays[row][i].setBounds(xx, y, SIZE_CELL, SIZE_CELL);
                // Each day cell sends its mouse events to this panel; the handlers cast the source
                // to FineLabel and read the day number from its text.
                cellDays[row][i].addMouseMotionListener(this);
                cellDays[row][i].addMouseListener(this);
                add(cellDays[row][i]);
                xx += SIZE_CELL + SPACE;
            }
            xx = x;
            y += SIZE_CELL + SPACE;
        }

        // control buttons
        xx = MARGIN;
        // Both buttons sit on y = 272 - 10 - 25 = 237; Cancel is at the left margin and OK at x =
        // 219 - 10 - 70 = 139.
        y = DIALOG_HEIGHT - MARGIN - BUTTON_HEIGHT;
        this.buttonCancel = new SimpleButton(buttonCancel);
        this.buttonCancel.setBackground(G50Color.Back);
        this.buttonCancel.setFont(font);
        this.buttonCancel.setBounds(xx, y, BUTTON_WIDTH, BUTTON_HEIGHT);
        this.buttonCancel.addActionListener(this);
        add(this.buttonCancel);

        xx = DIALOG_WIDTH - MARGIN - BUTTON_WIDTH;
        this.buttonOK = new SimpleButton(buttonOK);
        this.buttonOK.setBackground(G50Color.Back);
        this.buttonOK.setFont(font);
        this.buttonOK.setBounds(xx, y, BUTTON_WIDTH, BUTTON_HEIGHT);
        this.buttonOK.addActionListener(this);
        add(this.buttonOK);
    }


    /**
     * Set selectable dates
     * @param	dates	elements are java.util.Calendar
     */
    public void setSelectableDates(final Vector dates) {
        // The old list is always replaced, so passing null leaves no date selectable while keeping
        // the previous StartCal and EndCal.
        SelectableDates = new Vector();
        if (dates != null) {
            for (Enumeration e = dates.elements(); e.hasMoreElements();) {
                final Calendar c = (Calendar) e.nextElement();
                if (c != null) {
                    // copy elements
                    final Calendar cal = changeCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
                    SelectableDates.addElement(cal);
                }
            }

            final Calendar cs = searchStartCalendar(SelectableDates);
            final Calendar ce = searchEndCalendar(SelectableDates);
            // Both are null only when no non-null date was given, and then the old range stays.
            // The new range reaches the selectors only at the next setDisplay or numberChanged,
            // and the grid is not redrawn here.
            if (cs != null && ce != null) {
                StartCal = (Calendar) cs.clone();
                EndCal = (Calendar) ce.clone();
            }
        }
    }


    /**
     * return earliest calendar, search vector of calendars
     */
    private static Calendar searchStartCalendar(final Vector vector) {
        Calendar minCal = null;
        if (!vector.isEmpty()) {
            minCal = (Calendar) vector.elementAt(0);
            // Linear scan; on ties the earlier element is kept, and an empty vector gives null.
            for (int i = 1; i < vector.size(); i++) {
                final Calendar current = (Calendar) vector.elementAt(i);
                if (minCal.after(current)) {
                    minCal = current;
                }
            }
        }
        // return
        return minCal;
    }

    /**
     * return latest calendar, search vector of calendars
     */
    private static Calendar searchEndCalendar(final Vector vector) {
        Calendar maxCal = null;
        if (!vector.isEmpty()) {
            maxCal = (Calendar) vector.elementAt(0);
            // Mirror of searchStartCalendar, using before() to keep the latest date.
            for (int i = 1; i < vector.size(); i++) {
                final Calendar current = (Calendar) vector.elementAt(i);
                if (maxCal.before(current)) {
                    maxCal = current;
                }
            }
        }
        // return
        return maxCal;
    }


    /**
     * Paint CalendarSelectionDialog
     */
    public void paint(final Graphics g) {
        // Draws a one-pixel frame on the panel's edge; the -1 keeps the right and bottom lines
        // inside the 219 by 272 area.
        g.drawRect(0, 0, DIALOG_WIDTH - 1, DIALOG_HEIGHT - 1);
    }


    /**
     * @return	selected date
     */
    public Calendar getSelectedDate() {
        // return
        return SelectedDate;
    }
    /**
     * @param	cal		selected date
     */
    public void setSelectedDate(final Calendar cal) {
        if (cal != null) {
            // Stored as a date-only copy, then the grid is rebuilt so the Selected colour shows if
            // the date falls in the displayed month.
            SelectedDate = changeCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
            updateCellDays();
        } else {
            SelectedDate = null;
        }
    }

    /**
     * @param	year year to display
     * @param	month month to display
     */
    public void setDisplay(final int year, final int month) {
        // The month range for the new year is set before the values, then the grid is rebuilt from
        // what the selectors hold.
        setYearMonthRange(year);
        numberSelectYear.setValue(year);
        numberSelectMonth.setValue(month);
        updateCellDays();
    }

    private void setYearMonthRange(final int year) {
        final Calendar min = StartCal;
        final Calendar max = EndCal;
        final int minYear = min.get(Calendar.YEAR);
        final int maxYear = max.get(Calendar.YEAR);
        numberSelectYear.setRange(minYear, maxYear);
        // 0 and 13 lie one step outside January and December, so stepping past either end yields a
        // value that numberChanged turns into a year change. In the first and last year of the
        // range, StartCal's or EndCal's real month replaces them. Example: March 2020 to May 2021
        // gives 3..13 for 2020, 0..5 for 2021 and 0..13 for any year between.
        int minMonth = 0;
        int maxMonth = 13;
        if (year == minYear) {
            minMonth = min.get(Calendar.MONTH) + 1;
        }
        if (year == maxYear) {
            maxMonth = max.get(Calendar.MONTH) + 1;
        }
        numberSelectMonth.setRange(minMonth, maxMonth);
    }


    /**
     * Update displayed month
     */
    private void updateCellDays() {
        // get year and month
        final int year = numberSelectYear.getValue();
        final int month = numberSelectMonth.getValue();
        // Day count comes from G50Util.getDayMax for the displayed year and month.
        final int dayMax = G50Util.getDayMax(year, month);

        // clear cell days
        clearCellDays();
        // update cell days
        for (int day = 1; day <= dayMax; day++) {
            final Calendar cal = changeCalendar(year, month, day);
            final int weekday = cal.get(Calendar.DAY_OF_WEEK);
            // Row is the Sunday-first week of the displayed month.
            final int row = weekRow(cal);
            // Each day fills one cell; cells no day reaches stay blank and hidden from
            // clearCellDays.
            cellDays[row][weekday].setText(Integer.toString(day));
            cellDays[row][weekday].setVisible(true);
        }
        // set selectable days display
        for (Enumeration e = SelectableDates.elements(); e.hasMoreElements();) {
            final Calendar cal = (Calendar) e.nextElement();
            setCellDaysBackground(cal, G50Color.Selectable);
        }
        // set selected date background
        if (SelectedDate != null) {
            // Applied after the Selectable colours so the selected day, which is also selectable,
            // shows Selected.
            setCellDaysBackground(SelectedDate, G50Color.Selected);
        }
    }

    /**
     * Clear cell days before update
     */
    private void clearCellDays() {
        for (int row = WEEK_MIN; row <= WEEK_MAX; row++) {
            for (int i = WEEKDAY_MIN; i <= WEEKDAY_MAX; i++) {
                // Blank text makes checkDay return null, so hidden cells are ignored by the mouse
                // handlers.
                cellDays[row][i].setText("");
                cellDays[row][i].setVisible(false);
                cellDays[row][i].setBackground(G50Color.Back);
            }
        }
    }

    /**
     * Set background of specified date
     * @param cal date to set background
     */
    private void setCellDaysBackground(final Calendar cal, final Color color) {
        // Dates outside the displayed year and month are skipped, so callers may pass any date.
        final int year = numberSelectYear.getValue();
        final int month = numberSelectMonth.getValue();
        final int yearCal = cal.get(Calendar.YEAR);
        final int monthCal = cal.get(Calendar.MONTH) + 1;
        // only if the date is in the displayed month
        if (year == yearCal && month == monthCal) {
            final int weekday = cal.get(Calendar.DAY_OF_WEEK);
            final int row = weekRow(cal);
            cellDays[row][weekday].setBackground(color);
        }
    }

    /**
     * Sunday-first week row (1..6) of the date within its month
     */
    private static int weekRow(final Calendar cal) {
        // Cloned so that setting DATE to 1 leaves the caller's Calendar unchanged.
        final Calendar first = (Calendar) cal.clone();
        first.set(Calendar.DATE, 1);
        // Example: if the 1st is a Wednesday (DAY_OF_WEEK 4), day 4, a Saturday, gets row (4 + 4 -
        // 2) / 7 + 1 = 1, and day 5, a Sunday, gets (5 + 4 - 2) / 7 + 1 = 2. In a 31-day month
        // starting on Saturday (7), day 31 gets (31 + 7 - 2) / 7 + 1 = 6, the last row.
        return (cal.get(Calendar.DATE) + first.get(Calendar.DAY_OF_WEEK) - 2) / 7 + 1;
    }


    /**
     * CalendarSelectionDialog ActionEvent occured
     */
    public void actionPerformed(final ActionEvent event) {
        // Only the two buttons register this listener. The dialog does not close itself here; the
        // handler receives just this panel.
        final Component component = (Component) event.getSource();
        // cancel button
        if (component.equals(this.buttonCancel)) {
            // interface callback
            if (Handler != null) {
                Handler.calendarSelectCancel(this);
            }
        }
        // OK button
        else if (component.equals(this.buttonOK)) {
            // interface callback
            if (Handler != null) {
                Handler.calendarSelectOK(this);
            }
        }
        // repaint
        repaint();
    }


    /**
     * MouseClickevent
     */
    public void mouseClicked(final MouseEvent event) {
        // ignore
    }

    /**
     * MousePressevent
     */
    public void mousePressed(final MouseEvent event) {
        try {
            // A source that is not a FineLabel throws ClassCastException, which the catch below
            // swallows like any other RuntimeException.
            final FineLabel label = (FineLabel) event.getSource();
            // get day
            final Integer dayInteger = checkDay(label);
            // Blank cells carry no day number and are ignored.
            if (dayInteger == null) {
                return;
            }
            final Calendar cal = changeCalendar(numberSelectYear.getValue(), numberSelectMonth.getValue(),
                dayInteger.intValue());
            // Vector.contains uses Calendar.equals, which matches here only because both sides
            // were built by changeCalendar with no time fields.
            if (!SelectableDates.contains(cal)) {
                // not selectable
                return;
            }
            // remove color on previous date
            final Calendar tempCal = SelectedDate;
            // The previous highlight goes back to Selectable or Back; setCellDaysBackground does
            // nothing when that date lies in another month.
            if (tempCal != null) {
                if (SelectableDates.contains(tempCal)) {
                    // set selectable days display
                    setCellDaysBackground(tempCal, G50Color.Selectable);
                } else {
                    setCellDaysBackground(tempCal, G50Color.Back);
                }
            }
            // set selected display
            label.setBackground(G50Color.Selected);
            // No handler call is made here; the only callbacks come from the buttons.
            SelectedDate = cal;
        } catch (final RuntimeException e) {
            // ignore
        }
    }

    /**
     * check day of click, enter and move event
     */
    private static Integer checkDay(final FineLabel label) {
        final String day = label.getText();
        try {
            // Cells emptied by clearCellDays hold no number, so parseInt throws and null is
            // returned.
            final int indexTo = Integer.parseInt(day);
            return new Integer(indexTo);
        } catch (final RuntimeException e) {
        }
        return null;
    }

    /**
     * Create a Calendar object from year, month and day
     */
    private static Calendar changeCalendar(final int year, final int month, final int day) {
        final Calendar cal = Calendar.getInstance();
        // clear() resets every field, time of day included, so two calls with the same arguments
        // give equal Calendars. The month is taken 1-based and stored 0-based.
        cal.clear();
        cal.set(year, month - 1, day);
        return cal;
    }


    /**
     * MouseReleasedevent
     */
    public void mouseReleased(final MouseEvent event) {
        // ignore
    }

    /**
     * MouseEnteredevent
     */
    public void mouseEntered(final MouseEvent event) {
        try {
            final FineLabel label = (FineLabel) event.getSource();
            // get day
            final Integer dayInteger = checkDay(label);
            if (dayInteger == null) {
                return;
            }
            final Calendar cal = changeCalendar(
                numberSelectYear.getValue(), numberSelectMonth.getValue(), dayInteger.intValue()
            );
            if (!SelectableDates.contains(cal)) {
                // not selectable
                return;
            }
            // The cursor is set on the whole panel: default over the selected day, a hand over any
            // other selectable day, and unchanged over days that cannot be picked.
            if (cal.equals(SelectedDate)) {
                // selected and same day
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
            } else {
                // not selected
                Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(cursor);
            }
        } catch (final RuntimeException e) {
            // ignore
        }
    }

    /**
     * MouseExitedevent
     */
    public void mouseExited(final MouseEvent event) {
        // restore cursor type
        Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
        // Only day cells register this listener, so leaving any cell restores the default cursor.
        setCursor(cursor);
    }

    /**
     * MouseDraggedevent
     */
    public void mouseDragged(final MouseEvent event) {
        // ignore
    }

    /**
     * MouseMovedevent
     */
    public void mouseMoved(final MouseEvent event) {
        // check source component
        try {
            // Repeats mouseEntered's check on every move, so a cell's cursor turns to default
            // right after it is clicked; mousePressed changes SelectedDate without touching the
            // cursor.
            final FineLabel label = (FineLabel) event.getSource();
            // get day
            final Integer dayInteger = checkDay(label);
            if (dayInteger == null) {
                return;
            }
            final Calendar cal = changeCalendar(
                numberSelectYear.getValue(), numberSelectMonth.getValue(), dayInteger.intValue()
            );
            if (!SelectableDates.contains(cal)) {
                // not selectable
                return;
            }
            if (cal.equals(SelectedDate)) {
                // selected and same day
                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(cursor);
            } else {
                // not selected
                Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
                setCursor(cursor);
            }
        } catch (final RuntimeException e) {
            // ignore
        }

    }


    /**
     * Callback from NumberSelectPanel
     */
    public void numberChanged(final NumberSelectPanel panel) {
        // Month steps can leave the selector at 0 or 13 (see setYearMonthRange). These wrap to
        // December of the previous year or January of the next, for example 2020 and 13 become
        // 2021 and 1, and the month range is recomputed for that year before the values are set.
        if (panel.equals(numberSelectMonth)) {
            int year = numberSelectYear.getValue();
            int month = numberSelectMonth.getValue();
            if (month < 1) {
                year--;
                month = 12;
            } else if (month > 12) {
                year++;
                month = 1;
            }
            setYearMonthRange(year);
            numberSelectYear.setValue(year);
            numberSelectMonth.setValue(month);
        } else if (panel.equals(numberSelectYear)) {
            // A year change only recomputes which months are allowed for the new year; the month
            // value itself is left as it is.
            setYearMonthRange(numberSelectYear.getValue());
        }
        // In every case the grid is rebuilt from the selectors' current values.
        updateCellDays();
    }

}
