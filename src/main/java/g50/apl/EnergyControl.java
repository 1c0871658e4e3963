/*
 * Reads and writes the "EnergyControl" object through OpenDuet requests. Each pattern or report
 * method builds one AttrTable per area, address or report day, tagged with a list name and a
 * record name. It sends the tables together and then pairs each response table with its key by
 * reading back the table's attributes. Pattern records are placed into five slots by their first
 * value. Runtime errors and invalid arguments come back as null rather than as exceptions, and
 * failures in a single table or row only drop that table or row.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * Every member is static, so callers use the class name and need no instance.
 */
public abstract class EnergyControl extends OpenDuet implements G50Table{
	private static final String ENERGY_CONTROL_NAME	= "EnergyControl";
	private static final String CONTROL_PATTERN_LIST = "ControlPatternList";
	private static final String CAPACITY_PATTERN_LIST = "CapacityPatternList";
	private static final String DAILY_REPORT_LIST	= "DailyReportList";
	private static final String ENERGY_DEMAND_INDEX_LIST = "EnergyDemandIndexList";
	private static final String ENERGY_DEMAND_LIST = "EnergyDemandList";
	/**
	 * Area 0 is sent as AREA_ZERO_S, and a response whose Area value is the empty string is read
	 * back as area 0. This keeps requests and responses symmetric.
	 */
	public static final int AREA_ZERO			= 0;
	public static final String AREA_ZERO_S		= "";
	/**
	 * Capacity addresses must lie from ADDRESS_MIN to ADDRESS_MAX. The bulk capacity arrays have
	 * ADDRESS_MAX + 1 entries so that the array index equals the address, and index 0 is left
	 * unused.
	 */
	public static final int ADDRESS_MAX			= 100;
	public static final int ADDRESS_MIN			= 1;
	public static final int CONTROL_LEVEL_MAX	= 4;
	public static final int CONTROL_LEVEL_MIN	= 0;
	private static final String EC				= "Ec";
	public static final String AREA				= "Area";
	public static final String ADDRESS			= "Address";
	public static final String REPORT_DATE		= "ReportDate";
	public static final String REPORT_DATE_TODAY		= "TODAY";
	public static final String REPORT_DATE_1DAY_BEFORE	= "1DAY_BEFORE";
	public static final String REPORT_DATE_2DAY_BEFORE	= "2DAY_BEFORE";
	/**
	 * This order fixes where each day's report lands in the getDailyReportList result: index 0 is
	 * today, 1 is one day before and 2 is two days before.
	 */
	private static final String[] REPORT_DATE_SELECT	={
														REPORT_DATE_TODAY,
														REPORT_DATE_1DAY_BEFORE,
														REPORT_DATE_2DAY_BEFORE
														};
	public static final String CONTROL_LEVEL	= "ControlLevel";
	public static final String LEVEL_VALUE		= "LevelValue";
	public static final int LEVEL_VALUE_NO_MAX	= 4;
	public static final int LEVEL_VALUE_NO_MIN	= 1;
	public static final String TEMP_DIFFERENCE	= "TempDifference";
	private static final String YEAR			= "Year";
	private static final String MONTH			= "Month";
	private static final String DAY				= "Day";
	private static final String NO				= "No";
	/**
	 * Fetches the five control pattern slots of one area. It returns null for an area outside 0 to
	 * 150, for a null response, or when no response table carries that area.
	 */
	public static ControlPatternRecord[] getControlPatternList(
		HttpClient client,
		int area
	){
		try{
			if(
				area < AREA_ZERO ||
				area > 150
			){
				return(null);
			}
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[1];
			AttrTable requestTable						= new AttrTable(
				CONTROL_PATTERN_LIST
			);
			// Area 0 goes out as AREA_ZERO_S rather than "0", which matches how responses are
			// decoded below.
			if(area == AREA_ZERO){
				requestTable.listAttr.addElement(
					new Attr(
						AREA,
						AREA_ZERO_S
					)
				);
			}else{
				requestTable.listAttr.addElement(
					new Attr(
						AREA,
						Integer.toString(
							area
						)
					)
				);
			}
			requestTable.setRecordName(
				ControlPatternRecord.CONTROL_PATTERN_RECORD
			);
			tableArray[0]						= requestTable;
			AttrTable[] responseArrayTable = OpenDuet.getRequest(
				client,
				controlObjectName,
				CONTROL_PATTERN_LIST,
				ControlPatternRecord.CONTROL_PATTERN_RECORD,
				tableArray
			);
			if(responseArrayTable == null){
				return(null);
			}
			// Each response table's Area attribute is its key. If several Area attributes appear,
			// the last one wins.
			for(int i=0;i<responseArrayTable.length;i++){
				AttrTable responseTable=responseArrayTable[i];
				String responseAreaStr = null;
				for(int col=0;col<responseTable.listAttr.size();col++){
					String attrName = ((Attr)responseTable.listAttr.elementAt(col)).getAttrName();
					String attrVal  = ((Attr)responseTable.listAttr.elementAt(col)).getAttrVal();
					if(attrName.equals(AREA)){
						responseAreaStr = attrVal;
					}
				}
				try{
					int responseArea = 0;
					// A table with no Area attribute leaves responseAreaStr null, so parseInt
					// throws NumberFormatException. The outer catch then skips that table.
					if(!("".equals(responseAreaStr))){
						responseArea = Integer.parseInt(responseAreaStr);
					}
					if(area == responseArea){
						ControlPatternRecord[] result = new ControlPatternRecord[5];
						for(int row=0;row<responseTable.record.size();row++){
							AttrRecord record=(AttrRecord)responseTable.record.elementAt(row);
							ControlPatternRecord controlPatternRecord
								= new ControlPatternRecord(
									record
								);
							int index = -1;
							try{
								// the first value is the pattern number, used as the slot
								index
									= Integer.parseInt(
										controlPatternRecord.getValue(
											0
										)
									);
								// A pattern number that is not a number, or that lies outside 0 to
								// 4, throws here and only that row is dropped. For example, "3"
								// fills result[3], while "7" is dropped.
								result[index] = controlPatternRecord;
							}catch(RuntimeException e){
							}
						}
						// Only the first table whose area matches is used. Slots with no received
						// record stay null.
						return(result);
					}
				}catch(RuntimeException e){
				}
			}
			return(null);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Fetches the control patterns of every area 0 to 150 in one request. Each result row is
	 * indexed by the area read back from its response table.
	 */
	public static ControlPatternRecord[][] getControlPatternList(
		HttpClient client
	){
		try{
			String controlObjectName					= ENERGY_CONTROL_NAME;
			// There is one request table per area, and the array index equals the area number.
			AttrTable tableArray[]						= new AttrTable[
				150 + 1
			];
			for(int area = 0;area <= 150;area++){
				AttrTable requestTable = new AttrTable(
					CONTROL_PATTERN_LIST
				);
				if(area == AREA_ZERO){
					requestTable.listAttr.addElement(
						new Attr(
							AREA,
							AREA_ZERO_S
						)
					);
				}else{
					requestTable.listAttr.addElement(
						new Attr(
							AREA,
							Integer.toString(
								area
							)
						)
					);
				}
				requestTable.setRecordName(
					ControlPatternRecord.CONTROL_PATTERN_RECORD
				);
				tableArray[area]			= requestTable;
			}
			AttrTable[] responseArrayTable = OpenDuet.getRequest(
				client,
				controlObjectName,
				CONTROL_PATTERN_LIST,
				ControlPatternRecord.CONTROL_PATTERN_RECORD,
				tableArray
			);
			if(responseArrayTable == null){
				return(null);
			}
			ControlPatternRecord[][] result
				= new ControlPatternRecord[150 + 1][];
			for(int i=0;i<responseArrayTable.length;i++){
				AttrTable responseTable=responseArrayTable[i];
				String responseAreaStr = null;
				for(int col=0;col<responseTable.listAttr.size();col++){
					String attrName = ((Attr)responseTable.listAttr.elementAt(col)).getAttrName();
					String attrVal  = ((Attr)responseTable.listAttr.elementAt(col)).getAttrVal();
					if(attrName.equals(AREA)){
						responseAreaStr = attrVal;
					}
				}
				try{
					int responseArea = 0;
					if(!("".equals(responseAreaStr))){
						responseArea = Integer.parseInt(responseAreaStr);
					}
					// A fresh five-slot array is built for every table, so rows from different
					// areas never mix.
					ControlPatternRecord[] patternArray
						= new ControlPatternRecord[5];
					for(int row=0;row<responseTable.record.size();row++){
						AttrRecord record=(AttrRecord)responseTable.record.elementAt(row);
						ControlPatternRecord controlPatternRecord
							= new ControlPatternRecord(
								record
							);
						int index = -1;
						try{
							index
								= Integer.parseInt(
									controlPatternRecord.getValue(
										0
									)
								);
							patternArray[index] = controlPatternRecord;
						}catch(RuntimeException e){
						}
					}
					// An area outside 0 to 150, or an unparsable area, throws here and the table
					// is skipped. Areas with no response table keep a null row.
					result[responseArea] = patternArray;
				}catch(RuntimeException e){
				}
			}
			return(result);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Sends the five control pattern slots of one area and returns the result of
	 * OpenDuet.setRequest. It returns null for an out-of-range area, for an array that is null or
	 * not exactly five long, or on a runtime error.
	 */
	public static String setControlPatternList(
		HttpClient client,
		int area,
		ControlPatternRecord[] patternArray
	){
		try{
			if(
				area < AREA_ZERO ||
				area > 150
			){
				return(null);
			}
			if(patternArray == null){
				return(null);
			}
			if(patternArray.length != 5){
				return(null);
			}
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[1];
			AttrTable requestTable						= new AttrTable(
				CONTROL_PATTERN_LIST
			);
			if(area == AREA_ZERO){
				requestTable.listAttr.addElement(
					new Attr(
						AREA,
						AREA_ZERO_S
					)
				);
			}else{
				requestTable.listAttr.addElement(
					new Attr(
						AREA,
						Integer.toString(
							area
						)
					)
				);
			}
			requestTable.setRecordName(
				ControlPatternRecord.CONTROL_PATTERN_RECORD
			);
			// Null slots are left out, so only the patterns that are present are sent, in slot
			// order 0 to 4.
			for(int i=0;i <=4;i++){
				ControlPatternRecord controlPatternRecord = patternArray[i];
				if(controlPatternRecord != null){
					requestTable.record.addElement(
						controlPatternRecord.getAttrRecord()
					);
				}
			}
			tableArray[0]				= requestTable;
			return(
				OpenDuet.setRequest(
					client,
					controlObjectName,
					tableArray
				)
			);
		}catch(RuntimeException e){
		}
		return(null);
	}
	/**
	 * Bulk form of the area setter. It needs exactly 151 rows, one per area 0 to 150.
	 */
	public static String setControlPatternList(
		HttpClient client,
		ControlPatternRecord[][] controlPatternArray
	){
		try{
			if(controlPatternArray == null){
				return(null);
			}
			if(
				controlPatternArray.length
					!= 150 + 1
			){
				return(null);
			}
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[
				150 + 1
			];
			for(int area = 0;area <= 150;area++){
				ControlPatternRecord[] pariodRecodeArray = controlPatternArray[area];
				// A row that is null or not five long leaves its request table slot null, so that
				// area gets no table of its own.
				if(
					pariodRecodeArray != null &&
					pariodRecodeArray.length == 5
				){
					AttrTable requestTable						= new AttrTable(
						CONTROL_PATTERN_LIST
					);
					if(area == AREA_ZERO){
						requestTable.listAttr.addElement(
							new Attr(
								AREA,
								AREA_ZERO_S
							)
						);
					}else{
						requestTable.listAttr.addElement(
							new Attr(
								AREA,
								Integer.toString(
									area
								)
							)
						);
					}
					requestTable.setRecordName(
						ControlPatternRecord.CONTROL_PATTERN_RECORD
					);
					for(int i=0;i<=4;i++){
						ControlPatternRecord record = controlPatternArray[area][i];
						if(record != null){
							requestTable.record.addElement(
								record.getAttrRecord()
							);
						}
					}
					tableArray[area]			= requestTable;
				}
			}
			return(
				OpenDuet.setRequest(
					client,
					controlObjectName,
					tableArray
				)
			);
		}catch(RuntimeException e){
		}
		return(null);
	}
	/**
	 * Fetches the five capacity pattern slots of one address. The ec value must be 0 to 3, and the
	 * address must be 1 to 100.
	 */
	public static CapacityPatternRecord[] getCapacityPatternList(
		HttpClient client,
		int ec,
		int address
	){
		// This check sits outside the try, but an invalid ec still yields null, just as the other
		// checks do.
		if(
			ec < 0 ||
			ec > 3
		){
			return(null);
		}
		try{
			if(
				address < ADDRESS_MIN ||
				address > ADDRESS_MAX
			){
				return(null);
			}
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[1];
			AttrTable requestTable						= new AttrTable(
				CAPACITY_PATTERN_LIST
			);
			// Ec 0 means no Ec attribute is sent
			if(ec != 0){
				requestTable.listAttr.addElement(
					new Attr(
						EC,
						Integer.toString(
							ec
						)
					)
				);
			}
			// Address is always sent, and it is the only attribute used to match a response table
			// to this request.
			requestTable.listAttr.addElement(
				new Attr(
					ADDRESS,
					Integer.toString(
						address
					)
				)
			);
			requestTable.setRecordName(
				CapacityPatternRecord.CAPACITY_PATTERN_RECORD
			);
			tableArray[0]						= requestTable;
			AttrTable[] responseArrayTable
				= OpenDuet.getRequest(
					client,
					controlObjectName,
					CAPACITY_PATTERN_LIST,
					CapacityPatternRecord.CAPACITY_PATTERN_RECORD,
					tableArray
				);
			if(responseArrayTable == null){
				return(null);
			}
			for(int i=0;i<responseArrayTable.length;i++){
				AttrTable responseTable=responseArrayTable[i];
				String responseEcStr = null;
				String responseAddressStr = null;
				for(int col=0;col<responseTable.listAttr.size();col++){
					String attrName = ((Attr)responseTable.listAttr.elementAt(col)).getAttrName();
					String attrVal  = ((Attr)responseTable.listAttr.elementAt(col)).getAttrVal();
					if(attrName.equals(EC)){
						responseEcStr = attrVal;
					}else if(attrName.equals(ADDRESS)){
						responseAddressStr = attrVal;
					}
				}
				try{
					int responseEc = 0;
					// The Ec value is parsed but not compared with ec. A non-numeric Ec still
					// throws, though, and the table is skipped.
					if(responseEcStr != null){
						responseEc = Integer.parseInt(responseEcStr);
					}
					// A table with no Address attribute makes parseInt(null) throw, so that table
					// is skipped.
					if(
						address == Integer.parseInt(responseAddressStr)
					){
						CapacityPatternRecord[] result = new CapacityPatternRecord[5];
						for(int row=0;row<responseTable.record.size();row++){
							AttrRecord record=(AttrRecord)responseTable.record.elementAt(row);
							CapacityPatternRecord capacityPatternRecord
								= new CapacityPatternRecord(
									record
								);
							int index = -1;
							try{
								index
									= Integer.parseInt(
										capacityPatternRecord.getValue(
											0
										)
									);
								result[index] = capacityPatternRecord;
							}catch(RuntimeException e){
							}
						}
						// Only the first table with the matching address is used. Pattern numbers
						// outside 0 to 4 are dropped, as in the control pattern reader.
						return(result);
					}
				}catch(RuntimeException e){
				}
			}
			return(null);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Fetches the capacity patterns of addresses 1 to 100 in one request. Each result row is
	 * indexed by the address read back from its response.
	 */
	public static CapacityPatternRecord[][] getCapacityPatternList(
		HttpClient client,
		int ec
	){
		if(
			ec < 0 ||
			ec > 3
		){
			return(null);
		}
		try{
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[
				ADDRESS_MAX + 1
			];
			// The loop starts at 1, so tableArray[0] is never filled and the request covers
			// addresses 1 to 100 only.
			for(int address = 1;address <= ADDRESS_MAX;address++){
				AttrTable requestTable = new AttrTable(
					CAPACITY_PATTERN_LIST
				);
				if(ec != 0){
					requestTable.listAttr.addElement(
						new Attr(
							EC,
							Integer.toString(
								ec
							)
						)
					);
				}
				requestTable.listAttr.addElement(
					new Attr(
						ADDRESS,
						Integer.toString(
							address
						)
					)
				);
				requestTable.setRecordName(
					CapacityPatternRecord.CAPACITY_PATTERN_RECORD
				);
				tableArray[address]			= requestTable;
			}
			AttrTable[] responseArrayTable = OpenDuet.getRequest(
				client,
				controlObjectName,
				CAPACITY_PATTERN_LIST,
				CapacityPatternRecord.CAPACITY_PATTERN_RECORD,
				tableArray
			);
			if(responseArrayTable == null){
				return(null);
			}
			CapacityPatternRecord[][] result
				= new CapacityPatternRecord[ADDRESS_MAX + 1][];
			for(int i=0;i<responseArrayTable.length;i++){
				AttrTable responseTable=responseArrayTable[i];
				String responseEcStr = null;
				String responseAddressStr = null;
				for(int col=0;col<responseTable.listAttr.size();col++){
					String attrName = ((Attr)responseTable.listAttr.elementAt(col)).getAttrName();
					String attrVal  = ((Attr)responseTable.listAttr.elementAt(col)).getAttrVal();
					if(attrName.equals(EC)){
						responseEcStr = attrVal;
					}else if(attrName.equals(ADDRESS)){
						responseAddressStr = attrVal;
					}
				}
				try{
					int responseEc = 0;
					if(responseEcStr != null){
						responseEc = Integer.parseInt(responseEcStr);
					}
					// A missing or non-numeric Address throws here and the whole table is skipped.
					int responseAddres = Integer.parseInt(responseAddressStr);
					CapacityPatternRecord[] patternArray
						= new CapacityPatternRecord[5];
					for(int row=0;row<responseTable.record.size();row++){
						AttrRecord record=(AttrRecord)responseTable.record.elementAt(row);
						CapacityPatternRecord capacityPatternRecord
							= new CapacityPatternRecord(
								record
							);
						int index = -1;
						try{
							index
								= Integer.parseInt(
									capacityPatternRecord.getValue(
										0
									)
								);
							patternArray[index] = capacityPatternRecord;
						}catch(RuntimeException e){
						}
					}
					// An address above 100 throws here and the table is dropped. Addresses with no
					// response table keep a null row.
					result[responseAddres] = patternArray;
				}catch(RuntimeException e){
				}
			}
			return(result);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Sends the five capacity pattern slots of one address, with the same ec and address limits as
	 * the reader. Null slots are omitted from the request.
	 */
	public static String setCapacityPatternList(
		HttpClient client,
		int ec,
		int address,
		CapacityPatternRecord[] patternArray
	){
		if(
			ec < 0 ||
			ec > 3
		){
			return(null);
		}
		try{
			if(
				address < ADDRESS_MIN ||
				address > ADDRESS_MAX
			){
				return(null);
			}
			if(patternArray == null){
				return(null);
			}
			if(patternArray.length != 5){
				return(null);
			}
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[1];
			AttrTable requestTable						= new AttrTable(
				CAPACITY_PATTERN_LIST
			);
			if(ec != 0){
				requestTable.listAttr.addElement(
					new Attr(
						EC,
						Integer.toString(
							ec
						)
					)
				);
			}
			requestTable.listAttr.addElement(
				new Attr(
					ADDRESS,
					Integer.toString(
						address
					)
				)
			);
			requestTable.setRecordName(
				CapacityPatternRecord.CAPACITY_PATTERN_RECORD
			);
			for(int i=0;i <=4;i++){
				CapacityPatternRecord record = patternArray[i];
				if(record != null){
					requestTable.record.addElement(
						record.getAttrRecord()
					);
				}
			}
			tableArray[0]				= requestTable;
			return(
				OpenDuet.setRequest(
					client,
					controlObjectName,
					tableArray
				)
			);
		}catch(RuntimeException e){
		}
		return(null);
	}
	/**
	 * Bulk capacity setter. It needs ADDRESS_MAX + 1 rows, row 0 is ignored, and rows that are
	 * null or not five long send no table.
	 */
	public static String setCapacityPatternList(
		HttpClient client,
		int ec,
		CapacityPatternRecord[][] patternArray
	){
		if(
			ec < 0 ||
			ec > 3
		){
			return(null);
		}
		try{
			if(patternArray == null){
				return(null);
			}
			if(
				patternArray.length
					!= ADDRESS_MAX + 1
			){
				return(null);
			}
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[
				ADDRESS_MAX + 1
			];
			for(int address = 1;address <= ADDRESS_MAX;address++){
				CapacityPatternRecord[] pariodRecodeArray = patternArray[address];
				if(
					pariodRecodeArray != null &&
					pariodRecodeArray.length == 5
				){
					AttrTable requestTable = new AttrTable(
						CAPACITY_PATTERN_LIST
					);
					if(ec != 0){
						requestTable.listAttr.addElement(
							new Attr(
								EC,
								Integer.toString(
									ec
								)
							)
						);
					}
					requestTable.listAttr.addElement(
						new Attr(
							ADDRESS,
							Integer.toString(
								address
							)
						)
					);
					requestTable.setRecordName(
						CapacityPatternRecord.CAPACITY_PATTERN_RECORD
					);
					for(int i=0;i<=4;i++){
						CapacityPatternRecord record = patternArray[address][i];
						if(record != null){
							requestTable.record.addElement(
								record.getAttrRecord()
							);
						}
					}
					tableArray[address]			= requestTable;
				}
			}
			return(
				OpenDuet.setRequest(
					client,
					controlObjectName,
					tableArray
				)
			);
		}catch(RuntimeException e){
		}
		return(null);
	}
	/**
	 * Fetches the daily report rows for today, one day before and two days before in one request.
	 * It returns three vectors of DailyReportRecord in REPORT_DATE_SELECT order.
	 */
	public static Vector[] getDailyReportList(
		HttpClient client
	){
		try{
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]	= new AttrTable[
				REPORT_DATE_SELECT.length
			];
			// One request table is built per report day, each identified only by its ReportDate
			// attribute.
			for(int i = 0;i < REPORT_DATE_SELECT.length;i++){
				AttrTable requestTable						= new AttrTable(
					DAILY_REPORT_LIST
				);
				requestTable.listAttr.addElement(
					new Attr(
						REPORT_DATE,
						REPORT_DATE_SELECT[i]
					)
				);
				requestTable.setRecordName(
					DailyReportRecord.DAILY_REPORT_RECORD
				);
				tableArray[i] = requestTable;
			}
			AttrTable[] responseArrayTable = OpenDuet.getRequest(
				client,
				controlObjectName,
				DAILY_REPORT_LIST,
				DailyReportRecord.DAILY_REPORT_RECORD,
				tableArray
			);
			if(responseArrayTable == null){
				return(null);
			}
			Vector[] result = new Vector[
				REPORT_DATE_SELECT.length
			];
			for(int i=0;i<responseArrayTable.length;i++){
				AttrTable responseTable		= responseArrayTable[i];
				String tempreportDateVal	= null;
				for(int col=0;col<responseTable.listAttr.size();col++){
					String attrName = ((Attr)responseTable.listAttr.elementAt(col)).getAttrName();
					String attrVal  = ((Attr)responseTable.listAttr.elementAt(col)).getAttrVal();
					if(attrName.equals(REPORT_DATE)){
						tempreportDateVal	= attrVal;
					}
				}
				try{
					// an unknown report date leaves the index at -1 and the table is skipped
					int responseIndex = -1;
					for(int dateSelectIndex=0;dateSelectIndex<REPORT_DATE_SELECT.length;dateSelectIndex++){
						if(REPORT_DATE_SELECT[dateSelectIndex].equals(tempreportDateVal)){
							responseIndex	= dateSelectIndex;
							break;
						}
					}
					Vector responseRecordVector = new Vector();
					// A row that fails to convert is dropped on its own, and the rest of the table
					// is kept.
					for(int row=0;row<responseTable.record.size();row++){
						try{
							AttrRecord record		= (AttrRecord)responseTable.record.elementAt(row);
							responseRecordVector.addElement(
								new DailyReportRecord(
									record
								)
							);
						}catch(RuntimeException e){
						}
					}
					// A day with no matching response table keeps a null entry in the result.
					result[responseIndex] = responseRecordVector;
				}catch(RuntimeException e){
				}
			}
			return(result);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Reads the named values of the EnergyControl object through Common.getData. A null name array
	 * gives null.
	 */
	public static String[] getData(
		HttpClient client,
		String[] nameArray
	){
		try{
			if(nameArray == null){
				return(null);
			}
			return(
				Common.getData(
					client,
					ENERGY_CONTROL_NAME,
					nameArray
				)
			);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Writes the values through Common.setData. Name and value arrays must both be non-null and of
	 * equal length, otherwise null is returned without sending anything.
	 */
	public static String setData(
		HttpClient client,
		String[] nameArray,
		String[] valueArray
	){
		try{
			if(nameArray == null){
				return(null);
			}
			if(valueArray == null){
				return(null);
			}
			if(nameArray.length != valueArray.length){
				return(null);
			}
			return(
				Common.setData(
					client,
					ENERGY_CONTROL_NAME,
					nameArray,
					valueArray
				)
			);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Requests the demand index list with no key attributes, only list and record names. It
	 * returns the EnergyDemandIndexRecord rows of the first response table.
	 */
	public static Vector getEnergyDemandIndexList(
		HttpClient client
	){
		try{
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[1];
			AttrTable requestTable						= new AttrTable(
				ENERGY_DEMAND_INDEX_LIST
			);
			requestTable.setRecordName(
				"EnergyDemandIndexRecord"
			);
			tableArray[0]						= requestTable;
			AttrTable[] responseArrayTable = OpenDuet.getRequest(
				client,
				controlObjectName,
				ENERGY_DEMAND_INDEX_LIST,
				"EnergyDemandIndexRecord",
				tableArray
			);
			if(responseArrayTable == null){
				return(null);
			}
			for(int i=0;i<responseArrayTable.length;i++){
				try{
					AttrTable responseTable=responseArrayTable[i];
					Vector responseRecordVector = new Vector();
					for(int row=0;row<responseTable.record.size();row++){
						try{
							AttrRecord record		= (AttrRecord)responseTable.record.elementAt(row);
							responseRecordVector.addElement(
								new EnergyDemandIndexRecord(
									record
								)
							);
						}catch(RuntimeException e){
						}
					}
					// Any later response tables are ignored. An empty response array falls through
					// to the null return.
					return(responseRecordVector);
				}catch(RuntimeException e){
				}
			}
			return(null);
		}catch(RuntimeException e){
			return(null);
		}
	}
	/**
	 * Fetches the demand records of one date, optionally narrowed to the period number
	 * demandOfPeriod. It returns the rows of the first response table whose Year, Month, Day and,
	 * if requested, No values match.
	 */
	public static Vector getEnergyDemandList(
		HttpClient client,
		int year,
		int month,
		int day,
		Integer demandOfPeriod
	){
		try{
			String controlObjectName					= ENERGY_CONTROL_NAME;
			AttrTable tableArray[]						= new AttrTable[1];
			AttrTable requestTable						= new AttrTable(
				ENERGY_DEMAND_LIST
			);
			requestTable.listAttr.addElement(
				new Attr(
					YEAR,
					Integer.toString(
						year
					)
				)
			);
			requestTable.listAttr.addElement(
				new Attr(
					MONTH,
					Integer.toString(
						month
					)
				)
			);
			requestTable.listAttr.addElement(
				new Attr(
					DAY,
					Integer.toString(
						day
					)
				)
			);
			// The No attribute is sent only when a period number is given.
			if(demandOfPeriod != null){
				requestTable.listAttr.addElement(
					new Attr(
						NO,
						demandOfPeriod.toString()
					)
				);
			}
			requestTable.setRecordName(
				"EnergyDemandRecord"
			);
			tableArray[0]						= requestTable;
			AttrTable[] responseArrayTable = OpenDuet.getRequest(
				client,
				controlObjectName,
				ENERGY_DEMAND_LIST,
				"EnergyDemandRecord",
				tableArray
			);
			if(responseArrayTable == null){
				return(null);
			}
			for(int i=0;i<responseArrayTable.length;i++){
				try{
					AttrTable responseTable = responseArrayTable[i];
					String responseYearStr = null;
					String responseMonthStr = null;
					String responseDayStr = null;
					String responseDemandOfPeriodStr = null;
					for(int col=0;col<responseTable.listAttr.size();col++){
						String attrName = ((Attr)responseTable.listAttr.elementAt(col)).getAttrName();
						String attrVal  = ((Attr)responseTable.listAttr.elementAt(col)).getAttrVal();
						if(YEAR.equals(attrName)){
							responseYearStr = attrVal;
						}else if(MONTH.equals(attrName)){
							responseMonthStr = attrVal;
						}else if(DAY.equals(attrName)){
							responseDayStr = attrVal;
						}else if(NO.equals(attrName)){
							responseDemandOfPeriodStr = attrVal;
						}
					}
					// A table that lacks Year, Month or Day makes parseInt throw, so it is skipped
					// rather than matched.
					if(
						year == Integer.parseInt(responseYearStr) &&
						month == Integer.parseInt(responseMonthStr) &&
						day == Integer.parseInt(responseDayStr)
					){
						// without a requested period number any period matches
						boolean demandOfPeriodHit = false;
						// The do-while(false) acts as a block that break can leave. With
						// demandOfPeriod 3, only a table whose No value is "3" is accepted, and a
						// missing No throws and skips the table.
						do{
							if(demandOfPeriod == null){
								demandOfPeriodHit = true;
								break;
							}
							if(
								demandOfPeriod.intValue()
									== Integer.parseInt(responseDemandOfPeriodStr)
							){
								demandOfPeriodHit = true;
								break;
							}
						}while(false);
						if(demandOfPeriodHit){
							Vector responseRecordVector = new Vector();
							for(int row=0;row<responseTable.record.size();row++){
								try{
									AttrRecord record		= (AttrRecord)responseTable.record.elementAt(row);
									responseRecordVector.addElement(
										new EnergyDemandRecord(
											record
										)
									);
								}catch(RuntimeException e){
								}
							}
							return(responseRecordVector);
						}
					}
				}catch(RuntimeException e){
				}
			}
			return(null);
		}catch(RuntimeException e){
			return(null);
		}
	}
}
