/*
 * Shows a 10-by-5 grid of number labels for groups 1 to 50 on each of four communication paths,
 * with one path's grid visible at a time. The constructor builds four overlapping base panels of
 * labels. setGroup records which groups exist and gives them text, setSelectedGroups replaces the
 * selection and recolours labels, and dspEc picks the visible path. Mouse events switch the cursor
 * to a hand over existing, unselected groups. A press on such a group is passed to the handler,
 * but the selection only changes when setSelectedGroups is called.
 */
package g50;

import g50.parts.EcGroup;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

public class ScheduleGroupPanel extends Panel implements MouseListener, MouseMotionListener
{
	// 定数
	private static final int RECT_WIDTH = 20; 
	/**
	 * The grid geometry is shared by the label layout in the constructor and by the hit test in
	 * isSelectable, so the two stay in step only while both read these constants.
	 */
	private static final int RECT_HEIGHT = 20;
	private static final int X_GAP = 4;
	private static final int Y_GAP = 7;
	/**
	 * X_COUNT times Y_COUNT gives 50 cells, matching the group loops that run from 1 to 50.
	 */
	private static final int X_COUNT = 10;
	private static final int Y_COUNT = 5;

	// メンバー変数
	private Panel[]      panelBaseEC = new Panel[4];
	/**
	 * Second index is the group number itself, 1 to 50, so slot 0 of each row stays unused.
	 */
	private FineLabel[][] labelNumber = new FineLabel[4][51];
	private boolean[][]  nowGroup = new boolean[4][51];
	private boolean[][]  selectedGroup = new boolean[4][51];
	/**
	 * The path the mouse handlers and hit test look at; it starts at 0 and is changed by dspEc.
	 */
	private int          currentEc = 0;
	/**
	 * May be null, in which case presses are ignored.
	 */
	private ScheduleGroupPanelInterface Handler;

	// コンストラクタ
	public ScheduleGroupPanel (ScheduleGroupPanelInterface handler, Font font) 
	{
		// グループ押下の通知先を記憶
		Handler = handler;

		//
		// レイアウト設定
		//
		setLayout(null);

		//
		// 背景色を設定
		//
		setBackground(G50Color.Back);

		//
		// 自身のサイズを設定 （表示する領域を確保する）
		//
		int w = (RECT_WIDTH + X_GAP) * X_COUNT - X_GAP; // 236
		int h = (RECT_HEIGHT + Y_GAP) * Y_COUNT - Y_GAP; // 128

		// With 10 columns at a 24-pixel pitch minus the trailing 4-pixel gap, the width is 236.
		setSize(w, h);

		//
		// 各通信経路共通
		//
		for (int ec = 0; ec <= 3; ec++ )
		{

			//
			// ベースパネルを生成し、自身に配置
			//
			panelBaseEC[ec] = new Panel();
			// A null layout lets setBounds place the labels at the computed pixel positions.
			panelBaseEC[ec].setLayout(null);
			// All four base panels share the same bounds and overlap, so dspEc hides all but one.
			panelBaseEC[ec].setBounds (0, 0, w, h);
			add (panelBaseEC[ec]);

			//
			// 各グループのラベルを配置
			//
			for (int g = 1; g <= 50; g++ )
			{
				// 横方向の配置位置を計算（X 座標）
				int x = ((g - 1) % X_COUNT) * (RECT_WIDTH + X_GAP);
				// 縦方向の配置位置を計算（Y 座標）
				int y = ((g - 1) / X_COUNT) * (RECT_HEIGHT + Y_GAP);
				
				// ラベルを新規生成
				FineLabel labelNo = new FineLabel ();
				// 背景色を設定
				labelNo.setBackground (G50Color.NumberBack);
				// 指定のフォントを設定
				labelNo.setFont (font);
				// 中央揃えで表示
				labelNo.setAlignment (1);
				// 名称を設定 ... 番号を文字列化したものと等しい
				labelNo.setName (Integer.toString(g));
				// 位置を設定（自身からの相対位置）
				labelNo.setBounds (x, y, RECT_WIDTH, RECT_HEIGHT);
				// マウスリスナーを登録
				labelNo.addMouseListener (this);
				// ベースパネルに追加
				panelBaseEC[ec].add (labelNo);

				// マウス操作等の判断のために、ラベルを 2 次元配列に記憶
				labelNumber[ec][g] = labelNo;
			}
		}

		// Motion is tracked on this panel, and because the base panels sit at 0,0 its coordinates
		// match the label grid used by isSelectable.
		addMouseMotionListener(this);
	}



	/**
	 * Paints nothing of its own; what is shown comes from the label components added in the
	 * constructor.
	 */
	public void paint (Graphics g) 
	{
	
	}



	//
	// 存在するグループ番号を通知
	//
	public void setGroup (boolean[][] group)
	{
		// 各通信経路ごと
		for (int ec=0; ec <= 3; ec++)
		{
			// 通信経路の情報があるか
			if (group[ec] != null)
			{
				// 新しいグループ存在配列を生成
				boolean[] temp = new boolean[51];

				// 各グループ番号ごとに繰り返し（１スタート）
				for (int g=1; g <= 50; g++)
				{
					// グループが存在しているか
					if (group[ec][g] == true)
					{
						// ラベルの文字を設定
						labelNumber[ec][g].setText(Integer.toString(g));
						// 新配列に記憶
						temp[g] = true;
					}
				}
				// 既存の配列に置き換え
				nowGroup[ec] = temp;
			}
			else
			{
				// 何もしていない…
			}
		}
	}



	//
	// 選択状態のグループ群を通知
	//
	public boolean[] setSelectedGroups (Vector v)
	{
		// 通信経路ごと
		for (int ec=0; ec <= 3; ec++)
		{
			// グループごと
			for (int g=1; g <= 50; g++)
			{
				// 選択されていた場合
				if (selectedGroup[ec][g] == true)
				{
					// 現在の選択状態を更新
					selectedGroup[ec][g] = false;
					// 選択可能グループの背景色に変更
					labelNumber[ec][g].setBackground (G50Color.Selectable);
				}
			}
		}

		// 返り値を生成
		boolean[] ret = new boolean[4];

		// A null vector leaves every group deselected and returns false for all four paths.
		if (v != null)
		{
			// 選択対象群の列挙を取得
			Enumeration  enu = v.elements();

			// 全要素について
			while (enu.hasMoreElements() == true)
			{
				// 次の選択対象グループを取得
				EcGroup now = (EcGroup)enu.nextElement();
				// その通信経路と
				int ec = now.getEc();
				// グループ番号を取得
				int g = now.getGroup();

				// グループが実在しているか
				if (nowGroup[ec][g] == true)
				{
					// 指定されたグループを選択状態に
					selectedGroup[ec][g] = true;
					// 選択済みグループの背景色
					labelNumber[ec][g].setBackground (G50Color.Selected);
					// 選択しているグループの通信経路を返り値にセット
					ret[ec] = true;
				}
				else
				{
					// 何もしない
				}
			}
		}
		else
		{
			// 選択グループ群が指定されなかった場合
			// （全通信経路について、選択対象グループなしの状態に）
		}

		// 作業結果を返す
		return ret;
	}



	//
	// 選択中のグループ群を返す
	//
	public Vector getSelectedGroups ()
	{
		// ベクトルを新規生成
		Vector v = new Vector();
	
		// 通信経路ごと
		for (int ec=0; ec <= 3; ec++)
		{
			// グループごと
			for (int g=1; g <= 50; g++)
			{
				// 選択されている場合
				if (selectedGroup[ec][g] == true)
				{
					// ベクトルに追加
					v.addElement (new EcGroup (ec, g));
				}
			}
		}
		// ベクトルを返す
		return v;
	}



	//
	// 現在選択中のグループを取得
	//
	public Integer getSelectedGroup (int ec)
	{
		// 指定した通信経路から
		for (int group=1; group <= 50; group++)
		{
			// グループ別に該当があるかをチェックし
			if (selectedGroup[ec][group] == true)
			{
				// 該当グループを見つけた場合は、それを返す
				return new Integer(group);
			}
		}

		// 見つからない場合は null を返す
		return null;
	}



	//
	// 表示する通信経路を設定
	//
	public void dspEc (int ec)
	{
		// 内部変数に記憶
		currentEc = ec;

		// 全通信経路について
		for (int i=0; i <= 3; i++ )
		{
			// 通信経路別の表示を全て消す
			panelBaseEC[i].setVisible (false);
		}

		// 指定通信経路のみ表示
		panelBaseEC[ec].setVisible (true);
	}



	//
	// マウス座標上にあるグループが選択可能かを返す
	//
	private boolean isSelectable (MouseEvent e)
	{
		// 与えられた座標から
		int x = e.getX();
		// For example, x=50, y=30 gives x%24=2 and y%27=3, both on a label; columns 50/24=2 and
		// rows 30/27=1 give group 2+1+1*10=13.
		int y = e.getY();

		// 異常値の場合
		if (x < 0 || y < 0)
		{
			// 何もせず返る
			return false;
		}
		else {}

		// パネルの横方向・縦方向ピッチ
		int px = RECT_WIDTH + X_GAP;     // 24
		// A remainder past the label size means the point falls in the gap between labels.
		int py = RECT_HEIGHT + Y_GAP;   // 27

		// ラベル間の空白部分の可能性を検査し

		// 空白部分の場合
		if ((x % px) > RECT_WIDTH || (y % py) > RECT_HEIGHT)
		{
			// 何もせず返る
			return false;
		}
		else
		{}

		// ラベル配置範囲外の場合
		if ((x / px) >= X_COUNT || (y / py) >= Y_COUNT)
		{
			// 何もせず返る
			return false;
		}

		// 指定している座標上にあるグループ番号を計算し 
		int no =  (x / px) + 1 + (y / py) * X_COUNT;

		// An out-of-range index is caught and treated as not selectable.
		try
		{
			// 選択可能かどうかを検出
			if (nowGroup[currentEc][no] == true && selectedGroup[currentEc][no] == false)
			{
				// Same rule as mouseEntered and mousePressed: the group must exist and not yet be
				// selected.
				return true;
			}
		}
		catch (ArrayIndexOutOfBoundsException ae)
		{
		}

		// 上記条件に一致しない場合 ... 選択不可能
		return false;
	}


	//
	// マウス関連の処理メソッド群
	//

	// クリック操作
	public void mouseClicked (MouseEvent e) 
	{
		// 何もしない
	}



	// マウスが範囲内入場
	public void mouseEntered (MouseEvent e)
	{
		// 入場したラベルを検出
		Component c = (Component)e.getSource();
		// Each label's name was set to its group number, so parsing it recovers the group; all
		// four paths reuse the same names, so the equals check keeps only labels on the displayed
		// path.
		int g = Integer.parseInt(c.getName());

		// 入場したラベルが指定対象の場合で
		if (c.equals(labelNumber[currentEc][g]))
		{
			// そのラベルが選択対象グループの場合
			if (nowGroup[currentEc][g] == true)
			{
				// すでに選択済みでないかを判断し
				if (selectedGroup[currentEc][g] == false)
				{
					// カーソルを変更
					this.setCursor (new Cursor (Cursor.HAND_CURSOR));
				}
				else
				{
					// 標準の矢印カーソルに戻す
					this.setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else
			{
				// 何もせず返る
			}
		}
		else
		{
			// 何もしない
		}
	}



	// マウスが範囲外へ退場
	public void mouseExited (MouseEvent e)
	{
		// 標準カーソルに設定 
		setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
	}



	// マウスが押された時（下げた時）
	public void mousePressed (MouseEvent e)
	{
		// 押されたラベルを検出
		Component c = (Component)e.getSource();
		// As in mouseEntered, the name gives the group number, and the equals check keeps only
		// labels on the displayed path.
		int g = Integer.parseInt(c.getName());

		// 押されたラベルが指定対象の場合で
		if (c.equals(labelNumber[currentEc][g]))
		{
			// 選択可能なグループの場合で
			if (nowGroup[currentEc][g] == true)
			{
				// そのグループが選択済みでないか判断し
				if (selectedGroup[currentEc][g] == false)
				{
					// 依頼主のメソッドを起動
					if (Handler != null)
					{
						// Only the group number is reported; the path is the one currently
						// displayed.
						Handler.groupPressed(g);
					}
					else
					{
						// 通知先が null の場合
						// （この場合には、何もしない）
					}
				}
				else
				{
					// （この場合には、何もしない）
				}
			}
			else
			{
				// （この場合には、何もしない）
			}
		}
		else
		{
			// （この場合には、何もしない）
		}
	}



	// マウスが離された時（上げた時）
	public void mouseReleased (MouseEvent e) 
	{
		// 標準の矢印カーソルに戻す
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}



	// マウスドラッグ時
	public void mouseDragged (MouseEvent e)
	{
		// 
		// カーソルを変更しない（現在のカーソルのまま）
		//
	}



	// マウスが動かされた時
	public void mouseMoved (MouseEvent e) 
	{
		// 選択可能位置かを判断し
		if (isSelectable(e) == true)
		{
			// 判定条件が該当する場合
			
			// マウスカーソルを変更
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		else
		{
			// 選択不可能な位置の場合
		
			// 標準の矢印カーソルに戻す
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
