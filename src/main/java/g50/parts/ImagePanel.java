/*
 * AWT panel that draws one image at its top-left corner; setting the image resizes the panel to
 * the image's reported size and then repaints.
 */
package g50.parts;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class ImagePanel extends Panel
{
    private Image myImage;

    public void paint(Graphics g)
    {
	if (myImage != null)
	{
	    g.drawImage(myImage, 0, 0, this);
	}
    }
    
    public void setImage(Image I)
    {
	myImage = I;
	if (myImage != null)
	{
	    int w = myImage.getWidth(this);
	    int h = myImage.getHeight(this);
	    setSize(w,h);
	}
	repaint();
    }
}
