/*
 * Binds the annotated view fields of InventoryInfoActivity and later clears them. The constructor
 * finds each field's view by resource id under a root view and assigns it to the target. unbind
 * nulls every one of those fields and can succeed only once.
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

public class InventoryInfoActivity_ViewBinding implements Unbinder {
  private InventoryInfoActivity target;

  /**
   * The one-argument form searches the activity window's decor view. That view holds the content
   * set by setContentView.
   */
  public InventoryInfoActivity_ViewBinding(InventoryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when a view with the id is absent or has the wrong type. So a
   * layout that lacks any of these ids fails here and not later.
   */
  public InventoryInfoActivity_ViewBinding(InventoryInfoActivity target, View source) {
    this.target = target;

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
    // titleSep is declared as a plain View, so it goes through Utils.findRequiredView with no class argument.
    target.titleSep = Utils.findRequiredView(source, R.id.title_sep, "field 'titleSep'");
    target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InventoryInfoActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled. After this call the binding no longer
    // keeps the activity alive.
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
