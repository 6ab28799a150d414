/*
 * Shows suppliers in a RecyclerView. The list and an item-click listener come in through the
 * constructor, onCreateViewHolder inflates one item_supplier_list row per holder, and
 * onBindViewHolder fills that row's five TextViews from the supplier at the given position. The
 * list is kept by reference, not copied, so changes callers make to it appear once the adapter is
 * notified.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.SupplierListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class SupplierManagementAdapter extends RecyclerView.Adapter<SupplierManagementAdapter.SupplierViewHolder> {
    List<SupplierListResultBean.SupplierListBean> mData = null;

    MyItemClickListener mListener;
    public SupplierManagementAdapter(List<SupplierListResultBean.SupplierListBean> data, MyItemClickListener listener){
        mListener = listener;
        mData = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        if(mData != null)
            return mData.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(SupplierViewHolder holder, final int position) {
        SupplierListResultBean.SupplierListBean bean = mData.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and then the click does nothing. Otherwise the
                // listener gets the position captured when this row was bound.
                if(mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
        holder.address.setText(bean.getAddress());
        holder.contectPerson.setText(bean.getContactPerson());
        holder.name.setText(bean.getSupplierName());
        holder.phoneNum.setText(bean.getPhoneNumber());
        holder.remark.setText(bean.getRemarks());

    }

    @Override
    public SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_list, parent, false);
        SupplierViewHolder holder = new SupplierViewHolder(view);
        return holder;
    }

    static class SupplierViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.contect_person)
        TextView contectPerson;
        @BindView(R.id.phone_num)
        TextView phoneNum;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.remark)
        TextView remark;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
