/*
 * Lists household members in a RecyclerView, showing a shortened name and a masked phone number in
 * each row. onCreateViewHolder inflates the member row layout, and UserInfoViewHolder binds its
 * views through ButterKnife. onBindViewHolder formats the bean's name and phone number and
 * forwards row taps to the listener with the position.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.MemberListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class MemberInHouseListAdapter extends RecyclerView.Adapter<MemberInHouseListAdapter.UserInfoViewHolder> {
    /**
     * Members in display order; null gives an empty list.
     */
    List<MemberListResultBean.PersonnelInformationListBean> mData = null;
    MyItemClickListener mListener;

    public MemberInHouseListAdapter(List<MemberListResultBean.PersonnelInformationListBean> mData, MyItemClickListener mListener) {
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(UserInfoViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });
        // The name's length is read below, so getName has to return a non-null string.
        String userName = mData.get(position).getName();
        // For example a five-character name ABCDE shows as ABC..., while a three-character name is
        // kept whole.
        String subUserName;
        // Names of four or more characters are cut to three plus an ellipsis
        if (userName.length() >= 4)
            subUserName = userName.substring(0, 3) + "...";
        else
            subUserName = userName;
        holder.userName.setText(subUserName);
        // Phone numbers are shown with the middle digits masked
        if (mData.get(position).getPhoneNumber().length() >= 11) {
            String phoneNum = mData.get(position).getPhoneNumber();
            // Characters 3 to 6 are replaced by four asterisks and everything from index 7 is
            // kept, so 12345678901 shows as 123****8901; longer numbers keep all their trailing
            // digits.
            holder.phoneNum.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
        } else {
            // Numbers shorter than 11 characters are blanked rather than shown, which also clears
            // text left by a recycled row.
            holder.phoneNum.setText("");
        }
    }


    @Override
    public UserInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_member_in_house_list,
                viewGroup, false);
        return new UserInfoViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, and they stay set until the matching
     * binder is unbound.
     */
    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.phone_call)
        ImageView phoneCall;
        @BindView(R.id.phone_num)
        TextView phoneNum;

        public UserInfoViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, itemView);
        }
    }

}
