/*
 * Binds the activity_repair_category_list layout, a LinearLayout root holding an XRecyclerView and
 * a CustTitle, to typed fields. An inflate overload builds the tree and passes it to bind. bind
 * looks up both children, the list first, and returns an instance only when each is present;
 * otherwise it throws.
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

public final class ActivityRepairCategoryListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final XRecyclerView recgnizedUserList;

  public final CustTitle title;

  private ActivityRepairCategoryListBinding(LinearLayout rootView,
      XRecyclerView recgnizedUserList, CustTitle title) {
    this.rootView = rootView;
    this.recgnizedUserList = recgnizedUserList;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRepairCategoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairCategoryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root while attaching stays
    // manual. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_repair_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairCategoryListBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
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

      return new ActivityRepairCategoryListBinding((LinearLayout) rootView, recgnizedUserList,
          title);
    }
    // id still holds the ID of the lookup that broke out, so if both views are absent only
    // recgnized_user_list is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
