/*
 * Wires an ApplyOutActivity's view fields to the views in its layout, and clears them again when
 * the binding is released. The constructor looks up each view by resource id under a root view and
 * stores it in the matching activity field. By default that root is the window's decor view.
 * unbind nulls the same fields and may run only once per binding instance.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ApplyOutActivity_ViewBinding implements Unbinder {
  private ApplyOutActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set before this
   * runs, or the required lookups fail.
   */
  public ApplyOutActivity_ViewBinding(ApplyOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOutActivity_ViewBinding(ApplyOutActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call throw, and
    // the quoted field text names the field in that error. The recycler field is filled from the
    // court_list id.
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
    target.titleLeftImage = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'titleLeftImage'", ImageView.class);
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", RelativeLayout.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleCenterImage = Utils.findRequiredViewAsType(source, R.id.title_center_image, "field 'titleCenterImage'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", RelativeLayout.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.addRepair = Utils.findRequiredViewAsType(source, R.id.add_repair, "field 'addRepair'", ImageView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", RelativeLayout.class);
    // titleSep is kept as a plain View, so no type check applies to it.
    target.titleSep = Utils.findRequiredView(source, R.id.title_sep, "field 'titleSep'");
    target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target field is read and nulled first, so a second unbind reaches the null check and
    // throws instead of clearing fields twice.
    ApplyOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neighberList = null;
    target.titleLeftImage = null;
    target.titleLeftText = null;
    target.titleLeft = null;
    target.titleCenterText = null;
    target.titleCenterImage = null;
    target.titleCenter = null;
    target.titleRightImage = null;
    target.addRepair = null;
    target.titleRight = null;
    target.titleSep = null;
    target.titleContentContainer = null;
  }
}
