/*
 * Binds the activity's title and list fields to views in its layout and sets them back to null
 * when unbind is called.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class YeweihuiNotificationDetailActivity_ViewBinding implements Unbinder {
  private YeweihuiNotificationDetailActivity target;

  public YeweihuiNotificationDetailActivity_ViewBinding(
      YeweihuiNotificationDetailActivity target) {
    // The window's decor view is the search root, so this constructor must run after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiNotificationDetailActivity_ViewBinding(
      YeweihuiNotificationDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    YeweihuiNotificationDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.detailContent = null;
  }
}
