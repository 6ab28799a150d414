/*
 * Connects an activity's view fields to the views in a layout and later clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root it is given. Each of the fourteen fields is looked up by id and cast to its
 * declared type. unbind may run only once: it drops the target and nulls every field it set, and a
 * second call throws.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class SmokeSensorReportProcessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private SmokeSensorReportProcessActivity target;

  public SmokeSensorReportProcessActivity_ViewBinding(SmokeSensorReportProcessActivity target) {
    // The decor view is the window's root, so every view placed by setContentView is reachable
    // from it; the activity must already have its content view.
    this(target, target.getWindow().getDecorView());
  }

  public SmokeSensorReportProcessActivity_ViewBinding(SmokeSensorReportProcessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type, so a layout change fails here rather than as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.smokeSensorIdentity = Utils.findRequiredViewAsType(source, R.id.smoke_sensor_identity, "field 'smokeSensorIdentity'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", TextView.class);
    target.fireDegree1 = Utils.findRequiredViewAsType(source, R.id.fire_degree1, "field 'fireDegree1'", TextView.class);
    target.fireDegree2 = Utils.findRequiredViewAsType(source, R.id.fire_degree2, "field 'fireDegree2'", TextView.class);
    target.fireDegree3 = Utils.findRequiredViewAsType(source, R.id.fire_degree3, "field 'fireDegree3'", TextView.class);
    target.fireDegree4 = Utils.findRequiredViewAsType(source, R.id.fire_degree4, "field 'fireDegree4'", TextView.class);
    target.processTab1 = Utils.findRequiredViewAsType(source, R.id.process_tab1, "field 'processTab1'", TextView.class);
    target.processTab2 = Utils.findRequiredViewAsType(source, R.id.process_tab2, "field 'processTab2'", TextView.class);
    target.processTab3 = Utils.findRequiredViewAsType(source, R.id.process_tab3, "field 'processTab3'", TextView.class);
    // accidentDes is the only field bound as an EditText; apart from the title, the rest are
    // TextViews.
    target.accidentDes = Utils.findRequiredViewAsType(source, R.id.accident_des, "field 'accidentDes'", EditText.class);
    target.processNow = Utils.findRequiredViewAsType(source, R.id.process_now, "field 'processNow'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so the nulling below still
    // reaches the activity while a second unbind sees null.
    SmokeSensorReportProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reportTime = null;
    target.position = null;
    target.smokeSensorIdentity = null;
    target.receiveTime = null;
    target.fireDegree1 = null;
    target.fireDegree2 = null;
    target.fireDegree3 = null;
    target.fireDegree4 = null;
    target.processTab1 = null;
    target.processTab2 = null;
    target.processTab3 = null;
    target.accidentDes = null;
    target.processNow = null;
  }
}
