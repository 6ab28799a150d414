/*
 * Binds the one title field of a plain text selection row to its view and clears it on unbind. A
 * second unbind throws, because the target is already null.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class IdentitySelectNewAdapter$CommonSelectViewHolder_ViewBinding implements Unbinder {
  private IdentitySelectNewAdapter.CommonSelectViewHolder target;

  public IdentitySelectNewAdapter$CommonSelectViewHolder_ViewBinding(
      IdentitySelectNewAdapter.CommonSelectViewHolder target, View source) {
    this.target = target;

    // This fails at construction if R.id.title is missing or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is moved to a local and the field nulled so that the guard catches a repeated
    // unbind.
    IdentitySelectNewAdapter.CommonSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
