/*
 * Connects a member row's view holder to its name text, call icon and phone text. The constructor
 * finds each view by id in the row and stores it in the holder, and unbind sets those fields back
 * to null. Each lookup is required, so a layout without one of the ids fails when the holder is
 * built, and a second unbind throws IllegalStateException.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class MemberInHouseListAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind to record that the bindings are gone.
   */
  private MemberInHouseListAdapter.UserInfoViewHolder target;

  @UiThread
  public MemberInHouseListAdapter$UserInfoViewHolder_ViewBinding(
      MemberInHouseListAdapter.UserInfoViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The call icon is fetched as an ImageView, so another view class under that id fails the
    // typed lookup.
    target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInHouseListAdapter.UserInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.phoneCall = null;
    target.phoneNum = null;
  }
}
