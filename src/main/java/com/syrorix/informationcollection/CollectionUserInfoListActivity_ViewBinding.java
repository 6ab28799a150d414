/*
 * Stores the title bar and the recognized-user recycler list into the activity's fields by finding
 * them by ID under a root view. The one-argument constructor searches the window's decor view, so
 * the layout must already be set. unbind nulls the fields and the stored target, and a second call
 * throws.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectionUserInfoListActivity_ViewBinding implements Unbinder {
  private CollectionUserInfoListActivity target;

  public CollectionUserInfoListActivity_ViewBinding(
      CollectionUserInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionUserInfoListActivity_ViewBinding(CollectionUserInfoListActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.recgnizedUserList = Utils.findRequiredViewAsType(source, R.id.recgnized_user_list, "field 'recgnizedUserList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionUserInfoListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recgnizedUserList = null;
  }
}
