/*
 * Holds typed references to the seven views the activity_fabuyeweihuitousu layout must provide:
 * the commit, order_close and order_finish text views, the img_grid NFNineGridEditView, the
 * message_content input, the selected_pic_count text view and the title. Both inflate overloads
 * funnel into bind. bind checks the seven ids one after another and either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridEditView;

public final class ActivityFabuyeweihuitousuBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final NFNineGridEditView imgGrid;

  @NonNull
  public final EditText messageContent;

  @NonNull
  public final TextView orderClose;

  @NonNull
  public final TextView orderFinish;

  @NonNull
  public final TextView selectedPicCount;

  @NonNull
  public final CustTitle title;

  private ActivityFabuyeweihuitousuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commit, @NonNull NFNineGridEditView imgGrid,
      @NonNull EditText messageContent, @NonNull TextView orderClose,
      @NonNull TextView orderFinish, @NonNull TextView selectedPicCount,
      @NonNull CustTitle title) {
    this.rootView = rootView;
    this.commit = commit;
    this.imgGrid = imgGrid;
    this.messageContent = messageContent;
    this.orderClose = orderClose;
    this.orderFinish = orderFinish;
    this.selectedPicCount = selectedPicCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFabuyeweihuitousuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFabuyeweihuitousuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it to build the root's layout params but leaves the
    // root unattached. Attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_fabuyeweihuitousu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFabuyeweihuitousuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Worked case: if commit exists but img_grid does not, the second lookup returns null and the
    // break skips the constructor. The error then names img_grid, and later views such as title
    // are never looked up.
    missingId: {
      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      NFNineGridEditView imgGrid = rootView.findViewById(id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.message_content;
      EditText messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.order_close;
      TextView orderClose = rootView.findViewById(id);
      if (orderClose == null) {
        break missingId;
      }

      id = R.id.order_finish;
      TextView orderFinish = rootView.findViewById(id);
      if (orderFinish == null) {
        break missingId;
      }

      id = R.id.selected_pic_count;
      TextView selectedPicCount = rootView.findViewById(id);
      if (selectedPicCount == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must itself be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new ActivityFabuyeweihuitousuBinding((RelativeLayout) rootView, commit, imgGrid,
          messageContent, orderClose, orderFinish, selectedPicCount, title);
    }
    // The message carries the full resource name of the missing id rather than its integer value,
    // so the failure can be matched to the layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
