/*
 * Holds the yearly schedule settings screen and moves its data between the device and the panel.
 * init builds a ScheduleYSettingsPanel that fills the whole area, and starts it only when
 * isEntry() is true. getRequest loads the yearly pattern lists and yearly list for the ec and
 * group the panel asks for. It keeps them as a baseline and hands them to the panel. setRequest
 * reads the panel's lists for ec 0..3 and groups 1..50 and drops those equal to the baseline. It
 * then batches groups with identical content into one request each and records each accepted batch
 * back into the baseline.
 */
package g50;

import g50.apl.BaseRecord;
import g50.apl.ScheduleControl;
import g50.apl.YearlyRecord;
import g50.core.HttpClient;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

//-------------------------------------------------------------------------------------------------------------------
// スケジュール設定-年スケジュール（ScheduleYSettings.class）
//-------------------------------------------------------------------------------------------------------------------
public class ScheduleYSettings extends ScheduleSettings {

	public class COMClassObject {
	}

	//------------
	// 変数定義
	//------------
	// インスタンスの生成
	private ScheduleYSettingsPanel MyPanel;

	// 取得データ
	private Vector[][][] YPatternListA = new Vector[4][51][];
	/**
	 * With YPatternListA above, this is the last state the device reported or accepted, indexed
	 * [ec 0..3][group 1..50]; setRequest compares against it so only changed lists are sent, and
	 * an entry left null means "never loaded", which makes that group always count as changed.
	 */
	private Vector[][] YearlyListA = new Vector[4][51];

	protected ScheduleSettingsPanel getMyPanel() {
		return MyPanel;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// Java対応
	//-------------------------------------------------------------------------------------------------------------------
	public void init() {
		super.init();

		// 初期サイズの取得
		int width = (int)this.getSize().width;
		int height = (int)this.getSize().height;

		// インスタンスの生成
		MyPanel = new ScheduleYSettingsPanel(width, height, this);
		MyPanel.init(getLoc(), getDspRange());
		// With a null layout the panel keeps exactly the bounds set next, covering the full size
		// read above.
		this.setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		this.add(MyPanel);

		// When isEntry() is false the panel is built and laid out but start is never called, so it
		// receives none of the model, unit, format or area data.
		if (!isEntry())
			return;

		MyPanel.start(
			getModel(), getTempUnit(), getDateFormat(), getTimeFormat(), getAreaGroupList(), getAreaList(), 
			getMnetGroupList(), getMnetList(), getDdcInfoList(), getViewInfoList(), getFunctionList(), existEC()
		);
	}

	//-------------------------------------------------------------------------------------------------------------------
	// リクエスト（スレッドにより呼ばれる）
	//-------------------------------------------------------------------------------------------------------------------
	protected boolean getRequest() {
		//------------------------------
		// パターンリスト、年リストの取得
		//------------------------------
		Integer load_ec = MyPanel.getLoadEc();
		Integer load_group = MyPanel.getLoadGroup();

		// Nothing is fetched unless the panel names both an ec and a group; in that case the
		// method still returns true.
		if (load_ec != null && load_group != null) {
			Vector[] Y_PatternListX = null;
			Vector YearlyListX = null;

			HttpClient obj = getHttpClient();
			dspWait();
			// Element 0 of the reply is expected to be the Vector[] of yearly pattern lists and
			// element 1 the yearly list Vector.
			Object[] xml = ScheduleControl.getYPatternListYearlyList(obj, load_ec, load_group);

			// A null reply, a too-short array or a wrong type throws a RuntimeException that is
			// swallowed here, so the variable stays null and the check below reports the reply as
			// invalid.
			try {
				Y_PatternListX = (Vector[])xml[0];
			} catch (RuntimeException ex) {
			}

			try {
				YearlyListX = (Vector)xml[1];
			} catch (RuntimeException ex) {
			}

			if (Y_PatternListX == null || YearlyListX == null) {
				// 応答が不正
				dspMonNG();
				return false;
			}
			dspMonOK();

			// The baseline is stored before the panel gets the data, so a later setRequest treats
			// this freshly loaded content as unchanged.
			YPatternListA[load_ec.intValue()][load_group.intValue()] = Y_PatternListX;
			YearlyListA[load_ec.intValue()][load_group.intValue()] = YearlyListX;

			// パネルにデータを渡す
			MyPanel.setYPLYLXml(load_ec, load_group, Y_PatternListX, YearlyListX);
		}
		return true;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// セット（スレッドにより呼ばれる）
	//-------------------------------------------------------------------------------------------------------------------
	protected boolean setRequest() {
		//------------------
		// パターンの設定
		//------------------
		for (int ec = 0; ec <= 3; ec++) {
			// First pass: snapshot what the panel currently holds for every group; slot 0 of each
			// array stays unused.
			Vector[][] newPatternList = new Vector[51][];
			Vector[] newYearlyList = new Vector[51];

			for (int group = 1; group <= 50; group++) {
				Vector[] Y_PatternList = MyPanel.getYPatternList(ec, group);
				Vector YearlyList = MyPanel.getYearlyList(ec, group);
				newPatternList[group] = Y_PatternList;
				newYearlyList[group] = YearlyList;
			}
			// Second pass: a group whose list equals its baseline is nulled so it is not sent; a
			// null slot here means "nothing to send" for that list.
			for (int group = 1; group <= 50; group++) {
				Vector[] oldY_PatternList = YPatternListA[ec][group];
				Vector[] newY_PatternList = newPatternList[group];

				Vector oldYearlyList = YearlyListA[ec][group];
				Vector newYearly = newYearlyList[group];

				if (oldY_PatternList != null && sameYPatternList(oldY_PatternList, newY_PatternList))
					newPatternList[group] = null;
				if (oldYearlyList != null && sameYearlyList(oldYearlyList, newYearly))
					newYearlyList[group] = null;
			}
			// Third pass: each group that still has something to send becomes the head of a batch.
			for (int group = 1; group <= 50; group++) {
				Vector[] Y_PatternList = newPatternList[group];
				Vector YearlyList = newYearlyList[group];

				if (Y_PatternList == null && YearlyList == null)
					continue;

				newPatternList[group] = null;
				newYearlyList[group] = null;

				// 同じ内容のグループをまとめる
				Vector group_vect = new Vector();
				group_vect.addElement(new Integer(group));

				// A later group joins the batch when each of its lists either equals the head's or
				// is null while the head's is null too. For example, head 3 has changed patterns
				// and an unchanged yearly list; group 7 has equal patterns and an unchanged yearly
				// list, so it joins; group 9 has equal patterns but a changed yearly list, so it
				// does not. A group with nothing left to send never joins, because the head always
				// carries at least one non-null list.
				for (int next = group + 1; next <= 50; next++) {
					boolean flag1 = false;
					boolean flag2 = false;

					Vector[] next_list = newPatternList[next];
					if (next_list != null) {
						if (sameYPatternList(Y_PatternList, next_list))
							flag1 = true;
					} else if (Y_PatternList == null)
						flag1 = true;

					Vector next_calendar = newYearlyList[next];
					if (next_calendar != null) {
						if (sameYearlyList(YearlyList, next_calendar))
							flag2 = true;
					} else if (YearlyList == null)
						flag2 = true;

					// Joined groups are cleared so the outer loop does not send them again.
					if (flag1 == true && flag2 == true) {
						group_vect.addElement(new Integer(next));
						newPatternList[next] = null;
						newYearlyList[next] = null;
					}
				}

				HttpClient obj = getHttpClient();
				dspWait();

				String xml = null;

				// リクエストを行う
				if (group_vect.size() > 1) {
					boolean[] opt_group = changeGroup(group_vect);
					if (Y_PatternList != null && YearlyList != null) {
						xml = ScheduleControl.setYPatternListYearlyList(obj, ec, opt_group, Y_PatternList, YearlyList);
					} else if (Y_PatternList != null) {
						xml = ScheduleControl.setYPatternList(obj, ec, opt_group, Y_PatternList);
					} else if (YearlyList != null) {
						xml = ScheduleControl.setYearlyList(obj, ec, opt_group, YearlyList);
					}
				} else {
					if (Y_PatternList != null && YearlyList != null)
						xml = ScheduleControl.setYPatternListYearlyList(obj, ec, group, Y_PatternList, YearlyList);
					else if (Y_PatternList != null)
						xml = ScheduleControl.setYPatternList(obj, ec, group, Y_PatternList);
					else if (YearlyList != null)
						xml = ScheduleControl.setYearlyList(obj, ec, group, YearlyList);
				}

				// 応答が不正
				if (!"setResponse".equals(xml)) {
					// 設定失敗
					dspSetNG();
					return false;
				}
				dspSetOK();

				// Only the lists that were actually sent update the baseline for every group in
				// the batch, so a repeated setRequest finds them unchanged.
				Enumeration e1 = group_vect.elements();
				while (e1.hasMoreElements()) {
					int group2 = ((Integer)e1.nextElement()).intValue();
					if (Y_PatternList != null)
						YPatternListA[ec][group2] = Y_PatternList;
					if (YearlyList != null)
						YearlyListA[ec][group2] = YearlyList;
				}
			}
		}
		return true;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// 同じYパターンリスト
	//-------------------------------------------------------------------------------------------------------------------
	private static boolean sameYPatternList(Vector[] list1, Vector[] list2) {
		// Only slots 1..5 are compared, through samePatternList, and slot 0 is ignored. Two null
		// arguments are equal through the reference check. Any RuntimeException, such as one null
		// argument or a shorter array, counts as "different".
		try {
			if (list1 == list2)
				return true;
			if (list1.length != list2.length)
				return false;
			for (int i = 1; i <= 5; i++) {
				if (!samePatternList(list1[i], list2[i]))
					return false;
			}
			return true;
		} catch (RuntimeException ex) {
			return false;
		}
	}

	//-------------------------------------------------------------------------------------------------------------------
	// 同じ年リスト
	//-------------------------------------------------------------------------------------------------------------------
	private static boolean sameYearlyList(Vector list1, Vector list2) {
		// Elements are compared in order, by reference first and then by same(). A different size,
		// a null list or an element that is not a YearlyRecord (ClassCastException) gives false.
		try {
			if (list1 == list2)
				return true;
			if (list1.size() != list2.size())
				return false;
			for (int i = 0; i < list1.size(); i++) {
				BaseRecord a = (YearlyRecord)list1.elementAt(i);
				YearlyRecord b = (YearlyRecord)list2.elementAt(i);
				if (a == b)
					continue;
				else if (!a.same(b))
					return false;
			}
			return true;
		} catch (RuntimeException ex) {
			return false;
		}
	}
}
