/*
 * Shows up to 50 groups as image panels in a grid of ten per row, each with an optional caption
 * holding its shortened name, and reports which group is pressed. setGroupName stores the names
 * and the caption mode, and setGroupImage then places the groups that have images, so names must
 * be set first for captions to appear. Moving the mouse over a visible group shows a floating name
 * label and a hand cursor. Pressing one hides the label and passes the group number to the
 * handler. isSelectable is the hit test used by both mouse paths.
 */
package g50;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * パネルクラス (全体監視)
 */
public class ViewAllGroupPanel extends Panel implements MouseListener, MouseMotionListener {

  // 全グループ監視パネル
  private ViewAllGroupPanelInterface Handler;


  /**
   * The k-th shown group (counting from 0) is placed at x = 30 + (k % 10) * 93 and y = 20 + (k /
   * 10) * 76.
   */
  private static final int X_LOC     = 30;        // 左端からの座標
  private static final int Y_LOC     = 20;        // 上端からの座標
  private static final int X_GAP     = 93;        // グループ間の距離(左右)
  private static final int Y_GAP     = 76;        // グループ間の距離(上下)
  private static final int X_COUNT   = 10;        // グループを表示する数(左右)
  /**
   * Captions are cut to at most this many characters.
   */
  private static final int CHARACTER_MAX = 8;     // グループ文字の制限
  

  private FineLabel                    labelGroupName;       // グループ名ミニパネル
  private ViewImagePanel[]             viewImageList;        // ＶＩ－リスト
  private FineLabel[]                  labelShortName;       // 説明ラベル・リスト
  private String[]                     GroupNameList;        // グループ名リスト
  private String                       ShortName;            // 名称表示の指定




  /**
   * コンストラクタ
   *
   * @param resources リソースバンドル
   */
  public ViewAllGroupPanel(ResourceBundle resources, ViewAllGroupPanelInterface ha) {

	Handler = ha;


    /* Layout Manager を解除 */
    setLayout(null);

    /* 背景色の指定 */
    setBackground(G50Color.Back);

    /* リスナーの指定 */
    addMouseListener(this);
    addMouseMotionListener(this);

    /* フォントの定義             */
    String FontString = resources.getString("Resource_FontName");
    int    FontSize   = resources.getInt("Resource_FontSize_Small");
    Font FontNormal = new Font(FontString, Font.PLAIN, FontSize);
    Font FontMini   = new Font(FontString, Font.PLAIN, FontSize - 2);

    /* グループ名のラベル */
    labelGroupName = new FineLabel();
    labelGroupName.setFont(FontNormal);
    labelGroupName.setAlignment(1);
    labelGroupName.setBackground(G50Color.TipBack);
    labelGroupName.setBorder(G50Color.TipBorder);
    labelGroupName.setEnabled(false);
    labelGroupName.setVisible(false);
    // Added at index 0 so the hover label paints above the group panels; it starts hidden.
    add(labelGroupName, 0);

    /* 変数の初期化                        */
    viewImageList  = new ViewImagePanel[51];
    labelShortName = new FineLabel[51];
    GroupNameList  = new String[51];

    /* 変数の作成                          */
    for (int i = 50; i >= 1; i--) {

	  viewImageList[i] = new ViewImagePanel();
      viewImageList[i].setVisible(false);
      this.add(viewImageList[i]);

	  labelShortName[i] = new FineLabel();
      labelShortName[i].setFont(FontMini);
      labelShortName[i].setAlignment(1);
      labelShortName[i].setVisible(false);
      this.add(labelShortName[i]);
    }
  }


  /* paint */
  public void paint(Graphics g) {
  }


  /**
   * グループ・名リストをセットする。
   *
   * @param  string[]      グループ・名リスト
   */
  public void setGroupName(String[] stringList, String strShortName) {

    // The caption mode is stored even when the name list is null.
    ShortName = strShortName;

    if (stringList == null) {
      return;
    }

    for (int i = 1; i <= 50; i++) {

      GroupNameList[i] = "";
      // Each slot is set to an empty string first, so if the list has fewer than 51 entries, the
      // missing slots stay empty after the index error is caught.
      try {
        GroupNameList[i] = stringList[i];
      } catch (RuntimeException ex) {
      }
    }
  }


  /**
   * グループ・画像リストをセットする。(null = グループ・は存在しない)(配列要素0は無視)
   *
   * @param  string[][]      情報リスト
   */
  public void setGroupImage(java.awt.Image[][] imageList) {
    
    if (imageList == null) {
      return;
    }

    // index counts only groups that have images, so missing groups leave no gap. For example, if
    // only groups 3 and 7 have images, they go to (30, 20) and (123, 20), and an eleventh shown
    // group would start the second row at (30, 96).
    int index = 0;

    for (int i = 1; i <= 50; i++) {

      // A null entry hides the panel, which also removes it from hit testing.
      if (imageList[i] == null) {

        viewImageList[i].setVisible(false);
        labelShortName[i].setVisible(false);

      } else {

        viewImageList[i].setImages(imageList[i]);    // パネルに画像をセット

        /* コンポーネントのサイズと位置 */
        int x = X_LOC + ((index % 10) * X_GAP);
        int y = Y_LOC + ((index / 10) * Y_GAP);
        viewImageList[i].setLocation(x, y);
        viewImageList[i].setVisible(true);
        index++;

        /* 名称を表示 */
        if ("ON".equals(ShortName)) {                /* ON = 名称有り */
          if (GroupNameList[i] != null) {
  
            /* 文字を切り出し                          */
            String strText = "";
            try {
              // For example, a 10-character name is cut to its first 8 characters.
              int len = Math.min(GroupNameList[i].length(), CHARACTER_MAX);
              strText = GroupNameList[i].substring(0, len);
            } catch (RuntimeException ex) {
            }
  
            Dimension size = G50Util.getTextSize(getFontMetrics(labelShortName[i].getFont()), strText);
            labelShortName[i].setText(strText);  
            // The caption starts 21 pixels left of the panel and 45 below its top, and spans one
            // 93-pixel grid step.
            labelShortName[i].setBounds(x -  21, y + 45, X_GAP, size.height);
            labelShortName[i].setVisible(true);
          }
  
        }
      }
    }
  }


  /**
   * 画像点滅の許可刷新を指定する。
   *
   * @param  boolean      フラグ
   */
  public void allowImagesToBlink(boolean onoff) {
    // The setting is passed to all 50 panels, whether hidden or not.
    for (int i = 1; i <= 50; i++) {
      viewImageList[i].setImageUpdate(onoff);
    }
  }


  /* リスナーの定義 */
  public void mouseClicked(MouseEvent arg0)  { }

  public void mouseEntered(MouseEvent arg0)  { }
  public void mouseExited(MouseEvent arg0)   { }

  /**
   * マウス・押下位置を選択要求
   *
   * @param  マウスイベント
   */
  public void mousePressed(MouseEvent evt) {

    // A press on a visible group hides the hover label, restores the cursor and reports the group
    // number (1 to 50).
    int[] rect = isSelectable(evt.getX(), evt.getY());

    /* 対象コンポーネントが存在する場合 */
    if (rect != null) {

      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      labelGroupName.setVisible(false);

      if (Handler != null) {
        Handler.groupPressed(this, rect[0]);
      }
    }
  }

  
  public void mouseReleased(MouseEvent arg0) { }


  public void mouseDragged(MouseEvent arg0) {
  }


  /**
   * マウス・移動位置を通知
   *
   * @param  マウスイベント
   */
  public void mouseMoved(MouseEvent evt) {

    int[] rect = isSelectable(evt.getX(), evt.getY());
    int   x    = 0;
    int   y    = 0;

    /* 対象コンポーネントが存在する場合 */
    if (rect != null) {

      setCursor(new Cursor(Cursor.HAND_CURSOR));      // カーソル変更

      /* 表示するテキスト */
      String strGroupName = (" " + GroupNameList[rect[0]] + " ");

      Dimension size = G50Util.getTextSize(getFontMetrics(labelGroupName.getFont()), strGroupName);

      /* ミニパネルの表示             */
      labelGroupName.setText(strGroupName);      // ミニパネルにセット

      // The label is placed 10 pixels right of the group panel and 20 above its top; it is 24
      // pixels tall and 4 wider than the text. For example, a group at x=867 in a 950-wide panel
      // with a 100-pixel label would end at 977, so x is moved back to 850.
      x = (rect[1] + 10);
      y = rect[2];

      int panelWidth = getSize().width;

      // パネルの右端からはみ出さないように位置を調整する
      int width = size.width + 4;
      if ((x + width) > panelWidth) {
        x = (panelWidth - width);
      }

      labelGroupName.setBounds(x, (y - 20), width, 24);
      labelGroupName.setVisible(true);

    /* 対象コンポーネントが存在しない場合 */
    } else {

      // Away from any group, the default cursor returns and the label is hidden.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));      // カーソル変更
      labelGroupName.setVisible(false);
    }
  }


  /**
   * 指定座標に有効なコンポーネントが存在するかを調べる。
   *   -> 存在する場合、(1)コンポーネントのインデックス、(2)X座標、(3)Y座標を返す。存在しない場合は null。
   *
   * @param  x 座標(横)
   * @param  y 座標(縦)
   */
  private int[] isSelectable(int x, int y) {

    /* コンポーネントの表示位置と大きさ                */
    Rectangle rect;
    int[]     result = null;

    /* 対象コンポーネントが存在する場合 */
    for (int i = 50; i >= 1; i--) {
      // Groups are scanned from 50 down to 1, and the first visible panel containing the point is
      // returned. Bounds are half-open, so the right and bottom edge pixels count as outside.
      if (viewImageList[i].isVisible()) {

        rect = viewImageList[i].getBounds();
        if ((rect.x <= x) && (x < (rect.x + rect.width))) {
          if ((rect.y <= y) && (y < (rect.y + rect.height))) {

            /* チェック実行                */
            result    = new int[3];
            result[0] = i;                   // インデックス
            result[1] = rect.x;              // コンポーネントのX座標
            result[2] = rect.y;              // コンポーネントのY座標
            break;
          }
        }
      }
    }

    /* 終了 */
    return result;
  }
}
