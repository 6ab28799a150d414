/*
 * Binds the activity_general_select layout, a LinearLayout root with a court_list RecyclerView, a
 * refreshLayout and a title below it, into a holder of final fields. Callers get one either by
 * inflating, which ends in bind, or by binding an existing root. bind checks the three ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

public final class ActivityGeneralSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courtList;

  @NonNull
  public final NFRefreshLayout refreshLayout;

  @NonNull
  public final CustTitle title;

  private ActivityGeneralSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView courtList, @NonNull NFRefreshLayout refreshLayout,
      @NonNull CustTitle title) {
    this.rootView = rootView;
    this.courtList = courtList;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached. Use the three-argument form with attachToParent true to add it to
    // a parent in the same call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_general_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: a layout that has court_list but no refreshLayout passes the first check, sets id
    // to refreshLayout and breaks out. The title lookup never runs.
    missingId: {
      id = R.id.court_list;
      RecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      NFRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityGeneralSelectBinding((LinearLayout) rootView, courtList, refreshLayout,
          title);
    }
    // The resource name, not the integer id, goes into the message, so the missing view is
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
