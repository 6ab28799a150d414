/*
 * Lists shifts in a RecyclerView, one row per shift with its name and its start-end time. The
 * holder finds its views through ButterKnife. onBindViewHolder copies the shift's fields into
 * those views and wires a click on the whole row to the MyItemClickListener with that row's
 * position.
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
import com.syrorix.informationcollection.beans.FrequencyListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class ShiftsManagementAdapter extends RecyclerView.Adapter<ShiftsManagementAdapter.ShiftsViewHolder> {
    List<FrequencyListResultBean.FrequencyBean> mData = null;
    /**
     * May be null. The click handler checks it on each click, so rows still bind without a
     * listener.
     */
    MyItemClickListener mListener = null;

    public ShiftsManagementAdapter(List<FrequencyListResultBean.FrequencyBean> frequencyBeans, MyItemClickListener listener) {
        mListener = listener;
        mData = frequencyBeans;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftsViewHolder holder, int position) {
        // This listener replaces whatever an earlier bind put on the recycled row, and reports
        // this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        // getItemCount returns 0 for a null list, so onBindViewHolder only runs when mData is set
        // and position is within its size.
        FrequencyListResultBean.FrequencyBean bean = mData.get(position);
        holder.frequencyName.setText(bean.getName());
        // The time is shown as start and end joined by a hyphen, for example "08:00-16:00".
        holder.frequencyTime.setText(bean.getStartTime() + "-" + bean.getEndTime());
    }

    @NonNull
    @Override
    public ShiftsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shifts_list,viewGroup,false);
        return new ShiftsViewHolder(v);
    }

    static class ShiftsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frequency_name)
        TextView frequencyName;
        @BindView(R.id.frequency_time)
        TextView frequencyTime;

        public ShiftsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
