/*
 * Gives typed access to the activity_repair_detail layout, whose root is a FrameLayout holding an
 * XRecyclerView and a CustTitle. Callers use inflate to build and bind the tree, or bind for an
 * existing one. bind returns an instance only when both children are found, so neither field is
 * null afterwards.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityRepairDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns that type.
   */
  private final FrameLayout rootView;

  public final XRecyclerView detailContent;

  public final CustTitle title;

  private ActivityRepairDetailBinding(FrameLayout rootView, XRecyclerView detailContent,
      CustTitle title) {
    this.rootView = rootView;
    this.detailContent = detailContent;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityRepairDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout parameters for the root; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repair_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairDetailBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.detail_content;
      XRecyclerView detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityRepairDetailBinding((FrameLayout) rootView, detailContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
