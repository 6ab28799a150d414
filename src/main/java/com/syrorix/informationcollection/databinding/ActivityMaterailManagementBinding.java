/*
 * Binds the activity_materail_management layout: a LinearLayout root, an ImageView add_repair, an
 * XRecyclerView court_list, and ten views whose ids start with title_ (three RelativeLayouts,
 * three ImageViews, two TextViews, one LinearLayout and one plain View). Each inflate overload
 * loads the layout and passes its root to bind, which resolves all twelve ids in turn and either
 * builds the binding or throws NullPointerException naming the first id not found. The fields are
 * final and public, so callers read views straight from the binding.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMaterailManagementBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addRepair;

  @NonNull
  public final XRecyclerView courtList;

  @NonNull
  public final RelativeLayout titleCenter;

  @NonNull
  public final ImageView titleCenterImage;

  /**
   * Typed as TextView here, while the search binding types the same id as EditText; each binding
   * casts according to its own layout.
   */
  @NonNull
  public final TextView titleCenterText;

  @NonNull
  public final LinearLayout titleContentContainer;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final View titleSep;

  /**
   * Private; bind creates one instance per successful bind and the fields never change afterwards.
   */
  private ActivityMaterailManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addRepair, @NonNull XRecyclerView courtList,
      @NonNull RelativeLayout titleCenter, @NonNull ImageView titleCenterImage,
      @NonNull TextView titleCenterText, @NonNull LinearLayout titleContentContainer,
      @NonNull RelativeLayout titleLeft, @NonNull ImageView titleLeftImage,
      @NonNull TextView titleLeftText, @NonNull RelativeLayout titleRight,
      @NonNull ImageView titleRightImage, @NonNull View titleSep) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterailManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterailManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; addView below does the attaching, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_materail_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterailManagementBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The block ends in a return, so the code after it runs only through a break, with id still
    // holding the value set just before the failed lookup.
    missingId: {
      // Twelve lookups in this order; with several views missing, only the first one in this order
      // is reported.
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
      // findViewById is generic, so a view with this id that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view message.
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

      // The root is cast to LinearLayout only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityMaterailManagementBinding((LinearLayout) rootView, addRepair, courtList,
          titleCenter, titleCenterImage, titleCenterText, titleContentContainer, titleLeft,
          titleLeftImage, titleLeftText, titleRight, titleRightImage, titleSep);
    }
    // getResourceName turns the id into package:type/entry form, e.g. a missing title_sep gives a
    // message ending in id/title_sep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
