/*
 * Shows one row of an alarm list: a row number, an icon, a group name, an address, an error code,
 * and a reset button that only some icon categories show. A caller fills the row with one of the
 * two setData overloads. Each overload parses and range-checks the record's string fields through
 * the static check helpers, then picks an icon through getIconImage. clearData blanks the row
 * again, and paint draws the chosen icon to the left of the labels. A press of the reset button
 * goes to the handler given at construction, which can then read getAddress and isAddressReset.
 */
package g50;

import g50.apl.AlarmStatusRecord;
import g50.apl.BaseRecord;
import g50.apl.DdcAlarmStatusRecord;
import g50.apl.HpViewRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.IconTable;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;

///////////////////////////////////////////////////////////////////////////////
//
public class AlarmStatusRecordPanel extends Panel implements PushPanelInterface
{
	// Constant
	protected  static	final int	PANEL_WIDTH		= 785;
	/**
	 * Used both to centre the reset button vertically and to place the border strip on the bottom
	 * edge.
	 */
	protected  static	final int	PANEL_HEIGHT	= 45;

	/**
	 * These indices only select a branch of the switch in getIconImage, and several categories can
	 * share one index. IMAGE_INDEX_ETC (21) is the default and has no case, so it yields a null
	 * image.
	 */
	private	static	final int	IMAGE_INDEX_IC		= 0;
	private	static	final int	IMAGE_INDEX_LC		= 1;
	private	static	final int	IMAGE_INDEX_BU		= 2;
	private	static	final int	IMAGE_INDEX_CEh		= 3;
	private	static	final int	IMAGE_INDEX_DC		= 4;
	private	static	final int	IMAGE_INDEX_MC		= 5;
	private	static	final int	IMAGE_INDEX_OC		= 6;
	private	static	final int	IMAGE_INDEX_CL		= 7;
	private	static	final int	IMAGE_INDEX_RC		= 8;
	private	static	final int	IMAGE_INDEX_SC		= 9;
	private	static	final int	IMAGE_INDEX_CE		= 10;
	private	static	final int	IMAGE_INDEX_AHC		= 11;
	private	static	final int	IMAGE_INDEX_CH		= 12;
	private	static	final int	IMAGE_INDEX_CHL		= 13;
	private	static	final int	IMAGE_INDEX_AHCFX	= 14;
	private	static	final int	IMAGE_INDEX_GEC	= 15;
	private	static	final int	IMAGE_INDEX_CHE	= 16;
	private	static	final int	IMAGE_INDEX_CHEL	= 17;
	private	static	final int	IMAGE_INDEX_CEW		= 18;
	private	static	final int	IMAGE_INDEX_CES		= 19;
	private	static	final int	IMAGE_INDEX_CHM		= 20;
	private	static	final int	IMAGE_INDEX_ETC		= 21;

	///////////////////////////////////////////////////////////////////////////
	// private checkAddress(String Value)
	//
	private static Integer checkAddress(String Value)
	{
		Integer Int;

		// Parses Value as a decimal integer and accepts only 0 to 250. A null or non-numeric
		// string throws NumberFormatException and an out-of-range value throws here; both are
		// caught, so "251" and "abc" give null while "0" gives 0.
		try {

			Int = new Integer(Value);

			if (Int.intValue() < 0 || Int.intValue() > 250)
				throw new RuntimeException("Address >= 0 || Address <= 250");

			return Int;

		} catch (RuntimeException e) { }

		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// private checkContact(String Value)
	//
	private static Integer checkContact(String Value)
	{
		Integer Int;

		// Same pattern with the range 1 to 6, so "7" or "" give null.
		try {

			Int = new Integer(Value);

			if (Int.intValue() < 1 || Int.intValue() > 6)
				throw new RuntimeException("Contact >= 1 || Contact <= 6");

			return Int;

		} catch (RuntimeException e) { }

		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// private checkGroup(String Value)
	//
	private static Integer checkGroup(String Value)
	{
		Integer Int;

		// Same pattern with the range 1 to 50, so "0" or "51" give null.
		try {

			Int = new Integer(Value);

			if (Int.intValue() < 1 || Int.intValue() > 50)
				throw new RuntimeException("Group >= 1 || Group <= 50");

			return Int;

		} catch (RuntimeException e) { }

		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// private checkSystemNo(String Value)
	//
	private static Integer checkSystemNo(String Value)
	{
		Integer Int;

		// Same pattern with the range 1 to 24, so "25" gives null.
		try {

			Int = new Integer(Value);

			if (Int.intValue() < 1 || Int.intValue() > 24)
				throw new RuntimeException("SystemNo >= 1 || SystemNo <= 24");

			return Int;

		} catch (RuntimeException e) { }

		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// Instance memory
	//
	private int Number;
	/**
	 * Set by each setData call and read by paint; null means paint draws nothing.
	 */
	private Image imageIcon;

	private FineLabel labelNumber;

	private Label labelAddress;
	private Label labelGroupName;
	private Label labelAlarmCode;

	private NewPushPanel pushPanelReset;
	private Panel panelBorder;

	/**
	 * Supplies the font and every label prefix shown in the row.
	 */
	private ResourceBundle Resource;

	/**
	 * Only the AlarmStatusRecord overload of setData stores this; getAddress reads field 0 from
	 * it.
	 */
	private AlarmStatusRecord alarmStatusRecord;

	// listener
	private	AlarmStatusRecordPanelInterface	Handler;

	// Address reset
	private boolean isAddrReset = false;

	///////////////////////////////////////////////////////////////////////////
	//
	public AlarmStatusRecordPanel(int num, ResourceBundle rc, AlarmStatusRecordPanelInterface	hd)
	{
		Number = num;
		Resource = rc;
		Handler = hd;

		// The one font built here is shared by all four labels and by the reset button.
		String fontname = Resource.getString("Resource_FontName");
		int fontsize = Resource.getInt("Resource_FontSize");
	 	Font font = new Font(fontname, Font.PLAIN, fontsize); 

		// With a null layout, every child sits at the absolute bounds set below, inside a 785 by
		// 45 panel.
		setLayout(null);
		setSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
		setBackground(G50Color.Back);

		labelNumber	= new FineLabel();
		labelNumber	.setAlignment(Label.CENTER);
		labelNumber	.setBackground(G50Color.Back);
		labelNumber	.setFont(font);
		labelNumber	.setBounds(10, 4, 30, 35);

		labelGroupName		= new Label();
		labelGroupName		.setFont(font);
		labelGroupName		.setBounds(110, 1, 330, 21);
		labelAddress		= new Label();
		labelAddress		.setFont(font);
		labelAddress		.setBounds(110, 22, 120, 21);
		labelAlarmCode		= new Label();
		labelAlarmCode		.setFont(font);
		labelAlarmCode		.setBounds(460, 4, 200, 35);
		
		// The button is given this panel as its listener, so its presses arrive at PushPanelPress.
		pushPanelReset = new NewPushPanel(this, 1, Resource.getString("Resource_Reset"), font, ImageManager.get("bullet2.gif"));
		// Uses the size the button reports right after construction. The button is right-aligned
		// with a 5-pixel margin and centred vertically: for a button 25 pixels high, y is (45 -
		// 25) / 2 = 10.
		pushPanelReset.setBounds(new Rectangle(PANEL_WIDTH - 5 - pushPanelReset.getWidth(),
				(PANEL_HEIGHT		- pushPanelReset.getHeight()) / 2,
				pushPanelReset.getWidth(),
				pushPanelReset.getHeight()));

		panelBorder = new Panel();
		// A 2-pixel strip along the bottom edge (y = 43) from x 5 to 785. It matches the
		// background until setData colours it as a separator line.
		panelBorder.setBounds(5, PANEL_HEIGHT	- 2, PANEL_WIDTH		- 5, 2);
		panelBorder.setBackground(G50Color.Back);

		add(labelNumber		);
		add(labelGroupName		);
		add(labelAddress		);
		add(labelAlarmCode		);
		add(pushPanelReset);
		add(panelBorder);
	}

	///////////////////////////////////////////////////////////////////////////
	// paint(Graphics g)
	//
	public void paint(Graphics g)
	{
		// Image
		if (imageIcon != null)
			g.drawImage(imageIcon, 50, 2, this);
	}

	///////////////////////////////////////////////////////////////////////////
	// clearData()
	//
	public void clearData()
	{
		// Returns the row to its empty look: the number cell goes back to the panel colour, the
		// texts and icon are cleared, the reset button is hidden and the border blends in.
		// alarmStatusRecord and isAddrReset keep their last values.
		labelNumber				.setBackground(G50Color.Back);
		labelNumber				.setText("");
		imageIcon							= null;
		labelGroupName					.setText("");
		labelAddress						.setText("");
		labelAlarmCode						.setText("");
		pushPanelReset			.setVisible(false);
		panelBorder							.setBackground(G50Color.Back);

	}

	///////////////////////////////////////////////////////////////////////////
	// setData()
	//
	public void setData(AlarmStatusRecord alarmStatusRecord, ViewInfoRecord[] viewInfoList, HpViewRecord[] hpViewList)
	{
		// A null record leaves the row exactly as it was.
		if (alarmStatusRecord == null)
			return;

		// Fields are read by position: 0 address, 1 icon category, 2 icon mode, 3 group, 4 group
		// name, 5 alarm code, 6 system number.
		String addressStr	= alarmStatusRecord.getValue(0);
		String iconCategory	= alarmStatusRecord.getValue(1);
		String iconMode		= alarmStatusRecord.getValue(2);
		String groupStr		= alarmStatusRecord.getValue(3);
		String groupName	= alarmStatusRecord.getValue(4);
		String alarmCode	= alarmStatusRecord.getValue(5);
		String systemNoStr	= alarmStatusRecord.getValue(6);

		// Each parsed value is null when the field is missing or out of range, and that null
		// steers the label choices below.
		Integer address = checkAddress(addressStr);
		Integer group	= checkGroup(groupStr);
		Integer systemNo= checkSystemNo(systemNoStr);

		///////////////////
		// Number
		labelNumber		.setBackground(G50Color.NumberBack);
		// The number shown is the row number from the constructor, not a value from the record.
		labelNumber		.setText(Integer.toString(Number));

		///////////////////
		// Icon
		imageIcon = getIconImage(iconCategory, iconMode, address, group, systemNo, viewInfoList, hpViewList);


		//////////////////////////
		// GroupName	(空白、またはグループ名)
		//////////////////////////
		if (systemNo != null){

			// 制御対象名

			// Group Name
			String myGroupName = null;
			// hpViewList is indexed directly by the system number (1 to 24). A null list, a short
			// list or a null entry throws here; the exception is swallowed and myGroupName stays
			// null.
			try{
				myGroupName = hpViewList[systemNo.intValue()].getValue(1);
			}catch (RuntimeException e){
			}
			// Without a name, the label falls back to a resource prefix plus the number; system
			// number 3 shows that prefix followed by "3".
			if (myGroupName == null || myGroupName.equals("")){
				String hotwater = Resource.getString("Resource_HotWaterSupply");
				labelGroupName.setText(hotwater + systemNo.toString());
			}else{
				labelGroupName.setText(myGroupName);
			}

		}else{

			// Without a system number, a valid group shows its name, or the group prefix plus the
			// number when the name is empty. An invalid or missing group leaves the label blank.
			if (group == null)
				labelGroupName.setText("");
			else {

				// Group Name
				if (groupName != null && !groupName.equals("")) 
					labelGroupName.setText(groupName);
				else {
					String groupSt = Resource.getString("Resource_Group");
					labelGroupName.setText(groupSt + group.toString());
				}
			}
		}

		// The address prefix is shown even when the address did not parse, so this label is never
		// empty.
		String addrst = Resource.getString("Resource_Address+");
		//////////////////////////
		// Address
		//////////////////////////
		if (address != null)
			labelAddress.setText(addrst + address.toString());
		else
			labelAddress.setText(addrst);

		// The same variable is reused for the error-code prefix; a null alarm code shows the
		// prefix alone.
		addrst = Resource.getString("Resource_ErrorCode+");
		//////////////////////////
		// AlarmCode
		//////////////////////////
		if (alarmCode != null)
			labelAlarmCode.setText(addrst + alarmCode);
		else
			labelAlarmCode.setText(addrst);

		//////////////////
		// Border
		//////////////////
		panelBorder.setBackground(G50Color.Line);

		// Only the "AHC" and "AHCFX" categories show the reset button, and isAddrReset records the
		// same choice for isAddressReset.
		if ("AHC".equals(iconCategory) || "AHCFX".equals(iconCategory)) {
			pushPanelReset.setVisible(true);
			isAddrReset = true;
		} else {
			pushPanelReset.setVisible(false);
			isAddrReset = false;
		}
		//////////////////

		this.alarmStatusRecord = alarmStatusRecord;
	}

	///////////////////////////////////////////////////////////////////////////
	// setData()
	//
	public void setData(DdcAlarmStatusRecord ddcAlarmStatusRecord, ViewInfoRecord[] viewInfoList)
	{
		// A null record leaves the row unchanged.
		if (ddcAlarmStatusRecord == null)
			return;

		// These records carry five fields: address, contact, group, group name and alarm code.
		// There is no icon field, so the icon is always looked up with category "DC" and an empty
		// mode.
		String addressStr	= ddcAlarmStatusRecord.getValue(0);
		String contactStr	= ddcAlarmStatusRecord.getValue(1);
		String groupStr		= ddcAlarmStatusRecord.getValue(2);
		String groupName	= ddcAlarmStatusRecord.getValue(3);
		String alarmCode	= ddcAlarmStatusRecord.getValue(4);

		Integer address	= checkAddress(addressStr);
		Integer contact	= checkContact(contactStr);
		Integer group	= checkGroup(groupStr);

		///////////////////
		// Number
		labelNumber		.setBackground(G50Color.NumberBack);
		labelNumber		.setText(Integer.toString(Number));

		///////////////////
		// Icon
		imageIcon = getIconImage("DC", "", address, group, null, viewInfoList, null);

		//////////////////////////
		// GroupName
		//////////////////////////
		if (group == null)
			labelGroupName.setText("");
		else {

			// Group Name
			if (groupName != null && !groupName.equals("")) 
				labelGroupName.setText(groupName);
			else {
				String groupSt = Resource.getString("Resource_Group");
				labelGroupName.setText(groupSt + group.toString());
			}
		}

		// The address reads as address-contact, for example "12-3", and only when both values
		// parsed; otherwise the prefix stands alone.
		String addrst = Resource.getString("Resource_Address+");
		//////////////////////////
		// Address
		//////////////////////////
		if (address != null && contact != null)
			labelAddress.setText(addrst + address.toString() + "-" + contact.toString());
		else
			labelAddress.setText(addrst);

		addrst = Resource.getString("Resource_ErrorCode+");
		//////////////////////////
		// AlarmCode
		//////////////////////////
		if (alarmCode != null)
			labelAlarmCode.setText(addrst + alarmCode);
		else
			labelAlarmCode.setText(addrst);

		//////////////////
		// Border
		//////////////////
		panelBorder.setBackground(G50Color.Line);

		// The reset button is always hidden for these rows. This overload does not touch
		// alarmStatusRecord or isAddrReset, so getAddress and isAddressReset still reflect the
		// last AlarmStatusRecord shown.
		pushPanelReset.setVisible(false);
		//////////////////
	}

	/**
	 * Maps the category to an index, reads two lookup numbers from the view lists, then picks an
	 * image for that index. Both setData overloads pass the group number as contact, so the group
	 * selects the viewInfoList entry whose field 1 becomes sumki.
	 */
	private static Image getIconImage(String iconCategory, String iconMode, Integer address, 
		Integer contact, Integer systemNo, ViewInfoRecord[] viewInfoList, HpViewRecord[] hpViewList){

		// ETC has no case in the switch, so an unknown category with no usable address returns
		// null.
		int index = IMAGE_INDEX_ETC;
		// sumki and hydronicType stay 0 whenever their lookups fail.
		int sumki = 0;
		int	hydronicType = 0;

		try {
			// Comparing the constant to the argument means a null category matches nothing and
			// reaches the address fallback instead of throwing.
			if ("IC".equals(iconCategory) || "KIC".equals(iconCategory) || "AIC".equals(iconCategory))
				index = IMAGE_INDEX_IC;
			else if ("LC".equals(iconCategory) || "FU".equals(iconCategory))
				index = IMAGE_INDEX_LC;
			else if ("BU".equals(iconCategory) || "WH".equals(iconCategory))
				index = IMAGE_INDEX_BU;
			else if ("CEh".equals(iconCategory))
				index = IMAGE_INDEX_CEh;
			else if ("DC".equals(iconCategory))
				index = IMAGE_INDEX_DC;
			else if ("MCt".equals(iconCategory) || "MCp".equals(iconCategory))
				index = IMAGE_INDEX_MC;
			else if ("OC".equals(iconCategory) || "OCi".equals(iconCategory) || "BC".equals(iconCategory) 
					|| "IU".equals(iconCategory) || "OS".equals(iconCategory) || "TU".equals(iconCategory)
					|| "BS".equals(iconCategory) || "HB".equals(iconCategory) || "HS".equals(iconCategory)
					|| "HU".equals(iconCategory))
				index = IMAGE_INDEX_OC;
			else if ("CL".equals(iconCategory))
				index = IMAGE_INDEX_CL;
			else if ("RC".equals(iconCategory))
				index = IMAGE_INDEX_RC;
			else if ("SC".equals(iconCategory) || "GR".equals(iconCategory) || "TR".equals(iconCategory) 
					|| "AN".equals(iconCategory) || "KA".equals(iconCategory))
				index = IMAGE_INDEX_SC;
			else if ("CE".equals(iconCategory))
				index = IMAGE_INDEX_CE;
			else if ("AHC".equals(iconCategory))
				index = IMAGE_INDEX_AHC;
			else if ("CH".equals(iconCategory))
				index = IMAGE_INDEX_CH;
			else if ("CHL".equals(iconCategory))
				index = IMAGE_INDEX_CHL;
			else if ("AHCFX".equals(iconCategory))
				index = IMAGE_INDEX_AHCFX;
			else if ("GEC".equals(iconCategory))
				index = IMAGE_INDEX_GEC;
			else if ("CHE".equals(iconCategory))
				index = IMAGE_INDEX_CHE;
			else if ("CHEL".equals(iconCategory))
				index = IMAGE_INDEX_CHEL;
			else if ("CEW".equals(iconCategory))
				index = IMAGE_INDEX_CEW;
			else if ("CES".equals(iconCategory))
				index = IMAGE_INDEX_CES;
			else if ("CHM".equals(iconCategory))
				index = IMAGE_INDEX_CHM;
			else{
				// For an unknown category the address range decides: 0 and 201-250 give SC, 1-50
				// give IC, 51-100 give OC, and 101-200 give RC. For example, address 75 gives
				// "oc_mal.gif".
				if (address != null) {
					int addr = address.intValue();
					if (addr == 0)
						index = IMAGE_INDEX_SC;
					else if (addr >= 1 && addr <= 50){
						index = IMAGE_INDEX_IC;
						// Rewriting the category to "IC" makes the IconTable lookup in the switch
						// use that category instead of the unknown one.
						iconCategory = "IC";
					}else if (addr >= 51 && addr <= 100)
						index = IMAGE_INDEX_OC;
					else if (addr >= 101 && addr <= 200)
						index = IMAGE_INDEX_RC;
					else if (addr >= 201 && addr <= 250)
						index = IMAGE_INDEX_SC;
				}
			}
		}catch (RuntimeException e){

		}
		try {
			// Indexes viewInfoList by the number itself. A null list, a missing entry or a
			// non-numeric field leaves sumki at 0.
			if (contact != null) {
				int cont = contact.intValue();
				sumki = Integer.parseInt(viewInfoList[cont].getValue(1));
			}
		}catch (RuntimeException e){}

		try {
			// Same approach for hydronicType, taken from field 2 of the hpViewList entry at the
			// system number.
			if (systemNo != null){
				int sysno = systemNo.intValue();
				hydronicType = Integer.parseInt(hpViewList[sysno].getValue(2));
			}
		}catch (RuntimeException e){}

		Image image = null;
 		// The IconTable cases build a file name from sumki, the constant 3, the category and the
 		// mode; every other case uses a fixed file.
 		switch(index){
		case IMAGE_INDEX_IC:
		case IMAGE_INDEX_LC:
		case IMAGE_INDEX_BU:
		case IMAGE_INDEX_CEh:
		case IMAGE_INDEX_CH:
		case IMAGE_INDEX_GEC:
		case IMAGE_INDEX_CHE:
		case IMAGE_INDEX_CHM:
				image = ImageManager.get(IconTable.getImageFile(sumki, 3, iconCategory, iconMode));
			break;
		case IMAGE_INDEX_DC:
			// With no group number, the DC case falls back to a fixed file instead of the
			// IconTable lookup.
			if (contact == null){
				image = ImageManager.get("mc-ddc_mal.gif");
			}else {
				image = ImageManager.get(IconTable.getImageFile(sumki, 3, iconCategory, iconMode));
			}
			break;
		case IMAGE_INDEX_MC:
			image = ImageManager.get("mc-ddc_mal.gif");
			break;
		case IMAGE_INDEX_OC:
			image = ImageManager.get("oc_mal.gif");
			break;
		case IMAGE_INDEX_CL:
			image             = ImageManager.get("hw_mal01-2.gif");
			break;
		case IMAGE_INDEX_RC:
			image = ImageManager.get("rc_mal.gif");
			break;
		case IMAGE_INDEX_SC:
			image = ImageManager.get("sc_mal.gif");
			break;
		case IMAGE_INDEX_CE:
			// Mode "CT" selects the alternate file; any other mode, including null, gets the
			// first.
			if ("CT".equals(iconMode))
				image = ImageManager.get("ce_mal02-2.gif");
			else
				image = ImageManager.get("ce_mal01-2.gif");
			break;
		case IMAGE_INDEX_AHC:
			image = ImageManager.get("ahc_mal01-2.gif");
			break;
		case IMAGE_INDEX_CHL:
			image = ImageManager.get("dt_mal01-2.gif");
			break;
		case IMAGE_INDEX_AHCFX:
			image = ImageManager.get("hc_mal01-2.gif");
			break;
		case IMAGE_INDEX_CHEL:
			image = ImageManager.get("es_mal01-2.gif");
			break;
		case IMAGE_INDEX_CEW:
		case IMAGE_INDEX_CES:
			// Takes element 3 of the file set for hydronicType, or a fixed file when IconTable
			// returns none.
			String[] filenames = IconTable.getImageFiles(hydronicType);
			if (filenames == null){
				image = ImageManager.get("hp_mal03-2.gif");
			}else {
				image = ImageManager.get(filenames[3]);
			}
			break;
		}
		return image;
	}
		

	///////////////////////////////////////////////////////////////////////////
	// getAddress()
	//
	public Integer getAddress() {
		// Re-parses field 0 of the stored record without the 0-250 check. Returns null when no
		// record was stored or the field does not parse.
		try {
			if (alarmStatusRecord != null)
				return new Integer(alarmStatusRecord.getValue(0));
		} catch (RuntimeException e) { }

		return null;
	}

	public boolean isAddressReset() {
		// True only when the last AlarmStatusRecord passed to setData had category AHC or AHCFX.
		return isAddrReset;
	}

	///////////////////////////////////////////////////////////////////////////
	// setPanelWidth(int w)
	//

	public void setPanelWidth(int w)
	{
		// Only the width changes; every child keeps its fixed bounds.
		setSize(w, getSize().height);
	}

	///////////////////////////////////////////////////////////////////////////
	// PushPanelPress(Object ID)
	//

public void PushPanelPress(Object ID)
{
	// ID is the push panel that fired. Any other source, or a missing handler, is ignored.
	if (ID.equals(pushPanelReset) && Handler != null)
		Handler.pushReset(this);
}
}
