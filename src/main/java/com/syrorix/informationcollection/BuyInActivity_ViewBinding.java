/*
 * Looks up each view that BuyInActivity marks with @BindView in a source view and stores it in the
 * matching field, then clears those fields in unbind. The one-argument constructor uses the
 * activity window's decor view as the source. unbind may run only once, because a second call
 * finds target already null and throws.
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

public class BuyInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BuyInActivity target;

  public BuyInActivity_ViewBinding(BuyInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyInActivity_ViewBinding(BuyInActivity target, View source) {
    this.target = target;

    // The string names the target field and goes to Utils.findRequiredViewAsType with the id and expected class.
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
    // titleSep is declared as a plain View, so it is fetched without a type argument.
    target.titleSep = Utils.findRequiredView(source, R.id.title_sep, "field 'titleSep'");
    target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object no longer points at the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its views even while the activity
    // object itself lives on.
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
