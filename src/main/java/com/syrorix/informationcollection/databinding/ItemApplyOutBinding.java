/*
 * Binds the item_apply_out layout, whose LinearLayout root holds four text views: acount, date,
 * name and orderNum. inflate creates the tree and hands it to bind. bind finds each view by id and
 * either returns a complete object or throws naming the first missing id.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

public final class ItemApplyOutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView acount;

  public final TextView date;

  public final TextView name;

  public final TextView orderNum;

  /**
   * Stores the references bind found; no checks happen here, so it is only reached after all
   * lookups pass.
   */
  private ItemApplyOutBinding(LinearLayout rootView, TextView acount, TextView date, TextView name,
      TextView orderNum) {
    this.rootView = rootView;
    this.acount = acount;
    this.date = date;
    this.name = name;
    this.orderNum = orderNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemApplyOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemApplyOutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent but not attached by the inflater, so root is the layout's top view
    // in both branches.
    View root = inflater.inflate(R.layout.item_apply_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemApplyOutBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The lookups run acount, date, name, orderNum. If date and name were both missing, id would
    // hold R.id.date at the break and the message would name only that.
    missingId: {
      id = R.id.acount;
      TextView acount = rootView.findViewById(id);
      if (acount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      return new ItemApplyOutBinding((LinearLayout) rootView, acount, date, name, orderNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
