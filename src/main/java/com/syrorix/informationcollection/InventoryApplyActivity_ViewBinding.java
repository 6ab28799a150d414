/*
 * Binds InventoryApplyActivity's list and title fields to views found by id, and clears them on
 * unbind, which may run only once.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InventoryApplyActivity_ViewBinding implements Unbinder {
  private InventoryApplyActivity target;

  public InventoryApplyActivity_ViewBinding(InventoryApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryApplyActivity_ViewBinding(InventoryApplyActivity target, View source) {
    this.target = target;

    // Throws if court_list is missing or is not an XRecyclerView.
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
  }

  @Override
  public void unbind() {
    InventoryApplyActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neighberList = null;
    target.title = null;
  }
}
