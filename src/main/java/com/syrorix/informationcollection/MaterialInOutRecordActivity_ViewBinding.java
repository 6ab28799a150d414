/*
 * Connects MaterialInOutRecordActivity's list and title fields to views found by id under the
 * given root, and nulls them on unbind.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MaterialInOutRecordActivity_ViewBinding implements Unbinder {
  private MaterialInOutRecordActivity target;

  @UiThread
  public MaterialInOutRecordActivity_ViewBinding(MaterialInOutRecordActivity target) {
    // Without an explicit root, lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialInOutRecordActivity_ViewBinding(MaterialInOutRecordActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not an XRecyclerView.
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialInOutRecordActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neighberList = null;
    target.title = null;
  }
}
