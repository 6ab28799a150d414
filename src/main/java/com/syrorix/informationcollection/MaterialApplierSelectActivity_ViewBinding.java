/*
 * Connects the three annotated view fields of MaterialApplierSelectActivity to views looked up by
 * id, and nulls them again on unbind.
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

public class MaterialApplierSelectActivity_ViewBinding implements Unbinder {
  private MaterialApplierSelectActivity target;

  @UiThread
  public MaterialApplierSelectActivity_ViewBinding(MaterialApplierSelectActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialApplierSelectActivity_ViewBinding(MaterialApplierSelectActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.courtList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'courtList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NFRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialApplierSelectActivity target = this.target;
    // unbind may run only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.courtList = null;
    target.refreshLayout = null;
  }
}
