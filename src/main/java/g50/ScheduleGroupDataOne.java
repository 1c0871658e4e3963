/*
 * Holds the settings of one schedule group as a table of string items plus numeric set-temperature
 * limits, and merges several groups into one combined record for each equipment family. The public
 * constructor copies a raw group table and fills the limits from AirToWaterUtil for air-to-water
 * models, or from ICSetTempUtil for any model other than LC, FU and DC. The private constructor
 * builds a fresh table from explicit values, and only the mix methods call it. Each mix method
 * walks a Vector of instances, turns a switch on if any member enables it, widens or narrows
 * ranges, and returns null for null or empty input.
 */
package g50;

import g50.apl.SystemData;
import g50.parts.AirToWaterUtil;
import g50.parts.G50Util;
import g50.parts.ICSetTempUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * スケジュールグループのデータを示すクラスです。
 *
 */
public class ScheduleGroupDataOne {
	// グループの各項目を保持する
	private Hashtable MnetGroupData;

	/**
	 * The public constructor fills these lower limits for cool, dry, heat, auto and no mode from
	 * ICSetTempUtil, and the private constructor takes them as arguments. No constructor assigns
	 * the upper limits, so every instance keeps 30.0 for cool and dry and 28.0 for heat, auto and
	 * no mode.
	 */
	private double downLimitCool;
	private double upLimitCool = 30.0;
	private double downLimitDry;
	private double upLimitDry = 30.0;
	private double downLimitHeat;
	private double upLimitHeat = 28.0;
	private double downLimitAuto;
	private double upLimitAuto = 28.0;
	private double downLimitNone;
	private double upLimitNone = 28.0;

	/**
	 * Limits for the air-to-water modes. The public constructor sets them only for models that
	 * AirToWaterUtil accepts, so they stay 0.0 for LC, FU, DC and IC groups; mixBU narrows them
	 * across members.
	 */
	private double downLimitHeating;
	private double upLimitHeating;
	private double downLimitHeatingEco;
	private double upLimitHeatingEco;
	private double downLimitHotWater;
	private double upLimitHotWater;
	private double downLimitAntiFreeze;
	private double upLimitAntiFreeze;
	private double downLimitCooling;
	private double upLimitCooling;

	// 空調予約（ON/OFF）の選択可否 true⇒選択可 false⇒選択不可
	private boolean OperationSW;

	/**
	 * Marks an item with no value. The mix methods store it for items that do not apply to the
	 * merged family, and while merging temperature ranges they treat it as "no value seen yet".
	 */
	private static final String NO_SETTING = "";

	/**
	 * 複数のグループの特性をまとめたScheduleGroupDataOneを生成する。
	 * その際にTempRangeの最小最大値や設定温度の下限値なども算出され、
	 * 返される ScheduleGroupDataOneに設定される。
	 * @param vector 混ぜ合わせたいScheduleGroupDataOneの入ったVector
	 * @return まとめたScheduleGroupDataOne。vectorがnullまたは空の場合はnull
	 */
	public static ScheduleGroupDataOne mixIC(Vector vector) {
		// Callers must be ready for null here, because nothing is built without at least one
		// member.
		if (vector == null || vector.isEmpty()) {
			return null;
		}

		String model;
		String subModel;
		String groupType;
		String icKind;
		String fanModeSW;
		String autoModeSW;
		String autoModeSwEx;
		String setbackModeSW;
		String dryModeSW;
		String tempDetail;
		String bypassSW;
		String lcAutoSW;
		String heatRecoverySW;
		String airDirectionSW;
		String airStageSW;
		String airAutoSW;
		String swingSW;
		String humidSW;
		String humidAutoSW;
		String tempRange1Low1;
		String tempRange1High1;
		String tempRange1Low2;
		String tempRange1High2;
		String tempRange1Low3;
		String tempRange1High3;
		String deadband;

		// 下限値を一番大きい値でそろえる
		double downLimitCoolNew = 0.0;
		// Because these start at 0.0, each merged lower limit is the largest member limit or 0.0,
		// whichever is higher.
		double downLimitDryNew = 0.0;
		double downLimitHeatNew = 0.0;
		double downLimitAutoNew = 0.0;
		double downLimitNoneNew = 0.0;

		// These starting values are the answer unless a member says otherwise. Model stays "KIC"
		// only if every member is KIC, and IcKind stays "COOL" only if every member is COOL. For
		// example, members KIC and IC give "IC". Every "DISABLE" switch flips to "ENABLE" as soon
		// as one member enables it.
		model = "KIC";
		subModel = "HH";
		groupType = "OLD";
		icKind = "COOL";
		fanModeSW = "DISABLE";
		autoModeSW = "DISABLE";
		autoModeSwEx = "DISABLE";
		setbackModeSW = "DISABLE";
		bypassSW = "DISABLE";
		lcAutoSW = "DISABLE";
		heatRecoverySW = "DISABLE";
		dryModeSW = "DISABLE";
		tempDetail = "DISABLE";
		airDirectionSW = "DISABLE";
		swingSW = "DISABLE";
		// Fan stages stay "4STAGES" unless at least one member reports "5STAGES".
		airStageSW = "4STAGES";
		airAutoSW = "DISABLE";
		tempRange1Low1 = NO_SETTING;
		tempRange1High1 = NO_SETTING;
		tempRange1Low2 = NO_SETTING;
		tempRange1High2 = NO_SETTING;
		tempRange1Low3 = NO_SETTING;
		tempRange1High3 = NO_SETTING;
		deadband = NO_SETTING;
		humidSW = "DISABLE";
		humidAutoSW = "DISABLE";

		ScheduleGroupDataOne datum;
		// Every element must be a ScheduleGroupDataOne; any other type makes the cast throw
		// ClassCastException.
		for (Enumeration e = vector.elements(); e.hasMoreElements();) {
			datum = (ScheduleGroupDataOne) e.nextElement();
			// A member with no "Model" entry also fails this test, because equals(null) is false,
			// so it turns the result into "IC".
			if (!"KIC".equals(datum.get("Model"))) {
				model = "IC";
			}
			if ("NEW".equals(datum.get("GroupType"))) {
				groupType = "NEW";
			}
			if (!"COOL".equals(datum.get("IcKind"))) {
				icKind = "NORMAL";
			}
			if ("ENABLE".equals(datum.get("FanModeSW"))) {
				fanModeSW = "ENABLE";
			}
			if ("ENABLE".equals(datum.get("AutoModeSW"))) {
				autoModeSW = "ENABLE";
			}
			// Merges the auto-mode kind. The first member with ONE or TWO sets that value. A later
			// member with the other kind turns it into MIX_SETPOINT, and once the value is MIX it
			// stays MIX. For example, ONE then TWO gives ONE_SETPOINT and then MIX_SETPOINT.
			// Members with any other value leave it unchanged.
			if ("ONE_SETPOINT".equals(datum.get("AutoModeSWEx"))) {
				if ("TWO_SETPOINT".equals(autoModeSwEx) || "MIX_SETPOINT".equals(autoModeSwEx)) {
					autoModeSwEx = "MIX_SETPOINT";
				} else {
					autoModeSwEx = "ONE_SETPOINT";
				}
			}
			// Mirror of the ONE_SETPOINT branch above. TWO after ONE, or after MIX, yields
			// MIX_SETPOINT.
			if ("TWO_SETPOINT".equals(datum.get("AutoModeSWEx"))) {
				if ("ONE_SETPOINT".equals(autoModeSwEx) || "MIX_SETPOINT".equals(autoModeSwEx)) {
					autoModeSwEx = "MIX_SETPOINT";
				} else {
					autoModeSwEx = "TWO_SETPOINT";
				}
			}
			if ("ENABLE".equals(datum.get("SetbackModeSW"))) {
				setbackModeSW = "ENABLE";
			}
			if ("ENABLE".equals(datum.get("DryModeSW"))) {
				dryModeSW = "ENABLE";
			}
			// 「バイパス」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("BypassSW"))) {
				bypassSW = "ENABLE";
			}
			// 「LC連動」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("LcAutoSW"))) {
				lcAutoSW = "ENABLE";
			}
			// 「熱回収」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("HeatRecoverySW"))) {
				heatRecoverySW = "ENABLE";
			}
			// 吹き出し口細分化が有効(ENABLE)かどうか
			if ("ENABLE".equals(datum.get("TempDetail"))) {
				tempDetail = "ENABLE";
			}
			// 各モードの最低値を取得
			if (!NO_SETTING.equals(datum.get("TempRange1Low1"))) {
				// The first non-empty value is copied as text. Later values are parsed with
				// Double.valueOf, so they must be numeric text, and the minimum is formatted back
				// through G50Util.toString. For example, "18" and then "16.5" leave the minimum
				// 16.5 as formatted by G50Util.
				if (NO_SETTING.equals(tempRange1Low1)) {
					tempRange1Low1 = datum.get("TempRange1Low1");
				} else {
					double temp = Double.valueOf(datum.get("TempRange1Low1")).doubleValue();
					tempRange1Low1 = G50Util.toString(Math.min(Double.valueOf(tempRange1Low1).doubleValue(), temp));
				}
			}
			// 各モードの最大値を取得
			if (!NO_SETTING.equals(datum.get("TempRange1High1"))) {
				// Upper ends take the maximum while lower ends take the minimum, so the merged
				// range covers every member. For example, Low1 18 and 20 with High1 30 and 28 give
				// 18 to 30.
				if (NO_SETTING.equals(tempRange1High1)) {
					tempRange1High1 = datum.get("TempRange1High1");
				} else {
					double temp = Double.valueOf(datum.get("TempRange1High1")).doubleValue();
					tempRange1High1 = G50Util.toString(Math.max(Double.valueOf(tempRange1High1).doubleValue(), temp));
				}
			}
			// 各モードの最低値を取得
			if (!NO_SETTING.equals(datum.get("TempRange1Low2"))) {
				// Same minimum merge as Low1, applied to the second range.
				if (NO_SETTING.equals(tempRange1Low2)) {
					tempRange1Low2 = datum.get("TempRange1Low2");
				} else {
					double temp = Double.valueOf(datum.get("TempRange1Low2")).doubleValue();
					tempRange1Low2 = G50Util.toString(Math.min(Double.valueOf(tempRange1Low2).doubleValue(), temp));
				}
			}
			// 各モードの最大値を取得
			if (!NO_SETTING.equals(datum.get("TempRange1High2"))) {
				// Same maximum merge as High1, applied to the second range.
				if (NO_SETTING.equals(tempRange1High2)) {
					tempRange1High2 = datum.get("TempRange1High2");
				} else {
					double temp = Double.valueOf(datum.get("TempRange1High2")).doubleValue();
					tempRange1High2 = G50Util.toString(Math.max(Double.valueOf(tempRange1High2).doubleValue(), temp));
				}
			}
			// 各モードの最低値を取得
			if (!NO_SETTING.equals(datum.get("TempRange1Low3"))) {
				// Same minimum merge, applied to the third range.
				if (NO_SETTING.equals(tempRange1Low3)) {
					tempRange1Low3 = datum.get("TempRange1Low3");
				} else {
					double temp = Double.valueOf(datum.get("TempRange1Low3")).doubleValue();
					tempRange1Low3 = G50Util.toString(Math.min(Double.valueOf(tempRange1Low3).doubleValue(), temp));
				}
			}
			// 各モードの最大値を取得
			if (!NO_SETTING.equals(datum.get("TempRange1High3"))) {
				// Same maximum merge, applied to the third range.
				if (NO_SETTING.equals(tempRange1High3)) {
					tempRange1High3 = datum.get("TempRange1High3");
				} else {
					double temp = Double.valueOf(datum.get("TempRange1High3")).doubleValue();
					tempRange1High3 = G50Util.toString(Math.max(Double.valueOf(tempRange1High3).doubleValue(), temp));
				}
			}

			// デッドバンドの最小値を取得
			if (!NO_SETTING.equals(datum.get("Deadband"))) {
				// The deadband keeps the smallest numeric value seen, with the same
				// first-value-as-text rule as the ranges.
				if (NO_SETTING.equals(deadband)) {
					deadband = datum.get("Deadband");
				} else {
					double temp = Double.valueOf(datum.get("Deadband")).doubleValue();
					deadband = G50Util.toString(Math.min(Double.valueOf(deadband).doubleValue(), temp));
				}
			}

			// 各モードの下限値を取得
			downLimitCoolNew = Math.max(datum.getDownLimitCool(), downLimitCoolNew);
			// Unlike the TempRange lows, these lower limits take the maximum, so the merged
			// minimum is the strictest member's. For example, cool limits of 19 and 16 give 19.
			downLimitDryNew = Math.max(datum.getDownLimitDry(), downLimitDryNew);
			downLimitHeatNew = Math.max(datum.getDownLimitHeat(), downLimitHeatNew);
			downLimitAutoNew = Math.max(datum.getDownLimitAuto(), downLimitAutoNew);
			downLimitNoneNew = Math.max(datum.getDownLimitNone(), downLimitNoneNew);

			// Air direction, swing, fan-auto and humidifier switches follow the same
			// any-member-enables rule.
			if ("ENABLE".equals(datum.get("AirDirectionSW"))) {
				airDirectionSW = "ENABLE";
			}
			if ("ENABLE".equals(datum.get("SwingSW"))) {
				swingSW = "ENABLE";
			}
			if ("5STAGES".equals(datum.get("AirStageSW"))) {
				airStageSW = "5STAGES";
			}
			if ("ENABLE".equals(datum.get("AirAutoSW"))) {
				airAutoSW = "ENABLE";
			}
			if ("ENABLE".equals(datum.get("HumidSW"))) {
				humidSW = "ENABLE";
			}
			if ("ENABLE".equals(datum.get("HumidAutoSW"))) {
				humidAutoSW = "ENABLE";
			}
			if (!"HH".equals(datum.get("SubModel"))) { // サブ機種が一つでもHH以外の場合、サブ機種を未設定とする
				subModel = NO_SETTING;
			}
		}
		// In the result, the air-to-water switches, ventilation items and the two unused items
		// stay NO_SETTING. The air-to-water limits are 0.0 and the operation flag is false. The IC
		// upper limits come from the field initial values.
		return new ScheduleGroupDataOne(model, subModel, groupType, icKind, fanModeSW, autoModeSW,
				autoModeSwEx, setbackModeSW, dryModeSW, tempDetail, bypassSW, lcAutoSW, heatRecoverySW, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, airDirectionSW, airStageSW, airAutoSW, swingSW, NO_SETTING, NO_SETTING, humidSW,
				humidAutoSW, tempRange1Low1, tempRange1High1, tempRange1Low2, tempRange1High2, tempRange1Low3, tempRange1High3, deadband, downLimitCoolNew,
				downLimitDryNew, downLimitHeatNew, downLimitAutoNew, downLimitNoneNew, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false);
	}

	/**
	 * 複数のグループの特性をまとめたScheduleGroupDataOneを生成する。
	 * @param vector 混ぜ合わせたいScheduleGroupDataOneの入ったVector
	 * @return まとめたScheduleGroupDataOne。vectorがnullまたは空の場合はnull
	 */
	public static ScheduleGroupDataOne mixLC(Vector vector) {
		if (vector == null || vector.isEmpty()) {
			return null;
		}

		String model;
		String bypassSW;
		String lcAutoSW;
		String heatRecoverySW;
		String vent24hSW;
		String vent24hMode;
		String humidSW;
		String humidAutoSW;

		// The model is always "LC", even when every member is FU.
		model = "LC";
		bypassSW = "DISABLE";
		lcAutoSW = "DISABLE";
		heatRecoverySW = "DISABLE";

		// Both ventilation items start off and change together, so the result holds either
		// DISABLE/OFF or ENABLE/ON.
		vent24hSW = "DISABLE";
		vent24hMode = "OFF";
		humidSW = "DISABLE";
		humidAutoSW = "DISABLE";

		ScheduleGroupDataOne datum;
		for (Enumeration e = vector.elements(); e.hasMoreElements();) {
			datum = (ScheduleGroupDataOne) e.nextElement();

			// 「バイパス」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("BypassSW"))) {
				bypassSW = "ENABLE";
			}

			// 「LC連動」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("LcAutoSW"))) {
				lcAutoSW = "ENABLE";
			}

			// 「熱回収」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("HeatRecoverySW"))) {
				heatRecoverySW = "ENABLE";
			}

			// 「24時間換気」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("Vent24hSW"))) {
				// A member turns ventilation on only if it both enables the switch and reports
				// mode "ON"; an enabled member in mode OFF leaves the result DISABLE/OFF.
				if("ON".equals(datum.get("Vent24hMode"))){
					vent24hSW = "ENABLE";
					vent24hMode = "ON";
				}
			}

			// 「加湿」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("HumidSW"))) {
				humidSW = "ENABLE";
			}

			// 「加湿制御」有効（ENABLE）かどうか
			if ("ENABLE".equals(datum.get("HumidAutoSW"))) {
				humidAutoSW = "ENABLE";
			}

		}

		// Everything specific to IC and air-to-water is NO_SETTING or 0.0, and only the
		// ventilation-unit switches carry merged values.
		return new ScheduleGroupDataOne(model, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING,
				bypassSW, lcAutoSW, heatRecoverySW, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, vent24hSW, vent24hMode,humidSW,
				humidAutoSW,NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false);
	}

	/**
	 * 複数のグループの特性をまとめたScheduleGroupDataOneを生成する。
	 * @param vector 混ぜ合わせたいScheduleGroupDataOneの入ったVector
	 * @return まとめたScheduleGroupDataOne。vectorがnullまたは空の場合はnull
	 */
	public static ScheduleGroupDataOne mixBU(Vector vector) {
		if (vector == null || vector.isEmpty()) {
			return null;
		}

		String model;
		String heatingSW;
		String heatingEcoSW;
		String hotWaterSW;
		String antiFreezeSW;
		String coolingSW;
		String tempDetail;
		// Each range starts at 0 to 90. Lower limits then take the maximum and upper limits the
		// minimum, so the result is the range every member accepts. For example, heating ranges of
		// 20 to 60 and 25 to 55 give 25 to 55.
		double downLimitHeating = 0;
		double upLimitHeating = 90;
		double downLimitHeatingEco = 0;
		double upLimitHeatingEco = 90;
		double downLimitHotWater = 0;
		double upLimitHotWater = 90;
		double downLimitAntiFreeze = 0;
		double upLimitAntiFreeze = 90;
		double downLimitCooling = 0;
		double upLimitCooling = 90;

		// The model is always "BU", and the group type below is always "OLD", whatever the members
		// hold.
		model = "BU";
		heatingSW = "DISABLE";
		heatingEcoSW = "DISABLE";
		hotWaterSW = "DISABLE";
		antiFreezeSW = "DISABLE";
		coolingSW = "DISABLE";
		tempDetail = "DISABLE";

		ScheduleGroupDataOne datum;
		for (Enumeration e = vector.elements(); e.hasMoreElements();) {
			datum = (ScheduleGroupDataOne) e.nextElement();
			// 暖房
			if ("ENABLE".equals(datum.get("HeatingSW"))) {
				heatingSW = "ENABLE";
			}
			// エコ暖房
			if ("ENABLE".equals(datum.get("HeatingEcoSW"))) {
				heatingEcoSW = "ENABLE";
			}
			// 給湯
			if ("ENABLE".equals(datum.get("HotWaterSW"))) {
				hotWaterSW = "ENABLE";
			}
			// 不凍
			if ("ENABLE".equals(datum.get("AntiFreezeSW"))) {
				antiFreezeSW = "ENABLE";
			}
			// 冷房
			if ("ENABLE".equals(datum.get("CoolingSW"))) {
				coolingSW = "ENABLE";
			}
			// 吹き出し口細分化が有効(ENABLE)かどうか
			if ("ENABLE".equals(datum.get("TempDetail"))) {
				tempDetail = "ENABLE";
			}

			// 各モードの下限値・上限値を取得
			downLimitHeating = Math.max(datum.getDownLimitHeating(), downLimitHeating);
			// The limits are read from each member's getters, so members built by the public
			// constructor from non-air-to-water models bring 0.0 to these comparisons.
			upLimitHeating = Math.min(datum.getUpLimitHeating(), upLimitHeating);
			downLimitHeatingEco = Math.max(datum.getDownLimitHeatingEco(), downLimitHeatingEco);
			upLimitHeatingEco = Math.min(datum.getUpLimitHeatingEco(), upLimitHeatingEco);
			downLimitHotWater = Math.max(datum.getDownLimitHotWater(), downLimitHotWater);
			upLimitHotWater = Math.min(datum.getUpLimitHotWater(), upLimitHotWater);
			downLimitAntiFreeze = Math.max(datum.getDownLimitAntiFreeze(), downLimitAntiFreeze);
			upLimitAntiFreeze = Math.min(datum.getUpLimitAntiFreeze(), upLimitAntiFreeze);
			downLimitCooling = Math.max(datum.getDownLimitCooling(), downLimitCooling);
			upLimitCooling = Math.min(datum.getUpLimitCooling(), upLimitCooling);
		}
		// Only the air-to-water switches, TempDetail and the merged limit pairs carry data. The IC
		// lower limits are 0.0 and the IC items are NO_SETTING.
		return new ScheduleGroupDataOne(model, NO_SETTING, "OLD", NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, tempDetail,
				NO_SETTING, NO_SETTING, NO_SETTING, heatingSW, heatingEcoSW, hotWaterSW,
				antiFreezeSW, coolingSW, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING,NO_SETTING,
				NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, 0.0,
				0.0, 0.0, 0.0, 0.0, downLimitHeating, upLimitHeating, downLimitHeatingEco, upLimitHeatingEco,
				downLimitHotWater, upLimitHotWater, downLimitAntiFreeze, upLimitAntiFreeze, downLimitCooling, upLimitCooling, false);
	}

	/**
	 * 複数のグループの特性をまとめたScheduleGroupDataOneを生成する。
	 * @param vector 混ぜ合わせたいScheduleGroupDataOneの入ったVector
	 * @return まとめたScheduleGroupDataOne。vectorがnullまたは空の場合はnull
	 */
	public static ScheduleGroupDataOne mixCEh(Vector vector) {
		if (vector == null || vector.isEmpty()) {
			return null;
		}

		String model;
		String heatingSW;
		String heatingEcoSW;
		String hotWaterSW;
		String antiFreezeSW;
		String coolingSW;
		String tempDetail;

		// Same switch merge as mixBU, but no limits are combined, so every numeric limit in the
		// result is 0.0.
		model = "CEh";
		heatingSW = "DISABLE";
		heatingEcoSW = "DISABLE";
		hotWaterSW = "DISABLE";
		antiFreezeSW = "DISABLE";
		coolingSW = "DISABLE";
		tempDetail = "DISABLE";

		ScheduleGroupDataOne datum;
		for (Enumeration e = vector.elements(); e.hasMoreElements();) {
			datum = (ScheduleGroupDataOne) e.nextElement();
			// 暖房
			if ("ENABLE".equals(datum.get("HeatingSW"))) {
				heatingSW = "ENABLE";
			}
			// エコ暖房
			if ("ENABLE".equals(datum.get("HeatingEcoSW"))) {
				heatingEcoSW = "ENABLE";
			}
			// 給湯
			if ("ENABLE".equals(datum.get("HotWaterSW"))) {
				hotWaterSW = "ENABLE";
			}
			// 不凍
			if ("ENABLE".equals(datum.get("AntiFreezeSW"))) {
				antiFreezeSW = "ENABLE";
			}
			// 冷房
			if ("ENABLE".equals(datum.get("CoolingSW"))) {
				coolingSW = "ENABLE";
			}
			// 吹き出し口細分化が有効(ENABLE)かどうか
			if ("ENABLE".equals(datum.get("TempDetail"))) {
				tempDetail = "ENABLE";
			}
		}
		// The group type is fixed at "OLD", matching mixBU.
		return new ScheduleGroupDataOne(model, NO_SETTING, "OLD", NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, tempDetail,
				NO_SETTING, NO_SETTING, NO_SETTING, heatingSW, heatingEcoSW, hotWaterSW,
				antiFreezeSW, coolingSW, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false);
	}

	/**
	 * 複数のグループの特性をまとめたScheduleGroupDataOneを生成する。
	 * @param vector 混ぜ合わせたいScheduleGroupDataOneの入ったVector
	 * @return まとめたScheduleGroupDataOne。vectorがnullまたは空の場合はnull
	 */
	public static ScheduleGroupDataOne mixDC(Vector vector) {
		if (vector == null || vector.isEmpty()) {
			return null;
		}

		String model;
		boolean operationSW;

		// The result is true if any member allows operation scheduling, and false otherwise.
		model = "DC";
		operationSW = false;

		ScheduleGroupDataOne datum;
		for (Enumeration e = vector.elements(); e.hasMoreElements();) {
			datum = (ScheduleGroupDataOne) e.nextElement();
			// The loop stops at the first true, because no later member can change the result.
			if (datum.getOperationSW()) {
				operationSW = true;
				break;
			}
		}
		// Only the model and the operation flag carry data; every other item is NO_SETTING or 0.0.
		return new ScheduleGroupDataOne(model, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING,
				NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, NO_SETTING, 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, operationSW);
	}

	/**
	 * 個別空調機データクラスを作成するコンストラクタです。
	 * @param language  言語
	 * @param data		個別空調機データ
	 * @param dcSW		運転予約をおこなう(true)、おこなわない(false)
	 */
	public ScheduleGroupDataOne(String language, Hashtable data, boolean dcSW) {
		// Hashtable.clone copies the table but not its values, so the puts below change only this
		// instance's table, never the caller's. A null data argument throws NullPointerException
		// here.
		this.MnetGroupData = (Hashtable) data.clone();
		OperationSW = dcSW;

		// These three items come from the caller's table and are read before any rewrite. For a
		// "??" model, the limits are therefore computed from "??" and not from the "IC" default
		// written later.
		String model = (String) data.get("Model");
		String midTempSW = (String) data.get("MidTempSW");
		String lowTempSW = (String) data.get("LowTempSW");

		// Picks one of three branches. Air-to-water models get the air-to-water limits. LC, FU and
		// DC get no limits, so all stay at their initial values. Every other model gets the IC
		// lower limits.
		if (AirToWaterUtil.isAirToWater(model)) {
			this.downLimitHeating = AirToWaterUtil.downLimitOfHeating();
			this.upLimitHeating = AirToWaterUtil.upLimitOfHeating(model);
			this.downLimitHeatingEco = AirToWaterUtil.downLimitOfHeatingEco();
			this.upLimitHeatingEco = AirToWaterUtil.upLimitOfHeatingEco();
			this.downLimitHotWater = AirToWaterUtil.downLimitOfHotWater();
			this.upLimitHotWater = AirToWaterUtil.upLimitOfHotWater(model);
			this.downLimitAntiFreeze = AirToWaterUtil.downLimitOfAntiFreeze();
			this.upLimitAntiFreeze = AirToWaterUtil.upLimitOfAntiFreeze();
			this.downLimitCooling = AirToWaterUtil.downLimitOfCooling(model);
			this.upLimitCooling = AirToWaterUtil.upLimitOfCooling();
		} else if ("LC".equals(model) || "FU".equals(model) || "DC".equals(model)) {
			// LC, FU, DCに対してはpass
		} else {
			// The flag handed to ICSetTempUtil is false for a Japanese language and true for any
			// other language.
			boolean jflag = true;
			if (SystemData.isJapanese(language)) {
				jflag = false;
			}
			ICSetTempUtil icSetTempUtil = new ICSetTempUtil(jflag, model, midTempSW, lowTempSW);
			this.downLimitCool = icSetTempUtil.downLimitOfCool();
			// Dry mode has no limit of its own and reuses the cool lower limit.
			this.downLimitDry  = this.downLimitCool ;
			this.downLimitHeat = icSetTempUtil.downLimitOfHeat();
			this.downLimitNone = icSetTempUtil.downLimitOfNone();
			this.downLimitAuto = icSetTempUtil.downLimitOfAuto();

			/** 未定機種の場合は、エアコンのデフォルトデータを設定 **/
			if ("??".equals(model)) {
				// An undetermined model is rewritten in the copied table to default IC values, so
				// isIC and the mix methods see it as a normal IC group with dry mode enabled.
				this.MnetGroupData.put("Model",          "IC");
				this.MnetGroupData.put("IcKind",         "NORMAL");
				this.MnetGroupData.put("DryModeSW",      "ENABLE");
				this.MnetGroupData.put("GroupType",      "OLD");
				this.MnetGroupData.put("AutoModeSWEx",   "ONE_SETPOINT");
				this.MnetGroupData.put("SetbackModeSW",  "DISABLE");
			}
		}
	}

	/**
	 * 個別空調機データクラスのprivateコンストラクタです。
	 * @param model	   機種を表す文字列
	 * @param subModel    ICのサブ機種名
	 * @param groupType  空調機種(新型旧型)
	 * @param icKind	   IC空調機種(IC冷暖／IC冷専)
	 * @param fanModeSW 風量変更で、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param autoModeSW auto（自動）で、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param autoModeSwEx  auto（自動）で、"ONE_SETPOINT"、"TWO_SETPOINT"、"MIX_SETPOINT"、"DISABLE"の何れかを取る。
	 * @param setbackModeSW セットバックで、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param dryModeSW 除湿で、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param tempDetail  吹き出し口細分化の設定項目有り(ENABLE)無し(DISABLE)
	 * @param bypassSW バイパスで、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param lcAutoSW LC連動で、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param heatRecoverySW 熱回収で、"ENABLE"、"DISABLE"の何れかを取る。
	 * @param heatingSW    暖房 有効(ENABLE)　無効(DISABLE)
	 * @param heatingEcoSW エコ暖房 有効(ENABLE)　無効(DISABLE)
	 * @param hotWaterSW   給湯 有効(ENABLE)　無効(DISABLE)
	 * @param antiFreezeSW 不凍 有効(ENABLE)　無効(DISABLE)
	 * @param coolingSW    冷房 有効(ENABLE)　無効(DISABLE)
	 * @param airDirectionSW 風向変更
	 * @param airStageSW   風量段数("4STAGES"、"5STAGES")
	 * @param airAutoSW    風量自動 有効(ENABLE)　無効(DISABLE)
	 * @param swingSW      スイング 有効(ENABLE)　無効(DISABLE)
	 * @param vent24hSW	 	24時間換気 有効(ENABLE)　無効(DISABLE)
	 * @param vent24hMode	 	24時間換気 運転状態
	 * @param humidSW	      加湿 有効(ENABLE)　無効(DISABLE)
	 * @param humidAutoSW  加湿制御
	 * @param tempRange1Low1	設定温度範囲の下限値1
	 * @param tempRange1High1	設定温度範囲の上限値1
	 * @param tempRange1Low2	設定温度範囲の下限値2
	 * @param tempRange1High2	設定温度範囲の上限値2
	 * @param tempRange1Low3	設定温度範囲の下限値3
	 * @param tempRange1High3	設定温度範囲の上限値3
	 * @param deadband	    デッドバンド
	 * @param downLimitCool 設定温度(冷房)の下限値
	 * @param downLimitDry  設定温度(除湿)の下限値
	 * @param downLimitHeat 設定温度(暖房)の下限値
	 * @param downLimitAuto 設定温度(自動)の下限値
	 * @param downLimitNone 設定温度(モードなし)の下限値
	 * @param downLimitHeating 設定温度(暖房)の下限値
	 * @param upLimitHeating 設定温度(暖房)の上限値
	 * @param downLimitHeatingEco 設定温度(エコ暖房)の下限値
	 * @param upLimitHeatingEco 設定温度(エコ暖房)の上限値
	 * @param downLimitHotWater 設定温度(給湯)の下限値
	 * @param upLimitHotWater 設定温度(給湯)の上限値
	 * @param downLimitAntiFreeze 設定温度(不凍)の下限値
	 * @param upLimitAntiFreeze 設定温度(不凍)の上限値
	 * @param downLimitCooling 設定温度(冷房)の下限値
	 * @param upLimitCooling 設定温度(冷房)の上限値
	 * @param dcSW		運転予約をおこなう(true)、おこなわない(false)
	 */
	private ScheduleGroupDataOne(String model, String subModel, String groupType, String icKind,
			String fanModeSW, String autoModeSW, String autoModeSwEx, String setbackModeSW,
			String dryModeSW, String tempDetail, String bypassSW, String lcAutoSW, String heatRecoverySW,
			String heatingSW, String heatingEcoSW, String hotWaterSW, String antiFreezeSW,
			String coolingSW, String airDirectionSW, String airStageSW, String airAutoSW, String swingSW,
			String vent24hSW, String vent24hMode, String humidSW, String humidAutoSW,	String tempRange1Low1, String tempRange1High1,
			String tempRange1Low2, String tempRange1High2, String tempRange1Low3, String tempRange1High3, String deadband, double downLimitCool,
			double downLimitDry, double downLimitHeat, double downLimitAuto, double downLimitNone,
			double downLimitHeating, double upLimitHeating, double downLimitHeatingEco, double upLimitHeatingEco,
			double downLimitHotWater, double upLimitHotWater, double downLimitAntiFreeze, double upLimitAntiFreeze,
			double downLimitCooling, double upLimitCooling, boolean dcSW) {
		// All 33 items are written, so get returns a value for each of these keys on a merged
		// record. Hashtable rejects null values, so every string argument must be non-null.
		this.MnetGroupData = new Hashtable();
		this.MnetGroupData.put("Model", model);
		this.MnetGroupData.put("SubModel", subModel);		//サブ機種
		this.MnetGroupData.put("GroupType", groupType);
		this.MnetGroupData.put("IcKind", icKind);
		this.MnetGroupData.put("FanModeSW", fanModeSW);
		this.MnetGroupData.put("AutoModeSW", autoModeSW);
		this.MnetGroupData.put("AutoModeSWEx", autoModeSwEx);
		this.MnetGroupData.put("SetbackModeSW", setbackModeSW);
		this.MnetGroupData.put("DryModeSW", dryModeSW);
		this.MnetGroupData.put("TempDetail", tempDetail);
		this.MnetGroupData.put("BypassSW", bypassSW);
		this.MnetGroupData.put("LcAutoSW", lcAutoSW);
		this.MnetGroupData.put("HeatRecoverySW", heatRecoverySW);
		this.MnetGroupData.put("HeatingSW", heatingSW);
		this.MnetGroupData.put("HeatingEcoSW", heatingEcoSW);
		this.MnetGroupData.put("HotWaterSW", hotWaterSW);
		this.MnetGroupData.put("AntiFreezeSW", antiFreezeSW);
		this.MnetGroupData.put("CoolingSW", coolingSW);
		this.MnetGroupData.put("AirDirectionSW", airDirectionSW);
		this.MnetGroupData.put("AirStageSW", airStageSW);
		this.MnetGroupData.put("AirAutoSW", airAutoSW);
		this.MnetGroupData.put("SwingSW", swingSW);
		this.MnetGroupData.put("Vent24hSW", vent24hSW);
		this.MnetGroupData.put("Vent24hMode", vent24hMode);
		this.MnetGroupData.put("HumidSW", humidSW);
		this.MnetGroupData.put("HumidAutoSW", humidAutoSW);
		this.MnetGroupData.put("TempRange1Low1", tempRange1Low1);
		this.MnetGroupData.put("TempRange1High1", tempRange1High1);
		this.MnetGroupData.put("TempRange1Low2", tempRange1Low2);
		this.MnetGroupData.put("TempRange1High2", tempRange1High2);
		this.MnetGroupData.put("TempRange1Low3", tempRange1Low3);
		this.MnetGroupData.put("TempRange1High3", tempRange1High3);
		this.MnetGroupData.put("Deadband", deadband);

		// The IC upper limits are not parameters, so they keep their initial values.
		this.downLimitCool =  downLimitCool;
		this.downLimitDry = downLimitDry;
		this.downLimitHeat = downLimitHeat;
		this.downLimitAuto = downLimitAuto;
		this.downLimitNone = downLimitNone;
		this.downLimitHeating = downLimitHeating;
		this.upLimitHeating = upLimitHeating;
		this.downLimitHeatingEco = downLimitHeatingEco;
		this.upLimitHeatingEco = upLimitHeatingEco;
		this.downLimitHotWater = downLimitHotWater;
		this.upLimitHotWater = upLimitHotWater;
		this.downLimitAntiFreeze = downLimitAntiFreeze;
		this.upLimitAntiFreeze = upLimitAntiFreeze;
		this.downLimitCooling = downLimitCooling;
		this.upLimitCooling = upLimitCooling;

		// mixDC reads this flag through getOperationSW when merging.
		this.OperationSW = dcSW;
	}

	/**
	 * FU groups count as LC here, and isIC relies on this to exclude them.
	 */
	public boolean isLC() {
		String model = (String) this.MnetGroupData.get("Model");
		if ("LC".equals(model) || "FU".equals(model)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The check is delegated to AirToWaterUtil, so it stays consistent with the branch choice in
	 * the public constructor.
	 */
	public boolean isBU() {
		String model = (String) this.MnetGroupData.get("Model");
		return AirToWaterUtil.isAirToWater(model);
	}

	/**
	 * This test is only true for the exact string "KIC"; isIC also returns true for KIC groups.
	 */
	public boolean isKIC() {
		String model = (String) this.MnetGroupData.get("Model");
		if ("KIC".equals(model)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * mixDC gives its result the model "DC", so this is true on merged DC records.
	 */
	public boolean isDC() {
		String model = (String) this.MnetGroupData.get("Model");
		if ("DC".equals(model)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * mixCEh gives its result the model "CEh", so this is true on merged CEh records.
	 */
	public boolean isCEh() {
		String model = (String) this.MnetGroupData.get("Model");
		if ("CEh".equals(model)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * IC is the fallback: KIC, a rewritten "??", a missing model and any unrecognized model all
	 * return true.
	 */
	public boolean isIC() {
		if (isLC() || isDC() || isBU() || isCEh()) {
			return false;
		}
		return true;
	}

	/**
	 * 個別空調機データクラスで、key部分に対応するvalue部分の文字列を返す.
	 * @param key  項目名
	 * @return key部分に対応するvalue部分
	 */
	public String get(String key) {
		// Returns null for an absent key. A non-String value copied in by the public constructor
		// would make the cast throw ClassCastException.
		return (String) this.MnetGroupData.get(key);
	}

	public double getDownLimitCool() {
		return this.downLimitCool;
	}

	/**
	 * Always 30.0, because no constructor changes it.
	 */
	public double getUpLimitCool() {
		return this.upLimitCool;
	}

	public double getDownLimitDry() {
		return this.downLimitDry;
	}

	public double getUpLimitDry() {
		return this.upLimitDry;
	}

	public double getDownLimitHeat() {
		return this.downLimitHeat;
	}

	/**
	 * Always 28.0, as are the auto and no-mode upper limits below.
	 */
	public double getUpLimitHeat() {
		return this.upLimitHeat;
	}

	public double getDownLimitAuto() {
		return this.downLimitAuto;
	}

	public double getUpLimitAuto() {
		return this.upLimitAuto;
	}

	public double getDownLimitNone() {
		return this.downLimitNone;
	}

	public double getUpLimitNone() {
		return this.upLimitNone;
	}

	/**
	 * Non-zero only for air-to-water groups, or for mixBU results that narrowed it.
	 */
	public double getDownLimitHeating() {
		return this.downLimitHeating;
	}

	public double getUpLimitHeating() {
		return this.upLimitHeating;
	}

	public double getDownLimitHeatingEco() {
		return this.downLimitHeatingEco;
	}

	public double getUpLimitHeatingEco() {
		return this.upLimitHeatingEco;
	}

	public double getDownLimitHotWater() {
		return this.downLimitHotWater;
	}

	public double getUpLimitHotWater() {
		return this.upLimitHotWater;
	}

	public double getDownLimitAntiFreeze() {
		return this.downLimitAntiFreeze;
	}

	public double getUpLimitAntiFreeze() {
		return this.upLimitAntiFreeze;
	}

	public double getDownLimitCooling() {
		return this.downLimitCooling;
	}

	public double getUpLimitCooling() {
		return this.upLimitCooling;
	}

	/**
	 * True only if the public constructor received true, or for a mixDC result where a member was
	 * true.
	 */
	public boolean getOperationSW() {
		return this.OperationSW;
	}

}
