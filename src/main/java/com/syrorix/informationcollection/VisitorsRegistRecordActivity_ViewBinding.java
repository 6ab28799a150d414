/*
 * Butter Knife view binding for the visitor record screen. It fills the title, the three tab
 * TextViews and the pager field, and routes clicks on each tab to onViewClicked. Each tab view is
 * also kept in a field here, so unbind can still remove its listener after the activity's fields
 * are nulled.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;

public class VisitorsRegistRecordActivity_ViewBinding implements Unbinder {
  private VisitorsRegistRecordActivity target;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  public VisitorsRegistRecordActivity_ViewBinding(VisitorsRegistRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsRegistRecordActivity_ViewBinding(final VisitorsRegistRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    // Each tab is fetched once as a plain View and then cast for the field, so one lookup serves
    // both the field and the listener; the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
    viewTab1 = view;
    // The debouncing listener drops taps that arrive before it resets, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager gets no listener here; its page-change handling is added by the activity in
    // onCreate.
    target.newsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    VisitorsRegistRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.newsViewpager = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
  }
}
