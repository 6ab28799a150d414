/*
 * Binds each visit record to one row that shows its creation time and visit address. A tap on the
 * row and a tap on the call icon each report the row position to their own listener. Neither
 * listener is checked for null, so both must be given.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.QueryVehicleDetailByVehicleNumResult;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

/**
 * Visit registrations of a queried plate: where and when it was registered. A row tap goes to the
 * first listener, the call icon to the second (the caller then shows the visited household).
 */
public class QueryMemberInHouseListAdapter extends RecyclerView.Adapter<QueryMemberInHouseListAdapter.RecordViewHolder> {
    List<QueryVehicleDetailByVehicleNumResult.TempRecordListBean> mData;
    MyItemClickListener mListener;
    MyItemClickListener mCallListener;

    public QueryMemberInHouseListAdapter(List<QueryVehicleDetailByVehicleNumResult.TempRecordListBean> data, MyItemClickListener listener, MyItemClickListener callListener) {
        mData = data;
        mListener = listener;
        mCallListener = callListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        // Both listeners are set again at each bind, replacing the ones from the reused holder's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });
        holder.phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call icon has its own listener, so a tap on it reaches mCallListener and not
                // the row listener.
                mCallListener.onItemClick(view, position);
            }
        });
        QueryVehicleDetailByVehicleNumResult.TempRecordListBean bean = mData.get(position);
        // Time and address share the single user_name text, time first, separated by one space.
        holder.userName.setText(bean.getCreateTime() + " " + bean.getVisitAddress());
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_member_in_house_list, parent, false);
        return new RecordViewHolder(view);
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        ImageView phoneCall;

        /**
         * The views are looked up once per holder and reused at every bind.
         */
        RecordViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            phoneCall = itemView.findViewById(R.id.phone_call);
        }
    }
}
