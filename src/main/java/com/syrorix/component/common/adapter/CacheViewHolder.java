/*
 * Caches findViewById results by id in a SparseArray, so binding code can ask for the same child
 * again and again without repeating the search.
 */
package com.syrorix.component.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that looks each child view up once and keeps it by id.
 */
public class CacheViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CacheViewHolder(View itemView) {
        super(itemView);
    }

    public View view(int id) {
        View view = views.get(id);
        // An id that is not in the layout stores null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ImageView imageView(int id) {
        // Throws ClassCastException if the id names a view of another type.
        return (ImageView) view(id);
    }

    public TextView textView(int id) {
        return (TextView) view(id);
    }
}
