/*
 * Holds typed references to the views of the activity_repair_pay layout: car_type_tips and confirm
 * TextViews, a pay_acount EditText, a pay_type TextView, a pay_type_container LinearLayout and a
 * CustTitle. Callers get an instance from inflate, which builds the tree and then calls bind, or
 * from bind on an existing tree. bind finds all six children or throws, so no field of a returned
 * object is null.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityRepairPayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView carTypeTips;

  public final TextView confirm;

  /**
   * The only EditText in this binding. This class only stores the reference and does nothing with
   * its text.
   */
  public final EditText payAcount;

  public final TextView payType;

  public final LinearLayout payTypeContainer;

  public final CustTitle title;

  private ActivityRepairPayBinding(LinearLayout rootView, TextView carTypeTips, TextView confirm,
      EditText payAcount, TextView payType, LinearLayout payTypeContainer, CustTitle title) {
    this.rootView = rootView;
    this.carTypeTips = carTypeTips;
    this.confirm = confirm;
    this.payAcount = payAcount;
    this.payType = payType;
    this.payTypeContainer = payTypeContainer;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRepairPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout parameters, and attaching
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_repair_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairPayBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.car_type_tips;
      TextView carTypeTips = rootView.findViewById(id);
      if (carTypeTips == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.pay_acount;
      EditText payAcount = rootView.findViewById(id);
      if (payAcount == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = rootView.findViewById(id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.pay_type_container;
      // Checked after pay_type, so if both are absent the error names pay_type.
      LinearLayout payTypeContainer = rootView.findViewById(id);
      if (payTypeContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new ActivityRepairPayBinding((LinearLayout) rootView, carTypeTips, confirm, payAcount,
          payType, payTypeContainer, title);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so the message names
    // the view; for example, it ends in id/pay_acount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
