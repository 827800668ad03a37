/*
 * RecyclerView adapter that shows a list of strings or SongBean entries as rows with an optional
 * album-art image and a highlight. The mode given to setMode decides how each entry becomes a
 * label and whether album art is looked up. setMode also rebuilds the per-row selection flags, so
 * it must run before any bind or selection. setSelectedPosition moves the highlight but does not
 * notify the adapter.
 */
package bob.sun.bender.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.model.MediaLibrary;
import bob.sun.bender.model.SongBean;

import java.util.ArrayList;

public class MediaListAdapter extends RecyclerView.Adapter<AlbumItemHolder> {

	/**
	 * Only the selected flag is stored; the title argument is not kept.
	 */
	class MediaSelectableItem {
		public boolean selected;
		public MediaSelectableItem(String title, boolean selected) { this.selected = selected; }
	}

	private Context context;
	private int layoutRes;
	private ArrayList data;
	private ArrayList<MediaSelectableItem> items;
	/**
	 * Starts at 0 and is not reset by setMode.
	 */
	private int selectedPosition;
	private int mode;

	public MediaListAdapter( Context context,
                           int layoutRes,
                           ArrayList data) {
		super();
		this.context = context;
		this.layoutRes = layoutRes;
		this.data = data;
	}

	// 把指定项切换为高亮，并取消之前高亮的项
	public void setSelectedPosition(int pos) {
		// With no items it returns at once. Otherwise, for example, going from 3 to 5 clears row 3
		// and sets row 5. The caller must refresh the rows, and a position out of range throws
		// after the old row has been cleared.
		if (items.size() == 0) return;
		items.get(selectedPosition).selected = false;
		selectedPosition = pos;
		items.get(selectedPosition).selected = true;
	}

	/**
	 * Mode 1 takes the label from a SongBean, as mode 2 does for a SongBean entry; the other known
	 * modes cast the entry to String. Unknown modes give "".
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
	public void onBindViewHolder(AlbumItemHolder holder, int position) {
		Object obj = data.get(position);
		// In album mode a SongBean's title is used as the album name for the art lookup. A null
		// Uri passes null as the image.
		if (obj instanceof SongBean && mode == 2) {
			Uri aaUri = MediaLibrary.getInstance(null).getAlbumArtUri(extractLabel(data.get(position)));
			holder.bind(extractLabel(obj), aaUri == null ? null : aaUri.toString(), items.get(position).selected ? AlbumItemHolder.AlbumItemStyle.ListItemHighlighted : AlbumItemHolder.AlbumItemStyle.ListItemNormal);
		}else if (mode == 2) {
			// In album mode a plain string entry is looked up as the album name directly.
			Uri aaUri = MediaLibrary.getInstance(null).getAlbumArtUri((String) obj);
			holder.bind(extractLabel(obj), aaUri == null ? null : aaUri.toString(), items.get(position).selected ? AlbumItemHolder.AlbumItemStyle.ListItemHighlighted : AlbumItemHolder.AlbumItemStyle.ListItemNormal);
		} else{
			// Every other mode binds a text-only row.
			holder.bind(extractLabel(obj),null, items.get(position).selected ? AlbumItemHolder.AlbumItemStyle.ListItemHighlighted : AlbumItemHolder.AlbumItemStyle.ListItemNormal);
		}

	}

	@Override
	public AlbumItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null) { context = parent.getContext(); }
		View v = LayoutInflater.from(context).inflate(layoutRes, parent, false);
		return new AlbumItemHolder(v);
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
	 * Builds one unselected flag per data entry. Because extractLabel runs for each entry here, an
	 * entry of the wrong type for the mode throws at this point.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		items = new ArrayList<>();
		for (Object obj : data) {
			items.add(new MediaSelectableItem(extractLabel(obj), false));
		}
		notifyDataSetChanged();
	}

}
