/*
 * Binds the activity_add_apply_out layout to three typed child views under a RelativeLayout root.
 * inflate builds the tree and passes its top view to bind, which finds the children by ID and only
 * then calls the private constructor. Lookups run in the order buy_in_list, confirm, title, so
 * when several are absent the first in that order is the one reported.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddApplyOutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRecyclerView buyInList;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final CustTitle title;

  private ActivityAddApplyOutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRecyclerView buyInList, @NonNull TextView confirm, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.buyInList = buyInList;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApplyOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApplyOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps root as the inflated top view
    // rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_add_apply_out, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApplyOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.buy_in_list;
      SwipeRecyclerView buyInList = rootView.findViewById(id);
      if (buyInList == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityAddApplyOutBinding((RelativeLayout) rootView, buyInList, confirm, title);
    }
    // id names the lookup that broke out of the block. For example, if the list is absent, the
    // message ends in id/buy_in_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
