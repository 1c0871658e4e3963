/*
 * Builds a date picker panel of three AWT drop-down lists for day, month and year, each with a
 * caption label and a hidden twin list stacked at the same bounds. Picking a year or month
 * rebuilds the lists that depend on it, so only months and days between StartDate and EndDate are
 * offered, and the earlier pick is kept by its text when it is still listed. setDateFormat places
 * the columns in the requested order and seeds the lists, setDateText selects a date and then
 * narrows the lists, and getDateText joins the current picks with slashes in a given pattern. The
 * two bound dates feed InitDate, which refills all three lists once both bounds are non-null.
 */
package g50;

import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SpinnerNumber;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

//********************************************************************************************
/**
* Create "Date & Time" setup dialog
* @see SelectDialogPanelInterface
* @see SelectDialogPanel
*/
public class DayDateTimeSettingDialog extends SelectDialogPanel  implements ItemListener{
	private static final int LABEL_WIDTH = 100;
	private static final int LABEL_GAP = 10;
	private static final int DI_CORRECT = 1;
	/**
	 * These pattern strings are what getDateText compares against, whereas setDateFormat and
	 * fillInDatePanel expect the token names "DDMMYYYY", "MMDDYYYY" and "YYYYMMDD" instead.
	 */
	private static final String DDMMYYYY = "d/M/yyyy";
	private static final String MMDDYYYY = "M/d/yyyy"; //default setting
	private static final String YYYYMMDD = "yyyy/M/d";
	private static final String YYYY = "yyyy";
	private static final String MM = "M";
	private static final String DD = "d";
	private  Label labelDay;
	private  Choice choiceDay;
	/**
	 * Twin of choiceDay with identical bounds, kept in front of it; it is shown holding only the
	 * old pick while choiceDay is hidden, emptied and refilled, then hidden and cleared again.
	 */
	private  Choice choiceDaytmp;
	private  Label labelMonth;
	private  Choice choiceMonth;
	private  Choice choiceMonthtmp;
	private  Label labelYear;
	private Choice choiceYear;
	private Choice choiceYeartmp;
	/**
	 * Inclusive lower bound of the selectable range; changeMonth, changeDay and InitDate return at
	 * once while it or EndDate is null.
	 */
	private Date StartDate;
	private Date EndDate;
	/**
	 * The "0" pattern formats whole numbers without padding, so list items read "1" to "12" and
	 * never "01", and lookups by text must use that form.
	 */
	private static final String NumberFormat = "0" ;
  private DecimalFormat formatter;
	private NewAppletDialog appletDialog;
	private SpinnerNumber spinnerNumberError;
  private G50DialogUtil G50DialogUt;
	private ResourceBundle Resource;

	/**
	* Empty method named after the superclass; does nothing.
	*/
	public void SelectDialogPanel() {}

	//********************************************************************************************
	/**
	* Creator.	Create setting dialog
	* @param sdpi SelectDialogPanelInterface interface
	* @param Res ResourceBundle
	*/
	public DayDateTimeSettingDialog(SelectDialogPanelInterface sdpi, ResourceBundle Res) {
		//*******************
		// super()		title, cancel text, ok text, font
		//*******************
		super(sdpi,
			Res.getString("Resource_DateSetting"),
			Res.getString("Resource_Cancel"),
			Res.getString("Resource_OK"),
			new Font(Res.getString("Resource_FontName"),
					Font.PLAIN, 
					Res.getInt("Resource_FontSize_Small"))
		);

		try {
			String sTxt;
			Dimension size;
			
			// Kept because showDialog reads its strings after construction.
			Resource = Res;	// save Resource
			formatter = new DecimalFormat(NumberFormat);

			//**********************************
			// font
			//**********************************
			String fontName = Res.getString("Resource_FontName");
			int fontSize = Res.getInt("Resource_FontSize_Large");
			Font font = new Font(fontName, Font.PLAIN, fontSize);

			//**********************************
			// get x,y ptr value
			//**********************************
			FontMetrics fontMetrics = getFontMetrics(font);
			// Fixed origin used only for the two slash labels; with x 45, y 50 and column pitch
			// 110 the slashes sit at x 145 and 255, y 87, while setDateFormat computes its own x
			// from the panel width.
			int x = 45;
			int y = 50;
			int width = 110;
			int height = 35;

			//**********************************
			// Day label (text)
			//**********************************
			sTxt = Res.getString("Resource_Day");
			size = G50Util.getTextSize(fontMetrics, sTxt);
			labelDay = new Label(sTxt);
			labelDay.setAlignment(Label.CENTER);
			labelDay.setFont(font);
			labelDay.setBackground(G50Color.TitleBack);
			labelDay.setForeground(G50Color.Text);
			labelDay.setSize(LABEL_WIDTH ,size.height);
			// Index 0 puts the label at the front of the container's component list, ahead of
			// anything added earlier.
			add(labelDay,0);

			//**********************************
			// created choice (text)
			//**********************************
			choiceDay = new Choice();
			choiceDay.setFont(font);
			// Created here but only given bounds and added to the panel in setDateFormat.
			choiceDaytmp = new Choice();
			choiceDaytmp.setFont(font);

			//**********************************
			// Month
			//**********************************
			sTxt = Res.getString("Resource_Month");
			size = G50Util.getTextSize(fontMetrics, sTxt);
			labelMonth = new Label(sTxt);
			labelMonth.setAlignment(Label.CENTER);
			labelMonth.setFont(font);
			labelMonth.setBackground(G50Color.TitleBack);
			labelMonth.setForeground(G50Color.Text);
			labelMonth.setSize(LABEL_WIDTH ,size.height);
			add(labelMonth,0);

			//**********************************
			// created choice (text)
			//**********************************
			choiceMonth = new Choice();
			choiceMonth.setFont(font);
			choiceMonthtmp = new Choice();
			choiceMonthtmp.setFont(font);

			//**********************************
			// Year
			//**********************************
			sTxt = Res.getString("Resource_Year");
			size = G50Util.getTextSize(fontMetrics, sTxt);
			labelYear = new Label(sTxt);
			labelYear.setAlignment(Label.CENTER);
			labelYear.setFont(font);
			labelYear.setBackground(G50Color.TitleBack);
			labelYear.setForeground(G50Color.Text);
			labelYear.setSize(LABEL_WIDTH ,size.height);
			add(labelYear,0);

			//**********************************
			// created choice (text)
			//**********************************
			choiceYear = new Choice();
			choiceYear.setFont(font);
			choiceYeartmp = new Choice();
			choiceYeartmp.setFont(font);

			//**********************************
			// SLASH (text)
			//**********************************
			Font font2 = new Font( "Dialog", Font.PLAIN, 16 );
			Label labeltmp = new Label("/");
			labeltmp.setFont(font2);
			labeltmp.setBounds( x + LABEL_WIDTH, y + height +2, 15, 17);
			add(labeltmp);

			labeltmp = new Label("/");
			labeltmp.setFont(font2);
			labeltmp.setBounds( x + width + LABEL_WIDTH, y + height +2, 15, 17);
			add(labeltmp);

			// set dialog size
			setPanelSize(405, 170);

			choiceYear.addItemListener(this);
			choiceMonth.addItemListener(this);
			choiceDay.addItemListener(this);

			// Both bounds are still null during construction, so this returns at once; the lists
			// get their items from setDateFormat or the date setters.
			InitDate();

		} catch(Exception e) {}
	} 

	//********************************************************************************************
	/* 
	* draw
	*/
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(G50Color.DarkLine);
	}
	//********************************************************************************************
	/* 
	* item event
	*/

	// Imprement ItemListener
	public void itemStateChanged(ItemEvent e) {
		// The year change rebuilds months first, because changeDay reads the selected month and
		// that selection may have just moved to another item.
		if (e.getSource() == choiceYear) {
			changeMonth();
			changeDay();
		}
		if (e.getSource() == choiceMonth) {
			changeDay();
		}	
		// Nothing depends on the day, so a day change needs no rebuild.
		if (e.getSource() == choiceDay) {
			
		}
	}

	//change month
	private void changeMonth() {
		int StartMonth;
		int EndMonth;
		final int NonChoice = -1;
		final int SetStartMonth = 1;
		final int SetEndMonth = 12;

		Calendar calendarStartDate = Calendar.getInstance();
		Calendar calendarEndDate = Calendar.getInstance();
		

		if (StartDate == null || EndDate == null) return;

		calendarStartDate.setTime(StartDate);
		calendarEndDate.setTime(EndDate);

		//**************************************
		// Set month range for the selected year
		//**************************************
		if (Integer.valueOf(choiceYear.getSelectedItem()).intValue() == calendarStartDate.get(Calendar.YEAR)){
			// Start year: months run from the start month to 12; since this test comes first, it
			// also decides the range when both bounds fall in the same year.
			StartMonth = calendarStartDate.get(Calendar.MONTH) + 1;
			EndMonth = SetEndMonth;
		} else if (Integer.valueOf(choiceYear.getSelectedItem()).intValue() == calendarEndDate.get(Calendar.YEAR)){
			// End year: months run from 1 to the end month.
			StartMonth = SetStartMonth;
			EndMonth = calendarEndDate.get(Calendar.MONTH) + 1;
		} else {
			// Any year strictly between the bounds offers all twelve months.
			StartMonth = SetStartMonth;
			EndMonth = SetEndMonth;
		}

		// the tmp choice covers the real one while it is refilled
		String TmpSelectMonth = choiceMonth.getSelectedItem();
		// The twin receives just the old pick and is shown in its place, so the column keeps
		// showing that value while the real list is hidden and emptied.
		choiceMonthtmp.add(choiceMonth.getSelectedItem());
		choiceMonthtmp.setVisible(true);
		choiceMonth.setVisible(false);
		choiceMonth.removeAll();
		for (int i=StartMonth; i<=EndMonth; i++) {
			choiceMonth.add(formatter.format(i));
		}

		// Defaults to the last item when the old pick is no longer listed; e.g. with months 5 to
		// 12 offered and "3" picked before, no match is found and "12" is selected.
		int selectindex = choiceMonth.getItemCount() - 1;
		for(int i = 0; i < choiceMonth.getItemCount(); i++) {
			if (choiceMonth.getItem(i).equals(TmpSelectMonth)) {
				selectindex = i;
				break;
			}
		}
		choiceMonth.select(selectindex);
		choiceMonth.setVisible(true);
		choiceMonthtmp.setVisible(false);
		// Clearing the twin leaves it empty, so the next rebuild again shows exactly one item.
		choiceMonthtmp.removeAll();
	}
	//change day
	private void changeDay() {
		int StartDay;
		int EndDay;
		final int NonChoice = -1;
		final int SetStartDay = 1;
		final int SetEndDay = 31;

		Calendar calendarStartDate = Calendar.getInstance();
		Calendar calendarEndDate = Calendar.getInstance();

		if (StartDate == null || EndDate == null) return;
		
		calendarStartDate.setTime(StartDate);
		calendarEndDate.setTime(EndDate);

		//**************************************
		// Set day range for the selected year and month
		//**************************************
		if ((Integer.valueOf(choiceYear.getSelectedItem()).intValue() == calendarStartDate.get(Calendar.YEAR)) && 
			(Integer.valueOf(choiceMonth.getSelectedItem()).intValue() == calendarStartDate.get(Calendar.MONTH) + 1)){
			// Start year and month: days run from the start day up to the month length that
			// G50Util.getDayMax returns for the selected year and month.
			StartDay = calendarStartDate.get(Calendar.DATE);
			EndDay = G50Util.getDayMax(choiceYear.getSelectedItem(), choiceMonth.getSelectedItem());
		} else if ((Integer.valueOf(choiceYear.getSelectedItem()).intValue() == calendarEndDate.get(Calendar.YEAR)) && 
				   (Integer.valueOf(choiceMonth.getSelectedItem()).intValue() == calendarEndDate.get(Calendar.MONTH) + 1)){
			StartDay = SetStartDay;
			// End year and month: days run from 1 to the end day.
			EndDay = calendarEndDate.get(Calendar.DATE);
		} else {
			StartDay = SetStartDay;
			// Any other year and month offers the whole month, from 1 to its length.
			EndDay = G50Util.getDayMax(choiceYear.getSelectedItem(), choiceMonth.getSelectedItem());
		}

		// the tmp choice covers the real one while it is refilled
		String TmpSelectDay = choiceDay.getSelectedItem();
		choiceDaytmp.add(choiceDay.getSelectedItem());
		choiceDaytmp.setVisible(true);
		choiceDay.setVisible(false);
		choiceDay.removeAll();
		for (int i=StartDay; i<=EndDay; i++) {
			choiceDay.add(formatter.format(i));
		}

		// Same fallback as for months; e.g. a pick of "31" after switching to a month whose list
		// ends at "30" finds no match, and "30" is selected.
		int selectindex = choiceDay.getItemCount() - 1;
		for(int i = 0; i < choiceDay.getItemCount(); i++) {
			if (choiceDay.getItem(i).equals(TmpSelectDay)) {
				selectindex = i;
				break;
			}
		}
		choiceDay.select(selectindex);
		choiceDay.setVisible(true);
		choiceDaytmp.setVisible(false);
		choiceDaytmp.removeAll();
	}

	public void focusIn(SpinnerNumber spinner) {
	}


	////////////////////////////////////////////////////////////////
	// fill the choices from StartDate / EndDate

	private void InitDate() {
		Calendar calendarStartDate = Calendar.getInstance();
		Calendar calendarEndDate = Calendar.getInstance();
		int SelectedIndex, i;

		// Both setters call this, so the lists fill only after the second bound is set.
		if (StartDate == null || EndDate == null) return;

		calendarStartDate.setTime(StartDate);
		calendarEndDate.setTime(EndDate);

		choiceYear.setVisible(false);
		choiceYear.removeAll();
		// Years run from the start year to the end year inclusive as plain strings; bounds two
		// years apart give three items.
		for (i = calendarStartDate.get(Calendar.YEAR) ; i<=  calendarEndDate.get(Calendar.YEAR) ; i++){
			choiceYear.add(String.valueOf(i));
		}
		choiceYear.setVisible(true);

		// Here the previous pick is remembered by index rather than by text.
		SelectedIndex = choiceMonth.getSelectedIndex();
		choiceMonth.setVisible(false);
		choiceMonth.removeAll();
		// Months and days are built from the end date alone; e.g. an end date of the 10th of April
		// gives months 1 to 4 and days 1 to 10, and a remembered month index 6 is out of range, so
		// index 3, "4", is selected.
		for (i = 1; i <= calendarEndDate.get(Calendar.MONTH) + 1 ; i++){
			choiceMonth.add(formatter.format(i));
		}

		if (choiceMonth.getItemCount() > SelectedIndex && SelectedIndex != -1){
			choiceMonth.select(SelectedIndex);
		} else {
			choiceMonth.select(choiceMonth.getItemCount() - 1);
		}
		choiceMonth.setVisible(true);

		SelectedIndex = choiceDay.getSelectedIndex();
		choiceDay.setVisible(false);
		choiceDay.removeAll();
		for (i = 1; i <= calendarEndDate.get(Calendar.DATE) ; i++){
			choiceDay.add(formatter.format(i));
		}
		// Days follow the same rule: a missing or out-of-range remembered index selects the last
		// day.
		if (SelectedIndex == -1 || choiceDay.getItemCount() - 1 < SelectedIndex){
			choiceDay.select(choiceDay.getItemCount() -1);
		} else {
			choiceDay.select(SelectedIndex);
		}
		choiceDay.setVisible(true);

	}

	////////////////////////////////////////////////////////////////
	/**
	* Change setting panel's layout. Set the date format.
	*
	* @param format setting date format <Br>
	* "MMDDYYYY" : month / day / year <Br>
	* "YYYYMMDD" : year / month / day <Br>
	* "DDMMYYYY" : day / month / year <Br>
	* others : month / year / day <Br>
	*/
	public void setDateFormat(String format , String format2) {
		// ******************************
		// real setting
		// ******************************
		try {
			// Centres three 100-wide columns with two 10-wide gaps; for a panel 405 wide, x = (405
			// - 300 - 20) / 2 = 42 by integer division.
			int x = (getSize().width - (LABEL_WIDTH *3) - (LABEL_GAP*2) ) / 2;
			int y = 50;
			// The column pitch of 110 is the label width plus the gap, and the lists sit 35 below
			// their labels.
			int width = 110;
			int height = 35;


			//**************************
			// place labels and choices
			//**************************
			if ("MMDDYYYY".equals(format))
			{
				labelMonth.setLocation(x, y);
				labelDay.setLocation(x + width, y);
				labelYear.setLocation(x + width*2, y);
				// Day and month lists are 50 wide, inset 25 to centre under a 100-wide label; the
				// year list is 66 wide, inset 18.
				choiceMonth.setBounds(x + 25, y + height,  50, 25);
				choiceDay.setBounds(x + width + 25, y + height, 50, 25);
				choiceYear.setBounds(x + width*2 + 18, y + height, 66, 25);

				// Each twin gets exactly its list's bounds so that it covers the list during a
				// rebuild.
				choiceMonthtmp.setBounds(x + 25, y + height,  50, 25);
				choiceDaytmp.setBounds(x + width + 25, y + height, 50, 25);
				choiceYeartmp.setBounds(x + width*2 + 18, y + height, 66, 25);
				// Real lists go in at index 1 and the twins are inserted at index 0 afterwards, so
				// each twin ends up ahead of its list in component order.
				add(choiceMonth,1);
				add(choiceDay,1);
				add(choiceYear,1);
				add(choiceMonthtmp,0);
				add(choiceDaytmp,0);
				add(choiceYeartmp,0);
				// Twins start hidden; changeMonth and changeDay show them only while a list is
				// being refilled.
				choiceYeartmp.setVisible(false);
				choiceMonthtmp.setVisible(false);
				choiceDaytmp.setVisible(false);
			} 
			else if ("YYYYMMDD".equals(format))
			{
				labelYear.setLocation(x, y);
				labelMonth.setLocation(x + width, y);
				labelDay.setLocation(x + width*2, y);
				choiceYear.setBounds(x + 18, y + height, 66, 25);
				choiceMonth.setBounds(x + width + 25, y + height, 50, 25);
				choiceDay.setBounds(x + width*2 + 25, y + height,  50, 25);

				choiceYeartmp.setBounds(x + 18, y + height, 66, 25);
				choiceMonthtmp.setBounds(x + width + 25, y + height, 50, 25);
				choiceDaytmp.setBounds(x + width*2 + 25, y + height,  50, 25);
				add(choiceYear,1);
				add(choiceMonth,1);
				add(choiceDay,1);
				add(choiceYeartmp,0);
				add(choiceMonthtmp,0);
				add(choiceDaytmp,0);
				choiceYeartmp.setVisible(false);
				choiceMonthtmp.setVisible(false);
				choiceDaytmp.setVisible(false);
			}
			else if ("DDMMYYYY".equals(format))
			{
				labelDay.setLocation(x, y);
				labelMonth.setLocation(x + width, y);
				labelYear.setLocation(x + width*2, y);
				choiceDay.setBounds(x + 25, y + height,  50, 25);
				choiceMonth.setBounds(x + width + 25, y + height, 50, 25);
				choiceYear.setBounds(x + width*2 + 18, y + height, 66, 25);

				choiceDaytmp.setBounds(x + 25, y + height,  50, 25);
				choiceMonthtmp.setBounds(x + width + 25, y + height, 50, 25);
				choiceYeartmp.setBounds(x + width*2 + 18, y + height, 66, 25);
				add(choiceDay,1);
				add(choiceMonth,1);
				add(choiceYear,1);
				add(choiceDaytmp,0);
				add(choiceMonthtmp,0);
				add(choiceYeartmp,0);
				choiceYeartmp.setVisible(false);
				choiceMonthtmp.setVisible(false);
				choiceDaytmp.setVisible(false);
			}
			else //other formats: month / year / day
			{
				labelMonth.setLocation(x, y);
				labelYear.setLocation(x + width*2, y);
				labelDay.setLocation(x + width, y);
				choiceMonth.setBounds(x + width + 25, y + height,  50, 25);
				choiceYear.setBounds(x + 18, y + height, 66, 25);
				choiceDay.setBounds(x + width*2 + 25, y + height, 50, 25);

				choiceMonthtmp.setBounds(x + width + 25, y + height,  50, 25);
				choiceYeartmp.setBounds(x + 18, y + height, 66, 25);
				choiceDaytmp.setBounds(x + width*2 + 25, y + height, 50, 25);
				add(choiceMonth,1);
				add(choiceYear,1);
				add(choiceDay,1);
				add(choiceMonthtmp,0);
				add(choiceYeartmp,0);
				add(choiceDaytmp,0);
				choiceYeartmp.setVisible(false);
				choiceMonthtmp.setVisible(false);
				choiceDaytmp.setVisible(false);
			}
			//**********************************
			// fill in date
			//**********************************
			fillInDatePanel(format);

		} catch(Exception e) {}
	}


	////////////////////////////////////////////////////////////////
	/**
	* Set up day and date data
	* @param format: (MM / DD / YYYY)
	*/
	public void fillInDatePanel(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
		if ("DDMMYYYY".equals(format))	sdf = new SimpleDateFormat(DDMMYYYY); 
		else if ("MMDDYYYY".equals(format)) sdf = new SimpleDateFormat(MMDDYYYY);
		else if ("YYYYMMDD".equals(format)) sdf = new SimpleDateFormat(YYYYMMDD);

		Date tempdate = new Date();
		DateFormat f1 = new SimpleDateFormat("yyyy"); 
		DateFormat f = new SimpleDateFormat("M");
		int month;
		int year;
		
		year = 5;

		// Appends six years ending with the current one, oldest first, each found by shifting
		// today back i years; select(0) then picks the oldest.
		for (int i=year; i>= 0; i--) {
			Date d = shiftYear(tempdate,-i);
			choiceYear.add(f1.format(d));
		}
		choiceYear.select(0);
		
		month = 1;
		tempdate = new Date();
		// The current month number decides how many day items are added below.
		month = Integer.valueOf(f.format(tempdate)).intValue(); 

		// Month items are 1 to 12 in order, whatever the date shifts inside the loop produce.
		for (int i=1; i<= 12; i++) {
			tempdate = shiftMonth(tempdate,-i);
			choiceMonth.add(formatter.format(i));
		}
		choiceMonth.select(0);

		f = new SimpleDateFormat("d");
		int day;
		day = Integer.valueOf(f.format(tempdate)).intValue();

		// Day items run from 1 to G50Util.getDayMax(month), with month being the current calendar
		// month.
		for (int i=1; i<= G50Util.getDayMax(month); i++) {
			tempdate = shiftMonth(tempdate,-i);
			choiceDay.add(formatter.format(i));
		}
		choiceDay.select(0);

	}

	////////////////////////////////////////////////////////////////
    public Date shiftYear(Date src, int amount) {
        // Starts from the current time and moves to src only when it is given, so a null src
        // shifts from now.
        GregorianCalendar dDateTime1 = new GregorianCalendar();
        if (src != null) dDateTime1.setTime(src);
        // Calendar.add keeps the date valid, so shifting the 29th of February by one year yields
        // the 28th.
        dDateTime1.add(Calendar.YEAR, amount);
        return dDateTime1.getTime();
    }

	////////////////////////////////////////////////////////////////
    public Date shiftMonth(Date src, int amount) {
        GregorianCalendar dDateTime1 = new GregorianCalendar();
        if (src != null) dDateTime1.setTime(src);
        // A month shift lands on the last valid day when needed; the 31st moved into a 30-day
        // month becomes the 30th.
        dDateTime1.add(Calendar.MONTH, amount);
        return dDateTime1.getTime();
    }

	////////////////////////////////////////////////////////////////
    public Date shiftDay(Date src, int amount) {
        GregorianCalendar dDateTime1 = new GregorianCalendar();
        if (src != null) dDateTime1.setTime(src);
        // Day shifts roll over month and year boundaries.
        dDateTime1.add(Calendar.DATE, amount);
        return dDateTime1.getTime();
    }

	////////////////////////////////////////////////////////////////
	/**
	* get setting day/date's character data
	* @param format setting date format
	* @return date string
	* <Br>
	* "d/M/yyyy" : day / month / year <Br>
	* "yyyy/M/d" : year / month / day <Br>
	* "M/d/yyyy" : month / day / year <Br>
	* others : month / year / day <Br>
	*/
	public String getDateText(String format) {
		String str = "";
		try {
			// Each branch reads the item at the selected index; with no selection the index is -1,
			// getItem throws, and the catch leaves the initial empty result.
			if (DDMMYYYY.equals(format)){
				// Day "7" and month "3" give "7/3/" followed by the selected year.
				str = new StringBuffer(String.valueOf(choiceDay.getItem(choiceDay.getSelectedIndex())))
						.append("/")
						.append(choiceMonth.getItem(choiceMonth.getSelectedIndex()))
						.append("/")
						.append(choiceYear.getItem(choiceYear.getSelectedIndex()))
						.toString();
			} else if (YYYYMMDD.equals(format)){
				str = new StringBuffer(String.valueOf(choiceYear.getItem(choiceYear.getSelectedIndex())))
						.append("/")
						.append(choiceMonth.getItem(choiceMonth.getSelectedIndex()))
						.append("/")
						.append(choiceDay.getItem(choiceDay.getSelectedIndex()))
						.toString();
			} else if (MMDDYYYY.equals(format)) {
				str = new StringBuffer(String.valueOf(choiceMonth.getItem(choiceMonth.getSelectedIndex())))
						.append("/")
						.append(choiceDay.getItem(choiceDay.getSelectedIndex()))
						.append("/")
						.append(choiceYear.getItem(choiceYear.getSelectedIndex()))
						.toString();
			} else {
				str = new StringBuffer(String.valueOf(choiceMonth.getItem(choiceMonth.getSelectedIndex())))
						.append("/")
						.append(choiceYear.getItem(choiceYear.getSelectedIndex()))
						.append("/")
						.append(choiceDay.getItem(choiceDay.getSelectedIndex()))
						.toString();
			}
		} catch (RuntimeException e) {
		}
		return str;
	}

	////////////////////////////////////////////////////////////////
	/**
	* select from setting day/date's list data
	* @param year year string data
	* @param month month string data
	* @param  day day String data
	*/
	public void setDateText(String year, String month, String day) {
		int i, index;
		// A value that is not found leaves index 0, so the first item is selected.
		index = 0;
		for(i = 0; i < choiceDay.getItemCount(); i++) {
			// Matching is by exact text: "07" never matches "7" because the items are unpadded,
			// and the first item is chosen instead.
			if (choiceDay.getItem(i).equals(day)) {
				index = i;
				break;
			}
		}
		choiceDay.select(index);
		index = 0;	
		for(i = 0; i < choiceMonth.getItemCount(); i++) {
			if (choiceMonth.getItem(i).equals(month)) {
				index = i;
				break;
			}
		}
		choiceMonth.select(index);
		index = 0;
		for(i = 0; i < choiceYear.getItemCount(); i++) {
			if (choiceYear.getItem(i).equals(year)) {
				index = i;
				break;
			}
		}
		choiceYear.select(index);

		// Months depend on the selected year and days on the year and month, so the rebuilds run
		// in this order, and each keeps the chosen value by text if it is still in range.
		changeMonth();
		changeDay();

	}

	////////////////////////////////////////////////////////////////
	/**
	* Check setting data; always accepted
	*/
	public boolean checkSettingsData() {
		// Clearing the error spinner leaves setErrorFocus nothing to focus, and the data is
		// accepted without any check.
		spinnerNumberError = null;
		return true;
	}



	////////////////////////////////////////////////////////////////////////
	private void		showDialog(int id)
	{
		// The numeric id doubles as the dialog identifier string; 1 becomes "1".
		String dialogID = Integer.toString(id);
		String title = Resource.getString("Resource_DateAndTime");
		int type = 1;
		Object object1 = null;
		Object object2 = null;
		String message = null;
		String button1 = null;
		String button2 = null;
		//*****************
		// get message parameter
		//*****************
		if (id == DI_CORRECT) {
			// DI_CORRECT takes its text from the local resources and offers a single OK button;
			// other ids take the message and both buttons from G50DialogUt.
			message = Resource.getString("Resource_SetCorrectDateTime");
			button1 = G50DialogUt.msgOK();
		} else {
			message  = G50DialogUt.getMessage( id);
			button1  = G50DialogUt.getButton1(id);
			button2  = G50DialogUt.getButton2(id);
		}
		//*****************
		// show dialog
		//*****************
		if (message != null) {
			// An id that yields no message shows no dialog.
			appletDialog.show(dialogID, title, type, message, button1, button2);
		}
	}


	///////////////////////////////////////////////////////////////////////
	// I/F AppletDialog Listener
	public void setErrorFocus() {
		// Focuses the spinner recorded as faulty once, then forgets it, so a second call does
		// nothing.
		if (spinnerNumberError != null) {
			spinnerNumberError.setFocus();
			spinnerNumberError = null;
		}
	}

	public Date getStartDate(){
		return StartDate;
	}

	public void setStartDate(Date startdate){
		this.StartDate = startdate;
		// The lists are rebuilt at once, but InitDate leaves them unchanged until the other bound
		// is also set.
		InitDate();
	}

	public Date getEndDate(){
		return EndDate;
	}

	public void setEndDate(Date enddate){
		this.EndDate = enddate;
		InitDate();
	}
}
