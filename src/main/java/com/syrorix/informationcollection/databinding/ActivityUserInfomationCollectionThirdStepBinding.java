/*
 * Gives typed access to the views of the activity_user_infomation_collection_third_step layout,
 * whose root is a LinearLayout holding an XRecyclerView and a CustTitle. Both inflate overloads
 * end in bind. bind looks up each required view by id under the root and either builds the
 * immutable holder or throws an exception that names the first id it did not find. Callers keep
 * the instance and reach the views through its final fields.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityUserInfomationCollectionThirdStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView recgnizedUserList;

  @NonNull
  public final CustTitle title;

  private ActivityUserInfomationCollectionThirdStepBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView recgnizedUserList, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.recgnizedUserList = recgnizedUserList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfomationCollectionThirdStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfomationCollectionThirdStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for the root
    // from parent, but leaves attaching to the explicit addView below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_infomation_collection_third_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfomationCollectionThirdStepBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed; for example,
    // with the list present but no title, id ends as R.id.title.
    missingId: {
      id = R.id.recgnized_user_list;
      XRecyclerView recgnizedUserList = rootView.findViewById(R.id.recgnized_user_list);
      if (recgnizedUserList == null) {
        break missingId;
      }
      id = R.id.title;
      CustTitle title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserInfomationCollectionThirdStepBinding((LinearLayout) rootView,
          recgnizedUserList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
