/*
 * Binds the item_car layout, which needs only a LinearLayout root and one carInfo text view.
 * inflate builds the tree, and bind wraps it or throws if car_info is absent.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

public final class ItemCarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView carInfo;

  /**
   * Private, so the only path to an instance is bind, which has already checked carInfo.
   */
  private ItemCarBinding(LinearLayout rootView, TextView carInfo) {
    this.rootView = rootView;
    this.carInfo = carInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; the root is added to parent below only when the flag is set.
    View root = inflater.inflate(R.layout.item_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCarBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.car_info;
      TextView carInfo = rootView.findViewById(id);
      if (carInfo == null) {
        break missingId;
      }

      return new ItemCarBinding((LinearLayout) rootView, carInfo);
    }
    // Builds the message from the resource's full name rather than its number, so the error shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
