/*
 * Binds the item_car_list layout, a LinearLayout root holding four text views: carInfo, delete,
 * order and parkSpace. inflate creates the tree and calls bind. bind looks up each view by id in
 * that order and throws naming the first one not found.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

public final class ItemCarListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView carInfo;

  public final TextView delete;

  public final TextView order;

  public final TextView parkSpace;

  private ItemCarListBinding(LinearLayout rootView, TextView carInfo, TextView delete,
      TextView order, TextView parkSpace) {
    this.rootView = rootView;
    this.carInfo = carInfo;
    this.delete = delete;
    this.order = order;
    this.parkSpace = parkSpace;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCarListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers that attach must pass a
   * parent.
   */
  public static ItemCarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCarListBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id is updated before every lookup, so the break leaves it on the failing view. For a layout
    // missing delete and park_space, carInfo is found, the break fires on delete, and park_space
    // is never checked.
    missingId: {
      id = R.id.car_info;
      TextView carInfo = rootView.findViewById(id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.park_space;
      TextView parkSpace = rootView.findViewById(id);
      if (parkSpace == null) {
        break missingId;
      }

      // The cast only succeeds when the inflated or supplied root is a LinearLayout.
      return new ItemCarListBinding((LinearLayout) rootView, carInfo, delete, order, parkSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
