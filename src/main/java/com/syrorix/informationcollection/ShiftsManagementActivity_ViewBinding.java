/*
 * Connects a ShiftsManagementActivity to the views of its layout and later releases them. The
 * constructor finds the title bar and the court_list recycler view inside the source view and
 * stores them in the activity's fields. When no source is given, the source is the window's decor
 * view. unbind nulls those fields and may be called only once.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShiftsManagementActivity_ViewBinding implements Unbinder {
  private ShiftsManagementActivity target;

  public ShiftsManagementActivity_ViewBinding(ShiftsManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiftsManagementActivity_ViewBinding(ShiftsManagementActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShiftsManagementActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.neighberList = null;
  }
}
