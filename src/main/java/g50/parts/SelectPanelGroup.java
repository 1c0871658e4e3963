/*
 * Groups NewSelectPanel objects so they behave like radio buttons, where selecting one clears the
 * others through setStateInternal. add ignores a panel already in the group, compared by identity,
 * and treats an already-selected new panel as the selection. Deselecting the current selection is
 * refused unless NoSelectEnabled is set. Visibility and enabled state are forwarded to every
 * member.
 */
package g50.parts;

import java.util.Enumeration;
import java.util.Vector;

public class SelectPanelGroup {
	Vector SelectPanelList = new Vector();
	boolean NoSelectEnabled;

	public void setNoSelectEnabled(boolean enabled) {
		NoSelectEnabled = enabled;
	}

	public boolean isNoSelectEnabled() {
		return NoSelectEnabled;
	}

	public void add(NewSelectPanel p) {
		if (p == null)
			return;
		Enumeration itr = SelectPanelList.elements();
		NewSelectPanel tmp;
		while (itr.hasMoreElements()) {
			tmp = (NewSelectPanel) itr.nextElement();
			if (tmp == p) {
				return;
			}
		}
		SelectPanelList.addElement(p);
		// A newly added selected panel wins, so any earlier selection in the group is cleared.
		if (p.getState()) {
			setSelectedSelectPanel(p);
		}
	}

	/**
	 * private， setState,addからのみ呼ばれる
	 * 
	 * @param p
	 *            選択された対象となるNewSelectPanel
	 */
	private void setSelectedSelectPanel(NewSelectPanel p) {
		Enumeration itr = SelectPanelList.elements();
		NewSelectPanel tmp;
		while (itr.hasMoreElements()) {
			tmp = (NewSelectPanel) itr.nextElement();
			if (tmp != p) {
				tmp.setStateInternal(false);
			}
		}
	}

	public void setState(NewSelectPanel p, boolean selected) {
		if (p == null)
			return;
		if (selected) {
			setSelectedSelectPanel(p);
		} else {
			// The current selection is only ever a visible panel, so a hidden selected panel can
			// still be deselected while NoSelectEnabled is false.
			if ((getSelectedSelectPanel() == p) && (!isNoSelectEnabled())) {
				selected = true;
			}
		}
		p.setStateInternal(selected);
	}

	public void unselectedAll() {
		Enumeration itr = SelectPanelList.elements();
		while (itr.hasMoreElements()) {
			((NewSelectPanel) itr.nextElement()).setStateInternal(false);
		}
	}

	public NewSelectPanel getSelectedSelectPanel() {
		Enumeration itr = SelectPanelList.elements();
		NewSelectPanel tmp;
		while (itr.hasMoreElements()) {
			tmp = (NewSelectPanel) itr.nextElement();
			// Hidden panels are skipped even when selected; the first visible selected panel in
			// insertion order is returned, or null if there is none.
			if (tmp.isVisible()) {
				if (tmp.getState()) {
					return tmp;
				}
			}
		}
		return null;
	}

	public void setVisible(boolean visible) {
		Enumeration itr = SelectPanelList.elements();
		while (itr.hasMoreElements()) {
			((NewSelectPanel) itr.nextElement()).setVisible(visible);
		}
	}

	public boolean isVisible() {
		Enumeration itr = SelectPanelList.elements();
		while (itr.hasMoreElements()) {
			if (((NewSelectPanel) itr.nextElement()).isVisible()) {
				return true;
			}
		}
		// An empty group reports false.
		return false;
	}

	public void setEnabled(boolean enabled) {
		Enumeration itr = SelectPanelList.elements();
		while (itr.hasMoreElements()) {
			((NewSelectPanel) itr.nextElement()).setEnabled(enabled);
		}
	}
}
