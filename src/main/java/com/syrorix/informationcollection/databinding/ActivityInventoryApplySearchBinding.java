/*
 * Binds the activity_inventory_apply_search layout to final public fields: a TextView, an
 * ImageView, an XRecyclerView and an EditText under a LinearLayout root. Each inflate overload
 * creates the tree under an optional parent and delegates to bind. bind looks up the four children
 * in a fixed order and either builds the holder or throws an exception naming the missing id.
 * Nothing is cached between calls, so each inflate yields a fresh tree and a fresh holder.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityInventoryApplySearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final ImageView clearPhone;

  public final XRecyclerView courtList;

  public final EditText titleCenterText;

  private ActivityInventoryApplySearchBinding(LinearLayout rootView, TextView cancel,
      ImageView clearPhone, XRecyclerView courtList, EditText titleCenterText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.courtList = courtList;
    this.titleCenterText = titleCenterText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInventoryApplySearchBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container, so callers that place the root themselves must give it layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityInventoryApplySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the new view instead of the parent; addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inventory_apply_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInventoryApplySearchBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if cancel and court_list are both absent, the message names
      // only the cancel id.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      ImageView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have already succeeded.
      return new ActivityInventoryApplySearchBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, titleCenterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
