/*
 * Fills the name label, call icon and phone label of a vehicle-owner row from the row view by
 * resource id. A lookup fails with the field name if its view is absent or of the wrong class.
 * unbind nulls the three fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class QueryCarOwnerListAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
  private QueryCarOwnerListAdapter.UserInfoViewHolder target;

  public QueryCarOwnerListAdapter$UserInfoViewHolder_ViewBinding(
      QueryCarOwnerListAdapter.UserInfoViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryCarOwnerListAdapter.UserInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.phoneCall = null;
    target.phoneNum = null;
  }
}
