/*
 * Binds twelve views of the home fragment's layout into fields of a HomeFrg and clears them again.
 * The constructor looks up each view by id under the given root and assigns it to the matching
 * field. unbind drops every one of those references along with the target itself. The two calls
 * must come in that order, and unbind can run only once per binding.
 */
package com.syrorix.informationcollection.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class HomeFrg_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind sets it to null; that null is what marks the
   * binding as already cleared.
   */
  private HomeFrg target;

  public HomeFrg_ViewBinding(HomeFrg target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent under source or
    // the view is not of the requested class, so every lookup here is required.
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RecyclerView.class);
    target.scanCar = Utils.findRequiredViewAsType(source, R.id.scan_car, "field 'scanCar'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.scanIdCardContainer = Utils.findRequiredViewAsType(source, R.id.scan_id_card_container, "field 'scanIdCardContainer'", LinearLayout.class);
    target.scanQrcodeContainer = Utils.findRequiredViewAsType(source, R.id.scan_qrcode_container, "field 'scanQrcodeContainer'", LinearLayout.class);
    target.notificationContainer = Utils.findRequiredViewAsType(source, R.id.notification_container, "field 'notificationContainer'", LinearLayout.class);
    target.moreNotifications = Utils.findRequiredViewAsType(source, R.id.more_notifications, "field 'moreNotifications'", TextView.class);
    target.notificationPic = Utils.findRequiredViewAsType(source, R.id.notification_pic, "field 'notificationPic'", ImageView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationContent = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'notificationContent'", TextView.class);
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", TextView.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFrg target = this.target;
    // A second unbind call lands here and throws instead of silently nulling fields on a fragment
    // that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the binding holds no reference once
    // this method returns.
    this.target = null;

    target.tabList = null;
    target.scanCar = null;
    target.headerContainer = null;
    target.scanIdCardContainer = null;
    target.scanQrcodeContainer = null;
    target.notificationContainer = null;
    target.moreNotifications = null;
    target.notificationPic = null;
    target.notificationTitle = null;
    target.notificationContent = null;
    target.notificationTime = null;
    target.communityName = null;
  }
}
