/*
 * Binds the four view fields of a car-owner row holder to views looked up by id in the row, and
 * clears them again on unbind. The constructor fills every field at once, so the holder can use
 * them right after construction. Unbind works only once: it nulls the stored target, so a second
 * call finds nothing and throws.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class CarOwnerListAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
  private CarOwnerListAdapter.UserInfoViewHolder target;

  public CarOwnerListAdapter$UserInfoViewHolder_ViewBinding(CarOwnerListAdapter.UserInfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the expected widget class, so a layout missing one of
    // these views fails here at construction and not later during binding.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, which is what makes a repeated
    // unbind reach the exception.
    CarOwnerListAdapter.UserInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.phoneCall = null;
    target.phoneNum = null;
    target.address = null;
  }
}
