/*
 * Draws one user's row on the user settings screen: a name label, then a grid of group icons with
 * 25 cells per 20-pixel line starting at x=180. Groups 1 to 25 go on the upper line and groups 26
 * to 50 on the lower one. setData fills DspGroup from the record's group string, and paint and
 * mouseMoved both walk DspGroup with the same cell arithmetic, so the two must stay in step. A
 * non-null ExistGroup[0] selects the one-row layout (830x40) for the whole panel; otherwise it
 * uses three rows (830x120). setData must run before the first paint or mouse move, because
 * DspGroup's rows are created there.
 */
package g50;

import g50.apl.UserRecord;
import g50.parts.EcGroup;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * パネルクラス (ユーザ設定画面-ユーザ情報パネル)
 */
public class UserRecordPanel extends Panel implements MouseMotionListener , MouseListener {

  /** フレームの幅(全体) */
  private static final int WIDTH  = 830;
  /** フレームの高さ(1行) */
  private static final int HEIGHT =  40;
  /** フレームの幅   */
  private static final int GROUP_FRAME_WIDTH = 20;
  /** 開始位置       */
  private static final int GROUP_FRAME_START_X = 180;

  /** すべてのグループを使用可とするコード */
  protected static final String ALL_AVAILABLE = "11111111111111111111111111111111111111111111111111";
  /** すべてのグループを使用不可とするコード */
  protected static final String NO_AVAILABLE  = "00000000000000000000000000000000000000000000000000";

  /** 設定時に使用可とするコード */
  protected static final char AVAILABLE_GROUP     = '1';
  /** 設定時に使用不可とするコード */
  protected static final char NOT_AVAILABLE_GROUP = '0';

  /** ユーザ名表示の為の固定ラベル */
  private FineLabel labelUser;
  /** グループシンボル     */
  private java.awt.Image[][] imageList;
  /** ユーザ情報           */
  private UserRecord userRecord;
  /** グループ存在         */
  private boolean[][] ExistGroup;
  /** グループ表示         */
  private boolean[][] DspGroup = new boolean[4][];


  // イベント通知先
  private UserRecordPanelInterface Handler;
  

  /** コンストラクタ */
  public UserRecordPanel(UserRecordPanelInterface ha, Font fontUserName, String userCategory, boolean[][] ExistGroup, java.awt.Image[][] images) {

    Handler = ha;

    // Both arrays are indexed first by row (0 in the one-row layout, 1 to 3 in the three-row
    // layout), then by group number 1 to 50; index 0 of a row is never read.
    this.ExistGroup = ExistGroup;   // グループ　ムセイカソウニュウ
    this.imageList  = images;       // グループ　ガゾウリスト
    
    /* Layout Manager を解除 */
    setLayout(null);

    /* 背景色の指定 */
    setBackground(G50Color.Back);

    /* リスナーの定義 */
    this.addMouseMotionListener(this);
    // The panel listens to its own mouse events, but only mouseMoved and mouseExited do any work.
    this.addMouseListener(this);
    

    /* パネルのサイズ */
    if (ExistGroup[0] != null) {

      //==== 一覧を1行で表示したい場合 ====//
      /* リストの行数を1行に絞る */
      setSize(830, 40);

    } else {

      //==== 一覧を3行で表示したい場合 ====//
      /* リストの行数を3行(40x3=120)に絞る */
      setSize(830, 120);

    }


    /* ユーザ名のラベル                       */
    labelUser = new FineLabel("");             // ラベル
    labelUser.setFont(fontUserName);           // Fontを設定
    // Administrator names start at x=5 and others at x=30; with a width of 145, either label ends
    // before the grid starts at x=180.
    if ("Administrator".equals(userCategory)) {       // 管理者タイプの場合は
      labelUser.setBounds(5, 12, 145, 17);            // ラベルの大きさを決める
    } else {                                          // 管理者タイプ以外の場合は
      labelUser.setBounds(30, 12, 145, 17);           // ラベルの大きさを決める
    }
    this.add(labelUser);                               // パネルにラベルを追加する。
  }





  /* paint */
  public void paint(Graphics g) {

    /* 一覧を1行で表示したい場合 */
    if (ExistGroup[0] != null) {

      /* 幅、フレームのサイズをセット       */
      int width       = getSize().width;         // 幅はパネルの幅と同じ

      /* 線を引く */
      g.setColor(G50Color.Line);
      g.drawLine( 0,  0, width,  0);
      // HEIGHT - 1 keeps the bottom border inside the 40-pixel panel.
      g.drawLine( 0, HEIGHT -1, width, HEIGHT -1);

      /* 全部のグループを横に　表示　　　*/
      g.drawLine( GROUP_FRAME_START_X, GROUP_FRAME_WIDTH, 
                                       GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * 25, GROUP_FRAME_WIDTH);
      // Cell dividers run from x=180 to x=680 in 20-pixel steps, giving 26 lines around 25 cells.
      for (int j = GROUP_FRAME_START_X; j <= GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * 25; j = j + GROUP_FRAME_WIDTH) {
        g.drawLine(j,  0,  j, HEIGHT);
      }

      for (int i = 1; i <= 50; i++) {
        if (DspGroup[0][i] == true) {

          // Icons are drawn 18x18, one pixel inside their 20x20 cell; for example, group 27 is on
          // the lower line, so x = 181 + 20*(27-26) = 201 and y = 1 + 20 = 21.
          int x = GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * (1 - 1) + 1;
          int y = 1;
          if       (i < 26) {
            x = x + GROUP_FRAME_WIDTH * (i - 1);
          } else {
            x = x + GROUP_FRAME_WIDTH * (i - 26);
            y = y + GROUP_FRAME_WIDTH;
          }

          // A shown group with no image leaves its cell empty.
          if (imageList[0][i] != null) {
            g.drawImage(imageList[0][i], x, y, 18 /* 18 */, 18 /* 18 */, this);
          }
        }
      }


    /* 一覧を3行で表示したい場合 */
    } else {

      /* 幅、フレームのサイズをセット       */
      int width       = getSize().width;         // 幅はパネルの幅と同じ

      /* 線を引く */
      g.setColor(G50Color.Line);
      g.drawLine( 0,  0, width,  0);
      // This is the bottom border of the three 40-pixel blocks, at y=119.
      g.drawLine( 0, HEIGHT*3 - 1, width, HEIGHT*3 - 1);

      /* 3行分の横線 */
      for (int i = 1; i < 6; i++) {                        // fori(１度を三段に分けて引く為、回数は５回)
        // HEIGHT*i/2 gives y = 20, 40, 60, 80, 100, which splits each 40-pixel block into two
        // 20-pixel lines.
        int y = ((HEIGHT * i) / 2);                        // 線を引くＹ座標を計算する。

        /* 横線を引く */
        g.drawLine( GROUP_FRAME_START_X, y, GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * 25, y);

      }   // foriの終了

      /* 全部のグループを横に　表示　　　*/
      for (int j = GROUP_FRAME_START_X; j <= GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * 25; j = j + GROUP_FRAME_WIDTH) {
        g.drawLine(j,  0,  j, HEIGHT*3);
      }

      // A row is drawn only when both its existence row and its image row are present.
      for (int p = 1; p <= 3; p++) {
        if (ExistGroup[p] != null) {                                             /* パネル一覧 */
          if (imageList[p] != null) {                                            /* パネル一覧 */
            for (int i = 1; i <= 50; i++) {
              if (DspGroup[p][i] == true) {

                int x = GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * (1 - 1) + 1;
                // Each row p is shifted down by 40 pixels; for example, p=2 and group 30 give x =
                // 181 + 20*4 = 261 and y = 41 + 20 = 61.
                int y = HEIGHT * (p - 1) + 1;
                if       (i < 26) {
                  x = x + GROUP_FRAME_WIDTH * (i - 1);
                } else {
                  x = x + GROUP_FRAME_WIDTH * (i - 26);
                  y = y + GROUP_FRAME_WIDTH;
                }

                if (imageList[p][i] != null) {                                   /* パネル一覧 */
                  g.drawImage(imageList[p][i], x, y, 18 /* 18 */, 18 /* 18 */, this);
                }


              }
            }
          }                                                                      /* パネル一覧 */
        }                                                                        /* パネル一覧 */
      }

    } // ifの終了





  }





  

  /**
   * データのセット
   *
   * @param  UserRecord
   */
  public void setData(UserRecord urcd) {

    // The record is stored even when it is null, so getData returns whatever was last passed in.
    userRecord  = urcd;                              // データを保存

    labelUser.setText("");
    // Each call rebuilds all four rows with 51 false entries, which clears the previous record's
    // icons; a null record leaves an empty grid and a blank name.
    for (int i = 0; i <= 3; i++) {
      DspGroup[i] = new boolean[51];
    }

    if (urcd != null) {                              // 空でない場合(ユーザーが存在する場合)データを各コンポーネントにセットする。

      labelUser.setText(urcd.getValue(0));           // ユーザ名

      // Only index 0 is filled (from value 3 of the record), so rows 1 to 3 stay all false.
      String strGroup[] = new String[4];
      strGroup[0] = urcd.getValue(3);    // 通常グループ

      for (int p = 0; p <= 3; p++) {
        if (ExistGroup[p] != null) {
          if (strGroup[p] != null) {
            // Character i-1 controls group i: a string starting "101" shows groups 1 and 3 but not
            // group 2, and only where ExistGroup marks the group as existing. Any group marked as
            // existing needs a character at that position.
            char[] chrGroup = strGroup[p].toCharArray();
            for (int i = 1; i <= 50; i++) {
              if (ExistGroup[p][i] == true) {
                if (chrGroup[i - 1] == AVAILABLE_GROUP) {
                  DspGroup[p][i] = true;
                }
              }
            }
          }
        }
      }



    }

    repaint();                                       // 再描画
  }

  /**
   * データの取得
   *
   * @return ＵＲＣＤ
   */
  public UserRecord getData() {
    return userRecord;
  }

  public void mouseDragged(MouseEvent arg0) { }

  /**
   * マウス位置のグループを通知
   */
  public void mouseMoved(MouseEvent me) {

    // The hit box for each icon covers x1..x1+18 and y1..y1+18 inclusive, which matches the drawn
    // icon size.
    int x  = me.getX();
    int y  = me.getY();

    int x1 = 0;
    int y1 = 0;

    /* 一覧を1行で表示したい場合 */
    if (ExistGroup[0] != null) {

      EcGroup group  = null;

      // The first shown group whose box contains the pointer is the one reported.
      for (int i = 1; i <= 50; i++) {
        if (DspGroup[0][i] == true) {

          x1 = GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * (1 - 1) + 1;
          y1 = 1;
          if       (i < 26) {
            x1 = x1 + GROUP_FRAME_WIDTH * (i - 1);
          } else {
            x1 = x1 + GROUP_FRAME_WIDTH * (i - 26);
            y1 = y1 + GROUP_FRAME_WIDTH;
          }

          if ((x >= x1) && (x <= x1 + 18 /* 18 */)) {
            if ((y >= y1) && (y <= y1 + 18 /* 18 */)) {
              group = new EcGroup(0,i);
              break;
            }
          }

        }
      }

      // render to parent Frame.
      if (Handler != null) {
        // In the one-row layout the handler is called on every move; on a hit, x1 and y1 are that
        // icon's top-left corner, and with no hit the group is null.
        Handler.onGroup(this, group, x1, y1);
      }

    /* 一覧を3行で表示したい場合 */
    } else {
      // On a hit, the handler gets the group and its corner and the method returns at once; if the
      // search finds nothing, the handler gets null and 0, 0.
      for (int p = 1; p <= 3; p++) {
        for (int i = 1; i <= 50; i++) {
          if (DspGroup[p][i] == true) {

            x1 = GROUP_FRAME_START_X + GROUP_FRAME_WIDTH * (1 - 1) + 1;
            y1 = HEIGHT * (p - 1) + 1;
            if       (i < 26) {
              x1 = x1 + GROUP_FRAME_WIDTH * (i - 1);
            } else {
              x1 = x1 + GROUP_FRAME_WIDTH * (i - 26);
              y1 = y1 + GROUP_FRAME_WIDTH;
            }

            if ((x >= x1) && (x <= x1 + 18 /* 18 */)) {
              if ((y >= y1) && (y <= y1 + 18 /* 18 */)) {

                EcGroup group = new EcGroup(p,i);

                /* render to parent Frame.  */
                if (Handler != null) {
                  Handler.onGroup(this, group, x1, y1);
                }

                return;
              }
            }


          }
        }
      }

      /* render to parent Frame. */
      if (Handler != null) {
        Handler.onGroup(this, null, 0, 0);
      }

    }


  }

  public void mouseClicked(MouseEvent arg0) { }

  public void mouseEntered(MouseEvent arg0) { }
  public void mouseExited(MouseEvent arg0) {

    // Leaving the panel clears any hover report by sending a null group.
    if (Handler != null) {
      Handler.onGroup(this, null, 0, 0);
    }

  }

  public void mousePressed(MouseEvent arg0) { }
  public void mouseReleased(MouseEvent arg0) { }

}
