/*
 * Lays out the trend graph screen and turns demand records fetched through the owning Settings
 * into a half-hourly demand chart with a per-minute level series. start builds the components and,
 * when function 11 is available, asks Master for request 2301. endKick then shows the clock date
 * and asks for 2302, whose records arrive through setEDLXml and are cached in EnergyDemandList
 * under the date string formatted with DateFormat. The update button, the date panel and the
 * calendar dialog then drive later requests or redraws, and panelBase stays disabled while a
 * request or the calendar is pending.
 */
package g50;

import g50.apl.BaseRecord;
import g50.apl.EnergyDemandRecord;
import g50.image.ImageManager;
import g50.parts.AppletDialogInterface;
import g50.parts.CalendarSelectDialog;
import g50.parts.CalendarSelectDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Font;
import java.awt.Panel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * トレンドグラフ メインのパネルクラス
 */
public class TrendGraphSettingsPanel
extends Panel
implements PushPanelInterface, AppletDialogInterface, DatePanelInterface, CalendarSelectDialogInterface
{
	// ----------------------<定数>----------------------
	/** 計測実績データ件数 */
	private static final int POWER_DATA_NUM = ( 24 * 60 ) / 30;
	/** レベルモニター用データ件数 */
	private static final int LEVEL_DATA_NUM = 24 * 60;
	
	/** 日付フォーマット */
	private static final String DDMMYYYY = "dd/MM/yyyy";
	private static final String MMDDYYYY = "MM/dd/yyyy";
	private static final String YYYYMMDD = "yyyy/MM/dd";
	
	/**
	 * Index 0 is reserved for the no-license message, which showDialog reads from the resource
	 * bundle rather than from G50DialogUt.
	 */
	private static final int DIALOG_INDEX_NO_LICENSE = 0;
	// ----------------------</定数>----------------------
	
	// ----------------------<コンポーネント>----------------------
	/** パネル ベースパネル */
	private Panel panelBase;
	/** 日付パネル */
	private DatePanel datePanel;
	/** カレンダー選択パネル */
	private CalendarSelectDialog calSelectDialog;
	/** 需要動向用トレンドグラフパネル */
	private TrendDemandGraphPanel trendDemandGraphPanel;
	/** 更新ボタンパネル */
	private NewPushPanel pushPanelUpdate;
	/** ダイアログパネル */
	private NewAppletDialog appletDialogPanel;
	// ----------------------</コンポーネント>----------------------
	
	// ----------------------<その他>----------------------
	/** 親メソッド */
	private Settings Master;
	/** ロケールによって表示を変更する */
	private ResourceBundle Resource;
	/** 日付のフォーマット形式 */
	private String DateFormat;
	
	private G50DialogUtil G50DialogUt;
	private FunctionDialogUtil functionDialogUtil;
	
	/** アプレットライセンス状態 */
	private boolean AvailableApplet;
	/** 親画面から取得するクロック */
	private Calendar ClockDate;
	/** EnergyDemandリスト 日付文字列がキー */
	private Hashtable EnergyDemandList;
	// ----------------------</その他>----------------------
	
	/**
	 * パネルクラスの初期化メソッドです<br>
	 * サイズ・Band
	 * @param int width : パネルサイズ(横)
	 * @param int height : パネルサイズ(縦)
	 * @param Master : 親クラス変数
	 * @return なし
	*/
	public TrendGraphSettingsPanel( int width, int height, Settings Master ) {
		// The cache starts empty and is cleared only by the update button, so days already fetched
		// are redrawn from memory.
		EnergyDemandList = new Hashtable();
		AvailableApplet = false;
		
		setLayout( null );
		setBackground( G50Color.Back );
		setSize( width, height );
		this.Master = Master;

	}
	
	public void init( Locale loc ) {
		G50DialogUt = new G50DialogUtil( loc );
		functionDialogUtil = new FunctionDialogUtil( loc );
		
		// init must run before start, because start and createComponents read Resource and the
		// dialog utilities created here.
		Resource = ResourceBundle.getBundle( "g50.resource.TrendGraph", loc );
	}
	
	private void setOpeEnabled( boolean flag ) {
		panelBase.setEnabled( flag );
	}
	
	public void start( String model, String DateFormat, Hashtable functionlist ) {
		// Peakcutのmodelを設定
		G50DialogUt.setModel( model );
		
		this.DateFormat = DateFormat;
		
		//functionList
		functionDialogUtil.setFunctionList( functionlist );
		
		createComponents();
		
		// Operation stays disabled until a 2302 request completes in endKick; without the license
		// the no-license dialog appears and the panel is never enabled.
		setOpeEnabled( false );
		functionDialogUtil.setFunctionList(functionlist);
		if ( functionDialogUtil.isAvailable( 11 ) ) {
			AvailableApplet = true;
			Master.startKick(2301);
		} else {
			showDialog( DIALOG_INDEX_NO_LICENSE );
			return;
		}
	}
	
	/**
	 * 指定したインデックス番号のダイアログを表示
	 */
	private void showDialog( int i ) {
		// type is always 1. Index 0 gets a message with no button labels, other indexes take their
		// message and buttons from G50DialogUt, and nothing is shown when the message is null.
		String ID = Integer.toString( i );
		String title = Resource.getString( "Resource_PeakcutMonitor" );
		int type = 1;
		String message = null;
		String button1 = null;
		String button2 = null;
		
		// 0の場合は個別処理
		if ( i == DIALOG_INDEX_NO_LICENSE ) {
			message = Resource.getString( "Resource_NoLicense" );
		} else {
			message = G50DialogUt.getMessage( i );
			button1 = G50DialogUt.getButton1( i );
			button2 = G50DialogUt.getButton2( i );
		}
		
		if ( message != null ) {
			appletDialogPanel.show( ID, title, type, message, button1, button2 );
		}
	}
	
	/**
	 * パネルに配置するコンポーネントの作成を行います。
	 * @param なし
	 * @return なし
	*/
	private void createComponents() {
		// ユーザー環境に合わせたフォント
		ResourceBundle rb = Resource;
		int panelWidth = getSize().width;
		int panelHeight = getSize().height;
		String fontName = rb.getString("Resource_FontName");
		Font font = new Font(fontName, Font.PLAIN, rb.getInt("Resource_FontSize_Large"));
		Font fontBold = new Font(fontName, Font.PLAIN, rb.getInt("Resource_FontSize_Large") + 1);
		Font fontSmall = new Font(fontName, Font.PLAIN, rb.getInt("Resource_FontSize_Small"));
		
		// ラベルのフォントスタイルと大きさはユーザー環境に依存
		int fontstyle = 0;
		// The style flags are found anywhere in the resource string, so a value that contains both
		// BOLD and ITALIC gives a bold italic label font.
		if ( Resource.getString("Resource_Label_FontStyle").indexOf("BOLD") != -1 ) {
			fontstyle |= Font.BOLD;
		}
		if ( Resource.getString("Resource_Label_FontStyle").indexOf("ITALIC") != -1 ) {
			fontstyle |= Font.ITALIC;
		}
		Font labelFont = new Font( 
				fontName, 
				fontstyle, 
				Integer.parseInt( Resource.getString("Resource_Label_FontSize") )
			);

		panelBase = new Panel();
		panelBase.setSize( panelWidth, panelHeight );
		panelBase.setLayout( null );
		panelBase.setBackground( G50Color.Back );
		add( panelBase );
		
		appletDialogPanel = new NewAppletDialog( 
				fontName
				, Font.PLAIN
				, G50DialogUt.fontSize()
				, panelWidth
				, 100
				, (AppletDialogInterface)this
			);
		// The dialog is inserted at index 0 and the calendar later at index 1. AWT paints lower
		// indexes on top, so the dialog covers the calendar, which covers panelBase.
		appletDialogPanel.setVisible( false );
		//コンテナのZオーダーを0に
		add( appletDialogPanel, 0 );
		
		int y = 0;
		int x = 20;
		// Formats a fixed sample date with a two-digit month and day in the current format and
		// measures it in the bold font, so the label and the date panel are wide enough for any
		// date.
		String dateStr = changeDate( DateFormat, changeDate( 2222, 11, 22 ) );
		int dateWidth = G50Util.getTextSize( getFontMetrics( fontBold ), dateStr ).width;
		FineLabel labelFine;
		labelFine = new FineLabel( rb.getString( "Resource_Date" ) );
		labelFine.setBounds( x, y, dateWidth + 5, 20 );
		labelFine.setFont( labelFont );
		panelBase.add( labelFine );
		
		// The label sits at y 0, and the update button to its right and the date panel at x 20
		// both sit at y 27. The calendar dialog goes at y 50, and the graph at y 55 is 40 pixels
		// narrower and 60 shorter than the panel.
		x += ( dateWidth + 25 );
		y += 27;
		pushPanelUpdate = new NewPushPanel(this, 1, rb.getString("Resource_Update"), font, ImageManager.get("bullet2.gif"));
		pushPanelUpdate.setLocation( x, y );
		panelBase.add( pushPanelUpdate );
		
		x = 20;
		datePanel = new DatePanel(this);
		datePanel.setFont( fontSmall );
		datePanel.setItemSize( dateWidth + 5, 20 );
		datePanel.setLocation( x, y );
		panelBase.add( datePanel );
		
		String[] weeks = {
			rb.getString( "Resource_Sunday" )
			, rb.getString( "Resource_Monday" )
			, rb.getString( "Resource_Tuesday" )
			, rb.getString( "Resource_Wednesday" )
			, rb.getString( "Resource_Thursday" )
			, rb.getString( "Resource_Friday" )
			, rb.getString( "Resource_Saturday" )
		};
		calSelectDialog = new CalendarSelectDialog(
											this
											, fontSmall
											, weeks
											, rb.getString( "Resource_OK" )
											, rb.getString( "Resource_Cancel" )
											, ImageManager.get( "next.gif" )
											, ImageManager.get( "prev.gif" )
											, DateFormat
							);
		y += 23;
		calSelectDialog.setLocation( x, y );
		calSelectDialog.setVisible( false );
		//コンテナのZオーダーを1に
		add( calSelectDialog, 1 );
		
		y += 5;
		trendDemandGraphPanel = new TrendDemandGraphPanel( panelWidth - 40, panelHeight - 60, rb );
		trendDemandGraphPanel.setLocation( x, y );
		panelBase.add( trendDemandGraphPanel );
	}
	
	public void stop() {
	}
	
	/**
	 * スレッドの実行を終了した際、再描画を行います。
	 * パネルをVisibleし、計測値グラフオブジェクトの描画をします。
	 * @param Request : int実行された番号<br>	
	 * 2301 -> 初期化処理<br>
	 * 2302 -> 計測値の取得処理<br>
	 * @param flag : boolean処理が成功したか<br>
	 * true -> 処理が成功した<br>
	 * false-> 処理が失敗した<br>
	 * @return なし
	*/
	public void endKick( int Request, boolean flag ) {
		// Runs on the worker thread after its Kick was cleared, so the startKick(2302) below is
		// accepted rather than dropped.
		repaintAndSleep();
		switch ( Request ) {
			// A failed 2301 leaves the date unset and operation disabled, while a 2302 shows and
			// enables the screen whatever its result.
			case 2301:
				if ( flag ) {
					// 計測制御一覧取得に成功した場合
					// ClockDateから日付パネルをセット
					dspDate();
					
					// 更新ボタンを押す
					Master.startKick(2302);
				}
				break;
			case 2302:
				// データ画面更新
				panelBase.setVisible( true );
				// ログ一覧画面更新
				dspGraph();
				
				setOpeEnabled( true );
				break;
		}
	}
	/**
	 * 再描画作業を処理します
	 * @param なし
	 * @return なし
	*/
	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep( 300 );
		} catch ( InterruptedException ex ) {
		}
	}
	
	public boolean isAvailableApplet() {
		return AvailableApplet;
	}
	
	/**
	 * 処理制御の情報をセット
	 * @param clockCalendar 取得したクロック
	 * @param alc 計測データのインデックスリスト
	 */
	public void setXml( Calendar clockCalendar, Vector alc ) {
		// The clock is kept for dspDate and calcDspDates, and both need it set by a successful
		// 2301 before use.
		ClockDate = clockCalendar;
	}
	
	/**
	 * 指定日の計測値リストを保持する
	 */
	public void setEDLXml( int year, int month, int day, Vector edl ) {
		// The key is the date rendered through DateFormat, the same formatting getDspList applies
		// to the selected date, so both produce identical keys for the same day.
		Calendar GetDate = changeDate( year, month, day );
		// キーはあくまで文字列
		String key = changeDate( DateFormat, GetDate );
		EnergyDemandList.put( key, edl );
	}
	
	/**
	 * 選択されている日付を取得 Calendar型 
	 */
	public Calendar getDate() {
		// 選択されている日付を取得
		String strDate = datePanel.getDate();
		
		// Returns null when the date panel text does not parse in the current format.
		return changeDate( DateFormat, strDate );
	}
	
	/**
	 * 親画面から取得したクロックをもとに、日付パネルをセット 
	 */
	private void dspDate() {
		dspDate( ClockDate );
	}
	
	private void dspDate( Calendar cal ) {
		// 日付パネルをセット
		String dateStr = changeDate( DateFormat, cal );
		datePanel.setDate( dateStr );
	}
	
	private static SimpleDateFormat dspDateFmt( String fmtString ) {
		// 文字列の日付パターン
		String patten = YYYYMMDD;
		// Format names are matched exactly; any other value, including null, falls back to
		// year/month/day with slashes.
		if ( "DDMMYYYY".equals( fmtString ) ) {
			patten =  DDMMYYYY;
		} else if ( "MMDDYYYY".equals( fmtString ) ) {
			patten =  MMDDYYYY;
		} else if ( "YYYYMMDD".equals( fmtString ) ) {
			patten =  YYYYMMDD;
		}
		
		// 日付パターンをもとに、日付変換クラスを生成
		return ( new SimpleDateFormat( patten ) );
	}
	
	private static String changeDate( String patten, Calendar ld ) {
		// 日付変換クラス
		SimpleDateFormat sdf2 = dspDateFmt( patten );
		
		return( sdf2.format( ld.getTime() ) );
	}
	
	private static Calendar changeDate( String patten, String date ) {
		
		// A ParseException yields null, which callers treat as no selected date.
		try {
			// 日付変換クラス
			SimpleDateFormat sdf = dspDateFmt( patten );
			
			// 端末のCalendarクラスに合わせる
			Calendar ld = Calendar.getInstance();
			
			// 日付をセット
			ld.setTime( sdf.parse( date ) );
			return ld;
		} catch ( ParseException pe ) {
		}
		
		return( null );
	}
	
	/**
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return Calendar : 年月日から作成した日付
	 */
	private static Calendar changeDate( int year, int month, int day ) {
		// 年月日から、日付オブジェクトを作成
		Calendar ld = Calendar.getInstance();
		// clear() resets the time fields, so the result is midnight of that day; the month is
		// one-based here and converted to Calendar's zero-based field.
		ld.clear();
		ld.set( year, month - 1, day );
		return ld;
	}
	
	/**
	 * 選択されている日付の計測値リストを取得する
	 * @return 実測値リスト
	 */
	private Vector getDspList() {
		Vector dspList = null;
		
		// Returns null when the selected date does not parse or that day has not been fetched
		// since the last cache clear.
		try {
			// 選択されている日付を取得
			Calendar DspCal = getDate();
			// 選択した日付をキーにして取得
			if ( DspCal != null ) {
				String key = changeDate( DateFormat, DspCal );
				dspList = (Vector)EnergyDemandList.get( key );
			}
		} catch ( RuntimeException re ) {
			
		}
		
		return dspList;
		
	}
	
	/**
	 * セットされている日付と予測情報をもとにグラフを表示します。 
	 */
	private void dspGraph() {
		trendDemandGraphPanel.setVisible( false );
		
		Vector dspList = getDspList();
		// デマンド暫定値
		Float[] d_deman = changePower( dspList );
		// 電力ゲージレベル
		Float[] ld_level = changeLevel( dspList );
		// 軸はPowerの最大値を基準にする
		int axisRange = calcAxisRangeD( dspList );
		// All three values come from the same list, so an unfetched day draws empty series on a 50
		// axis.
		trendDemandGraphPanel.show( d_deman, ld_level, axisRange );

		trendDemandGraphPanel.setVisible( true );
	}
	
	private static Float[] changePower( Vector list ) {
		// 30分データの配列
		Float powerData[] = new Float[ POWER_DATA_NUM ];
		try {
			// PowerDataListが正常に取得できた場合は変換
			if ( list != null ) {
				Enumeration enu = list.elements(); 
				while( enu.hasMoreElements() ) {
					// An element that is not an EnergyDemandRecord ends the whole loop through the
					// outer catch, and the slots filled so far are returned.
					BaseRecord object = ( EnergyDemandRecord )( enu.nextElement() );
					try {
						// 開始時間
						int starttime = Integer.parseInt( object.getValue( 0 ) ) * 2;
						starttime += Integer.parseInt( object.getValue( 1 ) ) / 30;
						
						// 使用電力量(Wh)
						String wh = object.getValue( 2 );
						// double型に変換(この時点は単位Wh)
						double dWh;
						try {
							dWh = Double.valueOf( wh ).doubleValue();
						} catch ( RuntimeException e ) {
							// 数値に変換できない場合は読み飛ばす
							continue;
						}
						// 単位がWhなので30分での使用量に変換 *2
						// 単位をkWにするために1000で割る
						// 30分の平均使用量になる→これがデマンドになる
						Float power = new Float( dWh * 2 / 1000 );
						powerData[ starttime ] = power;
					} catch ( RuntimeException re ) { 
					}
				}
			}
		} catch ( RuntimeException e1 ) { 
		}
		
		return( powerData );
	}
	
	private static Float[] changeLevel( Vector list ) {
		// 分データの配列
		Float levelData[] = new Float[ LEVEL_DATA_NUM + 1 ];
		try {
			if ( list != null ) {
				Enumeration enu = list.elements();
				while( enu.hasMoreElements() ) {
					BaseRecord object = ( EnergyDemandRecord )( enu.nextElement() );
					try {
						// 電力ゲージ 
						int starttime = Integer.parseInt( object.getValue( 0 ) ) * 2;
						starttime += Integer.parseInt( object.getValue( 1 ) ) / 30;
						String levellist = object.getValue( 3 );
						// 当該時間の先頭添字を求める
						int index = starttime * 30;
						for ( int i = 0; i < 30; i++ ) {
							try {
								Float f = new Float( levellist.substring( i, i + 1 ) );
								levelData[ index + i ] = f;
							} catch ( RuntimeException re2 ) {
								// levelに変換できないもの
								levelData[ index + i ] = null;
							}
						}
					} catch ( RuntimeException re1 ) {
					}
				}
			}
		} catch ( RuntimeException re3 ) {
		}
		
		return( levelData );
	}
	
	private static int calcAxisRangeD( Vector list ) {
		// 最大値を算出
		int max = Integer.MIN_VALUE;
		try {
			// The power series is rebuilt here, and the maximum is taken over the values truncated
			// to whole kW.
			Float d[] = changePower( list );
			for ( int i = 0; i < d.length; i++ ) {
				Float f = d[ i ];
				if ( f != null ) {
					max = Math.max( f.intValue(), max );
				}
			}
		} catch ( RuntimeException re ) {
			
		}
		
		// 安全率3として軸の最大値を算出する 
		// 最大算出値だけは30を基点とする
		if ( max <= 30 ) {
			max = 1 + 49 / 3;
		} else {
			max = calcAxisRange( max );
		}
		// 50でリミットRange
		max = Math.max( 50, max );
		
		return( max );
	}
	
	private static int calcAxisRange( int max ) {
		// 安全率3
		float value = max / 3.0f;
		// 上位1桁に丸めるための桁数を求める
		int digit = 1;
		while ( value >= 10.0f ) {
			value /= 10.0f;
			digit *= 10;
		}
		return( Math.round( value ) * digit * 5 );
	}

	@Override
	public void PushPanelPress(Object obj) {
		if ( obj.equals( pushPanelUpdate ) ) {
			// データー画面の更新
			// データ取得リセット
			EnergyDemandList.clear();
			
			setOpeEnabled( false );
			
			Master.startKick(2302);
			
			return;
		}
		
	}

	@Override
	public void LeftButtonPress(Object obj) {

	}

	@Override
	public void CenterButtonPress(Object obj) {
	}

	@Override
	public void RightButtonPress(Object obj) {
	}
	
	public void datePanelPress( Object obj ) {
		// 日付パネルが押下された場合
		// カレンダー画面を表示する
		if ( obj.equals( datePanel ) ) {
			// Nothing opens when the panel's date does not parse. Otherwise the selectable days
			// run from 25 months before the clock date up to the clock date.
			Calendar dspCal = getDate();
			if ( dspCal != null ) {
				// 取得可能な日付のリストを設定する
				Vector dspList = calcDspDates( ClockDate );
				calSelectDialog.setSelectableDates( dspList );
				calSelectDialog.setSelectedDate( dspCal );
				
				// 表示されているカレンダーの年月
				int y = dspCal.get( Calendar.YEAR );
				int m = dspCal.get( Calendar.MONTH ) + 1;
				calSelectDialog.setDisplay( y, m );
				
				setOpeEnabled( false );
				calSelectDialog.setVisible( true );
			}
			
			return;
		}
	}
	
	public void calendarSelectCancel( CalendarSelectDialog obj ) {
		// キャンセルボタンが押下された場合
		// カレンダー画面を非表示にする
		if ( obj.equals( calSelectDialog ) ) {
			calSelectDialog.setVisible( false );
			
			setOpeEnabled( true );

			return;
		}
	}
	
	public void calendarSelectOK( CalendarSelectDialog obj ) {
		// OKボタンが押下された場合
		// 日付パネルに選択日の日付を表示
		// 計測値をもとに電力インジケータ目盛の表示を変更する
		if ( obj.equals( calSelectDialog ) ) {
			calSelectDialog.setVisible( false );
			
			// カレンダーで選択された日付を取得
			// 選択日の日付を表示
			Calendar dspCal = calSelectDialog.getSelectedDate();
			// A day already in the cache is drawn at once; otherwise a 2302 request fetches it,
			// and endKick then draws and re-enables the screen.
			if ( dspCal != null ) {
				dspDate( dspCal );
				
				Vector list = getDspList();
				// 取得できなかった場合はサーバーに一度取得する
				if ( list == null ) {
					setOpeEnabled( false );
					
					Master.startKick(2302);
				} else {
					// グラフを表示
					dspGraph();
					
					setOpeEnabled( true );
				}
			} else {
				setOpeEnabled( true );
			}

			return;
		}
	}
	
	/**
	 * 有効日付のリストを取得する。
	 * 年月日のセットで、有効となる
	 * 有効期限は25ヶ月前まで
	 * 引数:指定年月日
	 * @return 有効日付のリスト(Calendar型のリスト)
	 */
	private static Vector calcDspDates( Calendar ClockDate ) {
		Vector dspList = new Vector();
		
		// 25ヶ月前の日付を取得
		Calendar startCal = changeDate( ClockDate.get( Calendar.YEAR ), ClockDate.get( Calendar.MONTH ) + 1, ClockDate.get( Calendar.DAY_OF_MONTH ) );
		startCal.add( Calendar.MONTH, -( 25 ) );

		// JavaのCalendar取得可能な日付より以前だった場合
		// 為念
		Calendar javaMinCal = changeDate( 1970, 1, 1 );
		if( startCal.before( javaMinCal ) ) {
			startCal = javaMinCal;
		}
		
		// 日付のリストを取得
		// 現在日付まで取得可能
		while( ! startCal.after( ClockDate ) ) {
			dspList.addElement( startCal.clone() );
			// 一日加える
			startCal.add( Calendar.DATE, 1 );
		}
		
		return( dspList );
	}
}
