/*
 * Binds the activity_pbgl layout: a LinearLayout root holding three LinearLayouts with ids bcgl,
 * pbsz and rypb and a CustTitle. inflate loads the layout and hands the root to bind, which finds
 * the four views by id and throws NullPointerException naming the first one missing, so every
 * field of a returned binding is non-null.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityPbglBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bcgl;

  @NonNull
  public final LinearLayout pbsz;

  @NonNull
  public final LinearLayout rypb;

  @NonNull
  public final CustTitle title;

  private ActivityPbglBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bcgl,
      @NonNull LinearLayout pbsz, @NonNull LinearLayout rypb, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.bcgl = bcgl;
    this.pbsz = pbsz;
    this.rypb = rypb;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbglBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbglBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done by addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pbgl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbglBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run bcgl, pbsz, rypb, title; if both pbsz and title are missing, the message names
      // pbsz.
      id = R.id.bcgl;
      LinearLayout bcgl = rootView.findViewById(id);
      if (bcgl == null) {
        break missingId;
      }

      id = R.id.pbsz;
      LinearLayout pbsz = rootView.findViewById(id);
      if (pbsz == null) {
        break missingId;
      }

      id = R.id.rypb;
      LinearLayout rypb = rootView.findViewById(id);
      if (rypb == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all four lookups pass.
      return new ActivityPbglBinding((LinearLayout) rootView, bcgl, pbsz, rypb, title);
    }
    // Turns the id held at the break into a package:type/entry name, e.g. a missing rypb ends the
    // message with id/rypb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
