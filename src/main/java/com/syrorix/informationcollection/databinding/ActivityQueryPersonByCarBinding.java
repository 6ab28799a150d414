/*
 * Ties the views of the activity_query_person_by_car layout to typed fields, including the
 * PlateEditText input and the ImageView under recgnize_car_num. inflate builds the tree and hands
 * its root to bind. bind looks up five views by id, in the order car_num, car_num_tips, query_now,
 * recgnize_car_num, title, and stops at the first one missing with a NullPointerException naming
 * it. The root is cast to LinearLayout.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityQueryPersonByCarBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final PlateEditText carNum;

  public final TextView carNumTips;

  public final TextView queryNow;

  public final ImageView recgnizeCarNum;

  public final CustTitle title;

  private ActivityQueryPersonByCarBinding(LinearLayout rootView,
      PlateEditText carNum, TextView carNumTips, TextView queryNow,
      ImageView recgnizeCarNum, CustTitle title) {
    this.rootView = rootView;
    this.carNum = carNum;
    this.carNumTips = carNumTips;
    this.queryNow = queryNow;
    this.recgnizeCarNum = recgnizeCarNum;
    this.title = title;
  }

  /**
   * Returns LinearLayout rather than View, so callers get the concrete root type without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQueryPersonByCarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQueryPersonByCarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout root for bind; attaching happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_query_person_by_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQueryPersonByCarBinding bind(View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.car_num;
      PlateEditText carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.car_num_tips;
      TextView carNumTips = rootView.findViewById(id);
      if (carNumTips == null) {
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

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so each field is non-null for the life of the
      // binding.
      return new ActivityQueryPersonByCarBinding((LinearLayout) rootView, carNum, carNumTips,
          queryNow, recgnizeCarNum, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
