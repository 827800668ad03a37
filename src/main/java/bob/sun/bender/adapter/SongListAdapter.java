package bob.sun.bender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.model.SongBean;

import java.util.ArrayList;

/**
 * RecyclerView adapter that shows a list of strings or SongBean entries as text rows with a
 * highlight flag. The mode given to setMode decides how each entry becomes a label and rebuilds
 * the per-row selection flags, so setMode must run before any bind or selection.
 * setSelectedPosition moves the highlight without notifying the adapter.
 */
public class SongListAdapter extends RecyclerView.Adapter<TextItemHolder> {

	class SongSelectableItem {
		public boolean selected;
		/**
		 * Only the selected flag is stored; the title argument is not kept.
		 */
		public SongSelectableItem(String title, boolean selected) { this.selected = selected; }
	}

	private Context context;
	private int layoutRes;
	private ArrayList data;
	private ArrayList<SongSelectableItem> items;
	private int selectedPosition;
	private int mode;

	public SongListAdapter(Context context,
	                       int layoutRes,
	                       ArrayList data) {
		super();
		this.context = context;
		this.layoutRes = layoutRes;
		this.data = data;
	}

	// 把指定项切换为高亮，并取消之前高亮的项
	public void setSelectedPosition(int pos) {
		// With no items it returns at once. Otherwise, for example, going from 1 to 4 clears row 1
		// and sets row 4. A position out of range throws after the old row has been cleared, and
		// the caller must refresh the rows.
		if (items.size() == 0) return;
		items.get(selectedPosition).selected = false;
		selectedPosition = pos;
		items.get(selectedPosition).selected = true;
	}

	/**
	 * Mode 1 expects SongBean entries and mode 2 takes a SongBean's title too; modes 0, 2, 3 and 4
	 * cast any other entry to String. Any other mode gives "".
	 */
	private String extractLabel(Object obj) {
		String label = "";
		switch (mode) {
			case 0:
				// 作者
				label = (String)obj;
				break;
			case 1:
				// 歌曲
				label = ((SongBean)obj).getTitle();
				break;
			case 2:
				// 专辑
				label = obj instanceof SongBean ? ((SongBean)obj).getTitle() : (String)obj;
				break;
			case 3:
				// 曲风
				label = (String)obj;
				break;
			case 4:
				// 播放列表
				label = (String)obj;
				break;
		}
		return label;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(TextItemHolder holder, int position) {
		Object obj = data.get(position);
		String label = "";
		// Both branches call extractLabel on the same entry, so the label is the same either way.
		if (obj instanceof SongBean && mode == 2) {
			label = extractLabel(obj);
		} else {
			label = extractLabel(data.get(position));
		}
		// This reads the flags list built by setMode.
		boolean selected = items.get(position).selected;
		holder.bind(label, selected);
	}

	@Override
	public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null) { context = parent.getContext(); }
		View v = LayoutInflater.from(context).inflate(layoutRes, parent, false);
		return new TextItemHolder(v);
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * Returns the list that was passed to the constructor, not a copy.
	 */
	public ArrayList<SongBean> getData() {
		return data;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Builds one unselected flag per entry and notifies the view. selectedPosition keeps its old
	 * value, so the next setSelectedPosition clears that index in the new list.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		items = new ArrayList<>();
		for (Object obj : data) {
			items.add(new SongSelectableItem(extractLabel(obj), false));
		}
		notifyDataSetChanged();
	}

}
