/*
 * Binds the item_repairman_list layout, whose only looked-up view is the name text inside a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which either returns the
 * holder or throws NullPointerException carrying the resource name of name.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRepairmanListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView name;

  private ItemRepairmanListBinding(LinearLayout rootView, TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRepairmanListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRepairmanListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repairman_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRepairmanListBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // With a single lookup, any break out of this block means the name view was not found.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemRepairmanListBinding((LinearLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
