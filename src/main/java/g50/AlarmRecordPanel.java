/*
 * Shows one row of an alarm-occurrence history in an AWT panel. The row holds a row number, the
 * occurrence date and time, a station address, a detection address in parentheses, the alarm code
 * and the reception date and time, each in a label at a fixed pixel position. A 2-pixel separator
 * runs below the row. The constructor builds every component once. setDateFormat may swap the date
 * and time formatters, and setData fills or blanks the labels with whichever formatters are
 * current when it is called. Two static helpers turn six numeric strings into a Calendar and turn
 * an address string into three zero-padded digits.
 */
package g50;

import g50.apl.AlarmRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * アラーム発生記録パネルの制御クラスです。<br>
 * パネルと全コンポーネントの作成を行います。<br>
 * すべてのコンポーネントのレイアウト制御を行います。<br>
 */

public class AlarmRecordPanel extends Panel{

    // アラーム発生記録データ表示ラベルを宣言
                private FineLabel     labelNumber     ;// アラーム発生記録
                private FineLabel     labelDate       ;// アラーム発生記録
                private FineLabel     labelTime       ;// アラーム発生記録
                private FineLabel     labelAddress    ;// アラーム発生記録
                private FineLabel     labelDetect     ;// アラーム発生記録
                private FineLabel     labelAlarmCode  ;// アラーム発生記録
                private FineLabel     labelRecvDate   ;// アラーム発生記録
                private FineLabel     labelRecvTime   ;// アラーム発生記録
                private Panel         panelBorder     ;// 区切り線

                /**
                 * Row number fixed at construction; setData shows it for every non-null record,
                 * whatever the record holds.
                 */
                private int           Number ;
                /**
                 * Default day/month/year date and 24-hour time patterns in the default locale;
                 * setDateFormat may replace either one, and both occurrence and reception
                 * timestamps use them.
                 */
                private SimpleDateFormat  formatDate   = new SimpleDateFormat( "dd/MM/yyyy" ) ;
                private SimpleDateFormat  formatTime   = new SimpleDateFormat( "HH:mm:ss" ) ;

    /**
     * 初期化処理を行います。<br>
     * コンポーネントを生成します。<br>
     *
     */

    public AlarmRecordPanel(ResourceBundle resource,  int number , int width , int hight ) {
        // プロパティテーブルからデータを取得
        String  sFontName   =   resource.getString( "Resource_FontName" ) ;
        // One Font built from these two resource values is shared by all eight labels.
        int     iFontSize   =   resource.getInt( "Resource_Data_FontSize" ) ;
        // プロパティ定義
        Font    font = new Font ( sFontName, Font.PLAIN, iFontSize ) ;

        // アラーム発生記録データラベルを作成
        Number = number ;
        // With a null layout, the setBounds calls below are the only thing that positions the
        // labels, inside the width and hight passed in.
        setLayout( null ) ;
        setBackground( G50Color.Back ) ;
        setSize( width , hight ) ;
        // アラーム発生記録データ表示ラベルを作成
        labelNumber = new FineLabel() ;
        labelNumber.setBackground( G50Color.Back ) ;
        labelNumber.setFont( font ) ;
        labelNumber.setAlignment( Label.CENTER ) ;
        // Every label is 35 pixels tall at y=4, so it ends at y=39, just above the separator at
        // y=43. The number column keeps the Back color until setData paints it NumberBack.
        labelNumber.setBounds( new Rectangle(      10,  4,  30, 35 ) ) ;

        labelDate = new FineLabel() ;
        labelDate.setFont( font ) ;
        labelDate.setBounds( new Rectangle(      60,  4, 100, 35 ) ) ;

        labelTime = new FineLabel() ;
        labelTime.setFont( font ) ;
        labelTime.setBounds( new Rectangle(     160,  4, 100, 35 ) ) ;

        labelAddress = new FineLabel() ;
        labelAddress.setFont( font ) ;
        labelAddress.setBounds( new Rectangle(  270,  4,  40, 35 ) ) ;

        labelDetect = new FineLabel() ;
        labelDetect.setFont( font ) ;
        labelDetect.setBounds( new Rectangle(   310,  4,  70, 35 ) ) ;

        labelAlarmCode = new FineLabel() ;
        labelAlarmCode.setFont( font ) ;
        labelAlarmCode.setBounds( new Rectangle(   395,  4,  70, 35 ) ) ;

        labelRecvDate = new FineLabel() ;
        labelRecvDate.setFont( font ) ;
        labelRecvDate.setBounds( new Rectangle(   475,  4, 100, 35 ) ) ;

        labelRecvTime = new FineLabel() ;
        labelRecvTime.setFont( font ) ;
        labelRecvTime.setBounds( new Rectangle(   575,  4, 100, 35 ) ) ;
        // 区切りパネルを作成
        panelBorder = new Panel() ;
        // Separator spans from x=5 to the right edge (width - 5 wide). It starts in the Back
        // color, so it stays invisible until setData colors it Line.
        panelBorder.setBounds( 5, 43, width - 5, 2 );
        panelBorder.setBackground( G50Color.Back ) ;

        // ラベルをパネルに張り付ける
        add( labelNumber ) ;
        add( labelDate ) ;
        add( labelTime ) ;
        add( labelAddress ) ;
        add( labelDetect ) ;
        add( labelAlarmCode ) ;
        add( labelRecvDate ) ;
        add( labelRecvTime ) ;

        // パネルボーダーを張り付ける
        add( panelBorder ) ;
    }

    /**
     * 時刻のフォーマットを設定します。<br>
     * 
     */

    public void setDateFormat(String dateType , String timeType ) {
        // Any other dateType, including null, keeps whatever date formatter is current.
        if ( "MMDDYYYY".equals( dateType ) )
            formatDate = new SimpleDateFormat( "MM/dd/yyyy" ) ;
        else if ( "YYYYMMDD".equals( dateType ) )
            formatDate = new SimpleDateFormat( "yyyy/MM/dd" ) ;

        // Only "12" switches to a 12-hour clock with an AM/PM marker in the US locale, so 14:05:09
        // shows as "02:05:09 PM". Any other value keeps the current time formatter.
        if ( "12".equals( timeType ) ) {
            formatTime = new SimpleDateFormat( "hh:mm:ss a" , Locale.US) ;
        }

    }

    /**
     * データを設定します。<br>
     * 
     */

    public void setData( AlarmRecord data) {
       Calendar calendar;
        // データがnullの時はデータを消す
        if ( data == null ) {
            // A null record blanks every label and returns the number background and separator to
            // Back, so the row looks empty.
            labelNumber.setBackground( G50Color.Back ) ;
            labelNumber.setText( "" );
            labelDate.setText( "" );
            labelTime.setText( "" );
            labelAddress.setText( "" );
            labelDetect.setText( "" );
            labelAlarmCode.setText( "" );
            labelRecvDate.setText( "" );
            labelRecvTime.setText( "" );
            panelBorder.setBackground( G50Color.Back ) ;
            return ;
        }

        // A RuntimeException at any step ends the update at that point, with no report. Labels
        // already written keep their new text and the rest keep what they had before.
        try {

            // アラーム発生記録データ表示ラベルを作成
            labelNumber.setBackground( G50Color.NumberBack ) ;
            labelNumber.setText( Integer.toString( Number ) );
            // アラーム発生日時
            calendar = changeCalendar( data.getValue(5), data.getValue(6),
                                      data.getValue(7), data.getValue(8),
                                      data.getValue(9), data.getValue(10) ) ;
            // A null Calendar means one of the six fields did not parse as an integer, so both
            // labels are blanked instead of showing a partial value.
            if ( calendar != null ) {
                labelDate.setText( formatDate.format( calendar.getTime() ) ) ;
                labelTime.setText( formatTime.format( calendar.getTime() ) ) ;
            }
            else{
                labelDate.setText( "" ) ;
                labelTime.setText( "" ) ;
            }
            // ＳＴＡアドレス
            String  Address = data.getValue( 2 );
            // Addresses outside 0-250 or not numeric show as an empty string; "7" shows as "007".
            labelAddress.setText( changeAddress( Address) ) ;
            // アラーム検出アドレス
            String  Detect = data.getValue( 3 );
            // The detection address is wrapped in parentheses even when changeAddress returns "",
            // giving "()".
            labelDetect.setText( new StringBuffer("(").append(changeAddress( Detect )).append(")").toString() ) ;
            // アラームコード
            String  AlarmCode = data.getValue( 4 );
            // The alarm code is shown exactly as the record holds it.
            labelAlarmCode.setText( AlarmCode ) ;
            // アラーム取り込み日時
            calendar = changeCalendar( data.getValue(11), data.getValue(12),
                                      data.getValue(13), data.getValue(14),
                                      data.getValue(15), data.getValue(16) ) ;
            if ( calendar != null ) {
                labelRecvDate.setText( formatDate.format( calendar.getTime() ) ) ;
                labelRecvTime.setText( formatTime.format( calendar.getTime() ) ) ;
            }
            else{
                labelRecvDate.setText("");
                labelRecvTime.setText("");
            }
            // パネルボーダー
            panelBorder.setBackground( G50Color.Line ) ;
            return ;

        } catch( RuntimeException e ) {
        }
        return ;
    }

    /**
     *  時刻に変換します。<br>
     * 
     */
    private static Calendar changeCalendar( String yearString, String monthString,
                                            String dateString, String hourString,
                                            String minuteString, String secondString ) {
        try {
            // clear() drops the current time, so fields not set below, such as milliseconds, are
            // zero. The month is reduced by one because Calendar months start at 0: "12" becomes
            // 11, December. Calendar is lenient by default, so month "13" rolls over into January
            // of the next year.
            Calendar timer = Calendar.getInstance() ;
            // タイマーを空にする
            timer.clear() ;
            // タイマーを設定する
            timer.set( Integer.parseInt( yearString ),
                         Integer.parseInt( monthString ) - 1,
                         Integer.parseInt( dateString ),
                         Integer.parseInt( hourString ),
                         Integer.parseInt( minuteString ),
                         Integer.parseInt( secondString ) ) ;
            return timer ;

        } catch( RuntimeException e ) {
            // A null or non-numeric string makes parseInt throw NumberFormatException, which ends
            // up here as null.
            return null ;
        }
    }

    /**
     * アドレス形式に変換します。<br>
     * 
     */
    private static String changeAddress( String addressString ) {
        try {
            // 0～250の範囲外は空文字、範囲内は3桁にゼロ埋めする
            Integer temp = new Integer( addressString ) ;
            // The accepted range 0 to 250 includes both ends; a null or non-numeric string throws
            // NumberFormatException in the Integer constructor and yields "".
            if ( ( temp.intValue() < 0 ) || ( temp.intValue() > 250 ) )
                return( "" ) ;
            String tempString = temp.toString() ;
            // Zeros are added on the left up to three characters: "5" becomes "005", "42" becomes
            // "042" and "250" is unchanged.
            while ( tempString.length() < 3 )
                tempString = new StringBuffer("0").append(tempString).toString() ;
            return( tempString ) ;
        } catch( RuntimeException e ) {
            return( "" ) ;
        }
    }

}
