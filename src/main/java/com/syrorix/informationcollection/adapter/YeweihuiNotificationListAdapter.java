/*
 * Displays a list of notices. Each row from item_yeweihui_notification_list shows a notice's
 * title, its creation time and an image loaded through Picasso. Tapping a row passes the view and
 * its position to an optional listener. The notice list is kept by reference, and a null list
 * gives no rows.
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
import com.syrorix.informationcollection.beans.YeweihuiNotificationListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class YeweihuiNotificationListAdapter extends RecyclerView.Adapter<YeweihuiNotificationListAdapter.NotificationListViewHolder> {
    List<YeweihuiNotificationListResultBean.NoticesBean> mData=null;
    MyItemClickListener mListener;

    public YeweihuiNotificationListAdapter(List<YeweihuiNotificationListResultBean.NoticesBean> data, MyItemClickListener listener){
        mData = data;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        if(mData != null)
            return mData.size();
        return 0;
    }


    @Override
    public void onBindViewHolder(NotificationListViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and then the click does nothing. Otherwise the
                // listener gets the position captured at bind time.
                if(mListener != null)
                    mListener.onItemClick(view, position);
            }
        });
        YeweihuiNotificationListResultBean.NoticesBean bean = mData.get(position);
        holder.title.setText(bean.getTitle());
        holder.pubTime.setText(bean.getCreateTime());
        // Visibility is set in both branches, so a recycled row that showed an image hides it when
        // the next notice has none.
        if(TextUtils.isEmpty(bean.getImg()))
            holder.img.setVisibility(View.GONE);
        else
            holder.img.setVisibility(View.VISIBLE);
        // The load runs whether or not the image view is visible, so each bind replaces any
        // request still pending for this recycled view. camera_icon shows while loading and when
        // loading fails.
        RequestCreator requestCreator = Picasso.get().load(TextUtils.isEmpty(bean.getImg()) ? "http://abc" : bean.getImg());
        requestCreator.placeholder(R.drawable.camera_icon);
        requestCreator.error(R.drawable.camera_icon);
        requestCreator.into(holder.img);
    }

    @Override
    public NotificationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yeweihui_notification_list, parent, false);
        NotificationListViewHolder holder = new NotificationListViewHolder(view);
        return holder;
    }

    /**
     * Holder whose three fields ButterKnife.bind fills from the title, pub_time and img ids.
     */
    static class NotificationListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.pub_time)
        TextView pubTime;
        @BindView(R.id.img)
        ImageView img;

        public NotificationListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
