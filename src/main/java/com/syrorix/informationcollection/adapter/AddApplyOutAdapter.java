/*
 * Shows a list of material items in a RecyclerView: position 0 is a header row filled from the
 * first element, and every other position is a material row. The type value chosen at construction
 * changes the header: 3 or 4 hide the add button and the name's drawables and show "-" for a
 * missing name. getItemViewType returns the position, so only position 0 gets the header layout
 * and each position has its own view type. Row clicks go to the listener with their position.
 * headerBinding gives the owner direct access to the header views.
 */
package com.syrorix.informationcollection.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.databinding.ItemAddApplyOutHeaderBinding;
import com.syrorix.informationcollection.databinding.ItemAddBuyInBinding;
import com.syrorix.informationcollection.databinding.ItemInventoryApplyDetailBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import androidx.viewbinding.ViewBinding;

import java.util.List;

public class AddApplyOutAdapter extends RecyclerView.Adapter<GeneralViewHolder<ViewBinding>> {
    MyItemClickListener mListener;
    List<MaterailListResultBean.MaterialListBean> mData;
    int type;
    
    @Override
    public int getItemCount() {
        // A null list shows no rows at all, not even the header.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public AddApplyOutAdapter(List<MaterailListResultBean.MaterialListBean> list, int type, MyItemClickListener listener) {
        this.mListener = listener;
        this.mData = list;
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GeneralViewHolder<ViewBinding> holder, int position) {

        // Index 0 feeds the header, so the list needs a header entry at index 0 ahead of the
        // materials.
        MaterailListResultBean.MaterialListBean listBean = mData.get(position);
        if (getItemViewType(position) == 0) {
            ItemAddApplyOutHeaderBinding itemAddBuyInHeaderBinding = (ItemAddApplyOutHeaderBinding) holder.itemBinding;
            // An empty or null fee shows as "合计：0.00"; any other value is shown as it is.
            itemAddBuyInHeaderBinding.totalPrice.setText("合计："+(TextUtils.isEmpty(listBean.getStockTotalFee())? "0.00" : listBean.getStockTotalFee())  );
            if (TextUtils.isEmpty(listBean.getName())) {
                // Types 3 and 4 show "-" for a missing name; other types leave the field blank.
                if (type == 3||type== 4) {
                    itemAddBuyInHeaderBinding.supplierName.setText("-");
                } else {
                    itemAddBuyInHeaderBinding.supplierName.setText("");
                }
            } else {
                itemAddBuyInHeaderBinding.supplierName.setText(listBean.getName());
            }
            if (type == 3||type == 4) {
                // Passing null for all four sides removes every compound drawable from the name
                // field.
                itemAddBuyInHeaderBinding.supplierName.setCompoundDrawables(null, null, null, null);
            }
            itemAddBuyInHeaderBinding.time.setText(listBean.getRemarks());
            itemAddBuyInHeaderBinding.orderNum.setText(listBean.getModel());
            itemAddBuyInHeaderBinding.time.setText(listBean.getBrand());

            if (type == 3||type== 4) {
                itemAddBuyInHeaderBinding.addMaterail.setVisibility(View.GONE);
            } else {
                itemAddBuyInHeaderBinding.addMaterail.setVisibility(View.VISIBLE);
            }

            // An empty model hides the order number row and its separator. No branch here sets
            // them visible again, so they stay hidden on later binds of this holder.
            if (TextUtils.isEmpty(listBean.getModel())) {
                itemAddBuyInHeaderBinding.orderNumSep.setVisibility(View.GONE);
                itemAddBuyInHeaderBinding.orderNumContainer.setVisibility(View.GONE);
            }

            // An empty brand hides the time row and its separator in the same way.
            if (TextUtils.isEmpty(listBean.getBrand())) {
                itemAddBuyInHeaderBinding.timeSep.setVisibility(View.GONE);
                itemAddBuyInHeaderBinding.timeContainer.setVisibility(View.GONE);
            }
        } else {
            ItemAddBuyInBinding itemAddBuyInBinding = (ItemAddBuyInBinding) holder.itemBinding;
            itemAddBuyInBinding.materialName.setText(listBean.getName());
            itemAddBuyInBinding.unit.setText(listBean.getUnit());
            itemAddBuyInBinding.brand.setText(listBean.getBrand());
            itemAddBuyInBinding.type.setText(listBean.getModel());
            // Concatenating with "" turns the count and the cost price into text.
            itemAddBuyInBinding.count.setText(""+listBean.getNum());
            // Every material row in this adapter gets this unit price caption.
            itemAddBuyInBinding.priceTips.setText("单        价：");
            itemAddBuyInBinding.price.setText(""+listBean.getStockCostPrice());
            itemAddBuyInBinding.totalPrice.setText(listBean.getStockTotalFee());
        }

        
        // A new listener is set on every bind and replaces the old one. It reports the position
        // from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }


    @NonNull
    @Override
    public GeneralViewHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinding binding = ItemInventoryApplyDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        if (viewType == 0) {
            binding = ItemAddApplyOutHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Keeps a reference to the most recently inflated header for the owner.
            headerBinding = (ItemAddApplyOutHeaderBinding) binding;
        } else {
            binding = ItemAddBuyInBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        return new GeneralViewHolder<ViewBinding>(binding);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so position 0 alone gets the header layout and
        // holders are not shared across positions.
        return position;
    }

    public ItemAddApplyOutHeaderBinding headerBinding;
}
