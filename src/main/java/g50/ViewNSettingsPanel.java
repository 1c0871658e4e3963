/*
 * Builds an administrator screen that shows one status panel per air-conditioning group in a
 * scrolling area, filtered by a block chooser. init creates the controls and all 200 group panels
 * (ec 0–3, groups 1–50), hidden; start fills the chooser and configures the panels of existing
 * groups. initView and renewView push live data into the panels and counters, and dspGroupPanel
 * shows and places only the panels that getGroupNumber selects. The chooser's selected index is
 * the state shared by getGroupNumber, getUpperNameB and getUnitMessage, where index 0 means all
 * blocks and defers to the superclass. The auto/manual switch writes the auto-update flag to
 * SharerInterface, and isAutoRenew reads it back from the switch.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AlarmCountPanel;
import g50.parts.AutoManualSwitch;
import g50.parts.EcGroup;
import g50.parts.FilterCountPanel;
import g50.parts.G50Color;
import g50.parts.PanelSelectorInterface;

import java.applet.AppletContext;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class ViewNSettingsPanel extends ViewSettingsPanel
			implements PanelSelectorInterface,
			ItemListener,ViewGroupPanelInterface
{
/**
 * Item 0 is Auto and item 1 is Manual; start sets it from SharerInterface and PanelSelectorPress
 * writes a press back there.
 */
private AutoManualSwitch panelSelectorAutoManual;
private Choice choiceArea;
/**
 * Indexed [ec][group] with groups numbered from 1, so column 0 of each row is never created or
 * read.
 */
private ViewGroupPanel[][] viewGroupPanel;
private Panel panelScroll;
private ScrollPane scrollPane;
/**
 * Label of chooser item 0; the items after it are area names.
 */
private String strAllBlock;
private AlarmCountPanel alarmCountPanel;
private FilterCountPanel filterCountPanel;

public ViewNSettingsPanel(int w,int h,Settings mine)
{
	super(w,h,mine);
	// The second dimension is 51 so that group numbers 1..50 can index it directly.
	this.viewGroupPanel=new ViewGroupPanel[4][51];
}

/**
 * Empty, so this container draws nothing of its own.
 */
public void paint(Graphics g)
{
}

public void init(Locale lc)
{
	// Runs before the layout below, which positions controls from pushPanelUpdate and adds them to
	// panelBase.
	super.init(lc,"Administrator");

	ResourceBundle bundle=Resource;
	int xPos,yPos;
	String fontName;
	int fontSize;

	fontName=bundle.getString("Resource_FontName");
	fontSize=bundle.getInt("Resource_FontSize_Large");
	Font font=new Font(fontName,Font.PLAIN,fontSize);

	// Controls sit in the update button's row, left to right; each xPos step is the previous
	// control's width plus a gap of 20, 30, 50 or 30 pixels.
	xPos=pushPanelUpdate.getLocation().x+pushPanelUpdate.getWidth()+20;
	yPos=pushPanelUpdate.getLocation().y;

	String buttonTitle2[]={bundle.getString("Resource_Auto"),
		bundle.getString("Resource_Manual")};
	panelSelectorAutoManual=new AutoManualSwitch(buttonTitle2,
		ImageManager.get("bullet3.gif"),
		ImageManager.get("bullet3_g.gif"),font,this);
	panelSelectorAutoManual.setLocation(xPos,yPos);
	panelBase.add(panelSelectorAutoManual);
	xPos+=(panelSelectorAutoManual.getWidth()+30);

	pushPanelBatch.setLocation(xPos,yPos);
	xPos+=(pushPanelBatch.getWidth()+50);

	filterCountPanel=new FilterCountPanel();
	filterCountPanel.setLocation(xPos,yPos);
	panelBase.add(filterCountPanel);
	xPos+=(filterCountPanel.getSize().width+30);

	alarmCountPanel=new AlarmCountPanel();
	alarmCountPanel.setLocation(xPos,yPos);
	panelBase.add(alarmCountPanel);

	choiceArea=new Choice();
	choiceArea.setFont(font);
	// Placed just above the scroll area, which starts at y 57.
	choiceArea.setBounds(20,30,345,20);
	choiceArea.addItemListener(this);
	panelBase.add(choiceArea);

	panelScroll=new Panel();
	// A null layout keeps the positions that dspGroupPanel sets with setLocation.
	panelScroll.setLayout(null);
	panelScroll.setBackground(G50Color.Back);
	panelScroll.setLocation(0,0);

		// Each panel is named "ec-group", for example "2-15", which groupPanelPressed parses back;
		// all stay hidden until dspGroupPanel shows them.
		for (int e=0;e<=3;e++) {
			for (int g=1;g<=50;g++) {
				viewGroupPanel[e][g]=new ViewGroupPanel(bundle,this);
				viewGroupPanel[e][g].setName(Integer.toString(e)+"-"+Integer.toString(g));
				viewGroupPanel[e][g].setVisible(false);
				panelScroll.add(viewGroupPanel[e][g]);
			}
		}

	scrollPane=new ScrollPane();
	scrollPane.setBackground(G50Color.Back);
	scrollPane.setBounds(20,57,1030,423);
	// One click on the vertical scroll arrow moves 20 pixels.
	scrollPane.getVAdjustable().setUnitIncrement(20);
	scrollPane.add(panelScroll);
	scrollPane.setScrollPosition(0,0);
	panelBase.add(scrollPane);

	strAllBlock=bundle.getString("Resource_AllBlocks");

}

public void start(String systemModel,String tempUnit,String calendarType,String setTime,
				String roomTempNo,String occupantSensor,String brightnessSensor,String humiditySensor,
				AreaGroupRecord[][] argList,AreaRecord[] ar,Vector[][] groupName,MnetRecord[][] mRecord,
				DdcInfoRecord[][] ddcInfo,ViewInfoRecord[][] viewInfo,Hashtable occupancy,
				boolean[] hasAccumulationOperation,
				Sharer mySharer,
				URL codeBase,AppletContext context)
{

	// Operations are disabled before the input check, so a return on missing data leaves them
	// disabled.
	setOpeEnabled(false);

	if(	(argList==null)|| (ar==null)|| (groupName==null)||
		(mRecord==null)||(ddcInfo==null)||(viewInfo==null)	) {
		return;
	}


	super.start(systemModel,tempUnit,calendarType,setTime,
			occupantSensor,brightnessSensor,argList,ar,
			groupName,mRecord,ddcInfo,viewInfo,occupancy,mySharer);

	// Switch item 0 (Auto) is chosen when the shared flag is true, item 1 (Manual) otherwise.
	boolean isBlockAutoUpdating=SharerInterface.getAutoUpdate();
	if(isBlockAutoUpdating){
		panelSelectorAutoManual.setSelectNo(0);
	}
	else{
		panelSelectorAutoManual.setSelectNo(1);
	}

	boolean[] existArea=existArea();

	// The item order fixed here, all blocks first and then existing areas in ascending area
	// number, is what getGroupNumber and getUpperNameB count against.
	choiceArea.add(strAllBlock);


	// Areas are numbered 1..150, so existArea and AreaNameList need at least 151 entries.
	for (int i=1;i<=150;i++) {
		if (existArea[i]) {
			choiceArea.add(AreaNameList[i]);
		}
	}

	// Only panels of existing groups get names and display settings; the others keep their
	// defaults.
	for (int e=0;e<=3;e++) {
		boolean[] existBlock=existGroup(e);
		for (int i=1;i<=50;i++) {
			if(existBlock[i]){
				viewGroupPanel[e][i].setGroupName(GroupNameList[e][i]);
				viewGroupPanel[e][i].setSystemModel(systemModel);
				viewGroupPanel[e][i].setTempUnit(tempUnit);
				viewGroupPanel[e][i].setRoomTemp(roomTempNo);
				viewGroupPanel[e][i].setShowOccupancy(occupantSensor);
				viewGroupPanel[e][i].setShowBrightness(brightnessSensor);
				viewGroupPanel[e][i].setShowRoomHumidity(humiditySensor);
			}
		}
	}



	alarmCountPanel.setAppletInfo(codeBase,context);
	filterCountPanel.setAppletInfo(codeBase,context);



	checkFunction(1);

}

/**
 * Refreshes the data first, then rearranges which panels are visible.
 */
protected void initView(Hashtable[][] groupSocketInfo,String blockdirectory)
{

	renewView(groupSocketInfo,blockdirectory);
	dspGroupPanel();

}

/**
 * Updates panel contents and the two counters without moving or showing panels; groupSocketInfo
 * must be indexed [ec][group] like viewGroupPanel.
 */
protected void renewView(Hashtable[][] groupSocketInfo,String blockdirectory)
{
	for (int e=0;e<=3;e++) {
		boolean[] existBlock=existGroup(e);
		for (int i=1;i<=50;i++) {
			if(existBlock[i]){
				viewGroupPanel[e][i].setGroupData(groupSocketInfo[e][i],blockdirectory,IconNoList[e][i]);
			}
		}
	}

	alarmCountPanel.setCount(AlarmStatusCount);
	filterCountPanel.setCount(FilterSignCount);
}

/**
 * Returns the (ec, group) pairs to show: the superclass list for "all blocks", otherwise the
 * groups of the chosen area.
 */
protected Vector getGroupNumber()
{

	int selected=choiceArea.getSelectedIndex();
	if(selected==0) {
		return super.getGroupNumber();
	}

	Vector vector=new Vector();
	EcGroup obj2=null;
	Vector argl=null;
	int cnt=0;
	// item index n (n>=1) in the choice is the n-th existing area
	for(int i=1;i<=150;i++) {
		if(AreaNameList[i]!=null) {
			cnt++;
			// Example: names present at areas 3, 7 and 12, chooser index 2 selects area 7.
			if(cnt==selected) {
				argl=AreaGroupList[i];

	if(argl!=null) {
		Enumeration enu2=argl.elements();
		while(enu2.hasMoreElements())
		{
			AreaGroupRecord rcd=(AreaGroupRecord)enu2.nextElement();
			// A missing or non-numeric ec field falls back to 0, while a bad group field throws
			// out of the method.
			int e=0;
			try{
				e=Integer.parseInt(rcd.getValue(3));
			}catch(RuntimeException e2){}
			int g=Integer.parseInt(rcd.getValue(1));

			obj2=new EcGroup(e,g);
			vector.addElement(obj2);
		}
		// Leaves the area loop once the selected area's groups are collected.
		break;
	}

			}
		}
	}
	return vector;

}

/**
 * Shows the selected group panels in two columns 500 pixels apart and 80-pixel rows from y 10,
 * sized so the scroll area fits them. Order follows ec then group number, not the order of the
 * returned list. Example: the sixth shown panel has cnt 5, so x is 500 and y is 10+80*2 = 170.
 */
private void dspGroupPanel()
{
	Vector groupNumber=getGroupNumber();
	if(groupNumber==null)return;
	int cnt=0;
	int x=0,y=0;
	// Hidden while panels are moved so they reappear together.
	panelScroll.setVisible(false);

	for (int e=0;e<=3;e++) {
		for (int i=1;i<=50;i++) {
			// Each panel is hidden first and shown again only if it appears in the selected list.
			viewGroupPanel[e][i].setVisible(false);
			Enumeration enum1=groupNumber.elements();
			while(enum1.hasMoreElements()) {
				EcGroup obj=(EcGroup)enum1.nextElement();
				int net=obj.getEc();
				int grp=obj.getGroup();
				if((e==net)&&(i==grp)) {
					// two panels per row
					x=500*(cnt%2);
					y=10+80*(cnt/2);
					viewGroupPanel[e][i].setLocation(x,y);
					viewGroupPanel[e][i].setVisible(true);
					cnt++;
					break;
				}
			}
		}
	}
	// Height rounds up to whole rows: cnt 5 gives 10+80*3 = 250, cnt 0 gives 10.
	int h=10+80*((cnt+1)/2);
	panelScroll.setSize(1000,h);
	// Every redisplay starts at the top.
	scrollPane.setScrollPosition(0,0);
	scrollPane.doLayout();
	panelScroll.setVisible(true);

}

/**
 * Returns the chosen area's name by the same counting as getGroupNumber, or null if no area
 * matches the index.
 */
protected String getUpperNameB(int net)
{
	int index=choiceArea.getSelectedIndex();
	if(index==0) {
		return super.getUpperNameB(net);
	}

	String str=null;
	int cnt=0;
	for(int i=1;i<=150;i++) {
		if(AreaNameList[i]!=null) {
			cnt++;
			if(cnt==index) {
				str=AreaNameList[i];
				break;
			}
		}
	}
	return str;
}


/**
 * With an area chosen, returns the five block-wide unit messages in fixed order: air conditioners,
 * Lossnay, HH, hot water, other devices.
 */
protected String[] getUnitMessage()
{
	int index=choiceArea.getSelectedIndex();
	if(index==0) {
		return super.getUnitMessage();
	}
	String message[]=new String[5];

	message[0]=Resource.getString("Resource_AirConInBlock");
	message[1]=Resource.getString("Resource_LossnayInBlock");
	message[2]=Resource.getString("Resource_HHInBlock");
	message[3]=Resource.getString("Resource_HotWaterInBlock");
	message[4]=Resource.getString("Resource_OtherDevices");

	return message;
}

/**
 * Only the auto/manual switch is handled; item 0 turns auto-update on and any other item turns it
 * off.
 */
public void PanelSelectorPress(Object obj,int i)
{
	if (obj.equals(this.panelSelectorAutoManual)) {
		if (i==0) {
			SharerInterface.setAutoUpdate(true);
		} else {
			SharerInterface.setAutoUpdate(false);
		}
	}
}

public void groupPanelPressed(Object obj)
{
	// panel name is "<ec>-<group>"
	Component com=(Component)obj;
	String str=com.getName();
	// The ec is read from the first character alone, which holds because ec is 0..3; "3-42" gives
	// net 3 and group 42.
	int net=Integer.parseInt(str.substring(0,1));
	int group=Integer.parseInt(str.substring(2));
	operateGroup(net,group);

}

/**
 * Changing the area selection re-lays out the visible panels.
 */
public void itemStateChanged(ItemEvent e)
{
	if(e.getSource().equals(choiceArea)) {
		dspGroupPanel();
	}
}

/**
 * Reads the switch's current position rather than the shared flag.
 */
protected boolean isAutoRenew()
{
	if(panelSelectorAutoManual.getSelectNo()==0){
		return true;
	}else{
		return false;
	}
}

/**
 * Reaches all 200 panels, hidden ones included.
 */
protected void allowImagesToBlink(boolean isVisible)
{
	for(int e=0;e<=3;e++){
		for(int g=1;g<=50;g++) {
			viewGroupPanel[e][g].allowIconToBlink(isVisible);
		}
	}
}

}
