/*
 * Singleton that builds one PresetItem per name in PresetItem.PRESET_NAMES and serves them through
 * a RecyclerView adapter of skin rows. Each bind reads the unlocked skins and the current skin
 * kind from AppSettings to decide what a row shows. setSelectedIndex moves the selection flag and
 * redraws, so getAdapter must have created the adapter first.
 */
package bob.sun.bender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.skin.PresetItem;
import bob.sun.bender.util.AppSettings;

import ipod.classic.music.player.R;

import java.util.ArrayList;
import java.util.List;

public class PresetManager {

	private Context context;
	/**
	 * Both fields are written during each bind and shared by all rows; they hold the values for
	 * the row bound most recently.
	 */
	private List enabledIndexes;
	private boolean isCurrent;

	private ArrayList<PresetItem> presets;
	private int selectedIndex;
	private PresetAdapter adapter;
	// Singleton
	private PresetManager(Context context) {
		this.context = context;
		loadPresets();
	}

	private static PresetManager instance;

	/**
	 * The first call's context is kept for the singleton's whole lifetime.
	 */
	public static PresetManager getInstance(Context context) {
		if (instance == null) {
			instance = new PresetManager(context);
		}
		return instance;
	}

	private void loadPresets() {
		presets = new ArrayList<>();

		for (int i = 0; i < PresetItem.PRESET_NAMES.length; i++){
			presets.add(new PresetItem(PresetItem.PRESET_NAMES[i],false));
		}
	}

	public PresetAdapter getAdapter() {
		if (adapter == null) {
			// The adapter uses the same presets list as the manager, so selection changes appear
			// on the next bind.
			adapter = new PresetAdapter(context, R.layout.layout_simple_list_menu, presets);
		}
		return adapter;
	}

	/**
	 * For example, moving the selection from 0 to 4 clears item 0 and sets item 4. An index out of
	 * range throws after the old flag has been cleared.
	 */
	public void setSelectedIndex(int index) {
		presets.get(selectedIndex).selected = false;
		selectedIndex = index;
		presets.get(selectedIndex).selected = true;
		adapter.notifyDataSetChanged();
	}


	public class PresetAdapter extends RecyclerView.Adapter<SkinItemHolder> {
		ArrayList<PresetItem> presets;


		public PresetAdapter(Context context, int layoutRes, ArrayList<PresetItem> items) {
			super();
			this.presets = items;
		}

		@Override
		public SkinItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = inflater.inflate(R.layout.item_skin, parent, false);
			return new SkinItemHolder(view);
		}

		@Override
		public void onBindViewHolder(SkinItemHolder holder, int position) {
			PresetItem dataItem =  presets.get(position);

			String posStr = String.valueOf(position);

			// A holder marked as not recyclable is not reused for other positions.
			holder.setIsRecyclable(false);

			// The unlocked list is read again on every bind, so a change in AppSettings shows on
			// the next redraw.
			enabledIndexes = AppSettings.getInstance(context).getUnlockedSkins();

			// Only the row whose position equals the stored skin kind is marked as current.
			if (position == AppSettings.getInstance(null).getSkinKind()) {
				isCurrent = true;
			}else{
				isCurrent = false;
			}

			// Rows 0 to 3 are checked by their position as a string, so row 2 looks for "2". An
			// unlocked row passes false as the fourth argument, and any other row passes true.
			// Rows 4 and up always pass true as the third argument and false as the fourth.
			if (position <= 3) {
				if (enabledIndexes.contains(posStr)) {
					holder.bind(dataItem.name,isCurrent,false,false,dataItem.selected);
				}
				else {
					holder.bind(dataItem.name,isCurrent,false,true,dataItem.selected);
				}
			}
			else {
				holder.bind(dataItem.name,isCurrent,true,false,dataItem.selected);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemCount() {
			return presets.size();
		}
	}
}
