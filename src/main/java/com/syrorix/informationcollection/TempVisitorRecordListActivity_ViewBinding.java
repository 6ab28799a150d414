/*
 * Connects TempVisitorRecordListActivity to its layout by looking up its title bar and list view
 * and storing them in the activity's fields, then clears those fields again on unbind. The binding
 * must be created after the activity's content view is set, and unbind may run only once.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TempVisitorRecordListActivity_ViewBinding implements Unbinder {
  private TempVisitorRecordListActivity target;

  @UiThread
  public TempVisitorRecordListActivity_ViewBinding(TempVisitorRecordListActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempVisitorRecordListActivity_ViewBinding(TempVisitorRecordListActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.recommandList = Utils.findRequiredViewAsType(source, R.id.recommand_list, "field 'recommandList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempVisitorRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recommandList = null;
  }
}
