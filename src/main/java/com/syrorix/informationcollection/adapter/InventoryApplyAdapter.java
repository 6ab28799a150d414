/*
 * Renders material order rows through a generated view binding: order number, a state badge, an
 * in/out icon, a person or date field, and a total. The text and background color of the state
 * badge come from the order's state code. What the person field shows depends on the role of the
 * current user, read from the UserResult singleton, so a user must be loaded before the first
 * bind. Taps go to an optional listener.
 */
package com.syrorix.informationcollection.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.GeneralViewHolder;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.databinding.ItemInventoryApplyListBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * GeneralViewHolder exposes the inflated binding as itemBinding, so views are reached through it
 * without lookups.
 */
public class InventoryApplyAdapter extends RecyclerView.Adapter<GeneralViewHolder<ItemInventoryApplyListBinding>> {

    MyItemClickListener mListener;
    /**
     * Null is allowed; getItemCount then returns zero.
     */
    List<MaterialInOutResultBean.OrderListBean> mData;

    public InventoryApplyAdapter(List<MaterialInOutResultBean.OrderListBean> data, MyItemClickListener myItemClickListener) {
        mListener = myItemClickListener;
        mData = data;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralViewHolder<ItemInventoryApplyListBinding> holder, int position) {
        MaterialInOutResultBean.OrderListBean mOrderListBean = mData.get(position);
        holder.itemBinding.orderNum.setText(mOrderListBean.getOrderNumber());
        // The default text is empty and the default color is the one set here. States 1 and 2
        // change both the text and the color. State 3 changes only the text. Any other value keeps
        // the empty text and the default color.
        String state = "";
        String mStateColor="#5C8BD5";
        if (mOrderListBean.getState() == 1) {
            state = "待处理";
            mStateColor="#FEAC33";
        }
        else if (mOrderListBean.getState() == 2) {
            state = "已同意";
            mStateColor="#4BC66B";
        }
        else if (mOrderListBean.getState() == 3) {
            state = "已拒绝";
        }
        holder.itemBinding.state.setText(state);
        // The background is rebuilt on every bind because its fill color depends on the state.
        Drawable drawable=new DrawableCreator.Builder()
                .setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 20f))
                .setSolidColor(Color.parseColor(mStateColor))
                .setCornersRadius(XilinUtil.dip2px(holder.itemView.getContext(), 11f))//状态
                .build();
        holder.itemBinding.state.setBackground(drawable);
        // Only types 3 and 4 set an icon. For any other type, a recycled row keeps the icon from
        // its previous order.
        if (mOrderListBean.getType() == 3) {
            holder.itemBinding.inOutImg.setImageResource(R.drawable.ll_icon_small);
        } else if (mOrderListBean.getType() == 4) {
            holder.itemBinding.inOutImg.setImageResource(R.drawable.tl_icon_samll);
        }
        // Repair users see the creation time under a date label. All other users see the applicant
        // name under an applicant label.
        if (UserResult.getInstance().getUser().isRepairMan()) {
            holder.itemBinding.applyPersonTips.setText("日期：");
            holder.itemBinding.applyPerson.setText(mOrderListBean.getCreateTime());
        } else {
            holder.itemBinding.applyPersonTips.setText("申请人：");
            holder.itemBinding.applyPerson.setText(mOrderListBean.getApplicantName());
        }
        holder.itemBinding.totalAcount.setText(mOrderListBean.getTotalFeeSum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional here, so a null listener just makes taps do nothing.
                if (null != mListener) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public GeneralViewHolder<ItemInventoryApplyListBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated with attachToRoot false, because RecyclerView adds the row to
        // the parent itself.
        return new GeneralViewHolder<ItemInventoryApplyListBinding>(ItemInventoryApplyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
