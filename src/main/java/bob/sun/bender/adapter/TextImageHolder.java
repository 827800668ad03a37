/*
 * Binds a row showing text and an icon drawable, styled as normal or highlighted from the current
 * theme. Views are looked up again on every bind.
 */
package bob.sun.bender.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.theme.ThemeHelper;

import ipod.classic.music.player.R;

public class TextImageHolder extends RecyclerView.ViewHolder {

    public enum TextItemStyle {
        ListItemNormal,
        ListItemHighlighted,
    }

    ThemeHelper theme;
    private View rootView;

    public TextImageHolder(View v) {
        super(v);
        rootView = v;
        theme = ThemeHelper.getInstance(v.getContext());
    }

    public void bind(String text, Drawable icon, TextItemStyle style) {
        TextView textView = rootView.findViewById(R.id.id_itemlistview_textview);
        ImageView imageView = rootView.findViewById(R.id.id_itemlistview_imageview);

        textView.setText(text);
        imageView.setImageDrawable(icon);

        // Set before the branch so a highlighted row can override it with white.
        textView.setTextColor(theme.getTheme().getTextColor());
        // A highlighted row uses the theme's background colour behind white text and a
        // white-tinted icon. setColorFilter with a colour uses SRC_ATOP, so the icon's shape turns
        // solid white.
        if (style == TextItemStyle.ListItemHighlighted) {
            rootView.setBackgroundColor(theme.getTheme().getBackgroundColor());
            textView.setTextColor(Color.parseColor("#ffffff"));
            imageView.setColorFilter(Color.parseColor("#ffffff"));
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            // A transparent filter leaves the icon without a visible tint.
            imageView.setColorFilter(Color.TRANSPARENT);
        }
    }
}
