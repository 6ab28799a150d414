/*
 * Connects the five TextViews of a supplier row to a SupplierViewHolder, and clears them again.
 * The constructor looks up each view by id in the row and assigns it to the matching holder field,
 * and unbind nulls those fields. ButterKnife.bind in the holder's constructor creates this
 * binding.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class SupplierManagementAdapter$SupplierViewHolder_ViewBinding implements Unbinder {
  private SupplierManagementAdapter.SupplierViewHolder target;

  public SupplierManagementAdapter$SupplierViewHolder_ViewBinding(
      SupplierManagementAdapter.SupplierViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the row
    // layout must contain all five ids as TextViews.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.contectPerson = Utils.findRequiredViewAsType(source, R.id.contect_person, "field 'contectPerson'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierManagementAdapter.SupplierViewHolder target = this.target;
    // A second unbind throws here, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.contectPerson = null;
    target.phoneNum = null;
    target.address = null;
    target.remark = null;
  }
}
