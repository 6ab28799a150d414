/*
 * Keeps typed references to the seventeen child views of the activity_repair_list layout: the
 * add_repair image, a NoScrollViewPager, five tab TextViews and the title_* views with left,
 * center and right parts and a separator. The inflate overloads build the tree and pass it to
 * bind. bind looks up each child in field order and constructs the object only when all are
 * present, so every public field of a returned instance is non-null. The root must be a
 * LinearLayout and is reached through getRoot.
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
import com.syrorix.informationcollection.customviews.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityRepairListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView addRepair;

  public final NoScrollViewPager newsViewpager;

  /**
   * The five tab labels are separate fields, not an array, so code that treats them as a group
   * must name each one.
   */
  public final TextView tab1;

  public final TextView tab2;

  public final TextView tab3;

  public final TextView tab4;

  public final TextView tab5;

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
   * Typed as plain View, so only View methods are available without a cast; bind accepts whatever
   * view class sits at title_sep.
   */
  public final View titleSep;

  /**
   * Parameter order matches the field order and the order of lookups in bind, so adding a view
   * means changing all three together.
   */
  private ActivityRepairListBinding(LinearLayout rootView, ImageView addRepair,
      NoScrollViewPager newsViewpager, TextView tab1, TextView tab2, TextView tab3, TextView tab4,
      TextView tab5, RelativeLayout titleCenter, ImageView titleCenterImage,
      TextView titleCenterText, LinearLayout titleContentContainer, RelativeLayout titleLeft,
      ImageView titleLeftImage, TextView titleLeftText, RelativeLayout titleRight,
      ImageView titleRightImage, View titleSep) {
    this.rootView = rootView;
    this.addRepair = addRepair;
    this.newsViewpager = newsViewpager;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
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

  public static ActivityRepairListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and attaching
    // happens on the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_repair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairListBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.add_repair;
      ImageView addRepair = rootView.findViewById(id);
      if (addRepair == null) {
        break missingId;
      }

      id = R.id.news_viewpager;
      // Assignment casts the found view to NoScrollViewPager, so a different class under
      // news_viewpager throws ClassCastException before the null check.
      NoScrollViewPager newsViewpager = rootView.findViewById(id);
      if (newsViewpager == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = rootView.findViewById(id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView tab5 = rootView.findViewById(id);
      if (tab5 == null) {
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

      // This is the last lookup; reaching the return below means all seventeen views were found.
      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. With eighteen arguments, a swapped pair of
      // same-typed views, such as two TextViews, would still compile, so the order must follow the
      // constructor's parameters.
      return new ActivityRepairListBinding((LinearLayout) rootView, addRepair, newsViewpager, tab1,
          tab2, tab3, tab4, tab5, titleCenter, titleCenterImage, titleCenterText,
          titleContentContainer, titleLeft, titleLeftImage, titleLeftText, titleRight,
          titleRightImage, titleSep);
    }
    // id holds the ID from the failing lookup. For example, if tab3 and title_sep are both absent,
    // only tab3 is reported, because the block is left at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
