/*
 * Maps the activity_query_person_by_car_old layout onto typed fields: the plate input and its
 * tips, three RecyclerViews, the record containers and the action views. Either inflate overload
 * creates the tree and hands the root to bind. bind performs fifteen id lookups in a fixed order,
 * casts the root to LinearLayout and builds the binding through the private constructor. The first
 * lookup that returns null stops the rest and ends in a NullPointerException naming that id.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityQueryPersonByCarOldBinding implements ViewBinding {

  /**
   * Held privately and returned by getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final PlateEditText carNum;

  public final TextView carNumQueried;

  public final TextView carNumTips;

  /**
   * RecyclerView references are handed out as found; this binding sets no adapter or layout
   * manager on them, so that is left to the code using it.
   */
  public final RecyclerView carOwnerList;

  public final TextView carOwnerType;

  public final LinearLayout inOutRecordContainer;

  public final RecyclerView inOutRecordList;

  public final TextView ownerAddress;

  public final LinearLayout ownerCall;

  public final RecyclerView ownerList;

  public final TextView queryNow;

  public final ImageView recgnizeCarNum;

  public final TextView registNow;

  public final LinearLayout registedRecordContainer;

  public final CustTitle title;

  /**
   * Private, so an instance exists only through bind; arguments are stored as given, in the same
   * order as the lookups.
   */
  private ActivityQueryPersonByCarOldBinding(LinearLayout rootView,
      PlateEditText carNum, TextView carNumQueried,
      TextView carNumTips, RecyclerView carOwnerList,
      TextView carOwnerType, LinearLayout inOutRecordContainer,
      RecyclerView inOutRecordList, TextView ownerAddress,
      LinearLayout ownerCall, RecyclerView ownerList, TextView queryNow,
      ImageView recgnizeCarNum, TextView registNow,
      LinearLayout registedRecordContainer, CustTitle title) {
    this.rootView = rootView;
    this.carNum = carNum;
    this.carNumQueried = carNumQueried;
    this.carNumTips = carNumTips;
    this.carOwnerList = carOwnerList;
    this.carOwnerType = carOwnerType;
    this.inOutRecordContainer = inOutRecordContainer;
    this.inOutRecordList = inOutRecordList;
    this.ownerAddress = ownerAddress;
    this.ownerCall = ownerCall;
    this.ownerList = ownerList;
    this.queryNow = queryNow;
    this.recgnizeCarNum = recgnizeCarNum;
    this.registNow = registNow;
    this.registedRecordContainer = registedRecordContainer;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the tree is created detached and the caller must add
   * getRoot to a container itself.
   */
  public static ActivityQueryPersonByCarOldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQueryPersonByCarOldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false so inflate returns this layout's root rather than parent; parent,
    // when given, still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_query_person_by_car_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through rootView and all its descendants. A view missing from the tree stops every
   * later lookup, so only one missing id is reported per call.
   */
  public static ActivityQueryPersonByCarOldBinding bind(View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.car_num;
      PlateEditText carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.car_num_queried;
      TextView carNumQueried = rootView.findViewById(id);
      if (carNumQueried == null) {
        break missingId;
      }

      id = R.id.car_num_tips;
      TextView carNumTips = rootView.findViewById(id);
      if (carNumTips == null) {
        break missingId;
      }

      id = R.id.car_owner_list;
      RecyclerView carOwnerList = rootView.findViewById(id);
      if (carOwnerList == null) {
        break missingId;
      }

      id = R.id.car_owner_type;
      TextView carOwnerType = rootView.findViewById(id);
      if (carOwnerType == null) {
        break missingId;
      }

      id = R.id.in_out_record_container;
      LinearLayout inOutRecordContainer = rootView.findViewById(id);
      if (inOutRecordContainer == null) {
        break missingId;
      }

      id = R.id.in_out_record_list;
      RecyclerView inOutRecordList = rootView.findViewById(id);
      if (inOutRecordList == null) {
        break missingId;
      }

      id = R.id.owner_address;
      TextView ownerAddress = rootView.findViewById(id);
      if (ownerAddress == null) {
        break missingId;
      }

      id = R.id.owner_call;
      LinearLayout ownerCall = rootView.findViewById(id);
      if (ownerCall == null) {
        break missingId;
      }

      id = R.id.owner_list;
      RecyclerView ownerList = rootView.findViewById(id);
      if (ownerList == null) {
        break missingId;
      }

      id = R.id.query_now;
      TextView queryNow = rootView.findViewById(id);
      if (queryNow == null) {
        break missingId;
      }

      id = R.id.recgnize_car_num;
      ImageView recgnizeCarNum = rootView.findViewById(id);
      if (recgnizeCarNum == null) {
        break missingId;
      }

      id = R.id.regist_now;
      TextView registNow = rootView.findViewById(id);
      if (registNow == null) {
        break missingId;
      }

      id = R.id.registed_record_container;
      LinearLayout registedRecordContainer = rootView.findViewById(id);
      if (registedRecordContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only this return leaves the block normally; with all fifteen views found, none of the
      // public fields is null.
      return new ActivityQueryPersonByCarOldBinding((LinearLayout) rootView, carNum, carNumQueried,
          carNumTips, carOwnerList, carOwnerType, inOutRecordContainer, inOutRecordList,
          ownerAddress, ownerCall, ownerList, queryNow, recgnizeCarNum, registNow,
          registedRecordContainer, title);
    }
    // id still holds the failed lookup's id, and getResourceName renders it as package:id/name. A
    // layout without owner_call, with everything before it present, gives a message ending in
    // :id/owner_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
