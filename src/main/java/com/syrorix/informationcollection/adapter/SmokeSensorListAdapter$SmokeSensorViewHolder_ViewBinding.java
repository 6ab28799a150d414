/*
 * Connects a SmokeSensorListAdapter.SmokeSensorViewHolder to its four text views: alarm time,
 * sensor number, sensor position and the action button. The constructor finds each one by id in
 * the source view, and unbind nulls them.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class SmokeSensorListAdapter$SmokeSensorViewHolder_ViewBinding implements Unbinder {
  private SmokeSensorListAdapter.SmokeSensorViewHolder target;

  @UiThread
  public SmokeSensorListAdapter$SmokeSensorViewHolder_ViewBinding(
      SmokeSensorListAdapter.SmokeSensorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if item_smoke_sensor lacks the id or holds a view of
    // another type.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sensorIdentity = Utils.findRequiredViewAsType(source, R.id.sensor_identity, "field 'sensorIdentity'", TextView.class);
    target.sensorPosition = Utils.findRequiredViewAsType(source, R.id.sensor_position, "field 'sensorPosition'", TextView.class);
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    SmokeSensorListAdapter.SmokeSensorViewHolder target = this.target;
    // unbind may run once. The second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.sensorIdentity = null;
    target.sensorPosition = null;
    target.iKnow = null;
  }
}
