/*
 * Shows songs or strings as text-and-icon rows through TextImageHolder and tracks which single row
 * is highlighted. setMode must run before any bind or selection. It sets how each item becomes
 * text, rebuilds one selection flag per item, and refreshes the whole list. selectPosition moves
 * the highlight by clearing the old flag and setting the new one. It does not notify the adapter,
 * so the change appears only when rows are rebound.
 */
package bob.sun.bender.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.adapter.TextImageHolder.TextItemStyle;
import bob.sun.bender.model.SongBean;
import bob.sun.bender.util.ResourceHelper;

import ipod.classic.music.player.R;

import java.util.ArrayList;

public class SongListAdapter2 extends RecyclerView.Adapter<TextImageHolder> {
    private Context context;
    private int layoutId;
    /**
     * This is a raw list that holds SongBean objects in mode 1 and strings in the other modes.
     * getSongs returns it unchecked as a list of SongBean.
     */
    private ArrayList songs;
    ResourceHelper resHelper = ResourceHelper.getInstance(null);
    /**
     * Holds one flag per entry of songs, rebuilt by setMode, so its indexes line up with adapter
     * positions.
     */
    private ArrayList<SelectableItem> itemStates;
    /**
     * Index of the highlighted row. It starts at 0, so the first selectPosition clears row 0's
     * flag.
     */
    private int selectedPosition;
    private int mode;

    class SelectableItem {
        public boolean selected;

        public SelectableItem(String title, boolean isSelected) {
            this.selected = isSelected;
        }
    }

    public SongListAdapter2(Context context, int layoutId, ArrayList songs) {
        this.context = context;
        this.layoutId = layoutId;
        this.songs = songs;
    }

    // mode 1 holds SongBean items, modes 0, 2, 3 and 4 hold plain strings
    private String textOf(Object obj) {
        switch (mode) {
            case 1:
                SongBean s = (SongBean) obj;
                return s.getTitle();
            case 0:
                return (String) obj;
            case 2:
                return (String) obj;
            case 3:
                return (String) obj;
            case 4:
                return (String) obj;
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(TextImageHolder textImageHolder, final int position) {
        final Object o = songs.get(position);
        Drawable icon;
        String text;
        TextItemStyle style;

        // The SongBean case in mode 2 and both else branches pick the same icon, and in each the
        // style comes from the row's selection flag.
        if (o instanceof SongBean && mode == 2) {
            text = textOf(o);
            icon = resHelper.getDrawable(R.drawable.song_def);

            if (!itemStates.get(position).selected) {
                style = TextItemStyle.ListItemNormal;
            } else {
                style = TextItemStyle.ListItemHighlighted;
            }
        } else {
            text = textOf(o);
            if (mode == 2) {
                icon = resHelper.getDrawable(R.drawable.song_def);
                if (!itemStates.get(position).selected) {
                    style = TextItemStyle.ListItemNormal;
                } else {
                    style = TextItemStyle.ListItemHighlighted;
                }
            } else {
                icon = resHelper.getDrawable(R.drawable.song_def);
                if (!itemStates.get(position).selected) {
                    style = TextItemStyle.ListItemNormal;
                } else {
                    style = TextItemStyle.ListItemHighlighted;
                }
            }
        }

        textImageHolder.bind(text, icon, style);
    }

    @Override
    public TextImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Falls back to the parent's context when none was given at construction.
        if (context == null) {
            context = viewGroup.getContext();
        }
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still lets the layout's params apply.
        View inflatedView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        TextImageHolder textImageHolder = new TextImageHolder(inflatedView);
        return textImageHolder;
    }

    public Object getItem(int position) {
        return this.songs.get(position);
    }

    public ArrayList<SongBean> getSongs() {
        return this.songs;
    }


    public void selectPosition(int position) {
        // With an empty list there is nothing to highlight, so it returns before indexing.
        if (itemStates.size() == 0) {
            return;
        }
        // Example: with row 2 selected, selectPosition(5) clears row 2, stores 5, and sets row 5.
        itemStates.get(selectedPosition).selected = false;
        selectedPosition = position;
        itemStates.get(position).selected = true;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int m) {
        mode = m;
        // Every flag starts false, so after a mode change no row is highlighted until
        // selectPosition is called. selectedPosition keeps its old value.
        itemStates = new ArrayList<>();
        for (Object o : songs) {
            itemStates.add(new SelectableItem(textOf(o), false));
        }
        notifyDataSetChanged();
    }
}
