/*
 * Shows transitions in a RecyclerView, drawing a border and a highlight color on each Transition
 * whose enabled flag is set. select clears every flag, enables one item and records its index,
 * which getSelectedItem reads back. A click only reports the position to the listener and changes
 * nothing itself.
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
import com.prirovik.musicvideo.photo.video.transition.Transition;

import java.util.List;

public class TransitionAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    private List<Transition> items;

    /**
     * Starts at 0 and clearSelection does not reset it. getSelectedItem therefore returns the
     * first transition until select is called, and still returns the last selected one after a
     * clear.
     */
    private int selectedIndex;

    private OnTransitionClickListener listener;

    public TransitionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Transition> items) {
        this.items = items;
        // Unlike the theme adapter, setting the list redraws at once.
        notifyDataSetChanged();
    }

    public TransitionViewHolder createTransitionViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.photo_edit_video_transition, viewGroup, false);
        return new TransitionViewHolder(view);
    }

    public void bindTransitionViewHolder(TransitionViewHolder holder, final int position) {
        Transition item = getItem(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this holder was bound, and no
                // redraw happens on a click.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.icon.setImageResource(item.getIconRes());
        holder.name.setText(item.getTitleRes());

        // The enabled flag is the selection marker here; select sets it and clearSelection resets
        // it.
        if (item.isEnabled()) {
            holder.border.setVisibility(View.VISIBLE);
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
        } else {
            holder.border.setVisibility(View.GONE);
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.photo_edit_video_transition_name_normal_color));
        }
    }


    public Transition getItem(int position) {
        // Returns null when no list is set or the position is at or past the end.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    public Transition getSelectedItem() {
        return getItem(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void select(int index) {
        clearSelection();
        selectedIndex = index;
        // The index must lie within the list, since getItem returns null past the end and this
        // call would then throw.
        getItem(index).setEnabled(true);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // The loop is skipped for a null or empty list, but the list is still redrawn.
        if (getItemCount() > 0) {
            for (Transition item : items) {
                item.setEnabled(false);
            }
        }
        notifyDataSetChanged();
    }

    public class TransitionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView icon;

        View border;

        TextView name;

        public TransitionViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.container);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            border = itemView.findViewById(R.id.border);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public void setListener(OnTransitionClickListener listener) {
        this.listener = listener;
    }

    public interface OnTransitionClickListener {

        void onItemClick(View v, int index);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createTransitionViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TransitionViewHolder
        // instances.
        bindTransitionViewHolder((TransitionViewHolder) holder, position);
    }

}
