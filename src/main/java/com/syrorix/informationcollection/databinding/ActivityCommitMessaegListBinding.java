/*
 * Binds the activity_commit_messaeg_list layout: a CustTitle header and an XRecyclerView list
 * under a FrameLayout root. inflate builds the tree and calls bind. bind checks both ids in order
 * and throws a NullPointerException naming the first one missing.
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

public final class ActivityCommitMessaegListBinding implements ViewBinding {
  /**
   * The root type here is FrameLayout, so getRoot returns a FrameLayout and bind casts the root to
   * that class.
   */
  private final FrameLayout rootView;

  public final XRecyclerView recommandList;

  public final CustTitle title;

  private ActivityCommitMessaegListBinding(FrameLayout rootView, XRecyclerView recommandList,
      CustTitle title) {
    this.rootView = rootView;
    this.recommandList = recommandList;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityCommitMessaegListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommitMessaegListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commit_messaeg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommitMessaegListBinding bind(View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.recommand_list;
      XRecyclerView recommandList = rootView.findViewById(id);
      if (recommandList == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the tree's root is not a FrameLayout, even when both
      // child views are present.
      return new ActivityCommitMessaegListBinding((FrameLayout) rootView, recommandList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
