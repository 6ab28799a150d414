/*
 * Shows a list of people, each with a name and a selection mark, and reports row taps to a
 * listener. The selection state comes only from each Person's isSelect flag. To toggle a row, the
 * listener must change that flag and the list must be rebound. The adapter keeps the caller's list
 * itself rather than a copy of it.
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
import com.syrorix.informationcollection.beans.Person;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class FrequencyPersonsSelectAdapter extends RecyclerView.Adapter<FrequencyPersonsSelectAdapter.CommonSelectViewHolder>{

    /**
     * Null is allowed; getItemCount then returns zero.
     */
    List<Person> mData=null;
    MyItemClickListener mListener;

    public FrequencyPersonsSelectAdapter(List<Person> mData, MyItemClickListener listener) {
        this.mData = mData;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public CommonSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_frequency_persons_select, parent, false);
        return new CommonSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonSelectViewHolder holder, int position) {
        // The listener receives the position given to this bind. It has to map that back to mData
        // itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v,position);
            }
        });
        holder.title.setText(mData.get(position).getName());
        // This sets the image's selected state every time, so a recycled row shows the new
        // person's flag and not the old one.
        holder.selectImg.setSelected(mData.get(position).isSelect());
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    static class CommonSelectViewHolder extends RecyclerView.ViewHolder {
        public CommonSelectViewHolder(View itemView) {super(itemView);ButterKnife.bind(this, itemView);}
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.select_img)
        ImageView selectImg;
    }
}
