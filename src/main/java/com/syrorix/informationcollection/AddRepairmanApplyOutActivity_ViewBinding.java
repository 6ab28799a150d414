/*
 * Butter Knife view binding for the pick-out activity: it finds the title, confirm button and
 * swipe list by id, either in the activity's decor view or in a given source view, and assigns
 * them to the activity's fields. Each lookup throws, naming the field, if the view is missing or
 * has the wrong type. unbind clears those fields once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddRepairmanApplyOutActivity_ViewBinding implements Unbinder {
  private AddRepairmanApplyOutActivity target;

  public AddRepairmanApplyOutActivity_ViewBinding(AddRepairmanApplyOutActivity target) {
    // Binds against the whole window, so all three ids must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddRepairmanApplyOutActivity_ViewBinding(AddRepairmanApplyOutActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.buyInList = Utils.findRequiredViewAsType(source, R.id.buy_in_list, "field 'buyInList'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddRepairmanApplyOutActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.confirm = null;
    target.buyInList = null;
  }
}
