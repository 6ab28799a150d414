/*
 * Gives typed access to the views of the dialog_private_protocal layout: a LinearLayout root with
 * three TextViews, agree, disagree and privateProtocal. inflate builds the tree and optionally
 * attaches it to a parent, and bind checks that all three children exist before building the
 * binding, throwing with the resource name of the first one missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPrivateProtocalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView agree;

  public final TextView disagree;

  public final TextView privateProtocal;

  private DialogPrivateProtocalBinding(LinearLayout rootView, TextView agree, TextView disagree,
      TextView privateProtocal) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.privateProtocal = privateProtocal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivateProtocalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static DialogPrivateProtocalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_private_protocal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivateProtocalBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookups go agree, disagree, private_protocal; a layout lacking only private_protocal
      // passes the first two checks and then reports private_protocal.
      id = R.id.agree;
      TextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = rootView.findViewById(id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.private_protocal;
      TextView privateProtocal = rootView.findViewById(id);
      if (privateProtocal == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only if the layout's root element is one; otherwise a
      // ClassCastException is thrown.
      return new DialogPrivateProtocalBinding((LinearLayout) rootView, agree, disagree,
          privateProtocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
