/*
 * Gives typed access to the activity_visitors_regist_by_car layout, whose LinearLayout root
 * contains 23 required views: text fields (EditText and a PlateEditText), TextViews, ImageViews,
 * nested LinearLayout containers and a CustTitle. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up every view by id in alphabetical order of field name,
 * aborting at the first one absent. On success it hands them all to a private constructor, so each
 * public field is final and non-null for the life of the object. Callers read and write the views
 * through these fields rather than calling findViewById themselves.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityVisitorsRegistByCarBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and returned unchanged by getRoot; it is
   * never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView buildingNo;

  @NonNull
  public final PlateEditText carNum;

  @NonNull
  public final TextView carNumTips;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final LinearLayout cardTypeContainer;

  @NonNull
  public final TextView completeTips;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView hideOrShowInfoDetail;

  @NonNull
  public final TextView houseNo;

  @NonNull
  public final EditText idNum;

  @NonNull
  public final TextView idNumTips;

  @NonNull
  public final LinearLayout infoDetailContainer;

  @NonNull
  public final TextView membersList;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final ImageView recgnizeCarNum;

  @NonNull
  public final ImageView recgnizeUserInfo;

  @NonNull
  public final TextView registNow;

  @NonNull
  public final CustTitle title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final LinearLayout unitContainer;

  @NonNull
  public final TextView unitMembersList;

  @NonNull
  public final EditText userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores the references; the parameter order must match the argument order
   * in bind exactly, because several neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ActivityVisitorsRegistByCarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextView buildingNo,
      @NonNull PlateEditText carNum, @NonNull TextView carNumTips, @NonNull TextView cardType,
      @NonNull LinearLayout cardTypeContainer, @NonNull TextView completeTips,
      @NonNull ImageView header, @NonNull ImageView hideOrShowInfoDetail,
      @NonNull TextView houseNo, @NonNull EditText idNum, @NonNull TextView idNumTips,
      @NonNull LinearLayout infoDetailContainer, @NonNull TextView membersList,
      @NonNull EditText phoneNum, @NonNull ImageView recgnizeCarNum,
      @NonNull ImageView recgnizeUserInfo, @NonNull TextView registNow, @NonNull CustTitle title,
      @NonNull TextView unit, @NonNull LinearLayout unitContainer,
      @NonNull TextView unitMembersList, @NonNull EditText userName) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.buildingNo = buildingNo;
    this.carNum = carNum;
    this.carNumTips = carNumTips;
    this.cardType = cardType;
    this.cardTypeContainer = cardTypeContainer;
    this.completeTips = completeTips;
    this.header = header;
    this.hideOrShowInfoDetail = hideOrShowInfoDetail;
    this.houseNo = houseNo;
    this.idNum = idNum;
    this.idNumTips = idNumTips;
    this.infoDetailContainer = infoDetailContainer;
    this.membersList = membersList;
    this.phoneNum = phoneNum;
    this.recgnizeCarNum = recgnizeCarNum;
    this.recgnizeUserInfo = recgnizeUserInfo;
    this.registNow = registNow;
    this.title = title;
    this.unit = unit;
    this.unitContainer = unitContainer;
    this.unitMembersList = unitMembersList;
    this.userName = userName;
  }

  /**
   * Returns the same root object that bind received, not a copy, so changes made through it affect
   * the views held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsRegistByCarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsRegistByCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params; attaching is left to
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visitors_regist_by_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsRegistByCarBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id pointing at the failed
    // view. Because the order is alphabetical, a root missing both phone_num and user_name reports
    // phone_num and never looks for user_name.
    missingId: {
      id = R.id.address_container;
      LinearLayout addressContainer = rootView.findViewById(R.id.address_container);
      if (addressContainer == null) {
        break missingId;
      }
      id = R.id.building_no;
      TextView buildingNo = rootView.findViewById(R.id.building_no);
      if (buildingNo == null) {
        break missingId;
      }
      id = R.id.car_num;
      // findViewById returns a generic type, so a view with id car_num that is not a PlateEditText
      // throws ClassCastException here rather than reaching the null check.
      PlateEditText carNum = rootView.findViewById(R.id.car_num);
      if (carNum == null) {
        break missingId;
      }
      id = R.id.car_num_tips;
      TextView carNumTips = rootView.findViewById(R.id.car_num_tips);
      if (carNumTips == null) {
        break missingId;
      }
      id = R.id.card_type;
      TextView cardType = rootView.findViewById(R.id.card_type);
      if (cardType == null) {
        break missingId;
      }
      id = R.id.card_type_container;
      LinearLayout cardTypeContainer = rootView.findViewById(R.id.card_type_container);
      if (cardTypeContainer == null) {
        break missingId;
      }
      id = R.id.complete_tips;
      TextView completeTips = rootView.findViewById(R.id.complete_tips);
      if (completeTips == null) {
        break missingId;
      }
      id = R.id.header;
      ImageView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }
      id = R.id.hide_or_show_info_detail;
      ImageView hideOrShowInfoDetail = rootView.findViewById(R.id.hide_or_show_info_detail);
      if (hideOrShowInfoDetail == null) {
        break missingId;
      }
      id = R.id.house_no;
      TextView houseNo = rootView.findViewById(R.id.house_no);
      if (houseNo == null) {
        break missingId;
      }
      id = R.id.id_num;
      EditText idNum = rootView.findViewById(R.id.id_num);
      if (idNum == null) {
        break missingId;
      }
      id = R.id.id_num_tips;
      TextView idNumTips = rootView.findViewById(R.id.id_num_tips);
      if (idNumTips == null) {
        break missingId;
      }
      id = R.id.info_detail_container;
      LinearLayout infoDetailContainer = rootView.findViewById(R.id.info_detail_container);
      if (infoDetailContainer == null) {
        break missingId;
      }
      id = R.id.members_list;
      TextView membersList = rootView.findViewById(R.id.members_list);
      if (membersList == null) {
        break missingId;
      }
      id = R.id.phone_num;
      EditText phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        break missingId;
      }
      id = R.id.recgnize_car_num;
      ImageView recgnizeCarNum = rootView.findViewById(R.id.recgnize_car_num);
      if (recgnizeCarNum == null) {
        break missingId;
      }
      id = R.id.recgnize_user_info;
      ImageView recgnizeUserInfo = rootView.findViewById(R.id.recgnize_user_info);
      if (recgnizeUserInfo == null) {
        break missingId;
      }
      id = R.id.regist_now;
      TextView registNow = rootView.findViewById(R.id.regist_now);
      if (registNow == null) {
        break missingId;
      }
      id = R.id.title;
      // Each lookup searches only under rootView, so the title id can also appear in other layouts
      // without clashing. If the same id occurs twice in this tree, the first match found is
      // bound.
      CustTitle title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      id = R.id.unit;
      TextView unit = rootView.findViewById(R.id.unit);
      if (unit == null) {
        break missingId;
      }
      id = R.id.unit_container;
      LinearLayout unitContainer = rootView.findViewById(R.id.unit_container);
      if (unitContainer == null) {
        break missingId;
      }
      id = R.id.unit_members_list;
      TextView unitMembersList = rootView.findViewById(R.id.unit_members_list);
      if (unitMembersList == null) {
        break missingId;
      }
      id = R.id.user_name;
      EditText userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }
      // All 23 lookups succeeded by this point. The root itself must be a LinearLayout, or this
      // cast throws before the holder is built.
      return new ActivityVisitorsRegistByCarBinding((LinearLayout) rootView, addressContainer,
          buildingNo, carNum, carNumTips, cardType, cardTypeContainer, completeTips, header,
          hideOrShowInfoDetail, houseNo, idNum, idNumTips, infoDetailContainer, membersList,
          phoneNum, recgnizeCarNum, recgnizeUserInfo, registNow, title, unit, unitContainer,
          unitMembersList, userName);
    }
    // The stored int is resolved to its full resource name, so the exception message names the
    // exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
