/*
 * Holds direct references to the views of the activity_registed_information_preview layout, so
 * callers can reach them without repeated lookups. Callers either call an inflate overload, which
 * builds the view tree from the layout and hands it to bind, or call bind on a tree they already
 * have. bind checks each of the fourteen child views it needs and either builds the instance or
 * throws, so every public field of a returned object is non-null. The root must be a LinearLayout;
 * it is kept privately and exposed through getRoot.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityRegistedInformationPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it with its LinearLayout type, which is narrower
   * than the View that ViewBinding declares.
   */
  private final LinearLayout rootView;

  public final LinearLayout carContainer;

  public final TextView effectTime;

  public final TextView houseNo;

  public final TextView idNum;

  public final TextView identity;

  public final TextView name;

  public final TextView phoneNum;

  public final TextView reRegist;

  public final TextView registTime;

  public final TextView telephoneNum;

  public final CustTitle title;

  public final TextView unregist;

  public final ImageView unregistedPic;

  public final ImageView userHeader;

  /**
   * Private, so bind is the only way to build an instance; this keeps all fields non-null and
   * fixed for the object's life.
   */
  private ActivityRegistedInformationPreviewBinding(LinearLayout rootView,
      LinearLayout carContainer, TextView effectTime, TextView houseNo, TextView idNum,
      TextView identity, TextView name, TextView phoneNum, TextView reRegist, TextView registTime,
      TextView telephoneNum, CustTitle title, TextView unregist, ImageView unregistedPic,
      ImageView userHeader) {
    this.rootView = rootView;
    this.carContainer = carContainer;
    this.effectTime = effectTime;
    this.houseNo = houseNo;
    this.idNum = idNum;
    this.identity = identity;
    this.name = name;
    this.phoneNum = phoneNum;
    this.reRegist = reRegist;
    this.registTime = registTime;
    this.telephoneNum = telephoneNum;
    this.title = title;
    this.unregist = unregist;
    this.unregistedPic = unregistedPic;
    this.userHeader = userHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add it, for example through setContentView(getRoot()).
   */
  public static ActivityRegistedInformationPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegistedInformationPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent is still used to build layout
    // parameters for the root, and attaching is done below by hand, so bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.activity_registed_information_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegistedInformationPreviewBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.car_container;
      // findViewById searches the root and its descendants. The result is cast to the variable's
      // type on assignment, so a view of another class under this ID throws ClassCastException
      // before it reaches the null check.
      LinearLayout carContainer = rootView.findViewById(id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.id.effect_time;
      TextView effectTime = rootView.findViewById(id);
      if (effectTime == null) {
        break missingId;
      }

      id = R.id.house_no;
      TextView houseNo = rootView.findViewById(id);
      if (houseNo == null) {
        break missingId;
      }

      id = R.id.id_num;
      TextView idNum = rootView.findViewById(id);
      if (idNum == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = rootView.findViewById(id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.re_regist;
      TextView reRegist = rootView.findViewById(id);
      if (reRegist == null) {
        break missingId;
      }

      id = R.id.regist_time;
      TextView registTime = rootView.findViewById(id);
      if (registTime == null) {
        break missingId;
      }

      id = R.id.telephone_num;
      TextView telephoneNum = rootView.findViewById(id);
      if (telephoneNum == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unregist;
      TextView unregist = rootView.findViewById(id);
      if (unregist == null) {
        break missingId;
      }

      id = R.id.unregisted_pic;
      ImageView unregistedPic = rootView.findViewById(id);
      if (unregistedPic == null) {
        break missingId;
      }

      id = R.id.user_header;
      ImageView userHeader = rootView.findViewById(id);
      if (userHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityRegistedInformationPreviewBinding((LinearLayout) rootView, carContainer,
          effectTime, houseNo, idNum, identity, name, phoneNum, reRegist, registTime, telephoneNum,
          title, unregist, unregistedPic, userHeader);
    }
    // Reached only through a break, so id still holds the ID of the lookup that failed. For
    // example, if effect_time is absent, the message ends in its full resource name in
    // package:id/effect_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
