/*
 * Connects MainActivity's view fields to its layout in the same way as for the older activity,
 * adding a third tab and a badge view. The one-argument constructor searches from the window's
 * decor view; each lookup under source casts to the field's type and fails if the id is absent.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainFlContentholder = Utils.findRequiredViewAsType(source, R.id.main_fl_contentholder, "field 'mainFlContentholder'", FrameLayout.class);
    target.mainViewTabsaperator = Utils.findRequiredView(source, R.id.main_view_tabsaperator, "field 'mainViewTabsaperator'");
    target.mainRbTab1Img = Utils.findRequiredViewAsType(source, R.id.main_rb_tab1_img, "field 'mainRbTab1Img'", ImageView.class);
    target.mainRbTab1 = Utils.findRequiredViewAsType(source, R.id.main_rb_tab1, "field 'mainRbTab1'", LinearLayout.class);
    target.mainRbTab2Img = Utils.findRequiredViewAsType(source, R.id.main_rb_tab2_img, "field 'mainRbTab2Img'", ImageView.class);
    target.mainRbTab2 = Utils.findRequiredViewAsType(source, R.id.main_rb_tab2, "field 'mainRbTab2'", LinearLayout.class);
    // The third tab and the badge view use ids the older activity does not bind, so the layout
    // used with MainActivity must contain both.
    target.mainRbTab3 = Utils.findRequiredViewAsType(source, R.id.main_rb_tab3, "field 'mainRbTab3'", LinearLayout.class);
    target.mainRgTabs = Utils.findRequiredViewAsType(source, R.id.main_rg_tabs, "field 'mainRgTabs'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.xiaoxiTipsDot = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tips_dot, "field 'xiaoxiTipsDot'", MaterialBadgeTextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means a repeated unbind hits the null
    // check above and throws.
    this.target = null;

    target.mainFlContentholder = null;
    target.mainViewTabsaperator = null;
    target.mainRbTab1Img = null;
    target.mainRbTab1 = null;
    target.mainRbTab2Img = null;
    target.mainRbTab2 = null;
    target.mainRbTab3 = null;
    target.mainRgTabs = null;
    target.content = null;
    target.xiaoxiTipsDot = null;
  }
}
