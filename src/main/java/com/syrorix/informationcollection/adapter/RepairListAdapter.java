/*
 * Fills each row from one order: reporter, category, content, creation time, the order number
 * after a label, the reporter's avatar, and the first picture when its address is not empty. Taps
 * are passed on with the row position. A null list counts as zero rows.
 */
package com.syrorix.informationcollection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.RepairListResultBean;
import com.syrorix.informationcollection.databinding.ItemRepairListBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.ImageLoader;

import java.util.List;

/**
 * Rows of repair orders (item_repair_list): reporter, category, text, time, order number and the
 * first picture. A tap reports the row's position; a null list or listener is allowed.
 */
public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.RepairViewHolder> {
    List<RepairListResultBean.RepairListBean> mData;
    MyItemClickListener mListener;

    public RepairListAdapter(List<RepairListResultBean.RepairListBean> mData, MyItemClickListener mListener) {
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public RepairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RepairViewHolder(ItemRepairListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RepairViewHolder holder, final int position) {
        RepairListResultBean.RepairListBean bean = mData.get(position);
        holder.binding.name.setText(bean.getReporter());
        holder.binding.repairType.setText(bean.getCategoryName());
        holder.binding.content.setText(bean.getContent());
        holder.binding.time.setText(bean.getCreateTime());
        holder.binding.orderNum.setText("订单编号：" + bean.getOrderNumber());
        // A missing user sends an empty address to the avatar loader.
        ImageLoader.displayHeaderImg(holder.itemView.getContext(), bean.getUser() == null ? "" : bean.getUser().getAvator(), holder.binding.reporterHeader);
        // The picture is hidden when the image list is empty or its first entry's b() is empty.
        // Otherwise visibility is set back to VISIBLE, since a reused row may have hidden it.
        // getImgs must be non-null.
        if (bean.getImgs().size() > 0 && !TextUtils.isEmpty(bean.getImgs().get(0).b())) {
            holder.binding.img.setVisibility(View.VISIBLE);
            // The first picture is loaded at 200 by 200.
            ImageLoader.displayEditGridImg(holder.itemView.getContext(), bean.getImgs().get(0).b(), holder.binding.img, 200, 200);
        } else {
            holder.binding.img.setVisibility(View.GONE);
        }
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

    static class RepairViewHolder extends RecyclerView.ViewHolder {
        final ItemRepairListBinding binding;

        /**
         * Keeps the generated binding so each bind reaches the row's views directly.
         */
        RepairViewHolder(ItemRepairListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
