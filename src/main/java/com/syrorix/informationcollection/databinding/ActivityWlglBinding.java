/*
 * Gives typed access to the views of the activity_wlgl layout, a LinearLayout root holding a
 * RecyclerView and a CustTitle. Both inflate overloads build the tree and pass its root to bind,
 * which looks each child up by ID, so a returned binding never holds a null field.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityWlglBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView tabList;

  public final CustTitle title;

  private ActivityWlglBinding(LinearLayout rootView, RecyclerView tabList, CustTitle title) {
    this.rootView = rootView;
    this.tabList = tabList;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWlglBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWlglBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only supplies layout params, since false keeps the root detached; attaching
    // is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wlgl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWlglBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tab_list;
      RecyclerView tabList = rootView.findViewById(id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityWlglBinding((LinearLayout) rootView, tabList, title);
    }
    // Turns the last ID tried into its resource name; for example, when tab_list is found but
    // title is not, id holds R.id.title and the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
