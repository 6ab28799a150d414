/*
 * Shows a reply thread in a RecyclerView, mixing first-level replies with an avatar, name, date
 * and text and second-level replies drawn as one line with tappable user names. Each bean's
 * getType picks the row: onCreateViewHolder builds a FirstReplyViewHolder for type 1 and a
 * SecondReplyViewHolder for any other type. onBindViewHolder then dispatches on the holder class
 * and casts the bean to the matching reply bean. The holders get their views through ButterKnife
 * in their constructors, and row taps are reported to the listener with the position.
 */
package com.syrorix.informationcollection.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.BaseMassageDetailBean;
import com.syrorix.informationcollection.beans.FirstLevelReplyBean;
import com.syrorix.informationcollection.beans.SecondLevelReplyBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.UserClickableSpan;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LinliQiuzhuDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixed list of reply beans: an entry of type 1 is cast to FirstLevelReplyBean and any other
     * to SecondLevelReplyBean, so each entry's type has to agree with its class.
     */
    List<BaseMassageDetailBean> mData = null;
    MyItemClickListener mListener;

    public LinliQiuzhuDetailAdapter(List<BaseMassageDetailBean> mData, MyItemClickListener mListener) {
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, final int position) {
        // Dispatching on the holder class rather than the view type keeps each cast in step with
        // what onCreateViewHolder built.
        if (mHolder instanceof FirstReplyViewHolder) {
            FirstReplyViewHolder holder = (FirstReplyViewHolder) mHolder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(view, position);
                }
            });
            FirstLevelReplyBean bean = (FirstLevelReplyBean) mData.get(position);
            // The separator is hidden only on the first row and set explicitly either way, because
            // a recycled holder keeps the previous row's visibility.
            if (position == 0) {
                holder.sep.setVisibility(View.GONE);
            } else {
                holder.sep.setVisibility(View.VISIBLE);
            }
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // An empty avatar falls back to a fixed placeholder address so Picasso is not handed
            // an empty path, which it rejects.
            String avatar = TextUtils.isEmpty(bean.getmData().getFromUser().getAvator()) ? "http://abc" : bean.getmData().getFromUser().getAvator();
            Picasso.get()
                    .load(avatar)
                    .into(holder.photo);
            // The address and a space go before the name only when an address exists, so address
            // A3 and name Li show as A3 Li, and no address shows just Li.
            holder.userName.setText((TextUtils.isEmpty(bean.getmData().getFromUser().getAddress()) ? "" : bean.getmData().getFromUser().getAddress() + " ") + bean.getmData().getFromUser().getName());
            holder.pubDate.setText(bean.getmData().getCreateTime());
            holder.criticalContent.setText(bean.getmData().getContent());
        } else if (mHolder instanceof SecondReplyViewHolder) {
            SecondReplyViewHolder holder = (SecondReplyViewHolder) mHolder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(view, position);
                }
            });
            SecondLevelReplyBean bean = (SecondLevelReplyBean) mData.get(position);

            //单个用户的留言信息条的点击事件
            String mNormalCommentName = bean.getmData().getFromUser().getName();
            String mNormalCommentNickName = bean.getmData().getToUser().getName();
            String mNormalCommentContent = bean.getmData().getContent();

            // The line reads sender, the reply word, receiver, a colon and the content, and the
            // span offsets below are measured on the same pieces.
            String mNormalComment = mNormalCommentName + "回复" +
                    mNormalCommentNickName + " : " +
                    mNormalCommentContent;
            SpannableString spanNormalComment = new SpannableString(mNormalComment);
            // The sender span covers characters 0 up to the sender name's length, so for sender
            // Ann it runs from 0 to 3.
            spanNormalComment.setSpan(new UserClickableSpan(bean.getmData().getFromUser().getId()), 0, mNormalCommentName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The receiver span starts after the sender plus the two-character reply word and ends
            // after the receiver name: with Ann and Bo it runs from 5 to 7. Each span carries that
            // user's id.
            spanNormalComment.setSpan(new UserClickableSpan(bean.getmData().getToUser().getId()), (mNormalCommentName + "回复").length(), (mNormalCommentName + "回复" + mNormalCommentNickName).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(spanNormalComment);
            // A LinkMovementMethod is needed for the clickable spans to receive touches at all.
            holder.content.setMovementMethod(new LinkMovementMethod() {
                @Override
                public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                    // super returns true when the touch was handled by a clickable span.
                    boolean flag = super.onTouchEvent(widget, buffer, event);
                    // A tap outside the links is passed on as a click on the parent row
                    if (!flag && event.getAction() == MotionEvent.ACTION_UP) {
                        ViewParent parent = widget.getParent();
                        if (parent instanceof ViewGroup) {
                            return ((ViewGroup) parent).performClick();
                        }
                    }
                    return flag;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view;
        RecyclerView.ViewHolder holder = null;

        // Type 1 maps to the first-level layout; every other type, unknown ones included, gets the
        // second-level layout.
        if (type == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_linli_qiuzhu_detail_firstlevel,
                    viewGroup, false);
            holder = new FirstReplyViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_linli_qiuzhu_detail_secondlevel,
                    viewGroup, false);
            holder = new SecondReplyViewHolder(view);
        }

        return holder;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, and they stay non-null until the
     * matching binder is unbound.
     */
    static class FirstReplyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.pub_date)
        TextView pubDate;
        @BindView(R.id.critical_content)
        TextView criticalContent;

        @BindView(R.id.sep)
        View sep;

        public FirstReplyViewHolder(@NonNull View convertView) {
            super(convertView);
            // super runs first so itemView is set before it is handed to the binder.
            ButterKnife.bind(this, itemView);
        }
    }

    static class SecondReplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;

        SecondReplyViewHolder(@NonNull View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }


}
