package g50;

import g50.apl.FunctionRecord;
import g50.parts.NewAppletDialog;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Tells the screens whether a function of the controller is usable, from the function list
 * (index String to FunctionRecord) that the applet read, and shows the no-licence message.
 */
public class FunctionDialogUtil {
	private ResourceBundle Resource;
	private Hashtable FunctionList;

	public FunctionDialogUtil(Locale locale) {
		Resource = ResourceBundle.getBundle("g50.resource.G50Panel", locale);
	}

	public void setFunctionList(Hashtable functionList) {
		FunctionList = functionList;
	}

	/** True when the list holds the function and it is enabled. */
	public boolean isAvailable(int index) {
		if (FunctionList == null) return false;
		return isAvailable((FunctionRecord)FunctionList.get(Integer.toString(index)));
	}

	public static boolean isAvailable(FunctionRecord function) {
		return function != null
			&& FunctionRecord.ENABLE.equals(function.getValue(FunctionRecord.STATUS_I));
	}

	/**
	 * When the function is not usable, shows the no-licence message in dialog, named dialogIndex
	 * and without buttons, so the screen stays unusable. Returns true when it showed the dialog.
	 */
	public boolean restrictDialog(int index, String caption, int dialogIndex, NewAppletDialog dialog) {
		if (isAvailable(index)) return false;
		dialog.show(Integer.toString(dialogIndex), caption, Font.BOLD,
			Resource.getString("Resource_NoLicense"), null, null);
		return true;
	}
}
