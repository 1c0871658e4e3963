/*
 * Static AWT helpers that draw time-trend charts: a grid and frame are painted with drawGraphBack
 * or drawSideGraphBack, Float series are plotted with the line or bar methods, and axis labels and
 * ticks come from the scale methods. Series arrays hold one slot per sample, where null means no
 * data and is skipped. Each value maps into a Rectangle: the x position comes from the slot index
 * and the y position or bar length from (value - minValue) / maxValue. Bar methods fill in the
 * Graphics's current color and then set it to black for outlines, and the grid and scale methods
 * set their own colors, so the color a later call sees depends on what ran before it. The shared
 * helpers dtoi, drawDashLine and drawPolyline do the rounding, the dashed grid lines and the thick
 * polylines for the other methods.
 */
package g50;

import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TrendGraphUtil {
	
	/**
	 * Nine labels give eight equal intervals, and drawTimeScale places label i at i/8 of the
	 * width, so 12:00 lands at the center.
	 */
	private static final String[] TIME_SCALE = { "0:00", "3:00", "6:00", "9:00", "12:00", "15:00", "18:00", "21:00", "24:00" };

	/**
	 * 折れ線グラフの描画
	 */
	public static void drawLineGraph(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa, int thick) {
		// Returns without drawing for a null series or a non-positive maxValue, because maxValue
		// is the divisor of the y mapping.
		if (fa == null || maxValue <= 0) {
			return;
		}

		int index;
		int count;
		int len = fa.length;
		float fval;
		// px/py collect the points of the current connected run, and count is its length. count is
		// reset after each run is drawn, so a run never exceeds fa.length points.
		double[] px = new double[fa.length];
		double[] py = new double[fa.length];
		int lastIndex = -1;
		// A gap of more than OFFSET slots between consecutive non-null samples breaks the line.
		// Samples at indices 3 and 9 (gap 6) end one polyline and start another, while 3 and 8 are
		// joined across the nulls between them.
		int OFFSET = 5;
		
		count = 0;
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			
			// 前回のポイントより一定ポイント以上離れている場合はプッツンさせる
			if (lastIndex >= 0 && index - lastIndex > OFFSET) {

				// 線の描画
				if (count > 0) {
					// Flushes the finished run before the current point is stored, so this point
					// becomes the first of the new run.
					drawPolyline(g, px, py, count, thick);
					count = 0;
				}
			}
			
			fval = fa[index].floatValue();

			// 座標値に変換して描画（小数点は四捨五入）
			px[count] = r.x + ((double)index*(r.width-1)/(len-1));
			// x spreads the indices over width-1 pixels, and y measures up from the bottom row,
			// scaled by maxValue alone rather than by the range. With r = (0,0,101,101), 25
			// samples, minValue 0 and maxValue 50, index 12 with value 25 gives x = 12*100/24 = 50
			// and y = 100 - 25*100/50 = 50. The coordinates stay double here and drawPolyline
			// rounds them.
			py[count] = r.y + (r.height - 1) - ((fval - minValue)*(r.height-1)/maxValue);
			
			count++;
			lastIndex = index;
		}

		// 線の描画
		if (count > 0) {
			// Draws the last run. A run of one point, including a series with a single non-null
			// sample, draws nothing because drawPolyline needs two points.
			drawPolyline(g, px, py, count, thick);
		}

		return;
	}

	/**
	 * 棒グラフの描画
	 */
	public static void drawBarGraph(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa) {
		if (fa == null || maxValue <= 0) {
			return;
		}

		// The color at entry fills every bar, and the outlines switch to black. That is why the
		// fill color is set again on each pass, and why the Graphics is left black once any bar
		// has been drawn.
		Color c = g.getColor();

		int index;
		int len = fa.length;
		float fval;
		int[] px = new int[4];
		int[] py = new int[4];
		
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			fval = fa[index].floatValue();
			
			// Each slot spans (width-1)/len pixels, and the bar is inset one pixel at both ends to
			// leave a gap. With width 101 and 10 samples, index 0 covers x 1..9 and index 1 covers
			// x 11..19, measured from r.x.
			px[0] = r.x + (index*(r.width-1) / len) + 1;
			px[1] = r.x + ((index+1)*(r.width-1) / len) - 1;
			px[2] = px[1];
			px[3] = px[0];
			py[0] = r.y + r.height - 1;
			py[1] = py[0];
			// The bar top uses the same scale as drawLineGraph but is truncated by the int cast.
			// The bottom edge sits on the last pixel row of r.
			py[2] = r.y + (r.height - 1) - (int)((r.height-1)*(fval - minValue)/maxValue);
			py[3] = py[2];
			g.setColor(c);
			g.fillPolygon(px, py, 4);
			g.setColor(Color.black);
			g.drawPolygon(px, py, 4);
		}

		return;
	}
		
	/**
	 * 細い棒グラフの描画
	 */
	public static void drawBarGraphThin(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa, boolean bThin) {
		if (fa == null || maxValue <= 0) {
			return;
		}

		Color c = g.getColor();

		int index;
		int len = fa.length;
		float fval;
		int[] px = new int[4];
		int[] py = new int[4];
		int width = 0;
		
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			// With bThin, each side is inset by a quarter of the slot; otherwise the left edge
			// stays and the right edge pulls in by half a slot. For width 101 and 10 samples (slot
			// 10), index 0 spans x 3..7 when thin and 1..4 when not.
			width = bThin ? (((r.width-1)/len) / 4) : 0;
			fval = fa[index].floatValue();
			
			px[0] = r.x + (index*(r.width-1) / len) + 1 + width;
			px[1] = r.x + ((index+1)*(r.width-1) / len) - 1 - (bThin ? width : ((r.width-1)/len) / 2);
			px[2] = px[1];
			px[3] = px[0];
			py[0] = r.y + r.height - 1;
			py[1] = py[0];
			py[2] = r.y + (r.height - 1) - (int)((r.height-1)*(fval - minValue)/maxValue);
			py[3] = py[2];
			g.setColor(c);
			g.fillPolygon(px, py, 4);
			g.setColor(Color.black);
			g.drawPolygon(px, py, 4);
		}

		return;
	}
	
	/**
	 * 棒グラフの描画（drawBarGraphと同じ描画）
	 * @param g
	 * @param r
	 * @param minValue
	 * @param maxValue
	 * @param fa
	 */
	public static void drawSideBarGraph(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa) {
		if (fa == null || maxValue <= 0) {
			return;
		}

		Color c = g.getColor();

		int index;
		int len = fa.length;
		float fval;
		int[] px = new int[4];
		int[] py = new int[4];
		
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			fval = fa[index].floatValue();
			
			// Bars stand vertically on the bottom edge of r, using the same slot and inset
			// arithmetic as drawBarGraph.
			px[0] = r.x + (index*(r.width-1) / len) + 1;
			px[1] = r.x + ((index+1)*(r.width-1) / len) - 1;
			px[2] = px[1];
			px[3] = px[0];
			py[0] = r.y + r.height - 1;
			py[1] = py[0];
			py[2] = r.y + (r.height - 1) - (int)((r.height-1)*(fval - minValue)/maxValue);
			py[3] = py[2];
			g.setColor(c);
			g.fillPolygon(px, py, 4);
			g.setColor(Color.black);
			g.drawPolygon(px, py, 4);
		}

		return;
	}

	/**
	 * 横向きの細い棒グラフの描画（fa2がある場合は重ねて描画）
	 * @param g
	 * @param r
	 * @param minValue
	 * @param maxValue
	 * @param fa1
	 * @param fa2
	 * @param count
	 */
	public static void drawSideBarGraphThin(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa1, Float fa2[], int count) {
		// count rows are drawn, and fa1 and fa2 are both indexed from 0 to count-1.
		if (fa1 == null || maxValue <= 0) {
			return;
		}

		Color c = g.getColor();
		int index;
		int len = count;
		float fval1, fval2;
		int[] px = new int[4];
		int[] py = new int[4];
		int[] px1 = new int[4];
		int[] py1 = new int[4];
		int width = 0;
		
		for (index=0; index<len; index++) {
			if (fa1[index] == null) {
				continue;
			}else if(fa1[index].floatValue() < 0)
			{
				// Negative fa1 values are skipped along with nulls, so their row stays empty.
				continue;
			}
			
			// Rows divide the height into count bands, and each bar is inset by a quarter band
			// plus one pixel at top and bottom. Height 121 with 6 rows gives a band of 20 and a
			// width of 5, so row 0 spans y 6..14 from r.y.
			width = ((r.height-1)/len) / 4;
			
			fval1 = fa1[index].floatValue();
			
			py[0] = r.y + (index*(r.height-1) / len) + 1+width;
			py[1] = r.y + ((index+1)*(r.height-1) / len) - 1-width;
			py[2] = py[1];
			py[3] = py[0];
			px[0] = r.x;
			px[1] = r.x ;
			// The bar length grows rightward from r.x over the full r.width (not width-1) and is
			// truncated. Width 200, min 0, max 100 and value 30 give 60 pixels.
			px[2] = r.x + (int)(r.width*(fval1 - minValue)/maxValue);
			px[3] = px[2];
			
			// -1 marks that there is no second value, so a null or negative fa2 entry draws fa1
			// alone. px1/py1 are reused across rows but are read only when they were just filled
			// for this row.
			fval2 = -1;
			//fa2が有る場合
			if(fa2[index] != null){
				fval2 = fa2[index].floatValue();
				
				py1[0] = r.y + (index*(r.height-1) / len) + 1+width;
				py1[1] = r.y + ((index+1)*(r.height-1) / len) - 1-width;
				py1[2] = py1[1];
				py1[3] = py1[0];
				px1[0] = r.x;
				px1[1] = r.x ;
				px1[2] = r.x + (int)(r.width*(fval2 - minValue)/maxValue);
				px1[3] = px1[2];
			}

			if(fval2 < 0){//fa1のみ描画
				g.setColor(c);
				g.fillPolygon(px, py, 4);
				g.setColor(Color.black);
				g.drawPolygon(px, py, 4);
				
			}else if(fval1 <= fval2){//fa2が大きい
				// When fa2 reaches at least as far as fa1, its bar is painted first in light gray.
				// The fa1 bar then covers the shared part, and the gray shows only the extra
				// length.
				g.setColor(new Color(242, 242, 242));
				g.fillPolygon(px1, py1, 4);
				g.setColor(Color.lightGray);
				g.drawPolygon(px1, py1, 4);
				
				g.setColor(c);
				g.fillPolygon(px, py, 4);
				g.setColor(Color.black);
				g.drawPolygon(px, py, 4);
				
			}else if(fval1 > fval2){//fa1が大きい
				// When fa1 is longer, its whole bar is painted orange and the fa2 part is
				// repainted in the entry color on top, so orange marks only the part of fa1 beyond
				// fa2. Both outlines come last so that neither fill hides them.
				g.setColor(Color.orange);
				g.fillPolygon(px, py, 4);
				
				g.setColor(c);
				g.fillPolygon(px1, py1, 4);
				
				g.setColor(Color.black);
				g.drawPolygon(px, py, 4);
				g.drawPolygon(px1, py1, 4);

			}
			
			// A red triangle 10 pixels wide and 6 high points down at the end of the fa2 bar, with
			// its tip on the bar's top edge and its base above it. Its fourth vertex repeats the
			// first.
			if(fval2 >= 0){
				//fa2の位置に赤三角を描画
				int[] provePX ={  px1[2]
								, px1[2] - 5
								, px1[2] + 5
								, px1[2]
							};
				int[] provePY ={  py[0]
								, py[0] - 6
								, py[0] - 6
								, py[0]
							};
				g.setColor(Color.red);
				g.fillPolygon(provePX, provePY, 4);			}
		}
		
		return;
	}
	
	/**
	 * 横向きの細い棒グラフの描画
	 * @param g
	 * @param r
	 * @param minValue
	 * @param maxValue
	 * @param fa1
	 * @param count
	 */
	public static void drawSideBarGraphThin(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa1, int count) {
		if (fa1 == null || maxValue <= 0) {
			return;
		}

		Color c = g.getColor();
		int index;
		int len = count;
		float fval1;
		int[] px = new int[4];
		int[] py = new int[4];
		int width = 0;
		
		for (index=0; index<len; index++) {
			if (fa1[index] == null) {
				continue;
			}
			
			// Uses the same band and length arithmetic as the overload above. Negative values are
			// not skipped here, so a value below minValue gives a bar extending left of r.x.
			width = ((r.height-1)/len) / 4;
			
			fval1 = fa1[index].floatValue();
			
			py[0] = r.y + (index*(r.height-1) / len) + 1+width;
			py[1] = r.y + ((index+1)*(r.height-1) / len) - 1-width;
			py[2] = py[1];
			py[3] = py[0];
			px[0] = r.x;
			px[1] = r.x ;
			px[2] = r.x + (int)(r.width*(fval1 - minValue)/maxValue);
			px[3] = px[2];
			
			g.setColor(c);
			g.fillPolygon(px, py, 4);
			g.setColor(Color.black);
			g.drawPolygon(px, py, 4);
		}
		
		return;
	}
	
	/**
	 * フィールドを描く
	 * 
	 * @param g
	 * @param r
	 */
	public static void drawGraphBack(Graphics g, Rectangle r) {
		int index;
		
		int x = r.x;
		int y = r.y;
		int width = r.width;
		int height = r.height;
		final int DIVI_V = 24;
		final int DIVI_H = 10;
		int xval;
		int yval;

		// 背景縦線(3時間毎のみ実線)
		g.setColor(G50Color.GraphGrid);
		// 23 inner vertical lines split the width into 24 columns. Indices 3, 6, ..., 21 are solid
		// and the rest use 3-pixel dashes, while the outer edges are left to the frame.
		for (index=1; index<=DIVI_V-1; index++) {
			xval = x + dtoi((double)index*(width-1)/DIVI_V);
			if (index%3 == 0) {
				g.drawLine(xval, y, xval, y + height - 1);
			} else {
				drawDashLine(g, xval, y, xval, y + height - 1, 3);
			}
		}
		
		// 背景横線（奇数行目はダッシュライン）
		for (index=1; index<=DIVI_H-1; index++) {
			// Nine horizontal lines, measured up from the bottom row, give 10 bands. Even indices
			// are solid and odd ones use 2-pixel dashes, so the mid-height line (index 5) is
			// dashed.
			yval = (y + (height-1)) - dtoi((double)index*(height-1)/DIVI_H);
			if (index%2 == 0) {
				g.drawLine(x, yval, x + width - 1, yval);
			} else {
				drawDashLine(g, x, yval, x + width - 1, yval, 2);
			}
		}
		
		// 枠を描く
		g.setColor(G50Color.GraphAxis);
		// The frame is drawn after the grid so the axis color covers the grid ends. All four sides
		// lie on the edge pixels x..x+width-1 and y..y+height-1.
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.drawLine(x, y, x, y + height - 1);

		return;
	}

	/**
	 * 枠を描く
	 * 
	 * @param g
	 * @param width
	 * @param height
	 */
	public static void drawFrame(Graphics g, int width, int height) {
		// 上辺と左辺
		g.setColor(G50Color.Line);
		// Draws from the Graphics origin over width by height, not inside a Rectangle. Line colors
		// the top and left sides and DarkLine the bottom and right, and the second color
		// overwrites the corners (width-1,0) and (0,height-1).
		g.drawLine(0, 0, width - 1, 0);
		g.drawLine(0, 0, 0, height - 1);

		// 下辺と右辺
		g.setColor(G50Color.DarkLine);
		g.drawLine(width - 1, 0, width - 1, height - 1);
		g.drawLine(0, height - 1, width - 1, height - 1);

		return;
	}
	
	/**
	 * 時間軸ラベルの描画
	 * @param g
	 * @param r 時間軸描画領域（グラフ領域）を指定する。
	 */
	public static void drawTimeScale(Graphics g, Rectangle r) {
		Dimension dim;
		String text;
		final int DIVI_S = 24*4;
		int len = TIME_SCALE.length - 1;
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int width;	// グラフ領域の幅
		int height;	// グラフ領域の高さ
		int offset;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;

		// 時間軸数値の描画
		g.setColor(G50Color.Text);
		// Labels sit on a baseline 17 pixels below the bottom of r. The first is left-aligned at x
		// so it stays inside the left edge, while the rest are centered on their division, so
		// 24:00 overhangs the right edge by half its width.
		offset = y + height + 17;
		g.drawString(TIME_SCALE[0], x, offset);
		for (int index=1; index<=len; index++) {
			text = TIME_SCALE[index];
			dim = G50Util.getTextSize(g.getFontMetrics(), text);
			// Integer math: width 400 with 8 intervals centers label 3 (9:00) at x + 150.
			g.drawString(text, x + (width * index) / len - dim.width / 2, offset);
		}
		
		// グラフ線の目盛を描く
		offset = y + height;
		// 97 ticks split the 24 labelled hours into quarters. Every 4th tick is 4 pixels long and
		// the others 2, hanging down from the axis row at y+height.
		for (int index=0; index<=DIVI_S; index++) {
			int xPos = x + dtoi((double)index*(width-1)/DIVI_S);
			if (index%4 == 0) {
				g.drawLine(xPos, offset, xPos, offset + 4);
			} else {
				g.drawLine(xPos, offset, xPos, offset + 2);
			}
		}

		// 時間軸の描画
		g.setColor(G50Color.GraphAxis);
		// The axis is drawn at y+height, one row below the plot's bottom pixel row, and after the
		// ticks so it covers their tops.
		g.drawLine(x, offset, x + width - 1, offset);
		
		return;
	}
		/**
		 * Works like drawTimeScale but takes its labels from times, spread over times.length-1
		 * intervals, with 12 tick divisions and every second tick long. times needs at least one
		 * entry; with exactly one, only that label is drawn because the loop has no iterations.
		 */
		public static void drawSideGraphScale(Graphics g, Rectangle r, String[] times) {
		Dimension dim;
		String text;
		final int SIDE_DIVI_V = 12;
		final int SIDE = times.length - 1;
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int width;	// グラフ領域の幅
		int height;	// グラフ領域の高さ
		int offset;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;

		// 時間軸数値の描画
		g.setColor(G50Color.Text);
		offset = y + height + 17;
		g.drawString(times[0], x, offset);
		for (int index=1; index<=SIDE; index++) {
			text = times[index];
			dim = G50Util.getTextSize(g.getFontMetrics(), text);
			g.drawString(text, x + (width * index) / SIDE - dim.width / 2, offset);
		}
			
		// グラフ線の目盛を描く
		offset = y + height;
		for (int index=0; index<=SIDE_DIVI_V; index++) {
			int xPos = x + dtoi((double)index*(width-1)/SIDE_DIVI_V);
			if (index%2 == 0) {
				g.drawLine(xPos, offset, xPos, offset + 4);
			} else {
				g.drawLine(xPos, offset, xPos, offset + 2);
			}
		}

		// 時間軸の描画
		g.setColor(G50Color.GraphAxis);
		g.drawLine(x, offset, x + width - 1, offset);
		
		return;
			}

	/**
	 * 左側縦軸ラベルと目盛線を描く
	 * 
	 * @param g
	 * @param r 時間軸描画領域（グラフ領域）を指定する。
	 */
	public static void drawLeftVerScale(Graphics g, Rectangle r, int minValue, int maxValue) {
		Dimension dim;
		String text;
		final int DIVI_V = 5;
		
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int height;	// グラフ領域の高さ
		int xPos;
		int yPos;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		height = r.height;
		
		// 縦軸数値の描画
		g.setColor(G50Color.Text);
		for (int index=0; index<=DIVI_V; index++) {
			// Labels step up from minValue by maxValue/5 in integer division. min 0 and max 52
			// give 0, 10, ..., 50, so the top label can fall short of maxValue. Each label is
			// right-aligned against x with its baseline about 5 pixels below its tick.
			text = Integer.toString(minValue +  index*(maxValue/DIVI_V));
			dim = G50Util.getTextSize(g.getFontMetrics(), text);
			g.drawString(text, x - dim.width, y + height - height*index/DIVI_V + 5);
		}
		
		// グラフ線の目盛を描く
		xPos = x - 1;
		for (int index=0; index<=DIVI_V; index++) {
			yPos = y + (height-1) - dtoi((double)index*(height-1)/DIVI_V);
			// Ticks are 3 pixels wide and end on the axis column x-1, one column left of the plot
			// area.
			g.drawLine(xPos - 2, yPos, xPos, yPos);
		}

		// 左側縦軸の描画
		xPos = x - 1;
		g.setColor(G50Color.GraphAxis);
		// The axis runs from y to y+height inclusive, reaching the row where drawTimeScale draws
		// the time axis.
		g.drawLine(xPos, y, xPos, y + height);

		return;
	}

	/**
	 * 右側縦軸ラベルと目盛線を描く
	 * 
	 * @param g
	 * @param r 時間軸描画領域（グラフ領域）を指定する。
	 */
	public static void drawRightVerScale(Graphics g, Rectangle r, int maxValue) {
		final int DIVI_V = 10;
		
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int width;	// グラフ領域の幅
		int height;	// グラフ領域の高さ
		int xPos;
		int yPos;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;

		// 縦軸数値の描画
		g.setColor(G50Color.Text);
		// Draws one label and tick for each integer from 0 to maxValue, spaced as tenths of the
		// height. maxValue 10 therefore reaches the top and maxValue 5 stops at mid-height, and no
		// axis line is drawn.
		for (int index=0; index<=maxValue; index++) {
			xPos = x + width;
			// With height 100, label 3 has its baseline at y+74 and its tick at (y+99) -
			// dtoi(29.7) = y+69.
			yPos = y + height - height*index/DIVI_V + 4;
			g.drawString(Integer.toString(index), xPos + 5, yPos);	// "+5"はダミーの空白

			yPos = (y + (height-1)) - dtoi((double)index*(height-1)/DIVI_V);
			g.drawLine(xPos, yPos, xPos + 2, yPos);
		}

		return;
	}
	
	/**
	 * Mirrors drawLeftVerScale on the right edge: labels are left-aligned at x+width, ticks run 2
	 * pixels right of column x+width, and the axis is drawn on that column.
	 */
	public static void drawRightVerScale(Graphics g, Rectangle r, int minValue, int maxValue) {
		Dimension dim;
		String text;
		final int DIVI_V = 5;
		
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int width;	// グラフ領域の幅
		int height;	// グラフ領域の高さ
		int xPos;
		int yPos;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;
		
		// 縦軸数値の描画
		g.setColor(G50Color.Text);
		for (int index=0; index<=DIVI_V; index++) {
			text = Integer.toString(minValue +  index*(maxValue/DIVI_V));
			dim = G50Util.getTextSize(g.getFontMetrics(), text);
			g.drawString(text, x + width, y + height - height*index/DIVI_V + 5);
		}
		
		// グラフ線の目盛を描く
		xPos = x + width;
		for (int index=0; index<=DIVI_V; index++) {
			yPos = y + (height-1) - dtoi((double)index*(height-1)/DIVI_V);
			g.drawLine(xPos, yPos, xPos + 2, yPos);
		}

		// 右側縦軸の描画
		xPos = x + width;
		g.setColor(G50Color.GraphAxis);
		g.drawLine(xPos, y, xPos, y + height);

		return;
	}
	
	public static void drawSideGraphLeftVerScale(Graphics g, Rectangle r, String[] date) {
		Dimension dim;
		String text;
		
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int height;	// グラフ領域の高さ

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		height = r.height;
		
		// 縦軸ラベルの描画（最大6件）
		g.setColor(G50Color.Text);
		int count = 0;
		// At most six labels are drawn, one per (height-1)/6 band. Null entries are skipped but
		// keep their band.
		if(date.length < 6){
			count = date.length;
		}else{
			count = 6;
		}
		for (int index=0; index<count; index++) {
			if(date[index] != null){
				text = date[index];
				dim = G50Util.getTextSize(g.getFontMetrics(), text);
				// Each label is right-aligned at x with its baseline 26 pixels below its band's
				// top. Height 121 puts label 2 at y + 40 + 26.
				g.drawString(text, x - dim.width, y + index*(height-1)/6 + 1 + 25);
			}
		}

		return;
	}

	/*
	 * Math.roundの代用（四捨五入してintで返す）
	 * 
	 * @param d (type)double
	 * @return int
	 */
	public static int dtoi(double d) {
		// Rounds half away from zero: 2.5 gives 3, -2.5 gives -3 where Math.round gives -2, and
		// -2.4 becomes (int)-2.9 = -2.
		return (d < 0) ? (int)(d - 0.5) : (int)(d + 0.5);
	}

	/**
	 * 上限値を超える値があるか判定する
	 */
	public static boolean checkUpperLimit(Float[] fa, Float ulim) {
		// Reports false when either argument is null. Nulls in fa are skipped and the test is
		// strict, so [1, null, 5] against 5 is false and against 4.9 is true.
		if (fa == null || ulim == null) {
			return false;
		}

		int index;
		float fval;
		float cval = ulim.floatValue();
		int len = fa.length;
		
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			fval = fa[index].floatValue();
			if (fval > cval) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 下限値を下回る値があるか判定する
	 */
	public static boolean checkLowerLimit(Float[] fa, Float llim) {
		// Mirrors checkUpperLimit with a strict less-than, so a value equal to llim does not
		// count.
		if (fa == null || llim == null) {
			return false;
		}

		int index;
		float fval;
		float cval = llim.floatValue();
		int len = fa.length;
		
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			fval = fa[index].floatValue();
			if (fval < cval) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 最小値と最大値の中点を求める
	 */
	public static float calcCenterPoint(Float[] fa) {
		int index;
		float fval;
		// fa must not be null, and null entries are skipped: [2, null, 8] gives 5. If every entry
		// is null, the extremes stay at MAX_VALUE and -MAX_VALUE, and their sum makes the result
		// 0.
		float minval = Float.MAX_VALUE;
		float maxval = -Float.MAX_VALUE;
		int len = fa.length;
		
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			fval = fa[index].floatValue();
			minval = Math.min(fval, minval);
			maxval = Math.max(fval, maxval);
		}

		return (minval + maxval)/2;
	}

	public static void drawGraphBack(Graphics g, Rectangle r, int mode) {
		int index;
		
		int x = r.x;
		int y = r.y;
		int width = r.width;
		int height = r.height;
		
		// mode selects the column count: 0 gives 24, 1 gives 31 and 2 gives 12. Any other mode
		// leaves divi_v at 0, so no vertical lines are drawn, but the horizontal lines and the
		// frame still are.
		int divi_v = 0;
		final int DIVI_V_DATE = 31;
		final int DIVI_V_MONTH = 12;
		final int DIVI_V_TIME = 24;
		final int DIVI_H = 10;
		
		//グラフの目盛の境をつくる(時間：DIVI_V_TIME, 日：DIVI_V_DATE, 月：DIVI_V_MONTH)
		if(mode == 0){
			divi_v = DIVI_V_TIME;
		}else if(mode == 1){
			divi_v = DIVI_V_DATE;
		}else if(mode == 2){
			divi_v = DIVI_V_MONTH;
		}
		
		int xval;
		int yval;

		// 背景縦線(時間表示では3時間毎のみ実線)
		g.setColor(G50Color.GraphGrid);
		for (index=1; index<=divi_v-1; index++) {
			xval = x + dtoi((double)index*(width-1)/divi_v);
			// Only mode 0 alternates solid and dashed lines; modes 1 and 2 draw every column line
			// solid.
			if(mode == 0){
				if (index%3 == 0) {
					g.drawLine(xval, y, xval, y + height - 1);
				} else {
					drawDashLine(g, xval, y, xval, y + height - 1, 3);
				}				
			}else{
				g.drawLine(xval, y, xval, y + height - 1);
			}
		}
		
		// 背景横線（奇数行目はダッシュライン）
		for (index=1; index<=DIVI_H-1; index++) {
			yval = (y + (height-1)) - dtoi((double)index*(height-1)/DIVI_H);
			if (index%2 == 0) {
				g.drawLine(x, yval, x + width - 1, yval);
			} else {
				drawDashLine(g, x, yval, x + width - 1, yval, 2);
			}
		}
		
		// 枠を描く
		g.setColor(G50Color.GraphAxis);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.drawLine(x, y, x, y + height - 1);

		return;
	}
	
	//横向きグラフの背景描画
	public static void drawSideGraphBack(Graphics g, Rectangle r, int mode) {
		int index;
		
		int x = r.x;
		int y = r.y;
		int width = r.width;
		int height = r.height;
		
		// Draws 12 columns; in mode 0, even indices are solid and odd ones dashed, and other modes
		// draw all of them solid. No horizontal grid lines are drawn, only the frame.
		final int DIVI_V = 12;
		
		int xval;

		// 背景縦線(mode 0では偶数本目のみ実線)
		g.setColor(G50Color.GraphGrid);
		for (index=1; index<=DIVI_V-1; index++) {
			xval = x + dtoi((double)index*(width-1)/DIVI_V);
			if(mode == 0){
				if (index%2 == 0) {
					g.drawLine(xval, y, xval, y + height - 1);
				} else {
					drawDashLine(g, xval, y, xval, y + height - 1, 3);
				}				
			}else{
				g.drawLine(xval, y, xval, y + height - 1);
			}
		}
		
		// 枠を描く
		g.setColor(G50Color.GraphAxis);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.drawLine(x, y, x, y + height - 1);

		return;
	}
	
	//EM管理画面の時間軸ラベル（TIME_12_SCALE）の描画
	public static void drawEMTime12Scale(Graphics g, Rectangle r) {
		Dimension dim;
		String text;
		final int DIVI_S = 24*4;
		// Uses the same layout as drawTimeScale, with labels from
		// EnergyManagementDMYListGraphPanel.TIME_12_SCALE spaced by that array's length-1. The 96
		// tick divisions stay fixed, so tick spacing does not depend on the label count.
		int len = EnergyManagementDMYListGraphPanel.TIME_12_SCALE.length - 1;
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int width;	// グラフ領域の幅
		int height;	// グラフ領域の高さ
		int offset;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;

		// 時間軸数値の描画
		g.setColor(G50Color.Text);
		offset = y + height + 17;
		g.drawString(EnergyManagementDMYListGraphPanel.TIME_12_SCALE[0], x, offset);
		for (int index=1; index<=len; index++) {
			text = EnergyManagementDMYListGraphPanel.TIME_12_SCALE[index];
			dim = G50Util.getTextSize(g.getFontMetrics(), text);
			g.drawString(text, x + (width * index) / len - dim.width / 2, offset);
		}
			
		// グラフ線の目盛を描く
		offset = y + height;
		for (int index=0; index<=DIVI_S; index++) {
			int xPos = x + dtoi((double)index*(width-1)/DIVI_S);
			if (index%4 == 0) {
				g.drawLine(xPos, offset, xPos, offset + 4);
			} else {
				g.drawLine(xPos, offset, xPos, offset + 2);
			}
		}

		// 時間軸の描画
		g.setColor(G50Color.GraphAxis);
		g.drawLine(x, offset, x + width - 1, offset);
		
		return;
	}
	
	//EM管理画面の月軸ラベル（MONTH_TIME_SCALE）の描画
	public static void drawEMMonthScale(Graphics g, Rectangle r) {
		Dimension dim;
		String text;
		final int DIVI_S = 24*4;
		// Identical to drawEMTime12Scale except that the labels come from MONTH_TIME_SCALE; the 96
		// tick divisions, with every 4th tick long, are kept as well.
		int len = EnergyManagementDMYListGraphPanel.MONTH_TIME_SCALE.length - 1;
		int x;		// グラフ領域左上のX座標
		int y;		// グラフ領域左上のY座標
		int width;	// グラフ領域の幅
		int height;	// グラフ領域の高さ
		int offset;

		// グラフ領域の座標をコピーする。
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;

		// 時間軸数値の描画
		g.setColor(G50Color.Text);
		offset = y + height + 17;
		g.drawString(EnergyManagementDMYListGraphPanel.MONTH_TIME_SCALE[0], x, offset);
		for (int index=1; index<=len; index++) {
			text = EnergyManagementDMYListGraphPanel.MONTH_TIME_SCALE[index];
			dim = G50Util.getTextSize(g.getFontMetrics(), text);
			g.drawString(text, x + (width * index) / len - dim.width / 2, offset);
		}
			
		// グラフ線の目盛を描く
		offset = y + height;
		for (int index=0; index<=DIVI_S; index++) {
			int xPos = x + dtoi((double)index*(width-1)/DIVI_S);
			if (index%4 == 0) {
				g.drawLine(xPos, offset, xPos, offset + 4);
			} else {
				g.drawLine(xPos, offset, xPos, offset + 2);
			}
		}

		// 時間軸の描画
		g.setColor(G50Color.GraphAxis);
		g.drawLine(x, offset, x + width - 1, offset);
		
		return;
	}
	
	// 太線表示（1ピクセルずらした線を3本描く）
	public static void renderInBoldLine(Graphics g, Rectangle r, int minValue, int maxValue, Float[] fa) {
		if (fa == null || maxValue <= 0) {
			return;
		}

		int index;
		int count;
		int len = fa.length;
		float fval;
		double[] px = new double[fa.length];
		double[] py = new double[fa.length];
		// pX1/pY1 and pX2/pY2 hold the same run shifted one pixel up-left and one pixel
		// down-right. The three 1-pixel polylines side by side form a thicker stroke.
		double[] pX1 = new double[fa.length];
		double[] pY1 = new double[fa.length];
		double[] pX2 = new double[fa.length];
		double[] pY2 = new double[fa.length];
		int lastIndex = -1;
		// Uses the same gap rule as drawLineGraph: more than 5 slots between non-null samples
		// flushes all three lines and starts new runs.
		int OFFSET = 5;
		int thick=1;
		
		count = 0;
		for (index=0; index<len; index++) {
			if (fa[index] == null) {
				continue;
			}
			
			// 前回のポイントより一定ポイント以上離れている場合はプッツンさせる
			if (lastIndex >= 0 && index - lastIndex > OFFSET) {

				// 線の描画
				if (count > 0) {
					// 3本の線の描画
					drawPolyline(g, pX1, pY1, count, thick);
					drawPolyline(g, px, py, count, thick);
					drawPolyline(g, pX2, pY2, count, thick);
					count = 0;
				}
			}
			
			fval = fa[index].floatValue();

			// 座標値に変換して描画（小数点は四捨五入）
			//真ん中の線の座標
			px[count] = r.x + ((double)index*(r.width-1)/(len-1));
			py[count] = r.y + (r.height - 1) - ((fval - minValue)*(r.height-1)/maxValue);
			// 上の線の座標
			pX1[count] = (r.x-1) + ((double)index*(r.width-1)/(len-1));
			// Shifting both x and y by one moves each point diagonally. On horizontal stretches
			// the three lines sit one pixel apart vertically, but where the value falls one pixel
			// per pixel of x, the shifted copies lie along the same line.
			pY1[count] = (r.y-1) + (r.height - 1) - ((fval - minValue)*(r.height-1)/maxValue);
			// 下の線の座標
			pX2[count] = (r.x+1) + ((double)index*(r.width-1)/(len-1));
			pY2[count] = (r.y+1) + (r.height - 1) - ((fval - minValue)*(r.height-1)/maxValue);
			
			count++;
			lastIndex = index;
		}

		// 線の描画
		if (count > 0) {
			// 3本の線の描画
			drawPolyline(g, pX1, pY1, count, thick);
			drawPolyline(g, px, py, count, thick);
			drawPolyline(g, pX2, pY2, count, thick);
		}

		return;
	}
	
	/**
	 * 直線の描画
	 * 　水平・垂直方向のみ受け付けるあまり機能の強いものではない
	 * @param g
	 * @param x1 開始点X座標
	 * @param y1 開始点Y座標
	 * @param x2 終了点X座標
	 * @param y2 終了点Y座標
	 * @param dashType 破線の長さ
	 */
	public static void drawDashLine(Graphics g, int x1, int y1, int x2, int y2, int dashType) {
		// Only vertical or horizontal lines are drawn; a diagonal segment, or one whose ends
		// coincide, draws nothing. Dashes of dashType pixels alternate with equal gaps from
		// (x1,y1) toward (x2,y2), and dashType must be positive for the loop to advance.
		if (x1 == x2) {
			// 垂直軸用
			if (y1 > y2) {
				for (int y = y1; y > y2; y -= (dashType*2)) {
					int y3 = y - dashType;
					if (y3 < y2) {
						y3 = y2;
					}
					g.drawLine(x1, y, x1, y3);
				}
			} else if (y1 < y2) {
				for (int y = y1; y < y2; y += (dashType*2)) {
					// The last dash is clipped at the end point: y1 0, y2 10 and dashType 3 give
					// dashes 0..3 and 6..9. drawLine includes both ends, so each full dash covers
					// dashType+1 pixels.
					int y3 = y + dashType;
					if (y3 > y2) {
						y3 = y2;
					}
					g.drawLine(x1, y, x1, y3);
				}
			}
		} else if (y1 == y2) {
			// 水平軸用
			if (x1 > x2) {
				for (int x = x1; x > x2; x -= (dashType*2)) {
					int x3 = x - dashType;
					if (x3 < x2) {
						x3 = x2;
					}
					g.drawLine(x, y1, x3, y1);
				}
			} else if (x1 < x2) {
				for (int x = x1; x < x2; x += (dashType*2)) {
					int x3 = x + dashType;
					if (x3 > x2) {
						x3 = x2;
					}
					g.drawLine(x, y1, x3, y1);
				}
			}
			
		} else {
			return; // 何もしない。
		}
	}

	public static void drawPolyline(Graphics g, double[] pX, double[] pY, int num, int thick) {
		// Fewer than two points draw nothing. A thick below 1 also draws nothing, because neither
		// branch below runs.
		if (num <= 1) {
			return; // 描画不要
		}
		
		if (thick == 1) {
			// 標準の線
			int[] px = new int[num];
			int[] py = new int[num];
			
			for (int index=0; index<num; index++) {
				// Points are rounded with dtoi and passed to Graphics.drawPolyline as one
				// connected line.
				px[index] = dtoi(pX[index]);
				py[index] = dtoi(pY[index]);
			}
			g.drawPolyline(px, py, num);
		} else if (thick > 1) {
			// 幅のある線（各区間を四角形で描く）
			thick--;  // fill/drawPolygon用（幅はそのままかピクセルの外周上に出るので幅を1ピクセル狭くする）
			double[] pX2;
			double[] pY2;
			double angle;
			
			// Each segment is drawn on its own as a filled rectangle turned onto the segment.
			// Consecutive rectangles simply overlap at shared points, with no join shape added.
			for (int no = 0; no<num-1; no++) {
				int[] px2 = new int[4];
				int[] py2 = new int[4];
				pX2 = new double[4];
				pY2 = new double[4];
				
				// 角度を求める
				pX2[0] = pX[no];
				pY2[0] = pY[no];
				pX2[1] = pX[no+1];
				pY2[1] = pY[no+1];
				double dX = pX2[1] - pX2[0];
				double dY = pY2[1] - pY2[0];
				
				// d is the segment length and angle its direction in screen coordinates, where y
				// grows downward.
				double d = Math.sqrt(dX*dX + dY*dY);
				angle = Math.atan2(dY, dX);
				
				// 始点から四角形を求める
				pY2[0] += ((double)thick)/2;
				pX2[1] = pX2[0] + d;
				pY2[1] = pY2[0];
				pX2[2] = pX2[1];
				pY2[2] = pY2[1] - thick;
				pX2[3] = pX2[0];
				pY2[3] = pY2[2];

				// 回転処理（始点側の辺の中点を基点に回転させる）
				double rotX = pX2[0];
				// The pivot works out to the original first point, so the rectangle turns about
				// the segment start. For (0,0)-(0,10) the angle is pi/2, and corner (10,1) maps to
				// (-1,10) at the far end.
				double rotY = (pY2[0] + pY2[3])/2;
				for (int no2 = 0; no2<4; no2++) {
					double srcX = pX2[no2];
					double srcY = pY2[no2];
					pX2[no2] = (Math.cos(angle) * (srcX - rotX) - Math.sin(angle) * (srcY - rotY) + rotX);
		            pY2[no2] = (Math.sin(angle) * (srcX - rotX) + Math.cos(angle) * (srcY - rotY) + rotY);

					px2[no2] = dtoi(pX2[no2]);
					py2[no2] = dtoi(pY2[no2]);
				}
				// 描画
				g.fillPolygon(px2, py2, 4);
				g.drawPolygon(px2, py2, 4);
			}
		}
	}
}
