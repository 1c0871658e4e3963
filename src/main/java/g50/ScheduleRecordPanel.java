/*
 * Renders one row of a schedule pattern as a fixed-size AWT panel: start time, unit icon,
 * operation and ventilation mode text, set temperatures, air direction, fan speed, humidity and
 * three check marks. The constructor places every label at absolute coordinates. setData first
 * clears all labels and image fields, then fills them from a PatternRecord and the group's
 * attributes, and finally calls repaint. paint draws only the image fields that are non-null, so
 * those fields are the state shared between setData and paint. setTimeFormat swaps the formatter
 * that the next setData call uses.
 */
package g50;

import g50.apl.PatternRecord;
import g50.image.ImageManager;
import g50.parts.AirDirection4Selector;
import g50.parts.AirDirection5Selector;
import g50.parts.FanSpeedSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.IconTable;
import g50.parts.TempConverter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ScheduleRecordPanel extends Panel {

    /**
     * Passed to setSize in the constructor; every child bound and drawing coordinate below assumes
     * this 626 by 50 box.
     */
    public static final int RECORD_WIDTH = 626;
    public static final int RECORD_HEIGHT = 50;

    /**
     * Each mode array is parallel to the key array after it: the name at index i maps to the
     * resource key at index i, so getModeKey depends on both arrays keeping the same length and
     * order.
     */
    private static final String[] AIRCON_MODE       = {"COOL", "DRY", "FAN", "HEAT", "AUTO", "SETBACK"};
    private static final String[] AIRCON_MODE_S_KEY = {"Resource_Cool_S","Resource_Dry_S", "Resource_Fan_S","Resource_Heat_S", "Resource_Auto_S", "Resource_Setback_S"};
    private static final String[] LOSSNAY_MODE       = {"BYPASS", "HEATRECOVERY", "LC_AUTO"};
    private static final String[] LOSSNAY_MODE_S_KEY = {"Resource_Bypass_S", "Resource_HeatRecovery_S", "Resource_LC_Auto_S"};
    private static final String[] WATER_MODE       = {"HEATING", "HEATING_ECO", "HOT_WATER", "ANTI_FREEZE", "COOLING"};
    private static final String[] WATER_MODE_S_KEY = {"Resource_Heating_S", "Resource_HeatingEco_S", "Resource_HotWater_S", "Resource_AntiFreeze_S", "Resource_Cooling_S"};

    private FineLabel labelTime;
    private FineLabel labelMode;
    private FineLabel labelVentMode;
    private FineLabel labelTemp;
    private FineLabel labelTemp2;
    private FineLabel labelTemp3;
    private FineLabel labelTemp4;
    private FineLabel labelSeparator;
    private Image imageDrive;
    private Image imageVent24h;
    private Image imageAirDir;
    private Image imageFan;
    private Image imageHumid;
    private Image imageDriveItem;
    private Image imageModeItem;
    private Image imageTempItem;
    private Image imageTempMark;
    private Image imageTempMark2;
    private Image imageTempMark3;
    private Image imageTempMark4;
    /**
     * Defaults to 24-hour output in the default locale until setTimeFormat replaces it.
     */
    private SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    /**
     * Supplies the localized mode names and the decimal-point character that setData looks up.
     */
    private ResourceBundle Resource;
    
    /**
     * The bundle must be non-null, because its font name and medium font size are read at once and
     * it is kept for later lookups in setData.
     */
    public ScheduleRecordPanel(ResourceBundle res) {

        Resource = res;
        
        // With no layout manager, the setBounds and setLocation coordinates are final; nothing
        // else moves or resizes the children.
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(RECORD_WIDTH, RECORD_HEIGHT);

        String fontName = res.getString("Resource_FontName");
        int fontSize = res.getInt("Resource_FontSize_Medium");
        Font font = new Font(fontName, Font.PLAIN, fontSize);

        // time
        labelTime = new FineLabel("", 1);
        labelTime.setBounds(1, 15, 70, 20);
        labelTime.setFont(font);
        add(labelTime);
        
        // operation mode
        labelMode = new FineLabel("", 1);
        labelMode.setBounds(123, 15, 85, 20);
        labelMode.setFont(font);
        add(labelMode);
        
        // ventilation mode
        labelVentMode = new FineLabel("", 1);
        // This label starts out overlapping labelMode's slot and stays visible until the first
        // non-null record decides its position and visibility.
        labelVentMode.setBounds(123, 25, 85, 20);
        labelVentMode.setFont(font);
        add(labelVentMode);

        // temperature 1
        labelTemp = new FineLabel("", 1);
        // Middle slot of the temperature column, used when a single value is shown; temperature 2
        // and 3 sit above and below it for stacked pairs.
        labelTemp.setBounds(206, 15, 34, 20);
        labelTemp.setFont(font);
        labelTemp.setVisible(false);
        add(labelTemp);
        
        // temperature 2
        labelTemp2 = new FineLabel("", 1);
        labelTemp2.setBounds(206,  5, 34, 20);
        labelTemp2.setFont(font);
        labelTemp2.setVisible(false);
        add(labelTemp2);

        // temperature 3
        labelTemp3 = new FineLabel("", 1);
        labelTemp3.setBounds(206, 27, 34, 20);
        labelTemp3.setFont(font);
        labelTemp3.setVisible(false);
        add(labelTemp3);

        // temperature separator
        labelSeparator = new FineLabel("/", 0);
        // Separator and temperature 4 sit to the right of the column, and only the MIX_SETPOINT
        // auto case in setData makes them visible.
        labelSeparator.setBounds(257, 15, 5, 20);
        labelSeparator.setFont(font);
        labelSeparator.setVisible(false);
        add(labelSeparator);
        
        // temperature 4
        labelTemp4 = new FineLabel("", 1);
        labelTemp4.setBounds(261, 15, 34, 20);
        labelTemp4.setFont(font);
        labelTemp4.setVisible(false);
        add(labelTemp4);
    }

    /**
     * Draws only the images that setData left non-null, at fixed positions that line up with the
     * labels. The vent mark is drawn after the unit icon at the same point, so it overlays the
     * icon.
     */
    public void paint(Graphics g) {
        if (imageDrive != null) {
            g.drawImage(imageDrive, 73, 5, this);
        }
        if (imageVent24h != null) {
            g.drawImage(imageVent24h, 73, 5, this);
        }
        if (imageTempMark != null) {
            // Each unit mark sits at x 241, just right of its value label, two pixels below that
            // label's top (y 17 for the middle slot, 7 for the upper one, 29 for the lower one).
            g.drawImage(imageTempMark, 241, 17, this);
        }
        if (imageTempMark2 != null) {
            g.drawImage(imageTempMark2, 241,  7, this);
        }
        if (imageTempMark3 != null) {
            g.drawImage(imageTempMark3, 241, 29, this);
            // A divider between the upper and lower stacked values is drawn only when the lower
            // value has a unit mark.
            g.drawLine(205, 26, 255, 26);
        }
        if (imageTempMark4 != null) {
            g.drawImage(imageTempMark4, 298, 17, this);
        }
        if (imageAirDir != null) {
            // The air direction, fan and humidity images are scaled to the given width and height
            // rather than drawn at their natural size.
            g.drawImage(imageAirDir, 319, 10, 50, 31, this);
        }
        if (imageFan != null) {
            g.drawImage(imageFan, 374, 10, 50, 31, this);
        }
        if (imageHumid != null) {
            g.drawImage(imageHumid, 426, 10, 40, 32, this);
        }
        if (imageDriveItem != null) {
            g.drawImage(imageDriveItem, 479, 4, this);
        }
        if (imageModeItem != null) {
            g.drawImage(imageModeItem, 530, 4, this);
        }
        if (imageTempItem != null) {
            g.drawImage(imageTempItem, 581, 4, this);
        }
    }

    /**
     * "12" selects a 12-hour clock with a US AM/PM marker, so 13:05 shows as "01:05 PM". "24"
     * restores the 24-hour pattern. Any other value, including null, keeps the current formatter.
     * The time already on screen changes only at the next setData call.
     */
    public void setTimeFormat(String resValue) {
        if ("12".equals(resValue)) {
            formatTime = new SimpleDateFormat("hh:mm a", Locale.US);
        } else if ("24".equals(resValue)) {
            formatTime = new SimpleDateFormat("HH:mm");
        }
    }

    // Shows the given pattern record; a null record clears the row.
    public void setData(PatternRecord data, int mnf, ScheduleGroupData groupData
            , String temperatureScale) {
        // group attributes
        String model = groupData.get("Model");
        // All group attributes are read before the null check on the record, so groupData must be
        // non-null even when clearing the row.
        String modelType = groupData.get("AirStageSW");
        String groupType = groupData.get("GroupType");
        String autoModeSW = groupData.get("AutoModeSWEx");
        String subModel = groupData.get("SubModel");
        String bypassSW = groupData.get("BypassSW");
        String heatRecoverySW = groupData.get("HeatRecoverySW");
        String lcAutoSW = groupData.get("LcAutoSW");


        // Everything is reset first so that nothing from a previously shown record survives. With
        // a null record the row stays empty, and the repaint at the end erases the old images.
        labelTime.setText("");
        imageDrive = null;
        imageVent24h = null;
        labelMode.setText("");
        labelVentMode.setText("");
        imageTempMark = null;
        imageTempMark2 = null;
        imageTempMark3 = null;
        imageTempMark4 = null;
        labelTemp.setText("");
        labelTemp2.setText("");
        labelTemp3.setText("");
        labelTemp4.setText("");
        labelTemp.setVisible(false);
        labelTemp2.setVisible(false);
        labelTemp3.setVisible(false);
        labelTemp4.setVisible(false);
        labelSeparator.setVisible(false);
        imageAirDir = null;
        imageFan = null;
        imageHumid = null;
        imageDriveItem = null;
        imageModeItem = null;
        imageTempItem = null;

        if (data != null) {
            // The record's fields are read by fixed index, 1 through 17. Index 0 is not used here.
            String hour = data.getValue(1);
            String minute = data.getValue(2);
            String driveSW = data.getValue(3);
            String mode = data.getValue(4);
            String temp = data.getValue(5);
            String temp2 = data.getValue(6);
            String temp3 = data.getValue(7);
            String temp4 = data.getValue(8);
            String setback_temp1 = data.getValue(9);
            String setback_temp2 = data.getValue(10);
            String air_dir = data.getValue(11);
            String fan_speed = data.getValue(12);
            String driveItem = data.getValue(13);
            String modeItem = data.getValue(14);
            String tempItem = data.getValue(15);
            String ventMode = data.getValue(16);
            String humid = data.getValue(17);

            // Only the hour and minute of the current date are set, and only those are formatted.
            // A non-numeric or empty hour or minute makes parseInt throw NumberFormatException out
            // of setData, leaving the row cleared.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
            labelTime.setText(formatTime.format(calendar.getTime()));

            // unit icon: normal when running, gray when stopped
            if ("ON".equals(driveSW) || "OPTIMIZED".equals(driveSW) || "VENT24H".equals(driveSW)) {
            	imageDrive = ImageManager.get(
                        IconTable.getImageFile(mnf, 0, model, subModel));
                if ("VENT24H".equals(driveSW)) {
                    imageVent24h = ImageManager.get("mark_24h.gif");
                }
            } else if ("OFF".equals(driveSW)) {
            	imageDrive = ImageManager.get(
                        IconTable.getImageFile(mnf, 1, model, subModel));
            }

            // operation mode text
            String modeKey = getModeKey(mode);
            // An unrecognized operation mode leaves the mode label blank.
            String modeImage = "";
            if (modeKey != null) {
                modeImage = Resource.getString(modeKey);
            }
            labelMode.setText(modeImage);

            // ventilation mode text
            String ventModeKey = getModeKey(ventMode);
            // Unlike the operation mode, an unrecognized ventilation mode is shown as its raw
            // record value.
            if (ventModeKey != null) {
                ventMode = Resource.getString(ventModeKey);
            }
            labelVentMode.setText(ventMode);

            // show the ventilation mode below the operation mode when the unit supports it
            if (groupData.isIC()
                    && ("ENABLE".equals(bypassSW)
                            || "ENABLE".equals(heatRecoverySW)
                            || "ENABLE".equals(lcAutoSW))) {
                // Positions are set on every non-null record, because an earlier record may have
                // moved the mode label up to y 5.
                labelMode.setLocation(123, 5);
                labelVentMode.setLocation(123, 25);
                labelVentMode.setVisible(true);
            } else {
                labelMode.setLocation(123, 15);
                labelVentMode.setVisible(false);
            }

            // set temperatures
            if ("MIX_SETPOINT".equals(autoModeSW) && "AUTO".equals(mode)) {
                if (!"".equals(temp2)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark2 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark2 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        // The int cast truncates toward zero, so "22.55" gives 225.5 and then 225.
                        temp2 = TempConverter.toDspString((int) (Double.valueOf(temp2).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp2.setText(temp2);
                labelTemp2.setVisible(true);
                if (!"".equals(temp3)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark3 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark3 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp3 = TempConverter.toDspString((int) (Double.valueOf(temp3).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp3.setText(temp3);
                labelTemp3.setVisible(true);
                // MIX_SETPOINT is the only case that shows three values: temperature 2 above,
                // temperature 3 below, and temperature 4 after the separator.
                labelSeparator.setVisible(true);
                if (!"".equals(temp4)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark4 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark4 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp4 = TempConverter.toDspString((int) (Double.valueOf(temp4).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp4.setText(temp4);
                labelTemp4.setVisible(true);
            } else if ("OLD".equals(groupType)) {
                // OLD groups show field 5 in the middle slot, in whatever operation mode.
                if (!"".equals(temp)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        double ttemp = Double.valueOf(temp).doubleValue();
                        // When isCEh() holds, toDspString is called with true, and its decimal
                        // point is then replaced with the character derived from the
                        // Resource_DecimalPoint entry.
                        if (groupData.isCEh()) {
                            temp = TempConverter.toDspString((int) (ttemp * 10), temperatureScale, true);
                            char decimalPoint = TempConverter.changeDecimalPoint(
                                    Resource.getString("Resource_DecimalPoint"));
                            temp = TempConverter.replaceDecimalPoint(temp, decimalPoint);
                        } else {
                        temp = TempConverter.toDspString((int) (ttemp * 10), temperatureScale, false);
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp.setText(temp);
                labelTemp.setVisible(true);
            } else if ("TWO_SETPOINT".equals(autoModeSW) && "AUTO".equals(mode)) {
                // TWO_SETPOINT in AUTO stacks field 6 above field 7. paint draws the divider line
                // only if field 7 was non-empty and the scale gave it a mark.
                if (!"".equals(temp2)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark2 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark2 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp2 = TempConverter.toDspString((int) (Double.valueOf(temp2).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp2.setText(temp2);
                labelTemp2.setVisible(true);
                if (!"".equals(temp3)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark3 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark3 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp3 = TempConverter.toDspString((int) (Double.valueOf(temp3).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp3.setText(temp3);
                labelTemp3.setVisible(true);
            } else if ("ONE_SETPOINT".equals(autoModeSW) && "AUTO".equals(mode)) {
                // ONE_SETPOINT in AUTO shows field 8 alone in the middle slot, with the middle
                // unit mark.
                if (!"".equals(temp4)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp4 = TempConverter.toDspString((int) (Double.valueOf(temp4).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp.setText(temp4);
                labelTemp.setVisible(true);
            } else if ("HEAT".equals(mode)) {
                // HEAT shows field 7 in the middle slot. COOL and DRY, below, show field 6 there
                // instead.
                if (!"".equals(temp3)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp3 = TempConverter.toDspString((int) (Double.valueOf(temp3).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp.setText(temp3);
                labelTemp.setVisible(true);
            } else if ("COOL".equals(mode) || "DRY".equals(mode)) {
                if (!"".equals(temp2)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        temp2 = TempConverter.toDspString((int) (Double.valueOf(temp2).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp.setText(temp2);
                labelTemp.setVisible(true);
            } else if ("SETBACK".equals(mode)) {
                // setback temperatures
                if (!"".equals(setback_temp1)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark2 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark2 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        setback_temp1 = TempConverter.toDspString((int) (Double.valueOf(setback_temp1).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp2.setText(setback_temp1);
                labelTemp2.setVisible(true);
                if (!"".equals(setback_temp2)) {
                    if ("F".equals(temperatureScale)) {
                        imageTempMark3 = ImageManager.get("temp_F_min.gif");
                    } else if ("C".equals(temperatureScale)) {
                        imageTempMark3 = ImageManager.get("temp_C_min.gif");
                    }
                    try {
                        setback_temp2 = TempConverter.toDspString((int) (Double.valueOf(setback_temp2).doubleValue() * 10), temperatureScale, false);
                    } catch (NumberFormatException ex) {
                    }
                }
                labelTemp3.setText(setback_temp2);
                labelTemp3.setVisible(true);
            }
            
            String airDirImageFile = null;
            // A 5STAGES model uses the five-position selector, and any other value, including
            // null, uses the four-position one. A null file name leaves no air direction image.
            if ("5STAGES".equals(modelType)) {
                airDirImageFile =
                        AirDirection5Selector.getImageFile(air_dir);
            } else {
                airDirImageFile =
                        AirDirection4Selector.getImageFile(air_dir);
            }
            if (airDirImageFile == null) {
            	imageAirDir = null; // unselected
            } else {
            	imageAirDir = ImageManager.get(airDirImageFile);
            }

            // A null file name from the fan selector leaves no fan image.
            String fanSpeedImageFile = FanSpeedSelector.changeImageFile(fan_speed);
            if (fanSpeedImageFile == null) {
            	imageFan = null;
            } else {
            	imageFan = ImageManager.get(fanSpeedImageFile);
            }

            // Only ON, OFF and AUTO produce a humidity image; any other value leaves it empty.
            if ("ON".equals(humid)) {
            	imageHumid = ImageManager.get("humid_on.gif");
            } else if ("OFF".equals(humid)) {
            	imageHumid = ImageManager.get("humid_off.gif");
            } else if ("AUTO".equals(humid)) {
            	imageHumid = ImageManager.get("humid_auto.gif");
			}

            // The three item flags share one rule: CHK_ON shows PORC.gif, CHK_OFF shows
            // PORC_n.gif, and any other value shows nothing.
            if ("CHK_ON".equals(driveItem)) {
                imageDriveItem = ImageManager.get("PORC.gif");
            } else if ("CHK_OFF".equals(driveItem)) {
            	imageDriveItem = ImageManager.get("PORC_n.gif");
            }
            if ("CHK_ON".equals(modeItem)) {
            	imageModeItem = ImageManager.get("PORC.gif");
            } else if ("CHK_OFF".equals(modeItem)) {
            	imageModeItem = ImageManager.get("PORC_n.gif");
            }
            if ("CHK_ON".equals(tempItem)) {
            	imageTempItem = ImageManager.get("PORC.gif");
            } else if ("CHK_OFF".equals(tempItem)) {
            	imageTempItem = ImageManager.get("PORC_n.gif");
            }
        }
        // Labels redraw themselves when their text changes, but the image fields take effect only
        // through paint, so a repaint is needed even when the record was null.
        repaint();
    }

    // Returns the resource key of the short name for the given mode, or null if unknown.
    private static String getModeKey(String mode) {
        // The aircon, lossnay and water tables are searched in that order. No name appears in more
        // than one table, so the order never changes the result. A null mode matches nothing and
        // yields null, because equals on a null argument is false.
        for (int i = 0; i < AIRCON_MODE.length; ++i) {
            if (AIRCON_MODE[i].equals(mode)) {
                return AIRCON_MODE_S_KEY[i];
            }
        }
        for (int i = 0; i < LOSSNAY_MODE.length; ++i) {
            if (LOSSNAY_MODE[i].equals(mode)) {
                return LOSSNAY_MODE_S_KEY[i];
            }
        }
        for (int i = 0; i < WATER_MODE.length; ++i) {
            if (WATER_MODE[i].equals(mode)) {
                return WATER_MODE_S_KEY[i];
            }
        }
        return null;
    }

}
