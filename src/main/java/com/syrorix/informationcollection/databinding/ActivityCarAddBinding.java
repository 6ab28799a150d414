/*
 * Binds the activity_car_add layout: a LinearLayout root holding a CustTitle header, several
 * vehicle-type and action texts, a PlateEditText and two plain EditTexts. inflate builds the tree
 * and passes it to bind. bind resolves nine ids in order. It returns a binding only if all nine
 * are present and otherwise throws a NullPointerException naming the first one missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityCarAddBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addNow;

  public final TextView autoCar;

  public final TextView cancel;

  /**
   * Typed as PlateEditText, so the view under car_num must be that class or the assignment in bind
   * fails with ClassCastException.
   */
  public final PlateEditText carNum;

  public final TextView eleCar;

  public final EditText ohtersCarNum;

  public final EditText parkingSpace;

  public final TextView threeWheelCar;

  public final CustTitle title;

  private ActivityCarAddBinding(LinearLayout rootView, TextView addNow, TextView autoCar,
      TextView cancel, PlateEditText carNum, TextView eleCar, EditText ohtersCarNum,
      EditText parkingSpace, TextView threeWheelCar, CustTitle title) {
    this.rootView = rootView;
    this.addNow = addNow;
    this.autoCar = autoCar;
    this.cancel = cancel;
    this.carNum = carNum;
    this.eleCar = eleCar;
    this.ohtersCarNum = ohtersCarNum;
    this.parkingSpace = parkingSpace;
    this.threeWheelCar = threeWheelCar;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCarAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCarAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies only layout params; when attachToParent is true the view is added to it
    // manually, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_car_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCarAddBinding bind(View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // The lookups run in declaration order, so when several ids are absent the exception reports
    // the earliest one, e.g. add_now before cancel.
    missingId: {
      id = R.id.add_now;
      TextView addNow = rootView.findViewById(id);
      if (addNow == null) {
        break missingId;
      }

      id = R.id.auto_car;
      TextView autoCar = rootView.findViewById(id);
      if (autoCar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.car_num;
      PlateEditText carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.ele_car;
      TextView eleCar = rootView.findViewById(id);
      if (eleCar == null) {
        break missingId;
      }

      id = R.id.ohters_car_num;
      EditText ohtersCarNum = rootView.findViewById(id);
      if (ohtersCarNum == null) {
        break missingId;
      }

      id = R.id.parking_space;
      EditText parkingSpace = rootView.findViewById(id);
      if (parkingSpace == null) {
        break missingId;
      }

      id = R.id.three_wheel_car;
      TextView threeWheelCar = rootView.findViewById(id);
      if (threeWheelCar == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout; all nine arguments have already passed their
      // null checks.
      return new ActivityCarAddBinding((LinearLayout) rootView, addNow, autoCar, cancel, carNum,
          eleCar, ohtersCarNum, parkingSpace, threeWheelCar, title);
    }
    // id still holds the failed lookup's id, turned here into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
