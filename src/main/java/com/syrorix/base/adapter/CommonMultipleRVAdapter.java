/*
 * Drives a RecyclerView from a shared List whose rows may use different layouts, chosen by looking
 * up each view type in a map of layout ids. Mutators lock on the list, change it, then send the
 * matching insert, remove or full-change notification so only the affected rows are redrawn. The
 * RecyclerView is remembered from the first onCreateViewHolder call and used to scroll to an
 * appended footer. Binding passes each element, including a null footer entry, to the subclass's
 * convert.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public abstract class CommonMultipleRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {
    private RecyclerView recyclerView;
    private final int VIEW_ITEM = 1;
    private final int VIEW_FOOTER = 99;
    private int checkedPosition = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected final List<T> datas;
    private Map<Integer,Integer> itemLayouts;

    public boolean add(T d) {
        if (datas != null) {
            synchronized (datas) {
                // The size before adding is the index the new element lands at, so a list of 3
                // items notifies an insertion at 3.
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
            // Scrolling only happens once a view holder has been created, since that is when the
            // RecyclerView reference is captured.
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

    public T remove(int index) {
        if (datas != null && datas.size() > 0) {
            synchronized (datas) {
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
            // Removes whatever element is last, which is where addFooter put its null; an empty
            // list is left alone by remove's size check.
            remove(datas.size() - 1);
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public CommonMultipleRVAdapter(Context context, List<T> datas,  Map<Integer,Integer> itemLayouts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.itemLayouts = itemLayouts;
    }

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        convert(position, holder, datas.get(position));
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type this adapter reports must have a layout id in the map; a missing key
        // yields null, and unboxing it throws.
        CommonRVViewHolder lvv =  new CommonRVViewHolder(inflater.inflate(itemLayouts.get(viewType), parent, false));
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
