/*
 * Drives a RecyclerView from a database Cursor instead of a list. The row count is the cursor's
 * count, and binding moves the cursor to the row's position and hands that same cursor to the
 * subclass's convert. swapCursor closes the current cursor before adopting a new one and refreshes
 * every row, so the adapter owns each cursor it is given. Every position reports the item view
 * type, so rows inflate itemLayoutId.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.R;

public abstract class CommonRVCursorAdapter extends RecyclerView.Adapter<CommonRVViewHolder> {

    private final int VIEW_ITEM = 1;
    private final int VIEW_FOOTER = 0;
    private int checkedPosition = -1;
    protected int itemLayoutId = -1;

    protected LayoutInflater inflater = null;
    protected Context context = null;
    private Cursor cursor = null;
    private RecyclerView recyclerView = null;

    public CommonRVCursorAdapter(Context context, Cursor cursor, int itemLayoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cursor = cursor;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(int position, CommonRVViewHolder helper, Cursor item);

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public Cursor getItem(int position) {
        if (cursor != null && !cursor.isClosed()) {
            // Moves the one shared cursor rather than copying a row, so the returned object is
            // positioned for this row only until the next getItem call; a closed cursor is
            // returned without being moved.
            cursor.moveToPosition(position);
        }
        return cursor;
    }

    @Override
    public int getItemCount() {
        // Counts the rows the query returned; a null cursor shows nothing.
        return cursor != null ? cursor.getCount() : 0;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public void setItemLayoutId(int itemLayoutId) {
        // Only affects rows inflated after the change.
        this.itemLayoutId = itemLayoutId;
    }

    public void swapCursor(Cursor cursor) {
        if (this.cursor != null) {
            // Closing first means callers must not keep using the old cursor after swapping;
            // passing null empties the list.
            this.cursor.close();
            this.cursor = null;
        }
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (getItemViewType(position) == VIEW_ITEM) {
            convert(position, holder, getItem(position));
        }
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(recyclerView == null && parent instanceof RecyclerView){
            recyclerView = (RecyclerView)parent;
        }
        switch (viewType) {
            case VIEW_FOOTER: // loading progress footer
                return  new CommonRVViewHolder(inflater.inflate(R.layout.base_item_progress, parent, false));
            case VIEW_ITEM:
                return new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
            default:
                return new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
        }
    }
}
