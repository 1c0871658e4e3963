package g50;

import g50.image.ImageManager;
import g50.parts.AirToWaterUtil;
import g50.parts.ClickImage;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.SetTempPanelInterface;
import g50.parts.TempConverter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ScheduleTempPanel extends Panel implements MouseListener, Runnable {
    /**
     * Marker for an unset value: setTemp maps it to null, and getTemp returns it for null or
     * sentinel values.
     */
    private final static String NO_SETTING = "";                                // 温度未設定時
    private final static String NO_SETTING_DSP = "--";                          // 温度未設定時の表示文字

    /**
     * pressStatus takes one of these values so that run knows which step to repeat; PRESS_EMPTY is
     * only the starting value and matches no case in run.
     */
    private final static int PRESS_EMPTY = 0;                                   // 温度UPボタン1：未アクティブ
    private final static int PRESS_UP = 1;                                      // 温度UPボタン1：アクティブ
    private final static int PRESS_DOWN = 2;                                    // 温度DOWNボタン1：アクティブ
    private final static int PRESS_UP2 = 3;                                     // 温度UPボタン2：アクティブ
    private final static int PRESS_DOWN2 = 4;                                   // 温度DOWNボタン2：アクティブ
    private final static int PRESS_UP3 = 5;                                     // 温度UPボタン3：アクティブ
    private final static int PRESS_DOWN3 = 6;                                   // 温度DOWNボタン3：アクティブ
    private FineLabel labelTemp;
    private FineLabel labelTemp2;
    private FineLabel labelTemp3;
    private Image imageUnit;
    private Image imageUnit2;
    private Image imageUnit3;
    private Label labelTargetTemp1;                                             // 目標温度設定1ﾗﾍﾞﾙ(ｾｯﾄﾞﾊﾞｯｸ時表示)
    private Label labelTargetTemp2;                                             // 目標温度設定2ﾗﾍﾞﾙ(ｾｯﾄﾞﾊﾞｯｸ時表示)
    private Label labelSetTemp1;                                                // 目標温度設定1ﾗﾍﾞﾙ
    private ClickImage imageUp;
    private ClickImage imageDown;
    private ClickImage imageUp2;
    private ClickImage imageDown2;
    private ClickImage imageUp3;
    private ClickImage imageDown3;
    /**
     * null means unset; Integer.MIN_VALUE and MAX_VALUE mean the value was stepped below or above
     * the limits, and both show as "--".
     */
    private Integer inteTemp;													// Ta   実温値 = 10分の1(℃) x 10
    /**
     * Defaults allow the full 0..900 range; setLimit replaces them, and raise and fall do nothing
     * while the upper limit is below the lower.
     */
    private int intUpLimit = 900;					    				        // 実温許可上限 = 10分の1(℃) x 10
    private int intDownLimit = 0;                            					// 実温許可下限 = 10分の1(℃) x 10
    /**
     * Value from setTemp's third argument, kept until the next press of a field 1 button or, in
     * paired mode, of a field 2 button. That press clears it and, if field 1 is still unset, loads
     * it instead of stepping.
     */
    private String initialTemp;
    /**
     * Field 1's value, saved while field 2 sits at a sentinel; field 1 is null in the meantime,
     * and the next press of a field 1 or field 2 button puts it back.
     */
    private Integer inteTemp_bk;
    private Integer inteTemp2;                                        			// Tb   実温値 = 10分の1(℃) x 10
    private int intUpLimit2 = 900;  					    					// 実温許可上限 = 10分の1(℃) x 10
    private int intDownLimit2 = 0;    						              		// 実温許可下限 = 10分の1(℃) x 10
    private String initialTemp2;
    /**
     * Field 2's value, saved while field 1 sits at a sentinel; field 2 is null in the meantime,
     * and the next press of a field 1 or field 2 button puts it back.
     */
    private Integer inteTemp2_bk;
    private Integer inteTemp3;													// Tc   実温値 = 10分の1(℃) x 10
    private int intUpLimit3 = 900;					    				        // 実温許可上限 = 10分の1(℃) x 10
    private int intDownLimit3 = 0;                            					// 実温許可下限 = 10分の1(℃) x 10
    private String initialTemp3;
    /**
     * "C" or "F" selects the unit images, the deadband rounding in setView and the Fahrenheit
     * conversion in checkDeadBand; any other value leaves the unit images null.
     */
    private String TempUnit;
    /**
     * Passed unchanged to TempConverter.raise and lower, together with the unit and point setting,
     * to choose the next value.
     */
    private String TempDetail;
    private boolean PointDspOfCelsius;											// ただし摂氏は小数点付きで表示する場合 true
    /**
     * Character that replaceDecimalPoint applies to the display text; it comes from the resource
     * bundle in the constructor.
     */
    private char DecimalPoint;
    /**
     * Set by mousePressed on the event thread and read on every pass of the repeat loop in run.
     */
    private int pressStatus = PRESS_EMPTY;
    /**
     * The current repeat thread. run loops only while it is the thread referenced here, so setting
     * this to null or to a newer thread stops the loop; volatile so that a change made on the
     * event thread is seen by the repeat thread.
     */
    private volatile Thread Kick;
    private SetTempPanelInterface Handler;                      				// 呼び元空調機選択ハンドラ
    /**
     * Told through SetTempNoMode when a button is pressed while no operation mode has been chosen.
     */
    private ScheduleEditPanelInterface Handler2;

    /**
     * Patterns accepted by setView: 1 shows field 1 only, 2 shows field 2 in the top slot, 3 shows
     * fields 1 and 2, and 4 adds field 3.
     */
    private final static int VIEWTEMP_COOL       = 1;
    private final static int VIEWTEMP_HEAT       = 2;
    private final static int VIEWTEMP_AUTODOUBLE = 3;
    private final static int VIEWTEMP_AUTOMIX    = 4;

    /**
     * Schedule data from setView. setView reads "Deadband" from it, and the press handlers read
     * "AutoModeSWEx" and "Model", so this must be set before the first press.
     */
    private ScheduleGroupData mgds;
    /**
     * Mode from setView. An empty mode blocks presses for models that aren't air-to-water, and
     * "SETBACK" turns on paired mode in the step methods.
     */
    private String editMode;
    /**
     * Deadband text from the schedule data; in Celsius setView first rounds it up to whole
     * degrees.
     */
    private String DeadBand;
    private int editViewStyle = VIEWTEMP_COOL;									// 選択された運転モードの画面パターン

    /**
     * Values of the intTempUnitFlg fields, which tell paint whether to draw each unit image.
     */
    private final static int FLG_OFF = 0;
    private final static int FLG_ON  = 1;

    /**
     * Starts on because only field 1 is visible after construction. setView turns it on in every
     * pattern, including heat, where field 2 takes the top slot beside this image.
     */
    private int intTempUnitFlg = 1;												// 数値欄１下の単位表示フラグ
    private int intTempUnitFlg2 = 0;											// 数値欄２下の単位表示フラグ
    private int intTempUnitFlg3 = 0;											// 数値欄３下の単位表示フラグ

    protected ResourceBundle Resource;

    // デッドバンド補正対象(1:設定温度1、それ以外:設定温度2)
    private final static int FLG_COOL = 1;
    /**
     * Last argument of checkDeadBand: with FLG_COOL field 1 is raised to field 2 plus the
     * deadband, and with FLG_HEAT field 2 is lowered to field 1 minus the deadband.
     */
    private final static int FLG_HEAT = 2;

    //*****************************************************************************************************
    // 初期化
    //*****************************************************************************************************

    // コンストラクタ
    public ScheduleTempPanel(SetTempPanelInterface setSchedulePanel, ScheduleEditPanelInterface getSchedulePanel, ResourceBundle res) {

        Handler = setSchedulePanel;												// 呼び元空調機選択ハンドラ
        Handler2 = getSchedulePanel;
        Resource = res;															// リソースファイル

        // 小数点を変更
        DecimalPoint = TempConverter.changeDecimalPoint(Resource.getString("Resource_DecimalPoint"));	// 小数点

        // The font name and the large size come from the resource bundle; the small caption font
        // is fixed at 10 points.
        String strResource_FontName = Resource.getString("Resource_FontName");
        int intResource_FontSize_Large = Resource.getInt("Resource_FontSize_Large");
        Font fontSmall =
            new Font(strResource_FontName, Font.PLAIN, 10);
        Font fontLarge =
            new Font(strResource_FontName, Font.BOLD, intResource_FontSize_Large);

        // With a null layout every child is placed by absolute bounds, so setView and
        // layoutLabelTemp move the components by hand.
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(300, 148);

        // Value labels use a fixed 20-point bold Dialog font, not the resource font. Until setView
        // runs only field 1 and its buttons are visible, which matches the cool pattern.
        labelTemp = new FineLabel(NO_SETTING_DSP);                              // 数値欄1(冷房、2温調、混合運転)
        labelTemp.setBackground(G50Color.Back);
        labelTemp.setBorder(G50Color.BoxBorder);
        labelTemp.setAlignment(Label.CENTER);
        labelTemp.setFont(new Font("Dialog", Font.BOLD, 20));
        labelTemp.setBounds(6, 14, 41, 24);
        add(labelTemp);

        labelTemp2 = new FineLabel(NO_SETTING_DSP);                             // 数値欄2(暖房、2温調、混合運転)
        labelTemp2.setBackground(G50Color.Back);
        labelTemp2.setBorder(G50Color.BoxBorder);
        labelTemp2.setAlignment(Label.CENTER);
        labelTemp2.setFont(new Font("Dialog", Font.BOLD, 20));
        labelTemp2.setBounds(6, 55, 41, 24);
        labelTemp2.setVisible(false);
        add(labelTemp2);

        labelTemp3 = new FineLabel(NO_SETTING_DSP);                             // 数値欄3(混合運転)
        labelTemp3.setBackground(G50Color.Back);
        labelTemp3.setBorder(G50Color.BoxBorder);
        labelTemp3.setAlignment(Label.CENTER);
        labelTemp3.setFont(new Font("Dialog", Font.BOLD, 20));
        labelTemp3.setBounds(6, 109, 41, 24);
        labelTemp3.setVisible(false);
        add(labelTemp3);


        // 目標温度設定1ﾗﾍﾞﾙ(ｾｯﾄﾞﾊﾞｯｸ時表示)
        labelTargetTemp1 = new Label();
        // Resource captions above the first two slots; setView shows them only in the two- and
        // three-field patterns.
        labelTargetTemp1.setFont(fontSmall);
        labelTargetTemp1.setText(Resource.getString("Resource_Cool_S"));
        labelTargetTemp1.setBounds(4, 1, 43, 12);
        labelTargetTemp1.setVisible(false);
        add(labelTargetTemp1);

        // 目標温度設定2ﾗﾍﾞﾙ(ｾｯﾄﾞﾊﾞｯｸ時表示)
        labelTargetTemp2 = new Label();
        labelTargetTemp2.setFont(fontSmall);
        labelTargetTemp2.setText(Resource.getString("Resource_Heat_S"));
        labelTargetTemp2.setBounds(4, 42, 43, 12);
        labelTargetTemp2.setVisible(false);
        add(labelTargetTemp2);

        // 目標温度設定ﾗﾍﾞﾙ
        labelSetTemp1 = new Label(Resource.getString("Resource_SetTempOne"));
        // Full-width title bar at y=82, shown only in the mixed pattern above field 3's slot at
        // y=109.
        labelSetTemp1.setFont(fontLarge);
        labelSetTemp1.setBackground(G50Color.TitleBack);
        labelSetTemp1.setBounds(1, 82, 300, 24);
        labelSetTemp1.setVisible(false);
        add(labelSetTemp1);

        // 上ﾎﾞﾀﾝ1(冷房、2温調、混合運転)
        imageUp = new ClickImage(ImageManager.get("up.gif"));
        imageUp.setLocation(81, 9);
        imageUp.addMouseListener(this);
        add(imageUp);

        // 上ﾎﾞﾀﾝ2(暖房、2温調、混合運転)
        imageUp2 = new ClickImage(ImageManager.get("up.gif"));
        imageUp2.setLocation(81, 50);
        imageUp2.addMouseListener(this);
        imageUp2.setVisible(false);
        add(imageUp2);

        // 上ﾎﾞﾀﾝ3(混合運転)
        imageUp3 = new ClickImage(ImageManager.get("up.gif"));
        imageUp3.setLocation(81, 109);
        imageUp3.addMouseListener(this);
        imageUp3.setVisible(false);
        add(imageUp3);

        // 下ﾎﾞﾀﾝ1(冷房、2温調、混合運転)
        imageDown = new ClickImage(ImageManager.get("down.gif"));
        imageDown.setLocation(81, 24);
        imageDown.addMouseListener(this);
        add(imageDown);

        // 下ﾎﾞﾀﾝ2(暖房、2温調、混合運転)
        imageDown2 = new ClickImage(ImageManager.get("down.gif"));
        imageDown2.setLocation(81, 65);
        imageDown2.addMouseListener(this);
        imageDown2.setVisible(false);
        add(imageDown2);

        // 下ﾎﾞﾀﾝ3(混合運転)
        imageDown3 = new ClickImage(ImageManager.get("down.gif"));
        imageDown3.setLocation(81, 124);
        imageDown3.addMouseListener(this);
        imageDown3.setVisible(false);
        add(imageDown3);

        // ただし摂氏は小数点なしで表示する
        setPointDspOfCelsius(false);

    }

    /**
     * Unit images are painted onto the panel at x=51 beside each value slot rather than added as
     * components; a null image, which results when the unit is neither C nor F, skips that slot.
     */
    public void paint(Graphics g) {

        // 数値欄１の単位表示
        if (imageUnit != null) {
            if (intTempUnitFlg == FLG_ON) {
                g.drawImage(imageUnit, 51, 14, this);
            }
        }
        // 数値欄２の単位表示
        if (imageUnit2 != null) {
            if (intTempUnitFlg2 == FLG_ON) {
                g.drawImage(imageUnit2, 51, 55, this);
                // Line at y=40 between the top and second slots; it is drawn only when field 2's
                // unit flag is on, which setView does in the two- and three-field patterns.
                g.drawLine(  6, 40, 48, 40);

            }
        }
        // 数値欄３の単位表示
        if (imageUnit3 != null) {
            if (intTempUnitFlg3 == FLG_ON) {
                g.drawImage(imageUnit3, 51, 109, this);
            }
        }
    }

    /**
     * Shows and places the components for the chosen pattern and stores the pattern for
     * layoutLabelTemp, then keeps the schedule data and mode that the press handlers use. A number
     * outside 1..4 changes no visibility, but it is still stored.
     */
    public void setView(int pintPtnNo, ScheduleGroupData data, String mode) {

        if (pintPtnNo == VIEWTEMP_COOL) {                                       // 冷房運転時
            labelTemp.setVisible(true);
            intTempUnitFlg = FLG_ON;
            labelTemp2.setVisible(false);
            intTempUnitFlg2 = FLG_OFF;
            labelTemp3.setVisible(false);
            intTempUnitFlg3 = FLG_OFF;
            labelTargetTemp1.setVisible(false);
            labelTargetTemp2.setVisible(false);
            labelSetTemp1.setVisible(false);
            imageUp.setLocation(81, 9);
            imageUp.setVisible(true);
            imageUp2.setLocation(81, 50);
            imageUp2.setVisible(false);
            imageUp3.setVisible(false);
            imageDown.setLocation(81, 24);
            imageDown.setVisible(true);
            imageDown2.setLocation(81, 65);
            imageDown2.setVisible(false);
            imageDown3.setVisible(false);

        } else if (pintPtnNo == VIEWTEMP_HEAT) {                                // 暖房運転時
            labelTemp.setVisible(false);
            // Flag 1 controls the unit image at the top slot, so it stays on here even though
            // labelTemp2 is the field shown there.
            intTempUnitFlg = FLG_ON;
            labelTemp2.setVisible(true);
            intTempUnitFlg2 = FLG_OFF;
            labelTemp3.setVisible(false);
            intTempUnitFlg3 = FLG_OFF;
            labelTargetTemp1.setVisible(false);
            labelTargetTemp2.setVisible(false);
            labelSetTemp1.setVisible(false);
            // Heat view swaps the button slots: field 2's buttons move to y=9 and 24 at the top,
            // and field 1's hidden buttons move to the second slot.
            imageUp.setLocation(81, 50);
            imageUp.setVisible(false);
            imageUp2.setLocation(81, 9);
            imageUp2.setVisible(true);
            imageUp3.setVisible(false);
            imageDown.setLocation(81, 65);
            imageDown.setVisible(false);
            imageDown2.setLocation(81, 24);
            imageDown2.setVisible(true);
            imageDown3.setVisible(false);

        } else if (pintPtnNo == VIEWTEMP_AUTODOUBLE) {                          // 2温調運転時
            labelTemp.setVisible(true);
            intTempUnitFlg = FLG_ON;
            labelTemp2.setVisible(true);
            intTempUnitFlg2 = FLG_ON;
            labelTemp3.setVisible(false);
            intTempUnitFlg3 = FLG_OFF;
            labelTargetTemp1.setVisible(true);
            labelTargetTemp2.setVisible(true);
            labelSetTemp1.setVisible(false);
            imageUp.setLocation(81, 9);
            imageUp.setVisible(true);
            imageUp2.setLocation(81, 50);
            imageUp2.setVisible(true);
            imageUp3.setVisible(false);
            imageDown.setLocation(81, 24);
            imageDown.setVisible(true);
            imageDown2.setLocation(81, 65);
            imageDown2.setVisible(true);
            imageDown3.setVisible(false);

        } else if (pintPtnNo == VIEWTEMP_AUTOMIX) {                             // 混合運転時
            labelTemp.setVisible(true);
            intTempUnitFlg = FLG_ON;
            labelTemp2.setVisible(true);
            intTempUnitFlg2 = FLG_ON;
            labelTemp3.setVisible(true);
            intTempUnitFlg3 = FLG_ON;
            labelTargetTemp1.setVisible(true);
            labelTargetTemp2.setVisible(true);
            labelSetTemp1.setVisible(true);
            imageUp.setLocation(81, 9);
            imageUp.setVisible(true);
            imageUp2.setLocation(81, 50);
            imageUp2.setVisible(true);
            imageUp3.setVisible(true);
            imageDown.setLocation(81, 24);
            imageDown.setVisible(true);
            imageDown2.setLocation(81, 65);
            imageDown2.setVisible(true);
            imageDown3.setVisible(true);

        }
        editViewStyle = pintPtnNo;
        // ラベル再配置
        layoutLabelTemp();

        mgds = data;
        // Uses the unit set before this call; only "C" takes the rounding branch.
        if ("C".equals(TempUnit)) {
            // The Celsius deadband is rounded up to a whole degree: "1.5" gives (15+9)/10 = 2.4,
            // cast to 2, and "2" gives 2.9, cast to 2. Text that fails to parse leaves the
            // previous DeadBand in place.
            try {
                // 摂氏表示の設定値は小数点以下を切り上げる
                DeadBand = String.valueOf((int)((Float.valueOf(mgds.get("Deadband")).floatValue() * 10 + 9) / 10));
            } catch (NumberFormatException ex) {
            }
        } else {
            // 華氏表示の設定値はそのまま
            DeadBand = mgds.get("Deadband");
        }
        // editMode is compared with "" in mousePressed and with "SETBACK" in the step methods.
        editMode = mode;
        repaint();
    }
    //*****************************************************************************************************
    // 仕様	：温度単位を設定
    //*****************************************************************************************************

    public void setTempUnit(String pstrCF) {

        // Only the unit images change here. The labels pick up the new unit at the next setTemp,
        // setLimit or step, and setView has to run afterwards for the deadband and label widths to
        // follow the unit.
        TempUnit = pstrCF;

        if ("C".equals(pstrCF)) {
            imageUnit = ImageManager.get("temp_C_big.gif");
            imageUnit2 = ImageManager.get("temp_C_big.gif");
            imageUnit3 = ImageManager.get("temp_C_big.gif");
        } else if ("F".equals(pstrCF)) {
            imageUnit = ImageManager.get("temp_F_big.gif");
            imageUnit2 = ImageManager.get("temp_F_big.gif");
            imageUnit3 = ImageManager.get("temp_F_big.gif");
        } else {
            imageUnit = null;
            imageUnit2 = null;
            imageUnit3 = null;
        }
    }

    //*****************************************************************************************************
    // 仕様	：温度詳細を設定
    //*****************************************************************************************************

    public void setTempDetail(String pstrDetailTemp) {
        TempDetail = pstrDetailTemp;
    }

    //*****************************************************************************************************
    // 仕様	：摂氏を小数点表示にするか設定
    //*****************************************************************************************************

    public void setPointDspOfCelsius(boolean pblnPointDspOfCelsius) {
        // Affects label widths at the next setView and the text at the next label refresh; the
        // constructor sets it to false.
        PointDspOfCelsius = pblnPointDspOfCelsius;
    }

    /**
     * Celsius with a decimal point widens each visible value label from 41 to 45 pixels. Heat view
     * puts labelTemp2 in the top slot at y=14 and labelTemp in the second. labelTemp3 is placed
     * only in the mixed pattern, and an unknown pattern moves nothing.
     */
    private void layoutLabelTemp() {
        if ("C".equals(TempUnit) && PointDspOfCelsius) {
            if (editViewStyle == VIEWTEMP_COOL) {
                labelTemp.setBounds(6, 14, 45, 24);
                labelTemp2.setBounds(6, 55, 45, 24);
            } else if (editViewStyle == VIEWTEMP_HEAT) {
                labelTemp.setBounds(6, 55, 45, 24);
                labelTemp2.setBounds(6, 14, 45, 24);
            } else if (editViewStyle == VIEWTEMP_AUTODOUBLE) {
                labelTemp.setBounds(6, 14, 45, 24);
                labelTemp2.setBounds(6, 55, 45, 24);
            } else if (editViewStyle == VIEWTEMP_AUTOMIX) {
                labelTemp.setBounds(6, 14, 45, 24);
                labelTemp2.setBounds(6, 55, 45, 24);
                labelTemp3.setBounds(6, 109, 45, 24);
            }
        } else {
            if (editViewStyle == VIEWTEMP_COOL) {
                labelTemp.setBounds(6, 14, 41, 24);
                labelTemp2.setBounds(6, 55, 41, 24);
            } else if (editViewStyle == VIEWTEMP_HEAT) {
                labelTemp.setBounds(6, 55, 41, 24);
                labelTemp2.setBounds(6, 14, 41, 24);
            } else if (editViewStyle == VIEWTEMP_AUTODOUBLE) {
                labelTemp.setBounds(6, 14, 41, 24);
                labelTemp2.setBounds(6, 55, 41, 24);
            } else if (editViewStyle == VIEWTEMP_AUTOMIX) {
                labelTemp.setBounds(6, 14, 41, 24);
                labelTemp2.setBounds(6, 55, 41, 24);
                labelTemp3.setBounds(6, 109, 41, 24);
            }
        }
    }

    //*****************************************************************************************************
    // 仕様	：実温設定値1の上下限設定(初期値 0～900)
    //*****************************************************************************************************

    public void setLimit(double pdobUpLimit, double pdobDownLimit) {

        int intTMP;

        // Limits arrive in degrees and are stored in tenths, truncated and clamped to 0..900: 25.5
        // becomes 255, 95.0 becomes 900 and -3 becomes 0. Nothing checks that the upper limit is
        // at least the lower.
        intUpLimit = Math.min(Math.max(((int) (pdobUpLimit * 10.0)), 0), 900);
        intDownLimit = Math.min(Math.max(((int) (pdobDownLimit * 10.0)), 0), 900);

        // 上下限の変更から実温設定値１を制限する
        if (inteTemp != null) {
            // Sentinels are left as they are; only a real value is pulled into the new range and
            // redisplayed. With limits 160..300, a stored 320 becomes 300. If the upper limit is
            // below the lower one, the result is the upper limit.
            if (inteTemp.intValue() != Integer.MIN_VALUE && inteTemp.intValue() != Integer.MAX_VALUE) {
                try {
                    intTMP = Math.min(Math.max(inteTemp.intValue(), intDownLimit), intUpLimit);
                    inteTemp = new Integer(intTMP);
                } catch (RuntimeException ex) {
                    inteTemp = null;
                }
                setLabelText();

            }
        }

        return;
    }

    //*****************************************************************************************************
    // 仕様	：実温設定値2の上下限設定(初期値 0～900)
    //*****************************************************************************************************

    public void setLimit2(double pdobUpLimit2, double pdobDownLimit2) {

        int intTMP;

        // Same conversion and re-clamping as setLimit, applied to field 2 and labelTemp2.
        intUpLimit2 = Math.min(Math.max(((int) (pdobUpLimit2 * 10.0)), 0), 900);
        intDownLimit2 = Math.min(Math.max(((int) (pdobDownLimit2 * 10.0)), 0), 900);

        // 上下限の変更から実温設定値２を制限する
        if (inteTemp2 != null) {
            if (inteTemp2.intValue() != Integer.MIN_VALUE && inteTemp2.intValue() != Integer.MAX_VALUE) {
                try {
                    intTMP = Math.min(Math.max(inteTemp2.intValue(), intDownLimit2), intUpLimit2);
                    inteTemp2 = new Integer(intTMP);
                } catch (RuntimeException ex) {
                    inteTemp2 = null;
                }
                setLabelText2();

            }
        }

        return;
    }

    //*****************************************************************************************************
    // 仕様	：実温設定値3の上下限設定(初期値 0～900)
    //*****************************************************************************************************

    public void setLimit3(double pdobUpLimit3, double pdobDownLimit3) {

        int intTMP;

        // Same conversion and re-clamping as setLimit, applied to field 3 and labelTemp3.
        intUpLimit3 = Math.min(Math.max(((int) (pdobUpLimit3 * 10.0)), 0), 900);
        intDownLimit3 = Math.min(Math.max(((int) (pdobDownLimit3 * 10.0)), 0), 900);

        // 上下限の変更から実温設定値３を制限する
        if (inteTemp3 != null) {
            if (inteTemp3.intValue() != Integer.MIN_VALUE && inteTemp3.intValue() != Integer.MAX_VALUE) {
                try {
                    intTMP = Math.min(Math.max(inteTemp3.intValue(), intDownLimit3), intUpLimit3);
                    inteTemp3 = new Integer(intTMP);
                } catch (RuntimeException ex) {
                    inteTemp3 = null;
                }
                setLabelText3();

            }
        }

        return;
    }

    //*****************************************************************************************************
    // 仕様	：設定温度1を設定(その設定値が負の場合、000℃設定)
    // 仕様	：[String] strDet2・・・・・同値を表示強制解除(未設定→設定値)の場合ここに変更前の値を
    //                                     設定しておく(解除なしなら null)
    //*****************************************************************************************************

    public void setTemp(String pstrTemp, boolean pblnLimiter, String strDet2) {

        int intTMP;

        // Overwritten on every call, so the two-argument overload clears any pending value.
        initialTemp = strDet2;

        if (NO_SETTING.equals(pstrTemp)) {
            this.inteTemp = null;
        } else {
            try {
                // Text is parsed as degrees and stored in tenths, truncated: "25.5" becomes 255.
                // With the limiter the value is clamped to this field's limits, otherwise to
                // 0..900, so "-3" becomes the lower limit or 0. Text that fails to parse leaves
                // the field unset.
                intTMP = (int)(Float.valueOf(pstrTemp).floatValue() * 10);

                if (pblnLimiter) {
                    intTMP = Math.min(Math.max(intTMP, intDownLimit), intUpLimit);
                } else {
                    intTMP = Math.min(Math.max(intTMP, 0), 900);
                }

                inteTemp = new Integer(intTMP);
            } catch (RuntimeException ex) {
                inteTemp = null;
            }
        }
        // An unset field shows "--".
        setLabelText();

    }

    //*****************************************************************************************************
    // 仕様	：設定温度2を設定(その設定値が負の場合、000℃設定)
    // 仕様	：[String] strDet2b・・・・・同値を表示強制解除(未設定→設定値)の場合ここに変更前の値を
    //                                     設定しておく(解除なしなら null)
    //*****************************************************************************************************
    public void setTemp2(String pstrTemp2, boolean pblnLimiter2, String strDet2b) {

        int intTMP;

        initialTemp2 = strDet2b;

        // Same parsing as setTemp, using field 2's limits when the limiter is on.
        if (NO_SETTING.equals(pstrTemp2)) {
            this.inteTemp2 = null;
        } else {
            try {
                intTMP = (int)(Float.valueOf(pstrTemp2).floatValue() * 10);

                if (pblnLimiter2) {
                    intTMP = Math.min(Math.max(intTMP, intDownLimit2), intUpLimit2);
                } else {
                    intTMP = Math.min(Math.max(intTMP, 0), 900);
                }

                inteTemp2 = new Integer(intTMP);
            } catch (RuntimeException ex) {
                inteTemp2 = null;
            }
        }
        setLabelText2();
    }
    //*****************************************************************************************************
    // 仕様	：設定温度3を設定(その設定値が負の場合、000℃設定)
    // 仕様	：[String] strDet3・・・・・同値を表示強制解除(未設定→設定値)の場合ここに変更前の値を
    //                                     設定しておく(解除なしなら null)
    //*****************************************************************************************************
    public void setTemp3(String pstrTemp3, boolean pblnLimiter3, String strDet3) {

        int intTMP;

        initialTemp3 = strDet3;

        // Same parsing as setTemp, using field 3's limits when the limiter is on.
        if (NO_SETTING.equals(pstrTemp3)) {
            this.inteTemp3 = null;
        } else {
            try {
                intTMP = (int)(Float.valueOf(pstrTemp3).floatValue() * 10);

                if (pblnLimiter3) {
                    intTMP = Math.min(Math.max(intTMP, intDownLimit3), intUpLimit3);
                } else {
                    intTMP = Math.min(Math.max(intTMP, 0), 900);
                }

                inteTemp3 = new Integer(intTMP);
            } catch (RuntimeException ex) {
                inteTemp3 = null;
            }
        }
        setLabelText3();
    }

    //*****************************************************************************************************
    // 仕様	：設定温度1を設定(その設定値が負の場合、000℃設定)
    //*****************************************************************************************************

    public void setTemp(String pstrTemp, boolean pblnLimiter) {
        // Passing null clears any pending value left by an earlier three-argument call.
        setTemp(pstrTemp, pblnLimiter, null);
    }

    //*****************************************************************************************************
    // 仕様	：設定温度2を設定(その設定値が負の場合、000℃設定)
    //*****************************************************************************************************

    public void setTemp2(String pstrTemp2, boolean pblnLimiter2) {
        setTemp2(pstrTemp2, pblnLimiter2, null);
    }
    //*****************************************************************************************************
    // 仕様	：設定温度3を設定(その設定値が負の場合、000℃設定)
    //*****************************************************************************************************

    public void setTemp3(String pstrTemp3, boolean pblnLimiter3) {
        setTemp3(pstrTemp3, pblnLimiter3, null);
    }

    //*****************************************************************************************************
    // 仕様	：設定温度1を返す(文字)
    //*****************************************************************************************************

    public String getTemp() {
        // Sentinels read as unset, so a field pushed past its limit is reported as NO_SETTING; a
        // real value is formatted from tenths by TempConverter.toString.
        if (inteTemp != null && inteTemp.intValue() != Integer.MIN_VALUE && inteTemp.intValue() != Integer.MAX_VALUE) {
            return (TempConverter.toString(inteTemp.intValue()));
        } else {
            return (NO_SETTING);
        }
    }

    //*****************************************************************************************************
    // 仕様	：設定温度2を返す(文字)
    //*****************************************************************************************************

    public String getTemp2() {
        if (inteTemp2 != null && inteTemp2.intValue() != Integer.MIN_VALUE && inteTemp2.intValue() != Integer.MAX_VALUE) {
            return (TempConverter.toString(inteTemp2.intValue()));
        } else {
            return (NO_SETTING);
        }
    }

    //*****************************************************************************************************
    // 仕様	：設定温度3を返す(文字)
    //*****************************************************************************************************

    public String getTemp3() {
        if (inteTemp3 != null && inteTemp3.intValue() != Integer.MIN_VALUE && inteTemp3.intValue() != Integer.MAX_VALUE) {
            return (TempConverter.toString(inteTemp3.intValue()));
        } else {
            return (NO_SETTING);
        }
    }

    //*****************************************************************************************************
    // 仕様	：表示を設定
    //*****************************************************************************************************

    private void setLabelText() {

        String strDisp;

        // Shows "--" for null and for both sentinels. Otherwise TempConverter formats the tenths
        // value for the current unit and point setting, then replaceDecimalPoint applies the
        // DecimalPoint character.
        if (inteTemp == null || inteTemp.intValue() == Integer.MIN_VALUE || inteTemp.intValue() == Integer.MAX_VALUE) {
            labelTemp.setText(NO_SETTING_DSP);
            return;
        } else {
            strDisp = TempConverter.replaceDecimalPoint(
                TempConverter.toDspString(inteTemp.intValue(), TempUnit, PointDspOfCelsius), DecimalPoint);

            labelTemp.setText(strDisp);
        }
    }

    //*****************************************************************************************************
    // 仕様	：表示を設定
    //*****************************************************************************************************

    private void setLabelText2() {

        String strDisp2;

        if (inteTemp2 == null || inteTemp2.intValue() == Integer.MIN_VALUE || inteTemp2.intValue() == Integer.MAX_VALUE) {
            labelTemp2.setText(NO_SETTING_DSP);
            return;
        } else {
            strDisp2 = TempConverter.replaceDecimalPoint(
                TempConverter.toDspString(inteTemp2.intValue(), TempUnit, PointDspOfCelsius), DecimalPoint);

            labelTemp2.setText(strDisp2);
        }
    }

    //*****************************************************************************************************
    // 仕様	：表示を設定
    //*****************************************************************************************************

    private void setLabelText3() {

        String strDisp3;

        if (inteTemp3 == null || inteTemp3.intValue() == Integer.MIN_VALUE || inteTemp3.intValue() == Integer.MAX_VALUE) {
            labelTemp3.setText(NO_SETTING_DSP);
            return;
        } else {
            strDisp3 = TempConverter.replaceDecimalPoint(
                TempConverter.toDspString(inteTemp3.intValue(), TempUnit, PointDspOfCelsius), DecimalPoint);

            labelTemp3.setText(strDisp3);
        }
    }

    //----------------------------------
    // 温度１を１段階上げる
    //----------------------------------
    private void raise() {

        // One step up for field 1. The order is: take any pending values, undo a hidden-partner
        // state left by field 2, and only then step. In paired mode field 2 may be moved to keep
        // the deadband.
        int intTemp;

        // 上下限が逆転してる場合処理しない
        if (intUpLimit < intDownLimit) {
            return;
        }

        // 未設定時の処理
        if (initialTemp != null) {
            // 温度未設定の場合は入力エリアの未設定時の値を設定
            String strVal = initialTemp;
            // Cleared before the check, so the pending value is offered on the first press only,
            // even when field 1 already has a value.
            initialTemp = null;

            // An unset field 1 takes the pending value instead of stepping. In paired mode field
            // 2's pending value is loaded the same way, and field 1 is then pushed up to at least
            // field 2 plus the deadband.
            if (NO_SETTING.equals(getTemp())) {
                // 温度が未設定の場合のみ処理
                setTemp(strVal, true);
                if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                    // 変更前値が設定されている時は処理を行う
                    if (initialTemp2 != null) {
                        // 温度未設定の場合は入力エリアの未設定時の値を設定
                        String strVal2 = initialTemp2;
                        initialTemp2 = null;

                        if (NO_SETTING.equals(getTemp2())) {
                            // 温度が未設定の場合のみ処理
                            setTemp2(strVal2, true);
                        }
                    }
                    inteTemp = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_COOL);
                    setLabelText();
                }
                // The press ends after the load, so it does not also step.
                return;
            }
        }
        // Field 1 is already set: in paired mode a pending field 2 value is still loaded on this
        // press, and field 2 is pulled down to stay at least the deadband below field 1.
        if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
            // 変更前値が設定されている時は処理を行う
            if (initialTemp2 != null) {
                // 温度未設定の場合は入力エリアの未設定時の値を設定
                String strVal2 = initialTemp2;
                initialTemp2 = null;

                if (NO_SETTING.equals(getTemp2())) {
                    // 温度が未設定の場合のみ処理
                    setTemp2(strVal2, true);
                    inteTemp2 = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_HEAT);
                }
            }
        }

        // A backup here means field 2 was stepped past a limit and hid field 1. This press only
        // restores field 1 and moves field 2 from its sentinel to the limit it crossed, so
        // MAX_VALUE becomes intUpLimit2 and MIN_VALUE becomes intDownLimit2.
        if (inteTemp_bk != null) {
            // +INF/-INFが設定されていた場合は戻す
            inteTemp = inteTemp_bk;
            inteTemp_bk = null;
            if (inteTemp2.intValue() == Integer.MIN_VALUE) {
                inteTemp2 = new Integer(intDownLimit2);
            }
            if (inteTemp2.intValue() == Integer.MAX_VALUE) {
                inteTemp2 = new Integer(intUpLimit2);
            }
        } else {
            if (inteTemp != null) {
                // A field 1 stepped past either limit comes back at the lower limit on a raise:
                // with limits 160..300, a raise past 300 shows "--" and the next raise shows 160.
                // Field 2, hidden when field 1 went out of range, is restored from its backup and
                // then checked against the deadband in paired mode.
                if (inteTemp.intValue() == Integer.MIN_VALUE || inteTemp.intValue() == Integer.MAX_VALUE) {
                    // 未設定の場合はその下限値を設定
                    inteTemp = new Integer(intDownLimit);
                    if (inteTemp2_bk != null) {
                        inteTemp2 = inteTemp2_bk;
                        inteTemp2_bk = null;
                    }
                    if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                        inteTemp2 = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_HEAT);
                    }
                } else {
                    // 変更テーブルに従って次の値を算出
                    intTemp = TempConverter.raise(inteTemp.intValue(), TempUnit, TempDetail, PointDspOfCelsius);

                    // 下限より小さい場合は下限値にする
                    intTemp = Math.max(intTemp, intDownLimit);

                    // 上限より大きくなる場合は+INFを設定
                    if (intUpLimit < intTemp) {
                        // The step result is first lifted to the lower limit. If the step from 300
                        // with limits 160..300 gives anything above 300, field 1 becomes MAX_VALUE
                        // and field 2 is saved and cleared, so both show "--".
                        inteTemp = new Integer(Integer.MAX_VALUE);
                        inteTemp2_bk = inteTemp2;
                        inteTemp2 = null;
                    } else {
                        // A plain raise of field 1 moves it away from field 2, and no deadband
                        // check follows it here.
                        inteTemp = new Integer(intTemp);
                    }
                }
            }
        }

        // Both labels are refreshed because the branches above may also have changed field 2.
        setLabelText();
        setLabelText2();
    }

    //----------------------------------
    // 温度２を１段階上げる
    //----------------------------------
    private void raise2() {

        // One step up for field 2, with the same pending-value and backup handling as raise but
        // with the roles of the fields swapped. In paired mode field 1 is pushed up after the
        // step.
        int intTemp2;

        // 上下限が逆転してる場合処理しない
        if (intUpLimit2 < intDownLimit2) {
            return;
        }

        // 未設定時の処理
        if (initialTemp2 != null) {
            // 温度未設定の場合は入力エリアの未設定時の値を設定
            String strVal2 = initialTemp2;
            // Cleared before the check, so the pending field 2 value is offered on the first press
            // only.
            initialTemp2 = null;

            // An unset field 2 loads the pending value instead of stepping. In paired mode field
            // 1's pending value is loaded too, and field 2 is then pulled down to at most field 1
            // minus the deadband.
            if (NO_SETTING.equals(getTemp2())) {
                // 温度が未設定の場合のみ処理
                setTemp2(strVal2, true);
                if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                    // 変更前値が設定されている時は処理を行う
                    if (initialTemp != null) {
                        // 温度未設定の場合は入力エリアの未設定時の値を設定
                        String strVal = initialTemp;
                        initialTemp = null;

                        if (NO_SETTING.equals(getTemp())) {
                            // 温度が未設定の場合のみ処理
                            setTemp(strVal, true);
                        }
                    }
                    inteTemp2 = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_HEAT);
                    setLabelText2();
                }
                return;
            }
        }
        // Field 2 is already set: in paired mode a pending field 1 value is loaded now, and field
        // 1 is pushed up to at least field 2 plus the deadband.
        if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
            // 変更前値が設定されている時は処理を行う
            if (initialTemp != null) {
                // 温度未設定の場合は入力エリアの未設定時の値を設定
                String strVal = initialTemp;
                initialTemp = null;

                if (NO_SETTING.equals(getTemp())) {
                    // 温度が未設定の場合のみ処理
                    setTemp(strVal, true);
                    inteTemp = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_COOL);
                }
            }
        }
        // Field 1 went past a limit earlier and hid field 2. This press restores field 2 and
        // brings field 1 back from its sentinel to the limit it crossed.
        if (inteTemp2_bk != null) {
            // +INF/-INFが設定されていた場合は戻す
            inteTemp2 = inteTemp2_bk;
            inteTemp2_bk = null;
            if (inteTemp.intValue() == Integer.MIN_VALUE) {
                inteTemp = new Integer(intDownLimit);
            }
            if (inteTemp.intValue() == Integer.MAX_VALUE) {
                inteTemp = new Integer(intUpLimit);
            }
        } else {
            if (inteTemp2 != null) {
                // An out-of-range field 2 comes back at its lower limit, and field 1 returns from
                // its backup.
                if (inteTemp2.intValue() == Integer.MIN_VALUE || inteTemp2.intValue() == Integer.MAX_VALUE) {
                    // 未設定の場合はその下限値を設定
                    inteTemp2 = new Integer(intDownLimit2);
                    if (inteTemp_bk != null) {
                        inteTemp = inteTemp_bk;
                        inteTemp_bk = null;
                    }
                } else {
                    // 変更テーブルに従って次の値を算出
                    intTemp2 = TempConverter.raise(inteTemp2.intValue(), TempUnit, TempDetail, PointDspOfCelsius);

                    // 下限より小さい場合は下限値にする
                    intTemp2 = Math.max(intTemp2, intDownLimit2);

                    // 上限より大きくなる場合は+INFを設定
                    if (intUpLimit2 < intTemp2) {
                        // Past the upper limit, field 2 becomes MAX_VALUE, and field 1 is saved
                        // and cleared.
                        inteTemp2 = new Integer(Integer.MAX_VALUE);
                        inteTemp_bk = inteTemp;
                        inteTemp = null;
                    } else {
                        inteTemp2 = new Integer(intTemp2);
                    }
                }
                // 未設定状態以外
                if (inteTemp2.intValue() != Integer.MAX_VALUE) {
                    if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                        inteTemp = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_COOL);
                    }
                }
            }
        }

        setLabelText();
        setLabelText2();
    }

    //----------------------------------
    // 温度３を１段階上げる
    //----------------------------------
    private void raise3() {

        // Field 3 steps on its own, with no deadband, pairing or backups; a value past the upper
        // limit comes back at the lower limit on the next raise.
        int intTemp3;

        // 上下限が逆転してる場合処理しない
        if (intUpLimit3 < intDownLimit3) {
            return;
        }

        // A pending value fills an unset field 3 and ends the press.
        if (initialTemp3 != null) {
            // 温度未設定の場合は入力エリアの未設定時の値を設定
            String strVal3 = initialTemp3;
            initialTemp3 = null;

            if (NO_SETTING.equals(getTemp3())) {
                // 温度が未設定の場合のみ処理
                setTemp3(strVal3, true);
                return;
            }
        }

        // An unset field 3 with no pending value is not stepped, and its label is left as it is.
        if (inteTemp3 != null) {
            if (inteTemp3.intValue() == Integer.MIN_VALUE || inteTemp3.intValue() == Integer.MAX_VALUE) {
                // 未設定の場合はその下限値を設定
                inteTemp3 = new Integer(intDownLimit3);
            } else {
                // 変更テーブルに従って次の値を算出
                intTemp3 = TempConverter.raise(inteTemp3.intValue(), TempUnit, TempDetail, PointDspOfCelsius);

                // 下限より小さい場合は下限値にする
                intTemp3 = Math.max(intTemp3, intDownLimit3);

                // 上限より大きくなる場合は+INFを設定
                if (intUpLimit3 < intTemp3) {
                    inteTemp3 = new Integer(Integer.MAX_VALUE);
                } else {
                    inteTemp3 = new Integer(intTemp3);
                }
            }

            setLabelText3();
        }
    }

    //----------------------------------
    // 温度１を１段階下げる
    //----------------------------------
    private void fall() {

        // One step down for field 1, with the same pending-value and backup handling as raise;
        // here field 2 may be pulled down after the step.
        int intTemp;

        // 上下限が逆転してる場合処理しない
        if (intUpLimit < intDownLimit) {
            return;
        }

        // 未設定時の処理
        if (initialTemp != null) {
            // 温度未設定の場合は入力エリアの未設定時の値を設定
            String strVal = initialTemp;
            initialTemp = null;

            // Same pending-value load as in raise, including the paired-mode load of field 2 and
            // the push of field 1.
            if (NO_SETTING.equals(getTemp())) {
                // 温度が未設定の場合のみ処理
                setTemp(strVal, true);
                if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                    // 変更前値が設定されている時は処理を行う
                    if (initialTemp2 != null) {
                        // 温度未設定の場合は入力エリアの未設定時の値を設定
                        String strVal2 = initialTemp2;
                        initialTemp2 = null;

                        if (NO_SETTING.equals(getTemp2())) {
                            // 温度が未設定の場合のみ処理
                            setTemp2(strVal2, true);
                        }
                    }
                    inteTemp = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_COOL);
                    setLabelText();
                }
                return;
            }
        }
        if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
            // 変更前値が設定されている時は処理を行う
            if (initialTemp2 != null) {
                // 温度未設定の場合は入力エリアの未設定時の値を設定
                String strVal2 = initialTemp2;
                initialTemp2 = null;

                if (NO_SETTING.equals(getTemp2())) {
                    // 温度が未設定の場合のみ処理
                    setTemp2(strVal2, true);
                    inteTemp2 = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_HEAT);
                }
            }
        }


        // Same restore as in raise: field 1 comes back from its backup, and field 2 moves from its
        // sentinel to the limit it crossed.
        if (inteTemp_bk != null) {
            // +INF/-INFが設定されていた場合は戻す
            inteTemp = inteTemp_bk;
            inteTemp_bk = null;
            if (inteTemp2.intValue() == Integer.MIN_VALUE) {
                inteTemp2 = new Integer(intDownLimit2);
            }
            if (inteTemp2.intValue() == Integer.MAX_VALUE) {
                inteTemp2 = new Integer(intUpLimit2);
            }
        } else {
            if (inteTemp != null) {
                // Falling from a sentinel goes to the upper limit: with limits 160..300, a fall
                // below 160 shows "--" and the next fall shows 300.
                if (inteTemp.intValue() == Integer.MIN_VALUE || inteTemp.intValue() == Integer.MAX_VALUE) {
                    // 未設定の場合はその上限値を設定
                    inteTemp = new Integer(intUpLimit);
                    if (inteTemp2_bk != null) {
                        inteTemp2 = inteTemp2_bk;
                        inteTemp2_bk = null;
                    }
                } else {
                    // 変更テーブルに従って次の値を算出
                    intTemp = TempConverter.lower(inteTemp.intValue(), TempUnit, TempDetail, PointDspOfCelsius);

                    // 上限より大きい場合は上限値にする
                    intTemp = Math.min(intTemp, intUpLimit);

                    // 下限より小さくなる場合は-INFを設定
                    if (intTemp < intDownLimit) {
                        // The step result is first cut to the upper limit. Below the lower limit,
                        // field 1 becomes MIN_VALUE and hides field 2 by saving and clearing it.
                        inteTemp = new Integer(Integer.MIN_VALUE);
                        inteTemp2_bk = inteTemp2;
                        inteTemp2 = null;
                    } else {
                        inteTemp = new Integer(intTemp);
                    }
                }
                // 未設定状態以外
                if (inteTemp.intValue() != Integer.MIN_VALUE) {
                    if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                        inteTemp2 = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_HEAT);
                    }
                }
            }
        }
        setLabelText();
        setLabelText2();
    }

    //----------------------------------
    // 温度２を１段階下げる
    //----------------------------------
    private void fall2() {

        // One step down for field 2. Field 1 is pushed up only when field 2 returns from a
        // sentinel, not after a plain step, since a plain fall moves field 2 away from field 1.
        int intTemp2;

        // 上下限が逆転してる場合処理しない
        if (intUpLimit2 < intDownLimit2) {
            return;
        }

        // 未設定時の処理
        if (initialTemp2 != null) {
            // 温度未設定の場合は入力エリアの未設定時の値を設定
            String strVal2 = initialTemp2;
            initialTemp2 = null;

            if (NO_SETTING.equals(getTemp2())) {
                // 温度が未設定の場合のみ処理
                setTemp2(strVal2, true);
                if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                    // 変更前値が設定されている時は処理を行う
                    if (initialTemp != null) {
                        // 温度未設定の場合は入力エリアの未設定時の値を設定
                        String strVal = initialTemp;
                        initialTemp = null;

                        if (NO_SETTING.equals(getTemp())) {
                            // 温度が未設定の場合のみ処理
                            setTemp(strVal, true);
                        }
                    }
                    inteTemp2 = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_HEAT);
                    setLabelText2();
                }
                return;
            }
        }
        if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
            // 変更前値が設定されている時は処理を行う
            if (initialTemp != null) {
                // 温度未設定の場合は入力エリアの未設定時の値を設定
                String strVal = initialTemp;
                initialTemp = null;

                if (NO_SETTING.equals(getTemp())) {
                    // 温度が未設定の場合のみ処理
                    setTemp(strVal, true);
                    inteTemp = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_COOL);
                }
            }
        }

        // Field 1 went past a limit earlier; restore field 2 and bring field 1 from its sentinel
        // back to the limit it crossed.
        if (inteTemp2_bk != null) {
            // +INF/-INFが設定されていた場合は戻す
            inteTemp2 = inteTemp2_bk;
            inteTemp2_bk = null;
            if (inteTemp.intValue() == Integer.MIN_VALUE) {
                inteTemp = new Integer(intDownLimit);
            }
            if (inteTemp.intValue() == Integer.MAX_VALUE) {
                inteTemp = new Integer(intUpLimit);
            }
        } else {
            if (inteTemp2 != null) {
                // Falling from a sentinel puts field 2 at its upper limit and brings field 1 back
                // from its backup; in paired mode field 1 is then pushed up to at least field 2
                // plus the deadband.
                if (inteTemp2.intValue() == Integer.MIN_VALUE || inteTemp2.intValue() == Integer.MAX_VALUE) {
                    // 未設定の場合はその上限値を設定
                    inteTemp2 = new Integer(intUpLimit2);
                    if (inteTemp_bk != null) {
                        inteTemp = inteTemp_bk;
                        inteTemp_bk = null;
                    }
                    if ("TWO_SETPOINT".equals(mgds.get("AutoModeSWEx")) || "MIX_SETPOINT".equals(mgds.get("AutoModeSWEx"))|| "SETBACK".equals(editMode)) {
                        inteTemp = checkDeadBand(inteTemp, inteTemp2, DeadBand, FLG_COOL);
                    }
                } else {
                    // 変更テーブルに従って次の値を算出
                    intTemp2 = TempConverter.lower(inteTemp2.intValue(), TempUnit, TempDetail, PointDspOfCelsius);

                    // 上限より大きい場合は上限値にする
                    intTemp2 = Math.min(intTemp2, intUpLimit2);

                    // 下限より小さくなる場合は-INFを設定
                    if (intTemp2 < intDownLimit2) {
                        // Below the lower limit, field 2 becomes MIN_VALUE, and field 1 is saved
                        // and cleared.
                        inteTemp2 = new Integer(Integer.MIN_VALUE);
                        inteTemp_bk = inteTemp;
                        inteTemp = null;
                    } else {
                        inteTemp2 = new Integer(intTemp2);
                    }
                }
            }
        }
        setLabelText();
        setLabelText2();
    }

    //----------------------------------
    // 温度３を１段階下げる
    //----------------------------------
    private void fall3() {

        // Downward counterpart of raise3: a value below the lower limit comes back at the upper
        // limit on the next fall.
        int intTemp3;

        // 上下限が逆転してる場合処理しない
        if (intUpLimit3 < intDownLimit3) {
            return;
        }

        if (initialTemp3 != null) {
            // 温度未設定の場合は入力エリアの未設定時の値を設定
            String strVal3 = initialTemp3;
            initialTemp3 = null;

            if (NO_SETTING.equals(getTemp3())) {
                // 温度が未設定の場合のみ処理
                setTemp3(strVal3, true);
                return;
            }
        }

        if (inteTemp3 != null) {
            if (inteTemp3.intValue() == Integer.MIN_VALUE || inteTemp3.intValue() == Integer.MAX_VALUE) {
                // 未設定の場合はその上限値を設定
                inteTemp3 = new Integer(intUpLimit3);
            } else {
                // 変更テーブルに従って次の値を算出
                intTemp3 = TempConverter.lower(inteTemp3.intValue(), TempUnit, TempDetail, PointDspOfCelsius);

                // 上限より大きい場合は上限値にする
                intTemp3 = Math.min(intTemp3, intUpLimit3);

                // 下限より小さくなる場合は-INFを設定
                if (intTemp3 < intDownLimit3) {
                    inteTemp3 = new Integer(Integer.MIN_VALUE);
                } else {
                    inteTemp3 = new Integer(intTemp3);
                }
            }
            setLabelText3();
        }
    }

    //*****************************************************************************************************
    // 仕様	：ボタンが押されたとき
    //*****************************************************************************************************

    public void mouseClicked(MouseEvent ev) {
    }

    public void mouseEntered(MouseEvent ev) {
    }

    public void mouseExited(MouseEvent ev) {
    }

    /**
     * Runs one step at once, records which step to repeat and starts the repeat thread for the
     * held button.
     */
    public void mousePressed(MouseEvent ev) {

        // With an empty mode and a model that isn't air-to-water, no step runs and no thread
        // starts, and the caller is told instead. An editMode of null does not match this test.
        // mgds has to be set by setView before this point.
        if(("".equals(editMode)) && !AirToWaterUtil.isAirToWater(mgds.get("Model"))) {
        	//運転モード未選択
        	if (Handler2 != null) {
                // ハンドラを呼出
        		Handler2.SetTempNoMode(this);
        	}
        	return;
        }

        // 温度アップ：ボタン１
        if (ev.getSource().equals(imageUp)) {
            raise();
            pressStatus = PRESS_UP;
        // 温度ダウン：ボタン１
        } else if (ev.getSource().equals(imageDown)) {
            fall();
            pressStatus = PRESS_DOWN;
        // 温度アップ：ボタン２
        } else if (ev.getSource().equals(imageUp2)) {
            raise2();
            pressStatus = PRESS_UP2;
        // 温度ダウン：ボタン２
        } else if (ev.getSource().equals(imageDown2)) {
            fall2();
            pressStatus = PRESS_DOWN2;
        // 温度アップ：ボタン３
        } else if (ev.getSource().equals(imageUp3)) {
            raise3();
            pressStatus = PRESS_UP3;
        // 温度ダウン：ボタン３
        } else if (ev.getSource().equals(imageDown3)) {
            fall3();
            pressStatus = PRESS_DOWN3;
        }

        // Each press replaces Kick, so any older repeat thread finds it is no longer current and
        // ends.
        Kick = new Thread(this, this.getClass().getName());
        Kick.start();
    }

    public void mouseReleased(MouseEvent ev) {
        // Kick is cleared before the interrupt so that the woken thread fails its loop check. If
        // no thread was started, th is null, and the exception from interrupt is caught.
        Thread th = Kick;
        Kick = null;
        try {
            th.interrupt();
        } catch (Exception e) { }

        // The handler is told on every release, whether or not a step ran.
        if (Handler != null) {
            // ハンドラを呼出
            Handler.SetTempPanelPress(this);
        }
    }

    //*****************************************************************************************************
    // 仕様	：ボタンが押された場合の連続処理
    //*****************************************************************************************************

    public void run() {

        // Repeat loop for a held button: after 500 ms it repeats the recorded step every 100 ms
        // until Kick changes. The steps run on this thread and change the same fields and labels
        // that the event thread uses.
        Thread th;

        th = Thread.currentThread();
        // A thread started for an older press exits at once.
        if (th != Kick) {
            return;
        }

        try {
            // An interrupt from mouseReleased ends this sleep early; the loop check then fails
            // because Kick is already null.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
        }

        while (th == Kick) {
            try {
                // pressStatus is read afresh on each pass. A RuntimeException from a step is
                // swallowed, and the loop carries on.
                switch (pressStatus) {
                case PRESS_UP:
                    raise();
                    break;

                case PRESS_DOWN:
                    fall();
                    break;

                case PRESS_UP2:
                    raise2();
                    break;

                case PRESS_DOWN2:
                    fall2();
                    break;

                case PRESS_UP3:
                    raise3();
                    break;

                case PRESS_DOWN3:
                    fall3();
                    break;
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                }

            } catch (RuntimeException ex) {
            }

        }
    }

    /**
     * Returns the value for the side named by pintTempFlg so that field 1 ends up at least the
     * deadband above field 2. Callers store the result straight back into inteTemp or inteTemp2.
     */
    public Integer checkDeadBand(Integer pinteTemp1, Integer pinteTemp2, String pstrDeadBand, int pintTempFlg) {
        int pintDeadBand = 0;
        int pintNewTemp;
        String pstrNewTemp = null;

        // The flagged side's own value is the result whenever no adjustment is needed, including
        // when the deadband text fails to parse.
        if(pintTempFlg == FLG_COOL) {
            pintNewTemp = pinteTemp1.intValue();
        }
        else {
            pintNewTemp = pinteTemp2.intValue();
        }

        try {
            // The deadband in degrees becomes tenths: "2" gives 20. In Fahrenheit that number is
            // scaled by 2/10 (20 gives 4), and both temperatures go through TempConverter.CtoF
            // before the comparison; an adjusted result goes back through FtoC.
            pintDeadBand = (int)(Float.valueOf(pstrDeadBand).floatValue() * 10) ;
            int intTemp1 = pinteTemp1.intValue();
            int intTemp2 = pinteTemp2.intValue();
            if("F".equals(TempUnit)) {
                pintDeadBand = pintDeadBand * 2 / 10;
                intTemp1 = TempConverter.CtoF(intTemp1);
                intTemp2 = TempConverter.CtoF(intTemp2);
            }

            // Celsius example: with temp1 240, temp2 230 and a deadband of 20, the test 240 < 250
            // holds, so FLG_COOL returns 250 and FLG_HEAT returns 220. With temp1 at 260 nothing
            // changes.
            if(intTemp1 < (intTemp2 + pintDeadBand)) {
                if(pintTempFlg == FLG_COOL) {
                    pintNewTemp = intTemp2 + pintDeadBand;
                }
                else {
                    pintNewTemp = intTemp1 - pintDeadBand;
                }
                if("F".equals(TempUnit)) {
                    pintNewTemp = TempConverter.FtoC(pintNewTemp);
                }
            }
        }
        catch(NumberFormatException ex) {
        }
        return(new Integer(pintNewTemp));
    }

    /**
     * String form of the same rule: both temperatures and the deadband are parsed as degrees and
     * turned into tenths. If no adjustment is needed, or any of the three strings fails to parse,
     * the flagged input string is returned exactly as given.
     */
    public String checkDeadBand(String pstrTemp1, String pstrTemp2, String pstrDeadBand, int pintTempFlg) {
        int pintDeadBand = 0;
        int pintNewTemp = 0;
        String pstrNewTemp = "";

        if(pintTempFlg == FLG_COOL) {
            pstrNewTemp = pstrTemp1;
        }
        else {
            pstrNewTemp = pstrTemp2;
        }

        try {
            pintDeadBand = (int)(Float.valueOf(pstrDeadBand).floatValue() * 10) ;
            // Example: "24" and "23" with deadband "2" give 240 < 250, so FLG_COOL returns the
            // text for 250.
            int intTemp1 = (int)(Float.valueOf(pstrTemp1).floatValue() * 10) ;
            int intTemp2 = (int)(Float.valueOf(pstrTemp2).floatValue() * 10) ;
            if("F".equals(TempUnit)) {
                pintDeadBand = pintDeadBand * 2 / 10;
                intTemp1 = TempConverter.CtoF(intTemp1);
                intTemp2 = TempConverter.CtoF(intTemp2);
            }

            if(intTemp1 < (intTemp2 + pintDeadBand)) {
                if(pintTempFlg == FLG_COOL) {
                    pintNewTemp = intTemp2 + pintDeadBand;
                }
                else {
                    pintNewTemp = intTemp1 - pintDeadBand;
                }
                if("F".equals(TempUnit)) {
                    pintNewTemp = TempConverter.FtoC(pintNewTemp);
                }
                // Only an adjusted value is reformatted by TempConverter.toString; an unchanged
                // one keeps the caller's text.
                pstrNewTemp = TempConverter.toString(pintNewTemp);
            }
        }
        catch(NumberFormatException ex) {
        }
        return(pstrNewTemp);
    }

}
