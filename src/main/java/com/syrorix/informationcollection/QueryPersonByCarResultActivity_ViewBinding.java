/*
 * Connects the view fields of QueryPersonByCarResultActivity to the views of its layout and later
 * releases them. The constructor looks up each of the twelve fields by resource ID and writes it
 * straight into the activity. unbind clears those same fields, so the activity's fields hold views
 * only between the two calls.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

/**
 * Holds the activity whose fields were filled; it is set to null on unbind, and that null also
 * marks the binding as released.
 */
public class QueryPersonByCarResultActivity_ViewBinding implements Unbinder {
  private QueryPersonByCarResultActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every lookup below fails.
   */
  public QueryPersonByCarResultActivity_ViewBinding(QueryPersonByCarResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryPersonByCarResultActivity_ViewBinding(QueryPersonByCarResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing under source or the view is not of the given class,
    // and the quoted field name goes into the error message. A layout that drops or retypes one of
    // these views therefore fails when binding, not when the field is first used.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.carNumQueried = Utils.findRequiredViewAsType(source, R.id.car_num_queried, "field 'carNumQueried'", TextView.class);
    target.carOwnerType = Utils.findRequiredViewAsType(source, R.id.car_owner_type, "field 'carOwnerType'", TextView.class);
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.owner_address, "field 'ownerAddress'", TextView.class);
    target.carOwnerList = Utils.findRequiredViewAsType(source, R.id.car_owner_list, "field 'carOwnerList'", RecyclerView.class);
    target.ownerList = Utils.findRequiredViewAsType(source, R.id.owner_list, "field 'ownerList'", RecyclerView.class);
    target.registedRecordContainer = Utils.findRequiredViewAsType(source, R.id.registed_record_container, "field 'registedRecordContainer'", LinearLayout.class);
    target.inOutRecordList = Utils.findRequiredViewAsType(source, R.id.in_out_record_list, "field 'inOutRecordList'", RecyclerView.class);
    target.inOutRecordContainer = Utils.findRequiredViewAsType(source, R.id.in_out_record_container, "field 'inOutRecordContainer'", LinearLayout.class);
    target.registNow = Utils.findRequiredViewAsType(source, R.id.regist_now, "field 'registNow'", TextView.class);
    target.registRecordMore = Utils.findRequiredViewAsType(source, R.id.regist_record_more, "field 'registRecordMore'", ImageView.class);
    target.inOutRecordMore = Utils.findRequiredViewAsType(source, R.id.in_out_record_more, "field 'inOutRecordMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    QueryPersonByCarResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second unbind call reach the
    // exception above.
    this.target = null;

    target.title = null;
    target.carNumQueried = null;
    target.carOwnerType = null;
    target.ownerAddress = null;
    target.carOwnerList = null;
    target.ownerList = null;
    target.registedRecordContainer = null;
    target.inOutRecordList = null;
    target.inOutRecordContainer = null;
    target.registNow = null;
    target.registRecordMore = null;
    target.inOutRecordMore = null;
  }
}
