/*
 * Connects a SchedualManagementAdapter.SchedualViewHolder to the views in its row layout. The
 * constructor looks up four views by id in the source view and stores them in the holder's fields.
 * Later, unbind sets those fields to null and drops the holder reference.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class SchedualManagementAdapter$SchedualViewHolder_ViewBinding implements Unbinder {
  private SchedualManagementAdapter.SchedualViewHolder target;

  @UiThread
  public SchedualManagementAdapter$SchedualViewHolder_ViewBinding(
      SchedualManagementAdapter.SchedualViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type, so the row layout must contain all four ids.
    target.shiftContainer = Utils.findRequiredViewAsType(source, R.id.shift_container, "field 'shiftContainer'", LinearLayout.class);
    target.scheduleName = Utils.findRequiredViewAsType(source, R.id.schedule_name, "field 'scheduleName'", TextView.class);
    target.scheduleType = Utils.findRequiredViewAsType(source, R.id.schedule_type, "field 'scheduleType'", TextView.class);
    target.schedulePersons = Utils.findRequiredViewAsType(source, R.id.schedule_persons, "field 'schedulePersons'", TextView.class);
  }

  @Override
  public void unbind() {
    SchedualManagementAdapter.SchedualViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shiftContainer = null;
    target.scheduleName = null;
    target.scheduleType = null;
    target.schedulePersons = null;
  }
}
