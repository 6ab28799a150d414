/*
 * Binds the eight views of a push-message row to the holder's fields by resource id: two images,
 * three text labels, a badge counter, a container layout and a grid image view. Each lookup checks
 * the view's class and throws with the field name if the class differs or the id is absent. unbind
 * clears the fields and the stored target, and throws if called twice.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.NineGridImageView;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

public class PushMessageAdapter$CommonSelectViewHolder_ViewBinding implements Unbinder {
  private PushMessageAdapter.CommonSelectViewHolder target;

  public PushMessageAdapter$CommonSelectViewHolder_ViewBinding(
      PushMessageAdapter.CommonSelectViewHolder target, View source) {
    this.target = target;

    target.xiaoxiImg = Utils.findRequiredViewAsType(source, R.id.xiaoxi_img, "field 'xiaoxiImg'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    // unreadCount and groupHeader are looked up as the app's own custom view classes, so the row
    // layout must declare those classes at these ids.
    target.unreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unreadCount'", MaterialBadgeTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.groupHeader = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'groupHeader'", NineGridImageView.class);
  }

  @Override
  public void unbind() {
    PushMessageAdapter.CommonSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoxiImg = null;
    target.rightArrow = null;
    target.unreadCount = null;
    target.title = null;
    target.description = null;
    target.contentContainer = null;
    target.time = null;
    target.groupHeader = null;
  }
}
