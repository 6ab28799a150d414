/*
 * Keeps a private list of items for an adapter whose subclasses create and bind CacheViewHolders.
 * The add, remove and swap methods change that list and then send the matching notification.
 */
package com.syrorix.component.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own copy of the items, so callers may keep changing the list they passed and
 * tell the adapter through the *Notify methods.
 */
public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<CacheViewHolder> {
    protected final Context context;
    private final List<T> items;

    public BaseViewAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list gives an empty adapter; otherwise the items are copied, so later changes to
        // the caller's list are not seen.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected View createView(ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public void addItemNotify(T item) {
        items.add(item);
        // Appended at the end: with 3 items the new one sits at index 3, which is the position
        // notified.
        notifyItemInserted(items.size() - 1);
    }

    public void removeNotify(T item) {
        // indexOf goes by equals, so only the first equal item is removed; an absent item changes
        // nothing.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void swapItemsNotify(List<T> newItems) {
        items.clear();
        // The new contents are copied in, not the list itself.
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
