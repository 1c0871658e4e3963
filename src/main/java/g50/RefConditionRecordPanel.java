/*
 * Shows one address as a row: the address number, a status text, start and stop push panels that
 * share one spot, and up to ten log rows of date, time and result to the right of a divider. The
 * owner creates it with formats, a resource bundle and a handler. It then feeds in status strings
 * through setCheckStatus or requestCheckStatus, and log vectors through setRefCheckList. The
 * status decides which push panel is visible, and isCheckStart reads that visibility back, so the
 * visible button also records whether a check can start. Presses on either push panel go to the
 * handler, with this panel as the argument.
 */
package g50;

import g50.apl.RefCheckTb;
import g50.image.ImageManager;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

//	寒剤・チェック・パネル
//	本クラスは、本 applet のみから使用されるパネルを表わす。
class RefConditionRecordPanel extends Panel implements
	PushPanelInterface,
	RefCheckTb
{
	// *************************************************************************************************
	// 定数
	// *************************************************************************************************
	// 本クラスのサイズを表わす。
	public static final int WIDTH			= 770;
	/**
	 * Minimum height only: setRefCheckList grows the panel to listSize * 25 + 8 when that is
	 * larger, for example 258 for ten log rows.
	 */
	public static final int HEIGHT			= 100;

	// ラベル・日時
	// + 表示可能数を表わす。
	private static final int LOG_MAX			= 10;

	// *************************************************************************************************
	// 変数
	// *************************************************************************************************
	// コンポーネント
	// ラベル・アドレス
	private FineLabel		labelAddress;
	// ラベル・状態
	private FineLabel		labelStatus;
	// プッシュ・パネル・チェック開始
	private NewPushPanel		pushPanelStart;
	// プッシュ・パネル・チェック停止
	private NewPushPanel		pushPanelStop;
	// ラベル・管理単位　寒剤チェック日時
	private FineLabel[]		labelDate;
	// ラベル・管理単位　寒剤チェック時刻
	private FineLabel[]		labelTime;
	// ラベル・管理単位　寒剤チェック結果
	private FineLabel[]		labelResult;

	// 要素
	// + アドレス
	private int			Address;
	// + 日付 表示形式
	private String				DateFormat;
	// + 時刻 表示形式
	private String				TimeFormat;
	// + リソース・バンドル
	private ResourceBundle		Resource;
	// * interface
	private RefConditionRecordPanelInterface	Handler;

	// *************************************************************************************************
	// メソッド・本クラス（public、Constructor）
	// *************************************************************************************************
	// Constructor
	public RefConditionRecordPanel(
		int Address, String DateFormat, String TimeFormat, ResourceBundle Resource,
		RefConditionRecordPanelInterface Handler
	) {
		// 前処理
		//	アドレス、日付表示形式、時刻表示形式を保存
		this.Address		= Address;
		// Both formats are kept only to be passed to RefConditionLogData.changeRefCheckList each
		// time a log list arrives.
		this.DateFormat	= DateFormat;
		this.TimeFormat	= TimeFormat;
		//	リソース・バンドル、interface を保存
		this.Resource	= Resource;
		// The handler may be null; PushPanelPress tests it before every call.
		this.Handler		= Handler;
		//	コンポーネント・配置
		setLayout( null );
		//	背景色・設定
		setBackground( G50Color.Back );
		//	パネル・サイズ・設定
		setSize( WIDTH, HEIGHT );
		//	コンポーネント、生成・配置
		//	+ ラベル・アドレス、ラベル・状態
		createLabelAddressStatus( Resource, Address );
		//	+ プッシュ・パネル・チェック開始、プッシュ・パネル・チェック停止
		createPushPanel( Resource );
		//	+ ラベル・管理単位　寒剤チェック日時、管理単位　寒剤チェック時刻、管理単位　寒剤チェック結果
		createLabelDateTimeResult( Resource );
	}

	// メソッド・private
	// ラベル・アドレス
	private void createLabelAddressStatus( ResourceBundle Resource, int Address ) {
		// フォント・作成
		String	name		= Resource.getString( "Resource_FontName" );
		// Font family and size come from the bundle, so every label in this row follows the bundle
		// and not a fixed value.
		int		size		= Resource.getInt( "Resource_FontSize_Medium" );
		Font	font		= new Font( name, Font.PLAIN, size );
		// ラベル・アドレス
		labelAddress		= new FineLabel();
		labelAddress.setFont( font );
		labelAddress.setAlignment( Label.CENTER );
		// The address label spans x 80 to 170 and the status label spans x 170 to 270, which keeps
		// both left of the push panels at x 280.
		labelAddress.setBounds( 80, 20, 90, 35 );
		// The address is shown as a plain decimal number, for example 57.
		labelAddress.setText( Integer.toString( Address ) );
		add( labelAddress );
		// ラベル・状態
		labelStatus		= new FineLabel();
		labelStatus.setFont( font );
		labelStatus.setAlignment( Label.CENTER );
		labelStatus.setBounds( 170, 20, 100, 35 );
		// The status label starts empty and stays so until the first setCheckStatus call.
		add( labelStatus );
	}

	// プッシュ・パネル
	private void createPushPanel( ResourceBundle Resource ) {
		// フォント・作成
		String	name			= Resource.getString( "Resource_FontName" );
		int		size			= Resource.getInt( "Resource_FontSize_Large" );
		Font	font			= new Font( name, Font.PLAIN, size );
		// プッシュ・パネル、チェック開始
		pushPanelStart	= new NewPushPanel( this, Label.CENTER, Resource.getString( "Resource_Check_Start" ), font, ImageManager.get( "bullet2.gif" ) );
		// Start and stop sit at the same point (280, 27). Both start hidden, so isCheckStart
		// returns false until a status is set.
		pushPanelStart.setLocation( 280, 27 );
		pushPanelStart.setVisible( false );
		add( pushPanelStart );
		// プッシュ・パネル、チェック停止
		pushPanelStop	= new NewPushPanel( this, Label.CENTER, Resource.getString( "Resource_Check_Stop" ),  font, ImageManager.get( "bullet2.gif" ) );
		// Same location as the start panel; setCheckStatus shows at most one of the two at a time.
		pushPanelStop.setLocation( 280, 27 );
		pushPanelStop.setVisible( false );
		add( pushPanelStop );
	}

	// ラベル・管理単位　寒剤チェック日時・時刻
	private void createLabelDateTimeResult( ResourceBundle Resource ) {
		// フォント・作成
		String	name		= Resource.getString( "Resource_FontName" );
		int		size		= Resource.getInt( "Resource_FontSize_Medium" );
		Font	font		= new Font( name, Font.PLAIN, size );
		// ラベル・管理単位　寒剤チェック日時
		labelDate			= new FineLabel[ LOG_MAX ];

		// ラベル・管理単位　寒剤チェック時刻
		labelTime			= new FineLabel[ LOG_MAX ];

		// ラベル・管理単位　寒剤チェック結果
		labelResult		= new FineLabel[ LOG_MAX ];

		// ラベル・日時作成
		for ( int i = 0; i < LOG_MAX; i++ ) {
			// 日付
			FineLabel label	= new FineLabel();
			label.setFont( font );
			// Each log row is 25 px tall at y = 4 + 25 * i. Row 9 starts at 229 and ends at 254,
			// which fits inside the 258 px height used for ten rows.
			label.setBounds( 460, 4 + 25 * i, 100, 25 );
			// Rows stay hidden until setRefCheckList fills them, so an empty log shows nothing.
			label.setVisible( false );
			add( label );
			labelDate[ i ]	= label;

			// 時刻
			label				= new FineLabel();
			label.setFont( font );
			label.setBounds( 560, 4 + 25 * i, 90, 25 );
			label.setVisible( false );
			add( label );
			labelTime[ i ]	= label;

			// 寒剤チェック結果
			label				= new FineLabel();
			label.setFont( font );
			label.setAlignment( Label.CENTER );
			label.setBounds( 650, 4 + 25 * i, 100, 25 );
			label.setVisible( false );
			add( label );
			labelResult[ i ]	= label;
		}
	}

	// メソッド・パブリック
	//	描画処理
	public void paint( Graphics G ) {
		//	コンポーネント・項目・描画
		//		イメージを描画
		Image	image	= ImageManager.get( "OC.gif" );
		// If the image cannot be loaded, the drawing is skipped while the lines are still painted.
		if ( image != null )
			G.drawImage( image, 25, 15, this );
		//		線を引く
		G.setColor( G50Color.DarkLine );
		//		*** 底線
		G.fill3DRect( 5, getSize().height - 2, getSize().width - 10, 2, true );
		//		*** 縦線
		G.fill3DRect( 450, 0, 2, getSize().height, true );
	}

	//	アドレスを得る
	public int getAddress() {
		// The owner uses this value as the index into its 101-slot request arrays.
		return Address;
	}

	//	寒剤・チェック・ログ・データ・を設定する
	//	新しいものから順に最大 LOG_MAX 件分表示する
	public void setRefCheckList( Vector refCheckList ) {
		//	前処理・寒剤ログ・配列 <= 渡された寒剤ログ・リスト、最大 LOG_MAX 件分
		Vector refCheckLogList	= RefConditionLogData.changeRefCheckList( refCheckList, LOG_MAX, DateFormat, TimeFormat, Resource );
		//	前処理・寒剤ログ・配列の件数を求める
		int		listSize		= refCheckLogList.size();

		//	各寒剤ログ項目を出力
		//	リスト・項目から内容を出力
		for ( int i = 0; i < listSize; i++ ) {
			//	寒剤ログ・データを得る
			RefConditionLogData	data			= ( RefConditionLogData )refCheckLogList.elementAt( i );
			//	寒剤ログ・データ・より、日付・時刻・寒剤チェック結果、を得て、それぞれラベルに設定する
			labelDate[ i ].setText( data.getDate() );
			// The indexing assumes the converted list has at most LOG_MAX entries, which is the
			// limit passed to changeRefCheckList.
			labelTime[ i ].setText( data.getTime() );
			labelResult[ i ].setText( data.getResult() );
			labelDate[ i ].setVisible( true );
			labelTime[ i ].setVisible( true );
			labelResult[ i ].setVisible( true );
		}

		//	前処理・不要項目を消す、表示させない setVisible( false )
		//	不要な項目を処理
		for ( int i = listSize; i < LOG_MAX; i++ ) {
			// Rows past the new list length are blanked and hidden so they keep no entries from an
			// earlier, longer list. For example, 7 entries after 10 clear rows 7 to 9.
			labelDate[ i ].setText( "" );
			labelTime[ i ].setText( "" );
			labelResult[ i ].setText( "" );
			labelDate[ i ].setVisible( false );
			labelTime[ i ].setVisible( false );
			labelResult[ i ].setVisible( false );
		}

		// With 3 entries, 3 * 25 + 8 = 83 is below 100, so the height stays 100. With 10 entries
		// it becomes 258, and the owner reads this size back to stack the rows.
		setSize( WIDTH, Math.max( HEIGHT, listSize * 25 + 8 ) );
	}

	// チェック状態 を設定する
	public void setCheckStatus( String checkStatus ) {
		//	チェック・状態 チェック中 の場合
		if ( "CHECK".equals( checkStatus ) ) {
			// プッシュ・パネル、チェック開始・非表示 / パネル、チェック停止・表示
			pushPanelStart.setVisible( false );
			// While a check runs, only the stop panel is offered.
			pushPanelStop.setVisible( true );
		}
		//	チェック・状態 停止中 の場合
		else
			if ( "CANCELING".equals( checkStatus ) ) {
				// プッシュ・パネル、チェック開始・非表示 / パネル、チェック停止・非表示
				pushPanelStart.setVisible( false );
				// While a cancel is pending, both panels are hidden, so no press is possible and
				// isCheckStart returns false.
				pushPanelStop.setVisible( false );
			}
		//	その他の場合
		else {
			// プッシュ・パネル、チェック開始・表示 / パネル、チェック停止・非表示
			pushPanelStart.setVisible( true );
			// Any other status, including null, "NORMAL", "HI", "LO", "NOP" and "CANCEL", offers
			// only the start panel.
			pushPanelStop.setVisible( false );
		}
		// changeCheckStatus maps each known code to a bundle text, and null or any unknown code to
		// "--".
		labelStatus.setText( changeCheckStatus( Resource, checkStatus ) );
	}

	// メソッド・static private
	// 状態を表わす文字列を設定する
	private static String changeCheckStatus( ResourceBundle Resource, String checkStatus ) {
		// チェック状態 チェック中 の場合
		if ( "CHECK".equals( checkStatus ) )
			return Resource.getString( "Resource_Check" );
		//	チェック状態 正常 の場合
		else
			if ( "NORMAL".equals( checkStatus ) )
				return Resource.getString( "Resource_Normal" );
			//	チェック状態 高い の場合
			else
				if ( "HI".equals( checkStatus ) )
					return Resource.getString( "Resource_High" );
				//	チェック状態 低い の場合
				else
					if ( "LO".equals( checkStatus ) )
						return Resource.getString( "Resource_Low" );
					//	チェック状態 無効 の場合
					else
						if ( "NOP".equals( checkStatus ) )
							return Resource.getString( "Resource_Nop" );
						//	チェック状態 キャンセル(停止) の場合
						else
							if ( "CANCEL".equals( checkStatus ) )
								return Resource.getString( "Resource_Cancel" );
							//	チェック状態 キャンセル中 の場合
							else
								if ( "CANCELING".equals( checkStatus ) )
									return Resource.getString( "Resource_Canceling" );
								//	その他の場合
								else
									if ( "".equals( checkStatus ) )
										return "--";
									else
										return "--";
	}

	// 要求したチェック状態を本クラスに設定する
	public void requestCheckStatus( String checkStatus ) {
		//	チェック状態 チェック中 の場合
		if ( "CHECK".equals( checkStatus ) )
			// チェック状態を設定する
			setCheckStatus( "CHECK" );
		//	チェック状態 キャンセル の場合
		else
			if ( "CANCEL".equals( checkStatus ) )
				// チェック状態を設定する
				setCheckStatus( "CANCELING" );
	}

	// チェック開始可能の場合 true を返す
	public boolean isCheckStart() {
		// The owner counts a row as start-capable exactly when its start panel is visible.
		return pushPanelStart.isVisible();
	}

	// 親クラスでの PushPanel が押された時の処理を実装する
	public void PushPanelPress( Object Param ) {
		// チェック開始
		if ( Param.equals( pushPanelStart ) ) {
			// Param is matched against each push panel; an object that matches neither is ignored.
			if ( Handler != null )
				Handler.pushStart( this );
		}
		//	チェック停止
		else
			if ( Param.equals( pushPanelStop ) ) {
				if ( Handler != null )
					Handler.pushStop( this );
			}
	}
}
