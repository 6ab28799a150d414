/*
 * Gives typed access to the views of the activity_yeweihui_notification_detail layout, whose root
 * is a FrameLayout holding an XRecyclerView and a CustTitle. The inflate overloads create the tree
 * and delegate to bind, which resolves both children by ID and throws, naming the first one not
 * found.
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

public final class ActivityYeweihuiNotificationDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final XRecyclerView detailContent;

  public final CustTitle title;

  private ActivityYeweihuiNotificationDetailBinding(FrameLayout rootView, XRecyclerView detailContent,
      CustTitle title) {
    this.rootView = rootView;
    this.detailContent = detailContent;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater creates no layout params from the root element's layout_
   * attributes; use the three-argument form when those matter.
   */
  public static ActivityYeweihuiNotificationDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYeweihuiNotificationDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yeweihui_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYeweihuiNotificationDetailBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.detail_content;
      // findViewById searches rootView and its descendants, so a matching ID anywhere in the tree
      // satisfies the lookup.
      XRecyclerView detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityYeweihuiNotificationDetailBinding((FrameLayout) rootView, detailContent,
          title);
    }
    // getResourceName turns the numeric ID into a full resource name for the message; for example,
    // with detail_content found but title absent, the message reports title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
