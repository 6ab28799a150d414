/*
 * Shows a list of material items in a RecyclerView: the element at position 0 fills a header row
 * with the total and a time field, and every later element fills an item row. getItemViewType
 * returns the position, so only position 0 gets the header layout and each position has a view
 * type of its own. Type 2 changes the price caption on item rows. Clicks report the row position
 * to the listener, and headerBinding exposes the most recent header.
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
import com.syrorix.informationcollection.databinding.ItemAddRepairManApplyOutHeaderBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import androidx.viewbinding.ViewBinding;

import java.util.List;

public class AddRepairManApplyOutAdapter extends RecyclerView.Adapter<GeneralViewHolder<ViewBinding>> {
    MyItemClickListener mListener;
    List<MaterailListResultBean.MaterialListBean> mData;
    int type;
    
    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so no header is shown either.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public AddRepairManApplyOutAdapter(List<MaterailListResultBean.MaterialListBean> list, int type, MyItemClickListener listener) {
        this.mListener = listener;
        this.mData = list;
        this.type = type;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull GeneralViewHolder<ViewBinding> holder, int position) {

        // The header reads the first element, so the list needs a header entry at index 0.
        MaterailListResultBean.MaterialListBean listBean = mData.get(position);
        if (getItemViewType(position) == 0) {
            ItemAddRepairManApplyOutHeaderBinding itemAddRepairManApplyOutHeaderBinding = (ItemAddRepairManApplyOutHeaderBinding) holder.itemBinding;
            // The total shows as "合计：0.00" when the fee is empty or null.
            itemAddRepairManApplyOutHeaderBinding.totalPrice.setText("合计："+(TextUtils.isEmpty(listBean.getStockTotalFee())? "0.00" : listBean.getStockTotalFee())  );
            // The time field shows the remarks of the first element.
            itemAddRepairManApplyOutHeaderBinding.time.setText(listBean.getRemarks());
        } else {
            ItemAddBuyInBinding itemAddBuyInBinding = (ItemAddBuyInBinding) holder.itemBinding;
            itemAddBuyInBinding.materialName.setText(listBean.getName());
            itemAddBuyInBinding.unit.setText(listBean.getUnit());
            itemAddBuyInBinding.brand.setText(listBean.getBrand());
            itemAddBuyInBinding.type.setText(listBean.getModel());
            // Only type 2 changes the price caption; other types keep the layout's caption.
            if (type == 2) {
                itemAddBuyInBinding.priceTips.setText("单        价：");
            }
            // String concatenation converts the count and the cost price to text.
            itemAddBuyInBinding.count.setText(""+listBean.getNum());
            itemAddBuyInBinding.price.setText(""+listBean.getStockCostPrice());
            itemAddBuyInBinding.totalPrice.setText(listBean.getStockTotalFee());
        }

        
        // Each bind sets a fresh listener that reports the position from that bind.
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
        // Both branches below assign the binding, so the holder never receives null.
        ViewBinding binding = null;

        if (viewType == 0) {
            binding = ItemAddRepairManApplyOutHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The caller can use this reference to reach the latest header's views directly.
            headerBinding = (ItemAddRepairManApplyOutHeaderBinding) binding;
        } else {
            binding = ItemAddBuyInBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        return new GeneralViewHolder<ViewBinding>(binding);
    }


    @Override
    public int getItemViewType(int position) {
        // Because the view type equals the position, position 0 alone uses the header layout and
        // holders stay tied to one position.
        return position;
    }

    public ItemAddRepairManApplyOutHeaderBinding headerBinding;
}
