/*
 * Looks up the title bar and the recommendation-list recycler by ID under a root view and stores
 * them in the activity's fields. Without an explicit root, the window's decor view is searched.
 * unbind clears both fields and the target, and a second unbind throws because the target
 * reference is already gone.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommitMessageListActivity_ViewBinding implements Unbinder {
  private CommitMessageListActivity target;

  public CommitMessageListActivity_ViewBinding(CommitMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitMessageListActivity_ViewBinding(CommitMessageListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.recommandList = Utils.findRequiredViewAsType(source, R.id.recommand_list, "field 'recommandList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommitMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recommandList = null;
  }
}
