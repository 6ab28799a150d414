/*
 * Connects the fields of RepairListActivity to views looked up under a root view, by default the
 * activity window's decor view. It routes clicks on the five tab views to onViewClicked. Each
 * lookup is required, so a missing view or a view of the wrong type throws, and the description
 * string names the field in the error. unbind reverses all of this: it clears the fields and
 * detaches the click listeners, and it may run only once per binding.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.NoScrollViewPager;

public class RepairListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private RepairListActivity target;

  /**
   * The tab views are kept here only so that unbind can remove their click listeners later.
   */
  private View tab1ClickTarget;

  private View tab2ClickTarget;

  private View tab3ClickTarget;

  private View tab4ClickTarget;

  private View tab5ClickTarget;

  /**
   * Binds against the whole window, so every id below must exist somewhere in the activity's
   * content view.
   */
  public RepairListActivity_ViewBinding(RepairListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairListActivity_ViewBinding(final RepairListActivity target, View source) {
    this.target = target;

    target.titleLeftImage = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'titleLeftImage'", ImageView.class);
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", RelativeLayout.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleCenterImage = Utils.findRequiredViewAsType(source, R.id.title_center_image, "field 'titleCenterImage'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", RelativeLayout.class);
    target.addRepair = Utils.findRequiredViewAsType(source, R.id.add_repair, "field 'addRepair'", ImageView.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", RelativeLayout.class);
    target.titleSep = Utils.findRequiredView(source, R.id.title_sep, "field 'titleSep'");
    target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
    // Reused for each tab: it is found once, cast into the field, stored as a click target and
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
    tab1ClickTarget = view;
    // The debouncing listener ignores a further click that arrives before the main thread has run
    // again after the first one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
    tab2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
    tab3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
    target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextView.class);
    tab4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab5, "field 'tab5' and method 'onViewClicked'");
    target.tab5 = Utils.castView(view, R.id.tab5, "field 'tab5'", TextView.class);
    tab5ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is found last; onCreate in the activity needs it, and the tab fields, to be set
    // before use.
    target.newsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    // Copies target and clears the field first, so a second call sees null and throws instead of
    // clearing twice.
    RepairListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree.
    target.titleLeftImage = null;
    target.titleLeftText = null;
    target.titleLeft = null;
    target.titleCenterText = null;
    target.titleCenterImage = null;
    target.titleCenter = null;
    target.addRepair = null;
    target.titleRightImage = null;
    target.titleRight = null;
    target.titleSep = null;
    target.titleContentContainer = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.newsViewpager = null;

    // Removing each listener stops the tab views from keeping the activity alive through the click
    // callbacks.
    tab1ClickTarget.setOnClickListener(null);
    tab1ClickTarget = null;
    tab2ClickTarget.setOnClickListener(null);
    tab2ClickTarget = null;
    tab3ClickTarget.setOnClickListener(null);
    tab3ClickTarget = null;
    tab4ClickTarget.setOnClickListener(null);
    tab4ClickTarget = null;
    tab5ClickTarget.setOnClickListener(null);
    tab5ClickTarget = null;
  }
}
