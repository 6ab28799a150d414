/*
 * Binds the five text fields of a message row holder to views found by id and clears them on
 * unbind. Construction fills all the fields. Unbind clears the stored target, so it can run only
 * once before throwing.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class CommitMessageListAdapter$SystemMessageViewHolder_ViewBinding implements Unbinder {
  private CommitMessageListAdapter.SystemMessageViewHolder target;

  public CommitMessageListAdapter$SystemMessageViewHolder_ViewBinding(
      CommitMessageListAdapter.SystemMessageViewHolder target, View source) {
    this.target = target;

    // A required lookup checks both the id and the TextView class, so a layout change that breaks
    // either fails at construction.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.toModify = Utils.findRequiredViewAsType(source, R.id.to_modify, "field 'toModify'", TextView.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field nulled before clearing, so a second unbind
    // hits the exception.
    CommitMessageListAdapter.SystemMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.content = null;
    target.toModify = null;
    target.operatorName = null;
  }
}
