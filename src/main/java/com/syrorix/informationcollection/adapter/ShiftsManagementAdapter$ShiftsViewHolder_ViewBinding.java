/*
 * Connects a ShiftsManagementAdapter.ShiftsViewHolder to its frequency name and time text views.
 * The constructor looks up both views in the source view by id, and unbind clears them.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class ShiftsManagementAdapter$ShiftsViewHolder_ViewBinding implements Unbinder {
  private ShiftsManagementAdapter.ShiftsViewHolder target;

  @UiThread
  public ShiftsManagementAdapter$ShiftsViewHolder_ViewBinding(
      ShiftsManagementAdapter.ShiftsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_shifts_list has no view with this id or the view is not a
    // TextView.
    target.frequencyName = Utils.findRequiredViewAsType(source, R.id.frequency_name, "field 'frequencyName'", TextView.class);
    target.frequencyTime = Utils.findRequiredViewAsType(source, R.id.frequency_time, "field 'frequencyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftsManagementAdapter.ShiftsViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frequencyName = null;
    target.frequencyTime = null;
  }
}
