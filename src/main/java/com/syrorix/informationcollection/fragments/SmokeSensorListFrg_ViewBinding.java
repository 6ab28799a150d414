/*
 * Binds the message_list view of a SmokeSensorListFrg layout to its messageList field when
 * constructed, and clears that field on unbind.
 */
package com.syrorix.informationcollection.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SmokeSensorListFrg_ViewBinding implements Unbinder {
  private SmokeSensorListFrg target;

  public SmokeSensorListFrg_ViewBinding(SmokeSensorListFrg target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not an XRecyclerView.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SmokeSensorListFrg target = this.target;
    // A second unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
  }
}
