/*
 * A label with a leading image that switches between a selected and an unselected look and can be
 * tied to a SelectPanelGroup. Clicks and setState go to the group when there is one, otherwise to
 * setStateInternal, which stores the state and repaints. When selected, paint draws the selected
 * image, or the blink image while Blink is on, in the selected font. When unselected, it draws the
 * unselected image and an underlined label.
 */
package g50.parts;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class NewSelectPanel extends Panel implements MouseListener
{

	private Image		imageUnselected;
	private Image		imageSelected;
	private Image		imageBlink;
	private boolean		State;
	private String		LabelText;
	private Font		fontUnselected;
	private Font		fontSelected;
	private boolean		Blink;

	private SelectPanelGroup	selectPanelGroup;
	private SelectPanelInterface Handler;

	public NewSelectPanel(String LabelText,
						  SelectPanelGroup SelectPanelGroup,
						  boolean TheState,
						  Image imageUnselected,
						  Image imageSelected,
						  Image imageBlink,
						  Font fontUnselected,
						  Font fontSelected)
	{
		setLayout(null);
		addMouseListener(this);

		this.LabelText = LabelText;
		this.selectPanelGroup = SelectPanelGroup;
		// Joins the group before setState, so the group already holds this panel when the initial
		// state is routed through it.
		if(this.selectPanelGroup != null) this.selectPanelGroup.add(this);

		this.setState(TheState);

		this.setUnselectedImage(imageUnselected);
		this.setSelectedImage(imageSelected);
		this.setBlinkImage(imageBlink);
		this.setUnselectedFont(fontUnselected);
		this.setSelectedFont(fontSelected);

	}

	public NewSelectPanel(String LabelText,
						  SelectPanelGroup SelectPanelGroup,
						  Image imageUnselected,
						  Image imageSelected,
						  Font fontUnselected,
						  Font fontSelected)
	{
		this(LabelText, SelectPanelGroup, false, imageUnselected, imageSelected,
			 null, fontUnselected, fontSelected);
	}

	public NewSelectPanel(String LabelText,
						  Image imageUnselected,
						  Image imageSelected,
						  Font fontUnselected,
						  Font fontSelected)
	{
		this(LabelText, null, false, imageUnselected, imageSelected, null, fontUnselected, fontSelected);
	}

	public void paint(Graphics g)
	{
	
		// A null label paints nothing, the image included.
		if(this.LabelText == null) return;

		g.setColor(G50Color.Text);
	
		if(this.State)
		{
	
			int Right = 0;
			Image imageActual = this.imageSelected;
			if(this.Blink)
			{
				imageActual = this.imageBlink;
			}
	
			//	given image, draw image, and set Right.
	
			if(imageActual != null)
			{
		
				// Centres the image vertically: height 16 and image height 11 give a top of (16 -
				// 11 + 1) / 2 = 3. The label starts one pixel right of the image.
				g.drawImage(imageActual, 0, (this.getSize().height - imageActual.getHeight(this) + 1) / 2, this);
				Right = imageActual.getWidth(this) + 1;
				
			}
	
			//	given font, set the font.
	
			if(this.fontSelected != null) g.setFont(this.fontSelected);
			
			else g.setFont(this.getFont());
			
			//	draw the string, and onwards.
	
			FontMetrics fm = this.getFontMetrics(g.getFont());
			// Centres the font's line height and turns it into a baseline: height 16, font height
			// 14 and ascent 11 give 1 + 11 = 12.
			int BaseLine = (this.getSize().height - fm.getHeight())
							/ 2
							+ fm.getAscent();
							
			g.drawString(this.LabelText, Right, BaseLine);
			
			return;
			
		}
	
		int Right = 0;
		if(this.imageUnselected != null)
		{
			int Top = (this.getSize().height - this.imageUnselected.getHeight(this) + 1) / 2;
			g.drawImage(this.imageUnselected, 0, Top, this);
			Right = this.imageUnselected.getWidth(this) + 1;
		}
	
		if(this.fontUnselected != null) g.setFont(this.fontUnselected);
		
		else g.setFont(this.getFont());
	
		FontMetrics fm = this.getFontMetrics(g.getFont());
		int BaseLine = (this.getSize().height - fm.getHeight())
						/ 2
						+ fm.getAscent();
		
		// Underline the unselected label
		g.drawLine(Right, BaseLine + 1,
				   Right + this.getFontMetrics(g.getFont()).stringWidth(this.LabelText),
				   BaseLine + 1);
		g.drawString(this.LabelText, Right, BaseLine);
		
	}

	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
	{
		// Only react to the images this panel can show
		if(!img.equals(this.imageSelected)
		   && !(this.Blink && img.equals(this.imageBlink)))
		{
			if(!img.equals(this.imageUnselected))
			{
				return false;
			}
		}
	
		return super.imageUpdate(img, infoflags, x, y, w, h);
	}

	public void setLabel(String LabelText)
	{
	
		// Returns early when the label is unchanged, with two nulls counted as equal, so no
		// repaint is made.
		if(this.LabelText == null)
		{
			if(LabelText == null)
			{
				return;
			}
		}
	
		else
		{
		
			if(this.LabelText.equals(LabelText))
			{
				return;
			}
		}
	
		this.LabelText = LabelText;
		this.repaint();
	}

	public String getLabel()
	{
		return(this.LabelText);
	}
	
	public void setUnselectedImage(Image imageUnselected)
	{
		this.imageUnselected = imageUnselected;
		this.repaint();
	}

	public void setSelectedImage(Image imageSelected)
	{
		this.imageSelected = imageSelected;
		this.repaint();
	}

	public void setBlinkImage(Image imageBlink)
	{
		this.imageBlink = imageBlink;
		this.repaint();
	}

	public void setUnselectedFont(Font fontUnselected)
	{
		this.fontUnselected = fontUnselected;
		this.repaint();
	}

	public void setSelectedFont(Font fontSelected)
	{
		this.fontSelected = fontSelected;
		this.repaint();
	}
	
	public SelectPanelGroup getSelectPanelGroup()
	{
		return this.selectPanelGroup;
	}
	
	public void setState(boolean TheState)
	{
	
		// With a group, the group decides how the new state is applied.
		if(this.selectPanelGroup != null) this.selectPanelGroup.setState(this, TheState);
	
		else this.setStateInternal(TheState);
	
	}

	public void setStateInternal(boolean TheState)
	{
	
		this.State = TheState;
	
		// Leaving the selected state also clears Blink, so a later selection shows the normal
		// selected image.
		if(!TheState) this.Blink = false;
	
		this.repaint();
	}

	public boolean getState()
	{
	
		return this.State;
	
	}
	
	public void setBlink(boolean BlinkFlag)
	{
	
		// Does not repaint; the new blink setting appears at the next repaint.
		this.Blink = BlinkFlag;
		
	}

	public void addInterface(SelectPanelInterface Handler)
	{
	
		this.Handler = Handler;
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	
		// The default cursor appears only on a selected panel in a group whose isNoSelectEnabled
		// is false; every other case gets the hand cursor.
		if(this.selectPanelGroup == null || this.selectPanelGroup.isNoSelectEnabled() || !this.State)
		{
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			return;
		}
	
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return;
	}

	public void mouseExited(MouseEvent e)
	{
	
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	
	}

	public void mousePressed(MouseEvent e)
	{
	
		// Asks for the opposite state; State is read again below because a group may decide the
		// outcome.
		this.setState(!this.getState());
	
		if(this.selectPanelGroup != null && !this.selectPanelGroup.isNoSelectEnabled() && this.State)
		{
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	
		// The handler hears every press, whether or not the state changed.
		if(this.Handler != null) this.Handler.SelectPanelPress(this);
	}

	public void mouseReleased(MouseEvent e)
	{
	}

}
