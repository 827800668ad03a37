/*
 * Posts a Runnable to the main thread's queue, to run after the given delay in milliseconds.
 */
package bob.sun.bender.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {

	public static void postDelayed(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}
}
