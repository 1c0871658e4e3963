/*
 * Draws one row of the contacts list for a single controller address: the address number
 * right-aligned, a state icon over a background image, four labelled input states and three
 * labelled output states, and a separator line at the bottom. The owning panel calls setAddress
 * and setGroup first, then setData. setData picks the icon and turns the "S" string of the I/O
 * table into seven display values before asking for a repaint. While the address is null, paint
 * draws nothing, and this is how a hidden row is marked.
 */
package g50;

import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.IconTable;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Hashtable;

/**
 *  IC Free Contacts Record Panel
 */
public class ICFreeContactsRecordPanel extends Panel 
{
  /**
   * Row size. The settings panel stacks visible rows HEIGHT pixels apart and sizes the list WIDTH
   * pixels wide.
   */
  protected static final int WIDTH = 770;
  protected static final int HEIGHT = 100;

  /**
   * Four inputs plus three outputs give the seven characters read from the "S" string.
   */
  private static final int NUMBER_INPUT = 4;
  private static final int NUMBER_OUTPUT = 3;
  /**
   * Shown in place of a state when there is no data, or when the character is neither '1' nor '0'.
   */
  private static final String BAR = "-";

  private Image imageICFree;
  private Integer Address;
  private Integer Group;
  
  /**
   * Labels come from the resource bundle in the constructor. The data strings stay empty until
   * setData runs, so paint draws empty values before the first update.
   */
  private String InputLabel1 = new String();
  private String InputLabel2 = new String();
  private String InputLabel3 = new String();
  private String InputLabel4 = new String();
  private String OutputLabel1 = new String();
  private String OutputLabel2 = new String();
  private String OutputLabel3 = new String();
  
  private String InputData1 = new String();
  private String InputData2 = new String();
  private String InputData3 = new String();
  private String InputData4 = new String();
  private String OutputData1 = new String();
  private String OutputData2 = new String();
  private String OutputData3 = new String();
  
  private ResourceBundle Resource;
//-------------------------------------------------------------------------------------------
//  コンストラクタ
//-------------------------------------------------------------------------------------------
/**
 * フリー接点レコードパネルのコンストラクタです。
 */
  public ICFreeContactsRecordPanel(ResourceBundle resource)
  {
    // The bundle is kept for the ON and OFF texts that getIoS looks up on every update.
    Resource = resource;
    InputLabel1 = resource.getString("Resource_Input_1");
    InputLabel2 = resource.getString("Resource_Input_2");
    InputLabel3 = resource.getString("Resource_Input_3");
    InputLabel4 = resource.getString("Resource_Input_4");
    OutputLabel1 = resource.getString("Resource_Output_1");
    OutputLabel2 = resource.getString("Resource_Output_2");
    OutputLabel3 = resource.getString("Resource_Output_3");

    setSize(WIDTH, HEIGHT);
  }
//-------------------------------------------------------------------------------------------
//  コントローラーアドレスを設定
//-------------------------------------------------------------------------------------------
/**
 * コントローラーアドレスを設定します。
 */
  public void setAddress(Integer address)
  {
    Address = address;
  }
//-------------------------------------------------------------------------------------------
//  グループ番号を設定
//-------------------------------------------------------------------------------------------
/**
 * グループ番号を設定します。
 */
  public void setGroup(Integer group)
  {
    Group = group;
  }
//-------------------------------------------------------------------------------------------
//  空調機器情報を設定
//-------------------------------------------------------------------------------------------
/**
 * 空調機器情報を設定します。
 */
  public void setData(Hashtable ioSData, String monState, ViewInfoRecord[] vir, String detailName, String airCon)
  {
    // The group number, not the address, picks the record in vir. A group outside 1..50, or any
    // runtime exception from the lookup or parse, falls back to icon type 0. For group 7 the type
    // is the integer parsed from vir[7].getValue(1). Group must already be set to a non-null
    // value, since intValue is called before the try block.
    int icType = 0;
    
    // アイコン種別の取得
    int address = Group.intValue();
    try {

      if (address < 1 || address > 50)
        icType = 0;
      else
        icType = Integer.parseInt(vir[address].getValue(1));

    } catch (RuntimeException e) {

      icType = 0;

    }
    
    String file = "";
    boolean isIcon = false;

    // 状態が ON かどうかの判別
    if ("ON".equals(monState)) {
      isIcon = true;
    }
    
    // Only the exact string "ON" selects state argument 3 for the icon lookup; null or any other
    // value uses 0.
    if (isIcon)
      file = IconTable.getImageFile(icType, 3, detailName, airCon);
    else
      file = IconTable.getImageFile(icType, 0, detailName, airCon);

    // The image is fetched by file name here, so paint only has to draw it.
    imageICFree = ImageManager.get(file);
    
    // データの取得
    String[] arrayData = getData(ioSData);
    
    // The first three characters of "S" are outputs and the next four are inputs. For "1010110"
    // the outputs read ON, OFF, ON and the inputs read OFF, ON, ON, OFF.
    InputData1 = arrayData[3];
    InputData2 = arrayData[4];
    InputData3 = arrayData[5];
    InputData4 = arrayData[6];
    
    OutputData1 = arrayData[0];
    OutputData2 = arrayData[1];
    OutputData3 = arrayData[2];

    // paint runs later on the AWT thread and reads the fields set above.
    repaint();
  }
//-------------------------------------------------------------------------------------------
//  ペイント
//-------------------------------------------------------------------------------------------
/**
 * 描画します。
 */
  public void paint(Graphics g)
  {
    // The settings panel clears the address of hidden rows, so nothing is drawn for them.
    if (Address == null) return;

    FontMetrics fontMetrics = getFontMetrics(g.getFont());
    String address = Address.toString();
    Dimension size = null;
    int x, y;
    x = 105;
    y = 35;

    // Address
    size = G50Util.getTextSize(fontMetrics, address);
    // Subtracting the text width right-aligns the number at x = 105, so addresses of any digit
    // count end at the same column.
    g.drawString(address, x- size.width, y); // Address

    // Image
    if (imageICFree != null)
    {
      // The background goes first, so the state icon, drawn 5 pixels higher, lands on top. Neither
      // is drawn until setData has loaded an icon.
      g.drawImage(ImageManager.get("free_back.gif"), 10, 20, this);
      g.drawImage(imageICFree, 10, 15, this);
    }

    // InputLabel && Data
    x = 150;
    // Rows sit 20 pixels apart starting at y = 25, so the four inputs land at 25, 45, 65 and 85.
    // Values are drawn 200 pixels right of their labels: at x = 350 for inputs and x = 700 for
    // outputs.
    y = 25;
    int offsetY = 20;
    int offsetX = 200;
    if (InputLabel1 != null) g.drawString(InputLabel1, x, y);
    if (InputData1 != null) g.drawString(InputData1, x + offsetX, y);
    y += offsetY;
    if (InputLabel2 != null) g.drawString(InputLabel2, x, y);
    if (InputData2 != null) g.drawString(InputData2, x + offsetX, y);
    y += offsetY;
    if (InputLabel3 != null) g.drawString(InputLabel3, x, y);
    if (InputData3 != null) g.drawString(InputData3, x + offsetX, y);
    y += offsetY;
    if (InputLabel4 != null) g.drawString(InputLabel4, x, y);
    if (InputData4 != null) g.drawString(InputData4, x + offsetX, y);

    // OutputLabel && Data
    x = 500;
    y = 25;
    if (OutputLabel1 != null) g.drawString(OutputLabel1, x, y );
    if (OutputData1 != null) g.drawString(OutputData1, x + offsetX, y);
    
    y += offsetY;
    if (OutputLabel2 != null) g.drawString(OutputLabel2, x, y );
    if (OutputData2 != null) g.drawString(OutputData2, x + offsetX, y);

    y += offsetY;
    if (OutputLabel3 != null) g.drawString(OutputLabel3, x, y );
    if (OutputData3 != null) g.drawString(OutputData3, x + offsetX, y);

    // Separator
    g.setColor(G50Color.DarkLine);
    // A raised 2-pixel strip along the bottom edge separates this row from the next one stacked
    // below it.
    g.fill3DRect(2, getSize().height - 2, getSize().width - 4, 2, true);
  }
//----------------------------------------------------------------------------------------------------------------------
//  データの取得(String 型)
//----------------------------------------------------------------------------------------------------------------------
/**
 * データの取得(String 型)
 */
  private String[] getData(Hashtable ioSData)
  {
    // データの取得
    int arrayLength = NUMBER_INPUT + NUMBER_OUTPUT;
    // Seven entries. A null table gives all bars; otherwise each index is read from the same "S"
    // string.
    String[] arrayData = new String[arrayLength];

    for(int i = 0; i < arrayLength; i++)
    {
      if (ioSData == null)
      {
        arrayData[i] = BAR;
      }
      else
      {
        String ios = (String)ioSData.get("S");
        arrayData[i] = getIoS(ios, i);
      }
    }
    return(arrayData);
  }

//----------------------------------------------------------------------------------------------------------------------
//  データ取得
//----------------------------------------------------------------------------------------------------------------------
/**
 * データ取得
 */
  private String getIoS(String iosString, int idx)
  {
    if (iosString == null)
      return BAR;
 
    // A short or empty string yields bars for the missing positions; for example, "10" fills only
    // the first two outputs.
    if (idx < 0 || idx >= iosString.length())
      return BAR;
	
    char ch = iosString.charAt(idx);
 
    if (ch == '1')
      return Resource.getString("Resource_ON");
    else if(ch == '0')
      return Resource.getString("Resource_OFF");
    else
      return BAR;
    }
}
