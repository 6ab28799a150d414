/*
 * Binds the activity_materail_management_search layout: a LinearLayout root with a TextView
 * cancel, an ImageView clear_phone, an XRecyclerView, an EditText title_center_text and a plain
 * View title_sep. inflate loads the layout and passes the root to bind, which finds the five views
 * by id in a fixed order and throws NullPointerException naming the first missing one. A returned
 * binding therefore has every field non-null.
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

public final class ActivityMaterailManagementSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearPhone;

  @NonNull
  public final XRecyclerView courtList;

  /**
   * An EditText here, unlike the TextView bound to the same id in the management layout's binding.
   */
  @NonNull
  public final EditText titleCenterText;

  @NonNull
  public final View titleSep;

  private ActivityMaterailManagementSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView clearPhone, @NonNull XRecyclerView courtList,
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
  public static ActivityMaterailManagementSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterailManagementSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_materail_management_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterailManagementSearchBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Five lookups in this order; when several fail, the message names the first in this order.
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
      // If the view with this id is not an EditText, the generic findViewById throws
      // ClassCastException instead of returning null.
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a LinearLayout throws ClassCastException
      // only after all five lookups succeed.
      return new ActivityMaterailManagementSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, titleCenterText, titleSep);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
