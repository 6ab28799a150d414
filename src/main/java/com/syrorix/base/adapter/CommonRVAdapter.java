/*
 * Drives a RecyclerView from a shared List with one item layout, treating a null element as a
 * footer drawn with a separate progress layout. getItemViewType classifies each position through
 * isFooter, onCreateViewHolder inflates the layout for that type, and onBindViewHolder passes only
 * real items to the subclass's convert. Mutators lock on the list and send the matching
 * fine-grained or full notification. addFooter and removeFooter append and drop the null entry at
 * the end.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.R;

import java.util.List;

public abstract class CommonRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {
    private RecyclerView recyclerView;
    private final int VIEW_ITEM = 1;
    private final int VIEW_FOOTER = 99;
    private int checkedPosition = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected final List<T> datas;
    protected int itemLayoutId;

    public boolean add(T d) {
        if (datas != null) {
            synchronized (datas) {
                // Captures the pre-insert size as the new element's index: with 5 items the
                // element goes to 5, and an insertion at 5 is notified.
                int size = Integer.valueOf(datas.size());
                if (datas.add(d)) {
                    notifyItemInserted(size);
                    return true;
                }
            }
        }
        return false;
    }

    public void addFooter() {
        add(null);
        if (recyclerView != null) {
            // The reference is only set after onCreateViewHolder has run, so before the first row
            // is created no scroll happens.
            recyclerView.scrollToPosition(datas.size() - 1);
        }
    }

    public void clear() {
        if (datas != null && datas.size() > 0) {
            synchronized (datas) {
                datas.clear();
                notifyDataSetChanged();
            }
        }
    }

    public abstract void convert(int position, CommonRVViewHolder helper, T item);

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? VIEW_FOOTER : VIEW_ITEM;
    }

    public boolean isFooter(int position) {
        // A null element marks the footer; the list must be non-null and the position in range, or
        // List.get throws.
        return datas.get(position) == null ? true : false;
    }

    public T remove(int index) {
        if (datas != null && datas.size() > 0) {
            synchronized (datas) {
                // The size check only guards an empty list; an index outside the list still throws
                // from List.remove.
                T r = datas.remove(index);
                notifyItemRemoved(index);
                return r;
            }
        } else {
            return null;
        }
    }

    public void removeFooter() {
        if (datas != null) {
            remove(datas.size() - 1);
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public void setItemLayoutId(int itemLayoutId) {
        // Takes effect only for view holders inflated afterwards; holders already created keep the
        // layout they were built with.
        this.itemLayoutId = itemLayoutId;
    }

    public CommonRVAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Footer rows get no convert call, so subclasses never receive the null element.
        if (getItemViewType(position) == VIEW_ITEM) {
            convert(position, holder, datas.get(position));
        }
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRVViewHolder lvv ;
        switch (viewType) {
            case VIEW_FOOTER: // loading progress footer
                lvv = new CommonRVViewHolder(inflater.inflate(R.layout.base_item_progress, parent, false));
                break;
            case VIEW_ITEM:
            default:
                lvv = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
        }
        if(recyclerView == null && parent instanceof RecyclerView){
            recyclerView = (RecyclerView)parent;
        }
        return lvv;
    }

    public void add(int index,T d) {
        if (datas != null) {
            synchronized (datas) {
                datas.add(index, d);
                notifyItemInserted(index);
            }
        }
    }
}
