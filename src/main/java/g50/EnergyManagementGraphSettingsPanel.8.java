package g50;

import g50.apl.BaseRecord;
import g50.apl.OcRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanelInterface;
import g50.parts.EMSelectorPanel;
import g50.parts.EMWidget;
import g50.parts.ListPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Panel that chooses the curves shown in the top and bottom energy graphs. The four-slot arrays
 * are indexed by getEC(), so that value must be 0 to 3.
 */
public class EnergyManagementGraphSettingsPanel extends Panel implements PushPanelInterface, ActionListener,
		AppletDialogInterface, SelectDialogPanelInterface, DatePanelInterface {

	private ListPanel[] targetUnitPanel = new ListPanel[4];
	private EMSelectorPanel[] emSelectorPanel = new EMSelectorPanel[4];
	private Vector[] availableModels = new Vector[4];
	private String periodName;

	private final String[] IC_MODELS = {"KIC", "AIC", "FU", "IC", "WH", "BU"};
	private final String[] LC_MODELS = {"LC"};
	private final String[] MCP_MODELS = {"MCp"};
	private final String[] OC_BAR_MODELS = {"OC"};
	private final String[] IC_TEMP_MODELS = {
			"KIC", "AIC", "IC", "WH", "BU", "FU"
	};
	private final String[] MCT_MODELS_T = {"MCt"};
	private final String[] MCT_MODELS_H = {"MCt"};
	private final String[] AHC_MODELS = {"AHC"};
	private final String[] OC_LINE_MODELS = {"OC"};
	private String[][] AHCNameList;
	private OcRecord[][] OCList;

	private FunctionDialogUtil functionDialogUtil;
	private EMWidget emWidget;
	private Hashtable funcList;
	private int trendTopType;
	private int trendBotType;
	private String[] compItemName;
	private int[] unitItemTopTbl;
	private int[] unitItemBotTbl;

	private String[][] setAddressDisplaySelection() {
		String[] returnCurveItemTopBar = null;
		Integer completeAddress = null;
		String curve = null;
		// error check
		int ec = getEC();
		// Any failure while resolving the selection, such as an entry shorter than the address
		// digits, returns null just like an empty selection.
		try {
			completeAddress = getCompleteTargetAddress(1);
			if (completeAddress == null) {
				return null;
			}
			int selectIndex = targetUnitPanel[ec].getSelectedIndex();
			if (selectIndex < 0) {
				// not selected
				return null;
			} else if (selectIndex == 0) {
				// if none is selected
				if (emSelectorPanel[ec] != null) {
					// Choosing the none entry also clears the selector's command info before
					// returning null.
					emSelectorPanel[ec].resetCommandInfo();
				}
				return null;
			} else if (selectIndex > 0) {
				selectIndex--;
			}
			// List row 0 is the none entry, so row n maps to availableModels element n-1. Each
			// entry starts with the address digits, so address 12 with entry "12MCp" gives curve
			// "MCp".
			String temp = (String) (availableModels[ec].elementAt(selectIndex));
			curve = temp.substring(Integer.toString(completeAddress).length());
			if (curve == null) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		int unitTopFlg = 0;
		int unitBotFlg = 0;
		String[] returnCurveItemBotBar = null;
		int courbeItem1 = 12;
		String[][] courbeItem = {
				IC_MODELS, LC_MODELS, MCP_MODELS, OC_BAR_MODELS,
				IC_TEMP_MODELS, MCT_MODELS_T, MCT_MODELS_H, AHC_MODELS, OC_LINE_MODELS,
				LC_MODELS, MCP_MODELS,
				{"ALL"}
		};
		String[] MCPControllerName = new String[emWidget.MCP_BARS.length];
		String[] MCTControllerName = new String[emWidget.MCT_CURVES_T.length];
		String[] AHCControllerName = new String[emWidget.AHC_CURVES.length];
		String[] BOControllerName = new String[emWidget.OC_CURVES.length];
		String[] MCPControllerNameOut = null;
		String[] MCTControllerNameOut = null;
		String[] OCControllerNameOut = null;
		String[] AHCControllerNameOut = new String[emWidget.AHC_CURVES.length];
		String[] UnitNickName = getMcNameForAddress(completeAddress);
		String[] UnitNickName2 = getMcNameForAddress(completeAddress);
		String[][] AHCNickName = AHCNameList;
		compItemName = null;
		int mCPnum = 0;
		int mCTnum = 0;
		int aHCnum = 0;
		int OC_num = 0;
		// -----------------------------------------------------------------------
		if (completeAddress.intValue() == 0) {
			// address 0 uses the self-measurement names
			for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
				// control unit search (MCP)
				int c1 = getMCPType(completeAddress.intValue(), i + 1);
				if (c1 != -1) {
					mCPnum++;
				}
			}
			// Names are kept in two forms. The Out array holds only present units, packed, while
			// MCPControllerName keeps one slot per bar with "" for absent ones. Types
			// {-1,160,-1,176} give an Out array of length 2 and names at positions 1 and 3.
			MCPControllerNameOut = new String[mCPnum];
			if (mCPnum != 0) {
				int s = 0;
				String[] MeasureSelfName = getMeasureSelfName();
				for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
					// control unit search (MCP)
					int c1 = getMCPType(completeAddress, i + 1);
					if (c1 == -1) {
						MCPControllerName[i] = "";
					} else {
						if (MeasureSelfName[i] != null && !MeasureSelfName[i].equals("")) {
							MCPControllerNameOut[s] = MeasureSelfName[i];
							MCPControllerName[i] = MeasureSelfName[i];
						} else {
							if (c1 == 160) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_KWH[i];
								MCPControllerName[i] = emWidget.MCP_BARS_KWH[i];
							} else if (c1 == 176) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_M3[i];
								MCPControllerName[i] = emWidget.MCP_BARS_M3[i];
							} else if (c1 == 192) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_MJ[i];
								MCPControllerName[i] = emWidget.MCP_BARS_MJ[i];
							}
						}
						s++;
					}
				}
			}
		} else if (UnitNickName != null && curve.equals("MCp")) {
			for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
				// control unit search (MCP)
				int c1 = getMCPType(completeAddress.intValue(), i + 1);
				if (c1 != -1) {
					mCPnum++;
				}
			}
			MCPControllerNameOut = new String[mCPnum];
			if (mCPnum != 0) {
				int s = 0;
				for (int i = 0; i < emWidget.MCP_BARS.length; i++) {
					// control unit search (MCP)
					int c1 = getMCPType(completeAddress, i + 1);
					if (c1 == -1) {
						MCPControllerName[i] = "";
					} else {
						if (UnitNickName[i] != null && !UnitNickName[i].equals("")) {
							MCPControllerNameOut[s] = UnitNickName[i];
							MCPControllerName[i] = UnitNickName[i];
						} else {
							if (c1 == 160) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_KWH[i];
								MCPControllerName[i] = emWidget.MCP_BARS_KWH[i];
							} else if (c1 == 176) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_M3[i];
								MCPControllerName[i] = emWidget.MCP_BARS_M3[i];
							} else if (c1 == 192) {
								MCPControllerNameOut[s] = emWidget.MCP_BARS_MJ[i];
								MCPControllerName[i] = emWidget.MCP_BARS_MJ[i];
							}
						}
						s++;
					}
				}
			}
		}
		if (UnitNickName2 != null && curve.equals("MCt")) {
			for (int j = 0; j < emWidget.MCT_CURVES_T.length; j++) {
				// control unit search (MCT)
				int c2 = getMCTType(completeAddress.intValue(), j + 1);
				if (c2 != -1) {
					mCTnum++;
				}
			}
			MCTControllerNameOut = new String[mCTnum + 1];
			// Slot 0 is always the first MCt curve, followed by present units in order. Nicknames
			// are read at k-1 because k counts from 1. Type 6 takes the MCT_CURVES_H label and
			// type 5 the MCT_CURVES_T label.
			MCTControllerNameOut[0] = emWidget.MCT_CURVES_T[0];
			MCTControllerName[0] = emWidget.MCT_CURVES_T[0];
			if (mCTnum != 0) {
				int j = 1;
				for (int k = 1; k < emWidget.MCT_CURVES_T.length; k++) {
					// control unit search (MCT)
					int c2 = getMCTType(completeAddress, k);
					if (c2 == -1) {
						MCTControllerName[k] = "";
					} else {
						if (UnitNickName2[k - 1] != null && !UnitNickName2[k - 1].equals("")) {
							MCTControllerNameOut[j] = UnitNickName2[k - 1];
							MCTControllerName[k] = UnitNickName2[k - 1];
						} else {
							if (c2 == 6) {
								MCTControllerNameOut[j] = emWidget.MCT_CURVES_H[k];
								MCTControllerName[k] = emWidget.MCT_CURVES_H[k];
							} else if (c2 == 5) {
								MCTControllerNameOut[j] = emWidget.MCT_CURVES_T[k];
								MCTControllerName[k] = emWidget.MCT_CURVES_T[k];
							}
						}
						j++;
					}
				}
			}
		}
		if (curve.equals("OC")) {
			// index of the selected OC record
			int oKi = completeAddress.intValue() - 50;
			if (OCList[ec][oKi] != null) {
				BaseRecord b = OCList[ec][oKi];
				if (b.getValue(0) != null) {
					for (int j = 1; j < emWidget.OC_CURVES.length; j++) {
						// first curve only for the daily period
						if (j == 1) {
							if (periodName.equalsIgnoreCase("DAY") && b.getValue(1).equals("ENABLE")) {
								OC_num++;
							}
						}
						else if (j == 2) {
							if (b.getValue(2).equals("ENABLE")) {
								OC_num++;
							}
						}
					}
				}
			}
			// The fill loop below must accept exactly the slots counted above, or the write at k
			// runs past the array. Slot 0 always holds the first OC curve. With value 0 set, slot
			// 1 counts only for a daily period with value 1 "ENABLE", slot 2 only with value 2
			// "ENABLE", and later slots never count.
			OCControllerNameOut = new String[OC_num + 1];
			OCControllerNameOut[0] = emWidget.OC_CURVES[0];
			BOControllerName[0] = emWidget.OC_CURVES[0];
			int k = 1;
			for (int j = 1; j < emWidget.OC_CURVES.length; j++) {
				if (OCList[ec][oKi] != null) {
					BaseRecord b = OCList[ec][oKi];
					if (b.getValue(0) == null) {
						continue;
					}
					if (j == 1) {
						if (!periodName.equalsIgnoreCase("DAY")) {
							continue;
						}
						if (!b.getValue(1).equals("ENABLE")) {
							BOControllerName[j] = "";
							continue;
						}
					} else {
						if (j != 2) {
							continue;
						}
						if (!b.getValue(2).equals("ENABLE")) {
							BOControllerName[j] = "";
							continue;
						}
					}
				}
				OCControllerNameOut[k] = emWidget.OC_CURVES[j];
				BOControllerName[j] = emWidget.OC_CURVES[j];
				k++;
			}
		}
		// air conditioner controller
		if (Integer.parseInt("999") != completeAddress && curve.equals("AHC")) {
			for (int k = 0; k < emWidget.AHC_CURVES.length - 1; k++) {
				// search the air conditioning controller unit
				int c4 = getAHCType(completeAddress.intValue(), k);
				if (c4 != -1) {
					aHCnum++;
				}
			}
			AHCControllerNameOut = new String[aHCnum + 1];
			AHCControllerNameOut[0] = emWidget.AHC_CURVES[0];
			AHCControllerName[0] = emWidget.AHC_CURVES[0];
			int j = 1;
			for (int k = 1; k < emWidget.AHC_CURVES.length; k++) {
				// search the air conditioning controller unit
				int c4 = getAHCType(completeAddress.intValue(), k - 1);
				// if there is no controller
				if (c4 == -1) {
					AHCControllerName[k] = "";
				}
				else {
					if (AHCNickName[completeAddress.intValue()][k - 1] != null &&
							(!AHCNickName[completeAddress.intValue()][k - 1].equals(""))) {
						AHCControllerNameOut[j] = AHCNickName[completeAddress.intValue()][k - 1];
						AHCControllerName[k] = AHCNickName[completeAddress.intValue()][k - 1];
					}
					else {
						AHCControllerNameOut[j] = emWidget.AHC_CURVES[k];
						AHCControllerName[k] = emWidget.AHC_CURVES[k];
					}
					j++;
				}
			}
		}
		// -----------------------------------------------------------------------
		String[][] todasLasCurvas1 = { // All curves
				emWidget.ROOM_BARS, { emWidget.ROOM_BARS[1]
		}, MCPControllerNameOut,
				emWidget.OC_BARS, emWidget.ROOM_CURVES, MCTControllerNameOut,
				null, AHCControllerNameOut, OCControllerNameOut
		};
		boolean outDoorsTempIsSet = outDoorsTempIsSet();
		int outAddrPos[] = getOutTempAddrPos();
		// Both types are reset on each call, and -1 means that graph has no selection. The result
		// is null when neither graph matched, otherwise {top, bottom}, and either of those may be
		// null.
		trendTopType = -1;
		trendBotType = -1;
		unitItemTopTbl = null;
		unitItemBotTbl = null;
		// Rows are tried in ascending order. Rows 0-3 feed the top graph, rows 4-10 the bottom
		// graph, and row 11 is "ALL". Each graph takes only its first matching row, so "OC" fills
		// the top from row 3 and the bottom from row 8, and row 6 never matches because row 5
		// takes "MCt" first.
		for (int i = 0; i < courbeItem1; i++) {
			int j = courbeItem[i].length;
			String[] temp = courbeItem[i];
			for (int k = 0; k < j; k++) {
				if (i == 11) {
					// all
					if (curve.equalsIgnoreCase(temp[k])) {
						// "ALL" sets both graphs at once: top type 0, bottom type 4, and a compare
						// filter that includes LC and ALL.
						trendTopType = 0;
						trendBotType = 4; // temperature
						functionDialogUtil.setFunctionList(funcList);
						if (functionDialogUtil.isAvailable(27)) {
							returnCurveItemTopBar = todasLasCurvas1[0];
						}
						emSelectorPanel[ec].setThermoIndex(2);
						if (!outDoorsTempIsSet || outAddrPos[0] == -1 || outAddrPos[1] == -1) {
							// drop the leftmost item
							String[] OC1OC2OutName = new String[todasLasCurvas1[4].length - 1];
							for (int cnt1 = 0; cnt1 < OC1OC2OutName.length; cnt1++) {
								OC1OC2OutName[cnt1] = todasLasCurvas1[4][cnt1 + 1];
							}
							returnCurveItemBotBar = OC1OC2OutName;
						} else {
							functionDialogUtil.setFunctionList(funcList);
							if (functionDialogUtil.isAvailable(27)) {
								returnCurveItemBotBar = todasLasCurvas1[4];
							} else {
								returnCurveItemBotBar = new String[] { todasLasCurvas1[4][0]
								};
							}
						}
						// both top and bottom are set
						unitTopFlg = 1;
						unitBotFlg = 1;
						String[] LCName = new String[] { "KIC", "AIC", "LC", "FU", "IC", "WH", "BU", "ALL"
						};
						filterCompareTargetModels(LCName);
					}
				}
				// top graph
				else if (i < 4 && unitTopFlg == 0) {
					if (curve.equalsIgnoreCase(temp[k])) {
						// Top lists need function 27. Without it MCp shows only for a daily
						// period, OC only with function 14 on a daily period, and IC or LC rows
						// leave the top list null.
						functionDialogUtil.setFunctionList(funcList);
						if (functionDialogUtil.isAvailable(27)) {
							returnCurveItemTopBar = todasLasCurvas1[i];
						} else {
							if (i == 3) {
								functionDialogUtil.setFunctionList(funcList);
								if (functionDialogUtil.isAvailable(14)) {
									if (periodName.equalsIgnoreCase("DAY")) {
										returnCurveItemTopBar = todasLasCurvas1[i];
									}
								}
							}
							if (i == 2) {
								if (periodName.equalsIgnoreCase("DAY")) {
									returnCurveItemTopBar = todasLasCurvas1[i];
								}
							}
						}
						// type output
						trendTopType = i;
						getMcNameForAddress(completeAddress);
						switch (i) {
						case 0:
							emSelectorPanel[ec].setThermoIndex(2);
							break;
						case 1:
							emSelectorPanel[ec].setThermoIndex(-1);
							break;
						case 2:
							emSelectorPanel[ec].setThermoIndex(-1);
							// Sized for every bar but filled packed with type codes, so entries
							// after the present units stay 0.
							unitItemTopTbl = new int[emWidget.MCP_BARS.length];
							int count = 0;
							// control unit search (MCP)
							for (int r = 0; r < emWidget.MCP_BARS.length; r++) {
								int c7 = getMCPType(completeAddress.intValue(), r + 1);
								if (c7 != -1) {
									unitItemTopTbl[count] = getMCPType(completeAddress, r + 1);
									count++;
								}
							}
							// This keeps the per-bar array with "" gaps. A later bottom match for
							// MCt, AHC or row 6 replaces it.
							compItemName = MCPControllerName;
							break;
						case 3:
							emSelectorPanel[ec].setThermoIndex(-1);
							break;
						}
						if (i != 1) {
							String[] temp2 = courbeItem[i];
							filterCompareTargetModels(temp2);
						} else {
							String[] oCName = new String[] { "KIC", "AIC", "LC", "FU", "IC", "WH", "BU"
							};
							filterCompareTargetModels(oCName);
						}
						unitTopFlg = 1;
						break;
					}
				}
				// bottom graph
				else if (i >= 4 && unitBotFlg == 0) {
					if (curve.equalsIgnoreCase(temp[k])) {
						// outdoor temperature is available
						if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
							// With function 27 the full trend list is offered. Without it, OC (row
							// 8) needs function 14 and a daily period for the full list, MCt (row
							// 5) needs a daily period, and everything else gets only item 0.
							functionDialogUtil.setFunctionList(funcList);
							if (functionDialogUtil.isAvailable(27)) {
								if (curve.equals("LC") ||
										curve.equals("MCp") ||
										curve.equals("FU")) {
									returnCurveItemBotBar = new String[] { todasLasCurvas1[4][0]
									};
									trendBotType = 4;
								} else {
									// all trend curves
									returnCurveItemBotBar = todasLasCurvas1[i];
								}
							}
							else if (i == 8) {
								functionDialogUtil.setFunctionList(funcList);
								if (functionDialogUtil.isAvailable(14)) {
									if (periodName.equalsIgnoreCase("DAY")) {
										returnCurveItemBotBar = todasLasCurvas1[i];
									} else if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
										returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
										};
									}
								} else {
									// only the leftmost item
									if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
										returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
										};
									}
								}
							}
							else if (i == 5) {
								if (periodName.equalsIgnoreCase("DAY")) {
									// all trend curves
									returnCurveItemBotBar = todasLasCurvas1[i];
								} else if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
									// only the leftmost item
									returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
									};
								}
							}
							// rest
							else {
								if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
									if (curve.equals("LC") || curve.equals("MCp") || curve.equals("FU")) {
										returnCurveItemBotBar = new String[] { emWidget.ROOM_CURVES[0]
										};
									} else {
										// only the leftmost item
										returnCurveItemBotBar = new String[] { todasLasCurvas1[i][0]
										};
									}
								}
							}
						} else {
							// Without usable outdoor temperature the bottom list drops item 0, the
							// outdoor entry. LC, MCp and FU, whose bottom lists hold only that
							// entry, get no bottom list.
							if (!curve.equals("LC") && !curve.equals("MCp") && !curve.equals("FU")) {
								// excluding the leftmost item
								String[] OC1OC2OutName = new String[todasLasCurvas1[i].length - 1];
								for (int cnt1 = 0; cnt1 < OC1OC2OutName.length; cnt1++) {
									OC1OC2OutName[cnt1] = todasLasCurvas1[i][cnt1 + 1];
								}
								functionDialogUtil.setFunctionList(funcList);
								if (functionDialogUtil.isAvailable(27)) {
									returnCurveItemBotBar = OC1OC2OutName;
								}
								else if (i == 8) {
									functionDialogUtil.setFunctionList(funcList);
									if (functionDialogUtil.isAvailable(14)) {
										if (periodName.equalsIgnoreCase("DAY")) {
											returnCurveItemBotBar = OC1OC2OutName;
										}
									}
								}
								else if (i == 5) {
									if (periodName.equalsIgnoreCase("DAY")) {
										returnCurveItemBotBar = OC1OC2OutName;
									}
								}
							}
						}
						// type output
						trendBotType = i;
						String[] temp1 = null;
						switch (i) {
						case 5:
							if (outDoorsTempIsSet && outAddrPos[0] != -1 && outAddrPos[1] != -1) {
								// Slot 0 is reserved only when outdoor temperature is usable, and
								// the table is sized to match, so at most length-1 packed type
								// codes always fit. OC_num is reused here as the write cursor.
								unitItemBotTbl = new int[emWidget.MCT_CURVES_T.length];
								// outdoor temperature entry first
								unitItemBotTbl[0] = 0;
								OC_num = 1;
							} else {
								unitItemBotTbl = new int[emWidget.MCT_CURVES_T.length - 1];
								OC_num = 0;
							}
							// control unit search (MCT)
							for (int m = 1; m < emWidget.MCT_CURVES_T.length; m++) {
								int c2 = getMCTType(completeAddress.intValue(), m);
								if (c2 != -1) {
									unitItemBotTbl[OC_num] = getMCTType(completeAddress, m);
									OC_num++;
								}
							}
							trendBotType = 5;
							compItemName = MCTControllerName;
							break;
						case 6:
							trendBotType = 6;
							compItemName = temp1;
							break;
						case 7:
							compItemName = AHCControllerName;
							break;
						case 9:
						case 10:
							// LC and MCp report the same bottom type as temperature row 4.
							trendBotType = 4;
							break;
						}
						String[] temp2 = courbeItem[i];
						filterCompareTargetModels(temp2);
						unitBotFlg = 1;
						break;
					}
				}
			}
		}
		// nothing matched for either graph
		if (unitBotFlg == 0 && unitTopFlg == 0) {
			return null;
		} else {
			return new String[][] { returnCurveItemTopBar, returnCurveItemBotBar
			};
		}
	}
}
