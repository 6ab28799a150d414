/*
 * Shows one row per resident: the name, a building-and-house line and the resident's plate
 * numbers. Taps report the row position to the listener when one was given.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.RecgnizedUserInfoList.PersonnelInformationListBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

/**
 * Rows of collected residents: name, building and house, and the plates. The list and the listener
 * may be null.
 */
public class RecgnizedUserInfoListAdapter extends RecyclerView.Adapter<RecgnizedUserInfoListAdapter.UserInfoViewHolder> {
    List<PersonnelInformationListBean> mData;
    MyItemClickListener mListener;

    public RecgnizedUserInfoListAdapter(List<PersonnelInformationListBean> data, MyItemClickListener listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recgnized_user_info_list, parent, false);
        return new UserInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoViewHolder holder, final int position) {
        PersonnelInformationListBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        // Building and house are joined with fixed suffix characters, so building 3 and house 502
        // read as 3栋502室.
        holder.houseNo.setText(bean.getBuildingNo() + "栋" + bean.getHouseNo() + "室");
        StringBuilder cars = new StringBuilder();
        if (bean.getVehicles() != null) {
            for (int i = 0; i < bean.getVehicles().size(); i++) {
                // Spaces go only between plates, so [A, B, C] gives "A B C". A null vehicles list
                // gives empty text, which also clears any plates left in a reused row.
                cars.append(i == 0 ? "" : " ").append(bean.getVehicles().get(i).getVehicleNumber());
            }
        }
        holder.carInfo.setText(cars.toString());
        // The position is the one captured when this row was bound.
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

    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView houseNo;
        TextView carInfo;

        /**
         * The three text views are found once here and reused at each bind.
         */
        UserInfoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            houseNo = itemView.findViewById(R.id.house_no);
            carInfo = itemView.findViewById(R.id.car_info);
        }
    }
}
