/*
 * Displays each node with its name, a left padding that grows with its level, and an arrow for
 * nodes that have children, turned 90 degrees when the node is open. The adapter never changes a
 * node's open state; it only reports the tapped position to the listener.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.RepairCategoryResultBean;
import com.syrorix.informationcollection.databinding.ItemRepairCategoryBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.XilinUtil;

import java.util.List;

/**
 * The flattened category tree (item_repair_category): each row is indented by its nodeLevel, and
 * rows with children show an arrow turned by their open state. A tap reports the row's position.
 */
public class RepairCategoryListAdapter extends RecyclerView.Adapter<RepairCategoryListAdapter.CategoryViewHolder> {
    List<RepairCategoryResultBean.NodesBean> mData;
    MyItemClickListener mListener;

    public RepairCategoryListAdapter(List<RepairCategoryResultBean.NodesBean> mData, MyItemClickListener mListener) {
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ItemRepairCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        RepairCategoryResultBean.NodesBean bean = mData.get(position);
        holder.binding.categoryName.setText(bean.getName());
        // The indent is 15 dp per level converted to pixels, so nodeLevel 2 pads 30 dp and level 0
        // has no indent.
        int indent = XilinUtil.dip2px(holder.itemView.getContext(), 15) * bean.getNodeLevel();
        holder.binding.contentContainer.setPadding(indent, 0, 0, 0);
        // INVISIBLE rather than GONE keeps the arrow's space, so names line up across leaf and
        // parent rows. getNodes must be non-null here.
        holder.binding.arrow.setVisibility(bean.getNodes().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Rotation is set on every bind, so a reused row never keeps the previous node's arrow
        // angle.
        holder.binding.arrow.setRotation(bean.isOpen() ? 90 : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the generated binding so views are reached by field, not by lookup, at each bind.
         */
        final ItemRepairCategoryBinding binding;

        CategoryViewHolder(ItemRepairCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
