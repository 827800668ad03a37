/*
 * Binds a row with a label and an optional second text. Both text colours and the row background
 * follow the highlight state and the current theme.
 */
package bob.sun.bender.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.theme.ThemeHelper;

import ipod.classic.music.player.R;

public class TextSettingsHolder extends RecyclerView.ViewHolder {
    View rootView;
    TextView textView;
    TextView settingsView;
    ThemeHelper theme;


    public TextSettingsHolder(View v) {
        super(v);

        rootView = v;
        textView = rootView.findViewById(R.id.id_itemlistview_textview);
        settingsView = rootView.findViewById(R.id.id_itemlistview_settings);

        theme = ThemeHelper.getInstance(v.getContext());
    }

    public void bind(String text, String settings, boolean isHighlighted) {
        // A null settings value hides the second text, and GONE also frees its space in the
        // layout.
        if (settings == null) {
            settingsView.setVisibility(View.GONE);
        } else {
            settingsView.setVisibility(View.VISIBLE);
            settingsView.setText(settings);

        }
        textView.setTextColor(theme.getTheme().getTextColor());
        textView.setText(text);

        if (isHighlighted) {
            rootView.setBackgroundColor(theme.getTheme().getBackgroundColor());
            textView.setTextColor(Color.parseColor("#ffffff"));
            // The 88 alpha byte makes the second text partly transparent white, so it is dimmer
            // than the label.
            settingsView.setTextColor(Color.parseColor("#88ffffff"));
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            // In a row that is not highlighted, the second text takes the theme's background
            // colour as its text colour.
            settingsView.setTextColor(theme.getTheme().getBackgroundColor());
        }
    }
}
