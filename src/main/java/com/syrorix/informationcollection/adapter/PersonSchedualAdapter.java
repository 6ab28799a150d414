/*
 * Renders a weekly shift grid: each row shows one person's name followed by seven day cells. For
 * each day, the bound entry's scheduling list is read at index 0 to 6 and a rounded background is
 * built with DrawableCreator. An entry whose id is 0 gets a grey fill and fixed text. Any other
 * entry gets its own colour and its shift name. The view holder gathers the seven day views into
 * an array so the binding loop can index them.
 */
package com.syrorix.informationcollection.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.PersonScheduleListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class PersonSchedualAdapter extends RecyclerView.Adapter<PersonSchedualAdapter.PersonSchedualViewHolder> {
    MyItemClickListener mListener;
    List<PersonScheduleListResultBean.DatalistBean> mData;

    public PersonSchedualAdapter(List<PersonScheduleListResultBean.DatalistBean> models, MyItemClickListener listener) {
        mListener = listener;
        mData = models;
    }


    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(PersonSchedualViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed here; taps are then simply ignored.
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
        PersonScheduleListResultBean.DatalistBean bean = mData.get(position);
        holder.name.setText(bean.getPersonnelName());
        // Each person's scheduling list needs at least seven entries; a shorter list makes get(i)
        // throw IndexOutOfBoundsException.
        for(int i = 0; i < 7; i++) {
            // An id of 0 selects the placeholder branch, which uses a grey fill and fixed text
            // instead of the entry's colour and shift name.
            if (bean.getScheduling().get(i).getId() == 0) {
                // Radii are given in dp and converted to pixels by dip2px using the row's context.
                Drawable drawable = new DrawableCreator.Builder().setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 20)).setSolidColor(Color.parseColor("#cccccc")).setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 30)).build();

                // Both branches set background and text, so a recycled holder never keeps an
                // earlier person's cell values.
                holder.days[i].setBackground(drawable);

                holder.days[i].setText("未排班");
            } else {
                // Color.parseColor throws IllegalArgumentException if the entry's colour string is
                // not a form it accepts, such as #RRGGBB.
                Drawable drawable = new DrawableCreator.Builder().setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 20)).setSolidColor(Color.parseColor(bean.getScheduling().get(i).getColor())).setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 30)).build();
                holder.days[i].setBackground(drawable);
                holder.days[i].setText(bean.getScheduling().get(i).getFrequencyName());

            }
        }

    }

    @Override
    public PersonSchedualViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_schedual, parent, false);
        return new PersonSchedualViewHolder(itemView);
    }

    static class PersonSchedualViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.day1)
        TextView day1;
        @BindView(R.id.day2)
        TextView day2;
        @BindView(R.id.day3)
        TextView day3;
        @BindView(R.id.day4)
        TextView day4;
        @BindView(R.id.day5)
        TextView day5;
        @BindView(R.id.day6)
        TextView day6;
        @BindView(R.id.day7)
        TextView day7;

        public TextView days[];

        public PersonSchedualViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The array must be built after ButterKnife.bind; built earlier, every slot would hold
            // null because the fields are not yet set.
            days = new TextView[]{day1, day2, day3, day4, day5, day6, day7};

        }
    }
}
