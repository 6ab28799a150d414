/*
 * Shows a list of plain strings as selectable rows and reports the tapped position to a listener.
 * The strings are shown exactly as given. The caller owns both the list and the meaning of each
 * index, so it should map the position back to its own data.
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
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class IdentitySelectNewAdapter extends RecyclerView.Adapter<IdentitySelectNewAdapter.CommonSelectViewHolder>{

    /**
     * May be null; the list then has zero rows.
     */
    List<String> mData=null;
    MyItemClickListener mListener;

    public IdentitySelectNewAdapter(List<String> mData, MyItemClickListener listener) {
        this.mData = mData;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public CommonSelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_general_select, viewGroup, false);
        return new CommonSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonSelectViewHolder holder, int i) {
        // The tap reports the index given to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v,i);
            }
        });
        // The whole string becomes the row title with no formatting.
        holder.title.setText(mData.get(i));
    }

    static class CommonSelectViewHolder extends RecyclerView.ViewHolder {
        public CommonSelectViewHolder(View itemView) {super(itemView);ButterKnife.bind(this, itemView);}
        @BindView(R.id.title)
        TextView title;
    }
}
