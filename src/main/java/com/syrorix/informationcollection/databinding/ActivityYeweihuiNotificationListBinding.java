/*
 * Gives typed access to the views of the activity_yeweihui_notification_list layout: a
 * LinearLayout root with an XRecyclerView named courtList and a CustTitle. Callers get a binding
 * from inflate or from bind on an already inflated tree; both end in bind, so both share its
 * checks.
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

public final class ActivityYeweihuiNotificationListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final XRecyclerView courtList;

  public final CustTitle title;

  private ActivityYeweihuiNotificationListBinding(LinearLayout rootView, XRecyclerView courtList,
      CustTitle title) {
    this.rootView = rootView;
    this.courtList = courtList;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityYeweihuiNotificationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it by hand
   * after inflation.
   */
  public static ActivityYeweihuiNotificationListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yeweihui_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYeweihuiNotificationListBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // court_list is checked before title, so a tree missing both reports court_list.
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

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityYeweihuiNotificationListBinding((LinearLayout) rootView, courtList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
