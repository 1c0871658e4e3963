/*
 * Draws a demand graph with power consumption as bars and control level as a line inside a fixed
 * plot rectangle, plus a unit label and a legend built once in the constructor. Callers pass new
 * data to show, which stores the arrays and the left-axis range and asks for a repaint. paint
 * reads those fields and hands the drawing of background, bars, line, frame and scales to
 * TrendGraphUtil. Both arrays stay null until the first show call, and paint passes them on as
 * they are.
 */
package g50;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Shape;

//=====================================================================================
/**
 * 電力デマンドグラフパネル
 */
//=====================================================================================
public class TrendDemandGraphPanel extends Panel {

    //------------------------------
    // 目盛り用フォント
    //------------------------------
    private Font  fontScale;
    //------------------------------
    private Float[] powerConsumption;    //消費電力
    private Float[] controlLevel;        //制御レベル

    /**
     * Plot area inset 64 left, 30 top, 26 right and 30 bottom: a 600 by 300 panel gives x 64, y
     * 30, width 510, height 240.
     */
    private Rectangle graphRect;         //グラフ描画領域
    /**
     * Left-axis range used until show supplies another value.
     */
    private int    yAxisRange1 = 25;     //左軸範囲

    public TrendDemandGraphPanel(int iPnlW, int iPnlH, ResourceBundle res) {

        this.setLayout(null);
        this.setBackground(G50Color.GraphBack2);
        this.setSize(iPnlW, iPnlH);

        String fname = res.getString("Resource_FontName");
        int fsize    = res.getInt("Resource_FontSize_Large");

        Font font = new Font(fname, Font.PLAIN, fsize);
        this.setFont(font);

        //--------------------------------------------
        // グラフ描画領域初期化
        //--------------------------------------------
        graphRect = new Rectangle(64,             //左上の点X
                                  30,             //左上の点Y
                                  iPnlW - 90,
                                  iPnlH - 60);


        //単位ラベル
        fontScale = new Font("Dialog", Font.PLAIN, 12);
        // Metrics for the 12-point scale font size the unit label to its text width.
        FontMetrics fmScale = this.getFontMetrics(this.fontScale);
        String strUnit = res.getString("Resource_kW");
        Dimension dimScale = G50Util.getTextSize(fmScale, strUnit);
        FineLabel lblUnit = new FineLabel();
        lblUnit.setFont(this.fontScale);
        lblUnit.setText(strUnit);
        lblUnit.setBounds(40, 8, dimScale.width, 14);
        this.add(lblUnit);

        String strPower        = res.getString("Resource_Power");
        String strControlLevel = res.getString("Resource_ControlLevel");

        //説明
        FontMetrics fmLegend  = this.getFontMetrics(this.getFont());   //所要幅計算用
        Dimension dimPower1  = G50Util.getTextSize(fmLegend, strPower);
        Dimension dimPower2 = G50Util.getTextSize(fmLegend, strControlLevel);

        //説明ボックスサイズ
        int boxwidth = 10 + 35 + dimPower1.width + 20 +
                       30 + dimPower2.width + 10;

        //説明ボックス
        Rectangle rectLegend = new Rectangle(iPnlW - boxwidth - 25,
                                        2,
                                        boxwidth,
                                        26);
        // The legend box sits 25 pixels in from the right edge and 2 from the top; its children
        // are placed in its own coordinates.
        FineLabel lblLegendBox = new FineLabel();
        lblLegendBox.setLayout(null);
        lblLegendBox.setBackground(G50Color.Back);
        lblLegendBox.setBorder(G50Color.BoxBorder, 1);
        lblLegendBox.setBounds(rectLegend);
        this.add(lblLegendBox);


        //消費電力凡例アイコン
        int iOffset = 10;
        FineLabel lblPowerIcon = new FineLabel();
        lblPowerIcon.setBackground(G50Color.GraphBar);
        lblPowerIcon.setBorder(G50Color.BoxBorder, 1);
        lblPowerIcon.setBounds(iOffset, 6, 35, 14);
        lblLegendBox.add(lblPowerIcon);

        iOffset += 35;
        //電力消費量
        FineLabel lblPower = new FineLabel();
        lblPower.setText(strPower);
        lblPower.setBounds(iOffset, 2, dimPower1.width, 20);
        lblLegendBox.add(lblPower);

        iOffset += dimPower1.width + 20;
        //制御レベル凡例線
        FineLabel lblPowerLine = new FineLabel();
        lblPowerLine.setBackground(G50Color.GraphLimit);
        // A 2-pixel line at y 11 sits near the middle of the 26-pixel-high box.
        lblPowerLine.setBounds(iOffset, 11, 30, 2);
        lblLegendBox.add(lblPowerLine);

        iOffset += 30;
        //制御レベル
        FineLabel lblControlLevel = new FineLabel();
        lblControlLevel.setText(strControlLevel);
        lblControlLevel.setBounds(iOffset, 2, dimPower2.width, 20);
        lblLegendBox.add(lblControlLevel);
    }


    //=============================================================================
    /**
     * デマンドグラフを描画する
     */
    //=============================================================================
    public void paint(Graphics g) {

        // Fields are read once into locals, so the whole paint uses one set of values even if show
        // runs meanwhile.
        Rectangle rc = graphRect;
        Float[] _powerConsumption = powerConsumption;
        Float[] _controlLevel = controlLevel;
        // Fixed values here: mouse position 0, left-axis minimum 0 and scale 10 for the
        // control-level line.
        int _mouseX = 0;
        int _yAxisRange1 = yAxisRange1;
        int _yAxisRange2 = 0;
        int _yAxisScale2 = 10;

        int x = rc.x;
        int y = rc.y;
        int w = rc.width;
        int h = rc.height;

        Shape clip = g.getClip();
        // Drawing is clipped to the plot so bars and the line cannot spill onto the scales; the
        // old clip is restored before the frame and scales are drawn outside it.
        g.setClip(x, y, w, h);
        g.setColor(G50Color.GraphBack1);
        g.fillRect(x, y, w, h);
        TrendGraphUtil.drawGraphBack(g, rc);

        g.setColor(G50Color.GraphBar);
        TrendGraphUtil.drawBarGraph(g, rc, _mouseX, _yAxisRange1, _powerConsumption);

        g.setColor(G50Color.GraphLimit);
        TrendGraphUtil.drawLineGraph(g, rc, _mouseX, _yAxisScale2, _controlLevel, 1);

        g.setClip(clip);

        TrendGraphUtil.drawFrame(g, this.getSize().width, this.getSize().height);

        g.setFont(this.fontScale);
        TrendGraphUtil.drawTimeScale(g, rc);
        TrendGraphUtil.drawLeftVerScale(g, rc, _yAxisRange2, _yAxisRange1);
        // The right scale is drawn with a fixed argument of 4, independent of the data.
        TrendGraphUtil.drawRightVerScale(g, rc, 4);
    }

    //=============================================================================
    /**
     * 表示データをセットして再描画する
     */
    //=============================================================================
    public void show(Float[] arr_power_consumption, Float[] arr_control_level, int iyaxisrange1) {
        powerConsumption = arr_power_consumption;

        controlLevel     = arr_control_level;

        yAxisRange1      = iyaxisrange1;  //左軸範囲
        // repaint only schedules paint, which then reads the fields set above.
        this.repaint();
    }
    //=============================================================================
}
