/*
 * Shows applicant beans in a RecyclerView, one row per bean, with the bean's name in the row
 * title, and reports row taps to the listener along with the tapped position. onCreateViewHolder
 * inflates item_brand_select and binds its title view through ButterKnife. onBindViewHolder then
 * sets the text and attaches the click handler. The list and listener are kept as the references
 * passed in, so a caller that changes the list must notify the adapter itself.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.AllApplierListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class ApplierSelectAdapter extends RecyclerView.Adapter<ApplierSelectAdapter.CommonSelectViewHolder>{

    List<AllApplierListResultBean.ApplicantListBean> mData = null;
    MyItemClickListener mListener;


    public ApplierSelectAdapter(List<AllApplierListResultBean.ApplicantListBean> data, MyItemClickListener listener) {
        mData = data;
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        if(mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ApplierSelectAdapter.CommonSelectViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });
        holder.title.setText(mData.get(position).getName());
    }

    @NonNull
    @Override
    public ApplierSelectAdapter.CommonSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row gets its layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_select, parent, false);
        ApplierSelectAdapter.CommonSelectViewHolder holder = new ApplierSelectAdapter.CommonSelectViewHolder(root);
        return holder;
    }

    static class CommonSelectViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;

        public CommonSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
