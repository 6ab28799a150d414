/*
 * Binds the item_repair_filter layout. bind finds the content container and the state text under a
 * LinearLayout root and returns them as final fields, or throws naming whichever of the two it
 * finds absent first.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRepairFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentContainer;

  public final TextView state;

  private ItemRepairFilterBinding(LinearLayout rootView, LinearLayout contentContainer,
      TextView state) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.state = state;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRepairFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent by hand after inflating, so parent must
   * then be non-null.
   */
  public static ItemRepairFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRepairFilterBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // content_container is checked before state, so when both are absent only content_container is
    // named in the exception.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(R.id.state);
      if (state == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemRepairFilterBinding((LinearLayout) rootView, contentContainer, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
