/*
 * Backs a RecyclerView with a caller-supplied list, leaving each row's binding to the subclass's
 * convert. A null entry in the list stands for a footer row: getItemViewType maps it to the footer
 * type and onBindViewHolder then skips convert, so subclasses only ever see non-null items. Every
 * add, remove and clear changes the list inside a lock on it and sends the matching notify call.
 * The RecyclerView is picked up from the parent the first time a holder is created, and addFooter
 * relies on it.
 */
package com.syrorix.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {

	//List item
	private final int VIEW_ITEM = 1;
	//底部
	private final int VIEW_FOOTER = 99;
	protected int itemLayoutId;
	protected LayoutInflater inflater;
	/**
	 * Shared with the caller; the adapter changes it in place and sends the notify calls itself.
	 */
	protected final List<T> datas;
	protected Context context;
	private RecyclerView recyclerView;
	//checked position
	private int checkedPosition = -1;

	public CommonRVAdapter(Context context, List<T> datas, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
		this.itemLayoutId = layoutId;
	}

	abstract public void convert(int position, CommonRVViewHolder commonRVViewHolder, T item);

	public boolean add(T data) {
		if (datas != null) {
			synchronized (datas) {
				// The old size is the new item's index: with 3 items, the item goes in at 3 and
				// position 3 is reported.
				int position = datas.size();
				boolean rs = datas.add(data);
				if (rs) {
					notifyItemInserted(position);
				}
				return rs;
			}
		}
		// A null list accepts nothing and reports false.
		return false;
	}

	public void addFooter() {
		add(null);
		// Stays null until onCreateViewHolder has run with a RecyclerView parent.
		if (recyclerView != null) {
			recyclerView.s1(datas.size() - 1);
		}
	}

	public void add(int pos, T bean) {

		if (this.datas != null) {
			synchronized (this.datas) {
				// List.add throws for a position outside 0..size.
				this.datas.add(pos, bean);
				notifyItemInserted(pos);
			}
		}
	}

	public void clear() {
		// Nothing is notified when the list is already empty.
		if (datas != null && datas.size() > 0) {
			synchronized (this.datas) {
				datas.clear();
				notifyDataSetChanged();
			}
		}
	}

	public int getCheckedPosition() {
		return checkedPosition;
	}

	@Override
	public int getItemCount() {
		if (datas != null) {
			return datas.size();
		} else {
			return 0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		return isFooter(position) ? VIEW_FOOTER : VIEW_ITEM;
	}

	/**
	 * Throws for a position outside the list; any null entry counts as a footer, wherever it sits.
	 */
	public boolean isFooter(int position) {
		return datas.get(position) == null;
	}

	public T remove(int position) {
		// Returns null on an empty list instead of throwing; a bad position on a non-empty list
		// still throws.
		if (datas != null && datas.size() > 0) {
			synchronized (this.datas) {
				T rs = datas.remove(position);
				notifyItemRemoved(position);
				return rs;
			}
		}
		return null;
	}

	public void removeFooter() {
		if (datas != null) {
			// Removes the last entry whatever it holds, footer or not.
			remove(datas.size() - 1);
		}
	}

	public void setCheckedPosition(int checkedPosition) {
		this.checkedPosition = checkedPosition;
	}

	public void setItemLayoutId(int itemLayoutId) {
		this.itemLayoutId = itemLayoutId;
	}

	@Override
	public void onBindViewHolder(CommonRVViewHolder holder, int position) {
		if (holder == null) return;
		int viewType = getItemViewType(position);
		if (viewType == VIEW_ITEM) {
			// Footer rows skip convert, so it never receives a null item.
			convert(position, holder, datas.get(position));
		}
	}

	@Override
	public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CommonRVViewHolder holder;
		if (viewType == VIEW_ITEM) {
			holder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
		} else {
			holder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
		}
		// Captured once from the first parent and kept for addFooter.
		if (recyclerView == null && parent instanceof RecyclerView) {
			recyclerView = (RecyclerView) parent;
		}
		return holder;
	}
}
