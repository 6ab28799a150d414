/*
 * Binds the activity_appy_out_search layout to five typed fields. inflate builds the tree and
 * passes its root to bind. bind resolves the ids in a fixed order and constructs the binding only
 * when every one resolves, otherwise it throws a NullPointerException naming the first one
 * missing. The root must also be a LinearLayout for the final cast to succeed.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppyOutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearPhone;

  @NonNull
  public final XRecyclerView courtList;

  /**
   * Typed EditText, so binding fails with ClassCastException if the view with title_center_text is
   * a plain TextView.
   */
  @NonNull
  public final EditText titleCenterText;

  @NonNull
  public final View titleSep;

  private ActivityAppyOutSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView clearPhone, @NonNull XRecyclerView courtList,
      @NonNull EditText titleCenterText, @NonNull View titleSep) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.courtList = courtList;
    this.titleCenterText = titleCenterText;
    this.titleSep = titleSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppyOutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppyOutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; parent, when given, only supplies LayoutParams, and a true
    // flag with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.activity_appy_out_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing cancel, clear_phone, court_list, title_center_text
   * and title_sep at or beneath it.
   */
  @NonNull
  public static ActivityAppyOutSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id and reports it.
    int id;
    missingId: {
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

      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // Runs only when all five lookups returned non-null; a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityAppyOutSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, titleCenterText, titleSep);
    }
    // id holds the id that failed, for example clear_phone when cancel was found but clear_phone
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
