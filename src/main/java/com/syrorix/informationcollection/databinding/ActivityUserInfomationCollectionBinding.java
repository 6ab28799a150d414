/*
 * Binds the twenty required views of the activity_user_infomation_collection layout: EditText
 * inputs, TextView labels, LinearLayout containers, plain View separators and a CustTitle. inflate
 * builds the tree and calls bind, which checks every id in a fixed order and throws on the first
 * absent one, so a returned instance never holds a null field. All fields are final, and getRoot
 * returns the same LinearLayout that bind received.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserInfomationCollectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buildingAndHouseContainer;

  /**
   * buildingAndHouseSep and unitSep are typed as plain View, so a view of any class under their
   * ids passes the lookup.
   */
  public final View buildingAndHouseSep;

  public final TextView buildingNo;

  public final TextView carTypeTips;

  public final TextView cardType;

  public final LinearLayout cardTypeContainer;

  public final TextView houseNo;

  public final EditText idNum;

  public final TextView identity;

  public final LinearLayout identityContainer;

  public final TextView indicator2;

  public final TextView nextStep;

  public final EditText phoneNum;

  public final EditText telephone;

  public final CustTitle title;

  public final TextView unit;

  public final LinearLayout unitContainer;

  public final View unitSep;

  public final TextView unitTips;

  public final EditText userName;

  /**
   * bind passes these twenty-one arguments by position. Adding a view means changing the field,
   * this parameter list and the call in bind together. Neighbouring arguments of the same type can
   * be swapped without any compile error.
   */
  private ActivityUserInfomationCollectionBinding(LinearLayout rootView,
      LinearLayout buildingAndHouseContainer, View buildingAndHouseSep, TextView buildingNo,
      TextView carTypeTips, TextView cardType, LinearLayout cardTypeContainer, TextView houseNo,
      EditText idNum, TextView identity, LinearLayout identityContainer, TextView indicator2,
      TextView nextStep, EditText phoneNum, EditText telephone, CustTitle title, TextView unit,
      LinearLayout unitContainer, View unitSep, TextView unitTips, EditText userName) {
    this.rootView = rootView;
    this.buildingAndHouseContainer = buildingAndHouseContainer;
    this.buildingAndHouseSep = buildingAndHouseSep;
    this.buildingNo = buildingNo;
    this.carTypeTips = carTypeTips;
    this.cardType = cardType;
    this.cardTypeContainer = cardTypeContainer;
    this.houseNo = houseNo;
    this.idNum = idNum;
    this.identity = identity;
    this.identityContainer = identityContainer;
    this.indicator2 = indicator2;
    this.nextStep = nextStep;
    this.phoneNum = phoneNum;
    this.telephone = telephone;
    this.title = title;
    this.unit = unit;
    this.unitContainer = unitContainer;
    this.unitSep = unitSep;
    this.unitTips = unitTips;
    this.userName = userName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUserInfomationCollectionBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attaching, so no parent supplies LayoutParams and the returned
    // root is detached until the caller places it.
    return inflate(inflater, null, false);
  }

  public static ActivityUserInfomationCollectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_user_infomation_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is tried in character order of its name, and the first one absent ends the search. If
   * both unit and user_name were missing, only unit would be reported.
   */
  public static ActivityUserInfomationCollectionBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.building_and_house_container;
      LinearLayout buildingAndHouseContainer = rootView.findViewById(id);
      if (buildingAndHouseContainer == null) {
        break missingId;
      }

      id = R.id.building_and_house_sep;
      View buildingAndHouseSep = rootView.findViewById(id);
      if (buildingAndHouseSep == null) {
        break missingId;
      }

      id = R.id.building_no;
      TextView buildingNo = rootView.findViewById(id);
      if (buildingNo == null) {
        break missingId;
      }

      // car_type_tips comes before card_type in this order because the underscore sorts before d.
      // The order matters only for which id a failure names.
      id = R.id.car_type_tips;
      TextView carTypeTips = rootView.findViewById(id);
      if (carTypeTips == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_type_container;
      LinearLayout cardTypeContainer = rootView.findViewById(id);
      if (cardTypeContainer == null) {
        break missingId;
      }

      id = R.id.house_no;
      TextView houseNo = rootView.findViewById(id);
      if (houseNo == null) {
        break missingId;
      }

      id = R.id.id_num;
      EditText idNum = rootView.findViewById(id);
      if (idNum == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = rootView.findViewById(id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.identity_container;
      LinearLayout identityContainer = rootView.findViewById(id);
      if (identityContainer == null) {
        break missingId;
      }

      id = R.id.indicator2;
      TextView indicator2 = rootView.findViewById(id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.telephone;
      EditText telephone = rootView.findViewById(id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit_container;
      LinearLayout unitContainer = rootView.findViewById(id);
      if (unitContainer == null) {
        break missingId;
      }

      id = R.id.unit_sep;
      View unitSep = rootView.findViewById(id);
      if (unitSep == null) {
        break missingId;
      }

      id = R.id.unit_tips;
      TextView unitTips = rootView.findViewById(id);
      if (unitTips == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Example of the positional risk: phoneNum and telephone are adjacent EditText arguments, so
      // swapping them here would still compile but bind each field to the other's view.
      return new ActivityUserInfomationCollectionBinding((LinearLayout) rootView,
          buildingAndHouseContainer, buildingAndHouseSep, buildingNo, carTypeTips, cardType,
          cardTypeContainer, houseNo, idNum, identity, identityContainer, indicator2, nextStep,
          phoneNum, telephone, title, unit, unitContainer, unitSep, unitTips, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
