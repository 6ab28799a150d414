/*
 * Binds the item_shifts_list layout, holding the frequency name and time texts found under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind returns
 * the holder or throws with the resource name of the first missing view.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemShiftsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView frequencyName;

  public final TextView frequencyTime;

  private ItemShiftsListBinding(LinearLayout rootView, TextView frequencyName,
      TextView frequencyTime) {
    this.rootView = rootView;
    this.frequencyName = frequencyName;
    this.frequencyTime = frequencyTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and no attachment, so the returned root is detached
   * and has no LayoutParams from a parent.
   */
  public static ItemShiftsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemShiftsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShiftsListBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // frequency_name is checked first, so when both views are absent only frequency_name appears
    // in the exception message.
    missingId: {
      id = R.id.frequency_name;
      TextView frequencyName = rootView.findViewById(R.id.frequency_name);
      if (frequencyName == null) {
        break missingId;
      }

      id = R.id.frequency_time;
      TextView frequencyTime = rootView.findViewById(R.id.frequency_time);
      if (frequencyTime == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the root cast still throws ClassCastException if the
      // layout root is another class.
      return new ItemShiftsListBinding((LinearLayout) rootView, frequencyName, frequencyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
