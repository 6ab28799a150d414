/*
 * Binds the supplier screen's views into the fields of an AddSupplierActivity by resource id and
 * clears them on unbind. Construction must come after the layout is inflated, because every lookup
 * is required, and unbind works only once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class AddSupplierActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private AddSupplierActivity target;

  public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddSupplierActivity_ViewBinding(AddSupplierActivity target, View source) {
    this.target = target;

    // Each call fails with an error naming the quoted field if the id is missing or the view has
    // another class; fields assigned before such a failure stay set.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.nameTips = Utils.findRequiredViewAsType(source, R.id.name_tips, "field 'nameTips'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.shiftColor = Utils.findRequiredViewAsType(source, R.id.shift_color, "field 'shiftColor'", TextView.class);
    target.contectPerson = Utils.findRequiredViewAsType(source, R.id.contect_person, "field 'contectPerson'", EditText.class);
    target.shiftStartTimeTips = Utils.findRequiredViewAsType(source, R.id.shift_start_time_tips, "field 'shiftStartTimeTips'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.startTimeContainer = Utils.findRequiredViewAsType(source, R.id.start_time_container, "field 'startTimeContainer'", RelativeLayout.class);
    target.shiftEndTimeTips = Utils.findRequiredViewAsType(source, R.id.shift_end_time_tips, "field 'shiftEndTimeTips'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.endTimeContainer = Utils.findRequiredViewAsType(source, R.id.end_time_container, "field 'endTimeContainer'", RelativeLayout.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSupplierActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer refers to the views after unbinding;
    // any later use of them meets null.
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
