/*
 * Holds typed references to the 12 named views of the activity_buy_in layout, among them an
 * XRecyclerView list, plus the LinearLayout root. inflate builds the tree and hands it to bind.
 * bind resolves each id in declaration order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The title_* fields all come from the
 * same tree as the rest, so one bind call covers both the header views and the list.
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

/**
 * Construction is limited to inflate and bind, which pass in only non-null views.
 */
public final class ActivityBuyInBinding implements ViewBinding {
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
   * Typed as plain View because nothing beyond View is needed from it, so any view class under
   * title_sep is accepted.
   */
  public final View titleSep;

  private ActivityBuyInBinding(LinearLayout rootView, ImageView addRepair,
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

  public static ActivityBuyInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBuyInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_buy_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every id below to exist in the tree and the root to be a LinearLayout.
   */
  public static ActivityBuyInBinding bind(View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.add_repair;
      ImageView addRepair = rootView.findViewById(id);
      if (addRepair == null) {
        break missingId;
      }

      id = R.id.court_list;
      // The result is cast to XRecyclerView at assignment, so a plain view under court_list fails
      // with ClassCastException.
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

      // Reached only after all twelve lookups succeed; the cast fails if the layout root is not a
      // LinearLayout.
      return new ActivityBuyInBinding((LinearLayout) rootView, addRepair, courtList, titleCenter,
          titleCenterImage, titleCenterText, titleContentContainer, titleLeft, titleLeftImage,
          titleLeftText, titleRight, titleRightImage, titleSep);
    }
    // id is the last id assigned, the one whose lookup returned null; getResourceName turns it
    // into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
