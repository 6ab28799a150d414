/*
 * Wires each of the schedule activity's view fields to its view by resource id under a root view,
 * and detaches them again in unbind. The constructor fills every field in one pass; unbind clears
 * the same fields, after which a second call is refused.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PersonSchedualActivity_ViewBinding implements Unbinder {
  private PersonSchedualActivity target;

  public PersonSchedualActivity_ViewBinding(PersonSchedualActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout; setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonSchedualActivity_ViewBinding(PersonSchedualActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is not of the given class, so a layout mismatch shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
    target.preMonth = Utils.findRequiredViewAsType(source, R.id.pre_month, "field 'preMonth'", ImageView.class);
    target.nowMonth = Utils.findRequiredViewAsType(source, R.id.now_month, "field 'nowMonth'", TextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date2, "field 'date2'", TextView.class);
    target.date3 = Utils.findRequiredViewAsType(source, R.id.date3, "field 'date3'", TextView.class);
    target.date4 = Utils.findRequiredViewAsType(source, R.id.date4, "field 'date4'", TextView.class);
    target.date5 = Utils.findRequiredViewAsType(source, R.id.date5, "field 'date5'", TextView.class);
    target.date6 = Utils.findRequiredViewAsType(source, R.id.date6, "field 'date6'", TextView.class);
    target.date7 = Utils.findRequiredViewAsType(source, R.id.date7, "field 'date7'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSchedualActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.title = null;
    target.neighberList = null;
    target.preMonth = null;
    target.nowMonth = null;
    target.nextMonth = null;
    target.date1 = null;
    target.date2 = null;
    target.date3 = null;
    target.date4 = null;
    target.date5 = null;
    target.date6 = null;
    target.date7 = null;
  }
}
