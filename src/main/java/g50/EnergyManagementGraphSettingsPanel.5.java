package g50;

import g50.parts.AppletDialogInterface;
import g50.parts.DatePanelInterface;
import g50.parts.EMSelectorPanel;
import g50.parts.ListPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Vector;

/**
 * Panel that draws day, month or year energy graphs. Every array field holds four entries, and
 * each draw uses the one chosen by getEC().
 */
public class EnergyManagementGraphSettingsPanel extends Panel implements PushPanelInterface, ActionListener, AppletDialogInterface, SelectDialogPanelInterface, DatePanelInterface
{
	private ListPanel[] targetUnitPanel = new ListPanel[4];
	private ListPanel[] compareUnitPanel = new ListPanel[4];
	private EMSelectorPanel[] emSelectorPanel = new EMSelectorPanel[4];

	//各パラメータ
	private String targetCommand;
	private String compareCommand;
	private String periodName;

	//アドレスリスト
	private Vector[] AddressList = new Vector[4];
	
	//List（終日）グラフ表示
	private EnergyManagementDMYListGraphPanel[] emDMYListGraph = new EnergyManagementDMYListGraphPanel[4];	
	
	//レコードデータリスト
	private Vector[][] targetEMTrendListBar = new Vector[4][251];//棒グラフ用
	/**
	 * The second dimension of 251 allows indices 0 to 250, which covers the outdoor positions up
	 * to 250.
	 */
	private Vector[][] targetEMTrendListLine = new Vector[4][251];//折線グラフ用
	private Vector[][] compareEMTrendListBar = new Vector[4][251];//棒グラフ用
	private Vector[][] compareEMTrendListLine = new Vector[4][251];//折線グラフ用
	
	//ユニットタイプ
	private int trendTopType;
	private int trendBotType;

	//Unit-1,2
	private  String[] compItemName;
	private  int[] unitItemTopTbl;
	private  int[] unitItemBotTbl;

	/**
	 * エネルギーグラフ作成画面の更新
	 */
	private void dspGraph()
	{
		// Must be 0 to 3, because every per-panel array has four entries.
		int EC = getEC();

		//最大値、最小値取得
		int limitMin = 0;
		int limitMax = 0;

		//グラフ表示位置設定
		float minVal;//最小値
		float maxVal;//最大値
		float midVal;//中間値
		int iRangeLimit = 0;
		int barAxisAreaHi = 0, barAxisAreaLow = 0;

		//目盛り幅と段数補正計算
		int divCnt;
		int round;
		int targetTrendIndex = 0;
		int compareTrendIndex = 0;
		int targetLineIndex = 0;//折線グラフ用
		int compareLineIndex = 0;//折線グラフ用

		boolean dataCompleteFlag = false;

		float eneDiv = 1;

		//Temperature Conversion
		float t1 = 1.0F, t2 = 0.0F;

		//時間フラグ
		String timeFg = null;

		//目盛り用変数
		int div = 0, tate = 0;

		//リストパネル表示データクリア
		emDMYListGraph[EC].clearGraph();

		// The graph was already cleared above, so every early return below leaves it empty. Values
		// other than 0, 1 or 2 find no units and return.
		int intSelDspUnit = getSelectedDisplayUnit();

		//ターゲットアクションコマンドチェック
		if (getTargetCommand() == null && getCompareCommand() == null)
			return;

		if (targetEMTrendListBar == null && targetEMTrendListLine == null)
			return;
			
		//データの有無チェック
		try
		{
			// An address of 999 leaves the index at 0. A null address or an index past 250 throws
			// inside this try, which ends drawing as if there were no data.
			if (getCompleteTargetAddress(1).intValue() != Integer.parseInt("999"))
				targetTrendIndex = getCompleteTargetAddress(1);
			
			// Only outdoor positions 1 to 50 or 201 to 250 are accepted. Any other position leaves
			// the line index at 0, and that still counts as data if slot 0 holds a list.
			if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
			{
				int temp_result[] = getOutTempAddrPos();
				if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
				{
					targetLineIndex = temp_result[0];
				}
			}
			
			else
			{
				targetLineIndex = targetTrendIndex;
			}	
			
			if (targetEMTrendListBar[EC][targetTrendIndex] != null || targetEMTrendListLine[EC][targetLineIndex] != null)
			{
				dataCompleteFlag = true;
			}
		}
		catch (Exception e)
		{
			dataCompleteFlag = false;
		}
		
		//データが無い場合は終了
		if (dataCompleteFlag == false)
			return;

		Vector addVect = null;
		
		//ブロックが選択されている場合
		if (intSelDspUnit == 0)
		{
			addVect = getAddressUnitsForBlock(null);
		}
		
		//グループが選択されている場合
		else if (intSelDspUnit == 1)
		{
			addVect = getAddressUnitsForGroup(null);
		}
		
		//ユニットが選択されている場合
		else if (intSelDspUnit == 2)
		{
			int index = targetUnitPanel[EC].getSelectedIndex();
			
			// Selections 0 and 1 both map to address 0, and higher selections shift down by one.
			if (index > 0)
				index--;
			
			String unitValue = (String)AddressList[EC].elementAt(index);
			addVect = new Vector();
			addVect.addElement(unitValue);
		}
		
		//対象ユニットが無い場合は終了
		if (addVect == null || addVect.size() == 0)
			return;

		//基準データ位置設定(MCT)
		emSelectorPanel[EC].setUnitAction(trendTopType, trendBotType, unitItemTopTbl, unitItemBotTbl);
		emSelectorPanel[EC].setSelectAction(trendTopType, trendBotType, compItemName);
		
		//コマンドデータの種類チェック(電力Wh、電力W)
		if (targetCommand == "ELECTRIC_ENERGY_SELECTED" || targetCommand == "OC_ELECTRIC_ENERGY_SELECTED")
			eneDiv = 1000.0F;

		else if (targetCommand == "MCP_1_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 1) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}
		else if (targetCommand == "MCP_2_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 2) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}
		else if (targetCommand == "MCP_3_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 3) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}
		else if (targetCommand == "MCP_4_SELECTED")
		{
			if (getMCPType(targetTrendIndex, 4) == 160)
				eneDiv = 1000.0F;

			else
				eneDiv = 1.0F;
		}

		else
			eneDiv = 1.0F;

		//折れ線グラフsettings(℃)
		if (compareCommand == "SET_COOL_TEMP_C_SELECTED" || compareCommand == "SET_HEAT_TEMP_C_SELECTED" || compareCommand == "OC_OUTDOOR_TEMP_SELECTED" || compareCommand == "MCT_1_TEMP_C_SELECTED" || compareCommand == "MCT_2_TEMP_C_SELECTED" || compareCommand == "ROOM_TEMP_C_SELECTED" || compareCommand == "AHC_1C_SELECTED" || compareCommand == "AHC_2C_SELECTED")
		{
			String strGraphUnit = null;
			
			try
			{
				// If reading the unit throws or returns null, the Celsius defaults 1.0 and 0.0
				// stay in effect.
				strGraphUnit = getGraphTempUnit();
			}
			catch (Exception e)
			{
			}
			
			if (strGraphUnit!=null)
			{
				if ("F".equals(strGraphUnit))
				{
					// Celsius to Fahrenheit: 25 × 1.8 + 32 = 77.
					t1 = 1.8F;
					t2 = 32.0F;
				}
				
				else
				{
					t1 = 1.0F;
					t2 = 0.0F;
				}
			}
		}
		
		//折れ線グラフsettings(kW)
		else if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")
		{
			// Converts to kW: 2500 × 0.001 = 2.5.
			t1 = 0.001F;
			t2 = 0.0F;
		}
		
		//折れ線グラフsettings(その他)
		else
		{
			t1 = 1.0F;
			t2 = 0.0F;
		}

		String timePattern = getGraphTimeFormat();

		//グラフデータ表示settings(終日：hour)
		if (periodName.equalsIgnoreCase("DAY"))
		{
			// 48 bar slots fold into 24 bars and 50 line slots into 25 points.
			Float[] targetBarDataBuf = new Float[48];//基準棒グラフデータバッファサイズ
			Float[] compareBarDataBuf = new Float[48];//比較棒グラフデータバッファサイズ
			Float[] targetLineDataBuf = new Float[50];//基準折れ線グラフデータバッファサイズ
			Float[] compareLineDataBuf = new Float[50];//比較折れ線グラフデータバッファサイズ
			Float[] outTempDataBuf = new Float[50];//外気温グラフデータバッファサイズ
			boolean compareDataFlag = false;
			
			//基準DATA取得
			prepareGraphData(1, String.valueOf(targetTrendIndex), targetBarDataBuf, targetLineDataBuf, outTempDataBuf);

			//比較DATA有無チェックや取得
			try
			{
				// A null second address means no comparison. The compare buffers then stay all
				// null, and the folding loops skip them.
				if (getCompleteTargetAddress(2) != null)
				{
					if (getCompleteTargetAddress(2).intValue() != Integer.parseInt("999"))
						compareTrendIndex = getCompleteTargetAddress(2);
					
					if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
					{
						int temp_result[] = getOutTempAddrPos();
						if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
						{
							compareLineIndex = temp_result[0];
						}
					}
					
					else
					{
						compareLineIndex = compareTrendIndex;
					}	
					
					if (compareEMTrendListBar[EC][compareTrendIndex] != null || compareEMTrendListLine[EC][compareLineIndex] != null)
					{
						compareDataFlag = true;
					}
				}
				else
				{
					compareDataFlag = false;
				}
			}
			
			catch (Exception e)
			{
				compareDataFlag = false;
			}
			
			// Compare data is loaded only when its list exists, and always without an outdoor
			// temperature buffer.
			if (compareDataFlag == true)
				prepareGraphData(2, String.valueOf(compareTrendIndex), compareBarDataBuf, compareLineDataBuf, null);

			Float[] rBarDataBuf0 = new Float[24];//基準棒グラフデータバッファSIZE
			Float[] cBarDataBuf0 = new Float[24];//比較棒グラフデータバッファSIZE
			Float[] rLineDataBuf0 = new Float[25];//基準折れ線グラフデータバッファSIZE
			Float[] cLineDataBuf0 = new Float[25];//比較折れ線グラフデータバッファSIZE
			Float[] outTempDataBuf0 = new Float[25];//外気温データバッファSIZE
			
			// Sums each pair of the 48 bar slots into one of 24 bars, dividing each slot by eneDiv
			// first. A bar stays null only when both of its slots are null. With eneDiv 1000,
			// slots 300 and 500 give 0.8.
			for (int j = 0, k = 0; j < 48; j += 2)
			{
				k = j / 2;
				
				//基準チェック
				try
				{
					if (targetBarDataBuf != null && targetBarDataBuf[j] != null)
						rBarDataBuf0[k] = new Float(targetBarDataBuf[j].floatValue()/eneDiv);

					if (targetBarDataBuf != null && targetBarDataBuf[j+1] != null)
					{
						if (rBarDataBuf0[k] != null)
							rBarDataBuf0[k] = new Float( rBarDataBuf0[k].floatValue() + (targetBarDataBuf[j+1].floatValue()/eneDiv) );
						
						else
							rBarDataBuf0[k] = new Float( targetBarDataBuf[j+1].floatValue()/eneDiv );
					}

				}
				catch (Exception e)
				{
				}

				//比較チェック
				try
				{
					if (compareBarDataBuf != null && compareBarDataBuf[j] != null)
						cBarDataBuf0[k] = new Float( compareBarDataBuf[j].floatValue()/eneDiv );

					if (compareBarDataBuf != null && compareBarDataBuf[j+1] != null)
					{
						if (cBarDataBuf0[k] != null)
							cBarDataBuf0[k] = new Float( cBarDataBuf0[k].floatValue() + (compareBarDataBuf[j+1].floatValue()/eneDiv) );
						
						else
							cBarDataBuf0[k] = new Float(compareBarDataBuf[j+1].floatValue()/eneDiv);
					}

				}
				catch (Exception e)
				{
				}
			}
			
			// Builds the 25 line points from the even slots of the 50. For power and COP, points 1
			// to 23 (j = 2 to 46) also merge the odd slot just before them. Points 0 and 24 take
			// their even slot alone.
			for (int j = 0, k = 0; j < 50; j += 2)
			{
				k = j / 2;

				//基準チェック
				try
				{
					if (targetLineDataBuf != null && targetLineDataBuf[j] != null)
						rLineDataBuf0[k] = convertTempData(t1, t2, targetLineDataBuf[j]);

					//電力のみ適用
					if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && targetLineDataBuf[j - 1] != null)
							{
								if (rLineDataBuf0[k] != null)
								{
									float a = rLineDataBuf0[k].floatValue();
									// Power keeps the larger of the two slots: 1.2 and 1.5 give
									// 1.5.
									float b = (targetLineDataBuf[j - 1].floatValue() * t1) + t2;
									rLineDataBuf0[k] = new Float(Math.max(a, b));
								}
								else
									rLineDataBuf0[k] = new Float((targetLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}
					
					//COPのみ適用
					else if (compareCommand == "OC_COP_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && targetLineDataBuf[j - 1] != null)
							{
								if (rLineDataBuf0[k] != null)
								{
									// COP averages only when both slots are non-zero, so 3.0 and
									// 4.0 give 3.5. A zero even slot is replaced by the odd one (0
									// and 4.0 give 4.0), and a zero odd slot leaves the even value
									// as it is.
									if (rLineDataBuf0[k].floatValue() != 0)
									{
										if (targetLineDataBuf[j - 1].floatValue() != 0)
											rLineDataBuf0[k] = new Float((rLineDataBuf0[k].floatValue() + ((targetLineDataBuf[j - 1].floatValue() * t1) + t2) )/2 );
									}
									
									else
										rLineDataBuf0[k] = new Float((targetLineDataBuf[j - 1].floatValue() * t1) + t2);
								}
								
								else
									rLineDataBuf0[k] = new Float((targetLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}

				}
				catch (Exception e)
				{
				}

				//比較チェック
				try
				{
					if (compareLineDataBuf != null && compareLineDataBuf[j] != null)
						cLineDataBuf0[k] = convertTempData(t1, t2, compareLineDataBuf[j]);
						
					//電力のみ適用
					if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && compareLineDataBuf[j - 1] != null)
							{
								if (cLineDataBuf0[k] != null)
								{
									float a = cLineDataBuf0[k].floatValue();
									float b = (compareLineDataBuf[j - 1].floatValue() * t1) + t2;
									cLineDataBuf0[k] = new Float(Math.max(a, b));
								}
								else
									cLineDataBuf0[k] = new Float((compareLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}
					
					//COPのみ適用
					else if (compareCommand == "OC_COP_SELECTED")
					{
						if (j > 0 && j < (50-3))
						{
							if (j > 0 && compareLineDataBuf[j - 1] != null)
							{
								if (cLineDataBuf0[k] != null)
								{
									if (cLineDataBuf0[k].floatValue() != 0)
									{
										if (compareLineDataBuf[j - 1].floatValue() != 0)
											cLineDataBuf0[k] = new Float((cLineDataBuf0[k].floatValue() + ((compareLineDataBuf[j - 1].floatValue() * t1) + t2) )/2 );
									}
									
									else
										cLineDataBuf0[k] = new Float((compareLineDataBuf[j - 1].floatValue() * t1) + t2);
								}
								
								else
									cLineDataBuf0[k] = new Float((compareLineDataBuf[j - 1].floatValue() * t1) + t2);
							}
						}
					}
					
				}
				catch (Exception exc)
				{
				}
			}

			//最大値、最小値比較
			float[] range1 = findMinMax(rBarDataBuf0, cBarDataBuf0, 0);
			// Indices 0 and 2 are read as the minima and 1 and 3 as the maxima of the two series.
			// Float.MAX_VALUE and -Float.MAX_VALUE mark a series with no values.
			float[] range2 = findMinMax(rLineDataBuf0, cLineDataBuf0, 0);
			
			// range for bar graph
			limitMin = 0;
			limitMax = 0;
			float temp_float = Math.max(range1[1], range1[3]);
			
			// The cast truncates, so 2.9 gives 2, which still selects the smallest bar span.
			if(temp_float != -Float.MAX_VALUE)
				limitMax = (int)temp_float;
			
			// range for trend line graph
			iRangeLimit = 0;
			barAxisAreaHi = 0;
			barAxisAreaLow = 0;
			temp_float = Math.max(range2[1], range2[3]);
			
			if(temp_float != -Float.MAX_VALUE)
				iRangeLimit = (int)temp_float;

			//温度のｸﾞﾗﾌ描画位置の設定準備
			//折れ線グラフ最大、最小値追求
			minVal = Math.min(range2[0], range2[2]);
			maxVal = Math.max(range2[1], range2[3]);
			
			midVal = 0;//中間値
			
			if (minVal != Float.MAX_VALUE && maxVal != -Float.MAX_VALUE)
				midVal = (minVal + maxVal) / 2;
			
			else
			{
				// With no line data the line axis is built around 0.
				minVal = 0;
				maxVal = 0;
			}

			//棒グラフ設定
			if (limitMax <= 3)
				divCnt = 5;
				
			else if (limitMax > 3 && limitMax <= 15)
				divCnt = 25;
				
			else if (limitMax > 15 && limitMax <= 30)
				divCnt = 50;
				
			else
				divCnt = calcAxisRange(limitMax);

			//棒グラフ　最終目盛
			barAxisAreaHi = limitMin + divCnt;

			//折れ線グラフ設定
			if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")//[kw]
			{
				// Same thresholds as the bar axis: a maximum up to 3 gives 5, 4 to 15 gives 25, 16
				// to 30 gives 50, and anything larger goes to calcAxisRange.
				if (iRangeLimit <= 3)
					div = 5;
				
				else if (iRangeLimit > 3 && iRangeLimit <= 15)
					div = 25;
				
				else if (iRangeLimit > 15 && iRangeLimit <= 30)
					div = 50;
				
				else
					div = calcAxisRange(iRangeLimit);
			}
			
			else if (compareCommand == "OC_COP_SELECTED")//COP
				div = 5;
				
			else if (compareCommand == "MCT_1_HUMI_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED")//湿度[%]
			{
				// Humidity uses a fixed span of 50 around the midpoint rounded to 10. A midpoint
				// of 45 rounds to 50 and gives 20 to 70. If either extreme falls outside, the axis
				// switches to 0 to 100.
				round = Math.round(midVal / 10) * 10;
				div = 50;
				barAxisAreaLow = round - (div * 3 / 5);
				tate = round + (div * 2 / 5);
				
				if (minVal < barAxisAreaLow || maxVal > tate)
				{
					div = 100;
					barAxisAreaLow = 0;
				}
			}
			
			else//温度[℃]
			{
				// t1 differs from 1.0 here only after Fahrenheit was chosen, because the kW case
				// that sets 0.001 is handled above. Every compare command not listed above, null
				// included, lands in this temperature branch.
				if (t1 != 1.0F)//華氏
				{
					// Fahrenheit axis: the midpoint is rounded to a multiple of 10, and the span
					// grows in steps of 50. With min 60 and max 95 the midpoint is 77.5, rounded
					// to 80, so the first step gives 50 to 100.
					round = Math.round(midVal / 10) * 10;

					//単位は"10"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 50 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

				else//摂氏
				{
					// Celsius axis: the midpoint is rounded to a multiple of 5, and the span grows
					// in steps of 25 until both extremes fit. Each step puts 3/5 of the span below
					// the centre and 2/5 above. With min 18 and max 27 the midpoint is 22.5,
					// rounded to 25, so the first step gives 10 to 35.
					round = Math.round(midVal / 5) * 5;

					//単位は"5"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 25 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

			}

			//折れ線グラフ　最終目盛
			barAxisAreaHi = barAxisAreaLow + div;
			
			// Outside MCT display both limits stay null.
			Float gfMaxLimit = null;
			Float gfMinLimit = null;

			//ＭＣＴ表示時
			if (isActionMctSelected())
			{
				//ＭＣＴセンサー番号を取得
				int mctSensorNo = getSelectedMctSensorNo();

				//監視範囲上下限値を取得
				gfMaxLimit = getMctUpperLimit(targetTrendIndex, mctSensorNo);
				gfMinLimit = getMctLowerLimit(targetTrendIndex, mctSensorNo);
			}

			//監視範囲上下限を設定する。
			emDMYListGraph[EC].setLimit(gfMaxLimit, gfMinLimit);
			
			//データをグラフに設定
			if (targetCommand == null)
			{
				// Series are dropped only after the axes were computed, so the axis ranges still
				// include them.
				rBarDataBuf0 = null;
				cBarDataBuf0 = null;
			}
			
			if (compareCommand == null)
			{
				rLineDataBuf0 = null;
				cLineDataBuf0 = null;
			}
			
			// The mode 0 matches the one passed to findMinMax; month uses 1 and year uses 2.
			emDMYListGraph[EC].show(0, rBarDataBuf0, cBarDataBuf0, rLineDataBuf0, cLineDataBuf0, outTempDataBuf0, limitMin, divCnt, barAxisAreaLow, div, timePattern);
			emDMYListGraph[EC].setVisible(true);
		}

		//月を設定する。
		else if (periodName.equalsIgnoreCase("MONTH"))
		{
			// 31 bars and 32 line slots, one value per index with no pairing.
			Float[] targetBarDataBuf = new Float[31];//基準棒グラフデータバッファサイズ
			Float[] compareBarDataBuf = new Float[31];//比較棒グラフデータバッファサイズ
			Float[] targetLineDataBuf = new Float[32];//基準折れ線グラフデータバッファサイズ
			Float[] compareLineDataBuf = new Float[32];//比較折れ線グラフデータバッファサイズ
			Float[] outTempDataBuf = new Float[32];//外気温グラフデータバッファサイズ
			Float[] rBarDataBuf0 = new Float[31];//基準棒グラフデータバッファSIZE
			Float[] cBarDataBuf0 = new Float[31];//比較棒グラフデータバッファSIZE
			Float[] outTempDataBuf0 = new Float[32];//外気温データバッファSIZE
			boolean compareDataFlag = false;
			
			//基準DATA取得
			prepareGraphData(1, String.valueOf(targetTrendIndex), targetBarDataBuf, targetLineDataBuf, outTempDataBuf);

			//比較DATA有無チェックや取得
			try
			{
				if (getCompleteTargetAddress(2) != null)
				{
					if (getCompleteTargetAddress(2).intValue() != Integer.parseInt("999"))
						compareTrendIndex = getCompleteTargetAddress(2);
					
					if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
					{
						int temp_result[] = getOutTempAddrPos();
						if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
						{
							compareLineIndex = temp_result[0];
						}
					}
					
					else
					{
						compareLineIndex = compareTrendIndex;
					}	
					
					if (compareEMTrendListBar[EC][compareTrendIndex] != null || compareEMTrendListLine[EC][compareLineIndex] != null)
					{
						compareDataFlag = true;
					}
				}
				else
				{
					compareDataFlag = false;
				}
				
			}
			
			catch (Exception e)
			{
				compareDataFlag = false;
			}
			
			if (compareDataFlag == true)
				prepareGraphData(2, String.valueOf(compareTrendIndex), compareBarDataBuf, compareLineDataBuf, null);

			for (int j = 0; j < 31; j++)
			{
				int k = j;
								
				//棒グラフチェック
				try
				{
					//基準データ不在時、処理はスキップされる
					if (targetBarDataBuf != null && targetBarDataBuf[k] != null)
						rBarDataBuf0[k] = new Float(targetBarDataBuf[k].floatValue()/eneDiv);

					//比較データ不在時、処理はスキップされる
					if (compareBarDataBuf != null && compareBarDataBuf[k] != null)
						cBarDataBuf0[k] =  new Float(compareBarDataBuf[k].floatValue()/eneDiv);
				}
				catch (Exception e)
				{
				}
			}
			
	
			// Line values are converted in place and passed straight to show. Outdoor temperature
			// is divided by 1000, so 12500 becomes 12.5.
			for (int j = 0; j < 32; j++)
			{
				int k = j;
				
				//折れ線グラフチェック
				try
				{
					//基準データ不在時、処理はスキップされる
					if (targetLineDataBuf != null && targetLineDataBuf[k] != null)
						targetLineDataBuf[k] = convertTempData(t1, t2, targetLineDataBuf[k]);
					
					//比較データ不在時、処理はスキップされる
					if (compareLineDataBuf != null && compareLineDataBuf[k] != null)
						compareLineDataBuf[k] = convertTempData(t1, t2, compareLineDataBuf[k]);	
						
					//外気温グラフチェック
					//外気温データ不在時、処理はスキップされる
					if (outTempDataBuf != null && outTempDataBuf[k] != null)
						outTempDataBuf0[k] = new Float(outTempDataBuf[k].floatValue()/1000);
					
				}
				catch (Exception e)
				{
				}
			}

			//最大値、最小値比較
			float[] range1 = findMinMax(rBarDataBuf0, cBarDataBuf0, 1);
			float[] range2 = findMinMax(targetLineDataBuf, compareLineDataBuf, 1);
			// Pairing the bars with outdoor temperature lets the outdoor maximum in index 3 also
			// raise the bar axis limit.
			float[] range3 = findMinMax(rBarDataBuf0, outTempDataBuf0, 1);
			
			// range for bar graph
			limitMin = 0;
			limitMax = 0;
			float temp_float = Math.max( Math.max( range1[1], range1[3]), range3[3]);
			
			if (temp_float != -Float.MAX_VALUE)
				limitMax = (int)temp_float;
				
			// range for trend line graph
			iRangeLimit = 0;
			barAxisAreaHi = 0;
			
			barAxisAreaLow = 0;
			temp_float = Math.max(range2[1], range2[3]);
			
			if(temp_float != -Float.MAX_VALUE)
				iRangeLimit = (int)temp_float;

			//温度のｸﾞﾗﾌ描画位置の設定準備
			//折れ線グラフ比較、最大、最小値追求
			minVal = Math.min(range2[0], range2[2]);
			maxVal = Math.max(range2[1], range2[3]);
			
			midVal = 0;//中間値
			
			if (minVal != Float.MAX_VALUE && maxVal != -Float.MAX_VALUE)
				midVal = (minVal + maxVal) / 2;
				
			else
			{
				minVal = 0;
				maxVal = 0;
			}

			//棒グラフ設定
			if (limitMax <= 3)
				divCnt = 5;
				
			else if (limitMax > 3 && limitMax <= 15)
				divCnt = 25;
				
			else if (limitMax > 15 && limitMax <= 30)
				divCnt = 50;
				
			else
				divCnt = calcAxisRange(limitMax);

			//棒グラフ　最終目盛
			barAxisAreaHi = limitMin + divCnt;

			//折れ線グラフ設定
			if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")//[kw]
			{
				if (iRangeLimit <= 3)
					div = 5;
				
				else if (iRangeLimit > 3 && iRangeLimit <= 15)
					div = 25;
				
				else if (iRangeLimit > 15 && iRangeLimit <= 30)
					div = 50;
				
				else
					div = calcAxisRange(iRangeLimit);
			}
					
			else if (compareCommand == "OC_COP_SELECTED")//COP
			{
				div = 5;
			}
			
			else if (compareCommand == "MCT_1_HUMI_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED")//湿度[%]
			{
				round = Math.round(midVal / 10) * 10;
				div = 50;
				barAxisAreaLow = round - (div * 3 / 5);
				tate = round + (div * 2 / 5);
				
				if (minVal < barAxisAreaLow || maxVal > tate)
				{
					div = 100;
					barAxisAreaLow = 0;
				}
			}

			else//温度[℃]
			{
				if (t1 != 1.0F)//華氏
				{
					round = Math.round(midVal / 10) * 10;

					//単位は"10"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 50 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

				else//摂氏
				{
					round = Math.round(midVal / 5) * 5;

					//単位は"5"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 25 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

			}

			//折れ線グラフ　最終目盛
			barAxisAreaHi = barAxisAreaLow + div;

			//基準年月日を表示
			Calendar calendar_NewFromDate = getTargetDate();
			Calendar calendar_NewToDate = getCompareDate();

			//比較年月日が未選択時、基準年月を設定する。
			if (compareUnitPanel[EC].getSelectedIndex() == 0)
			{
				calendar_NewToDate = getTargetDate();
			}

			Float gfMaxLimit = null;
			Float gfMinLimit = null;

			//ＭＣＴ表示時
			if (isActionMctSelected())
			{
				//ＭＣＴセンサー番号を取得
				int mctSensorNo = getSelectedMctSensorNo();

				//監視範囲上下限値を取得
				gfMaxLimit = getMctUpperLimit(targetTrendIndex, mctSensorNo);
				gfMinLimit = getMctLowerLimit(targetTrendIndex, mctSensorNo);
			}

			//監視範囲上下限と日付を設定する。
			emDMYListGraph[EC].setLimit(gfMaxLimit, gfMinLimit);
			// Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
			emDMYListGraph[EC].setYearMonth(calendar_NewFromDate.get(Calendar.YEAR),
											calendar_NewFromDate.get(Calendar.MONTH) + 1,
											calendar_NewToDate.get(Calendar.YEAR),
											calendar_NewToDate.get(Calendar.MONTH) + 1);

			//データをグラフに設定
			if (targetCommand == null)
			{
				rBarDataBuf0 = null;
				cBarDataBuf0 = null;
			}
			
			if (compareCommand == null)
			{
				targetLineDataBuf = null;
				compareLineDataBuf = null;
			}
			
			emDMYListGraph[EC].show(1, rBarDataBuf0, cBarDataBuf0, targetLineDataBuf, compareLineDataBuf, outTempDataBuf0, limitMin, divCnt, barAxisAreaLow, div, timePattern);
			emDMYListGraph[EC].setVisible(true);
		}

		//年を設定する。
		else if (periodName.equalsIgnoreCase("YEAR"))
		{
			// 12 bars and 13 line slots, one value per index; the loops below rely on these exact
			// sizes.
			Float[] targetBarDataBuf = new Float[12];//基準棒グラフデータバッファサイズ
			Float[] compareBarDataBuf = new Float[12];//比較棒グラフデータバッファサイズ
			Float[] targetLineDataBuf = new Float[13];//基準折れ線グラフデータバッファサイズ
			Float[] compareLineDataBuf = new Float[13];//比較折れ線グラフデータバッファサイズ
			Float[] outTempDataBuf = new Float[13];//外気温グラフデータバッファサイズ
			Float[] rBarDataBuf0 = new Float[12];//基準棒グラフデータバッファSIZE
			Float[] cBarDataBuf0 = new Float[12];//比較棒グラフデータバッファSIZE
			Float[] outTempDataBuf0 = new Float[13];//外気温データバッファSIZE
			boolean compareDataFlag = false;

			//基準DATA取得
			prepareGraphData(1, String.valueOf(targetTrendIndex), targetBarDataBuf, targetLineDataBuf, outTempDataBuf);

			//比較DATA有無チェックや取得
			try
			{
				if (getCompleteTargetAddress(2) != null)
				{
					if (getCompleteTargetAddress(2).intValue() != Integer.parseInt("999"))
						compareTrendIndex = getCompleteTargetAddress(2);
					
					if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED")
					{
						int temp_result[] = getOutTempAddrPos();
						if ((temp_result[0] >= 201 && temp_result[0] <= 250) || (temp_result[0] >=1 && temp_result[0] <= 50))
						{
							compareLineIndex = temp_result[0];
						}
					}
					
					else
					{
						compareLineIndex = compareTrendIndex;
					}	
					
					if (compareEMTrendListBar[EC][compareTrendIndex] != null || compareEMTrendListLine[EC][compareLineIndex] != null)
					{
						compareDataFlag = true;
					}
				}
				else
				{
					compareDataFlag = false;
				}
				
			}
			
			catch (Exception e)
			{
				compareDataFlag = false;
			}
						
			if (compareDataFlag == true)
				prepareGraphData(2, String.valueOf(compareTrendIndex), compareBarDataBuf, compareLineDataBuf, null);

			for (int j = 0; j < 12; j++)
			{
				int k = j;
								
				//棒グラフチェック
				try
				{
					//基準データ不在時、処理はスキップされる
					if (targetBarDataBuf != null && targetBarDataBuf[k] != null)
						rBarDataBuf0[k] = new Float(targetBarDataBuf[k].floatValue()/eneDiv);

					//比較データ不在時、処理はスキップされる
					if (compareBarDataBuf != null && compareBarDataBuf[k] != null)
						cBarDataBuf0[k] =  new Float(compareBarDataBuf[k].floatValue()/eneDiv);

				}
				catch (Exception e)
				{
				}
			}
			
			for (int j = 0; j < 13; j++)
			{
				int k = j;
				
				//折れ線グラフチェック
				try
				{

					//基準データ不在時、処理はスキップされる
					if (targetLineDataBuf != null && targetLineDataBuf[k] != null)
						targetLineDataBuf[k] = convertTempData(t1, t2, targetLineDataBuf[k]);
					
					//比較データ不在時、処理はスキップされる
					if (compareLineDataBuf != null && compareLineDataBuf[k] != null)
						compareLineDataBuf[k] = convertTempData(t1, t2, compareLineDataBuf[k]);	
						
					//外気温グラフチェック
					//外気温データ不在時、処理はスキップされる
					if (outTempDataBuf != null && outTempDataBuf[k] != null)
						outTempDataBuf0[k] = new Float(outTempDataBuf[k].floatValue()/1000);
				}
				catch (Exception e)
				{
				}
			}

			//最大値、最小値比較
			float[] range1 = findMinMax(rBarDataBuf0, cBarDataBuf0, 2);		
			float[] range2 = findMinMax(targetLineDataBuf, compareLineDataBuf, 2);
			// As in the month view, index 3 here is the outdoor maximum, and it feeds the bar axis
			// limit.
			float[] range3 = findMinMax(rBarDataBuf0, outTempDataBuf0, 2);
			
			// range for bar graph
			limitMin = 0;
			limitMax = 0;
			
			float temp_float = Math.max(Math.max( range1[1], range1[3]), range3[3]);
			
			if (temp_float != -Float.MAX_VALUE)
				limitMax = (int)temp_float;
				
			// range for trend line graph
			iRangeLimit = 0;
			barAxisAreaHi = 0;
			
			barAxisAreaLow = 0;
				
			temp_float = Math.max(range2[1], range2[3]);
			
			if (temp_float != -Float.MAX_VALUE)
				iRangeLimit = (int)temp_float;

			//温度のｸﾞﾗﾌ描画位置の設定準備
			//折れ線グラフ比較、最大、最小値追求
			minVal = Math.min(range2[0], range2[2]);
			maxVal = Math.max(range2[1], range2[3]);
			
			midVal = 0;//中間値
			
			if (minVal != Float.MAX_VALUE && maxVal != -Float.MAX_VALUE)
				midVal = (minVal + maxVal) / 2;
			
			else
			{
				minVal = 0;
				maxVal = 0;
			}

			//棒グラフ設定
			if (limitMax <= 3)
				divCnt = 5;
			
			else if (limitMax > 3 && limitMax <= 15)
				divCnt = 25;
			
			else if (limitMax > 15 && limitMax <= 30)
				divCnt = 50;
			
			else
				divCnt = calcAxisRange(limitMax);

			//棒グラフ　最終目盛
			barAxisAreaHi = limitMin + divCnt;

			//折れ線グラフ設定
			if (compareCommand == "OC_ELECTRIC_POWER_SELECTED")//[kw]
			{
				if (iRangeLimit <= 3)
					div = 5;
				
				else if (iRangeLimit > 3 && iRangeLimit <= 15)
					div = 25;
				
				else if (iRangeLimit > 15 && iRangeLimit <= 30)
					div = 50;
				
				else
					div = calcAxisRange(iRangeLimit);

			}
					
			else if (compareCommand == "OC_COP_SELECTED")//COP
			{
				div = 5;
			}
			
			else if (compareCommand == "MCT_1_HUMI_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED")//湿度[%]
			{
				round = Math.round(midVal / 10) * 10;
				div = 50;
				barAxisAreaLow = round - (div * 3 / 5);
				tate = round + (div * 2 / 5);
				
				if (minVal < barAxisAreaLow || maxVal > tate)
				{
					div = 100;
					barAxisAreaLow = 0;
				}

			}
			
			else//温度[℃]
			{
				if (t1 != 1.0F)//華氏
				{
					round = Math.round(midVal / 10) * 10;

					//単位は"10"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 50 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

				else//摂氏
				{
					round = Math.round(midVal / 5) * 5;

					//単位は"5"当たり
					for (int stepCnt = 0; ; )
					{
						stepCnt++;
						div = 25 * stepCnt;
						barAxisAreaLow = round - (div * 3 / 5);
						tate = round + (div * 2 / 5);

						if (minVal >= barAxisAreaLow && maxVal <= tate)
						{
							break;
						}
					}
				}

			}

			//折れ線グラフ　最終目盛
			barAxisAreaHi = barAxisAreaLow + div;
			
			Float gfMaxLimit = null;
			Float gfMinLimit = null;

			//ＭＣＴ表示時
			if (isActionMctSelected())
			{
				//ＭＣＴセンサー番号を取得
				int mctSensorNo = getSelectedMctSensorNo();

				//監視範囲上下限値を取得
				gfMaxLimit = getMctUpperLimit(targetTrendIndex, mctSensorNo);
				gfMinLimit = getMctLowerLimit(targetTrendIndex, mctSensorNo);
			}

			//監視範囲上下限を設定する。
			emDMYListGraph[EC].setLimit(gfMaxLimit, gfMinLimit);

			//データをグラフに設定
			if (targetCommand == null)
			{
				rBarDataBuf0 = null;
				cBarDataBuf0 = null;
			}
			
			if (compareCommand == null)
			{
				targetLineDataBuf = null;
				compareLineDataBuf = null;
			}
			
			emDMYListGraph[EC].show(2, rBarDataBuf0, cBarDataBuf0, targetLineDataBuf, compareLineDataBuf, outTempDataBuf0, limitMin, divCnt, barAxisAreaLow, div, timePattern);
			emDMYListGraph[EC].setVisible(true);
		}
	}

}
