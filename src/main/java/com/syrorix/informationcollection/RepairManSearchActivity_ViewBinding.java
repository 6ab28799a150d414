/*
 * Binds the four views of RepairManSearchActivity by resource id in the ButterKnife style, and
 * clears them again. The one-argument constructor looks the views up in the activity window's
 * decor view. A missing view or one of the wrong type fails with an error that names the field.
 * unbind nulls every bound field, and a second call throws because the target is already cleared.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RepairManSearchActivity_ViewBinding implements Unbinder {
  private RepairManSearchActivity target;

  public RepairManSearchActivity_ViewBinding(RepairManSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairManSearchActivity_ViewBinding(RepairManSearchActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'back'", TextView.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", EditText.class);
    target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    target.repairManList = Utils.findRequiredViewAsType(source, R.id.repair_man_list, "field 'repairManList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairManSearchActivity target = this.target;
    // The target is nulled below, so only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenterText = null;
    target.clearPhone = null;
    target.repairManList = null;

  }
}
