/*
 * Butter Knife view binding for VisitorsRegistActivity. The constructor fills the title field and
 * routes clicks on both registration buttons to onViewClicked, and unbind reverses that. The two
 * button views are kept in fields only so that unbind can remove their listeners.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class VisitorsRegistActivity_ViewBinding implements Unbinder {
  private VisitorsRegistActivity target;

  private View viewRegistByCar;

  private View viewRegistByPerson;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public VisitorsRegistActivity_ViewBinding(VisitorsRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsRegistActivity_ViewBinding(final VisitorsRegistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    view = Utils.findRequiredView(source, R.id.visitors_regist_by_car, "method 'onViewClicked'");
    viewRegistByCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitors_regist_by_person, "method 'onViewClicked'");
    viewRegistByPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorsRegistActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewRegistByCar.setOnClickListener(null);
    viewRegistByCar = null;
    viewRegistByPerson.setOnClickListener(null);
    viewRegistByPerson = null;
  }
}
