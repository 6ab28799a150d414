/*
 * Connects a SmokeSensorListActivity to its layout views and routes clicks on its three tabs to
 * the activity's onViewClicked. The constructor finds each view in the source view, which is the
 * window's decor view when none is given, casts it and stores it in the activity field. It also
 * keeps the three tab views, so unbind can later detach their click listeners. unbind clears both
 * the fields and the listeners, and throws if it is called a second time.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;

public class SmokeSensorListActivity_ViewBinding implements Unbinder {
  private SmokeSensorListActivity target;

  /**
   * These are held only so unbind can remove the click listeners set on them.
   */
  private View tab1ClickView;
  private View tab2ClickView;
  private View tab3ClickView;

  public SmokeSensorListActivity_ViewBinding(SmokeSensorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmokeSensorListActivity_ViewBinding(final SmokeSensorListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both uses, so
    // an error for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
    tab1ClickView = view;
    // The clicked view is passed through so onViewClicked can tell the tabs apart by id. The
    // debouncing listener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is only stored, with no listener. Page switching is handled entirely by the
    // activity.
    target.newsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SmokeSensorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.newsViewpager = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are already
    // null.
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
  }
}
