/*
 * Gives typed access to the activity_visitors_regist_by_person layout, whose LinearLayout root
 * contains 23 required views: EditTexts, a PlateEditText, TextViews, ImageViews, nested
 * LinearLayouts and a CustTitle. It declares the same fields, types and lookup order as the car
 * registration binding; only the layout resource being inflated differs. The inflate overloads
 * build the tree and call bind. bind either returns a holder in which every view is present or
 * throws, naming the first view it could not find.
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

public final class ActivityVisitorsRegistByPersonBinding implements ViewBinding {
  /**
   * Root of the bound tree, checked and cast to LinearLayout in bind and handed back by getRoot.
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

  private ActivityVisitorsRegistByPersonBinding(@NonNull LinearLayout rootView,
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
   * Returns the stored root reference itself, so the layout changes made through it and through
   * the fields act on the same views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsRegistByPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsRegistByPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the view joins parent only through the explicit addView;
    // a true flag with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_visitors_regist_by_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsRegistByPersonBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // id is overwritten just before each lookup, so after a break it identifies the failing view.
    // With alphabetical order, a root lacking both header and unit reports header.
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
      // The generic findViewById result is cast to PlateEditText on assignment, so a car_num view
      // of another class throws ClassCastException instead of being treated as missing.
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
      // The search is limited to this root, so the shared title id cannot pick up a view from
      // another layout; if the id repeats inside this tree, the first match wins.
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
      // Reached only when all 23 lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ActivityVisitorsRegistByPersonBinding((LinearLayout) rootView, addressContainer,
          buildingNo, carNum, carNumTips, cardType, cardTypeContainer, completeTips, header,
          hideOrShowInfoDetail, houseNo, idNum, idNumTips, infoDetailContainer, membersList,
          phoneNum, recgnizeCarNum, recgnizeUserInfo, registNow, title, unit, unitContainer,
          unitMembersList, userName);
    }
    // The int id is turned into its resource name, so the exception states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
