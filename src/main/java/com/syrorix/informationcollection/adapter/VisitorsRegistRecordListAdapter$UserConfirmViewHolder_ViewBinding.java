/*
 * Connects the eleven views of a visitor registration row to the matching fields of
 * UserConfirmViewHolder, and clears them on unbind. Ten of the views are TextViews and one is an
 * ImageView. Each lookup is by resource id, so the row layout must hold every one of these ids
 * with the right view type, or construction fails.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class VisitorsRegistRecordListAdapter$UserConfirmViewHolder_ViewBinding implements Unbinder {
  private VisitorsRegistRecordListAdapter.UserConfirmViewHolder target;

  public VisitorsRegistRecordListAdapter$UserConfirmViewHolder_ViewBinding(
      VisitorsRegistRecordListAdapter.UserConfirmViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    target.registor = Utils.findRequiredViewAsType(source, R.id.registor, "field 'registor'", TextView.class);
    target.registTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'registTime'", TextView.class);
    // header_img is the only lookup typed as ImageView, so its layout view must be an ImageView.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.registPlace = Utils.findRequiredViewAsType(source, R.id.regist_place, "field 'registPlace'", TextView.class);
    // The field registPlaceTis is paired with the id regist_place_tips. Renaming either one means
    // updating this line.
    target.registPlaceTis = Utils.findRequiredViewAsType(source, R.id.regist_place_tips, "field 'registPlaceTis'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorsRegistRecordListAdapter.UserConfirmViewHolder target = this.target;
    // Throws when unbind runs a second time, since target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.address = null;
    target.carNum = null;
    target.registor = null;
    target.registTime = null;
    target.headerImg = null;

    target.check = null;
    target.state = null;
    target.endTime = null;
    target.registPlace = null;
    target.registPlaceTis = null;
  }
}
