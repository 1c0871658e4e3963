/*
 * Maps the dialog kind codes 101 to 108 to localized message and button texts from the
 * g50.resource.G50Panel bundle, and supplies the fonts and standard button labels used by the
 * dialogs. Any code without an entry yields null from getMessage, getButton1 and getButton2.
 * DI_MONITOR inserts the model name, so setModel should be called before that message is
 * requested.
 */
package g50;

import g50.parts.ModelUtil;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * ダイアログメッセージ表示関連
 */
public class G50DialogUtil {

	/** 保存確認メッセージ */
	public static final int DI_SAVE = 101;
	/** 設定中メッセージ */
	public static final int DI_NOW_SAVE = 102;
	/** 保存しました。メッセージ */
	public static final int DI_SET_COMPLETE = 103;
	/** 保存に失敗しました。メッセージ */
	public static final int DI_SET_FAILURE = 104;
	/** モデル名付き確認メッセージ */
	public static final int DI_MONITOR = 105;
	/** 読込中メッセージ */
	public static final int DI_NOW_MONITOR = 106;
	/** 読込みに失敗しました。メッセージ */
	public static final int DI_MONITOR_FAILURE = 107;
	/** 初期読込み失敗メッセージ */
	public static final int DI_INIT_MONITOR_FAILURE = 108;

	private ResourceBundle Resource;
	private String Model;

	/**
	 * 国情報を受け取りリソースバンドルを持つ。
	 * @param language 国情報
	 */
	public G50DialogUtil(Locale language) {
		//	リソースバンドルの設定
		Resource = ResourceBundle.getBundle(
			"g50.resource.G50Panel", language);
	}

	/**
	 * モデル情報の設定
	 */
	public void setModel(String model) {
		Model = model;
	}


	/**
	 * message:ダイアログメッセージ取得
	 * @param dtype ダイアログ種別コード
	 * @return メッセージテキスト（該当なしはnull）
	 */
	public String getMessage(int dtype) {
		String sMsg = null;

		if (dtype == DI_SAVE) {					// 101	/* 保存確認 */
			sMsg = Resource.getString("Resource_Save?");
		} else if (dtype == DI_NOW_SAVE) {		// 102	/* 設定中 */
			sMsg = Resource.getString("Resource_Setting");
		} else if (dtype == DI_SET_COMPLETE) {	// 103	/* 保存しました。 */
			sMsg = Resource.getString("Resource_Saved");
		} else if (dtype == DI_SET_FAILURE) {	// 104	/* 保存に失敗しました。 */
			sMsg = Resource.getString("Resource_FailedToSave");
		} else if (dtype == DI_MONITOR) {		// 105	/* モデル名付き確認 */
			// The pattern's {0} is replaced by the model name after ModelUtil.changeModelName.
			String tmpFormat = Resource.getString("Resource_Undo?");
			String[] arg = new String[1];
			arg[0] = ModelUtil.changeModelName(Model);
			MessageFormat mf = new MessageFormat(tmpFormat);
			sMsg = mf.format(arg);
		} else if (dtype == DI_NOW_MONITOR) {	// 106	/* 読込中 */
			sMsg = Resource.getString("Resource_Loading");
		} else if (dtype == DI_MONITOR_FAILURE) {// 107	/* 読込みに失敗しました。 */
			sMsg = Resource.getString("Resource_FailedToLoad");
		} else if (dtype == DI_INIT_MONITOR_FAILURE) {	// 108
			sMsg = Resource.getString("Resource_FailedToLoad");
		}

		return sMsg;
	}

	/**
	 * button1:ボタン1
	 * @param dtype ダイアログ種別コード
	 * @return ボタン1名（該当なしはnull）
	 */
	public String getButton1(int dtype) {
		// Only 101, 103, 104, 105 and 107 have a first button: Yes for the two confirmations and
		// OK for the result and failure notices.
		String sBtn1 = null;

		if (dtype == DI_SAVE) {					// 101	/* 保存確認 */
			sBtn1 = Resource.getString("Resource_Yes");
		} else if (dtype == DI_SET_COMPLETE) {	// 103	/* 保存しました。 */
			sBtn1 = Resource.getString("Resource_OK");
		} else if (dtype == DI_SET_FAILURE) {	// 104	/* 保存に失敗しました。 */
			sBtn1 = Resource.getString("Resource_OK");
		} else if (dtype == DI_MONITOR) {		// 105	/* モデル名付き確認 */
			sBtn1 = Resource.getString("Resource_Yes");
		} else if (dtype == DI_MONITOR_FAILURE) {	// 107	/* 読込みに失敗しました。 */
			sBtn1 = Resource.getString("Resource_OK");
		} 

		return sBtn1;
	}

	/**
	 * button2:ボタン2
	 * @param dtype ダイアログ種別コード
	 * @return ボタン2名（該当なしはnull）
	 */
	public String getButton2(int dtype) {
		String sBtn2 = null;

		// Only the yes/no confirmations 101 and 105 get a second button.
		if (dtype == DI_SAVE) {					// 101	/* 保存確認 */
			sBtn2 = Resource.getString("Resource_No");
		} else if (dtype == DI_MONITOR) {		// 105	/* モデル名付き確認 */
			sBtn2 = Resource.getString("Resource_No");
		}

		return sBtn2;
	}

	/**
	 * fontName:フォント名
	 * @return フォント名
	 */
	public String fontName() {

		String fName = Resource.getString("Resource_FontName");

		return fName;
	}

	/**
	 * fontSize:フォントサイズ
	 * @return フォントサイズ
	 */
	public int fontSize() {

		// Dialog text uses its own size key, Resource_Dialog_FontSize, while buttonFont and
		// fontDISABLE use Resource_FontSize.
		int fSize = Resource.getInt("Resource_Dialog_FontSize");

		return fSize;
	}

	/**
	 * ﾘｿｰｽ読みし、ﾌｫﾝﾄｵﾌﾞｼﾞｪｸﾄで返す。
	 * @return ボタンのフォント
	 */
	public Font buttonFont() {
		String font = Resource.getString("Resource_FontName");
		int fontSize = Resource.getInt("Resource_FontSize");

		return new Font(font, java.awt.Font.PLAIN, fontSize);
	}

	/**
	 * YESﾒｯｾｰｼﾞをﾘｿｰｽから取得。
	 * @return YESﾒｯｾｰｼﾞ
	 */
	public String msgYes() {
		return Resource.getString("Resource_Yes");
	}

	/**
	 * NOﾒｯｾｰｼﾞをﾘｿｰｽから取得。
	 * @return NOﾒｯｾｰｼﾞ
	 */
	public String msgNo() {
		return Resource.getString("Resource_No");
	}

	/**
	 * OKﾒｯｾｰｼﾞをﾘｿｰｽから取得。
	 * @return OKﾒｯｾｰｼﾞ
	 */
	public String msgOK() {
		return Resource.getString("Resource_OK");
	}

	/**
	 * ｷｬﾝｾﾙﾒｯｾｰｼﾞをﾘｿｰｽから取得。
	 * @return ｷｬﾝｾﾙﾒｯｾｰｼﾞ
	 */
	public String msgCancel() {
		return Resource.getString("Resource_Cancel");
	}

	/**
	 * リフレッシュメッセージをリソースから取得する
	 * @return リフレッシュメッセージ
	 */
	public String msgRefresh() {
		return Resource.getString("Resource_Refresh");
	}

	/**
	 * SaveSettingsメッセージをリソースから取得する
	 * @return SaveSettingsメッセージ
	 */
	public String msgSaveSettings() {
		return Resource.getString("Resource_SaveSettings");
	}

	//無効
	/**
	 * 無効メッセージ
	 */
	public String msgDISABLE() {
		return Resource.getString("Resource_DISABLE");
	}
	/**
	 * 無効メッセージ用フォント
	 */
	public Font fontDISABLE() {
		String font = Resource.getString("Resource_FontName");
		int fontSize = Resource.getInt("Resource_FontSize");
		// Same face and size as buttonFont, but bold.
		return new Font(font, java.awt.Font.BOLD, fontSize);
	}
}
