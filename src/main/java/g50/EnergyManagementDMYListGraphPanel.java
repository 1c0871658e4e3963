/*
 * Draws a plot panel that shows a day, month or year series set as bars and lines over a gridded
 * background, with optional upper and lower limit bands and an embedded selector strip whose
 * gadgets toggle on click. Callers push data through show, set limits through setLimit and set the
 * month pair through setYearMonth, then repaint leads paint into renderEMGraphs. periodType picks
 * the grid division count and the bottom scale. Mouse clicks run from the listener built in the
 * constructor through filterEventsTarget and then propagateCommand. That path flips gadget
 * selection in the selector, records the command there and fires an ActionEvent to the registered
 * listener.
 */
package g50;

import g50.parts.EMSelectorPanel;
import g50.parts.EMWidget;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;

public class EnergyManagementDMYListGraphPanel extends Panel {

	private Font fontScale;
	/**
	 * Bar series. Any series left null is skipped when painting, and the left scale is drawn only
	 * when BarDataM is set.
	 */
	private Float[] BarDataM, BarDataC;
	/**
	 * Line series. LineDataM and LineDataC are drawn against the line axis, but LineDataWide is
	 * drawn against the bar axis.
	 */
	private Float[] LineDataM, LineDataC, LineDataWide;
	private Rectangle graphRect;
	/**
	 * Axis range in data units; a value of min + range maps to the top row of graphRect.
	 */
	private int yAxisRangeBar = 25;
	private int yAxisRangeLine = 25;
	private int yAxisMinBar, yAxisMinLine;
	private Float upperLimit, lowerLimit;
	private Color upperBackColor, lowerBackColor;
	private int periodType;

private EMSelectorPanel emSelector;
	private MouseListener mListener;
	EMWidget[] topGadgets;
	EMWidget[] botGadgets;
	/**
	 * These ids match the literal 1 and 2 that propagateCommand tests for rectangleId.
	 */
	int TOP_RECTANGLE = 1;
	int BOT_RECTANGLE = 2;
	private String[][] commandInfo = new String[2][3];
	private ActionListener actionListener;
	private String actionCommand;
	private FineLabel leftLabel;
	private FineLabel rightLabel;
	Dimension dim_left;
	Dimension dim_right;
	
	/**
	 * Holds 13 entries, twelve month names plus a blank, so the year scale divides the width into
	 * 12 spans.
	 */
	public String[] YEAR_TIME_SCALE;
	private String TimeFormat = "24";
	
	
	public void addActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}	

	//left単位表記用Label
	public void setLeftLabel(String leftLabelString) {
		leftLabel.setText(leftLabelString);
	}

	//right単位表記用Label
	public void setRightLabel(String rightLabelString) {
		rightLabel.setText(rightLabelString);
	}

	
/**
 * The layout is absolute. graphRect is inset 54 px from the left and 60 px from the top, which
 * leaves a 36 px right margin and a 30 px bottom margin for the scales. The text of the two unit
 * labels is set later, during painting.
 */
public EnergyManagementDMYListGraphPanel(int width, int height, ResourceBundle res, int periodtype) {
		setLayout(null);
		setBackground(G50Color.GraphBack2);
		setSize(width, height);
		String fontName = res.getString("Resource_FontName");
		int fontSize = res.getInt("Resource_FontSize_Large");
		setFont(new Font(fontName, Font.PLAIN, fontSize));

		this.periodType = periodtype;
		YEAR_TIME_SCALE = new String[] {
				res.getString("Resource_Jan")
				,res.getString("Resource_Feb")
				,res.getString("Resource_Mar")
				,res.getString("Resource_Apr")
				,res.getString("Resource_May")
				,res.getString("Resource_Jun")
				,res.getString("Resource_Jul")
				,res.getString("Resource_Aug")
				,res.getString("Resource_Sep")
				,res.getString("Resource_Oct")
				,res.getString("Resource_Nov")
				,res.getString("Resource_Dec")
				, "  "
		};

		graphRect = new Rectangle(54, 60, width - 90, height - 90);
		fontScale = new Font("Dialog", Font.PLAIN, 12);
		
		rightLabel = new FineLabel();
		leftLabel = new FineLabel();
		add(leftLabel);
		add(rightLabel);

		// Only clicks are handled, and they are ignored until a selector has been attached through
		// add(EMSelectorPanel).
		mListener = new MouseListener() {
			public void mouseClicked(MouseEvent event) {
				if (emSelector == null) return;
				int softPositionX = event.getX();
				int softPositionY = event.getY();
				int id = event.getID();
				filterEventsTarget(id, softPositionX, softPositionY);
			}
			public void mouseEntered(MouseEvent event) {}
			public void mouseExited(MouseEvent event) {}
			public void mousePressed(MouseEvent event) {}
			public void mouseReleased(MouseEvent event) {}
		};
		addMouseListener(this.mListener);
	}
	

	/**
	 * Does nothing, not even recording the command in the selector, when no action listener is
	 * set. Selecting a gadget stores its command in the selector, and deselecting stores null. In
	 * both cases the listener gets an event with id 1001 (ActionEvent.ACTION_PERFORMED) that
	 * carries the gadget's command. Any exception the listener throws is swallowed.
	 */
	public void propagateCommand(final int gadgetsIndex, final int rectangleId, final boolean isOnSelection) {
		this.topGadgets = this.emSelector.getTopGadgets();
		this.botGadgets = this.emSelector.getBotGadgets();
		if (this.actionListener != null) {
			if (rectangleId == 1) {
				this.actionCommand = this.topGadgets[gadgetsIndex].getActionCommand();
				if (isOnSelection) {
					this.emSelector.setCommandInfo(true, gadgetsIndex, this.actionCommand);
				} else {
					this.emSelector.setCommandInfo(true, gadgetsIndex, null);
				}
			} else if (rectangleId == 2) {
				this.actionCommand = this.botGadgets[gadgetsIndex].getActionCommand();
				if (isOnSelection) {
					this.emSelector.setCommandInfo(false, gadgetsIndex, this.actionCommand);
				} else {
					this.emSelector.setCommandInfo(false, gadgetsIndex, null);
				}
			}
			try {
				this.actionListener.actionPerformed(new ActionEvent(this, 1001, this.actionCommand));
			} catch (Exception e) {}
		}
	}
	/**
	 * Hit-tests the click against the top gadgets first and checks the bottom gadgets only when no
	 * top gadget was hit. The bounds tests are strict, so a click on a gadget's edge pixel misses
	 * it. Any exception, including an out-of-range index in the thermo handling, ends the method
	 * silently.
	 */
	private void filterEventsTarget(int id, int x, int y) {
		int isWithinBounds = 0;
		int botWithinBounds = 0;
		int index = -1;
		int count = 0;
		int thermoRange = 3;
		this.topGadgets = this.emSelector.getTopGadgets();
		this.botGadgets = this.emSelector.getBotGadgets();
		// 500 = MouseEvent.MOUSE_CLICKED
		if (id == 500) {
			try {
				for (int k = 0; k < this.topGadgets.length; k++) {
					// The top gadget whose name equals the last ROOM_BARS_BLOCK entry never
					// responds to clicks.
					if ((!this.topGadgets[k].getWidgetName().equals(this.topGadgets[k].ROOM_BARS_BLOCK[(this.topGadgets[k].ROOM_BARS_BLOCK.length - 1)])) && 
							(x > this.topGadgets[k].getBodyRect().x) && 
							(x < this.topGadgets[k].getBodyRect().x + this.topGadgets[k].getBodyRect().width) && 
							(y > this.topGadgets[k].getBodyRect().y) && 
							(y < this.topGadgets[k].getBodyRect().y + this.topGadgets[k].getBodyRect().height)) {
						isWithinBounds = 1;
						int topIndex = k;
						int rectangleId = this.TOP_RECTANGLE;
						boolean wasSelected = this.topGadgets[topIndex].getIsSelected();
						// Colours are reset before the clicked gadget's own state is flipped.
						this.emSelector.resetColors(this.TOP_RECTANGLE, topIndex);
						if (wasSelected == false) {
							this.topGadgets[k].setIsSelected(true);
							propagateCommand(k, rectangleId, true);
						} else if (wasSelected == true) {
							this.topGadgets[k].setIsSelected(false);
							propagateCommand(k, rectangleId, false);
						}
						// Clicking the gadget at the thermo index toggles its three followers as a
						// group. Deselecting clears indices k+1 to k+3, while selecting sets only
						// k+1. With a thermo index of 4, deselecting gadget 4 clears gadgets 5, 6
						// and 7.
						if ((this.emSelector.getThermoIndex() > -1) && (topIndex == this.emSelector.getThermoIndex())) {
							if (wasSelected == true) {
								for (int l = 0; l < thermoRange; l++) {
									this.topGadgets[(k + 1 + l)].setIsSelected(false);
								}
							} else if (wasSelected == false) {
								this.topGadgets[(k + 1)].setIsSelected(true);
							}
						}
						// Clicking one of the three gadgets after the thermo gadget gives the
						// thermo gadget the same new state as the clicked one.
						if ((this.emSelector.getThermoIndex() > -1) && (topIndex > this.emSelector.getThermoIndex()) && (topIndex < this.emSelector.getThermoIndex() + thermoRange + 1)) {
							if (wasSelected == true) {
								this.topGadgets[this.emSelector.getThermoIndex()].setIsSelected(false);
							} else if (wasSelected == false) {
								this.topGadgets[this.emSelector.getThermoIndex()].setIsSelected(true);
							}
						}
						repaint(); continue;
					}
				}
				if (isWithinBounds == 0) {
					for (int k = 0; k < this.botGadgets.length; k++) {
						if ((x > this.botGadgets[k].getBodyRect().x) && 
								(x < this.botGadgets[k].getBodyRect().x + this.botGadgets[k].getBodyRect().width) && 
								(y > this.botGadgets[k].getBodyRect().y) && 
								(y < this.botGadgets[k].getBodyRect().y + this.botGadgets[k].getBodyRect().height)) {
							botWithinBounds = 1;
							int botIndex = k;
							int rectangleId = this.BOT_RECTANGLE;
							boolean wasSelected = this.botGadgets[k].getIsSelected();
							this.emSelector.resetColors(this.BOT_RECTANGLE, botIndex);
							if (wasSelected == false) {
								this.botGadgets[k].setIsSelected(true);
								propagateCommand(k, rectangleId, true);
							} else if (wasSelected == true) {
								this.botGadgets[k].setIsSelected(false);
								propagateCommand(k, rectangleId, false);
							}
							repaint();
						}
					}
				}
				return;
			} catch (Exception e) {
				return;
			}
		} 
	}
	/**
	 * Drops every series and both limits but keeps the axis ranges and periodType, so the next
	 * paint shows only the background, grid, frame and scales.
	 */
	public void clearGraph() {
		this.BarDataM = null;
		this.BarDataC = null;
		this.LineDataM = null;
		this.LineDataC = null;
		this.LineDataWide = null;
		this.upperLimit = null;
		this.lowerLimit = null;
		repaint();
	}
	
	/**
	 * Hands over the listener that is current at this moment, so addActionListener must be called
	 * first for the selector to receive it.
	 */
	public void add(EMSelectorPanel emSelector) {
		this.emSelector = emSelector;
		emSelector.addActionListener(this.actionListener);
	}
	public void paint(Graphics g) {
		renderEMGraphs(g);
	}
	/**
	 * Layers are drawn back to front: background, limit bands, grid, comparison bars, limit lines,
	 * main bars and then the lines. The clip is limited to graphRect while plotting and restored
	 * before the frame and scales, so those can draw in the margins. The three periodType branches
	 * differ only in the grid type and the bottom scale. Any other periodType skips the grid, the
	 * series and the frame, and it also leaves the clip on graphRect.
	 */
	private void renderEMGraphs(Graphics g) {
		Rectangle rect = graphRect;
		Float[] power = BarDataM;
		Float[] air = BarDataC;
		Float[] insol1 = LineDataM;
		Float[] insol2 = LineDataC;
		Float[] temp = LineDataWide;
		int minBar = yAxisMinBar;
		int rangeBar = yAxisRangeBar;
		int minLine = yAxisMinLine;
		int rangeLine = yAxisRangeLine;
		int x = rect.x;
		int y = rect.y;
		int width = rect.width;
		int height = rect.height;
		Shape clip = g.getClip();
		g.setClip(x, y, width, height);
		
		g.setColor(G50Color.GraphBack1);
		g.fillRect(x, y, width, height);

		FillLimitBackColor(g);
		if (periodType == 0) {
		TrendGraphUtil.drawGraphBack(g, rect, 0);
		
		if (air != null) {
			g.setColor(new Color(107, 82, 0));
			TrendGraphUtil.drawBarGraphThin(g, rect, minBar, rangeBar, air, false);
		}

		drawLimitLine(g);

		if (power != null) {
			g.setColor(G50Color.GraphBar);
			TrendGraphUtil.drawBarGraphThin(g, rect, minBar, rangeBar, power, true);
		}

		if (insol1 != null) {
			g.setColor(Color.orange);
			TrendGraphUtil.renderInBoldLine(g, rect, minLine, rangeLine, insol1);
		}
		if (insol2 != null) {
			g.setColor(Color.blue);
			TrendGraphUtil.drawLineGraph(g, rect, minLine, rangeLine, insol2, 1);
		}
		if (temp != null) {
			g.setColor(Color.red);
			TrendGraphUtil.drawLineGraph(g, rect, minBar, rangeBar, temp, 1);
		}
		g.setClip(clip);
		TrendGraphUtil.drawFrame(g, getSize().width, getSize().height);
		g.setFont(fontScale);
		drawTimeScale(g, rect);	
		}else if(periodType == 1){
			
			TrendGraphUtil.drawGraphBack(g, rect, 1);
			
			if (air != null) {
				g.setColor(new Color(107, 82, 0));
				TrendGraphUtil.drawBarGraphThin(g, rect, minBar, rangeBar, air, false);
			}

			drawLimitLine(g);

			if (power != null) {
				g.setColor(G50Color.GraphBar);
				TrendGraphUtil.drawBarGraphThin(g, rect, minBar, rangeBar, power, true);
			}

			if (insol1 != null) {
				g.setColor(Color.orange);
				TrendGraphUtil.renderInBoldLine(g, rect, minLine, rangeLine, insol1);
			}
			if (insol2 != null) {
				g.setColor(Color.blue);
				TrendGraphUtil.drawLineGraph(g, rect, minLine, rangeLine, insol2, 1);
			}
			if (temp != null) {
				g.setColor(Color.red);
				TrendGraphUtil.drawLineGraph(g, rect, minBar, rangeBar, temp, 1);
			}
			g.setClip(clip);
			TrendGraphUtil.drawFrame(g, getSize().width, getSize().height);
			g.setFont(fontScale);
			drawEMMonthScale(g, rect);	
			
		}else if(periodType == 2){
			
			TrendGraphUtil.drawGraphBack(g, rect, 2);
			
			if (air != null) {
				g.setColor(new Color(107, 82, 0));
				TrendGraphUtil.drawBarGraphThin(g, rect, minBar, rangeBar, air, false);
			}

			drawLimitLine(g);

			if (power != null) {
				g.setColor(G50Color.GraphBar);
				TrendGraphUtil.drawBarGraphThin(g, rect, minBar, rangeBar, power, true);
			}

			if (insol1 != null) {
				g.setColor(Color.orange);
				TrendGraphUtil.renderInBoldLine(g, rect, minLine, rangeLine, insol1);
			}
			if (insol2 != null) {
				g.setColor(Color.blue);
				TrendGraphUtil.drawLineGraph(g, rect, minLine, rangeLine, insol2, 1);
			}
			if (temp != null) {
				g.setColor(Color.red);
				TrendGraphUtil.drawLineGraph(g, rect, minBar, rangeBar, temp, 1);
			}
			g.setClip(clip);
			TrendGraphUtil.drawFrame(g, getSize().width, getSize().height);
			g.setFont(fontScale);
			drawEMYearScale(g, rect);	
			
		}
		// These scales appear only when the series for that axis exists.
		if (power != null) {
			TrendGraphUtil.drawLeftVerScale(g, rect, minBar, rangeBar);
		}
		if ((insol1 != null) || (insol2 != null)) {
			TrendGraphUtil.drawRightVerScale(g, rect, minLine, rangeLine);
		}
		if (this.emSelector != null) {
			try {
				FontMetrics fontMetrics = getFontMetrics(this.fontScale);
				//単位取得部
				String leftUnit = this.emSelector.getLeftUnit();
				// A missing unit becomes an empty label rather than failing the size measurement.
				if (leftUnit == null) {
					leftUnit = new String("");
				}

				this.dim_left = G50Util.getTextSize(fontMetrics, leftUnit);
				setLeftLabel(leftUnit);
				leftLabel.setBounds(28, 30, this.dim_left.width, 14);
				leftLabel.setFont(this.fontScale);

				String rightUnit = this.emSelector.getRightUnit();
				if (rightUnit == null) {
					rightUnit = new String("");
				}
				this.dim_right = G50Util.getTextSize(fontMetrics, rightUnit);
				setRightLabel(rightUnit);
				// Right-aligns the label so that it ends 1 px inside the panel's right edge.
				rightLabel.setBounds(getSize().width - this.dim_right.width - 1, 30, this.dim_right.width, 14);
				rightLabel.setFont(this.fontScale);
				
			}
			catch (Exception e) {}
			// Places the selector 80 px right of the plot's left edge and above it. With a height
			// of 48 starting at y - 51, it ends 3 px above graphRect.
			this.emSelector.setBounds(this.graphRect.x + 80, this.graphRect.y - 51, this.graphRect.width - 80, 48);
			this.emSelector.paint(g);
		}
	}
	/**
	 * Paints the band above the upper limit and the band below the lower limit, using colours
	 * chosen earlier by setLimitBackColor. The lower band starts one row below the limit line,
	 * which leaves the line row itself unfilled.
	 */
	private void FillLimitBackColor(Graphics g) {
		int x = graphRect.x;
		int y = graphRect.y;
		int width = graphRect.width;
		int height = graphRect.height;
		int fillHeight = 0;
		if (this.upperLimit != null) {
			fillHeight = calcHorizontalLinePoints(this.upperLimit)[0].y - y;
			g.setColor(this.upperBackColor);
			g.fillRect(x, y, width, fillHeight);
		}
		if (this.lowerLimit != null) {
			Point[] points = calcHorizontalLinePoints(this.lowerLimit);
			g.setColor(this.lowerBackColor);

			fillHeight = y + height - (points[0].y + 1);
			g.fillRect(x, points[0].y + 1, width, fillHeight);
		}
	}
	private void drawLimitLine(Graphics g) {
		g.setColor(G50Color.GraphLimit);
		if (this.upperLimit != null) {
			Point[] points = calcHorizontalLinePoints(this.upperLimit);
			g.drawLine(points[0].x, points[0].y, points[1].x, points[1].y);
		}
		if (this.lowerLimit != null) {
			Point[] points = calcHorizontalLinePoints(this.lowerLimit);
			g.drawLine(points[0].x, points[0].y, points[1].x, points[1].y);
		}
	}
	/**
	 * Maps a value onto the line axis. With a plot height of 210, min 0, range 25 and value 10,
	 * the line sits about 209 * 10 / 25 = 83.6 rows above the bottom row. The limits are therefore
	 * scaled by the line axis even when the bars use a different one.
	 */
	private Point[] calcHorizontalLinePoints(float f) {
		int nrOfPoints = 2;
		int lineY = graphRect.y + (graphRect.height - 1) - TrendGraphUtil.dtoi((double) (graphRect.height - 1) * (f - this.yAxisMinLine) / this.yAxisRangeLine);
		int startX = graphRect.x;
		int endX = graphRect.x + graphRect.width - 1;
		Point[] points = new Point[nrOfPoints];
		points[0] = new Point(startX, lineY);
		points[1] = new Point(endX, lineY);
		return points;
	}
	/**
	 * The full setter. It replaces every series, both axes, periodType and the time format, then
	 * recomputes the limit colours. Call setLimit before this so the colours reflect the new
	 * limits.
	 */
	public void show(int periodtype, Float[] barDataM, Float[] barDataC, Float[] lineDataM, Float[] lineDataC, Float[] lineDataWide, int minBar, int rangeBar, int minLine, int rangeLine, String TimeFormat1) {
		this.BarDataM = barDataM;
		this.BarDataC = barDataC;
		this.LineDataM = lineDataM;
		this.LineDataC = lineDataC;
		this.yAxisRangeBar = rangeBar;
		this.yAxisRangeLine = rangeLine;
		this.yAxisMinBar = minBar;
		this.yAxisMinLine = minLine;
		this.periodType = periodtype;
		this.LineDataWide = lineDataWide;
		this.TimeFormat = TimeFormat1;
		setLimitBackColor();
		repaint();
	}
	/**
	 * The short setter. It clears both comparison series but leaves periodType, LineDataWide and
	 * the time format unchanged.
	 */
	public void show(Float[] barDataM, Float[] lineDataM, int minBar, int rangeBar, int minLine, int rangeLine) {
		this.BarDataM = barDataM;
		this.BarDataC = null;
		this.LineDataM = lineDataM;
		this.LineDataC = null;
		this.yAxisRangeBar = rangeBar;
		this.yAxisRangeLine = rangeLine;
		this.yAxisMinBar = minBar;
		this.yAxisMinLine = minLine;
		setLimitBackColor();
		repaint();
	}
	/**
	 * Nine labels at 3-hour steps, one per division of the day scale.
	 */
	private static final String[] TIME_SCALE = { "0:00", "3:00", "6:00", "9:00", "12:00", "15:00", "18:00", "21:00", "24:00" };


	/**
	 * The checks run against LineDataM only. A band takes GraphBack2 when TrendGraphUtil reports a
	 * crossing and GraphBack1 otherwise.
	 */
	private void setLimitBackColor() {
		if (TrendGraphUtil.checkUpperLimit(this.LineDataM, this.upperLimit) == true) {
			this.upperBackColor = G50Color.GraphBack2;
		}
		else {
			this.upperBackColor = G50Color.GraphBack1;
		}
		if (TrendGraphUtil.checkLowerLimit(this.LineDataM, this.lowerLimit) == true) {
			this.lowerBackColor = G50Color.GraphBack2;
		}
		else {
			this.lowerBackColor = G50Color.GraphBack1;
		}
	}
	public static final String[] TIME_12_SCALE = { "AM 0:00", "3:00", "6:00", "9:00", "PM 0:00", "3:00", "6:00", "9:00", "12:00" };
	
	/**
	 * Each entry is the day number one higher than its index, and the final entry is only a
	 * closing slot. Index 0 holds " 1", and index 30 holds "31".
	 */
	public static final String[] MONTH_TIME_SCALE = {" 1", " 2", " 3", " 4", " 5",
		" 6", " 7", " 8", " 9", "10",
		"11", "12", "13", "14", "15",
		"16", "17", "18", "19", "20",
		"21", "22", "23", "24", "25",
		"26", "27", "28", "29", "30",
		"31","00" };
	
	public static void drawGraphBack(Graphics g, Rectangle rect, int periodType) {
		int x = rect.x;
		int y = rect.y;
		int width = rect.width;
		int height = rect.height;
		int divisions = 0;
		if(periodType == 0){
			divisions = 24;
		}else if(periodType == 1){
			divisions = 31;
		}else if(periodType == 2){
			divisions = 12;
		}
		

		g.setColor(G50Color.GraphGrid);
		for (int line = 1; line <= divisions - 1; line++) {
			int pos = x + TrendGraphUtil.dtoi((double) line * (width - 1) / divisions);
			if(periodType == 0){
				if (line % 3 == 0) {
					g.drawLine(pos, y, pos, y + height - 1);
				} else {
					TrendGraphUtil.drawDashLine(g, pos, y, pos, y + height - 1, 3);
				}
			}else{
				g.drawLine(pos, y, pos, y + height - 1);
			}
		}
		for (int line = 1; line <= 9; line++) {
			int pos = y + (height - 1) - TrendGraphUtil.dtoi(line * (height - 1) / 10.0D);
			if (line % 2 == 0) {
				g.drawLine(x, pos, x + width - 1, pos);
			} else {
				TrendGraphUtil.drawDashLine(g, x, pos, x + width - 1, pos, 2);
			}
		}
		g.setColor(G50Color.GraphAxis);
		
		 g.drawLine(x, y, x + width - 1, y);
    	    g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    	    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  	        g.drawLine(x, y, x, y + height - 1);

	}
	public static void drawTimeScale(Graphics g, Rectangle rect) {
		g.setColor(G50Color.Text);
		// Labels are spaced at width * label / 8. The first label is left-aligned at the edge and
		// the others are centred on their positions.
		int lastIndex = TIME_SCALE.length - 1;
		int textY = rect.y + rect.height + 17;
		g.drawString(TIME_SCALE[0], rect.x, textY);
		for (int label = 1; label <= lastIndex; label++) {
			Dimension textSize = G50Util.getTextSize(g.getFontMetrics(), TIME_SCALE[label]);
			int textX = rect.x + rect.width * label / lastIndex - textSize.width / 2;
			g.drawString(TIME_SCALE[label], textX, textY);
		}
		int axisY = rect.y + rect.height;
		int tick = 0;
		// There are 96 quarter steps, and a tick is drawn on every fourth one, which gives 25
		// ticks, one per hour from 0 to 24.
		while (tick <= 96) {
			double d = tick * (rect.width - 1) / 96.0D;
			int tickX = rect.x + TrendGraphUtil.dtoi(d);
			if (tick % 4 == 0) {
				g.drawLine(tickX, axisY, tickX, axisY + 4);
			}
			tick++;
		}
		g.setColor(G50Color.GraphAxis);
		g.drawLine(rect.x, axisY, rect.x + rect.width - 1, axisY);
}
	/**
	 * Same layout as the 24-hour scale but with AM and PM labels.
	 */
	public static void drawEMTime12Scale(Graphics g, Rectangle rect) {
		g.setColor(G50Color.Text);
		int lastIndex = TIME_12_SCALE.length - 1;
		int textY = rect.y + rect.height + 17;
		g.drawString(TIME_12_SCALE[0], rect.x, textY);
		for (int label = 1; label <= lastIndex; label++) {
			Dimension textSize = G50Util.getTextSize(g.getFontMetrics(), TIME_12_SCALE[label]);
			int textX = rect.x + rect.width * label / lastIndex - textSize.width / 2;
			g.drawString(TIME_12_SCALE[label], textX, textY);
		}
		int axisY = rect.y + rect.height;
		int tick = 0;
		while (tick <= 96) {
			double d = tick * (rect.width - 1) / 96.0D;
			int tickX = rect.x + TrendGraphUtil.dtoi(d);

			if (tick % 4 == 0) {
				g.drawLine(tickX, axisY, tickX, axisY + 4);
			}
			tick++;
		}
		g.setColor(G50Color.GraphAxis);
		g.drawLine(rect.x, axisY, rect.x + rect.width - 1, axisY);
	}
	
	public static void drawEMMonthScale(Graphics g, Rectangle rect) {
		g.setColor(G50Color.Text);
		int lastIndex = MONTH_TIME_SCALE.length - 1;
		// Labels are limited to the longer of the two configured months.
		int day = getEndOfMonth();
		int textY = rect.y + rect.height + 17;
		
		g.drawString(MONTH_TIME_SCALE[0], rect.x, textY);
		for (int label = 1; label <= lastIndex; label++) {
			Dimension textSize = G50Util.getTextSize(g.getFontMetrics(), MONTH_TIME_SCALE[label]);
			// Label k sits at width * k / 31, shifted 3 px right.
			int textX = rect.x + rect.width * label / lastIndex - textSize.width / 2 + 3;
			// Label k shows day k+1 only when k+1 is not beyond the month length. With day = 30,
			// labels " 1" to "30" are drawn, and the slots for "31" and "00" get blanks.
			if(day > label){
				g.drawString(MONTH_TIME_SCALE[label], textX, textY);
			}else{
				g.drawString("  ", textX, textY);
			}
		}
		int axisY = rect.y + rect.height;
		int tick = 0;
		// There are 62 half steps with a tick on every second one, which gives 32 ticks bounding
		// 31 days.
		while (tick <= 62) {
			double d = tick * (rect.width - 1) / 62.0D;
			int tickX = rect.x + TrendGraphUtil.dtoi(d);

			if (tick % 2 == 0) {
				g.drawLine(tickX, axisY, tickX, axisY + 4);
			}
			tick++;
		}
		g.setColor(G50Color.GraphAxis);
		g.drawLine(rect.x, axisY, rect.x + rect.width - 1, axisY);
	}
	// Returns the larger number of days of the target and the compare month
	private static int getEndOfMonth(){
		Calendar c_target = Calendar.getInstance();
		Calendar c_compare = Calendar.getInstance();
		
		c_target.set(Calendar.YEAR,target_year);
		c_target.set(Calendar.MONTH,target_month -1);
		c_target.set(Calendar.DAY_OF_MONTH,1);
		c_target.add(Calendar.MONTH, 1);
		c_target.set(Calendar.DAY_OF_MONTH,1);
		c_target.add(Calendar.DATE, -1);
		int calendarDay_target = c_target.get(Calendar.DAY_OF_MONTH);

		c_compare.set(Calendar.YEAR,compare_year);
		c_compare.set(Calendar.MONTH,compare_month-1);
		c_compare.set(Calendar.DAY_OF_MONTH,1);
		
		c_compare.add(Calendar.MONTH, 1);
		c_compare.set(Calendar.DAY_OF_MONTH,1);
		
		c_compare.add(Calendar.DATE, -1);
		
		int calendarDay_compare = c_compare.get(Calendar.DAY_OF_MONTH);
		
		if(calendarDay_target > calendarDay_compare){
			return calendarDay_target;
		}else{
			return calendarDay_compare;
		}
		
	}
	
	
	public void drawEMYearScale(Graphics g, Rectangle rect) {
		g.setColor(G50Color.Text);
		int lastIndex = YEAR_TIME_SCALE.length - 1;
		int textY = rect.y + rect.height + 17;
		g.drawString(YEAR_TIME_SCALE[0], rect.x, textY);
		for (int label = 1; label <= lastIndex; label++) {
			Dimension textSize = G50Util.getTextSize(g.getFontMetrics(), YEAR_TIME_SCALE[label]);
			// Month k is placed at width * k / 12, shifted 3 px right, and index 12 draws the
			// blank.
			int textX = rect.x + rect.width * label / lastIndex - textSize.width / 2 + 3;
			g.drawString(YEAR_TIME_SCALE[label], textX, textY);
		}
		int axisY = rect.y + rect.height;
		int tick = 0;
		// There are 24 half-month steps with a tick on every fourth one, which gives 7 ticks, one
		// every two months.
		while (tick <= 24) {
			double d = tick * (rect.width - 1) / 24.0D;
			int tickX = rect.x + TrendGraphUtil.dtoi(d);

			if (tick % 4 == 0) {
				g.drawLine(tickX, axisY, tickX, axisY + 4);
			}
			tick++;
		}
		g.setColor(G50Color.GraphAxis);
		g.drawLine(rect.x, axisY, rect.x + rect.width - 1, axisY);
	}
	
	// Draws the line three times (offset by -1, 0, +1) to make it bold
	public static void renderInBoldLine(Graphics g, Rectangle rect, int min, int range, Float[] data) {
		if ((data == null) || (range <= 0)) {
			return;
		}
		int lineWidth = 1;
		int length = data.length;
		int count = 0;
		int lastIndex = -1;
		double[] xs = new double[data.length];
		double[] ys = new double[data.length];
		double[] xsUpper = new double[data.length];
		double[] ysUpper = new double[data.length];
		double[] xsLower = new double[data.length];
		double[] ysLower = new double[data.length];
		for (int index = 0; index < length; index++) {
			if (data[index] != null) {
				// A gap of more than 5 indices since the last non-null value ends the current run.
				// Values at 0 to 3 followed by one at 10 give 10 - 3 = 7, so the first four points
				// are drawn and a new polyline starts.
				if ((lastIndex >= 0) && (index - lastIndex > 5) && (count > 0)) {
					TrendGraphUtil.drawPolyline(g, xsUpper, ysUpper, count, lineWidth);
					TrendGraphUtil.drawPolyline(g, xs, ys, count, lineWidth);
					TrendGraphUtil.drawPolyline(g, xsLower, ysLower, count, lineWidth);
					count = 0;
				}
				float value = data[index];

				xs[count] = (rect.x + (double) index * (rect.width - 1) / (length - 1));
				ys[count] = (rect.y + (rect.height - 1) - (value - min) * (rect.height - 1) / range);

				// The offset copies shift both x and y by one pixel, moving diagonally rather than
				// only vertically.
				xsUpper[count] = (rect.x - 1 + (double) index * (rect.width - 1) / (length - 1));
				ysUpper[count] = (rect.y - 1 + (rect.height - 1) - (value - min) * (rect.height - 1) / range);
				
				xsLower[count] = (1 + rect.x + (double) index * (rect.width - 1) / (length - 1));
				ysLower[count] = (1 + rect.y + (rect.height - 1) - (value - min) * (rect.height - 1) / range);
				count++;

				lastIndex = index;
			}
		}
		// Flushes the last run.
		if (count > 0) {
			TrendGraphUtil.drawPolyline(g, xsUpper, ysUpper, count, lineWidth);
			TrendGraphUtil.drawPolyline(g, xs, ys, count, lineWidth);
			TrendGraphUtil.drawPolyline(g, xsLower, ysLower, count, lineWidth);
		}
	
	}
	
	/**
	 * These are static, so every instance shares the months set through setYearMonth.
	 */
	private static int target_year;
	private static int target_month;
	private static int compare_year;
	private static int compare_month;
	
	
	

	public void setYearMonth(int ty,int tm,int cy,int cm){
		EnergyManagementDMYListGraphPanel.target_year = ty;
		EnergyManagementDMYListGraphPanel.target_month = tm;
		EnergyManagementDMYListGraphPanel.compare_year = cy;
		EnergyManagementDMYListGraphPanel.compare_month = cm;
	}
	
	/**
	 * Stores the limits only. Band colours are not recomputed until the next show call.
	 */
	public void setLimit(Float upperLimit,Float lowerLimit){
		this.upperLimit = upperLimit;
		this.lowerLimit = lowerLimit;
	}
	
}
