/*
 * Binds the back, search-text and clear views of RepairSearchActivity by resource id, using the
 * window's decor view when no source view is given. Each lookup must find a view of the stated
 * class. unbind nulls the three fields and throws if the bindings were already cleared.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RepairSearchActivity_ViewBinding implements Unbinder {
  private RepairSearchActivity target;

  public RepairSearchActivity_ViewBinding(RepairSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairSearchActivity_ViewBinding(RepairSearchActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'back'", TextView.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", EditText.class);
    target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    RepairSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenterText = null;
    target.clearPhone = null;

  }
}
