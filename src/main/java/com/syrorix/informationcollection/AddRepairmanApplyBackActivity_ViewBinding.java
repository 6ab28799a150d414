/*
 * A ButterKnife binder for AddRepairmanApplyBackActivity. The constructor finds the title, confirm
 * and list views in the root view (the window's decor view by default) and assigns them to the
 * activity's fields; unbind sets those fields back to null.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddRepairmanApplyBackActivity_ViewBinding implements Unbinder {
  private AddRepairmanApplyBackActivity target;

  public AddRepairmanApplyBackActivity_ViewBinding(AddRepairmanApplyBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRepairmanApplyBackActivity_ViewBinding(AddRepairmanApplyBackActivity target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.buyInList = Utils.findRequiredViewAsType(source, R.id.buy_in_list, "field 'buyInList'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddRepairmanApplyBackActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.confirm = null;
    target.buyInList = null;
  }
}
