/*
 * Fills AddApplyOutActivity's title, confirm and list fields by id from a root view, by default
 * the window's decor view. Each lookup throws if the view is missing or of another type. unbind
 * nulls those fields.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddApplyOutActivity_ViewBinding implements Unbinder {
  private AddApplyOutActivity target;

  public AddApplyOutActivity_ViewBinding(AddApplyOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddApplyOutActivity_ViewBinding(AddApplyOutActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.buyInList = Utils.findRequiredViewAsType(source, R.id.buy_in_list, "field 'buyInList'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddApplyOutActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.confirm = null;
    target.buyInList = null;
  }
}
