/*
 * Binds UnitSelectActivity's title bar, recycler view and refresh layout from the view tree so
 * that onCreate can configure them right after binding, and releases them on unbind.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

public class UnitSelectActivity_ViewBinding implements Unbinder {
  private UnitSelectActivity target;

  @UiThread
  public UnitSelectActivity_ViewBinding(UnitSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitSelectActivity_ViewBinding(UnitSelectActivity target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped view with an exception
    // naming that field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.courtList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'courtList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NFRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the fields means a second unbind call hits the null check and
    // throws instead of passing silently.
    UnitSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.courtList = null;
    target.refreshLayout = null;
  }
}
