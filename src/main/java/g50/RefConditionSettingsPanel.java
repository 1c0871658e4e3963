/*
 * Builds and drives the main screen: an all-check push panel, column headings, and a scroll pane
 * that stacks one record panel for each address from 51 to 100 whose configuration enables
 * checking. Network work is handed to Master through startKick codes: 2401 for the first read,
 * 2402 for a periodic read and 2403 for sending a request. Master answers through setXml,
 * setRCLXml and endKick. A press fills the shared CheckStatusA array, a 101-slot array indexed by
 * address, and shows a yes/no dialog. Yes makes Master send it, and endKick applies the array and
 * then clears it. While a request is pending, the panel disables panelBase. After a successful
 * first read, a background thread asks for a read after 60 seconds of idle, enabled time.
 */
package g50;

import g50.apl.OcRecord;
import g50.apl.RefCheckTb;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

//	パネル・基本（applet アプレット 寒剤チェック●）
//		寒剤・チェック applet の基本（default）パネルを制御するクラス。
public class RefConditionSettingsPanel extends Panel implements
	RefCheckTb,
	PushPanelInterface,
	RefConditionRecordPanelInterface,
	AppletDialogInterface,
	Runnable
{
	// *************************************************************************************************
	// 定数
	// *************************************************************************************************
	// ダイアログから返される値
	// + 機能制限
	private static final int		DIALOG_FUNCTION_RESTRICT_I		= 0;
	// + チェック開始
	private static final int		DIALOG_CHECK_START_I			= 1;
	// + チェック停止
	private static final int		DIALOG_CHECK_STOP_I			= 2;

	// *************************************************************************************************
	// 変数
	// *************************************************************************************************
	// コンポーネント
	// パネル・チェック項目一覧
	private Panel							panelBase;
	// + スクロール・バー
	private ScrollPane					scrollPane;
	// + パネル・寒剤チェック項目リスト
	private Panel							panelList;
	// + パネル・寒剤チェック項目・寒剤チェック項目
	// 各アドレスの寒剤チェック項目が生成されて入っている。
	private RefConditionRecordPanel[]		recordPanels;
	// プッシュ・パネル・一括チェック開始
	private NewPushPanel					pushPanelAllCheck;
	// ダイアログ
	private NewAppletDialog					appletDialogPanel;

	// テーブル
	// チェック状態配列
	private String[]						CheckStatusA;
	// 本クラスが直接保持する要素
	// + 寒剤ログ・リスト
	private Vector[]						RefCheckList;

	// リソース・バンドル: applet了まで保持する。
	private ResourceBundle					Resource;

	// 親クラス
	private Settings						Master;

	// デーモン・プロセス
	private volatile Thread 							Kick;

	// ユーティリティ
	// ファンクション・ダイアログ・ユーティリティ
	private FunctionDialogUtil				functionDialogUtil;

	// *************************************************************************************************
	// メソッド・コンストラクタ＆初期処理
	// *************************************************************************************************
	// コンストラクタ
	public RefConditionSettingsPanel( int width, int height, Settings Master ) {
		// Only the size and Master are kept here. init and then start must run before any other
		// method, because Resource, functionDialogUtil and every component are created there.
		super();
		// コンポーネント・配置
		setLayout( null );
		// 背景色・設定
		setBackground( G50Color.Back );
		// パネル・サイズ・設定
		setSize( width, height );
		// 親クラス
		this.Master	= Master;
	}

	// 初期化
	public void init( Locale loc ) {
		// ユーティリティ
		// ファンクション・ダイアログ・ユーティリティ・作成
		functionDialogUtil	= new FunctionDialogUtil( loc );
		// リソース・バンドル、読み込み
		Resource			= ResourceBundle.getBundle( "g50.resource.RefRatio", loc );
	}

	// private
	// 本パネル上で操作可能かどうか
	private void setOpeEnabled( boolean enabled ) {
		// The enabled state of panelBase also acts as a flag: run reads it and resets its idle
		// timer while it is false.
		panelBase.setEnabled( enabled );
	}

	// 本 applet が起動された時の初期化処理を実始する
	public void start( String dateFormat, String timeFormat, OcRecord[] ocRecord, Hashtable functionList ) {
		// コンポーネント生成・配置
		createComponents( dateFormat, timeFormat, ocRecord );
		// 本パネル上での操作を禁止する
		setOpeEnabled( false );
		// 権限・チェック
		functionDialogUtil.setFunctionList( functionList );
		// Both status and restrict come from the function list just set. The first read (2401) is
		// requested only when status is true, restrict is false and at least one address has a
		// row. Otherwise operation stays disabled.
		boolean	status	= functionDialogUtil.isAvailable( 1 );
		// 機能制限
		boolean	restrict	= functionDialogUtil.restrictDialog( 1, Resource.getString( "Resource_Maintenance" ), DIALOG_FUNCTION_RESTRICT_I, appletDialogPanel );
		//	許可が無い場合、チェックしない
		if ( !status )
			return;
		//	存在 & 許可が有る場合、初期化要求の処理
		if ( !restrict && existAddress() != null ) {
			// aplet client class に依頼：アドレスから寒剤チェック状態・寒剤ログ参照
			Master.startKick( 2401 );
		}
	}

	// コンポーネント・生成・配置
	private void createComponents( String dateFormat, String timeFormat, OcRecord[] ocRecord ) {
		// リソース・バンドル
		ResourceBundle	resource	= Resource;
		// パネルのサイズ
		int				width		= getSize().width;
		int				height	= getSize().height;
		// フォント・name
		String			fontName	= resource.getString( "Resource_FontName" );
		// フォント・大サイズ
		int				fontLarge	= resource.getInt( "Resource_FontSize_Large" );
		// フォント・小
		int				fontSmall	= resource.getInt( "Resource_FontSize_Small" );
		// フォント・大
		Font			font		= new Font( fontName, Font.PLAIN, fontLarge );
		// フォント・小
		int				labelStyle	= Font.BOLD;
		//	PLAIN が指定されていた場合、見出しを標準スタイルにする
		if ( "PLAIN".equals( resource.getString( "Resource_Label_FontStyle" ) ) ) {
			// Only the exact text "PLAIN" switches the headings to plain style; any other value
			// keeps them bold.
			labelStyle		= Font.PLAIN;
		}
		Font			fontL		= new Font( fontName, labelStyle, fontSmall );

		// パネル・チェック項目一覧
		panelBase		= new Panel();
		panelBase.setSize( width, height );
		panelBase.setLayout( null );
		panelBase.setBackground( G50Color.Back );
		add( panelBase );
		// パネル・プッシュ・一括チェック
		pushPanelAllCheck	= new NewPushPanel( this, Label.CENTER, resource.getString( "Resource_AllCheck" ), font, ImageManager.get( "bullet2.gif" ) );
		// The all-check panel keeps its own preferred width and height and is only placed at x 10.
		pushPanelAllCheck.setBounds( 10, 0, pushPanelAllCheck.getWidth(), pushPanelAllCheck.getHeight() );
		panelBase.add( pushPanelAllCheck );
		// ラベル・アドレス・見出し
		FineLabel	label	= new FineLabel( resource.getString( "Resource_Address" ) );
		label.setFont( fontL );
		label.setAlignment( Label.CENTER );
		label.setBounds( 100, 25, 80, 20 );
		panelBase.add( label );
		// ラベル・寒剤チェック結果・見出し
		//	動的に大きさを変える
		String	resultText	= resource.getString( "Resource_Result" );
		// The result heading is at least 110 px wide and widens to the measured text. For example,
		// text 130 px wide gives 130.
		int			minWidth	= 110;
		int			calWidth	= G50Util.getTextSize( getFontMetrics( fontL ), resultText ).width;
		int			resWidth	= Math.max( minWidth, calWidth );
		FineLabel	label2	= new FineLabel( resultText );
		label2.setFont( fontL );
		label2.setAlignment( Label.CENTER );
		label2.setBounds( 180, 25, resWidth, 20 );
		panelBase.add( label2 );
		// ラベル・寒剤ログ・見出し
		FineLabel	label3	= new FineLabel( resource.getString( "Resource_Log" ) );
		label3.setFont( fontL );
		label3.setAlignment( Label.CENTER );
		label3.setBounds( 560, 25, 160, 20 );
		panelBase.add( label3 );
		// + スクロール・バー
		scrollPane			= new ScrollPane();
		// The scroll pane has fixed bounds. Scrolling comes from panelList being resized in
		// setRCLXml.
		scrollPane.setBounds( 13, 48, 795, 365 );
		// スクロール量を設定する。
		scrollPane.getVAdjustable().setUnitIncrement( 33 );
		panelBase.add( scrollPane );
		// + パネル・寒剤チェック項目リスト
		panelList			= new Panel();
		panelList.setLayout( null );
		// panelList uses no layout manager, so each row's position is set by hand here and again
		// in setRCLXml.
		scrollPane.add( panelList );
		// + パネル・寒剤チェック項目・寒剤チェック項目
		recordPanels		= new RefConditionRecordPanel[ 101 ];
		// 寒剤チェック対象のアドレスの項目のみ生成・配置する。
		int	y									= 0;
		//	寒剤チェック有無配列 (アドレス 51 〜 100)
		boolean[]	gasCheck					= isGasCheck( ocRecord );
		// The address is used directly as the array index, so slots 0 to 50 stay null. y adds up
		// row heights: at 100 px each, the third enabled address is placed at y = 200.
		for ( int index = 51; index <= 100; index++ ) {
			//	寒剤チェック対象でない場合は生成しない
			if ( !gasCheck[ index ] )
				continue;
			// 本クラスの配列に新しいインスタンスを代入する。
			recordPanels[ index ]	= new RefConditionRecordPanel( index, dateFormat, timeFormat, resource, this );
			// 寒剤チェック項目・寒剤チェック項目を配置する。
			recordPanels[ index ].setLocation( 0, y );
			// このパネルに、上から順に連なるように追加する。
			panelList.add( recordPanels[ index ] );
			// 次の位置
			y									= y + recordPanels[ index ].getSize().height;
		}
		// ダイアログ・非表示
		appletDialogPanel	= new NewAppletDialog( fontName, Font.PLAIN, fontLarge - 2, getSize().width, 100, this );
		appletDialogPanel.setVisible( false );
		add( appletDialogPanel, 0 );
	}

	//	寒剤チェック有無配列を作成する
	private static boolean[] isGasCheck( OcRecord[] ocRecord ) {
		//	初期値は すべて チェック無し。
		boolean[]	result	= new boolean[ 101 ];
		//	情報が存在しない場合
		if ( ocRecord == null )
			// すべて チェック無しにする。
			return result;
		//	アドレス 51 〜 100 について、ocRecord[ アドレス - 50 ] から判定する。
		for ( int index = 51; index <= 100; index++ ) {
			// Address 51 reads ocRecord[1] and address 100 reads ocRecord[100], so the array must
			// have at least 101 entries.
			result[ index ]	= isGasCheck( ocRecord[ index - 50 ] );
		}
		// 結果
		return result;
	}

	//	管理単位寒剤チェックを有効か否か
	private static boolean isGasCheck( OcRecord ocRecord ) {
		// A missing record counts as not checked. Only value 3 equal to exactly "ENABLE" turns
		// checking on for that address.
		if ( ocRecord == null )
			return false;
		// 値(3) が ENABLE の場合 true にする
		if ( "ENABLE".equals( ocRecord.getValue( 3 ) ) ) {
			return true;
		}
		return false;
	}

	//	本 applet の終了時に呼び出される。
	public void stop() {
		//	スレッド・停止
		try {
			// Clearing Kick before the interrupt makes the polling loop see that it is no longer
			// current and return. The interrupt cuts its 100 ms sleep short. If no polling thread
			// was started, thread is null and the exception is dropped by the catch.
			Thread thread	= Kick;
			Kick			= null;
			thread.interrupt();
		} catch ( java.lang.RuntimeException re ) {
		}
	}

	//	デーモン・プロセスからの作業終了要求を処理する
	public void endKick( int requestAPL, boolean result ) {
		// 表示・休息
		repaintAndSleep();

		// Master calls this from its worker thread after it has cleared its own request, so run
		// sees no pending request afterwards.
		switch ( requestAPL ) {
		// 請求種類：初期化の場合
		case	2401:
			// 成功時
			if ( result ) {
				// スレッド・開始
				Kick			= new Thread( this, getClass().getName() );
				Kick.start();
				// 本パネル上での操作を許可する
				setOpeEnabled( true );
			}
			break;
		// 請求種類：参照の場合
		case	2402:
			// 本パネル上での操作を許可する
			setOpeEnabled( true );
			// A periodic read re-enables operation whatever its result.
			break;
		// 請求種類：設定を送信する場合
		case	2403:
			//	成功時
			if ( result ) {
				// 要求した状態を各項目に反映する。
				requestCheckStatus( CheckStatusA );
				// 一括チェック・プッシュ・パネル状態 変更時
				setEnabledAllCheck();
			}
			// 終わったら NULL にする。
			CheckStatusA	= null;
			// 本パネル上での操作を許可する
			setOpeEnabled( true );
			// The request array is cleared on both success and failure, so the next press builds a
			// fresh one.
			break;
		}
	}

	// 要求したチェック状態を各寒剤チェック項目に設定する
	private void requestCheckStatus( String[] CheckStatusA ) {
		// パラメータ・チェック
		if ( CheckStatusA == null )
			return;

		// すべての寒剤チェック項目の状態を設定する。
		for ( int index = 51; index <= 100; index++ ) {
			// 寒剤チェック項目が null の場合、何も行わない
			if ( recordPanels[ index ] == null )
				continue;
			//	要求中の各項目を処理
			//		- 要求配列より、要求中の種類を得る
			String	checkStatus	= CheckStatusA[ index ];
			//		- 取得した種類が null の場合、何も行わない
			if ( checkStatus == null )
				continue;
			//		- 寒剤チェック項目ごとに、要求中の種類を設定する
			recordPanels[ index ].requestCheckStatus( checkStatus );
		}
	}

	// 一括チェック・プッシュ・パネル状態 変更時
	private void setEnabledAllCheck() {
		//	チェック開始可能項目が無い場合、一括チェックを無効にする
		if ( createCheckStatusA() == null ) {
			// With no start-capable row, all-check is disabled. It is re-evaluated after each
			// status update and each successful send.
			pushPanelAllCheck.setEnabled( false );
			return;
		}
		//	チェック開始可能項目がある場合、一括チェックを有効にする
		pushPanelAllCheck.setEnabled( true );
	}

	// 本パネル上のコンポーネントの表示を更新し、指定の時刻だけ処理を止める。
	private void repaintAndSleep() {
		// Repaints and then pauses the calling thread for 300 ms; from endKick this is Master's
		// worker thread.
		repaint();
		try {
			Thread.sleep( 300 );
		} catch ( InterruptedException ie ) {
			// 現在のスレッドは休止中
		}
	}

	//	寒剤チェック項目が存在するアドレスを有効にした配列を作成する
	public boolean[] existAddress() {
		//	存在するアドレスが無い場合 null
		boolean[]	exist = null;
		//	すべてのアドレスをループする
		for ( int index = 51; index <= 100; index++ ) {
			//	寒剤チェック項目が無い場合、何も行わない
			if ( recordPanels[ index ] == null )
				continue;
			//	存在条件を作成していなかった場合、作成する
			if ( exist == null )
				exist	= new boolean[ 101 ];
			//	存在条件としてチェックを入れる。
			exist[ index ]	= true;
		}
		// null when no address has a row; otherwise a 101-slot array flagging each address with a
		// row. Callers test for null to skip requests.
		return exist;
	}

	// 変更ボタンを押した場合に生成する設定項目配列
	public String[] getCheckStatusA() {
		// Master reads this when sending. null means nothing is pending and no send takes place.
		return CheckStatusA;
	}

	// パケットから受信した寒剤ログ・リストを反映する
	public void setRCLXml( Vector[] refCheckList ) {
		// パラメータ・チェック
		if ( refCheckList == null )
			return;

		// 寒剤ログ・データによる変更点が存在しない場合、何もしない。
		if ( RefConditionLogData.sameRefCheckList( refCheckList, RefCheckList ) ) {
			// An unchanged log list skips the relayout; the comparison is done by
			// RefConditionLogData.
			return;
		}

		// 寒剤ログ・リストを保存する
		RefCheckList	= refCheckList;

		// すべてのログを設定する
		int		y	= 0;
		// The rows are stacked again because each may have changed height. For example, heights of
		// 258 and 100 place the second row at y = 258.
		for ( int index = 51; index <= 100; index++ ) {
			// 寒剤チェック項目が null の場合、何も行わない
			if ( recordPanels[ index ] == null )
				continue;
			// 寒剤ログ・リストの最大 10 件をログとして設定する、サイズも変更される。
			recordPanels[ index ].setRefCheckList( refCheckList[ index ] );
			// The size is read after setRefCheckList, because that call is what resizes the row.
			Dimension	size	= recordPanels[ index ].getSize();
			// 寒剤チェック項目を配置する
			recordPanels[ index ].setBounds( 0, y, size.width, size.height );
			// 次の位置
			y	= y + size.height;
		}
		// panelList gets the total stacked height so the scroll pane can scroll across every row.
		// The width is fixed at the row width of 770.
		panelList.setSize( RefConditionRecordPanel.WIDTH, y );
		scrollPane.doLayout();
	}

	// パケットから受信してパースしたデータを反映する
	public void setXml( String[] CheckStatusX ) {
		// チェック状態を設定する
		setCheckStatus( CheckStatusX );
		// 一括チェック・プッシュ・パネル状態 変更時
		setEnabledAllCheck();
	}

	// チェック状態を設定する
	private void setCheckStatus( String[] checkStatusArray ) {
		// パラメータ・チェック
		if ( checkStatusArray == null )
			return;

		// すべての寒剤チェック項目の状態を設定する。
		for ( int index = 51; index <= 100; index++ ) {
			// 寒剤チェック項目が null の場合、何もしない。
			if ( recordPanels[ index ] == null )
				continue;
			//	各項目を処理
			//		- 配列より、該当項目の種類を得る
			String	checkStatus	= checkStatusArray[ index ];
			//		- 取得した種類が null の場合、何も行わない
			if ( checkStatus == null )
				continue;
			//		- 寒剤チェック項目ごとに、該当項目の種類を設定する
			recordPanels[ index ].setCheckStatus( checkStatus );
		}
	}

	// *************************************************************************************************
	// メソッド・通知
	// *************************************************************************************************
	// 確認ダイアログを表示する。
	private void showDialog( int type ) {
		//	種類が不正の場合デフォルト動作 何もしない
		switch ( type ) {
		//	チェック開始、停止の場合、ダイアログを表示する
		case	DIALOG_CHECK_START_I:
		// Start and stop share one dialog. Its name is set to the type number as text, and the
		// button handlers parse it back.
		case	DIALOG_CHECK_STOP_I:
			appletDialogPanel.show( Integer.toString( type ), Resource.getString( "Resource_Maintenance" ), 0, makeDialogMessage( Resource, type ), Resource.getString( "Resource_Yes" ), Resource.getString( "Resource_No" ) );
			break;
		}
	}

	// ダイアログ・メッセージを作成する
	private static String makeDialogMessage( ResourceBundle Resource, int type ) {
		// An unknown type yields an empty message.
		String	action	= "";
		switch ( type ) {
		case	DIALOG_CHECK_START_I:
			action	= Resource.getString( "Resource_Check_Start?" );
			break;
		case	DIALOG_CHECK_STOP_I:
			action	= Resource.getString( "Resource_Check_Stop?" );
			break;
		}
		return action;
	}

	// 親クラスでの PushPanel が押された時の処理を実装する
	// プッシュ・パネル・一括 チェック開始
	public void PushPanelPress( Object Param ) {
		//	一括チェックボタンが押された場合
		if ( Param.equals( pushPanelAllCheck ) ) {
			// 本パネル上での操作を禁止する
			setOpeEnabled( false );
			//	変更があるか否か
			CheckStatusA	= createCheckStatusA();
			//			変更が無い場合、
			//			+ 本パネル上での操作を許可する
			if ( CheckStatusA == null ) {
				// When no row can start, nothing is asked and operation is enabled again at once.
				setOpeEnabled( true );
				return;
			}
			//	ダイアログ・表示
			showDialog( DIALOG_CHECK_START_I );
		}
	}

	//	設定変更 配列を作成する
	//	チェック開始可能な寒剤チェック項目について、要求配列の対応する番目に CHECK を記述する
	private String[] createCheckStatusA() {
		//	Afterが存在するか否か
		String[]	After	= null;
		//	すべて(寒剤チェック項目)をループする
		for ( int index = 51; index <= 100; index++ ) {
			//	作成されている(寒剤チェック項目)以外は除外
			if ( recordPanels[ index ] == null )
				continue;
			//	寒剤チェック項目がチェック開始可能な場合、要求配列にチェック開始を記述する
			if ( recordPanels[ index ].isCheckStart() ) {
				//	変更リクエストの配列が無い場合、作成する
				if ( After == null )
					After		= new String[ 101 ];
				//		各項目にセットされた値を配列に記述する
				After[ index ]	= "CHECK";
			}
		}
		// Returns null, or an array with "CHECK" at each start-capable address and null in every
		// other slot.
		return After;
	}

	//	問い合わせ要求(1件)の配列を作成する
	private static String[] createCheckStatusA( int index, String type ) {
		//	変更する新しい情報を設定する配列を得る
		String[]	After		= new String[ 101 ];
		//	*種類を設定する
		After[ index ]	= type;
		// Only the given address is set. The null slots are skipped by requestCheckStatus and by
		// the send.
		return After;
	}

	// プッシュ・パネル・開始が押された時の処理を実装する
	public void pushStart( RefConditionRecordPanel RecordPanel ) {
		// 本パネル上での操作を禁止する
		setOpeEnabled( false );
		//	該当項目のアドレスにチェック開始を設定する
		CheckStatusA	= createCheckStatusA( RecordPanel.getAddress(), "CHECK" );
		//	ダイアログ・表示
		showDialog( DIALOG_CHECK_START_I );
	}

	// プッシュ・パネル・停止が押された時の処理を実装する
	public void pushStop( RefConditionRecordPanel RecordPanel ) {
		// 本パネル上での操作を禁止する
		setOpeEnabled( false );
		//	チェック停止にする、該当項目のアドレスにキャンセルを設定する
		CheckStatusA	= createCheckStatusA( RecordPanel.getAddress(), "CANCEL" );
		//	ダイアログ・表示
		showDialog( DIALOG_CHECK_STOP_I );
	}

	// メソッド・interface・AppletDialogInterface
	// 設定変更ダイアログ、左ボタンを処理する
	public void LeftButtonPress( Object Param ) {
		// 設定変更ダイアログ
		if ( Param.equals( appletDialogPanel ) ) {
			// Yes on a start or stop dialog sends CheckStatusA through 2403. Operation stays
			// disabled until endKick.
			switch ( Integer.parseInt( ((Component)Param).getName() ) ) {
			// 設定の変更
			case	DIALOG_CHECK_START_I:
			case	DIALOG_CHECK_STOP_I:
				Master.startKick( 2403 );
				break;
			}
		}
	}

	// 設定変更ダイアログ、中央ボタンを処理する
	public void CenterButtonPress( Object Param ) {
		// 設定変更ダイアログ
		if ( Param.equals( appletDialogPanel ) ) {
			// The center button of the restriction dialog starts the first read, but only if no
			// poller exists and at least one address has a row.
			switch ( Integer.parseInt( ((Component)Param).getName() ) ) {
			case	DIALOG_FUNCTION_RESTRICT_I:
				//	処理中スレッドが存在しない場合だけ
				if ( Kick == null ) {
					//	有効アドレスが存在する場合のみ
					if ( existAddress() != null )
						//	aplet client class に依頼：アドレスから寒剤チェック状態・寒剤ログ参照
						Master.startKick( 2401 );
				}
				break;
			}
		}
	}

	// 設定変更ダイアログ、右ボタンを処理する
	public void RightButtonPress( Object Param ) {
		// 設定変更ダイアログ
		if ( Param.equals( appletDialogPanel ) ) {
			switch ( Integer.parseInt( ((Component)Param).getName() ) ) {
			// No discards the prepared request and enables operation again without contacting
			// Master.
			case	DIALOG_CHECK_START_I:
			case	DIALOG_CHECK_STOP_I:
				//	要求配列を破棄する
				CheckStatusA	= null;
				//	本パネル上での操作を有効にする
				setOpeEnabled( true );
				break;
			}
		}
	}

	// メソッド・interface・Runnable
	//	スレッドの処理 デーモン・プロセス
	//		このスレッドは常に一本だけ動作している
	//		操作可能かつ処理要求が無い状態が 60 秒続いたら、定期取得要求を発生させる
	//		本クラスが破棄されるとスレッドは停止する
	//		ファンクション制限は考慮しないので、呼び出し元で制御すること
	public void run() {
		//	前処理・チェック
		//		デーモン・プロセスの停止要求厳守 (1)
		Thread	thread	= Thread.currentThread();
		// Only the thread currently stored in Kick may run this loop; a stale start returns at
		// once.
		if ( thread != Kick ) {
			return;
		}
		// 前回の処理開始からの経過時間 [m sec]
		long	time0	= System.currentTimeMillis();
		// time1 adds up idle, enabled milliseconds since the last periodic request.
		long	time1	= 0;
		//	停止要求があるまで実行する
		while ( true ) {
			//		デーモン・プロセスの停止要求厳守 (1)
			if ( thread != Kick ) {
				// Reached after stop or a replacement, which ends this thread's loop.
				Kick		= null;
				return;
			}
			//		処理待ち
			try {
				// The loop ticks about every 100 ms; an interrupt only shortens one tick.
				Thread.sleep( 100 );
		} catch ( InterruptedException ie ) {
				// 現在のスレッドは休止中
		}
			// 時刻経過分をタイマにコピーする
			//	KICK時刻
			long	time2	= System.currentTimeMillis();
			//	- 前回のKICKからの経過時間を足す
			time1			+= Math.max( 0, time2 - time0 );
			//	- time0 を最新表記に
			time0	= time2;

			//	以下の場合、タイマへ 0 を入れる
			//		- 処理要求が存在する場合
			//		- 本パネル上での操作が禁止されている場合
			if ( Master.getKickRequest() != 0 || !panelBase.isEnabled() ) {
				// A pending Master request or disabled operation restarts the 60 s count, so
				// periodic reads never overlap other work.
				time1	= 0;
				continue;
			}
			//		前回の処理から 60 sec 経っていない場合、処理０
			if ( time1 < 60000 )
				continue;
			//		タイマを 0 に戻す
			time1	= 0;

			//	その他の場合:前回の処理から 60 sec 経っていたら,要求する。
			//		- 定期取得要求 発行
			//		- 本パネル上での操作を停止する
			if ( Master.startKick( 2402 ) )
				setOpeEnabled( false );
		}
	}
}
