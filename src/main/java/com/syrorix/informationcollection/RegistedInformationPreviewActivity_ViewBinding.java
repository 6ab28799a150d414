/*
 * Connects the fourteen annotated view fields of RegistedInformationPreviewActivity to views found
 * by ID, and clears them again on unbind. The activity relies on every one of these fields being
 * non-null from the moment onCreate binds until unbind runs.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class RegistedInformationPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled in unbind; while it is null, any further unbind call
   * throws.
   */
  private RegistedInformationPreviewActivity target;

  public RegistedInformationPreviewActivity_ViewBinding(RegistedInformationPreviewActivity target) {
    // Looks up views under the window's decor view, which only finds them after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same assignments also work when the views live under a
   * view other than the window's decor view.
   */
  public RegistedInformationPreviewActivity_ViewBinding(RegistedInformationPreviewActivity target,
      View source) {
    this.target = target;

    // A missing ID or a view of a different class makes the lookup throw, with the quoted field
    // name in the message. The layout must therefore contain all fourteen IDs with matching view
    // types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", TextView.class);
    target.houseNo = Utils.findRequiredViewAsType(source, R.id.house_no, "field 'houseNo'", TextView.class);
    target.registTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'registTime'", TextView.class);
    target.effectTime = Utils.findRequiredViewAsType(source, R.id.effect_time, "field 'effectTime'", TextView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
    target.unregist = Utils.findRequiredViewAsType(source, R.id.unregist, "field 'unregist'", TextView.class);
    target.reRegist = Utils.findRequiredViewAsType(source, R.id.re_regist, "field 'reRegist'", TextView.class);
    target.unregistedPic = Utils.findRequiredViewAsType(source, R.id.unregisted_pic, "field 'unregistedPic'", ImageView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.telephoneNum = Utils.findRequiredViewAsType(source, R.id.telephone_num, "field 'telephoneNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistedInformationPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes unbind usable only once. The activity's view fields
    // are null afterwards, so any later use of them fails.
    this.target = null;

    target.title = null;
    target.userHeader = null;
    target.name = null;
    target.idNum = null;
    target.identity = null;
    target.houseNo = null;
    target.registTime = null;
    target.effectTime = null;
    target.carContainer = null;
    target.unregist = null;
    target.reRegist = null;
    target.unregistedPic = null;
    target.phoneNum = null;
    target.telephoneNum = null;
  }
}
