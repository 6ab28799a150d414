/*
 * Wraps the activity_dispatch_order layout in a holder exposing the commit and repairman text
 * views, the repairman container, the tip input and the title. Both inflate overloads end in bind.
 * bind looks up each id in a fixed order and either returns a fully populated holder or throws.
 * The constructor is private and is called only after every check passes, so no field of a
 * returned holder is null.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityDispatchOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView repairman;

  @NonNull
  public final RelativeLayout repairmanContainer;

  @NonNull
  public final EditText tip;

  @NonNull
  public final CustTitle title;

  private ActivityDispatchOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull TextView repairman, @NonNull RelativeLayout repairmanContainer,
      @NonNull EditText tip, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.commit = commit;
    this.repairman = repairman;
    this.repairmanContainer = repairmanContainer;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dispatch_order, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in the order commit, repairman, repairman_container, tip, title. The first null
    // breaks out, so if both tip and title are absent, only tip is reported.
    missingId: {
      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.repairman;
      TextView repairman = rootView.findViewById(id);
      if (repairman == null) {
        break missingId;
      }

      id = R.id.repairman_container;
      RelativeLayout repairmanContainer = rootView.findViewById(id);
      if (repairmanContainer == null) {
        break missingId;
      }

      id = R.id.tip;
      EditText tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityDispatchOrderBinding((RelativeLayout) rootView, commit, repairman,
          repairmanContainer, tip, title);
    }
    // Turns the numeric id into its resource name, so a missing title yields a name of the form
    // package:id/title rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
