/*
 * Fills the five view fields of SchedualSelelctActivity by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches the
 * given root. Each lookup goes through findRequiredViewAsType, which throws if the id is missing
 * or the view has another type, so the layout must contain all five. unbind clears target before
 * the fields, so a second call throws IllegalStateException.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

public class SchedualSelelctActivity_ViewBinding implements Unbinder {
  private SchedualSelelctActivity target;

  public SchedualSelelctActivity_ViewBinding(SchedualSelelctActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchedualSelelctActivity_ViewBinding(SchedualSelelctActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.mDragflowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flowLayout, "field 'mDragflowLayout'", DragFlowLayout.class);
    target.lableContainerScroll = Utils.findRequiredViewAsType(source, R.id.lable_container_scroll, "field 'lableContainerScroll'", ScrollView.class);
    target.shifts = Utils.findRequiredViewAsType(source, R.id.shifts, "field 'shifts'", RecyclerView.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SchedualSelelctActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mDragflowLayout = null;
    target.lableContainerScroll = null;
    target.shifts = null;
    target.emptyTips = null;
  }
}
