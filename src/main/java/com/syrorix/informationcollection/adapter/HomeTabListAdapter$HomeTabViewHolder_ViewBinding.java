/*
 * Binds a home tab cell's icon, label and badge view to views by id, and clears them on unbind.
 * Construction fills all three fields at once. Unbind nulls the stored target, so only the first
 * call succeeds.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

public class HomeTabListAdapter$HomeTabViewHolder_ViewBinding implements Unbinder {
  private HomeTabListAdapter.HomeTabViewHolder target;

  public HomeTabListAdapter$HomeTabViewHolder_ViewBinding(HomeTabListAdapter.HomeTabViewHolder target,
      View source) {
    this.target = target;

    // A lookup with the wrong id or view class fails at construction.
    target.tabPic = Utils.findRequiredViewAsType(source, R.id.tab_pic, "field 'tabPic'", ImageView.class);
    target.tabName = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tabName'", TextView.class);
    target.unreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unreadCount'", MaterialBadgeTextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target and then nulling the field makes a second unbind throw.
    HomeTabListAdapter.HomeTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPic = null;
    target.tabName = null;
    target.unreadCount = null;
  }
}
