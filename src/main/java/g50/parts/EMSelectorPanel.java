/*
 * Draws a row of top gadgets and a row of bottom gadgets inside a white, bordered area and turns
 * mouse clicks on them into selection toggles and ActionEvents. The setTopNames and setBotNames
 * calls build an EMWidget for each name. Then paint lays the widgets out column by column, flags
 * the thermo group by its index and records anchor rectangles. A click is hit-tested against the
 * top row first and then the bottom row. The hit row is cleared, the hit gadget is toggled, the
 * thermo group is kept in step, and the command is stored in commandInfo and sent to the single
 * listener. Later, setSelectAction and setUnitAction push codes to whichever gadgets are currently
 * selected.
 */
package g50.parts;

import g50.ResourceBundle;
import g50.image.ImageManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class EMSelectorPanel extends EMWidgetsSelector
{
    private String[] topNames;
    private String[] botNames;
    /**
     * topNum and botNum count the non-null names passed to setTopNames/setBotNames, less one for
     * each null, and they bound the loops in resetColors and paint; the gadget arrays keep the
     * full length of the names array.
     */
    private int topNum,botNum;
    //Some extended widgets info
    public static class EMPanelFactoryClass extends EMAbstractSelector{
    	/**
    	 * The constructor passes "address" to super as the selector type; newEMSelectorWidget
    	 * builds the panel on its first call and returns that same panel on every later call to
    	 * the same factory object.
    	 */
    	private EMWidgetsSelector instance;
    	private final static String ADDRESS_UNIT_SELECTION="address";
    	public EMPanelFactoryClass(){
    		super(ADDRESS_UNIT_SELECTION);
    	}
    	public  EMWidgetsSelector newEMSelectorWidget(){
    		if(instance==null){
    			instance= new EMSelectorPanel(this);
    		}
    		return instance;
    	}
    }

	//for Thermo item
	private String rightUnit = "";//屬Thermo
	private String leftUnit = "";	//屬Thermo

    private EMWidget[] topGadgets;
    private EMWidget[] botGadgets;
	/**
	 * -1 means there is no thermo group; otherwise gadget thermoIndex is the thermo item and the
	 * next three top gadgets belong to its group, both for click handling and for the flags set in
	 * paint.
	 */
	private int thermoIndex = -1; //thermoIndex，青色溫度項的index
	
    private boolean reducedVisibility;
    {
        // The panel starts hidden: paint draws nothing until setReducedVisibility(false) is
        // called.
        reducedVisibility=true;
    }
    private FontMetrics fm;
	/**
	 * Font name and size are read from the EnergyUseStatus bundle, and the size must parse as an
	 * integer; the font is used only to obtain fm in paint.
	 */
	String font_name = ResourceBundle.getBundle("g50.resource.EnergyUseStatus", null).getString("Resource_FontName");
	int font_size = Integer.parseInt(ResourceBundle.getBundle("g50.resource.EnergyUseStatus", null).getString("Resource_FontSize_Large"));
	Font font = new Font(font_name, Font.PLAIN, font_size);
    private static final String IMAGE_BGRAPH= "BarGraph.gif";
    private static final String IMAGE_LGRAPH= "DoubleLine.gif";
    private Image imageBGRAPH;
    private Image imageLGRAPH;

    //SOME MAGIC CONSTANTS
    private final int SPACER=30,VSPACER=5;
    /**
     * bSPACER is the margin from the content start to each row and the gap after a legend image;
     * SPACER is the gap between columns; VSPACER adds to the distance between the rows.
     */
    private final int bSPACER=12; //ImageArea
    private final int objW=7, objH=12;
    /**
     * These values 1 and 2 identify the row and are also the tags that setCommandInfo writes as
     * the first entry of each commandInfo row.
     */
    private int TOP_RECTANGLE=1;
    private int BOT_RECTANGLE=2;
    private int clickedTarget=-1;
    private int clickedPart=-1;
    /**
     * commandInfo[0] describes the last propagated top-row click and commandInfo[1] the last
     * bottom-row click, each as {row tag, gadget index, action command or null}.
     */
    private String[][] commandInfo;
    /**
     * Only one listener is held; each addActionListener call replaces the previous one.
     */
    private ActionListener actionListener;
    private String actionCommand;

    private ResourceBundle Resource;

    public EMSelectorPanel(EMPanelFactoryClass factoryMethod){
    	super(factoryMethod);
    	// Both commandInfo rows start with three null entries, and the mouse listener is attached
    	// so that clicks reach filterEventsTarget.
    	commandInfo = new String[2][3];
    	addMouseListener(mouseListener);
    }

    public void addActionListener(ActionListener l) 
    {
 	   actionListener = l;
    }
    				
    public void setActionCommand(String cmd) 
    {
 	   actionCommand = cmd;
    }
    
 	public void setReducedVisibility(boolean visibility)
 	{
 		// Besides setting the flag, this empties both rows, so names must be supplied again with
 		// setTopNames/setBotNames after this call; calling it after them wipes them. thermoIndex
 		// is left unchanged.
 		reducedVisibility=visibility;
		topNum=0;
		botNum=0;
  		setTopNames(new String[0],new String[0],  
  					-1, new String[0]
  					);
  		setBotNames(new String[0],new String[0],  
  				-1, new String[0]
  				);
  		repaint();
 	}
 	
 	public EMWidget[] getTopGadgets()
	{
		return topGadgets;	
	}
 	
 	public EMWidget[] getBotGadgets()
	{
		return botGadgets;
	}
 	 	
    private final MouseListener mouseListener = new MouseListener() 
    {
        public void mouseClicked(MouseEvent me) 
        {
         	   int x = me.getX();
         	   int y = me.getY();
         	   // For mouseClicked, AWT sets the id to MouseEvent.MOUSE_CLICKED, which is the 500
         	   // that filterEventsTarget requires.
         	   int type = me.getID();
         	   filterEventsTarget(type,x,y);
        }	
       	public void mouseEntered(MouseEvent me) 
        {
        }
        public void mouseExited(MouseEvent me) 
        {
         }
         public void mousePressed(MouseEvent me) 
        {
          }
          public void mouseReleased(MouseEvent me) 
        {
          }
 	};
 	
 	/**
 	 * Does nothing without a listener, so commandInfo changes only when one is registered. The
 	 * gadget's own command is always sent in the event, even on deselect, while the stored
 	 * commandInfo entry gets null in that case. Any exception from the listener is swallowed.
 	 */
 	public void propagateCommand(int gadgetIndex, int rectangle, boolean selected)
 	{ //notify all the listeners
 	 	if (actionListener != null)
 	 	{
 	 		
 	 		if (rectangle == TOP_RECTANGLE)
 	 		{
 	 			actionCommand = topGadgets[gadgetIndex].getActionCommand();
 	 		}
 	 		else if (rectangle == BOT_RECTANGLE)
 	 		{
 	 			actionCommand = botGadgets[gadgetIndex].getActionCommand();
 	 		}
 	 		
 	 		if (rectangle == TOP_RECTANGLE)
 	 		{
 	 			if (selected == true)  
 	 			{
 	 				setCommandInfo(true,gadgetIndex,actionCommand);
 	 		    }
 	 			else
 	 			{
 	 				setCommandInfo(true,gadgetIndex,null);
 	 			
 	 			}
 	 		}
 	 		else
 	 		{
 	 			if (selected == true)  
 	 			{
 		 			setCommandInfo(false,gadgetIndex,actionCommand);
 	 			}
 	 			else
 	 			{
 	 				setCommandInfo(false,gadgetIndex,null);
 	 			}
 	 		}
 	 		
 	 		try 
        	{
     			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
     		} 
     		catch (Exception e) 
     	    {
     			return;
     		}
 	 	}
 	}
 	
  	public String[][] getCommandInfo()
 	{
 		return commandInfo;	
 	}
 	
 	/**
 	 * true writes row 0 tagged "1" (top row), false writes row 1 tagged "2" (bottom row); for
 	 * example, deselecting top gadget 3 stores {"1","3",null}.
 	 */
 	public void setCommandInfo(boolean objectType, int gadgetIndex, String actionCommand)
 	{
 		if (objectType)
 		{
 			commandInfo[0] = new String[]{Integer.toString(1),Integer.toString(gadgetIndex),actionCommand};
 		}
 		else
 		{
 			commandInfo[1] = new String[]{Integer.toString(2),Integer.toString(gadgetIndex),actionCommand};
 		}
 	}
 	
 	public void resetCommandInfo()
 	{
 		// Replaces the outer array rather than clearing it, so an array obtained earlier from
 		// getCommandInfo keeps its old entries.
 		commandInfo = new String[2][3];
 	}
 	
 	public int getClickedTarget()
 	{
 		return clickedTarget;	
 	}
 	
  	public int getClickedPart()
 	{
 		return clickedPart;	
 	}
  	
	public void setLeftUnit(String tmpUnit)
	{
		leftUnit = tmpUnit;
	}
	
	public String getLeftUnit()
	{
		return leftUnit;
	}
	
	public void setRightUnit(String tmpUnit)
	{
		rightUnit = tmpUnit;
	}
	
	public String getRightUnit()
	{
		return rightUnit;
	}
 	
 	/**
 	 * Hit-testing uses strict inequalities, so a click exactly on a body edge misses. The bottom
 	 * row is searched only when no top gadget was hit. Any exception ends handling silently
 	 * without a repaint.
 	 */
 	private  void filterEventsTarget(int type,int xPos,int yPos)
    {
	    	int i;
	    	int x,y;
	    	int rectangle;
	    	boolean flag = false;
	    	
	    	int unit_kwh = 0; //for thermo only
	    	int min1f = 0; //for thermo only
	    	int thermSpacer = 3;//for thermo only
	    	
	    	x=0;
	    	y=0;
	    	
	        boolean gadget_was_selected = false;
	        int gadget_selected = -1;
	        	        	
	    	if ( type == 500 )
	        {
		    	try
				{
		    		if (flag == false)
		    		{
				    	for (i = 0; i < topGadgets.length; i++)
				    	{
				    		//body
				    		if(
				    			(xPos > topGadgets[i].getBodyRect().x) && 
				    			(xPos < (topGadgets[i].getBodyRect().x + topGadgets[i].getBodyRect().width)) &&
				    			(yPos > topGadgets[i].getBodyRect().y) && 
				    			(yPos < (topGadgets[i].getBodyRect().y + topGadgets[i].getBodyRect().height)) 
				    			)
							{
						        flag = true;
						        gadget_selected = i;
						        rectangle = TOP_RECTANGLE;	        
						        // The old state is read before resetColors clears the row, which
						        // is what makes a second click on the same gadget deselect it
						        // instead of selecting it again.
						        gadget_was_selected = topGadgets[i].getIsSelected();
						        resetColors(TOP_RECTANGLE,gadget_selected);
						       
						        // set the top gadget selected or not
						        if (gadget_was_selected == false)
						        {
						        	   topGadgets[i].setIsSelected(true);
						        	   propagateCommand(i,rectangle,true);
						        } //else selected=deselect
					        	else if (gadget_was_selected == true)
					        	{
					        		topGadgets[i].setIsSelected(false);
					        		propagateCommand(i,rectangle,false);
					        		// Deselecting a top gadget sets leftUnit to null; the bottom
					        		// row does the same for rightUnit.
					        		setLeftUnit(null);
					        	}

						        // keep the thermo item and its sub items selected together
						         int thermo_index = getThermoIndex();
						        // Example with thermoIndex 2: clicking an unselected gadget 2 also
						        // selects 3, while clicking a selected gadget 2 clears 3, 4 and 5.
						        // Clicking 3, 4 or 5 gives gadget 2 the clicked gadget's new
						        // state. These group changes come after propagateCommand, so only
						        // the clicked gadget's command is sent.
						        if((thermo_index > -1)&&(gadget_selected == thermo_index))
						        {
						        	if (gadget_was_selected == true)
						        	{
						        		for (int n = 0; n < 3; n++)
						        		{
						        			topGadgets[i+1+n].setIsSelected(false);
						        		}
						        	}
						        	else if (gadget_was_selected == false)
						        	{
						        		topGadgets[i+1].setIsSelected(true);
						        	}
						        }
						        if((thermo_index > -1)&&(gadget_selected > thermo_index)&&(gadget_selected < thermo_index + thermSpacer + 1))
						        {
						        	if (gadget_was_selected == true)
						        	{
						        		topGadgets[thermo_index].setIsSelected(false);
						        	}
						        	else if (gadget_was_selected == false)
						        	{
						        		topGadgets[thermo_index].setIsSelected(true);
						        	}
						        
						        }
	
						        repaint();
							}
				    	}
	
			    		if (flag == false)
			    		{
					    	for (i = 0; i < botGadgets.length; i++)
					    	{
					    	    //body
					    		if(
					    			(xPos>botGadgets[i].getBodyRect().x) && 
					    			(xPos<(botGadgets[i].getBodyRect().x + botGadgets[i].getBodyRect().width)) &&
					    			(yPos>botGadgets[i].getBodyRect().y) && 
					    			(yPos<(botGadgets[i].getBodyRect().y + botGadgets[i].getBodyRect().height) ) 
					    			)
								{
							        flag = true;
						            rectangle = BOT_RECTANGLE;			          			        
							        gadget_was_selected = botGadgets[i].getIsSelected();
							        gadget_selected = i;
							        resetColors(BOT_RECTANGLE,gadget_selected); 
							        //set the bottom gadget selected or not
							        if (gadget_was_selected == false)
							        {
						        	   botGadgets[i].setIsSelected(true);
						        	   propagateCommand(i,rectangle,true);
							        } //else deselect
							        else if (gadget_was_selected == true)
							        {
							        	botGadgets[i].setIsSelected(false);
							        	propagateCommand(i,rectangle,false);
							        	setRightUnit(null);
							        }
							        	
							        repaint();
								}
					    	}
			    		}	
		    		}
				}
	    		catch (Exception e)
				{		
					return;
				}		
	       }
		
    }
	
   public void resetColors(int rectangle,int gadget_index)
   {
		   // Clears selection on the first topNum or botNum gadgets of the chosen row, including
		   // the clicked one; the caller then reapplies the clicked gadget's new state.
		   int i;
		   
		   if(rectangle == TOP_RECTANGLE)
		   {
			   for (i = 0;i < topNum;i++)
			   {
				   topGadgets[i].setIsSelected(false);
			   }
		   }
		   else if(rectangle == BOT_RECTANGLE)
		   {
			   for (i=0;i<botNum;i++)
			   {
				   botGadgets[i].setIsSelected(false);
			   }
		   }
   }

	public void setThermoIndex(int index)
	{
		thermoIndex = index;
	}

	public int getThermoIndex()
	{
		return thermoIndex;
	}
    /**
     * @return Returns the botNames.
     */
    public String[] getBotNames() {
        return botNames;
    }
    
    /**
     * Each non-null name gets a bottom-bar EMWidget in the same slot, built with the shared
     * kwhPos, units and Resource. A null name leaves its slot null and lowers botNum by one; for
     * example, {a, null, b} gives botNum 1. If names is null, the method returns early with no
     * repaint.
     */
    public void setBotNames(String[] names, String[] meters,  int kwhPos, String[] units) {
        botGadgets = null;
        botNames = null;
        botNum = 0;
        try
    	  {
        	this.botNames = names;
        	botNum = botNames.length;
        	
	      	botGadgets  = new EMWidget[botNum];
	      	
			botNum = 0;
			for (int ii = 0; ii < botNames.length; ii++) 
			{
			     if ( names[ii] == null) 
			    	 botNum--;
			     else 
			     {
			         botGadgets[ii] = new EMWidget(this,botNames[ii],Resource,
			        		 kwhPos, units );
			         botGadgets[ii].setIsTopBar(false);
			         botNum++;
			     }
			}
    	
    	       		
    	  }catch (Exception e){return;}
        this.repaint();
    }

    /**
     * @return Returns the topNames.
     */
    public String[] getTopNames() {
        return topNames;
    }

    /**
     * Follows the same scheme as setBotNames, but for the top row, with each widget marked as a
     * top bar.
     */
    public void setTopNames(String[] names, String[] meters, int kwhPos, String[] units) {
        topGadgets = null;
        topNames = null;
        topNum = 0;
        try {
            this.topNames = names;
            topNum = topNames.length;
            topGadgets  = new EMWidget[topNum];
            
            topNum = 0;  
			for (int ii = 0; ii < topNames.length; ii++) 
			{
			     if ( names[ii] == null) 
			     	 topNum--;
			     else 
			     {
			         topGadgets[ii] = new EMWidget(this,topNames[ii],Resource,
			        		 kwhPos, units);
			         topGadgets[ii].setIsTopBar(true);
			         topNum++;
			    }
			}      	       		
      	  }catch (Exception e){return ;}
          this.repaint();  
    }
    public int getTopNum() {
    	return topNum;
    }
    /**
     * Paints the background, the legend images and both rows of widgets.
     * @param g the graphics object of this component.
     */
    public void paint(Graphics g) {
        super.paint(g);
        
        // Drawing starts from the bounds in the parent's coordinates, moved 50 left and 5 up and
        // grown by 50 and 10. For example, bounds (100,20,300,60) give x 50, y 15, w 350, h 70.
        Rectangle rec = this.getBounds();
        
        // adjust area being drawn to
        int x = rec.x;
        int y = rec.y - 5;
        int w = rec.width + 50;
        int h = rec.height + 10;

        x = x - 50;
        
        // fm is refreshed before the hidden check, so it is set even when nothing is drawn.
        fm = getFontMetrics(this.font); 
	      	
        if (this.reducedVisibility) return;
        
    	//for BackGround
   		g.setColor(Color.white);
    	g.fillRect(x, y, w, h - 5);
    	g.setColor(Color.black);
		
    	g.drawRect(x+1, y+2, w-3, h - 10);
		// Content starts 10 px right of the border. Each row then starts bSPACER further in, and
		// the bottom row sits VSPACER + bSPACER = 17 below the top row.
		x = x+10;    	
    	    	
    	// top row holds the meter gadgets, bottom row the unit gadgets
    	int gagdetX = x + bSPACER;
    	int gagdetY = y + bSPACER;
    	int unitX = x + bSPACER;
    	int unitY = gagdetY + VSPACER + bSPACER;
    	// kwhW keeps this start even after a legend image shifts gagdetX, and it is passed to
    	// every paired top gadget as its left position.
    	int kwhW = gagdetX; // left edge of the top row
    
		// Legend images are fetched on every paint; each one found is drawn at its row's start and
		// moves that row right by 14 + bSPACER = 26.
		imageBGRAPH = ImageManager.get(IMAGE_BGRAPH);
		imageLGRAPH = ImageManager.get(IMAGE_LGRAPH);

    	if (imageBGRAPH != null) {
    		g.drawImage(imageBGRAPH,gagdetX,gagdetY,this);
			gagdetX = gagdetX +14+ bSPACER;
    	}
    	if (imageLGRAPH != null) {
   		g.drawImage(imageLGRAPH,unitX,unitY,this);
			unitX = unitX +14+ bSPACER;
    	}
   		
    	// Columns 0 to combWidth-1 have a gadget in both rows and are laid out together; the
    	// leftover gadgets of the longer row follow in the two loops after this one.
    	int combWidth = Math.min(topNum,botNum);
    	boolean isThermoIndexSet=(thermoIndex>-1);
    	int unitPosFlag = isThermoIndexSet ? thermoIndex : -1 ;  //masking if in inhibit panel
    	// With thermoIndex t, gadget t is flagged thermo, t+1 and t+2 sub-thermo, and t+3
    	// end-thermo; for example, t = 2 flags 2, then 3 and 4, then 5. These flags are only ever
    	// set true here, never cleared.
    	int subUnitLength = 3;
		for(int tmp = 0; tmp < combWidth; tmp++) //for meter gadgets
		{
    		topGadgets[tmp].setPosition(gagdetX, gagdetY);
			topGadgets[tmp].setleftPositionX(kwhW);
    		if ( (tmp == unitPosFlag) ) //determine 1f by position only
    				topGadgets[tmp].setIsThermo(true);
    		else
	    		if (isThermoIndexSet && 
	    			(tmp > unitPosFlag) && (tmp < unitPosFlag + subUnitLength ) )
	    			{
	    				topGadgets[tmp].setIsSubThermo(true);
	    			}
	    		else
	    			if (isThermoIndexSet && (tmp == unitPosFlag +  subUnitLength ) )
	    			{
	    				topGadgets[tmp].setIsEndThermo(true);
	    			}
    		topGadgets[tmp].drawWidget(g);		

    		botGadgets[tmp].setPosition(unitX, unitY);
    		botGadgets[tmp].drawWidget(g);		

			try
			{
	    		// In the thermo column, the top row moves by its own width with no gap, so the
	    		// sub-items abut it, while the bottom row moves by its width plus SPACER. After
	    		// the thermo item, the top row moves by its width plus SPACER and the bottom row
	    		// by the wider width only. Otherwise both rows move by the wider width plus
	    		// SPACER; for example, widths 40 and 60 move both by 90.
	    		int gadgetRight = Math.max(topGadgets[tmp].getBodyRect().width,botGadgets[tmp].getBodyRect().width);
	    		if ((unitPosFlag == tmp) && topGadgets[tmp].getIsThermo())
	    		{
		    		gagdetX=gagdetX+topGadgets[tmp].getBodyRect().width;
		    		unitX=unitX+botGadgets[tmp].getBodyRect().width+SPACER;
	    		} 
	    		else if ( (thermoIndex!=-1) &&  
             			thermoIndex<tmp) //处于远离kwh区域
		    	{		    		
		    		gagdetX=gagdetX+topGadgets[tmp].getBodyRect().width+SPACER;
		    		unitX=unitX+gadgetRight;
		    	} else {
		    		gagdetX=gagdetX+gadgetRight+SPACER;
		    		unitX=unitX+gadgetRight+SPACER;
		    		}
			}
			catch (Exception e){}

		}
    	
    	// Top gadgets beyond combWidth continue along the top row from where the paired loop
    	// stopped, with the same thermo flags; the thermo item again adds no gap after itself.
    	for(int tmp = combWidth; tmp < topNum; tmp++) //for meter gadgets (second floor)
		{
				topGadgets[tmp].setPosition(gagdetX, gagdetY 
						);
	    		if ( (tmp == unitPosFlag) ) //determine 1f by position only
	    				topGadgets[tmp].setIsThermo(true);
	    		else
		    		if (isThermoIndexSet && 
		    			(tmp > unitPosFlag) && (tmp < unitPosFlag + subUnitLength ) )
		    			{
		    				topGadgets[tmp].setIsSubThermo(true);
		    			}
		    		else
		    			if (isThermoIndexSet && (tmp == unitPosFlag +  subUnitLength ) )
		    			{
		    				topGadgets[tmp].setIsEndThermo(true);
		    			}
	    		
	    		topGadgets[tmp].drawWidget(g);		
	    		if (tmp != unitPosFlag ) {
	    			gagdetX=gagdetX+topGadgets[tmp].getBodyRect().width+SPACER;
	    		} else { //seond floor is unique position
	    			gagdetX=gagdetX + topGadgets[tmp].getBodyRect().width ;
	    		}
		}



    	// Leftover bottom gadgets continue along the bottom row, each followed by SPACER.
    	for(int tmp = combWidth; tmp < botNum; tmp++) //for unit gadgets (second floor)
		{
				botGadgets[tmp].setPosition(unitX,
						unitY
						);
	    		botGadgets[tmp].drawWidget(g);		
	    		unitX=unitX+botGadgets[tmp].getBodyRect().width+SPACER;
	  	}

    	// Runs after drawing, so the anchors follow the positions just set.
    	positionWidgetAnchor();
    }

	/**
	 * Every gadget's anchor is set from its body bounds. Only when thermoIndex exceeds 1000 is the
	 * bottom row re-laid: bottom gadgets past thermoIndex get their body x moved to start SPACER
	 * right of top gadget thermoIndex+3, and they are packed end to end by anchor width.
	 */
	private void positionWidgetAnchor()
	{
		int thermSpacer = 3;
		int NO_THERMO_IN_EASTPANEL = 1000;
		for (int i = 0; i < topGadgets.length; i++)
		{
			topGadgets[i].setAnchorRect(topGadgets[i].getBodyRect().getBounds());
		}
		for (int i = 0; i < botGadgets.length; i++)
		{
			botGadgets[i].setAnchorRect(botGadgets[i].getBodyRect().getBounds());
		}
		
		//Calculate anchor points for lower gadget panel + thermo:
		if (thermoIndex > NO_THERMO_IN_EASTPANEL)
		{
			
			int max_kwh = thermoIndex + thermSpacer;
			int kwh_width = 0;
			
			for (int i = 0; i < topGadgets.length; i++)
			{
				topGadgets[i].setAnchorRect(topGadgets[i].getBodyRect().getBounds());
			}
			
			kwh_width = topGadgets[max_kwh].getBodyRect().x + SPACER; //anchor position
			
			for (int i = 0; i < botGadgets.length; i++)
			{
				if (i <= thermoIndex)
				{
					botGadgets[i].setAnchorRect(botGadgets[i].getBodyRect().getBounds());
				}
				else
				{
					botGadgets[i].getBodyRect().x = kwh_width;
					botGadgets[i].setAnchorRect(botGadgets[i].getBodyRect().getBounds());
					kwh_width = kwh_width + botGadgets[i].getAnchorRect().getBounds().width;
				}	
			}		
		}	
	}

    public void init(ResourceBundle res)
    {
		// Must come before setTopNames/setBotNames, because Resource is read when the widgets are
		// built.
		Resource = res;
    }
    
    
    public void setSelectAction(int command_code_iuLevel,int command_code_duLevel, 
    		String[] unitSubTypes
    		)
    {
    	// Sends a select command to each selected gadget: bottom gadgets get the duLevel code and
    	// top gadgets the iuLevel code, both with the same sub-types.
    	EMWidget widgetGadget;
		int i;
		
		for (i=0;i<botGadgets.length;i++)
		{
			widgetGadget = botGadgets[i];
			if (widgetGadget.getIsSelected())
			{
				widgetGadget.selectActionCommand(command_code_duLevel,unitSubTypes);
			} 
		}
		
		for (i=0;i<topGadgets.length;i++)
		{
			widgetGadget = topGadgets[i];
			if (widgetGadget.getIsSelected())
			{
				widgetGadget.selectActionCommand(command_code_iuLevel,unitSubTypes);
			} 
		}
		
    	
    }

    public void setUnitAction(int command_code_iuLevel,int command_code_duLevel, 
    		int[] iuLevelUnit,int[] duLevelUnit
    		)
    {
    	
		// Each unit array is indexed by gadget position, so it must be at least as long as its
		// row; a null array skips that row, and only selected gadgets get a setUnit call.
		int i;
		
		if (duLevelUnit!= null)
		{
			for (i=0;i<botGadgets.length;i++)
			{
				if (botGadgets[i].getIsSelected())
				{
					botGadgets[i].setUnit(command_code_duLevel,duLevelUnit[i]);
				} 
			}
		}
		
		if (iuLevelUnit!= null)
		{
			for (i = 0;i < topGadgets.length;i++)
			{
				if (topGadgets[i].getIsSelected())
				{
					topGadgets[i].setUnit(command_code_iuLevel,iuLevelUnit[i]);
				} 
			}
		}    	
    }
    
  
}
