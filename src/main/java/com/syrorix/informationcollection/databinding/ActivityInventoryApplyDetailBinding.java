/*
 * Binds the activity_inventory_apply_detail layout, rooted in a RelativeLayout, to a holder for
 * the confirm and refuse text views, the op_btn_container LinearLayout, the court_list
 * SwipeRecyclerView and the title. Both inflate overloads end in bind. bind resolves the five ids
 * in a fixed order and returns the holder only if all of them exist; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityInventoryApplyDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  /**
   * SwipeRecyclerView from the yanzhenjie library. The layout must declare this class under
   * court_list, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView courtList;

  @NonNull
  public final LinearLayout opBtnContainer;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final CustTitle title;

  private ActivityInventoryApplyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirm, @NonNull SwipeRecyclerView courtList,
      @NonNull LinearLayout opBtnContainer, @NonNull TextView refuse, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.courtList = courtList;
    this.opBtnContainer = opBtnContainer;
    this.refuse = refuse;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The inflater is told not to attach, so the flag check
    // below is the only place attachment happens.
    View root = inflater.inflate(R.layout.activity_inventory_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryApplyDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Order is confirm, court_list, op_btn_container, refuse, title. For example, a layout lacking
    // refuse gets past the first three lookups and the error names refuse.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.court_list;
      SwipeRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.op_btn_container;
      LinearLayout opBtnContainer = rootView.findViewById(id);
      if (opBtnContainer == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityInventoryApplyDetailBinding((RelativeLayout) rootView, confirm, courtList,
          opBtnContainer, refuse, title);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name, which would
    // surface instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
