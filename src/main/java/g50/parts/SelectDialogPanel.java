/*
 * Lays out a two-button dialog on top of DialogBase and reports which button was pressed to a
 * SelectDialogPanelInterface handler. The constructor gives both buttons a fixed 70 by 25 size and
 * a font and registers this panel as their listener. setPanelSize then sizes the panel and pins
 * the buttons near its bottom corners. The left button maps to selectDialogCancel and the right to
 * selectDialogOK.
 */
package g50.parts;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class SelectDialogPanel extends DialogBase 
						  implements ActionListener
{
    protected static final int TITLE_HEIGHT = 21;
    private static final int BUTTON_WIDTH = 70;
    private static final int BUTTON_HEIGHT = 25;
    private int Width = 200;
    private int Height = 116;
    private SimpleButton buttonLeft, buttonRight;
    private Point pointButtonLeft, pointButtonRight;
    protected SelectDialogPanelInterface Handler;
    public  SelectDialogPanel(SelectDialogPanelInterface Handler, 
				String Caption, String labelButtonLeft, 
				String labelButtonRight, Font font)
    {
		super(Caption);
		this.Handler = Handler;
		buttonLeft = new SimpleButton(labelButtonLeft);
		buttonLeft.setFont(font);
		buttonLeft.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
		buttonLeft.setActionCommand("left");
		buttonLeft.addActionListener(this);
		add(buttonLeft);
		buttonRight = new SimpleButton(labelButtonRight);
		buttonRight.setFont(font);
		buttonRight.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
		buttonRight.setActionCommand("right");
		buttonRight.addActionListener(this);
		add(buttonRight);
		
    }
    
    /**
     * Both buttons sit 35 pixels above the bottom, 10 pixels in from their side. For example, 300
     * by 150 places them at (10, 115) and (220, 115). Until this runs, no button location is set.
     */
    public void setPanelSize(int width, int height){
		Width = width;
		Height = height;
		setSize(Width, Height);
		pointButtonLeft = new Point(10, Height - 35);
		pointButtonRight = new Point(Width - 10 - BUTTON_WIDTH, Height - 35);
		buttonLeft.setLocation(pointButtonLeft);
		buttonRight.setLocation(pointButtonRight);
		repaint();
    }

    /**
     * Returns the stored size, 200 by 116 until setPanelSize changes it.
     */
    public int getHeight(){
		return Height;	    
    }

    public int getWidth(){
		return Width;	    
    }

    public void setTitle(String title){
	
        setCaption(title);
        repaint();
    
    }
    
    /**
     * Passes this panel to the handler; a null Handler or any other command is ignored.
     */
    public void actionPerformed(ActionEvent event){
		if (Handler != null) {
	    	String commandKey = event.getActionCommand();
			if (commandKey.equals("left")) {
	    		Handler.selectDialogCancel(this);
	    	} else if (commandKey.equals("right")) {
	    		Handler.selectDialogOK(this);
	    	}
    	}
    }
}
