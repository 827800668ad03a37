/*
 * Gives a short haptic tick on input when the stored vibrate setting is on, and otherwise cancels
 * any running vibration.
 */
package bob.sun.bender.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {

	private static VibrationHelper instance;
	private Context context;
	private Vibrator vibrator;

	private VibrationHelper(Context ctx) {
		context = ctx;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static VibrationHelper getInstance(Context ctx) {
		if (null == instance) {
			instance = new VibrationHelper(ctx);
		}
		return instance;
	}

	public void vibrateIfEnabled() {
		// Passes null, so AppSettings must already have been created with a real context.
		if (AppSettings.getInstance(null).isVibrate()) {
			vibrator.vibrate(5);
		} else {
			vibrator.cancel();
		}
	}
}
