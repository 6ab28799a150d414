/*
 * Looks up each view the shift-adding screen needs by resource id, stores it in the matching field
 * of an AddShiftActivity, and clears those fields again on unbind. The constructor must run after
 * the activity's content view is set, because every lookup is required. Each binding can be
 * unbound only once.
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

public class AddShiftActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private AddShiftActivity target;

  public AddShiftActivity_ViewBinding(AddShiftActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found; called before the content view is set, no view would be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddShiftActivity_ViewBinding(AddShiftActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field description goes into the error ButterKnife raises
    // if the id is absent or the view is not of the given class. Fields assigned before such a
    // failure stay assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.schedualNameTips = Utils.findRequiredViewAsType(source, R.id.schedual_name_tips, "field 'schedualNameTips'", TextView.class);
    target.shiftColor = Utils.findRequiredViewAsType(source, R.id.shift_color, "field 'shiftColor'", TextView.class);
    target.color1 = Utils.findRequiredViewAsType(source, R.id.color1, "field 'color1'", ImageView.class);
    target.color2 = Utils.findRequiredViewAsType(source, R.id.color2, "field 'color2'", ImageView.class);
    target.color3 = Utils.findRequiredViewAsType(source, R.id.color3, "field 'color3'", ImageView.class);
    target.color4 = Utils.findRequiredViewAsType(source, R.id.color4, "field 'color4'", ImageView.class);
    target.shiftStartTimeTips = Utils.findRequiredViewAsType(source, R.id.shift_start_time_tips, "field 'shiftStartTimeTips'", TextView.class);
    target.shiftEndTimeTips = Utils.findRequiredViewAsType(source, R.id.shift_end_time_tips, "field 'shiftEndTimeTips'", TextView.class);
    target.startTimeContainer = Utils.findRequiredViewAsType(source, R.id.start_time_container, "field 'startTimeContainer'", RelativeLayout.class);
    target.endTimeContainer = Utils.findRequiredViewAsType(source, R.id.end_time_container, "field 'endTimeContainer'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.frequencyName = Utils.findRequiredViewAsType(source, R.id.frequency_name, "field 'frequencyName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddShiftActivity target = this.target;
    // A second unbind throws at once rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity once this method
    // returns.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so code that touches them
    // after unbinding meets null.
    target.title = null;
    target.schedualNameTips = null;
    target.shiftColor = null;
    target.color1 = null;
    target.color2 = null;
    target.color3 = null;
    target.color4 = null;
    target.shiftStartTimeTips = null;
    target.shiftEndTimeTips = null;
    target.startTimeContainer = null;
    target.endTimeContainer = null;
    target.startTime = null;
    target.endTime = null;
    target.time = null;
    target.confirm = null;
    target.frequencyName = null;
  }
}
