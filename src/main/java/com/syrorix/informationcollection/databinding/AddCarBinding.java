/*
 * Gives typed access to the views of the add_car layout: a LinearLayout root with three TextViews
 * and one EditText. inflate builds the tree detached and optionally attaches it, then bind
 * resolves every child by ID, so a returned binding has all five fields set.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class AddCarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView autoCar;

  public final EditText carNum;

  public final TextView eleCar;

  public final TextView threeWheelCar;

  private AddCarBinding(LinearLayout rootView, TextView autoCar, EditText carNum, TextView eleCar,
      TextView threeWheelCar) {
    this.rootView = rootView;
    this.autoCar = autoCar;
    this.carNum = carNum;
    this.eleCar = eleCar;
    this.threeWheelCar = threeWheelCar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddCarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddCarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, so the optional addView below is
    // the only attachment and cannot happen twice.
    View root = inflater.inflate(R.layout.add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddCarBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups run in the order auto_car, car_num, ele_car, three_wheel_car; a layout missing both
    // ele_car and three_wheel_car reports ele_car, since the block is left at the first null.
    missingId: {
      id = R.id.auto_car;
      TextView autoCar = rootView.findViewById(id);
      if (autoCar == null) {
        break missingId;
      }

      id = R.id.car_num;
      EditText carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.ele_car;
      TextView eleCar = rootView.findViewById(id);
      if (eleCar == null) {
        break missingId;
      }

      id = R.id.three_wheel_car;
      TextView threeWheelCar = rootView.findViewById(id);
      if (threeWheelCar == null) {
        break missingId;
      }

      return new AddCarBinding((LinearLayout) rootView, autoCar, carNum, eleCar, threeWheelCar);
    }
    // getResourceName is called only on this failure path, so a successful bind never touches the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
