/*
 * Looks up each of the seven views HandleRepairActivity marks with @BindView under the given root
 * and stores them in its fields, then sets those fields back to null on unbind.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridEditView;

/**
 * Binds the views of {@link HandleRepairActivity}.
 */
public class HandleRepairActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind clears it; null marks the bindings as already released.
   */
  private HandleRepairActivity target;

  public HandleRepairActivity_ViewBinding(HandleRepairActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public HandleRepairActivity_ViewBinding(HandleRepairActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing or the view has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'imgGrid'", NFNineGridEditView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", EditText.class);
    target.selectedPicCount = Utils.findRequiredViewAsType(source, R.id.selected_pic_count, "field 'selectedPicCount'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.orderFinish = Utils.findRequiredViewAsType(source, R.id.order_finish, "field 'orderFinish'", TextView.class);
    target.orderClose = Utils.findRequiredViewAsType(source, R.id.order_close, "field 'orderClose'", TextView.class);
  }

  @Override
  public void unbind() {
    HandleRepairActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgGrid = null;
    target.messageContent = null;
    target.selectedPicCount = null;
    target.commit = null;
    target.orderFinish = null;
    target.orderClose = null;
  }
}
