/*
 * A drop-down list built on an AWT panel. When collapsed it is a single row showing the selected
 * string. When the mouse enters, it grows to show every item, or, with more than ten items, a
 * ten-row scrolling window with up and down arrow rows. Mouse moves are mapped by getIndex to an
 * item index or a scroll code, and paint colours each row from that hover index, the selection and
 * startIndex. Hovering an arrow scrolls one row at once and starts a background thread that keeps
 * scrolling every 100 ms; the volatile Kick field is that thread's stop signal. Pressing an item
 * selects it, collapses the panel and sends an ActionEvent to the single listener.
 */
package g50.parts;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ListPanel extends Panel implements MouseListener,MouseMotionListener,Runnable {
	
	/**
	 * Rows visible at once; with more items than this the arrow rows appear and items are shown
	 * through a window starting at startIndex.
	 */
	private final static int DSP_ITEM_MAX	= 10;
	/**
	 * Negative codes getIndex returns for the arrow images, chosen so they never equal an item
	 * index or -1; they also act as pressStatus values for the scroll thread.
	 */
	private final static int SCROLL_UP	= -10;
	private final static int SCROLL_DOWN	= -20;
	/**
	 * Left offset of both arrow images; getIndex pairs it with the up image's width as the
	 * horizontal hit area of both arrows.
	 */
	private final static int IMAGE_LOC_X	= 15;
	
	private Image imageUp;
	private Image imageDown;
	
	private Vector strItemList = new Vector();
	private Font fontItem;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedIndex = -1;
	/**
	 * First item in the ten-row window; only read when the list holds more than DSP_ITEM_MAX
	 * items.
	 */
	private int startIndex	= 0;
	/**
	 * Item index or scroll code under the mouse, or -1; mouseMoved compares against it to ignore
	 * moves within the same row.
	 */
	private int mouseIndex = -1;
	private int itemWidth;
	private int itemHeight;

	private ActionListener actionListener;
	private String actionCommand;
	
	private int pressStatus;
	/**
	 * Current auto-scroll thread; run loops only while this still refers to it, so clearing or
	 * replacing it stops that thread.
	 */
	private volatile Thread Kick;
	
	public ListPanel(Image Up, Image Down) {	
	
		this.setLayout(null);
		
		this.setBackground(G50Color.Back);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.imageUp = Up;
		this.imageDown = Down;
	
		this.fontItem = this.getFont();
		
	}

	public void paint(Graphics g) {
	
		int itemWidth	= this.itemWidth;
		int itemHeight	= this.itemHeight;
	 
		// Set Font
		g.setFont(fontItem);
	  
		// Clear
		g.setColor(G50Color.Back);
		// Only the first row is cleared and framed here; the loops below fill every other row
		// themselves.
		g.fillRect(0, 0, itemWidth, itemHeight);
		
		// Frame
		g.setColor(G50Color.Frame);
		g.drawRect(0, 0, itemWidth - 1, itemHeight - 1);
		
		// Focus
		if(selectedIndex >= 0) {
			
			// Set
			String str	= (String)this.strItemList.elementAt(this.selectedIndex);
			
			// Draw
			g.setColor(G50Color.Text);
			// Baseline sits 14 pixels below the top of a row; row k's text is drawn at 14 + k *
			// itemHeight.
			g.drawString(str, 5, 14);
			
		}
		
		// Size
		int size = this.strItemList.size();
		
		// Dsp Item Max Over
		if(size > DSP_ITEM_MAX) {
			
			// Clear
			g.setColor(G50Color.Back);
			// Row 1 holds the up arrow, rows 2 to 11 the window and row 12 the down arrow,
			// matching the DSP_ITEM_MAX + 3 rows set in mouseEntered.
			g.fillRect(0, itemHeight, itemWidth, itemHeight);
			
			// Color
			g.setColor(G50Color.Text);
			
			// Image Up
			if(imageUp != null) g.drawImage(imageUp, IMAGE_LOC_X, 2 + itemHeight, this);
			
			for(int idx = 0; idx < DSP_ITEM_MAX; ++idx) {
			
				// Init
				Color color1	= G50Color.Back;
				Color color2	= G50Color.Text;
				
				// Set
				if(this.mouseIndex == (this.startIndex + idx)) {
					color1	= G50Color.Text;
					color2	= G50Color.Back;
				}
				else if(this.selectedIndex == (this.startIndex + idx)) {
					color1	= G50Color.Dialog_Shadow2;
					color2	= G50Color.Back;
				}
				
				// Str
				String str	= (String)this.strItemList.elementAt(this.startIndex + idx);
				
				// Clear
				g.setColor(color1);
				g.fillRect(0, (idx + 2) * itemHeight, itemWidth, itemHeight);
				
				// Str
				g.setColor(color2);
				g.drawString(str, 5, 14 + ((idx + 2) * itemHeight));
				
			}
			
			// Clear
			g.setColor(G50Color.Back);
			g.fillRect(0, 12 * itemHeight, itemWidth, itemHeight);
			
			// Color
			g.setColor(G50Color.Text);
			
			// Image Down
			if(imageDown != null) g.drawImage(imageDown, IMAGE_LOC_X, 2 + 12 * itemHeight, this);
			
		}
		
		// Normal
		else {

			// Without scrolling, item i is drawn in panel row i + 1, just below the selected-item
			// row.
			for(int idx = 0; idx < size; ++idx) {
			
				// Init
				Color color1	= G50Color.Back;
				Color color2	= G50Color.Text;
				
				// Set
				if(this.mouseIndex == idx) {
					color1	= G50Color.Text;
					color2	= G50Color.Back;
				}
				else if(this.selectedIndex == idx) {
					color1	= G50Color.Dialog_Shadow2;
					color2	= G50Color.Back;
				}
				
				// Str
				String str	= (String)this.strItemList.elementAt(idx);
				
				// Clear
				g.setColor(color1);
				g.fillRect(0, (idx + 1) * itemHeight, itemWidth, itemHeight);
				
				// Str
				g.setColor(color2);
				g.drawString(str, 5, 14 +( (idx + 1) * itemHeight));
				
			}
			
		}
		
	 
		// Sub-Frame
		g.setColor(G50Color.Text);
		// Outer frame around the current size, which is the whole list when expanded and one row
		// when collapsed.
		g.drawRect(0, 0, this.getSize().width - 1, this.getSize().height - 1);
		
	}
	
	public void setItemSize(int w, int h) {
	
		// One item's size is the collapsed panel size, and every expanded size is a multiple of
		// it; h must be positive, since getIndex steps down the rows by itemHeight.
		this.setSize( w, h );
		this.itemWidth	= w;
		this.itemHeight	= h;
		
	}
	
	public int getItemWidth() {
		return this.itemWidth;
	}
	
	public int getItemHeight() {
		return this.itemHeight;
	}
	
	public void add(String str) {
	
		// Nulls are ignored; adding neither repaints nor moves the window.
		if(str != null) this.strItemList.addElement( str );
		
	}
	
	public void removeAll() {
	
		this.strItemList.removeAllElements();
		// Resets selection, window and hover to their empty-list values.
		this.selectedIndex = -1;
		this.startIndex = 0;
		this.mouseIndex = -1;
		
	}
	
	public void setFont(Font fnt) {
		// Replaces only the item font used by paint, without calling the panel's own setFont; null
		// keeps the current font.
		if(fnt != null) this.fontItem = fnt;
	}
	
	public int getSelectedIndex() {
		return this.selectedIndex;
	}
	
	public void select(int idx) {
	
		// Out-of-range indexes are ignored, and no ActionEvent is sent.
		if (idx >= 0 && idx < strItemList.size()) {
			this.selectedIndex = idx;
			
			// Modify
			this.startIndex	= Math.min(this.strItemList.size() - DSP_ITEM_MAX, idx);
			
			this.repaint();
			
		}
		
	}
 
	public void addActionListener(ActionListener actionListener) {
		// Only one listener is kept; a later call replaces the earlier one.
		this.actionListener = actionListener;
	}


	public void setActionCommand(String str) {
		this.actionCommand = str;
	}

	public void mouseClicked(MouseEvent evt) {
	}
	
	public void mouseEntered(MouseEvent evt) {
	
		// Size
		int size = this.strItemList.size();
	
		// Items
		if(size > DSP_ITEM_MAX) {
			// Selected row, two arrow rows and ten window rows.
			this.setSize(this.itemWidth, (DSP_ITEM_MAX + 3) * this.itemHeight);
		}
		
		// Normal
		else {
			// Selected row plus one row per item.
			this.setSize(this.itemWidth, (size + 1) * this.itemHeight);
		}
	 	 
	}
	
	public void mouseExited(MouseEvent evt) {
	
		// Clearing Kick stops the scroll loop and interrupt cuts its sleep short; the catch
		// absorbs the NullPointerException when no thread was running.
		Thread thd = this.Kick;
		this.Kick = null;
		try { thd.interrupt(); } catch(Exception e) {}
	
		this.setSize(this.itemWidth, this.itemHeight);

		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		this.mouseIndex = -1;	
		
	}

	public void mousePressed(MouseEvent evt) {
	
		int idx = this.getIndex(evt.getX(), evt.getY());
		int size = this.strItemList.size();

		if((idx >= 0) && (idx < size)) {
			// Takes the hover index set by mouseMoved, which names the same item as idx once the
			// mouse has moved onto it. Scroll codes and the selected row (-1) fail the range
			// check, so pressing them does nothing.
			this.selectedIndex = this.mouseIndex;
			this.setSize(this.itemWidth, this.itemHeight);
      
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			if(this.actionListener != null) {
				this.actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.actionCommand));
			}
    
		}
	 
	}

	public void mouseReleased(MouseEvent evt) {}

	public void mouseDragged(MouseEvent evt) {}

	public void mouseMoved(MouseEvent evt) {
	
		int idx = this.getIndex(evt.getX(), evt.getY());
		// Staying in the same row, an arrow included, leaves a running scroll thread alone.
		if(idx == this.mouseIndex) {
			return;
		}
	
		Thread thd = this.Kick;
		this.Kick = null;
		// Any other move stops the current scroll thread before a new one may start.
		try { thd.interrupt(); } catch(Exception e) {}
	
		// Item
		if(idx >= 0) {
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		
		// Scroll!
		else {
		
			// Init
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			// Up
			if(idx == SCROLL_UP) {
			
				// Normal
				if(this.startIndex > 0) {
				
					this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				
			        // Set
			        this.startIndex--;
					
					// Upper Limit
					this.startIndex = Math.max(0, this.startIndex);
					
					// Top reached
					if(this.startIndex <= 0) {
						this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
					
					this.repaint();
					
					// Status
					this.pressStatus	= SCROLL_UP;

					// Start
					this.Kick = new Thread(this, this.getClass().getName());
					this.Kick.start();
					
				}

			}
			
			// Down
			else if(idx == SCROLL_DOWN) {
			
				// Size
				int size	= this.strItemList.size();
			
				// Normal
				if((startIndex + DSP_ITEM_MAX) < size) {
				
					this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				
					// Set
					this.startIndex++;
					
					// Lower Limit
					this.startIndex = Math.min(size - DSP_ITEM_MAX, this.startIndex);
					
					// Bottom reached
					if((startIndex + DSP_ITEM_MAX) >= size) {
						this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
					
					this.repaint();
					
					// Status
					this.pressStatus	= SCROLL_DOWN;

					// Start
					this.Kick = new Thread(this, this.getClass().getName());
					this.Kick.start();
					
				}
				
			}
			
		}
	
		// Scroll codes are stored too, so hovering inside an arrow's area does not restart the
		// scrolling.
		this.mouseIndex	= idx;
		this.repaint();
		
	}
	
	private int getIndex(int x, int y) {
	
		// Init
		int	myHeight	= getSize().height;
		// curY walks down one row at a time, so row 0 (the selected string) gives -1 and row r
		// gives r - 1; a y below every row leaves idx one past the last row.
		int	curY		= 0;
		int	idx			= -1;
		
		// Find
		while(curY < myHeight) {

			// Find!
			if(y >= curY && y < curY + itemHeight) {
				break;
			}

			// Cumulative Add
			idx++;
			curY += itemHeight;

		}
		
		// Items
		if(this.strItemList.size() > DSP_ITEM_MAX) {
		
			// Init
			int	imageX	= IMAGE_LOC_X;
			// imageUp must be set once the list holds more than DSP_ITEM_MAX items.
			int	imageW	= this.imageUp.getWidth(this);
			
			if(idx == 0) {	// Scroll Up

				if(x >= imageX && x < imageX + imageW) {
					idx	= SCROLL_UP;
				} else {
					idx	= -1;
				}

			}
			
			
			else if(idx > DSP_ITEM_MAX) {
	
				// Scroll Down
				if(x >= imageX && x < imageX + imageW) {
					idx	= SCROLL_DOWN;
				}
				else {
					idx	= -1;
				}
	
			}
			else if(idx > 0) {
				// Normal
				idx = idx - 1 + this.startIndex;
			}
						
		}
		
		return idx;
	
	}
	
	public void run() {
	
		Thread thd	= Thread.currentThread();
	
		// Over!
		if(thd != this.Kick) {
			return;
		}
	
		// Initial pause, so the step already taken in mouseMoved is not followed by another one
		// straight away.
		try { Thread.sleep(100); } catch(InterruptedException ee) {}
	
		// Loop
		while(thd == this.Kick) {
		
			try {
			
				switch(this.pressStatus) {
			
					// Scroll Up
					case	SCROLL_UP: {
					
						// Set, within the upper limit
				        this.startIndex = Math.max(0, this.startIndex - 1);
						
						// Top reached
						if(this.startIndex <= 0) {
							this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							// Reaching the top clears Kick, which ends the loop after the pause
							// below.
							this.Kick	= null;
						}
						
						this.repaint();
						break;
					}
					
					// Down
					case	SCROLL_DOWN: {
					
						// Size
						int size	= this.strItemList.size();
					
						// Set, within the lower limit
						this.startIndex = Math.min(size - DSP_ITEM_MAX, this.startIndex + 1);
						
						// Bottom reached
						if((startIndex + DSP_ITEM_MAX) >= size) {
							this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							this.Kick	= null;
						}
						
						this.repaint();
						break;

					}
					
					default: {
						break;
					}
					
				}
			
				// Wait
				try {
					// An interrupt from mouseMoved or mouseExited only shortens this pause; the
					// loop condition decides whether scrolling goes on.
					Thread.sleep(100);
				}
				catch(InterruptedException ee) {}
				
			}
		
			catch(RuntimeException e) {}
			
		}
	
	}

	/**
	 *  Gets the StrItemList attribute of the ListPanel object
	 *
	 *@return    The StrItemList value
	 */
	public Vector getStrItemList() {
		// Returns the live item Vector, so changes made through it skip add's null check and
		// removeAll's index resets.
		return strItemList;
	}
 
}
