/*
 * Turns a vector of reference-check records into display rows of formatted date, time and
 * localized result text, and compares lists of such records. changeRefCheckList first passes the
 * records through sortList. sortList drops any record whose index or date fields do not parse,
 * orders the rest by index from highest to lowest, and keeps at most max_count. Each remaining
 * record is then converted to a Calendar, formatted with the chosen date and time patterns, and
 * paired with its status text. The constructor is private, so rows are created only by
 * changeRefCheckList.
 */
package g50;

import g50.apl.RefCheckRecord;
import g50.apl.RefCheckTb;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * 基準値条件ログのデータ
 */
class RefConditionLogData implements RefCheckTb{

  /** 実施日 */
  private String Date;
  
  /** 実施時刻 */
  private String Time;
  
  /** 判定結果 */
  private String Result;


  /**
   * コンストラクタ
   * @param date 日付
   * @param time 時刻
   * @param result 結果
   */
  private RefConditionLogData(
    String date, 
    String time,
    String result 
  ){
     Date = date;
     Time = time;
     Result = result;
  }

  /**
   * 日付を返す。
   * @return 日付
   */
  public String getDate(){
     return Date;
  }
  /**
   * 時刻を返す。
   * @return 時刻
   */
  public String getTime(){
     return Time;
  }
  /**
   * 結果を返す。
   * @return 結果
   */
  public String getResult(){
     return Result;
  }

  /**
   * ベクタ内の RefCheckRecord のリストを RefConditionLogData のリストに変換する。
   * @param v RefCheckRecord のベクタ
   * @param max_count 最大件数
   * @param date_format 日付フォーマット："DDMMYYYY", "MMDDYYYY", "YYYYMMDD"
   * @param time_format "24" or "12"
   * @param resource リソースバンドル
   * @return RefConditionLogData のリスト
   */
  public static Vector changeRefCheckList(Vector v, int max_count, String date_format, String time_format, ResourceBundle resource){
     Vector result = new Vector();
     // Sorting comes first so that only the trimmed, ordered list is formatted; changeCal cannot
     // return null here because sortList already removed such records.
     v = sortList(v, max_count);
     for(int i=0; i<v.size(); i++){
        RefCheckRecord e = (RefCheckRecord)v.elementAt(i);
        Calendar cal = changeCal(e);
        String date = changeFormat(cal, changeDateFormat(date_format));
        String time = changeFormat(cal, changeTimeFormat(time_format));
        String res = changeCheckStatus(resource, e);
        result.addElement(new RefConditionLogData(date, time, res));
     }
     return result;
  }

  /**
   * 判定基準変更ログをインデックスの降順にソートする。
   * 最大 max_count 個までの要素を返す。
   */ 
  private static Vector sortList(Vector v, int max_count) {
     // A null input yields an empty vector rather than an exception.
     if(v==null){
        return new Vector(0);
     }
     Vector newv = new Vector(v.size());
     for (Enumeration i = v.elements(); i.hasMoreElements();) {
      // An element that is not a RefCheckRecord, or fails in any other runtime way, is skipped by
      // the catch below.
      try{
        RefCheckRecord e = (RefCheckRecord)i.nextElement();
        Integer tid = changeIndex(e);
        if(tid==null){
           continue;
        }
        // Records whose date fields fail to parse are dropped here, so the conversion loop never
        // meets them.
        if(changeCal(e)==null){
           continue;
        }   
        boolean inserted = false;
        for(int j=0; j<newv.size(); j++){
           RefCheckRecord n = (RefCheckRecord)newv.elementAt(j);
           Integer nid = changeIndex(n);
           if(nid==null){
              continue;
           }   
           // Inserting before the first smaller index keeps the list descending. An equal index
           // goes after the existing ones, so duplicates keep their input order. Indexes 3, 7, 5
           // end up as 7, 5, 3.
           if(tid.intValue() > nid.intValue()){
              newv.insertElementAt(e, j);
              inserted = true;
              break;
           }   
        }       
        if(inserted==false){
           newv.addElement(e);
        }
       }catch(RuntimeException ex){
       }    
     }
     // 余り要素を削除する。
     while(newv.size() > max_count){
        // Trimming from the end removes the lowest indexes; a max_count of 0 leaves an empty
        // vector.
        newv.removeElementAt(newv.size()-1);
     }
     return newv;     
  }

  private static Integer changeIndex(RefCheckRecord p){
     try{
        // Field 0 must parse as an integer; a failure gives null, which sortList treats as an
        // unusable record.
        return new Integer(p.getValue(0));
     }catch(RuntimeException e){
       return null;
     }
  }

  /**
   * RefCheckRecord から Calendar に変換する
   * @param r RefCheckRecord オブジェクト
   * @return Calendar　オブジェクト
   */
  private static Calendar changeCal(RefCheckRecord r){
     try{
        int year = Integer.parseInt(r.getValue(1));
        int month = Integer.parseInt(r.getValue(2));
        int date = Integer.parseInt(r.getValue(3));
        int hour = Integer.parseInt(r.getValue(4));
        int minute = Integer.parseInt(r.getValue(5));
        Calendar c = Calendar.getInstance();
        // clear drops the current seconds and milliseconds. Fields 1 to 5 are year, one-based
        // month, day, hour and minute, so month 3 becomes Calendar month 2.
        c.clear();
        c.set(year, month-1, date, hour, minute, 0);
        return c;
     }catch(RuntimeException e){
        return null;
     }     
  }
   
  private static String changeFormat(Calendar c, SimpleDateFormat f){
     try{ 
        return f.format(c.getTime());
     }catch(RuntimeException e){
        return "";
     }    
  }

  private static SimpleDateFormat changeDateFormat(String date_format){
     // "DDMMYYYY", "MMDDYYYY", "YYYYMMDD"
     if("MMDDYYYY".equals(date_format)){
        // Any other value, including null, falls back to day-first order.
        return new SimpleDateFormat("MM/dd/yyyy");
     }else if("YYYYMMDD".equals(date_format)){
        return new SimpleDateFormat("yyyy/MM/dd");
     }else{
        return new SimpleDateFormat("dd/MM/yyyy");
     }
  }

  private static SimpleDateFormat changeTimeFormat(String time_format){
     if("12".equals(time_format)){
        // Locale.US fixes the AM/PM marker, so 14:05 shows as 02:05 PM.
        return new SimpleDateFormat("hh:mm a", Locale.US);
     }else{
        return new SimpleDateFormat("HH:mm");
     }
  }

  private static String changeCheckStatus(ResourceBundle resource, RefCheckRecord r){
     String status = r.getValue(6);
     // Field 6 selects the resource key; an unknown or null status shows as --.
     if("NORMAL".equals(status)){
        return resource.getString("Resource_Normal");
     }else if("HI".equals(status)){
        return resource.getString("Resource_High");
     }else if("LO".equals(status)){
        return resource.getString("Resource_Low");
     }else if("NOP".equals(status)){
        return resource.getString("Resource_Nop");
     }else{
        return "--";
     }
  }

  /**
   * 2つのリストのベクタの中身が同じかどうかを返す。
   */
  public static boolean sameRefCheckList(Vector[] v1, Vector[] v2){
     // The same reference, including both being null, counts as equal.
     if(v1==v2){
        return true;
     }     
     if(v1==null||v2==null){
        return false;
     }
     if(v1.length != v2.length){
        return false;
     }
     for(int i=0; i<v1.length; i++){
        if(sameRefCheckList(v1[i], v2[i]) == false){
           return false;
        }
     }
     return true;
  }

  private static boolean sameRefCheckList(Vector v1, Vector v2){
     if(v1==v2){
        return true;
     }     
     if(v1==null||v2==null){
        return false;
     }
     if(v1.size() != v2.size()){
        return false;
     }
     // The comparison is positional and uses RefCheckRecord.same, so the same records in a
     // different order count as unequal.
     for (Enumeration e1 = v1.elements(), e2 = v2.elements(); 
     e1.hasMoreElements() && e2.hasMoreElements() ;) {
        RefCheckRecord a = (RefCheckRecord)e1.nextElement();
        RefCheckRecord b = (RefCheckRecord)e2.nextElement();
        if(a.same(b) == false){
           return false;
        }      
     }
     return true;
  }
}
