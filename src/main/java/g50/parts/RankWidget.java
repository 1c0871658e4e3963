/*
 * Draws one selectable legend entry for a rank selector and maps its label to a command string and
 * an axis unit. Each widget is built with its parent RankSelectorPanel and a display name. The
 * constructor fills localized label tables from the resource bundle, then selectActionCommand
 * matches the name against those tables, stores a command and pushes a unit to the parent. The
 * panel then sets position, selection and group flags and calls drawWidget, which paints a bullet
 * and the name and records bodyRect, the area the entry covered. A static Vector, emClasses, is
 * shared by every instance and is scanned in the constructor for a matching name.
 */
package g50.parts;

import g50.EnergyManagementGraphSettingsPanel;
import g50.ResourceBundle;
import g50.image.ImageManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class RankWidget
{
    /**
     * Command strings that selectActionCommand stores and getActionCommand returns. That method
     * assigns only the electric energy, fan time, thermo time, total, cool, heat, target energy,
     * set temperature and room temperature commands.
     */
    final public static String ACTION_ELECTRIC_ENERGY_SELECTED			= "ELECTRIC_ENERGY_SELECTED";
    final public static String ACTION_FAN_TIME_SELECTED					= "FAN_TIME_SELECTED";
    final public static String ACTION_THERMO_TIME_SELECTED				= "THERMO_TIME_SELECTED";
    final public static String ACTION_THERMO_TOTAL_TIME_SELECTED		= "THERMO_TOTAL_TIME_SELECTED";
    final public static String ACTION_COOL_THERMO_TIME_SELECTED			= "COOL_THERMO_TIME_SELECTED";
    final public static String ACTION_HEAT_THERMO_TIME_SELECTED			= "HEAT_THERMO_TIME_SELECTED";
    final public static String ACTION_MCP_1_SELECTED					= "MCP_1_SELECTED";
    final public static String ACTION_MCP_2_SELECTED					= "MCP_2_SELECTED";
    final public static String ACTION_MCP_3_SELECTED					= "MCP_3_SELECTED";
    final public static String ACTION_MCP_4_SELECTED					= "MCP_4_SELECTED";
    final public static String ACTION_OC_ELECTRIC_ENERGY_SELECTED		= "OC_ELECTRIC_ENERGY_SELECTED";
    final public static String ACTION_TARGET_ENERGY_SELECTED			= "TARGET_ENERGY_SELECTED";
    final public static String ACTION_SET_TEMP_C_SELECTED				= "SET_TEMP_C_SELECTED";
    final public static String ACTION_ROOM_TEMP_C_SELECTED				= "ROOM_TEMP_C_SELECTED";
    final public static String ACTION_SET_COOL_TEMP_C_SELECTED			= "SET_COOL_TEMP_C_SELECTED";
    final public static String ACTION_SET_HEAT_TEMP_C_SELECTED			= "SET_HEAT_TEMP_C_SELECTED";
    final public static String ACTION_OC_OUTDOOR_TEMP_SELECTED			= "OC_OUTDOOR_TEMP_SELECTED";
    final public static String ACTION_OC_COP_SELECTED					= "OC_COP_SELECTED";
    final public static String ACTION_MCT_1_TEMP_C_SELECTED				= "MCT_1_TEMP_C_SELECTED";
    final public static String ACTION_MCT_2_TEMP_C_SELECTED				= "MCT_2_TEMP_C_SELECTED";
    final public static String ACTION_MCT_1_HUMI_C_SELECTED				= "MCT_1_HUMI_C_SELECTED";
    final public static String ACTION_MCT_2_HUMI_C_SELECTED				= "MCT_2_HUMI_C_SELECTED";
    final public static String ACTION_AHC_1C_SELECTED					= "AHC_1C_SELECTED";
    final public static String ACTION_AHC_2C_SELECTED					= "AHC_2C_SELECTED";

    /**
     * Label tables filled from the resource bundle in each constructor, and their index order
     * matters. selectActionCommand compares the widget name position by position. drawWidget
     * treats the last ROOM_BARS_BLOCK entry, the target value label, as the entry drawn with the
     * target image instead of a bullet.
     */
    public String ROOM_BARS_BLOCK[];
    public String ROOM_BARS[];
    public String ROOM_CURVES[];
    public String OC_BARS[];
    public String OC_CURVES[];
    public String MCP_BARS[];
    public String MCT_CURVES_T[];
    public String MCT_CURVES_H[];
    public String AHC_CURVES[];
    /**
     * Both constructors replace this with the bundle's Resource_kWh text. The literal remains only
     * if an earlier lookup throws inside the second constructor's try block.
     */
    public String KWH_UNIT = new String("kWh");
    /**
     * Filled from the Resource_Minute text and sent to the parent as the left-axis unit for the
     * time entries.
     */
    public String SECONDS_UNIT;

    final public static String DEFAULT_TEMP_UNIT = "";
    /**
     * Fallback unit used by selectActionCommand when the settings panel returns no temperature
     * unit or throws.
     */
    final public static String CELSIUS_UNIT = "\u00b0C";
    final public static String FAHREN_UNIT = "\u00b0F";
    final public static String PERCENT_UNIT = "%";

    private String widgetName;
    private String widgetUnit;
    private Rectangle bodyRect;
    private Rectangle anchorRect;
    /**
     * Group flags set by the panel; they only affect drawing when isTopBar is true. A head widget
     * (isThermo without isSubThermo) gets "  (  " after its name, an end widget gets "  )", and a
     * sub widget is drawn plain, so head A, sub B and end C read "A  (  B  C  )".
     */
    private boolean isThermo;
    private boolean isSubThermo;
    private boolean isEndThermo;
    private boolean isTopBar;
    /**
     * Chooses bullet image, font and underline in drawWidget: a selected entry gets the on bullet,
     * bold font and no underline.
     */
    private boolean isSelected;
    private Color itemColor;
    private final Color selectedColor = Color.green;
    private final Color defColor = Color.lightGray;
    private String actionCommand; // アクションコマンド
    private Font font;
    /**
     * Read from the bundle while fields initialise, before either constructor body runs. A font
     * size text that Integer.parseInt rejects throws NumberFormatException outside the
     * constructor's try block.
     */
    String font_name = g50.ResourceBundle.getBundle("g50.resource.EnergyUseStatus", null).getString("Resource_FontName");
    int font_size = Integer.parseInt(g50.ResourceBundle.getBundle("g50.resource.EnergyUseStatus",null).getString("Resource_FontSize_Small"));
    private final Font FONT_PLAIN = new Font(font_name, Font.PLAIN, font_size);
    private final Font FONT_BOLD = new Font(font_name, Font.BOLD, font_size);
    /**
     * Metrics of FONT_PLAIN fetched from the parent on each draw. Every width and descent is
     * measured with it, even when the name is drawn bold.
     */
    private FontMetrics fm;
    private Point position;
    private String ActionCommand;
    /**
     * Layout in pixels: objW is the bullet slot width, bSPACER the gap after it, and objH the row
     * height. Text therefore starts at position.x + 12, and the row's bottom edge at y + objH is
     * both the baseline reference and the underline position.
     */
    private final int objW = 7;
    private final int objH = 12;
    private final int bSPACER = 5;
    private int itemWidth;
    private int itemHeight;
    /**
     * Shared by all instances. addEmClasses appends widgets, while the constructor reads each
     * element as a String and compares it with the new name.
     */
    public static Vector emClasses = new Vector();
    private RankSelectorPanel parent;
    protected static final String IMAGE_ON = "bullet3.gif";
    protected static final String IMAGE_OFF = "bullet3_g.gif";
    protected static final String IMAGE_TARGET = "targetValue.gif";
    /**
     * Fetched from ImageManager again on every draw; a null result just skips drawing that image.
     */
    private Image imageON;
    private Image imageOFF;
    private Image imageTARGET;
    /**
     * Fills only the label tables and unit strings. parent and widgetName stay null, yet
     * selectActionCommand and drawWidget read both.
     */
    public RankWidget(g50.ResourceBundle resource) {
        ROOM_BARS = new String[] { resource.getString("Resource_Electric_Energy"),
                                              resource.getString("Resource_FAN_operation_time"),
                                              resource.getString("Resource_Thermo_ON_time"),
                                              resource.getString("Resource_Total"),
                                              resource.getString("Resource_Cool"),
                                              resource.getString("Resource_Heat")
        };
        ROOM_BARS_BLOCK = new String[] { resource.getString("Resource_Electric_Energy"),
                                              resource.getString("Resource_FAN_operation_time"),
                                              resource.getString("Resource_Thermo_ON_time"),
                                              resource.getString("Resource_Total"),
                                              resource.getString("Resource_Cool"),
                                              resource.getString("Resource_Heat"),
                                              resource.getString("Resource_Target_value")
        };
        ROOM_CURVES = new String[] { resource.getString("Resource_Target_Electric_Energy"),
                                              resource.getString("Resource_Set_Cool_Temp"),
                                              resource.getString("Resource_Set_Heat_Temp"),
                                              resource.getString("Resource_Room_Temp")
        };
        OC_BARS = new String[] { resource.getString("Resource_Electric_Energy") }; 
        OC_CURVES = new String[] { resource.getString("Resource_Outdoor_Temp"),
                                              resource.getString("Resource_COP"), };
        // Each entry is the Resource_Electric_Energy text with a digit appended, so a label
        // "Energy" gives "Energy1" through "Energy4". The MCT and AHC tables follow the same
        // pattern with 1 and 2.
        MCP_BARS  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("2").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("3").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("4").toString(), };
        MCT_CURVES_T  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("2").toString(), };
        MCT_CURVES_H  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Humidity"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Humidity"))).append("2").toString(), };
        AHC_CURVES  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("2").toString(), };

        SECONDS_UNIT = resource.getString("Resource_Minute");
        KWH_UNIT = new String(resource.getString("Resource_kWh"));
    }

    /**
     * Builds the label tables, then stores the parent and name and resolves the command and unit.
     * selectActionCommand must run last because it needs the tables, the name and the parent.
     */
    public RankWidget(RankSelectorPanel parentPanel, String widgetName, g50.ResourceBundle resource)
    {
        try {

        ROOM_BARS = new String[] { resource.getString("Resource_Electric_Energy"),
                                              resource.getString("Resource_FAN_operation_time"),
                                              resource.getString("Resource_Thermo_ON_time"),
                                              resource.getString("Resource_Total"),
                                              resource.getString("Resource_Cool"),
                                              resource.getString("Resource_Heat")
        };
        ROOM_BARS_BLOCK = new String[] { resource.getString("Resource_Electric_Energy"),
                                              resource.getString("Resource_FAN_operation_time"),
                                              resource.getString("Resource_Thermo_ON_time"),
                                              resource.getString("Resource_Total"),
                                              resource.getString("Resource_Cool"),
                                              resource.getString("Resource_Heat"),
                                              resource.getString("Resource_Target_value")
        };
        ROOM_CURVES = new String[] { resource.getString("Resource_Target_Electric_Energy"),
                                              resource.getString("Resource_Set_Cool_Temp"),
                                              resource.getString("Resource_Set_Heat_Temp"),
                                              resource.getString("Resource_Room_Temp")
        };
        OC_BARS = new String[] { resource.getString("Resource_Electric_Energy") }; 
        OC_CURVES = new String[] { resource.getString("Resource_Outdoor_Temp"),
                                              resource.getString("Resource_COP"), };
        MCP_BARS  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("2").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("3").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Electric_Energy"))).append("4").toString(), };
        MCT_CURVES_T  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("2").toString(), };
        MCT_CURVES_H  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Humidity"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Humidity"))).append("2").toString(), };
        AHC_CURVES  = new String[] { new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("1").toString(),
                                              new StringBuffer(String.valueOf(resource.getString("Resource_Temperature"))).append("2").toString(), };


        SECONDS_UNIT = resource.getString("Resource_Minute");
        KWH_UNIT = new String(resource.getString("Resource_kWh"));

		// 同じwidgetNameのインスタンスが生成済みかどうかを調べる
		for(int index=0; index<emClasses.size(); index++){
	    	// A match returns from the constructor at once. The parent, name, font and command
	    	// assignments below are then never made for this widget.
	    	String tmpName = (String) emClasses.elementAt(index);
	    	if(tmpName.equals(widgetName)){
	    		return;
	    	}
		}



        } catch (Exception e) {}

	    // Reached when no element matches or when anything in the try block threw. An exception is
	    // discarded and these assignments still run.
	    parent = parentPanel;
        this.widgetName = widgetName;
        itemColor = defColor;
        font = FONT_PLAIN;
        selectActionCommand();

    }

    /**
     * Appends to the shared list without checking for duplicates.
     */
    public static void addEmClasses(RankWidget rw){
    	emClasses.addElement(rw);
    }

    /**
     * actionCommand にアクションコマンドを設定。
     * @param actionCommand アクションコマンド
     */
    public void setActionCommand(String actionCommand){
        this.actionCommand = actionCommand;
    }

    /**
     * actionCommand からアクションコマンドを取得。
     * @return String アクションコマンド
     */
    public String getActionCommand(){
        return actionCommand;
    }
	
	/**
	 * Returns this widget when its name equals name exactly, otherwise null.
	 */
	public RankWidget getWidget(String name){
		if(widgetName.equals(name)){
			return this;
		}
		return null;
	}
	
	private void setWidgetUnit(String unitName){
 		widgetUnit = unitName;
 	}
	
	public String getWidgetUnit(){
		return widgetUnit;
	}
    
    /**
     * Tests widgetName against ROOM_BARS, then ROOM_CURVES, in index order and acts on the first
     * match only. For example, a name equal to ROOM_BARS[2] stores THERMO_TIME_SELECTED and sets
     * the parent's left unit to SECONDS_UNIT. A name that matches no entry leaves actionCommand
     * unchanged and sets no unit.
     */
    public void selectActionCommand(){
    	
    	String tempUnitName = null;
        if(widgetName.equals(ROOM_BARS[0])){
            setActionCommand(ACTION_ELECTRIC_ENERGY_SELECTED);
            parent.setLeftUnit(KWH_UNIT);
        } else if(widgetName.equals(ROOM_BARS[1])){
            setActionCommand(ACTION_FAN_TIME_SELECTED);
            parent.setLeftUnit(SECONDS_UNIT);
        } else if(widgetName.equals(ROOM_BARS[2])){
            setActionCommand(ACTION_THERMO_TIME_SELECTED);
            parent.setLeftUnit(SECONDS_UNIT);
        } else if(widgetName.equals(ROOM_BARS[3])){
            setActionCommand(ACTION_THERMO_TOTAL_TIME_SELECTED);
            parent.setLeftUnit(SECONDS_UNIT);
        } else if(widgetName.equals(ROOM_BARS[4])){
            setActionCommand(ACTION_COOL_THERMO_TIME_SELECTED);
            parent.setLeftUnit(SECONDS_UNIT);
        } else if(widgetName.equals(ROOM_BARS[5])){
            setActionCommand(ACTION_HEAT_THERMO_TIME_SELECTED);
            parent.setLeftUnit(SECONDS_UNIT);
        } else if(widgetName.equals(ROOM_CURVES[0])){
            setActionCommand(ACTION_TARGET_ENERGY_SELECTED);
            parent.setLeftUnit(KWH_UNIT);
        } else if(widgetName.equals(ROOM_CURVES[1])){
            setActionCommand(ACTION_SET_TEMP_C_SELECTED);
            tempUnitName = null;
            // The unit comes from the graph settings; a null result or any exception falls back to
            // CELSIUS_UNIT.
            try {
            	tempUnitName = g50.EnergyManagementGraphSettingsPanel.getGraphTempUnit();
            } catch (Exception e) {}
            if (tempUnitName != null) {
            	parent.setLeftUnit(tempUnitName);
            } else {
	            parent.setLeftUnit(CELSIUS_UNIT);
            }
        } else if(widgetName.equals(ROOM_CURVES[2])){
            // Stores the same command as the ROOM_CURVES[1] branch, ACTION_SET_TEMP_C_SELECTED.
            setActionCommand(ACTION_SET_TEMP_C_SELECTED);
            tempUnitName = null;
            try {
            	tempUnitName = g50.EnergyManagementGraphSettingsPanel.getGraphTempUnit();
            } catch (Exception e) {}
            if (tempUnitName != null) {
            	parent.setLeftUnit(tempUnitName);
            } else {
            	parent.setLeftUnit(CELSIUS_UNIT);
			} 
        } else if(widgetName.equals(ROOM_CURVES[3])){
            setActionCommand(ACTION_ROOM_TEMP_C_SELECTED);
            tempUnitName = null;
            try {
            	tempUnitName = g50.EnergyManagementGraphSettingsPanel.getGraphTempUnit();
            } catch (Exception e) {}
            if (tempUnitName != null) {
        	    // Room temperature sets the right axis, unlike every other branch here, which sets
        	    // the left one.
        	    parent.setRightUnit(tempUnitName);
        	} else {
        	parent.setRightUnit(CELSIUS_UNIT);
        	}	 

        }

        
    }

    public String getWidgetName()
    {
        return widgetName;
    }

    /**
     * Ignores null. drawWidget overwrites font with FONT_BOLD or FONT_PLAIN on every call except
     * for the target value entry. A font set here therefore lasts only until the next draw, or for
     * that entry.
     */
    public void setFont(Font font)
    {
        if (font != null) {
            this.font = font;
        }
    }

    /**
     * Null until drawWidget has run once. After that it holds the bullet slot plus text area from
     * the last draw.
     */
    public Rectangle getBodyRect()
    {
        return bodyRect;
    }

    public Rectangle getAnchorRect()
    {
        return anchorRect;
    }

    public void setAnchorRect(Rectangle r)
    {
        anchorRect = r;
    }

    public boolean getIsThermo(){
        return isThermo;
    }

    public void setIsThermo( boolean indicator)
    {
        isThermo = indicator;
    }

    public boolean getIsSubThermo(){
        return isSubThermo;
    }

    public void setIsSubThermo(boolean indicator)
    {
        isSubThermo = indicator;
    }
    public boolean getIsEndThermo()
    {
        return isEndThermo;
    }

    public void setIsEndThermo(boolean indicator)
    {
        isEndThermo = indicator;
    }

    public boolean getIsSelected()
    {
        return isSelected;
    }

    public void setIsSelected(boolean indicator)
    {
        isSelected = indicator;
    }

    public void setIsTopBar(boolean indicator){
        isTopBar = indicator;
    }

    public boolean getIsTopBar(){
        return isTopBar;
    }
    /**
     * Only stored; drawWidget lays out from objW, objH and the text width instead.
     */
    public void setItemSize(int w, int h)
    {
        itemWidth = w;
        itemHeight = h;
    }

    public int getItemWidth()
    {
        return itemWidth;
    }
    public void setItemHeight(int h)
    {
        itemHeight = h;
    }

    /**
     * Must be called before drawWidget, which reads position without a null check.
     */
    public void setPosition( int x, int y )
    {
        position = new Point(x,y);
    }

    /**
     * Paints the entry at position and recomputes bodyRect, objW + bSPACER + text width wide and
     * objH tall. For example, at position (10, 20) with a 40-pixel name, the text starts at x =
     * 22, its baseline is at 32 minus the descent, and bodyRect becomes (10, 20, 52, 12).
     */
    public void drawWidget(Graphics g)
    {
        int x;
        
        int y;
        x = position.x;
        y = position.y;

        // Every entry except the target value label gets an on or off bullet at position and a
        // bold or plain font for its name.
        if( !widgetName.equals(ROOM_BARS_BLOCK[(ROOM_BARS_BLOCK.length) - 1]) )
        {
            if(isSelected)
            {
                itemColor = selectedColor;
                font = FONT_BOLD;

                if((imageON = ImageManager.get(IMAGE_ON)) != null)
                {
                    g.drawImage(imageON, x,y, null);
                }
            } else{
                itemColor = defColor;
                font = FONT_PLAIN;

                if((imageOFF = ImageManager.get(IMAGE_OFF)) != null)
                {
                    g.drawImage(imageOFF, x,y, null);
                }
            }
        }


        int xShift = 0;
        x = x + objW + bSPACER + xShift;

        g.setColor(Color.black);

        g.setFont(font);

        // Measures with FONT_PLAIN regardless of the current font, so widths and descent follow
        // the plain rendering.
        fm = parent.getFontMetrics(FONT_PLAIN);

        // Only top bar entries use the thermo group and target layouts; all others take the plain
        // branch at the end.
        if(isTopBar)
        {
            if( isThermo && (isSubThermo==false) ) {

                // bodyRect covers the name plus the "  (  " suffix, but the underline spans only
                // the name. The suffix is drawn in plain font and the widget font is restored
                // afterwards.
                String thermoLabel = new StringBuffer(widgetName).append("  (  ").toString();
                int w1 = fm.stringWidth(thermoLabel);
                int csSpace = fm.stringWidth(widgetName);
                g.drawString(widgetName, x, y + objH - fm.getDescent());
                g.setFont(FONT_PLAIN);
                g.drawString("  (  ", x+csSpace, y + objH - fm.getDescent());
                g.setFont(font);

                if(isSelected==false){
                    g.drawLine(x, y + objH, x + csSpace, y + objH);
                }
                bodyRect = new Rectangle(position.x, position.y,objW+bSPACER+w1,objH);

            }else if( (isSubThermo==true) && (isEndThermo == false) ) {

                // Drawn like an ordinary entry; the surrounding parentheses come from the head and
                // end widgets.
                String subString = widgetName;
                g.drawString(subString, x, y + objH - fm.getDescent());
                int w1 = fm.stringWidth(subString);
                if(isSelected==false){
                    g.drawLine(x, y + objH, x+w1, y + objH);
                }
                bodyRect = new Rectangle(position.x, position.y,objW+bSPACER+w1,objH);
            }else if(isEndThermo){

                // Same scheme as the head widget: bodyRect includes "  )", while the underline
                // covers only the name.
                String endString = new StringBuffer(widgetName).append("  )").toString();
                int w1 = fm.stringWidth(endString);
                int csSpace = fm.stringWidth(widgetName);
                g.drawString(widgetName, x, y + objH - fm.getDescent());
                g.setFont(FONT_PLAIN);
                g.drawString("  )", x+csSpace, y + objH - fm.getDescent());
                g.setFont(font);

                if(isSelected==false){
                    g.drawLine(x, y + objH, x + csSpace, y + objH);
                }
                bodyRect = new Rectangle(position.x, position.y,objW+bSPACER+w1,objH);
            }else if(widgetName.equals(ROOM_BARS_BLOCK[(ROOM_BARS_BLOCK.length) - 1])){

                // The target image sits in the bullet slot at position.x, and the text moves a
                // further bSPACER right and one pixel down. bodyRect does not include that extra
                // shift, and no underline is drawn.
                if((imageTARGET = ImageManager.get(IMAGE_TARGET)) != null)
                {
                    g.drawImage(imageTARGET, position.x,y, null);
                }
                g.drawString(widgetName, x+bSPACER, y + objH - fm.getDescent() + 1);
                int w1 = fm.stringWidth(widgetName);
                bodyRect = new Rectangle(position.x, position.y,objW+bSPACER+w1,objH);

            }else{
                // Ordinary entry: the name is underlined while not selected.
                g.drawString(widgetName, x, y + objH - fm.getDescent());
                int w1 = fm.stringWidth(widgetName);
                if(isSelected==false){
                    g.drawLine(x, y + objH, x+w1, y + objH);
                }
                bodyRect = new Rectangle(position.x, position.y,objW+bSPACER+w1,objH);

            }

        }
        else{

                // Non-top-bar entries ignore the thermo flags and the target check and are always
                // drawn this way.
                g.drawString(widgetName, x, y + objH - fm.getDescent());
                int w1 = fm.stringWidth(widgetName);
                if(isSelected==false){
                    g.drawLine(x, y + objH, x+w1, y + objH);
                }

                bodyRect = new Rectangle(position.x, position.y,objW+bSPACER+w1,objH);
        }

    }
}
