/*
 * Presents another adapter unchanged to a RecyclerView while adding a tap handler to each row.
 * Item count, view types, holder creation and binding pass straight to the wrapped adapter, so
 * positions here equal its positions. An observer registered in the constructor forwards each data
 * change of the wrapped adapter to this adapter's own observers. Subclasses override onItemClick
 * to act on taps.
 */
package com.syrorix.component.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter, passes its changes on and reports taps on its rows through onItemClick with
 * the row's position.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh rather than as a move.
                notifyDataSetChanged();
            }
        });
    }

    // Does nothing by default; rawPosition is the holder's adapter position at the moment of the
    // tap.
    protected void onItemClick(RecyclerView.ViewHolder vh, int rawPosition) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder vh = adapter.onCreateViewHolder(parent, viewType);
        // Set after the wrapped adapter created the holder, so it replaces any click listener that
        // adapter put on itemView.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not at creation, so the position stays current after inserts
                // or removals; a holder with no position, such as one being removed, is ignored.
                int position = vh.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(vh, position);
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
