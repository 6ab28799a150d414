/*
 * Generic RecyclerView holder that keeps a view binding and uses the binding's root as the item
 * view, so adapters reach child views through itemBinding.
 */
package com.syrorix.informationcollection.beans;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder
 */
public class GeneralViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {


    public T itemBinding;

    public GeneralViewHolder(T itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }
}
