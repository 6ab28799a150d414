/*
 * Shows a list of people as rows with name, address and a partly hidden phone number, and reports
 * row taps to a caller-supplied listener. RecyclerView inflates a row in onCreateViewHolder,
 * ButterKnife fills the holder's fields, and onBindViewHolder copies one list entry into them. The
 * adapter holds the caller's list directly, so the caller must notify it after changing that list.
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
import com.syrorix.informationcollection.beans.MemberListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class CarOwnerListAdapter extends RecyclerView.Adapter<CarOwnerListAdapter.UserInfoViewHolder>{

    /**
     * May be null; getItemCount then reports zero rows and no bind happens.
     */
    List<MemberListResultBean.PersonnelInformationListBean> mData=null;
    MyItemClickListener mListener;

    public CarOwnerListAdapter(List<MemberListResultBean.PersonnelInformationListBean> mData, MyItemClickListener listener) {
      this.mData = mData;
      this.mListener = listener;
    }

    @NonNull
    @Override
    public UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_car_owner_in_house_list, parent, false);
        return new UserInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoViewHolder holder, int position) {
        // The click reports the position given to this bind, not one looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v,position);
            }
        });
        holder.address.setText(mData.get(position).getAddress());
        holder.userName.setText(mData.get(position).getName());
        // Numbers shorter than 11 characters show nothing. For longer ones, characters 3 to 6 are
        // replaced, so "13812345678" becomes "138****5678".
        if (mData.get(position).getPhoneNumber().length() >= 11)
        {
            // mask the middle digits of the phone number
            String mPhoneNumber = mData.get(position).getPhoneNumber();
            holder.phoneNum.setText(mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7, mPhoneNumber.length()));
        }
        else
        {
            holder.phoneNum.setText("");
        }

    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }


    /**
     * Field names must match the generated binding class, which assigns them by these ids.
     */
    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        public UserInfoViewHolder(View itemView) {super(itemView);ButterKnife.bind(this, itemView);}
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.phone_call)
        ImageView phoneCall;
        @BindView(R.id.phone_num)
        TextView phoneNum;
        @BindView(R.id.address)
        TextView address;
    }
}
