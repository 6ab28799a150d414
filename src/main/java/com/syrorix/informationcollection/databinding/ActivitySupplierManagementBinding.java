/*
 * Binds the twelve required views of the activity_supplier_management layout, among them an
 * XRecyclerView, several ImageView and TextView pieces and a set of title_* layouts. inflate
 * builds the tree and passes it to bind, which checks each id in turn and either returns an
 * instance with every field set or throws, naming the first absent id. getRoot always returns the
 * LinearLayout that bind received.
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

public final class ActivitySupplierManagementBinding implements ViewBinding {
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
   * Declared as a plain View, so a view of any class under title_sep passes the lookup; the other
   * fields need their exact type or a subclass.
   */
  public final View titleSep;

  private ActivitySupplierManagementBinding(LinearLayout rootView, ImageView addRepair,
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

  public static ActivitySupplierManagementBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent. To show it, the caller
    // has to place getRoot in a window or a view group.
    return inflate(inflater, null, false);
  }

  public static ActivitySupplierManagementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind casts to
    // LinearLayout. Attaching is done separately below, and only when it is requested.
    View root = inflater.inflate(R.layout.activity_supplier_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run over rootView and all its descendants, so how deeply these views are nested in
   * the layout does not affect whether they are found.
   */
  public static ActivitySupplierManagementBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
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

      // Example: with add_repair and court_list present but title_center absent, id equals
      // R.id.title_center at the break, and the nine lookups after it are skipped.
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

      // The cast succeeds only when rootView is a LinearLayout. Otherwise ClassCastException is
      // thrown after all twelve lookups have passed.
      return new ActivitySupplierManagementBinding((LinearLayout) rootView, addRepair, courtList,
          titleCenter, titleCenterImage, titleCenterText, titleContentContainer, titleLeft, titleLeftImage,
          titleLeftText, titleRight, titleRightImage, titleSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
