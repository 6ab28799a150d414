/*
 * Adapts a List to ListView-style widgets. getView asks CommonViewHolder for a holder bound to a
 * recycled or newly inflated row of itemLayoutId, passes it with the row's element to the
 * subclass's convert, and returns the holder's view. A null list behaves as an empty one.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> datas;
    protected final int itemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = mDatas;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Reuses the holder stored in convertView's tag when a row is being recycled, otherwise
     * inflates a fresh row.
     */
    private CommonViewHolder getViewHolder(int position, View convertView,
                                        ViewGroup parent) {
        return CommonViewHolder.get(context, inflater, convertView, parent, itemLayoutId,
                position);
    }

    @Override
    public int getCount() {
        if (datas != null)
            return datas.size();
        else
            return 0;
    }

    @Override
    public T getItem(int position) {
        // The position must be inside the list, or List.get throws.
        if (datas != null)
            return datas.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // An item's id is simply its current index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(position, viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(int position, CommonViewHolder helper, T item);
}
