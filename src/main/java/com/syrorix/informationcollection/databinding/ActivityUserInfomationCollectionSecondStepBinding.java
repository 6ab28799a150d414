/*
 * Gives typed access to six required views of the activity_user_infomation_collection_second_step
 * layout: a FrameLayout, an ImageView, three TextViews and a CustTitle. inflate builds the tree
 * and passes it to bind, which finds each view once. It either returns an instance with all six
 * fields set or throws a NullPointerException naming the first missing id.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserInfomationCollectionSecondStepBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout headerContainer;

  public final ImageView headerImg;

  /**
   * next_step and title are also read by ActivityUserInfomationCollectionBinding. This binding
   * searches only its own tree, so the views with those ids in the other layout are never
   * involved.
   */
  public final TextView nextStep;

  public final TextView photoTips;

  public final TextView tips;

  public final CustTitle title;

  private ActivityUserInfomationCollectionSecondStepBinding(LinearLayout rootView,
      FrameLayout headerContainer, ImageView headerImg, TextView nextStep, TextView photoTips,
      TextView tips, CustTitle title) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerImg = headerImg;
    this.nextStep = nextStep;
    this.photoTips = photoTips;
    this.tips = tips;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUserInfomationCollectionSecondStepBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserInfomationCollectionSecondStepBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's LinearLayout root, as
    // bind's cast requires; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_user_infomation_collection_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserInfomationCollectionSecondStepBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_img;
      ImageView headerImg = rootView.findViewById(id);
      if (headerImg == null) {
        break missingId;
      }

      // Example: if header_container and header_img exist but next_step does not, id holds
      // R.id.next_step at the break, and photo_tips, tips and title are never looked up.
      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.photo_tips;
      TextView photoTips = rootView.findViewById(id);
      if (photoTips == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though all
      // six children were found.
      return new ActivityUserInfomationCollectionSecondStepBinding((LinearLayout) rootView,
          headerContainer, headerImg, nextStep, photoTips, tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
