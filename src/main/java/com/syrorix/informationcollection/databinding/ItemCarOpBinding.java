/*
 * Binds the item_car_op layout, a LinearLayout root holding three text views: addCar, complete and
 * completeAndNext. inflate creates the tree and hands it to bind, which finds each by id and
 * throws naming the first missing one.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

public final class ItemCarOpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addCar;

  public final TextView complete;

  public final TextView completeAndNext;

  /**
   * Receives only views bind has already checked for null.
   */
  private ItemCarOpBinding(LinearLayout rootView, TextView addCar, TextView complete,
      TextView completeAndNext) {
    this.rootView = rootView;
    this.addCar = addCar;
    this.complete = complete;
    this.completeAndNext = completeAndNext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCarOpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCarOpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false fixes root as the layout's own top view, so bind can cast it to
    // LinearLayout whether or not it gets attached.
    View root = inflater.inflate(R.layout.item_car_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCarOpBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // With complete missing, add_car is found, the break fires at complete, and the message names
    // R.id.complete without checking complete_and_next.
    missingId: {
      id = R.id.add_car;
      TextView addCar = rootView.findViewById(id);
      if (addCar == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.complete_and_next;
      TextView completeAndNext = rootView.findViewById(id);
      if (completeAndNext == null) {
        break missingId;
      }

      return new ItemCarOpBinding((LinearLayout) rootView, addCar, complete, completeAndNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
