package g50.parts;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Description:
 * DatePanel
 *
 **/

public class DatePanel extends Panel implements MouseListener {
  private Font fontItem;
  // width of item
  private int itemWidth;
  // height of item
  private int itemHeight;
  // interface
  private DatePanelInterface CPI;
 
  private String dateString;

  /**
   * Create new DatePanel
   */
  public DatePanel(DatePanelInterface i) {
      super();
      // The handler may be null; presses are then ignored until addInterface is called.
      CPI = i;

      setLayout(null);
      setBackground(G50Color.Back);
      addMouseListener(this);

      fontItem = getFont();
  }

  /**
   * Create new DatePanel icon image, location
   * @param	image	image of this item
   */
  public DatePanel(Image image,int imageNo, int imageWidth) {
      // This constructor sets no handler; presses do nothing until addInterface is called.
      super();
      setLayout(null);
      setBackground(G50Color.Back);
      addMouseListener(this);

      fontItem = getFont();
  }

  
  /**
   * add interface
   */
  public void addInterface(DatePanelInterface i) {
      CPI = i;
  }


  /**
   * Paint DatePanel
   */
  public void paint(Graphics g) {
      // Paints using the size from setItemSize, not the component size; both are 0 until
      // setItemSize is called.
      int w = itemWidth;
      int h = itemHeight;

      g.setFont(fontItem);
      // item
      g.setColor(G50Color.Back);
      g.fillRect(0, 0, w, h);
      g.setColor(G50Color.Text);
      // border
      g.drawRect(0, 0, w - 1, h - 1);

      // draw date
      if (dateString!=null) {
         g.setColor(G50Color.Text);
         // Drawn at x = 5 with its baseline at y = 14, so the item needs a height of about 14 px
         // or more to show the text.
         g.drawString(dateString, 5, 14);
      }
  }


  /**
   * Set item size
   * @param	width
   * @param	height
   */
  public void setItemSize(int width, int height) {
      setSize(width, height);
      itemWidth = width;
      itemHeight = height;
  }


  /**
   * MouseClickevent
   */
  public void mouseClicked(MouseEvent event) {
      // ignore
  }

  /**
   * MouseEnteredevent
   */
  public void mouseEntered(MouseEvent event) {
      // ignore
  }

  /**
   * MouseExitedevent
   */
  public void mouseExited(MouseEvent event) {
      // ignore
  }

  /**
   * MousePressevent
   */
  public void mousePressed(MouseEvent event) {
      // send to interface
      if (CPI != null) {
          CPI.datePanelPress(this);
      }
  }

  /**
   * MouseReleasedevent
   */
  public void mouseReleased(MouseEvent event) {
      // ignore
  }

  public void setDate(String date) {
    this.dateString=date;
    repaint();
  }
  
  public String getDate() {
    return dateString;
  }
}
