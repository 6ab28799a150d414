/*
 * Gives typed access to the twenty-one child views of the cust_title layout, whose root is a
 * FrameLayout. The children come in two parallel sets, each with left, center and right
 * RelativeLayouts, an ImageView and a TextView per position, and a LinearLayout content container,
 * plus one separator View. Both inflate overloads build the tree and pass it to bind, which
 * resolves each child by ID in field order and either returns a binding with every field non-null
 * or throws, naming the first missing ID.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class CustTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so the root is reached only through the ViewBinding
   * interface method.
   */
  private final FrameLayout rootView;

  public final RelativeLayout titleCenter;

  /**
   * Each field with the 2 suffix has the same type and position as its unsuffixed counterpart,
   * once for each of the ten views in the first set.
   */
  public final RelativeLayout titleCenter2;

  public final ImageView titleCenterImage;

  public final ImageView titleCenterImage2;

  public final TextView titleCenterText;

  public final TextView titleCenterText2;

  public final LinearLayout titleContentContainer;

  public final LinearLayout titleContentContainer2;

  public final RelativeLayout titleLeft;

  public final RelativeLayout titleLeft2;

  public final ImageView titleLeftImage;

  public final ImageView titleLeftImage2;

  public final TextView titleLeftText;

  public final TextView titleLeftText2;

  public final RelativeLayout titleRight;

  public final RelativeLayout titleRight2;

  public final ImageView titleRightImage;

  public final ImageView titleRightImage2;

  public final TextView titleRightText;

  public final TextView titleRightText2;

  /**
   * The separator is typed only as View, so subtype-specific methods need a cast.
   */
  public final View titleSep;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null; the
   * parameter order must match the call in bind, because many arguments share a type and a swap
   * would still compile.
   */
  private CustTitleBinding(FrameLayout rootView, RelativeLayout titleCenter,
      RelativeLayout titleCenter2, ImageView titleCenterImage, ImageView titleCenterImage2,
      TextView titleCenterText, TextView titleCenterText2, LinearLayout titleContentContainer,
      LinearLayout titleContentContainer2, RelativeLayout titleLeft, RelativeLayout titleLeft2,
      ImageView titleLeftImage, ImageView titleLeftImage2, TextView titleLeftText,
      TextView titleLeftText2, RelativeLayout titleRight, RelativeLayout titleRight2,
      ImageView titleRightImage, ImageView titleRightImage2, TextView titleRightText,
      TextView titleRightText2, View titleSep) {
    this.rootView = rootView;
    this.titleCenter = titleCenter;
    this.titleCenter2 = titleCenter2;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterImage2 = titleCenterImage2;
    this.titleCenterText = titleCenterText;
    this.titleCenterText2 = titleCenterText2;
    this.titleContentContainer = titleContentContainer;
    this.titleContentContainer2 = titleContentContainer2;
    this.titleLeft = titleLeft;
    this.titleLeft2 = titleLeft2;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftImage2 = titleLeftImage2;
    this.titleLeftText = titleLeftText;
    this.titleLeftText2 = titleLeftText2;
    this.titleRight = titleRight;
    this.titleRight2 = titleRight2;
    this.titleRightImage = titleRightImage;
    this.titleRightImage2 = titleRightImage2;
    this.titleRightText = titleRightText;
    this.titleRightText2 = titleRightText2;
    this.titleSep = titleSep;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root element's layout_ attributes
   * produce no layout params.
   */
  public static CustTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but false lets the parent supply layout params while leaving
    // attachment to the addView call below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cust_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustTitleBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // The twenty-one lookups run in the order below; if title_left2 and title_sep were both
    // missing, the message names title_left2, because each failing check leaves the block at once
    // and id keeps the ID just tried.
    missingId: {
      id = R.id.title_center;
      // findViewById searches rootView and all its descendants, so each ID only needs to appear
      // somewhere in the inflated tree.
      RelativeLayout titleCenter = rootView.findViewById(id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_center2;
      RelativeLayout titleCenter2 = rootView.findViewById(id);
      if (titleCenter2 == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ImageView titleCenterImage = rootView.findViewById(id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.title_center_image2;
      ImageView titleCenterImage2 = rootView.findViewById(id);
      if (titleCenterImage2 == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      TextView titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.title_center_text2;
      TextView titleCenterText2 = rootView.findViewById(id);
      if (titleCenterText2 == null) {
        break missingId;
      }

      id = R.id.title_content_container;
      LinearLayout titleContentContainer = rootView.findViewById(id);
      if (titleContentContainer == null) {
        break missingId;
      }

      id = R.id.title_content_container2;
      LinearLayout titleContentContainer2 = rootView.findViewById(id);
      if (titleContentContainer2 == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_left2;
      RelativeLayout titleLeft2 = rootView.findViewById(id);
      if (titleLeft2 == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = rootView.findViewById(id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_left_image2;
      ImageView titleLeftImage2 = rootView.findViewById(id);
      if (titleLeftImage2 == null) {
        break missingId;
      }

      id = R.id.title_left_text;
      TextView titleLeftText = rootView.findViewById(id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.title_left_text2;
      TextView titleLeftText2 = rootView.findViewById(id);
      if (titleLeftText2 == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right2;
      RelativeLayout titleRight2 = rootView.findViewById(id);
      if (titleRight2 == null) {
        break missingId;
      }

      id = R.id.title_right_image;
      ImageView titleRightImage = rootView.findViewById(id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_right_image2;
      ImageView titleRightImage2 = rootView.findViewById(id);
      if (titleRightImage2 == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = rootView.findViewById(id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.title_right_text2;
      TextView titleRightText2 = rootView.findViewById(id);
      if (titleRightText2 == null) {
        break missingId;
      }

      // title_sep is the last check, so reaching the constructor call means all twenty-one
      // children were found.
      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type raises
      // ClassCastException here instead of the missing-view message.
      return new CustTitleBinding((FrameLayout) rootView, titleCenter, titleCenter2, titleCenterImage,
          titleCenterImage2, titleCenterText, titleCenterText2, titleContentContainer,
          titleContentContainer2, titleLeft, titleLeft2, titleLeftImage, titleLeftImage2,
          titleLeftText, titleLeftText2, titleRight, titleRight2, titleRightImage, titleRightImage2,
          titleRightText, titleRightText2, titleSep);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
