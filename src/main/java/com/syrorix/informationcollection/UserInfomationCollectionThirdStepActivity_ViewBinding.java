/*
 * Connects the third step's title and recycler view fields to their views by id under a root view,
 * failing with the quoted field description if either is missing. unbind clears both fields and
 * throws if it has already run. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserInfomationCollectionThirdStepActivity_ViewBinding implements Unbinder {
  private UserInfomationCollectionThirdStepActivity target;

  @UiThread
  public UserInfomationCollectionThirdStepActivity_ViewBinding(
      UserInfomationCollectionThirdStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfomationCollectionThirdStepActivity_ViewBinding(
      UserInfomationCollectionThirdStepActivity target, View source) {
    this.target = target;

    // No click handlers are bound here; taps in this screen reach the activity through the
    // adapter's listeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.recgnizedUserList = Utils.findRequiredViewAsType(source, R.id.recgnized_user_list, "field 'recgnizedUserList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfomationCollectionThirdStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recgnizedUserList = null;
  }
}
