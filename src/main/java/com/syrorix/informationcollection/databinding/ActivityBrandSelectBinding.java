/*
 * Binds the activity_brand_select layout to three typed fields: a RecyclerView, an NFRefreshLayout
 * and a CustTitle. inflate creates the tree and hands its root to bind, which resolves the three
 * ids in order and constructs the binding only when all three are found. A missing id throws
 * NullPointerException naming it, and a root that is not a LinearLayout throws ClassCastException.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityBrandSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain RecyclerView, so any RecyclerView subclass carrying court_list in the
   * layout also binds.
   */
  @NonNull
  public final RecyclerView courtList;

  /**
   * The view with id refreshLayout must be an NFRefreshLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NFRefreshLayout refreshLayout;

  @NonNull
  public final CustTitle title;

  private ActivityBrandSelectBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBrandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's LayoutParams, and attaching with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_brand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id and reports it.
    int id;
    missingId: {
      id = R.id.court_list;
      RecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      // Because this id is written in camel case, a failure here is reported as
      // com.syrorix.informationcollection:id/refreshLayout, with the case kept.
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

      // Only the LinearLayout cast remains to fail once all three lookups succeed.
      return new ActivityBrandSelectBinding((LinearLayout) rootView, courtList, refreshLayout,
          title);
    }
    // id is the last id tried, so the message names the first of court_list, refreshLayout and
    // title that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
