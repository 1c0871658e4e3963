/*
 * A number spinner made of a previous arrow, a centred value label and a next arrow, with the
 * value clamped to a range. The label text is the only place the value is kept: getValue parses it
 * back, so a format whose output Integer.parseInt cannot read makes getValue fall back to
 * MinValue. Arrow clicks come back through ClickImagePress, step the value by one and notify the
 * handler. Each arrow is shown only while a step in its direction stays in range.
 */
package g50.parts;

import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.text.DecimalFormat;

public class NumberSelectPanel
	extends Panel
		implements ClickImageInterface
{
	private static final int PANEL_HEIGHT = 16;
    
	private FineLabel   labelValue;
	private ClickImage  clickImageNext;
	private ClickImage  clickImagePrev;
 
	private NumberSelectPanelInterface  Handler;
 
	private String      ValueFormat;
	private int         MaxValue;
	private int         MinValue;

	public NumberSelectPanel(NumberSelectPanelInterface H, int Width,
         						Font F, String Format, Image imageNext, Image imagePrev)
	{
		this.Handler = H;
 
		this.ValueFormat = Format;

		this.MaxValue = Integer.MAX_VALUE;
		this.MinValue = 0;
 
		this.setLayout(null);
		// Label width plus room for two 23-pixel arrows and their gaps: prev at 0, label at 27,
		// next at W + 31, ending at W + 54.
		this.setSize(Width + 26 + 28, PANEL_HEIGHT);

		this.createComponent(Width, F, imageNext, imagePrev);
	}

    private void createComponent(int W, Font F, Image imageNext, Image imagePrev)
    {
        this.clickImagePrev = new ClickImage(this, imagePrev);
        this.clickImagePrev.setBounds(0, 0, 23, PANEL_HEIGHT);
        // Both arrows stay hidden until setValue or setRange works out which steps are allowed.
        this.clickImagePrev.setVisible(false);
        this.add(this.clickImagePrev);
  
        this.labelValue = new FineLabel();
        this.labelValue.setAlignment(Label.CENTER);
        this.labelValue.setBounds(27, 0, W, PANEL_HEIGHT);
        this.labelValue.setFont(F);
        this.add(this.labelValue);
 
        this.clickImageNext = new ClickImage(this, imageNext);
        this.clickImageNext.setBounds(W + 31, 0, 23, PANEL_HEIGHT);
        this.clickImageNext.setVisible(false);
        this.add(this.clickImageNext);
	}
 
	public void setRange(int minValue, int maxValue)
	{
		// An inverted range is ignored; otherwise the current value is clamped into the new range
		// and the arrows are updated.
		if (minValue <= maxValue) {
	        this.MinValue = minValue;
            this.MaxValue = maxValue;
 
            this.setValue(this.getValue());
        }
    }
 
	public void setValue(int value)
	{
		int minValue = this.MinValue;
 		int maxValue = this.MaxValue;
 
 		value = checkRange(value, minValue, maxValue);
 
 		this.setEnebleNextPrev(value, minValue, maxValue);
 
        String aLabelValue = Integer.toString(value);
        String format = this.ValueFormat;
        if (format != null) {
            try {
                // An invalid pattern throws IllegalArgumentException, which is caught here,
                // leaving the plain integer text.
                DecimalFormat f = new DecimalFormat( format );
                aLabelValue = f.format(value);
            }
            catch( RuntimeException e ) {
      	    }
      	}

        this.labelValue.setText(aLabelValue);
    }

	private static
	int checkRange(int value, int minValue, int maxValue)
	{
        if (value > maxValue) {
            return maxValue;
        }
        if (value < minValue) {
            return minValue;
        }
        return value;
    }

	private
	void setEnebleNextPrev(int currentValue, int minValue, int maxValue)
	{
        // With range 1 to 5 and value 5, next is hidden and prev shown; at the int limits the
        // arrow is hidden without computing a step.
        if (currentValue == Integer.MAX_VALUE) {
            this.clickImageNext.setVisible(false);
        } else if (incValue( currentValue ) > maxValue) {
            this.clickImageNext.setVisible(false);
        } else {
            this.clickImageNext.setVisible(true);
        }
 
        if (currentValue == Integer.MIN_VALUE) {
            this.clickImagePrev.setVisible(false);
        } else if (decValue( currentValue ) < minValue) {
            this.clickImagePrev.setVisible(false);
        } else {
            this.clickImagePrev.setVisible(true);
        }
    }
    
  
	private static
    int incValue(int value) {
        // Saturates at the int limit instead of wrapping around.
        if (value == Integer.MAX_VALUE) {
      		return value;
      	}
      	
      	return (value + 1);
    }
 
	private static
	int decValue(int value) {
        if (value == Integer.MIN_VALUE) {
      		return value;
      	}
      	
      	return (value - 1);
    }
  
  
	public int getValue() {
        String text = this.labelValue.getText();
        try {
      		return Integer.parseInt(text);
      	} catch (RuntimeException e) {
      	}
      	// Used whenever the label text does not parse as an int.
      	return this.MinValue;
    }
  
 
	public void ClickImagePress(Object o) {

        try {
      		// The pressed ClickImage decides the direction. setValue clamps the result, and the
      		// handler is told after every click, even when clamping left the value unchanged.
      		if (o.equals(this.clickImageNext)) {
                setValue(incValue(this.getValue()));
                if (this.Handler != null) {
                    this.Handler.numberChanged(this);
                }
            } else
            if (o.equals(this.clickImagePrev)) {
                setValue(decValue(this.getValue()));
                if (this.Handler != null) {
                    this.Handler.numberChanged(this);
                }
            }
        } catch (RuntimeException e) {
      	}
    }
  
}
