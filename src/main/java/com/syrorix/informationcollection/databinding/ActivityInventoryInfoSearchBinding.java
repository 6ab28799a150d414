/*
 * Holds typed references to the activity_inventory_info_search layout under a LinearLayout root.
 * These are a cancel TextView, a clear_phone ImageView, a court_list XRecyclerView, a
 * title_center_text EditText and a title_sep View. Inflation and binding are split, so an existing
 * view tree can also be bound directly. Both inflate overloads route through bind, which checks
 * every required id before constructing the holder, so a missing view throws before any holder
 * exists.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityInventoryInfoSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final ImageView clearPhone;

  public final XRecyclerView courtList;

  public final EditText titleCenterText;

  /**
   * Declared as plain View, so the layout may use any widget class for title_sep.
   */
  public final View titleSep;

  private ActivityInventoryInfoSearchBinding(LinearLayout rootView, TextView cancel,
      ImageView clearPhone, XRecyclerView courtList, EditText titleCenterText, View titleSep) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.courtList = courtList;
    this.titleCenterText = titleCenterText;
    this.titleSep = titleSep;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInventoryInfoSearchBinding inflate(LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement and layout params to the caller.
    return inflate(inflater, null, false);
  }

  public static ActivityInventoryInfoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false passed, the inflater returns the new root; attaching is done by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventory_info_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInventoryInfoSearchBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow field order; with court_list and title_sep both missing, the exception names
      // court_list.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      ImageView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityInventoryInfoSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, titleCenterText, titleSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
