/*
 * ButterKnife binding for VisitorsRegistListFrg. The constructor finds message_list in the source
 * view and assigns it to messageList, throwing if it is missing or of another type. unbind clears
 * the field once and throws IllegalStateException on a second call.
 */
package com.syrorix.informationcollection.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VisitorsRegistListFrg_ViewBinding implements Unbinder {
  private VisitorsRegistListFrg target;

  public VisitorsRegistListFrg_ViewBinding(VisitorsRegistListFrg target, View source) {
    this.target = target;

    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorsRegistListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
  }
}
