/*
 * Holds typed references to the views of the item_shifts_select layout: a LinearLayout root, an
 * inner LinearLayout and two TextViews. Both inflate methods build the view tree and then pass the
 * root to bind. bind can also be called on a view that already exists. bind looks up each child by
 * id once, so callers read the public fields instead of searching the tree again. A missing child
 * stops construction with a NullPointerException that names the id.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemShiftsSelectBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it is given to LinearLayout,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView shiftTime;

  private ItemShiftsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull TextView shiftName,
      @NonNull TextView shiftTime) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.shiftName = shiftName;
    this.shiftTime = shiftTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShiftsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still giving false lets the parent create layout params for the root
    // without adding it. Adding is done by hand below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shifts_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftsSelectBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      LinearLayout infoContainer = rootView.findViewById(R.id.info_container);
      if (infoContainer == null) {
        id = R.id.info_container;
        break missingId;
      }

      TextView shiftName = rootView.findViewById(R.id.shift_name);
      if (shiftName == null) {
        id = R.id.shift_name;
        break missingId;
      }

      TextView shiftTime = rootView.findViewById(R.id.shift_time);
      if (shiftTime == null) {
        id = R.id.shift_time;
        break missingId;
      }

      return new ItemShiftsSelectBinding((LinearLayout) rootView, infoContainer, shiftName,
          shiftTime);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/shift_name when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
