/*
 * Reads this app's version code from the package manager, returning 0 when the lookup throws.
 */
package bob.sun.bender.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppVersion {


    public static long getVersionCode(Context context) {

        long versionCode = 0;

        // Before Android P only the int versionCode field exists; from P on getLongVersionCode
        // returns the full long code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = info.getLongVersionCode();
            } catch (Exception e) {
                e.printStackTrace();

            }


        }
        return versionCode;
    }
}
