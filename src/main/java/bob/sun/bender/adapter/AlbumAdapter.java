/*
 * Supplies album artwork cards to an AdapterView, one card per path taken from MediaLibrary, and
 * loads each image with Picasso.
 */
package bob.sun.bender.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bob.sun.bender.model.MediaLibrary;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ipod.classic.music.player.R;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	private List<String> albumPaths;

	/**
	 * The paths are read once, here, so later library changes show only in a newly created
	 * adapter.
	 */
	public AlbumAdapter() {
		MediaLibrary mediaLibrary = MediaLibrary.getInstance(null);
		albumPaths = mediaLibrary.getAlbumPaths();
	}

	@Override
	public int getCount() { return albumPaths.size(); }

	@Override
	public String getItem(int position) { return albumPaths.get(position); }

	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new card, so nothing from an earlier binding carries over.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_card, parent, false);
		final ImageView albumArtImageView = convertView.findViewById(R.id.stack_image);

		String filePath = getItem(position);
		// Picasso loads the path, fit scales it to the ImageView's size, centerCrop fills the
		// view, and the placeholder shows until loading finishes.
		RequestCreator request = Picasso.with(convertView.getContext()).load(filePath);
		request.fit();
		request.centerCrop();
		request.placeholder(R.drawable.album);
		request.into(albumArtImageView);

		return convertView;
	}
}
