/*
 * Gives typed access to the views of one item_repair_list entry. An inflate overload builds the
 * tree and passes its root to bind, or bind is called directly on an existing root. bind finds
 * seven views in a fixed order and either returns a holder whose fields are all non-null or throws
 * naming the first missing id. The fields are final and set once in the private constructor.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRepairListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView content;

  public final ImageView img;

  public final TextView name;

  public final TextView orderNum;

  public final TextView repairType;

  public final ImageView reporterHeader;

  public final TextView time;

  private ItemRepairListBinding(LinearLayout rootView, TextView content, ImageView img,
      TextView name, TextView orderNum, TextView repairType, ImageView reporterHeader,
      TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.name = name;
    this.orderNum = orderNum;
    this.repairType = repairType;
    this.reporterHeader = reporterHeader;
    this.time = time;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRepairListBinding inflate(LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemRepairListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the row root instead of
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.item_repair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRepairListBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      // The two ImageView ids rely on an implicit cast, so if the layout changes either one to
      // another widget class, a ClassCastException is thrown at its lookup.
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(R.id.order_num);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.repair_type;
      TextView repairType = rootView.findViewById(R.id.repair_type);
      if (repairType == null) {
        break missingId;
      }

      id = R.id.reporter_header;
      ImageView reporterHeader = rootView.findViewById(R.id.reporter_header);
      if (reporterHeader == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // Arguments must match the constructor order: content, img, name, orderNum, repairType,
      // reporterHeader, time. Swapping two TextViews still compiles but binds the wrong widgets.
      return new ItemRepairListBinding((LinearLayout) rootView, content, img, name, orderNum,
          repairType, reporterHeader, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
