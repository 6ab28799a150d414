/*
 * Binds the item_home_tab_list layout: a LinearLayout root with a tab label, a tab image and a
 * MaterialBadgeTextView for an unread count. Both inflate methods route through bind. bind looks
 * up the three children in a fixed order and stops at the first one missing, throwing with its id
 * name. The returned object lets callers set label, image and badge without further lookups.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class ItemHomeTabListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tabName;

  public final ImageView tabPic;

  /**
   * A custom view type, so the layout's unread_count element must be a MaterialBadgeTextView or a
   * subclass of it.
   */
  public final MaterialBadgeTextView unreadCount;

  private ItemHomeTabListBinding(LinearLayout rootView, TextView tabName,
      ImageView tabPic, MaterialBadgeTextView unreadCount) {
    this.rootView = rootView;
    this.tabName = tabName;
    this.tabPic = tabPic;
    this.unreadCount = unreadCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeTabListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeTabListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params during inflation; adding to it happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeTabListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.tab_pic;
      ImageView tabPic = rootView.findViewById(id);
      if (tabPic == null) {
        break missingId;
      }

      id = R.id.unread_count;
      // findViewById is generic, so a view of the wrong class under unread_count is not caught by
      // a null check: the assignment throws a ClassCastException instead.
      MaterialBadgeTextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast to LinearLayout assumes the
      // layout's root type.
      return new ItemHomeTabListBinding((LinearLayout) rootView, tabName, tabPic, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
