/*
 * Connects QueryPersonByCarActivityOld's view fields to its layout and clears them again. The
 * constructor looks up each id in a source view and assigns the typed view to the matching field.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.customviews.CustTitle;

public class QueryPersonByCarActivityOld_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private QueryPersonByCarActivityOld target;

  public QueryPersonByCarActivityOld_ViewBinding(QueryPersonByCarActivityOld target) {
    // With no source given, views are searched in the activity window's decor view, which contains
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public QueryPersonByCarActivityOld_ViewBinding(QueryPersonByCarActivityOld target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message. A wrong layout therefore fails here, not later at use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.carNumTips = Utils.findRequiredViewAsType(source, R.id.car_num_tips, "field 'carNumTips'", TextView.class);
    target.recgnizeCarNum = Utils.findRequiredViewAsType(source, R.id.recgnize_car_num, "field 'recgnizeCarNum'", ImageView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", PlateEditText.class);
    target.queryNow = Utils.findRequiredViewAsType(source, R.id.query_now, "field 'queryNow'", TextView.class);
    target.carNumQueried = Utils.findRequiredViewAsType(source, R.id.car_num_queried, "field 'carNumQueried'", TextView.class);
    target.carOwnerType = Utils.findRequiredViewAsType(source, R.id.car_owner_type, "field 'carOwnerType'", TextView.class);
    target.ownerList = Utils.findRequiredViewAsType(source, R.id.owner_list, "field 'ownerList'", RecyclerView.class);
    target.carOwnerList = Utils.findRequiredViewAsType(source, R.id.car_owner_list, "field 'carOwnerList'", RecyclerView.class);
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.owner_address, "field 'ownerAddress'", TextView.class);
    target.registNow = Utils.findRequiredViewAsType(source, R.id.regist_now, "field 'registNow'", TextView.class);
    target.registedRecordContainer = Utils.findRequiredViewAsType(source, R.id.registed_record_container, "field 'registedRecordContainer'", LinearLayout.class);
    target.inOutRecordList = Utils.findRequiredViewAsType(source, R.id.in_out_record_list, "field 'inOutRecordList'", RecyclerView.class);
    target.inOutRecordContainer = Utils.findRequiredViewAsType(source, R.id.in_out_record_container, "field 'inOutRecordContainer'", LinearLayout.class);
    target.ownerCall = Utils.findRequiredViewAsType(source, R.id.owner_call, "field 'ownerCall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QueryPersonByCarActivityOld target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity once
    // unbind returns.
    this.target = null;

    target.title = null;
    target.carNumTips = null;
    target.recgnizeCarNum = null;
    target.carNum = null;
    target.queryNow = null;
    target.carNumQueried = null;
    target.carOwnerType = null;
    target.ownerList = null;
    target.carOwnerList = null;
    target.ownerAddress = null;
    target.registNow = null;
    target.registedRecordContainer = null;
    target.inOutRecordList = null;
    target.inOutRecordContainer = null;
    target.ownerCall = null;
  }
}
