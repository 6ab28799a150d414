/*
 * Shows shifts as selectable rows in a RecyclerView. Each row is tinted in the shift's own color,
 * with a faded version of that color behind the whole row. onBindViewHolder builds two rounded
 * drawables per row from the shift's color, and then sets the name and the start-end time. Row
 * clicks reach the MyItemClickListener with the row position, if one was given.
 */
package com.syrorix.informationcollection.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.FrequencyListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class ShiftSelectAdapter extends RecyclerView.Adapter<ShiftSelectAdapter.ShiftViewHolder> {

    List<FrequencyListResultBean.FrequencyBean> mData = null;
    MyItemClickListener mItemClickListener = null;

    public ShiftSelectAdapter(List<FrequencyListResultBean.FrequencyBean> mData, MyItemClickListener listener) {
        this.mData = mData;
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftViewHolder holder, int position) {
        // Each bind installs a fresh listener that captures this bind's position. The null check
        // runs on every click, so a missing listener makes clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The shift color must be in the six-digit #RRGGBB form. The leading # is dropped and #55
        // is put in front, giving #55RRGGBB: the same color with alpha 0x55, about one third
        // opaque. For example, #FF8800 becomes #55FF8800. A color that already has an alpha part
        // would end up with too many digits, and Color.parseColor would throw.
        Drawable d = new DrawableCreator.Builder().setSolidColor(Color.parseColor("#55" + mData.get(position).getColor().substring(1)))
                .setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 30)).build();
        holder.infoContainer.setBackground(d);
        // The name gets the full-strength color. Both drawables use a 30 dp corner radius
        // converted to pixels through XilinUtil.dip2px.
        d = new DrawableCreator.Builder().setSolidColor(Color.parseColor(mData.get(position).getColor()))
                .setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 30)).build();
        holder.shiftName.setBackground(d);
        holder.shiftName.setText(mData.get(position).getName());
        // The time is shown as start and end joined by a hyphen, so 08:00 and 16:00 show as
        // "08:00-16:00".
        holder.shiftTime.setText(mData.get(position).getStartTime() + "-" + mData.get(position).getEndTime());
    }

    @NonNull
    @Override
    public ShiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shifts_select, viewGroup, false);
        return new ShiftViewHolder(v);
    }

    static class ShiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shift_name)
        TextView shiftName;
        @BindView(R.id.shift_time)
        TextView shiftTime;
        @BindView(R.id.info_container)
        LinearLayout infoContainer;

        public ShiftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
