package com.syrorix.informationcollection.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.syrorix.informationcollection.R;
import com.haibin.calendarview.CalendarView;

public class MeFrg_ViewBinding implements Unbinder {
  private MeFrg target;

  public MeFrg_ViewBinding(MeFrg target, View source) {
    this.target = target;

    target.userHeader = c.c(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = c.c(source, R.id.user_name, "field 'userName'", TextView.class);
    target.communityName = c.c(source, R.id.community_name, "field 'communityName'", TextView.class);
    target.logout = c.c(source, R.id.logout, "field 'logout'", TextView.class);
    target.version = c.c(source, R.id.version, "field 'version'", TextView.class);
    target.outerContainer = c.c(source, R.id.outer_container, "field 'outerContainer'", LinearLayout.class);
    target.setting = c.c(source, R.id.setting, "field 'setting'", ImageView.class);
    target.floatUserinfoCotainer = c.c(source, R.id.float_userinfo_cotainer, "field 'floatUserinfoCotainer'", RelativeLayout.class);
    target.calendarView = c.c(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.preMonth = c.c(source, R.id.pre_month, "field 'preMonth'", ImageView.class);
    target.nowMonth = c.c(source, R.id.now_month, "field 'nowMonth'", TextView.class);
    target.dutyDetail = c.c(source, R.id.duty_detail, "field 'dutyDetail'", TextView.class);
    target.nextMonth = c.c(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared first, so a second unbind() throws IllegalStateException instead of
    // running again. The fields are nulled so MeFrg keeps no views after its view is gone.
    MeFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
