/*
 * Feeds a RecyclerView with the materials of one inventory order, drawing position 0 as a summary
 * header and every later position as a material line. getItemViewType hands back the position
 * itself, so onCreateViewHolder inflates the header binding only for type 0 and the line binding
 * for all others. onBindViewHolder makes the same test before it casts holder.itemBinding, so the
 * cast always matches what was inflated. Both row kinds read from one bean list, and taps on any
 * row go to the listener with the bound position.
 */
package com.syrorix.informationcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.databinding.ItemInventoryApplyDetailBinding;
import com.syrorix.informationcollection.databinding.ItemInventoryApplyDetailHeaderBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class InventoryApplyDetailAdapter extends RecyclerView.Adapter<GeneralViewHolder<ViewBinding>> {
    /**
     * Rows in display order, with the header reading its values from element 0; a null list gives
     * zero rows.
     */
    List<MaterialInOutResultBean.OrderListBean.MaterialsBean> mData;
    MyItemClickListener mListener;
    int type;

    public InventoryApplyDetailAdapter(List<MaterialInOutResultBean.OrderListBean.MaterialsBean> mData, int type, MyItemClickListener mListener) {
        this.mListener = mListener;
        this.mData = mData;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final GeneralViewHolder<ViewBinding> holder, final int position) {
        // Read before the type check because both branches use the same bean; position comes from
        // RecyclerView and lies inside the list.
        MaterialInOutResultBean.OrderListBean.MaterialsBean bean = mData.get(position);
        if (getItemViewType(position) == 0) {
            ItemInventoryApplyDetailHeaderBinding itemBinding = (ItemInventoryApplyDetailHeaderBinding) holder.itemBinding;
            // The header reuses material fields for its own views: the order number view shows the
            // brand, the applicant view the name and the time view the remarks, so the header
            // shows whatever element 0 holds in those fields.
            itemBinding.totalPrice.setText("合计："+bean.getTotalFee());
            itemBinding.orderNum.setText(bean.getBrand());
            itemBinding.applyPerson.setText(bean.getName());
            itemBinding.time.setText(bean.getRemarks());
        } else {
            ItemInventoryApplyDetailBinding itemBinding = (ItemInventoryApplyDetailBinding) holder.itemBinding;
            itemBinding.materialName.setText(bean.getName());
            itemBinding.unit.setText(bean.getUnit());
            itemBinding.brand.setText(bean.getBrand());
            itemBinding.type.setText(bean.getModel());
            itemBinding.price.setText(bean.getCostPrice());
            // Appending an empty string turns the count into text, so setText gets a CharSequence
            // rather than an int, which TextView would treat as a string resource id.
            itemBinding.count.setText(bean.getNum()+"");
            itemBinding.totalPrice.setText(bean.getTotalFee());
        }

        // A new listener is set on every bind so the captured position belongs to the row now
        // shown; with no listener, taps do nothing.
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
        ItemInventoryApplyDetailBinding itemBinding = ItemInventoryApplyDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        // The type argument is the position-derived view type, so only 0 selects the header
        // layout.
        ViewBinding binding = type == 0 ? ItemInventoryApplyDetailHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false) :
                ItemInventoryApplyDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new GeneralViewHolder<>(binding);
    }

    View headerView = null;

    // The first row is the header; every position has its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
