/*
 * Gives typed access to the activity_repair_search layout, a LinearLayout root with cancel,
 * clear_phone, a frg_content FrameLayout and a title_center_text EditText. inflate builds the tree
 * and hands it to bind. bind looks up the four children in order and returns an instance only when
 * each one is found.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRepairSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final ImageView clearPhone;

  /**
   * Only a reference is stored; this class adds no child views to it.
   */
  public final FrameLayout frgContent;

  public final EditText titleCenterText;

  private ActivityRepairSearchBinding(LinearLayout rootView, TextView cancel, ImageView clearPhone,
      FrameLayout frgContent, EditText titleCenterText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.frgContent = frgContent;
    this.titleCenterText = titleCenterText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no layout parameters from a container and must be added by the
   * caller, for example through setContentView(getRoot()).
   */
  public static ActivityRepairSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_repair_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairSearchBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      // Lookup order sets which ID is reported when several are missing: cancel is checked first
      // and title_center_text last.
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      ImageView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.frg_content;
      FrameLayout frgContent = rootView.findViewById(id);
      if (frgContent == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      return new ActivityRepairSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          frgContent, titleCenterText);
    }
    // Reached only via break, so id is that of the failed lookup, and the NullPointerException
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
