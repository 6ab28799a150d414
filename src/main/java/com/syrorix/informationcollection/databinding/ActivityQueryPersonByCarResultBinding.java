/*
 * Gives typed access to the activity_query_person_by_car_result layout. It covers the queried
 * plate and owner text, three RecyclerViews, two record containers, the ImageViews under
 * in_out_record_more and regist_record_more, two indicator TextViews, the regist_now view and the
 * title. inflate builds the tree and passes its root to bind. bind runs fourteen lookups in fixed
 * order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id not found.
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

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityQueryPersonByCarResultBinding implements ViewBinding {

  /**
   * Root view handed to bind, kept privately and cast to LinearLayout there; getRoot returns it
   * unchanged.
   */
  private final LinearLayout rootView;

  public final TextView carNumQueried;

  public final RecyclerView carOwnerList;

  public final TextView carOwnerType;

  public final LinearLayout inOutRecordContainer;

  public final RecyclerView inOutRecordList;

  public final ImageView inOutRecordMore;

  /**
   * indicator1 and indicator2 are found under ids of the same names and, like every field here,
   * are fixed at construction.
   */
  public final TextView indicator1;

  public final TextView indicator2;

  public final TextView ownerAddress;

  public final RecyclerView ownerList;

  public final TextView registNow;

  public final ImageView registRecordMore;

  public final LinearLayout registedRecordContainer;

  public final CustTitle title;

  /**
   * Private constructor, reachable only from bind after each argument was checked for null.
   */
  private ActivityQueryPersonByCarResultBinding(LinearLayout rootView,
      TextView carNumQueried, RecyclerView carOwnerList,
      TextView carOwnerType, LinearLayout inOutRecordContainer,
      RecyclerView inOutRecordList, ImageView inOutRecordMore,
      TextView indicator1, TextView indicator2, TextView ownerAddress,
      RecyclerView ownerList, TextView registNow,
      ImageView registRecordMore, LinearLayout registedRecordContainer,
      CustTitle title) {
    this.rootView = rootView;
    this.carNumQueried = carNumQueried;
    this.carOwnerList = carOwnerList;
    this.carOwnerType = carOwnerType;
    this.inOutRecordContainer = inOutRecordContainer;
    this.inOutRecordList = inOutRecordList;
    this.inOutRecordMore = inOutRecordMore;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.ownerAddress = ownerAddress;
    this.ownerList = ownerList;
    this.registNow = registNow;
    this.registRecordMore = registRecordMore;
    this.registedRecordContainer = registedRecordContainer;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach false, so the root comes back detached and without
   * parent-derived layout parameters.
   */
  public static ActivityQueryPersonByCarResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQueryPersonByCarResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach stays false even when attaching, because with true, inflate returns parent instead of
    // this layout's root and bind would wrap the wrong view as root.
    View root = inflater.inflate(R.layout.activity_query_person_by_car_result, parent, false);
    // Manual attach needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order sets which id is reported. If both indicator views are missing, the message names
   * indicator1, since the lookup for indicator2 never runs.
   */
  public static ActivityQueryPersonByCarResultBinding bind(View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.car_num_queried;
      TextView carNumQueried = rootView.findViewById(id);
      if (carNumQueried == null) {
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

      id = R.id.in_out_record_more;
      ImageView inOutRecordMore = rootView.findViewById(id);
      if (inOutRecordMore == null) {
        break missingId;
      }

      id = R.id.indicator1;
      TextView indicator1 = rootView.findViewById(id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      TextView indicator2 = rootView.findViewById(id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.owner_address;
      TextView ownerAddress = rootView.findViewById(id);
      if (ownerAddress == null) {
        break missingId;
      }

      id = R.id.owner_list;
      RecyclerView ownerList = rootView.findViewById(id);
      if (ownerList == null) {
        break missingId;
      }

      id = R.id.regist_now;
      TextView registNow = rootView.findViewById(id);
      if (registNow == null) {
        break missingId;
      }

      id = R.id.regist_record_more;
      ImageView registRecordMore = rootView.findViewById(id);
      if (registRecordMore == null) {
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

      // Only path out of the block without a break, reached once all fourteen lookups returned
      // views.
      return new ActivityQueryPersonByCarResultBinding((LinearLayout) rootView, carNumQueried,
          carOwnerList, carOwnerType, inOutRecordContainer, inOutRecordList, inOutRecordMore,
          indicator1, indicator2, ownerAddress, ownerList, registNow, registRecordMore,
          registedRecordContainer, title);
    }
    // id holds the id of the lookup that broke out, and getResourceName gives package:id/name. A
    // missing title, after all others were found, ends the message with :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
