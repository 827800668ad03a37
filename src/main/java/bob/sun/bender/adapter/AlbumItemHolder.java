/*
 * Binds one album row: sets the title, colours the row by its highlight state, and loads the cover
 * URI into the image view through Picasso. The cover view's tag remembers the last URI requested,
 * so binding the same cover again skips a new load. A null cover shows a default song image
 * instead.
 */
package bob.sun.bender.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.theme.ThemeHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ipod.classic.music.player.R;

public class AlbumItemHolder extends RecyclerView.ViewHolder {
    public enum AlbumItemStyle {
        ListItemNormal,
        ListItemHighlighted,
    }

    private View rootView;
    private ImageView coverView;
    ThemeHelper theme;

    public AlbumItemHolder(View v) {
        super(v);
        rootView = v;

        coverView = rootView.findViewById(R.id.id_itemlistview_imageview);

        theme = ThemeHelper.getInstance(null);
    }

    public void bind(String text, String cover, AlbumItemStyle style) {
        TextView textView = rootView.findViewById(R.id.id_itemlistview_textview);
        textView.setText(text);

        // The theme text colour is set first so that a highlighted row can override it with white
        // below.
        textView.setTextColor(theme.getTheme().getTextColor());

        if (style == AlbumItemStyle.ListItemHighlighted) {
            rootView.setBackgroundColor(theme.getHighlightTheme().getBackgroundColor());
            textView.setTextColor(Color.parseColor("#ffffff"));

        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        if (cover != null && !cover.equalsIgnoreCase((String) coverView.getTag())) {
            coverView.setVisibility(View.VISIBLE);
            RequestCreator request = Picasso.with(rootView.getContext()).load(Uri.parse(cover));

            // RGB_565 uses two bytes per pixel instead of four and has no alpha. fit() waits for
            // the view's measured size, and centerCrop fills that size, cropping any overflow.
            request.config(Bitmap.Config.RGB_565);
            request.placeholder(R.drawable.album_def);
            request.error(R.drawable.album_def);
            request.fit();
            request.centerCrop();
            request.into(coverView);
            coverView.setTag(cover);
        } else {
            if (cover == null) {
                coverView.setImageResource(R.drawable.song_def);
            } else {
                // same cover, no need to update
            }
        }
    }
}
