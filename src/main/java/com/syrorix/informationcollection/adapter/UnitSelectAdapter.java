/*
 * Lists units for selection. Each row inflated from item_brand_select shows one unit's name in its
 * title view, and tapping a row passes the view and its position to the listener given at
 * construction. The unit list is kept by reference, and a null list yields zero rows.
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
import com.syrorix.informationcollection.beans.BaseInfoListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class UnitSelectAdapter extends RecyclerView.Adapter<UnitSelectAdapter.CommonSelectViewHolder>{
    List<BaseInfoListResultBean.UnitListBean> mData = null;
    MyItemClickListener mListener;

    public UnitSelectAdapter(List<BaseInfoListResultBean.UnitListBean> data, MyItemClickListener listener){
        mData = data;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        if(mData != null)
            return mData.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(CommonSelectViewHolder holder, final int position) {
        // The listener is called without a null check, so a non-null listener must be supplied
        // before any row is tapped. It receives the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });
        holder.title.setText(mData.get(position).getName());
    }

    @Override
    public CommonSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_select, parent, false);
        CommonSelectViewHolder viewHolder = new CommonSelectViewHolder(view);
        return viewHolder;
    }

    /**
     * Holder with a single title field that ButterKnife.bind fills from R.id.title.
     */
    static class CommonSelectViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;

        public CommonSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
