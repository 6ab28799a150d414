/*
 * Fills the two view fields of WlslActivity from a view tree and clears them on unbind. Lookups
 * are required, so a missing id fails with an error naming the field, and unbind may run only once
 * per binding.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class WlslActivity_ViewBinding implements Unbinder {
  private WlslActivity target;

  @UiThread
  public WlslActivity_ViewBinding(WlslActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WlslActivity_ViewBinding(WlslActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WlslActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabList = null;
  }
}
