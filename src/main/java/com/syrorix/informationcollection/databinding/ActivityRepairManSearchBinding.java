/*
 * Binds the activity_repair_man_search layout to typed fields: a LinearLayout root with a cancel
 * TextView, a clear_phone image, an XRecyclerView and an EditText. inflate builds the tree and
 * passes it to bind. bind finds each of the four children in turn and builds the object only when
 * all exist; otherwise it throws with the missing view's resource name.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityRepairManSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final ImageView clearPhone;

  public final XRecyclerView repairManList;

  /**
   * bind casts whatever sits at title_center_text in this tree to EditText. The same ID can hold a
   * different view class in another layout, such as the TextView in ActivityRepairListBinding.
   */
  public final EditText titleCenterText;

  private ActivityRepairManSearchBinding(LinearLayout rootView, TextView cancel,
      ImageView clearPhone, XRecyclerView repairManList, EditText titleCenterText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.repairManList = repairManList;
    this.titleCenterText = titleCenterText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRepairManSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairManSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repair_man_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairManSearchBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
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

      // The found view is cast to XRecyclerView on assignment, so another class at repair_man_list
      // throws ClassCastException rather than the missing-view error.
      id = R.id.repair_man_list;
      XRecyclerView repairManList = rootView.findViewById(id);
      if (repairManList == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityRepairManSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          repairManList, titleCenterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
