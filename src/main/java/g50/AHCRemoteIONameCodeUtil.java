/*
 * Turns a remote I/O item's name code and raw data value into display text: the item name, the
 * value formatted for its kind, and a unit as text or as an image. Codes 1 to 255 are valid;
 * ConvUnitTbl maps each code to a conversion kind, and getValue, getUnit and getUnitImage each
 * switch on that kind. Most kinds read the data as four BCD digits, some with the top bit as a
 * minus sign, and temperature and pressure values are then scaled for the units given to the
 * constructor. Decimal output swaps '.' for the resource's decimal point character.
 */
package g50;

import g50.image.ImageManager;
import g50.parts.G50Util;
import g50.parts.TempConverter;

import java.awt.Image;
import java.math.BigDecimal;

public class AHCRemoteIONameCodeUtil {
	// 項目名称コード最小値
	private static final int NAME_CODE_MIN = 1;
	// 項目名称コード最大値
	private static final int NAME_CODE_MAX = 255;

	// 単位変換区分(表示用)
	/** 無変換 */
	private static final int CONV_NONE = 0;
	/** 温度(符号付BCD 0.1刻み) */
	private static final int CONV_TEMPERATURE = 17;
	/** 設定温度 */
	private static final int CONV_SET_TEMPERATURE = 273;
	/** パーセント(%表示) */
	private static final int CONV_PERCENT = 27;
	/** 圧力(表示はMPa,PSI,KGF) */
	private static final int CONV_PRESSURE = 37;
	/** 空気量(BCD値を10倍して表示) */
	private static final int CONV_AIRFLOW = 43;
	/** ガス含有量(ppm単位) */
	private static final int CONV_GAS_CONTENT = 55;
	/** ファン風量(0:OFF,1-2:微風,3-4:弱風,5:中風2,6:中風1,7以上:強風) */
	private static final int CONV_FAN_SPEED = 93;
	/** 周波数(Hz単位) */
	private static final int CONV_FREQUENCY = 95;
	/** 符号付BCD定数(最上位ビットが符号, XXX.X表示) */
	private static final int CONV_S_CONST_10 = 119;
	/** 符号無BCD定数(XXX.X表示) */
	private static final int CONV_U_CONST_10 = 120;
	/** 符号付BCD定数(最上位ビットが符号, XXXX表示) */
	private static final int CONV_S_CONST = 121;
	/** 符号無BCD定数(XXXX表示) */
	private static final int CONV_U_CONST = 122;
	/** ON OFF */
	private static final int CONV_ONOFF = 128;
	/** 運転状態 */
	private static final int CONV_DRIVE_MODE = 130;

	// 表示データ不正時返信文字列
	private static final String DATA_INVALID_S = "";
	/**
	 * Sentinel returned by the BCD readers when a digit nibble is above 9; every caller turns it
	 * into DATA_INVALID_S instead of printing it.
	 */
	private static final int DATA_INVALID_I = Integer.MIN_VALUE;

	// 単位変換
	private static final int[] ConvUnitTbl = {
		DATA_INVALID_I,				// 00:
		CONV_TEMPERATURE,			// 01:
		CONV_TEMPERATURE,			// 02:
		CONV_SET_TEMPERATURE,		// 03:
		CONV_ONOFF,					// 04:
		CONV_DRIVE_MODE,			// 05:
		CONV_ONOFF,					// 06:
		CONV_FAN_SPEED,				// 07:
		CONV_PERCENT,				// 08:
		CONV_PERCENT,				// 09:
		CONV_PERCENT,				// 10:
		CONV_ONOFF,					// 11:
		CONV_PERCENT,				// 12:
		CONV_ONOFF,					// 13:
		CONV_ONOFF,					// 14:
		CONV_NONE,					// 15:
		CONV_FREQUENCY,				// 16:
		CONV_PRESSURE,				// 17:
		CONV_PRESSURE,				// 18:
		CONV_PRESSURE,				// 19:
		CONV_PERCENT,				// 20:
		CONV_PERCENT,				// 21:
		CONV_PERCENT,				// 22:
		CONV_ONOFF,					// 23:
		CONV_ONOFF,					// 24:
		CONV_ONOFF,					// 25:
		CONV_ONOFF,					// 26:
		CONV_ONOFF,					// 27:
		CONV_ONOFF,					// 28:
		CONV_TEMPERATURE,			// 29:
		CONV_TEMPERATURE,			// 30:
		CONV_TEMPERATURE,			// 31:
		CONV_PERCENT,				// 32:
		CONV_SET_TEMPERATURE,		// 33:
		CONV_SET_TEMPERATURE,		// 34:
		CONV_SET_TEMPERATURE,		// 35:
		CONV_PERCENT,				// 36:
		CONV_S_CONST_10,			// 37:
		CONV_ONOFF,					// 38:
		CONV_TEMPERATURE,			// 39:
		CONV_TEMPERATURE,			// 40:
		CONV_GAS_CONTENT,			// 41:
		CONV_GAS_CONTENT,			// 42:
		CONV_GAS_CONTENT,			// 43:
		CONV_TEMPERATURE,			// 44:
		CONV_AIRFLOW,				// 45:
		CONV_AIRFLOW,				// 46:
		CONV_PERCENT,				// 47:
		CONV_ONOFF,					// 48:
		CONV_ONOFF,					// 49:
		CONV_ONOFF,					// 50:
		CONV_ONOFF,					// 51:
		CONV_ONOFF,					// 52:
		CONV_U_CONST,				// 53:
		CONV_U_CONST,				// 54:
		CONV_PERCENT,				// 55:
		CONV_SET_TEMPERATURE,		// 56:
		CONV_ONOFF,					// 57:
		CONV_TEMPERATURE,			// 58:
		CONV_PERCENT,				// 59:
		CONV_PRESSURE,				// 60:
		CONV_AIRFLOW,				// 61:
		CONV_GAS_CONTENT,			// 62:
		CONV_FREQUENCY,				// 63:
		CONV_S_CONST_10,			// 64:
		CONV_U_CONST_10,			// 65:
		CONV_S_CONST,				// 66:
		CONV_U_CONST,				// 67:
		CONV_ONOFF,					// 68:
		CONV_ONOFF,					// 69:
		CONV_ONOFF,					// 70:
		CONV_PERCENT,				// 71:
		CONV_SET_TEMPERATURE,		// 72:
		CONV_SET_TEMPERATURE,		// 73:
		CONV_SET_TEMPERATURE,		// 74:
		CONV_SET_TEMPERATURE,		// 75:
		CONV_NONE,					// 76:
		CONV_NONE,					// 77:
		CONV_NONE,					// 78:
		CONV_NONE,					// 79:
		CONV_NONE,					// 80:
		CONV_NONE,					// 81:
		CONV_NONE,					// 82:
		CONV_NONE,					// 83:
		CONV_NONE,					// 84:
		CONV_NONE,					// 85:
		CONV_NONE,					// 86:
		CONV_NONE,					// 87:
		CONV_NONE,					// 88:
		CONV_NONE,					// 89:
		CONV_NONE,					// 90:
		CONV_NONE,					// 91:
		CONV_NONE,					// 92:
		CONV_NONE,					// 93:
		CONV_NONE,					// 94:
		CONV_NONE,					// 95:
		CONV_NONE,					// 96:
		CONV_NONE,					// 97:
		CONV_NONE,					// 98:
		CONV_NONE,					// 99:
		CONV_NONE,					// 100:
		CONV_NONE,					// 101:
		CONV_NONE,					// 102:
		CONV_NONE,					// 103:
		CONV_NONE,					// 104:
		CONV_NONE,					// 105:
		CONV_NONE,					// 106:
		CONV_NONE,					// 107:
		CONV_NONE,					// 108:
		CONV_NONE,					// 109:
		CONV_NONE,					// 110:
		CONV_NONE,					// 111:
		CONV_NONE,					// 112:
		CONV_NONE,					// 113:
		CONV_NONE,					// 114:
		CONV_NONE,					// 115:
		CONV_NONE,					// 116:
		CONV_NONE,					// 117:
		CONV_NONE,					// 118:
		CONV_NONE,					// 119:
		CONV_NONE,					// 120:
		CONV_NONE,					// 121:
		CONV_NONE,					// 122:
		CONV_NONE,					// 123:
		CONV_NONE,					// 124:
		CONV_NONE,					// 125:
		CONV_NONE,					// 126:
		CONV_NONE,					// 127:
		CONV_NONE,					// 128:
		CONV_SET_TEMPERATURE,		// 129:
		CONV_ONOFF,					// 130:
		CONV_DRIVE_MODE,			// 131:
		CONV_ONOFF,					// 132:
		CONV_PERCENT,				// 133:
		CONV_PERCENT,				// 134:
		CONV_PERCENT,				// 135:
		CONV_NONE,					// 136:
		CONV_PERCENT,				// 137:
		CONV_FREQUENCY,				// 138:
		CONV_PERCENT,				// 139:
		CONV_FAN_SPEED,				// 140:
		CONV_ONOFF,					// 141:
		CONV_ONOFF,					// 142:
		CONV_ONOFF,					// 143:
		CONV_SET_TEMPERATURE,		// 144:
		CONV_SET_TEMPERATURE,		// 145:
		CONV_SET_TEMPERATURE,		// 146:
		CONV_PERCENT,				// 147:
		CONV_S_CONST_10,			// 148:
		CONV_ONOFF,					// 149:
		CONV_GAS_CONTENT,			// 150:
		CONV_U_CONST,				// 151:
		CONV_TEMPERATURE,			// 152:
		CONV_PERCENT,				// 153:
		CONV_PRESSURE,				// 154:
		CONV_AIRFLOW,				// 155:
		CONV_GAS_CONTENT,			// 156:
		CONV_FREQUENCY,				// 157:
		CONV_S_CONST_10,			// 158:
		CONV_U_CONST_10,			// 159:
		CONV_S_CONST,				// 160:
		CONV_U_CONST,				// 161:
		CONV_ONOFF,					// 162:
		CONV_ONOFF,					// 163:
		CONV_ONOFF,					// 164:
		CONV_SET_TEMPERATURE,		// 165:
		CONV_SET_TEMPERATURE,		// 166:
		CONV_SET_TEMPERATURE,		// 167:
		CONV_SET_TEMPERATURE,		// 168:
		CONV_SET_TEMPERATURE,		// 169:
		CONV_FAN_SPEED,				// 170:
		CONV_NONE,					// 171:
		CONV_NONE,					// 172:
		CONV_NONE,					// 173:
		CONV_NONE,					// 174:
		CONV_NONE,					// 175:
		CONV_NONE,					// 176:
		CONV_NONE,					// 177:
		CONV_NONE,					// 178:
		CONV_NONE,					// 179:
		CONV_NONE,					// 180:
		CONV_NONE,					// 181:
		CONV_NONE,					// 182:
		CONV_NONE,					// 183:
		CONV_NONE,					// 184:
		CONV_NONE,					// 185:
		CONV_NONE,					// 186:
		CONV_NONE,					// 187:
		CONV_NONE,					// 188:
		CONV_NONE,					// 189:
		CONV_NONE,					// 190:
		CONV_NONE,					// 191:
		CONV_NONE,					// 192:
		CONV_NONE,					// 193:
		CONV_NONE,					// 194:
		CONV_NONE,					// 195:
		CONV_NONE,					// 196:
		CONV_NONE,					// 197:
		CONV_NONE,					// 198:
		CONV_NONE,					// 199:
		CONV_NONE,					// 200:
		CONV_NONE,					// 201:
		CONV_NONE,					// 202:
		CONV_NONE,					// 203:
		CONV_NONE,					// 204:
		CONV_NONE,					// 205:
		CONV_NONE,					// 206:
		CONV_NONE,					// 207:
		CONV_NONE,					// 208:
		CONV_NONE,					// 209:
		CONV_NONE,					// 210:
		CONV_NONE,					// 211:
		CONV_NONE,					// 212:
		CONV_NONE,					// 213:
		CONV_NONE,					// 214:
		CONV_NONE,					// 215:
		CONV_NONE,					// 216:
		CONV_NONE,					// 217:
		CONV_NONE,					// 218:
		CONV_NONE,					// 219:
		CONV_NONE,					// 220:
		CONV_NONE,					// 221:
		CONV_NONE,					// 222:
		CONV_NONE,					// 223:
		CONV_NONE,					// 224:
		CONV_NONE,					// 225:
		CONV_NONE,					// 226:
		CONV_NONE,					// 227:
		CONV_NONE,					// 228:
		CONV_NONE,					// 229:
		CONV_NONE,					// 230:
		CONV_NONE,					// 231:
		CONV_NONE,					// 232:
		CONV_NONE,					// 233:
		CONV_NONE,					// 234:
		CONV_NONE,					// 235:
		CONV_NONE,					// 236:
		CONV_NONE,					// 237:
		CONV_NONE,					// 238:
		CONV_NONE,					// 239:
		CONV_NONE,					// 240:
		CONV_NONE,					// 241:
		CONV_NONE,					// 242:
		CONV_NONE,					// 243:
		CONV_NONE,					// 244:
		CONV_NONE,					// 245:
		CONV_NONE,					// 246:
		CONV_NONE,					// 247:
		CONV_NONE,					// 248:
		CONV_NONE,					// 249:
		CONV_NONE,					// 250:
		CONV_NONE,					// 251:
		CONV_NONE,					// 252:
		CONV_NONE,					// 253:
		CONV_NONE,					// 254:
		CONV_NONE					// 255:
	};
	// ON
	private static final int ON_I = 1;
	// OFF
	private static final int OFF_I = 0;
	// ファン風量 OFF
	private static final int FAN_SPEED_OFF_I = 0;
	// ファン風量 微風1
	private static final int FAN_SPEED_BREEZE1_I = 1;
	// ファン風量 微風2
	private static final int FAN_SPEED_BREEZE2_I = 2;
	// ファン風量 弱風1
	private static final int FAN_SPEED_WEAK1_I = 3;
	// ファン風量 弱風2
	private static final int FAN_SPEED_WEAK2_I = 4;
	// ファン風量 中風2
	private static final int FAN_SPEED_MID2_I = 5;
	// ファン風量 中風1
	private static final int FAN_SPEED_MID1_I = 6;
	// ファン風量 強風
	private static final int FAN_SPEED_POW_I = 7;
	// 運転モード セットバック
	private static final int DRIVE_SETBACK_I = 2;
	// 運転モード 暖房
	private static final int DRIVE_HEAT_I = 7;
	// 運転モード 冷房
	private static final int DRIVE_COOL_I = 8;
	// 運転モード ファン
	private static final int DRIVE_FAN_I = 13;
	// 運転モード 除湿
	private static final int DRIVE_DRY_I = 14;
	// 運転モード 自動
	private static final int DRIVE_AUTO_I = 32;
	// 運転モード 暖房(Simple)
	private static final int DRIVE_HEATING_I = 144;
	// 運転モード 暖房ECO(Simple)
	private static final int DRIVE_HEATING_ECO_I = 145;
	// 運転モード 給湯(Simple)
	private static final int DRIVE_HOT_WATER_I = 146;
	// 運転モード 凍結防止(Simple)
	private static final int DRIVE_ANTI_FREEZE_I = 147;
	// 運転モード 冷房(Simple)
	private static final int DRIVE_COOLING_I = 148;

	// リソース
	private ResourceBundle Resource;
	// 項目名称
	private String[] NameTbl = new String[NAME_CODE_MAX + 1];
	// 温度単位
	private String TempUnit;
	// 圧力単位
	private String PressUnit;
	// 風量単位
	private String AirFlowUnit;
	// 圧力単位(KGF)
	private String PressUnitKGF;

	// 小数点文字
	private char charPoint;

	/**
	 * Reads all 255 item names up front, so later getName calls are plain array reads with no
	 * resource access.
	 */
	public AHCRemoteIONameCodeUtil(ResourceBundle resource, String tempUnit, String pressUnit) {
		// Resource
		Resource = resource;
		// 温度単位
		TempUnit = tempUnit;
		// 圧力単位
		PressUnit = pressUnit;

		// 項目名称コードテーブル
		for (int i = NAME_CODE_MIN; i <= NAME_CODE_MAX; i++) {
			// Builds keys Resource_RemoteIO_NameCode_1 through Resource_RemoteIO_NameCode_255;
			// slot 0 of NameTbl is left null.
			NameTbl[i] = resource.getString(new StringBuffer("Resource_RemoteIO_NameCode_").append(i).toString());
		}

		// 風量
		AirFlowUnit = resource.getString("Resource_AirFlow_Unit");
		// 圧力(KGF)
		PressUnitKGF = resource.getString("Resource_Press_Unit_KGF");
		// 小数点文字
		String pt = resource.getString("Resource_DecimalPoint");
		// An empty decimal point resource falls back to '.', which also keeps charAt(0) from
		// failing; only the first character of a longer value is used.
		if ("".equals(pt)) {
			pt = ".";
		}
		charPoint = pt.charAt(0);
	}

	/**
	 * 項目名称取得
	 * @param nameCode 項目名称コード
	 * @return 項目名称
	 */
	public String getName(int nameCode) {
		// Codes outside 1 to 255 give DATA_INVALID_S instead of indexing past NameTbl.
		if (nameCode < NAME_CODE_MIN || nameCode > NAME_CODE_MAX) {
			return DATA_INVALID_S;
		}
		return NameTbl[nameCode];
	}

	/**
	 * 値一覧取得
	 * @param nameCode 項目名称コード
	 * @param data データ値
	 * @return 変換後の値
	 */
	public String getValue(int nameCode, int data) {
		// An out-of-range code still shows the raw data in decimal, unlike getName and getUnit,
		// which return nothing useful for it.
		if (nameCode < NAME_CODE_MIN || nameCode > NAME_CODE_MAX) {
			return Integer.toString(data);
		}

		// Stays DATA_INVALID_S whenever the chosen conversion finds a nibble above 9 or a value it
		// has no label for.
		String ret = DATA_INVALID_S;
		switch (ConvUnitTbl[nameCode]) {
			case CONV_NONE:					// 無変換
				// Raw data is printed in decimal with no BCD decoding, so 0x0012 shows as 18 here.
				ret = Integer.toString(data);
				break;
			case CONV_TEMPERATURE:			// 温度
				ret = getTemperatureValue(data);
				break;
			case CONV_SET_TEMPERATURE:		// 設定温度(摂氏または華氏)
				ret = getSetTemperatureValue(data);
				break;
			case CONV_PERCENT:				// パーセント
			case CONV_U_CONST: {			// 符号なしBCD定数(XXXX表示)
					// Data 0x0075 gives 75; percent and unsigned constant print the same, and only
					// percent gets a unit, from getUnitImage.
					int val = getValueFromBCD(data);
					if (val != DATA_INVALID_I) {
						ret = Integer.toString(val);
					}
					break;
				}
			case CONV_PRESSURE:				// 圧力(表示はMPa PSI KGF)
				ret = getPressureValue(data);
				break;
			case CONV_AIRFLOW: {			// 空気量
					// 4桁BCDを10倍
					int val = getValueFromBCD(data);
					if (val != DATA_INVALID_I) {
						// Data 0x0012 reads as 12 and is shown as 120.
						ret = Integer.toString(val * 10);
					}
					break;
				}
			case CONV_GAS_CONTENT:			// ppm
			case CONV_FREQUENCY: {			// 周波数 Hz単位
					// 4桁BCD
					int val = getValueFromBCD(data);
					if (val != DATA_INVALID_I) {
						ret = Integer.toString(val);
					}
					break;
				}
			case CONV_S_CONST_10:			// 符号付BCD定数(最上位ビットが符号, XXX.X表示)
				ret = getSConstValue10(data);
				break;
			case CONV_U_CONST_10:			// 符号なしBCD定数(XXX.X表示)
				ret = getUConstValue10(data);
				break;
			case CONV_S_CONST: {			// 符号付BCD定数(最上位ビットが符号, XXXX表示)
					// Data 0x8123 gives -123 and 0x0123 gives 123.
					int val = getValueFromSignedBCD(data);
					if (val != DATA_INVALID_I) {
						ret = Integer.toString(val);
					}
					break;
				}
			case CONV_ONOFF:				// ON OFF
				ret = getOnOff(data);
				break;
			case CONV_DRIVE_MODE:			// 運転状態
				ret = getDriveMode(data);
				break;
			case CONV_FAN_SPEED:			// ファン風量
				ret = getFanSpeed(data);
				break;
		}
		return ret;
	}

	/**
	 * 単位一覧取得(文字列)
	 * @param nameCode 項目名称コード
	 * @return 単位(文字列)
	 */
	public String getUnit(int nameCode) {
		// Only pressure, air flow, gas content and frequency get a text unit; temperature and
		// percent units come from getUnitImage instead, and every other kind has none.
		if (nameCode < NAME_CODE_MIN || nameCode > NAME_CODE_MAX) {
			return "";
		}

		String ret = "";
		switch (ConvUnitTbl[nameCode]) {
			case CONV_NONE:					// 無変換
				break;
			case CONV_PRESSURE:				// 圧力(表示はMPa PSI KGF)
				// An unrecognised pressure unit leaves the unit text empty, the same case in which
				// getPressureValue shows no value.
				if ("MPA".equals(PressUnit)) {
					ret = "MPa";
				} else if ("PSI".equals(PressUnit)) {
					ret = "PSI";
				} else if ("KGF".equals(PressUnit)) {
					ret = PressUnitKGF;
				}
				break;
			case CONV_AIRFLOW:				// 空気量
				ret = AirFlowUnit;
				break;
			case CONV_GAS_CONTENT:			// ppm
				ret = "ppm";
				break;
			case CONV_FREQUENCY:			// 周波数 Hz単位
				ret = "Hz";
				break;
		}
		return ret;
	}

	/**
	 * 単位一覧取得(イメージ)
	 * @param nameCode 項目名称コード
	 * @return 単位(イメージ)
	 */
	public Image getUnitImage(int nameCode) {
		if (nameCode < NAME_CODE_MIN || nameCode > NAME_CODE_MAX) {
			return null;
		}

		Image image = null;
		switch (ConvUnitTbl[nameCode]) {
			case CONV_TEMPERATURE:			// 温度
			case CONV_SET_TEMPERATURE: {	// 設定温度(摂氏または華氏)
					// Any temperature unit other than C or F gives no image, so the row shows
					// neither a unit image nor unit text.
					if ("C".equals(TempUnit)) {
						image = ImageManager.get("temp_C_min.gif");
					} else if ("F".equals(TempUnit)) {
						image = ImageManager.get("temp_F_min.gif");
					}
					break;
				}
			case CONV_PERCENT:				// パーセント(%表示)
				image = ImageManager.get("percent_min.gif");
				break;
		}
		return image;
	}

	/**
	 * データ値を4桁BCDとして取得
	 * @param val データ値
	 * @return データ値
	 */
	private int getValueFromBCD(int val) {
		// Splits the low 16 bits into four nibbles, most significant first, and ignores higher
		// bits; 0x1234 gives 1*1000 + 2*100 + 3*10 + 4 = 1234, while 0x12A4 is rejected because
		// nibble A exceeds 9.
		int raw0 = (val >> 12) & 0xF;
		int raw1 = (val >>  8) & 0xF;
		int raw2 = (val >>  4) & 0xF;
		int raw3 = val & 0xF;

		if (raw0 <= 9 && raw1 <= 9 && raw2 <= 9 && raw3 <= 9) {
			return raw0 * 1000 + raw1 * 100 + raw2 * 10 + raw3;
		} else {
			// 不正なデータ
			return DATA_INVALID_I;
		}
	}

	/**
	 * データ値を先頭1ビットが符号の4桁BCDとして取得
	 * @param val データ値
	 * @return データ値
	 */
	private int getValueFromSignedBCD(int val) {
		// マイナス符号は先頭ビット
		boolean isMinus = (val & 0x8000) == 0x8000;

		// The sign bit is cleared before decoding so the top nibble passes the 0 to 9 check;
		// 0x8050 decodes 0x0050 = 50 and returns -50. Because of the mask the top digit can only
		// be 0 to 7, so results lie between -7999 and 7999.
		int ret = getValueFromBCD(val & 0x7FFF);

		if (ret != DATA_INVALID_I) {
			return isMinus ? -ret : ret;
		}
		// 不正なデータ
		return DATA_INVALID_I;
	}

	/**
	 * 符号付きBCD定数(最上位ビットが符号, XXX.X表示)
	 * @param val データ値
	 * @return データ値
	 */
	private String getSConstValue10(int val) {
		String ret = DATA_INVALID_S;

		// 符号付き4桁BCDとして取得
		int num = getValueFromSignedBCD(val);

		// Otherwise the decoded number counts tenths and is divided by 10 and rounded to one
		// place, so 0x8125 gives -125 and then -12.5, written with the local decimal point.
		if (num == DATA_INVALID_I) {
			return DATA_INVALID_S;
		}

		// 10で割る
		return G50Util.toString(G50Util.round(((double)num) / 10, 1)).replace('.', charPoint);
	}

	/**
	 * 符号無しBCD定数(XXX.X表示)
	 * @param val データ値
	 * @return データ値
	 */
	private String getUConstValue10(int val) {
		String ret = DATA_INVALID_S;

		// 4桁BCDとして取得
		int num = getValueFromBCD(val);

		// Same as getSConstValue10 without a sign bit: 0x0125 gives 125 and is shown as 12.5.
		if (num == DATA_INVALID_I) {
			return DATA_INVALID_S;
		}

		// 10で割る
		return G50Util.toString(G50Util.round(((double)num) / 10, 1)).replace('.', charPoint);
	}

	/**
	 * 温度値
	 * @param val データ値
	 * @return データ値
	 */
	private String getTemperatureValue(int val) {
		String ret = DATA_INVALID_S;

		// 符号付き4桁BCDとして取得
		int num = getValueFromSignedBCD(val);

		// Data counts tenths of a degree in Celsius: 0x0255 gives 255, that is 25.5, and in
		// Fahrenheit 25.5 * 1.8 + 32 = 77.9.
		if (num == DATA_INVALID_I) {
			return DATA_INVALID_S;
		}

		// 0.1度刻み
		double temper = ((double)num) / 10;

		// Any TempUnit other than C or F leaves ret at DATA_INVALID_S, so no value is shown.
		if ("C".equals(TempUnit)) {
			// 摂氏
			ret = G50Util.toString(G50Util.round(temper, 1));
		} else if ("F".equals(TempUnit)) {
			// 華氏
			ret = G50Util.toString(G50Util.round(temper * 1.8 + 32, 1));
		}

		return ret.replace('.', charPoint);
	}

	/**
	 * 設定温度
	 * @param val データ値
	 * @return データ値
	 */
	private String getSetTemperatureValue(int val) {
		String ret = DATA_INVALID_S;

		// In Celsius a set temperature is formatted like a measured one; in Fahrenheit the whole
		// signed BCD number, not divided by 10, goes to TempConverter.CtoF_Ext and its result is
		// printed. Any other unit gives DATA_INVALID_S.
		if ("C".equals(TempUnit)) {
			return getTemperatureValue(val);
		} else if ("F".equals(TempUnit)) {
			// 符号付き4桁BCDとして取得
			int num = getValueFromSignedBCD(val);
			if (num == DATA_INVALID_I) {
				return DATA_INVALID_S;
			}

			// 華氏に変換
			return G50Util.toString((double)TempConverter.CtoF_Ext(num)).replace('.', charPoint);
		}

		return ret;
	}

	/**
	 * 圧力値
	 * @param val データ値
	 * @return データ値
	 */
	private String getPressureValue(int val) {
		String ret = DATA_INVALID_S;

		// 4桁BCDとして取得
		int num = getValueFromBCD(val);
		if (num == DATA_INVALID_I) {
			return DATA_INVALID_S;
		}

		// 0.1刻み
		double press = ((double)num) / 10;
		if ("MPA".equals(PressUnit)) {
			double mpa = G50Util.round(press * 0.0980665, 2);
			// Building the BigDecimal from the decimal string of the rounded double, then
			// setScale(2), keeps exactly two decimals, so 1.0 prints as 1.00.
			BigDecimal bd = new BigDecimal(String.valueOf(mpa));
			ret = bd.setScale(2).toString().replace('.', charPoint);
		} else if ("PSI".equals(PressUnit)) {
			ret = Integer.toString((int)G50Util.round(press * 0.0980665 * 145, 0));
		} else if ("KGF".equals(PressUnit)) {
			ret = G50Util.toString(press).replace('.', charPoint);
		}

		return ret;
	}

	/**
	 * ON/OFF
	 * @param val データ値
	 * @return 変換後の値
	 */
	private String getOnOff(int val) {
		// Only exactly 1 and 0 map to text; any other value gives DATA_INVALID_S.
		if (val == ON_I) {
			return Resource.getString("Resource_ON");
		} else if (val == OFF_I) {
			return Resource.getString("Resource_OFF");
		}
		return DATA_INVALID_S;
	}

	/**
	 * ファン風量
	 * @param val データ値
	 * @return 変換後の値
	 */
	private String getFanSpeed(int val) {
		// 0 is off, 1-2 and 3-4 each share one label, 5 and 6 have their own, and every value from
		// 7 up counts as the top speed; negative values give DATA_INVALID_S.
		switch (val) {
			case FAN_SPEED_OFF_I:
				return Resource.getString("Resource_FanSpeed_Off");
			case FAN_SPEED_BREEZE1_I:
			case FAN_SPEED_BREEZE2_I:
				return Resource.getString("Resource_FanSpeed_Breeze");
			case FAN_SPEED_WEAK1_I:
			case FAN_SPEED_WEAK2_I:
				return Resource.getString("Resource_FanSpeed_Weak");
			case FAN_SPEED_MID2_I:
				return Resource.getString("Resource_FanSpeed_Mid2");
			case FAN_SPEED_MID1_I:
				return Resource.getString("Resource_FanSpeed_Mid1");
			default:
				// 7:強風以上は強風扱い
				if (val >= FAN_SPEED_POW_I) {
					return Resource.getString("Resource_FanSpeed_Pow");
				}
				break;
		}
		return DATA_INVALID_S;
	}

	/**
	 * 運転モード
	 * @param val データ値
	 * @return 変換後の値
	 */
	private String getDriveMode(int val) {
		// Only the eleven listed mode numbers have labels; any other value, including gaps such as
		// 9 to 12, gives DATA_INVALID_S.
		switch (val) {
			case DRIVE_SETBACK_I:
				return Resource.getString("Resource_Drive_Setback");
			case DRIVE_HEAT_I:
				return Resource.getString("Resource_Drive_Heat");
			case DRIVE_COOL_I:
				return Resource.getString("Resource_Drive_Cool");
			case DRIVE_FAN_I:
				return Resource.getString("Resource_Drive_Fan");
			case DRIVE_DRY_I:
				return Resource.getString("Resource_Drive_Dry");
			case DRIVE_AUTO_I:
				return Resource.getString("Resource_Drive_Auto");
			case DRIVE_HEATING_I:
				return Resource.getString("Resource_Drive_Heating");
			case DRIVE_HEATING_ECO_I:
				return Resource.getString("Resource_Drive_HeatingEco");
			case DRIVE_HOT_WATER_I:
				return Resource.getString("Resource_Drive_Water");
			case DRIVE_ANTI_FREEZE_I:
				return Resource.getString("Resource_Drive_AntiFreeze");
			case DRIVE_COOLING_I:
				return Resource.getString("Resource_Drive_Cooling");
		}
		return DATA_INVALID_S;
	}

}
