/*
 * Stores the first-run time once and tells whether more than a given number of days has passed
 * since.
 */
package bob.sun.bender.util;

import android.content.SharedPreferences;

import bob.sun.bender.prefs.PrefsProvider;

public class InstallTime {

    public static void markFirstInstall() {
        SharedPreferences prefs = PrefsProvider.get();
        if (prefs.getLong("first_install_millis", -1) < 0) {
            prefs.edit().putLong("first_install_millis",System.currentTimeMillis()).commit();
        }
    }

    public static boolean isInstalledOverDays(int day) {
        SharedPreferences prefs = PrefsProvider.get();
        long now = System.currentTimeMillis();
        // If nothing was stored, this defaults to now, so the result is false.
        long installMills = prefs.getLong("first_install_millis", now);

        // 24L keeps the math in long; a day of 3 gives 259,200,000 ms.
        long spanDay = day  * 24L * 3600 * 1000;
        long delta = now - installMills;
        return delta > spanDay;
    }

}
