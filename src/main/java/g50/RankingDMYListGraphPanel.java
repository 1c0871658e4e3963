/*
 * Draws a horizontal bar graph of ranked items, six rows at a time, inside a fixed rectangle of a
 * null-layout AWT panel, and relays clicks on the selector gadgets above it as action events.
 * Callers pass bar values, optional target values and the axis maximum through show, which only
 * stores them and repaints. paint then sorts the item names and values together in descending
 * order, cuts out the six-row window that starts at GraphScrollPoint, and hands the drawing to
 * TrendGraphUtil. The vertical scroll bar moves that window in whole pages of six, and paint
 * recomputes the bar's maximum from the item count. A RankSelectorPanel given to add is laid out
 * and painted by this panel, and mouse clicks are hit-tested against its top gadgets;
 * addActionListener must run before add, because add passes on the listener held at that moment.
 */
package g50;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.RankSelectorPanel;
import g50.parts.RankWidget;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class RankingDMYListGraphPanel extends Panel implements AdjustmentListener{

  private Font fontScale;

  /** 最大値・最小値の決定に用いるデータ */
  private Float[] BarDataM;
  /**
   * Optional second series drawn with the bars; null means bars only. Both arrays are held by
   * reference and reordered in place by the sort in paint, so the caller's arrays change too.
   */
  private Float[] TargetDataM;

  /** グラフの描画領域 */
  private Rectangle graphRect;

  /** Y軸座標 */
  private int yAxisRangeBar = 25;
  
  /**
   * Lower axis bound from show; it is passed to the bar drawing, but the scale labels depend only
   * on yAxisRangeBar.
   */
  private int yAxisMinBar;

  /*** スクロールバーの数値定義  */
  /**一つのグラフコンポーネントに収まる最大表示数 */
  public static final int GRAPH_MAX_LINE = 6;

  /** スクロールバーの最大値定義 */
  private int ScrollValue = 1;

  /**EMSelectorPanelのインスタンス生成 */
  private RankSelectorPanel emSelector;

  /**EMGraphPanelのマウスコントロール設定 */
  private MouseListener mListener;

  /**上下のセレクタRectangleを格納する配列 :
   * TOP_RECTANGLEは配列データから重複しない値で決定  */
  RankWidget[] topGadgets;
  RankWidget[] botGadgets;
  /**
   * TOP_RECTANGLE and BOT_RECTANGLE are the ids propagateCommand checks to choose the top or the
   * bottom gadget array.
   */
  int TOP_RECTANGLE = 1;
  int BOT_RECTANGLE = 2;

  /**グラフの項目リスト  */
  private String[] ItemList;

  /** ActionListener */
  private ActionListener actionListener;

  /** ActionCommand */
  private String actionCommand;

  /** グラフ左上表示ラベル  */
  private FineLabel leftLabel;

  /** グラフ右上表示ラベル  */
  private FineLabel rightLabel;

  /** 左上ラベルサーズ定義  */
  Dimension dim_left;

  /** 右上ラベルサーズ定義  */
  Dimension dim_right;

  /* 1行のグラフに収まる項目数をスクロールバーに返す */
  private Scrollbar bar = new Scrollbar();

  /**スクロールバーのクリック状態に応じてScrollPointを設定して返す */
  int GraphScrollPoint;

  /**--------------------------------------------------------------------------------*/


  /* ActionListenerの登録 */
  public void addActionListener(ActionListener l){
    // Only one listener is kept; a later call replaces it, and a selector added earlier keeps the
    // old one.
    actionListener = l;
  }

  /* ActionCommandの設定 */
  public void setActionCommand(String ac){
    actionCommand = ac;
  }

  /*　グラフ左上表示ラインテキストのセット　*/
  public void setLeftLabel(String leftUnit){
    leftLabel.setText(leftUnit);
  }

  /*　グラフ右上表示ラインテキストのセット　*/
  public void setRightLabel(String rightUnit){
    this.rightLabel.setText(rightUnit);
  }

  public void setItemList(String[] str){
    ItemList = str;
  }

  public void setScrollValue(int scrollvalue){
    // On every paint that has data this is overwritten by the page count derived from ItemList, so
    // a value set here lasts only until then.
    ScrollValue = scrollvalue;
  }

  /* スクロール位置の設定 */
  public void setGraphScrollPoint(int scrollpoint){
    GraphScrollPoint = scrollpoint;
    // The bar counts pages, so the point is divided by six: a point of 12 moves the bar to 2,
    // while a point of 8 shows rows from index 8 but puts the bar at 1.
    bar.setValue(scrollpoint / GRAPH_MAX_LINE);
  }


  //---------------------------------------------------------------------------------
  public RankingDMYListGraphPanel(int width, int height, ResourceBundle rb) {

    // With a null layout, the scroll bar, labels and selector are placed by setBounds, here and in
    // paint.
    this.setLayout(null);
    this.setBackground(G50Color.GraphBack2);

    setSize(width, height);
    setFont(new Font(rb.getString("Resource_FontName"), Font.PLAIN,
        rb.getInt("Resource_FontSize_Large")));
 
    //グラフの描画領域
    graphRect = new Rectangle(246, 50, width - 90 - 100 - 102, height - 90);

    //                    グラフネーム                 Style   font size
    fontScale = new Font("Dialog", Font.PLAIN, 12);
       
    /**----- スクロールバー --------------------------------------------*/
    bar = (Scrollbar)add(new Scrollbar(Scrollbar.VERTICAL, 0, 0, 0, 3));
    // The graph rectangle starts at (246, 50) and is the panel width minus 292 wide and the height
    // minus 90 high; the scroll bar sits flush against its right edge, 19 pixels wide and as tall
    // as it.
    bar.setBounds(graphRect.x + graphRect.width, graphRect.y, 19, graphRect.height);
    bar.addAdjustmentListener(this);
    // Starts at one page; paint raises it to the page count once items are known.
    bar.setMaximum(ScrollValue);
    this.add(bar);

    /*** ------- グラフ左上表示ラベル rightLabel  ----------------*/
    rightLabel = new FineLabel();
    leftLabel  = new FineLabel();
    this.add(leftLabel);
    this.add(rightLabel);
    
    mListener = new MouseListener(){
      
      public void mouseClicked(MouseEvent e){
        // Clicks are ignored until a selector has been given to add, since the hit test reads its
        // gadgets.
        if(emSelector == null){
          return;
        }
        int x = e.getX();
        int y = e.getY();
        int eventID = e.getID();
        
        filterEventsTarget(eventID, x, y);
      }
      
      public void mouseEntered(MouseEvent e){   }
      public void mouseExited(MouseEvent e) {   }
      public void mousePressed(MouseEvent e) {   }
      public void mouseReleased(MouseEvent e) {  }
      
    };
    
    this.addMouseListener(mListener);    

  }

  //-------------------------------------------------------------------------------------------------------
  /** ActionListener を呼び出すためのコマンド */
  public void propagateCommand(int index, int id, boolean isSelected){
    // Gadget arrays are fetched fresh from the selector on each call. The selector's command info
    // is updated only when a listener is set: id 1 records the top gadget's command when it
    // becomes selected or clears it with null, id 2 does the same for the bottom row, and any
    // other id fires the event with the previous actionCommand.
    topGadgets = emSelector.getTopGadgets();
    botGadgets = emSelector.getBotGadgets();
    if(actionListener !=null){
      if(id == 1){
        actionCommand = topGadgets[index].getActionCommand();
        if(isSelected){
          emSelector.setCommandInfo(true,index,actionCommand);
        }else{
          emSelector.setCommandInfo(true,index,null);
        }
      }else if(id == 2){
        actionCommand = botGadgets[index].getActionCommand();
        if(isSelected){
          emSelector.setCommandInfo(false,index,actionCommand);
        }else{
          emSelector.setCommandInfo(false,index,null);
        }
      }
      // An exception thrown by the listener is swallowed, so the thermo linkage and repaint in
      // filterEventsTarget still run.
      try{
        actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, actionCommand));
      }catch(Exception e){
      }
    }
  }

  /**-------------------------------------------------------------------------------------------------------------*/
  /**
     * GraphPanel マウスイベント
     */
  private void filterEventsTarget(int eventID, int x, int y){
    int count = 0;
    int findIndex = -1;
    int topRectId = 0;
    // Number of gadgets after the thermo gadget that are linked to it.
    int thermoRectSpan=3;

    topGadgets = emSelector.getTopGadgets();

    if(eventID == MouseEvent.MOUSE_CLICKED){

      // Any exception inside the loop, including an index past the end of the gadget array in the
      // thermo linkage, ends processing of the remaining gadgets without being reported.
      try{
        for(int i=0; i<topGadgets.length; i++){

          // Gadgets named after the last entry of their ROOM_BARS_BLOCK do not react to clicks.
          if(topGadgets[i].getWidgetName().equals(topGadgets[i].ROOM_BARS_BLOCK[topGadgets[i].ROOM_BARS_BLOCK.length-1])){
            continue;
          }

          // Strict comparisons leave the border pixels of a gadget's body outside the hit area.
          // The loop does not stop at the first hit, so overlapping gadgets would all toggle.
          if(x > topGadgets[i].getBodyRect().x &&
              x < topGadgets[i].getBodyRect().x+topGadgets[i].getBodyRect().width &&
              y > topGadgets[i].getBodyRect().y &&
              y < topGadgets[i].getBodyRect().y + topGadgets[i].getBodyRect().height){

              int idx = 1; //成分
              int index = i;
              int idGadget = TOP_RECTANGLE;
              boolean flag = topGadgets[index].getIsSelected();

              // Colors are reset before the selection flips, and the new state is then reported
              // through propagateCommand.
              emSelector.resetColors(TOP_RECTANGLE, index);
              if(flag == false){
                topGadgets[index].setIsSelected(true);
                propagateCommand(index, idGadget,true);
              }else if(flag == true){
                topGadgets[index].setIsSelected(false);
                propagateCommand(index, idGadget,false);
              }
              // Selecting the thermo gadget selects the gadget right after it; deselecting it clears
              // the thermoRectSpan gadgets after it.
              if(emSelector.getThermoIndex() >-1 && index == emSelector.getThermoIndex()){
                if(flag){
                  for(int af=0; af<thermoRectSpan; af++){
                    topGadgets[index+1+af].setIsSelected(false);
                  }
                }else if(!flag)
                  topGadgets[index+1].setIsSelected(true);
              }

              // A click on one of the three gadgets after the thermo gadget gives the thermo
              // gadget that gadget's new state: with thermo index 2, selecting index 3, 4 or 5
              // also selects index 2.
              if(emSelector.getThermoIndex() >-1 && index>emSelector.getThermoIndex() &&
                  index<emSelector.getThermoIndex()+thermoRectSpan+1){
                if(flag){
                    topGadgets[emSelector.getThermoIndex()].setIsSelected(false);
                }else if(!flag)
                  topGadgets[emSelector.getThermoIndex()].setIsSelected(true);
              }

              repaint();
         }
        }
      }catch(Exception e){}
    }
  }

  //-------------------------------------------------------------------------------------------------------
  /** グラフのクリア */
  public void clearGraph() {
    // Dropping the data leaves only background, frame and scale labels on the next paint; ItemList
    // and the scroll position stay as they are.
    BarDataM = TargetDataM = null;
    repaint();
  }

  /** Seelector Panel 格納 */
  public void add(RankSelectorPanel emSel){

    emSelector = emSel;
    // Passes the listener held now, so a listener registered after this call does not reach the
    // selector.
    emSelector.addActionListener(actionListener);
  }


  /** 出力物を描画する. */
  public void paint(Graphics graphics) {
    renderEMGraphs(graphics);
  }

  //-------------------------------------------------------------------------------------------------------
  /**
   * EM測定データのグラフを画面描画表示
   * @param graphics グラフ化用オブジェクト
   */
  private void renderEMGraphs(Graphics graphics) {
    //グラフの枠を表す矩形
    Rectangle rect = graphRect;
    //グラフの最大値・最小値の決定に用いるデータ
    Float[] dataM = BarDataM;
    // Fixed six-slot windows; slots past the last item stay null when the final page is short.
    Float[] disTData = new Float[GRAPH_MAX_LINE];
    //グラフの最大値・最小値の決定に用いるデータ
    Float[] dataP = TargetDataM;
    Float[] disPData = new Float[GRAPH_MAX_LINE];
    //グラフ化するデータの名称
    String[] name = new String[GRAPH_MAX_LINE];
    //呼び出し元からのグラフ上下範囲指定値（手動）
    int inpMinM = yAxisMinBar;
    int inpMaxM = yAxisRangeBar;

    //矩形から各座標を取得
    int sx = rect.x;
    int sy = rect.y;
    int sw = rect.width;
    int sh = rect.height;
    //グラフの目盛り表記（y軸）
    String[] scaleStr = new String[7];

    //現在のクリップ領域を取得
    Shape oldClip = graphics.getClip();

    //グラフの描画領域を塗りつぶし(背景色)
    graphics.setColor(G50Color.GraphBack1);
    graphics.fillRect(sx, sy, sw, sh);

    // デフォルトサイズのグラフと同じ背景色を塗る。
    TrendGraphUtil.drawSideGraphBack(graphics, rect, 0);    

    // Restores the clip saved before the background fill, in case the helper changed it.
    graphics.setClip(oldClip);
    // グラフの枠線、左軸目盛りと右軸線を引く。    
    TrendGraphUtil.drawFrame(graphics, getSize().width, getSize().height);  

    //グラフの人目盛り名の文字サイズの設定(グラフの内外を問わない共通の設定)
    graphics.setFont(fontScale);

    // 棒グラフの初期化
    ScaleRangeCalc(scaleStr);
    // Scale labels are drawn even without data, so an empty graph still shows its axis.
    TrendGraphUtil.drawSideGraphScale(graphics, rect, scaleStr);
    
    if (dataM != null && dataM.length > 0){
      //**************** TREND GRAPH     ********************************************/
      if (dataP != null){
        // Sorting reorders ItemList, the bar values and the target values together, in place, on
        // every paint; the name array must be at least as long as the data.
        ArraySort(ItemList, dataM, dataP);
      }else{
        ArraySort(ItemList, dataM); // sort from the highest value
      }
      int GRAPH_MAX_DRAW_LINE=0;

      // Rows to draw are the smaller of the item count and six.
      if(ItemList.length < GRAPH_MAX_LINE) {
        GRAPH_MAX_DRAW_LINE = ItemList.length;
      }else {
        GRAPH_MAX_DRAW_LINE = GRAPH_MAX_LINE;
      }

      //Barの項目生成
      for (int i = 0; i < GRAPH_MAX_DRAW_LINE; i++) {
        // Only items that exist past the scroll point are copied: with 13 items and a scroll point
        // of 12, slot 0 gets item 12 and slots 1 to 5 stay null.
        if(ItemList.length > i + GraphScrollPoint) {
          //한 Graph에 출력하는 리스트를 나누는 과정
          disTData[i] = dataM[i+GraphScrollPoint];
          if(dataP != null && dataP.length > 0){
            disPData[i] = dataP[i+GraphScrollPoint];
          }
          name[i]   = ItemList[i+GraphScrollPoint];
        }
      }

        // Both branches pass six as the row count, so row spacing stays the same even when fewer
        // items are shown.
        if (dataP != null && dataP.length>0){
          graphics.setColor(G50Color.GraphBar);
          TrendGraphUtil.drawSideBarGraphThin(graphics, rect, inpMinM, inpMaxM, disTData, disPData, GRAPH_MAX_LINE);
        }
        else {
          graphics.setColor(G50Color.GraphBar);
          TrendGraphUtil.drawSideBarGraphThin(graphics, rect, inpMinM, inpMaxM, disTData,          GRAPH_MAX_LINE);
        }

      if(ItemList != null) {
        TrendGraphUtil.drawSideGraphLeftVerScale(graphics, rect, name);

        // Page count is the item count divided by six, rounded up: 12 items give 2 pages, 13 give
        // 3.
        if(ItemList.length % GRAPH_MAX_LINE == 0) {
          ScrollValue = ItemList.length / GRAPH_MAX_LINE;
        }else{
          ScrollValue = ItemList.length / GRAPH_MAX_LINE + 1;
        }
        bar.setMaximum(ScrollValue);
      }

    }

    //グラフ属性（顕微計数，所見など）の設定
    if (emSelector != null){
      try {
        FontMetrics fm = getFontMetrics(fontScale);

        //グラフ右上枠線にタイトル（測定単位の表示）
        String rightUnit = emSelector.getLeftUnit();
        if(rightUnit == null){
          rightUnit = new String("");
        }
        dim_right = G50Util.getTextSize(fm, rightUnit);

        setRightLabel(rightUnit);
        rightLabel.setBounds(this.getSize().width - dim_right.width - 11, 325, dim_right.width+10, 15);
        rightLabel.setFont(fontScale);
      }catch (Exception e){}

      // selectorPanelの初期化
      emSelector.setBounds(graphRect.x-180, graphRect.y-40, graphRect.width+210, 30);
      emSelector.paint(graphics);
    }
  }

  //-------------------------------------------------------------------------------------------------------
  /**
   * Scatter Data Sorting
   */
  public void ArraySort(String[] ArrayName, Float[] ArrayData){
    sort(ArrayName, ArrayData);
  }

  /**
   * Bar Graph( Trend and Scatter ) Data Sorting
   * @param BarData       : Trend Graph's Data
   * @param TargetData    : Scatter Graph's Data
   */
  public void ArraySort(String[] ArrayName, Float[] BarData, Float[] TargetData){
    sort(ArrayName, BarData, TargetData);
  }

  /**
   * Scatter Data Sorting function
   */
  public void sort(String[] ArrayName, Float[] data) {
    // Descending bubble sort: each pass carries the largest remaining value from the end down to
    // index i, and names swap with their values so the pairs stay together. Equal values are not
    // swapped, so they keep their order. Every value must be non-null because the comparison
    // unboxes the Floats.
    for (int i = 0; i < data.length-1; i++) {
      for (int j = data.length-1; j > i; j--) {
        if (data[j] > data[j-1]) {
          Float temp = data[j];
          String   in     = ArrayName[j];
          data[j]   = data[j-1];
          data[j-1] = temp;
          ArrayName[j] = ArrayName[j-1];
          ArrayName[j-1] = in;
        }
      }
    }
  }

  /**
   * Trend Graph Data Sorting
   */
  public void sort(String[] ArrayName, Float[] Mdata, Float[] Pdata) {
    // The same descending bubble sort keyed on Mdata, moving Pdata and the names with each swap;
    // Pdata and ArrayName must be at least as long as Mdata.
    Float[] temp = new Float[Mdata.length];
    for (int i=0; i<Mdata.length-1; i++){
      for (int j=Mdata.length-1; j>i; j--) {
        if (Mdata[j] > Mdata[j-1]) {
          Float tempM = Mdata[j];
          Float tempP = Pdata[j];
          Float ln = temp[j];
          String   in     = ArrayName[j];
          temp[j]   = temp[j-1];
          temp[j-1] = ln;
          Pdata[j]   = Pdata[j-1];
          Pdata[j-1] = tempP;
          Mdata[j]   = Mdata[j-1];
          Mdata[j-1] = tempM;
          ArrayName[j] = ArrayName[j-1];
          ArrayName[j-1] = in;
        }
      }
    }
  }

  /**
   * グラフの目盛り文字列を設定
   */
  private void ScaleRangeCalc(String[] scaleStr){
    //バー目盛りのアップ基準線
    int max = yAxisRangeBar;

    //最大値が小さい場合：1刻み
    if(max<=GRAPH_MAX_LINE){
      // Seven labels starting at 0. With the default maximum of 25 the next case applies, and the
      // labels read 0, 5 and so on up to 30.
      for(int i=0; i<scaleStr.length; i++){
        scaleStr[i] = String.valueOf(i);
      }
    }
    //最大値が中程度の場合：5刻み
    else if(max>GRAPH_MAX_LINE && max<=30){
      for(int i=0; i<scaleStr.length; i++){
        scaleStr[i] = String.valueOf(i*5);
      }
    }
    //最大値が60以下の場合：10刻み
    else if(max>30 && max<=60){
      for(int i=0; i<scaleStr.length; i++){
        scaleStr[i] = String.valueOf(i*10);
      }
    }
    //最大値が大きい場合：最大値の1/6刻み
    else if(max>60){
      // Integer division truncates the step, so the top label can fall short of max: a max of 100
      // gives a step of 16 and labels from 0 to 96.
      int mod = max/6;
      for(int i=0; i<scaleStr.length; i++){
        scaleStr[i] = String.valueOf(i*mod);
      }
    }
  }

  ///**---------------------------------------------------------------------------*/
  /**
   * グラフデータをセットし、再描画処理を行う。
   * @param data_M バーデータ
   * @param data_P スキャッタデータ
   * @param inpMin 呼び出し元からのグラフ下限範囲指定値（手動）
   * @param inpMax 呼び出し元からのグラフ上限範囲指定値（手動）
   */
  public void show(Float[] data_M, Float[] data_P, int inpMin, int inpMax){
    //測定データ
    BarDataM = data_M;
    // Arrays are stored by reference and sorted in place at paint time; inpMax also selects the
    // scale step in ScaleRangeCalc.
    TargetDataM = data_P;
    //グラフ上下範囲指定値（手動）
    yAxisRangeBar = inpMax;  //グラフの上限値
    yAxisMinBar = inpMin;
    //グラフの再描画処理
    repaint();
  }

  //-------------------------------------------------------------------------------------------------------
  /**
   * スクロールバーイベントクリック → 위/아래
   */
  @Override
  public void adjustmentValueChanged(AdjustmentEvent e) {
    Adjustable m = e.getAdjustable();

    if (m.equals(bar)) {
      // Converts the bar's page value into the first visible item index: value 2 shows items 12 to
      // 17.
      GraphScrollPoint = m.getValue() * GRAPH_MAX_LINE;
    }
    repaint();
  }

}
