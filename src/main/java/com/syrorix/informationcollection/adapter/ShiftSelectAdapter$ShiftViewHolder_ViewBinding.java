/*
 * Connects a ShiftSelectAdapter.ShiftViewHolder to its shift name view, its time view and the
 * container around them. Each field is looked up by id in the source view and nulled again by
 * unbind.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class ShiftSelectAdapter$ShiftViewHolder_ViewBinding implements Unbinder {
  private ShiftSelectAdapter.ShiftViewHolder target;

  @UiThread
  public ShiftSelectAdapter$ShiftViewHolder_ViewBinding(
      ShiftSelectAdapter.ShiftViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.shiftName = Utils.findRequiredViewAsType(source, R.id.shift_name, "field 'shiftName'", TextView.class);
    target.shiftTime = Utils.findRequiredViewAsType(source, R.id.shift_time, "field 'shiftTime'", TextView.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'infoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShiftSelectAdapter.ShiftViewHolder target = this.target;
    // Only the first unbind succeeds. Later calls see a null target and throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shiftName = null;
    target.shiftTime = null;
    target.infoContainer = null;
  }
}
