/*
 * Shows the filter status indicator address records for up to four ECs, up to 50 records per EC,
 * in two-column scrollable lists, with one EC's set of controls visible at a time. When the
 * selector is hidden, EC 0 is shown; otherwise the selector's choice is shown. setXml sorts the
 * incoming records into FilterStatusList and fills the reusable record panels. start picks the
 * default EC, checks function availability and launches run(), which asks Master for a read (kick
 * 1701) and then repeats it every 60 seconds in auto mode. A reset press stores
 * ResetGroup/ResetAll and asks for confirmation; "yes" requests a save (kick 1702), and endKick
 * applies the reset to the lists once the save succeeds.
 */
package g50;

import g50.apl.FilterStatusRecord;
import g50.apl.ViewInfoRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.AutoManualSwitch;
import g50.parts.EcSelector;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ChoiceFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * フィルターサイン設定ページ
 * xml情報から解析し、フィルターサイン信号のフィルタ状態指示灯アドレスを設定する。
 */
public class FilterStatusSettingsPanel extends Panel
implements
	Runnable,
	FilterStatusRecordPanelInterface,
	AppletDialogInterface,
	PanelSelectorInterface,
	PushPanelInterface,
	ActionListener {

	/** フィルタ状態指示灯アドレスの最大レコード数 */
	private static final int RECORD_COUNT_MAX = 50;
	/** フィルタ状態指示灯アドレス情報１レコードの横幅 [px] */
	private static final int RECORD_WIDTH = 370;
	/** フィルタ状態指示灯アドレス情報１レコードの縦幅 [px] */
	private static final int RECORD_HEIGHT = 45;

	/**
	 * ダイアログ
	 * 0:機能制限
	 * 1:全ﾚｺｰﾄﾞｸﾘｱ
	 * 2:個別ｸﾘｱ
	 */
	private static final int DIALOG_FUNCTION_RESTRICT_I = 0;
	/**
	 * These values index DialogMessage and are passed as text to appletDialogPanel.show; the
	 * button handlers parse the dialog's component name back into them. DIALOG_END_INDEX sizes the
	 * message array, so any new dialog kind must stay below it.
	 */
	private static final int DIALOG_CLEAR_LOG_I = 1;
	private static final int DIALOG_CLEAR_ONE_LOG_I = 2;
	private static final int DIALOG_END_INDEX = 3;//配列数

	/**
	 * GUI
	 */
	private Panel panelBase;
	/** 更新ﾎﾞﾀﾝ */
	private NewPushPanel pushPanelUpdate;
	/** 自動更新ｾﾚｸﾀ */
	private AutoManualSwitch panelSelectorRenew;
	/** 全ﾚｺｰﾄﾞﾘｾｯﾄﾎﾞﾀﾝ */
	private NewPushPanel pushPanelAllReset[] = new NewPushPanel[4];
	/** EC-SEL */
	private EcSelector ecSelector;
	/** フィルタサイン数表示ラベル */
	private Label labelFilterSignNum[] = new Label[4];
	/**
	 * Built in init with a ChoiceFormat on limits {1, 2}: counts 0 and 1 pick
	 * Resource_NumberOfUnits_2, and counts of 2 or more pick Resource_NumberOfUnits_1. If the
	 * chosen text contains '{', MessageFormat formats it again with the same count.
	 */
	private MessageFormat formatFilterSignNum;
	/** スクロールペイン[EC] */
	private ScrollPane scrollPane[] = new ScrollPane[4];
	/** フィルタサイン一覧パネル[EC] */
	private Panel panelList[] = new Panel[4];
	/** フィルタ状態指示灯アドレス情報レコードパネルリスト[EC][Record] */
	private FilterStatusRecordPanel[][] recordPanels = new FilterStatusRecordPanel[4][RECORD_COUNT_MAX];
	/**
	 * Shared by the two reset confirmations and the function-restriction dialog; the handlers tell
	 * them apart by the dialog's name.
	 */
	private NewAppletDialog appletDialogPanel;
	/**
	 * ダイアログメッセージ
	 */
	private String strDialogCaption;
	private String strDialogYes;
	private String strDialogNo;
	/** ダイアログメッセージ */
	private String DialogMessage[];

	/**
	 * ユーザデータ
	 */
	/** フィルタ状態指示灯アドレス情報リスト */
	private Vector[] FilterStatusList = new Vector[4];
	/** 駆動方式名称 [EC][グループ] */
	private String MnetDriveA[][] = new String[4][];
	/** モニタ表示情報[EC] */
	private ViewInfoRecord[][] ViewInfoList = new ViewInfoRecord[4][];

	/**
	 * システムデータ
	 */
	/** 親 */
	private Settings Master;
	/** 共有データ */
	private Sharer SharerData;
	/** フィルタ状態読込・設定スレッド */
	private volatile Thread Kick;
	/** リセット対象グループリスト */
	private Vector ResetGroup;
	/** 全レコードリセット（true）／個別リセット（false） */
	private Boolean ResetAll;
	/** 機能制御ﾕｰﾃｨﾘﾃｨｸﾗｽ */
	private FunctionDialogUtil functionDialogUtil;


	/**
	 * コンストラクタ
	 * パラメータ格納
	 * @param	x			Panel X size(with scrollbar)
	 * @param	y			Panel Y size
	 * @param	settings	システムパラメータ
	 */
	public FilterStatusSettingsPanel(int x, int y, Settings settings) {
		// Null layout, so every child below is placed with explicit setLocation/setBounds.
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(x, y);

		// システムパラメータ格納
		Master = settings;
	}

	/**
	 * 初期化
	 * GUI部品配置
	 * @param	language	国情報
	 */
	public void init(Locale language) {
		//	ﾘｿｰｽﾃﾞｰﾀ読込み
		ResourceBundle rsc = ResourceBundle.getBundle("g50.resource.Filters", language);

		//	パネル上のGUIレイアウト用定数
		int baseWidth = getSize().width;
		int baseHeight = getSize().height;
		String font = rsc.getString("Resource_FontName");
		// A non-numeric font size in the resources makes parseInt throw here and init stops.
		int fontSize = Integer.parseInt(rsc.getString("Resource_FontSize"));
		Font fontS = new Font(font, Font.PLAIN, fontSize);

		//	AppletDialog を貼り付け
		appletDialogPanel = new NewAppletDialog(font, Font.PLAIN, fontSize - 2, baseWidth, 100, this);
		appletDialogPanel.setVisible(false);
		add(appletDialogPanel, 0);

		/**
		 * 背景
		 */
		panelBase = new Panel();
		panelBase.setBounds(0, 0, baseWidth, baseHeight);
		//not layout,注意
		panelBase.setLayout(null);
		panelBase.setBackground(G50Color.Back);
		//最初は非表示
		panelBase.setVisible(false);
		add(panelBase);

		/**
		 * 更新ボタン
		 */
		int buttonX = 5;
		pushPanelUpdate = new NewPushPanel(
			this,
			1,
			rsc.getString("Resource_Update"),
			fontS,
			ImageManager.get("bullet2.gif"));
		pushPanelUpdate.setLocation(buttonX, 0);
		panelBase.add(pushPanelUpdate);
		//次ﾎﾞﾀﾝの位置をずらす
		buttonX += pushPanelUpdate.getWidth() + 20;

		/**
		 * 自動更新ｾﾚｸﾀ
		 */
		String[] renewMode = {rsc.getString("Resource_Auto"), rsc.getString("Resource_Manual")};
		panelSelectorRenew = new AutoManualSwitch(
			renewMode,
			ImageManager.get("bullet3.gif"),
			ImageManager.get("bullet3_g.gif"),
			fontS,
			this);
		panelSelectorRenew.setLocation(buttonX, 0);
		panelBase.add(panelSelectorRenew);

		/**
		 * 個数表示ﾒｯｾｰｼﾞﾌｫｰﾏｯﾄ
		 */
		double choiceLimit[] = {1, 2};
		String[] choiceFormat = new String[2];
		choiceFormat[0] = rsc.getString("Resource_NumberOfUnits_2");
		choiceFormat[1] = rsc.getString("Resource_NumberOfUnits_1");
		// Limits and strings pair by position; see formatFilterSignNum for how a count maps to a
		// string.
		ChoiceFormat choiceForm = new ChoiceFormat(choiceLimit, choiceFormat);
		Format[] formatbuf = {choiceForm};
		formatFilterSignNum = new MessageFormat("{0}");
		formatFilterSignNum.setFormats(formatbuf);

		//次ﾎﾞﾀﾝの位置をずらす
		buttonX += panelSelectorRenew.getWidth() + 30;
		/**
		 * ECセレクタ
		 */
		int ecListX = 30;
		int ecListY = 25;
		int ecListWidth = 765;
		Image img[][] = new Image[4][3];
		String imageFiles[][] = EcSelector.getImageFiles();
		// Only rows 1 to 3 are filled, so row 0 of img stays null.
		for (int i = 1; i <= 3; i++) {
			for (int st = 0; st < 3; st++) {
				img[i][st] = ImageManager.get(imageFiles[i][st]);
			}
		}
		//空EC選択ｾﾚｸﾀ作成
		ecSelector = new EcSelector(img);
		//右寄位置に配置
		ecSelector.setLocation(ecListX + ecListWidth - ecSelector.getSize().width, ecListY);
		ecSelector.addActionListener(this);
		panelBase.add(ecSelector);

		// Each EC gets its own reset button, label and scroll pane at identical bounds; they
		// overlap, and dspEC shows only the selected EC's set.
		for (int ec = 0; ec <= 3; ec++) {
			/**
			 * 全ﾚｺｰﾄﾞリセットボタン
			 */
			pushPanelAllReset[ec] = new NewPushPanel(
				this,
				1,
				rsc.getString("Resource_AllReset"),
				fontS,
				ImageManager.get("bullet2.gif"));
			pushPanelAllReset[ec].setLocation(buttonX, 0);
			panelBase.add(pushPanelAllReset[ec]);

			/**
			 * フィルタ状態指示灯アドレス設定数表示ラベル
			 */
			labelFilterSignNum[ec] = new Label();
			labelFilterSignNum[ec].setFont(fontS);
			labelFilterSignNum[ec].setBounds(30, 25, 640, 21);
			panelBase.add(labelFilterSignNum[ec]);

			/**
			 * スクロールペイン
			 */
			scrollPane[ec] = new ScrollPane();
			scrollPane[ec].setBounds(ecListX, 50, ecListWidth, 365);
			scrollPane[ec].setBackground(G50Color.Back);
			panelBase.add(scrollPane[ec]);

			/**
			 * フィルタｻｲﾝ一覧表示ﾊﾟﾈﾙ
			 */
			panelList[ec] = new Panel();
			panelList[ec].setLayout(null);
			panelList[ec].setBackground(G50Color.Back);
			//スクロールペイン内へ入れる
			scrollPane[ec].add(panelList[ec]);

			/**
			 * フィルタ状態指示灯アドレス情報レコードパネル作成
			 */
			for (int i = 0; i < RECORD_COUNT_MAX; i++) {
				// All 200 record panels (4 ECs × 50) are built once here and reused;
				// setRecordPanel only fills, clears and shows or hides them.
				recordPanels[ec][i] = new FilterStatusRecordPanel(
					this,
					rsc.getString("Resource_Address+"),
					rsc.getString("Resource_Group"),
					rsc.getString("Resource_Reset"),
					font,
					fontSize,
					i + 1,
					RECORD_WIDTH,
					RECORD_HEIGHT);
				//2列に並べる
				recordPanels[ec][i].setLocation((i % 2) * RECORD_WIDTH, (i / 2) * RECORD_HEIGHT);
				//個数が変化するので最初は非表示とする
				recordPanels[ec][i].setVisible(false);
				//フィルタ状態指示灯アドレス情報レコードパネルを一覧パネルに配置
				panelList[ec].add(recordPanels[ec][i]);
			}
			// Zero height until setRecordPanel sizes the list to its record count.
			panelList[ec].setBounds(0, 0, RECORD_WIDTH * 2, 0);
			//一覧表示領域をスクロールさせる最小単位数を15pixに設定
			scrollPane[ec].getVAdjustable().setUnitIncrement(15);
		}

		//ダイアログ表示用メッセージ
		DialogMessage = new String[DIALOG_END_INDEX];
		DialogMessage[DIALOG_CLEAR_LOG_I] = rsc.getString("Resource_ResetAll?");
		DialogMessage[DIALOG_CLEAR_ONE_LOG_I] = rsc.getString("Resource_ResetThis?");
		strDialogYes = rsc.getString("Resource_Yes");
		strDialogNo = rsc.getString("Resource_No");
		strDialogCaption = rsc.getString("Resource_MonitorOperation");

		//	機能制限判定ﾕｰﾃｨﾘｽﾃｨの生成、メッセージ表示もこのｸﾗｽ側で担う
		functionDialogUtil = new FunctionDialogUtil(language);
	}

	/**
	 * ダイアログ表示
	 * @param i
	 * DIALOG_***
	 */
	private void showDialog(int i) {
		// Only the two clear kinds open a yes/no dialog; any other value does nothing.
		switch (i) {
			case DIALOG_CLEAR_LOG_I:	//全ﾚｺｰﾄﾞｸﾘｱ
			case DIALOG_CLEAR_ONE_LOG_I:	//個別ｸﾘｱ
				appletDialogPanel.show(
					Integer.toString(i),
					strDialogCaption,
					1,
					DialogMessage[i],
					strDialogYes,
					strDialogNo);
				break;
		}
	}

	/**
	 * 操作可／不可設定
	 * 更新ﾎﾞﾀﾝ、自動更新ｾﾚｸﾀ、全ﾚｺｰﾄﾞｸﾘｱ、個別ﾘｾｯﾄ　一括制御
	 * @param	flag	操作可／不可（true／false）
	 */
	private void setOpeEnabled(boolean flag) {
		// run() checks panelBase.isEnabled(), so this flag also pauses the auto-refresh countdown
		// while an operation is pending.
		panelBase.setEnabled(flag);
	}

	/**
	 * 設定初期表示
	 * @param	ht			機能データ
	 * @param	isECOnLine	EC状態情報
	 * @param	dataIn		共有データ
	 */
	public void start(Hashtable ht, boolean isECOnLine[], Sharer dataIn) {
		// ｴﾘｱ表示/非表示／操作可/不可
		//自動更新中はすぐにｷｯｸされる
		if (dataIn.getAutoUpdate()) {
			// Item 0 is Auto and item 1 is Manual, matching the renewMode order and
			// PanelSelectorPress.
			panelSelectorRenew.setSelectNo(0);
		} else {
			panelSelectorRenew.setSelectNo(1);
		}

		/** 起動時初期化 */
		// 親からの共有データ
		SharerData = dataIn;

		//パネル自体を表示する
		panelBase.setVisible(true);

		// Stays disabled until endKick(1701) reports the first read.
		setOpeEnabled(false);
		//	既定有効ECの決定
		if (!isECOnLine[0]) {
			int defEc = 0;
			for (int i = 3; i >= 1; i--) {
				//ECが接続されていたらそのECを有効状態にし、既定表示ECとする
				ecSelector.setSelectable(i, isECOnLine[i]);
				if (isECOnLine[i]) {
					defEc = i;
				}
			}
			//	既定表示ECの選択
			ecSelector.setSelected(defEc);
			//	セレクタ表示
			ecSelector.setVisible(true);
		} else {
			//	セレクタは不要
			ecSelector.setVisible(false);
		}
		//	選択EC表示設定
		dspEC();

		//	パネル有効／無効判定
		functionDialogUtil.setFunctionList(ht);
		// If the function is unavailable the method returns without a worker, so the panel stays
		// disabled. If restrictDialog returns true, no worker is started here and
		// CenterButtonPress starts it when that dialog is closed.
		boolean isTrue
			= functionDialogUtil.isAvailable(1);
		//利用制限・メッセージ表示制御
		boolean ret = functionDialogUtil.restrictDialog(
				1,
				strDialogCaption,
				DIALOG_FUNCTION_RESTRICT_I,
				appletDialogPanel);
		if (!isTrue) {
			//パネル無効
			return;
		}
		//	セレクタ未設定時、またはセレクタ設定済み且つ選択対象が存在するとき
		if (!ret && (!ecSelector.isVisible() || ecSelector.isSelectable())) {
			//スレッドの生成
			Kick = new Thread(this, this.getClass().getName());
			//スレッドの開始
			Kick.start();
		}
	}

	/**
	 * 設定終了処理
	 * スレッドの停止
	 */
	public void stop() {
		try {
			//スレッド終了
			Thread tmp = Kick;
			Kick = null;
			tmp.interrupt();
		} catch (RuntimeException re) {
		}
	}

	/**
	 * 終了時処理
	 * 受信処理後コールされる
	 * 読込あるいは保存処理終了時のアクティブ化
	 * @param kickCode 	1701:読込 1702:保存
	 * @param success 成功か否か
	 */
	public void endKick(int kickCode, boolean success) {
		//描画と時間待ち（スレッド待ち）
		//repaintしないとbuttonの表示が更新されない
		repaintAndSleep();

		switch (kickCode) {
			//フィルタ状態指示灯アドレス情報読込
			case 1701:
				setOpeEnabled(true);
				break;

			//フィルタ状態指示灯アドレス情報設定
			case 1702:
				//保存に成功したらﾗﾝﾌﾟのﾘｾｯﾄ
				if (success) {
					//全グループﾘｾｯﾄ
					if (Boolean.TRUE.equals(ResetAll)) {
						int ec = getEC();
						FilterStatusList[ec] = null;
						setRecordPanel(ec);
					//個別ﾘｾｯﾄ
					} else if (Boolean.FALSE.equals(ResetAll)) {
						setRecordPanel(ResetGroup);
					}
				}
				// Cleared whether or not the save succeeded, so after a failed save the pending
				// reset is dropped rather than retried.
				ResetGroup = null;
				ResetAll = null;
				setOpeEnabled(true);
				break;
		}
	}

	/**
	 * 再描画後、300ms待つ
	 */
	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep(300);
		}
		catch (InterruptedException ie) {
		}
	}

	/**
	 * 選択されたグループの設定状況を取得する
	 * Vector内Group番号のグループを選択状況とする
	 * @param list フィルタ状態指示灯アドレス情報リスト
	 * @return グループ番号をindexとする設定有無。0相当はdummyとして無視する
	 */
	public static boolean[] getMonGroup(Vector list) {
		// Size 51 lets the group number be used as the index; index 0 is never set. For example,
		// groups "3", "3", "7" mark group[3] and group[7]. A record whose group is not a number is
		// skipped, and a null list leaves everything false.
		boolean group[] = new boolean[51];
		try {
			Enumeration enm = list.elements();
			while (enm.hasMoreElements()) {
				try {
					FilterStatusRecord fsr = (FilterStatusRecord)enm.nextElement();
					int num = Integer.parseInt(fsr.getValue(3));
					if (num >= 1
						&& num <= 50) {
						group[num] = true;
					}
				} catch (RuntimeException re) {
					//ここで何らかの例外が発生するときは登録データ自体がおかしい
					//例外発生時は無視
				}
			}
		} catch (RuntimeException re) {
			//例外発生時はfalse返しで処理終了。
		}

		return group;
	}

	/**
	 * フィルタ状態指示灯設定ECリストを返す。
	 * 選択中の１つのECを返す
	 * @return フィルタ状態指示灯設定ECリスト
	 */
	public Vector getResetEc() {
		// Always one element: the EC currently shown.
		int ec = getEC();
		Vector tmp = new Vector();
		tmp.addElement(new Integer(ec));
		return tmp;
	}

	/**
	 * 指定ECのリセットグループリストを返す
	 * @param ec EC番号
	 * @return リセットグループリスト
	 */
	public Vector getResetGroup(int ec) {
		//選択中と一致しない場合はnull(設定不要)
		if (ec != getEC()) {
			return null;
		}
		return ResetGroup;
	}

	/**
	 * Xml情報、対象IDの切替え
	 * @param recList 読み込み後のフィルタ状態指示灯アドレス情報リスト[EC]
	 * @param Drive 駆動方式名称[EC][グループ]
	 * @param Info モニタ表示情報[EC]
	 */
	public void setXml(Vector recList[], String Drive[][], ViewInfoRecord[][] Info) {
		// The given arrays are stored as they are, not copied, and setRecordPanel reads them
		// later.
		MnetDriveA = Drive;
		ViewInfoList = Info;
		int firstEC = 0;
		for (int i = 0; i <= 3; i++) {
			FilterStatusList[i] = sortList(recList[i]);
			//ﾚｺｰﾄﾞ有無でﾗﾍﾞﾙを切替え
			if (FilterStatusList[i] == null) {
				//初期化状態
				ecSelector.setUsed(i, false);
			} else {
				//ﾚｺｰﾄﾞの存在するEC
				ecSelector.setUsed(i, true);
				//最初に有効になったECを取得
				if (firstEC == 0) {
					firstEC = i;
				}
			}

			// setRecordPanel sets setUsed again from the count it shows.
			setRecordPanel(i);
		}
		if (firstEC != 0) {
			//EC選択ｾﾚｸﾀ選択状態の設定
			ecSelector.setSelected(firstEC);
		}
		dspEC();
	}

	/**
	 * xmlファイルから取得したデータを番号順にならべかえ。
	 * @param list xmlファイルから展開したフィルタ状態指示灯setting情報。
	 *
	 * @return ソートされたベクトルlist
	 * 失敗時（list=null、listに有効データが無い）はnull
	 */
	private Vector sortList(Vector list) {
		//dataがNULLってるときはsortしない。
		if (list == null) {
			return null;
		}
		Vector tmpList = new Vector(list.size());
		Enumeration enm = list.elements();
		while (enm.hasMoreElements()) {
			try {
				FilterStatusRecord fsr = (FilterStatusRecord)enm.nextElement();
				int addr = Integer.parseInt(fsr.getValue(0));
				int grp = Integer.parseInt(fsr.getValue(3));
				//指定範囲外のアドレス、グループは見ない。
				if (addr < 1 || addr > 50) {
					continue;
				}
				if (grp < 1 || grp > 50) {
					continue;
				}
				int index;
				for (index = 0; index < tmpList.size(); index++) {
					FilterStatusRecord tmpfsrd = (FilterStatusRecord)tmpList.elementAt(index);
					int tmpAddr = Integer.parseInt(tmpfsrd.getValue(0));
					if (addr < tmpAddr) {
						tmpList.insertElementAt(fsr, index);
						break;
					}
					//指定対象アドレスが同一アドレスの場合は書き換え処理
					else if (addr == tmpAddr) {
						tmpList.setElementAt(fsr, index);
						break;
					}
				}
				//indexがlistの終点まで来たときはlistの終点へadd
				if (index == tmpList.size()) {
					tmpList.addElement(fsr);
				}
			} catch (RuntimeException re) {
				//数値化できないレコードは無視
				continue;
			}
		}
		//ﾚｺｰﾄﾞが一つも登録されていない場合nullを返す。
		if (tmpList.isEmpty()) {
			return null;
		}
		return tmpList;
	}

	/**
	 * xmlから取得したレコードをパネルに当て込む。
	 * @param ec EC情報
	 */
	private void setRecordPanel(int ec) {
		//フィルタ状態指示灯アドレス登録数
		int recordSize = 0;
		if (FilterStatusList[ec] != null) {
			// Caps the shown count at the 50 available panels.
			recordSize = Math.min(RECORD_COUNT_MAX, FilterStatusList[ec].size());
		}
		//パネルを非表示にして部品着け外しの待機時間を短縮。
		panelList[ec].setVisible(false);
		//レコードパネルを記録数だけ展開・収縮
		//スクロール領域を2列に構成
		panelList[ec].setBounds(0, 0, RECORD_WIDTH * 2, ((recordSize + 1) / 2) * RECORD_HEIGHT);
		//スクロール位置を先頭に変更
		scrollPane[ec].setScrollPosition(0, 0);
		//panelのみのbounds変更では一覧panel上では新規追加が無反応のため再レイアウトする。
		scrollPane[ec].doLayout();

		//記録数だけ記録部品を順次展開
		for (int i = 0; i < recordSize; i++) {
			FilterStatusRecord record = (FilterStatusRecord)FilterStatusList[ec].elementAt(i);
			int grp = Integer.parseInt(record.getValue(3));
			// The group was range-checked by sortList, so it is a valid index from 1 to 50 into
			// this EC's drive names.
			String detectStatus = MnetDriveA[ec][grp];
			recordPanels[ec][i].setData(record, detectStatus, ViewInfoList[ec]);
			recordPanels[ec][i].setVisible(true);
		}
		//残りは非表示にしてﾃﾞｰﾀ初期化
		for (int i = recordSize; i < RECORD_COUNT_MAX; i++) {
			recordPanels[ec][i].setData(null, null, ViewInfoList[ec]);
			recordPanels[ec][i].setVisible(false);
		}
		//ﾚｺｰﾄﾞの着け外しを完了したので、パネルを再表示
		panelList[ec].setVisible(true);
		//ﾚｺｰﾄﾞが入っていなければｸﾘﾔﾎﾞﾀﾝは無効にする。
		if (recordSize == 0) {
			//ﾚｺｰﾄﾞが一つも無い場合
			pushPanelAllReset[ec].setEnabled(false);
			ecSelector.setUsed(ec, false);
		} else {
			//ﾚｺｰﾄﾞが入っている場合
			pushPanelAllReset[ec].setEnabled(true);
			ecSelector.setUsed(ec, true);
		}
		//個数変更
		Object o[] = {new Integer(recordSize)};
		labelFilterSignNum[ec].setText(formatFilterSignNum.format(o));
	}

	/**
	 * 指定したGroupのレコードを間引く
	 */
	private void setRecordPanel(Vector rList) {
		if (rList == null) {
			return;
		}

		int ec = getEC();

		//フィルタ状態指示灯アドレス登録数
		int recordSize = 0;

		//記録数だけ記録部品を順次展開
		for (int i = 0; i <= RECORD_COUNT_MAX; i++) {
			try {
				FilterStatusRecordPanel panel = recordPanels[ec][i];
				Integer panelGroup = panel.getGroup();
				//NULLのﾚｺｰﾄﾞは無視
				if (panelGroup == null) {
					continue;
				}
				//listに含まれていないグループの場合は何もしない
				if (!rList.contains(panelGroup)) {
					recordSize += 1;
					continue;
				}
				//リセット／個別ﾘｾｯﾄ時
				//削除対象のパネルをクリアする
				recordPanels[ec][i].setData(null, null, ViewInfoList[ec]);
				recordPanels[ec][i].setVisible(false);
				//保存用リストからも該当グループのレコードを間引く
				for (int k = FilterStatusList[ec].size() - 1; k >= 0; k--) {
					FilterStatusRecord fsr = (FilterStatusRecord)FilterStatusList[ec].elementAt(k);
					try {
						int tmpGroup = Integer.parseInt(fsr.getValue(3));
						//一致項目を削除
						if (panelGroup.intValue() == tmpGroup) {
							FilterStatusList[ec].removeElementAt(k);
						}
					} catch (RuntimeException re) {
						//数値化できない項目は見ない。
					}
				}
			} catch (RuntimeException re) {
				//ﾚｺｰﾄﾞが破損していた場合は無視
				continue;
			}
		}
		//ﾚｺｰﾄﾞが一つも無い場合
		if (recordSize == 0) {
			pushPanelAllReset[ec].setEnabled(false);
			ecSelector.setUsed(ec, false);
		}
		//個数変更
		Object o[] = {new Integer(recordSize)};
		labelFilterSignNum[ec].setText(formatFilterSignNum.format(o));
	}

	/**
	 * レコード個別のリセットボタンが押されたとき
	 * @param o	FilterStatusRecordPanelのresetPanel
	 */
	public void pushReset(FilterStatusRecordPanel o) {
		try {
			Integer gNum = o.getGroup();
			//対象からnullは省く
			if (gNum == null) {
				return;
			}
			//範囲外のグループは飛ばし
			if (gNum.intValue() < 1
				|| gNum.intValue() > 50) {
				return;
			}
			Vector list = new Vector(1);
			//Integerの一次元Vectorを作る。
			list.addElement(gNum);
			//対象iDの登録
			ResetGroup = list;
			ResetAll = Boolean.FALSE;

			// Controls stay disabled until the dialog answer: "no" re-enables them, and "yes"
			// keeps them disabled until endKick(1702).
			setOpeEnabled(false);
			showDialog(DIALOG_CLEAR_ONE_LOG_I);
		} catch (RuntimeException re) {
			//何もしない
		}
	}

	/**
	 * GUIﾎﾞﾀﾝが押されたとき
	 * リフレッシュボタン
	 * 全ﾚｺｰﾄﾞリセットボタン
	 * @param	o	GUIｵﾌﾞｼﾞｪｸﾄ
	 */
	public void PushPanelPress(Object o) {
		// Refresh asks Master for a read; endKick(1701) re-enables the controls.
		if (o.equals(pushPanelUpdate)) {
			//ﾌｨﾙﾀ状態指示灯ｱﾄﾞﾚｽ設定値更新
			setOpeEnabled(false);
			Master.startKick(1701);
		//EC選択ｾﾚｸﾀで設定ﾍﾟｲｼﾞを切替えているので
		//他ECに属するオブジェクトは選択外
		} else if (o.equals(pushPanelAllReset[getEC()])) {
			//使用中のGroupを重複なく集める
			Vector gList = new Vector();
			for (int i = 0; i < RECORD_COUNT_MAX; i++) {
				try {
					Integer gNum = recordPanels[getEC()][i].getGroup();
					//null,範囲外は飛ばし
					if (gNum == null) {
						continue;
					}
					if (gNum.intValue() < 1
						|| gNum.intValue() > 50) {
						continue;
					}
					//重複指定は除去
					if (gList.contains(gNum)) {
						continue;
					}
					gList.addElement(gNum);
				} catch (RuntimeException re) {
					//ﾚｺｰﾄﾞの表示状態が不正な場合
					//問題発生時は何もしない
					continue;
				}
			}

			// With no group found, no dialog opens and the controls stay enabled.
			if (!gList.isEmpty()) {
				ResetGroup = gList;
				ResetAll = Boolean.TRUE;
				setOpeEnabled(false);
				showDialog(DIALOG_CLEAR_LOG_I);
			}
		}
	}

	/**
	 * 自動更新設定が押されたとき
	 */
	public void PanelSelectorPress(Object panel, int itemNo) {
		if (panel.equals(panelSelectorRenew)) {
			switch (itemNo) {
			// Only the shared flag changes here; run() reads the switch itself every 100 ms.
			case 0:    //Auto　自動更新
				SharerData.setAutoUpdate(true);
				break;
			case 1:    //Manual　手動更新
				SharerData.setAutoUpdate(false);
				break;
			}
		}
	}

	/**
	 * ECセレクタの選択時
	 * @param event ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		// Switching EC only changes which set is visible; it does not trigger a read.
		if (event.getSource().equals(ecSelector)) {
			//選択したECを表示
			dspEC();
		}
	}

	/**
	 * 選択ECの切替え処理
	 * 機能無効ＥＣも表示する
	 */
	private void dspEC() {
		//全て一旦非表示
		for (int ec = 0; ec <= 3; ec++) {
			pushPanelAllReset[ec].setVisible(false);
			labelFilterSignNum[ec].setVisible(false);
			scrollPane[ec].setVisible(false);
		}
		//選択中ECのみ表示
		int e = getEC();
		pushPanelAllReset[e].setVisible(true);
		labelFilterSignNum[e].setVisible(true);
		scrollPane[e].setVisible(true);
	}

	/**
	 * 選択ECを返す。
	 * ECselが表示されていないときは強制的に0を返す。
	 *
	 * @return 選択ECNo
	 */
	private int getEC() {
		//セレクタ未設定時
		if (!ecSelector.isVisible()) {
			return 0;
		}
		return ecSelector.getSelected();
	}

	/**
	 * ダイアログ左ﾎﾞﾀﾝ（はい）押下時
	 * 全ﾚｺｰﾄﾞ／個別ﾚｺｰﾄﾞのリセットを保存する
	 */
	public void LeftButtonPress(Object o) {
		if (o.equals(appletDialogPanel)) {
			switch (Integer.parseInt(((Component)o).getName())) {
				case DIALOG_CLEAR_LOG_I:	//全ﾚｺｰﾄﾞｸﾘｱ
				case DIALOG_CLEAR_ONE_LOG_I:	//個別ﾚｺｰﾄﾞｸﾘｱ
					// On success, endKick(1702) then removes the records in ResetGroup, or all of
					// the EC's records.
					setOpeEnabled(false);
					Master.startKick(1702);
					break;
			}
		}
	}

	/**
	 * ダイアログ中央ﾎﾞﾀﾝ押下時
	 * 機能制限ダイアログを閉じた後、読込スレッドを開始する
	 */
	public void CenterButtonPress(Object o) {
		if (o.equals(appletDialogPanel)) {
			switch (Integer.parseInt(((Component)o).getName())) {
				case DIALOG_FUNCTION_RESTRICT_I:
					//	クリア権限を持っていないが、読み出しは可能
					//	EC選択ｾﾚｸﾀ未設定時
					if (!ecSelector.isVisible()
						//ｾﾚｸﾀ有り且つ選択可能ECがある場合
						|| ecSelector.isSelectable()) {
						// Starts the worker only if none is running, so closing the dialog twice
						// does not create a second one.
						if (Kick != null) {
							break;
						}
						//スレッドの生成
						Kick = new Thread(this, this.getClass().getName());
						//スレッドの開始
						Kick.start();
					}
					break;
			}
		}
	}

	/**
	 * ダイアログ右ﾎﾞﾀﾝ（いいえ）押下時
	 * リセット対象をクリアし操作可能に戻す
	 */
	public void RightButtonPress(Object o) {
		if (o.equals(appletDialogPanel)) {
			switch (Integer.parseInt(((Component)o).getName())) {
				case DIALOG_CLEAR_LOG_I:	//ﾚｺｰﾄﾞｸﾘｱ
				case DIALOG_CLEAR_ONE_LOG_I:	//ﾚｺｰﾄﾞクリア
					// Discards the pending reset so a later endKick(1702) will not apply it.
					ResetGroup = null;
					ResetAll = null;
					setOpeEnabled(true);
					break;
			}
		}
	}

	/**
	 * 自動更新スレッド
	 * 自動更新選択時、60secごとにフィルタ状態の読込を要求する
	 */
	public void run() {
		//自分のスレッドを取得
		Thread thm = Thread.currentThread();
		//スレッドの接続がきれた場合は何もせず返る
		if (thm != Kick) {
			return;
		}

		//設定状況の確認要求。スレッド実行中は操作不能
		setOpeEnabled(false);
		//設定状況の最新化
		Master.startKick(1701);

		long beforeTime = System.currentTimeMillis();
		long nowTime;
		long nafter = 0;
		while (thm == Kick) {
			//スレッド停止
			try {
				Thread.sleep(100);
			} catch (InterruptedException ir) {
				//interruptedexception throw時は停止時なので特に処置は必要無い
			}
			//経過時間を加算
			nowTime = System.currentTimeMillis();
			// Elapsed time is added per 100 ms tick; max(0, …) ignores a clock that steps
			// backwards.
			nafter += Math.max(0, nowTime - beforeTime);
			beforeTime = nowTime;

			// The countdown restarts whenever the mode is manual, a request is pending in Master
			// or the controls are disabled, so 60 s counts only idle auto-mode time; that is about
			// 600 ticks.
			if (panelSelectorRenew.getSelectNo() != 0) {
				nafter = 0;
				continue;
			}
			if (Master.getKickRequest() != 0) {
				nafter = 0;
				continue;
			}

			if (!panelBase.isEnabled()) {
				nafter = 0;
				continue;
			}

			//60sec経過で更新
			if (nafter >= 60000) {
				nafter = 0;
				// The controls are disabled only if Master accepted the read request.
				if (Master.startKick(1701)) {
					setOpeEnabled(false);
				}
			}
		}
		//スレッド待ちはじめ時と終わり時の２回generateしないようにここで開放
		Kick = null;
	}
}
