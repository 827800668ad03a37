/*
 * Hands out the app's private SharedPreferences file named bender_prefs.
 */
package bob.sun.bender.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsProvider {

	private static Context context;

	/**
	 * Must run before get; it keeps the application context, never the caller's own.
	 */
	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static SharedPreferences get() {
		return context.getSharedPreferences("bender_prefs", Context.MODE_PRIVATE);
	}
}
