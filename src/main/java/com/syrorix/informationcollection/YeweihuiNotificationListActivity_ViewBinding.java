/*
 * Finds the two views the activity needs by id, failing when one is missing or has another type,
 * and stores them in its fields. unbind clears those fields again.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class YeweihuiNotificationListActivity_ViewBinding implements Unbinder {
  private YeweihuiNotificationListActivity target;

  public YeweihuiNotificationListActivity_ViewBinding(YeweihuiNotificationListActivity target) {
    // With no root view given, the search runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiNotificationListActivity_ViewBinding(YeweihuiNotificationListActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    YeweihuiNotificationListActivity target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.neighberList = null;
  }
}
