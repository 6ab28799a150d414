/*
 * Holds the three child views of the item_yeweihui_notification_list layout, one ImageView and two
 * TextViews under a LinearLayout root. Each inflate path ends in bind, which can also be called on
 * an existing root. bind resolves img, pub_time and title in order and constructs the object only
 * when all three are present. Otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemYeweihuiNotificationListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView pubTime;

  @NonNull
  public final TextView title;

  private ItemYeweihuiNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img, @NonNull TextView pubTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.pubTime = pubTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYeweihuiNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYeweihuiNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. false keeps the inflater from
    // attaching, which the check below handles.
    View root = inflater.inflate(R.layout.item_yeweihui_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYeweihuiNotificationListBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      // findViewById's generic return is cast to ImageView by this assignment, so the img id must
      // belong to an ImageView.
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      TextView pubTime = rootView.findViewById(R.id.pub_time);
      if (pubTime == null) {
        id = R.id.pub_time;
        break missingId;
      }

      // The title id is shared with other layouts. Searching only under rootView keeps each
      // binding on its own tree.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ItemYeweihuiNotificationListBinding((LinearLayout) rootView, img, pubTime, title);
    }
    // Reached only through a break. id then holds the first unresolved lookup, for example
    // pub_time when img exists and pub_time does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
