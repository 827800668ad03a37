/*
 * Robolectric tests that lay out the app's list adapters and view holders in a 480 by 800
 * RecyclerView or GridView, then check row text, icon resources, tags, highlight backgrounds and
 * text colors. Album data comes from an in-memory content provider registered under the media
 * authority, so MediaLibrary's queries hit a three-row table. The expected highlight color is the
 * shared ThemeHelper's normal background.
 */
package bob.sun.bender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.adapter.AlbumAdapter;
import bob.sun.bender.adapter.MediaListAdapter;
import bob.sun.bender.adapter.PresetManager;
import bob.sun.bender.adapter.SkinItemHolder;
import bob.sun.bender.adapter.SongListAdapter;
import bob.sun.bender.adapter.SongListAdapter2;
import bob.sun.bender.adapter.TextSettingsHolder;
import bob.sun.bender.model.SongBean;
import bob.sun.bender.skin.PresetItem;
import bob.sun.bender.theme.ThemeHelper;
import bob.sun.bender.util.AppSettings;

import ipod.classic.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * With a null Context this depends on the singleton already existing; building it here would
	 * call getResources on null.
	 */
	private final int highlight = ThemeHelper.getInstance(null).getTheme().getBackgroundColor();

	/**
	 * MediaStore's albums, as the device's media provider serves them: id, name and art file.
	 */
	public static class Albums extends ContentProvider {
		/**
		 * An in-memory database, one per provider instance, so each setupContentProvider call
		 * starts from the same three rows.
		 */
		private final SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override
		public boolean onCreate() {
			db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, album_art TEXT)");
			// Plain has no art, so getAlbumPaths skips it; the ids 7 and 9 become the last segment
			// of art content Uris.
			db.execSQL("INSERT INTO albums VALUES (7, 'Blue', '/music/blue.jpg'), (8, 'Plain', NULL), (9, 'Red', '/music/red.jpg')");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The Uri is ignored, and projection, selection and arguments go straight to SQLite,
			// so the album=? lookup filters by name.
			return db.query("albums", projection, selection, args, null, null, order);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Creates and wires a list only when given null; each call then refreshes the adapter and runs
	 * measure and layout at a fixed 480 by 800, so rows exist as children and the child index
	 * equals the adapter position for these short lists.
	 */
	private RecyclerView layOut(RecyclerView list, RecyclerView.Adapter adapter) {
		if (list == null) {
			list = new RecyclerView(app);
			list.setLayoutManager(new LinearLayoutManager(app));
			list.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	/**
	 * Reads the label of the row at that child index.
	 */
	private static String text(RecyclerView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.id_itemlistview_textview)).getText().toString();
	}

	/**
	 * Row backgrounds must be ColorDrawables; 0 here means a transparent, unhighlighted row.
	 */
	private static int background(View row) {
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	/**
	 * Robolectric records which drawable resource an ImageView's drawable was created from.
	 */
	private static int resourceOf(View row, int imageId) {
		return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void textListShowsTitlesAndMovesHighlight() {
		ArrayList<Object> songs = new ArrayList<Object>(Arrays.asList(new SongBean("One"), new SongBean("Two")));
		SongListAdapter adapter = new SongListAdapter(app, R.layout.layout_simple_list_menu, songs);
		// The test expects mode 1 to show each SongBean by its title.
		adapter.setMode(1);
		RecyclerView list = layOut(null, adapter);
		assertEquals("Two", text(list, 1));
		// Moving the selection to row 1 must clear row 0 and paint row 1 with the highlight and
		// white text.
		adapter.setSelectedPosition(1);
		layOut(list, adapter);
		assertEquals(0, background(list.getChildAt(0)));
		assertEquals(highlight, background(list.getChildAt(1)));
		assertEquals(Color.WHITE, ((TextView) list.getChildAt(1).findViewById(R.id.id_itemlistview_textview)).getCurrentTextColor());
		// Moving it back checks that the old row is cleared, not just that the new one is painted.
		adapter.setSelectedPosition(0);
		layOut(list, adapter);
		assertEquals(highlight, background(list.getChildAt(0)));
		assertEquals(0, background(list.getChildAt(1)));
		adapter.setMode(2);
		assertEquals("Two", text(layOut(list, adapter), 1));

		// The other modes are checked with plain strings as items.
		for (int mode : new int[]{0, 2, 3, 4}) {
			SongListAdapter names = new SongListAdapter(app, R.layout.layout_simple_list_menu, new ArrayList<Object>(Arrays.asList("Rock", "Jazz")));
			names.setMode(mode);
			assertEquals("Jazz", text(layOut(null, names), 1));
		}
	}

	@Test
	public void iconListShowsSongIconsAndMovesHighlight() {
		ArrayList<Object> songs = new ArrayList<Object>(Arrays.asList(new SongBean("One"), new SongBean("Two")));
		SongListAdapter2 adapter = new SongListAdapter2(app, R.layout.item_mianmenu_list_view, songs);
		adapter.setMode(1);
		// A selection made before the first layout must show on that layout.
		adapter.selectPosition(1);
		RecyclerView list = layOut(null, adapter);
		assertEquals("One", text(list, 0));
		// Song rows use the song_def icon.
		assertEquals(R.drawable.song_def, resourceOf(list.getChildAt(0), R.id.id_itemlistview_imageview));
		assertEquals(0, background(list.getChildAt(0)));
		assertEquals(highlight, background(list.getChildAt(1)));

		SongListAdapter2 names = new SongListAdapter2(app, R.layout.item_mianmenu_list_view, new ArrayList<Object>(Arrays.asList("Rock")));
		names.setMode(3);
		assertEquals("Rock", text(layOut(null, names), 0));
	}

	@Test
	public void albumRowsLoadTheirArtOrShowTheDefault() {
		// Registers the fake album table under the authority that MediaStore's album Uris use.
		Robolectric.setupContentProvider(Albums.class, "media");
		MediaListAdapter adapter = new MediaListAdapter(app, R.layout.item_mianmenu_list_view, new ArrayList<Object>(Arrays.asList("Blue", "Unknown")));
		// In mode 2, a known album gets its art content Uri as the image tag while album_def is
		// shown, and an album missing from the table falls back to song_def.
		adapter.setMode(2);
		RecyclerView list = layOut(null, adapter);
		ImageView known = list.getChildAt(0).findViewById(R.id.id_itemlistview_imageview);
		// Blue is row id 7 in the fake table.
		assertEquals("content://media/external/audio/albumart/7", known.getTag());
		assertEquals(R.drawable.album_def, shadowOf(known.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.song_def, resourceOf(list.getChildAt(1), R.id.id_itemlistview_imageview));

		// Mode 0 sets no tag and shows song_def.
		adapter.setMode(0);
		list = layOut(null, adapter);
		assertEquals("Blue", text(list, 0));
		assertNull(list.getChildAt(0).findViewById(R.id.id_itemlistview_imageview).getTag());
		assertEquals(R.drawable.song_def, resourceOf(list.getChildAt(0), R.id.id_itemlistview_imageview));

		// A SongBean in mode 2 still shows its title.
		MediaListAdapter songs = new MediaListAdapter(app, R.layout.item_mianmenu_list_view, new ArrayList<Object>(Arrays.asList(new SongBean("One"))));
		songs.setMode(2);
		assertEquals("One", text(layOut(null, songs), 0));
	}

	@Test
	public void albumGridHasOneCardPerAlbumWithArt() {
		Robolectric.setupContentProvider(Albums.class, "media");
		AlbumAdapter adapter = new AlbumAdapter();
		// Plain has no art, so only two paths come back, in the provider's row order.
		assertEquals(Arrays.asList("file:///music/blue.jpg", "file:///music/red.jpg"), Arrays.asList(adapter.getItem(0), adapter.getItem(1)));
		GridView grid = new GridView(app);
		grid.setAdapter(adapter);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		// One card per path.
		assertEquals(2, grid.getChildCount());
		// Cards show the album drawable.
		assertEquals(R.drawable.album, resourceOf(grid.getChildAt(1), R.id.stack_image));
	}

	@Test
	public void skinListMarksCurrentLockedAndHighlighted() {
		// Skin 2 becomes the current one and skinUnlock lists 0 and 3; the test then expects rows
		// 1 and 2 to carry the lock icon, and rows 0 and 3 and the never-lockable rows 4 and 5 to
		// have none.
		AppSettings.getInstance(null).setSkinKind(2);
		AppSettings.getInstance(null).getPreferences().edit().putString("skinUnlock", "0#3#").commit();
		PresetManager presets = PresetManager.getInstance(app);
		RecyclerView list = layOut(null, presets.getAdapter());
		assertEquals(PresetItem.PRESET_NAMES.length, list.getChildCount());
		boolean[] locked = {false, true, true, false, false, false};
		for (int row = 0; row < list.getChildCount(); row++) {
			View view = list.getChildAt(row);
			assertEquals(PresetItem.PRESET_NAMES[row], text(list, row));
			// Only the current skin shows its mark.
			assertEquals(row == 2 ? View.VISIBLE : View.GONE, view.findViewById(R.id.id_skin_selected).getVisibility());
			ImageView lock = view.findViewById(R.id.id_premium_icon);
			assertEquals(locked[row], lock.getDrawable() != null);
			if (locked[row]) {
				assertEquals(R.drawable.nav_lock, resourceOf(view, R.id.id_premium_icon));
			}
		}
		SkinItemHolder current = (SkinItemHolder) list.getChildViewHolder(list.getChildAt(2));
		// Holders are reused, so rebinding the same holder with every flag off must clear both the
		// mark and the lock.
		current.bind(PresetItem.PRESET_NAMES[2], false, false, false, false);
		assertEquals(View.GONE, current.itemView.findViewById(R.id.id_skin_selected).getVisibility());
		assertNull(((ImageView) current.itemView.findViewById(R.id.id_premium_icon)).getDrawable());
		// Moving the selection paints row 4 and leaves row 0 plain.
		presets.setSelectedIndex(4);
		layOut(list, presets.getAdapter());
		assertEquals(highlight, background(list.getChildAt(4)));
		assertEquals(0, background(list.getChildAt(0)));
	}

	@Test
	public void settingsRowShowsOrHidesItsValue() {
		ViewGroup parent = new LinearLayout(app);
		TextSettingsHolder holder = new TextSettingsHolder(LayoutInflater.from(app).inflate(R.layout.layout_simple_list_menu, parent, false));
		TextView value = holder.itemView.findViewById(R.id.id_itemlistview_settings);
		// A null value hides the value view; an unselected row keeps a transparent background and
		// shows the value in the highlight color.
		holder.bind("Shuffle", null, false);
		assertEquals(View.GONE, value.getVisibility());
		assertEquals(0, background(holder.itemView));
		assertEquals(highlight, value.getCurrentTextColor());
		// Selected with a value: the value shows, the row takes the highlight background and the
		// value turns translucent white.
		holder.bind("Shuffle", "On", true);
		assertEquals(View.VISIBLE, value.getVisibility());
		assertEquals("On", value.getText().toString());
		assertEquals(highlight, background(holder.itemView));
		assertEquals(Color.parseColor("#88ffffff"), value.getCurrentTextColor());
	}
}
