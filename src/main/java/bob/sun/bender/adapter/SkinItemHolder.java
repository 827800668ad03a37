/*
 * Binds one skin row: the name, a check mark shown only for the selected skin, a lock icon for
 * locked skins, and highlight colours. Views are looked up once in the constructor and reused on
 * every bind.
 */
package bob.sun.bender.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.theme.ThemeHelper;

import ipod.classic.music.player.R;

public class SkinItemHolder extends RecyclerView.ViewHolder {
    View rootView;
    TextView textView;
    ImageView skinSelectedView;
    ImageView premiumIconView;
    ThemeHelper theme;


    public SkinItemHolder(View v) {
        super(v);
        rootView = v;

        textView = rootView.findViewById(R.id.id_itemlistview_textview);
        skinSelectedView = rootView.findViewById(R.id.id_skin_selected);
        premiumIconView = rootView.findViewById(R.id.id_premium_icon);

        theme = ThemeHelper.getInstance(v.getContext());
    }

    public void bind(String text, boolean selected, boolean freeTrial, boolean locked, boolean highlighted) {
        // The theme text colour is applied first so a recycled row that was highlighted before is
        // reset, and a highlighted row can then override it with white.
        textView.setTextColor(this.theme.getTheme().getTextColor());
        textView.setText(text);
        skinSelectedView.setVisibility(selected ? View.VISIBLE : View.GONE);

        // Resource id 0 leaves the image view with no drawable, so unlocked skins show no icon in
        // that slot.
        premiumIconView.setImageResource(locked ? R.drawable.nav_lock : 0);

        // A highlighted row takes the theme's background colour, and its text and both icons turn
        // white so they stay visible on it.
        if (highlighted) {
            rootView.setBackgroundColor(theme.getTheme().getBackgroundColor());
            textView.setTextColor(Color.parseColor("#ffffff"));
            skinSelectedView.setColorFilter(Color.parseColor("#ffffff"));
            premiumIconView.setColorFilter(Color.parseColor("#ffffff"));
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            skinSelectedView.setColorFilter(Color.TRANSPARENT);
            // A transparent filter leaves both icons without a visible tint.
            premiumIconView.setColorFilter(Color.TRANSPARENT);
        }
    }
}
