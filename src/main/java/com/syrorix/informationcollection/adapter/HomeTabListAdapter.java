/*
 * Lays out home tabs, each with an icon, a name and a badge. Each tab bean carries its own click
 * listener, so this adapter has no listener of its own. The badge is shown or hidden from the
 * bean's count, but its text is never set here.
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
import com.syrorix.informationcollection.beans.HomeTabListBean;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

import java.util.List;

public class HomeTabListAdapter extends RecyclerView.Adapter<HomeTabListAdapter.HomeTabViewHolder> {

    /**
     * Null means no tabs; getItemCount returns zero.
     */
    List<HomeTabListBean> mData=null;

    public HomeTabListAdapter(List<HomeTabListBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public HomeTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_tab_list, parent, false);
        return new HomeTabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTabViewHolder holder, int position) {
        // A tap looks up the bean's listener when the tap happens, and does nothing if that bean
        // has no listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getmItemClickListener() != null)
                mData.get(position).getmItemClickListener().onItemClick(v,position);
            }
        });
        holder.tabName.setText(mData.get(position).getTabName());
        // picId is used as a drawable resource id.
        holder.tabPic.setImageResource(mData.get(position).getPicId());
        holder.unreadCount.setHighLightMode();
        // A count above zero shows the badge. A count of zero or less makes it INVISIBLE instead
        // of GONE, so the tab keeps the same layout either way.
        if (mData.get(position).getBadgeCount() > 0)
            holder.unreadCount.setVisibility(View.VISIBLE);
        else
            holder.unreadCount.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }


    static class HomeTabViewHolder extends RecyclerView.ViewHolder {
        public HomeTabViewHolder(@NonNull View itemView) {
            super(itemView);ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tab_pic)
        ImageView tabPic;
        @BindView(R.id.tab_name)
        TextView tabName;
        @BindView(R.id.unread_count)
        MaterialBadgeTextView unreadCount;
    }
}
