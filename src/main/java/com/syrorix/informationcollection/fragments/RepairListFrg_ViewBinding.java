/*
 * Binds the message_list view of a RepairListFrg layout to its neighberList field when
 * constructed, and clears that field on unbind.
 */
package com.syrorix.informationcollection.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RepairListFrg_ViewBinding implements Unbinder {
  private RepairListFrg target;

  public RepairListFrg_ViewBinding(RepairListFrg target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not an XRecyclerView.
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'neighberList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairListFrg target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neighberList = null;
  }
}
