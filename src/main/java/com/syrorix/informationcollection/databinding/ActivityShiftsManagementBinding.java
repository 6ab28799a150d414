/*
 * Gives typed access to the two views of layout activity_shifts_management: an XRecyclerView and a
 * CustTitle. inflate creates the tree and passes its root to bind. bind finds both ids and throws
 * a NullPointerException naming the first one not found. A binding therefore exists only with both
 * final references non-null.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityShiftsManagementBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final XRecyclerView courtList;

  public final CustTitle title;

  private ActivityShiftsManagementBinding(LinearLayout rootView, XRecyclerView courtList,
      CustTitle title) {
    this.rootView = rootView;
    this.courtList = courtList;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater creates no layout parameters for the root.
   */
  public static ActivityShiftsManagementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShiftsManagementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the layout root for bind
    // rather than parent. Attaching is done afterwards by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_shifts_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShiftsManagementBinding bind(View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // court_list is checked first, so it is the id reported when both views are missing.
      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type passes the id
      // checks and then throws ClassCastException.
      return new ActivityShiftsManagementBinding((LinearLayout) rootView, courtList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
