/*
 * Builds one merged view of schedule data from a list of EC/group pairs and answers setting
 * queries from it. The constructor looks up each pair's m-net table and operation switch and wraps
 * them in ScheduleGroupDataOne. When more than one pair is given, it merges these objects with a
 * mix routine chosen by the first pair's type. Most getters pass through to that merged object.
 * The heating limit and fan switch methods instead walk the pair list and the m-net tables again
 * on every call, and the arrays and vector are held by reference, so later changes to them show up
 * in those results.
 */
package g50;

import g50.parts.EcGroup;
import g50.parts.HWHPUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 予約グループデータ群を保持するクラス.
 *
 *
 */
public class ScheduleGroupData
{
  private String SystemModel;
  /**
   * Indexed as [ec][group] using the values from each EcGroup; the array is stored as given, not
   * copied.
   */
  private Hashtable[][] MnetGroupData;
  /**
   * Uses the same [ec][group] indexing as MnetGroupData and is read only by the constructor.
   */
  private boolean[][] OperationSW;
  /**
   * Vector of EcGroup entries; the first entry is the base pair whose type decides how the pairs
   * are merged.
   */
  private Vector OperationGroup;
  /**
   * Merged (or single) result that every delegating getter reads.
   */
  private ScheduleGroupDataOne GroupDataOne;

  /**
   * Scheduleグループデータ群を構築する
   *
   * @param system システムモデル文字列
   * @param group m-net-groupデータ群
   * @param operationSwAll 運転SW群
   * @param showDBGroup グループ(EC+グループ群)
   */
  public ScheduleGroupData(String system, Hashtable[][] group, boolean[][] operationSwAll, Vector showDBGroup)
  {
    SystemModel = system;
    MnetGroupData = group;
    OperationSW = operationSwAll;
    OperationGroup  = showDBGroup;

    // firstElement throws on an empty vector, so at least one pair is required; an ec or group
    // value outside the arrays also throws here.
    EcGroup ecGroup = (EcGroup)showDBGroup.firstElement();
    int ec    = ecGroup.getEc();
    int g     = ecGroup.getGroup();
    ScheduleGroupDataOne sgdOne = new ScheduleGroupDataOne(system, group[ec][g], operationSwAll[ec][g]);

    // 複数グループ時
    if (showDBGroup.size() > 1) {
      // The base object goes in at index 0 and the rest follow in vector order, so each mix
      // routine sees the base pair first.
      Vector vOne = new Vector();
      // １ブロック目の機種のオブジェクト化
      vOne.addElement(sgdOne);
      // ２ブロック目の機種をシリアルに見てゆく。
      for (int i = 1; i < showDBGroup.size(); i++) {
        ecGroup = (EcGroup)showDBGroup.elementAt(i);
        ec = ecGroup.getEc();
        g = ecGroup.getGroup();
        ScheduleGroupDataOne sgdAny = new ScheduleGroupDataOne(system, group[ec][g], operationSwAll[ec][g]);
        // 一個一個調べて行く。
        vOne.addElement(sgdAny);
      }
      // 最初の機種のタイプに沿って処理方法を決める。
      if (sgdOne.isLC()) {
        sgdOne = ScheduleGroupDataOne.mixLC(vOne);
      }
      else if (sgdOne.isBU()) {
        sgdOne = ScheduleGroupDataOne.mixBU(vOne);
      }
      else if (sgdOne.isCEh()) {
        sgdOne = ScheduleGroupDataOne.mixCEh(vOne);
      }
      else if (sgdOne.isDC()) {
        sgdOne = ScheduleGroupDataOne.mixDC(vOne);
      }
      else {
        sgdOne = ScheduleGroupDataOne.mixIC(vOne);
      }
    }

    GroupDataOne = sgdOne;
  }

  /**
   * These type checks and limits come from the merged object, so with several groups they reflect
   * the mix result rather than any one group.
   */
  public boolean isLC()
  {
    return GroupDataOne.isLC();
  }
  public boolean isBU()
  {
    return GroupDataOne.isBU();
  }
  public boolean isKIC()
  {
    return GroupDataOne.isKIC();
  }
  public boolean isDC()
  {
    return GroupDataOne.isDC();
  }
  public boolean isCEh()
  {
    return GroupDataOne.isCEh();
  }
  public boolean isIC()
  {
    return GroupDataOne.isIC();
  }
  public String get(String s)
  {
    return GroupDataOne.get(s);
  }
  public double getDownLimitCool()
  {
    return GroupDataOne.getDownLimitCool();
  }
  public double getUpLimitCool()
  {
    return GroupDataOne.getUpLimitCool();
  }
  public double getDownLimitDry()
  {
    return GroupDataOne.getDownLimitDry();
  }
  public double getUpLimitDry()
  {
    return GroupDataOne.getUpLimitDry();
  }
  public double getDownLimitHeat()
  {
    return GroupDataOne.getDownLimitHeat();
  }
  public double getUpLimitHeat()
  {
    return GroupDataOne.getUpLimitHeat();
  }
  public double getDownLimitAuto()
  {
    return GroupDataOne.getDownLimitAuto();
  }
  public double getUpLimitAuto()
  {
    return GroupDataOne.getUpLimitAuto();
  }
  public double getDownLimitNone()
  {
    return GroupDataOne.getDownLimitNone();
  }
  public double getUpLimitNone()
  {
    return GroupDataOne.getUpLimitNone();
  }
  public double getDownLimitHeating()
  {
    return GroupDataOne.getDownLimitHeating();
  }
  public double getUpLimitHeating()
  {
    return GroupDataOne.getUpLimitHeating();
  }
  public double getDownLimitHeatingEco()
  {
    return GroupDataOne.getDownLimitHeatingEco();
  }
  public double getUpLimitHeatingEco()
  {
    return GroupDataOne.getUpLimitHeatingEco();
  }
  public double getDownLimitHotWater()
  {
    return GroupDataOne.getDownLimitHotWater();
  }
  public double getUpLimitHotWater()
  {
    return GroupDataOne.getUpLimitHotWater();
  }
  public double getDownLimitAntiFreeze()
  {
    return GroupDataOne.getDownLimitAntiFreeze();
  }
  public double getUpLimitAntiFreeze()
  {
    return GroupDataOne.getUpLimitAntiFreeze();
  }
  public double getDownLimitCooling()
  {
    return GroupDataOne.getDownLimitCooling();
  }
  public double getUpLimitCooling()
  {
    return GroupDataOne.getUpLimitCooling();
  }
  
  /**
   * Answers for the merged object, not for each group separately.
   */
  public boolean getOperationSW()
  {
    return GroupDataOne.getOperationSW();
  }
  
	/**
	 * 設定温度上限値（加熱）
	 * 
	 * @return integer 設定温度上限値
	 */
	public Integer getUpLimitCEh(String system)
	{
		// Null means no qualifying group has been seen yet, and it is returned as null when no
		// group passes isSetTemp. The system argument is used in place of the stored SystemModel.
		Integer upLimitCeh = null;
		Enumeration en = OperationGroup.elements();

		while (en.hasMoreElements())
		{
			EcGroup one = (EcGroup) en.nextElement();
			int ec = one.getEc();
			int g = one.getGroup();
			// Hashtable.clone makes a shallow copy, so the lookups below cannot alter the stored
			// table.
			Hashtable detailGroupData = (Hashtable) MnetGroupData[ec][g].clone();

			Integer upperLlimit = HWHPUtil.upLimit(system, (String)detailGroupData.get("HeatingSW"), (String)detailGroupData.get("HeatingEcoSW"), (String)detailGroupData.get("HotWaterSW"), (String)detailGroupData.get("AntiFreezeSW"), (String)detailGroupData.get("CoolingSW"), (String) detailGroupData.get("TempRange1High1"), (String) detailGroupData.get("TempRange1High2"), (String) detailGroupData.get("TempRange1High3"), (String) detailGroupData.get("TempRange1High4"), (String) detailGroupData
					.get("TempRange1High5"));
			Integer downLlimit = HWHPUtil.downLimit(system, (String)detailGroupData.get("HeatingSW"), (String)detailGroupData.get("HeatingEcoSW"), (String)detailGroupData.get("HotWaterSW"), (String)detailGroupData.get("AntiFreezeSW"), (String)detailGroupData.get("CoolingSW"), (String) detailGroupData.get("TempRange1Low1"), (String) detailGroupData.get("TempRange1Low2"), (String) detailGroupData.get("TempRange1Low3"), (String) detailGroupData.get("TempRange1Low4"), (String) detailGroupData
					.get("TempRange1Low5"));
			// 加熱のみ処理する
			if (HWHPUtil.isSetTemp(upperLlimit, downLlimit))
			{
				if (upLimitCeh == null)
				{
					upLimitCeh = upperLlimit;
				}
				else if (upperLlimit.intValue() < upLimitCeh.intValue())
				{
					upLimitCeh = upperLlimit;
				}
			}
		}

		return upLimitCeh;
	}

	/**
	 * 設定温度下限値（加熱）
	 * 
	 * @return integer 設定温度下限値
	 */

	public Integer getDownLimitCEh(String system)
	{
		Integer downLimitCeh = null;
		Enumeration en = OperationGroup.elements();

		while (en.hasMoreElements())
		{
			EcGroup one = (EcGroup) en.nextElement();
			int ec = one.getEc();
			int g = one.getGroup();
			// Same per-group lookup as in getUpLimitCEh, so both methods select the same
			// qualifying groups.
			Hashtable detailGroupData = (Hashtable) MnetGroupData[ec][g].clone();

			Integer upperLlimit = HWHPUtil.upLimit(system, (String)detailGroupData.get("HeatingSW"), (String)detailGroupData.get("HeatingEcoSW"), (String)detailGroupData.get("HotWaterSW"), (String)detailGroupData.get("AntiFreezeSW"), (String)detailGroupData.get("CoolingSW"), (String) detailGroupData.get("TempRange1High1"), (String) detailGroupData.get("TempRange1High2"), (String) detailGroupData.get("TempRange1High3"), (String) detailGroupData.get("TempRange1High4"), (String) detailGroupData
					.get("TempRange1High5"));
			Integer downLlimit = HWHPUtil.downLimit(system, (String)detailGroupData.get("HeatingSW"), (String)detailGroupData.get("HeatingEcoSW"), (String)detailGroupData.get("HotWaterSW"), (String)detailGroupData.get("AntiFreezeSW"), (String)detailGroupData.get("CoolingSW"), (String) detailGroupData.get("TempRange1Low1"), (String) detailGroupData.get("TempRange1Low2"), (String) detailGroupData.get("TempRange1Low3"), (String) detailGroupData.get("TempRange1Low4"), (String) detailGroupData
					.get("TempRange1Low5"));
			// 加熱のみ処理する
			if (HWHPUtil.isSetTemp(upperLlimit, downLlimit))
			{
				if (downLimitCeh == null)
				{
					downLimitCeh = downLlimit;
				}
				else if (downLlimit.intValue() > downLimitCeh.intValue())
				{
					downLimitCeh = downLlimit;
				}
			}
		}

		return downLimitCeh;
	}

  /**
   * Vector内のキーデータを抽出してVector化
   *
   * @param ecgroup Vector of ecgroup
   * @param mnetGroupData mnetグループデータ群
   * @param key 抽出したい項目名
   * @return Vector
   */
  private static Vector pickupValue(Vector ecgroup, Hashtable[][] mnetGroupData, String key)
  {
    // A null pair list gives an empty vector, not null.
    Vector ret = new Vector();
    if (ecgroup != null) {
      Enumeration en = ecgroup.elements();
      while (en.hasMoreElements()) {
        // 不正な要素は読み飛ばして次へ進む
        try {
          EcGroup one = (EcGroup)en.nextElement();
          int ec = one.getEc();
          int g = one.getGroup();
          Hashtable detailGroupData = mnetGroupData[ec][g];
          // Null tables and missing keys add nothing, and repeated values are kept once per group.
          if (detailGroupData != null) {
            String value = (String)detailGroupData.get(key);
            if (value != null) {
              ret.addElement(value);
            }
          }
        }
        catch (RuntimeException e) {
          ;
        }
      }
    }
    return ret;
  }
  /**
   * SJ4未満のµNETに於いて
   * Vector内のキーデータがSTAGES/ENABLEかどうか判定し文字列を返す。
   *
   * @return String NONE/2STAGES/3STAGES/4STAGES
   */
  public String getFanSpeedSW() {
    // The highest stage count found in any group wins; {"2STAGES","4STAGES"} gives "4STAGES". No
    // matching value, including an empty vector, gives "NONE". The match uses exact string
    // equality.
    Vector vector = pickupValue(OperationGroup, MnetGroupData, "FanSpeedSW");
    if (vector.contains("4STAGES"))
    { return "4STAGES"; }
    else if (vector.contains("3STAGES"))
    { return "3STAGES"; }
    else if (vector.contains("2STAGES"))
    { return "2STAGES"; }
    else
    { return "NONE"; }
  }
  /**
   * SJ4未満のµNETに於いて
   * Vector内のキーデータがSTAGES/ENABLEかどうか判定し文字列を返す。
   *
   * @return String DISABLE/ENABLE
   */
  public String getFanAutoSW() {
    // "ENABLE" if at least one group has it; otherwise, even with no values at all, "DISABLE".
    Vector vector = pickupValue(OperationGroup, MnetGroupData, "FanAutoSW");
    if (vector.contains("ENABLE"))
    { return "ENABLE"; }
    else
    { return "DISABLE"; }
  }

	/**
	 * SJ4未満のµNETに於いて Vector内のキーデータがSTAGES/ENABLEかどうか判定し文字列を返す。 Lo
	 * 
	 * @return String DISABLE/ENABLE
	 */
	public String getFanExLowSW()
	{
		// Same any-group rule as getFanAutoSW, applied to FanExLowSW.
		Vector vector = pickupValue(OperationGroup, MnetGroupData, "FanExLowSW");
		if (vector.contains("ENABLE"))
		{
			return "ENABLE";
		}
		else
		{
			return "DISABLE";
		}

	}

	/**
	 * SJ4未満のµNETに於いて Vector内のキーデータがSTAGES/ENABLEかどうか判定し文字列を返す。 Hi
	 * 
	 * @return String DISABLE/ENABLE
	 */
	public String getFanExHighSW()
	{
		// Same any-group rule, applied to FanExHighSW.
		Vector vector = pickupValue(OperationGroup, MnetGroupData, "FanExHighSW");
		if (vector.contains("ENABLE"))
		{
			return "ENABLE";
		}
		else
		{
			return "DISABLE";
		}

	}
}
