package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.syrorix.informationcollection.customviews.CustTitle;

public class AddSupplierActivity_ViewBinding implements Unbinder {
  private AddSupplierActivity target;

  /**
   * Uses the decor view as the root, so setContentView must have run first.
   */
  public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSupplierActivity_ViewBinding(AddSupplierActivity target, View source) {
    this.target = target;

    target.title = c.c(source, R.id.title, "field 'title'", CustTitle.class);
    target.nameTips = c.c(source, R.id.name_tips, "field 'nameTips'", TextView.class);
    target.name = c.c(source, R.id.name, "field 'name'", EditText.class);
    target.shiftColor = c.c(source, R.id.shift_color, "field 'shiftColor'", TextView.class);
    target.contectPerson = c.c(source, R.id.contect_person, "field 'contectPerson'", EditText.class);
    target.shiftStartTimeTips = c.c(source, R.id.shift_start_time_tips, "field 'shiftStartTimeTips'", TextView.class);
    target.phoneNum = c.c(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.startTimeContainer = c.c(source, R.id.start_time_container, "field 'startTimeContainer'", RelativeLayout.class);
    target.shiftEndTimeTips = c.c(source, R.id.shift_end_time_tips, "field 'shiftEndTimeTips'", TextView.class);
    target.address = c.c(source, R.id.address, "field 'address'", EditText.class);
    target.endTimeContainer = c.c(source, R.id.end_time_container, "field 'endTimeContainer'", RelativeLayout.class);
    target.remarks = c.c(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.confirm = c.c(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSupplierActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are nulled, which marks this binding as spent.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no views after
    // unbinding.
    target.title = null;
    target.nameTips = null;
    target.name = null;
    target.shiftColor = null;
    target.contectPerson = null;
    target.shiftStartTimeTips = null;
    target.phoneNum = null;
    target.startTimeContainer = null;
    target.shiftEndTimeTips = null;
    target.address = null;
    target.endTimeContainer = null;
    target.remarks = null;
    target.confirm = null;
  }
}
