/*
 * Connects a second-level reply view holder to its single content TextView, found by id in the
 * row, and clears that field on unbind. The lookup is required, so a missing id fails when the
 * holder is built. unbind throws IllegalStateException if the bindings were already cleared.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class LinliQiuzhuDetailAdapter$SecondReplyViewHolder_ViewBinding implements Unbinder {
  private LinliQiuzhuDetailAdapter.SecondReplyViewHolder target;

  @UiThread
  public LinliQiuzhuDetailAdapter$SecondReplyViewHolder_ViewBinding(
      LinliQiuzhuDetailAdapter.SecondReplyViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinliQiuzhuDetailAdapter.SecondReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as spent before the holder field is nulled.
    this.target = null;

    target.content = null;
  }
}
