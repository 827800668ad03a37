/*
 * Ads are allowed unless stored settings mark the user premium or ads removed.
 */
package bob.sun.bender.util;

import android.content.Context;

public class AdGate {

	public static Boolean isAdsAllowed(Context context) {
		Boolean ret = true;
		if (AppSettings.getInstance(context).isPremiumUser() || AppSettings.getInstance(context).isRemoveAds()) {
			ret = false;
		}
		return ret;
	}
}
