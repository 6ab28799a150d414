/*
 * Binds the views of AddSchedualActivity's layout to that activity's fields, and clears them
 * again. The constructor looks up each view id under a source view and assigns the typed view to
 * the field of the same name. unbind() nulls the same set of fields and drops the target. Calls
 * must come in that order, and unbind() works once only, because a second call finds the target
 * already null and throws.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class AddSchedualActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind(), and a null value marks
   * the bindings as already cleared.
   */
  private AddSchedualActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below have nothing to find.
   */
  public AddSchedualActivity_ViewBinding(AddSchedualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails with an error naming the field when the id is not under
   * source or the view has another type, so the layout and the field types must match exactly.
   */
  public AddSchedualActivity_ViewBinding(AddSchedualActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in those error messages, and each pairs a layout id with
    // the activity field that receives it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.schedualNameTips = Utils.findRequiredViewAsType(source, R.id.schedual_name_tips, "field 'schedualNameTips'", TextView.class);
    target.schedualRule = Utils.findRequiredViewAsType(source, R.id.schedual_rule, "field 'schedualRule'", TextView.class);
    target.byMonthTips = Utils.findRequiredViewAsType(source, R.id.by_month_tips, "field 'byMonthTips'", TextView.class);
    target.byMonth = Utils.findRequiredViewAsType(source, R.id.by_month, "field 'byMonth'", ImageView.class);
    target.byWeekTips = Utils.findRequiredViewAsType(source, R.id.by_week_tips, "field 'byWeekTips'", TextView.class);
    target.byWeek = Utils.findRequiredViewAsType(source, R.id.by_week, "field 'byWeek'", ImageView.class);
    target.shiftTips = Utils.findRequiredViewAsType(source, R.id.shift_tips, "field 'shiftTips'", TextView.class);
    target.shiftContainer = Utils.findRequiredViewAsType(source, R.id.shift_container, "field 'shiftContainer'", RelativeLayout.class);
    target.frequencyMembers = Utils.findRequiredViewAsType(source, R.id.frequency_members, "field 'frequencyMembers'", RelativeLayout.class);
    target.persons = Utils.findRequiredViewAsType(source, R.id.persons, "field 'persons'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.weekCountTips = Utils.findRequiredViewAsType(source, R.id.week_count_tips, "field 'weekCountTips'", TextView.class);
    target.weekCount = Utils.findRequiredViewAsType(source, R.id.week_count, "field 'weekCount'", EditText.class);
    target.weekCountContainer = Utils.findRequiredViewAsType(source, R.id.week_count_container, "field 'weekCountContainer'", RelativeLayout.class);
    target.scheduleName = Utils.findRequiredViewAsType(source, R.id.schedule_name, "field 'scheduleName'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeContainer = Utils.findRequiredViewAsType(source, R.id.start_time_container, "field 'startTimeContainer'", RelativeLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeContainer = Utils.findRequiredViewAsType(source, R.id.end_time_container, "field 'endTimeContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the member before clearing, so the fields can still
    // be reached here while any later unbind() call hits the exception.
    AddSchedualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity holds no views after
    // unbinding; a field added above needs a matching line in this list.
    target.title = null;
    target.schedualNameTips = null;
    target.schedualRule = null;
    target.byMonthTips = null;
    target.byMonth = null;
    target.byWeekTips = null;
    target.byWeek = null;
    target.shiftTips = null;
    target.shiftContainer = null;
    target.frequencyMembers = null;
    target.persons = null;
    target.schedule = null;
    target.weekCountTips = null;
    target.weekCount = null;
    target.weekCountContainer = null;
    target.scheduleName = null;
    target.confirm = null;
    target.startTimeTv = null;
    target.startTimeContainer = null;
    target.endTimeTv = null;
    target.endTimeContainer = null;
  }
}
