/*
 * Fills the addCar, complete and completeAndNext TextViews of a CarListAdapter action row holder
 * from the item view, and nulls them on unbind. Each id must exist in item_car_op as a TextView,
 * or the constructor throws. Unbind may run only once.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class CarListAdapter$CarOpViewHolder_ViewBinding implements Unbinder {
    private CarListAdapter.CarOpViewHolder target;

    public CarListAdapter$CarOpViewHolder_ViewBinding(CarListAdapter.CarOpViewHolder target, View source) {
        this.target = target;

        target.addCar = Utils.findRequiredViewAsType(source, R.id.add_car, "field 'addCar'", TextView.class);
        target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
        target.completeAndNext = Utils.findRequiredViewAsType(source, R.id.complete_and_next, "field 'completeAndNext'", TextView.class);
    }

    @Override
    public void unbind() {
        CarListAdapter.CarOpViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addCar = null;
        target.complete = null;
        target.completeAndNext = null;
    }
}
