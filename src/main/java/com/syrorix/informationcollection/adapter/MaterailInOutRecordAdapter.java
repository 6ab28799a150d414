/*
 * Lists material stock movements in a RecyclerView, one record per row with a signed quantity, the
 * stock left afterwards, the time and a detail text. The sign and color of the quantity follow the
 * record's in/out flag, and row taps go to the listener with the bound position. All rows share
 * one layout, so onCreateViewHolder ignores the view type.
 */
package com.syrorix.informationcollection.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.MaterialInOutRecordResultBean;
import com.syrorix.informationcollection.databinding.ItemMaterailInOutRecordListBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

/**
 * 物料进出库记录
 */
public class MaterailInOutRecordAdapter extends RecyclerView.Adapter<GeneralViewHolder<ItemMaterailInOutRecordListBinding>> {
    /**
     * Records in display order; null is treated as an empty list.
     */
    List<MaterialInOutRecordResultBean.RecordListBean> mData;
    MyItemClickListener mListener;

    public MaterailInOutRecordAdapter(List<MaterialInOutRecordResultBean.RecordListBean> mData, MyItemClickListener mListener) {
        this.mListener = mListener;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final GeneralViewHolder<ItemMaterailInOutRecordListBinding> holder, final int position) {
        MaterialInOutRecordResultBean.RecordListBean bean = mData.get(position);

        // Only a flag of 1 counts as inbound; every other value is shown as outbound. A num of 5
        // shows +5 when inbound and -5 otherwise.
        if (bean.getInOrOut() == 1) { //入库为+
            holder.itemBinding.acount.setText("+" + bean.getNum());
            // Both branches set a color so a recycled row never keeps the other direction's color.
            holder.itemBinding.acount.setTextColor(Color.parseColor("#4BC66B"));
        } else { //其他为-
            holder.itemBinding.acount.setText("-" + bean.getNum());
            holder.itemBinding.acount.setTextColor(Color.parseColor("#2CA1EC"));
        }

        // The empty-string prefix turns the remaining stock into text for setText.
        holder.itemBinding.leftCount.setText("" + bean.getStockSurplus());
        holder.itemBinding.time.setText(bean.getCreateTime());
        holder.itemBinding.orderNum.setText(bean.getDetailInfo());

        // Set on every bind so the captured position belongs to the current record; a null
        // listener leaves taps without effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public GeneralViewHolder<ItemMaterailInOutRecordListBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        ItemMaterailInOutRecordListBinding itemBinding = ItemMaterailInOutRecordListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new GeneralViewHolder<>(itemBinding);
    }
}
