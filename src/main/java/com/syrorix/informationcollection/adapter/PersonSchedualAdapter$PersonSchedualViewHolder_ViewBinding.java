/*
 * Looks up the name label and the seven day labels of a personnel schedule row by resource id and
 * stores them in the holder's fields. unbind nulls all eight fields and drops the target. A second
 * unbind throws because the target is already cleared.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class PersonSchedualAdapter$PersonSchedualViewHolder_ViewBinding implements Unbinder {
  private PersonSchedualAdapter.PersonSchedualViewHolder target;

  public PersonSchedualAdapter$PersonSchedualViewHolder_ViewBinding(
      PersonSchedualAdapter.PersonSchedualViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The day fields are filled here, inside the holder constructor's ButterKnife.bind call. That
    // is what lets the holder build its days array from them right afterwards.
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'day4'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", TextView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.day6, "field 'day6'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSchedualAdapter.PersonSchedualViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
  }
}
