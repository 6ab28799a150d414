/*
 * Does the same binding for QueryPersonByCarActivity, but for only five views: the title, the tips
 * text, the recognize button, the plate input and the query button. The constructor assigns them
 * from the source view, and unbind clears them once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.customviews.CustTitle;

public class QueryPersonByCarActivity_ViewBinding implements Unbinder {
  private QueryPersonByCarActivity target;

  public QueryPersonByCarActivity_ViewBinding(QueryPersonByCarActivity target) {
    // Uses the window's decor view as the source for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public QueryPersonByCarActivity_ViewBinding(QueryPersonByCarActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.carNumTips = Utils.findRequiredViewAsType(source, R.id.car_num_tips, "field 'carNumTips'", TextView.class);
    target.recgnizeCarNum = Utils.findRequiredViewAsType(source, R.id.recgnize_car_num, "field 'recgnizeCarNum'", ImageView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", PlateEditText.class);
    target.queryNow = Utils.findRequiredViewAsType(source, R.id.query_now, "field 'queryNow'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryPersonByCarActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.carNumTips = null;
    target.recgnizeCarNum = null;
    target.carNum = null;
    target.queryNow = null;
  }
}
