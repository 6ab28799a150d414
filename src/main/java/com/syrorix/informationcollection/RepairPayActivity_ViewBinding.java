/*
 * Binds the six views of RepairPayActivity by resource id in the ButterKnife style, and clears
 * them again. The one-argument constructor looks the views up in the activity window's decor view.
 * Each lookup must find a view of the given class, or it fails with an error that names the field.
 * unbind clears the target reference and then every bound field. A second unbind throws
 * IllegalStateException instead of running twice.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class RepairPayActivity_ViewBinding implements Unbinder {
  private RepairPayActivity target;

  public RepairPayActivity_ViewBinding(RepairPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairPayActivity_ViewBinding(RepairPayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payTypeContainer = Utils.findRequiredViewAsType(source, R.id.pay_type_container, "field 'payTypeContainer'", LinearLayout.class);
    target.carTypeTips = Utils.findRequiredViewAsType(source, R.id.car_type_tips, "field 'carTypeTips'", TextView.class);
    target.payAcount = Utils.findRequiredViewAsType(source, R.id.pay_acount, "field 'payAcount'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.title = null;
    target.payType = null;
    target.payTypeContainer = null;
    target.carTypeTips = null;
    target.payAcount = null;
    target.confirm = null;

  }
}
