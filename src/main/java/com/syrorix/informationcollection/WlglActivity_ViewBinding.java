/*
 * Fills the two view fields of WlglActivity from a view tree and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set; each lookup is required and fails with an error naming the field.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class WlglActivity_ViewBinding implements Unbinder {
  private WlglActivity target;

  @UiThread
  public WlglActivity_ViewBinding(WlglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WlglActivity_ViewBinding(WlglActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WlglActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabList = null;
  }
}
