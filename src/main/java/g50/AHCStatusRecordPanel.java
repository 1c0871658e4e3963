/*
 * Draws one status row for an AHC unit: its address and picture on the left, labelled DI and AI
 * readings in one column, and DO and AO readings in a second column. A button asks the parent
 * settings panel to open a remote IO dialog. setData parses a status Hashtable into parallel
 * per-slot arrays of display text and numeric codes. It then takes default labels from those codes
 * unless setIoNameData has supplied names, resizes the panel through calcHeight and repaints.
 * paint and calcHeight walk the same slots and skip the same codes, so the drawn rows and the
 * panel height stay in step; setTempUnit must come before setData for Fahrenheit conversion to
 * apply.
 */
package g50;

import g50.apl.IoNameRecord;
import g50.image.ImageManager;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class AHCStatusRecordPanel extends Panel implements PushPanelInterface {
	
    //Top Frame.
	protected static final int WIDTH = 850;   	//main panel width.
	/**
	 * Also the minimum content height that calcHeight enforces before adding its bottom offset.
	 */
	protected static final int HEIGHT = 90;	    //main panel height.
	/**
	 * Vertical step between drawn records; paint and calcHeight both advance by this per shown
	 * slot.
	 */
	private static final int RECORD_HEIGHT = 20;//record height.
	/**
	 * Shown instead of a value when the status table, its field or the slot is missing, empty or
	 * unparsable; getAiData leaves it unconverted.
	 */
	private static final String BAR = "-";		//not exist data.
	
	//I/O number.
	private static final int NUMBER_DIO = 20;
	private static final int NUMBER_AI  = 8;
	private static final int NUMBER_AO  = 2;
	
    //AI setting.
	private static final String AI_SET_TEMP = "TEMP";
	private static final String AI_SET_HUMIDITY = "HUMIDITY";
	private static final String AI_SET_CO2 = "CO2";
	private static final String AI_SET_NONE = "";
	
    //Code(not use,not exist).
	private static final int CODE_NOT_USE_I  = 253;
	/**
	 * A slot whose code equals either constant is neither painted nor counted in the height;
	 * splitCode also yields CODE_NOT_USE_I for an empty or non-numeric field.
	 */
	private static final int CODE_NOT_EXIST_I = 254;
	
	//I/O Name Table.
	private static final String F_IO_NAME_TBL_DI[] = {
		"DI1" ,"DI2" ,"DI3" ,"DI4" ,"DI5" ,"DI6" ,"DI7" ,"DI8" ,"DI9" ,
		"DI10","DI11","DI12","DI13","DI14","DI15","EI1" ,"EI2" ,"EI3" ,"EI4"
	};	
	/**
	 * Index i of each name table is slot i of the matching code, data and label arrays. The table
	 * lengths, not the NUMBER_ constants, bound every label, paint and height loop, so only the
	 * first 19 DI and 13 DO slots are ever shown.
	 */
	private static final String F_IO_NAME_TBL_AI[] = {
		"AI1" ,"AI2" ,"AI3" ,"AI4" ,"AI5" ,"AI6" ,"AI7" ,"AI8"
	};

	private static final String F_IO_NAME_TBL_DO[] = {
		"DO1","DO2","DO3","DO4","DO5","DO6","DO7","DO8","DO9","EO1","EO2","EO3","EO4"
	};
	
	private static final String F_IO_NAME_TBL_AO[] = {
		"AO1","AO2"
	};
	
	//members.
	private AHCStatusSettingsPanel Parent;
	
	//image.
	private Image imageAHC;
	private Image imageTempUnit;  //temperature unit.
	private Image imageHumUnit;   //humidity unit.
	
	//button.
	private NewPushPanel pushPanelRemoteIO;  //show the point which be [remote IO].
	
	//address.
	private Integer Address;
	
	//the hashtable between code and label name.
	private Hashtable DiLabelDefault;
	private Hashtable AiLabelDefault;
	private Hashtable DoLabelDefault;
	private Hashtable AoLabelDefault;
	
	//I/O label.
	private String DiLabel[] =  new String[NUMBER_DIO];
	private String AiLabel[] =  new String[NUMBER_AI];
	private String DoLabel[] =  new String[NUMBER_DIO];
	private String AoLabel[] =  new String[NUMBER_AO];
	
	//I/O data.
	private String DiData[] =  new String[NUMBER_DIO];
	/**
	 * Holds TEMP, HUMIDITY, CO2 or the empty string per AI slot; it chooses both the numeric
	 * conversion in getAiData and the unit drawn in paint.
	 */
	private String AiSetData[] = new String[NUMBER_AI];//AI set data.
	private String AiData[] =  new String[NUMBER_AI];
	private String DoData[] =  new String[NUMBER_DIO];
	private String AoData[] =  new String[NUMBER_AO];
	
	//I/O code.
	private int DiCode[] =  new int[NUMBER_DIO];
	private int AiCode[] =  new int[NUMBER_AI];
	private int DoCode[] =  new int[NUMBER_DIO];
	private int AoCode[] =  new int[NUMBER_AO];

	/**
	 * Read by setData through getAiData, so a change takes effect on the next setData call, not on
	 * the next repaint.
	 */
	private String TempUnit;  //temperature unit.
	
	/**
	 * Starts true and is set false by the first non-empty setIoNameData call; after that, setData
	 * no longer overwrites the labels from codes.
	 */
	private boolean isShowLabelDefault;
	
	private ResourceBundle Resource;
	
	/**
	 * Replaces '.' in converted AI values; taken from the first character of the resource string.
	 */
	private char charPoint;
	
	/**
	 * Every code slot starts as CODE_NOT_USE_I, so paint and calcHeight show no I/O rows until
	 * setData supplies codes.
	 */
	public AHCStatusRecordPanel(AHCStatusSettingsPanel parent, ResourceBundle bundle) {
		super();
		
		Parent = parent;
		Resource = bundle;
		
		String dp;
		
		//decimal point.
		dp = bundle.getString("Resource_DecimalPoint");
		// An empty resource value falls back to '.', so charAt(0) below never sees an empty
		// string.
		if ("".equals(dp)) {
			dp = ".";
		}
		charPoint = dp.charAt(0);
		
		initLabelDefault(bundle);
		
		isShowLabelDefault = true;
		
		for (int i =  0; i < DiCode.length; i++) {
			DiCode[i] = CODE_NOT_USE_I;
		}
		for (int i =  0; i < AiCode.length; i++) {
			AiCode[i] = CODE_NOT_USE_I;
		}
		for (int i =  0; i < DoCode.length; i++) {
			DoCode[i] = CODE_NOT_USE_I;
		}
		for (int i =  0; i < AoCode.length; i++) {
			AoCode[i] = CODE_NOT_USE_I;
		}
		
		String fontName = bundle.getString("Resource_FontName");
		int fontSize = Integer.parseInt(bundle.getString("Resource_FontSize_Large"));
		Font font = new Font(fontName, Font.PLAIN, fontSize);
		
		setLayout(null);
		setSize(WIDTH, HEIGHT);
		
		//pushPanelRemoteIO.
        pushPanelRemoteIO = new NewPushPanel(this, 1, bundle.getString("Resource_RemoteIO_Button"), font, ImageManager.get("bullet2.gif"));
        // Pins the button 30 px from the right edge and 5 px from the bottom of the initial 90 px
        // height; setData repeats this after each resize.
        pushPanelRemoteIO.setBounds(WIDTH - pushPanelRemoteIO.getWidth() - 30, HEIGHT - pushPanelRemoteIO.getHeight() - 5, pushPanelRemoteIO.getWidth(), pushPanelRemoteIO.getHeight());
        add(pushPanelRemoteIO);

		imageHumUnit = ImageManager.get("percent_min.gif");
	}
	
	/**
	 * Fills the four code-to-label tables from the resource bundle; a code missing from a table
	 * ends up with an empty label in setLabelDefault.
	 */
	private void initLabelDefault(ResourceBundle bundle) {
		DiLabelDefault = new Hashtable();
		AiLabelDefault = new Hashtable();
		DoLabelDefault = new Hashtable();
		AoLabelDefault = new Hashtable();

		//DI
		DiLabelDefault.put(new Integer(0x01), bundle.getString("Resource_DI_01"));
		DiLabelDefault.put(new Integer(0x02), bundle.getString("Resource_DI_02"));
		DiLabelDefault.put(new Integer(0x03), bundle.getString("Resource_DI_03"));
		DiLabelDefault.put(new Integer(0x04), bundle.getString("Resource_DI_04"));
		DiLabelDefault.put(new Integer(0x05), bundle.getString("Resource_DI_05"));
		DiLabelDefault.put(new Integer(0x06), bundle.getString("Resource_DI_06"));
		DiLabelDefault.put(new Integer(0x07), bundle.getString("Resource_DI_07"));
		DiLabelDefault.put(new Integer(0x08), bundle.getString("Resource_DI_08"));
		DiLabelDefault.put(new Integer(0x09), bundle.getString("Resource_DI_09"));
		DiLabelDefault.put(new Integer(0x0A), bundle.getString("Resource_DI_0A"));
		DiLabelDefault.put(new Integer(0x0B), bundle.getString("Resource_DI_0B"));
		DiLabelDefault.put(new Integer(0x0C), bundle.getString("Resource_DI_0C"));
		DiLabelDefault.put(new Integer(0x0D), bundle.getString("Resource_DI_0D"));
		DiLabelDefault.put(new Integer(0x0E), bundle.getString("Resource_DI_0E"));
		
		//AI
		AiLabelDefault.put(new Integer(0x81), bundle.getString("Resource_AI_81"));
		AiLabelDefault.put(new Integer(0x82), bundle.getString("Resource_AI_82"));
		AiLabelDefault.put(new Integer(0x83), bundle.getString("Resource_AI_83"));
		AiLabelDefault.put(new Integer(0x84), bundle.getString("Resource_AI_84"));
		AiLabelDefault.put(new Integer(0x85), bundle.getString("Resource_AI_85"));
		AiLabelDefault.put(new Integer(0x86), bundle.getString("Resource_AI_86"));
		AiLabelDefault.put(new Integer(0x87), bundle.getString("Resource_AI_87"));
		AiLabelDefault.put(new Integer(0x88), bundle.getString("Resource_AI_88"));
		AiLabelDefault.put(new Integer(0x89), bundle.getString("Resource_AI_89"));
		AiLabelDefault.put(new Integer(0x8A), bundle.getString("Resource_AI_8A"));
		AiLabelDefault.put(new Integer(0x8B), bundle.getString("Resource_AI_8B"));
		AiLabelDefault.put(new Integer(0x8C), bundle.getString("Resource_AI_8C"));
		AiLabelDefault.put(new Integer(0x8D), bundle.getString("Resource_AI_8D"));
		AiLabelDefault.put(new Integer(0x8E), bundle.getString("Resource_AI_8E"));
		AiLabelDefault.put(new Integer(0x8F), bundle.getString("Resource_AI_8F"));
		AiLabelDefault.put(new Integer(0x90), bundle.getString("Resource_AI_90"));
		AiLabelDefault.put(new Integer(0x91), bundle.getString("Resource_AI_91"));
		
		//DO
		DoLabelDefault.put(new Integer(0x01), bundle.getString("Resource_DO_01"));
		DoLabelDefault.put(new Integer(0x02), bundle.getString("Resource_DO_02"));
		DoLabelDefault.put(new Integer(0x03), bundle.getString("Resource_DO_03"));
		DoLabelDefault.put(new Integer(0x04), bundle.getString("Resource_DO_04"));
		DoLabelDefault.put(new Integer(0x05), bundle.getString("Resource_DO_05"));
		DoLabelDefault.put(new Integer(0x06), bundle.getString("Resource_DO_06"));
		DoLabelDefault.put(new Integer(0x07), bundle.getString("Resource_DO_07"));
		DoLabelDefault.put(new Integer(0x08), bundle.getString("Resource_DO_08"));
		DoLabelDefault.put(new Integer(0x09), bundle.getString("Resource_DO_09"));
		DoLabelDefault.put(new Integer(0x0A), bundle.getString("Resource_DO_0A"));
		DoLabelDefault.put(new Integer(0x0B), bundle.getString("Resource_DO_0B"));
		DoLabelDefault.put(new Integer(0x0C), bundle.getString("Resource_DO_0C"));
		DoLabelDefault.put(new Integer(0x0D), bundle.getString("Resource_DO_0D"));
		DoLabelDefault.put(new Integer(0x0E), bundle.getString("Resource_DO_0E"));
		DoLabelDefault.put(new Integer(0x0F), bundle.getString("Resource_DO_0F"));
		DoLabelDefault.put(new Integer(0x10), bundle.getString("Resource_DO_10"));
		DoLabelDefault.put(new Integer(0xFC), bundle.getString("Resource_DO_FC"));
		
		//AO
		AoLabelDefault.put(new Integer(0x81), bundle.getString("Resource_AO_81"));
		AoLabelDefault.put(new Integer(0x82), bundle.getString("Resource_AO_82"));
		AoLabelDefault.put(new Integer(0x83), bundle.getString("Resource_AO_83"));
		AoLabelDefault.put(new Integer(0x84), bundle.getString("Resource_AO_84"));
		AoLabelDefault.put(new Integer(0x85), bundle.getString("Resource_AO_85"));
		AoLabelDefault.put(new Integer(0x86), bundle.getString("Resource_AO_86"));
		AoLabelDefault.put(new Integer(0x87), bundle.getString("Resource_AO_87"));
	}
	
	/**
	 * For each slot covered by a name table, looks up the slot's current code in the matching
	 * default table. For example, a DI code of 3 gets the Resource_DI_03 text, while 254 or any
	 * unlisted code gets "".
	 */
	private void setLabelDefault(int iDI[], int iAI[], int iDO[], int iAO[]) {
		//DI
		for (int i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
			if (DiLabelDefault.containsKey(new Integer(iDI[i]))) {
				DiLabel[i] = (String)DiLabelDefault.get(new Integer(iDI[i]));
			} else {
				DiLabel[i] = "";
			}
		}
		
		//AI
		for (int i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
			if (AiLabelDefault.containsKey(new Integer(iAI[i]))) {
				AiLabel[i] = (String)AiLabelDefault.get(new Integer(iAI[i]));
			} else {
				AiLabel[i] = "";
			}
		}
		
		//DO
		for (int i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
			if (DoLabelDefault.containsKey(new Integer(iDO[i]))) {
				DoLabel[i] = (String)DoLabelDefault.get(new Integer(iDO[i]));
			} else {
				DoLabel[i] = "";
			}
		}
		
		//AO
		for (int i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
			if (AoLabelDefault.containsKey(new Integer(iAO[i]))) {
				AoLabel[i] = (String)AoLabelDefault.get(new Integer(iAO[i]));
			} else {
				AoLabel[i] = "";
			}
		}
	}


	/**
	 * Anything other than "C" or "F" clears the unit image, so paint draws no unit after
	 * temperature values.
	 */
	public void setTempUnit(String tempUnit) {
		TempUnit = tempUnit;
		if ("C".equals(TempUnit)) {
			imageTempUnit = ImageManager.get("temp_C_min.gif");
		} else {
			if ("F".equals(TempUnit)) {
				imageTempUnit = ImageManager.get("temp_F_min.gif");
			} else {
				imageTempUnit = null;
			}
		}
	}
	
	public void setAddress(Integer address) {
		Address = address;
	}
	
	/**
	 * A null or empty vector returns at once, leaving the current labels and the default-label
	 * mode untouched.
	 */
	public void setIoNameData(Vector ioname) {
		String sNumber;
		String sLabel;
		
		//set io name table.
		if (ioname == null) {
			return;
		}
		if (ioname.size() <= 0) {
			return;
		}
		
		// From here on, names from this call win over code-based defaults for every later setData.
		isShowLabelDefault = false;
		
		Hashtable hashio = new Hashtable();
		
		for (int i = 0; i < ioname.size(); i++) {
			IoNameRecord rec = (IoNameRecord)ioname.elementAt(i);
			sNumber = rec.getValue(0);
			sLabel = rec.getValue(1);
			// Field 0 is the point name such as "DI1" and field 1 its label; on duplicate names
			// the later record overwrites the earlier one, and names absent from the tables are
			// ignored.
			if ((sNumber != null) && (sLabel != null))
				hashio.put(sNumber, sLabel);
		}
		//DI
		for (int i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
			// A slot with no matching record gets an empty label, so any label from an earlier
			// call is cleared.
			if (hashio.containsKey(F_IO_NAME_TBL_DI[i])) {
				DiLabel[i] = (String) hashio.get(F_IO_NAME_TBL_DI[i]);
			} else {
				DiLabel[i] = "";
			}
		}
		//AI
		for (int i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
			if (hashio.containsKey(F_IO_NAME_TBL_AI[i])) {
				AiLabel[i] = (String) hashio.get(F_IO_NAME_TBL_AI[i]);
			} else {
				AiLabel[i] = "";
			}
		}
		//DO
		for (int i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
			if (hashio.containsKey(F_IO_NAME_TBL_DO[i])) {
				DoLabel[i] = (String) hashio.get(F_IO_NAME_TBL_DO[i]);
			} else {
				DoLabel[i] = "";
			}
		}
		//AO
		for (int i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
			if (hashio.containsKey(F_IO_NAME_TBL_AO[i])) {
				AoLabel[i] = (String) hashio.get(F_IO_NAME_TBL_AO[i]);
			} else {
				AoLabel[i] = "";
			}
		}

	}	

	/**
	 * Order matters: the code arrays must be filled before setLabelDefault reads them, and before
	 * calcHeight counts shown rows for the new size. The button is then re-placed against that new
	 * height before repainting.
	 */
	public void setData(Hashtable tStatus, String IsMALMaterial) {
		int ih;

		// Only the exact string "ON" selects the alternate unit image.
		if ("ON".equals(IsMALMaterial)) {
			imageAHC = ImageManager.get("ahc_mal01-2.gif");
		} else {
			imageAHC = ImageManager.get("ahc_on01.gif");
		}

		//I/O data.
		DiData = getDiData(tStatus);
		AiSetData = getAiSetData(tStatus);
		AiData = getAiData(tStatus, TempUnit, charPoint);
		DoData = getDoData(tStatus);
		AoData = getAoData(tStatus);
		
		//I/O code.
		DiCode = getDiCode(tStatus);
		AiCode = getAiCode(tStatus);
		DoCode = getDoCode(tStatus);
		AoCode = getAoCode(tStatus);
		
		if (isShowLabelDefault) {
			setLabelDefault(DiCode, AiCode, DoCode, AoCode);
		}
		
		ih = calcHeight();
		setSize(WIDTH, ih);
        pushPanelRemoteIO.setBounds(WIDTH - pushPanelRemoteIO.getWidth() - 30, ih - pushPanelRemoteIO.getHeight() - 5, pushPanelRemoteIO.getWidth(), pushPanelRemoteIO.getHeight());
		
		// All arrays were replaced wholesale above, so paint sees one consistent snapshot.
		repaint();
	}
	
	//paint.

	public void paint(Graphics graphics) {
		// Nothing, not even the button's surroundings, is drawn until setAddress has been called
		// with a non-null value.
		if (Address == null) {
			return;
		}

		int ih;				//the height of every record.
		int ix;				//x-coordinate.
		int iy;				//y-coordinate.
		Dimension dim;		//the length of string.
		int rdim;          	//the lenght of every label which be right.

		FontMetrics fm = getFontMetrics(graphics.getFont());
		
		//FOR RIGHT ADJUST.
		String sAddress = Address.toString();
		dim = G50Util.getTextSize(fm, sAddress);
		rdim = dim.width;
		// Right-aligns the address so its text ends at x = 110 whatever its digit count.
		ix = 110 - rdim;
		iy = 35;		

		graphics.drawString(sAddress, ix, iy);
		//AHC image.
		if (imageAHC != null) {
			graphics.drawImage(imageAHC, 5, 15, this);
		}

		//left side.(X-Coordinate = 140)
		int Left_Name  = 140;  //the X coordinate of the name of label.
		
		ih = RECORD_HEIGHT;
		ix = Left_Name;
		iy = 25;
		
		//DI
		for (int i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
			// Skipped slots do not advance iy, so shown rows pack together with no gaps.
			if ( (DiCode[i] == CODE_NOT_USE_I) 
					|| (DiCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			//DI_NAME
			if (F_IO_NAME_TBL_DI[i] != null) graphics.drawString(F_IO_NAME_TBL_DI[i], ix, iy);
			
			//DI_Label
			if (DiLabel[i] != null) graphics.drawString(DiLabel[i], ix + 35, iy);
			
			//DI_DATA
			if (DiData[i] != null) graphics.drawString(DiData[i], ix + 285, iy);

			iy += ih;
		}
		
		//AI
		for (int i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
			// AI rows continue in the same left column directly below the last DI row, because iy
			// is not reset.
			if ( (AiCode[i] == CODE_NOT_USE_I) 
					|| (AiCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			//AI_NAME
			if (F_IO_NAME_TBL_AI[i] != null) graphics.drawString(F_IO_NAME_TBL_AI[i], ix, iy);
			
			//AI_Label
			if (AiLabel[i] != null) graphics.drawString(AiLabel[i], ix + 35, iy);
			
			//AI_DATA
			if (AiData[i] != null) {
				// The unit is chosen from AiSetData, which getAiData also used, so a converted
				// temperature always gets the temperature unit image.
				graphics.drawString(AiData[i], ix + 285, iy);
				
				//AISet_DATA is temperature.
				if (AI_SET_TEMP.equals(AiSetData[i])) {
					//unit.
					if (imageTempUnit != null) {
						// Images are offset 12 px up from the text baseline so they line up with
						// the drawn text.
						graphics.drawImage(imageTempUnit, ix + 320, iy - 12, this);
					}
				//AISet_DATA is humidity.
				} else if (AI_SET_HUMIDITY.equals(AiSetData[i])) {
					//unit.
					if (imageHumUnit != null) {
						graphics.drawImage(imageHumUnit, ix + 320, iy - 12, this);
					}
				//AISet_DATA is CO2.
				} else if (AI_SET_CO2.equals(AiSetData[i])) {
					//unit.
					graphics.drawString("ppm", ix + 320, iy);
				}
			}
			
			iy += ih;
		}
		
		//right side.(X-Coordinate = 500)
		int Right_Name  = 500;  //the X coordinate of the name of label.
		
		ih = RECORD_HEIGHT;
		ix = Right_Name;
		iy = 25;
		
		//DO
		for (int i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
			// The right column restarts at y = 25, so DO/AO rows line up with the first DI row.
			if ( (DoCode[i] == CODE_NOT_USE_I) 
					|| (DoCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			//DO_NAME
			if (F_IO_NAME_TBL_DO[i] != null) graphics.drawString(F_IO_NAME_TBL_DO[i], ix, iy);
			
			//DO_Label
			if (DoLabel[i] != null) graphics.drawString(DoLabel[i], ix + 35, iy);
			
			//DO_DATA
			if (DoData[i] != null) graphics.drawString(DoData[i], ix + 285, iy);

			iy += ih;
		}
		
		//AO
		for (int i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
			if ( (AoCode[i] == CODE_NOT_USE_I) 
					|| (AoCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			//AO_NAME
			if (F_IO_NAME_TBL_AO[i] != null) graphics.drawString(F_IO_NAME_TBL_AO[i], ix, iy);
			
			//AO_Label
			if (AoLabel[i] != null) graphics.drawString(AoLabel[i], ix + 35, iy);
			
			//AO_DATA
			if (AoData[i] != null) graphics.drawString(AoData[i], ix + 285, iy);
			
			//unit.
			if (imageHumUnit != null) {
				// Every shown AO row gets the humidity unit image, 10 px further left than the AI
				// units.
				graphics.drawImage(imageHumUnit, ix + 310, iy - 12, this);
			}

			iy += ih;
		}

		//draw 3DLine
		int gap = 10;
		
		//line for separate left and right.
        graphics.setColor(G50Color.DarkLine);
		 // The divider runs from y = 10 down to 50 px less than the computed height, just left of
		 // the right column.
		 graphics.fill3DRect(Right_Name - gap, 10, 1, calcHeight() - 50 , true);

		//line for bottom.
		 graphics.fill3DRect(2,  getSize().height - 2, getSize().width - 4, 2, true);

	 }
	
	/**
	 * Counts shown rows per column from a top of 25, takes the taller column, enforces HEIGHT as a
	 * minimum and adds a 25 px bottom offset. Example: 5 DI plus 2 AI gives 25 + 7*20 = 165; 3 DO
	 * gives 85; the result is 165 + 25 = 190. With no shown rows it is 90 + 25 = 115.
	 */
	public int calcHeight() {
		int ih;
		int iy;
		
		int top = 25;//i/o record position +top
		int bottom = 25; //offset for bottom.
		
		ih = RECORD_HEIGHT;
		
		iy = top;
       
		//DI.		
		for (int i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
			if ( (DiCode[i] == CODE_NOT_USE_I) 
					|| (DiCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			iy += ih;
		}
		//AI.		
		for (int i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
			if ( (AiCode[i] == CODE_NOT_USE_I) 
					|| (AiCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			iy += ih;
		}
		
		int iLeftHeight = iy;
		
		iy = top;
		
		//DO.		
		for (int i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
			if ( (DoCode[i] == CODE_NOT_USE_I) 
					|| (DoCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			iy += ih;
		}

		//AO.		
		for (int i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
			if ( (AoCode[i] == CODE_NOT_USE_I) 
					|| (AoCode[i] == CODE_NOT_EXIST_I) )  //not use.not exist.
				continue;
			
			iy += ih;
		}
		
		int iRightHeight = iy;
		
		if (iLeftHeight < iRightHeight) {
			iLeftHeight = iRightHeight;
		}
		
		//minimum height.
		if (iLeftHeight > HEIGHT) {
			// Height 90 or less is raised to HEIGHT, so a near-empty record keeps room for the
			// image and the button.
			ih = iLeftHeight;
		} else {
			ih = HEIGHT;
		}
		
		return (ih + bottom);
	}
	
	/**
	 * A null table yields BAR in every slot; otherwise each slot reads one character of the DI_S
	 * string.
	 */
	private String[] getDiData(Hashtable tStatus) {
		String[] data = new String[NUMBER_DIO];
		
		for (int i = 0; i < NUMBER_DIO; i++) {
			if (tStatus == null) {
				data[i] = BAR;
			} else {
				// Re-reads DI_S for each slot; getDioS handles a missing field by returning BAR.
				data[i] = getDioS((String)tStatus.get("DI_S"), i);
			}
		}
		return data;
	}
	
	private String[] getDoData(Hashtable tStatus) {
		String[] data = new String[NUMBER_DIO];
		
		for (int i = 0; i < NUMBER_DIO; i++) {
			if (tStatus == null) {
				data[i] = BAR;
			} else {
				data[i] = getDioS((String)tStatus.get("DO_S"), i);
			}
		}
		return data;
	}
	
	/**
	 * Takes one character per slot: '1' gives the ON text and '0' the OFF text. Any other
	 * character, or an index past the end, gives BAR. Example: "1010" gives OFF at index 1 and BAR
	 * at index 7.
	 */
	private String getDioS(String sIoString, int iIndex) {
		if (sIoString == null) {
			return BAR;
		}
		
		if ( (iIndex >= 0) && (iIndex < sIoString.length()) ) {
			if (sIoString.charAt(iIndex) == '1') {
				return Resource.getString("Resource_ON");
			}
			if (sIoString.charAt(iIndex) == '0') {
				return Resource.getString("Resource_OFF");
			}
		}
		
		return BAR;
	}
	
	/**
	 * Static and free of instance state, so getAiData can call it again to get the same per-slot
	 * types.
	 */
	private static String[] getAiSetData(Hashtable tStatus) {
		String[] data = new String[NUMBER_AI];
		String aiSet;
		String sValue;
		
		for (int i = 0; i < NUMBER_AI; i++) {
			if (tStatus == null) {
				data[i] = AI_SET_NONE;
			} else {
				aiSet = (String)(tStatus.get("AI_Set"));
				if (aiSet == null) {
					data[i] = AI_SET_NONE;
					continue;
				}
				// Matching is exact and case-sensitive; any other field, including an empty or
				// missing one, becomes AI_SET_NONE.
				sValue = split(aiSet, ",", i);
				if (AI_SET_TEMP.equals(sValue)
						|| AI_SET_HUMIDITY.equals(sValue)
						|| AI_SET_CO2.equals(sValue)) {
					data[i] = sValue;
				} else {
					data[i] = AI_SET_NONE;
				}
			}
		}
		
		return data;
	}
	
	private static String[] getAiData(Hashtable tStatus, String tempUnit, char cPoint) {
		// Recomputed from the same table so that each slot's conversion matches what setData
		// stores in AiSetData.
		String[] aiSetData = getAiSetData(tStatus);	
		String[] data = new String[NUMBER_AI];
		String aiSet;
		
		for (int i = 0; i < NUMBER_AI; i++) {
			if (tStatus == null) {
				data[i] = BAR;
			} else {
				aiSet = (String)tStatus.get("AI_S");
				if (aiSet == null) {
					data[i] = BAR;
				} else {
					data[i] = getAioS(aiSet, i);
				}
			}
			
			//do not convert the BAR.
			if (BAR.equals(data[i])) {
				continue;
			}

			// Temperatures are parsed, converted to Fahrenheit when the unit is "F", passed
			// through G50Util.round with 1, and then the decimal point is localised. Example:
			// "25.5" with "F" gives 25.5*1.8+32 = 77.9, shown as "77,9" when charPoint is ','.
			if (AI_SET_TEMP.equals(aiSetData[i])) {
				if ("F".equals(tempUnit)) {
					try {
						// A field that Double.valueOf cannot parse throws a NumberFormatException,
						// a RuntimeException, and the slot falls back to BAR.
						data[i] = G50Util.toString(G50Util.round(Double.valueOf((data[i])).doubleValue() * 1.8 + 32, 1));
						data[i] = data[i].replace('.', cPoint);
					} catch (RuntimeException e) {
						data[i] = BAR;
					}
				} else {
					try {
						data[i] = G50Util.toString(G50Util.round(Double.valueOf((data[i])).doubleValue(), 1));
						data[i] = data[i].replace('.', cPoint);
					} catch (RuntimeException e) {
						data[i] = BAR;
					}
				}
			} else if (AI_SET_HUMIDITY.equals(aiSetData[i]) || AI_SET_CO2.equals(aiSetData[i])) {
				// Humidity and CO2 text is not parsed; only its '.' is swapped for the local
				// decimal point, and other types are shown as received.
				try {
					data[i] = data[i].replace('.', cPoint);
				} catch (RuntimeException e) {
					data[i] = BAR;
				}
			}
		}
		return data;
	}
	
	/**
	 * AO values are shown exactly as received, with no conversion or decimal-point replacement.
	 */
	private static String[] getAoData(Hashtable tStatus) {
		String[] data = new String[NUMBER_AO];
		String aoSet;
		
		for (int i = 0; i < NUMBER_AO; i++) {
			if (tStatus == null) {
				data[i] = BAR;
			} else {
				aoSet = (String)tStatus.get("AO_S");
				if (aoSet == null) {
					data[i] = BAR;
					continue;
				} else {
					data[i] = getAioS(aoSet, i);
				}
			}
		}

		return data;
	}
	
	private static String getAioS(String sIoString, int iIndex) {
		String sReturn = split(sIoString, ",", iIndex);

		// An empty or missing comma field becomes BAR, so an AI value is never shown blank.
		if ("".equals(sReturn)) {
			sReturn = BAR;
		}
		
		return sReturn;
	}
	
	/**
	 * Like its siblings, it yields CODE_NOT_USE_I in every slot when the table or its field is
	 * missing, which hides those rows.
	 */
	private static int[] getDiCode(Hashtable tStatus) {
		int[] data = new int[NUMBER_DIO];
		String sData;
		
		for (int i = 0; i < NUMBER_DIO; i++) {
			if (tStatus == null) {
				data[i] = CODE_NOT_USE_I;
			} else {
				sData = (String)(tStatus.get("DI_Code"));
				if (sData == null) {
					data[i] = CODE_NOT_USE_I;
				} else {
					data[i] = splitCode(sData, i);
				}
			}
		}
		return data;
	}
	
	private static int[] getDoCode(Hashtable tStatus) {
		int[] data = new int[NUMBER_DIO];
		String sData;
		
		for (int i = 0; i < NUMBER_DIO; i++) {
			if (tStatus == null) {
				data[i] = CODE_NOT_USE_I;
			} else {
				sData = (String)(tStatus.get("DO_Code"));
				if (sData == null) {
					data[i] = CODE_NOT_USE_I;
				} else {
					data[i] = splitCode(sData, i);
				}
			}
		}
		return data;
	}
	
	private static int[] getAiCode(Hashtable tStatus) {
		int[] data = new int[NUMBER_AI];
		String sData;
		
		for (int i = 0; i < NUMBER_AI; i++) {
			if (tStatus == null) {
				data[i] = CODE_NOT_USE_I;
			} else {
				sData = (String)(tStatus.get("AI_Code"));
				if (sData == null) {
					data[i] = CODE_NOT_USE_I;
				} else {
					data[i] = splitCode(sData, i);
				}
			}
		}
		return data;
	}
	
	private static int[] getAoCode(Hashtable tStatus) {
		int[] data = new int[NUMBER_AO];
		String sData;
		
		for (int i = 0; i < NUMBER_AO; i++) {
			if (tStatus == null) {
				data[i] = CODE_NOT_USE_I;
			} else {
				sData = (String)(tStatus.get("AO_Code"));
				if (sData == null) {
					data[i] = CODE_NOT_USE_I;
				} else {
					data[i] = splitCode(sData, i);
				}
			}
		}
		return data;
	}
	
	/**
	 * Example: for "1,254,x", index 0 gives 1, index 1 gives 254 (hidden as not existing), and
	 * index 2 or index 5 gives CODE_NOT_USE_I because the field is non-numeric or missing.
	 */
	private static int splitCode(String sString, int iIndex) {
		String sCode = split(sString, ",", iIndex);
		
		if (!"".equals(sCode)) {
			try {
				return Integer.parseInt(sCode);
			} catch (Exception e) {}
		}
		
		return CODE_NOT_USE_I;
	}
	
	/**
	 * Returns the trimmed comma-separated field at iIndex, or "" when that field is empty or
	 * absent. Callers pass a single-character delimiter, because each delimiter character comes
	 * back as its own token and is compared with the whole of sString2.
	 */
	private static String split(String sString1, String sString2, int iIndex) {
		String sResult;
		int ix;
		StringTokenizer st;
		String saToken;
		
		if ( (sString1 == null) || (sString2 == null) ) {
			return "";
		}
		
		sResult = "";
		ix = 0;
		// Delimiters are returned as tokens so that empty fields between adjacent commas are still
		// counted.
		st = new StringTokenizer(sString1, sString2, true);
		while (st.hasMoreTokens()) {
			saToken = st.nextToken();
			// Example: for "a, b,,c" and index 2, the field " b" sets ix to 1, the next comma
			// raises it to 2, and the following comma breaks out with "".
			if (!sString2.equals(saToken)) {
				if (ix == iIndex) {
					sResult = saToken.trim();
				}
			} else {
				// Stops at the delimiter that ends the wanted field, so later fields are never
				// read.
				if (ix == iIndex) {
					break;
				}
				ix++;
			}
		}
		return sResult;
	}
	
	/**
	 * Only the remote IO button is handled; it passes the current Address, which may still be null
	 * if setAddress was never called.
	 */
	public void PushPanelPress(Object obj) {
		if (obj.equals(pushPanelRemoteIO)) {
			Parent.showRemoteIODialog(Address);
		}
	}	
}
