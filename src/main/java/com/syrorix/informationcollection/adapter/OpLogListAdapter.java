/*
 * Shows repair-order operation-log entries in a RecyclerView, one row per entry with time,
 * operation, operator name and remarks. onCreateViewHolder inflates the row layout, and the holder
 * binds its views through ButterKnife. onBindViewHolder then fills those views from the entry at
 * the given position and routes row taps to the supplied listener with that position. The list is
 * kept by reference, not copied, so changes to it appear only after the caller notifies the
 * adapter.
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
import com.syrorix.informationcollection.beans.RepairListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class OpLogListAdapter extends RecyclerView.Adapter<OpLogListAdapter.OpLogListViewHolder> {
    List<RepairListResultBean.OperationLogsBean> mData = null;
    MyItemClickListener mListener;

    public OpLogListAdapter(List<RepairListResultBean.OperationLogsBean> xssxModelList, MyItemClickListener listener) {
        mData = xssxModelList;
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(OpLogListViewHolder holder, final int position) {

        // The listener is called without a null check, so the adapter must be built with a
        // non-null listener. The position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });


        // This runs only for positions below getItemCount, so mData is non-null here.
        RepairListResultBean.OperationLogsBean bean = mData.get(position);

        holder.currentOperation.setText(bean.getOperation());
        holder.operatorName.setText(bean.getOperatorName());
        holder.customRemarks.setText(bean.getRemarks());
        holder.operatTime.setText(bean.getCreateTime());

    }


    @Override
    public OpLogListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_op_log, parent, false);
        return new OpLogListViewHolder(itemView);
    }

    static class OpLogListViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.operat_time)
        TextView operatTime;
        @BindView(R.id.current_operation)
        TextView currentOperation;
        @BindView(R.id.operator_name)
        TextView operatorName;
        @BindView(R.id.custom_remarks)
        TextView customRemarks;


        public OpLogListViewHolder(View view) {
            super(view);
            // Binding happens once per holder, so the four fields are set before any
            // onBindViewHolder call uses them.
            ButterKnife.bind(this, view);
        }
    }
}
