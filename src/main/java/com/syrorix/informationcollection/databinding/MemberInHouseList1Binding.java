/*
 * Binds the member_in_house_list1 layout, whose root is a FrameLayout. It holds two ImageViews, a
 * RecyclerView and three TextViews. Both inflate methods inflate the layout and pass its root to
 * bind, which can also be used on a root created elsewhere. bind looks up the six ids in field
 * order and calls the private constructor only when all six are present. A missing id is reported
 * by resource name in a NullPointerException.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class MemberInHouseList1Binding implements ViewBinding {
  /**
   * A FrameLayout, unlike most item bindings, so bind casts the incoming view to FrameLayout. A
   * LinearLayout root would fail that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Only the view reference is held. Any adapter or layout manager for this RecyclerView has to be
   * set by the caller.
   */
  @NonNull
  public final RecyclerView housePersonList;

  @NonNull
  public final ImageView phoneCall;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView visitedTips;

  /**
   * Private. Only bind constructs, after each of the six references has passed its null check.
   */
  private MemberInHouseList1Binding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView housePersonList, @NonNull ImageView phoneCall,
      @NonNull TextView phoneNum, @NonNull TextView userName, @NonNull TextView visitedTips) {
    this.rootView = rootView;
    this.close = close;
    this.housePersonList = housePersonList;
    this.phoneCall = phoneCall;
    this.phoneNum = phoneNum;
    this.userName = userName;
    this.visitedTips = visitedTips;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to FrameLayout, so callers can use
   * it without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberInHouseList1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberInHouseList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent with false lets it produce layout params for the FrameLayout without
    // attaching it. Attaching follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.member_in_house_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberInHouseList1Binding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      // The house_person_list id is also bound by MemberInHouseListBinding. Since lookups are
      // scoped to rootView, each binding finds the list in its own layout.
      RecyclerView housePersonList = rootView.findViewById(R.id.house_person_list);
      if (housePersonList == null) {
        id = R.id.house_person_list;
        break missingId;
      }

      ImageView phoneCall = rootView.findViewById(R.id.phone_call);
      if (phoneCall == null) {
        id = R.id.phone_call;
        break missingId;
      }

      TextView phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        id = R.id.phone_num;
        break missingId;
      }

      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }

      TextView visitedTips = rootView.findViewById(R.id.visited_tips);
      if (visitedTips == null) {
        id = R.id.visited_tips;
        break missingId;
      }

      return new MemberInHouseList1Binding((FrameLayout) rootView, close, housePersonList,
          phoneCall, phoneNum, userName, visitedTips);
    }
    // The int id is converted to a resource name, such as one ending in id/visited_tips, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
