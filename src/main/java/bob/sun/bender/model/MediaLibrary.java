/*
 * Singleton that keeps one ContentResolver and runs two MediaStore album queries: every album's
 * art file as a file Uri string, and one album's art content Uri looked up by name.
 */
package bob.sun.bender.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's albums from MediaStore.
 */
public class MediaLibrary {

	/**
	 * Base of the per-album art Uris; an album id is appended to it.
	 */
	private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

	private static MediaLibrary instance;
	private ContentResolver resolver;

	private MediaLibrary(Context ctx) {
		resolver = ctx.getContentResolver();
	}

	/**
	 * Only the first call's Context is used; later calls return the same instance whatever they
	 * pass.
	 */
	public static MediaLibrary getInstance(Context ctx) {
		if (null == instance) {
			instance = new MediaLibrary(ctx);
		}
		return instance;
	}

	/**
	 * The album-art files as file:// Uri strings, which Picasso.load(String) opens. Albums with no
	 * art are left out.
	 */
	public List<String> getAlbumPaths() {
		List<String> paths = new ArrayList<>();
		Cursor cursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Audio.Albums.ALBUM_ART}, null, null, null);
		if (cursor == null) {
			return paths;
		}
		while (cursor.moveToNext()) {
			String art = cursor.getString(0);
			if (art != null) {
				paths.add(Uri.fromFile(new File(art)).toString());
			}
		}
		cursor.close();
		return paths;
	}

	/**
	 * The album-art content Uri of the album of that name, or null when MediaStore has no such
	 * album.
	 */
	public Uri getAlbumArtUri(String album) {
		// The name goes in as a bound argument, so it is matched exactly and needs no quoting.
		Cursor cursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Audio.Albums._ID}, MediaStore.Audio.Albums.ALBUM + "=?",
				new String[]{album}, null);
		if (cursor == null) {
			return null;
		}
		Uri uri = null;
		// When several albums share the name, only the first matching row is used.
		if (cursor.moveToFirst()) {
			uri = ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(0));
		}
		cursor.close();
		return uri;
	}
}
