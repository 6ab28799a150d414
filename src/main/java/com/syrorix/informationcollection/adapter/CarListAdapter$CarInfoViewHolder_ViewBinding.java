/*
 * Fills the order, carInfo, delete and parkSpace TextViews of a CarListAdapter car row holder from
 * the item view, and nulls all four on unbind. Every id must be present in the item_car_list
 * layout as a TextView, or the constructor throws. Unbind may run only once.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class CarListAdapter$CarInfoViewHolder_ViewBinding implements Unbinder {
    private CarListAdapter.CarInfoViewHolder target;

    public CarListAdapter$CarInfoViewHolder_ViewBinding(CarListAdapter.CarInfoViewHolder target, View source) {
        this.target = target;

        target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.parkSpace = Utils.findRequiredViewAsType(source, R.id.park_space, "field 'parkSpace'", TextView.class);
    }

    @Override
    public void unbind() {
        CarListAdapter.CarInfoViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order = null;
        target.carInfo = null;
        target.delete = null;
        target.parkSpace = null;
    }
}
