/*
 * Holds the EditText and CustTitle of the activity_tips_input layout; bind finds them once after
 * inflate builds the tree and throws a NullPointerException naming the first id it cannot find.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityTipsInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText tipsInput;

  public final CustTitle title;

  private ActivityTipsInputBinding(LinearLayout rootView, EditText tipsInput, CustTitle title) {
    this.rootView = rootView;
    this.tipsInput = tipsInput;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTipsInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTipsInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so that the LinearLayout root itself reaches bind; it joins the parent
    // only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tips_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTipsInputBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tips_input;
      EditText tipsInput = rootView.findViewById(id);
      if (tipsInput == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException; both child views
      // were already found, so a failure here concerns only the root's type.
      return new ActivityTipsInputBinding((LinearLayout) rootView, tipsInput, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
