/*
 * Fills the two annotated view fields of RepairCategoryListActivity from its layout and nulls them
 * on unbind. If either ID is missing, or its view has a different class, binding throws.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RepairCategoryListActivity_ViewBinding implements Unbinder {
  private RepairCategoryListActivity target;

  public RepairCategoryListActivity_ViewBinding(RepairCategoryListActivity target) {
    // Uses the decor view as root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RepairCategoryListActivity_ViewBinding(RepairCategoryListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.recgnizedUserList = Utils.findRequiredViewAsType(source, R.id.recgnized_user_list, "field 'recgnizedUserList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairCategoryListActivity target = this.target;
    // A second call throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recgnizedUserList = null;
  }
}
