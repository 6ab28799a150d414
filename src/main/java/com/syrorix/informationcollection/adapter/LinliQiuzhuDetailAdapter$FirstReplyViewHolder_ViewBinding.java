/*
 * Connects a first-level reply view holder to its views. The constructor looks up the avatar,
 * name, date, content and separator views by id in the row and stores them in the holder's fields,
 * and unbind clears them again. Each lookup is required, so a row lacking one of these ids fails
 * at bind time with the quoted field name in the message.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class LinliQiuzhuDetailAdapter$FirstReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private LinliQiuzhuDetailAdapter.FirstReplyViewHolder target;

  @UiThread
  public LinliQiuzhuDetailAdapter$FirstReplyViewHolder_ViewBinding(
      LinliQiuzhuDetailAdapter.FirstReplyViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.pub_date, "field 'pubDate'", TextView.class);
    target.criticalContent = Utils.findRequiredViewAsType(source, R.id.critical_content, "field 'criticalContent'", TextView.class);
    // The separator is kept as a plain View because only its visibility is changed.
    target.sep = Utils.findRequiredView(source, R.id.sep, "field 'sep'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LinliQiuzhuDetailAdapter.FirstReplyViewHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.userName = null;
    target.pubDate = null;
    target.criticalContent = null;
    target.sep = null;
  }
}
