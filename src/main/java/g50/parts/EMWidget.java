/*
 * Paints one selectable entry of an energy trend graph and maps the entry's localized label to an
 * action command, setting the left or right axis unit on the owning EMSelectorPanel. The
 * constructor calls selectActionCommand, which reads TOP_UNIT or BOT_UNIT. A unit code stored by
 * setUnit therefore only counts when selectActionCommand runs again afterwards. drawWidget needs
 * setPosition first, and for MCP graphs setleftPositionX too. The flags isTopBar, isThermo,
 * isSubThermo, isEndThermo and isSelected choose how the text is drawn, and each draw records
 * bodyRect. All instances share the static emClasses vector.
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

public class EMWidget {

    /**
     * Command strings stored by selectActionCommand through setActionCommand, one per selectable
     * series; the strings themselves carry no logic here.
     */
    public static final String    ACTION_ELECTRIC_ENERGY_SELECTED         =  "ELECTRIC_ENERGY_SELECTED";
    public static final String    ACTION_FAN_TIME_SELECTED                =  "FAN_TIME_SELECTED";
    public static final String    ACTION_THERMO_TIME_SELECTED             =  "THERMO_TIME_SELECTED";
    public static final String    ACTION_THERMO_TOTAL_TIME_SELECTED       =  "THERMO_TOTAL_TIME_SELECTED";
    public static final String    ACTION_COOL_THERMO_TIME_SELECTED        =  "COOL_THERMO_TIME_SELECTED";
    public static final String    ACTION_HEAT_THERMO_TIME_SELECTED        =  "HEAT_THERMO_TIME_SELECTED";
    public static final String    ACTION_MCP_1_SELECTED                   =  "MCP_1_SELECTED";
    public static final String    ACTION_MCP_2_SELECTED                   =  "MCP_2_SELECTED";
    public static final String    ACTION_MCP_3_SELECTED                   =  "MCP_3_SELECTED";
    public static final String    ACTION_MCP_4_SELECTED                   =  "MCP_4_SELECTED";
    public static final String    ACTION_OC_ELECTRIC_ENERGY_SELECTED      =  "OC_ELECTRIC_ENERGY_SELECTED";
    public static final String    ACTION_TARGET_ENERGY_SELECTED           =  "TARGET_ENERGY_SELECTED";
    public static final String    ACTION_SET_TEMP_C_SELECTED              =  "SET_TEMP_C_SELECTED";
    public static final String    ACTION_ROOM_TEMP_C_SELECTED             =  "ROOM_TEMP_C_SELECTED";
    public static final String    ACTION_SET_COOL_TEMP_C_SELECTED         =  "SET_COOL_TEMP_C_SELECTED";
    public static final String    ACTION_SET_HEAT_TEMP_C_SELECTED         =  "SET_HEAT_TEMP_C_SELECTED";
    /**
     * Shared by more than one graph kind: the first room curve and the first item of MCT, AHC and
     * OC line graphs all map to this same command.
     */
    public static final String    ACTION_OC_OUTDOOR_TEMP_SELECTED         =  "OC_OUTDOOR_TEMP_SELECTED";
    public static final String    ACTION_OC_COP_SELECTED                  =  "OC_COP_SELECTED";
    public static final String    ACTION_OC_ELECTRIC_POWER_SELECTED       =  "OC_ELECTRIC_POWER_SELECTED";
    public static final String    ACTION_MCT_1_TEMP_C_SELECTED            =  "MCT_1_TEMP_C_SELECTED";
    public static final String    ACTION_MCT_2_TEMP_C_SELECTED            =  "MCT_2_TEMP_C_SELECTED";
    public static final String    ACTION_MCT_1_HUMI_C_SELECTED            =  "MCT_1_HUMI_C_SELECTED";
    public static final String    ACTION_MCT_2_HUMI_C_SELECTED            =  "MCT_2_HUMI_C_SELECTED";
    public static final String    ACTION_AHC_1C_SELECTED                  =  "AHC_1C_SELECTED";
    public static final String    ACTION_AHC_2C_SELECTED                  =  "AHC_2C_SELECTED";

    /**
     * Graph kinds passed to the constructor as selectType; selectActionCommand switches on them
     * and setUnit uses MCP, MCT_T and MCT_H to decide which unit field to fill.
     */
    public static final int TREND_TYPE_IC_MODELS          =        0;
    public static final int TREND_TYPE_LC_MODELS          =        1;
    public static final int TREND_TYPE_MCP_MODELS         =        2;
    public static final int TREND_TYPE_OC_BAR_MODELS      =        3;
    public static final int TREND_TYPE_IC_TEMP_MODELS     =        4;
    public static final int TREND_TYPE_MCT_MODELS_T       =        5;
    public static final int TREND_TYPE_MCT_MODELS_H       =        6;
    public static final int TREND_TYPE_AHC_MODELS         =        7;
    public static final int TREND_TYPE_OC_LINE_MODELS     =        8;
    

    /**
     * Unit codes compared against TOP_UNIT in selectActionCommand for MCP graphs, choosing kWh, m3
     * or MJ as the left axis unit.
     */
    public static final int TREND_TYPE_MCP_MODELS_KWH     =      160;
    public static final int TREND_TYPE_MCP_MODELS_M3      =      176;
    public static final int TREND_TYPE_MCP_MODELS_MJ      =      192;

    /**
     * Also the row height (objH) and the per-character width used when truncating MCP labels.
     */
    public static final int FONT_WIDTH = 12;                // フォントサイズ

    /**
     * Localized label arrays filled by both constructors; selectActionCommand matches widgetName
     * against them by equals, so an entry matches only when it carries exactly one of these
     * strings.
     */
    public String[]          ROOM_BARS;
    /**
     * Same as ROOM_BARS plus a target-value label as the last element; drawWidget treats a widget
     * whose name equals that last element as the target-line item.
     */
    public String[]          ROOM_BARS_BLOCK;
    public String[]          ROOM_CURVES;
    public String[]          OC_BARS;
    public String[]          OC_CURVES;
    public String[]          MCP_BARS;
    /**
     * Holds the same labels as MCP_BARS; the kWh, m3 and MJ arrays differ only by the resource key
     * before the appended digit 1 to 4.
     */
    public String[]          MCP_BARS_KWH;
    public String[]          MCP_BARS_M3;
    public String[]          MCP_BARS_MJ;
    public String[]          MCT_CURVES_T;
    public String[]          MCT_CURVES_H;
    public String[]          AHC_CURVES;

    /**
     * Unit codes stored by setUnit and read by selectActionCommand; both stay 0 until setUnit is
     * called, so the constructor's own call sees 0 and takes the fallback branches.
     */
    public int               TOP_UNIT;
    public int               BOT_UNIT;
    
    /**
     * The literal is only an initial value; both constructors replace it with the localized
     * resource string.
     */
    public String            KWH_UNIT = "kWh";
    public String            SECONDS_UNIT;
    public String            KW_UNIT;

    /**
     * Passed as the unit for COP and for graph kinds the switch does not list, so the axis shows
     * no temperature unit.
     */
    public static final String   DEFAULT_TEMP_UNIT = "";
    public static final String   CELSIUS_UNIT      = "\u00b0C";
    public static final String   FAHREN_UNIT       = "\u00b0F";
    public static final String   PERCENT_UNIT      = "%";
    public static final String   M3_UNIT           = "m3";
    public static final String   MJ_UNIT           = "MJ";
 

    /**
     * The label, used both for display and as the key selectActionCommand and getWidget compare by
     * equals; drawWidget may shorten it for MCP graphs.
     */
    private String           widgetName;
    private String           widgetUnit;
    private Rectangle        bodyRect;
    private Rectangle        anchorRect;
    private boolean          isThermo;
    private boolean          isSubThermo;
    private boolean          isEndThermo;
    private boolean          isTopBar;
    private boolean          isSelected;
    private Color            itemColor;
    /**
     * Colors only get assigned to itemColor here; drawing itself always uses black text.
     */
    private final Color      selectedColor = Color.green;
    private final Color      defColor = Color.lightGray;
    private String           actionCommand;
    private Font             font;
    private int              selectType;

    /**
     * Field initializers run in declaration order before any constructor body, so font_name and
     * font_size are read from the resource bundle before FONT_PLAIN and FONT_BOLD are built from
     * them; a non-integer size string makes Integer.parseInt throw NumberFormatException and the
     * object is not created.
     */
    String font_name = ResourceBundle.getBundle("g50.resource.EnergyUseStatus",null).getString("Resource_FontName");
    // フォントサイズをリソースから取得する。
    int font_size = Integer.parseInt(ResourceBundle.getBundle("g50.resource.EnergyUseStatus",null).getString("Resource_FontSize_Small"));
    private final Font       FONT_PLAIN = new Font( font_name, Font.PLAIN, font_size);
    private final Font       FONT_BOLD = new Font( font_name, Font.BOLD, font_size);
    private FontMetrics      fm;
    private Point            position;
    private String           ActionCommand;
    /**
     * Layout constants: objW is the icon width, bSPACER the gap after it, and objH the row height,
     * so text starts at position.x + 12.
     */
    private final int        objW     = 7;
    private final int        objH     = FONT_WIDTH;
    private final int        bSPACER  = 5;
    private int              itemWidth;
    private int              itemHeight;
    /**
     * Static and shared by every instance; addEmClasses appends to it and the second constructor
     * scans it.
     */
    public static Vector     emClasses = new Vector();

    /**
     * Left offset subtracted from the parent's width when computing how many characters an MCP
     * label may keep; set through setleftPositionX.
     */
    private int              leftPositionX;
    private int              strItemLen;
    // Subとして、カーブ配置EMSelectorPanelを参照する。
    private EMSelectorPanel  parent;

    /**
     * Image names looked up through ImageManager on every draw: the first for a selected entry,
     * the second for an unselected one, the third for the target-value entry.
     */
    protected static final String IMAGE_ON = "bullet3.gif";
    protected static final String IMAGE_OFF = "bullet3_g.gif";
    protected static final String IMAGE_TARGET = "TargetLine.gif";
    // アイコン画像
    private Image            imageON;
    private Image            imageOFF;
    private Image            imageTarget;

    /**
     * Fills only the label arrays and unit strings; parent and widgetName stay null, so
     * selectActionCommand, getWidget and drawWidget cannot be used on an instance built this way.
     */
    public EMWidget(ResourceBundle res) {
        // グラフの配列設定
        ROOM_BARS              = new String[]{
                                res.getString("Resource_Electric_Energy"),
                                res.getString("Resource_FAN_operation_time"),
                                res.getString("Resource_Thermo_ON_time"),
                                res.getString("Resource_Total"),
                                res.getString("Resource_Cool"),
                                res.getString("Resource_Heat")
                                };

        ROOM_BARS_BLOCK        = new String[]{
                                res.getString("Resource_Electric_Energy"),
                                res.getString("Resource_FAN_operation_time"),
                                res.getString("Resource_Thermo_ON_time"),
                                res.getString("Resource_Total"),
                                res.getString("Resource_Cool"),
                                res.getString("Resource_Heat"),
                                res.getString("Resource_Target_value")
                                };

            ROOM_CURVES            = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Set_Cool_Temp"),
                                res.getString("Resource_Set_Heat_Temp"),
                                res.getString("Resource_Room_Temp")
                                };

            OC_BARS                = new String[]{
                                res.getString("Resource_Electric_Energy")
                                };
            OC_CURVES              = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Power"),
                                res.getString("Resource_COP")
                                };
            MCP_BARS               = new String[]{
                                res.getString("Resource_Electric_Energy")+"1",
                                res.getString("Resource_Electric_Energy")+"2",
                                res.getString("Resource_Electric_Energy")+"3",
                                res.getString("Resource_Electric_Energy")+"4"
                                };
            MCP_BARS_KWH           = new String[]{
                                res.getString("Resource_Electric_Energy")+"1",
                                res.getString("Resource_Electric_Energy")+"2",
                                res.getString("Resource_Electric_Energy")+"3",
                                res.getString("Resource_Electric_Energy")+"4"
                                };
            MCP_BARS_M3            = new String[]{
                                res.getString("Resource_Water_quantity")+"1",
                                res.getString("Resource_Water_quantity")+"2",
                                res.getString("Resource_Water_quantity")+"3",
                                res.getString("Resource_Water_quantity")+"4"
                                };
            MCP_BARS_MJ            = new String[]{
                                res.getString("Resource_Thermal_quantity")+"1",
                                res.getString("Resource_Thermal_quantity")+"2",
                                res.getString("Resource_Thermal_quantity")+"3",
                                res.getString("Resource_Thermal_quantity")+"4"
                                };
            MCT_CURVES_T           = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Temperature")+"1",
                                res.getString("Resource_Temperature")+"2"
                                };
            MCT_CURVES_H           = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Humidity")+"1",
                                res.getString("Resource_Humidity")+"2"
                                };
        AHC_CURVES             = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Temperature")+"1",
                                res.getString("Resource_Temperature")+"2"
                                };

        // new String copies the resource values; the localized minute label is what callers
        // receive as SECONDS_UNIT.
        SECONDS_UNIT           = new String(res.getString("Resource_Minute"));
        KWH_UNIT               = new String(res.getString("Resource_kWh"));
        KW_UNIT               = new String(res.getString("Resource_kW"));

    }
    
    /**
     * Builds the same label arrays as the other constructor, then binds this entry to its parent
     * panel and label and picks its action command and axis unit for the given graph type.
     */
    public EMWidget(EMSelectorPanel parent, String widgetName, ResourceBundle res, int selectType, String[] selectItem) {

        // グラフの配列設定
        try{
            // Any exception thrown in this try block is swallowed, and construction continues with
            // the assignments after it.
            ROOM_BARS              = new String[]{
                                res.getString("Resource_Electric_Energy"),
                                res.getString("Resource_FAN_operation_time"),
                                res.getString("Resource_Thermo_ON_time"),
                                res.getString("Resource_Total"),
                                res.getString("Resource_Cool"),
                                res.getString("Resource_Heat")
                                };

            ROOM_BARS_BLOCK        = new String[]{
                                res.getString("Resource_Electric_Energy"),
                                res.getString("Resource_FAN_operation_time"),
                                res.getString("Resource_Thermo_ON_time"),
                                res.getString("Resource_Total"),
                                res.getString("Resource_Cool"),
                                res.getString("Resource_Heat"),
                                res.getString("Resource_Target_value")
                                };

            ROOM_CURVES            = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Set_Cool_Temp"),
                                res.getString("Resource_Set_Heat_Temp"),
                                res.getString("Resource_Room_Temp")
                                };

            OC_BARS                = new String[]{
                                res.getString("Resource_Electric_Energy")
                                };
            OC_CURVES              = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Power"),
                                res.getString("Resource_COP")
                                };
            MCP_BARS               = new String[]{
                                res.getString("Resource_Electric_Energy")+"1",
                                res.getString("Resource_Electric_Energy")+"2",
                                res.getString("Resource_Electric_Energy")+"3",
                                res.getString("Resource_Electric_Energy")+"4"
                                };
            MCP_BARS_KWH           = new String[]{
                                res.getString("Resource_Electric_Energy")+"1",
                                res.getString("Resource_Electric_Energy")+"2",
                                res.getString("Resource_Electric_Energy")+"3",
                                res.getString("Resource_Electric_Energy")+"4"
                                };
            MCP_BARS_M3            = new String[]{
                                res.getString("Resource_Water_quantity")+"1",
                                res.getString("Resource_Water_quantity")+"2",
                                res.getString("Resource_Water_quantity")+"3",
                                res.getString("Resource_Water_quantity")+"4"
                                };
            MCP_BARS_MJ            = new String[]{
                                res.getString("Resource_Thermal_quantity")+"1",
                                res.getString("Resource_Thermal_quantity")+"2",
                                res.getString("Resource_Thermal_quantity")+"3",
                                res.getString("Resource_Thermal_quantity")+"4"
                                };
            MCT_CURVES_T           = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Temperature")+"1",
                                res.getString("Resource_Temperature")+"2"
                                };
            MCT_CURVES_H           = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Humidity")+"1",
                                res.getString("Resource_Humidity")+"2"
                                };
            AHC_CURVES             = new String[]{
                                res.getString("Resource_Outdoor_Temp"),
                                res.getString("Resource_Temperature")+"1",
                                res.getString("Resource_Temperature")+"2"
                                };

            SECONDS_UNIT           = new String(res.getString("Resource_Minute"));
            KWH_UNIT               = new String(res.getString("Resource_kWh"));
            KW_UNIT                = new String(res.getString("Resource_kW"));

            // Each entry is cast to String and compared with widgetName; on a match the
            // constructor returns at once, leaving parent, widgetName, color and font unassigned
            // and selectActionCommand uncalled.
            for(int i = 0; i < emClasses.size(); i++){
                if(((String)emClasses.elementAt(i)).equals(widgetName)){
                    return;
                }
            }
        } catch(Exception ee){
        }
        // parent must be set before selectActionCommand, because nearly every branch there calls
        // parent.setLeftUnit or parent.setRightUnit.
        this.parent = parent;
        this.widgetName = widgetName;
        itemColor = defColor;
        font = FONT_PLAIN;
        // Runs while TOP_UNIT and BOT_UNIT are still 0, so MCP graphs keep the parent's left unit
        // and MCT graphs resolve to the temperature variant.
        selectActionCommand(selectType, selectItem);
        this.selectType = selectType;
    }



    /**
     * Appends to the static vector shared by all instances; nothing here checks for duplicates.
     */
    public static void addEmClasses(EMWidget widget){
        emClasses.addElement(widget);
    }

    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
        return this.actionCommand;
    }

    /**
     * Returns this widget when the name matches exactly, else null; a caller can walk a set of
     * widgets and keep the first non-null result.
     */
    public EMWidget getWidget(String widgetName) {
        if (this.widgetName.equals(widgetName)) {
            return this;
        } else  {
            return null;
        }
    }

    private void setWidgetUnit(String widgetUnit) {
        this.widgetUnit = widgetUnit;
    }

    public String getWidgetUnit() {
        return widgetUnit;
    }

    /**
     * Picks the action command and axis unit for this widget. It first resolves a working graph
     * type, then matches widgetName against the label array or selectItem for that type. A name
     * that matches no entry leaves the command and units unchanged, except in the default case.
     */
    public void selectActionCommand(int selectType, String[] selectItem) {

        // Reads the current name, so after drawWidget has truncated an MCP label the comparisons
        // use the shortened text.
        String widgetName = this.widgetName;
        int tType;
        // グラフ種別によって、ActionCommandを設定する
        /* selectTypeが上限、下限のどちらなのかを判定する */
        if(selectType == TREND_TYPE_MCP_MODELS){
            /* MCPモデルの場合だけ*/
            if(TOP_UNIT == TREND_TYPE_MCP_MODELS_KWH){
                // For MCP graphs only the setLeftUnit calls in this block last, because the
                // if/else that follows assigns tType in every branch. Example: setUnit(2, 176)
                // stores TOP_UNIT = 176, and a later selectActionCommand(2, items) sets the left
                // unit to m3. Any other TOP_UNIT, including the initial 0, leaves the left unit as
                // it was.
                tType = TREND_TYPE_MCP_MODELS; 
                parent.setLeftUnit(KWH_UNIT);
            } else if(TOP_UNIT == TREND_TYPE_MCP_MODELS_M3) {
                tType = TREND_TYPE_MCP_MODELS; 
                parent.setLeftUnit(M3_UNIT);
            } else if( TOP_UNIT == TREND_TYPE_MCP_MODELS_MJ){
                tType = TREND_TYPE_MCP_MODELS; 
                parent.setLeftUnit(MJ_UNIT);
            } else {
                tType = TREND_TYPE_MCP_MODELS;
            }
        }

        // For MCT graphs BOT_UNIT chooses the variant. Example: setUnit(5, 6) stores BOT_UNIT = 6,
        // so selectActionCommand(5, items) switches on 6 and the humidity commands apply. BOT_UNIT
        // 0 or 5 keeps the temperature variant, and every other graph type passes through
        // unchanged.
        if(selectType == TREND_TYPE_MCT_MODELS_T ){
            if( BOT_UNIT == TREND_TYPE_MCT_MODELS_T ) {
                tType = TREND_TYPE_MCT_MODELS_T; 
            } else if (BOT_UNIT == TREND_TYPE_MCT_MODELS_H){
                tType = TREND_TYPE_MCT_MODELS_H; 
            } else {
                tType = TREND_TYPE_MCT_MODELS_T;
            }
        } else {
            tType = selectType;  
        }

        // IC and LC graphs share the room bar labels. MCP, MCT and AHC compare against the
        // caller's selectItem, which must hold as many entries as are reached: up to four for MCP
        // and three for MCT and AHC, or indexing throws ArrayIndexOutOfBoundsException.
        switch (tType) {
            case TREND_TYPE_IC_MODELS:
            case TREND_TYPE_LC_MODELS:
            // Energy gets the kWh unit; every time-based bar below gets the localized minute unit.
            if (widgetName.equals(ROOM_BARS[0])) {
                setActionCommand(ACTION_ELECTRIC_ENERGY_SELECTED);
                parent.setLeftUnit(KWH_UNIT);
            } else if (widgetName.equals(ROOM_BARS[1])) {
                setActionCommand(ACTION_FAN_TIME_SELECTED);
                parent.setLeftUnit(SECONDS_UNIT);
            } else if (widgetName.equals(ROOM_BARS[2])) {
                setActionCommand(ACTION_THERMO_TIME_SELECTED);
                parent.setLeftUnit(SECONDS_UNIT);
            } else if (widgetName.equals(ROOM_BARS[3])) {
                setActionCommand(ACTION_THERMO_TOTAL_TIME_SELECTED);
                parent.setLeftUnit(SECONDS_UNIT);
            } else if (widgetName.equals(ROOM_BARS[4])) {
                setActionCommand(ACTION_COOL_THERMO_TIME_SELECTED);
                parent.setLeftUnit(SECONDS_UNIT);
            } else if (widgetName.equals(ROOM_BARS[5])) {
                setActionCommand(ACTION_HEAT_THERMO_TIME_SELECTED);
                parent.setLeftUnit(SECONDS_UNIT);
            }
            break;

            case TREND_TYPE_MCP_MODELS:
            // No unit is set in this case; the MCP left unit comes only from the TOP_UNIT block
            // above.
            if (widgetName.equals(selectItem[0])) {
                setActionCommand(ACTION_MCP_1_SELECTED);
            } else if (widgetName.equals(selectItem[1])) {
                setActionCommand(ACTION_MCP_2_SELECTED);
            } else if (widgetName.equals(selectItem[2])) {
                setActionCommand(ACTION_MCP_3_SELECTED);
            } else if (widgetName.equals(selectItem[3])) {
                setActionCommand(ACTION_MCP_4_SELECTED);
            }
            break;

            case TREND_TYPE_OC_BAR_MODELS:
            if (widgetName.equals(OC_BARS[0])) {
                setActionCommand(ACTION_OC_ELECTRIC_ENERGY_SELECTED);
                parent.setLeftUnit(KWH_UNIT);
            }
            break;

            case TREND_TYPE_IC_TEMP_MODELS:
            // Every temperature curve asks the settings panel for the unit. Only the exact string
            // "F" selects Fahrenheit; null, an exception or any other value gives Celsius.
            if (widgetName.equals(ROOM_CURVES[0])) {
                setActionCommand(ACTION_OC_OUTDOOR_TEMP_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(ROOM_CURVES[1])) {
                setActionCommand(ACTION_SET_COOL_TEMP_C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(ROOM_CURVES[2])) {
                setActionCommand(ACTION_SET_HEAT_TEMP_C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(ROOM_CURVES[3])) {
                setActionCommand(ACTION_ROOM_TEMP_C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            }
            break;

            case TREND_TYPE_MCT_MODELS_T:
            if (widgetName.equals(selectItem[0])) {
                setActionCommand(ACTION_OC_OUTDOOR_TEMP_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(selectItem[1])) {
                setActionCommand(ACTION_MCT_1_TEMP_C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(selectItem[2])) {
                setActionCommand(ACTION_MCT_2_TEMP_C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            }
            break;

            case TREND_TYPE_MCT_MODELS_H:
            if (widgetName.equals(selectItem[0])) {
                setActionCommand(ACTION_OC_OUTDOOR_TEMP_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(selectItem[1])) {
                // Humidity curves use percent; only the first item in the humidity variant is a
                // temperature.
                setActionCommand(ACTION_MCT_1_HUMI_C_SELECTED);
                parent.setRightUnit(PERCENT_UNIT);
            } else if (widgetName.equals(selectItem[2])) {
                setActionCommand(ACTION_MCT_2_HUMI_C_SELECTED);
                parent.setRightUnit(PERCENT_UNIT);
            }
            break;

            case TREND_TYPE_AHC_MODELS:
            if (widgetName.equals(selectItem[0])) {
                setActionCommand(ACTION_OC_OUTDOOR_TEMP_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(selectItem[1])) {
                setActionCommand(ACTION_AHC_1C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(selectItem[2])) {
                setActionCommand(ACTION_AHC_2C_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            }
            break;

            case TREND_TYPE_OC_LINE_MODELS:
            if (widgetName.equals(OC_CURVES[0])) {
                setActionCommand(ACTION_OC_OUTDOOR_TEMP_SELECTED);
                String unit = null;
                try{
                    unit = EnergyManagementGraphSettingsPanel.getGraphTempUnit();
                } catch (Exception e){
                }
                if("F".equals(unit)){
                    parent.setRightUnit(FAHREN_UNIT);
                } else {
                    parent.setRightUnit(CELSIUS_UNIT);
                }
            } else if (widgetName.equals(OC_CURVES[1])) {
                setActionCommand(ACTION_OC_ELECTRIC_POWER_SELECTED);
                // Power uses the localized kW unit and COP uses DEFAULT_TEMP_UNIT, while the
                // outdoor temperature follows the usual F/C rule.
                parent.setRightUnit(KW_UNIT);
            } else if (widgetName.equals(OC_CURVES[2])) {
                setActionCommand(ACTION_OC_COP_SELECTED);
                parent.setRightUnit(DEFAULT_TEMP_UNIT);
            }
            break;

            default:
                // Reached for graph types with no case, for example the 160 to 192 unit codes if
                // passed as selectType; both axis units are reset.
                parent.setLeftUnit(DEFAULT_TEMP_UNIT);
                parent.setRightUnit(DEFAULT_TEMP_UNIT);
            break;
        }
    }

    public String getWidgetName() {
        return widgetName;
    }


    /**
     * A null argument is ignored. drawWidget overwrites font with the plain or bold font on every
     * draw except for the target-value entry, so a font set here only lasts until the next draw.
     */
    public void setFont(Font font) {
        if (font != null) {
            this.font = font;
        }
    }

    /**
     * Set only by drawWidget, so it is null until the first draw and then reflects the most recent
     * one.
     */
    public Rectangle getBodyRect() {
        return bodyRect;
    }

    public Rectangle getAnchorRect() {
        return anchorRect;
    }

    public void setAnchorRect(Rectangle anchorRect) {
        this.anchorRect = anchorRect;
    }

    public boolean getIsThermo() {
        return isThermo;
    }

    public void setIsThermo(boolean b) {
        isThermo = b;
    }

    public boolean getIsSubThermo() {
        return isSubThermo;
    }

    public void setIsSubThermo(boolean b) {
        isSubThermo = b;
    }

    public boolean getIsEndThermo() {
        return isEndThermo;
    }

    public void setIsEndThermo(boolean b) {
        isEndThermo = b;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean b) {
        isSelected = b;
    }

    public void setIsTopBar(boolean b) {
        isTopBar = b;
    }
    public boolean getIsTopBar() {
        return isTopBar;
    }

    /**
     * The first argument is the width and the second the height.
     */
    public void setItemSize(int r, int c){
        this.itemWidth = r;
        this.itemHeight = c;
    }
    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemHeight(int c) {
        this.itemHeight = c;
    }

    public void setPosition(int x, int y){
        position = new Point(x,y);
    }

    public void drawWidget(Graphics g){
        //位置の設定
        int x = position.x;
        // position must have been set by setPosition; drawing with a null position throws
        // NullPointerException.
        int y = position.y;

        // The target-value entry, recognized by the last ROOM_BARS_BLOCK label, gets no bullet and
        // keeps its current color and font. Every other entry switches to green and bold with the
        // filled bullet when selected, or gray and plain with the hollow bullet otherwise; a
        // missing image just skips the icon.
        if(!this.widgetName.equals(ROOM_BARS_BLOCK[ROOM_BARS_BLOCK.length - 1])){
            if(isSelected) {
                itemColor = selectedColor;
                font = FONT_BOLD;
                //もし選択されていれば塗りつぶしで表示。
                imageON = ImageManager.get(IMAGE_ON);
                if (imageON != null) {
                    g.drawImage( imageON ,x,y,null ) ;
                }
            } else {
                itemColor = defColor;
                font = FONT_PLAIN;
                imageOFF = ImageManager.get(IMAGE_OFF);
                if (imageOFF != null) {
                    g.drawImage( imageOFF ,x,y,null ) ;
                }
            }
        }

        // Text begins after the icon and the gap. Its baseline is y + objH - descent. Example: y =
        // 20 and descent 3 put the baseline at 29 and any underline at 32, the bottom of the
        // 12-pixel row.
        x = x + objW + bSPACER;
        g.setColor(Color.black);
        g.setFont(font);
        // Widths are always measured with the plain font, even when the name is drawn bold, so
        // bold text can run past the measured width and bodyRect.
        fm = parent.getFontMetrics(FONT_PLAIN);
        // Top-bar entries are laid out by the thermo flags. The head entry writes its name then "
        // (  " and each sub entry writes its name. The end entry writes its name then "  )". A run
        // flagged this way reads as one bracketed group.
        if(isTopBar){
            if(isThermo && ! isSubThermo){
                String str = this.widgetName + "  (  ";
                int stringLength = fm.stringWidth(str);
                int strlen = fm.stringWidth(this.widgetName);
                g.drawString(this.widgetName, x, y + objH - fm.getDescent());
                g.setFont(FONT_PLAIN);
                // The bracket is always drawn in the plain font so it does not turn bold with a
                // selected head; font is restored afterwards for any later text.
                g.drawString("  (  ", x + strlen, y + objH - fm.getDescent());
                g.setFont(font);

                // The underline marks an unselected entry and covers only the name, not the
                // bracket.
                if(!isSelected) g.drawLine( x,y + objH,x + strlen,y + objH );

                // The rectangle starts at position.x so it includes the icon, and its width
                // includes the bracket, so the bracket area belongs to this entry.
                bodyRect = new Rectangle(position.x,y,objW + bSPACER + stringLength,objH);
                return;
            } else if (isSubThermo && ! isEndThermo){
                String str = this.widgetName;
                g.drawString(str, x, y + objH - fm.getDescent());
                int stringLength = fm.stringWidth(str);
                if(!isSelected) g.drawLine(x,y + objH,x + stringLength,y + objH);

                bodyRect = new Rectangle(position.x,y,objW + bSPACER + stringLength,objH);
                return;
            } else if (isEndThermo){
                String str = this.widgetName + "  )";
                int stringLength = fm.stringWidth(str);
                int strlen = fm.stringWidth(this.widgetName);
                g.drawString(this.widgetName, x, y + objH - fm.getDescent());
                g.setFont(FONT_PLAIN);
                g.drawString("  )", x + strlen, y + objH - fm.getDescent());
                g.setFont(font);

                if(!isSelected) g.drawLine(x,y + objH,x + strlen,y + objH);

                bodyRect = new Rectangle(position.x,y,objW + bSPACER + stringLength,objH);
                return;
            } else {

                // MCP labels are clipped to an equal share of the parent's width. Example: width
                // 800, x 0, leftPositionX 80 and four top items give 720 / 4 / 12 - 1 = 14
                // characters, and a name at least 168 pixels wide and longer than 14 characters is
                // cut to 14.
                if(this.selectType == TREND_TYPE_MCP_MODELS){
                    // 表示幅に収まらない名前は切り詰める
                    strItemLen = (this.parent.getBounds().width-this.parent.getBounds().x-leftPositionX)/this.parent.getTopNum()/FONT_WIDTH - 1;
                    if ( strItemLen > 0 && fm.stringWidth(this.widgetName) >= (strItemLen*FONT_WIDTH) && this.widgetName.length() > strItemLen){
                        // The truncation replaces widgetName itself, so getWidgetName, getWidget
                        // and later selectActionCommand calls see the shortened text from then on.
                        this.widgetName = this.widgetName.substring(0,strItemLen);
                    }
                    g.drawString(this.widgetName, x, y + objH - fm.getDescent());
                    int strlen = fm.stringWidth(this.widgetName);
                    if(!isSelected) g.drawLine(x,y + objH,x + strlen,y + objH);
                    // The width comes from the character budget, not the drawn text: 12 + 14 * 12
                    // = 180 in the example above. It is still computed when strItemLen is 0 or
                    // negative, in which case no truncation happens.
                    bodyRect = new Rectangle(position.x,y,objW + bSPACER + strItemLen*FONT_WIDTH,objH);
                    return;
                    } else {
                    if(!this.widgetName.equals(ROOM_BARS_BLOCK[ROOM_BARS_BLOCK.length - 1])){
                        g.drawString(this.widgetName, x, y + objH - fm.getDescent());
                        int strlen = fm.stringWidth(this.widgetName);
                        if(!isSelected) g.drawLine(x,y + objH,x + strlen,y + objH);

                        bodyRect = new Rectangle(position.x,y,objW + bSPACER + strlen,objH);
                        return;
                    } else {
                        // The target-value entry draws its line image at position.x in place of a
                        // bullet. Its text sits bSPACER further right and one pixel lower, with no
                        // underline whatever the selection state.
                        imageTarget = ImageManager.get(IMAGE_TARGET);
                        if (imageTarget != null) {
                            g.drawImage( imageTarget ,position.x,y,null ) ;
                        }    
                        g.drawString(this.widgetName, x + bSPACER , y + objH - fm.getDescent() +1);

                        int strlen = fm.stringWidth(this.widgetName);

                        bodyRect = new Rectangle(position.x,y,objW + bSPACER + strlen,objH);
                        return;                   
                    }
                        
                }
            }
        }else{
            // Entries not in the top bar skip the thermo and MCP layouts, including the target
            // image, and draw a plain name, underlined when unselected.
            g.drawString(this.widgetName, x, y + objH - fm.getDescent());
            int strlen = fm.stringWidth(this.widgetName);
            if(!isSelected) g.drawLine(x,y + objH,x + strlen,y + objH);

            bodyRect = new Rectangle(position.x,y,objW + bSPACER + strlen,objH);
            return;
        }

    }
    
        /**
         * Must be called before drawing an MCP top-bar entry, because the truncation width
         * subtracts this offset.
         */
        public void setleftPositionX(int leftPositionX) {
        this.leftPositionX = leftPositionX;
        }

    /* グラフ種別を受け取る */
    public void setUnit(int type, int unitNum){
        // Only MCP graphs fill TOP_UNIT, and only MCT temperature or humidity graphs fill
        // BOT_UNIT; other types are ignored. The stored code takes effect at the next
        // selectActionCommand call, not at once.
        switch(type){
            case TREND_TYPE_MCP_MODELS :        /* top */
            TOP_UNIT = unitNum;
            break;
            case TREND_TYPE_MCT_MODELS_T :      /* bottom */
            case TREND_TYPE_MCT_MODELS_H :      /* bottom */
            BOT_UNIT = unitNum;
            break;
        }
    }

}
