/*
 * Binds the item_inventory_header layout, whose LinearLayout root holds a total-count TextView and
 * a total-price TextView. Either inflate overload inflates the layout and passes the result to
 * bind. bind finds both views or throws with the missing one's name.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemInventoryHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView totalAcount;

  public final TextView totalPrice;

  private ItemInventoryHeaderBinding(LinearLayout rootView, TextView totalAcount,
      TextView totalPrice) {
    this.rootView = rootView;
    this.totalAcount = totalAcount;
    this.totalPrice = totalPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemInventoryHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInventoryHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here only sets layout params; the view joins the parent below, when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_inventory_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInventoryHeaderBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.total_acount;
      TextView totalAcount = rootView.findViewById(id);
      if (totalAcount == null) {
        break missingId;
      }

      // total_acount is checked first, so if both views are missing only total_acount is named in
      // the exception.
      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      // Both arguments are TextViews, so swapping them would compile and fill the wrong fields;
      // the cast assumes a LinearLayout root.
      return new ItemInventoryHeaderBinding((LinearLayout) rootView, totalAcount, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
