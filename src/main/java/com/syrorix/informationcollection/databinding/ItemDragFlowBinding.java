/*
 * Gives typed access to the item_drag_flow layout: a FrameLayout root holding an ImageView and a
 * TextView. The inflate overloads produce the view tree and hand it to bind. bind checks both
 * children and only builds the object once each is present. Callers keep the returned binding and
 * use getRoot for the view to show.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class ItemDragFlowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivClose;

  public final TextView tvText;

  private ItemDragFlowBinding(FrameLayout rootView, ImageView ivClose,
      TextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvText = tvText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemDragFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDragFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of by the inflater; parent still
    // lends layout params, and must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_drag_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDragFlowBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Succeeds only if both lookups returned views and the root really is a FrameLayout.
      return new ItemDragFlowBinding((FrameLayout) rootView, ivClose, tvText);
    }
    // getResourceName turns the numeric id back into its package:type/name text for the message;
    // an id unknown to these Resources would throw a NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
