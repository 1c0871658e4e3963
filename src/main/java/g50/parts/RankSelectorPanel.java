/*
 * Displays a panel with two rows of RankWidget: a top row and a bottom row, each built from an
 * array of names. Clicking a widget toggles it. Each click first clears its whole row, so normally
 * one widget per row stays selected; the "thermo" group of a head widget and the three after it is
 * the exception. Each toggle records the row, index and command in commandInfo and sends one
 * ActionEvent to the single registered listener. paint lays the rows out in aligned columns and
 * then calls positionWidgetAnchor to refresh each widget's anchor rectangle. Call init before
 * setTopNames and setBotNames, because each widget receives the current Resource when it is built.
 */
package g50.parts;

import g50.ResourceBundle;
import g50.image.ImageManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class RankSelectorPanel extends RankWidgetsSelector {
	private String[] topNames;
	private String[] botNames;
	private int topNum;
	private int botNum;

	private String rightUnit;
	private String leftUnit;

	@SuppressWarnings("serial")
	public static class RankPanelFactoryClass extends RankAbstractSelector {
		private RankWidgetsSelector instance;
		private static final String ADDRESS_UNIT_SELECTION = "address";

		public RankPanelFactoryClass() {
			super(ADDRESS_UNIT_SELECTION);
		}

		public RankWidgetsSelector newEMSelectorWidget() {
			if (instance == null) {
				instance = new RankSelectorPanel(this);
			}
			return instance;
		}
	}

	/**
	 * Keeps only one listener; a second call replaces the first rather than adding to it.
	 */
	public void addActionListener(ActionListener listener) {
		actionListener = listener;
	}

	private RankWidget[] topGadgets;
	private RankWidget[] botGadgets;

	/**
	 * -1 means there is no thermo group. Otherwise the group is the widget at this index plus the
	 * three after it, e.g. 2 covers indices 2 to 5.
	 */
	private int thermoIndex = -1;

	// Visibility Property
	private boolean reducedVisibility = true;

	private FontMetrics fm;
	/**
	 * The font name and size come from the EnergyUseStatus bundle when the panel is constructed; a
	 * size entry that is not numeric makes parseInt throw during construction.
	 */
	String font_name = ResourceBundle.getBundle("g50.resource.EnergyUseStatus",
			null).getString("Resource_FontName");
	int font_size = Integer.parseInt(ResourceBundle.getBundle(
			"g50.resource.EnergyUseStatus", null).getString(
			"Resource_FontSize_Large"));
	Font font = new Font(font_name, Font.PLAIN, font_size);

	// Images
	private static final String IMAGE_BGRAPH = "RankingBar.gif";
	private static final String IMAGE_LGRAPH = "DoubleLine.gif";
	private Image imageBGRAPH;
	private Image imageLGRAPH;

	// Horizontal spacing between widgets
	private final int SPACER = 30;
	private final int VSPACER = 5;

	/**
	 * Inner margin used by paint, both between the frame and the first widget and between the bar
	 * image and the rows.
	 */
	private final int bSPACER = 12;
	// Rectangle Dim
	private final int objW = 7;
	private final int objH = 12;

	/**
	 * Row codes passed as targetArea and also written as strings into the first slot of each
	 * commandInfo entry.
	 */
	private int TOP_RECTANGLE = 1;
	private int BOT_RECTANGLE = 2;

	private int clickedTarget = -1;
	private int clickedPart = -1;

	/*
	 * Command Info : Target 1/2, Index, substring
	 */
	private String[][] commandInfo = new String[2][3];

	private ActionListener actionListener;
	private String actionCommand;

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	/**
	 * Clears both rows to empty arrays as well as setting the flag. While the flag is true, paint
	 * returns before drawing anything of its own.
	 */
	public void setReducedVisibility(boolean isReducedVisibility) {
		reducedVisibility = isReducedVisibility;
		topNum = 0;
		botNum = 0;
		setTopNames(new String[] {}, new String[] {});
		setBotNames(new String[] {}, new String[] {});

		repaint();
	}

	public RankWidget[] getTopGadgets() {
		return topGadgets;
	}

	public RankWidget[] getBotGadgets() {
		return botGadgets;
	}

	/**
	 * Only clicks are handled; press, release, enter and exit are ignored.
	 */
	private final MouseListener ml = new MouseListener() {
		public void mouseClicked(final MouseEvent e) {
			// Filter the events and delegate
			final int x = e.getX();
			final int y = e.getY();

			final int ID = e.getID();
			filterEventsTarget(ID, x, y);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

	};

	public RankSelectorPanel(RankPanelFactoryClass abstractO) {
		super(abstractO);

		addMouseListener(ml);
	}

	/*
	 * Records the command of the clicked widget and notifies the listener
	 */
	public void propagateCommand(int currentIndex, int targetArea,
			boolean isSelected) {
		// Nothing is recorded or sent when no listener is set. The event always carries the
		// clicked widget's command, even on deselection. commandInfo stores null in that case, so
		// a listener can read getCommandInfo to tell selection from deselection. Any exception
		// thrown by the listener is caught and dropped.
		if (actionListener != null) {
			if (targetArea == TOP_RECTANGLE) {
				actionCommand = topGadgets[currentIndex].getActionCommand();
			} else if (targetArea == BOT_RECTANGLE) {
				actionCommand = botGadgets[currentIndex].getActionCommand();
			}
			// Overwrite the command for the slot that has just been clicked.
			if (targetArea == TOP_RECTANGLE) {
				if (isSelected) {
					setCommandInfo(true, currentIndex, actionCommand);
				} else {
					setCommandInfo(true, currentIndex, null);
				}
			} else {
				if (isSelected) {
					setCommandInfo(false, currentIndex, actionCommand);
				} else {
					setCommandInfo(false, currentIndex, null);
				}
			}

			try {
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, actionCommand));
			} catch (Exception e) {
			}
		}

	}

	public String[][] getCommandInfo() {
		return commandInfo;
	}

	/**
	 * Row 0 holds the top row and row 1 the bottom row, each as {area code, index, command}. For
	 * example, selecting top index 2 with command "X" stores {"1","2","X"}. Each call replaces the
	 * whole entry, so only the latest click per row is kept.
	 */
	public void setCommandInfo(boolean isTopRect, int index, String substring) {
		if (isTopRect)
			commandInfo[0] = new String[] { Integer.toString(TOP_RECTANGLE),
					Integer.toString(index), substring };
		else
			commandInfo[1] = new String[] { Integer.toString(BOT_RECTANGLE),
					Integer.toString(index), substring };
	}

	/**
	 * Replaces the array with a fresh one full of nulls; an array returned earlier by
	 * getCommandInfo keeps its old contents.
	 */
	public void resetCommandInfo() {
		commandInfo = new String[2][3];
	}

	public int getClickedTarget() {
		return clickedTarget;
	}

	public int getClickedPart() {
		return clickedPart;
	}

	public void setLeftUnit(String leftUnit) {
		this.leftUnit = leftUnit;
	}

	public String getLeftUnit() {
		return this.leftUnit;
	}

	public void setRightUnit(String rightUnit) {
		this.rightUnit = rightUnit;
	}

	public String getRightUnit() {
		return this.rightUnit;
	}

	// Toggle the selection of the clicked widget in the top or bottom row
	private void filterEventsTarget(final int ID, int x, int y) {

		int i = 0;
		int targetArea = 0;
		int partID = -1;

		// Hit testing uses strict inequalities, so a click exactly on a body rectangle's edge
		// pixel hits nothing. The bottom row is searched only when no top widget was hit, and any
		// exception in the search is swallowed.
		if (ID == MouseEvent.MOUSE_CLICKED) {

			try {

				boolean isTopFound = false;
				for (i = 0; i < topGadgets.length; i++) {
					if ((x > topGadgets[i].getBodyRect().x)
							&& (x < (topGadgets[i].getBodyRect().x + topGadgets[i]
									.getBodyRect().width))
							&& (y > topGadgets[i].getBodyRect().y)
							&& (y < (topGadgets[i].getBodyRect().y + topGadgets[i]
									.getBodyRect().height))) {
						isTopFound = true;
						partID = i;
						targetArea = TOP_RECTANGLE;

						// Get the value of the Current State of the selected
						// component
						boolean isSelected = topGadgets[i].getIsSelected();
						// The pre-click state was read before this row-wide reset, so the toggle
						// below still flips that state. For example, a selected widget becomes
						// deselected even though the reset already cleared it.
						resetColors(targetArea, partID);

						if (!isSelected) {
							topGadgets[i].setIsSelected(true);
							propagateCommand(i, targetArea, true);
						} else if (isSelected) {
							topGadgets[i].setIsSelected(false);
							propagateCommand(i, targetArea, false);
							// Deselecting a top widget also clears leftUnit; the bottom row clears
							// rightUnit in the same way.
							setLeftUnit(null);
						}

						// Selecting the head selects the widget right after it; deselecting it
						// clears the three after it.
						if (thermoIndex > -1) {
							// The checks use isSelected from before the click. Turning the head on
							// also turns on the widget right after it, while turning the head off
							// clears the next three.
							if (partID == thermoIndex) {
								if (isSelected) {
									for (int row = 0; row < 3; row++) {
										topGadgets[i + 1 + row].setIsSelected(false);
									}
								} else if (!isSelected) {
									topGadgets[i + 1].setIsSelected(true);
								}
							}
						}

						if (thermoIndex > -1) {

							// Clicking any of the three members after the head sets the head to
							// match: the head is turned on if the member was off and turned off if
							// it was on.
							if ((partID > thermoIndex)
									&& (partID < thermoIndex + 3 + 1)) {

								if (isSelected) {
									topGadgets[thermoIndex]
											.setIsSelected(false);
								} else if (!isSelected) {
									topGadgets[thermoIndex].setIsSelected(true);
								}
							}
						}

						repaint();
					}
				}

				if (!isTopFound) {
					for (i = 0; i < botGadgets.length; i++) {
						if ((x > botGadgets[i].getBodyRect().x)
								&& (x < (botGadgets[i].getBodyRect().x + botGadgets[i]
										.getBodyRect().width))
								&& (y > botGadgets[i].getBodyRect().y)
								&& (y < (botGadgets[i].getBodyRect().y + botGadgets[i]
										.getBodyRect().height))) {
							partID = i;

							targetArea = BOT_RECTANGLE;

							boolean isSelected = botGadgets[i].getIsSelected();
							resetColors(targetArea, partID);

							if (!isSelected) {
								botGadgets[i].setIsSelected(true);
								propagateCommand(i, targetArea, true);
							} else if (isSelected) {
								botGadgets[i].setIsSelected(false);
								propagateCommand(i, targetArea, false);
								setRightUnit(null);
							}
							repaint();
						}
					}
				}
			} catch (Exception ee) {
			}

		}

	}

	/**
	 * Resets only the first topNum or botNum entries, which can be fewer than the array length
	 * when some names were null.
	 */
	public void resetColors(int targetArea, int partID) {

		if (targetArea == TOP_RECTANGLE) {
			for (int i = 0; i < topNum; i++) {
				topGadgets[i].setIsSelected(false);
			}

		} else if (targetArea == BOT_RECTANGLE) {
			for (int i = 0; i < botNum; i++) {
				botGadgets[i].setIsSelected(false);
			}

		}

	}

	public void setThermoIndex(final int thermoIndex) {
		this.thermoIndex = thermoIndex;
	}

	public int getThermoIndex() {
		return thermoIndex;
	}

	public String[] getBotNames() {
		return botNames;
	}

	/**
	 * A null names array makes length throw; the catch then leaves botNames and botGadgets null
	 * and botNum at 0. A null entry lowers the count but leaves an empty slot at that index. For
	 * example, {"a", null, "b"} gives botNum 2 with an array of length 3 whose slot 1 is null.
	 */
	public void setBotNames(String[] rNames, String[] rValues) {
		botGadgets = null;
		botNames = null;

		// Case Selected None
		botNum = 0;

		try {
			botNames = rNames;

			botNum = botNames.length;
			botGadgets = new RankWidget[botNum];

			for (int i = 0; i < botNum; i++) {
				if (rNames[i] == null) {
					botNum--;
				} else {
				// Each widget is built with whatever Resource init last set.
				botGadgets[i] = new RankWidget(this, rNames[i], Resource);
				botGadgets[i].setIsTopBar(false);
				}
			}

		} catch (Exception e) {
		}

		repaint();
	}

	public String[] getTopNames() {
		return topNames;
	}

	/**
	 * Same construction as setBotNames, except the widgets are marked as the top bar.
	 */
	public void setTopNames(String[] rNames, String[] rValues) {
		topGadgets = null;
		topNames = null;

		// Case Selected None
		topNum = 0;

		try {
			topNames = rNames;

			topNum = topNames.length;
			topGadgets = new RankWidget[topNum];

			for (int i = 0; i < topNum; i++) {
				if (rNames[i] == null) {
					topNum--;
				} else {
				topGadgets[i] = new RankWidget(this, rNames[i], Resource);
				topGadgets[i].setIsTopBar(true);
				}
			}
		} catch (Exception e) {
		}

		repaint();
	}

	@SuppressWarnings("deprecation")
	public void paint(Graphics g) {
		super.paint(g);

		int i = 0;

		// Worked example: with bounds (100,20,300,80), the white fill is at (50,15) with size
		// 350x85. The top row then starts at x=72, y=27, and the bottom row at x1=72, y1=44.
		Rectangle r = getBounds();

		int x = r.x;
		int y = r.y - 5;

		int borderExcessW = 50;
		int borderExcessH = 10;

		int EXTRA = VSPACER;

		int rectW = r.width + borderExcessW;
		int rectH = r.height + borderExcessH;

		x = x - borderExcessW;

		fm = this.getFontMetrics(font);

		if (reducedVisibility) {
			return;
		}

		g.setColor(Color.white);
		g.fillRect(x, y, rectW, rectH - 5);

		g.setColor(Color.black);
		g.drawRect(x + 1, y + 2, rectW - 3, rectH - 10);

		x += bSPACER - 2;
		y += bSPACER;

		// Top and bottom rows start at the same indent
		x += bSPACER;
		int x1 = x;
		int y1 = y + bSPACER + EXTRA;

		imageBGRAPH = ImageManager.get(IMAGE_BGRAPH);
		// The bar image, when loaded, takes up 2*objW+bSPACER = 26 pixels of the top row's start,
		// e.g. from x=72 to x=98.
		if (imageBGRAPH != null) {
			g.drawImage(imageBGRAPH, x, y, this);
			x = x + 2 * objW + bSPACER;
		}

		if (imageLGRAPH != null) {
			g.drawImage(imageLGRAPH, x1, y1, this);
			x1 = x1 + 2 * objW + bSPACER;
		}

		// Columns shared by both rows advance together by the wider widget's anchor width plus
		// SPACER, so each top widget stays above its bottom partner.
		int nDrawnComponents = Math.min(topNum, botNum);

		int currentThermoIndex = getThermoIndex();

		int nTotalThermoComponentLength = 3;

		/*
		 * Draw the paired top and bottom widgets
		 */
		for (i = 0; i < nDrawnComponents; i++) {

			topGadgets[i].setPosition(x, y);
			// With thermoIndex 2, index 2 is flagged as the head, 3 and 4 as sub parts and 5 as
			// the end. These flags are only ever set to true here, never cleared.
			if (i == currentThermoIndex) {

				topGadgets[i].setIsThermo(true);

			} else if ((thermoIndex >= 0) && (i > thermoIndex)
					&& i < (thermoIndex + nTotalThermoComponentLength)) {

				topGadgets[i].setIsSubThermo(true);

			} else if ((thermoIndex >= 0)
					&& (i == thermoIndex + nTotalThermoComponentLength)) {
				topGadgets[i].setIsEndThermo(true);
			}
			topGadgets[i].drawWidget(g);

			botGadgets[i].setPosition(x1, y1);
			botGadgets[i].drawWidget(g);

			/*
			 * Re-Position the next component at the right, using the wider of
			 * the top and bottom widgets
			 */
			try {

				int maxArea = Math.max(topGadgets[i].getAnchorRect().width,
						botGadgets[i].getAnchorRect().width);

				if (thermoIndex == i && topGadgets[i].getIsThermo()) {
					x += maxArea + SPACER;

					x1 += maxArea + SPACER;
				} else {
					x += maxArea + SPACER;

					x1 += maxArea + SPACER;
				}
			} catch (Exception e) {
			}
		}

		/*
		 * Draw the remaining widgets of the longer row
		 */
		if (botNum < topNum) {

			for (i = nDrawnComponents; i < topNum; i++) {
				topGadgets[i].setPosition(x, y);
				if (i == currentThermoIndex) {
					topGadgets[i].setIsThermo(true);

				} else if ((thermoIndex >= 0) && (i > thermoIndex)
						&& (i < (thermoIndex + nTotalThermoComponentLength))) {

					topGadgets[i].setIsSubThermo(true);

				} else if ((thermoIndex >= 0)
						&& (i == thermoIndex + nTotalThermoComponentLength)) {
					topGadgets[i].setIsEndThermo(true);
				}
				topGadgets[i].drawWidget(g);

				if (i != thermoIndex) {
					x += (SPACER + topGadgets[i].getBodyRect().width);
				} else {
					x += (topGadgets[i].getBodyRect().width);

				}
			}

		} else if (topNum < botNum) {

			for (i = nDrawnComponents; i < botNum; i++) {
				botGadgets[i].setPosition(x1, y1);
				botGadgets[i].drawWidget(g);
				x1 += (SPACER + botGadgets[i].getBodyRect().width);
			}
		}

		positionWidgetAnchor();
	}

	/**
	 * Copies every widget's body bounds into its anchor rectangle, which the next paint uses for
	 * column spacing. The second branch runs only when thermoIndex is above 1000. It then places
	 * each bottom widget after thermoIndex end to end, starting 30 pixels right of the group's end
	 * widget, by assigning to the x of the rectangle returned by getBodyRect.
	 */
	private void positionWidgetAnchor() {
		int nTotalThermoComponentLength = 3;

		int debugRect = 1000;
		// Set all the positions to their original coordinates
		for (int i = 0; i < topGadgets.length; i++) {
			topGadgets[i].setAnchorRect(topGadgets[i].getBodyRect().getBounds());
		}
		for (int i = 0; i < botGadgets.length; i++) {
			botGadgets[i].setAnchorRect(botGadgets[i].getBodyRect().getBounds());
		}

		if (thermoIndex > debugRect) {

			int anchorIndex = thermoIndex + nTotalThermoComponentLength;

			// Set all the Anchor Rect to Body Rect
			for (int i = 0; i < topGadgets.length; i++) {
				topGadgets[i].setAnchorRect(topGadgets[i].getBodyRect()
						.getBounds());
			}

			int maxXPos = topGadgets[anchorIndex].getBodyRect().x + SPACER;
			for (int i = 0; i < botGadgets.length; i++) {

				if (i <= thermoIndex) {
					botGadgets[i].setAnchorRect(botGadgets[i].getBodyRect()
							.getBounds());
				} else {
					botGadgets[i].getBodyRect().x = maxXPos;
					botGadgets[i].setAnchorRect(botGadgets[i].getBodyRect()
							.getBounds());

					maxXPos += botGadgets[i].getAnchorRect().getBounds().width;
				}

			}
		}

	}


	/**
	 * Must run before setTopNames or setBotNames so that new widgets receive this bundle.
	 */
	public void init(ResourceBundle resource) {
		Resource = resource;
	}

	/*
	 * A blanket selectAction command not dependent on a mouse click or state
	 */
	public void setSelectAction() {
		int index = 0;
		// Runs selectActionCommand on every selected widget, bottom row first and then top row.
		for (index = 0; index < botGadgets.length; index++) {
			if (botGadgets[index].getIsSelected()) {
				botGadgets[index].selectActionCommand();
			}
		}
		for (index = 0; index < topGadgets.length; index++) {
			if (topGadgets[index].getIsSelected()) {
				topGadgets[index].selectActionCommand();
			}
		}

	}

	/**
	 * Set by init and handed to each RankWidget when it is created.
	 */
	private ResourceBundle Resource;

}
