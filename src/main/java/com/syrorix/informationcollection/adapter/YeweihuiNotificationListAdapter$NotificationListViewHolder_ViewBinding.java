/*
 * Assigns the title TextView, the publish-time TextView and the image view of a notification row
 * to NotificationListViewHolder by resource id, and clears the three fields on unbind. Each lookup
 * requires its id to exist in the row with the stated view type.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class YeweihuiNotificationListAdapter$NotificationListViewHolder_ViewBinding implements Unbinder {
  private YeweihuiNotificationListAdapter.NotificationListViewHolder target;

  public YeweihuiNotificationListAdapter$NotificationListViewHolder_ViewBinding(
      YeweihuiNotificationListAdapter.NotificationListViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pubTime = Utils.findRequiredViewAsType(source, R.id.pub_time, "field 'pubTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    YeweihuiNotificationListAdapter.NotificationListViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pubTime = null;
    target.img = null;
  }
}
