/*
 * Connects the supplier list activity's fields to the views of its layout and clears them again.
 * The one-argument constructor searches the window's decor view, and the other searches any root
 * it is given. Each field is found by id, and all of them except titleSep are cast to their
 * declared type. unbind nulls the target and every field, and a second call throws
 * IllegalStateException.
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

public class SupplierManagementActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private SupplierManagementActivity target;

  public SupplierManagementActivity_ViewBinding(SupplierManagementActivity target) {
    // Requires the activity's content view to be set already, since every bound view is searched
    // for under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierManagementActivity_ViewBinding(SupplierManagementActivity target, View source) {
    this.target = target;

    // neighberList is bound from the court_list id. A missing id or a view of another type makes
    // the lookup throw, with the field name in the message.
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
    // titleSep is bound through Utils.findRequiredView with no class argument, matching its plain View field type.
    target.titleSep = Utils.findRequiredView(source, R.id.title_sep, "field 'titleSep'");
    target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the nulling below go ahead while any later
    // call sees null.
    SupplierManagementActivity target = this.target;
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
