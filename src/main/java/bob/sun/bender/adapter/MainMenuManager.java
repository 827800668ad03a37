/*
 * Singleton that holds the fixed list of seven main-menu entries, tracks which one is highlighted,
 * and provides a RecyclerView adapter over that same list. setSelectedIndex moves the highlight
 * flag and asks the adapter to redraw, so getAdapter must have been called first to create the
 * adapter. Tapping any row opens a wheel guide dialog rather than the entry itself.
 */
package bob.sun.bender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.dialog.WheelGuideDialog;
import bob.sun.bender.model.MenuMeta;
import bob.sun.bender.model.MenuMetaWithIcon;
import bob.sun.bender.util.ResourceHelper;

import ipod.classic.music.player.R;

import java.util.ArrayList;

public class MainMenuManager {


	/**
	 * This is the context from the first getInstance call; contexts passed to later calls are
	 * ignored.
	 */
	private Context context;
	private ArrayList<MenuMetaWithIcon> menuItems;
	private int selectedIndex;
	private MainMenuAdapter adapter;

	// Singleton
	private MainMenuManager(Context context) {
		this.context = context;
		loadMenuItems();
	}

	private static MainMenuManager instance;

	/**
	 * The first call creates the instance with its context, and every later call returns that same
	 * object.
	 */
	public static MainMenuManager getInstance(Context context) {
		if (instance == null) {
			instance = new MainMenuManager(context);
		}
		return instance;
	}

	/**
	 * The order below fixes the positions: 0 is Now Playing, 1 Albums, 2 Artists, 3 Songs, 4
	 * Playlists, 5 Theme and 6 Settings. setSelectedIndex takes indices in this order.
	 */
	private void loadMenuItems() {
		menuItems = new ArrayList<>();
		ResourceHelper resHelper = ResourceHelper.getInstance(null);
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.now_playing), resHelper.getDrawable(R.drawable.menu_icon_isplaying), false, MenuMeta.MenuType.NowPlaying));
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.albums), resHelper.getDrawable(R.drawable.menu_icon_ablum), false, MenuMeta.MenuType.Albums));
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.artists), resHelper.getDrawable(R.drawable.menu_icon_artist), false, MenuMeta.MenuType.Artists));
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.songs), resHelper.getDrawable(R.drawable.menu_icon_song), false, MenuMeta.MenuType.Songs));
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.playlists), resHelper.getDrawable(R.drawable.menu_icon_playlist), false, MenuMeta.MenuType.Playlist));
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.theme), resHelper.getDrawable(R.drawable.menu_icon_theme), false, MenuMeta.MenuType.Theme));
		menuItems.add(new MenuMetaWithIcon(resHelper.getString(R.string.settings), resHelper.getDrawable(R.drawable.menu_icon_setting), false, MenuMeta.MenuType.Settings));
	}

	/**
	 * The adapter is created on first use and shares menuItems, so highlight changes appear on the
	 * next bind.
	 */
	public RecyclerView.Adapter getAdapter() {
		if (adapter == null) {
			adapter = new MainMenuAdapter(menuItems);
		}
		return adapter;
	}

	/**
	 * For example, with the highlight at 0, setSelectedIndex(2) clears item 0 and sets item 2, so
	 * one item stays highlighted. No item is highlighted before the first call, even though
	 * selectedIndex starts at 0. An index outside 0 to 6 throws after the old highlight has been
	 * cleared.
	 */
	public void setSelectedIndex(int index) {
		menuItems.get(selectedIndex).highlight = false;
		selectedIndex = index;
		menuItems.get(selectedIndex).highlight = true;
		adapter.notifyDataSetChanged();
	}



	public class MainMenuAdapter extends RecyclerView.Adapter<TextImageHolder> {
		ArrayList<MenuMetaWithIcon> items;
		/**
		 * Taken from the first parent in onCreateViewHolder and reused for later inflations.
		 */
		Context context;

		public MainMenuAdapter(ArrayList<MenuMetaWithIcon> items) {
			this.items = items;
		}

		@Override
		public TextImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (context == null) { context = parent.getContext(); }
			View v = LayoutInflater.from(context).inflate(R.layout.item_mianmenu_list_view, parent, false);
			return new TextImageHolder(v);
		}

		@Override
		public void onBindViewHolder(TextImageHolder holder, int position) {
			MenuMetaWithIcon item = items.get(position);
			// The item's highlight flag chooses the row style.
			holder.bind(item.itemName, item.itemIcon, item.highlight ? TextImageHolder.TextItemStyle.ListItemHighlighted : TextImageHolder.TextItemStyle.ListItemNormal );
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog uses the manager's stored context, not the adapter's context.
					WheelGuideDialog wheelGuideDialog = new WheelGuideDialog(MainMenuManager.this.context);
					wheelGuideDialog.show();
				}
			});
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public MenuMetaWithIcon getItem(int position) {
			return items.get(position);
		}
	}


}
