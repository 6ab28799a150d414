/*
 * Shows the owners found for a vehicle, one row each with a name, a masked phone number and a call
 * icon. Taps on the call icon, not on the whole row, go to the listener with the row's position.
 * Binding derives the shown phone text and the icon's visibility from the owner's phone number. It
 * falls back to placeholder text when both name and number are empty.
 */
package com.syrorix.informationcollection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.QueryPersonByCarResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class QueryCarOwnerListAdapter extends RecyclerView.Adapter<QueryCarOwnerListAdapter.UserInfoViewHolder> {
    List<QueryPersonByCarResultBean.VehicleOwnerBean> mData = null;
    MyItemClickListener mListener;

    public QueryCarOwnerListAdapter(List<QueryPersonByCarResultBean.VehicleOwnerBean> xssxModelList, MyItemClickListener listener) {
        mData = xssxModelList;
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(UserInfoViewHolder holder, final int position) {


        // Only the call icon is clickable, and the listener must be non-null.
        holder.phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });

        holder.userName.setText(mData.get(position).getName());
        // Masking needs at least 11 characters; shorter or empty numbers show a blank field.
        // Example: 12345678901 keeps characters 0 to 2 and from index 7 on, giving 123****8901.
        if (!TextUtils.isEmpty(mData.get(position).getPhoneNumber()) && mData.get(position).getPhoneNumber().length() >= 11) {
            // Mask the middle four digits of the phone number
            String temp = mData.get(position).getPhoneNumber();
            // For numbers longer than 11 characters, the tail from index 7 keeps every extra
            // character, so only characters 3 to 6 are ever hidden.
            String phoneNum = mData.get(position).getPhoneNumber().substring(0, 3) + "****" + temp.substring(7, temp.length());

            holder.phoneNum.setText(phoneNum);

        } else {
            holder.phoneNum.setText("");
        }
        // This runs after the name is set, so the placeholder replaces the empty name only when
        // the number is empty too.
        if (TextUtils.isEmpty(mData.get(position).getPhoneNumber()) && TextUtils.isEmpty(mData.get(position).getName())) {
            holder.userName.setText("暂无信息");
        }

        // The call icon is shown for any non-empty number, including one too short to mask whose
        // text was left blank above.
        if (TextUtils.isEmpty(mData.get(position).getPhoneNumber())) {
            holder.phoneCall.setVisibility(View.GONE);
        } else {
            holder.phoneCall.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public UserInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_owner_list, parent, false);
        return new UserInfoViewHolder(itemView);
    }

    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.phone_call)
        ImageView phoneCall;
        @BindView(R.id.phone_num)
        TextView phoneNum;


        public UserInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
