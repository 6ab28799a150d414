/*
 * Butter Knife view binding for the car-based visitor registration form. The constructor looks up
 * 23 views by id and stores each in a field of VisitorsRegistByCarActivity, and unbind sets all of
 * them back to null. No click listeners are attached here, so the binding keeps no view references
 * of its own. The target field is its only state and also serves as the already-unbound flag.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.customviews.CustTitle;

public class VisitorsRegistByCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Unbind clears it before touching the views,
   * so a repeated call stops at the guard.
   */
  private VisitorsRegistByCarActivity target;

  /**
   * Uses the decor view as the search root, which finds the form's views only after the activity
   * has set its content view.
   */
  public VisitorsRegistByCarActivity_ViewBinding(VisitorsRegistByCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsRegistByCarActivity_ViewBinding(VisitorsRegistByCarActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class makes the constructor
    // throw rather than leave a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    // The plate number field is bound as PlateEditText, so the layout's car_num view has to be
    // that class or a subclass.
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", PlateEditText.class);
    target.buildingNo = Utils.findRequiredViewAsType(source, R.id.building_no, "field 'buildingNo'", TextView.class);
    target.houseNo = Utils.findRequiredViewAsType(source, R.id.house_no, "field 'houseNo'", TextView.class);
    target.membersList = Utils.findRequiredViewAsType(source, R.id.members_list, "field 'membersList'", TextView.class);
    target.hideOrShowInfoDetail = Utils.findRequiredViewAsType(source, R.id.hide_or_show_info_detail, "field 'hideOrShowInfoDetail'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", EditText.class);
    target.infoDetailContainer = Utils.findRequiredViewAsType(source, R.id.info_detail_container, "field 'infoDetailContainer'", LinearLayout.class);
    // registNow is bound as a plain TextView, and this binding attaches no listener to it.
    target.registNow = Utils.findRequiredViewAsType(source, R.id.regist_now, "field 'registNow'", TextView.class);
    target.idNumTips = Utils.findRequiredViewAsType(source, R.id.id_num_tips, "field 'idNumTips'", TextView.class);
    target.recgnizeUserInfo = Utils.findRequiredViewAsType(source, R.id.recgnize_user_info, "field 'recgnizeUserInfo'", ImageView.class);
    target.carNumTips = Utils.findRequiredViewAsType(source, R.id.car_num_tips, "field 'carNumTips'", TextView.class);
    target.recgnizeCarNum = Utils.findRequiredViewAsType(source, R.id.recgnize_car_num, "field 'recgnizeCarNum'", ImageView.class);
    target.completeTips = Utils.findRequiredViewAsType(source, R.id.complete_tips, "field 'completeTips'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.cardTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_type_container, "field 'cardTypeContainer'", LinearLayout.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.unitMembersList = Utils.findRequiredViewAsType(source, R.id.unit_members_list, "field 'unitMembersList'", TextView.class);
    target.unitContainer = Utils.findRequiredViewAsType(source, R.id.unit_container, "field 'unitContainer'", LinearLayout.class);
    // The address container is the last of the 23 lookups; a new field needs a matching line here
    // and a matching null assignment in unbind.
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitorsRegistByCarActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its view tree once unbound.
    target.title = null;
    target.carNum = null;
    target.buildingNo = null;
    target.houseNo = null;
    target.membersList = null;
    target.hideOrShowInfoDetail = null;
    target.header = null;
    target.userName = null;
    target.phoneNum = null;
    target.idNum = null;
    target.infoDetailContainer = null;
    target.registNow = null;
    target.idNumTips = null;
    target.recgnizeUserInfo = null;
    target.carNumTips = null;
    target.recgnizeCarNum = null;
    target.completeTips = null;
    target.cardType = null;
    target.cardTypeContainer = null;
    target.unit = null;
    target.unitMembersList = null;
    target.unitContainer = null;
    target.addressContainer = null;
  }
}
