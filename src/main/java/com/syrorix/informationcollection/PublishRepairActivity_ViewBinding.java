/*
 * Wires a PublishRepairActivity to its layout and unwires it again. The constructor looks up each
 * required view by id, stores it in the activity's package-visible fields and attaches a click
 * listener to the repair-type container. unbind reverses all of that. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content view is set. Each
 * lookup throws if the id is absent or the view has the wrong type, and the exception names the
 * field or method it was for.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridEditView;

public class PublishRepairActivity_ViewBinding implements Unbinder {
  private PublishRepairActivity target;

  /**
   * Kept so unbind can remove the listener, since the activity itself holds no field for this
   * view.
   */
  private View viewBaoxiuTypeContainer;

  public PublishRepairActivity_ViewBinding(PublishRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishRepairActivity_ViewBinding(final PublishRepairActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'imgGrid'", NFNineGridEditView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", EditText.class);
    target.selectedPicCount = Utils.findRequiredViewAsType(source, R.id.selected_pic_count, "field 'selectedPicCount'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.buildingNo = Utils.findRequiredViewAsType(source, R.id.building_no, "field 'buildingNo'", TextView.class);
    target.repairType = Utils.findRequiredViewAsType(source, R.id.repair_type, "field 'repairType'", TextView.class);
    target.houseNo = Utils.findRequiredViewAsType(source, R.id.house_no, "field 'houseNo'", TextView.class);
    target.buildingAndHouseContainer = Utils.findRequiredViewAsType(source, R.id.building_and_house_container, "field 'buildingAndHouseContainer'", LinearLayout.class);
    target.buildingAndHouseSep = Utils.findRequiredView(source, R.id.building_and_house_sep, "field 'buildingAndHouseSep'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    // The description reads as a method binding, so a missing container names onViewClicked in the
    // failure message instead of a field.
    view = Utils.findRequiredView(source, R.id.baoxiu_type_container, "method 'onViewClicked'");
    viewBaoxiuTypeContainer = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, so one double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublishRepairActivity target = this.target;
    // A second unbind fails fast here, because the first call nulls the stored target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgGrid = null;
    target.messageContent = null;
    target.selectedPicCount = null;
    target.commit = null;
    target.buildingNo = null;
    target.repairType = null;
    target.houseNo = null;
    target.buildingAndHouseContainer = null;
    target.buildingAndHouseSep = null;
    target.userName = null;
    target.phoneNum = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity, so
    // this view no longer keeps the activity reachable.
    viewBaoxiuTypeContainer.setOnClickListener(null);
    viewBaoxiuTypeContainer = null;
  }
}
