/*
 * Binds thirteen views of the profile layout into fields of a MeFrg, including the calendar and
 * its month controls, and clears them again. The constructor looks up each view by id under the
 * given root and casts it to the field's type. A missing view or a wrong type fails at once rather
 * than on first use. unbind nulls every one of those fields and the target. The binding must be
 * created before unbind is called, and unbind can succeed only once.
 */
package com.syrorix.informationcollection.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.haibin.calendarview.CalendarView;

public class MeFrg_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind and checked there to refuse a second call.
   */
  private MeFrg target;

  public MeFrg_ViewBinding(MeFrg target, View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.outerContainer = Utils.findRequiredViewAsType(source, R.id.outer_container, "field 'outerContainer'", LinearLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.floatUserinfoCotainer = Utils.findRequiredViewAsType(source, R.id.float_userinfo_cotainer, "field 'floatUserinfoCotainer'", RelativeLayout.class);
    // The calendar comes from a library class, so the layout's view under this id must be that
    // exact type or a subclass of it.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.preMonth = Utils.findRequiredViewAsType(source, R.id.pre_month, "field 'preMonth'", ImageView.class);
    target.nowMonth = Utils.findRequiredViewAsType(source, R.id.now_month, "field 'nowMonth'", TextView.class);
    target.dutyDetail = Utils.findRequiredViewAsType(source, R.id.duty_detail, "field 'dutyDetail'", TextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeFrg target = this.target;
    // A repeated unbind throws here instead of clearing fields on a fragment no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so this binding keeps no reference to the fragment after it
    // returns.
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.communityName = null;
    target.logout = null;
    target.version = null;
    target.outerContainer = null;
    target.setting = null;
    target.floatUserinfoCotainer = null;
    target.calendarView = null;
    target.preMonth = null;
    target.nowMonth = null;
    target.dutyDetail = null;
    target.nextMonth = null;
  }
}
