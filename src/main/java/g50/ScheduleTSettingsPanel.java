/*
 * Holds today's pattern lists per ec and group for the schedule settings screen, and adds a titled
 * contents area to the right panel. Lists live in a 4 by 51 table. setTLXml fills the table from
 * loaded data. setEditPatternList copies one entry into a working list, which editing reads
 * through getEditPatternList. setPatternList then writes the working list, filtered for each
 * target, back to every chosen group. Most accessors catch runtime errors, so a bad index or an
 * empty slot gives null or leaves the table unchanged.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetRecord;
import g50.apl.PatternRecord;
import g50.apl.TodayRecord;
import g50.apl.ViewInfoRecord;
import g50.parts.EcGroup;
import g50.parts.G50Color;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ScheduleTSettingsPanel extends ScheduleSettingsPanel {
	/**
	 * Only group 0 of each ec starts as an empty Vector; groups 1 to 50 stay null until loaded,
	 * and isPatternList reads null as not loaded.
	 */
	private Vector TodayListA[][] = new Vector[4][51];
	private Vector EditTodayList;
	
	
	
	// コンストラクタ。
	public ScheduleTSettingsPanel(int width, int height, Settings apl) {
		super(width, height, apl);
		for (int ec = 0; ec <= 3; ++ec) {
			TodayListA[ec][0] = new Vector();
		}
	}
	
	public void start(String strModel, String strTUnit, String strDUnit, String strTimeUnit, AreaGroupRecord AreaGLA[][], AreaRecord AreaRLA[], Vector MnetGLA[][],
					  MnetRecord MnetRLA[][], DdcInfoRecord DdcIRLA[][], ViewInfoRecord ViewIRLA[][], Hashtable hashFunction, boolean EcExistA[]) {
		// 日付フォーマットは親クラスへ渡さない。
		super.start(strModel, strTUnit, strTimeUnit, AreaGLA, AreaRLA, MnetGLA, MnetRLA, DdcIRLA, ViewIRLA, hashFunction, EcExistA);
	}
	
	protected void createComponents() {
		super.createComponents();

		String font_name = Resource.getString("Resource_FontName");
		int font_size = Resource.getInt("Resource_FontSize_Medium");

		int panel_width = panelRight.getSize().width;
		
		// 右パネルのタイトルラベル。
		Label label = new Label(Resource.getString("Resource_ContentsOfToday"));
		label.setBounds(0, 0, panel_width, 20);
		label.setBackground(G50Color.TitleBack);
		label.setFont(new Font(font_name, Font.BOLD, font_size));

		Panel panel = new Panel();
		panel.setLayout(null);
		panel.setBackground(G50Color.Back);
		panel.setSize(panel_width, 20);
		panel.add(label);
		panelRight.add(panel);
		
		// 右パネルの表示部分を作成。
		panelContents = createContentsPanel(panel_width, 425);
		panelContents.setLocation(0, 25);
		panelRight.add(panelContents);
	}
	
	public void setTLXml(int ec, int group, Vector todayList) {
		if (todayList == null) {
			return;
		}
		
		try {
			// An ec outside 0 to 3 or a group outside 0 to 50 throws an index error, which is
			// caught, so the table is left unchanged.
			TodayListA[ec][group] = checkPatternRecordList(todayList);
			return;
		} catch (RuntimeException ex) {
		}
	}
	
	public Vector getTodayList(int ec, int group) {
		try {
			// Returns a shallow copy, so callers cannot resize the stored list; an unloaded slot
			// or a bad index gives null.
			return (Vector) TodayListA[ec][group].clone();
		} catch (RuntimeException ex) {
			return null;
		}
	}
	
	protected void initializeList() {
		// Replaces the whole table, so groups loaded earlier read as null again until they are
		// reloaded.
		TodayListA = new Vector[4][51];
		for (int ec = 0; ec <= 3; ++ec) {
			TodayListA[ec][0] = new Vector();
		}
		
		EditTodayList = null;
	}
	
	protected boolean isPatternList(EcGroup ec_group) {
		try {
			int ec = ec_group.getEc();
			int group = ec_group.getGroup();

			if (TodayListA[ec][group] != null) {
				return true;
			}
		} catch (RuntimeException ex) {
		}
		
		return false;
	}
	
	protected void setPatternList(Vector ec_group_vect) {
		if (ec_group_vect == null) {
			return;
		}

		Enumeration e = ec_group_vect.elements();
		while (e.hasMoreElements()) {
			EcGroup eg = (EcGroup) e.nextElement();
			int ec = eg.getEc();
			int group = eg.getGroup();

			try {
				// Each group gets its own filtered result from the same working list; if one group
				// fails, it is skipped and the loop goes on.
				TodayListA[ec][group] = filterPatternList(EditTodayList, ec, group);
			} catch (RuntimeException ex) {
			}
		}
	}

	protected PatternRecord createPatternRecord(String dspData0, String dspData1, String dspData2, String dspData3, String dspData4, String dspData5, String dspData6, String dspData7, String dspData8, String dspData9, String dspData10, String dspData11, String dspData12, String dspData13, String dspData14, String dspData15, String dspData16, String dspData17) {
		return new TodayRecord(dspData0, dspData1, dspData2, dspData3, dspData4, dspData5, dspData6, dspData7, dspData8, dspData9, dspData10, dspData11, dspData12, dspData13, dspData14, dspData15, dspData16, dspData17);
	}
	
	// グループの消去。
	public void clearGroup() {
		super.clearGroup();
	}
	
	// 表示するパターンリストの設定（パターンリストの編集前）。
	protected void setEditPatternList(EcGroup ec_group) {
		try {
			int ec = ec_group.getEc();
			int group = ec_group.getGroup();

			// If the slot is null, the clone throws and the error is caught, so EditTodayList
			// keeps its previous value.
			EditTodayList = (Vector) TodayListA[ec][group].clone();
			return;
		} catch (RuntimeException ex) {
		}
	}
	
	// 表示するパターンリストの設定（複数グループの設定を行う場合に反映を行う）。
	protected void setEditPatternList(Vector new_pattern_list) {
		// A null argument throws here, because this accessor does not catch errors as the others
		// do.
		EditTodayList = (Vector) new_pattern_list.clone();
	}

	protected Vector getEditPatternList() {
		try {
			// Returns null while no working list has been set, for example right after
			// initializeList.
			return (Vector) EditTodayList.clone();
		} catch (RuntimeException ex) {
			return null;
		}
	}
	
	// 右パネルの表示部分を作成し直す。
	protected void renewContentsPanel() {
		// renewList gets a copy, not the working list itself.
		renewList(getEditPatternList());
	}
}
