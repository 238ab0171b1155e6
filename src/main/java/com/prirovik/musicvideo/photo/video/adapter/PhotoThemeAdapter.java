/*
 * Shows theme items in a RecyclerView, each with an icon, a name, and a border plus highlight
 * color when selected. The selection lives in two places that select and clearSelection keep in
 * step: the selectedIndex field and each ThemeItem's selected flag. Binding reads the flag, not
 * the index, to draw the border. A click only redraws the list and reports the position to the
 * listener, so a theme becomes selected only when select is called.
 */
package com.prirovik.musicvideo.photo.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.photo.video.theme.ThemeItem;

import java.util.List;

/**
 * Theme list adapter; selectedIndex is -1 while no theme is selected.
 */
public class PhotoThemeAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    private OnThemeClickListener listener;

    /**
     * The list is held by reference, so the flag changes made by select and clearSelection land on
     * the caller's own ThemeItem objects.
     */
    private List<ThemeItem> items;

    private int selectedIndex = -1;

    public PhotoThemeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ThemeViewHolder createThemeViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.photo_edit_video_theme, viewGroup, false);
        return new ThemeViewHolder(view);
    }

    public void bindThemeViewHolder(ThemeViewHolder holder, final int position) {
        ThemeItem item = getItem(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is redrawn before the listener is told, and the position passed
                // is the one captured when this holder was bound.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.icon.setImageResource(item.getIconRes());
        holder.name.setText(item.getName());

        if (item.isSelected()) {
            holder.border.setVisibility(View.VISIBLE);
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
        } else {
            holder.border.setVisibility(View.GONE);
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.photo_edit_video_transition_name_normal_color));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setListener(OnThemeClickListener listener) {
        this.listener = listener;
    }

    public ThemeItem getItem(int position) {
        // Returns null when no list is set or the position is at or past the end, for example
        // position 3 on a three-item list.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    public void setItems(List<ThemeItem> items) {
        // Stores the list without redrawing; the RecyclerView shows it on the next notify, such as
        // the one from select or clearSelection.
        this.items = items;
    }

    public void select(int index) {
        clearSelection();
        selectedIndex = index;
        // The index must lie within the list, since getItem returns null past the end.
        // clearSelection has already redrawn once; this second notify shows the new flag.
        getItem(index).setSelected(true);
        notifyDataSetChanged();
    }

    public ThemeItem getSelectedItem() {
        // -1 means no theme is selected, so this returns null.
        return selectedIndex == -1 ? null : getItem(selectedIndex);
    }

    /**
     * Resets the selection and the flag on every item and redraws the list, even when the list is
     * empty.
     */
    public void clearSelection() {
        selectedIndex = -1;
        if (getItemCount() > 0) {
            for (ThemeItem item : items) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView icon;

        View border;

        TextView name;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.container);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            border = itemView.findViewById(R.id.border);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface OnThemeClickListener {

        void onItemClick(View view, int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createThemeViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThemeViewHolder instances.
        bindThemeViewHolder((ThemeViewHolder) holder, position);
    }

}
