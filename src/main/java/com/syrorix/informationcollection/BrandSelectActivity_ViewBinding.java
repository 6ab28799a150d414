/*
 * Binds BrandSelectActivity's title bar, list and refresh layout fields to their views by id, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view. A
 * missing or wrongly typed view fails when the binding is created, not later.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

public class BrandSelectActivity_ViewBinding implements Unbinder {
  private BrandSelectActivity target;

  public BrandSelectActivity_ViewBinding(BrandSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandSelectActivity_ViewBinding(BrandSelectActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.courtList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'courtList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NFRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandSelectActivity target = this.target;
    // Each instance can unbind only once, because its target is cleared after the first call and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.courtList = null;
    target.refreshLayout = null;
  }
}
