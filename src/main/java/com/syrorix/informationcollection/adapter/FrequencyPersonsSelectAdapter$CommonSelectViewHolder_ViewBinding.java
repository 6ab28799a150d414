/*
 * Binds a selectable row holder's title text and selection image to views by id, and clears both
 * on unbind. Unbind may run only once, because it nulls the stored target.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class FrequencyPersonsSelectAdapter$CommonSelectViewHolder_ViewBinding implements Unbinder {
  private FrequencyPersonsSelectAdapter.CommonSelectViewHolder target;

  public FrequencyPersonsSelectAdapter$CommonSelectViewHolder_ViewBinding(
      FrequencyPersonsSelectAdapter.CommonSelectViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is absent or the view is of another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is moved into a local and the field nulled first, so a repeated unbind throws
    // instead of clearing twice.
    FrequencyPersonsSelectAdapter.CommonSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.selectImg = null;
  }
}
