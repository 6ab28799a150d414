/*
 * Butter Knife view binding for the person-based visitor registration form. It binds the same 23
 * ids with the same view types as the car form's binding, only in another order, into fields of
 * VisitorsRegistByPersonActivity. The constructor fills those fields from the decor view or from a
 * given root, and unbind nulls each of them once. No listeners are registered, so nothing else
 * needs tearing down.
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

public class VisitorsRegistByPersonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; its null value is what marks the binding as already
   * cleared.
   */
  private VisitorsRegistByPersonActivity target;

  /**
   * Convenience constructor for an activity whose layout is already inflated into its window.
   */
  public VisitorsRegistByPersonActivity_ViewBinding(VisitorsRegistByPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the form; all lookups are done against it rather than the
   * activity.
   */
  public VisitorsRegistByPersonActivity_ViewBinding(VisitorsRegistByPersonActivity target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the found view cannot be cast to the
    // listed class. A layout change that removes or retypes one of these views therefore fails
    // here, at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.buildingNo = Utils.findRequiredViewAsType(source, R.id.building_no, "field 'buildingNo'", TextView.class);
    target.houseNo = Utils.findRequiredViewAsType(source, R.id.house_no, "field 'houseNo'", TextView.class);
    target.membersList = Utils.findRequiredViewAsType(source, R.id.members_list, "field 'membersList'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.hideOrShowInfoDetail = Utils.findRequiredViewAsType(source, R.id.hide_or_show_info_detail, "field 'hideOrShowInfoDetail'", ImageView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", EditText.class);
    // carNum is a PlateEditText here as well, even though this form registers by person.
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", PlateEditText.class);
    target.infoDetailContainer = Utils.findRequiredViewAsType(source, R.id.info_detail_container, "field 'infoDetailContainer'", LinearLayout.class);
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
    // All 23 fields are assigned before the constructor returns, so the activity can use any of
    // them right after binding.
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitorsRegistByPersonActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling follows the binding order above; the order has no effect on behavior.
    target.title = null;
    target.header = null;
    target.buildingNo = null;
    target.houseNo = null;
    target.membersList = null;
    target.userName = null;
    target.phoneNum = null;
    target.hideOrShowInfoDetail = null;
    target.idNum = null;
    target.carNum = null;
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
