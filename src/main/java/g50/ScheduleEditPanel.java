/*
 * Builds and drives a fixed-layout AWT editor for one schedule entry: a time, an operation choice,
 * a mode, set temperatures, air direction, fan speed, vent mode, humidification and three
 * remote-controller prohibit toggles. setPatternData loads an entry and, by the group's kind,
 * shows only the controls that kind supports, filling each from the entry and from the group's
 * capability switches. While the dialog is open, mode presses come back through PanelSelectorPress
 * and re-derive temperature limits, while the prv fields keep the temperatures of each slot so
 * that switching modes and back restores them. OK reads only visible controls into strings and
 * hands them to the handler, and a small thread blinks the prohibition notice.
 */
package g50;

import g50.apl.SystemData;
import g50.image.ImageManager;
import g50.parts.AirDirection4Selector;
import g50.parts.AirDirection5Selector;
import g50.parts.FanSpeedSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.HWHPUtil;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;
import g50.parts.StepPanel;
import g50.parts.StepPanelInterface;
import g50.parts.TempConverter;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/**
 * Implements the three callback interfaces so the selectors, push buttons and step panels built in
 * the constructor can report presses here, and Runnable so the panel itself is the body of its
 * blink thread. setTimeFormat, if used, and setPatternData must run before OK, a mode press or a
 * step press, because those handlers read GroupData, which stays null until setPatternData stores
 * it.
 */
public class ScheduleEditPanel extends Panel implements PushPanelInterface, PanelSelectorInterface, StepPanelInterface, Runnable {

    /**
     * Stringの空文字列
     */
    public static final String CONTROL_NON = "";

    /**
     * 運転する
     */
    public static final String DRIVE_ON = "ON";

    /**
     * 停止する
     */
    public static final String DRIVE_OFF = "OFF";

    /**
     * 最適起動
     */
    public static final String DRIVE_OPTIMIZED = "OPTIMIZED";

    /**
     * 終日換気
     */
    public static final String DRIVE_VENT24H = "VENT24H";

    /**
     * 項目チェックON
     */
    public static final String ITEM_CHK_ON = "CHK_ON";

    /**
     * 項目チェックOFF
     */
    public static final String ITEM_CHK_OFF = "CHK_OFF";

    /**
     * 運転する
     */
    private static final int DRIVE_ON_I = 0;

    /**
     * 停止する
     */
    private static final int DRIVE_OFF_I = 1;

    /**
     * 最適起動
     */
    private static final int DRIVE_OPTIMIZED_I = 2;

    /**
     * 終日換気
     */
    private static final int DRIVE_VENT24H_I = 3;

    /**
     * 冷房運転
     */
    public static final String MODE_COOL = "COOL";

    /**
     * 除湿運転
     */
    public static final String MODE_DRY = "DRY";

    /**
     * 送風運転
     */
    public static final String MODE_FAN = "FAN";

    /**
     * 暖房運転
     */
    public static final String MODE_HEAT = "HEAT";

    /**
     * 自動運転
     */
    public static final String MODE_AUTO = "AUTO";

    /**
     * 節電運転
     */
    public static final String MODE_SETBACK = "SETBACK";

    /**
     * 冷房運転
     */
    private static final int MODE_COOL_I = 0;

    /**
     * 除湿運転
     */
    private static final int MODE_DRY_I = 1;

    /**
     * 送風運転
     */
    private static final int MODE_FAN_I = 2;

    /**
     * 暖房運転
     */
    private static final int MODE_HEAT_I = 3;

    /**
     * 自動運転
     */
    private static final int MODE_AUTO_I = 4;

    /**
     * 節電運転
     */
    private static final int MODE_SETBACK_I = 5;

    /**
     * バイパス
     */
    public static final String MODE_BYPASS = "BYPASS";

    /**
     * 熱交換
     */
    public static final String MODE_HEATRECOVERY = "HEATRECOVERY";

    /**
     * 自動
     */
    public static final String MODE_LC_AUTO = "LC_AUTO";

    /**
     * バイパス
     */
    private static final int MODE_BYPASS_I = 0;

    /**
     * 熱交換
     */
    private static final int MODE_HEATRECOVERY_I = 1;

    /**
     * 自動
     */
    private static final int MODE_LC_AUTO_I = 2;

    /**
     * 暖房
     */
    public static final String MODE_HEATING = "HEATING";

    /**
     * 暖房エコ
     */
    public static final String MODE_HEATING_ECO = "HEATING_ECO";

    /**
     * 給湯
     */
    public static final String MODE_HOT_WATER = "HOT_WATER";

    /**
     * 不凍
     */
    public static final String MODE_ANTI_FREEZE = "ANTI_FREEZE";

    /**
     * 冷房
     */
    public static final String MODE_COOLING = "COOLING";

    /**
     * 暖房
     */
    private static final int MODE_HEATING_I = 0;

    /**
     * 暖房エコ
     */
    private static final int MODE_HEATING_ECO_I = 1;

    /**
     * 給湯
     */
    private static final int MODE_HOT_WATER_I = 2;

    /**
     * 不凍
     */
    private static final int MODE_ANTI_FREEZE_I = 3;

    /**
     * 冷房
     */
    private static final int MODE_COOLING_I = 4;

    /**
     * バイパス
     */
    public static final String VENT_MODE_BYPASS = "BYPASS";

    /**
     * 熱交換
     */
    public static final String VENT_MODE_HEATRECOVERY = "HEATRECOVERY";

    /**
     * 自動
     */
    public static final String VENT_MODE_LC_AUTO = "LC_AUTO";

    /**
     * バイパス
     */
    private static final int VENT_MODE_BYPASS_I = 0;

    /**
     * 熱交換
     */
    private static final int VENT_MODE_HEATRECOVERY_I = 1;

    /**
     * 自動
     */
    private static final int VENT_MODE_LC_AUTO_I = 2;

    /**
     * 加湿ON
     */
    public static final String HUMID_ON = "ON";

    /**
     * 加湿OFF
     */
    public static final String HUMID_OFF = "OFF";

    /**
     * 加湿AUTO
     */
    public static final String HUMID_AUTO = "AUTO";

    /**
     * 加湿ON
     */
    private static final int HUMID_ON_I = 0;

    /**
     * 加湿OFF
     */
    private static final int HUMID_OFF_I = 1;

    /**
     * 加湿AUTO
     */
    private static final int HUMID_AUTO_I = 2;

    /**
     * Hour spinner. Its range is 0–23 until setTimeFormat("12") narrows it to 1–12. OK reads it
     * back only when isOK() reports a valid value and otherwise sends the hour as null.
     */
    private ScheduleSpinnerNumber spinnerNumberHour;
    private ScheduleSpinnerNumber spinnerNumberMinute;
    /**
     * AM/PM choice, hidden in 24-hour mode. AM is index 0 and PM index 1 by insertion order, and
     * these indices are what setPatternData takes from hour24To12 and what OK passes to
     * hour12To24.
     */
    private Choice choiceAMPM;
    private NewPushPanel pushPanelCancel;
    private NewPushPanel pushPanelOK;
    /**
     * Operation selector whose option indices are DRIVE_ON_I through DRIVE_VENT24H_I. It is the
     * only selector constructed with this panel as its listener, and in PanelSelectorPress a press
     * on it matters only for starting the blink thread.
     */
    private PanelSelector panelSelectorDrive;

    /**
     * Title over the mode selectors. setPatternDataLC relabels it with the vent-mode text, and the
     * BU, CEh and IC branches put the mode text back.
     */
    private Label labelMode;
    /**
     * Four mode selectors placed at the same bounds. Each setPatternData branch makes at most one
     * of them visible, and OK reads the one that matches the group kind only while it is visible.
     */
    private PanelSelector panelSelectorModeIC;
    private PanelSelector panelSelectorModeLC;
    private PanelSelector panelSelectorModeBU;
    private PanelSelector panelSelectorModeCEh;
    /**
     * Vent-mode row, used only by IC groups and shown when any of the bypass, heat-recovery or
     * auto switches is not "DISABLE". No press listener is attached, so a choice here affects
     * nothing until OK reads it.
     */
    private Label labelVentMode;
    private PanelSelector panelSelectorVentMode;

    private Label labelSetTemp;
    /**
     * Editable temperature panel. It and scheduleTempPanelBar sit at the same spot, and each
     * limitSetTemp method shows one and hides the other. The bar copy appears for fan in IC, for
     * heating-eco in BU, and for CEh modes without a settable range.
     */
    private ScheduleTempPanel scheduleTempPanel;
    private ScheduleTempPanel scheduleTempPanelBar;
    /**
     * Two air-direction selectors at one location. setPatternDataIC shows the five-stage one when
     * AirStageSW is "5STAGES" and the four-stage one otherwise, and OK checks the five-stage one
     * first.
     */
    private AirDirection4Selector imageSelectorAirDirection4;
    private AirDirection5Selector imageSelectorAirDirection5;
    /**
     * Fan speed selector, shared by IC and LC groups and hidden when FanSpeedSW is "NONE".
     * setPatternData retitles it on every load.
     */
    private FanSpeedSelector imageSelectorFanSpeed;

    private Label labelHumid;
    /**
     * Humidification selector, shared by LC and IC groups and shown only when HumidSW is "ENABLE".
     * Like the vent-mode row, it has no press listener.
     */
    private PanelSelector panelSelectorHumid;
    private Label labelRemoCon;
    /**
     * Three-state prohibit toggles for operation, mode and set temperature. State 0 maps to an
     * empty string, 1 to ITEM_CHK_OFF and 2 to ITEM_CHK_ON, both when loading and when OK reads
     * them back.
     */
    private StepPanel stepPanelDriveItem;
    private StepPanel stepPanelModeItem;
    private StepPanel stepPanelSetTempItem;

    // 運転禁止表示
    private ViewImagePanel imageDrive;
    /**
     * Notice shown together with imageDrive for a DC group whose OperationSW is false. run toggles
     * its visibility to draw attention when the disabled operation selector is pressed.
     */
    private FineLabel labelOperationProhibited;

    /**
     * Group loaded by setPatternData. Every dispatch on group kind, switch value and temperature
     * range reads from it, so it must be set before any press handler runs.
     */
    private ScheduleGroupData GroupData;
    /**
     * Either "12" or "24". setPatternData and OK use it to decide whether the hour spinner holds a
     * 12-hour value paired with choiceAMPM.
     */
    private String TimeFormat = "24";
    private ResourceBundle Resource;
    /**
     * Receiver for the OK and Cancel results. When it is null, both presses are simply dropped.
     */
    private ScheduleEditPanelInterface Handler;
    /**
     * Current blink thread. run continues only while it is the thread stored here, so clearing
     * this field, as setVisible does, stops it. A null value lets PanelSelectorPress start a new
     * one.
     */
    private Thread Kick;

    /**
     * Remembered temperatures, one per slot: the single value for "OLD" groups, slots 1 and 2 for
     * the first and second rows, slot 3 for auto, and slots 4 and 5 for setback. limitSetTempIC
     * saves the panel into them before a mode switch and refills the panel from them afterwards,
     * so returning to a mode restores what was typed.
     */
    private String prvSetTemp;
    private String prvSetTemp1;
    private String prvSetTemp2;
    private String prvSetTemp3;
    private String prvSetTemp4;
    private String prvSetTemp5;
    /**
     * Mode string whose temperatures the panel currently shows. It decides which prv slots receive
     * the panel values on a mode change, so it must be updated only after that save.
     */
    private String prvMode;

    /**
     * Limit pairs read from the group's TempRange1 values on each non-fan limitSetTempIC call.
     * Pair 1 serves cooling, drying and the first row, pair 3 heating and the second row, and pair
     * 2 single-setpoint auto. Pairs 1 and 3 may be narrowed by the dead band before use.
     */
    private double prvTempRange1High1;
    private double prvTempRange1Low1;
    private double prvTempRange1High2;
    private double prvTempRange1Low2;
    private double prvTempRange1High3;
    private double prvTempRange1Low3;

    /**
     * Fallback values passed as the third argument of setTemp, setTemp2 and setTemp3. 24 is used
     * for cooling and the first row, 19 for heating, auto and the second row, and 28 and 14 for
     * the setback pair.
     */
    private static final String DEFAULT_TEMP_COOL = "24";
    private static final String DEFAULT_TEMP_HEAT = "19";
    private static final String DEFAULT_TEMP_SETBACK_UP = "28";
    private static final String DEFAULT_TEMP_SETBACK_DOWN = "14";

    /**
     * View flags passed to setView. 1 covers cooling, drying and single-setpoint auto, 2 heating,
     * and their sum 3 setback and two-setpoint auto. The literal 4 marks mixed auto. "OLD" groups
     * and BU and CEh groups always use 1.
     */
    private static final int FLG_COOL = 1;
    private static final int FLG_HEAT = 2;

    /**
     * TempUnit is "C" or "F" as passed to setPatternData. DeadBand is the group's dead band as a
     * string, rounded up to a whole degree when the unit is "C". Model is used only for the
     * SystemData.isJapanese check.
     */
    private String TempUnit;
    private String DeadBand;
    private String Model;

    /**
     * Lays out every control with absolute pixel coordinates on a null layout, so a moved control
     * must not overlap its neighbours. Controls specific to one group kind start hidden and are
     * switched on by setPatternData. The width and height arguments size only the panel itself.
     */
    public ScheduleEditPanel(int width, int height, ResourceBundle resource, ScheduleEditPanelInterface handler) {
        Label label;

        Resource = resource;
        Handler = handler;

        setLayout(null);
        setBackground(G50Color.Back);
        setSize(width, height);

        // Labels and selectors use the Resource_FontSize_Large size, while the ":" separator uses
        // a fixed 16-point plain font.
        String fontName = resource.getString("Resource_FontName");
        int fontSize10 = resource.getInt("Resource_FontSize_Large");
        Font titleFont = new Font(fontName, Font.PLAIN, 16);
        Font labelFont = new Font(fontName, Font.BOLD, fontSize10);

        // Both spinners start at 0, with ranges of 0–23 and 0–59. The up and down arrow images are
        // shared between them.
        spinnerNumberHour = new ScheduleSpinnerNumber(0, 23, 2, 25,
            ImageManager.get("arrowUp.gif"),
            ImageManager.get("arrowDown.gif"));
        spinnerNumberHour.setLocation(10, 30);
        spinnerNumberHour.set(0);
        add(spinnerNumberHour);

        label = new Label();
        label.setFont(titleFont);
        label.setText(":");
        label.setBounds(60, 32, 10, 17);
        add(label);

        spinnerNumberMinute = new ScheduleSpinnerNumber(0, 59, 2, 25,
            ImageManager.get("arrowUp.gif"),
            ImageManager.get("arrowDown.gif"));
        spinnerNumberMinute.setLocation(73, 30);
        spinnerNumberMinute.set(0);
        add(spinnerNumberMinute);

        // Hidden until setTimeFormat("12") is called.
        choiceAMPM = new Choice();
        choiceAMPM.setFont(new Font(fontName, Font.PLAIN, fontSize10 + 1));
        choiceAMPM.add("AM");
        choiceAMPM.add("PM");
        choiceAMPM.setBounds(130, 30, 60, 24);
        choiceAMPM.setVisible(false);
        add(choiceAMPM);

        // Each label is stored at its index constant so that PushPanelPress can map a selector
        // index back to the DRIVE_ strings. If the array order changes, those constants must
        // change with it.
        String[] drives = new String[4];
        drives[DRIVE_ON_I] = resource.getString("Resource_ON");
        drives[DRIVE_OFF_I] = resource.getString("Resource_OFF");
        drives[DRIVE_OPTIMIZED_I] = resource.getString("Resource_OptimizedStart");
        drives[DRIVE_VENT24H_I] = resource.getString("Resource_Vent24h");

        panelSelectorDrive = new PanelSelector(this, true, false, 20, -1, drives, fontName, fontSize10, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"));
        panelSelectorDrive.setEnableFlag(true);
        panelSelectorDrive.setBounds(40, 80, panelSelectorDrive.getWidth(), panelSelectorDrive.getHeight());
        add(panelSelectorDrive);

        // Each title row is 18 pixels high and 160 wide, with its selector starting 14 pixels to
        // the right, at x = 11 + 160 + 14 = 185.
        int wMode = 160;
        int hMode = 18;
        int xMode = 0;
        int yMode = 0;

        xMode = 11;
        yMode = 110;

        // The label height is the font's line height plus 2, and the label is centred on the
        // 18-pixel row. For example, a line height of 14 gives h1 = 16, so the label sits at y =
        // 110 + (18 - 16) / 2 = 111.
        int h1 = getFontMetrics(labelFont).getHeight() + 2;
        labelMode = new Label(resource.getString("Resource_Mode"));
        labelMode.setBounds(xMode, yMode + (hMode - h1) / 2, wMode, h1);
        labelMode.setBackground(G50Color.TitleBack);
        labelMode.setFont(labelFont);
        add(labelMode);

        xMode = xMode + wMode + 14;
        String[] modesIC = new String[6];
        modesIC[MODE_COOL_I] = resource.getString("Resource_Cool");
        modesIC[MODE_DRY_I] = resource.getString("Resource_Dry");
        modesIC[MODE_FAN_I] = resource.getString("Resource_Fan");
        modesIC[MODE_HEAT_I] = resource.getString("Resource_Heat");
        modesIC[MODE_AUTO_I] = resource.getString("Resource_Auto");
        modesIC[MODE_SETBACK_I] = resource.getString("Resource_Setback");

        panelSelectorModeIC = new PanelSelector(true, false, 20, -1, modesIC, fontName, fontSize10,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        // Each mode selector starts hidden. setPatternData picks the one matching the group kind,
        // so they never show on top of each other.
        panelSelectorModeIC.setEnableFlag(true);
        panelSelectorModeIC.setBounds(xMode, yMode, panelSelectorModeIC.getWidth(), panelSelectorModeIC.getHeight());
        // addInterface(this) routes presses to PanelSelectorPress, which re-derives limits and
        // temperatures when the user picks another mode. The LC, BU and CEh selectors are
        // registered the same way.
        panelSelectorModeIC.addInterface(this); // modeエリア表示変更
        panelSelectorModeIC.setVisible(false);
        add(panelSelectorModeIC);

        String[] modesLC = new String[3];
        modesLC[MODE_BYPASS_I] = resource.getString("Resource_Bypass");
        modesLC[MODE_HEATRECOVERY_I] = resource.getString("Resource_HeatRecovery");
        modesLC[MODE_LC_AUTO_I] = resource.getString("Resource_LC_Auto");

        panelSelectorModeLC = new PanelSelector(true, false, 20, -1, modesLC, fontName, fontSize10,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorModeLC.setEnableFlag(true);
        panelSelectorModeLC.setBounds(xMode, yMode, panelSelectorModeLC.getWidth(), panelSelectorModeLC.getHeight());
        panelSelectorModeLC.addInterface(this); // modeエリア表示変更
        panelSelectorModeLC.setVisible(false);
        add(panelSelectorModeLC);

        // BU and CEh use the same five labels and the index constants MODE_HEATING_I through
        // MODE_COOLING_I. One set of index mappings therefore serves both in PushPanelPress and in
        // the limitSetTemp methods.
        String[] modesBU = new String[5];
        modesBU[MODE_HEATING_I] = resource.getString("Resource_Heating");
        modesBU[MODE_HEATING_ECO_I] = resource.getString("Resource_HeatingEco");
        modesBU[MODE_HOT_WATER_I] = resource.getString("Resource_HotWater");
        modesBU[MODE_ANTI_FREEZE_I] = resource.getString("Resource_AntiFreeze");
        modesBU[MODE_COOLING_I] = resource.getString("Resource_Cooling");

        panelSelectorModeBU = new PanelSelector(true, false, 20, -1, modesBU, fontName, fontSize10,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorModeBU.setEnableFlag(true);
        panelSelectorModeBU.setBounds(xMode, yMode, panelSelectorModeBU.getWidth(), panelSelectorModeBU.getHeight());
        panelSelectorModeBU.addInterface(this);
        panelSelectorModeBU.setVisible(false);
        add(panelSelectorModeBU);

        String[] modesCEh = new String[5];
        modesCEh[MODE_HEATING_I] = resource.getString("Resource_Heating");
        modesCEh[MODE_HEATING_ECO_I] = resource.getString("Resource_HeatingEco");
        modesCEh[MODE_HOT_WATER_I] = resource.getString("Resource_HotWater");
        modesCEh[MODE_ANTI_FREEZE_I] = resource.getString("Resource_AntiFreeze");
        modesCEh[MODE_COOLING_I] = resource.getString("Resource_Cooling");

        panelSelectorModeCEh = new PanelSelector(true, false, 20, -1, modesCEh, fontName, fontSize10,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorModeCEh.setEnableFlag(true);
        panelSelectorModeCEh.setBounds(xMode, yMode, panelSelectorModeCEh.getWidth(), panelSelectorModeCEh.getHeight());
        panelSelectorModeCEh.addInterface(this);
        panelSelectorModeCEh.setVisible(false);
        add(panelSelectorModeCEh);

        // 換気Mode
        int wVMode = 160;
        int hVMode = 18;
        int xVMode = 0;
        int yVMode = 0;

        xVMode = 11;
        yVMode = 140;

        // The vent-mode row uses the same 18-pixel centring as the mode row, 30 pixels lower at y
        // = 140.
        labelVentMode = new Label(resource.getString("Resource_VentMode"));
        labelVentMode.setBounds(xVMode, yVMode + (hVMode - h1) / 2, wVMode, h1);
        labelVentMode.setBackground(G50Color.TitleBack);
        labelVentMode.setFont(labelFont);
        labelVentMode.setVisible(false);
        add(labelVentMode);

        xVMode = xVMode + wVMode + 14;
        // Filled with the MODE_ index constants. These have the same values 0–2 as the VENT_MODE_
        // constants that setPatternDataIC and PushPanelPress use for this selector.
        String[] modesVent = new String[3];
        modesVent[MODE_BYPASS_I] = resource.getString("Resource_Bypass");
        modesVent[MODE_HEATRECOVERY_I] = resource.getString("Resource_HeatRecovery");
        modesVent[MODE_LC_AUTO_I] = resource.getString("Resource_LC_Auto");

        panelSelectorVentMode = new PanelSelector(true, false, 20, -1, modesVent, fontName, fontSize10,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorVentMode.setEnableFlag(true);
        panelSelectorVentMode.setBounds(xVMode, yVMode, panelSelectorVentMode.getWidth(), panelSelectorVentMode.getHeight());
        // No addInterface call is made here, so vent-mode presses never reach PanelSelectorPress.
        panelSelectorVentMode.setVisible(false);
        add(panelSelectorVentMode);

        int yAirDirection = 170;

        // 風向
        Image[] airDirectionImages4 = ImageManager.get(AirDirection4Selector.IMAGE_FILES);
        // The air-direction and fan-speed selectors, the temperature panel, the set-temperature
        // title and the prohibit row start visible. Only a setPatternData branch for a kind that
        // does not use them hides them.
        imageSelectorAirDirection4 = new AirDirection4Selector(null, resource.getString("Resource_AirDirection"), true, fontName, 1, fontSize10, airDirectionImages4);
        imageSelectorAirDirection4.setLocation(170, yAirDirection);
        imageSelectorAirDirection4.setWidth(185);
        add(imageSelectorAirDirection4);

        Image[] airDirectionImages5 = ImageManager.get(AirDirection5Selector.IMAGE_FILES);
        imageSelectorAirDirection5 = new AirDirection5Selector(null, resource.getString("Resource_AirDirection"), true, fontName, 1, fontSize10, airDirectionImages5);
        imageSelectorAirDirection5.setLocation(170, yAirDirection);
        imageSelectorAirDirection5.setWidth(185);
        add(imageSelectorAirDirection5);

        // 風量
        Image[] fanSpeedImages = ImageManager.get(FanSpeedSelector.FAN_SPEED_IMAGE_FILES);
        imageSelectorFanSpeed = new FanSpeedSelector(null, resource.getString("Resource_FanSpeed"), true, fontName, 1, fontSize10, ImageManager.get("up.gif"), ImageManager.get("down.gif"), fanSpeedImages);
        // Fan speed sits at x = 375, to the right of the air-direction selectors at x = 170, and
        // both are 185 pixels wide on the y = 170 row.
        imageSelectorFanSpeed.setLocation(375, yAirDirection);
        imageSelectorFanSpeed.setWidth(185);
        add(imageSelectorFanSpeed);

        // 設定温度
        int h2 = getFontMetrics(labelFont).getHeight() + 2;
        labelSetTemp = new Label(resource.getString("Resource_SetTemp"));
        // The set-temperature title shares the y = 170 row with air direction and fan speed, so
        // the temperature panel below it starts at y = 208.
        labelSetTemp.setBounds(11, yAirDirection + (18 - h2) / 2, 140, h2);
        labelSetTemp.setBackground(G50Color.TitleBack);
        labelSetTemp.setFont(labelFont);
        add(labelSetTemp);

        // Both temperature panels are stacked at (11, 208). Visibility, not stacking order,
        // decides which one the user sees, because each limitSetTemp method hides one whenever it
        // shows the other.
        scheduleTempPanel = new ScheduleTempPanel(null, handler, resource);
        scheduleTempPanel.setLocation(11, 208);
        add(scheduleTempPanel);

        scheduleTempPanelBar = new ScheduleTempPanel(null, handler, resource);
        scheduleTempPanelBar.setLocation(11, 208);
        scheduleTempPanelBar.setEnabled(false);
        scheduleTempPanelBar.setVisible(false);
        add(scheduleTempPanelBar);

        // 加湿
        int wHumid = 160;
        int hHumid = 18;
        int xHumid = 0;
        int yHumid = 0;

        xHumid = 11;
        yHumid = 359;

        labelHumid = new Label(resource.getString("Resource_Humid"));
        labelHumid.setBounds(xHumid, yHumid + (hHumid - h1) / 2, wHumid, h1);
        labelHumid.setBackground(G50Color.TitleBack);
        labelHumid.setFont(labelFont);
        labelHumid.setVisible(false);
        add(labelHumid);

        // Humidification reuses the ON, OFF and Auto resource texts. Its options are indexed by
        // HUMID_ON_I, HUMID_OFF_I and HUMID_AUTO_I for both loading and OK.
        xHumid = xHumid + wHumid + 14;
        String[] humids = new String[3];
        humids[HUMID_ON_I] = resource.getString("Resource_ON");
        humids[HUMID_OFF_I] = resource.getString("Resource_OFF");
        humids[HUMID_AUTO_I] = resource.getString("Resource_Auto");

        panelSelectorHumid = new PanelSelector(true, false, 20, -1, humids, fontName, fontSize10,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorHumid.setEnableFlag(true);
        panelSelectorHumid.setBounds(xHumid, yHumid, panelSelectorHumid.getWidth(), panelSelectorHumid.getHeight());
        panelSelectorHumid.setVisible(false);
        add(panelSelectorHumid);

        // 中央制御
        int h3 = getFontMetrics(labelFont).getHeight() + 2;
        int xRemoCon = 11;
        int yRemoCon = 387;
        int wRemoCon = 500;
        int hRemoCon = 18;

        labelRemoCon = new Label(resource.getString("Resource_ProhibitRemoteController"));
        labelRemoCon.setBounds(xRemoCon, yRemoCon + (hRemoCon - h3) / 2, wRemoCon, h3);
        labelRemoCon.setBackground(G50Color.TitleBack);
        labelRemoCon.setFont(labelFont);
        add(labelRemoCon);

        xRemoCon = 25;
        stepPanelDriveItem = new StepPanel(this, 3, 0, resource.getString("Resource_ON/OFF"), fontName,
                fontSize10, ImageManager.get("PORC_n.gif"), ImageManager.get("PORC.gif"));
        stepPanelDriveItem.setBounds(xRemoCon, yRemoCon + 22, stepPanelDriveItem.getWidth(), stepPanelDriveItem.getHeight());
        add(stepPanelDriveItem);

        xRemoCon = xRemoCon + stepPanelDriveItem.getMaxWidth() + 40;
        stepPanelModeItem = new StepPanel(this, 3, 0, resource.getString("Resource_Mode"), fontName,
                fontSize10, ImageManager.get("PORC_n.gif"), ImageManager.get("PORC.gif"));
        stepPanelModeItem.setBounds(xRemoCon, yRemoCon + 22, stepPanelModeItem.getWidth(), stepPanelModeItem.getHeight());
        add(stepPanelModeItem);

        xRemoCon = xRemoCon + stepPanelModeItem.getMaxWidth() + 40;
        stepPanelSetTempItem = new StepPanel(this, 3, 0, resource.getString("Resource_SetTemp"), fontName,
                fontSize10, ImageManager.get("PORC_n.gif"), ImageManager.get("PORC.gif"));
        stepPanelSetTempItem.setBounds(xRemoCon, yRemoCon + 22, stepPanelSetTempItem.getWidth(), stepPanelSetTempItem.getHeight());
        add(stepPanelSetTempItem);

        // 運転禁止表示
        imageDrive = new ViewImagePanel();
        // The prohibition image sits at (10, 80), at the start of the operation row. The notice
        // label is placed further right on the same row at x = 420.
        imageDrive.setBaseImage(ImageManager.get("PORC_s.gif"));
        imageDrive.setLocation(10, 80);
        imageDrive.setVisible(false);
        add(imageDrive);

        // スタイルを取得
        String style = resource.getString("Resource_OperationProhibited_FontStyle");
        // Builds the notice font from the resource style string. Any occurrence of "BOLD" or
        // "ITALIC" adds that flag, so "BOLD ITALIC" yields both and any other text leaves the font
        // plain.
        int flags = Font.PLAIN;
        if (style.indexOf("BOLD") != -1) {
            flags = flags | Font.BOLD;
        }
        if (style.indexOf("ITALIC") != -1) {
            flags = flags | Font.ITALIC;
        }
        // 文字サイズを取得
        int fontSize = resource.getInt("Resource_OperationProhibited_FontSize");
        Font font = new Font(fontName, flags, fontSize);
        // 文字表示したときの幅を取得
        String text = resource.getString("Resource_OperationProhibited");
        // The label width is the measured text width plus 10 pixels, but never less than 145. Text
        // 100 pixels wide therefore gives 145, and text 200 wide gives 210. The height is the text
        // height plus one pixel above and below.
        Dimension labelSize = G50Util.getTextSize(getFontMetrics(font), text);
        // 幅の補正値
        int widthCorrection = 10;
        // 文字数に合わせたラベルの幅やマージンをつけたときの幅を作成
        int labelWidth = Math.max(labelSize.width + widthCorrection, 145);

        labelOperationProhibited = new FineLabel(text);
        labelOperationProhibited.setFont(font);
        labelOperationProhibited.setAlignment(Label.CENTER);
        labelOperationProhibited.setForeground(G50Color.CentralControl);
        labelOperationProhibited.setBackground(G50Color.Back);
        labelOperationProhibited.setBorder(G50Color.CentralControlBorder);
        // 文字列の縦幅に上下1ドットずつ余白を取る
        labelOperationProhibited.setBounds(420, 80, labelWidth, labelSize.height + 2);
        // Hidden until setPatternDataDC finds operation prohibited.
        labelOperationProhibited.setVisible(false);
        add(labelOperationProhibited);

        // Cancel and OK are told apart in PushPanelPress by object identity. Both sit on the row
        // below the separator that paint draws at y = 470.
        pushPanelCancel = new NewPushPanel(this, 1, resource.getString("Resource_Cancel"),
                new Font(fontName, Font.PLAIN, fontSize10), ImageManager.get("bullet2.gif"));
        pushPanelCancel.setLocation(150, 480);
        add(pushPanelCancel);

        pushPanelOK = new NewPushPanel(this, 2, resource.getString("Resource_OK"),
                new Font(fontName, Font.PLAIN, fontSize10), ImageManager.get("bullet2.gif"));
        pushPanelOK.setLocation(480, 480);
        add(pushPanelOK);
    }

    /** 時刻表示の12/24時間表示切替
     * @param timeFormat 時刻表示
     */
    public void setTimeFormat(String timeFormat) {
        // A value other than "12" or "24" leaves the format and spinner range unchanged. This
        // method does not convert the hour already in the spinner, so it belongs before
        // setPatternData, which converts the stored hour according to TimeFormat.
        if ("12".equals(timeFormat)) {
            TimeFormat = "12";
            spinnerNumberHour.setMinimum(1);
            spinnerNumberHour.setMaximum(12);
            choiceAMPM.setVisible(true);
        } else if ("24".equals(timeFormat)) {
            TimeFormat = "24";
            spinnerNumberHour.setMinimum(0);
            spinnerNumberHour.setMaximum(23);
            choiceAMPM.setVisible(false);
        }
    }

    /**
     * Loads one schedule entry. It stores the group, unit and model, empties the remembered
     * temperatures so nothing carries over from an earlier entry, and sets the time. The remaining
     * values go to one branch by group kind, tested in the order LC, BU, CEh, DC and otherwise IC.
     * A stored string that matches no known constant leaves its selector without a selection,
     * which OK reports back as an empty string.
     */
    public void setPatternData(String tempUnit,
        ScheduleGroupData groupData,
        String hour,
        String minute,
        String drive,
        String mode,
        String temp, String temp1, String temp2, String temp3, String temp4, String temp5,
        String airDirection,
        String fanSpeed,
        String driveChk,
        String modeChk,
        String tempChk,
        String ventMode, String humid, String model) {
        GroupData = groupData;
        TempUnit = tempUnit;
        Model = model;

        prvSetTemp = "";
        prvSetTemp1 = "";
        prvSetTemp2 = "";
        prvSetTemp3 = "";
        prvSetTemp4 = "";
        prvSetTemp5 = "";
        prvMode = "";

        // In 12-hour mode the stored hour is parsed and split by hour24To12 into an AM/PM index
        // for choiceAMPM and an hour for the spinner. The hour must then be numeric, or
        // Integer.parseInt throws a NumberFormatException. The 24-hour branch passes the string to
        // the spinner unparsed.
        if ("12".equals(TimeFormat)) {
            int[] ampmHours = G50Util.hour24To12(Integer.parseInt(hour));
            choiceAMPM.select(ampmHours[0]);
            spinnerNumberHour.set(ampmHours[1]);
        } else {
            spinnerNumberHour.set(hour);
        }
        spinnerNumberMinute.set(minute);

        if (groupData.isLC()) { // LCモデル表示切替
            setPatternDataLC(groupData, drive, mode, fanSpeed, humid, driveChk);
        } else if (groupData.isBU()) {
            setPatternDataBU(tempUnit, groupData, drive, mode, temp, driveChk, modeChk, tempChk);
        } else if (groupData.isCEh()) {
            setPatternDataCEh(tempUnit, groupData, drive, mode, temp, driveChk, modeChk, tempChk);
        } else if (groupData.isDC()) { // DCモデル表示切替
            setPatternDataDC(groupData, drive);
        } else { // ICモデル表示切替(初期化)
            setPatternDataIC(tempUnit, groupData, drive, mode, ventMode, temp, temp1, temp2, temp3, temp4, temp5, airDirection, fanSpeed, driveChk, modeChk, tempChk, humid);
        }

        // The title is reset on every load because the same selector is reused across groups.
        // FanSpeedSelector.isTitle2 chooses the alternate title from the group's Model and
        // SubModel.
        if (FanSpeedSelector.isTitle2(groupData.get("Model"), groupData.get("SubModel"))) {
            imageSelectorFanSpeed.setTitle(Resource.getString("Resource_FanSpeed2"));
        } else {
            imageSelectorFanSpeed.setTitle(Resource.getString("Resource_FanSpeed"));
        }

    }

    /**
     * Configures an LC group. Operation offers vent-24h only when the group enables it, and the
     * mode row, relabelled as vent mode, holds bypass, heat recovery and auto. Fan speed and
     * humidification follow the group switches, temperatures and air direction are hidden, and
     * only the operation prohibit toggle remains.
     */
    private void setPatternDataLC(ScheduleGroupData groupData,
        String drive,
        String mode,
        String fanSpeed,
        String humid,
        String driveChk) {
        int selectNo = 0;

        // 運転禁止表示ラベルを非表示にする
        imageDrive.setVisible(false);
        // Clears any prohibition state that a previous DC entry left on the shared operation
        // controls before this group's values are applied.
        panelSelectorDrive.enableSelector(true);
        labelOperationProhibited.setVisible(false);

        // 運転ﾊﾟﾈﾙ設定
        panelSelectorDrive.setPanelVisible(DRIVE_OPTIMIZED_I, true, false);

        // Vent-24h is offered, and accepted as a drive value, only when Vent24hSW is "ENABLE" and
        // Vent24hMode is "ON". Otherwise a stored "VENT24H" falls to -1 and no operation is
        // selected.
        String Vent24hSW = groupData.get("Vent24hSW");
        String Vent24hMode = groupData.get("Vent24hMode");

        if ("ENABLE".equals(Vent24hSW) && "ON".equals(Vent24hMode)) {
            panelSelectorDrive.setPanelVisible(DRIVE_VENT24H_I, true, true);
            if (DRIVE_ON.equals(drive)) {
                selectNo = DRIVE_ON_I;
            } else if (DRIVE_OFF.equals(drive)) {
                selectNo = DRIVE_OFF_I;
            } else if (DRIVE_VENT24H.equals(drive)) {
                selectNo = DRIVE_VENT24H_I;
            } else {
                selectNo = -1;
            }
            panelSelectorDrive.setSelectNo(selectNo);
        } else {
            panelSelectorDrive.setPanelVisible(DRIVE_VENT24H_I, true, false);
            if (DRIVE_ON.equals(drive)) {
                selectNo = DRIVE_ON_I;
            } else if (DRIVE_OFF.equals(drive)) {
                selectNo = DRIVE_OFF_I;
            } else {
                selectNo = -1;
            }
            panelSelectorDrive.setSelectNo(selectNo);

        }

        // mode設定
        labelMode.setText(Resource.getString("Resource_VentMode"));
        labelMode.setVisible(true);
        panelSelectorModeIC.setVisible(false);
        panelSelectorModeLC.setVisible(true);
        panelSelectorModeBU.setVisible(false);
        panelSelectorModeCEh.setVisible(false);

        // mode設定
        selectNo = -1;
        // The selection is reset to -1 first, and each option selects itself only when it is
        // available and equals mode. A stored mode whose option is disabled therefore ends with
        // nothing selected.
        panelSelectorModeLC.setSelectNo(selectNo);

        // バイパスパネル
        if ("DISABLE".equals(groupData.get("BypassSW"))) {
            panelSelectorModeLC.setPanelVisible(MODE_BYPASS_I, true, false);
        } else {
            panelSelectorModeLC.setPanelVisible(MODE_BYPASS_I, true, true);
            if (MODE_BYPASS.equals(mode)) {
                panelSelectorModeLC.setSelectNo(MODE_BYPASS_I);
            }
        }

        // 熱交換パネル
        if ("DISABLE".equals(groupData.get("HeatRecoverySW"))) {
            panelSelectorModeLC.setPanelVisible(MODE_HEATRECOVERY_I, true, false);
        } else {
            panelSelectorModeLC.setPanelVisible(MODE_HEATRECOVERY_I, true, true);
            if (MODE_HEATRECOVERY.equals(mode)) {
                panelSelectorModeLC.setSelectNo(MODE_HEATRECOVERY_I);
            }
        }

        // LCｵｰﾄﾊﾟﾈﾙ
        if ("DISABLE".equals(groupData.get("LcAutoSW"))) {
            panelSelectorModeLC.setPanelVisible(MODE_LC_AUTO_I, true, false);
        } else {
            panelSelectorModeLC.setPanelVisible(MODE_LC_AUTO_I, true, true);
            if (MODE_LC_AUTO.equals(mode)) {
                panelSelectorModeLC.setSelectNo(MODE_LC_AUTO_I);
            }
        }
        // 換気ﾓｰﾄﾞ非表示
        labelVentMode.setVisible(false);
        panelSelectorVentMode.setVisible(false);

        // 設定温度
        labelSetTemp.setVisible(false);
        scheduleTempPanel.setVisible(false);
        scheduleTempPanelBar.setVisible(false);

        // 風向
        imageSelectorAirDirection4.setVisible(false);
        imageSelectorAirDirection5.setVisible(false);

        // 風量
        String fanSpeedSW = groupData.getFanSpeedSW();
        String fanAutoSW = groupData.getFanAutoSW();
        String fanExLowSW = groupData.getFanExLowSW();
        String fanExHighSW = groupData.getFanExHighSW();
        if ("NONE".equals(fanSpeedSW)) {
            imageSelectorFanSpeed.setVisible(false);
        } else {
            imageSelectorFanSpeed.set(fanSpeed, fanSpeedSW, fanAutoSW, fanExLowSW, fanExHighSW, true);
            imageSelectorFanSpeed.setVisible(true);
        }

        // 加湿
        String humidSW = groupData.get("HumidSW");
        String humidAutoSW = groupData.get("HumidAutoSW");

        // The auto option is offered unless HumidAutoSW is "DISABLE", while ON and OFF can be
        // selected whenever HumidSW is "ENABLE". A stored "AUTO" with auto disabled leaves no
        // selection.
        selectNo = -1;
        panelSelectorHumid.setSelectNo(selectNo);

        if ("ENABLE".equals(humidSW)) {
            // 加湿AUTOｵﾌﾟｼｮﾝ
            if ("DISABLE".equals(humidAutoSW)) {
                panelSelectorHumid.setPanelVisible(HUMID_AUTO_I, true, false);
            } else {
                panelSelectorHumid.setPanelVisible(HUMID_AUTO_I, true, true);
                if (HUMID_AUTO.equals(humid)) {
                    panelSelectorHumid.setSelectNo(HUMID_AUTO_I);
                }
            }

            if (HUMID_ON.equals(humid)) {
                panelSelectorHumid.setSelectNo(HUMID_ON_I);
            } else if (HUMID_OFF.equals(humid)) {
                panelSelectorHumid.setSelectNo(HUMID_OFF_I);
            }
            labelHumid.setVisible(true);
            panelSelectorHumid.setVisible(true);
        } else {
            labelHumid.setVisible(false);
            panelSelectorHumid.setVisible(false);
        }

        // For LC only the operation toggle is visible, so OK sends empty mode and temperature
        // check values.
        labelRemoCon.setVisible(true);
        stepPanelDriveItem.setVisible(true);
        stepPanelModeItem.setVisible(false);
        stepPanelSetTempItem.setVisible(false);

        // Maps ITEM_CHK_ON to state 2, ITEM_CHK_OFF to 1, and anything else, null included, to 0.
        // This is the inverse of the mapping PushPanelPress reads back.
        if (ITEM_CHK_ON.equals(driveChk)) {
            stepPanelDriveItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(driveChk)) {

            stepPanelDriveItem.setSelect(1);
        } else {
            stepPanelDriveItem.setSelect(0);
        }
    }

    /**
     * Configures a BU group. Operation is limited to on and off, and the BU mode selector gates
     * each of its five options by its own group switch. A single set temperature gets its limits
     * from limitSetTempBU for the selected mode, and all three prohibit toggles are shown.
     */
    private void setPatternDataBU(String tempUnit, ScheduleGroupData groupData,
        String drive,
        String mode,
        String temp,
        String driveChk,
        String modeChk,
        String tempChk) {
        int selectNo = 0;

        // 運転禁止表示ラベルを非表示にする
        imageDrive.setVisible(false);
        panelSelectorDrive.enableSelector(true);
        labelOperationProhibited.setVisible(false);

        // 運転ﾊﾟﾈﾙ設定
        panelSelectorDrive.setPanelVisible(DRIVE_OPTIMIZED_I, true, false);

        // With optimized start and vent-24h both unavailable, a stored "OPTIMIZED" or "VENT24H"
        // drive selects nothing.
        panelSelectorDrive.setPanelVisible(DRIVE_VENT24H_I, true, false);

        if (DRIVE_ON.equals(drive)) {
            selectNo = DRIVE_ON_I;
        } else if (DRIVE_OFF.equals(drive)) {
            selectNo = DRIVE_OFF_I;
        } else {
            selectNo = -1;
        }

        panelSelectorDrive.setSelectNo(selectNo);

        // mode設定
        labelMode.setText(Resource.getString("Resource_Mode"));
        labelMode.setVisible(true);
        panelSelectorModeIC.setVisible(false);
        panelSelectorModeLC.setVisible(false);
        panelSelectorModeBU.setVisible(true);
        panelSelectorModeCEh.setVisible(false);

        // mode設定
        selectNo = -1;
        panelSelectorModeBU.setSelectNo(selectNo);

        // モードパネル
        if ("DISABLE".equals(groupData.get("HeatingSW"))) {
            panelSelectorModeBU.setPanelVisible(MODE_HEATING_I, true, false); // 暖房
        } else {
            panelSelectorModeBU.setPanelVisible(MODE_HEATING_I, true, true); // 暖房
            if (MODE_HEATING.equals(mode)) {
                panelSelectorModeBU.setSelectNo(MODE_HEATING_I);
            }
        }

        if ("DISABLE".equals(groupData.get("HeatingEcoSW"))) {
            panelSelectorModeBU.setPanelVisible(MODE_HEATING_ECO_I, true, false); // 暖房ECO
        } else {

            panelSelectorModeBU.setPanelVisible(MODE_HEATING_ECO_I, true, true); // 暖房ECO
            if (MODE_HEATING_ECO.equals(mode)) {
                panelSelectorModeBU.setSelectNo(MODE_HEATING_ECO_I);
            }
        }

        if ("DISABLE".equals(groupData.get("HotWaterSW"))) {
            panelSelectorModeBU.setPanelVisible(MODE_HOT_WATER_I, true, false); // 給湯
        } else {

            panelSelectorModeBU.setPanelVisible(MODE_HOT_WATER_I, true, true); // 給湯
            if (MODE_HOT_WATER.equals(mode)) {
                panelSelectorModeBU.setSelectNo(MODE_HOT_WATER_I);
            }
        }

        if ("DISABLE".equals(groupData.get("AntiFreezeSW"))) {
            panelSelectorModeBU.setPanelVisible(MODE_ANTI_FREEZE_I, true, false); // 不凍
        } else {

            panelSelectorModeBU.setPanelVisible(MODE_ANTI_FREEZE_I, true, true); // 不凍

            if (MODE_ANTI_FREEZE.equals(mode)) {
                panelSelectorModeBU.setSelectNo(MODE_ANTI_FREEZE_I);
            }
        }

        if ("DISABLE".equals(groupData.get("CoolingSW"))) {
            panelSelectorModeBU.setPanelVisible(MODE_COOLING_I, true, false); // 冷房
        } else {
            panelSelectorModeBU.setPanelVisible(MODE_COOLING_I, true, true); // 冷房
            if (MODE_COOLING.equals(mode)) {

                panelSelectorModeBU.setSelectNo(MODE_COOLING_I);
            }
        }

        // 換気ﾓｰﾄﾞ非表示
        labelVentMode.setVisible(false);
        panelSelectorVentMode.setVisible(false);

        labelSetTemp.setVisible(true);
        // Unit and decimal display are set on both panels, and detail and a 0–90 starting limit on
        // the main one. limitSetTempBU then replaces that limit for any selection except
        // heating-eco, which sets none.
        scheduleTempPanel.setTempUnit(tempUnit);
        scheduleTempPanel.setTempDetail(groupData.get("TempDetail"));
        scheduleTempPanel.setPointDspOfCelsius(false);
        scheduleTempPanel.setLimit(90.0, 0.0);

        scheduleTempPanelBar.setTempUnit(tempUnit);
        scheduleTempPanelBar.setPointDspOfCelsius(false);

        // Limits for the selected mode are set before the stored temperature is placed, with "30"
        // as the fallback argument. When heating-eco hides the panel, the value still goes into
        // it, but OK ignores a hidden panel.
        limitSetTempBU(panelSelectorModeBU.getSelectNo(), groupData);
        scheduleTempPanel.setTemp(temp, true, "30"); // 設定温度
        imageSelectorAirDirection4.setVisible(false); // 風向
        imageSelectorAirDirection5.setVisible(false); // 風向
        imageSelectorFanSpeed.setVisible(false); // 風量
        labelHumid.setVisible(false); // 加湿非表示
        panelSelectorHumid.setVisible(false); // 加湿非表示

        // BU shows all three prohibit toggles, each loaded with the same state mapping as the LC
        // branch.
        labelRemoCon.setVisible(true);
        stepPanelDriveItem.setVisible(true);
        stepPanelModeItem.setVisible(true);
        stepPanelSetTempItem.setVisible(true);

        if (ITEM_CHK_ON.equals(driveChk)) {
            stepPanelDriveItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(driveChk)) {
            stepPanelDriveItem.setSelect(1);
        } else {
            stepPanelDriveItem.setSelect(0);
        }
        if (ITEM_CHK_ON.equals(modeChk)) {
            stepPanelModeItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(modeChk)) {
            stepPanelModeItem.setSelect(1);
        } else {
            stepPanelModeItem.setSelect(0);
        }
        if (ITEM_CHK_ON.equals(tempChk)) {
            stepPanelSetTempItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(tempChk)) {
            stepPanelSetTempItem.setSelect(1);
        } else {
            stepPanelSetTempItem.setSelect(0);
        }
    }

    /**
     * Configures a CEh group like a BU group, with the same five options and group switches. The
     * differences are that decimal display in Celsius is turned on and that the limits come from
     * limitSetTempCEh using per-mode values.
     */
    private void setPatternDataCEh(String tempUnit, ScheduleGroupData groupData,
        String drive,
        String mode,
        String temp,
        String driveChk,
        String modeChk,
        String tempChk) {
        int selectNo = 0;

        // 運転禁止表示ラベルを非表示にする
        imageDrive.setVisible(false);
        panelSelectorDrive.enableSelector(true);
        labelOperationProhibited.setVisible(false);

        // 運転ﾊﾟﾈﾙ設定
        panelSelectorDrive.setPanelVisible(DRIVE_OPTIMIZED_I, true, false);

        panelSelectorDrive.setPanelVisible(DRIVE_VENT24H_I, true, false);

        if (DRIVE_ON.equals(drive)) {
            selectNo = DRIVE_ON_I;
        } else if (DRIVE_OFF.equals(drive)) {
            selectNo = DRIVE_OFF_I;
        } else {
            selectNo = -1;
        }

        panelSelectorDrive.setSelectNo(selectNo);

        // mode設定
        labelMode.setText(Resource.getString("Resource_Mode"));
        labelMode.setVisible(true);
        panelSelectorModeLC.setVisible(false);
        panelSelectorModeIC.setVisible(false);
        panelSelectorModeBU.setVisible(false);
        // Only the CEh mode selector stays visible. Its option availability is rebuilt from the
        // group's switches below on every load.
        panelSelectorModeCEh.setVisible(true);

        // mode設定
        selectNo = -1;
        panelSelectorModeCEh.setSelectNo(selectNo);

        // モードパネル
        if ("DISABLE".equals(groupData.get("HeatingSW"))) {
            panelSelectorModeCEh.setPanelVisible(MODE_HEATING_I, true, false); // 暖房
        } else {
            panelSelectorModeCEh.setPanelVisible(MODE_HEATING_I, true, true); // 暖房
            if (MODE_HEATING.equals(mode)) {
                panelSelectorModeCEh.setSelectNo(MODE_HEATING_I);
            }
        }

        if ("DISABLE".equals(groupData.get("HeatingEcoSW"))) {
            panelSelectorModeCEh.setPanelVisible(MODE_HEATING_ECO_I, true, false); // 暖房ECO
        } else {

            panelSelectorModeCEh.setPanelVisible(MODE_HEATING_ECO_I, true, true); // 暖房ECO
            if (MODE_HEATING_ECO.equals(mode)) {
                panelSelectorModeCEh.setSelectNo(MODE_HEATING_ECO_I);
            }
        }

        if ("DISABLE".equals(groupData.get("HotWaterSW"))) {
            panelSelectorModeCEh.setPanelVisible(MODE_HOT_WATER_I, true, false); // 給湯
        } else {

            panelSelectorModeCEh.setPanelVisible(MODE_HOT_WATER_I, true, true); // 給湯
            if (MODE_HOT_WATER.equals(mode)) {
                panelSelectorModeCEh.setSelectNo(MODE_HOT_WATER_I);
            }
        }

        if ("DISABLE".equals(groupData.get("AntiFreezeSW"))) {
            panelSelectorModeCEh.setPanelVisible(MODE_ANTI_FREEZE_I, true, false); // 不凍
        } else {

            panelSelectorModeCEh.setPanelVisible(MODE_ANTI_FREEZE_I, true, true); // 不凍

            if (MODE_ANTI_FREEZE.equals(mode)) {
                panelSelectorModeCEh.setSelectNo(MODE_ANTI_FREEZE_I);
            }
        }

        if ("DISABLE".equals(groupData.get("CoolingSW"))) {
            panelSelectorModeCEh.setPanelVisible(MODE_COOLING_I, true, false); // 冷房
        } else {
            panelSelectorModeCEh.setPanelVisible(MODE_COOLING_I, true, true); // 冷房
            if (MODE_COOLING.equals(mode)) {

                panelSelectorModeCEh.setSelectNo(MODE_COOLING_I);
            }
        }

        // 換気ﾓｰﾄﾞ非表示
        labelVentMode.setVisible(false);
        panelSelectorVentMode.setVisible(false);


        // 設定温度
        labelSetTemp.setVisible(true);
        scheduleTempPanel.setTempUnit(tempUnit);
        scheduleTempPanel.setTempDetail(groupData.get("TempDetail"));
        // Unlike the BU and IC branches, CEh passes true to setPointDspOfCelsius on both panels.
        scheduleTempPanel.setPointDspOfCelsius(true);
        scheduleTempPanel.setLimit(90.0, 0.0);

        scheduleTempPanelBar.setTempUnit(tempUnit);
        scheduleTempPanelBar.setPointDspOfCelsius(true);

        // limitSetTempCEh decides whether the selected mode has a settable range before the stored
        // value is placed with "30" as fallback. When it shows the bar instead, the value lands in
        // the hidden panel, which OK does not read.
        limitSetTempCEh(panelSelectorModeCEh.getSelectNo(), groupData);
        scheduleTempPanel.setTemp(temp, true, "30"); // 設定温度
        imageSelectorAirDirection4.setVisible(false); // 風向
        imageSelectorAirDirection5.setVisible(false); // 風向
        imageSelectorFanSpeed.setVisible(false); // 風量
        labelHumid.setVisible(false); // 加湿非表示
        panelSelectorHumid.setVisible(false); // 加湿非表示

        labelRemoCon.setVisible(true);
        stepPanelDriveItem.setVisible(true);
        stepPanelModeItem.setVisible(true);
        stepPanelSetTempItem.setVisible(true);

        if (ITEM_CHK_ON.equals(driveChk)) {
            stepPanelDriveItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(driveChk)) {
            stepPanelDriveItem.setSelect(1);
        } else {
            stepPanelDriveItem.setSelect(0);
        }
        if (ITEM_CHK_ON.equals(modeChk)) {
            stepPanelModeItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(modeChk)) {
            stepPanelModeItem.setSelect(1);
        } else {
            stepPanelModeItem.setSelect(0);
        }
        if (ITEM_CHK_ON.equals(tempChk)) {
            stepPanelSetTempItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(tempChk)) {
            stepPanelSetTempItem.setSelect(1);
        } else {
            stepPanelSetTempItem.setSelect(0);
        }
    }

    /**
     * Configures a DC group. Only the operation selector stays, limited to on and off, and every
     * other control, the prohibit row included, is hidden, so OK sends empty values for them.
     */
    private void setPatternDataDC(ScheduleGroupData groupData, String drive) {
        int selectNo = 0;

        // DC offers neither optimized start nor vent-24h, so those stored drive values fall to -1.
        panelSelectorDrive.setPanelVisible(DRIVE_OPTIMIZED_I, true, false);
        panelSelectorDrive.setPanelVisible(DRIVE_VENT24H_I, true, false);

        if (DRIVE_ON.equals(drive)) {
            selectNo = DRIVE_ON_I;
        } else if (DRIVE_OFF.equals(drive)) {
            selectNo = DRIVE_OFF_I;
        } else {
            selectNo = -1;
        }
        panelSelectorDrive.setSelectNo(selectNo);

        // When OperationSW is false, the stored selection is discarded and the selector disabled,
        // so OK sends an empty drive. imageDrive becomes visible, and its visibility is the
        // condition PanelSelectorPress uses to start the blink. When the switch is true, the same
        // reset the other kinds perform unconditionally is applied.
        if (groupData.getOperationSW()) {
            // 運転禁止解除の場合
            imageDrive.setVisible(false);
            panelSelectorDrive.enableSelector(true);
            labelOperationProhibited.setVisible(false);
        } else {
            // 運転禁止の設定の場合
            imageDrive.setVisible(true);
            panelSelectorDrive.setSelectNo(-1);
            panelSelectorDrive.enableSelector(false);
            labelOperationProhibited.setVisible(true);
        }

        labelMode.setVisible(false);
        panelSelectorModeIC.setVisible(false);
        panelSelectorModeLC.setVisible(false);
        panelSelectorModeBU.setVisible(false);
        panelSelectorModeCEh.setVisible(false);
        labelVentMode.setVisible(false);
        panelSelectorVentMode.setVisible(false);
        labelSetTemp.setVisible(false);
        scheduleTempPanel.setVisible(false);
        scheduleTempPanelBar.setVisible(false);
        imageSelectorAirDirection4.setVisible(false);
        imageSelectorAirDirection5.setVisible(false);
        imageSelectorFanSpeed.setVisible(false);
        labelHumid.setVisible(false);
        panelSelectorHumid.setVisible(false);
        labelRemoCon.setVisible(false);
        stepPanelDriveItem.setVisible(false);
        stepPanelModeItem.setVisible(false);
        stepPanelSetTempItem.setVisible(false);
    }

    /**
     * Configures an IC group, the default branch. It sets operation with optimized start, the IC
     * mode selector gated by its switches, and the vent-mode row. It loads temperatures into the
     * slots of the selected mode and sets air direction, fan speed, humidification and all three
     * prohibit toggles.
     */
    private void setPatternDataIC(String tempUnit,
        ScheduleGroupData groupData,
        String drive,
        String mode,
        String ventMode,
        String temp,
        String temp1,
        String temp2,
        String temp3,
        String temp4,
        String temp5,
        String airDirection,
        String fanSpeed,
        String driveChk,
        String modeChk,
        String tempChk,
        String humid) {
        int selectNo = 0;

        // 運転禁止表示ラベルを非表示にする
        imageDrive.setVisible(false);
        panelSelectorDrive.enableSelector(true);
        labelOperationProhibited.setVisible(false);

        // 運転ﾊﾟﾈﾙ設定
        panelSelectorDrive.setPanelVisible(DRIVE_OPTIMIZED_I, true, true);
        // IC is the only branch that offers optimized start. Vent-24h stays unavailable here.
        panelSelectorDrive.setPanelVisible(DRIVE_VENT24H_I, true, false);

        if (DRIVE_ON.equals(drive)) {
            selectNo = DRIVE_ON_I;
        } else if (DRIVE_OFF.equals(drive)) {
            selectNo = DRIVE_OFF_I;
        } else if (DRIVE_OPTIMIZED.equals(drive)) {
            selectNo = DRIVE_OPTIMIZED_I;
        } else {
            selectNo = -1;
        }

        panelSelectorDrive.setSelectNo(selectNo);

        // mode
        labelMode.setText(Resource.getString("Resource_Mode"));
        labelMode.setVisible(true);
        panelSelectorModeLC.setVisible(false);
        panelSelectorModeBU.setVisible(false);
        panelSelectorModeCEh.setVisible(false);
        panelSelectorModeIC.setVisible(true);

        // mode設定
        selectNo = -1;
        // Cool has no availability switch in this method and is selected last, after the gated
        // options. Heat is gated on IcKind not being "COOL" rather than on a switch.
        panelSelectorModeIC.setSelectNo(selectNo);

        // ﾄﾞﾗｲﾊﾟﾈﾙ
        if ("DISABLE".equals(groupData.get("DryModeSW"))) {
            panelSelectorModeIC.setPanelVisible(MODE_DRY_I, true, false); // 除湿
        } else {
            panelSelectorModeIC.setPanelVisible(MODE_DRY_I, true, true); // 除湿
            if (MODE_DRY.equals(mode)) {
                panelSelectorModeIC.setSelectNo(MODE_DRY_I);
            }
        }

        // ﾌｧﾝﾊﾟﾈﾙ
        if ("DISABLE".equals(groupData.get("FanModeSW"))) {
            panelSelectorModeIC.setPanelVisible(MODE_FAN_I, true, false); // 送風
        } else {
            panelSelectorModeIC.setPanelVisible(MODE_FAN_I, true, true); // 送風
            if (MODE_FAN.equals(mode)) {
                panelSelectorModeIC.setSelectNo(MODE_FAN_I);
            }
        }

        // ｵｰﾄﾊﾟﾈﾙ
        if ("DISABLE".equals(groupData.get("AutoModeSWEx"))) {
            panelSelectorModeIC.setPanelVisible(MODE_AUTO_I, true, false); // 自動
        } else {
            panelSelectorModeIC.setPanelVisible(MODE_AUTO_I, true, true); // 自動
            if (MODE_AUTO.equals(mode)) {
                panelSelectorModeIC.setSelectNo(MODE_AUTO_I);
            }
        }

        // 暖房ﾊﾟﾈﾙ
        if ("COOL".equals(groupData.get("IcKind"))) {
            panelSelectorModeIC.setPanelVisible(MODE_HEAT_I, true, false); // 暖房
        } else {

            panelSelectorModeIC.setPanelVisible(MODE_HEAT_I, true, true); // 暖房
            if (MODE_HEAT.equals(mode)) {
                panelSelectorModeIC.setSelectNo(MODE_HEAT_I);
            }
        }

        // ｾｯﾄﾊﾞｯｸﾊﾟﾈﾙ
        if ("DISABLE".equals(groupData.get("SetbackModeSW"))) {
            panelSelectorModeIC.setPanelVisible(MODE_SETBACK_I, true, false); // ｾｯﾄﾊﾞｯｸ
        } else {

            panelSelectorModeIC.setPanelVisible(MODE_SETBACK_I, true, true); // ｾｯﾄﾊﾞｯｸ
            if (MODE_SETBACK.equals(mode)) {
                panelSelectorModeIC.setSelectNo(MODE_SETBACK_I);
            }
        }

        // Each option selects only on an exact match, so at most one of these calls changes the
        // selection for a given mode.
        if (MODE_COOL.equals(mode)) {
            panelSelectorModeIC.setSelectNo(MODE_COOL_I);
        }

        // 換気mode
        String bypassSW = groupData.get("BypassSW");
        String heatRecoverySW = groupData.get("HeatRecoverySW");
        String lcAutoSW = groupData.get("LcAutoSW");
        selectNo = -1;
        // flg records whether any vent option is available. With all three switches "DISABLE", the
        // row is hidden and OK sends an empty vent mode.
        int flg = 0;
        panelSelectorVentMode.setSelectNo(selectNo);
        // バイパスパネル
        if ("DISABLE".equals(bypassSW)) {
            panelSelectorVentMode.setPanelVisible(VENT_MODE_BYPASS_I, true, false);
        } else {
            flg = 1;
            panelSelectorVentMode.setPanelVisible(VENT_MODE_BYPASS_I, true, true);
            if (VENT_MODE_BYPASS.equals(ventMode)) {
                panelSelectorVentMode.setSelectNo(VENT_MODE_BYPASS_I);
            }
        }

        // 熱交換パネル
        if ("DISABLE".equals(heatRecoverySW)) {
            panelSelectorVentMode.setPanelVisible(VENT_MODE_HEATRECOVERY_I, true, false);
        } else {
            flg = 1;
            panelSelectorVentMode.setPanelVisible(VENT_MODE_HEATRECOVERY_I, true, true);
            if (VENT_MODE_HEATRECOVERY.equals(ventMode)) {
                panelSelectorVentMode.setSelectNo(VENT_MODE_HEATRECOVERY_I);
            }
        }

        // LCｵｰﾄﾊﾟﾈﾙ
        if ("DISABLE".equals(lcAutoSW)) {
            panelSelectorVentMode.setPanelVisible(VENT_MODE_LC_AUTO_I, true, false);
        } else {
            flg = 1;
            panelSelectorVentMode.setPanelVisible(VENT_MODE_LC_AUTO_I, true, true);
            if (VENT_MODE_LC_AUTO.equals(ventMode)) {
                panelSelectorVentMode.setSelectNo(VENT_MODE_LC_AUTO_I);
            }
        }

        if (flg == 1) {
            labelVentMode.setVisible(true);
            panelSelectorVentMode.setVisible(true);
        } else {
            labelVentMode.setVisible(false);
            panelSelectorVentMode.setVisible(false);
        }

        // 設定温度(初期化)
        labelSetTemp.setVisible(true);
        // Unit and decimal display are set on both panels, and detail and a 0–90 starting limit on
        // the main one, before limitSetTempIC applies the selected mode's limits.
        scheduleTempPanel.setTempUnit(tempUnit);
        scheduleTempPanel.setTempDetail(groupData.get("TempDetail"));
        scheduleTempPanel.setPointDspOfCelsius(false);
        scheduleTempPanel.setLimit(90.0, 0.0);

        scheduleTempPanelBar.setTempUnit(tempUnit);
        scheduleTempPanelBar.setPointDspOfCelsius(false);

        // limitSetTempIC also refills the fields from the prv slots, which setPatternData has just
        // emptied. The lines below then place the stored temperatures, using false as the second
        // setTemp argument.
        limitSetTempIC(panelSelectorModeIC.getSelectNo(), groupData);
        // Chooses which stored values fill the panel. "OLD" groups put temp in the single field,
        // with 24 as fallback for cool or dry and 19 for heat or auto. Otherwise cool, dry, heat
        // and two-setpoint auto use temp1 and temp2, one-setpoint auto uses temp3, mixed auto uses
        // temp1 to temp3, and setback uses temp4 and temp5. Fan places nothing.
        if ("OLD".equals(groupData.get("GroupType"))) {
            if (MODE_COOL.equals(mode) || MODE_DRY.equals(mode)) {
                scheduleTempPanel.setTemp(temp, false, DEFAULT_TEMP_COOL);
            } else if (MODE_HEAT.equals(mode) || MODE_AUTO.equals(mode)) {
                scheduleTempPanel.setTemp(temp, false, DEFAULT_TEMP_HEAT);
            }
        } else if (MODE_COOL.equals(mode) || MODE_DRY.equals(mode) || MODE_HEAT.equals(mode)
            || (MODE_AUTO.equals(mode) && "TWO_SETPOINT".equals(groupData.get("AutoModeSWEx")))) {
            scheduleTempPanel.setTemp(temp1, false, DEFAULT_TEMP_COOL);
            scheduleTempPanel.setTemp2(temp2, false, DEFAULT_TEMP_HEAT);
        } else if ((MODE_AUTO.equals(mode) && "ONE_SETPOINT".equals(groupData.get("AutoModeSWEx")))) {
            scheduleTempPanel.setTemp(temp3, false, DEFAULT_TEMP_HEAT);
        } else if ((MODE_AUTO.equals(mode) && "MIX_SETPOINT".equals(groupData.get("AutoModeSWEx")))) {
            scheduleTempPanel.setTemp(temp1, false, DEFAULT_TEMP_COOL);
            scheduleTempPanel.setTemp2(temp2, false, DEFAULT_TEMP_HEAT);
            scheduleTempPanel.setTemp3(temp3, false, DEFAULT_TEMP_HEAT);
        } else if (MODE_SETBACK.equals(mode)) {
            scheduleTempPanel.setTemp(temp4, false, DEFAULT_TEMP_SETBACK_UP);
            scheduleTempPanel.setTemp2(temp5, false, DEFAULT_TEMP_SETBACK_DOWN);
        }

        // Seeds the remembered slots with the stored values and the loaded mode. The first mode
        // change then saves into, and restores from, this entry's temperatures rather than empty
        // strings.
        prvSetTemp = temp;
        prvSetTemp1 = temp1;
        prvSetTemp2 = temp2;
        prvSetTemp3 = temp3;
        prvSetTemp4 = temp4;
        prvSetTemp5 = temp5;
        prvMode = mode;

        // Uses the same flag choice as the end of limitSetTempIC, but decided from the mode
        // string. For example, "HEAT" gives 2, "SETBACK" gives 3, "AUTO" with "MIX_SETPOINT" gives
        // 4, and "FAN" or an unknown mode keeps 1.
        int flgOn = FLG_COOL;
        if ("OLD".equals(groupData.get("GroupType"))) {
            flgOn = FLG_COOL;
        } else if ((MODE_COOL.equals(mode) || MODE_DRY.equals(mode)) || (MODE_AUTO.equals(mode) && "ONE_SETPOINT".equals(groupData.get("AutoModeSWEx")))) {
            flgOn = FLG_COOL;
        } else if (MODE_HEAT.equals(mode)) {
            flgOn = FLG_HEAT;
        } else if (MODE_SETBACK.equals(mode) || (MODE_AUTO.equals(mode) && "TWO_SETPOINT".equals(groupData.get("AutoModeSWEx")))) {
            flgOn = FLG_COOL + FLG_HEAT;
        } else if (MODE_AUTO.equals(mode) && "MIX_SETPOINT".equals(groupData.get("AutoModeSWEx"))) {
            flgOn = 4;
        }
        scheduleTempPanel.setView(flgOn, groupData, mode);

        // Air direction is shown only when AirDirectionSW is "ENABLE". AirStageSW "5STAGES" picks
        // the five-stage selector and any other value the four-stage one, and the unused selector
        // is hidden so OK reads the right one.
        String airDirectionSW = groupData.get("AirDirectionSW");
        String airStageSW = groupData.get("AirStageSW");
        String airAutoSW = groupData.get("AirAutoSW");
        String swingSW = groupData.get("SwingSW");

        // 風向
        if ("ENABLE".equals(airDirectionSW)) {
            if ("5STAGES".equals(airStageSW)) {
                imageSelectorAirDirection5.set(airDirection, airAutoSW, swingSW, true); // 風向
                imageSelectorAirDirection5.setVisible(true); // 風向
                imageSelectorAirDirection4.setVisible(false); // 風向
            } else {
                imageSelectorAirDirection4.set(airDirection, airAutoSW, swingSW, true); // 風向
                imageSelectorAirDirection4.setVisible(true); // 風向
                imageSelectorAirDirection5.setVisible(false); // 風向
            }
        } else {
            imageSelectorAirDirection4.setVisible(false); // 風向
            imageSelectorAirDirection5.setVisible(false); // 風向
        }

        // 風量
        String fanSpeedSW = groupData.getFanSpeedSW();
        String fanAutoSW = groupData.getFanAutoSW();
        String fanExLowSW = groupData.getFanExLowSW();
        String fanExHighSW = groupData.getFanExHighSW();
        if ("NONE".equals(fanSpeedSW)) {
            imageSelectorFanSpeed.setVisible(false);
        } else {
            imageSelectorFanSpeed.set(fanSpeed, fanSpeedSW, fanAutoSW, fanExLowSW, fanExHighSW, true);
            imageSelectorFanSpeed.setVisible(true);
        }

        // 加湿
        String humidSW = groupData.get("HumidSW");
        String humidAutoSW = groupData.get("HumidAutoSW");

        selectNo = -1;
        panelSelectorHumid.setSelectNo(selectNo);

        // Uses the same humidification rules as the LC branch: auto is gated by HumidAutoSW, and
        // ON and OFF only by HumidSW.
        if ("ENABLE".equals(humidSW)) {
            // 加湿AUTOｵﾌﾟｼｮﾝ
            if ("DISABLE".equals(humidAutoSW)) {
                panelSelectorHumid.setPanelVisible(HUMID_AUTO_I, true, false);
            } else {
                panelSelectorHumid.setPanelVisible(HUMID_AUTO_I, true, true);
                if (HUMID_AUTO.equals(humid)) {
                    panelSelectorHumid.setSelectNo(HUMID_AUTO_I);
                }
            }

            if (HUMID_ON.equals(humid)) {
                panelSelectorHumid.setSelectNo(HUMID_ON_I);
            } else if (HUMID_OFF.equals(humid)) {
                panelSelectorHumid.setSelectNo(HUMID_OFF_I);
            }
            labelHumid.setVisible(true);
            panelSelectorHumid.setVisible(true);
        } else {
            labelHumid.setVisible(false);
            panelSelectorHumid.setVisible(false);
        }

        labelRemoCon.setVisible(true);
        stepPanelDriveItem.setVisible(true);
        stepPanelModeItem.setVisible(true);
        stepPanelSetTempItem.setVisible(true);

        if (ITEM_CHK_ON.equals(driveChk)) {
            stepPanelDriveItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(driveChk)) {
            stepPanelDriveItem.setSelect(1);
        } else {
            stepPanelDriveItem.setSelect(0);
        }
        if (ITEM_CHK_ON.equals(modeChk)) {
            stepPanelModeItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(modeChk)) {
            stepPanelModeItem.setSelect(1);
        } else {
            stepPanelModeItem.setSelect(0);
        }
        if (ITEM_CHK_ON.equals(tempChk)) {
            stepPanelSetTempItem.setSelect(2);
        } else if (ITEM_CHK_OFF.equals(tempChk)) {
            stepPanelSetTempItem.setSelect(1);
        } else {
            stepPanelSetTempItem.setSelect(0);
        }
    }

    /**
     * Draws two 2-pixel dark separators across 700 pixels: one at y = 70, below the time row, and
     * one at y = 470, above the Cancel and OK buttons at y = 480.
     */
    public void paint(Graphics g) {
        g.setColor(G50Color.DarkLine);
        g.fillRect(0, 70, 700, 2);
        g.fillRect(0, 470, 700, 2);
    }

    /**
     * Switches the IC temperature panel to the mode at index modeSw, where -1 means none. For fan
     * it saves the panel into the previous mode's slots and shows the bar instead. Any other index
     * recomputes limits from the group ranges, saves the panel, clears all three fields, and
     * refills them from the new mode's slots. It then updates prvMode and sets the view flag. It
     * runs from setPatternDataIC and on every IC mode press.
     */
    private void limitSetTempIC(int modeSw, ScheduleGroupData groupData) {
        // Fan has no set temperature. The panel values are saved under prvMode first so that a
        // later switch back can restore them, and then the bar copy replaces the panel. prvMode
        // becomes FAN, which matches no save branch, so a further switch while in fan stores
        // nothing.
        if (modeSw == MODE_FAN_I) {
            if ("OLD".equals(GroupData.get("GroupType"))) {
                prvSetTemp = scheduleTempPanel.getTemp();
            } else if (MODE_COOL.equals(prvMode) || MODE_DRY.equals(prvMode)) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
            } else if (MODE_HEAT.equals(prvMode)) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
            } else if (MODE_AUTO.equals(prvMode) && "TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
            } else if ((MODE_AUTO.equals(prvMode) && "ONE_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
                prvSetTemp3 = scheduleTempPanel.getTemp();
            } else if ((MODE_AUTO.equals(prvMode) && "MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
                prvSetTemp3 = scheduleTempPanel.getTemp3();
            } else if (MODE_SETBACK.equals(prvMode)) {
                prvSetTemp4 = scheduleTempPanel.getTemp();
                prvSetTemp5 = scheduleTempPanel.getTemp2();
            }
            scheduleTempPanel.setVisible(false);
            scheduleTempPanelBar.setVisible(true);

            prvMode = MODE_FAN;
            scheduleTempPanelBar.setView(FLG_COOL, GroupData, prvMode);
            return;
        }
        // Any non-fan index, -1 included, brings back the editable panel before its limits and
        // values are rebuilt.
        scheduleTempPanel.setVisible(true);
        scheduleTempPanelBar.setVisible(false);

        // In Celsius the dead band is rounded up to a whole degree by adding 0.9 and truncating.
        // For example, "1.5" gives (15 + 9) / 10 = 2.4, stored as "2", and "2.0" gives 2.9, also
        // "2". In Fahrenheit the string is kept as given.
        if ("C".equals(TempUnit)) {
            DeadBand = String.valueOf((int) ((Float.valueOf(GroupData.get("Deadband")).floatValue() * 10.0F + 9.0F) / 10.0F));
        } else {
            DeadBand = GroupData.get("Deadband");
        }

        // Each range must be a numeric string, since Double.valueOf throws for anything else. The
        // ranges are reread on every call, so adjustments made by an earlier call never
        // accumulate.
        prvTempRange1High1 = Double.valueOf(GroupData.get("TempRange1High1"));
        prvTempRange1Low1 = Double.valueOf(GroupData.get("TempRange1Low1"));
        prvTempRange1High2 = Double.valueOf(GroupData.get("TempRange1High2"));
        prvTempRange1Low2 = Double.valueOf(GroupData.get("TempRange1Low2"));
        prvTempRange1High3 = Double.valueOf(GroupData.get("TempRange1High3"));

        // When SystemData.isJapanese rejects Model and the group's Model is neither "KIC" nor
        // "AIC", the heating lower limit is capped at 12. A group low of 17 becomes 12, while 10
        // stays 10.
        prvTempRange1Low3 = Double.valueOf(GroupData.get("TempRange1Low3"));
        // 国内モデル以外は暖房下限を12以下にする
        if (!SystemData.isJapanese(Model) && !"KIC".equals(GroupData.get("Model")) && !"AIC".equals(GroupData.get("Model"))) {
            prvTempRange1Low3 = Math.min(prvTempRange1Low3, 12.0);
        }

        // Dead-band separation applies with two-setpoint or mixed auto, or when setback is
        // selected. The cooling low is raised to at least the heating low plus the dead band, and
        // the heating high is lowered to at most the cooling high minus it. For example, in
        // Celsius, cooling 16–30, heating 17–29 and a dead band of 2 give a cooling low of 19 and
        // a heating high of 28.
        if ("TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx")) || modeSw == MODE_SETBACK_I) {
            double deadBandD = Double.valueOf(DeadBand).doubleValue();
            if ("F".equals(TempUnit)) {
                // In Fahrenheit the same rule runs on converted integers. The ranges are
                // multiplied by 10 before TempConverter.CtoF, and the two adjusted bounds go back
                // through FtoC and are divided by 10. Only the cooling low and the heating high
                // are written back.
                int dbF = (int) (deadBandD * 2.0); // デッドバンド(Fの2倍)
                int tempRange1High1F = TempConverter.CtoF((int) (prvTempRange1High1 * 10.0)); // 冷房上限(F)
                int tempRange1Low1F = TempConverter.CtoF((int) (prvTempRange1Low1 * 10.0)); // 冷房下限(F)
                int tempRange1High3F = TempConverter.CtoF((int) (prvTempRange1High3 * 10.0)); // 暖房上限(F)
                int tempRange1Low3F = TempConverter.CtoF((int) (prvTempRange1Low3 * 10.0)); // 暖房下限(F)
                tempRange1Low1F = Math.max(tempRange1Low1F, tempRange1Low3F + dbF);
                tempRange1High3F = Math.min(tempRange1High3F, tempRange1High1F - dbF);
                prvTempRange1Low1 = TempConverter.FtoC(tempRange1Low1F) / 10.0;
                prvTempRange1High3 = TempConverter.FtoC(tempRange1High3F) / 10.0;
            } else {
                prvTempRange1Low1 = Math.max(prvTempRange1Low1, prvTempRange1Low3 + deadBandD);
                prvTempRange1High3 = Math.min(prvTempRange1High3, prvTempRange1High1 - deadBandD);
            }
        }

        // In Celsius the limits become whole degrees inside the original range: highs truncate and
        // lows round up. For example, 16.5–30.5 becomes 17–30, while 16.0 stays 16.
        if ("C".equals(TempUnit)) {
            prvTempRange1High1 = (int) (prvTempRange1High1 * 10.0 / 10.0); // 整数化
            prvTempRange1Low1 = (int) ((prvTempRange1Low1 * 10.0 + 9.0) / 10.0); // 整数化
            prvTempRange1High2 = (int) (prvTempRange1High2 * 10.0 / 10.0); // 整数化
            prvTempRange1Low2 = (int) ((prvTempRange1Low2 * 10.0 + 9.0) / 10.0); // 整数化
            prvTempRange1High3 = (int) (prvTempRange1High3 * 10.0 / 10.0); // 整数化
            prvTempRange1Low3 = (int) ((prvTempRange1Low3 * 10.0 + 9.0) / 10.0); // 整数化
        }

        // "OLD" groups use one limit pair per mode: pair 1 for cool and dry, pair 3 for heat and
        // pair 2 for auto. Other groups set the first row from pair 1 and the second from pair 3
        // for cool, dry, heat and setback, while auto chooses by AutoModeSWEx. No selection, and
        // setback in an "OLD" group, fall back to the group's getUpLimitNone and getDownLimitNone.
        if ("OLD".equals(GroupData.get("GroupType"))) {
            switch (modeSw) {
            case MODE_COOL_I:
                scheduleTempPanel.setLimit(prvTempRange1High1, prvTempRange1Low1);
                break;
            case MODE_DRY_I:
                scheduleTempPanel.setLimit(prvTempRange1High1, prvTempRange1Low1);
                break;
            case MODE_HEAT_I:
                scheduleTempPanel.setLimit(prvTempRange1High3, prvTempRange1Low3);
                break;
            case MODE_AUTO_I:
                scheduleTempPanel.setLimit(prvTempRange1High2, prvTempRange1Low2);
                break;
            default:
                scheduleTempPanel.setLimit(groupData.getUpLimitNone(), groupData.getDownLimitNone());
                break;
            }
        } else if (modeSw == MODE_COOL_I || modeSw == MODE_DRY_I || modeSw == MODE_HEAT_I || modeSw == MODE_SETBACK_I) {
            scheduleTempPanel.setLimit(prvTempRange1High1, prvTempRange1Low1);
            scheduleTempPanel.setLimit2(prvTempRange1High3, prvTempRange1Low3);
        } else {
            if (modeSw == MODE_AUTO_I) {
                if ("ONE_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                    scheduleTempPanel.setLimit(prvTempRange1High2, prvTempRange1Low2);
                } else if ("TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                    scheduleTempPanel.setLimit(prvTempRange1High1, prvTempRange1Low1);
                    scheduleTempPanel.setLimit2(prvTempRange1High3, prvTempRange1Low3);
                } else if ("MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                    scheduleTempPanel.setLimit(prvTempRange1High1, prvTempRange1Low1);
                    scheduleTempPanel.setLimit2(prvTempRange1High3, prvTempRange1Low3);
                    scheduleTempPanel.setLimit3(prvTempRange1High2, prvTempRange1Low2);
                }
            } else {
                scheduleTempPanel.setLimit(groupData.getUpLimitNone(), groupData.getDownLimitNone());
            }
        }

        // Saves the current values while prvMode still names the mode that was showing, so they
        // land in its slots. This must come before the three setTemp("") calls below.
        if (scheduleTempPanel.isVisible()) {
            if ("OLD".equals(GroupData.get("GroupType"))) {
                prvSetTemp = scheduleTempPanel.getTemp();
            } else if (MODE_COOL.equals(prvMode) || MODE_DRY.equals(prvMode)) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
            } else if (MODE_HEAT.equals(prvMode)) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
            } else if (MODE_AUTO.equals(prvMode) && "TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
            } else if ((MODE_AUTO.equals(prvMode) && "ONE_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
                prvSetTemp3 = scheduleTempPanel.getTemp();
            } else if ((MODE_AUTO.equals(prvMode) && "MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
                prvSetTemp1 = scheduleTempPanel.getTemp();
                prvSetTemp2 = scheduleTempPanel.getTemp2();
                prvSetTemp3 = scheduleTempPanel.getTemp3();
            } else if (MODE_SETBACK.equals(prvMode)) {
                prvSetTemp4 = scheduleTempPanel.getTemp();
                prvSetTemp5 = scheduleTempPanel.getTemp2();
            }
        }

        // Clears all three fields, then fills only those the new mode uses from its slots, with
        // the defaults as fallback arguments.
        scheduleTempPanel.setTemp("", true, null);
        scheduleTempPanel.setTemp2("", true, null);
        scheduleTempPanel.setTemp3("", true, null);
        if ("OLD".equals(GroupData.get("GroupType"))) {
            if (modeSw == MODE_COOL_I || modeSw == MODE_DRY_I) {
                scheduleTempPanel.setTemp(prvSetTemp, true, DEFAULT_TEMP_COOL);
            } else if (modeSw == MODE_HEAT_I || modeSw == MODE_AUTO_I) {
                scheduleTempPanel.setTemp(prvSetTemp, true, DEFAULT_TEMP_HEAT);
            }
        } else if (modeSw == MODE_COOL_I || modeSw == MODE_DRY_I || modeSw == MODE_HEAT_I
            || (modeSw == MODE_AUTO_I && "TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
            // For two-setpoint auto with only one stored row, the missing row starts from its
            // default and is passed through checkDeadBand together with the other row. For
            // example, a cooling "26" with an empty heating row gives heating "19" checked against
            // 26 and DeadBand. The last argument, 2 here and 1 below, matches the slot that
            // receives the result.
            if (modeSw == MODE_AUTO_I) {
                if (!"".equals(prvSetTemp1) && "".equals(prvSetTemp2)) {
                    prvSetTemp2 = DEFAULT_TEMP_HEAT;
                    prvSetTemp2 = scheduleTempPanel.checkDeadBand(prvSetTemp1, prvSetTemp2, DeadBand, 2);
                } else if ("".equals(prvSetTemp1) && !"".equals(prvSetTemp2)) {
                    prvSetTemp1 = DEFAULT_TEMP_COOL;
                    prvSetTemp1 = scheduleTempPanel.checkDeadBand(prvSetTemp1, prvSetTemp2, DeadBand, 1);
                }
            }
            // Both rows are placed for cool, dry and heat. PushPanelPress later reads the first
            // row for cool and dry and the second row for heat.
            scheduleTempPanel.setTemp(prvSetTemp1, true, DEFAULT_TEMP_COOL);
            scheduleTempPanel.setTemp2(prvSetTemp2, true, DEFAULT_TEMP_HEAT);
        } else if (modeSw == MODE_AUTO_I && "ONE_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
            // One-setpoint auto uses only the first field, fed from slot 3 with 19 as fallback.
            scheduleTempPanel.setTemp(prvSetTemp3, true, DEFAULT_TEMP_HEAT);
        } else if (modeSw == MODE_AUTO_I && "MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
            // Mixed auto repairs a missing first or second row exactly like two-setpoint auto,
            // then adds slot 3 in the third field.
            if (!"".equals(prvSetTemp1) && "".equals(prvSetTemp2)) {
                prvSetTemp2 = DEFAULT_TEMP_HEAT;
                prvSetTemp2 = scheduleTempPanel.checkDeadBand(prvSetTemp1, prvSetTemp2, DeadBand, 2);
            } else if ("".equals(prvSetTemp1) && !"".equals(prvSetTemp2)) {
                prvSetTemp1 = DEFAULT_TEMP_COOL;
                prvSetTemp1 = scheduleTempPanel.checkDeadBand(prvSetTemp1, prvSetTemp2, DeadBand, 1);
            }
            scheduleTempPanel.setTemp(prvSetTemp1, true, DEFAULT_TEMP_COOL);
            scheduleTempPanel.setTemp2(prvSetTemp2, true, DEFAULT_TEMP_HEAT);
            scheduleTempPanel.setTemp3(prvSetTemp3, true, DEFAULT_TEMP_HEAT);
        } else if (modeSw == MODE_SETBACK_I) {
            // Setback puts slot 4 in the first field with 28 as fallback and slot 5 in the second
            // with 14.
            scheduleTempPanel.setTemp(prvSetTemp4, true, DEFAULT_TEMP_SETBACK_UP);
            scheduleTempPanel.setTemp2(prvSetTemp5, true, DEFAULT_TEMP_SETBACK_DOWN);
        }

        // prvMode moves to the new mode only after the restore, so the next switch saves into the
        // new mode's slots. Index -1 sets it to an empty string, which none of the save branches
        // match.
        if (scheduleTempPanel.isVisible()) {
            if (modeSw == MODE_COOL_I) {
                prvMode = MODE_COOL;
            } else if (modeSw == MODE_DRY_I) {
                prvMode = MODE_DRY;
            } else if (modeSw == MODE_FAN_I) {
                prvMode = MODE_FAN;
            } else if (modeSw == MODE_HEAT_I) {
                prvMode = MODE_HEAT;
            } else if (modeSw == MODE_AUTO_I) {
                prvMode = MODE_AUTO;
            } else if (modeSw == MODE_SETBACK_I) {
                prvMode = MODE_SETBACK;
            } else {
                prvMode = "";
            }
        }

        // Picks the view flag with the same mapping as setPatternDataIC, here keyed by index.
        // "OLD" groups and an unselected mode keep 1.
        int flgOn = FLG_COOL;
        if ("OLD".equals(GroupData.get("GroupType"))) {
            flgOn = FLG_COOL;
        } else if (modeSw == MODE_COOL_I || modeSw == MODE_DRY_I || (modeSw == MODE_AUTO_I && "ONE_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
            flgOn = FLG_COOL;
        } else if (modeSw == MODE_HEAT_I) {
            flgOn = FLG_HEAT;
        } else if (modeSw == MODE_SETBACK_I || (modeSw == MODE_AUTO_I && "TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx")))) {
            flgOn = FLG_COOL + FLG_HEAT;
        } else if (modeSw == MODE_AUTO_I && "MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
            flgOn = 4;
        }

        scheduleTempPanel.setView(flgOn, GroupData, prvMode);
    }

    /**
     * limitSetTempBU
     *
     * @param modeSw 選択されたモード番号
     * @param groupData スケジューラのパターン登録情報
     */
    private void limitSetTempBU(int modeSw, ScheduleGroupData groupData) {
        // Heating-eco has no set temperature, so the bar replaces the panel and no limit is set.
        // Every other index, -1 included, shows the editable panel with a limit taken from the
        // group.
        if (modeSw == MODE_HEATING_ECO_I) {
            scheduleTempPanel.setVisible(false);
            scheduleTempPanelBar.setVisible(true);

        } else {
            scheduleTempPanel.setVisible(true);
            scheduleTempPanelBar.setVisible(false);

            switch (modeSw) {
            case MODE_HEATING_I:
                scheduleTempPanel.setLimit(groupData.getUpLimitHeating(), groupData.getDownLimitHeating());
                break;
            case MODE_HOT_WATER_I:
                scheduleTempPanel.setLimit(groupData.getUpLimitHotWater(), groupData.getDownLimitHotWater());
                break;
            case MODE_ANTI_FREEZE_I:
                scheduleTempPanel.setLimit(groupData.getUpLimitAntiFreeze(), groupData.getDownLimitAntiFreeze());
                break;
            case MODE_COOLING_I:
                scheduleTempPanel.setLimit(groupData.getUpLimitCooling(), groupData.getDownLimitCooling());
                break;
            // With no mode selected, the limit is the overlap of the ranges of every enabled mode
            // other than heating-eco, starting from 0–90. If none is "ENABLE", all four count. For
            // example, heating 20–60 and hot water 30–70 enabled give 30–60.
            default:
                {
                    double upLimit = 90.0;
                    double downLimit = 0.0;

                    String heating = groupData.get("HeatingSW");
                    String hotWater = groupData.get("HotWaterSW");
                    String antiFreeze = groupData.get("AntiFreezeSW");
                    String cooling = groupData.get("CoolingSW");
                    // 全て無効の場合は全モードを対象にする
                    if (!"ENABLE".equals(heating) && !"ENABLE".equals(hotWater) && !"ENABLE".equals(antiFreeze) && !"ENABLE".equals(cooling)) {
                        heating = "ENABLE";
                        hotWater = "ENABLE";
                        antiFreeze = "ENABLE";
                        cooling = "ENABLE";
                    }
                    if ("ENABLE".equals(heating)) {
                        upLimit = Math.min(groupData.getUpLimitHeating(), upLimit);
                        downLimit = Math.max(groupData.getDownLimitHeating(), downLimit);
                    }
                    if ("ENABLE".equals(hotWater)) {
                        upLimit = Math.min(groupData.getUpLimitHotWater(), upLimit);
                        downLimit = Math.max(groupData.getDownLimitHotWater(), downLimit);
                    }
                    if ("ENABLE".equals(antiFreeze)) {
                        upLimit = Math.min(groupData.getUpLimitAntiFreeze(), upLimit);
                        downLimit = Math.max(groupData.getDownLimitAntiFreeze(), downLimit);
                    }
                    if ("ENABLE".equals(cooling)) {
                        upLimit = Math.min(groupData.getUpLimitCooling(), upLimit);
                        downLimit = Math.max(groupData.getDownLimitCooling(), downLimit);
                    }
                    scheduleTempPanel.setLimit(upLimit, downLimit);
                }
            }
        }

        // flgOn never changes in this method, so BU always uses flag 1. prvMode follows the index
        // only while the editable panel is visible, which excludes heating-eco.
        int flgOn = FLG_COOL;
        if (scheduleTempPanel.isVisible()) {
            if (modeSw == MODE_HEATING_I) {
                prvMode = MODE_HEATING;
            } else if (modeSw == MODE_HEATING_ECO_I) {
                prvMode = MODE_HEATING_ECO;
            } else if (modeSw == MODE_HOT_WATER_I) {
                prvMode = MODE_HOT_WATER;
            } else if (modeSw == MODE_ANTI_FREEZE_I) {
                prvMode = MODE_ANTI_FREEZE;
            } else if (modeSw == MODE_COOLING_I) {
                prvMode = MODE_COOLING;
            } else {
                prvMode = "";
            }
        }

        scheduleTempPanel.setView(flgOn, GroupData, prvMode);

    }

    /**
     * limitSetTempCEh
     *
     * @param modeSw 選択されたモード番号
     * @param groupData スケジューラのパターン登録情報
     */
    private void limitSetTempCEh(int modeSw, ScheduleGroupData groupData) {
        // Maps the index to its mode string. -1 or any other unknown index leaves it empty, which
        // shows the editable panel blank with "30" as fallback and leaves the earlier limit in
        // place.
        String modeName = "";
        if (modeSw == MODE_HEATING_I) {
            modeName = MODE_HEATING;
        } else if (modeSw == MODE_HEATING_ECO_I) {
            modeName = MODE_HEATING_ECO;
        } else if (modeSw == MODE_HOT_WATER_I) {
            modeName = MODE_HOT_WATER;
        } else if (modeSw == MODE_ANTI_FREEZE_I) {
            modeName = MODE_ANTI_FREEZE;
        } else if (modeSw == MODE_COOLING_I) {
            modeName = MODE_COOLING;
        }

        if ("".equals(modeName)) {
            scheduleTempPanel.setVisible(true);
            scheduleTempPanelBar.setVisible(false);
            scheduleTempPanel.setTemp("", true, "30");
        } else {
            // Per-mode limits come from the group as Integers and are divided by ten, so 550
            // becomes 55.0. HWHPUtil.isSetTemp decides from the pair whether the mode gets the
            // editable panel; otherwise the bar replaces it and no limit is set.
            Integer upLimit = groupData.getUpLimitCEh(modeName);
            Integer downLimit = groupData.getDownLimitCEh(modeName);
            if (HWHPUtil.isSetTemp(upLimit, downLimit)) {
                scheduleTempPanel.setVisible(true);
                scheduleTempPanel.setLimit(upLimit / 10.0, downLimit / 10.0);
                scheduleTempPanelBar.setVisible(false);
            } else {
                scheduleTempPanel.setVisible(false);
                scheduleTempPanelBar.setVisible(true);
            }
        }

        // As in BU, the flag stays 1, and prvMode tracks the index only while the editable panel
        // is visible.
        int flgOn = FLG_COOL;
        if (scheduleTempPanel.isVisible()) {
            if (modeSw == MODE_HEATING_I) {
                prvMode = MODE_HEATING;
            } else if (modeSw == MODE_HEATING_ECO_I) {
                prvMode = MODE_HEATING_ECO;
            } else if (modeSw == MODE_HOT_WATER_I) {
                prvMode = MODE_HOT_WATER;
            } else if (modeSw == MODE_ANTI_FREEZE_I) {
                prvMode = MODE_ANTI_FREEZE;
            } else if (modeSw == MODE_COOLING_I) {
                prvMode = MODE_COOLING;
            } else {
                prvMode = "";
            }
        }

        scheduleTempPanel.setView(flgOn, GroupData, prvMode);

    }

    /**
     * Every visibility change also stops a running blink. Kick is cleared before the interrupt, so
     * run finds it is no longer the current thread and exits. With no thread running, temp is null
     * and the empty catch absorbs the resulting exception.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        Thread temp = Kick;
        Kick = null;
        try {
            temp.interrupt();
        } catch (Exception e) {
        }
    }

    public void setFocusOnTime() {
        // Focuses the hour spinner when its value is invalid. Otherwise it focuses the minute
        // spinner, whether or not the minute is valid.
        if (!spinnerNumberHour.isOK()) {
            spinnerNumberHour.setFocus();
        } else if (!spinnerNumberMinute.isOK()) {
            spinnerNumberMinute.setFocus();
        } else {
            spinnerNumberMinute.setFocus();
        }
    }

    // - PanelSelectorInterface
    public void PanelSelectorPress(Object target, int selectNo) {
        // Targets are told apart by identity through equals. A press on the operation selector
        // while the prohibition image is shown starts a blink thread unless one is already
        // running. Mode presses rebuild the temperature panel through the limitSetTemp method for
        // that selector's kind.
        if (target.equals(panelSelectorDrive)) {
            if (imageDrive.isVisible() && Kick == null) {
                // The thread is named after the class. Kick stays non-null while the blink runs,
                // which keeps repeated presses from starting a second one.
                Kick = new Thread(this, getClass().getName());
                Kick.start();
            }
        } else if (target.equals(panelSelectorModeIC)) { // scheduleTempPanel表示切替
            limitSetTempIC(selectNo, GroupData);
        } else if (target.equals(panelSelectorModeBU)) {
            limitSetTempBU(selectNo, GroupData);
        } else if (target.equals(panelSelectorModeCEh)) {
            limitSetTempCEh(selectNo, GroupData);
        }
    }

    // - PushPanelInterface
    public void PushPanelPress(Object target) {
        // Cancel only notifies the handler and leaves every control as it is.
        if (target.equals(pushPanelCancel)) {
            if (Handler != null) {
                Handler.scheduleEditCancel(this);
            }
        } else if (target.equals(pushPanelOK)) {
            // hour and minute are passed to the handler as null when their spinner reports an
            // invalid value. In 12-hour mode, hour12To24 combines the spinner hour and the AM/PM
            // index before formatting.
            String hour = null;
            if (spinnerNumberHour.isOK()) {
                int hourInt = spinnerNumberHour.get();

                if ("12".equals(TimeFormat)) {
                    hourInt = G50Util.hour12To24(choiceAMPM.getSelectedIndex(), hourInt);
                }
                hour = Integer.toString(hourInt);
            }
            String minute = null;
            if (spinnerNumberMinute.isOK()) {
                minute = Integer.toString(spinnerNumberMinute.get());
            }

            // Every value starts as CONTROL_NON and is replaced only from a visible control with a
            // selection. Hidden controls and a -1 selection therefore both come out as an empty
            // string.
            String drive = CONTROL_NON;
            if (panelSelectorDrive.getSelectNo() == DRIVE_ON_I) {
                drive = DRIVE_ON;
            } else if (panelSelectorDrive.getSelectNo() == DRIVE_OFF_I) {
                drive = DRIVE_OFF;
            } else if (panelSelectorDrive.getSelectNo() == DRIVE_OPTIMIZED_I) {
                drive = DRIVE_OPTIMIZED;
            } else if (panelSelectorDrive.getSelectNo() == DRIVE_VENT24H_I) {
                drive = DRIVE_VENT24H;
            }

            String mode = CONTROL_NON;
            String setTemp = CONTROL_NON; // 現在表示温度
            String setTemp1 = CONTROL_NON; // 上段温度
            String setTemp2 = CONTROL_NON; // 下段温度
            String setTemp3 = CONTROL_NON; // 自動用温度
            String setTemp4 = CONTROL_NON; // 節電用上限温度
            String setTemp5 = CONTROL_NON; // 節電用下限温度
            // The kind is tested in the same order as in setPatternData, except that DC has no
            // branch. A DC group falls into the IC branch, where the hidden IC selector leaves
            // mode and temperatures empty.
            if (GroupData.isLC()) {
                if (panelSelectorModeLC.isVisible()) {
                    int modeNo = panelSelectorModeLC.getSelectNo();
                    if (modeNo == MODE_BYPASS_I) {
                        mode = MODE_BYPASS;
                    } else if (modeNo == MODE_HEATRECOVERY_I) {
                        mode = MODE_HEATRECOVERY;
                    } else if (modeNo == MODE_LC_AUTO_I) {
                        mode = MODE_LC_AUTO;
                    }
                }
                if (scheduleTempPanel.isVisible()) {
                    setTemp = scheduleTempPanel.getTemp();
                }
            } else if (GroupData.isBU()) {
                if (panelSelectorModeBU.isVisible()) {
                    int modeNo = panelSelectorModeBU.getSelectNo();
                    if (modeNo == MODE_HEATING_I) {
                        mode = MODE_HEATING;
                    } else if (modeNo == MODE_HEATING_ECO_I) {
                        mode = MODE_HEATING_ECO;
                    } else if (modeNo == MODE_HOT_WATER_I) {
                        mode = MODE_HOT_WATER;
                    } else if (modeNo == MODE_ANTI_FREEZE_I) {
                        mode = MODE_ANTI_FREEZE;
                    } else if (modeNo == MODE_COOLING_I) {
                        mode = MODE_COOLING;
                    }
                }
                if (scheduleTempPanel.isVisible()) {
                    setTemp = scheduleTempPanel.getTemp();
                }
            } else if (GroupData.isCEh()) {
                if (panelSelectorModeCEh.isVisible()) {
                    int modeNo = panelSelectorModeCEh.getSelectNo();
                    if (modeNo == MODE_HEATING_I) {
                        mode = MODE_HEATING;
                    } else if (modeNo == MODE_HEATING_ECO_I) {
                        mode = MODE_HEATING_ECO;
                    } else if (modeNo == MODE_HOT_WATER_I) {
                        mode = MODE_HOT_WATER;
                    } else if (modeNo == MODE_ANTI_FREEZE_I) {
                        mode = MODE_ANTI_FREEZE;
                    } else if (modeNo == MODE_COOLING_I) {
                        mode = MODE_COOLING;
                    }
                }
                if (scheduleTempPanel.isVisible()) {
                    setTemp = scheduleTempPanel.getTemp();
                }
            } else {
                if (panelSelectorModeIC.isVisible()) {
                    int modeNo = panelSelectorModeIC.getSelectNo();
                    if (modeNo == MODE_COOL_I) {
                        mode = MODE_COOL;
                    } else if (modeNo == MODE_DRY_I) {
                        mode = MODE_DRY;
                    } else if (modeNo == MODE_FAN_I) {
                        mode = MODE_FAN;
                    } else if (modeNo == MODE_HEAT_I) {
                        mode = MODE_HEAT;
                    } else if (modeNo == MODE_AUTO_I) {
                        mode = MODE_AUTO;
                    } else if (modeNo == MODE_SETBACK_I) {
                        mode = MODE_SETBACK;
                    }

                    // IC temperatures follow the slot layout. Heat sends the second row as both
                    // setTemp and setTemp2, and cool or dry send the first row as setTemp and
                    // setTemp1. One-setpoint auto sends its value as setTemp and setTemp3, mixed
                    // auto sends the third field as setTemp plus all three slots, and setback
                    // fills only slots 4 and 5.
                    if (scheduleTempPanel.isVisible()) {
                        if ("OLD".equals(GroupData.get("GroupType"))) {
                            setTemp = scheduleTempPanel.getTemp();
                        } else if (modeNo == MODE_COOL_I || modeNo == MODE_DRY_I) {
                            setTemp = scheduleTempPanel.getTemp();
                            setTemp1 = scheduleTempPanel.getTemp();
                        } else if (modeNo == MODE_HEAT_I) {
                            setTemp = scheduleTempPanel.getTemp2();
                            setTemp2 = scheduleTempPanel.getTemp2();
                        } else if (modeNo == MODE_AUTO_I && "TWO_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                            setTemp1 = scheduleTempPanel.getTemp();
                            setTemp2 = scheduleTempPanel.getTemp2();
                        } else if (modeNo == MODE_AUTO_I && "ONE_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                            setTemp = scheduleTempPanel.getTemp();
                            setTemp3 = scheduleTempPanel.getTemp();
                        } else if (modeNo == MODE_AUTO_I && "MIX_SETPOINT".equals(GroupData.get("AutoModeSWEx"))) {
                            setTemp = scheduleTempPanel.getTemp3();
                            setTemp1 = scheduleTempPanel.getTemp();
                            setTemp2 = scheduleTempPanel.getTemp2();
                            setTemp3 = scheduleTempPanel.getTemp3();
                        } else if (modeNo == MODE_SETBACK_I) {
                            setTemp4 = scheduleTempPanel.getTemp();
                            setTemp5 = scheduleTempPanel.getTemp2();
                        }
                    }
                }
            }

            String ventMode = CONTROL_NON;
            // Vent mode is read only from a visible row. It maps back through the VENT_MODE_
            // constants to the same strings setPatternDataIC accepted.
            if (panelSelectorVentMode.isVisible()) {
                int modeNo = panelSelectorVentMode.getSelectNo();
                if (modeNo == VENT_MODE_BYPASS_I) {
                    ventMode = VENT_MODE_BYPASS;
                } else if (modeNo == VENT_MODE_HEATRECOVERY_I) {
                    ventMode = VENT_MODE_HEATRECOVERY;
                } else if (modeNo == VENT_MODE_LC_AUTO_I) {
                    ventMode = VENT_MODE_LC_AUTO;
                }
            }

            String airDirection = CONTROL_NON;
            // The five-stage selector is checked first; setPatternDataIC never leaves both
            // visible.
            if (imageSelectorAirDirection5.isVisible()) {
                airDirection = imageSelectorAirDirection5.getSelect();
            } else if (imageSelectorAirDirection4.isVisible()) {
                airDirection = imageSelectorAirDirection4.getSelect();
            }

            // 風量
            String fanSpeed = CONTROL_NON;
            // The fan speed string from getSelect is passed through as is, unlike the selectors,
            // which are mapped from an index.
            if (imageSelectorFanSpeed.isVisible()) {
                fanSpeed = imageSelectorFanSpeed.getSelect();
            }

            String humid = CONTROL_NON;
            if (panelSelectorHumid.isVisible()) {
                int modeNo = panelSelectorHumid.getSelectNo();
                if (modeNo == HUMID_ON_I) {
                    humid = HUMID_ON;
                } else if (modeNo == HUMID_OFF_I) {
                    humid = HUMID_OFF;
                } else if (modeNo == HUMID_AUTO_I) {
                    humid = HUMID_AUTO;
                }
            }

            // Step states are read back as 1 to ITEM_CHK_OFF and 2 to ITEM_CHK_ON. State 0, or a
            // hidden panel, gives an empty string.
            String driveChk = CONTROL_NON;
            if (stepPanelDriveItem.isVisible()) {
                int select = stepPanelDriveItem.getSelect();
                if (select == 1) {
                    driveChk = ITEM_CHK_OFF;
                } else if (select == 2) {
                    driveChk = ITEM_CHK_ON;
                }
            }
            String modeChk = CONTROL_NON;
            if (stepPanelModeItem.isVisible()) {
                int select = stepPanelModeItem.getSelect();
                if (select == 1) {
                    modeChk = ITEM_CHK_OFF;
                } else if (select == 2) {
                    modeChk = ITEM_CHK_ON;
                }
            }
            String tempChk = CONTROL_NON;
            if (stepPanelSetTempItem.isVisible()) {
                int select = stepPanelSetTempItem.getSelect();
                if (select == 1) {
                    tempChk = ITEM_CHK_OFF;
                } else if (select == 2) {
                    tempChk = ITEM_CHK_ON;
                }
            }

            // With no handler, the collected values are discarded.
            if (Handler != null) {
                Handler.scheduleEditOK(this, hour, minute, drive, mode, setTemp, setTemp1, setTemp2, setTemp3, setTemp4, setTemp5, airDirection, fanSpeed, driveChk, modeChk, tempChk, ventMode, humid);
            }
        }
    }

    /**
     * For KIC groups the three prohibit toggles move together: pressing one copies its new state
     * sw to the other two. Other groups keep them independent.
     */
    public void StepPanelPress(Object target, int sw) {
        if (GroupData.isKIC()) {
            if (target.equals(stepPanelDriveItem)) {
                stepPanelModeItem.setSelect(sw);
                stepPanelSetTempItem.setSelect(sw);
            } else if (target.equals(stepPanelModeItem)) {
                stepPanelDriveItem.setSelect(sw);
                stepPanelSetTempItem.setSelect(sw);
            } else if (target.equals(stepPanelSetTempItem)) {
                stepPanelDriveItem.setSelect(sw);
                stepPanelModeItem.setSelect(sw);
            }
        }
    }

    /**
     * Blink body. It exits at once unless it was started as the thread stored in Kick. It hides
     * the notice, then toggles it after each of three 500 ms sleeps, giving hidden, shown, hidden,
     * shown, so it ends visible after about 1.5 seconds.
     */
    public void run() {
        Thread thisThread = Thread.currentThread();
        if (thisThread != Kick) {
            return;
        }
        boolean op = false;
        labelOperationProhibited.setVisible(op);
        // Kick is checked before each sleep, so a setVisible call ends the blink within one step.
        // An interrupt during a sleep is swallowed, and the loop toggles once more before that
        // check stops it.
        for (int i = 0; i < 3; i++) {
            if (thisThread != Kick) {
                break;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            op = !op;
            labelOperationProhibited.setVisible(op);
        }
        // Clearing Kick lets the next press on the operation selector start a new blink.
        Kick = null;
    }
}
