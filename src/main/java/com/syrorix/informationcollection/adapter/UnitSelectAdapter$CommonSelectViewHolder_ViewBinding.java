/*
 * Looks up the title TextView of a selection row by id and assigns it to the holder, and unbind
 * nulls it again.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class UnitSelectAdapter$CommonSelectViewHolder_ViewBinding implements Unbinder {
  private UnitSelectAdapter.CommonSelectViewHolder target;

  public UnitSelectAdapter$CommonSelectViewHolder_ViewBinding(
      UnitSelectAdapter.CommonSelectViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitSelectAdapter.CommonSelectViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
