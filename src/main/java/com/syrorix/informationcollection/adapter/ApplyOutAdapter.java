/*
 * Shows order beans, one row each, filling the order number, creation time, applicant name and fee
 * total through a view binding, and reports row taps to an optional listener with the row
 * position. onCreateViewHolder inflates ItemApplyOutBinding and wraps it in GeneralViewHolder.
 * onBindViewHolder reads the views back through that holder's itemBinding. The list is kept as the
 * reference passed in.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.databinding.ItemApplyOutBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class ApplyOutAdapter extends RecyclerView.Adapter<GeneralViewHolder<ItemApplyOutBinding>>{

    MyItemClickListener mListener;
    List<MaterialInOutResultBean.OrderListBean> mData;

    public ApplyOutAdapter(List<MaterialInOutResultBean.OrderListBean> data, MyItemClickListener listener) {
        mListener = listener;
        mData = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        if(mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralViewHolder<ItemApplyOutBinding> holder, int position) {
        MaterialInOutResultBean.OrderListBean bean = mData.get(position);
        holder.itemBinding.orderNum.setText(bean.getOrderNumber());
        holder.itemBinding.date.setText(bean.getCreateTime());
        holder.itemBinding.name.setText(bean.getApplicantName());
        holder.itemBinding.acount.setText(bean.getTotalFeeSum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when it is null, a tap on the row does nothing.
                if(mListener != null)
                    mListener.onItemClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public GeneralViewHolder<ItemApplyOutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        ItemApplyOutBinding binding = ItemApplyOutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        GeneralViewHolder<ItemApplyOutBinding> holder = new GeneralViewHolder<>(binding);
        return holder;
    }
}
