/*
 * Builds paths under the app's external files directory; the playlist file sits inside the
 * directory getDataDirPath returns.
 */
package bob.sun.bender.util;

import android.content.Context;

public class StoragePaths {


    public static String getPlaylistObjectPath(Context ctx) {
        return ctx.getExternalFilesDir(null).getPath() + "/data/data/bob.sun.bender/playlistobject" ;
    }


    public static String getDataDirPath(Context ctx) {
        return ctx.getExternalFilesDir(null).getPath() + "/data/data/bob.sun.bender/";

    }
}
