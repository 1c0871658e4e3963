/*
 * Builds and updates one fixed-size record row for a measurement device. The row holds a title
 * label, a status icon, the formatted measured value, and a unit shown either as an icon or as a
 * text label. The constructor places the children at absolute positions and reads the font, the
 * kWh text and the decimal separator from the resource bundle. setMCtData and setMCpData each pick
 * the status icon from the alarm flags, format the value and size the value label to its text.
 * They then place the unit widget just right of the value, so its position depends on the width
 * computed in the same call. setTempUnit must run before setMCtData for the Fahrenheit conversion
 * and unit icon to apply.
 */
package g50;

import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;

//**************************************************************************
//*
//*  概要：								*
//*          MeasureConditionSettingsPanel用レコードを表现するパネル。	*
//*  説明：								*
//*	  測定機器毎の測定設定レコードを表現する。			*
//*	  パネル上には名前、センサアイコン、および表  	*
//*	  現値と単位が表示される。					*
//*								*
//**************************************************************************

public class MeasureConditionRecordPanel extends Panel {
  //********************************************************
  //	定数
  //********************************************************
  protected static final int PANEL_WIDTH = 400;
  protected static final int PANEL_HEIGHT = 70;

  /**
   * Placeholder text shown when the type is DISABLE or the value cannot be parsed as a number.
   */
  private static final String BAR_BAR = "-- ";

  //********************************************************
  //	インスタンス変数
  //********************************************************
  private FineLabel labelSensorName;
  private FineLabel labelSensor;
  private ViewImagePanel imageSensor;
  private ViewImagePanel imageSensorUnit;
  private FineLabel labelSensorUnit;

  /**
   * Holds only "F" or "C", since setTempUnit maps anything other than "F" to "C"; setMCtData reads
   * it for both the conversion and the unit icon.
   */
  private String TempUnit = "C";
  /**
   * Decimal separator that replaces '.' in every displayed value; set once in the constructor.
   */
  private char charPoint;

  //********************************************************
  //	コンストラクタ
  //********************************************************
  public MeasureConditionRecordPanel(ResourceBundle res) {
    // With no layout manager, every child is placed with explicit coordinates; the value label's x
    // of 70 is the base for the unit position later.
    setLayout(null);
    setBackground(G50Color.Back);
    setSize(PANEL_WIDTH, PANEL_HEIGHT);

    String FontName = res.getString("Resource_FontName");
    int FontSize = res.getInt("Resource_FontSize_Medium");
    Font MediumFont = new Font(FontName, Font.PLAIN, FontSize);

    //タイトル
    labelSensorName = new FineLabel();
    labelSensorName.setBackground(G50Color.TitleBack);
    labelSensorName.setFont(MediumFont);
    // The title spans from x 12 to 4 pixels short of the right edge: 400 - 12 - 4 = 384 wide.
    labelSensorName.setBounds(
      12, 2, PANEL_WIDTH - 12 - 4, 20
    );
    add(labelSensorName);

    //センサアイコン
    imageSensor = new ViewImagePanel();
    imageSensor.setLocation(25, 30);
    add(imageSensor);

    //数値
    labelSensor = new FineLabel();
    labelSensor.setFont(MediumFont);
    labelSensor.setAlignment(0);
    // Only the location is fixed here; the width is set from the rendered text on each data
    // update.
    labelSensor.setLocation(70, 37);
    add(labelSensor);

    //単位アイコン
    imageSensorUnit = new ViewImagePanel();
    // Hidden until a data setter decides which of the two unit widgets to show.
    imageSensorUnit.setVisible(false);
    add(imageSensorUnit);

    //kwh
    {
      String kwh = res.getString("Resource_kWh");
      // The kWh label is sized once to its text because its content never changes afterwards.
      Dimension size = G50Util.getTextSize(getFontMetrics(MediumFont), kwh);
      labelSensorUnit = new FineLabel(kwh);
      labelSensorUnit.setFont(MediumFont);
      labelSensorUnit.setSize(size);
      labelSensorUnit.setVisible(false);
      add(labelSensorUnit);
    }

    String point = res.getString("Resource_DecimalPoint");
    // Falls back to '.' when the resource is empty, so charAt(0) below always has a character;
    // only the first character of a longer string is used.
    if("".equals(point)) {
      point = ".";
    }
    charPoint = point.charAt(0);
  }

  //********************************************************
  //	タイトル名セット
  //  in : name String
  //********************************************************
  public void setMcName(String name) {
    // A null name leaves the previous title unchanged.
    if(name != null) {
      labelSensorName.setText(name);
    }
  }

  //********************************************************
  //	温度単位セット
  //  in : unit String	温度単位（F ｏｒ それ以外）
  //********************************************************
  public void setTempUnit(String unit) {
    if("F".equals(unit)) {
      TempUnit = "F";
    }
    else {
      TempUnit = "C";
    }
  }

  //********************************************************
  //	測定値／状態セット
  //  in : MCt機器の測定値・状態
  //********************************************************
  public void setMCtData(
    String type, String value,
    String haih, String lowh, String hardh, String softh
  ) {
    // error is set when hardh is "ON", or when softh is "ON" and value is the empty string; softh
    // alone with a value present is not an error.
    boolean error = false;
    if("ON".equals(hardh)) {
      error = true;
    }
    else {
      if("ON".equals(softh)) {
        if("".equals(value)) {
          error = true;
        }
      }
    }

    boolean watchin = false;
    // Either the high or the low alarm sign being "ON" marks the sensor as under watch.
    if(("ON".equals(haih)) || ("ON".equals(lowh))) {
      watchin = true;
    }

    //type : DISABLE／TEMP／HUMIDITY
    Image img = null;
    // Error takes precedence over watch, which takes precedence over normal; any type other than
    // TEMP or HUMIDITY, DISABLE included, leaves img null.
    if("TEMP".equals(type)) {
      if(error == true) {
        img = ImageManager.get("mc_err01.gif");
      }
      else {
        if(watchin == true) {
          img = ImageManager.get("mc_mal01.gif");
        }
        else {
          img = ImageManager.get("mc_on01.gif");
        }
      }
    }
    else if("HUMIDITY".equals(type)) {
      if(error == true) {
        img = ImageManager.get("mc_err02.gif");
      }
      else {
        if(watchin == true) {
          img = ImageManager.get("mc_mal02.gif");
        }
        else {
          img = ImageManager.get("mc_on02.gif");
        }
      }
    }
    imageSensor.setBaseImage(img);

    //整形して表示する。
    String s = BAR_BAR;
    if("DISABLE".equals(type)) {
      //なにもしない
    }
    else {
      try {
        // A null or non-numeric value throws here, and the empty catch leaves s as the
        // placeholder.
        float ftemp = Float.valueOf(value).floatValue();
        if("TEMP".equals(type)) {
          if("F".equals(TempUnit)) {
            // Celsius to Fahrenheit, applied to TEMP only: 25.0 gives 25.0 * 1.8 + 32 = 77.0.
            ftemp = ftemp * 1.8f + 32.0f;
          }
        }
        else if("HUMIDITY".equals(type)) {
          // Negative humidity is clamped, so -3.5 is shown as 0.
          if(ftemp < 0.0f) {
            ftemp = 0.0f;
          }
        }
        s = G50Util.toString(G50Util.round(ftemp, 1));
      } catch(RuntimeException re) {
      }
    }
    // With "," as the resource separator, "77.0" is shown as "77,0"; the placeholder contains no
    // '.' and is unchanged.
    s = s.replace('.', charPoint);	//Ｌｏｃａｌｅ・ｐｏｉｎｔセット
    labelSensor.setText(s);

    //大きさセット
    Dimension d = G50Util.getTextSize(getFontMetrics(labelSensor.getFont()), s);
    // The width follows the text so that the unit icon placed below sits right after the last
    // digit.
    labelSensor.setSize(d.width, 20);

    //単位用センサアイコンセット
    Image unit = null;
    if("DISABLE".equals(type)) {
      //なにもしない
    }
    else {
      // Any non-DISABLE type that is not HUMIDITY gets a temperature icon chosen by TempUnit.
      if("HUMIDITY".equals(type)) {
        unit = ImageManager.get("percent_min.gif");
      }
      else {
        if("F".equals(TempUnit)) {
          unit = ImageManager.get("temp_F_min.gif");
        }
        else {
          unit = ImageManager.get("temp_C_min.gif");
        }
      }
    }
    imageSensorUnit.setBaseImage(unit);

    //位置セット＆表示セット
    imageSensorUnit.setLocation(
      labelSensor.getLocation().x + labelSensor.getSize().width,
      39
    );
    // The icon was placed at x = 70 + value width; the kWh text is hidden so only one unit widget
    // shows, and for DISABLE the icon stays visible with a null image.
    labelSensorUnit.setVisible(false);
    imageSensorUnit.setVisible(true);
  }
  
  //********************************************************
  //	測定値／状態セット
  //  in : MCp機器の測定値・状態
  //********************************************************
  public void setMCpData(
    String unit, String value, String hardh, String softh
  ) {
    // Unlike setMCtData, either hardh or softh being "ON" counts as an error, whatever the value.
    boolean error = false;
    if("ON".equals(hardh)) {
      error = true;
    }
    else {
      if("ON".equals(softh)) {
        error = true;
      }
    }

    Image img = null;
    if(error == true) {
      img = ImageManager.get("mc_err03.gif");
    }
    else {
      img = ImageManager.get("mc_on03.gif");
    }
    imageSensor.setBaseImage(img);

    //整形して表示する。
    String s = BAR_BAR;
    try {
      // As in setMCtData, a null or unparsable value leaves the "-- " placeholder.
      double dvalue = Double.valueOf(value).doubleValue();
      s = G50Util.toString(G50Util.round(dvalue, 2));
    } catch(RuntimeException re) {
    }
    s = s.replace('.', charPoint);	//Ｌｏｃａｌｅ・ｐｏｉｎｔセット
    labelSensor.setText(s);

    //大きさセット
    Dimension d = G50Util.getTextSize(getFontMetrics(labelSensor.getFont()), s);
    labelSensor.setSize(d.width, 20);

    //位置セット＆表示セット
    if("KWH".equals(unit)) {
      // KWH uses the text label built in the constructor, placed at y 37 to line up with the value
      // text; the icon variants use y 39.
      labelSensorUnit.setLocation(
        labelSensor.getLocation().x + labelSensor.getSize().width,
        37
      );
      imageSensorUnit.setVisible(false);
      labelSensorUnit.setVisible(true);
    }
    else {
      //単位用センサアイコンセット
      Image imageUnit = null;
      // A unit other than M3 or MJ leaves the icon with a null image, yet it is still made
      // visible.
      if("M3".equals(unit)) {
        imageUnit = ImageManager.get("m3.gif");
      }
      else if("MJ".equals(unit)) {
        imageUnit = ImageManager.get("mj.gif");
      }
      imageSensorUnit.setBaseImage(imageUnit);

      imageSensorUnit.setLocation(
        labelSensor.getLocation().x + labelSensor.getSize().width,
        39
      );
      labelSensorUnit.setVisible(false);
      imageSensorUnit.setVisible(true);
    }
  }

}
