/*
 * Lists push messages, one row per bean showing an icon and a title picked by the bean's type, its
 * content text and an unread badge. The type is used directly as an index into two parallel
 * arrays, imgid and titles. Each array has 17 entries, so valid types run from 0 to 16. The
 * adapter also holds the XRecyclerView it feeds. It switches that view between visible and
 * invisible by whether the list is empty, both at construction and on every getItemCount call.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.PushMessageBean;
import com.syrorix.informationcollection.customviews.NineGridImageView;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

import java.util.List;

public class PushMessageAdapter extends RecyclerView.Adapter<PushMessageAdapter.CommonSelectViewHolder> {
    List<PushMessageBean> mData = null;
    /**
     * Every slot holds the same drawable, so the icon does not vary by type. The array has the
     * same length as titles, so any index valid for one is valid for the other.
     */
    int[] imgid = {R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon
            , R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon, R.drawable.wybx_icon};

    /**
     * Indexed by message type. Types 0, 8, 10, 13 and 14 map to empty strings and leave the title
     * blank, and types 15 and 16 share one title.
     */
    String[] titles = {"", "赞和评论", "回复和评论", "售出订单", "买入订单", "我的求助", "我的响应", "业委会通知", "", "系统通知", "", "物业答复", "民警答复", "","", "报修通知","报修通知"};

    MyItemClickListener mListener;
    XRecyclerView mRecyclerView;

    public PushMessageAdapter(List<PushMessageBean> xssxModelList, MyItemClickListener listener,XRecyclerView recyclerView) {
        mData = xssxModelList;
        mListener = listener;
        mRecyclerView=recyclerView;
        // The list must be non-null here, because size() is called before any check.
        if (mData.size()<=0) {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        // RecyclerView asks for the count whenever it lays out or updates, so the visibility
        // follows the list as it fills or empties after notify calls.
        if (mData.size()<=0) {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(CommonSelectViewHolder holder, final int position) {

        // Taps are taken on the content container rather than the whole row and pass on the
        // position captured at bind time. The listener must be non-null.
        holder.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });

        // The single icon is shown and the grid header hidden on every bind, so each row uses the
        // single-image style even when recycled.
        holder.xiaoxiImg.setVisibility(View.VISIBLE);
        holder.groupHeader.setVisibility(View.GONE);
        // Example: a bean of type 9 gets imgid[9] and titles[9]; a type below 0 or above 16 throws
        // ArrayIndexOutOfBoundsException.
        holder.xiaoxiImg.setImageResource(imgid[mData.get(position).getType()]);
        holder.title.setText(titles[mData.get(position).getType()]);
        // Returning false leaves the long press unconsumed, so the system's default long-press
        // handling still runs.
        holder.contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // The arrow is shown and the time hidden on every bind, so recycled rows all look the
        // same.
        holder.rightArrow.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.GONE);

        holder.description.setText(mData.get(position).getContent());

        holder.unreadCount.setBadgeCount(mData.get(position).getUnreadCount());
    }


    @Override
    public CommonSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_message, parent, false);
        return new CommonSelectViewHolder(itemView);
    }

    static class CommonSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xiaoxi_img)
        ImageView xiaoxiImg;
        @BindView(R.id.unread_count)
        MaterialBadgeTextView unreadCount;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.right_arrow)
        ImageView rightArrow;
        @BindView(R.id.content_container)
        RelativeLayout contentContainer;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.group_header)
        NineGridImageView groupHeader;

        public CommonSelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
