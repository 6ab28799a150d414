/*
 * Feeds a RecyclerView with schedule entries. Each row shows the schedule's name, its rule as
 * weekly or monthly, its staff names joined by commas, and its shifts. onCreateViewHolder inflates
 * the row, and the holder binds its views through ButterKnife. onBindViewHolder fills those views
 * from the list entry at that position and adds one two-slot view to shiftContainer for each pair
 * of shifts. Clicking a row passes the view and position to the MyItemClickListener, when one was
 * given.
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
import com.syrorix.informationcollection.beans.ScheduleManageListResult;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class SchedualManagementAdapter extends RecyclerView.Adapter<SchedualManagementAdapter.SchedualViewHolder> {
    MyItemClickListener mListener = null;
    /**
     * The caller's list is held by reference, not copied. A null list gives zero rows, because
     * getItemCount then returns 0.
     */
    List<ScheduleManageListResult.ScheduleListBean> mData = null;

    public SchedualManagementAdapter(List<ScheduleManageListResult.ScheduleListBean> mData, MyItemClickListener mListener) {
        this.mListener = mListener;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SchedualViewHolder holder, int position) {
        // Each bind replaces the row's listener, so a recycled row reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        // Rows are recycled, so the shift views added by an earlier bind are removed first.
        // Without this step every rebind would append more shift views.
        holder.shiftContainer.removeAllViews();
        ScheduleManageListResult.ScheduleListBean bean = mData.get(position);
        holder.scheduleName.setText(bean.getName());
        // Rule 1 shows 按周 (weekly) and rule 2 shows 按月 (monthly).
        if (bean.getRule() == 1) {
            holder.scheduleType.setText("按周");
        } else if (bean.getRule() == 2) {
            holder.scheduleType.setText("按月");
        }
        int size = bean.getPersonnelList().size();
        // Names are joined with commas and no trailing separator, so names A and B give "A,B". An
        // empty personnel list gives an empty string.
        String per = "";
        for (int i = 0; i < size; i++) {
            per += bean.getPersonnelList().get(i).getName();
            if (i != size - 1) {
                per += ",";
            }
        }
        holder.schedulePersons.setText(per);
        //生成班次
        int n = bean.getFrequencyList().size() % 2 != 0 ? bean.getFrequencyList().size() / 2 + 1 : bean.getFrequencyList().size() / 2;
        for (int i = 0; i < n; i++) {
            // Row i shows shift 2i in its first slot and shift 2i+1, if there is one, in its
            // second. For 5 shifts the rows hold shifts (0,1), (2,3) and (4).
            FrequencyListResultBean.FrequencyBean frequencyBean = bean.getFrequencyList().get(i * 2);
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.two_shift, null);
            // The shift's color string goes through Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse, so every shift needs a valid color
            // such as #RRGGBB.
            Drawable d = new DrawableCreator.Builder().setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 20))
                    .setSolidColor(Color.parseColor(frequencyBean.getColor()))
                    .setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 11))
                    .build();
            TextView shiftName1 = view.findViewById(R.id.shift_name1);
            TextView shiftTime1 = view.findViewById(R.id.shift_time1);
            shiftTime1.setText(frequencyBean.getStartTime() + "-" + frequencyBean.getEndTime());
            shiftName1.setBackground(d);
            // Names longer than two characters are cut to their first two characters plus "...",
            // so a four-character name shows as its first two characters and the dots.
            shiftName1.setText(frequencyBean.getName().length() > 2 ? frequencyBean.getName().substring(0, 2) + "..." : frequencyBean.getName());
            // The second slot is filled and shown only when the pair has a second shift. For an
            // odd count, the last row hides that slot with GONE so it takes no space.
            if (i * 2 + 1 < bean.getFrequencyList().size()) {
                frequencyBean = bean.getFrequencyList().get(i * 2 + 1);
                Drawable d2 = new DrawableCreator.Builder().setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 20))
                        .setSolidColor(Color.parseColor(frequencyBean.getColor()))
                        .setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 11))
                        .build();
                TextView shiftName2 = view.findViewById(R.id.shift_name2);
                TextView shiftTime2 = view.findViewById(R.id.shift_time2);
                shiftTime2.setText(frequencyBean.getStartTime() + "-" + frequencyBean.getEndTime());
                shiftName2.setBackground(d2);
                shiftName2.setText(frequencyBean.getName().length() > 2 ? frequencyBean.getName().substring(0, 2) + "..." : frequencyBean.getName());
                view.findViewById(R.id.shift2).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.shift2).setVisibility(View.GONE);
            }
            holder.shiftContainer.addView(view);
        }

    }

    @NonNull
    @Override
    public SchedualViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params, but the row is not attached here because RecyclerView
        // attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedual_list, viewGroup, false);
        return new SchedualViewHolder(v);
    }

    static class SchedualViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shift_container)
        LinearLayout shiftContainer;
        @BindView(R.id.schedule_name)
        TextView scheduleName;
        @BindView(R.id.schedule_type)
        TextView scheduleType;
        @BindView(R.id.schedule_persons)
        TextView schedulePersons;

        public SchedualViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through
            // SchedualManagementAdapter$SchedualViewHolder_ViewBinding, so item_schedual_list must
            // contain every bound id.
            ButterKnife.bind(this, itemView);
        }

    }
}
