/*
 * Lists message records with time, title, optional body and optional operator name, and forwards
 * row taps to a listener. Every row uses one layout and one holder type. onBindViewHolder depends
 * on that, because it casts the generic holder it receives. Visibility is set in every branch, so
 * a recycled row never keeps a body or operator line left from an earlier entry.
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
import com.syrorix.informationcollection.beans.PushMessageSubResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class CommitMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null is allowed and yields an empty list through getItemCount.
     */
    List<PushMessageSubResultBean.PushMessageSubBean> mData = null;

    MyItemClickListener mListener;

    public CommitMessageListAdapter(List<PushMessageSubResultBean.PushMessageSubBean> mData, MyItemClickListener mListener) {
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The tap passes the position given to this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
        PushMessageSubResultBean.PushMessageSubBean content = mData.get(position);
        // The cast holds because onCreateViewHolder only ever returns SystemMessageViewHolder.
        SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) viewHolder;
        systemMessageViewHolder.time.setText(content.getOperateTime());
        systemMessageViewHolder.title.setText(content.getInformationTitle());
        // Both branches hide toModify, so it stays hidden for type 15 and every other type.
        if (content.getInformationType() == 15) {
            systemMessageViewHolder.toModify.setVisibility(View.GONE);

        } else {
            systemMessageViewHolder.toModify.setVisibility(View.GONE);

        }
        // The body is hidden when it is empty or only repeats the title. For example, title
        // "Notice" with content "Notice" shows the title alone.
        if (TextUtils.isEmpty(content.getContent()) || TextUtils.equals(content.getContent(), content.getInformationTitle())) {
            systemMessageViewHolder.content.setVisibility(View.GONE);
        } else {
            systemMessageViewHolder.content.setVisibility(View.VISIBLE);
            systemMessageViewHolder.content.setText(content.getContent());
        }
        // The operator line shows only when an operator object exists and its name is non-empty.
        // The name then appears after a fixed label prefix.
        if (content.getOperator() == null) {
            systemMessageViewHolder.operatorName.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(content.getOperator().getName())) {
            systemMessageViewHolder.operatorName.setVisibility(View.GONE);
        } else {
            systemMessageViewHolder.operatorName.setVisibility(View.VISIBLE);
            systemMessageViewHolder.operatorName.setText("经办人：" + content.getOperator().getName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_system_message_list, viewGroup, false);
        return new SystemMessageViewHolder(v);
    }

    static class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        SystemMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.to_modify)
        TextView toModify;
        @BindView(R.id.operator_name)
        TextView operatorName;
    }

    /**
     * Callback contract that receives the whole message bean of a row.
     */
    public interface QuickReplyInterface {
        void onQuickReplyClick(PushMessageSubResultBean.PushMessageSubBean content);
    }
}
