package g50;

import g50.apl.Measure;
import g50.parts.AppletDialogInterface;
import g50.parts.DatePanel;
import g50.parts.DatePanelInterface;
import g50.parts.EMSelectorPanel;
import g50.parts.EcSelector;
import g50.parts.ListPanel;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class EnergyManagementGraphSettingsPanel extends Panel implements ActionListener, PushPanelInterface, AppletDialogInterface, SelectDialogPanelInterface, DatePanelInterface {
    private EcSelector ecSelector;
    private Panel[] panelBaseEC = new Panel[4];
    private ListPanel[] listPanelUnit = new ListPanel[4];
    private ListPanel[] targetUnitPanel = new ListPanel[4];
    private ListPanel[] targetDatePanel = new ListPanel[4];
    private DatePanel[] targetDatePanelDay = new DatePanel[4];
    private ListPanel[] compareUnitPanel = new ListPanel[4];
    private ListPanel[] compareDatePanel = new ListPanel[4];
    private DatePanel[] compareDatePanelDay = new DatePanel[4];
    private EMSelectorPanel[] emSelectorPanel = new EMSelectorPanel[4];
    private Vector[] availableModels = new Vector[4];
    private String targetCommand;
    private String compareCommand;
    private String periodName;
    private Vector[] DateList = new Vector[4];
    private Vector[] AddressList = new Vector[4];
    private Vector[] GroupList = new Vector[4];
    private Vector[] BlockList = new Vector[4];

    private SimpleDateFormat y4md = new SimpleDateFormat(dateFormats[0], Locale.US);
    private NewPushPanel[] pushPanelUpdate = new NewPushPanel[4];
    private SimpleDateFormat dateDefaultFormat;
    private ResourceBundle Resource;
    private Settings Master;
    public static final String ADDRESS_ZERO_S = Integer.toString(0);
    
    /**
     * Reads the cached compareCommand, which is refreshed only by getCompareCommand or
     * setCompareCommand.
     */
    private boolean isActionMctSelected() {
    	boolean ret = false;
    	if ( compareCommand == "MCT_1_TEMP_C_SELECTED"
    			|| compareCommand == "MCT_2_TEMP_C_SELECTED"
    			|| compareCommand == "MCT_1_HUMI_C_SELECTED"
    			|| compareCommand == "MCT_2_HUMI_C_SELECTED" ) {
    		ret = true;
    	}
    	
    	return ret;
    }
    
    /**
     * Returns -1 when the compare command is not one of the MCT commands.
     */
    private int getSelectedMctSensorNo() {
    	int ret = -1;
    	if ( compareCommand == "MCT_1_TEMP_C_SELECTED" || compareCommand == "MCT_1_HUMI_C_SELECTED" ) {
    		ret = Measure.SENSOR_NO_1;
    	} else if ( compareCommand == "MCT_2_TEMP_C_SELECTED" || compareCommand == "MCT_2_HUMI_C_SELECTED" ) {
    		ret = Measure.SENSOR_NO_2;
    	}
    	return ret;
    }
    
    private boolean isNullFloat(Float[] cmp) {

		boolean isAllNull = true;

		for ( Float f : cmp ) {
			if ( f != null ) {
				isAllNull = false;
				break;
			}
		}

		return isAllNull;
	}

	/**
	 * toNum picks the output length: 0 gives 24, 1 gives 31, 2 gives 12, and anything else returns
	 * null. cmpNew must not be longer than that length. Each value is divided by xAxisNum, e.g. 10
	 * with xAxisNum 4 gives 2.5; null entries become 0.
	 */
	private Float[] transformCurves(Float[] cmpNew, int xAxisNum, int toNum) {
		Float[] crunch = null;
		int array_size = 0;
		if ( toNum == 0 ) {
			array_size = 24;
		} else if ( toNum == 1 ) {
			array_size = 31;
		} else if ( toNum == 2 ) {
			array_size = 12;
		} else {
			return null;
		}
		
		crunch = new Float[array_size];
		
		for ( int i=0; i<cmpNew.length; i++ ) {
			float cmp = 0;
	    	try {
	    		if ( cmpNew[i] == null ) {
					cmp = 0;
				} else {
					cmp = ( (float) ( cmpNew[i] / xAxisNum ) );
				}
			} catch ( Exception e ) {
				cmp = 0;
			}
	    	crunch[i] = new Float(cmp);
		}

		return crunch;
	}

    /**
     * Returns {minT, maxT, minC, maxC}. xAxisNum 0, 1 or 2 scans 24, 31 or 12 points; other values
     * use only index 0. A null or missing element is skipped by its catch, so an all-null series
     * leaves its min at Float.MAX_VALUE and its max at -Float.MAX_VALUE.
     */
    private float[] findMinMax(Float[] targetNew, Float[] compareNew, int xAxisNum) {
    	float[] minmax = new float[4];
    	
    	int dataToGo = 0;
    	if ( xAxisNum == 0 ) {
			dataToGo = 24;
		} else if ( xAxisNum == 1 ) {
			dataToGo = 31;
		} else if ( xAxisNum == 2 ) {
			dataToGo = 12;
		}

    	float minT = Float.MAX_VALUE;
    	float maxT = -Float.MAX_VALUE;
    	float minC = Float.MAX_VALUE;
    	float maxC = -Float.MAX_VALUE;
    	
    	try {
    		minT = targetNew[0];
        } catch (Exception e) {

        }
    	try {
    		maxT = targetNew[0];
        } catch (Exception e) {

        }
    	try {
    		minC = compareNew[0];
        } catch (Exception e) {

        }
    	try {
    		maxC = compareNew[0];
        } catch (Exception e) {

        }
    	
        for (int i = 1; i < dataToGo; i++) {
        	try {
            if ( targetNew[i] != null ) {
            	minT = Math.min(minT, targetNew[i].floatValue());
            }
          } catch (Exception e) {
          }
          try {
              if ( targetNew[i] != null ) {
              	maxT = Math.max(maxT, targetNew[i].floatValue());
              }
            } catch (Exception e) {
            }
            try {
                if ( compareNew[i] != null ) {
                	minC = Math.min(minC, compareNew[i].floatValue());
                }
              } catch (Exception e) {
              }
              try {
                  if ( compareNew[i] != null ) {
                  	maxC = Math.max(maxC, compareNew[i].floatValue());
                  }
                } catch (Exception e) {
                }
        }
        minmax[0] = minT;
        minmax[1] = maxT;
        minmax[2] = minC;
        minmax[3] = maxC;
    	
    	return minmax;
    }

    /**
     * Adds each comma-separated field to the existing entry, or stores it where the entry is null.
     * Empty fields leave the entry unchanged, and at most size fields are read. E.g. "1,,3" onto
     * {2, null, null} gives {3, null, 3}. A bad middle field is printed and skipped; a bad last
     * field ends parsing.
     */
    private static void addToFloatArray(String s, int size, Float[] vector) {
      if (s == null)
        return;
      int st = 0;
      int en = 0;
      for (int ii = 0; ii < size; ii++) {
        en = s.indexOf(',', st); // s から , を探し、見つかった位置を en とする。
        if (en < 0) { // , が見つからなかった場合
          try {
            if (vector[ii] != null) {
              if (st < s.length()) {
                float q = vector[ii].floatValue() + new Float(s.substring(st)).floatValue();
                vector[ii] = new Float(q);
              }
            } else {
              if (st >= s.length()) {
                return;
              }
              vector[ii] = new Float(s.substring(st));
            }
            return;
          } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return;
          }
        }
        try { // , が見つかった場合
          if (vector[ii] != null) {
        	if ( st < en ) {
              float q = vector[ii].floatValue() + new Float(s.substring(st, en)).floatValue();
              vector[ii] = new Float(q);
        	}
          } else {
        	if ( st < en ) {
              vector[ii] = new Float(s.substring(st, en));
        	}  
          }
        } catch (NumberFormatException ex) {
          ex.printStackTrace();
        }
        st = en + 1;
      }
    }

    /**
     * Overwrites entries instead of adding. An empty or unparsable middle field leaves its entry
     * unchanged; the last field ends parsing either way.
     */
    private static void toFloatArray(String s, int size, Float[] vector) {
      if (s == null)
        return;
      int st = 0;
      int en = 0;
      for (int ii = 0; ii < size; ii++) {
        en = s.indexOf(',', st);
        if (en < 0) {
          try {
        	vector[ii] = new Float(s.substring(st));
        	return;
          } catch (NumberFormatException ex) {
            return;
          }
        }
        try {
          vector[ii] = new Float(s.substring(st, en));
        } catch (NumberFormatException ex) {
        }
        st = en + 1;
      }
    }

    // range の 1/3 を上位 1 桁に丸め、5 倍した値を返す
    private static int calcAxisRange(int range) {
      // E.g. range 1000: f = 333.3 becomes 3.33 with scale 100, so the result is 3 * 100 * 5 =
      // 1500. Ranges under 30 skip the loop.
      float f = range / 3.0F;
      int scale = 1;
      while (f >= 10.0F) {
        f /= 10.0F;
        scale *= 10;
      }
      return Math.round(f) * scale * 5;
    }

	private void dspEC() {
	{
        // Exactly one EC's panel and update button stay visible; getEC must return 0 to 3.
        for (int i=0; i<=3; i++) {
        	panelBaseEC[i].setVisible(false); // EC画面
        	pushPanelUpdate[i].setVisible(false); // 更新ボタン
        }
        final int ec = getEC();
        panelBaseEC[ec].setVisible(true);
        pushPanelUpdate[ec].setVisible(true);
      }
    }

    private int getEC() {
      // With the selector hidden, the panel always works on EC 0.
      if (!ecSelector.isVisible()) {
        return 0;
      }
      return ecSelector.getSelected();
    }

    public Integer getEc() {
      final int ec = getEC();
      return new Integer(ec);
    }

    public String getTargetCommand() {
    	final int ec = getEC();
    	// Row 0 column 2 is the target command and row 1 column 2 the compare command. The value
    	// is also cached in the field.
    	targetCommand = emSelectorPanel[ec].getCommandInfo()[0][2];
    	
    	return targetCommand;
    }

    public void setTargetCommand(String targetCommand) {
    	this.targetCommand = targetCommand;
    }
    
    public String getCompareCommand() {
    	final int ec = getEC();
    	compareCommand = emSelectorPanel[ec].getCommandInfo()[1][2];
    	
    	return compareCommand;
    }
    
    public void setCompareCommand(String compareCommand) {
    	this.compareCommand = compareCommand;
    }
    
    public int getSelectedDisplayUnit() {
    	final int ec = getEC();
    	int index = -1; 
    	index = listPanelUnit[ec].getSelectedIndex();
    	
    	return index;
    }
    
    /**
     * Always false.
     */
    public boolean isTargetTemperature() {
    	boolean ret = false;
    	return ret;
    }

    /**
     * 比較対象のアドレスを得る。
     * @param ii 1:target 2:compare
     * @return アドレス。エラーの場合はnull。
     **/
    public Integer getCompleteTargetAddress(int ii) {
      final int ec = getEC();
      int target = -1;
      if (ii != 1 && ii != 2) return null;
      int selectedUnit = -1;
      try {
        if (ii == 1) {
          selectedUnit = targetUnitPanel[ec].getSelectedIndex();
        } else if (ii == 2) { // 比較の場合、ターゲット選択と合わせる
          final int cSelectedUnit = compareUnitPanel[ec].getSelectedIndex();
          // Compare index 0 is "--", meaning no comparison.
          if (cSelectedUnit == 0) {
            return null;
          }
          Vector t = targetUnitPanel[ec].getStrItemList();
          Vector c = compareUnitPanel[ec].getStrItemList();
          // The compare list is matched to the target list by label text, so both lists must be
          // filled with the same labels. With no match, selectedUnit stays -1, the lookup below
          // throws and null is returned.
          for (int i = 0; i < t.size(); i++) if (t.elementAt(i).equals(c.elementAt( cSelectedUnit) )) {
            selectedUnit = i;
            break;
          }
        }
        if (selectedUnit == 0) {
          return null; // "--" 選択時
        }
      } catch (Exception ex) {
        return null;
      }

      final int type = listPanelUnit[ec].getSelectedIndex();
      // listed and selected：0=ST_BLOCK, 1=ST_GROUP, 2=ST_ADDRESS
      if (type == 0) { // ST_BLOCK
        try {
          // Target list index 1 is the all-blocks entry, so list index k maps to BlockList[k-1];
          // index 1 returns BlockList[0].
          if (selectedUnit > 0) {
            selectedUnit -= 1;
          }
          target = Integer.parseInt((String) BlockList[ec].elementAt(selectedUnit));
          return new Integer(target);
        } catch (Exception ex) {}

      } else if (type == 1) { // ST_GROUP
        try {
          // No offset here. The list holds "--" at index 0 and group entries from GroupList index
          // 1, so list index i maps to GroupList[i] as long as no zero group was left out.
          target = Integer.parseInt((String) GroupList[ec].elementAt(selectedUnit));
          return new Integer(target);
        } catch (Exception ex) {}

      } else if (type == 2) { // ST_ADDRESS
        try {
          // The address list holds "--" and then every AddressList entry, so list index k maps to
          // AddressList[k-1].
          if (selectedUnit > 0) {
            selectedUnit -= 1;
          }
          target = Integer.parseInt((String) AddressList[ec].elementAt(selectedUnit));
          return new Integer(target);
        } catch (Exception ex) {}
      }
      return null;
    }

    public Calendar dateToCalendar(String dateString) {
    	int year = 0;
    	int month = 0;
    	int day = 0;
        Calendar calendar = null;
		try {

			// Field order follows the pattern of the default date format.
			if ( "d/M/yyyy".equals(dateDefaultFormat.toPattern())) {
				year = Integer.parseInt(split(dateString, "/", 2));
				month = Integer.parseInt(split(dateString, "/", 1));
				day = Integer.parseInt(split(dateString, "/", 0));
			} else if ( "M/d/yyyy".equals(dateDefaultFormat.toPattern())) {
				year = Integer.parseInt(split(dateString, "/", 2));
				month = Integer.parseInt(split(dateString, "/", 0));
				day = Integer.parseInt(split(dateString, "/", 1));
			} else if ( "yyyy/M/d".equals(dateDefaultFormat.toPattern())) {
				year = Integer.parseInt(split(dateString, "/", 0));
				month = Integer.parseInt(split(dateString, "/", 1));
				day = Integer.parseInt(split(dateString, "/", 2));
			}

			calendar = Calendar.getInstance();
			// Calendar months are zero-based, hence month - 1.
			calendar.set(year, month - 1, day, 0, 0, 0);

		} catch (Exception e) {
			return null;
		}
        return calendar;
    }

    /**
     * 比較対象の日付を得る。
     * @return 選択された日付。
     **/
    public Calendar getCompareDate() {
      final int ec = getEC();
      int sendRequired;
      try {
        //DAY：設定なし
        if (periodName.equalsIgnoreCase("DAY")) {
	    	sendRequired = 1;
        } else {
          sendRequired = compareDatePanel[ec].getSelectedIndex();
        }
      } catch (Exception ex) {
        return null;
      }
      try {
        String str = (String) DateList[ec].elementAt(sendRequired);
        // A missing entry falls back to today, formatted with y4md and then parsed by
        // dateToCalendar.
        if (str == null) {
          Date date = new Date();
          str = y4md.format(date);
        }
        return dateToCalendar(str);
      } catch (Exception ex) {
        return null;
      }
      
    }

    /**
     * 対象の日付を得る。
     * @return 選択された日付。
     **/
    public Calendar getTargetDate() {
      final int ec = getEC();
      int sendRequired;
      try {
        //DAY：設定なし
        if (periodName.equalsIgnoreCase("DAY")) {
        	sendRequired = 0;
        } else {
          sendRequired = targetDatePanel[ec].getSelectedIndex();
        }
      } catch (Exception ex) {
        return null;
      }
      try {
        String str = (String) DateList[ec].elementAt(sendRequired);
        if (str == null) {
          Date date = new Date();
          str = y4md.format(date);
        }
        return dateToCalendar(str);
      } catch (Exception ex) {
        return null;
      }
      
    }

    public void PushPanelPress(Object obj) {
        for (int i=0; i<=3; i++) {
        	// obj must not be null. The loop stops at the first matching button.
        	if (obj.equals(pushPanelUpdate[i])) {// 更新
	              showDialog(2);
	              // getTargetCommand reads the panel of the current EC, not of i. Only the current
	              // EC's update button is visible (see dspEC), so the two agree.
	              if ( getTargetCommand() == null ) {
	            	  emSelectorPanel[i].setLeftUnit("");
	              }
	              if ( getCompareCommand() == null ) {
	            	  emSelectorPanel[i].setRightUnit("");
	              }
	              setOpeEnabled(false);
	              Master.startKick(2802);
	              return;
	            }
        }
    }

    private DayDateTimeSettingDialog scheduleSeasonDialogTarget;
    private DayDateTimeSettingDialog scheduleSeasonDialogCompare;
    public void datePanelPress(Object obj) {
        SimpleDateFormat dateformat = new SimpleDateFormat("d");
        SimpleDateFormat monthformat = new SimpleDateFormat("M");
        SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");
        
        for (int i=0; i<=3; i++) {
	        if (obj.equals(targetDatePanelDay[i])) {
	          // Slot 0 of DateList[i] is the target date and slot 1 the compare date, as in
	          // getTargetDate and getCompareDate.
	          Calendar temp = dateToCalendar((String)DateList[i].elementAt(0));
	          Date date = temp.getTime();
	          scheduleSeasonDialogTarget.setDateText(yearformat.format(date), monthformat.format(date),dateformat.format(date));
	          scheduleSeasonDialogTarget.setVisible(true);
	          setOpeEnabled(false);
	        }
	
	        if (obj.equals(compareDatePanelDay[i])) {
	              Calendar temp = dateToCalendar((String)DateList[i].elementAt(1));
	              Date date = temp.getTime();

	              scheduleSeasonDialogCompare.setDateText(yearformat.format(date), monthformat.format(date),
	                dateformat.format(date));
	              scheduleSeasonDialogCompare.setVisible(true);
	              setOpeEnabled(false);
	            }
        }
    }

    /**
     * Returns the distinct elements in first-seen order. An empty vector yields an empty result,
     * and a non-String element stops collection at that point.
     */
    private Vector findNeedle(Vector v) {
      Vector dev = new Vector();
      int s = 0;
      s = v.size();

      try {
        dev.addElement( (String) v.elementAt(0));
        for (int i = 1; i < s; i++) {
      	String temp = (String) v.elementAt(i) ; 
          boolean j = false;
          for (int k = 0; k < dev.size(); k++) {
            if (dev.elementAt(k).equals(temp)) {
              j = true;
              break;
            }
          }
          if (!j)
            dev.addElement(temp);
        }
      } catch (Exception egg) {}

      return dev;
    }
    
    private void setTargetAddresses() {
      final int ec = getEC();
      try {
        if (AddressList[ec] == null || AddressList[ec].size() == 0) return;
      } catch (Exception ex1) {
        return;
      }

      String adr = null;
      try {
        adr = Resource.getString("Resource_Address");
      } catch (Exception ex) {}
      if (adr == null) {
        adr = new String("Address");
      }

      targetUnitPanel[ec].removeAll();
      compareUnitPanel[ec].removeAll();
      targetUnitPanel[ec].add("--");
      compareUnitPanel[ec].add("--");

      // Sorting must come before the labels are added so that list positions follow the sorted
      // AddressList. availableModels is reordered in step and must hold at least as many elements.
      sort(availableModels[ec], AddressList[ec]);

      for (int a = 0; a < AddressList[ec].size(); a++) {
        String tmp = (String) AddressList[ec].elementAt(a);
        // Address 0 is labelled as the internal entry instead of with the address prefix.
        if (ADDRESS_ZERO_S.equals(tmp)) {
          String str = Resource.getString("Resource_InternalMC");
          targetUnitPanel[ec].add(str);
          compareUnitPanel[ec].add(str);
        } else {
          targetUnitPanel[ec].add(adr.concat(tmp));
          compareUnitPanel[ec].add(adr.concat(tmp));
        }
      }

      // "--" starts selected, which getCompleteTargetAddress reports as null.
      targetUnitPanel[ec].select(0);
      compareUnitPanel[ec].select(0);
    }

    //ad を数値の昇順にソートし、av も同じ順に並べ替える
    public void sort(Vector av,Vector ad){
        for (int i=0;i<ad.size()-1;i++) {
            for (int j=ad.size()-1;j>i;j--) {
                if (Integer.valueOf(ad.elementAt(j).toString()) < Integer.valueOf(ad.elementAt(j-1).toString())) {
                    Object swapAd = ad.elementAt(j);
                    Object swapAv = av.elementAt(j);
                    ad.setElementAt(ad.elementAt(j-1),j);
                    ad.setElementAt(swapAd, j-1);
                    av.setElementAt(av.elementAt(j-1),j);
                    av.setElementAt(swapAv, j-1);
                }
            }
        }
    }

    private void setTargetGroups() {
      final int ec = getEC();
      try {
        if (GroupList[ec] == null || GroupList[ec].size() == 0) return;
      } catch (Exception ex1) {
        return;
      }
      
      String g = null;
      try {
        g = Resource.getString("Resource_Group");
      } catch (Exception ex) {}
      if (g == null || g.length() == 0) {
        g = new String("Group");
      }
      int size = GroupList[ec].size();
      targetUnitPanel[ec].removeAll();
      compareUnitPanel[ec].removeAll();
      targetUnitPanel[ec].add("--");
      compareUnitPanel[ec].add("--");

      // GroupList[0] is never listed, since the "--" entry takes its list position. Zero group
      // numbers are skipped, and 999 always gets the generic label.
      for (int i = 1; i < size; i++) {
        String str = null;
        try {
          int groupnumber = Integer.parseInt((String) GroupList[ec].elementAt(i));
          if (groupnumber == 0) {
            continue;
          }
          if (groupnumber != Integer.parseInt("999") && getGroupnameFor( groupnumber) != null) {
            str = getGroupnameFor( groupnumber).trim();
          }
        } catch (Exception ex) {}

        if (str == null || str.length() == 0) {
        	str = g.concat((String) GroupList[ec].elementAt(i));
        }
        targetUnitPanel[ec].add(str);
        compareUnitPanel[ec].add(str);
      }
      targetUnitPanel[ec].select(0);
      compareUnitPanel[ec].select(0);
    }

    private void setTargetBlocks() {
      final int ec = getEC();
      try {
        if (BlockList[ec] == null || BlockList[ec].size() == 0) {
        	
        	return;
        }
      } catch (Exception ex1) {
        return;
      }

      String bl = null;
      try {
        bl = Resource.getString("Resource_Block");
      } catch (Exception ex) {}
      if (bl == null || bl.length() == 0) {
        bl = new String("Block");
      }
      targetUnitPanel[ec].removeAll();
      compareUnitPanel[ec].removeAll();
      targetUnitPanel[ec].add("--");
      targetUnitPanel[ec].add(Resource.getString("Resource_AllBlocks"));
      compareUnitPanel[ec].add("--");
      compareUnitPanel[ec].add(Resource.getString("Resource_AllBlocks"));
      // Starts at 1 because BlockList[0] is not listed by name; it is reached through the
      // all-blocks entry added above.
      for (int i = 1; i < BlockList[ec].size(); i++) {
        String bn = null;
        try {
          bn = getBlockName(Integer.parseInt((String) BlockList[ec]
              .elementAt(i))).trim();
        } catch (Exception ex) {
          // nothing to do.
        }

        String str = new String();
        if (bn == null || bn.length() == 0) {
          str = bl.concat((String) BlockList[ec].elementAt(i));
        } else {
          str = bn;
        }
        targetUnitPanel[ec].add(str);
        compareUnitPanel[ec].add(str);
      }

      targetUnitPanel[ec].select(0);
      compareUnitPanel[ec].select(0);
    }

}
