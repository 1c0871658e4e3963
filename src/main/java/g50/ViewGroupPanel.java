/*
 * Shows one group as a white, framed 490 by 70 panel holding its icon, a bold name and a state
 * line, and passes presses on it to the handler's groupPanelPressed. The setters store the system
 * model, temperature unit and display switches; setGroupData reads them when it builds the icon
 * images and the state text through ViewSettingsPanel's static helpers, so they should be set
 * before it is called.
 */
package g50;

import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

/**
 * One group of the group list view: its icon, name and state. A press on it goes to the handler.
 */
public class ViewGroupPanel extends Panel implements MouseListener {
	private ResourceBundle Resource;
	private ViewGroupPanelInterface Handler;
	private ViewImagePanel icon = new ViewImagePanel();
	private FineLabel labelName = new FineLabel();
	private FineLabel labelState = new FineLabel();
	/**
	 * Display settings read only by setGroupData; each stays null until its setter is called.
	 */
	private String SystemModel;
	private String TempUnit;
	private String RoomTemp;
	private String ShowOccupancy;
	private String ShowBrightness;
	private String ShowRoomHumidity;

	public ViewGroupPanel(ResourceBundle r, ViewGroupPanelInterface h) {
		Resource = r;
		Handler = h;
		setLayout(null);
		setSize(490, 70);
		setBackground(Color.white);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Both labels use the resource's font name and large size, with the name in bold.
		Font font = new Font(r.getString("Resource_FontName"), Font.PLAIN, r.getInt("Resource_FontSize_Large"));
		icon.setLocation(10, 15);
		labelName.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
		labelName.setBounds(60, 10, 420, 22);
		labelState.setFont(font);
		labelState.setBounds(60, 38, 420, 22);
		add(icon);
		add(labelName);
		add(labelState);
		// the icon hands its presses on to this panel; the labels are listened to here
		addMouseListener(this);
		labelName.addMouseListener(this);
		labelState.addMouseListener(this);
	}

	public void setGroupName(String name) {
		labelName.setText(name);
	}

	public void setSystemModel(String s) {
		SystemModel = s;
	}

	public void setTempUnit(String s) {
		TempUnit = s;
	}

	public void setRoomTemp(String s) {
		RoomTemp = s;
	}

	public void setShowOccupancy(String s) {
		ShowOccupancy = s;
	}

	public void setShowBrightness(String s) {
		ShowBrightness = s;
	}

	public void setShowRoomHumidity(String s) {
		ShowRoomHumidity = s;
	}

	/** Shows the group's state; a group the controller did not answer for keeps what it shows. */
	public void setGroupData(Hashtable status, String filterSign, int iconNo) {
		if (status == null) return;
		icon.setImages(ViewSettingsPanel.getGroupImages(status, SystemModel, filterSign, ShowOccupancy,
			ShowBrightness, iconNo, false));
		String text = ViewSettingsPanel.getStateText(status, TempUnit, Resource);
		// The room temperature is added only when isDspRoomTemp accepts the status's Model and
		// Drive with the RoomTemp setting; the value is the InletTemp entry formatted with the
		// unit.
		if (ViewSettingsPanel.isDspRoomTemp((String)status.get("Model"), (String)status.get("Drive"), RoomTemp)) {
			text += "  " + Resource.getString("Resource_RoomTemp") + " "
				+ ViewSettingsPanel.getTempText((String)status.get("InletTemp"), status, TempUnit, Resource);
		}
		// Only the exact setting "ON" shows humidity, and only when the status has it; for example
		// "55" adds "  55 %".
		if ("ON".equals(ShowRoomHumidity) && status.get("RoomHumidity") != null) {
			text += "  " + status.get("RoomHumidity") + " %";
		}
		labelState.setText(text);
	}

	public void allowIconToBlink(boolean b) {
		icon.setImageUpdate(b);
	}

	public void paint(Graphics g) {
		g.setColor(G50Color.Frame);
		// Subtracting one keeps the frame inside the panel: for 490 by 70 the corners are 0,0 and
		// 489,69.
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
	}

	public void mousePressed(MouseEvent e) {
		// The handler is called on press, not on click, so a release elsewhere still counts.
		Handler.groupPanelPressed(this);
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
