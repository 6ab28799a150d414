/*
 * Shows a mixed list of car entries and action rows, and each bean's type picks the kind of row.
 * Type 2 inflates item_car_op with add, complete and complete-and-next buttons. Type 1 and any
 * other value inflate item_car_list, showing the car's kind, number and parking space with a
 * delete button. getItemViewType passes the bean type to onCreateViewHolder, and onBindViewHolder
 * tells the two holders apart by class. Each action goes to its own optional listener with the row
 * position, except delete, which removes the bean from the shared list itself and redraws all
 * rows.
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
import com.syrorix.informationcollection.beans.GeneralCarListBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The list is shared with the caller, and delete removes entries from it directly.
     */
    List<GeneralCarListBean> mData = null;
    MyItemClickListener mListener;
    /**
     * These three listeners serve the action row's buttons; any of them may be null, and then that
     * button does nothing.
     */
    MyItemClickListener mAddListener;
    MyItemClickListener mCompleteListener;
    MyItemClickListener mCompleteAndNextListener;

    public CarListAdapter(List<GeneralCarListBean> data, MyItemClickListener listener, MyItemClickListener addListener,
                          MyItemClickListener completeListener, MyItemClickListener completeAndNextListener) {
        mData = data;
        mListener = listener;
        mAddListener = addListener;
        mCompleteListener = completeListener;
        mCompleteAndNextListener = completeAndNextListener;
    }

    @Override
    public int getItemCount() {
        if(mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Runs only for positions below getItemCount, so the list is non-null here. Type 2 yields
        // an action row, and every other value yields a car row.
        return mData.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class follows the view type, so every holder that is not a CarOpViewHolder is
        // a CarInfoViewHolder, and the cast below holds.
        if(holder instanceof CarOpViewHolder){
            CarOpViewHolder realHolder = (CarOpViewHolder)holder;
            realHolder.addCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mAddListener)
                        mAddListener.onItemClick(v, position);
                }
            });

            realHolder.complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mCompleteListener)
                        mCompleteListener.onItemClick(v, position);
                }
            });

            realHolder.completeAndNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mCompleteAndNextListener)
                        mCompleteAndNextListener.onItemClick(v, position);
                }
            });
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener)
                        mListener.onItemClick(v, position);
                }
            });
            CarInfoViewHolder realHolder = (CarInfoViewHolder)holder;
            // Numbering uses the adapter position, so position 0 shows "车辆1". Any action row
            // placed earlier in the list also counts toward the number.
            realHolder.order.setText("车辆" + (position + 1));
            GeneralCarListBean bean = mData.get(position);
            String carTypeStr = "";
            // Car type 1 is labelled as a car, 2 as a tricycle and 3 as an electric bike; any
            // other value, including 0, falls back to the car label.
            switch (bean.getCarType()){
                case 1:carTypeStr = "汽车"; break;
                case 2:carTypeStr = "三轮车"; break;
                case 3:carTypeStr = "电瓶车"; break;
                default:carTypeStr = "汽车"; break;
            }
            // For example, type 2 with car number "A123" shows "三轮车:A123".
            realHolder.carInfo.setText(carTypeStr + ":" + bean.getCarNum());
            realHolder.parkSpace.setText("车位:" + bean.getParkingSpace());

            realHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean at the position captured at bind time is removed.
                    // notifyDataSetChanged then rebinds every row, so later rows get their new
                    // numbers and positions.
                    mData.remove(position);
                    CarListAdapter.this.notifyDataSetChanged();
                }
            });
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 and unknown types inflate the car row layout, and type 2 inflates the action row
        // layout.
        switch (viewType){
            case 1:
                View rootCarInfo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list, parent, false);
                return new CarInfoViewHolder(rootCarInfo);
            case 2:
                View rootOp = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_op, parent, false);
                return new CarOpViewHolder(rootOp);
            default:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list, parent, false);
                return new CarInfoViewHolder(root);
        }

    }

    /**
     * Holds the action row's three buttons, bound from item_car_op through ButterKnife.
     */
    static class CarOpViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.add_car)
        TextView addCar;
        @BindView(R.id.complete)
        TextView complete;
        @BindView(R.id.complete_and_next)
        TextView completeAndNext;

        public CarOpViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holds one car row's label, description, delete button and parking-space text, bound from
     * item_car_list.
     */
    static class CarInfoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.order)
        TextView order;
        @BindView(R.id.car_info)
        TextView carInfo;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.park_space)
        TextView parkSpace;

        public CarInfoViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
