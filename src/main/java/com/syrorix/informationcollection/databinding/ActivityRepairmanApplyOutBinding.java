/*
 * Gives typed access to the views of layout activity_repairman_apply_out. The twelve fields match
 * the back variant one for one, but are filled from a different layout resource. inflate builds
 * the tree and forwards its root to bind. bind resolves each id in a fixed order and stops with a
 * NullPointerException at the first one missing. A binding exists only when every view was found,
 * and its fields never change afterwards.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityRepairmanApplyOutBinding implements ViewBinding {

  /**
   * The view bind received, cast to LinearLayout and exposed through getRoot. All other fields are
   * descendants of it, or the view itself.
   */
  private final LinearLayout rootView;

  public final ImageView addRepair;

  public final XRecyclerView courtList;

  public final RelativeLayout titleCenter;

  public final ImageView titleCenterImage;

  public final TextView titleCenterText;

  public final LinearLayout titleContentContainer;

  public final RelativeLayout titleLeft;

  public final ImageView titleLeftImage;

  public final TextView titleLeftText;

  public final RelativeLayout titleRight;

  public final ImageView titleRightImage;

  /**
   * Typed as plain View, so widget-specific calls on it need a cast.
   */
  public final View titleSep;

  /**
   * Reachable only through bind, which guarantees that none of these arguments is null.
   */
  private ActivityRepairmanApplyOutBinding(LinearLayout rootView, ImageView addRepair,
      XRecyclerView courtList, RelativeLayout titleCenter, ImageView titleCenterImage,
      TextView titleCenterText, LinearLayout titleContentContainer, RelativeLayout titleLeft,
      ImageView titleLeftImage, TextView titleLeftText, RelativeLayout titleRight,
      ImageView titleRightImage, View titleSep) {
    this.rootView = rootView;
    this.addRepair = addRepair;
    this.courtList = courtList;
    this.titleCenter = titleCenter;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterText = titleCenterText;
    this.titleContentContainer = titleContentContainer;
    this.titleLeft = titleLeft;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftText = titleLeftText;
    this.titleRight = titleRight;
    this.titleRightImage = titleRightImage;
    this.titleSep = titleSep;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout parameters for the root. This form suits a
   * root handed straight to an activity, not one placed in a container.
   */
  public static ActivityRepairmanApplyOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairmanApplyOutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed regardless of attachToParent. If true were passed, inflate would return
    // parent, and bind would look for the ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_repairman_apply_out, parent, false);
    // When attachToParent is true, parent cannot be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any existing tree whose top view is a LinearLayout containing all twelve ids, not
   * only one built by inflate.
   */
  public static ActivityRepairmanApplyOutBinding bind(View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if court_list and title_right
      // are both missing, the exception names court_list.
      id = R.id.add_repair;
      ImageView addRepair = rootView.findViewById(id);
      if (addRepair == null) {
        break missingId;
      }

      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.title_center;
      RelativeLayout titleCenter = rootView.findViewById(id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ImageView titleCenterImage = rootView.findViewById(id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      TextView titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.title_content_container;
      LinearLayout titleContentContainer = rootView.findViewById(id);
      if (titleContentContainer == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = rootView.findViewById(id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_left_text;
      TextView titleLeftText = rootView.findViewById(id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right_image;
      ImageView titleRightImage = rootView.findViewById(id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all lookups pass. A root of another type therefore
      // fails here with ClassCastException, not with the missing-id message.
      return new ActivityRepairmanApplyOutBinding((LinearLayout) rootView, addRepair, courtList,
          titleCenter, titleCenterImage, titleCenterText, titleContentContainer, titleLeft,
          titleLeftImage, titleLeftText, titleRight, titleRightImage, titleSep);
    }
    // Resolves the id found in id to its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
