/*
 * Lists smoke sensor alarms in a RecyclerView. Each row shows the sensor number, the building and
 * address, the alarm time, and an action button whose label and visibility follow the alarm state.
 * There are two listeners. A row click goes to the MyItemClickListener with the position. A button
 * click goes to the MySmokeSensorBtnClickListener with the position and the alarm's state string,
 * so the handler can tell the two button meanings apart.
 */
package com.syrorix.informationcollection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.SmokeSensorReportListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.inter.MySmokeSensorBtnClickListener;

import java.util.List;

public class SmokeSensorListAdapter extends RecyclerView.Adapter<SmokeSensorListAdapter.SmokeSensorViewHolder> {
    List<SmokeSensorReportListResultBean.AlarmsBean> mData = null;
    MyItemClickListener mListener = null;
    /**
     * Receives clicks on the iKnow button only. Taps elsewhere on the row go to mListener.
     */
    MySmokeSensorBtnClickListener mProcessBtnListener = null;
    boolean isFinished = false;

    public SmokeSensorListAdapter(List<SmokeSensorReportListResultBean.AlarmsBean> mData, MyItemClickListener mListener, MySmokeSensorBtnClickListener mProcessBtnListener) {
        this.mData = mData;
        this.mListener = mListener;
        this.mProcessBtnListener = mProcessBtnListener;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Returns this so the call can be chained onto construction, for example new
     * SmokeSensorListAdapter(list, l, b).setFinished(true).
     */
    public SmokeSensorListAdapter setFinished(boolean finished) {
        isFinished = finished;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull SmokeSensorViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        // Both listeners are replaced on every bind, so a recycled row reports the position and
        // state of its current alarm.
        holder.iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProcessBtnListener != null) {
                    // The state is read from mData at click time, not when the row was bound.
                    mProcessBtnListener.onItemClick(v, position, mData.get(position).getState());
                }
            }
        });
        SmokeSensorReportListResultBean.AlarmsBean bean = mData.get(position);
        // The prefix 烟感编号： means smoke sensor number and is followed by the device id.
        holder.sensorIdentity.setText("烟感编号：" + bean.getSmokeSensor().getDeviceId());
        // The building number, then 幢 (building), then the address. For example, building 3 gives
        // "3幢" followed by the address.
        holder.sensorPosition.setText(bean.getSmokeSensor().getBuildingNo() + "幢" + bean.getSmokeSensor().getAddress());
        holder.time.setText(bean.getAlarmTime());
        String btnText = "我知道了";
        // TextUtils.equals compares the strings and accepts null, so a missing state falls to the
        // else branch and hides the button.
        if(TextUtils.equals("1",bean.getState())){
            holder.iKnow.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals("2", bean.getState())){
            holder.iKnow.setVisibility(View.VISIBLE);
            btnText="立即处理";
        }else{
            // Any state other than "1" or "2" hides the button with GONE. The label is still set
            // just below, but the button stays hidden.
            holder.iKnow.setVisibility(View.GONE);
        }
        holder.iKnow.setText(btnText);
    }

    @NonNull
    @Override
    public SmokeSensorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smoke_sensor, viewGroup, false);
        return new SmokeSensorViewHolder(v);
    }

    static class SmokeSensorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.sensor_identity)
        TextView sensorIdentity;
        @BindView(R.id.sensor_position)
        TextView sensorPosition;
        @BindView(R.id.i_know)
        TextView iKnow;

        SmokeSensorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
