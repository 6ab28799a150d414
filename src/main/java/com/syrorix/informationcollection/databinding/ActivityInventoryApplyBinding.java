/*
 * Binds the activity_inventory_apply layout to a holder for its court_list XRecyclerView and its
 * title. inflate delegates to bind, and bind throws a NullPointerException naming whichever
 * required id it fails to find first.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityInventoryApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as XRecyclerView from the jcodecraeer library rather than a plain RecyclerView, so the
   * layout must declare that class for the id court_list.
   */
  @NonNull
  public final XRecyclerView courtList;

  @NonNull
  public final CustTitle title;

  private ActivityInventoryApplyBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView courtList, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.courtList = courtList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_inventory_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryApplyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Two lookups run in order, court_list first and then title, so a layout missing both reports
    // court_list.
    missingId: {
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

      // Reached only when both views exist; the cast requires the root to be a LinearLayout.
      return new ActivityInventoryApplyBinding((LinearLayout) rootView, courtList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
