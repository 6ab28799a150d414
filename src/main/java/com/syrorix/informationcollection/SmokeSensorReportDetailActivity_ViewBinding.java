/*
 * Connects a SmokeSensorReportDetailActivity to the nine views of its layout: the title bar and
 * eight text views. The constructor finds each one by id in the source view, which defaults to the
 * window's decor view, checks its type and stores it in the matching activity field. unbind sets
 * all nine fields back to null, and a second call throws. No click listeners are installed, so
 * there is nothing else to release.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class SmokeSensorReportDetailActivity_ViewBinding implements Unbinder {
  private SmokeSensorReportDetailActivity target;

  public SmokeSensorReportDetailActivity_ViewBinding(SmokeSensorReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmokeSensorReportDetailActivity_ViewBinding(SmokeSensorReportDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from the layout or has
    // another type, so a layout change shows up when the activity binds.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.smokeSensorIdentity = Utils.findRequiredViewAsType(source, R.id.smoke_sensor_identity, "field 'smokeSensorIdentity'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", TextView.class);
    target.fireDegree = Utils.findRequiredViewAsType(source, R.id.fire_degree, "field 'fireDegree'", TextView.class);
    target.treatResult = Utils.findRequiredViewAsType(source, R.id.treat_result, "field 'treatResult'", TextView.class);
    target.accidentDes = Utils.findRequiredViewAsType(source, R.id.accident_des, "field 'accidentDes'", TextView.class);
    target.treatTime = Utils.findRequiredViewAsType(source, R.id.treat_time, "field 'treatTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SmokeSensorReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind reaches the check above and throws instead of
    // running twice.
    this.target = null;

    target.title = null;
    target.reportTime = null;
    target.position = null;
    target.smokeSensorIdentity = null;
    target.receiveTime = null;
    target.fireDegree = null;
    target.treatResult = null;
    target.accidentDes = null;
    target.treatTime = null;
  }
}
