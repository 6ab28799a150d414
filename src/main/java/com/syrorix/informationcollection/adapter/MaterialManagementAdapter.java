/*
 * Lists materials in a RecyclerView, each row showing the name, unit, brand, model and remarks of
 * one bean in a single shared layout. Binding copies the bean fields straight into the views. A
 * tap on a row passes the view and its position to the listener when one is set.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.databinding.ItemMaterailListBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

/**
 * 物料管理/物料事项
 */
public class MaterialManagementAdapter extends RecyclerView.Adapter<GeneralViewHolder<ItemMaterailListBinding>> {
    /**
     * Materials in display order; a null list yields zero rows.
     */
    List<MaterailListResultBean.MaterialListBean> mData;
    MyItemClickListener mListener;

    public MaterialManagementAdapter(List<MaterailListResultBean.MaterialListBean> mData, MyItemClickListener mListener) {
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
    public void onBindViewHolder(@NonNull final GeneralViewHolder<ItemMaterailListBinding> holder, final int position) {
        // position comes from RecyclerView and stays below getItemCount, so it indexes the list
        // directly.
        MaterailListResultBean.MaterialListBean bean = mData.get(position);

        // Every field is written on each bind, so a recycled row shows nothing from an earlier
        // material.
        holder.itemBinding.materilName.setText(bean.getName());
        holder.itemBinding.materilUnit.setText(bean.getUnit());
        holder.itemBinding.materilBrand.setText(bean.getBrand());
        holder.itemBinding.materilType.setText(bean.getModel());
        holder.itemBinding.materilRemarks.setText(bean.getRemarks());

        // A new listener per bind captures this row's position; taps are dropped if no listener
        // was given.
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
    public GeneralViewHolder<ItemMaterailListBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Inflated against the parent for layout params but not attached, so RecyclerView can add
        // the row itself.
        ItemMaterailListBinding itemBinding = ItemMaterailListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new GeneralViewHolder<>(itemBinding);
    }
}
