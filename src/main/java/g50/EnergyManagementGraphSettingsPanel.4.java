package g50;

import g50.apl.AhcTrendDRecord;
import g50.apl.AhcTrendMRecord;
import g50.apl.AhcTrendYRecord;
import g50.apl.IcTrendDRecord;
import g50.apl.IcTrendMRecord;
import g50.apl.IcTrendYRecord;
import g50.apl.McpTrendDRecord;
import g50.apl.McpTrendMRecord;
import g50.apl.McpTrendYRecord;
import g50.apl.MctTrendDRecord;
import g50.apl.MctTrendMRecord;
import g50.apl.MctTrendYRecord;
import g50.apl.OcTrendDRecord;
import g50.apl.OcTrendMRecord;
import g50.apl.OcTrendYRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanelInterface;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Panel to select Energy Management graph settings
 */
public class EnergyManagementGraphSettingsPanel extends Panel implements PushPanelInterface, ActionListener, AppletDialogInterface, SelectDialogPanelInterface, DatePanelInterface {
    
    /**
     * Trend record lists are indexed first by EC (0 to 3) and then by address position (0 to 250).
     * A null entry means no records for that address.
     */
    private Vector[][]          targetEMTrendListBar    = new Vector[4][251];
    /**
     * The line lists also serve as the source of outdoor temperature records. Those are looked up
     * at the address from getOutTempAddrPos rather than the identifier's address.
     */
    private Vector[][]          targetEMTrendListLine   = new Vector[4][251];
    /**
     * The compare lists have the same shape and indexing as the target lists and are read when
     * dataSet is 2.
     */
    private Vector[][]          compareEMTrendListBar   = new Vector[4][251];
    private Vector[][]          compareEMTrendListLine  = new Vector[4][251];
    /**
     * Wide lists are only read for the target data set.
     */
    private Vector[][]          targetEMTrendListWide   =  new Vector[4][251];
                                
    /**
     * targetCommand decides which value of each bar record is drawn, and compareCommand decides
     * the line value.
     */
    private String              targetCommand;
    private String              compareCommand;
    /**
     * periodName is compared ignoring case against DAY, MONTH and YEAR. Any other name adds no
     * bar, line or wide values.
     */
    private String              periodName;

    /**
     * Fills the bar, line and wide value arrays from the trend records of the device at the given address.
     *
     * @param dataSet 1 for the target data set, 2 for the compare data set
     */
    private void  prepareGraphData(int dataSet, String identifier, Float[] targetValuesBar, Float[] targetValuesLine, Float[] targetValuesWide) {
        // Each of these stays null when its list is missing, and the loops below treat that as
        // zero records.
        Vector   targetVecBar          = null;
        Vector   targetVecLine         = null;
        Vector   targetVecWide         = null;
        // It starts at -1, but every loop sets it from its list, or to 0, before it is used.
        int      targetCount           = -1;
        int      EC                    = getEC();
        int      addrPos               = 0;
        // It stays null unless the outdoor temperature command is selected, and the check before
        // the outdoor step relies on that.
        int      [] outTempSelectedAddrPos = null;
        // Bar values are taken for the target command, line values for the compare command.
        try {
            // A null or non-numeric identifier returns at once and leaves all three arrays
            // untouched. The parsed number is used directly as the second index of the trend
            // lists, so only 0 to 250 can yield data.
            addrPos = Integer.parseInt(identifier);
        }
        catch (Exception e) {
            return;
        }
        // Any other data set value also returns without touching the arrays.
        if (dataSet != 1 && dataSet != 2) {
            return;
        }
        // getEC() gives the first index and must lie in 0 to 3. An out-of-range EC or address
        // throws here, and the method returns with nothing added.
        try {
            if (dataSet == 1) {
                if (targetEMTrendListBar[EC][addrPos] != null) {
                    targetVecBar = targetEMTrendListBar[EC][addrPos];
                }
                if (targetEMTrendListLine[EC][addrPos] != null) {
                    // For outdoor temperature the line list comes from the address returned by
                    // getOutTempAddrPos, not from the identifier. It is still only looked up when
                    // the identifier's own line list is non-null. The per-period loops below add
                    // nothing for this command, and its values are read in the step after them.
                    if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED"){
                        outTempSelectedAddrPos = getOutTempAddrPos();
                        if ((outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) ||
                            (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50)) {
                            targetVecLine = targetEMTrendListLine[EC][outTempSelectedAddrPos[0]];
                        }
                    } else {
                        targetVecLine = targetEMTrendListLine[EC][addrPos];
                    }                    
                }
            } 
            else {
                if (compareEMTrendListBar[EC][addrPos] != null) {
                    targetVecBar = compareEMTrendListBar[EC][addrPos];
                }
                if (compareEMTrendListLine[EC][addrPos] != null) {
                    // Same lookup as for the target set, but taken from the compare line lists.
                    if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED"){
                        outTempSelectedAddrPos = getOutTempAddrPos();
                        if ((outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) ||
                            (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50)) {
                            targetVecLine = compareEMTrendListLine[EC][outTempSelectedAddrPos[0]];
                        }
                    } else {
                        targetVecLine = compareEMTrendListLine[EC][addrPos];
                    }                    
                }
            }
        }
        catch (Exception e) {
            return;
        }
        try {
            // Wide values exist only for the target data set. For data set 2 targetVecWide stays
            // null, and targetValuesWide gets nothing.
            if (dataSet == 1) {
                if (targetEMTrendListWide[EC][addrPos] != null) {
                    targetVecWide = targetEMTrendListWide[EC][addrPos];
                }
            }
        }
        catch (Exception e) {
            return;
        }
        // The record class must match the period: DAY lists hold D records, MONTH lists M records
        // and YEAR lists Y records. A mismatch makes a cast fail and the method return. The count
        // passed to addToFloatArray is 48 for DAY, 31 for MONTH and 12 for YEAR, and the same
        // count is used for bar, line and wide values of one period.
        if (periodName.equalsIgnoreCase("DAY")) {
            try {
                // A missing list counts as zero records, so the loop is skipped instead of
                // failing.
                if (targetVecBar != null) {
                    targetCount = targetVecBar.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    // Every record in the bar list must be of the class the command expects.
                    // IcTrendDRecord is used for the energy, fan and thermo commands,
                    // McpTrendDRecord for MCP_1 to MCP_4, and OcTrendDRecord for
                    // OC_ELECTRIC_ENERGY_SELECTED. A target command not listed here adds no bar
                    // values.
                    if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        // A null record is skipped and adds nothing; the records after it are
                        // still read.
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "FAN_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TOTAL_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "COOL_THERMO_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(4), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "HEAT_THERMO_TIME_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(5), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_1_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_2_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_3_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_4_SELECTED") {
                        McpTrendDRecord rec = (McpTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(3), 48, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "OC_ELECTRIC_ENERGY_SELECTED") {
                        OcTrendDRecord rec = (OcTrendDRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesBar);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception while reading bar records ends the whole method, for example a
                // record whose class does not match the selected command. The line, outdoor
                // temperature and wide values are then not added at all. Whatever was already
                // added to targetValuesBar stays in place.
                return;
            }
            try {
                if (targetVecLine != null) {
                    targetCount = targetVecLine.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    // Line records follow the same rule. IcTrendDRecord is used for the set and
                    // room temperatures, OcTrendDRecord for the OC commands, MctTrendDRecord for
                    // the MCT commands and AhcTrendDRecord for the AHC commands. A compare command
                    // not listed here adds no line values.
                    if (compareCommand == "SET_COOL_TEMP_C_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(6), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "SET_HEAT_TEMP_C_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(7), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED") {
                        // outdoor temperature is read below from the selected AHC or MCT device
                    }
                    else if (compareCommand == "OC_COP_SELECTED") {
                        OcTrendDRecord rec = (OcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_ELECTRIC_POWER_SELECTED") {
                        OcTrendDRecord rec = (OcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_TEMP_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_TEMP_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_HUMI_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_HUMI_C_SELECTED") {
                        MctTrendDRecord rec = (MctTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "ROOM_TEMP_C_SELECTED") {
                        IcTrendDRecord rec = (IcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(8), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_1C_SELECTED") {
                        AhcTrendDRecord rec = (AhcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_2C_SELECTED") {
                        AhcTrendDRecord rec = (AhcTrendDRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                        }
                    }
                }
            }
            catch (Exception e) {
                // A failure while reading line records ends the method in the same way. The
                // outdoor temperature and wide steps are then skipped.
                return;
            }
        } 
        else if (periodName.equalsIgnoreCase("MONTH")) {
            try {
                if (targetVecBar != null) {
                    targetCount = targetVecBar.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "FAN_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TOTAL_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "COOL_THERMO_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(4), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "HEAT_THERMO_TIME_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(5), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_1_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesBar);
                        }    
                    }
                    else if (targetCommand == "MCP_2_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_3_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_4_SELECTED") {
                        McpTrendMRecord rec = (McpTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(3), 31, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "OC_ELECTRIC_ENERGY_SELECTED") {
                        OcTrendMRecord rec = (OcTrendMRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesBar);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
            try {
                if (targetVecLine != null) {
                    targetCount = targetVecLine.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (compareCommand == "SET_COOL_TEMP_C_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(6), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "SET_HEAT_TEMP_C_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(7), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED") {
                        // outdoor temperature is read below from the selected AHC or MCT device
                    }
                    else if (compareCommand == "OC_COP_SELECTED") {
                        OcTrendMRecord rec = (OcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_TEMP_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_TEMP_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_HUMI_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_HUMI_C_SELECTED") {
                        MctTrendMRecord rec = (MctTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "ROOM_TEMP_C_SELECTED") {
                        IcTrendMRecord rec = (IcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(8), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_1C_SELECTED") {
                        AhcTrendMRecord rec = (AhcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_2C_SELECTED") {
                        AhcTrendMRecord rec = (AhcTrendMRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
        } 
        else if (periodName.equalsIgnoreCase("YEAR")) {
            try {
                if (targetVecBar != null) {
                    targetCount = targetVecBar.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "FAN_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "THERMO_TOTAL_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "COOL_THERMO_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(4), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "HEAT_THERMO_TIME_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(5), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_1_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_2_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_3_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(2), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "MCP_4_SELECTED") {
                        McpTrendYRecord rec = (McpTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(3), 12, targetValuesBar);
                        }
                    }
                    else if (targetCommand == "OC_ELECTRIC_ENERGY_SELECTED") {
                        OcTrendYRecord rec = (OcTrendYRecord)targetVecBar.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesBar);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
            try {
                if (targetVecLine != null) {
                    targetCount = targetVecLine.size();
                } else {
                    targetCount = 0;
                }
                for (int i=0; i<targetCount; i++) {
                    if (compareCommand == "SET_COOL_TEMP_C_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(6), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "SET_HEAT_TEMP_C_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(7), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "OC_OUTDOOR_TEMP_SELECTED") {
                        // outdoor temperature is read below from the selected AHC or MCT device
                    }
                    else if (compareCommand == "OC_COP_SELECTED") {
                        OcTrendYRecord rec = (OcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_TEMP_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_TEMP_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_1_HUMI_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "MCT_2_HUMI_C_SELECTED") {
                        MctTrendYRecord rec = (MctTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "ROOM_TEMP_C_SELECTED") {
                        IcTrendYRecord rec = (IcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(8), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_1C_SELECTED") {
                        AhcTrendYRecord rec = (AhcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                        }
                    }
                    else if (compareCommand == "AHC_2C_SELECTED") {
                        AhcTrendYRecord rec = (AhcTrendYRecord)targetVecLine.elementAt(i);
                        if (rec != null) {
                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                        }
                    }
                }
            }
            catch (Exception e) {
                return;
            }
        }
        
        // outTempSelectedAddrPos is only set above when compareCommand is
        // OC_OUTDOOR_TEMP_SELECTED, so this block runs for that command alone. The address is read
        // again here because the earlier read only happens when the identifier's own line list is
        // non-null.
        if ((outTempSelectedAddrPos != null)||(compareCommand=="OC_OUTDOOR_TEMP_SELECTED")) {
            outTempSelectedAddrPos = getOutTempAddrPos();
            // Index 0 of the returned array is an address position, and it decides the record
            // class. 201 to 250 are read as AHC records and 1 to 50 as MCT records. Any other
            // value adds no outdoor temperature values and goes on to the wide step.
            if ((outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) ||
                (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50)) {
                int i, count  = 0;
                Vector targetVec;
                // The outdoor temperature list is taken from the target or compare line lists,
                // according to dataSet, at the address from getOutTempAddrPos.
                if (dataSet == 1) {
                    if (targetEMTrendListLine[EC][outTempSelectedAddrPos[0]] != null) {
                        targetVec = targetEMTrendListLine[EC][outTempSelectedAddrPos[0]]; // addrPos of out tempr ( AHT or MCT device )
                    } else {
                        targetVec = null;
                    }
                } else {
                    if (compareEMTrendListLine[EC][outTempSelectedAddrPos[0]] != null) {
                        targetVec = compareEMTrendListLine[EC][outTempSelectedAddrPos[0]]; // addrPos of out tempr ( AHT or MCT device )
                    }
                    else {
                        targetVec = null;
                    }
                }
                if (targetVec != null && targetVec.size() != 0) {
                    count = targetVec.size();
                } else {
                    // Returning here also skips the wide step below. When the selected outdoor
                    // temperature device has no records, targetValuesWide is not filled for the
                    // target data set, even if that set's own wide records exist.
                    return;
                }
                for (i = 0; i < count; i++) { // outdoor temperature records of the selected device
                    // Unlike the bar and line loops, a failure on one outdoor temperature record
                    // is swallowed here. The loop goes on with the next record.
                    try {
                        if (periodName.equalsIgnoreCase("DAY")) {
                            if (outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) {
                               // Index 1 picks the value within each record: 1 reads value 0 and 2
                               // reads value 1. Any other number adds nothing for that record,
                               // though the record is still visited.
                               if (outTempSelectedAddrPos[1] == 1) {
                                   AhcTrendDRecord rec = (AhcTrendDRecord)targetVec.elementAt(i);
                                       if (rec != null) {
                                           addToFloatArray(rec.getValue(0), 48, targetValuesLine);
                                       }
                                    } else if (outTempSelectedAddrPos[1] == 2) {   
                                       AhcTrendDRecord rec = (AhcTrendDRecord)targetVec.elementAt(i);
                                           if (rec != null) {
                                               addToFloatArray(rec.getValue(1), 48, targetValuesLine);
                                        }
                                    }
                            } else {   
                                if (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50) {
                                    if (outTempSelectedAddrPos[1] == 1) { 
                                        MctTrendDRecord rec = (MctTrendDRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(0), 48, targetValuesLine);    
                                            }
                                    }   
                                    else if (outTempSelectedAddrPos[1] == 2) {   
                                        MctTrendDRecord rec = (MctTrendDRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(1), 48, targetValuesLine);    
                                            }
                                    }
                                }
                            }
                        }
                        else if (periodName.equalsIgnoreCase("MONTH")) {
                            if (outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) {
                               if (outTempSelectedAddrPos[1] == 1) {
                                    AhcTrendMRecord rec = (AhcTrendMRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                                        }
                                } else if (outTempSelectedAddrPos[1] == 2) {   
                                    AhcTrendMRecord rec = (AhcTrendMRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                                        }
                                }
                            } else {   
                                if (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50) {
                                    if (outTempSelectedAddrPos[1] == 1) {   
                                       MctTrendMRecord rec = (MctTrendMRecord)targetVec.elementAt(i);
                                           if (rec != null) {
                                               addToFloatArray(rec.getValue(0), 31, targetValuesLine);
                                       }
                                    } else if (outTempSelectedAddrPos[1] == 2) { 
                                        MctTrendMRecord rec = (MctTrendMRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(1), 31, targetValuesLine);
                                        }
                                    }
                                }
                            }
                        }
                        else if (periodName.equalsIgnoreCase("YEAR")) {
                            if (outTempSelectedAddrPos[0] >= 201 && outTempSelectedAddrPos[0] <=250) {
                                if (outTempSelectedAddrPos[1] == 1) {
                                    AhcTrendYRecord rec = (AhcTrendYRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                                        }
                                } else if (outTempSelectedAddrPos[1] == 2) {   
                                    AhcTrendYRecord rec = (AhcTrendYRecord)targetVec.elementAt(i);
                                        if (rec != null) {
                                            addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                                        }
                                }
                            } else {   
                                if (outTempSelectedAddrPos[0] >= 1 && outTempSelectedAddrPos[0] <=50) {
                                    if (outTempSelectedAddrPos[1] == 1) {   
                                       MctTrendYRecord rec = (MctTrendYRecord)targetVec.elementAt(i);
                                           if (rec != null) {
                                               addToFloatArray(rec.getValue(0), 12, targetValuesLine);
                                       }
                                    } else if (outTempSelectedAddrPos[1] == 2) { 
                                        MctTrendYRecord rec = (MctTrendYRecord)targetVec.elementAt(i);
                                            if (rec != null) {
                                                addToFloatArray(rec.getValue(1), 12, targetValuesLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                    } 
                }
            }
        }        
           
        // targetCount is set again here so the wide loop never runs on the count left by the line
        // step.
        try {
            if (targetVecWide != null) {
                targetCount = targetVecWide.size();
            } else {
                targetCount = 0;
            }
        }
        catch (Exception e) {
            return;
        }
        // Wide values are added only when getSelectedDisplayUnit() returns 0 and targetCommand is
        // ELECTRIC_ENERGY_SELECTED. They are read from value 9 of the IC records.
        if (getSelectedDisplayUnit() == 0) {
            if (targetCommand == "ELECTRIC_ENERGY_SELECTED") {
                // Exceptions are swallowed per record here, so one bad record does not stop the
                // rest.
                for (int i=0; i<targetCount; i++) {
                    try {
                        if (periodName.equalsIgnoreCase("DAY")) {
                            IcTrendDRecord rec = (IcTrendDRecord)targetVecWide.elementAt(i);
                        }
                        else if (periodName.equalsIgnoreCase("MONTH")) {
                            IcTrendMRecord rec = (IcTrendMRecord)targetVecWide.elementAt(i);
                            addToFloatArray(rec.getValue(9), 31, targetValuesWide);
                        }
                        else if (periodName.equalsIgnoreCase("YEAR")) {
                             IcTrendYRecord rec = (IcTrendYRecord)targetVecWide.elementAt(i);
                             addToFloatArray(rec.getValue(9), 12, targetValuesWide);
                        }
                    }
                    catch (Exception e) {
                    } 
                }
            }
        }  
       
    }        
}
