/*
 * Holds the two text views of the item_admin_list layout, carInfo and order, found by id under a
 * LinearLayout root. inflate creates that tree and always routes through bind, which throws if
 * either view is missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

public final class ItemAdminListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView carInfo;

  public final TextView order;

  private ItemAdminListBinding(LinearLayout rootView, TextView carInfo, TextView order) {
    this.rootView = rootView;
    this.carInfo = carInfo;
    this.order = order;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAdminListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  public static ItemAdminListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdminListBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // If car_info is absent, the first break fires with id still holding R.id.car_info, so the
    // order lookup never runs and only car_info appears in the message.
    missingId: {
      id = R.id.car_info;
      TextView carInfo = rootView.findViewById(id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      return new ItemAdminListBinding((LinearLayout) rootView, carInfo, order);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
