/*
 * Binds a plain text row. Normally it shows the theme text colour on a transparent background, and
 * when highlighted it shows white text on the theme's background colour.
 */
package bob.sun.bender.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.theme.ThemeHelper;

import ipod.classic.music.player.R;

public class TextItemHolder extends RecyclerView.ViewHolder {
    View rootView;
    TextView textView;
    ThemeHelper theme;

    public TextItemHolder(View v) {
        super(v);
        rootView = v;
        textView = rootView.findViewById(R.id.id_itemlistview_textview);
        theme = ThemeHelper.getInstance(v.getContext());
    }

    public void bind(String text, boolean isHighlighted) {
        // The theme colour is applied first so that each bind resets a recycled row that may have
        // been highlighted before.
        textView.setTextColor(theme.getTheme().getTextColor());
        textView.setText(text);
        if (isHighlighted) {
            rootView.setBackgroundColor(theme.getTheme().getBackgroundColor());
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // A transparent background lets the row show whatever is behind it.
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
