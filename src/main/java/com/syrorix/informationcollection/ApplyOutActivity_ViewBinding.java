package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binding for ApplyOutActivity. It holds the target only from construction until unbind, so unbind
 * can succeed once.
 */
public class ApplyOutActivity_ViewBinding implements Unbinder {
  private ApplyOutActivity target;

  /**
   * Lookups start from the window's decor view, which covers the whole activity window.
   */
  public ApplyOutActivity_ViewBinding(ApplyOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOutActivity_ViewBinding(ApplyOutActivity target, View source) {
    this.target = target;

    // neighberList is bound to R.id.court_list, an id that does not follow the field name. The
    // layout must contain that id.
    target.neighberList = c.c(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
    target.titleLeftImage = c.c(source, R.id.title_left_image, "field 'titleLeftImage'", ImageView.class);
    target.titleLeftText = c.c(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeft = c.c(source, R.id.title_left, "field 'titleLeft'", RelativeLayout.class);
    target.titleCenterText = c.c(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleCenterImage = c.c(source, R.id.title_center_image, "field 'titleCenterImage'", ImageView.class);
    target.titleCenter = c.c(source, R.id.title_center, "field 'titleCenter'", RelativeLayout.class);
    target.titleRightImage = c.c(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.addRepair = c.c(source, R.id.add_repair, "field 'addRepair'", ImageView.class);
    target.titleRight = c.c(source, R.id.title_right, "field 'titleRight'", RelativeLayout.class);
    target.titleSep = c.b(source, R.id.title_sep, "field 'titleSep'");
    target.titleContentContainer = c.c(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyOutActivity target = this.target;
    // The field is read and cleared before the views, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Keep both lists in step when adding a
    // view.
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
