/*
 * Binds the member_in_house_list layout, a LinearLayout root holding one RecyclerView. Both
 * inflate methods end in bind, which checks for house_person_list and builds the object only when
 * it is present. Otherwise it throws a NullPointerException with that id's resource name.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class MemberInHouseListBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to LinearLayout, so a root of another class
   * fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView housePersonList;

  private MemberInHouseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView housePersonList) {
    this.rootView = rootView;
    this.housePersonList = housePersonList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberInHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberInHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.member_in_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberInHouseListBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      // With a single child, the block has one exit, and house_person_list is the only id it can
      // report.
      RecyclerView housePersonList = rootView.findViewById(R.id.house_person_list);
      if (housePersonList == null) {
        id = R.id.house_person_list;
        break missingId;
      }

      // The cast makes the root's type a precondition here, even after the RecyclerView was found.
      return new MemberInHouseListBinding((LinearLayout) rootView, housePersonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
