/*
 * Lists people by name, one row per entry. The tapped row's position goes to the listener when one
 * is set.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.CommonUserBean;
import com.syrorix.informationcollection.databinding.ItemRepairmanListBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

/**
 * Repair men by name (item_repairman_list). A tap reports the row's position.
 */
public class RepairManListAdapter extends RecyclerView.Adapter<RepairManListAdapter.RepairManViewHolder> {
    List<CommonUserBean> mData;
    MyItemClickListener mListener;

    public RepairManListAdapter(List<CommonUserBean> mData, MyItemClickListener mListener) {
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
    public RepairManViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RepairManViewHolder(ItemRepairmanListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RepairManViewHolder holder, final int position) {
        // Only the name is shown; the rest of CommonUserBean is not read here.
        holder.binding.name.setText(mData.get(position).getName());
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

    static class RepairManViewHolder extends RecyclerView.ViewHolder {
        final ItemRepairmanListBinding binding;

        RepairManViewHolder(ItemRepairmanListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
