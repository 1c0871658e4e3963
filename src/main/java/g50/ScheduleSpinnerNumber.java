/*
 * AWT spinner for a bounded integer: a text field with up and down image buttons. A button press
 * steps the value with wrap-around. Holding a button repeats the step from a background thread,
 * first after 500 ms and then every 100 ms, until release. Number holds the last value set through
 * the spinner and is the fallback whenever the typed text is not a valid in-range number. Key
 * handling allows only digits, up to setDigit characters.
 */
package g50;

import g50.parts.G50Color;
import g50.parts.SimpleButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;

public class ScheduleSpinnerNumber
            extends Panel
            implements Runnable,MouseListener,KeyListener {

    private static final int PRESS_EMPTY = 0;
    private static final int PRESS_UP = 1;
    private static final int PRESS_DOWN = 2;

    private static final String FONT_NAME = "Dialog";
    private static final int TEXT_FONT_SIZE = 16;

    private TextField textField;
    private SimpleButton buttonUp,buttonDown;
    private NumberFormat formatter;

    private int setDigit = 2;

    /**
     * Last accepted value; it starts at 0 and setTextString replaces it with Minimum.
     */
    private int Number;
    private int Minimum;
    private int Maximum = 59;
    private int pressStatus = PRESS_EMPTY;

    /**
     * The current auto-repeat thread; volatile so that the loop in run sees mouseReleased clear
     * it.
     */
    private volatile Thread Kick;

    /**
     * Lays out a row 25 pixels high: the field is twidth wide, then a 1-pixel gap, then two
     * stacked 20-pixel buttons, each 12 high, with the down button at y 13. The formatter pads to
     * digit places, so with digit 2 the value 5 shows as 05.
     */
    public ScheduleSpinnerNumber(int min, int max, int digit, int twidth,
                             Image imageGif1, Image imageGif2) {
        final int oheight = 25;
        final int itwidth = 20;

        Minimum = min;
        Maximum = max;
        setDigit = digit;
        formatter = NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(digit);

        setLayout(null);
        setBackground(G50Color.Back);
        setSize(twidth+1+itwidth, oheight);

        Font font = new Font(FONT_NAME, Font.PLAIN, TEXT_FONT_SIZE);
        textField = new TextField();
        textField.setFont(font);
        textField.setText(formatter.format(Number));
        textField.setBounds(0, 0, twidth, oheight);
        textField.addKeyListener(this);
        buttonUp = new SimpleButton(imageGif1);
        buttonUp.setBounds(twidth+1,0,itwidth,oheight/2);
        buttonUp.addMouseListener(this);
        buttonDown = new SimpleButton(imageGif2);
        buttonDown.setBounds(twidth+1,oheight-oheight/2,itwidth,oheight/2);
        buttonDown.addMouseListener(this);

        add(textField);
        add(buttonUp);
        add(buttonDown);
    }

    public String getTextString() {
        return textField.getText();
    }

    /**
     * Returns the typed value when it parses and lies within the bounds, otherwise Number. With
     * 0..59, text 75 or ab returns the last set value.
     */
    public int get() {
        int num;
        try {
            num = Integer.parseInt(textField.getText());
            if (num<Minimum || num>Maximum) {
               num = Number;
            }
        } catch (RuntimeException e) {
            num = Number;
        }
        return num;
    }

    public void setTextString(String str) {
        // Resets the fallback to Minimum because the text shown may not be a number.
        Number = Minimum;
        textField.setText(str);
    }

    private void setTextField(int num) {
        Number = num;
        String str;
        // Four or more digits use plain conversion, which avoids the grouping separator
        // NumberFormat may insert, such as 2024 shown as 2,024 in some locales.
        if (setDigit >= 4) {
            str = Integer.toString(num);
        } else {
            str = formatter.format(num);
        }

        textField.setText(str);
        // Clears any selection, so the digit limit in keyPressed applies to the next keystroke.
        textField.select(0, 0);
    }

    public void set(int num) {
        // Out-of-range values are ignored, and the display and Number stay unchanged.
        if (num < Minimum || num > Maximum) {
            return;
        }
        setTextField(num);
    }

    public void set(String str) {
        try {
            set(Integer.parseInt(str));
        } catch (RuntimeException e) {
        }
    }

    /**
     * Clamps the shown value only when it parses as a number below the new minimum. set checks
     * against the updated bounds, so a minimum above Maximum leaves the text as it is.
     */
    public void setMinimum(int num) {
        Minimum = num;
        try {
            if (Integer.parseInt(textField.getText()) < num) {
                set(num);
            }
        } catch (RuntimeException e) {
        }
    }

    public void setMaximum(int num) {
        Maximum = num;
        try {
            if (Integer.parseInt(textField.getText()) > num) {
                set(num);
            }
        } catch (RuntimeException e) {
        }
    }

    public void setFocus() {
        textField.requestFocus();
        textField.selectAll();
    }

    /**
     * True only when the text parses and lies within Minimum..Maximum.
     */
    public boolean isOK() {
        String str = textField.getText();
        try {
            int num = Integer.parseInt(str);
            if (num < Minimum || num > Maximum) {
            } else {
                return true;
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    public void setFont(Font font) {
        if (font == null) {
            return;
        }
        textField.setFont(font);
        // The field is font size plus 7 high and centred vertically; a panel 25 high with a
        // 16-point font gives y 1 and height 23.
        int fh = 7 + font.getSize();
        int th = getSize().height;
        Point pt = textField.getLocation();
        pt.y = (th - fh) / 2;
        textField.setLocation(pt);
        // With a negative offset the height is computed from 0, so it equals the panel height.
        if (pt.y < 0) {
            pt.y = 0;
        }
        Dimension dim = textField.getSize();
        dim.height = th - pt.y * 2;
        textField.setSize(dim);
    }

    public void setFormatter(NumberFormat f) {
        if (f != null) {
            formatter = f;
        }
    }

    /**
     * Steps from the current valid value, or from Number, and wraps: with 0..59, 59 plus 1 gives 0
     * and 0 minus 1 gives 59.
     */
    private void change(int step) {
        int num;
        try {
            num = Integer.parseInt(textField.getText());
            if (num < Minimum || num > Maximum) {
                num = Number;
            }
        } catch (RuntimeException e) {
            num = Number;
        }
        num = num + step;
        if (num > Maximum) {
            num = Minimum;
        } else if (num < Minimum) {
            num = Maximum;
        }
        setTextField(num);
    }

    //MouseListener
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    /**
     * The first step happens at once, and the thread started below repeats it while the button is
     * held. Any other source stores PRESS_EMPTY, so its thread only idles until release.
     */
    public void mousePressed(MouseEvent e) {

        if (e.getSource().equals(buttonUp)) {   //up
            change(1);
            pressStatus = PRESS_UP;
        } else if (e.getSource().equals(buttonDown)) {  //down
            change(-1);
            pressStatus = PRESS_DOWN;
        } else {
            pressStatus = PRESS_EMPTY;
        }
        Kick = new Thread(this, this.getClass().getName());
        Kick.start();
    }

    public void mouseReleased(MouseEvent e) {

        // Clearing Kick ends the repeat loop, and the interrupt cuts the current sleep short; the
        // exception from a null thread is ignored.
        Thread work = Kick;
        Kick = null;
        try {
            work.interrupt();
        } catch (Exception ex) {
        }
    }

    //KeyListener
    public void keyTyped(KeyEvent e) {}

    public void keyPressed(KeyEvent e) {

        int keyCode = e.getKeyCode();
        // Editing and navigation keys pass through unchanged.
        if (keyCode == KeyEvent.VK_BACK_SPACE ||
            keyCode == KeyEvent.VK_DELETE ||
            keyCode == KeyEvent.VK_HOME ||
            keyCode == KeyEvent.VK_END ||
            keyCode == KeyEvent.VK_TAB ||
            keyCode == KeyEvent.VK_LEFT ||
            keyCode == KeyEvent.VK_RIGHT) {
            return;
        }

        char keyChar = e.getKeyChar();
        if (keyChar < '0' || keyChar > '9') {	// out of range
            e.consume();
            return;
        }
        // When the field already holds setDigit characters, a digit is blocked unless some text is
        // selected to be replaced.
        if (textField.getText().length() >= setDigit) {
            if ("".equals(textField.getSelectedText())) {
                e.consume();
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    //Runnable
    public void run() {

        // Only the thread that is still Kick may run; an older thread exits at once.
        Thread work = Thread.currentThread();
        if (work != Kick) {
            return;
        }
        try {
            // Initial delay before repeating. An interrupt from release ends it early, and the
            // loop check then fails.
            work.sleep(500);
        } catch (InterruptedException e) {
        }
        while (work == Kick) {
            try {
                switch (pressStatus) {
                    case PRESS_UP:
                        change(1);
                        break;
                    case PRESS_DOWN:
                        change(-1);
                        break;
                    default:
                        break;
                }
                try {
                    work.sleep(100);
                } catch (InterruptedException e) {
                }
            } catch (RuntimeException e) {
            }
        }
    }
}
