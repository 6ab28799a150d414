/*
 * Shows a list of material items in a RecyclerView: the element at position 0 fills a header row,
 * and the elements after it fill item rows. The type passed to the constructor controls the
 * header: 3 or 4 hide the add button and clear the name's drawables, and a missing name shows "-"
 * instead of blank. getItemViewType returns the position itself, so only position 0 inflates the
 * header layout and no two positions share a view type. Clicks report the row position to the
 * listener. headerBinding exposes the header views to the caller.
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
import com.syrorix.informationcollection.databinding.ItemAddBuyInBinding;
import com.syrorix.informationcollection.databinding.ItemAddBuyInHeaderBinding;
import com.syrorix.informationcollection.databinding.ItemInventoryApplyDetailBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import androidx.viewbinding.ViewBinding;

import java.util.List;

public class AddBuyInAdapter extends RecyclerView.Adapter<GeneralViewHolder<ViewBinding>> {
    MyItemClickListener mListener;
    List<MaterailListResultBean.MaterialListBean> mData;
    int type;
    
    @Override
    public int getItemCount() {
        // With a null list the count is 0, so not even the header is shown.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public AddBuyInAdapter(List<MaterailListResultBean.MaterialListBean> list, int type, MyItemClickListener listener) {
        this.mListener = listener;
        this.mData = list;
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GeneralViewHolder<ViewBinding> holder, int position) {

        // Position 0 reads the first element as header data, so callers place a header entry
        // there.
        MaterailListResultBean.MaterialListBean listBean = mData.get(position);
        if (getItemViewType(position) == 0) {
            ItemAddBuyInHeaderBinding itemAddBuyInHeaderBinding = (ItemAddBuyInHeaderBinding) holder.itemBinding;
            // The total reads "合计：0.00" when the fee is empty or null.
            itemAddBuyInHeaderBinding.totalPrice.setText("合计："+(TextUtils.isEmpty(listBean.getStockTotalFee())? "0.00" : listBean.getStockTotalFee())  );
            if (TextUtils.isEmpty(listBean.getName())) {
                // A missing name becomes "-" for types 3 and 4 and stays blank for the others.
                if (type == 3||type== 4) {
                    itemAddBuyInHeaderBinding.supplierName.setText("-");
                } else {
                    itemAddBuyInHeaderBinding.supplierName.setText("");
                }
            } else {
                itemAddBuyInHeaderBinding.supplierName.setText(listBean.getName());
            }
            if (type == 3||type == 4) {
                // Clears all four compound drawables on the name field.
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

            // Hides the order number row and its separator when the model is empty. Nothing below
            // sets them visible again for this holder.
            if (TextUtils.isEmpty(listBean.getModel())) {
                itemAddBuyInHeaderBinding.orderNumSep.setVisibility(View.GONE);
                itemAddBuyInHeaderBinding.orderNumContainer.setVisibility(View.GONE);
            }

            // Hides the time row and its separator when the brand is empty.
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
            // The "" prefix turns the numeric count and the cost price into strings for setText.
            itemAddBuyInBinding.count.setText(""+listBean.getNum());
            itemAddBuyInBinding.price.setText(""+listBean.getStockCostPrice());
            itemAddBuyInBinding.totalPrice.setText(listBean.getStockTotalFee());
        }

        
        // Rebinding replaces this listener; the position passed on is the one from this bind.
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
            binding = ItemAddBuyInHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Holds the last header inflated so the caller can reach its views.
            headerBinding = (ItemAddBuyInHeaderBinding) binding;
        } else {
            binding = ItemAddBuyInBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        return new GeneralViewHolder<ViewBinding>(binding);
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type; only position 0 inflates
        // the header layout, and holders are not recycled between positions.
        return position;
    }

    public ItemAddBuyInHeaderBinding headerBinding;
}
