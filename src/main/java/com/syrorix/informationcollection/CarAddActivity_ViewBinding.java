/*
 * ButterKnife view binding for CarAddActivity. The constructor looks up each annotated view by id
 * under the given root and assigns it to the activity's field, and unbind clears those fields
 * again.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.customviews.CustTitle;

public class CarAddActivity_ViewBinding implements Unbinder {
  private CarAddActivity target;

  public CarAddActivity_ViewBinding(CarAddActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarAddActivity_ViewBinding(CarAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.autoCar = Utils.findRequiredViewAsType(source, R.id.auto_car, "field 'autoCar'", TextView.class);
    target.threeWheelCar = Utils.findRequiredViewAsType(source, R.id.three_wheel_car, "field 'threeWheelCar'", TextView.class);
    target.eleCar = Utils.findRequiredViewAsType(source, R.id.ele_car, "field 'eleCar'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", PlateEditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.addNow = Utils.findRequiredViewAsType(source, R.id.add_now, "field 'addNow'", TextView.class);
    target.parkingSpace = Utils.findRequiredViewAsType(source, R.id.parking_space, "field 'parkingSpace'", EditText.class);
    target.ohtersCarNum = Utils.findRequiredViewAsType(source, R.id.ohters_car_num, "field 'ohtersCarNum'", EditText.class);
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.title = null;
    target.autoCar = null;
    target.threeWheelCar = null;
    target.eleCar = null;
    target.carNum = null;
    target.cancel = null;
    target.addNow = null;
    target.parkingSpace = null;
    target.ohtersCarNum = null;
  }
}
