/*
 * Colors an activity's status bar from a color resource id, which is first resolved to a color.
 */
package bob.sun.bender.util;

import android.app.Activity;

public class StatusBarHelper {

	public static void setStatusBarColor(Activity activity, int colorRes) {
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
	}
}
