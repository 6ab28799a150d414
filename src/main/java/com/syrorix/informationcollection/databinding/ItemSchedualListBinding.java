/*
 * Binds the item_schedual_list layout: three TextViews and a LinearLayout shift container, all
 * under a LinearLayout root. Callers reach it through inflate, which hands the root to bind, or
 * through bind on an existing view. bind either returns a holder with every field set or throws
 * with the resource name of the first view it could not find.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSchedualListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView scheduleName;

  public final TextView schedulePersons;

  public final TextView scheduleType;

  /**
   * Typed LinearLayout so callers get that class without casting; the cast in bind fails if the
   * layout uses another container class for this id.
   */
  public final LinearLayout shiftContainer;

  private ItemSchedualListBinding(LinearLayout rootView, TextView scheduleName,
      TextView schedulePersons, TextView scheduleType, LinearLayout shiftContainer) {
    this.rootView = rootView;
    this.scheduleName = scheduleName;
    this.schedulePersons = schedulePersons;
    this.scheduleType = scheduleType;
    this.shiftContainer = shiftContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSchedualListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSchedualListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedual_list, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSchedualListBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in the order name, persons, type, container. The first null ends the block with
    // id still holding that view's id, so the views after it are never searched.
    missingId: {
      id = R.id.schedule_name;
      TextView scheduleName = rootView.findViewById(R.id.schedule_name);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.schedule_persons;
      TextView schedulePersons = rootView.findViewById(R.id.schedule_persons);
      if (schedulePersons == null) {
        break missingId;
      }

      id = R.id.schedule_type;
      TextView scheduleType = rootView.findViewById(R.id.schedule_type);
      if (scheduleType == null) {
        break missingId;
      }

      id = R.id.shift_container;
      LinearLayout shiftContainer = rootView.findViewById(R.id.shift_container);
      if (shiftContainer == null) {
        break missingId;
      }

      return new ItemSchedualListBinding((LinearLayout) rootView, scheduleName, schedulePersons,
          scheduleType, shiftContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
