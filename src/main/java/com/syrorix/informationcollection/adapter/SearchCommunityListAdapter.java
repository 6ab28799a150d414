/*
 * Lists communities in a RecyclerView, showing each community's name in a row. The data list can
 * be read or swapped through getmData and setmData. Row clicks go to the MyItemClickListener along
 * with the row position, but only if a listener was passed in.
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
import com.syrorix.informationcollection.beans.CommunitiesResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class SearchCommunityListAdapter extends RecyclerView.Adapter<SearchCommunityListAdapter.CommunityViewHolder> {
    List<CommunitiesResultBean.CommunitiesBean> mData = null;
    /**
     * May be null. In that case onBindViewHolder attaches no click listener to the rows.
     */
    MyItemClickListener mListener = null;

    public SearchCommunityListAdapter(List<CommunitiesResultBean.CommunitiesBean> mData, MyItemClickListener l) {
        this.mData = mData;
        mListener = l;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public List<CommunitiesResultBean.CommunitiesBean> getmData() {
        return mData;
    }

    /**
     * Replaces only the reference. The RecyclerView shows the new list after one of this adapter's
     * notify methods is called.
     */
    public void setmData(List<CommunitiesResultBean.CommunitiesBean> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityViewHolder holder, int position) {
        // The listener is attached only when mListener is set. That is why the click handler can
        // call it without a null check.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(v, position);
                }
            });
        }
        // Only the name is written here. The holder's address view is left as the layout or an
        // earlier bind set it.
        holder.communityName.setText(mData.get(position).getName());
    }

    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_community_list, viewGroup, false);
        return new CommunityViewHolder(v);
    }

    static class CommunityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.community_name)
        TextView communityName;
        @BindView(R.id.community_address)
        TextView communityAddress;

        public CommunityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
