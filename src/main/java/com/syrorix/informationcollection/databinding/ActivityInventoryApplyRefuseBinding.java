/*
 * Wraps the activity_inventory_apply_refuse layout so callers get typed references to its
 * refuse_reason EditText and title CustTitle without repeated lookups. Each inflate overload
 * builds the view tree and hands it to bind, which resolves each required child once. A tree that
 * is already inflated can go straight to bind. The resulting object only holds final references
 * and keeps no other state.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityInventoryApplyRefuseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText refuseReason;

  public final CustTitle title;

  private ActivityInventoryApplyRefuseBinding(LinearLayout rootView, EditText refuseReason,
      CustTitle title) {
    this.rootView = rootView;
    this.refuseReason = refuseReason;
    this.title = title;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the top of the tree holding both
   * fields.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInventoryApplyRefuseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInventoryApplyRefuseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while parent
    // still supplies layout params; the optional addView then attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inventory_apply_refuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInventoryApplyRefuseBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refuse_reason;
      EditText refuseReason = rootView.findViewById(id);
      if (refuseReason == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInventoryApplyRefuseBinding((LinearLayout) rootView, refuseReason, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
