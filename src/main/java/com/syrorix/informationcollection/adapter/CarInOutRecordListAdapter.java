/*
 * Lists vehicle pass records, one row each; the icon and text show whether the pass was at an
 * entrance or an exit, followed by the pass time. It reuses the item_query_member_in_house_list
 * layout, whose user_name and phone_call views hold the text and the icon. Only a tap on the icon
 * reaches the listener, with the row position.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.QueryVehicleDetailByVehicleNumResult;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class CarInOutRecordListAdapter extends RecyclerView.Adapter<CarInOutRecordListAdapter.UserInfoViewHolder>{

    List<QueryVehicleDetailByVehicleNumResult.VehiclePassDataListBean> mData = null;
    MyItemClickListener mListener;

    public CarInOutRecordListAdapter(List<QueryVehicleDetailByVehicleNumResult.VehiclePassDataListBean> data, MyItemClickListener listener) {
        mData = data;
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final CarInOutRecordListAdapter.UserInfoViewHolder holder, int position) {
        holder.phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked for null, so this adapter needs a listener whenever
                // its icons can be tapped.
                mListener.onItemClick(v, position);
            }
        });

        // Flag 0 sets the enter icon and the "入口:" (entrance) prefix; flag 1 sets the export icon
        // and the "出口:" (exit) prefix. For example, flag 1 with pass time "08:30" shows
        // "出口:08:30". Any other flag sets neither, so the row keeps whatever icon and text the
        // reused holder already had.
        if(mData.get(position).getFlag() == 0) {
            holder.phoneCall.setImageResource(R.drawable.enter_icon);
            holder.userName.setText("入口:" + mData.get(position).getPassTime());
        }else if(mData.get(position).getFlag() == 1){
            holder.phoneCall.setImageResource(R.drawable.export_icon);
            holder.userName.setText("出口:" + mData.get(position).getPassTime());
        }

    }

    @NonNull
    @Override
    public CarInOutRecordListAdapter.UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_member_in_house_list, parent, false);
        UserInfoViewHolder holder = new UserInfoViewHolder(root);
        return holder;
    }

    static class UserInfoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.phone_call)
        ImageView phoneCall;

        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
