/*
 * Builds an administrator group-view panel. init lays out the controls: an auto/manual switch, the
 * batch button, filter and alarm counters, a floor choice, a text-colour toggle, an EC selector,
 * four all-group panels (EC 0 to 3) and one floor panel. start checks the data lists and hands
 * them to the superclass, then builds group lists and names for floors 1 to MaxFloorNo and fills
 * the floor choice. The floor choice and the EC selector decide which panel is visible.
 * getGroupNumber, getUpperName and getUpperNameB read the same FloorNameList and FloorGroupList
 * arrays, so the choice indexes must stay aligned with their non-null entries. init must run
 * before start, because start uses the components init creates.
 */
package g50;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.FloorGroupRecord;
import g50.apl.FloorRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AlarmCountPanel;
import g50.parts.AutoManualSwitch;
import g50.parts.ClickPanel;
import g50.parts.ClickPanelInterface;
import g50.parts.EcGroup;
import g50.parts.EcSelector;
import g50.parts.FilterCountPanel;
import g50.parts.PanelSelectorInterface;

import java.applet.AppletContext;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class ViewMSettingsPanel extends ViewSettingsPanel implements PanelSelectorInterface, ItemListener,
		ClickPanelInterface, ViewAllGroupPanelInterface, ViewFloorPanelInterface, ActionListener {

	/**
	 * Index 0 is auto refresh and 1 is manual; start sets it from the shared auto-update flag, and
	 * PanelSelectorPress writes the flag back.
	 */
	private AutoManualSwitch panelSelectorAutoManual;

	private Choice choiceFloor;
	/**
	 * Integer floor numbers parallel to the items of choiceFloor; index 0 holds 0 for the
	 * all-groups entry.
	 */
	private Vector choiceFloorNo;
	/**
	 * Toggles the floor panel's text between white and black; it is shown only while a floor is
	 * selected.
	 */
	private ClickPanel clickPanelColor;
	private EcSelector ecSelector;

	/**
	 * One panel per EC number 0 to 3, all stacked at the same bounds; dspEC makes just the current
	 * one visible.
	 */
	private ViewAllGroupPanel viewAllGroupPanel[] = new ViewAllGroupPanel[4];
	private ViewFloorPanel viewFloorPanel;

	private String Model;
	/**
	 * When entry 0 is false the EC selector is shown, and entries 1 to 3 decide which of its
	 * positions can be chosen.
	 */
	private boolean ExistEc[];

	/**
	 * Floors are numbered 1 to MaxFloorNo; index 0 of the two arrays below is never filled.
	 */
	private final static int MaxFloorNo = 10;
	/**
	 * A null entry means the floor kept no groups in start and is left out of the floor choice.
	 */
	private String FloorNameList[] = new String[MaxFloorNo + 1];
	private Vector FloorGroupList[] = new Vector[MaxFloorNo + 1];

	private String ShowOccupancy;
	private String ShowBrightness;

	private AlarmCountPanel alarmCountPanel;
	private FilterCountPanel filterCountPanel;

	/**
	 * ViewMSettingsPanel のコンストラクタ
	 * 
	 * @param width
	 *            パネルの横サイズ
	 * @param height
	 *            パネルの縦サイズ
	 * @param Sharer
	 *            共有情報
	 */
	public ViewMSettingsPanel(int width, int height, Settings Sharer) {
		super(width, height, Sharer);
	}

	/**
	 * paint メソッド
	 * 
	 * @param g
	 *            Graphicsオブジェクト
	 */
	public void paint(Graphics g) {
	}

	/**
	 * 初期表示メソッド
	 * 
	 * <pre>
	 * デフォルトのフォント、ロケールを設定し、各パーツを初期表示します。
	 * </pre>
	 * 
	 * @param DefLoc
	 *            デフォルトのロケール
	 * @param ImageAccess
	 *            画像アクセス用クラス
	 */
	public void init(Locale DefLoc, IffsImageAccess ImageAccess) {
		// Runs first because the code below reads Resource, pushPanelUpdate, pushPanelBatch and
		// panelBase right after it.
		super.init(DefLoc, "Administrator");

		ResourceBundle ResObj = Resource;
		String FontName = ResObj.getString("Resource_FontName");
		int FontSize = ResObj.getInt("Resource_FontSize_Large");
		Font FontObj = new Font(FontName, Font.PLAIN, FontSize);
		int X, Y;

		// Top-row controls go left to right; each X is the previous control's X plus its width
		// plus a fixed gap.
		X = pushPanelUpdate.getLocation().x + pushPanelUpdate.getWidth() + 20;
		Y = pushPanelUpdate.getLocation().y;
		String[] MsgList = { ResObj.getString("Resource_Auto"), ResObj.getString("Resource_Manual") };
		panelSelectorAutoManual = new AutoManualSwitch(MsgList, ImageManager.get("bullet3.gif"),
				ImageManager.get("bullet3_g.gif"), FontObj, this);
		panelSelectorAutoManual.setLocation(X, Y);
		panelBase.add(panelSelectorAutoManual);

		X += panelSelectorAutoManual.getWidth() + 30;
		// pushPanelBatch is only repositioned here, to sit after the switch; it is not added
		// again.
		pushPanelBatch.setLocation(X, Y);

		X += pushPanelBatch.getWidth() + 50;
		filterCountPanel = new FilterCountPanel();
		filterCountPanel.setLocation(X, Y);
		panelBase.add(filterCountPanel);

		X += filterCountPanel.getSize().width + 30;
		alarmCountPanel = new AlarmCountPanel();
		alarmCountPanel.setLocation(X, Y);
		panelBase.add(alarmCountPanel);

		choiceFloor = new Choice();
		choiceFloorNo = new Vector();
		choiceFloor.setFont(FontObj);
		choiceFloor.setBounds(20, 30, 355, 20);
		choiceFloor.addItemListener(this);
		panelBase.add(choiceFloor);

		clickPanelColor = new ClickPanel();
		clickPanelColor.setBackground(Color.white);
		clickPanelColor.setBorder(Color.blue, 1);
		clickPanelColor.setBounds(390, 30, 30, 20);
		clickPanelColor.addInterface(this);
		// Hidden until dspGroupPanel sees a floor selected.
		clickPanelColor.setVisible(false);
		panelBase.add(clickPanelColor);

		Image[][] EcImage = ImageManager.get(EcSelector.getImageFiles());
		ecSelector = new EcSelector(EcImage);
		ecSelector.setLocation(430, 30);
		ecSelector.addActionListener(this);
		// Hidden until start finds ExistEc[0] false.
		ecSelector.setVisible(false);
		panelBase.add(ecSelector);

		for (int i = 0; i <= 3; i++) {
			viewAllGroupPanel[i] = new ViewAllGroupPanel(ResObj, this);
			viewAllGroupPanel[i].setBounds(0, 57, 975, 395);
			viewAllGroupPanel[i].setVisible(false);
			panelBase.add(viewAllGroupPanel[i]);
		}

		viewFloorPanel = new ViewFloorPanel(ImageAccess, ResObj, this);
		viewFloorPanel.setTextColor(Color.white);
		// Wider than the all-group panels; start resets its height from the system model.
		viewFloorPanel.setBounds(0, 57, 1890, 660);
		viewFloorPanel.setVisible(false);
		panelBase.add(viewFloorPanel);
	}

	/**
	 * システム表示開始
	 * 
	 * @param model
	 *            システム形態
	 * @param TempUnit
	 *            温度単位
	 * @param FilterSign
	 *            フィルタ交換サイン表示ありの場合の読み込み時期
	 * @param ControllerName
	 *            アピールタイトル
	 * @param RoomTemp
	 *            室内温度の表示
	 * @param ShowOccupancy
	 *            在席センサ表示
	 * @param ShowBrightness
	 *            明るさセンサ表示
	 * @param AreaGroupList
	 *            各グループのエリアグループ情報
	 * @param AreaList
	 *            各エリア情報
	 * @param FloorGroupList
	 *            各グループのフロアグループ情報
	 * @param FloorList
	 *            各フロア情報
	 * @param MnetGroupList
	 *            各グループのDDC情報
	 * @param MnetList
	 *            各室内機の情報
	 * @param DdcInfoList
	 *            各DDCに属する室内機の情報
	 * @param ViewInfoList
	 *            各表示オプションの情報
	 * @param FunctionList
	 *            ViewのFunction情報
	 * @param ExistEc
	 *            EC存在情報
	 * @param Sharer
	 *            共有情報
	 * @param DocumentBase
	 *            表示するドキュメントベース
	 * @param AppletContext
	 *            アプレットコンテキスト
	 */
	public void start(String model, String TempUnit, String FilterSign, String ControllerName, String RoomTemp,
			String ShowOccupancy, String ShowBrightness, AreaGroupRecord[][] AreaGroupList, AreaRecord[] AreaList,
			FloorGroupRecord[][] FloorGroupList, FloorRecord[] FloorList, Vector[][] MnetGroupList,
			MnetRecord[][] MnetList, DdcInfoRecord[][] DdcInfoList, ViewInfoRecord[][] ViewInfoList,
			Hashtable FunctionList, boolean ExistEc[], Sharer Sharer, URL DocumentBase, AppletContext AppletContext) {

		// Operation is disabled first, so any null list below returns with operation still
		// disabled and nothing filled in.
		setOpeEnabled(false);

		if (AreaGroupList == null) {
			return;
		} else if (AreaList == null) {
			return;
		} else if (FloorGroupList == null) {
			return;
		} else if (FloorList == null) {
			return;
		} else if (MnetGroupList == null) {
			return;
		} else if (MnetList == null) {
			return;
		} else if (DdcInfoList == null) {
			return;
		} else if (ViewInfoList == null) {
			return;
		}

		super.start(model, TempUnit, FilterSign, ControllerName, ShowOccupancy,ShowBrightness,AreaGroupList, AreaList, MnetGroupList, MnetList,
				DdcInfoList, ViewInfoList, FunctionList, Sharer);

		Model = model;
		this.ShowOccupancy = ShowOccupancy;
		this.ShowBrightness = ShowBrightness;

		alarmCountPanel.setAppletInfo(DocumentBase, AppletContext);
		filterCountPanel.setAppletInfo(DocumentBase, AppletContext);

		// The result is indexed by floor number; a null result stops start before the floor choice
		// is built.
		Vector FloorGroupList2[] = ControlGroup.changeFloorGroupList(FloorGroupList);
		if (FloorGroupList2 == null) {
			return;
		}

		// The outer catch confines any runtime failure to the floor being read, so the other
		// floors are still processed.
		for (int i = 1; i <= MaxFloorNo; i++) {
			try {
				Vector wTmp = FloorGroupList2[i];
				if (wTmp == null) {
					continue;
				}
				if (wTmp.isEmpty()) {
					continue;
				}

				FloorGroupRecord GROUP;
				Vector wTmp2 = new Vector();
				for (Enumeration e = wTmp.elements(); e.hasMoreElements();) {
					try {
						GROUP = (FloorGroupRecord) e.nextElement();

						int wCH;
						try {
							// Value 4 is read as the EC number; an unparseable value counts as EC
							// 0.
							wCH = Integer.parseInt(GROUP.getValue(4));
						} catch (RuntimeException x) {
							wCH = 0;
						}
						// Only EC 0 groups stay in the floor lists.
						if (wCH != 0) {
							continue;
						}
						// Value 0 is the group number; a group with no name, or a number that
						// fails to parse, is dropped.
						int wAD = Integer.parseInt(GROUP.getValue(0));
						if (GroupNameList[wCH][wAD] == null) {
							continue;
						}

						wTmp2.addElement(GROUP);
					} catch (RuntimeException x) {
						continue;
					}
				}

				// A floor with no kept groups keeps a null name and so never appears in the floor
				// choice.
				if (wTmp2.isEmpty()) {
					continue;
				}
				this.FloorGroupList[i] = wTmp2;

				String FloorName;
				try {
					// The name is values 2 and 3 joined by a space and trimmed; if that is empty
					// or fails, the fallback is the Resource_Floor text plus the number, such as
					// that text followed by 3 for floor 3.
					FloorName = FloorList[i].getValue(2) + " " + FloorList[i].getValue(3);
					FloorName = FloorName.trim();
				} catch (RuntimeException x) {
					FloorName = null;
				}
				if (FloorName == null) {
					FloorName = "";
				}
				if ("".equals(FloorName)) {
					FloorName = Resource.getString("Resource_Floor") + i;
				}
				FloorNameList[i] = FloorName;
			} catch (RuntimeException x) {
				continue;
			}
		}

		if (SharerInterface.getAutoUpdate()) {
			panelSelectorAutoManual.setSelectNo(0);
		} else {
			panelSelectorAutoManual.setSelectNo(1);
		}

		// Index 0 is all groups and the named floors follow in ascending order, so choice index n
		// maps to the nth non-null FloorNameList entry; with only floors 2 and 5 named, index 1 is
		// floor 2 and index 2 is floor 5.
		choiceFloor.add(Resource.getString("Resource_AllGroups"));
		choiceFloorNo.addElement(new Integer(0));
		for (int i = 1; i <= MaxFloorNo; i++) {
			if (FloorNameList[i] == null) {
				continue;
			}

			choiceFloor.add(FloorNameList[i]);
			choiceFloorNo.addElement(new Integer(i));
		}

		this.ExistEc = ExistEc;
		// The loop counts down, so wDefNo ends at the lowest EC that exists; with ExistEc
		// {false,false,true,true}, positions 2 and 3 are selectable and 2 is selected. If none of
		// 1 to 3 exist, 0 is selected.
		if (!ExistEc[0]) {
			int wDefNo = 0;
			int i;
			for (i = 3; i >= 1; i--) {
				ecSelector.setSelectable(i, ExistEc[i]);
				if (ExistEc[i]) {
					wDefNo = i;
				}
			}
			ecSelector.setSelected(wDefNo);
			ecSelector.setVisible(true);
		} else {
			ecSelector.setVisible(false);
		}
		// Shows the all-group panel for the current EC, which is EC 0 when the selector is hidden.
		dspEC();

		for (int i = 0; i <= 3; i++) {
			viewAllGroupPanel[i].setGroupName(GroupNameList[i], ControllerName);
		}

		viewFloorPanel.setSystemModel(model);
		viewFloorPanel.setTempUnit(TempUnit);
		viewFloorPanel.setShowFilterSign(FilterSign);
		viewFloorPanel.setRoomTemp(RoomTemp);
		viewFloorPanel.setShowOccupancy(ShowOccupancy);
		viewFloorPanel.setShowBrightness(ShowBrightness);
		viewFloorPanel.setViewInfoList(ViewInfoList);
		viewFloorPanel.setGroupName(GroupNameList, ControllerName);
		viewFloorPanel.setFloorGroupList(this.FloorGroupList);
		// AE models get a taller floor panel (900 instead of 660).
		if (SystemData.isAE(model)) {
			viewFloorPanel.setSize(1890, 900);
		} else {
			viewFloorPanel.setSize(1890, 660);
		}

		// EB models hide the floor choice and move the all-group panels up to y=30 to take its
		// place.
		if (SystemData.isEB(model)) {
			choiceFloor.setVisible(false);
			for (int i = 0; i <= 3; i++) {
				viewAllGroupPanel[i].setLocation(0, 30);
			}
		} else {
			choiceFloor.setVisible(true);
			for (int i = 0; i <= 3; i++) {
				viewAllGroupPanel[i].setLocation(0, 57);
			}
		}

		checkFunction(1);
	}

	/**
	 * 空調機一覧操作可能チェック
	 * 
	 * <pre>
	 * グル―プを操作可能かをチェックします。
	 * 
	 * Override したメソッドを呼び出しても実際には、ここの返値のみが有効となります。
	 * </pre>
	 * 
	 * @return 操作可能なら true を返します。
	 */
	protected boolean canOperate() {
		// With the selector hidden this is always true; with it shown, the result follows
		// ecSelector.isSelectable().
		if (!ecSelector.isVisible()) {
			// ECセレクタが表示されていない
		} else {
			if (!ecSelector.isSelectable()) {
				return (false);
			}
		}
		return (true);
	}

	/**
	 * グループ画像初期化
	 * 
	 * @param GroupImage
	 *            グループ画像
	 * @param TempUnitUsa
	 *            温度単位保持
	 */
	protected void initView(Hashtable[][] GroupImage, String TempUnitUsa) {
		renewView(GroupImage, TempUnitUsa);
	}

	/**
	 * グループ画像表示更新
	 * 
	 * @param GroupImage
	 *            グループ画像
	 * @param TempUnitUsa
	 *            温度単位保持
	 */
	protected void renewView(Hashtable[][] GroupImage, String TempUnitUsa) {
		for (int wCH = 0; wCH <= 3; wCH++) {
			// Indexed by group number 1 to 50; index 0 is unused, and a slot stays null where the
			// group has no image.
			Image[][] wImage = new Image[51][];
			for (int i = 1; i <= 50; i++) {
				wImage[i] = null;
				if (GroupImage[wCH][i] == null)
					continue;
				wImage[i] = getGroupImages(GroupImage[wCH][i], Model, TempUnitUsa, ShowOccupancy,ShowBrightness, IconNoList[wCH][i], false);
			}
			viewAllGroupPanel[wCH].setGroupImage(wImage);
		}
		viewFloorPanel.setGroupImage(GroupImage);
		// AlarmStatusCount and FilterSignCount come from the superclass and are refreshed together
		// with the images.
		alarmCountPanel.setCount(AlarmStatusCount);
		filterCountPanel.setCount(FilterSignCount);
	}

	/**
	 * 選択データ取得
	 * 
	 * <pre>
	 * 各パーツが選択しているＥＣＧ番号の情報を取得します。
	 * </pre>
	 * 
	 * @return EC、グループ番号
	 * @see g50.parts.EcGroup
	 */
	protected Vector getGroupNumber() {

		int wSelectNo = choiceFloor.getSelectedIndex();
		// The all-groups entry returns every named group 1 to 50 of the current EC.
		if (wSelectNo == 0) {
			int wCH = getEC();
			Vector SelectedList = new Vector();
			for (int i = 1; i <= 50; i++) {
				if (GroupNameList[wCH][i] == null)
					continue;
				SelectedList.addElement(new EcGroup(wCH, i));
			}
			return (SelectedList);
		}

		Vector SelectedList = new Vector();
		int SelectNo = 0;
		// Walks the non-null floor names, counting until the count matches the choice index, using
		// the same mapping start built.
		for (int i = 1; i <= MaxFloorNo; i++) {
			if (FloorNameList[i] == null) {
				// 選択項目を非表示にしていることを想定
				continue;
			}
			if (++SelectNo != wSelectNo) {
				// 選択項目ではない
				continue;
			}

			Vector wGroupList = FloorGroupList[i];
			if (wGroupList == null)
				break;

			for (Enumeration e = wGroupList.elements(); e.hasMoreElements();) {
				FloorGroupRecord GROUP = null;
				GROUP = (FloorGroupRecord) e.nextElement();

				int wCH;
				try {
					wCH = Integer.parseInt(GROUP.getValue(4));
				} catch (RuntimeException x) {
					wCH = 0;
				}
				if (wCH != 0) {
					continue;
				}
				// Only records that parsed in start are in FloorGroupList, so this parse has
				// already succeeded once.
				int wAD = Integer.parseInt(GROUP.getValue(0));

				SelectedList.addElement(new EcGroup(wCH, wAD));
			}

			break;
		}
		return (SelectedList);

	}

	/**
	 * グループパネル表示
	 */
	private void dspGroupPanel() {

		int wSelectNo = choiceFloor.getSelectedIndex();

		// For all groups, the colour toggle is hidden, the EC selector follows ExistEc[0], and
		// dspEC picks the panel. For a floor, the floor panel replaces every all-group panel.
		if (wSelectNo == 0) {
			clickPanelColor.setVisible(false);
			if (ExistEc[0]) {
				ecSelector.setVisible(false);
			} else {
				ecSelector.setVisible(true);
			}
			dspEC();
			viewFloorPanel.setVisible(false);
		} else {
			clickPanelColor.setVisible(true);
			ecSelector.setVisible(false);
			for (int i = 0; i <= 3; i++) {
				viewAllGroupPanel[i].setVisible(false);
			}
			viewFloorPanel.setVisible(true);
			// choiceFloorNo turns the choice index into the floor number the floor panel expects.
			int wFno = ((Integer) choiceFloorNo.elementAt(wSelectNo)).intValue();
			viewFloorPanel.setFloor(wFno);
		}
	}

	/**
	 * グループ名称取得
	 * 
	 * <pre>
	 * グループの名称を取得します。
	 * 
	 * 本メソッドは Override しています。
	 * </pre>
	 * 
	 * @param ANo
	 *            エアコンＮｏ
	 * @param GNo
	 *            グル―プＮｏ
	 * @return グル―プ名称
	 */
	protected String getUpperName(int ANo, int GNo) {
		// With only the all-groups entry there are no floor names to use, so the superclass name
		// is returned.
		if (choiceFloor.getItemCount() <= 1) {
			// フロア名称表示なし
			return (super.getUpperName(ANo, GNo));
		}
		// Returns the name of the first floor whose list holds the group, or null. The lists hold
		// only EC 0 groups, so any other ANo gives null.
		for (int i = 1; i <= MaxFloorNo; i++) {
			try {
				if (FloorNameList[i] == null) {
					continue;
				}
				Vector wGroupList = FloorGroupList[i];
				if (wGroupList == null)
					continue;

				for (Enumeration e = wGroupList.elements(); e.hasMoreElements();) {
					FloorGroupRecord GROUP = null;
					GROUP = (FloorGroupRecord) e.nextElement();

					int wCH;
					try {
						wCH = Integer.parseInt(GROUP.getValue(4));
					} catch (RuntimeException x) {
						wCH = 0;
					}
					if (wCH != 0) {
						continue;
					}
					int wAD = Integer.parseInt(GROUP.getValue(0));

					if (wCH != ANo) {
						continue;
					}
					if (wAD != GNo) {
						continue;
					}
					return (FloorNameList[i]);
				}
			} catch (RuntimeException x) {
				continue;
			}
		}
		return (null);
	}

	/**
	 * ＥＢフォーマットのグル―プ一覧画面上位名称取得
	 * 
	 * <pre>
	 * ＥＢフォーマットのグル―プ一覧画面上位名称を取得します。
	 * 
	 * 本メソッドは Override しています。
	 * </pre>
	 * 
	 * @param ANo
	 *            エアコンＮｏ
	 * @return 上位名称
	 */
	protected String getUpperNameB(int ANo) {
		// Returns the name of the selected floor, found with the same index counting as
		// getGroupNumber.
		int wSelectNo = choiceFloor.getSelectedIndex();
		if (wSelectNo == 0) {
			return (super.getUpperNameB(ANo));
		}

		String UpperName = null;
		int SelectNo = 0;
		for (int i = 1; i <= MaxFloorNo; i++) {
			if (FloorNameList[i] == null) {
				// 選択項目を非表示にしていることを想定
				continue;
			}
			if (++SelectNo != wSelectNo) {
				// 選択項目ではない
				continue;
			}

			UpperName = FloorNameList[i];
			break;
		}

		return (UpperName);
	}

	/**
	 * 室外機未割当て室内機メッセージ取得
	 * 
	 * <pre>
	 * 室外機未割当て室内機メッセージ情報を取得します。
	 * 
	 * 本メソッドは Override しています。
	 * </pre>
	 * 
	 * @return 未割当メッセージ
	 */
	protected String[] getUnitMessage() {
		int wSelectNo = choiceFloor.getSelectedIndex();
		if (wSelectNo == 0) {
			return (super.getUnitMessage());
		}

		// The five messages cover air conditioners, ventilation units, HH units, hot water units
		// and other devices, as named by the resource keys used below.
		String[] MsgList = new String[5];
		MsgList[0] = Resource.getString("Resource_AirConInFloor");
		MsgList[1] = Resource.getString("Resource_LossnayInFloor");
		MsgList[2] = Resource.getString("Resource_HHInFloor");
		MsgList[3] = Resource.getString("Resource_HotWaterInFloor");
		MsgList[4] = Resource.getString("Resource_OtherDevices");
		return (MsgList);
	}

	/**
	 * PanelSelectorからの選択変更通知
	 * 
	 * <pre>
	 * PanelSelector上での選択変更した場合に各パーツからの情報取得メゾットをコールする。
	 * </pre>
	 * 
	 * @param Obj
	 *            どのPanelSelectorから
	 * @param SelectNo
	 *            選択状態(0～)
	 */
	public void PanelSelectorPress(Object Obj, int SelectNo) {
		// Only the auto/manual switch is handled: position 0 turns shared auto-update on, and any
		// other position turns it off.
		if (Obj.equals(panelSelectorAutoManual)) {
			if (SelectNo == 0) {
				SharerInterface.setAutoUpdate(true);
			} else {
				SharerInterface.setAutoUpdate(false);
			}
		}
	}

	/**
	 * コンボボックスからの変更通知
	 */
	public void itemStateChanged(ItemEvent e) {
		Object Obj = e.getSource();
		if (Obj.equals(choiceFloor)) {
			dspGroupPanel();
		}
	}

	/**
	 * ClickPanelからの変更通知
	 * 
	 * @param Obj
	 *            どのClickPanelから
	 */
	public void clickPanelPress(Object Obj) {
		// Any background that is not white changes to white, so the two colours alternate on each
		// click.
		Color wColor = clickPanelColor.getBackground();
		if (Color.white.equals(wColor)) {
			clickPanelColor.setBackground(Color.black);
			viewFloorPanel.setTextColor(Color.black);
		} else {
			clickPanelColor.setBackground(Color.white);
			viewFloorPanel.setTextColor(Color.white);
		}
	}

	/**
	 * ECセレクタからの変更通知
	 * 
	 * @param evt
	 *            イベント情報
	 */
	public void actionPerformed(ActionEvent evt) {
		dspEC();
	}

	private void dspEC() {
		// All four panels are hidden before one is shown, so only one remains visible.
		for (int i = 0; i <= 3; i++) {
			viewAllGroupPanel[i].setVisible(false);
		}
		int wCH = getEC();
		viewAllGroupPanel[wCH].setVisible(true);
	}

	private int getEC() {
		// A hidden selector means EC 0.
		if (!ecSelector.isVisible()) {
			return (0);
		}
		return (ecSelector.getSelected());
	}

	/**
	 * グループ押下
	 */
	public void groupPressed(Object Obj, int Group) {
		// This overload uses the current EC; the one below is given the EC explicitly.
		operateGroup(getEC(), Group);
	}

	public void groupPressed(Object Obj, int CH, int Group) {
		operateGroup(CH, Group);
	}

	protected boolean isAutoRenew() {
		// Reads this panel's switch, not the shared auto-update flag.
		if (panelSelectorAutoManual.getSelectNo() == 0) {
			return (true);
		}
		return (false);
	}

	protected void allowImagesToBlink(boolean flag) {
		for (int i = 0; i <= 3; i++) {
			viewAllGroupPanel[i].allowImagesToBlink(flag);
		}
		viewFloorPanel.allowImagesToBlink(flag);
	}

	/**
	 * スクロール位置設定 <br>
	 * 画面内にスクロールを収めるようスクロール位置を修正して保持します。
	 * 
	 * @param x
	 *            スクロール位置（左端からの距離）
	 * @param y
	 *            スクロール位置（上端からの距離）
	 */
	public void setScrollPosition(int x, int y) {

		// Clamps each coordinate to between 0 and the panel size minus conditionPanel's size; the
		// upper bound is applied last, so it wins if the two bounds cross. With width 1000 and
		// conditionPanel 800, x=300 is stored as 200 and x=-5 as 0.
		x = Math.max(0, x);
		y = Math.max(0, y);
		x = Math.min((getSize().width - conditionPanel.getSize().width), x);
		y = Math.min((getSize().height - conditionPanel.getSize().height), y);

		// スクロール位置保持
		scrollPositionX = x;
		scrollPositionY = y;
	}

}
