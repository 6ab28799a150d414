/*
 * Gives typed access to the views of layout activity_repairman_apply_back, so callers read fields
 * instead of calling findViewById. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each of the twelve ids under that root and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it hands every view to the
 * private constructor. The fields are final, so a binding stays tied to the one tree it was built
 * from, and getRoot returns that tree's top view.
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

public final class ActivityRepairmanApplyBackBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is whatever view bind received, cast to LinearLayout, so it is the top
   * of the tree that every other field was found in.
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
   * Declared only as View, so callers need a cast before using any widget-specific method on it.
   */
  public final View titleSep;

  /**
   * Private, so instances come only from bind, and only after every reference has been checked
   * non-null.
   */
  private ActivityRepairmanApplyBackBinding(LinearLayout rootView, ImageView addRepair,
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
   * Passes a null parent, so the root gets no layout parameters from a container. Use the
   * three-argument form when the view will be placed inside one.
   */
  public static ActivityRepairmanApplyBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairmanApplyBackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false here. When attaching, the inflater would return parent instead of the
    // layout's own root, and bind would then cast and search the wrong view. Attaching is done by
    // addView below instead.
    View root = inflater.inflate(R.layout.activity_repairman_apply_back, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its top view is a LinearLayout that holds
   * all twelve ids. findViewById also matches rootView itself.
   */
  public static ActivityRepairmanApplyBackBinding bind(View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if both add_repair and title_sep are absent, the message
      // names add_repair.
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

      // The cast runs only after every lookup has succeeded. A root that is not a LinearLayout
      // passes the id checks and then fails here with ClassCastException.
      return new ActivityRepairmanApplyBackBinding((LinearLayout) rootView, addRepair, courtList,
          titleCenter, titleCenterImage, titleCenterText, titleContentContainer, titleLeft,
          titleLeftImage, titleLeftText, titleRight, titleRightImage, titleSep);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
