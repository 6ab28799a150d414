/*
 * Wraps the item_supplier_list layout, a LinearLayout root with five TextViews, in an object whose
 * fields point straight at those views. Creation always ends in bind, reached either from inflate
 * or called directly on an existing root. bind checks the ids in a fixed order and only calls the
 * private constructor once every lookup has returned a view. Otherwise it throws a
 * NullPointerException naming the first id that is absent.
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

public final class ItemSupplierListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView contectPerson;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView remark;

  /**
   * Private, so the only way to get an instance is through bind, which has already proved every
   * argument non-null.
   */
  private ItemSupplierListBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView contectPerson, @NonNull TextView name, @NonNull TextView phoneNum,
      @NonNull TextView remark) {
    this.rootView = rootView;
    this.address = address;
    this.contectPerson = contectPerson;
    this.name = name;
    this.phoneNum = phoneNum;
    this.remark = remark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupplierListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row is neither sized by nor added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupplierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that it can create layout params for the root.
    // The false keeps the inflater from attaching it, and the check below decides that instead.
    View root = inflater.inflate(R.layout.item_supplier_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupplierListBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants only, so an address id used in another
      // layout cannot be picked up here.
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        id = R.id.address;
        break missingId;
      }

      TextView contectPerson = rootView.findViewById(R.id.contect_person);
      if (contectPerson == null) {
        id = R.id.contect_person;
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        id = R.id.phone_num;
        break missingId;
      }

      TextView remark = rootView.findViewById(R.id.remark);
      if (remark == null) {
        id = R.id.remark;
        break missingId;
      }

      // This cast requires the bound view to be a LinearLayout. Another root type fails here even
      // when all five children were found.
      return new ItemSupplierListBinding((LinearLayout) rootView, address, contectPerson, name,
          phoneNum, remark);
    }
    // getResourceName maps the stored int back to a name such as one ending in id/phone_num, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
