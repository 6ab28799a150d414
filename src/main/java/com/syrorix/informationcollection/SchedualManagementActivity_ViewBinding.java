/*
 * Fills the title and neighberList fields of SchedualManagementActivity by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. A view that is missing or
 * of the wrong type makes findRequiredViewAsType throw. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SchedualManagementActivity_ViewBinding implements Unbinder {
  private SchedualManagementActivity target;

  public SchedualManagementActivity_ViewBinding(SchedualManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchedualManagementActivity_ViewBinding(SchedualManagementActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SchedualManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.neighberList = null;
  }
}
