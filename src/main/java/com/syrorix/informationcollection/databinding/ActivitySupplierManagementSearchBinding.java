/*
 * Gives typed access to the five required views of the activity_supplier_management_search layout,
 * among them an EditText and an XRecyclerView. bind, which inflate calls after building the tree,
 * finds each view once. The first missing id ends the lookup with a NullPointerException, while a
 * full set yields an instance whose fields never change.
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

public final class ActivitySupplierManagementSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final ImageView clearPhone;

  public final XRecyclerView courtList;

  /**
   * Here title_center_text is an EditText, while ActivitySupplierManagementBinding reads the same
   * id name as a TextView. Each binding searches only its own layout's tree, so the two types
   * never meet.
   */
  public final EditText titleCenterText;

  public final View titleSep;

  private ActivitySupplierManagementSearchBinding(LinearLayout rootView, TextView cancel,
      ImageView clearPhone, XRecyclerView courtList, EditText titleCenterText, View titleSep) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.courtList = courtList;
    this.titleCenterText = titleCenterText;
    this.titleSep = titleSep;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySupplierManagementSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySupplierManagementSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind's LinearLayout cast
    // applies. Adding it to the parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.activity_supplier_management_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySupplierManagementSearchBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // Example: if cancel is found but clear_phone is not, the message names clear_phone, and
      // court_list is never looked up.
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

      return new ActivitySupplierManagementSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, titleCenterText, titleSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
