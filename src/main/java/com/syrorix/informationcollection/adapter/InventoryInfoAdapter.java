/*
 * Lists stock entries in a RecyclerView where each bean chooses its own row kind through getType.
 * Type 1 draws a header with the total quantity and total amount, and type 2 draws one material's
 * stock line. onCreateViewHolder and onBindViewHolder test the same two values, so the binding
 * cast in the bind step matches what was inflated. Beans of any other type get the stock line
 * layout but no text is written into it, and taps on any row go to the listener with their
 * position.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.StockListResultBean;
import com.syrorix.informationcollection.databinding.ItemInventoryHeaderBinding;
import com.syrorix.informationcollection.databinding.ItemInventoryListBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class InventoryInfoAdapter extends RecyclerView.Adapter<GeneralViewHolder<ViewBinding>> {
    MyItemClickListener mListener;
    /**
     * Header and stock beans share this one list; a null list yields no rows.
     */
    List<StockListResultBean.StockListBean> mData;

    public InventoryInfoAdapter(List<StockListResultBean.StockListBean> mData, MyItemClickListener mListener) {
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
    public int getItemViewType(int position) {
        // Unlike getItemCount, this reads the list directly, so it is only reached for positions
        // inside a non-null list.
        return mData.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull final GeneralViewHolder<ViewBinding> holder, final int position) {
        StockListResultBean.StockListBean bean = mData.get(position);

        if (getItemViewType(position) == 1) {
            ItemInventoryHeaderBinding itemBinding = (ItemInventoryHeaderBinding) holder.itemBinding;
            // Each header text is a fixed label followed by the bean value, so a num of 12 shows
            // as the label then 12.
            itemBinding.totalAcount.setText("总库存数量:" + bean.getNum());
            itemBinding.totalPrice.setText("总金额:" + bean.getStockTotalFee());
        } else if (getItemViewType(position) == 2) {
            ItemInventoryListBinding itemBinding = (ItemInventoryListBinding) holder.itemBinding;
            // The stock is joined to an empty string so setText receives text and not an int that
            // would be read as a resource id.
            itemBinding.inventoryAcount.setText(bean.getStock() + "");
            itemBinding.inventoryName.setText("物料名称:" + bean.getName());
            itemBinding.inventoryAveragePrice.setText(bean.getStockCostPrice());
            itemBinding.inventoryBrand.setText(bean.getBrand());
            itemBinding.inventoryType.setText(bean.getModel());
            itemBinding.inventoryPrice.setText(bean.getStockTotalFee());
            itemBinding.inventoryUnit.setText(bean.getUnit());
        }

        // Set on every bind so the captured position matches the current bean; a null listener
        // leaves taps without effect.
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
    public GeneralViewHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The stock line binding is the default so an unknown type still gets a holder; type 1
        // replaces it with the header, and type 2 inflates the same line layout again.
        ViewBinding binding = ItemInventoryListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        if (type == 1) {
            binding = ItemInventoryHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        } else if (type == 2) {
            binding = ItemInventoryListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        }

        return new GeneralViewHolder<>(binding);
    }



}
