/*
 * Wires the four text views of an operation-log row into the holder's fields by resource id, and
 * clears them again on unbind. The constructor needs an already inflated row view. unbind may run
 * only once: a second call finds the target already null and throws.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class OpLogListAdapter$OpLogListViewHolder_ViewBinding implements Unbinder {
  private OpLogListAdapter.OpLogListViewHolder target;

  public OpLogListAdapter$OpLogListViewHolder_ViewBinding(OpLogListAdapter.OpLogListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view found is
    // not a TextView.
    target.operatTime = Utils.findRequiredViewAsType(source, R.id.operat_time, "field 'operatTime'", TextView.class);
    target.currentOperation = Utils.findRequiredViewAsType(source, R.id.current_operation, "field 'currentOperation'", TextView.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.customRemarks = Utils.findRequiredViewAsType(source, R.id.custom_remarks, "field 'customRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    OpLogListAdapter.OpLogListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatTime = null;
    target.currentOperation = null;
    target.operatorName = null;
    target.customRemarks = null;
  }
}
