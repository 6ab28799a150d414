/*
 * Binds the item_attachment layout, whose root is a RelativeLayout rather than a LinearLayout, so
 * getRoot and the cast in bind use that type. inflate builds the tree and passes it to bind. bind
 * finds two image views, two text views and a FrameLayout by id and throws naming the first
 * missing one.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

/**
 * Each field is set once by bind and never changes, so the binding stays tied to one inflated
 * tree.
 */
public final class ItemAttachmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView attachmentLoading;

  public final TextView attachmentName;

  public final ImageView attachmentType;

  public final TextView state;

  public final FrameLayout stateContainer;

  private ItemAttachmentBinding(RelativeLayout rootView, ImageView attachmentLoading,
      TextView attachmentName, ImageView attachmentType, TextView state,
      FrameLayout stateContainer) {
    this.rootView = rootView;
    this.attachmentLoading = attachmentLoading;
    this.attachmentName = attachmentName;
    this.attachmentType = attachmentType;
    this.state = state;
    this.stateContainer = stateContainer;
  }

  /**
   * Returns RelativeLayout, narrowing the View type declared by ViewBinding so callers need no
   * cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAttachmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAttachmentBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The five lookups go attachment_loading, attachment_name, attachment_type, state,
    // state_container. If state alone is absent, three succeed and id stays R.id.state at the
    // break.
    missingId: {
      id = R.id.attachment_loading;
      ImageView attachmentLoading = rootView.findViewById(id);
      if (attachmentLoading == null) {
        break missingId;
      }

      id = R.id.attachment_name;
      TextView attachmentName = rootView.findViewById(id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.attachment_type;
      ImageView attachmentType = rootView.findViewById(id);
      if (attachmentType == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_container;
      FrameLayout stateContainer = rootView.findViewById(id);
      if (stateContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and then fails here with a
      // ClassCastException.
      return new ItemAttachmentBinding((RelativeLayout) rootView, attachmentLoading, attachmentName,
          attachmentType, state, stateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
