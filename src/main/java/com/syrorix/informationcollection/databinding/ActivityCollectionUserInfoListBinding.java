/*
 * Binds the activity_collection_user_info_list layout: a LinearLayout root with a CustTitle header
 * and an XRecyclerView list. inflate builds the tree and hands it to bind. bind returns a binding
 * only if both ids resolve, and otherwise throws a NullPointerException naming the missing one.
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

public final class ActivityCollectionUserInfoListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final XRecyclerView recgnizedUserList;

  public final CustTitle title;

  private ActivityCollectionUserInfoListBinding(LinearLayout rootView,
      XRecyclerView recgnizedUserList, CustTitle title) {
    this.rootView = rootView;
    this.recgnizedUserList = recgnizedUserList;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCollectionUserInfoListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCollectionUserInfoListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_collection_user_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCollectionUserInfoListBinding bind(View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.recgnized_user_list;
      XRecyclerView recgnizedUserList = rootView.findViewById(id);
      if (recgnizedUserList == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast requires the root to be a LinearLayout.
      return new ActivityCollectionUserInfoListBinding((LinearLayout) rootView, recgnizedUserList,
          title);
    }
    // If recgnized_user_list is missing, title is never looked up and this names the list's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
