/*
 * Fills the dispatch screen's view fields by finding each one by ID under a root view, which
 * defaults to the window's decor view. ButterKnife's required lookups fail when a view is absent
 * or of another type, and the field description passed in names the field in that error. unbind
 * nulls every field and the target, so views cannot be reached afterward, and a second call
 * throws.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class DispatchOrderActivity_ViewBinding implements Unbinder {
  private DispatchOrderActivity target;

  public DispatchOrderActivity_ViewBinding(DispatchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatchOrderActivity_ViewBinding(DispatchOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.repairman = Utils.findRequiredViewAsType(source, R.id.repairman, "field 'repairman'", TextView.class);
    target.repairmanContainer = Utils.findRequiredViewAsType(source, R.id.repairman_container, "field 'repairmanContainer'", RelativeLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", EditText.class);
  }

  @Override
  public void unbind() {
    DispatchOrderActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.commit = null;
    target.repairman = null;
    target.repairmanContainer = null;
    target.tip = null;
  }
}
