/*
 * Exposes the twelve required child views of the activity_inventory_info layout as typed public
 * fields over a LinearLayout root. These are an add_repair ImageView, a court_list XRecyclerView
 * and the title_* views. Both inflate overloads build the tree and finish through bind. A layout
 * change that drops or renames any of these ids therefore surfaces as a NullPointerException at
 * bind time rather than at first use. bind resolves children in declaration order and stops at the
 * first miss, and once constructed the holder's references are final.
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

public final class ActivityInventoryInfoBinding implements ViewBinding {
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
   * Typed as plain View, so any view class in the layout that carries the title_sep id satisfies
   * the lookup.
   */
  public final View titleSep;

  private ActivityInventoryInfoBinding(LinearLayout rootView, ImageView addRepair,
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

  public static ActivityInventoryInfoBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityInventoryInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view and makes it return the new root;
    // parent is used only for layout params here, and it must be non-null if attachToParent asks
    // for addView.
    View root = inflater.inflate(R.layout.activity_inventory_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInventoryInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is recorded before each lookup, so on a miss the shared code after the block
      // reports exactly the view that failed; for example, with both title_left and title_sep
      // missing, title_left is reported because it is checked first.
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
      // findViewById searches the root and all its descendants, so a view with this id is found
      // even if it sits inside a nested container.
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; otherwise ClassCastException
      // is thrown even though every lookup succeeded.
      return new ActivityInventoryInfoBinding((LinearLayout) rootView, addRepair, courtList,
          titleCenter, titleCenterImage, titleCenterText, titleContentContainer, titleLeft,
          titleLeftImage, titleLeftText, titleRight, titleRightImage, titleSep);
    }
    // Reached only through a break; getResourceName turns the numeric id into the
    // package:type/name form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
