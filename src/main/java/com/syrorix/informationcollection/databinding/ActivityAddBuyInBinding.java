/*
 * Binds the activity_add_buy_in layout to a RelativeLayout root and three typed children. The
 * fields and lookup order match ActivityAddApplyOutBinding, but the layout inflated here is
 * different. inflate feeds the new tree to bind, which returns a binding only when all three IDs
 * resolve, and throws otherwise.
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

public final class ActivityAddBuyInBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRecyclerView buyInList;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final CustTitle title;

  private ActivityAddBuyInBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAddBuyInBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBuyInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own top view, which bind casts to
    // RelativeLayout. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_add_buy_in, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBuyInBinding bind(@NonNull View rootView) {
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

      // Reached only after all three lookups return non-null views, which lets the @NonNull fields
      // hold. A root of another class throws ClassCastException at the cast.
      return new ActivityAddBuyInBinding((RelativeLayout) rootView, buyInList, confirm, title);
    }
    // For example, if only confirm is missing, buy_in_list succeeds first, id then holds the
    // confirm ID, and the message ends in id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
